/*
 * Lists recipes as a grid for the current AppState.category. For punjabi or chinese it shows every
 * row of AppState.tableName, and in favorites mode it chooses the table from AppState.lastCategory
 * and shows only rows with fav = 1. Tapping a tile opens DescScreen with the grid position, which
 * DescScreen maps through its own id list for the same table and filter. Screen changes and back
 * navigation go through an ad controller picked per category, and the database opened here is
 * closed in onDestroy.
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

public class IndexScreen extends BaseActivity{

    RecipeDatabase db;
    ArrayList<Recipe> recipes;
    TextView txtTitle;
    GridView gvRecipes;


    AdsController adHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.index_screen);

        db = new RecipeDatabase(getActivity());

        // Failures while copying or opening the database are printed rather than stopping the
        // screen.
        try {
            db.createDatabase();
            db.openDatabase();
        }catch(Exception e){
            e.printStackTrace();
        }

        recipes = new ArrayList<Recipe>();

        bindViews();

        // The punjabi and chinese branches read the same table name from AppState; only the title
        // differs.
        if(AppState.category.equalsIgnoreCase("punjabi")){
            recipes = db.getRecipesByTable(AppState.tableName);
            txtTitle.setText(getResources().getString(R.string.title_punjabi));

        }else if(AppState.category.equalsIgnoreCase("chinese")){
            recipes = db.getRecipesByTable(AppState.tableName);
            txtTitle.setText(getResources().getString(R.string.title_chinese));
        }
        else if(AppState.category.equals("fav")){
            txtTitle.setText(getResources().getString(R.string.title_fav));
            // Any lastCategory other than punjabi, ignoring case, selects the chinese table. The
            // tableName written here is also what DescScreen queries afterwards.
            if(!AppState.lastCategory.equalsIgnoreCase("punjabi")){
                AppState.tableName = "chinese";
                recipes = db.getFavoriteRecipes(AppState.tableName);
            }
            else{
                AppState.tableName = "punjabi";
                recipes = db.getFavoriteRecipes(AppState.tableName);
            }
        }
        // When no category branch matched, the grid is given the empty list created above.
        gvRecipes.setAdapter(new GridAdapter(getActivity(), recipes));

        gvRecipes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), DescScreen.class);
                // DescScreen does not read this extra; it works out the count from its own id
                // list.
                intent.putExtra("size", recipes.size());
                // The grid position is passed, not the row id, so this list and DescScreen's id
                // query must return rows in the same order.
                intent.putExtra("id", position);

                openScreen(intent);
            }
        });

        initAdHelper();
    }

    void initAdHelper(){
        // Same category checks as DescScreen: case-insensitive for punjabi and chinese, exact for
        // fav.
        if(AppState.category.equalsIgnoreCase("punjabi"))
            adHelper = new AdsController(this, "PunjabiIndexScreen", AdsController.punjabiIndexConfig);
        else if(AppState.category.equalsIgnoreCase("chinese"))
            adHelper = new AdsController(this, "ChineseIndexScreen", AdsController.chineseIndexConfig);
        else if(AppState.category.equals("fav"))
            adHelper = new AdsController(this, "FavIndexScreen", AdsController.favIndexConfig);
    }

    void bindViews(){
        txtTitle = (TextView) findViewById(R.id.txt_title);
        gvRecipes = (GridView) findViewById(R.id.index_grid);
    }

    void openScreen(Intent intent){
        adHelper.launchOnClick(intent);
    }

    void navigateTo(Intent intent){
        adHelper.launchOnBack(intent);
    }

    @Override
    public void onBackPressed() {
        // In favorites mode, back returns to the favorites category grid while either table still
        // has favorites, and otherwise to HomeScreen.
        if(AppState.category.equalsIgnoreCase("fav")){
            if(db.hasChineseFavorites() || db.hasPunjabiFavorites())
                navigateTo(new Intent(getActivity(), FavIndexScreen.class));
            else
                navigateTo(new Intent(getActivity(), HomeScreen.class));
        }else
            navigateTo(new Intent(getActivity(), HomeScreen.class));
    }

    public static String getPackagePrefix(){
        // Returns a fixed prefix string built from two literals.
        return "noble"+".";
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
        // Closes the raw database opened by openDatabase before the activity is torn down.
        db.db.close();
        super.onDestroy();
    }
}
