/*
 * Keeps a row's title and description views, stored in the row's tag, plus its adapter.
 */
package melnenor.literary.atar.adapter;

import android.widget.TextView;

class HemistichViewHolder {
	
	final HemistichAdapter adapter;
	
        TextView title;
        TextView description;
        
        HemistichViewHolder(HemistichAdapter hemistichadapter){
                adapter=hemistichadapter;
        }
        
}
