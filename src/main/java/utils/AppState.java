package utils;

/**
 * State shared by the screens: the chosen category ("punjabi", "chinese" or "fav"), the category
 * last opened from favourites, the table the recipes are read from, and the recipe text size.
 */
public class AppState {

    public static String category = "";
    public static String lastCategory = "";
    public static String tableName = "";
    /**
     * Zero means no size is chosen yet, and the recipe screen then reads the stored size.
     */
    public static int textSize;
}
