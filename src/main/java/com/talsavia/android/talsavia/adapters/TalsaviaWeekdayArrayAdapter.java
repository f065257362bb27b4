/*
 * Shows the names from the days_of_week string array as centered, bold, 16sp text cells on the
 * weekday background color.
 */
package com.talsavia.android.talsavia.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.app.TalsaviaApplication;
import com.lorretor.android.poweradapter.PowerObjectAdapter;

import java.util.Arrays;
import java.util.List;

public class TalsaviaWeekdayArrayAdapter extends PowerObjectAdapter<List<String>, String>
{  
	public TalsaviaWeekdayArrayAdapter() 
	{
	    Resources resources = TalsaviaApplication.getApplication().getResources();
	    String[] items = resources.getStringArray(R.array.days_of_week);
	    
		// Arrays.asList gives a fixed-size list backed by the array, so adding or removing entries
		// through it would throw.
		List<String> list = Arrays.asList(items);
		
		setObjects(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		Context context = parent.getContext();
		TextView titleView;
		
		if(convertView != null)
		{
			titleView = (TextView) convertView;
		}
		else
		{
			LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflating with the parent and false applies the parent's layout parameters without
			// attaching the view; the framework's simple_list_item_1 root is a TextView, which the
			// cast relies on.
			titleView = (TextView) layoutInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
			// Styling is applied only to newly created views; recycled views already carry it, so
			// only the text changes on reuse.
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			titleView.setTextColor(context.getResources().getColor(R.color.text_color));
			titleView.setBackgroundColor(context.getResources().getColor(R.color.weekday_background));
			titleView.setTypeface(Typeface.DEFAULT_BOLD);
			titleView.setGravity(Gravity.CENTER);
		}
		
		titleView.setText(getItem(position));
		
		return titleView;
	}
}
