/*
 * Text cell in a frame that inflates its generated layout and applies a custom font from the app's
 * assets. In layout-editor preview, the constructors that take attributes skip setup, so viewGen
 * stays null; setText and getText then work only on views built at run time.
 */
package com.talsavia.android.talsavia.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.talsavia.android.talsavia.generated.ViewListCell;

public class ListCellView extends FrameLayout {

    private ViewListCell viewGen;
    private Context mContext;

    public ListCellView(Context context){
        super(context);
        // mContext must be set before setUpUI, which reads the font asset through it.
        mContext = context;
        setUpUI(context);
    }

    public ListCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        if (this.isInEditMode() == false){
            setUpUI(context);
        }

    }

    public ListCellView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        if (this.isInEditMode() == false){
            setUpUI(context);
        }
    }

    private void setUpUI(Context context){

        LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        viewGen = new ViewListCell(inflater, this);
        // The font is loaded from assets on each construction; if the file path does not exist in
        // assets, createFromAsset throws a RuntimeException.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(),"fonts/ITCFranklinGothicStd Book.otf");
        viewGen.text.setTypeface(typeface);
        addView(viewGen.view);
    }

    public void setText(CharSequence text){
        viewGen.text.setText(text);
    }

    public CharSequence getText(){
        return viewGen.text.getText();
    }
}
