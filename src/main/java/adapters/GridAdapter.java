/*
 * Feeds a grid with one cell per recipe in the given list. The count and items come straight from
 * the list. Each cell is inflated anew, given the recipe's title, and shown an image that is found
 * by drawable name and loaded through Glide with the Punjabi picture as placeholder.
 */
package adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import noble.punjabiandchineserecipeingujarati.R;
import noble.punjabiandchineserecipeingujarati.Recipe;

public class GridAdapter extends BaseAdapter {

    Activity activity;
    ArrayList<Recipe> recipes;

    public GridAdapter(Activity activity, ArrayList<Recipe> recipes) {
        this.activity = activity;
        this.recipes = recipes;
    }

    @Override
    public int getCount() {
        return recipes.size();
    }

    @Override
    public Object getItem(int i) {
        return recipes.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every position reports id 0, so item ids cannot tell cells apart.
        return 0;
    }

    /**
     * Appends a fixed suffix to the input, so "pun" returns "punbiand"; a null input throws.
     */
    public static String addSuffix(String string) {
        return string.concat("biand");
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The recycled view argument is ignored, so each call inflates a new cell.
        View v = activity.getLayoutInflater().inflate(R.layout.view_for_grid, null);

        TextView txtTitle = (TextView) v.findViewById(R.id.grid_txt);
        ImageView imgRecipe = (ImageView) v.findViewById(R.id.grid_img);

        Recipe recipe = recipes.get(i);
        txtTitle.setText(recipe.getTitle());

        // Looks up the drawable whose name is the recipe's image string; getIdentifier returns 0
        // when no such resource exists.
        int imageResId = activity.getResources().getIdentifier(
                recipe.getImage(), "drawable", activity.getPackageName());

        // Load the drawable with a disk cache and a placeholder image
        Glide.with(activity)
                .load(imageResId)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.img_punjabi)
                .into(imgRecipe);

        return v;
    }


}
