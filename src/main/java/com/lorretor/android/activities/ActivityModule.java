/*
 * Hosts fragment navigation for an activity. onCreate picks the content layout from intent extras
 * or mMainLayout. When a fragment class name is supplied, setupContent creates that fragment by
 * reflection in R.id.ContentView, plus a left-pane fragment when the toc layout is active. The
 * add, replace and remove helpers either build fragments from a Class and pass them to
 * WrappingUtils, or run support FragmentManager transactions directly. Every helper casts
 * getContext() to Activity or FragmentActivity, and setMainLayout or setTOCLayout only take effect
 * when called before onCreate.
 */
package com.lorretor.android.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.lorretor.android.activitymodule.R;
import com.lorretor.android.module.FuzzModule;
import com.lorretor.android.util.ClassUtil;
import com.lorretor.android.util.FZLog;
import com.lorretor.android.util.NullUtils;
import com.lorretor.android.util.StringUtils;

/**
 * Base module for activity, must be used for activities.
 * 
 */
public class ActivityModule extends FuzzModule {

	/**
	 * Intent extra holding the fully qualified class name of the content fragment; setupContent
	 * also uses the same string as that fragment's tag.
	 */
	public static final String INTENT_FRAGMENT_TO_LOAD = "fragment_load";

	/**
	 * Intent extra whose Bundle is set as the content fragment's arguments.
	 */
	public static final String INTENT_FRAGMENT_EXTRAS = "fragment_extras";

	public static final String INTENT_FRAGMENT_TAG = "$tag";

	/**
	 * Intent extra with a layout resource id; when present it overrides every other layout choice,
	 * and onCreate then loads no fragment.
	 */
	public static final String INTENT_LAYOUT_TO_LOAD = "layout_load";

	/**
	 * Class name of the left-pane fragment, read only when mMainLayout is the toc layout.
	 */
	public static final String INTENT_MENU_FRAGMENT_LOAD = "menu_fragment_load";

	public static final String INTENT_MENU_FRAGMENT_EXTRAS = "menu_fragment_extras";

	/**
	 * Tag for the left-pane fragment; when absent, the class name is used instead.
	 */
	public static final String INTENT_LEFT_PANE_TAG = "lpt";

	/**
	 * Colour int applied to R.id.ContentView after the layout is set.
	 */
	public static final String INTENT_BACKGROUND_COLOR = "$bgc";

	private static final String TAG = ActivityModule.class.getSimpleName();

	/**
	 * Static switch shared by every instance: when true, phantomReplaceFragment and
	 * replaceFragment(Fragment, ..., animate) commit without custom animations.
	 */
	public static boolean DISABLE_ANIMATION;

	/**
	 * Layout used by onCreate unless INTENT_LAYOUT_TO_LOAD is given; setupContent compares it with
	 * R.layout.toc to decide whether a left pane exists.
	 */
	private int mMainLayout = R.layout.rootlayer;

	/**
	 * Used internally for keeping track of handler for things in queue
	 */
	Handler mHandler = new Handler();

	/**
	 * Call this if you need a root layout different from rootlayer.xml
	 * 
	 * @param resID
	 */
	public void setMainLayout(int resID) {
		mMainLayout = resID;
	}

	/**
	 * Branch order matters: the explicit layout extra is checked first, so an intent carrying both
	 * a layout and a fragment class gets the layout only and setupContent never runs. The window
	 * format is set to RGBA_8888 before setContentView.
	 */
	@Override
	public void onCreate(Context context, Bundle savedInstanceState) {
		super.onCreate(context, savedInstanceState);
		Activity activity = (Activity) getContext();
		activity.getWindow().setFormat(PixelFormat.RGBA_8888);
		if (activity.getIntent().hasExtra(INTENT_LAYOUT_TO_LOAD)) {
			activity.setContentView(activity.getIntent().getIntExtra(INTENT_LAYOUT_TO_LOAD, mMainLayout));
		} else if (activity.getIntent().hasExtra(INTENT_FRAGMENT_TO_LOAD)) {
			activity.setContentView(mMainLayout);
			setupContent(context);
		} else {
			activity.setContentView(mMainLayout);
		}
		Intent intent = activity.getIntent();
		if (intent.hasExtra(INTENT_BACKGROUND_COLOR)) {
			// The colour applies only if the inflated layout has an R.id.ContentView; a layout
			// without it ignores the extra. The default 0 is not used, since hasExtra was checked.
			View contentView = activity.findViewById(R.id.ContentView);
			if (contentView != null) {
				int backgroundColor = intent.getIntExtra(INTENT_BACKGROUND_COLOR, 0);
				contentView.setBackgroundColor(backgroundColor);
			}
		}
	}

