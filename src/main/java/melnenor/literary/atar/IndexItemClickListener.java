/*
 * Handles a tap on an IndexFragment row: marks it selected, refreshes the read point, reports the
 * category to the selection listener, then stores the row id as the read-point index.
 */
package melnenor.literary.atar;

import android.view.View;
import android.widget.AdapterView;

class IndexItemClickListener implements AdapterView.OnItemClickListener {
    final IndexFragment fragment;

    IndexItemClickListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        view.setSelected(true);

        fragment.findReadPoint();

        // Category id and title come from the position, while the colour string and the to id use
        // the row id; the from id is the entry at startIndex.
        fragment.selectionListener.onCategorySelected(fragment.categoryIds.get(position).toString(), (String)fragment.categoryTitles.get(position),
                Integer.toString((int)id), Integer.toString((int) fragment.categoryIds.get(fragment.startIndex)), Integer.toString((int)fragment.categoryIds.get((int)id)));
        fragment.setReadPointIndex((int)id);
    }
}
