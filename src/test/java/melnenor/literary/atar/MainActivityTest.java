/*
 * Checks the main screen's category and poem lists with their highlight and sidebar colours. It
 * checks how taps move the stored points and open the reader, and it covers the menu, the more
 * dialog, the return from the reader's Home and recreation. Each test starts from a main screen
 * built after the list face is set to a named one.
 */
package melnenor.literary.atar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import melnenor.literary.atar.data.PoemDatabase;
import melnenor.literary.atar.setting.IndexFont;
import melnenor.literary.atar.userresult.BookmarkList;

public class MainActivityTest extends AppTest {
    @Before
    public void namedListFace() {
        // the default face draws no highlight, a named one shows it in bold
        database().updateFont(1, "هما", 18);
        startMain();
    }

    static int sidebar(android.widget.ListView list, int position) {
        // Casts the sidebar's background to ColorDrawable, so any other background fails with a
        // ClassCastException.
        return ((ColorDrawable) list.getAdapter().getView(position, null, list).findViewById(R.id.sidebar).getBackground()).getColor();
    }

    @Test
    public void listsCategoriesWithThePointHighlighted() {
        assertEquals(3, categories().getCount());
        assertEquals("رباعیات", row(categories(), 1).getText().toString());
        // Row 0 is bold because findReadPoint found the current point at index 0.
        assertTrue(bold(row(categories(), 0)));
        assertFalse(bold(row(categories(), 1)));
        assertEquals(Color.rgb(155, 89, 182), sidebar(categories(), 1));
    }

    @Test
    public void categoryTapShowsItsPoemsInItsColourWithTheLastReadHighlighted() {
        tap(categories(), 0);
        assertEquals(3, poems().getCount());
        assertEquals("غزل شماره ۲", row(poems(), 1).getText().toString());
        // In category 0 the second poem is the last read, so it is bold.
        assertTrue(bold(row(poems(), 1)));
        assertFalse(bold(row(poems(), 0)));
        assertEquals(Color.rgb(145, 65, 136), sidebar(poems(), 2));

        tap(categories(), 2);
        assertEquals("قصیده شماره ۱", row(poems(), 0).getText().toString());
        // Tapping a category moves the category highlight to it as well as replacing the poem
        // list.
        assertTrue(bold(row(categories(), 2)));
    }

    @Test
    public void poemTapMovesReadPointAndCategoryPointAndOpensReader() {
        tap(categories(), 1);
        tap(poems(), 1);

        Intent intent = next();
        assertEquals(Hemistich.class.getName(), intent.getComponent().getClassName());
        // The list holds the category's titles, then five values. With two titles, index 5 is the
        // poem id, 5 for the second poem.
        assertEquals("5", intent.getStringArrayListExtra("").get(5));
        tap(poems(), 0);
        PoemDatabase database = database();
        // Tapping poem 0 stores 2, the id of category row 1, as the current point.
        assertEquals(2, database.getCurrentPoint());
        Cursor read = database.getDatabase().rawQuery("SELECT _id FROM poem WHERE read_point = 'true'", null);
        read.moveToFirst();
        // read_point is stored as the text 'true', and only one poem holds it, so the earlier mark
        // did not stay.
        assertEquals(1, read.getCount());
        assertEquals(4, read.getInt(0));
    }

    @Test
    public void menuOpensFontScreenAndBookmarks() {
        tap(categories(), 1);
        menu(main, R.id.item1);
        Intent intent = next();
        assertEquals(IndexFont.class.getName(), intent.getComponent().getClassName());
        // EXTRA_QUERY carries the id of the tapped category, 2 for row 1.
        assertEquals("2", intent.getStringExtra(MainActivity.EXTRA_QUERY));

        menu(main, R.id.item4);
        assertEquals(BookmarkList.class.getName(), next().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void moreListSharesOpensAndCloses() {
        main.findViewById(R.id.moreButton).performClick();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The more dialog lists five items: 0 shares, 2 opens a page and 4 closes the screen.
        assertEquals(5, dialog.getItems().length);

        dialog.clickOnItem(0);
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://video-share.example/v/intro", share.getStringExtra(Intent.EXTRA_TEXT));
        dialog.clickOnItem(2);
        assertEquals(Uri.parse("http://literary-app.example/documents"), next().getData());
        dialog.clickOnItem(4);
        assertTrue(main.isFinishing());
    }

    @Test
    public void readerHomeMarksThePoemJustRead() {
        tap(categories(), 0);
        tap(poems(), 2);
        Hemistich hemistich = open(Hemistich.class, next());
        hemistich.findViewById(R.id.homeButton).performClick();
        assertTrue(hemistich.isFinishing());

        // newIntent delivers the Home intent to onNewIntent. With three titles the list ends [...,
        // "2", id, "2"], so indexes size-3 and size-1 both give 2.
        controller.newIntent(next());
        assertTrue(bold(row(poems(), 2)));
        assertFalse(bold(row(poems(), 1)));
    }

    @Test
    public void poemListKeepsItsCategoryWhenRecreated() {
        tap(categories(), 2);
        // recreate passes a saved state, so onCreate adds no new category fragment and the
        // fragment manager restores both lists with their arguments.
        controller.recreate();
        main = controller.get();
        idle();
        assertEquals(1, poems().getCount());
        assertEquals("قصیده شماره ۱", row(poems(), 0).getText().toString());
    }
}