	/**
	 * Adds the left pane first, then the content. Both fragment classes are found by name with
	 * Class.forName and need a public no-argument constructor for newInstance. Any failure,
	 * including a missing content class name, is caught and logged rather than thrown.
	 */
	protected void setupContent(Context context) {
		if (mMainLayout == R.layout.toc) {
			String leftPaneClass = null;
			Bundle leftPaneExtras = null;
			String leftPaneTag = null;
			if (((FragmentActivity) getContext()).getIntent().hasExtra(INTENT_MENU_FRAGMENT_LOAD)) {
				try {
					Intent intent = ((FragmentActivity) getContext()).getIntent();
					leftPaneClass = intent.getStringExtra(INTENT_MENU_FRAGMENT_LOAD);
					leftPaneExtras = intent.getBundleExtra(INTENT_MENU_FRAGMENT_EXTRAS);
					leftPaneTag = intent.getStringExtra(INTENT_LEFT_PANE_TAG);

					// Falls back to the class name as the tag, so the left pane can later be found
					// by its class name.
					if (leftPaneTag == null) {
						leftPaneTag = leftPaneClass;
					}
				} catch (Throwable e) {
					FZLog.throwable(TAG, e);
				}
			}
			if (StringUtils.stringNotNullOrEmpty(leftPaneClass)) {
				createFrag(leftPaneClass, R.id.leftPane, leftPaneTag, leftPaneExtras);
			}
		}
		try {
			FragmentActivity activity = (FragmentActivity) context;
			String tagClassName = activity.getIntent().getStringExtra(ActivityModule.INTENT_FRAGMENT_TO_LOAD);
			Class<?> inClass = Class.forName(tagClassName);
			// The class name doubles as the tag, so if the FragmentManager already holds a
			// fragment under it, no second copy is created.
			if (activity.getSupportFragmentManager().findFragmentByTag(tagClassName) == null) {
				Fragment contentFragment = (Fragment) inClass.newInstance();
				if (activity.getIntent().hasExtra(ActivityModule.INTENT_FRAGMENT_EXTRAS)) {
					contentFragment.setArguments(activity.getIntent().getBundleExtra(ActivityModule.INTENT_FRAGMENT_EXTRAS));
				}
				// Clears every back stack entry so the content fragment becomes the root. It is
				// then committed without a back stack entry. Because contentFragment is typed
				// Fragment, the call resolves to the Fragment overload, which slides unless
				// DISABLE_ANIMATION is set.
				activity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
				replaceFragment(contentFragment, false, R.id.ContentView, tagClassName);

			}
		} catch (Throwable e) {
			FZLog.throwable(TAG, e);
		}
	}

	protected void createFrag(String fragclass, int container, String tag, Bundle fragExtras) {
		Class<?> inClass = null;
		Fragment fragment = null;
		try {
			inClass = Class.forName(fragclass);
			fragment = (Fragment) inClass.newInstance();
		} catch (Throwable e) {
			FZLog.throwable(TAG, e);
		}
		if (fragment != null) {
			if (fragExtras != null) {
				fragment.setArguments(fragExtras);
			}
			// The left pane is committed without animation and without a back stack entry; if
			// instantiation failed, fragment is null and nothing is committed.
			replaceFragment(fragment, false, container, tag, false);
		}
	}

	/**
	 * Add a Fragment to the Activity
	 * 
	 * @param fragmentClass
	 *            The Fragment Class to instantiate
	 * @param args
	 *            The fragment arguments
	 * @param tag
	 *            The fragment tag
	 * @param addToBackStack
	 *            Whether to push on to back stack
	 * @param layoutId
	 *            The id of the layout to replace
	 */
	public void addFragment(Class fragmentClass, Bundle args, String tag, boolean addToBackStack, int layoutId) {
		Activity activity = (Activity) getContext();
		// The instance comes from ClassUtil and is handled as Object, with WrappingUtils making
		// the fragment calls; arguments are attached only when args is non-null.
		Object frag = ClassUtil.getPackageClassInstance(fragmentClass);
		if (!NullUtils.objectNull(activity, frag)) {
			if (frag != null) {
				if (args != null) {
					WrappingUtils.setFragmentArguments(frag, args);
				}
				WrappingUtils.addFragment(activity, frag, addToBackStack, layoutId, tag);
			}
		}
	}

	public void addFragment(Class fragmentClass, String tag, boolean addToBackStack, int layoutId) {
		// Same as the five-argument form, with no arguments Bundle.
		addFragment(fragmentClass, null, tag, addToBackStack, layoutId);
	}

	public void addFragment(Object frag, boolean addToBackStack, int layoutId, String tag) {
		Activity activity = (Activity) getContext();
		WrappingUtils.addFragment(activity, frag, addToBackStack, layoutId, tag);
	}

	/**
	 * Replace an existing Fragment with the Activity
	 * 
	 * @param fragmentClass
	 *            The Fragment Class to instantiate
	 * @param args
	 *            The fragment arguments
	 * @param tag
	 *            The fragment tag
	 * @param addToBackStack
	 *            Whether to push on to back stack
	 * @param layoutId
	 *            The id of the layout to replace
	 */
	public void replaceFragment(Class fragmentClass, Bundle args, boolean addToBackStack, int layoutId, String tag) {
		Activity activity = (Activity) getContext();
		Object frag = ClassUtil.getPackageClassInstance(fragmentClass);
		if (!NullUtils.objectNull(activity, frag)) {
			if (frag != null) {
				if (args != null) {
					WrappingUtils.setFragmentArguments(frag, args);
				}
				WrappingUtils.replaceFragment(activity, frag, addToBackStack, layoutId, tag);
			}
		}
	}

