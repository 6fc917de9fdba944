/*
 * Lists the poems of one category and marks the poem flagged as the read point. onCreateView takes
 * five strings from the arguments or saved state, and initialize uses them to open the database.
 * It loads poem titles and ids into parallel lists, reads font settings and finds the flagged
 * poem, then builds the adapter and its colour. The list view, adapter and read-point index are
 * static, so restoreSelection and showReadPoint act on the list built most recently.
 */
package melnenor.literary.atar;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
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

public class PoemTypeFragment extends Fragment{
    /**
     * Used as the key both for the fragment arguments and for the saved instance state, so the two
     * arrays share one layout: category id, title, color index, the id of the category that held the
     * point, the id of the chosen category.
     */
    static final public String bundleKey = null;
    /**
     * Also used by PoemItemClickListener to move the read point and the category points.
     */
    PoemDatabase dbHelper;
    private SQLiteDatabase database;
    /**
     * Parallel lists: titles.get(i) is the title of the poem whose id is poemIds.get(i), both
     * ordered by _id.
     */
    ArrayList titles, poemIds;
    List items;

    private String fontType;
    private int fontSize;

    static ListView indexList;
    static IndexAdapter adapter;

    private static int readPointIndex;

    String categoryId = "";
    String fromCategoryId = "";
    String toCategoryId = "";
    String categoryTitle = "";
    String colorIndex = "";

    /**
     * Has six slots, but only indexes 0 to 4 are read or saved.
     */
    String [] stateValues = {"", "", "", "", "", ""};

    /**
     * Holds -1 when no poem is flagged. PoemItemClickListener updates it after each click.
     */
    int readPointId = -1;

