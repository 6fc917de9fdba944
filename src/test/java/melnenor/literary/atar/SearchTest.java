/*
 * Robolectric tests of the search flow. The search button opens a dialog, and its text reaches
 * SearchResults as an Intent extra. That screen lists each hit's line and poem title with the
 * matched text in bold, and tapping a hit opens Hemistich. Each test starts from the main screen,
 * drives it through search(), and opens each started screen from the Intent that next() returns.
 */
package melnenor.literary.atar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import melnenor.literary.atar.userresult.SearchResults;

public class SearchTest extends AppTest {
    @Before
    public void start() {
        startMain();
    }

    /**
     * Fills in the EditText of the newest dialog and presses its positive button, then calls
     * idle() before the caller checks for a started Intent.
     */
    void search(String text) {
        main.findViewById(R.id.searchButton).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    static ListView hits(SearchResults results) {
        return (ListView) results.findViewById(R.id.indexList);
    }

    /** The text that the first bold span of a row covers. */
    static String boldText(TextView text) {
        Spanned spanned = (Spanned) text.getText();
        // Takes the first StyleSpan; if the text has none, the array access throws and the test
        // fails.
        StyleSpan span = spanned.getSpans(0, spanned.length(), StyleSpan.class)[0];
        return spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString();
    }

    @Test
    public void dialogListsTheHitsUnderTheirPoemsWithTheTextInBold() {
        search("روشن");
        Intent intent = next();
        // The typed text arrives with a percent sign added on both ends.
        assertEquals("%روشن%", intent.getStringExtra(MainActivity.EXTRA_SEARCH));
        assertTrue(main.isFinishing());

        ListView hits = hits(open(SearchResults.class, intent));
        // Rows 0 and 2 show different poem titles, so the title is taken from each hit's own poem.
        assertEquals(3, hits.getCount());
        assertEquals("تا بشکفد به صبحدمی روشن از کنار", row(hits, 0, R.id.Textuality).getText().toString());
        assertEquals("غزل شماره ۱", row(hits, 0, R.id.Textuality2).getText().toString());
        assertEquals("رباعی شماره ۲", row(hits, 2, R.id.Textuality2).getText().toString());
        assertEquals("روشن", boldText(row(hits, 1, R.id.Textuality)));
    }

    @Test
    public void emptyFieldOpensNothingAndNoMatchListsNothing() {
        // An empty field starts no Intent and leaves the main screen running, whereas a real
        // search finishes it.
        search("");
        assertNull(next());
        assertFalse(main.isFinishing());

        // A text with no match still opens SearchResults, but its list is empty.
        search("آسمان خراش");
        assertEquals(0, hits(open(SearchResults.class, next())).getCount());
    }

    @Test
    public void hitOpensItsPoemWithTheTextInBold() {
        search("دریا");
        ListView hits = hits(open(SearchResults.class, next()));
        tap(hits, 0);

        Hemistich reader = open(Hemistich.class, next());
        assertEquals("غزل شماره ۲", ((TextView) reader.findViewById(R.id.poemTitle)).getText().toString());
        assertEquals("دریا", boldText(row(HemistichTest.verses(reader), 1, R.id.title)));
    }
}
