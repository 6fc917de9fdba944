/*
 * Callback that reports a picked category's id, title, colour, and from and to ids.
 */
package melnenor.literary.atar;

public interface PoemSelectionListener {
    void onCategorySelected(String categoryId, String title, String colorId, String fromId, String toId);
}
