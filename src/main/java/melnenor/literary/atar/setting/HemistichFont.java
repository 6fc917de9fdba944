package melnenor.literary.atar.setting;

/**
 * Chooses the face and size of a poem's text, font row 2, on the screen of IndexFont.
 */
public class HemistichFont extends IndexFont {
    @Override
    int fontRow() {
        return 2;
    }
}
