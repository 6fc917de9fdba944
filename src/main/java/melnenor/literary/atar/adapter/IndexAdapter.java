/*
 * Renders SearchItem rows for a category index, each with a title and a coloured sidebar. Recycled
 * rows are reused through the IndexViewHolder kept in their tag. Setters fix the text size, font,
 * sidebar colour, highlighted category and highlight term, and getView reads them on every call.
 * The title uses one of five bundled fonts, styled differently when the item's category is the
 * highlighted one. The sidebar takes either one fixed colour or a per-category colour.
 */
package melnenor.literary.atar.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import melnenor.literary.atar.R;
import melnenor.literary.atar.data.SearchItem;

@SuppressLint("ResourceAsColor")
public class IndexAdapter extends ArrayAdapter<SearchItem> {
	Context context; 
    int layoutResourceId;
    float textSize;
    private String fontName="";
    private String highlightText="query";
    /**
     * Compared with each item's category only once highlightEnabled is set; without that flag, the
     * default 0 would match every category-0 item.
     */
    int highlightedCategory;

    /**
     * 0 selects the per-category palette in getView, and any other value paints every sidebar that
     * colour. Because 0 is also the colour int for fully transparent black, that colour cannot be
     * chosen here.
     */
    int sidebarColor=0;
    int counter=0;
    boolean highlightEnabled=false;
    
    public IndexAdapter(Context context, int layoutResourceId,
				List<SearchItem> objects) {
            super(context, layoutResourceId, objects);
            this.context = context;
            this.layoutResourceId = layoutResourceId;
            
	}	
	
	public void setTextSize(float size){
		textSize=size;
	}
	
	public void setSidebarColor(int color){
		sidebarColor=color;
	}
	
	public void setFontName(String name){
		fontName = name;
	}
	
	public void setHighlightedCategory(int cat){
		highlightedCategory = cat;
		// No setter in this class sets highlightEnabled back to false.
		highlightEnabled = true;
	}
	
	/**
	 * @param query Word to highlight
	 */
	public void setHighlightText(String query){
		// Removes LIKE wildcards, so "%rose%" becomes "rose"; the value "query" means no
		// highlight.
		highlightText = query.replace("%", "");
	}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

            // A recycled row already carries its holder in the tag, so views are inflated and
            // looked up only when convertView is null.
            View row = convertView;
        IndexViewHolder holder = null;
        final SearchItem item = getItem(position);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (row == null) {
                row = inflater.inflate(R.layout.indexitem_row, null);

            holder = new IndexViewHolder(this);
            holder.title = (TextView) row.findViewById(R.id.textOfRowWithImage);
            holder.sidebar = row.findViewById(R.id.sidebar);

            row.setTag(holder);
        }else{

            holder = (IndexViewHolder) row.getTag();
        }
        
        // Because rows are recycled, the style is set again for every row, plain or highlighted.
        // If the name matches none of the five, no typeface is set.
        if(fontName.equals("هما")){
        	Typeface face=Typeface.createFromAsset(context.getAssets(),
                    "Far_Homa.ttf"); 
        	if(item.getCategory()==highlightedCategory && highlightEnabled)
        		holder.title.setTypeface(face,Typeface.BOLD);
        	else
        		holder.title.setTypeface(face,Typeface.NORMAL);
        }
        
        else if(fontName.equals("میترا")){
        	Typeface face=Typeface.createFromAsset(context.getAssets(),
                    "Far_Mitra.ttf"); 
        	if(item.getCategory()==highlightedCategory && highlightEnabled)
        		holder.title.setTypeface(face,Typeface.BOLD);
        	else
        		holder.title.setTypeface(face,Typeface.NORMAL);
        }
        
        else if(fontName.equals("کودک")){
        	Typeface face=Typeface.createFromAsset(context.getAssets(),
                    "Far_KoodkBd.ttf");
        	// For this font the highlighted category is shown in ITALIC rather than BOLD.
        	if(item.getCategory()==highlightedCategory && highlightEnabled)
        		holder.title.setTypeface(face,Typeface.ITALIC);
        	else
        		holder.title.setTypeface(face,Typeface.NORMAL);
        }
        
