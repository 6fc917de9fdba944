/*
 * Caches a row's title and sidebar views, plus the adapter that built it.
 */
package melnenor.literary.atar.adapter;

import android.view.View;
import android.widget.TextView;

class IndexViewHolder {
        TextView title;
        View sidebar;
	final IndexAdapter adapter;
	IndexViewHolder(IndexAdapter indexadapter){
		adapter=indexadapter;
	}
}