    /**
     * Reads the font row whose _id is 1. The break leaves the loop after the first row; with no
     * row, fontType and fontSize keep their earlier values.
     */
    private void loadFontSettings(){
        String[] columns = {"font_type", "font_size"};
        String[] filter  = {String.valueOf(1)};
        String sort = "_id";
        Cursor cursor = database.query("font", columns, "_id LIKE ?", filter, null, null, sort);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            fontType = cursor.getString(0);
            fontSize = cursor.getInt(1);
            break;
        }
        cursor.close();
    }

    /**
     * Walks every poem whose READ_POINT equals the text "true", sorted by _id, so the last match,
     * the highest id, wins. It returns -1 when none match.
     */
    private int findReadPoint(){
        String[] columns = {"_id"};
        String[] filter = {Boolean.toString(true)};
        String sort = "_id";

        Cursor cursor = database.query("poem", columns, "READ_POINT = ?", filter, null, null, sort);
        int id = -1;
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            id = cursor.getInt(0);
            cursor.moveToNext();
        }
        cursor.close();
        return id;
    }

    /**
     * Replaces both lists on each call, so calling initialize again never appends duplicates.
     */
    private void loadPoems(){
        titles = new ArrayList();
        poemIds = new ArrayList();

        String[] columns = {"_id", "title"};

        String[] filter  = {categoryId};
        String sort = "_id";

        Cursor cursor = database.query("poem", columns, "CAT_ID = ?", filter, null, null, sort);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Integer id = cursor.getInt(0);
            String line = cursor.getString(1);
            titles.add(line);
            poemIds.add(id);
            cursor.moveToNext();
        }
        cursor.close();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.index_fragment, container, false);

        indexList = (ListView) view.findViewById(R.id.indexList);

        // Saved state is applied first, and arguments, when present, overwrite it. With neither,
        // and no category yet, the list gets no adapter.
        if (savedInstanceState !=null){
            stateValues = savedInstanceState.getStringArray(bundleKey);
            categoryId = stateValues[0];
            categoryTitle = stateValues[1];
            colorIndex = stateValues[2];
            fromCategoryId = stateValues[3];
            toCategoryId = stateValues[4];
        }

        if (args != null){
            stateValues = args.getStringArray(bundleKey);
            categoryId = stateValues[0];
            categoryTitle = stateValues[1];
            colorIndex = stateValues[2];
            fromCategoryId = stateValues[3];
            toCategoryId = stateValues[4];
            initialize(categoryId, categoryTitle, colorIndex, fromCategoryId, toCategoryId);
        }
        else if (categoryId.length() != 0)
            initialize(categoryId, categoryTitle, colorIndex, fromCategoryId, toCategoryId);

        return view;
    }

    /**
     * Static, so every instance shares this value; showReadPoint scrolls to it.
     */
    public void setReadPointIndex(int index){
        readPointIndex = index;
    }

    /**
     * Setting the adapter again makes the list redraw with the new highlight before scrolling to
     * adapterIndex; with selected false nothing changes.
     */
    public void restoreSelection(Boolean selected, int adapterIndex, int highlightPoint){
        if (selected) {
            adapter.setHighlightedCategory(highlightPoint);
            indexList.setAdapter(adapter);
            indexList.setSelection(adapterIndex);
        }
    }

    /**
     * Applies the font, resets the adapter so rows redraw, and scrolls to readPointIndex.
     */
    public void showReadPoint(String type, int size){
        adapter.setFontName(type);
        adapter.setTextSize(size);

        indexList.setAdapter(adapter);
        indexList.setSelection(readPointIndex);
        System.err.println("read point " + Integer.toString(readPointIndex));
    }

    /**
     * Order matters: database must be set before the three loads. Also, poemIds must be filled
     * before the loop matches readPointId against it.
     */
    public void initialize(String catId, String title,  String colorId, String fromId, String toId){
        categoryId = catId;
        categoryTitle = title;
        colorIndex = colorId;
        fromCategoryId = fromId;
        toCategoryId = toId;

        dbHelper = new PoemDatabase(getActivity(), "Etar2.gdb");
        database = dbHelper.getDatabase();

        loadPoems();
        loadFontSettings();
        readPointId = findReadPoint();

        int i;
        items = new ArrayList();
        int highlightPoint = -1;
        for (i=0;i<titles.size(); i++){
            SearchItem item = new SearchItem((String)titles.get(i), i);

            // Example: with poemIds [12, 15, 20] and readPointId 15, highlightPoint becomes 1;
            // with no match it stays -1.
            if ((Integer)poemIds.get(i) == readPointId)
                highlightPoint = i;
            items.add(item);
        }
        readPointIndex = highlightPoint;


        adapter = new IndexAdapter(getActivity(), R.layout.indexitem_row, items);

        // colorIndex must parse as an integer, or Integer.valueOf throws NumberFormatException.
        // Values outside 0 to 19 leave the adapter's own sidebar colour unchanged.
        switch (Integer.valueOf(colorIndex))
        {
            case 0: adapter.setSidebarColor(Color.rgb(145, 65, 136)); break;
            case 1: adapter.setSidebarColor(Color.rgb(155, 89, 182)); break;
            case 2: adapter.setSidebarColor(Color.rgb(190, 144, 212)); break;

            case 3: adapter.setSidebarColor(Color.rgb(214, 69, 65)); break;
            case 4: adapter.setSidebarColor(Color.rgb(226, 106, 106)); break;
            case 5: adapter.setSidebarColor(Color.rgb(224, 130, 131)); break;

            case 6: adapter.setSidebarColor(Color.rgb(211, 84, 0)); break;
            case 7: adapter.setSidebarColor(Color.rgb(242, 120, 75)); break;


            case 8: adapter.setSidebarColor(Color.rgb(243, 156, 18)); break;
            case 9: adapter.setSidebarColor(Color.rgb(27, 163, 156)); break;
            case 10: adapter.setSidebarColor(Color.rgb(46, 204, 113)); break;
            case 11: adapter.setSidebarColor(Color.rgb(134, 226, 213)); break;

            case 12: adapter.setSidebarColor(Color.rgb(52, 73, 94)); break;
            case 13: adapter.setSidebarColor(Color.rgb(37, 116, 169)); break;
            case 14: adapter.setSidebarColor(Color.rgb(197, 239, 247)); break;

            case 15: adapter.setSidebarColor(Color.rgb(149, 165, 166)); break;
            case 16: adapter.setSidebarColor(Color.rgb(171, 183, 183)); break;
            case 17: adapter.setSidebarColor(Color.rgb(218, 223, 225)); break;

            case 18: adapter.setSidebarColor(Color.rgb(238, 238, 238)); break;
            case 19: adapter.setSidebarColor(Color.rgb(236, 240, 240)); break;
        }
        adapter.setFontName(fontType);
        adapter.setTextSize(fontSize);

        if (highlightPoint != -1)
            adapter.setHighlightedCategory(highlightPoint);
        indexList.setAdapter(adapter);
        // highlightPoint is -1 here when no poem of this category holds the read point.
        indexList.setSelection(highlightPoint);

        // A new click listener is attached on every initialize, replacing the previous one.
        indexList.setOnItemClickListener(new PoemItemClickListener(this));
    }

    /**
     * Saves the same five values, in the same order, that onCreateView reads back after the
     * fragment is recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        String[] values = {
                categoryId, categoryTitle, colorIndex,
                fromCategoryId, toCategoryId
        };
        outState.putStringArray(bundleKey, values);
    }
}
