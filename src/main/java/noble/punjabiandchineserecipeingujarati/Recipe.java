/*
 * Plain data holder used both for a recipe row (title, text, drawable image name, row id and a fav
 * flag where 1 means favorite) and for a favorites category tile, whose text carries the table
 * name.
 */
package noble.punjabiandchineserecipeingujarati;

public class Recipe {

    String title;
    String image;
    String text;
    int id;
    int fav;

    public int getId() {
        return id;
    }
    public void setId(int num) {
        this.id = num;
    }

    public int getFav() {
        return fav;
    }
    public void setFav(int fav) {
        this.fav = fav;
    }

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }
    public void setText(String text) {
        this.text = text;
    }

    public String getImage() {
        return image;
    }
    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Static helper that returns the argument followed by a fixed suffix.
     */
    public static String appendSerec(String s){

        return s.concat("serec");
    }
}
