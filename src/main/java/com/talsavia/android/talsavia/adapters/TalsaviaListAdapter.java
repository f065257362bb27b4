/*
 * Base list adapter for ListCellView rows whose text comes from getTitle and getSubtitle, both
 * read as HTML, and whose tag comes from getTag. Subclasses override these hooks, and setViewData
 * combines them into one cell. It also builds ListHeaderView headers with optional title colors.
 */
package com.talsavia.android.talsavia.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.views.ListCellView;
import com.talsavia.android.talsavia.views.ListHeaderView;
import com.lorretor.android.poweradapter.view.PowerObjectViewAdapter;

import java.util.List;

public class TalsaviaListAdapter<LIST_CLASS extends List<OBJECT_CLASS>, OBJECT_CLASS> extends 
    PowerObjectViewAdapter<LIST_CLASS, OBJECT_CLASS, ListCellView>
{
    /**
     * Checked only by getBackground, when deciding how to treat the first row.
     */
    protected boolean mHasHeader = false;
    
	public TalsaviaListAdapter(Class<ListCellView> objectViewCreator)
	{
		super(objectViewCreator);
	}

	public TalsaviaListAdapter(Class<ListCellView> objectViewCreator, LIST_CLASS objects)
	{
		super(objectViewCreator, objects);
	}

	@Override
	public void setViewData(ListCellView view, int position)
	{
		view.setBackgroundResource(getBackground(position));
        
		// Sets the title alone first; the branch below then replaces it with either a combined
		// title and subtitle or the title again.
		view.setText(Html.fromHtml(getTitle(position)));
		
        // A subtitle counts as present only if it still has characters after HTML parsing, so
        // markup with no text, such as "<br>", is treated as empty.
        if(Html.fromHtml(getSubtitle(position)).length() > 0)
        {
            SpannableStringBuilder spanstr = 
                new SpannableStringBuilder(Html.fromHtml(getTitle(position)));
            
            // Only the title part is bold: the span covers the builder's length before the newline
            // and subtitle are appended. With EXCLUSIVE_EXCLUSIVE flags, the appended text does
            // not inherit the bold.
            spanstr.setSpan(new StyleSpan(Typeface.BOLD), 0, spanstr.length(), 
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            
            spanstr.append("\n");
            
            spanstr.append(Html.fromHtml(getSubtitle(position)));
            	
            view.setText(spanstr);
        }
        else
        {
        	view.setText(Html.fromHtml(getTitle(position)));
        }
        
		view.setTag(getTag(position));
	}

	/**
	 * The setData methods in the subclasses here take other parameter types and so overload rather
	 * than override this one. A call made with an element argument, typed against this class,
	 * therefore lands here.
	 */
	public void setData(OBJECT_CLASS data)
	{
		//Does nothing by default
	}
	
	public void hasHeader(boolean hasHeader)
	{
	    mHasHeader = hasHeader;
	}
	
	protected String getTitle(int position)
	{
		return "";
	}
	
	protected String getSubtitle(int position)
	{
	    return "";
	}
	
	protected Object getTag(int position)
	{
		return null;
	}
	
	/**
	 * Each branch picks list_menu_item_background, so the result is that color whenever mObjects
	 * is set, and 0 otherwise. Passing 0 to setBackgroundResource removes the background.
	 */
	private int getBackground(int position)
	{
		int background = 0;
		
		if(mObjects != null)
		{
			
			if (!mHasHeader && position == 0 && mObjects.size() < 2)
			{
			    background = R.color.list_menu_item_background;
			}
			
			else if (!mHasHeader && position == 0)
			{
				background = R.color.list_menu_item_background;
			}
			
			else if (position == mObjects.size() - 1)
			{
				background = R.color.list_menu_item_background;
			}
			
			else 
			{
				background = R.color.list_menu_item_background;	
			}
		}
		
		return background;
	}
	
	public ListHeaderView getHeader(Context context, String title, String subtext)
	{
		ListHeaderView header = new ListHeaderView(context);
		header.setText(title, subtext);
		
		return header;
	}
	
	/**
	 * Either color may be null, in which case the header keeps the default from the three-argument
	 * overload.
	 */
	public ListHeaderView getHeader(Context context, String title, String subtext, Integer titleColor, Integer titleBackgroundColor)
	{
		ListHeaderView header = getHeader(context, title, subtext);
		
		if(titleColor != null)
		{
			header.setTextColor(titleColor);
		}
		
		if(titleBackgroundColor != null)
		{
			header.setBackground(titleBackgroundColor);
		}
				
		return header;
	}
}
