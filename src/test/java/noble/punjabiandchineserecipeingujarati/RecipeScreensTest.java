/*
 * Walks the recipe features from HomeScreen against the database shipped with the app. It covers
 * browsing each table's grid, the first copy of the database file, opening a recipe from a cell,
 * paging, text size, favourites, sharing, and looking up a missing id. Every test starts with a
 * new HomeScreen and AppState.textSize reset to 0. The static next helper, also used by the other
 * test classes, turns the latest started intent into a fully set up activity of the expected
 * class.
 */
package noble.punjabiandchineserecipeingujarati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ads.AdsController;
import utils.AppState;

/**
 * The recipe jobs, each through the screens as HomeScreen and IndexScreen join them, on the
 * shipped database.
 */
@RunWith(RobolectricTestRunner.class)
public class RecipeScreensTest {

    /**
     * Titles in grid order, so position i holds the recipe whose database id, as markFavorite
     * takes it, is i + 1.
     */
    static final String[] PUNJABI = {"પનીર બટર મસાલા", "છોલે ભટુરે", "આલુ પરાઠા", "દાલ મખની"};

    HomeScreen home;

    @Before
    public void startApp() {
        // textSize is static and survives between tests. Resetting it to 0 makes DescScreen read
        // the stored or default size again, which is 21 on a fresh start.
        AppState.textSize = 0;
        home = Robolectric.setupActivity(HomeScreen.class);
    }

    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The intent is consumed here and used to build, create, start and resume the target
        // activity.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    IndexScreen openIndex(int button) {
        home.findViewById(button).performClick();
        return next(home, IndexScreen.class);
    }

    DescScreen openRecipe(IndexScreen index, int position) {
        index.gvRecipes.performItemClick(null, position, 0);
        return next(index, DescScreen.class);
    }

    static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    static CharSequence title(DescScreen desc) {
        return ((TextView) desc.collapsingToolbarLayout.getChildAt(0)).getText();
    }

    static void click(DescScreen desc, int id, int times) {
        for (int i = 0; i < times; i++) desc.findViewById(id).performClick();
    }

    @Test
    public void browseListsEachTablesDecodedTitlesWithImages() throws InterruptedException {
        IndexScreen punjabi = openIndex(R.id.btn_punjabi);
        GridView grid = punjabi.gvRecipes;
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals(PUNJABI[2], ((Recipe) grid.getAdapter().getItem(2)).getTitle());
        // Idling the main looper lets the grid lay out its children before a cell is read.
        shadowOf(Looper.getMainLooper()).idle();
        ImageView cell = (ImageView) grid.getChildAt(2).findViewById(R.id.grid_img);
        // Glide decodes on its own threads: wait up to 5 s for the image to replace the placeholder.
        for (int i = 0; i < 100 && resId(cell.getDrawable()) == R.drawable.img_punjabi; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The placeholder img_punjabi must have been replaced by the cell's own recipe image.
        assertNotEquals(R.drawable.img_punjabi, resId(cell.getDrawable()));

        home = Robolectric.setupActivity(HomeScreen.class);
        IndexScreen chinese = openIndex(R.id.btn_chinese);
        // The Chinese screen reads its own table, with different titles and the image name
        // img_chinese.
        assertEquals("હક્કા નૂડલ્સ", ((Recipe) chinese.gvRecipes.getAdapter().getItem(1)).getTitle());
        assertEquals("img_chinese", ((Recipe) chinese.gvRecipes.getAdapter().getItem(1)).getImage());
    }

    @Test
    public void firstUseCopiesTheDatabaseAndTheNextScreenReusesIt() {
        // The file is absent before any screen needs it and present once IndexScreen has opened.
        // DescScreen then sees a mark made through the index's handle, at position 1 for id 2.
        assertFalse(RuntimeEnvironment.getApplication().getDatabasePath("cp_gujarati.db").exists());
        IndexScreen index = openIndex(R.id.btn_punjabi);
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("cp_gujarati.db").exists());

        index.db.markFavorite(2, "punjabi");
        DescScreen desc = openRecipe(index, 1);
        assertEquals(1, desc.recipe.getFav());
    }

    @Test
    public void tapOnCellShowsThatRecipe() {
        IndexScreen index = openIndex(R.id.btn_punjabi);
        index.gvRecipes.performItemClick(null, 2, 0);
        Intent intent = shadowOf(index).peekNextStartedActivity();
        // The extra named "id" carries the grid position 2, while markFavorite would call this
        // recipe id 3.
        assertEquals(2, intent.getIntExtra("id", -1));
        assertTrue(index.isFinishing());

        DescScreen desc = next(index, DescScreen.class);
        assertEquals(PUNJABI[2], title(desc));
        assertTrue(desc.txtText.getText().toString().startsWith("સામગ્રી: ૪ બાફેલા બટાકા"));
        // The collapsing toolbar shows the category picture img_punjabi as its background.
        assertEquals(R.drawable.img_punjabi, resId(desc.collapsingToolbarLayout.getBackground()));
    }

    @Test
    public void prevAndNextStopAtTheEnds() {
        DescScreen desc = openRecipe(openIndex(R.id.btn_punjabi), 0);
        // At position 0, prev shows the first-recipe toast and swaps its icon to v_prev.
        click(desc, R.id.prev, 1);
        assertEquals(desc.getString(R.string.first_recipe), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.v_prev, resId(desc.prev.getDrawable()));

        // Three nexts reach position 3 and restore prev. A fourth next stays on PUNJABI[3], shows
        // the last-recipe toast and swaps next to v_next.
        click(desc, R.id.next, 3);
        assertEquals(PUNJABI[3], title(desc));
        assertEquals(R.drawable.prev, resId(desc.prev.getDrawable()));
        click(desc, R.id.next, 1);
        assertEquals(PUNJABI[3], title(desc));
        assertEquals(desc.getString(R.string.last_recipe), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.v_next, resId(desc.next.getDrawable()));

        click(desc, R.id.prev, 1);
        assertEquals(PUNJABI[2], title(desc));
        assertEquals(R.drawable.next, resId(desc.next.getDrawable()));
    }

    @Test
    public void textSizeStepsBetween19And31AndIsKept() {
        IndexScreen index = openIndex(R.id.btn_chinese);
        DescScreen desc = openRecipe(index, 0);
        // A fresh start gives 21. Six zoom-ins end at the upper limit 31, and the button switches
        // to v_zoomin.
        assertEquals(21, AppState.textSize);
        click(desc, R.id.zoomin, 6);
        assertEquals(31, AppState.textSize);
        assertEquals(31f, desc.txtText.getTextSize(), 0.01f);
        assertEquals(R.drawable.v_zoomin, resId(desc.zoomin.getDrawable()));
        // The size is also saved under the "textsize" preference, which is why the next screen
        // opens at 31 after the static field is reset.
        assertEquals(31, (int) AdsController.loadInt(desc, "textsize", 0));

        AppState.textSize = 0;
        desc = openRecipe(index, 1);
        assertEquals(31, AppState.textSize);
        // Seven zoom-outs from 31 end at the lower limit 19, swapping zoomout to v_zoomout and
        // zoomin back to its normal icon.
        click(desc, R.id.zoomout, 7);
        assertEquals(19, AppState.textSize);
        assertEquals(R.drawable.v_zoomout, resId(desc.zoomout.getDrawable()));
        assertEquals(R.drawable.zoomin, resId(desc.zoomin.getDrawable()));
    }

    @Test
    public void favouriteButtonMarksAndUnmarksAndIsStored() {
        IndexScreen index = openIndex(R.id.btn_punjabi);
        DescScreen desc = openRecipe(index, 1);
        // Position 1 starts unmarked, which is shown by fav1. A click marks it, shows fav0 and the
        // add toast.
        assertEquals(R.drawable.fav1, resId(desc.fav.getDrawable()));
        click(desc, R.id.fav, 1);
        assertEquals(desc.getString(R.string.add_to_fav), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.fav0, resId(desc.fav.getDrawable()));

        // Reopening shows the mark was stored. A second click removes it, and a further opening
        // reads getFav() 0 from the database.
        desc = openRecipe(index, 1);
        assertEquals(R.drawable.fav0, resId(desc.fav.getDrawable()));
        click(desc, R.id.fav, 1);
        assertEquals(desc.getString(R.string.remove_from_fav), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.fav1, resId(desc.fav.getDrawable()));
        assertEquals(0, openRecipe(index, 1).recipe.getFav());
    }

    @Test
    public void shareSendsTitleAndText() {
        DescScreen desc = openRecipe(openIndex(R.id.btn_punjabi), 0);
        click(desc, R.id.share, 1);
        Intent chooser = shadowOf(desc).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text is the title, a blank line, then the recipe body.
        assertEquals(PUNJABI[0] + "\n\n" + desc.recipe.getText(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void recipeForAMissingIdIsEmpty() {
        // Looking up id 99 gives an empty Recipe rather than null, with id 0 and a null title.
        Recipe recipe = openIndex(R.id.btn_punjabi).db.getRecipe(99, "punjabi");
        assertEquals(0, recipe.getId());
        assertNull(recipe.getTitle());
    }
}
