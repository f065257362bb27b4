/*
 * Pager adapter with CategoryView as its page class. It also forces every page to be rebuilt when
 * the data changes and frees each page's picture when the pager destroys that page.
 */
package com.talsavia.android.talsavia.adapters;

import android.view.ViewGroup;

import com.talsavia.android.talsavia.model.OfferCategoryObject;
import com.talsavia.android.talsavia.views.CategoryView;
import com.lorretor.android.poweradapter.pager.PowerPagerAdapter;

import java.util.ArrayList;

/**
 * One CategoryView page per offer category.
 */
public class OfferPagerAdapter extends PowerPagerAdapter<ArrayList<OfferCategoryObject>, OfferCategoryObject, CategoryView> {

    public OfferPagerAdapter() {
        super(CategoryView.class);
    }

    public void setData(ArrayList<OfferCategoryObject> data)
    {
        mObjects = data;
        notifyDataSetChanged();
    }

    @Override
    protected void setViewData(CategoryView view, int position) {
        view.setData(getItem(position));
    }

    /**
     * New categories rebuild every page, so no page keeps a replaced category.
     */
    @Override
    public int getItemPosition(Object object) {
        // ViewPager treats POSITION_NONE as removed, so notifyDataSetChanged destroys and
        // recreates every page instead of keeping stale ones.
        return POSITION_NONE;
    }

    /**
     * A page leaving the pager drops its decoded picture.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        ((CategoryView) view).nullImage();
        super.destroyItem(container, position, view);
    }
}
