/*
 * Sets up an activity module whose layout holds a DrawerLayout, an optional menu fragment and a
 * drawer toggle, all driven by intent extras. setupContent reads the intent, builds the toggle
 * through setUpDrawer and createToggle, and then creates the menu fragment by class name through
 * createFrag. The toggle's open and close callbacks record isOpen and invalidate the options menu.
 * Rebuilding the menu reruns onCreateOptionsMenu, which clears the menu and passes the drawer
 * state to each registered listener that is a visible fragment. Listeners are held through weak
 * references, so registering one does not keep it alive.
 */
package com.lorretor.android.drawerlayout;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.lorretor.android.activities.ActivityModule;
import com.lorretor.android.activities.WrappingUtils;
import com.lorretor.android.util.ClassUtil;
import com.lorretor.android.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

/**
 * helper for when a drawer layout should exists as a parent to the rest of the fragments
 */
public class DrawerLayoutModule extends ActivityModule {

    /**
     * Each call to actionBarForFragment receives whether the drawer is open; it is made on every
     * options-menu rebuild, only while the implementing fragment is visible.
     */
    public interface ActionBarListener {
        void actionBarForFragment(boolean isMenuOpen);
    }

    /**
     * Entries whose fragment has been collected stay in the list and are skipped during dispatch.
     */
    private LinkedList<WeakReference<ActionBarListener>> mCurrentFragments = new LinkedList<WeakReference<ActionBarListener>>();

    public static final String INTENT_DRAWER_ID = "intent_drawer_id";
    public static final String INTENT_DRAWER_ICON_ID = "intent_drawer_icon_id";

    View mMenu;
    View mContent;
    /**
     * The DrawerLayout id that setLocked looks up. It stays zero until setDrawerID or createToggle
     * sets it.
     */
    int mDrawerId;
    /**
     * Written only by the toggle callbacks and read when dispatching to listeners.
     */
    private boolean isOpen = false;
    /**
     * The same tag is used both to add the menu fragment and to find it in hasMenuFragment.
     */
    private String mMenuFragTag;

    private ActionBarDrawerToggle mToggle;

