/*
 * Ships a prebuilt SQLite file among the app's assets. createDatabase copies it into the app's
 * database folder when it is absent, and openDatabase then opens it into the db field that every
 * query uses, so both must run, in that order, before any query. Queries build their SQL by
 * concatenating table names and ids, and the title, text and image columns pass through
 * decodeBase64Layers before being stored in Recipe objects. The favorite flag is the fav column,
 * set to 1 or 0 by the mark methods and read by the favorite queries and the has-favorites checks.
 */
package noble.punjabiandchineserecipeingujarati;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class RecipeDatabase extends SQLiteOpenHelper {

    /**
     * The same name is used for the asset being copied and for the file on disk.
     */
    private static String DB_NAME = "cp_gujarati.db";
    private String dbPath = "";
    String dbFullPath = "";
    Activity activity;
    /**
     * Null until openDatabase runs; screens close it through this field directly.
     */
    SQLiteDatabase db;
    /**
     * Each list query assigns a new list here before filling it, so a list returned earlier is not
     * changed by later calls.
     */
    ArrayList<Recipe> recipes;

    public RecipeDatabase(Activity activity){

        // Version 1 is passed, so onUpgrade runs only if the file on disk records a lower version.
        super(activity, DB_NAME, null, 1);

        this.activity = activity;

        // The copy and open steps depend on this path, the app's own database folder.
        dbPath = activity.getDatabasePath(DB_NAME).getParent()+"/";
        dbFullPath = dbPath + DB_NAME;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // On upgrade the existing file is deleted and the asset copied again, so changes made in
        // the old file, such as favorite flags, are not carried over.
        if(oldVersion < newVersion){

            File f = new File(dbFullPath);
            if(f.exists()){

                f.delete();

                try {

                    createDatabase();

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

        }
    }

    // copies the prepared database from the assets into the app's database folder
    public void copyDatabase() throws Exception{

        Logger.log("copyDatabase", "called");

        InputStream myInput = activity.getResources().getAssets().open(DB_NAME);

        OutputStream output = new FileOutputStream(dbFullPath);

        byte[] buffer = new byte[1048];
        int length;

        // Copies in chunks until read reports no more bytes.
        while((length = myInput.read(buffer)) > 0){
            output.write(buffer, 0, length);
        }

        output.flush();
        output.close();
        myInput.close();
    }

    public boolean databaseExists(){

        // Builds the same path as dbFullPath and checks only that the file exists, not its
        // contents.
        String f = dbPath + DB_NAME;
        File file = new File(f);
        return file.exists();
    }

    public void createDatabase(){
        Logger.log("file create", ">>>>Call");
        if(!databaseExists()){

            // getReadableDatabase makes the helper create the database folder and file, and close
            // releases that file before the copy below overwrites it.
            this.getReadableDatabase();
            this.close();
            try{

                // Exceptions from the copy are discarded here, leaving whatever file the helper
                // created in place.
                copyDatabase();

            }catch (Exception e){

            }
        }
    }

    public void openDatabase(){

        // CREATE_IF_NECESSARY opens the path even when no file exists, creating an empty database
        // there.
        db = SQLiteDatabase.openDatabase(dbPath+DB_NAME, null, SQLiteDatabase.CREATE_IF_NECESSARY);
    }

    public ArrayList<Recipe> getRecipesByTable(String tableName) {

        recipes = new ArrayList<Recipe>();

        // The column order here matches the getString and getInt indices 0 to 2 below.
        String query = "select title, img, id from "+tableName;

        Cursor cursor = db.rawQuery(query, new String[]{});

        if(cursor != null) {
            try {
                if (cursor.moveToFirst()) {

                    do {
                        Recipe recipe = new Recipe();
                        // Title and image are stored encoded and decoded on read, while the id is
                        // a plain integer.
                        recipe.setTitle(decodeBase64Layers(cursor.getString(0)));
                        recipe.setImage(decodeBase64Layers(cursor.getString(1)));
                        recipe.setId(cursor.getInt(2));

                        recipes.add(recipe);

                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            cursor.close();
        }
        return recipes;
    }

    public ArrayList<Recipe> getFavoriteRecipes(String tableName){
        recipes = new ArrayList<Recipe>();

        // Same columns and decoding as getRecipesByTable, limited to rows flagged as favorites.
        String query = "select title, img, id from "+tableName+" where fav = 1";

        Cursor cursor = db.rawQuery(query, new String[]{});

        if(cursor != null) {
            try {
                if (cursor.moveToFirst()) {

                    do {
                        Recipe recipe = new Recipe();
                        recipe.setTitle(decodeBase64Layers(cursor.getString(0)));
                        recipe.setImage(decodeBase64Layers(cursor.getString(1)));
                        recipe.setId(cursor.getInt(2));

                        recipes.add(recipe);

                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            cursor.close();
        }
        return recipes;
    }
    public Recipe getRecipe(int num, String tableName){

        Recipe recipe = new Recipe();

        // Column order is title, text, img, fav, matching the indices 0 to 3 below.
        String query = "select title, text, img, fav from "+tableName+" where id = "+num;

        Cursor cursor = db.rawQuery(query, new String[]{});

        if(cursor != null) {
            try {
                if (cursor.moveToFirst()) {

                    // The id is set only when a row is found. When none matches, the reads below
                    // throw, the exception is printed and a Recipe with null fields, id 0 and fav
                    // 0 is returned.
                    recipe.setId(num);

                }

                recipe.setTitle(decodeBase64Layers(cursor.getString(0)));
                recipe.setText(decodeBase64Layers(cursor.getString(1)));
                recipe.setImage(decodeBase64Layers(cursor.getString(2)));
                recipe.setFav(cursor.getInt(3));

            } catch (Exception e) {
                e.printStackTrace();
            }
            cursor.close();
        }

        return recipe;
    }
    public void markFavorite(int num, String tableName){
        // Setting fav to 1 makes the row appear in getFavoriteRecipes, getFavoriteIds and the
        // has-favorites checks.
        String query = "update "+tableName+" set fav = 1 where id = "+num;

        db.execSQL(query);
    }
    public void unmarkFavorite(int num, String tableName){
        // Setting fav to 0 removes the row from every favorites query.
        String query = "update "+tableName+" set fav = 0 where id = "+num;

        db.execSQL(query);
    }
    public ArrayList<Integer> getRecipeIds(String tableName){
        ArrayList<Integer> ids = new ArrayList<Integer>();

        String query = "select id from "+tableName;

        Cursor cursor = db.rawQuery(query, new String[]{});

        // An empty table yields an empty list, since moveToFirst returns false.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                ids.add(cursor.getInt(0));
            } while (cursor.moveToNext());
        }
        if (cursor != null) cursor.close();
        return ids;
    }
    public ArrayList<Integer> getFavoriteIds(String tableName){

        ArrayList<Integer> ids = new ArrayList<Integer>();

        // Order follows the table scan, as in getFavoriteRecipes, which lets a grid position index
        // into this list.
        String query = "select id from "+tableName+" where fav = 1";

        Cursor cursor = db.rawQuery(query, new String[]{});

        if (cursor != null && cursor.moveToFirst()) {
            do {
                ids.add(cursor.getInt(0));
            } while (cursor.moveToNext());
        }
        if (cursor != null) cursor.close();
        return ids;
    }

    public boolean hasPunjabiFavorites(){

        // The table name is fixed, so this answers for the punjabi table whatever
        // AppState.tableName holds; at least one flagged row gives true.
        String query = "select fav from punjabi where fav = 1";

        Cursor cursor = db.rawQuery(query, new String[]{});

        if(cursor != null){
            boolean found = cursor.moveToFirst();
            cursor.close();
            return found;
        }else
            return false;
    }
    public boolean hasChineseFavorites(){

        // Same check as hasPunjabiFavorites, against the chinese table.
        String query = "select fav from chinese where fav = 1";

        Cursor cursor = db.rawQuery(query, new String[]{});

        if(cursor != null){
            boolean found = cursor.moveToFirst();
            cursor.close();
            return found;
        }else
            return false;
    }

    // one entry per category that has favorites; the text holds the table name
    public ArrayList<Recipe> getFavoriteCategories(){

        // Entries are added Punjabi first, then Chinese. The image values are drawable names and
        // the text is the table name that FavIndexScreen passes on.
        recipes = new ArrayList<Recipe>();

        Recipe category;

        if(hasPunjabiFavorites()){
            category = new Recipe();
            category.setTitle(activity.getResources().getString(R.string.title_punjabi));
            category.setImage("img_punjabi");
            category.setText("punjabi");

            recipes.add(category);
        }
        if(hasChineseFavorites()){
            category = new Recipe();
            category.setTitle(activity.getResources().getString(R.string.title_chinese));
            category.setImage("img_chinese");
            category.setText("chinese");

            recipes.add(category);
        }
        return recipes;
    }

    // decodes up to three nested Base64 layers, stopping at the first failure
    public static String decodeBase64Layers(String s){

        // Runs at most three passes, each decoding the previous result. When a decode throws, the
        // value from the last successful pass is returned, so an input that fails on the first
        // pass comes back unchanged.
        for(int i=0; i<=2; i++){
            try {
                byte[] data = Base64.decode(s.getBytes(), Base64.DEFAULT);
                // Bytes are turned into text with the platform default charset.
                s = new String(data);
            }catch (Exception e){
                e.printStackTrace();
                break;
            }
        }

        return s;
    }
}
