package com.lorretor.android.poweradapter.cursor;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.lorretor.android.poweradapter.PowerAdapterUtils;
import com.lorretor.android.poweradapter.setter.IPowerCursorViewSetter;

/**
 * A class that implements a PowerCursorViewAdapter using a class params to specify the View class to map to
 * the data.
 *
 * @param <VIEW_CLASS>
 */
public class PowerCursorAdapter<VIEW_CLASS extends View> extends CursorAdapter {
    /**
     * Class of the row view. Every row is created from it, and bindView casts recycled views back
     * to it.
     */
    private Class<VIEW_CLASS> mViewClass;

    public PowerCursorAdapter(Class<VIEW_CLASS> viewClass, Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);

        mViewClass = viewClass;
    }

    public PowerCursorAdapter(Class<VIEW_CLASS> viewClass, Context context, Cursor c, int flags) {
        super(context, c, flags);

        mViewClass = viewClass;
    }

    /* (non-Javadoc)
     * @see android.support.v4.widget.CursorAdapter#newView(android.content.Context, android.database.Cursor, android.view.ViewGroup)
     */
    @Override
    public VIEW_CLASS newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        VIEW_CLASS view = instantiateView(context, cursor);
        setViewData(view, cursor);

        return view;
    }

    /* (non-Javadoc)
     * @see android.support.v4.widget.CursorAdapter#bindView(android.view.View, android.content.Context, android.database.Cursor)
     */
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Unchecked cast. Recycled views were made by newView, so they are instances of the
        // configured view class.
        setViewData((VIEW_CLASS) view, cursor);
    }

    /**
     * Sets the data for the view
     *
     * @param view
     * @param cursor
     */
    protected void setViewData(VIEW_CLASS view, Cursor cursor) {
        // Views that do not implement IPowerCursorViewSetter are returned without any data bound.
        if (view instanceof IPowerCursorViewSetter) {
            ((IPowerCursorViewSetter) view).setCursor(cursor);
        }
    }

    /**
     * Instantiates a new view to display the object
     *
     * @param context
     * @param cursor
     * @return
     */
    protected VIEW_CLASS instantiateView(Context context, Cursor cursor) {
        // Null is passed as the view to reuse, so no existing view is offered here.
        return PowerAdapterUtils.getView(mViewClass, context, null);
    }


}
