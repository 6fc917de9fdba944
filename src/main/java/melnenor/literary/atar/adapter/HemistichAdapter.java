/*
 * Renders SearchItem rows for a list using one of three row layouts. Row p gets type 1 when the
 * position list holds 2p or 2p+1, and the useTextLayout flag then picks one of two layouts for it;
 * every other row gets type 2. The setters store text size, font name and a highlight term, and
 * getView reads them on every call. Each row shows the item's text and subtitle, with the
 * highlight term in bold when one is set.
 */
package melnenor.literary.atar.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import melnenor.literary.atar.R;
import melnenor.literary.atar.data.SearchItem;

public class HemistichAdapter extends ArrayAdapter<SearchItem> {
	Context context; 
    float textSize;
    /**
     * getView compares this with the literal "defult" and with five font names; the empty default
     * matches none of them, so rows keep the layout's typeface.
     */
    String fontName = "";
    boolean useTextLayout;
    /**
     * The literal "query" means no highlight, and getView only rewrites text when this field
     * differs from it.
     */
    String highlightText="query";
    private LayoutInflater inflater;
    private List hemistichPositions;
    
//    type 1 for 'hemistich'
//    type 2 for normal poem text
    
    public HemistichAdapter(Context context, int layoutResourceId, List objects, ArrayList positionList, ArrayList exceptions, boolean useTextLayout) {
            super(context, layoutResourceId, objects);
            this.context = context;
            this.useTextLayout = useTextLayout;
            this.hemistichPositions = positionList;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}	

	
	public void setTextSize(float size){
		textSize=size;
	}
	
	public void setFontName(String name){
		fontName = name;
	}
	
	public void setHighlightText(String query){
		// Removes LIKE wildcards, so a pattern "%rose%" highlights the bare "rose". A null query
		// throws, and passing "query" itself turns highlighting off.
		highlightText = query.replace("%", "");
	}

    @Override
    public int getItemViewType(int position) {
    	// contains receives a boxed Integer, so only Integer elements can match. For p = 3 it
    	// checks 6 and 7.
    	if (hemistichPositions.contains(position*2) || hemistichPositions.contains((position*2)+1))
    		return 1;
    	else
    		return 2;
    }
    
    @Override
    public int getViewTypeCount() {
    	// getItemViewType returns only 1 or 2, and the list needs each type to be below this
    	// count.
    	return 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // row starts null, so every call inflates a new row and builds a new holder.
        View row = null;
        HemistichViewHolder holder = null;
        final SearchItem item = getItem(position);
        int type = getItemViewType(position);
        
        if (row == null) {
                
        	holder = new HemistichViewHolder(this);
            
            switch (type) {
            case 1:
            	if (useTextLayout){
            		row = inflater.inflate(R.layout.istext, null);
            		holder.title = (TextView) row.findViewById(R.id.Textuality);
            		holder.description = (TextView) row.findViewById(R.id.Textuality2);
            	}else{
            		row = inflater.inflate(R.layout.hemistich_rows2, null);
                	holder.title = (TextView) row.findViewById(R.id.title);
            		holder.description = (TextView) row.findViewById(R.id.desc);
            	}
                break;
            case 2:
            	row = inflater.inflate(R.layout.hemistich_rows, null);
            	holder.title = (TextView) row.findViewById(R.id.title);
        		holder.description = (TextView) row.findViewById(R.id.desc);
                break;
            }
            
            row.setTag(holder);
        }
        
        // A typeface is set only for the five recognised names, and each match loads its font file
        // from assets on every call.
        if(!fontName.equals("defult")){
            if(fontName.equals("هما")){
            	Typeface face=Typeface.createFromAsset(context.getAssets(),
                        "Far_Homa.ttf"); 
            	holder.title.setTypeface(face);
            	holder.description.setTypeface(face);
            }
            
            else if(fontName.equals("میترا")){
            	Typeface face=Typeface.createFromAsset(context.getAssets(),
                        "Far_Mitra.ttf"); 
            	holder.title.setTypeface(face);
            	holder.description.setTypeface(face);
            }
            
            else if(fontName.equals("کودک")){
            	Typeface face=Typeface.createFromAsset(context.getAssets(),
                        "Far_KoodkBd.ttf");
            	holder.title.setTypeface(face);
            	holder.description.setTypeface(face);
            }
            
            else if(fontName.equals("لوتوس")){
            	Typeface face=Typeface.createFromAsset(context.getAssets(),
                        "Far_Lotus.ttf");
            	holder.title.setTypeface(face);
            	holder.description.setTypeface(face);

            }
            
            else if(fontName.equals("رویا")){
            	Typeface face=Typeface.createFromAsset(context.getAssets(),
                        "Far_Roya.ttf");  	
            	holder.title.setTypeface(face);
            	holder.description.setTypeface(face);

            }
        }
            
        // Applied in scaled pixels on every row, and it stays 0 until setTextSize is called.
        holder.title.setTextSize(textSize);
        holder.description.setTextSize(textSize);
        
        if(!highlightText.equals("query")){
        	String replacement = "<b>" + highlightText + "</b>";
        	Log.d("query", highlightText);
        	Log.d("replacement", replacement);
        	// Every exact, case-sensitive occurrence is wrapped in bold tags before the whole
        	// string is parsed as HTML, so "a rose, rose" becomes "a <b>rose</b>, <b>rose</b>".
        	// Any markup characters already in the text are parsed too.
        	String titleHtml = item.getText().replace(highlightText, replacement); // append HTML tags for highlighting
        	// Items built with the category constructor have a null subtitle, which makes this
        	// replace throw.
        	String descriptionHtml = item.getSubtitle().replace(highlightText, replacement);
	         holder.title.setText(Html.fromHtml(titleHtml));
	         holder.description.setText(Html.fromHtml(descriptionHtml));
        }else{
        	holder.title.setText(item.getText());
        	holder.description.setText(item.getSubtitle());
        }
        	
        
        return row;
    }
}
