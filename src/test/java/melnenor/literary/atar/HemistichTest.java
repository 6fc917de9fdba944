/*
 * Opens poems through the main screen and checks the reader's rows, its bookmark toggle, its menu
 * and its Home button.
 */
package melnenor.literary.atar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import melnenor.literary.atar.setting.HemistichFont;
import melnenor.literary.atar.userresult.BookmarkList;

public class HemistichTest extends AppTest {
    static ListView verses(Hemistich reader) {
        return (ListView) reader.findViewById(R.id.verseList);
    }

    @Test
    public void showsTitleAndCoupletsWithTheLoneHalfLineOnItsOwnRow() {
        Hemistich reader = openPoem(0, 1);
        assertEquals("غزل شماره ۲", ((TextView) reader.findViewById(R.id.poemTitle)).getText().toString());

        ListView verses = verses(reader);
        // The lone half-line gets a row of its own. Three couplet rows and one single row make
        // four, and onCreate records 4, twice its row index 2, in positions.
        assertEquals(4, verses.getCount());
        assertEquals("دریا به موج گفت که آرام باش دوست", row(verses, 1, R.id.title).getText().toString());
        assertEquals("فردا دوباره می‌رسد آن قایق از گذر", row(verses, 1, R.id.desc).getText().toString());
        assertEquals("این قصه را به یاد بسپار ای پسر", row(verses, 2, R.id.title).getText().toString());
        assertEquals(1, verses.getAdapter().getItemViewType(2));
        assertEquals(2, verses.getAdapter().getItemViewType(3));
        // 20 is the poem row's starting size, with no font screen used.
        assertEquals(20f, row(verses, 0, R.id.title).getTextSize(), 0.01f);
    }

    @Test
    public void bookmarkButtonSetsAndClearsTheBookmark() {
        Hemistich reader = openPoem(1, 0);
        Button button = (Button) reader.findViewById(R.id.bookmarkButton);
        assertEquals(reader.getString(R.string.bookmark), button.getText().toString());

        button.performClick();
        // Poem id 4 is the first poem of category 1. Each click reads the stored bookmark and
        // writes its opposite, so two clicks leave it cleared.
        assertTrue(database().getBookmark("4"));
        assertEquals(reader.getString(R.string.unbookmark), button.getText().toString());
        button.performClick();
        assertFalse(database().getBookmark("4"));
    }

    @Test
    public void menuOpensPoemFontScreenAndBookmarks() {
        Hemistich reader = openPoem(0, 0);
        menu(reader, R.id.item2);
        Intent intent = next();
        assertEquals(HemistichFont.class.getName(), intent.getComponent().getClassName());
        // EXTRA_NAME marks the font screen as opened by the reader, so its save returns there.
        assertEquals("Hemistich", intent.getStringExtra(Hemistich.EXTRA_NAME));

        menu(reader, R.id.item4);
        assertEquals(BookmarkList.class.getName(), next().getComponent().getClassName());
        assertTrue(reader.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeStartsTheMainScreenWhereItWasClosed() {
        Hemistich reader = openPoem(2, 0);
        // Finishing main first makes Home start a new main screen rather than bring one back.
        main.finish();
        reader.findViewById(R.id.homeButton).performClick();
        assertTrue(reader.isFinishing());

        // Built from goHome's intent, the new screen goes through onCreate and builds the category
        // list from scratch.
        main = open(MainActivity.class, next());
        idle();
        assertEquals(3, categories().getCount());
    }
}
