/*
 * Shows one offer category as a name and a picture. The constructors inflate the generated layout
 * and attach an OfferPagerClickListener. setData stores the category object as the view's tag and
 * shows its unescaped name. When the name is one of thirteen known categories, it also decodes the
 * matching drawable at reduced size into the image. nullImage clears the picture.
 */
package com.talsavia.android.talsavia.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.generated.ViewOfferCategory;
import com.talsavia.android.talsavia.listeners.OfferPagerClickListener;
import com.talsavia.android.talsavia.model.OfferCategoryObject;

public class CategoryView extends LinearLayout {

    private ViewOfferCategory viewGen;

    public CategoryView(Context context){
        super(context);
        setUpUI(context);
    }

    public CategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpUI(context);
    }

    public CategoryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setUpUI(context);
    }

    private void setUpUI(Context context){

        LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        viewGen = new ViewOfferCategory( inflater, this );
        addView(viewGen.view);
        this.setOnClickListener(new OfferPagerClickListener());
    }

    public void setData(OfferCategoryObject categoryObject){

        // The tag is set first, so the view carries the object even when its name has no picture
        // and it can be read back from the view later.
        this.setTag(categoryObject);
        // Feed names arrive HTML-escaped. Unescaping "&amp;" is what lets "Food &amp; Wine" match
        // "Food & Wine" below. The comparisons are exact and case-sensitive.
        String category = categoryObject.getCategoryName().replace("&amp;", "&");
        viewGen.category.setText(category);

        // -1 means no name matched; in that case the image keeps whatever bitmap it already shows,
        // so call nullImage first to clear it.
        int resource = -1;

        if ("Green".equals(category)){
            resource = R.drawable.green;
        } else if ("Internet Only".equals(category)){
            resource = R.drawable.internet_only;
        } else if ("Culture".equals(category)){
            resource = R.drawable.culture;
        } else if ("Food & Wine".equals(category)){
            resource = R.drawable.food_and_wine;
        }else if ("Discovery".equals(category)){
            resource = R.drawable.discovery;
        }else if ("Signature Packages".equals(category)){
            resource = R.drawable.signature;
        }else if ("Family".equals(category)){
            resource = R.drawable.family;
        }else if ("Golf".equals(category)){
            resource = R.drawable.golf;
        }else if ("Spa".equals(category)){
            resource = R.drawable.spa;
        }else if ("Celebration".equals(category)){
            resource = R.drawable.celebration;
        }else if ("Special Events".equals(category)){
            resource = R.drawable.special_events;
        }else if ("Ski".equals(category)){
            resource = R.drawable.ski;
        }else if ("Featured Offers".equals(category)){
            resource = R.drawable.featured;
        }

        if (resource != -1){

            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 2 decodes at half width and half height, a quarter of the pixels:
            // an 800x600 drawable becomes 400x300.
            options.inSampleSize = 2;
            // A new bitmap is decoded on the calling thread on every setData call with a known
            // name.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                    resource, options);

            viewGen.image.setImageBitmap(bitmap);
        }
    }

    public void nullImage(){
        // Removes the drawable, so the image view no longer holds the decoded bitmap.
        viewGen.image.setImageDrawable(null);
    }
}
