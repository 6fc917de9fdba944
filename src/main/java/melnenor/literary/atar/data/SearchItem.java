/*
 * Holds a list row's text plus either a subtitle or a category, and the field a constructor leaves
 * unset stays null or 0.
 */
package melnenor.literary.atar.data;

public class SearchItem {
	private String text;
    private String subtitle;
    int category;
    public SearchItem(String text, String subtitle) {
        this.text = text;
        this.subtitle = subtitle;
    }

    public SearchItem(String text, int category) {
        this.text = text;
        this.category = category;
    }
    
    public String getSubtitle() {
        return subtitle;
    }

    public String getText() {
        return text;
    }
    
    public int getCategory() {
        return category;
    }

    /**
     * The subtitle goes on a second line only when it is present.
     */
    @Override
    public String toString() {
            return subtitle!=null?text + "\n " + subtitle:text;
    }
}
