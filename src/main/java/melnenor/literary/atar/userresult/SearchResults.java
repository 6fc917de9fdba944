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
import melnenor.literary.atar.MainActivity;
import melnenor.literary.atar.R;
import melnenor.literary.atar.adapter.HemistichAdapter;
import melnenor.literary.atar.data.PoemDatabase;
import melnenor.literary.atar.data.SearchItem;

/**
 * The half-lines that match the LIKE pattern under EXTRA_SEARCH, each over the title of its poem,
 * the searched text in bold; a tap opens the poem in the reader.
 */
public class SearchResults extends Activity implements AdapterView.OnItemClickListener {
    ArrayList<String> titles = new ArrayList<String>();
    ArrayList<String> poemIds = new ArrayList<String>();
    String search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_fragment);
        search = getIntent().getStringExtra(MainActivity.EXTRA_SEARCH);
        PoemDatabase dbHelper = new PoemDatabase(this, "Etar2.gdb");

        // getVerses gives text and poem_id in turn; every hit is a row of the text layout, so
        // positions lists each row's first index.
        ArrayList verses = dbHelper.getVerses(search);
        List items = new ArrayList();
        ArrayList positions = new ArrayList();
        String[] columns = {"title"};
        for (int i = 0; i < verses.size(); i += 2) {
            String[] filter = {(String) verses.get(i + 1)};
            Cursor cursor = dbHelper.getDatabase().query("poem", columns, "_id = ?", filter, null, null, null);
            cursor.moveToFirst();
            poemIds.add(filter[0]);
            titles.add(cursor.getString(0));
            items.add(new SearchItem((String) verses.get(i), cursor.getString(0)));
            positions.add(i);
            cursor.close();
        }

        HemistichAdapter adapter = new HemistichAdapter(this, R.layout.istext, items, positions, null, true);
        adapter.setHighlightText(search);
        Cursor font = dbHelper.getFont(2);
        adapter.setFontName(font.getString(0));
        adapter.setTextSize(font.getInt(1));
        font.close();
        ListView list = (ListView) findViewById(R.id.indexList);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startActivity(Hemistich.open(this, titles, position, poemIds.get(position)).putExtra(MainActivity.EXTRA_SEARCH, search));
    }
}
