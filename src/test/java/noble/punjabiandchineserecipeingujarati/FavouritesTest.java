/*
 * Checks the favourites flow on the shipped recipe database. The favourites grid lists one cell
 * per category that holds marked recipes, the favourite index lists only marked recipes, and
 * description paging skips recipes unmarked along the way. It also checks where back leads from
 * each screen, which depends on the favourites that exist at the moment back is pressed. Its tap
 * and assertBackTo helpers are shared with the other test classes.
 */
package noble.punjabiandchineserecipeingujarati;

import static noble.punjabiandchineserecipeingujarati.RecipeScreensTest.PUNJABI;
import static noble.punjabiandchineserecipeingujarati.RecipeScreensTest.next;
import static noble.punjabiandchineserecipeingujarati.RecipeScreensTest.title;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Favourites and back navigation, from HomeScreen's Favourites button on.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    /**
     * Marks made through this handle are what the screens read later.
     */
    RecipeDatabase db;

    @Before
    public void openDatabase() {
        // HomeScreen is created only to supply a context. createDatabase runs before openDatabase
        // so the database file exists when it is opened.
        Activity host = Robolectric.setupActivity(HomeScreen.class);
        db = new RecipeDatabase(host);
        db.createDatabase();
        db.openDatabase();
    }

    static FavIndexScreen openFavourites() {
        HomeScreen home = Robolectric.setupActivity(HomeScreen.class);
        home.findViewById(R.id.btn_fav).performClick();
        return next(home, FavIndexScreen.class);
    }

    /**
     * Clicks the item with a null view and returns the activity the click started, fully set up
     * through next.
     */
    static <T extends Activity> T tap(Activity from, GridView grid, int position, Class<T> expected) {
        grid.performItemClick(null, position, 0);
        return next(from, expected);
    }

    /**
     * Only the started intent is checked, so one screen object can take several back presses as
     * favourites change between them.
     */
    static void assertBackTo(Activity screen, Class<?> expected) {
        screen.onBackPressed();
        assertEquals(expected.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void favouritesListOnlyMarkedRecipesAndSkipAnUnmarkedOne() {
        db.markFavorite(1, "punjabi");
        db.markFavorite(2, "punjabi");
        db.markFavorite(4, "punjabi");

        FavIndexScreen favourites = openFavourites();
        assertEquals(1, favourites.gvRecipes.getAdapter().getCount());
        // Three marked Punjabi recipes still give a single cell, titled with the category name.
        assertEquals(favourites.getString(R.string.title_punjabi), favourites.recipes.get(0).getTitle());

        IndexScreen index = tap(favourites, favourites.gvRecipes, 0, IndexScreen.class);
        // The index holds ids 1, 2 and 4, so its third entry is PUNJABI[3] and id 3 is skipped.
        assertEquals(3, index.recipes.size());
        assertEquals(PUNJABI[3], index.recipes.get(2).getTitle());

        DescScreen desc = tap(index, index.gvRecipes, 0, DescScreen.class);
        desc.findViewById(R.id.next).performClick();
        assertEquals(PUNJABI[1], title(desc));
        // Unmarking id 2 while viewing it is why the later prev jumps from PUNJABI[3] straight
        // back to PUNJABI[0].
        desc.findViewById(R.id.fav).performClick();
        desc.findViewById(R.id.next).performClick();
        assertEquals(PUNJABI[3], title(desc));
        desc.findViewById(R.id.next).performClick();
        assertEquals(desc.getString(R.string.last_recipe), ShadowToast.getTextOfLatestToast());
        desc.findViewById(R.id.prev).performClick();
        assertEquals(PUNJABI[0], title(desc));
    }

    @Test
    public void favouritesGridIsEmptyWithoutFavourites() {
        assertEquals(0, openFavourites().gvRecipes.getAdapter().getCount());
    }

    @Test
    public void backGoesWhereEachScreenSays() {
        HomeScreen home = Robolectric.setupActivity(HomeScreen.class);
        home.findViewById(R.id.btn_chinese).performClick();
        IndexScreen chinese = next(home, IndexScreen.class);
        assertBackTo(tap(chinese, chinese.gvRecipes, 0, DescScreen.class), IndexScreen.class);
        assertBackTo(chinese, HomeScreen.class);

        db.markFavorite(1, "punjabi");
        FavIndexScreen favourites = openFavourites();
        IndexScreen index = tap(favourites, favourites.gvRecipes, 0, IndexScreen.class);
        DescScreen desc = tap(index, index.gvRecipes, 0, DescScreen.class);
        assertBackTo(desc, IndexScreen.class);

        // With only a Chinese favourite left, back from both the description and the index goes to
        // FavIndexScreen. Once none remain, every screen goes home.
        db.unmarkFavorite(1, "punjabi");
        db.markFavorite(1, "chinese");
        assertBackTo(desc, FavIndexScreen.class);
        assertBackTo(index, FavIndexScreen.class);

        db.unmarkFavorite(1, "chinese");
        assertBackTo(desc, HomeScreen.class);
        assertBackTo(index, HomeScreen.class);
        assertBackTo(favourites, HomeScreen.class);
    }
}
