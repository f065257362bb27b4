/*
 * Restyles each Caldroid calendar cell: white, bold, 16sp text on a background chosen by the
 * date's state, with the day number as its label.
 */
package com.talsavia.android.talsavia.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import com.talsavia.android.talsavia.R;
import com.roomorama.caldroid.CaldroidGridAdapter;
import com.roomorama.caldroid.CellView;

import hirondelle.date4j.DateTime;

import java.util.Map;

public class TalsaviaCaldroidGridAdapter extends CaldroidGridAdapter
{
	public TalsaviaCaldroidGridAdapter(Context context, int month, int year,
			Map<String, Object> caldroidData,
			Map<String, Object> extraData) 
	{
		super(context, month, year, caldroidData, extraData);		
	}
	
    @Override
    protected void customizeTextView(int position, CellView cellView)
    {       
    	// These defaults are set on every bind, so a recycled cell does not keep the colors from
    	// its previous date.
    	cellView.setTextColor(resources.getColor(R.color.white));
    	cellView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    	cellView.setTypeface(Typeface.DEFAULT_BOLD);
    	
        // Get the date for this cell
        DateTime dateTime = this.datetimeList.get(position);
        boolean shouldResetDisabledView = false;
        boolean shouldResetSelectedView = false;
        // Customize for disabled dates and date outside min/max dates
        if ((minDateTime != null && dateTime.lt(minDateTime))
                || (maxDateTime != null && dateTime.gt(maxDateTime))
                || (disableDates != null && disableDatesMap
                        .containsKey(dateTime))) {

            // Disabled dates use a drawable, while the other states below use plain color
            // resources.
            cellView.setBackgroundResource(R.drawable.cell_calendar_next_previous_month);
        } else {
            shouldResetDisabledView = true;
        }

        // Customize for selected dates
        if (selectedDates != null && selectedDatesMap.containsKey(dateTime)) {
            // Selection takes priority: a date that is both disabled and selected ends up with the
            // selected color, since this background is set afterwards.
            shouldResetDisabledView = false;
            cellView.setBackgroundResource(R.color.cell_calendar_selected);

        } else {
            shouldResetSelectedView = true;
        }

        // Only dates that are neither disabled nor selected reach this branch. Today takes
        // precedence over the outside-month shading, so today is marked even when it falls in a
        // neighboring month's cells.
        if (shouldResetDisabledView && shouldResetSelectedView) {
        	cellView.setTextColor(resources.getColor(R.color.white));
        	
            // Customize for today
            if (dateTime.equals(getToday())) {
            	cellView.setBackgroundResource(R.color.cell_calendar);
            	cellView.setTextColor(resources.getColor(R.color.cell_calendar_text_today));
            } else if (dateTime.getMonth() != month) {
            	cellView.setBackgroundResource(R.color.cell_calendar_next_previous_month);
            } else {
            	cellView.setBackgroundResource(R.color.cell_calendar);
            }
        }
        
        cellView.setText("" + dateTime.getDay());
        
        // Runs last, so any per-date resources it applies come after all the styling above.
        setCustomResources(dateTime, cellView, cellView);
    }
    
    
}
