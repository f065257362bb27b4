/*
 * Adjusts a Caldroid calendar in two ways. The month title is upper-cased after each refresh. When
 * arguments exist, the calendar preselects selectedDateTime and opens on its month, so callers
 * must set that field before the arguments are read.
 */
package com.talsavia.android.talsavia.fragments;

import android.os.Bundle;
import android.widget.TextView;

import com.roomorama.caldroid.CaldroidFragment;

import org.joda.time.DateTime;

public class CalendarFragment extends CaldroidFragment {

	public DateTime selectedDateTime;
	public boolean firstOpen = true;

	@Override
	protected void refreshMonthTitleTextView() {
		super.refreshMonthTitleTextView();

		// The parent has already written the localised title, so this only upper-cases the text it
		// set.
		final TextView monthTextView = getMonthTitleTextView();
		String currentText = monthTextView.getText().toString();
		monthTextView.setText(currentText.toUpperCase());
	}

	@Override
	protected void retrieveInitialArgs() {

		super.retrieveInitialArgs();

		Bundle bundle = getArguments();
		// Both checks are needed: with no arguments or no preset date, the year and month from the
		// parent stay in effect.
		if (bundle != null && selectedDateTime != null) {
			this.setSelectedDates(selectedDateTime.toDate(), selectedDateTime.toDate());
			year = selectedDateTime.getYear();
			// Joda months run 1 to 12, as Caldroid's do.
			month = selectedDateTime.getMonthOfYear();
		}
	}

}
