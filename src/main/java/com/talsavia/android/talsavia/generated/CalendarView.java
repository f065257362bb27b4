/*
 * Holds a calendar view's root and its parts: a title row with left and right arrow buttons around
 * a month-year label, a weekday grid and an InfiniteViewPager for months. One constructor inflates
 * the layout without attaching it; the other binds to an existing view, and both look up the same
 * ids.
 */
package com.talsavia.android.talsavia.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.antonyt.infiniteviewpager.InfiniteViewPager;
import com.talsavia.android.talsavia.R;

public class CalendarView {
	public final View view;
	public final RelativeLayout calendar_title_view;
	public final Button calendar_left_arrow;
	public final TextView calendar_month_year_textview;
	public final Button calendar_right_arrow;
	public final GridView weekday_gridview;
	/**
	 * Typed as the library pager class, so the layout element must be that class or a subclass, or
	 * the assignment fails at run time.
	 */
	public final InfiniteViewPager months_infinite_pager;
	
	public CalendarView(LayoutInflater inflater, ViewGroup container) {
		view = inflater.inflate(R.layout.calendar_view, container, false);
		calendar_title_view = view.findViewById(R.id.calendar_title_view);
		calendar_left_arrow = view.findViewById(R.id.calendar_left_arrow);
		calendar_month_year_textview = view.findViewById(R.id.calendar_month_year_textview);
		calendar_right_arrow = view.findViewById(R.id.calendar_right_arrow);
		weekday_gridview = view.findViewById(R.id.weekday_gridview);
		months_infinite_pager = view.findViewById(R.id.months_infinite_pager);
	}
	/**
	 * Must look up the same ids as the inflating constructor above.
	 */
	public CalendarView(View view) {
		this.view = view;
		calendar_title_view = view.findViewById(R.id.calendar_title_view);
		calendar_left_arrow = view.findViewById(R.id.calendar_left_arrow);
		calendar_month_year_textview = view.findViewById(R.id.calendar_month_year_textview);
		calendar_right_arrow = view.findViewById(R.id.calendar_right_arrow);
		weekday_gridview = view.findViewById(R.id.weekday_gridview);
		months_infinite_pager = view.findViewById(R.id.months_infinite_pager);
	}
}
