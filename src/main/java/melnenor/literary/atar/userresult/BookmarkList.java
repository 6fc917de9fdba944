/*
 * Lists every poem whose bookmark column is "1", ordered by _id, and opens the tapped one in the
 * reader through Hemistich.open. titles and poemIds are filled in the same cursor loop, so one
 * list position indexes both.
 */
package melnenor.literary.atar.userresult;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import melnenor.literary.atar.Hemistich;
import melnenor.literary.atar.R;
import melnenor.literary.atar.adapter.IndexAdapter;
import melnenor.literary.atar.data.PoemDatabase;
import melnenor.literary.atar.data.SearchItem;

/**
 * The poems whose bookmark is set, in the list font; a tap opens one in the reader.
 */
public class BookmarkList extends Activity implements AdapterView.OnItemClickListener {
    ArrayList<String> titles = new ArrayList<String>();
    ArrayList<String> poemIds = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_fragment);
        PoemDatabase dbHelper = new PoemDatabase(this, "Etar2.gdb");

        List<SearchItem> items = new ArrayList<SearchItem>();
        String[] columns = {"_id", "title"};
        String[] filter = {"1"};
        Cursor cursor = dbHelper.getDatabase().query("poem", columns, "bookmark = ?", filter, null, null, "_id");
        while (cursor.moveToNext()) {
            poemIds.add(cursor.getString(0));
            titles.add(cursor.getString(1));
            // The second value is the row index taken before the add. With no bookmarks the loop
            // adds nothing and the list stays empty.
            items.add(new SearchItem(cursor.getString(1), items.size()));
        }
        cursor.close();

        IndexAdapter adapter = new IndexAdapter(this, R.layout.indexitem_row, items);
        Cursor font = dbHelper.getFont(1);
        adapter.setFontName(font.getString(0));
        adapter.setTextSize(font.getInt(1));
        font.close();
        ListView list = (ListView) findViewById(R.id.indexList);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Hemistich.open appends five values after the titles. With titles [a, b] and a tap on row
        // 1, the reader gets [a, b, "", "0", "1", id, "1"]. It takes the poem id at size-2 and
        // shows title b, the value at index 1.
        startActivity(Hemistich.open(this, titles, position, poemIds.get(position)));
    }
}
