/*
 * Shows a date as separate month, day and year texts. The date starts as the current time and is
 * replaced through setDate. Taps are handled by an OfferPagerClickListener.
 */
package com.talsavia.android.talsavia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.talsavia.android.talsavia.generated.ViewRolodex;
import com.talsavia.android.talsavia.listeners.OfferPagerClickListener;

import org.joda.time.DateTime;

public class RolodexView extends LinearLayout {

    private DateTime mDate;
    private ViewRolodex viewGen;

    public RolodexView(Context context){
        super(context);
        setUpUI(context);
    }

    public RolodexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpUI(context);
    }

    public RolodexView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setUpUI(context);
    }

    private void setUpUI(Context context){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        viewGen = new ViewRolodex( inflater, this );
        addView(viewGen.view);
        this.setOnClickListener(new OfferPagerClickListener());
        // mDate is set before the private setDate runs, so the display never reads a null date;
        // the default is now in the default time zone.
        mDate = new DateTime();
        setDate();
    }

    public void setDate(DateTime date){
        // A null date is ignored and the previous date stays shown.
        if (date != null) {
            mDate = date;
            setDate();
        }
    }

    private void setDate(){

        // "MMMM" gives the full month name in the default locale; the day has no leading zero, so
        // the 5th shows as "5", not "05".
        String month = mDate.toString("MMMM");
        String day = String.valueOf(mDate.getDayOfMonth());
        String year = String.valueOf(mDate.getYear());

        viewGen.month.setText(month);
        viewGen.day.setText(day);
        viewGen.year.setText(year);
    }

    /**
     * Joda DateTime is immutable, so the returned object cannot change the shown date; use
     * setDate(DateTime) to change it.
     */
    public DateTime getDate(){
        return mDate;
    }
}
