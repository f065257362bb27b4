package com.lorretor.android.poweradapter.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.lorretor.android.poweradapter.object.IPowerObjectAdapter;
import com.lorretor.android.poweradapter.setter.IPowerViewSetter;

import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 *
 * Adapter to display a list of objects and set the creation of a view instance from a list of Objects
 *
 * @param <LIST_CLASS>      The type of the list of objects
 * @param <OBJECT_CLASS>    THe type of the objects constains in the list
 * @param <VIEW_CLASS>      The type of the view representing each object
 */
public class PowerPagerAdapter<
        LIST_CLASS extends List<OBJECT_CLASS>,
        OBJECT_CLASS,
        VIEW_CLASS extends View>
    extends PagerAdapter
    implements IPowerObjectAdapter<OBJECT_CLASS>
{

    /**
     * List of items to be visualized.
     */
    protected LIST_CLASS mObjects;

    /**
     * Must have a public constructor taking a Context, which instantiateItem calls reflectively.
     */
    private Class<VIEW_CLASS> mViewClass;

    protected String mInstanceID;

    protected String mCreationDate;

    /**
     * Constructs an PowerPagerAdapter using a specific view class.
     *
     * @param viewClass      THe class of View to use.
     */
    public PowerPagerAdapter(Class<VIEW_CLASS> viewClass)
    {
        this.mViewClass = viewClass;
        mInstanceID = UUID.randomUUID().toString();
        mCreationDate = "" + new Date().getTime();
    }

    /**
     *  Constructs an PowerPagerAdapter using a specific view class.
     *
     * @param viewClass The class of View to use.
     * @param initObjects  The list of objects of which the views are made
     */
    public PowerPagerAdapter(Class<VIEW_CLASS> viewClass, LIST_CLASS initObjects) {
        this(viewClass);
        this.setObjects(initObjects);
    }

    /**
     * Modifies the list of objects of which the views are made
     *
     * @param objects
     * The list of objects of which the views are made
     */
    private void setObjects(LIST_CLASS objects) {
        this.mObjects = objects;
    }

    /**
     * Return the number of views available: the number of objects in the list.
     */
    @Override
    public int getCount() {
        return null == mObjects ? 0 : mObjects.size();
    }

    /**
     * instantiateItem returns the page view itself as its key. A page therefore matches only its
     * own view, by identity.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Create the page for the given position and add it to the container.
     *
     * @param container The containing View in which the page will be shown.
     * @param position  The page position to be instantiated.
     * @return Returns the view representing the new page, or null if it could not be created.
     */
    @Override
    public VIEW_CLASS instantiateItem(ViewGroup container, int position) {
        VIEW_CLASS view = null;
        try {
            // Data is bound before the view is added, so if setViewData throws, the view never
            // reaches the container.
            view =  mViewClass.getConstructor(Context.class).newInstance(container.getContext());
            setViewData(view, position);
            container.addView(view);
        }
        catch (Throwable e) {
            // Failures are only logged. Null is returned when construction itself failed.
            e.printStackTrace();
        }

        return  view;
    }

    /**
     * Removes the page view from the container.
     *
     * @param container
     * The containing View from which the page will be removed.
     *
     * @param position
     * The page position to be removed.
     *
     * @param view
     * The view of the page.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        // The key object is the view returned by instantiateItem, hence the cast.
        container.removeView((View) view);
    }

    /**
     * Every page is rebuilt when notifyDataSetChanged runs, so no page keeps a moved or removed
     * object.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


    /**
     * Setups the view data for the given view.
     *
     * @param view
     * The view to be configured.
     *
     * @param position
     * The position--i.e., index--in the list of objects.
     */
    protected void setViewData(VIEW_CLASS view, int position) {
        // A view that does not implement IPowerViewSetter is added without data.
        if (view instanceof IPowerViewSetter) {
            ((IPowerViewSetter<OBJECT_CLASS>)view).setObject(getItem(position));
        }
    }

    /**
     * Adds the object at the top of the list
     *
     * @param instance
     * The object to add in the list
     */
    public void prepend( OBJECT_CLASS instance )
    {
        // Moves every existing item up one position.
        insertObject( instance, 0 );
    }

    /**
     * Adds the object at the bottom of the list
     *
     * @param instance
     * The object to add in the list
     */
    public void append( OBJECT_CLASS instance )
    {
        // Inserting at size() appends. With no list, getCount() is 0 and insertObject does
        // nothing.
        insertObject( instance, getCount() );
    }

    /**
     * Retrieves the object at the given position
     *
     * @param position
     * The position at which retrieve the object
     */
    public OBJECT_CLASS getItem( int position )
    {
        try
        {
            return this.mObjects.get( position );
        }
        catch( IndexOutOfBoundsException e )
        {
            // Rethrown with context, e.g. "Position: 5 from size: 3 is out of bounds". With a null
            // list, the get call throws NullPointerException instead.
            throw new IndexOutOfBoundsException( "Position: " + position + " from size: " + mObjects.size() + " is out of bounds" );
        }
    }


    /**
     * Inserts at the position in the list the object passed by parameter
     *
     * @param object
     * The object to insert in the list
     *
     * @param position
     * The position at which insert the new object
     */
    @Override
    public void insertObject(OBJECT_CLASS object, int position) {
        // With no list the insert is ignored. Otherwise position must be in 0..size.
        if( null != this.mObjects) {
            this.mObjects.add(position, object);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Removes the object passed by parameter from the list of objects
     *
     * @param object
     * The object to remove from the list
     */
    @Override
    public void removeObject(OBJECT_CLASS object) {
        if( null != this.mObjects) {
            // Removes only the first equal element. The pager is notified even if nothing matched.
            this.mObjects.remove(object);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Clear the list of objects
     */
    @Override
    public void clear() {
        if (null != this.mObjects) {
            this.mObjects.clear();
            this.notifyDataSetChanged();
        }
    }
}
