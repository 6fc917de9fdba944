/*
 * Builds the category list from the cat table and keeps it in step with its host. Ids and titles
 * sit in parallel lists by row, the highlighted row comes from the stored current point, and the
 * font can be applied again at any time. The host must implement PoemSelectionListener.
 * MainActivity reads dbHelper and calls showFont from its onRestart after a font screen.
 */
package melnenor.literary.atar;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import melnenor.literary.atar.adapter.IndexAdapter;
import melnenor.literary.atar.data.PoemDatabase;
import melnenor.literary.atar.data.SearchItem;

/**
 * The list of categories; item i gets the sidebar colour i, the category that holds the point is
 * highlighted.
 */
public class IndexFragment extends Fragment {
    PoemSelectionListener selectionListener;
    PoemDatabase dbHelper;
    /**
     * Parallel lists by row: row i shows categoryTitles.get(i) for category categoryIds.get(i),
     * both in _id order.
     */
    ArrayList categoryIds, categoryTitles;
    int startIndex;

    private ListView indexList;
    private IndexAdapter adapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement PoemSelectionListener.
        selectionListener = (PoemSelectionListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.index_fragment, container, false);
        indexList = (ListView) view.findViewById(R.id.indexList);
        dbHelper = new PoemDatabase(getActivity(), "Etar2.gdb");

        categoryIds = new ArrayList();
        categoryTitles = new ArrayList();
        List items = new ArrayList();
        String[] columns = {"_id", "title"};
        Cursor cursor = dbHelper.getDatabase().query("cat", columns, null, null, null, null, "_id");
        while (cursor.moveToNext()) {
            categoryIds.add(cursor.getInt(0));
            categoryTitles.add(cursor.getString(1));
            // The second value is the row's own index taken before the add, so the first category
            // gets 0.
            items.add(new SearchItem(cursor.getString(1), items.size()));
        }
        cursor.close();

        adapter = new IndexAdapter(getActivity(), R.layout.indexitem_row, items);
        // The highlight is set before showFont, which attaches the adapter to the list for the
        // first time.
        findReadPoint();
        adapter.setHighlightedCategory(startIndex);
        Cursor font = dbHelper.getFont(1);
        showFont(font.getString(0), font.getInt(1));
        font.close();
        indexList.setOnItemClickListener(new IndexItemClickListener(this));
        return view;
    }

    /**
     * Sets startIndex to the list position of the category that holds the point.
     */
    void findReadPoint() {
        // indexOf compares by equals against the stored Integer ids and gives -1 when none
        // matches.
        startIndex = categoryIds.indexOf(dbHelper.getCurrentPoint());
    }

    void setReadPointIndex(int index) {
        adapter.setHighlightedCategory(index);
        // Redraws the visible rows so the moved highlight shows without rebuilding the list.
        adapter.notifyDataSetChanged();
    }

    void showFont(String type, int size) {
        adapter.setFontName(type);
        adapter.setTextSize(size);
        // Setting the adapter again makes the list build its rows anew with the new face and size.
        indexList.setAdapter(adapter);
    }
}
