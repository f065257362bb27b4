/*
 * Menu entry that shows its label as the title and picks an icon and a background drawable for it.
 * setData passes the same label to two lookups. Each lookup compares the label, ignoring case,
 * against the same nine localized menu strings in the same order. A label that matches none of
 * them gets 0 from both lookups and keeps whatever icon and background it already had.
 */
package com.talsavia.android.talsavia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.generated.ViewMenuItem;

public class MenuItemView extends LinearLayout {

    private ViewMenuItem viewGen;

    public MenuItemView(Context context){
        super(context);
        setUpUI(context);
    }

    public MenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpUI(context);
    }

    public MenuItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setUpUI(context);
    }

    private void setUpUI(Context context){

        LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        viewGen = new ViewMenuItem( inflater, this );
        addView(viewGen.view);
    }

    /**
     * The label is matched against resources of the current locale, so it must be the localized
     * menu text, such as the value of R.string.settings in any letter case.
     */
    public void setData(String itemCode){
        viewGen.title.setText(itemCode);
        int drawable = getIcon(itemCode);
        // 0 is the no-match result, so the icon is only replaced on a match.
        if (drawable != 0){
            viewGen.icon.setImageResource(drawable);
        }
        drawable = getBackground(itemCode);
        if (drawable != 0){
            // The background is set on the inflated child view, not on this container.
            viewGen.view.setBackgroundResource(drawable);
        }
    }

    /**
     * Comparisons run top to bottom and the first match wins; a new entry must be added here and
     * in getBackground with the same string, or the item gets an icon without a background.
     */
    private int getIcon(String itemCode){

        int drawable = 0;

        Context ctx = getContext();

        // equalsIgnoreCase returns false for null, so a null label matches nothing and returns 0.
        if (ctx.getString(R.string.find_hotel).equalsIgnoreCase(itemCode)){

            drawable = R.drawable.find_a_hotel_icons;
        } else if (ctx.getString(R.string.at_hotel).equalsIgnoreCase(itemCode)){

            drawable = R.drawable.at_the_hotel_icons;
        }else if (ctx.getString(R.string.menu_profile).equalsIgnoreCase(itemCode)){

            drawable = R.drawable.profile_icons;
        }else if (ctx.getString(R.string.menu_reservations).equalsIgnoreCase(itemCode)){

            drawable = R.drawable.reservations_icons;
        }else if (ctx.getString(R.string.offers).equalsIgnoreCase(itemCode)){

            drawable = R.drawable.offers_icons;
        }else if (ctx.getString(R.string.loyalty).equalsIgnoreCase(itemCode)){

            drawable = R.drawable.loyalty_icons;
        }else if (ctx.getString(R.string.interests).equalsIgnoreCase(itemCode)){

            drawable = R.drawable.interests_icons;
        }else if (ctx.getString(R.string.availability).equalsIgnoreCase(itemCode)){

            drawable = R.drawable.availability_icons;
        }else if (ctx.getString(R.string.settings).equalsIgnoreCase(itemCode)){

            drawable = R.drawable.settings_icons;
        }

        return drawable;
    }

    /**
     * Mirrors getIcon branch for branch, returning the background drawable for each of the same
     * strings.
     */
    private int getBackground(String itemCode){

        int drawable = 0;

        Context ctx = getContext();

        if (ctx.getString(R.string.find_hotel).equalsIgnoreCase(itemCode)){

            drawable = R.drawable.menu_button_pressed_findhotel;
        } else if (ctx.getString(R.string.at_hotel).equalsIgnoreCase(itemCode)){

            drawable = R.drawable.menu_button_pressed_atthehotel;
        }else if (ctx.getString(R.string.menu_profile).equalsIgnoreCase(itemCode)){

            drawable = R.drawable.menu_button_pressed_profile;
        }else if (ctx.getString(R.string.menu_reservations).equalsIgnoreCase(itemCode)){

            drawable = R.drawable.menu_button_pressed_reservations;
        }else if (ctx.getString(R.string.offers).equalsIgnoreCase(itemCode)){

            drawable = R.drawable.menu_button_pressed_offers;
        }else if (ctx.getString(R.string.loyalty).equalsIgnoreCase(itemCode)){

            drawable = R.drawable.menu_button_pressed_loyalty;
        }else if (ctx.getString(R.string.interests).equalsIgnoreCase(itemCode)){

            drawable = R.drawable.menu_button_pressed_interests;
        }else if (ctx.getString(R.string.availability).equalsIgnoreCase(itemCode)){

            drawable = R.drawable.menu_button_pressed_availability;
        }else if (ctx.getString(R.string.settings).equalsIgnoreCase(itemCode)){

            drawable = R.drawable.menu_button_pressed_settings;
        }

        return drawable;
    }
}
