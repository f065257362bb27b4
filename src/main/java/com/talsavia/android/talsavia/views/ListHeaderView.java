/*
 * Header with a title and an optional detail line beneath it; the color setters affect the title
 * only.
 */
package com.talsavia.android.talsavia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.talsavia.android.talsavia.generated.ViewListHeader;
import com.lorretor.android.util.StringUtils;

public class ListHeaderView extends LinearLayout {

    private ViewListHeader viewGen;

    public ListHeaderView(Context context){
        super(context);
        setUpUI(context);

    }

    public ListHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpUI(context);
    }

    public ListHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setUpUI(context);
    }

    private void setUpUI(Context context){

        LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        viewGen = new ViewListHeader( inflater, this );
        addView(viewGen.view);

    }

    /**
     * Visibility is set on every call, so a header that showed detail text earlier hides it when
     * the next call passes none.
     */
    public void setText(String title, String detailText){
        viewGen.title.setText(title);
        int visibility = View.GONE;
        // Detail text is shown only when StringUtils.stringNotNullOrEmpty accepts it; otherwise
        // the subtext is GONE and takes no space.
        if (StringUtils.stringNotNullOrEmpty(detailText)){
            viewGen.subtext.setText(detailText);
            visibility = View.VISIBLE;
        }
        viewGen.subtext.setVisibility(visibility);
    }

    /**
     * This overload takes an Integer, so it does not replace View.setBackground(Drawable); it
     * colors only the title, and a null color throws NullPointerException on unboxing.
     */
    public void setBackground(Integer color){

        viewGen.title.setBackgroundColor(color);
    }

    /**
     * Only the title color changes; the subtext keeps its own color.
     */
    public void setTextColor(Integer color){
        viewGen.title.setTextColor(color);
    }



}
