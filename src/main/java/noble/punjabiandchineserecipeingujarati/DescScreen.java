/*
 * Shows one recipe at a time and lets the user page through a list of recipe ids, toggle the
 * favorite flag, change text size and share the recipe. On create it opens the bundled database,
 * binds the views, reads the list position from the "id" extra, loads the id list (favorites or
 * every row of AppState.tableName) and then loads the recipe at that position. The prev and next
 * buttons move position through recipeIds and reload the recipe. In favorites mode they also
 * re-query the ids, so recipes unmarked during the visit drop out. Text size lives in
 * AppState.textSize and is persisted through AdsController, and every lifecycle event and back
 * navigation goes through the ad controller.
 */
package noble.punjabiandchineserecipeingujarati;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ads.AdsController;
import utils.AppState;
import utils.FontProvider;
import utils.ToastUtil;

import java.util.ArrayList;

public class DescScreen extends AppCompatActivity {

    /**
     * Opened in onCreate and closed through its inner db field in onDestroy; every query and
     * favorite toggle on this screen uses it.
     */
    RecipeDatabase db;
    /**
     * Row id of the shown recipe, taken from recipeIds at position just before each fetch.
     */
    int recipeId;
    /**
     * Index into recipeIds, not a row id; it starts at the "id" extra, or 0 when the extra is
     * absent.
     */
    int position;
    Recipe recipe;
    ArrayList<Integer> recipeIds;
    /**
     * Size of recipeIds when it was last recorded; the next handler compares it with the freshly
     * reloaded list to detect that favorites were removed.
     */
    int count;

    /**
     * Chosen per category in initAdHelper; onPause, onResume, onDestroy and back navigation all
     * call into it.
     */
    AdsController adHelper;

