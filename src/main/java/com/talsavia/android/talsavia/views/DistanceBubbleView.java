/*
 * Shows a distance option as a description, with any bracketed part moved to a second line, and an
 * icon chosen from the option's numeric value.
 */
package com.talsavia.android.talsavia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.generated.ViewDistanceBubble;
import com.talsavia.android.talsavia.model.LDOptionObject;

public class DistanceBubbleView extends LinearLayout {

    private ViewDistanceBubble viewGen;

    public DistanceBubbleView(Context context){
        super(context);
        setUpUI(context);
    }

    public DistanceBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpUI(context);
    }

    public DistanceBubbleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setUpUI(context);
    }

    private void setUpUI(Context context){

        LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        viewGen = new ViewDistanceBubble( inflater, this );
        addView(viewGen.view);
    }

    /**
     * A null object leaves the text and icon as they were.
     */
    public void setData(LDOptionObject object){
        if (object != null) {
            String description = object.getDescription();
            // Only a space followed by an opening bracket is replaced: "Near (2 km)" becomes
            // "Near" and "(2 km)" on two lines.
            description = description.replace(" (", "\n(");
            viewGen.description.setText(description);
            // The value must be a decimal integer string; anything else, or null, makes parseInt
            // throw NumberFormatException.
            int value = Integer.parseInt(object.getValue());
            int resId = getIcon(value);
            // 0 means the value has no icon, so the previously set icon stays.
            if (resId != 0){
                viewGen.icon.setImageResource(resId);
            }
        }
    }

    private int getIcon(int value){

        // Only 2, 5, 10, 15 and 25 have icons, with 5 and 15 sharing icon_short_trip; every other
        // value falls through and returns 0.
        switch (value){

            case 2:
                return R.drawable.icon_short_walk;
            case 5:
                return R.drawable.icon_short_trip;
            case 10:
                return R.drawable.icon_long_drive;
            case 15:
                return R.drawable.icon_short_trip;
            case 25:
                return R.drawable.icon_day_trip;
        }

        return 0;
    }
}
