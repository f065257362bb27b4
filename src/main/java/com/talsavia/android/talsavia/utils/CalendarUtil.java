/*
 * Shows a single shared date-picker dialog and hands the picked day to a listener as a Joda
 * DateTime. The first showCalendar call builds the CalendarDialog with weeks starting on Monday
 * and without a fixed six-week grid, and attaches the one static CaldroidListener. Later calls
 * reuse the same fragment and only update the listener and the date passed in. onSelectDate uses
 * both static fields, so showCalendar must have run with a non-null listener before a date can be
 * picked.
 */
package com.talsavia.android.talsavia.utils;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.adapters.TalsaviaCaldroidGridAdapter;
import com.talsavia.android.talsavia.adapters.TalsaviaWeekdayArrayAdapter;
import com.talsavia.android.talsavia.fragments.CalendarFragment;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidGridAdapter;
import com.roomorama.caldroid.CaldroidListener;

import java.util.Date;

import org.joda.time.DateTime;

public class CalendarUtil {

    /**
     * Created on the first showCalendar call and kept for every later call; nothing shown here
     * clears it.
     */
    private  static CalendarFragment mCaldroid;
    /**
     * Replaced only by a non-null argument, so a null listener keeps the previous caller's
     * listener.
     */
    private static CalendarListener mListener;

    private static CaldroidListener mCaldroidListener = new CaldroidListener() {

        @Override
        public void onSelectDate(Date date, View view) {
            // Dismisses the dialog first, then narrows the selection to just the picked day and
            // clears firstOpen before notifying the listener.
            mCaldroid.dismiss();
            mCaldroid.clearSelectedDates();
            mCaldroid.setSelectedDates(date, date);
            mCaldroid.firstOpen = false;
            DateTime time = new DateTime(date);
            mListener.dateSelected(time);
        }

        @Override
        public void onCaldroidViewCreated() {
            // OVERRIDE LOOK AND FEEL
            mCaldroid.getWeekdayGridView().setAdapter(new TalsaviaWeekdayArrayAdapter());
            // The left arrow uses the flipped variant of the right arrow's icon.
            mCaldroid.getLeftArrowButton().setBackgroundResource(R.drawable.icn_calendar_arrow_flipped);
            mCaldroid.getRightArrowButton().setBackgroundResource(R.drawable.icn_calendar_arrow);
        }

    };

    public static void showCalendar(FragmentManager fm, CalendarListener listener, DateTime currentDate) {

        if (listener != null) {
            mListener = listener;
        }

        if (mCaldroid == null) {
            mCaldroid = new CalendarDialog();

            // Setup arguments
            Bundle args = new Bundle();
            args.putInt(CalendarFragment.START_DAY_OF_WEEK, CaldroidFragment.MONDAY);
            args.putBoolean(CalendarFragment.SIX_WEEKS_IN_CALENDAR, false);

            mCaldroid.setArguments(args);

            // The initial selection is today; selectedDateTime, set below on every call, carries
            // the caller's date.
            Date selectedDate = new Date();
            mCaldroid.setSelectedDates(selectedDate, selectedDate);

            mCaldroid.setCaldroidListener(mCaldroidListener);
        }

        // Set on each call, including the first, before the dialog is shown.
        mCaldroid.selectedDateTime = currentDate;
        mCaldroid.show(fm, "CalendarDialog");

    }

    /**
     * The calendar with the app's background and grid adapter. A public static class, as the
     * fragment manager accepts no anonymous fragments.
     */
    public static class CalendarDialog extends CalendarFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            View v = super.onCreateView(inflater, container, savedInstanceState);
            // The app background is applied to the view that the base fragment builds.
            v.setBackgroundResource(R.drawable.bg_calendar);

            return v;
        }

        @Override
        public CaldroidGridAdapter getNewDatesGridAdapter(int month, int year) {
            // Called for each month page and passes the fragment's caldroid data and extraData to
            // the app's grid adapter.
            return new TalsaviaCaldroidGridAdapter(getActivity(), month, year,
                    getCaldroidData(), extraData);
        }
    }

    public interface CalendarListener {
        void dateSelected(DateTime selectedDate);
    }
}
