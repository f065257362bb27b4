package com.lorretor.android.poweradapter.fragmentpager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lorretor.android.poweradapter.object.IPowerObjectAdapter;
import com.lorretor.android.poweradapter.setter.IPowerFragmentSetter;

import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 *
 * Fragment state pager adapter to statics the creation of fragment instances from a list of Objects
 *
 * @param <LIST_CLASS>
 * @param <OBJECT_CLASS>
 * @param <FRAGMENT_CLASS>
 */
public class PowerFragmentStatePagerAdapter<
        LIST_CLASS extends List<OBJECT_CLASS>,
        OBJECT_CLASS,
        FRAGMENT_CLASS extends Fragment>
        extends FragmentStatePagerAdapter
        implements IPowerObjectAdapter<OBJECT_CLASS>
    {

    /**
     * Class whose public no-argument constructor getItem calls reflectively for every page.
     */
    private Class<FRAGMENT_CLASS> mFragmentClass;
    /**
     * List of items to be visualized.
     */
    protected LIST_CLASS mObjects;
    /**
     * Random UUID string, different for each adapter instance.
     */
    protected String mInstanceID;

    /**
     * Creation time as milliseconds since the epoch, kept as a decimal string.
     */
    protected String mCreationDate;

    /**
     * Constructs a new PowerFragmentStatePagerAdapter
     * @param fm        Standard parameter of a FragmentPagerAdapter
     * @param fragmentClass The class of the offered fragment
     */
    public PowerFragmentStatePagerAdapter(FragmentManager fm,
                                          Class<FRAGMENT_CLASS> fragmentClass) {
        super(fm);
        this.mFragmentClass = fragmentClass;
        mInstanceID = UUID.randomUUID().toString();
        mCreationDate = "" + new Date().getTime();
    }

    /**
     * Constructs a new PowerFragmentStatePagerAdapter which also sets the list of objects
     * @param fm            Standard parameter of a FragmentPagerAdapter
     * @param initObjects   The list of objects of which the fragments are made
     * @param fragmentClass The class offered fragments
     */
    public PowerFragmentStatePagerAdapter(FragmentManager fm,
                                          LIST_CLASS initObjects,
                                          Class<FRAGMENT_CLASS> fragmentClass) {
        this(fm, fragmentClass);
        this.setObjects(initObjects);
    }

    /**
     * Modifies the list of objects of which the fragments are made
     *
     * @param objects
     * The list of objects of which the fragments are made
     */
    protected void setObjects(LIST_CLASS objects) {
        this.mObjects = objects;
    }


    /**
     * Creates the Fragment for the position; throws if it cannot be instantiated
     *
     * @param pos
     * Position index of the requested Fragment
     */

    @Override
    public FRAGMENT_CLASS getItem(int pos) {
        // Each fragment gets a new empty Bundle. Only an IPowerFragmentSetter fragment fills it.
        Bundle args = new Bundle();
        FRAGMENT_CLASS fragment = null;
        try {
            // Requires a public no-argument constructor. The class is looked up again by its name.
            fragment =  (FRAGMENT_CLASS)Class.forName(mFragmentClass.getName()).getConstructor().newInstance();
        }
        catch(Throwable t) {
            // A fragment that cannot be made fails here, with its cause.
            throw new RuntimeException(t);
        }
        // With no list or an empty list the object passed is null. Otherwise pos must be in
        // 0..size-1, or List.get throws.
        setFragmentArguments(fragment, args, this.getCount() > 0 ? this.mObjects.get(pos) : null);
        return fragment;
    }

    /**
     * Returns the number of fragments represented by the adapter.
     */
    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return null == this.mObjects ? 0 : this.mObjects.size();
    }

    /**
     * Sets the Fragment arguments for fragment--i.e., further configure the fragment
     * if needed.
     *
     * @param fragment
     * The fragment to configure
     *
     * @param args
     * The arguments to apply
     *
     * @param object
     * The object to visualize
     */
    protected void setFragmentArguments(FRAGMENT_CLASS fragment, Bundle args, OBJECT_CLASS object) {
        if (fragment instanceof IPowerFragmentSetter) {
            ((IPowerFragmentSetter<OBJECT_CLASS>)fragment).setFragmentArguments(args, object);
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
        // With no list the insert is ignored. Otherwise position must be in 0..size; for a list of
        // 3, position 3 appends.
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

    /**
     * This method ensures correct notification of fragments to be deleted when
     * using the PagerAdapter.notifyDataSetChanged method.
     */
    @Override
    public int getItemPosition(Object object)
    {
                // POSITION_NONE marks every page as changed, so notifyDataSetChanged destroys and
                // recreates all current fragments. Without it, removed or shifted items would keep
                // showing their old fragments.
                return POSITION_NONE;
    }

    /**
     * Retrieves the position of an object in the list
     *
     * @param object
     * The object to look for
     *
     * @return
     * The position of the object in the list
     */
    public int getObjectPosition(OBJECT_CLASS object) {
        // Returns -1 both when there is no list and when the object is not in it.
        return null == mObjects ? -1 : this.mObjects.indexOf(object);
    }

}
