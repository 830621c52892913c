/*
 * Shows a grid with one tile for each recipe category that currently has favorites. Tapping a tile
 * stores that category's table name in AppState.lastCategory and opens IndexScreen, which uses it
 * to pick the favorites table. Opening screens and going back both go through the ad controller,
 * and back always leads to HomeScreen.
 */
package noble.punjabiandchineserecipeingujarati;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import ads.AdsController;
import adapters.GridAdapter;
import utils.AppState;

import java.util.ArrayList;

public class FavIndexScreen extends BaseActivity {

    TextView txtTitle;
    GridView gvRecipes;
    ArrayList<Recipe> recipes;
    /**
     * Opened in onCreate and closed through its inner db field in onDestroy.
     */
    RecipeDatabase db;

    AdsController adHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.index_screen);

        db = new RecipeDatabase(getActivity());
        db.createDatabase();
        db.openDatabase();
        recipes = new ArrayList<>();

        txtTitle = (TextView) findViewById(R.id.txt_title);
        gvRecipes = (GridView) findViewById(R.id.index_grid);

        // Yields zero, one or two entries, Punjabi first, depending on which tables have rows with
        // fav = 1.
        recipes = db.getFavoriteCategories();
        txtTitle.setText(getResources().getString(R.string.title_fav));
        gvRecipes.setAdapter(new GridAdapter(getActivity(), recipes));

        gvRecipes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), IndexScreen.class);

                // The category entry's text holds the table name ("punjabi" or "chinese"), which
                // IndexScreen compares against to choose its favorites table.
                AppState.lastCategory = recipes.get(position).getText();

                openScreen(intent);
            }
        });

        // The ad controller is created after the listener is set, which works because the listener
        // only uses it once a tile is tapped.
        initAdHelper();
    }

    void initAdHelper(){
        adHelper = new AdsController(this, "FavMainScreen", AdsController.favMainConfig);
    }

    void openScreen(Intent intent){
        // The next screen is started through the ad controller rather than directly.
        adHelper.launchOnClick(intent);
    }

    void navigateTo(Intent intent){
        adHelper.launchOnBack(intent);
    }

    @Override
    public void onBackPressed() {
        navigateTo(new Intent(getActivity(), HomeScreen.class));
    }

    /**
     * Static helper that returns the argument followed by a fixed suffix.
     */
    public static String appendIpein(String s){

        return s.concat("ipein");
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
        // Closes the raw database opened in onCreate before the activity is torn down.
        db.db.close();
        super.onDestroy();
    }
}