    /* --------------- Lifecycle callbacks --------------- */
    public DrawerLayoutModule() {
        super();

        // Every instance uses this layout resource as its main layout.
        setMainLayout(R.layout.drawer_layout);
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        super.onCreate(context, savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The toggle stays null when no drawer id came in the intent and createToggle was never
        // called, so each use of it is guarded.
        if (mToggle != null)
            mToggle.onConfigurationChanged(configuration);
    }

    @Override
    protected void setupContent(Context context) {
        Activity activity = (Activity) getContext();

        // Without a MenuView, no drawer, toggle or menu fragment is set up; only the content view
        // is looked up.
        mMenu = activity.findViewById(R.id.MenuView);

        if (mMenu != null) {
            String fragClass = null;
            Bundle extras = null;
            // A failure while reading is printed and leaves the later values null; a null
            // fragClass then skips creating the menu fragment.
            if (activity.getIntent().hasExtra(INTENT_MENU_FRAGMENT_LOAD)) {
                try {
                    fragClass = activity.getIntent().getStringExtra(INTENT_MENU_FRAGMENT_LOAD);
                    extras = activity.getIntent().getBundleExtra(INTENT_MENU_FRAGMENT_EXTRAS);
                    mMenuFragTag = activity.getIntent().getStringExtra("menu_fragment_tag");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            setUpDrawer(activity);

            // For example, a missing "menu_fragment_tag" extra gives null, which becomes
            // "MenuFrag". This must happen before createMenuFrag, which passes the tag on.
            if (StringUtils.stringNullOrEmpty(mMenuFragTag)) {
                mMenuFragTag = "MenuFrag";
            }


            if (StringUtils.stringNotNullOrEmpty(fragClass)) {
                createMenuFrag(fragClass, extras);
            }
        }

        // Lookup failures are swallowed, leaving mContent null.
        try {
            // Prefer the ContentPane, fall back to the ContentView
            if (activity.findViewById(R.id.ContentPane) != null)
                mContent = activity.findViewById(R.id.ContentPane);
            else
                mContent = activity.findViewById(R.id.ContentView);
        } catch (Throwable t) {
        }
        super.setupContent(context);
    }

    public void setUpDrawer(Activity activity) {
        if (activity.getIntent().hasExtra(DrawerLayoutModule.INTENT_DRAWER_ID)) {
            setDrawerID(activity.getIntent().getIntExtra(DrawerLayoutModule.INTENT_DRAWER_ID, 0));

            // Defaults to 0 when the icon extra is absent.
            int toggleIcon = activity.getIntent().getIntExtra(DrawerLayoutModule.INTENT_DRAWER_ICON_ID, 0);

            // An id that is given but not found throws. The activity must also implement
            // DrawerLayout.DrawerListener, or the cast below throws ClassCastException.
            DrawerLayout layout = activity.findViewById(mDrawerId);
            if (layout == null) {
                throw new IllegalStateException("Drawer Id was passed, however we could not find the drawer layout");
            }
            createToggle(activity, layout, toggleIcon, (DrawerLayout.DrawerListener) activity);
        }
    }

    public void setDrawerID(int resourceId) {
        mDrawerId = resourceId;
    }

    public void createToggle(final Activity activity, DrawerLayout layout, int toggleIcon, final DrawerLayout.DrawerListener listener) {
        // setLocked finds the drawer by this id, also when the caller builds the toggle itself.
        mDrawerId = layout.getId();

        // Forwards open and close to the given listener first, then records the state and
        // invalidates the menu so that onCreateOptionsMenu dispatches the new value.
        mToggle = new ActionBarDrawerToggle(activity, layout, toggleIcon, R.string.drawer_toggle_open, R.string.drawer_toggle_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                if (listener != null) {
                    listener.onDrawerOpened(drawerView);
                }
                isOpen = true;
                WrappingUtils.invalidateOptionsMenu(activity);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                if (listener != null) {
                    listener.onDrawerClosed(drawerView);
                }

                isOpen = false;
                WrappingUtils.invalidateOptionsMenu(activity);
            }
        };

        // The toggle becomes the layout's listener; the caller's listener is reached only through
        // the forwarding above.
        layout.setDrawerListener(mToggle);
    }

    /**
     * Duplicates are not checked, so a fragment registered twice is called twice on each dispatch.
     */
    public void registerFragment(ActionBarListener fragment) {
        if (mCurrentFragments == null)
            mCurrentFragments = new LinkedList<WeakReference<ActionBarListener>>();
        mCurrentFragments.add(new WeakReference<ActionBarListener>(fragment));
    }

    public void unregisterFragment(ActionBarListener fragment) {
        if (mCurrentFragments == null)
            return;
        // Removes only the first live entry equal to the fragment. A null fragment throws once any
        // live entry is met.
        for (int i = 0; i < mCurrentFragments.size(); i++) {
            ActionBarListener registered = mCurrentFragments.get(i).get();
            if (registered != null && fragment.equals(registered)) {
                mCurrentFragments.remove(mCurrentFragments.get(i));
                return;
            }
        }
    }

    @Override
    public <MENU> void onCreateOptionsMenu(MENU menuObject) {
        super.onCreateOptionsMenu(menuObject);

        if (menuObject instanceof Menu) {
            Menu menu = (Menu) menuObject;
            // Clearing after the superclass call drops anything it added, leaving an empty menu
            // before the listeners are called.
            menu.clear();
        }

        /* Dispatch the action bar */
        dispatchActionBarForFragment();
    }

    private void dispatchActionBarForFragment() {
        // The list is iterated directly, so listeners must not register or unregister during their
        // callback.
        for (WeakReference<ActionBarListener> listener : mCurrentFragments) {
            ActionBarListener l = listener.get();
            if (l != null) {
                boolean isVisible = false;
                // Only support or platform fragments can count as visible; any other listener
                // stays false and is never called.
                if (l instanceof Fragment)
                    isVisible = ((Fragment) l).isVisible();
                else if (l instanceof android.app.Fragment)
                    isVisible = ((android.app.Fragment) l).isVisible();

                if (isVisible)
                    l.actionBarForFragment(isOpen);
            }
        }
    }

    @Override
    public <MENUITEM> boolean onOptionsItemSelected(MENUITEM item) {

        // The toggle consumes the drawer indicator's item; other items go to the superclass. The
        // cast requires item to be a MenuItem.
        if (mToggle != null)
            if (mToggle.onOptionsItemSelected((MenuItem) item))
                return true;

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after restore makes the indicator match the drawer's restored open state.
        if (mToggle != null)
            mToggle.syncState();
    }

    /**
     * Programmatically add a menu fragment.
     */
    public void createMenuFrag(String fragclass, Bundle args) {
        // The tag is still null if this is called before setupContent has set it.
        createFrag(fragclass, R.id.MenuView, mMenuFragTag, args);
    }

    /**
     * Tells whether there is a menu fragment present in the current layout.
     *
     * @return True if there is one, False if there isn't one.
     */
    public boolean hasMenuFragment() {
        boolean hasMenu = false;
        if (getContext() != null) {
            // Gives false when the context is null.
            Object fragment = WrappingUtils.findFragmentByTag((Activity) getContext(), mMenuFragTag);
            hasMenu = (fragment != null);
        }
        return hasMenu;
    }

    @Override
    protected void createFrag(String fragclass, int container, String tag, Bundle args) {
        Object frag = null;
        try {
            // Any failure to load or instantiate the class is printed and leaves frag null, so
            // nothing is replaced.
            Class fragmentClass = Class.forName(fragclass);
            frag = ClassUtil.getPackageClassInstance(fragmentClass);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        if (frag != null) {
            if (args != null) {
                WrappingUtils.setFragmentArguments(frag, args);
            }
            replaceFragment(frag, false, container, tag);
        }
    }

    public ActionBarDrawerToggle getToggle() {
        return mToggle;
    }

    public void closeMenu() {

    }

    public void setLocked(boolean locked) {
        try {
            // If the id matches no DrawerLayout or the context is null, the exception is swallowed
            // and the lock mode stays unchanged. Locking keeps the drawer closed.
            DrawerLayout layout = ((Activity) getContext()).findViewById(mDrawerId);
            if (locked) {
                layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            } else {
                layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
        } catch (Throwable t) {

        }
    }

    public void addOnSlideListener(Object listener) {
        // do nothing here
    }

    public interface OnSlideListener {
    }

    public boolean isOpening() {
        return false;
    }

    /**
     * Returns the live list, so changes made by the caller affect later dispatches.
     */
    public LinkedList<WeakReference<ActionBarListener>> getCurrentFragments() {
        return mCurrentFragments;
    }
}