    TextView txtTitle, txtText;
    ImageView imgTitle;
    ImageView prev, next, share, zoomin, zoomout;
    FloatingActionButton fav;
    CollapsingToolbarLayout collapsingToolbarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.desc_screen);

        // createDatabase copies the packaged database file if it is not on disk yet, and only
        // after that can openDatabase open the copy.
        db = new RecipeDatabase(getActivity());
        db.createDatabase();
        db.openDatabase();

        recipeIds = new ArrayList<>();
        recipe = new Recipe();

        // Must run before setupToolbar and loadRecipe, because both dereference the view fields it
        // assigns.
        bindViews();
        // IndexScreen puts the grid position under "id", so this is an index into recipeIds, not a
        // database id.
        position = getIntent().getIntExtra("id", 0);

        setupToolbar();
        // Must come before loadRecipe, whose first step indexes recipeIds with position.
        loadRecipeIds();
        loadRecipe();

        count = recipeIds.size();

        initAdHelper();
    }

    void initAdHelper(){
        // The punjabi and chinese checks ignore case while the fav check is exact; when no branch
        // matches, adHelper is left unassigned.
        if(AppState.category.equalsIgnoreCase("punjabi"))
            adHelper = new AdsController(this, "PunjabiDescScreen", AdsController.punjabiDescConfig);
        else if(AppState.category.equalsIgnoreCase("chinese"))
            adHelper = new AdsController(this, "ChineseDescScreen", AdsController.chineseDescConfig);
        else if(AppState.category.equals("fav"))
            adHelper = new AdsController(this, "FavDescScreen", AdsController.favDescConfig);
    }

    void bindViews(){

        collapsingToolbarLayout = (CollapsingToolbarLayout)findViewById(R.id.toolbar_layout);

        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtText = (TextView) findViewById(R.id.desc_txt_text);
        imgTitle = (ImageView) findViewById(R.id.img_title);

        prev = (ImageView) findViewById(R.id.prev);
        next = (ImageView) findViewById(R.id.next);
        zoomin = (ImageView) findViewById(R.id.zoomin);
        zoomout = (ImageView) findViewById(R.id.zoomout);
        share = (ImageView) findViewById(R.id.share);
        fav = (FloatingActionButton) findViewById(R.id.fav);
    }

    /**
     * Besides styling the collapsing title, this wires every button and restores the saved text
     * size.
     */
    void setupToolbar(){

        collapsingToolbarLayout.setBackgroundColor(getResources().getColor(R.color.colorCollepsBack));
        collapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.collepsText);
        collapsingToolbarLayout.setCollapsedTitleGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        collapsingToolbarLayout.setCollapsedTitleTypeface(FontProvider.getTypeface(this));
        collapsingToolbarLayout.setExpandedTitleTypeface(FontProvider.getTypeface(this));

        // Each button gets its own listener instance, but all of them run the same switch on the
        // clicked view's id.
        fav.setOnClickListener(createClickListener());
        prev.setOnClickListener(createClickListener());
        next.setOnClickListener(createClickListener());
        zoomin.setOnClickListener(createClickListener());
        zoomout.setOnClickListener(createClickListener());
        share.setOnClickListener(createClickListener());

        // Falls back to 21 when nothing was saved; with the zoom steps of 2 below, a start of 21
        // keeps the size between 19 and 31.
        AppState.textSize = AdsController.loadInt(getActivity(), "textsize", 21);

        applyTextSize();
    }

    /**
     * Re-reads the id for the current position, fetches that row and refreshes the title,
     * background, text and favorite icon.
     */
    void loadRecipe(){
        loadCurrentRecipe();

        try {
            // When getRecipe throws, the recipe field keeps its previous value, so the screen
            // shows the last loaded recipe again.
            recipe = db.getRecipe(recipeId, AppState.tableName);
        }catch (Exception e){
            e.printStackTrace();
        }

        collapsingToolbarLayout.setTitle(recipe.getTitle());
        // The image column holds a drawable resource name, which getIdentifier turns into a
        // resource id within this package.
        collapsingToolbarLayout.setBackground(getResources().getDrawable(getResources().getIdentifier(recipe.getImage(), "drawable", getPackageName())));
        txtText.setText(recipe.getText());
        // Only a fav value of 1 shows the favorite icon; any other value shows the unmarked one.
        if(recipe.getFav() == 1)
            setFavoriteIcon();
        else
            setUnfavoriteIcon();
    }

    View.OnClickListener createClickListener(){
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.fav:
                        // The flag is written to the database and mirrored into the in-memory
                        // recipe, so the next tap toggles correctly without a re-query.
                        if(recipe.getFav() == 0) {
                            db.markFavorite(recipe.getId(), AppState.tableName);
                            ToastUtil.show(getActivity(), getResources().getString(R.string.add_to_fav));
                            recipe.setFav(1);
                            setFavoriteIcon();
                        }
                        else{
                            db.unmarkFavorite(recipe.getId(), AppState.tableName);
                            ToastUtil.show(getActivity(), getResources().getString(R.string.remove_from_fav));
                            recipe.setFav(0);
                            setUnfavoriteIcon();
                        }
                        break;
                    case R.id.prev:
                        // At position 0 nothing moves; the button switches to its disabled icon
                        // and the first-recipe message is shown.
                        if(position>0){
                            position--;
                            loadRecipe();
                            setNextIcon();

                            // Re-querying favorite ids after moving drops recipes the user
                            // unmarked, and count follows the new size.
                            if(AppState.category.equalsIgnoreCase("fav")) {
                                loadRecipeIds();
                                count = recipeIds.size();
                            }
                        }
                        else{
                            setPrevDisabledIcon();
                            ToastUtil.show(getActivity(), getResources().getString(R.string.first_recipe));
                        }
                        break;
                    case R.id.next:
                        // With 5 ids and position 4, 5 < 5 fails, so the last-recipe message is
                        // shown instead of moving.
                        if(position+1<recipeIds.size()) {
                            position++;
                            loadRecipe();
                            setPrevIcon();

                            if(AppState.category.equalsIgnoreCase("fav"))
                                loadRecipeIds();

                            // favorites list shrank after reloading: stay on the same entry
                            if(count > recipeIds.size())
                            {
                                count = recipeIds.size();
                                // Example: ids [3, 7, 9] at position 0, recipe 3 unmarked, then
                                // next: position 1 loads 7 from the old list, the reload gives [7,
                                // 9], 3 > 2, so count becomes 2 and position 0, which again points
                                // at 7.
                                position--;
                            }
                        }
                        else{
                            setNextDisabledIcon();
                            ToastUtil.show(getActivity(), getResources().getString(R.string.last_recipe));
                        }
                        break;
                    case R.id.zoomin:
                        // From 21 the size grows 23, 25, 27, 29, 31; at 31 the check fails, so 31
                        // is the largest size.
                        if(AppState.textSize < 31) {
                            AppState.textSize += 2;
                            applyTextSize();
                            // Stored under the same "textsize" key that setupToolbar reads, so the
                            // size carries over to the next recipe screen.
                            AdsController.saveInt(getActivity(), "textsize", AppState.textSize);
                            setZoomOutIcon();
                        }else
                            setZoomInDisabledIcon();
                        break;
                    case R.id.zoomout:
                        // From 21 one step reaches 19, where the check fails, so 19 is the
                        // smallest size.
                        if(AppState.textSize > 19) {
                            AppState.textSize -= 2;
                            applyTextSize();
                            AdsController.saveInt(getActivity(), "textsize", AppState.textSize);
                            setZoomInIcon();
                        }else
                            setZoomOutDisabledIcon();
                        break;
                    case R.id.share:
                        // Shares the plain title and text separated by a blank line.
                        ToastUtil.share(getActivity(), recipe.getTitle()+"\n\n"+recipe.getText());
                        break;
                }
            }
        };
        return clickListener;
    }

    void applyTextSize(){
        txtText.setTextSize(AppState.textSize);
    }

    /**
     * position must lie inside recipeIds; get throws otherwise, for example when the favorites
     * list is empty.
     */
    void loadCurrentRecipe(){
        recipeId = recipeIds.get(position);
    }

    /**
     * AppState.tableName picks the table; in favorites mode IndexScreen has already set it to
     * "punjabi" or "chinese".
     */
    void loadRecipeIds(){
        if(AppState.category.equals("fav"))
            recipeIds = db.getFavoriteIds(AppState.tableName);
        else
            recipeIds = db.getRecipeIds(AppState.tableName);
    }

    /**
     * Back navigation goes through the ad controller's launchOnBack rather than straight to
     * startActivity.
     */
    void navigateTo(Intent intent){
        adHelper.launchOnBack(intent);
    }

    @Override
    public void onBackPressed() {
        // In favorites mode the user returns to the category list if the last category still has
        // favorites, to the favorites category grid if only the other one does, and home if none
        // are left; outside favorites mode the user returns to the category list.
        if(AppState.category.equalsIgnoreCase("fav")){
            if(db.hasPunjabiFavorites() || db.hasChineseFavorites()){
                if(AppState.lastCategory.equalsIgnoreCase("punjabi") && db.hasPunjabiFavorites())
                    navigateTo(new Intent(getActivity(), IndexScreen.class));
                else if(AppState.lastCategory.equalsIgnoreCase("chinese") && db.hasChineseFavorites())
                    navigateTo(new Intent(getActivity(), IndexScreen.class));
                else
                    navigateTo(new Intent(getActivity(), FavIndexScreen.class));
            }
            else
                navigateTo(new Intent(getActivity(), HomeScreen.class));
        }else
            navigateTo(new Intent(getActivity(), IndexScreen.class));
    }

    /**
     * The drawables are used as named: fav1 shows the unmarked state and fav0 the marked one.
     */
    void setUnfavoriteIcon(){
        fav.setImageDrawable(getResources().getDrawable(R.drawable.fav1));
    }
    void setFavoriteIcon(){
        fav.setImageDrawable(getResources().getDrawable(R.drawable.fav0));
    }
    void setPrevIcon(){
        prev.setImageDrawable(getResources().getDrawable(R.drawable.prev));
    }
    /**
     * The v_ drawables are the disabled variants shown when a list or zoom limit is reached.
     */
    void setPrevDisabledIcon(){
        prev.setImageDrawable(getResources().getDrawable(R.drawable.v_prev));
    }
    void setNextIcon(){
        next.setImageDrawable(getResources().getDrawable(R.drawable.next));
    }
    void setNextDisabledIcon(){
        next.setImageDrawable(getResources().getDrawable(R.drawable.v_next));
    }
    void setZoomInIcon(){
        zoomin.setImageDrawable(getResources().getDrawable(R.drawable.zoomin));
    }
    void setZoomInDisabledIcon(){
        zoomin.setImageDrawable(getResources().getDrawable(R.drawable.v_zoomin));
    }
    void setZoomOutIcon(){
        zoomout.setImageDrawable(getResources().getDrawable(R.drawable.zoomout));
    }
    void setZoomOutDisabledIcon(){
        zoomout.setImageDrawable(getResources().getDrawable(R.drawable.v_zoomout));
    }

    /**
     * Returns this so the anonymous listener can pass the activity where a Context or Activity is
     * needed.
     */
    Activity getActivity(){
        return this;
    }

    @Override
    protected void onPause() {
        adHelper.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        adHelper.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        adHelper.onDestroy();
        // Closes the SQLiteDatabase opened by openDatabase directly, not through the helper.
        db.db.close();
        super.onDestroy();
    }
}