        else if(fontName.equals("لوتوس")){
        	Typeface face=Typeface.createFromAsset(context.getAssets(),
                    "Far_Lotus.ttf");
        	if(item.getCategory()==highlightedCategory && highlightEnabled)
        		holder.title.setTypeface(face,Typeface.BOLD);
        	else
        		holder.title.setTypeface(face,Typeface.NORMAL);
        }
        
        else if(fontName.equals("رویا")){
        	Typeface face=Typeface.createFromAsset(context.getAssets(),
                    "Far_Roya.ttf");  	
        	
        	if(item.getCategory()==highlightedCategory && highlightEnabled)
        		holder.title.setTypeface(face,Typeface.BOLD);
        	else
        		holder.title.setTypeface(face,Typeface.NORMAL);
        }
        
        // Category c picks entry c of a twenty-colour table. A category outside 0 to 19 hits no
        // case, so the sidebar keeps the colour a recycled row last had, or the layout's own
        // colour on a new row.
        if(sidebarColor==0)
        {
        	switch (item.getCategory()) {
        	case 0: holder.sidebar.setBackgroundColor(Color.rgb(145, 65, 136)); break;
        	case 1: holder.sidebar.setBackgroundColor(Color.rgb(155, 89, 182)); break;
        	case 2: holder.sidebar.setBackgroundColor(Color.rgb(190, 144, 212)); break;
        	case 3: holder.sidebar.setBackgroundColor(Color.rgb(214, 69, 65)); break;
        	case 4: holder.sidebar.setBackgroundColor(Color.rgb(226, 106, 106)); break;
        	case 5: holder.sidebar.setBackgroundColor(Color.rgb(224, 130, 131)); break;
        	case 6: holder.sidebar.setBackgroundColor(Color.rgb(211, 84, 0)); break;
        	case 7: holder.sidebar.setBackgroundColor(Color.rgb(242, 120, 75)); break;
        	case 8: holder.sidebar.setBackgroundColor(Color.rgb(243, 156, 18)); break;
        	case 9: holder.sidebar.setBackgroundColor(Color.rgb(27, 163, 156)); break;
        	case 10: holder.sidebar.setBackgroundColor(Color.rgb(46, 204, 113)); break;
        	case 11: holder.sidebar.setBackgroundColor(Color.rgb(134, 226, 213)); break;
        	case 12: holder.sidebar.setBackgroundColor(Color.rgb(52, 73, 94)); break;
        	case 13: holder.sidebar.setBackgroundColor(Color.rgb(37, 116, 169)); break;
        	case 14: holder.sidebar.setBackgroundColor(Color.rgb(197, 239, 247)); break;
        	case 15: holder.sidebar.setBackgroundColor(Color.rgb(149, 165, 166)); break;
        	case 16: holder.sidebar.setBackgroundColor(Color.rgb(171, 183, 183)); break;
        	case 17: holder.sidebar.setBackgroundColor(Color.rgb(218, 223, 225)); break;
        	case 18: holder.sidebar.setBackgroundColor(Color.rgb(238, 238, 238)); break;
        	case 19: holder.sidebar.setBackgroundColor(Color.rgb(236, 240, 240)); break;
        	}
        }
        else
        {
        	holder.sidebar.setBackgroundColor(sidebarColor);
        }
        
        // Set again on every call, and it stays 0 until setTextSize runs.
        holder.title.setTextSize(textSize);
        

        
        if(!highlightText.equals("query")){
        	String replacement = "<b>" + highlightText + "</b>";
        	Log.d("query", highlightText);
        	Log.d("replacement", replacement);
        	// Wraps each exact occurrence in bold tags, then parses the whole string as HTML, so
        	// "a rose, rose" gives "a <b>rose</b>, <b>rose</b>".
        	String titleHtml = item.getText().replace(highlightText, replacement); // append HTML tags for highlighting
	         holder.title.setText(Html.fromHtml(titleHtml));
        }else{
        	holder.title.setText(item.getText());
        }
        	
        
        return row;
    }
}
