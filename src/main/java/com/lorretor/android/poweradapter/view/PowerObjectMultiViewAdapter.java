/*
 * An adapter that can show several view types, one per class in mViewClasses, with each type's
 * index equal to its place in that array. getView asks getItemViewType for the position's type.
 * When no view is offered for reuse, it builds a new one from that type's class through its
 * Context constructor. The view is cast to that class and handed to the subclass's setViewData
 * with its position and type. getViewTypeCount reports how many classes are held.
 */
package com.lorretor.android.poweradapter.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lorretor.android.poweradapter.PowerObjectAdapter;

import java.lang.reflect.Array;
import java.util.List;

public abstract class PowerObjectMultiViewAdapter<LIST_CLASS extends List<OBJECT_CLASS>, OBJECT_CLASS>
		extends PowerObjectAdapter<LIST_CLASS, OBJECT_CLASS>
{

	private Class<? extends View>[] mViewClasses;
	
	

	public PowerObjectMultiViewAdapter( LIST_CLASS objects, Class<? extends View> ... viewClasses )
    {
    	super( objects );
    	this.setClasses(viewClasses);
    }
	
	@SuppressWarnings("unchecked")
	public PowerObjectMultiViewAdapter( Class<? extends View> viewClass, Class<? extends View> ... viewClasses )
    {
		// viewClass is type 0, the others follow.
		Class<? extends View>[] classes = (Class<? extends View>[])Array.newInstance( Class.class, viewClasses.length + 1 );
		classes[0] = viewClass;
		// With viewClass A and viewClasses (B, C) the array becomes [A, B, C], so A is type 0, C
		// is type 2 and getViewTypeCount returns 3.
		System.arraycopy(viewClasses, 0, classes, 1, viewClasses.length);
		this.setClasses(classes);
    }
	
	@SuppressWarnings("unchecked")
	protected void setClasses(Class<? extends View>[] viewClasses) {
		// Copies into a new array, so later writes to the caller's array do not change the
		// registered view types.
		this.mViewClasses = (Class<? extends View>[])Array.newInstance( Class.class, viewClasses.length );
		for(int i = 0; i < this.mViewClasses.length; i++) {
			this.mViewClasses[i] = viewClasses[i];
		}
	}
	
	@Override
	public int getViewTypeCount()
	{
		return this.mViewClasses.length;
	}
	
    @SuppressWarnings("unchecked")
	@Override
    public View getView( int position, View convertView, ViewGroup parent )
    {
    	// The type indexes mViewClasses, so getItemViewType must return a value from 0 to
    	// getViewTypeCount() - 1.
    	int type = this.getItemViewType(position); 
        if (null == convertView) {
            try {
                // A failed construction, including the RuntimeException that constructViewClass
                // wraps it in, is caught here and makes getView return null.
                convertView = constructViewClass(mViewClasses[type], parent.getContext(), type );
            } catch (Throwable t) {
                // the view could not be created
                return null;
            }
        }
        // A recycled convertView must be an instance of the class for this position's type, or the
        // cast throws ClassCastException.
        this.setViewData( mViewClasses[type].cast( convertView ), position, type );

        return convertView;
    }
    
    protected View constructViewClass(Class<? extends View> vClass, Context ctx, int index)  {
    		
    	Object view = null;
 		
    	try
 		{
    		// The class needs a public constructor that takes a single Context.
    		view = Class.forName(vClass.getName()).getConstructor(Context.class).newInstance(ctx);
 		}
 		catch(Throwable t)
 		{
 			throw new RuntimeException(t);
 		}
                	
 		return (View)view;
    }

    protected abstract <VIEW_CLASS extends View> void setViewData( VIEW_CLASS convertView, int position, int type );
}
