/*
 * Checks that the reader's bookmark button feeds the bookmark list, and that a row of that list
 * opens its poem again.
 */
package melnenor.literary.atar;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import melnenor.literary.atar.userresult.BookmarkList;

public class BookmarkTest extends AppTest {
    static ListView bookmarks(BookmarkList list) {
        return (ListView) list.findViewById(R.id.indexList);
    }

    /** Bookmarks the poem in the reader and opens the bookmarks from its menu. */
    ListView bookmark(int category, int poem) {
        Hemistich reader = openPoem(category, poem);
        reader.findViewById(R.id.bookmarkButton).performClick();
        // Menu item4 opens the bookmark list; its intent is the next one after the reader's.
        menu(reader, R.id.item4);
        return bookmarks(open(BookmarkList.class, next()));
    }

    @Test
    public void listsOnlyThePoemsBookmarkedInTheReader() {
        startMain();
        menu(main, R.id.item4);
        // Before any bookmark the list is empty. The startMain inside bookmark then builds a
        // second main screen on the same database.
        assertEquals(0, bookmarks(open(BookmarkList.class, next())).getCount());

        ListView list = bookmark(1, 1);
        assertEquals(1, list.getCount());
        assertEquals("رباعی شماره ۲", row(list, 0).getText().toString());
    }

    @Test
    public void tapOpensTheBookmarkedPoem() {
        ListView list = bookmark(2, 0);
        tap(list, 0);
        Hemistich reader = open(Hemistich.class, next());
        assertEquals("قصیده شماره ۱", ((TextView) reader.findViewById(R.id.poemTitle)).getText().toString());
        // The poem opened from the list is the bookmarked one, with two verse rows built from the
        // verse table.
        assertEquals(2, HemistichTest.verses(reader).getCount());
    }
}