	public void replaceFragment(Class fragmentClass, boolean addToBackStack, int layoutId, String tag) {
		replaceFragment(fragmentClass, null, addToBackStack, layoutId, tag);
	}

	public void replaceFragment(Object frag, boolean addToBackStack, int layoutId, String tag) {
		Activity activity = (Activity) getContext();
		WrappingUtils.replaceFragment(activity, frag, addToBackStack, layoutId, tag);
	}

	/**
	 * Pops the back stack back to the entry with the given tag.
	 * 
	 * @param tag
	 */
	public void goToFragment(String tag) {
		// Flag 0 pops every entry above the one named tag and keeps that entry;
		// popBackStackImmediate runs the pops before returning instead of scheduling them.
		FragmentActivity activity = (FragmentActivity) getContext();
		if (activity != null) {
			activity.getSupportFragmentManager().popBackStackImmediate(tag, 0);
		}
	}

	/**
	 * Replace an existing Fragment with the Activity
	 * 
	 * @param frag
	 * @param addToBackStack
	 * @param layoutId
	 * @param tag
	 */
	public void phantomReplaceFragment(Fragment frag, boolean addToBackStack, int layoutId, String tag) {
		FragmentActivity activity = (FragmentActivity) getContext();
		if (activity != null) {
			FragmentManager fragmentManager = activity.getSupportFragmentManager();
			// Forward navigation uses R.anim.none for enter and exit, so the new fragment appears
			// with no transition, while popping back plays the slide animations; DISABLE_ANIMATION
			// drops all four.
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			// If this is the case, then we are changing the layout contents for setting up a phantom fragment.
			if (!DISABLE_ANIMATION)
				transaction.setCustomAnimations(R.anim.none, R.anim.none, R.anim.slide_in_right, R.anim.slide_out_left);
			transaction.replace(layoutId, frag, tag);
			if (addToBackStack) {
				transaction.addToBackStack(tag);
			}
			transaction.commit();
		}
	}

	public void removeFragment(String tag, boolean popRemovedFragmentFromBackstack) {
		Activity activity = (Activity) getContext();
		if (activity != null) {
			// Looks the fragment up by tag through WrappingUtils; an unknown tag makes the call do
			// nothing.
			Object fragment = WrappingUtils.findFragmentByTag(activity, tag);
			if (fragment != null) {
				this.removeFragment(fragment, popRemovedFragmentFromBackstack);
			}
		}
	}

	/**
	 * Replace an existing Fragment with the Activity
	 * 
	 * @param frag
	 * @param addToBackStack
	 * @param layoutId
	 * @param tag
	 */
	public void replaceFragmentWithFadeAnimation(Object frag, boolean addToBackStack, int layoutId, String tag) {
		Activity activity = (Activity) getContext();
		// Fades on enter and exit, with the two slide resources passed as the last two animations.
		WrappingUtils.replaceFragment(activity, frag, addToBackStack, layoutId, tag, android.R.anim.fade_in, android.R.anim.fade_out,
				R.anim.slide_out_left, R.anim.slide_in_right);
	}

	/**
	 * Remove Fragment from the Activity
	 * 
	 * @param frag
	 */
	public void removeFragment(Object frag) {

		// Removes the fragment without popping the back stack.
		this.removeFragment(frag, false);
	}

	public void removeFragment(Object frag, boolean popRemovedFragmentFromBackstack) {
		Activity activity = (Activity) getContext();
		WrappingUtils.removeFragment(activity, frag, popRemovedFragmentFromBackstack);
	}

	/**
	 * The Handler is created when the module is constructed, so it posts to that thread's Looper.
	 */
	public Handler getHandler() {
		return mHandler;
	}

	/**
	 * Must be called before onCreate to take effect, since onCreate reads mMainLayout; it also
	 * overwrites any value set through setMainLayout.
	 */
	public void setTOCLayout(boolean tocEnabled) {
		if (tocEnabled) {
			mMainLayout = R.layout.toc;
		} else {
			mMainLayout = R.layout.rootlayer;
		}
	}

	public void replaceFragment(Fragment frag, boolean addToBackStack, int layoutId, String tag) {
		replaceFragment(frag, addToBackStack, layoutId, tag, true);
	}

	/**
	 * Going forward, the new fragment slides in from the right and the old one slides out to the
	 * left; popping reverses this with the platform slide animations. The back stack entry, when
	 * added, is named after the tag, which is the name goToFragment(String) pops back to. commit()
	 * schedules the transaction rather than running it at once.
	 */
	public void replaceFragment(Fragment frag, boolean addToBackStack, int layoutId, String tag, boolean animate) {
		FragmentActivity activity = (FragmentActivity) getContext();
		if (activity != null) {
			FragmentManager fragmentManager = activity.getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			if (animate && !DISABLE_ANIMATION)
				transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);
			transaction.replace(layoutId, frag, tag);
			if (addToBackStack) {
				transaction.addToBackStack(tag);
			}
			transaction.commit();
		}
	}

}
