/*
 * Header in a relative layout that inflates its generated layout and shows a title set through
 * setTitle.
 */
package com.talsavia.android.talsavia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.talsavia.android.talsavia.generated.ViewSpinnerHeader;

public class SpinnerHeaderView extends RelativeLayout {

    private ViewSpinnerHeader viewGen;

    public SpinnerHeaderView(Context context){
        super(context);
        setUpUI(context);
    }

    public SpinnerHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpUI(context);
    }

    public SpinnerHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setUpUI(context);
    }

    private void setUpUI(Context context){

        LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        viewGen = new ViewSpinnerHeader( inflater, this );
        addView(viewGen.view);
    }

    /**
     * Changes only the title text and leaves the rest of the inflated layout unchanged.
     */
    public void setTitle(String title){
        viewGen.title.setText(title);
    }

}
