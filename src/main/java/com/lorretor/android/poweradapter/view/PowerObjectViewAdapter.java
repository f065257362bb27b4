/*
 * An adapter that shows every object of its list in views of one class. getView and
 * getDropDownView each get a view from PowerAdapterUtils.getView, passing the view class, the
 * parent's context and any view offered for reuse. They then fill that view for the position.
 * Drop-down views pass through setDropDownViewData, which by default fills them the same way as
 * setViewData.
 */
package com.lorretor.android.poweradapter.view;

import android.view.View;
import android.view.ViewGroup;

import com.lorretor.android.poweradapter.PowerAdapterUtils;
import com.lorretor.android.poweradapter.PowerObjectAdapter;
import com.lorretor.android.poweradapter.setter.IPowerViewDataSetter;
import com.lorretor.android.poweradapter.setter.IPowerViewSetter;

import java.util.List;

public abstract class PowerObjectViewAdapter<
		LIST_CLASS extends List<OBJECT_CLASS>, 
		OBJECT_CLASS, 
		VIEW_CLASS extends View>
	extends PowerObjectAdapter<LIST_CLASS, OBJECT_CLASS>
	implements IPowerViewDataSetter<VIEW_CLASS>
{
	
	private Class<VIEW_CLASS> mViewClass;
	
	public PowerObjectViewAdapter( Class<VIEW_CLASS> viewClass )
    {
        this.mViewClass = viewClass;
    }
	
	/**
     * Constructs an PowerObjectViewAdapter
     *
     * @param viewClass		THe class of View to use.
     *
     * @param initObjects	The list of objects to display.
     */
    public PowerObjectViewAdapter( Class<VIEW_CLASS> viewClass, LIST_CLASS initObjects )
    {
    	super( initObjects );
    	this.mViewClass = viewClass;
    }
	
	
    @Override
    public VIEW_CLASS getView( int position, View convertView, ViewGroup parent )
    {
        // Main list and drop-down share this helper and the single view class, so both show the
        // same kind of view.
        VIEW_CLASS view = PowerAdapterUtils.getView( this.mViewClass, parent.getContext(), convertView );
        setViewData(view, position);

        return view;
    }
    
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        VIEW_CLASS view = PowerAdapterUtils.getView( this.mViewClass, parent.getContext(), convertView );
        // Subclasses can override setDropDownViewData to fill drop-down rows differently from the
        // main list.
        setDropDownViewData(view, position);

        return view;

    }

    @SuppressWarnings("unchecked")
	@Override
	public void setViewData(VIEW_CLASS view, int position) {
    	// Only views implementing IPowerViewSetter get their object from getItem(position); any
    	// other view is returned unfilled unless a subclass overrides this.
    	if(view instanceof IPowerViewSetter) {
    		((IPowerViewSetter<OBJECT_CLASS>)view).setObject(getItem(position));
    	}
	}
    
	@SuppressWarnings("unchecked")
	public void setDropDownViewData(View view, int position) {
		setViewData((VIEW_CLASS) view, position);
	}
}
