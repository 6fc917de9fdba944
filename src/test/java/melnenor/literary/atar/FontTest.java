/*
 * Drives both font screens from their menus. Each test checks that the screen saves only its own
 * font row and returns to the screen that opened it. It also checks that the opener shows the new
 * size after a restart.
 */
package melnenor.literary.atar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.widget.Spinner;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import melnenor.literary.atar.setting.HemistichFont;
import melnenor.literary.atar.setting.IndexFont;

public class FontTest extends AppTest {
    /** Shows the current face and size, picks others and saves them. */
    static void choose(IndexFont screen, String face, String size) {
        Spinner faces = (Spinner) screen.findViewById(R.id.faces);
        Spinner sizes = (Spinner) screen.findViewById(R.id.sizes);
        // "defult" shows as the default face
        assertEquals("پیش‌فرض", faces.getSelectedItem());
        faces.setSelection(Arrays.asList(screen.getResources().getStringArray(R.array.faces)).indexOf(face));
        sizes.setSelection(Arrays.asList(screen.getResources().getStringArray(R.array.sizes)).indexOf(size));
        // save does not read its view argument, so null will do; it stores the row and finishes
        // the screen.
        screen.save(null);
        assertTrue(screen.isFinishing());
    }

    static void assertFont(int row, String face, int size) {
        Cursor font = database().getFont(row);
        assertEquals(face, font.getString(0));
        assertEquals(size, font.getInt(1));
    }

    @Test
    public void indexFontSetsTheListFontThatTheMainScreenShows() {
        startMain();
        tap(categories(), 0);
        menu(main, R.id.item1);
        IndexFont screen = open(IndexFont.class, next());
        // 18 is the starting size of the list row, as 20 below is that of the poem row.
        assertEquals("18", ((Spinner) screen.findViewById(R.id.sizes)).getSelectedItem());
        choose(screen, "میترا", "24");

        Intent back = next();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // The category id put on the font intent by the main menu rides back, since save copies
        // the font screen's extras onto its return intent.
        assertEquals("1", back.getStringExtra(MainActivity.EXTRA_QUERY));
        assertFont(1, "میترا", 24);
        assertFont(2, "defult", 20);
        // Stopping and restarting the main screen runs onRestart, which reads font row 1 again
        // into both lists.
        controller.pause().stop().restart().start().resume();
        assertEquals(24f, row(categories(), 0).getTextSize(), 0.01f);
        assertEquals(24f, row(poems(), 0).getTextSize(), 0.01f);
    }

    @Test
    public void hemistichFontSetsThePoemFontThatTheReaderShows() {
        startMain();
        tap(categories(), 0);
        tap(poems(), 0);
        // Built through a controller so the reader can be stopped and restarted later.
        ActivityController<Hemistich> reader = Robolectric.buildActivity(Hemistich.class, next()).setup();
        menu(reader.get(), R.id.item2);
        choose(open(HemistichFont.class, next()), "هما", "28");

        // The reader's menu put EXTRA_NAME on the font intent, so save returns to Hemistich.
        assertEquals(Hemistich.class.getName(), next().getComponent().getClassName());
        assertFont(2, "هما", 28);
        assertFont(1, "defult", 18);
        // onResume reads font row 2 again and sets the adapter anew.
        reader.pause().stop().restart().start().resume();
        assertEquals(28f, row(HemistichTest.verses(reader.get()), 0, R.id.title).getTextSize(), 0.01f);
    }
}
