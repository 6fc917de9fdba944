package melnenor.literary.atar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import melnenor.literary.atar.adapter.HemistichAdapter;
import melnenor.literary.atar.data.PoemDatabase;
import melnenor.literary.atar.data.SearchItem;

/**
 * The reader. The string list under "" holds the titles of the list the poem was opened from, then
 * five values: "", "0", the read point index, the poem id and the adapter highlight index.
 */
public class Hemistich extends Activity {
    public static final String EXTRA_NAME = "melnenor.literary.atar.NAME";

    PoemDatabase dbHelper;
    HemistichAdapter adapter;
    String poemId;

    private ListView verseList;
    private Button bookmarkButton;

    /**
     * The intent that opens a poem of a list the way PoemItemClickListener does.
     */
    public static Intent open(Context context, ArrayList<String> titles, int position, String poemId) {
        ArrayList<String> values = new ArrayList<String>(titles);
        values.add("");
        values.add(Integer.toString(0));
        values.add(Integer.toString(position));
        values.add(poemId);
        values.add(Integer.toString(position));
        return new Intent(context, Hemistich.class).putStringArrayListExtra("", values);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hemistich);
        ArrayList<String> values = getIntent().getStringArrayListExtra("");
        int size = values.size();
        poemId = values.get(size - 2);
        ((TextView) findViewById(R.id.poemTitle)).setText(values.get(Integer.parseInt(values.get(size - 1))));
        dbHelper = new PoemDatabase(this, "Etar2.gdb");

        // Row n holds half-lines 2n and 2n+1; a half-line that stands alone (position 2) takes a
        // row of its own, listed in positions.
        List items = new ArrayList();
        ArrayList positions = new ArrayList();
        String[] columns = {"text", "position"};
        String[] filter = {poemId};
        Cursor cursor = dbHelper.getDatabase().query("verse", columns, "poem_id = ?", filter, null, null, "vorder");
        while (cursor.moveToNext()) {
            if (cursor.getInt(1) == 2) {
                positions.add(items.size() * 2);
                items.add(new SearchItem(cursor.getString(0), ""));
            } else {
                String first = cursor.getString(0);
                cursor.moveToNext();
                items.add(new SearchItem(first, cursor.getString(0)));
            }
        }
        cursor.close();

        adapter = new HemistichAdapter(this, R.layout.hemistich_rows, items, positions, null, false);
        String search = getIntent().getStringExtra(MainActivity.EXTRA_SEARCH);
        if (search != null)
            adapter.setHighlightText(search);
        verseList = (ListView) findViewById(R.id.verseList);
        bookmarkButton = (Button) findViewById(R.id.bookmarkButton);
        bookmarkButton.setText(dbHelper.getBookmark(poemId) ? R.string.unbookmark : R.string.bookmark);
        findViewById(R.id.homeButton).setOnClickListener(new HomeClickListener(this));
    }

    /**
     * Shows the text in the poem font, row 2, also after a font screen has changed it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Cursor font = dbHelper.getFont(2);
        adapter.setFontName(font.getString(0));
        adapter.setTextSize(font.getInt(1));
        font.close();
        verseList.setAdapter(adapter);
    }

    public void toggleBookmark(View view) {
        boolean bookmarked = !dbHelper.getBookmark(poemId);
        dbHelper.setBookmark(bookmarked ? 1 : 0, poemId);
        bookmarkButton.setText(bookmarked ? R.string.unbookmark : R.string.bookmark);
    }

    public void showMenu(View view) {
        PopupMenu popup = new PopupMenu(this, view);
        popup.inflate(R.menu.popup);
        popup.setOnMenuItemClickListener(new HemistichMenuListener(this, view));
        popup.show();
    }

    /**
     * Brings the main screen back with this reader's string list, which it needs to mark the poem
     * just read, or starts it where search or bookmarks closed it.
     */
    public void goHome(View view) {
        Intent intent = new Intent(this, MainActivity.class).putExtras(getIntent());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
