/*
 * Keeps a separate navigation history for each tab, one Stack of SaveFragmentState per title, and
 * shows fragments through the subclass's replaceFragment and replaceContent. Tab titles come from
 * a string-array resource whose id is the intent extra nav_titles. onCreate either builds empty
 * stacks or restores them, along with the current fragment, from saved state, and then redisplays
 * that fragment through switchContent. goToFragment pushes onto the current tab's stack,
 * switchContent resets the FragmentManager back stack and shows a tab's top or bottom entry, and
 * onBackPressed pops; mCurrentTab selects which stack each method uses.
 */
package com.lorretor.android.activities;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.lorretor.android.module.FuzzModule;
import com.lorretor.android.util.ClassUtil;
import com.lorretor.android.util.FZLog;
import com.lorretor.android.util.ListUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Stack;

public abstract class SaveNavigationModule extends FuzzModule implements BackstackHandler {

	public abstract void replaceFragment(Fragment fragment, boolean animate, String title);

	/**
	 * Keyed by tab title; methods that read mStacks.get(mCurrentTab) assume the current tab has a
	 * stack.
	 */
	protected HashMap<String, Stack<SaveFragmentState>> mStacks;

	protected String mCurrentTab;

	/**
	 * The current fragment's class, name and extras are saved with the instance state so that
	 * onCreate can redisplay the fragment after recreation.
	 */
	private Class mCurrentFragmentClass;

	private Bundle mCurrentBundle;

	private String mCurrentFragmentName;

	private FragmentActivity mActivity;

	public void onCreate(android.content.Context context, Bundle savedInstanceState) {
		super.onCreate(context, savedInstanceState);
		mActivity = (FragmentActivity) context;
		// The nav_titles extra is read with -1 as its default, so the intent must carry a valid
		// array resource id.
		TypedArray titles = context.getResources().obtainTypedArray(mActivity.getIntent().getIntExtra("nav_titles", -1));
		mStacks = new HashMap<String, Stack<SaveFragmentState>>();
		if (savedInstanceState == null) {
			for (int i = 0; i < titles.length(); i++) {
				String title = titles.getString(i);
				mStacks.put(title, new Stack<SaveFragmentState>());
			}

			// nav_tab is an index into the titles array and defaults to the first tab.
			mCurrentTab = titles.getString(mActivity.getIntent().getIntExtra("nav_tab", 0));
		} else {
			for (int i = 0; i < titles.length(); i++) {
				String title = titles.getString(i);
				// Each tab's stack was saved under its title in onSaveInstanceState; ListUtils
				// rebuilds it into a new Stack.
				Stack<SaveFragmentState> stateStack = ListUtils.resolveSerializedList(new Stack<SaveFragmentState>(),
						(Collection) savedInstanceState.getSerializable(title));
				mStacks.put(title, stateStack);
			}
			mCurrentTab = savedInstanceState.getString("CurrentTab");
			mCurrentFragmentClass = (Class) savedInstanceState.get("CurrentFragmentClass");
			mCurrentFragmentName = savedInstanceState.getString("CurrentFragmentName");
			mCurrentBundle = savedInstanceState.getBundle("CurrentBundle");

			// Redisplays the top of the restored current tab; clear is false, so the stack stays
			// as restored.
			switchContent(mCurrentFragmentName, mCurrentFragmentClass, mCurrentBundle, false);

		}
	}

	@Override
	public boolean isVisible() {
		return true;
	}

	public void onSaveInstanceState(Bundle outState) {
		for (String key : mStacks.keySet()) {
			outState.putSerializable(key, mStacks.get(key));
		}
		outState.putString("CurrentTab", mCurrentTab);
		outState.putSerializable("CurrentFragmentClass", mCurrentFragmentClass);
		outState.putString("CurrentFragmentName", mCurrentFragmentName);
		outState.putBundle("CurrentBundle", mCurrentBundle);

		super.onSaveInstanceState(outState);
	}

	public boolean onBackPressed() {
		boolean consumed = false;
		Stack<SaveFragmentState> fragments = mStacks.get(mCurrentTab);
		// Needs at least two entries; with one there is nothing to go back to, and false is
		// returned. The top fragment first gets a chance to consume back if it is a
		// BackstackHandler. Example: stack [A, B] pops to [A].
		if (fragments.size() > 1) {
			Fragment fragment = fragments.lastElement().getFragmentInstance(mActivity.getSupportFragmentManager());
			if (fragment instanceof BackstackHandler && ((BackstackHandler) fragment).onBackPressed()) {
				consumed = true;
			}

			if (!consumed) {
				fragments.pop();
				Fragment tmpFragment = fragments.lastElement().getFragmentInstance(mActivity.getSupportFragmentManager());
				// A is shown here only when the FragmentManager has no back stack entries of its
				// own; otherwise the record is still popped, but consumed stays false.
				if (mActivity.getSupportFragmentManager().getBackStackEntryCount() == 0 && fragments.size() > 0) {
					replaceFragment(tmpFragment, false, tmpFragment.getTag());
					consumed = true;
				}

			}
		}
		return consumed;
	}

	public void putStack(String title) {
		mStacks.put(title, new Stack<SaveFragmentState>());

	}

	public <MENUITEM> boolean onOptionsItemSelected(MENUITEM item) {
		boolean consumed = false;
		int backstackcount = mActivity.getSupportFragmentManager().getBackStackEntryCount();
		// Reports the item as consumed whenever there is any history, in the FragmentManager or in
		// the current tab's stack; the item itself is never inspected.
		if (backstackcount > 0 || mStacks.get(mCurrentTab).size() > 0) {
			consumed = true;
		}

		return consumed;
	}

	/**
	 * Seeds the current tab only while its stack is empty, so repeated calls keep the first
	 * fragment.
	 */
	public void setInitialFragment(Fragment frag) {
		if (mStacks == null) {
			mStacks = new HashMap<String, Stack<SaveFragmentState>>();
		}
		if (mStacks.get(mCurrentTab) == null) {
			mStacks.put(mCurrentTab, new Stack<SaveFragmentState>());
		}

		if (mStacks.get(mCurrentTab).size() == 0) {
			mStacks.get(mCurrentTab).add(new SaveFragmentState(frag));
		}
	}

	public void addFragment(Fragment frag) {
		mStacks.get(mCurrentTab).push(new SaveFragmentState(frag));
	}

	public void removeLastFragment() {
		// Drops the top record of the current tab without changing what is displayed.
		mStacks.get(mCurrentTab).remove(mStacks.get(mCurrentTab).lastElement());

	}

	public boolean setCurrentTab(String title) {
		boolean ret;

		// Returns true when the tab is already current and false after switching; only the field
		// changes, and nothing is redisplayed here.
		if (mCurrentTab.equals(title)) {
			ret = true;
		} else {
			ret = false;
			mCurrentTab = title;
		}

		return ret;

	}

	public abstract void replaceContent(Fragment frag, String title);

	public Stack<SaveFragmentState> getCurrentStack() {
		return mStacks.get(mCurrentTab);
	}

	public int getCurrentStackSize() {
		return mStacks.get(mCurrentTab).size();
	}

	public void clearStack(String title) {
		mStacks.get(title).clear();
	}

	public void goToFragment(String fragName, Class fragClass, Bundle extras, boolean animate) {
		goToFragment(fragName, fragClass, extras, animate, false);
	}

	public void goToFragment(String fragName, Class fragClass, Bundle extras) {
		goToFragment(fragName, fragClass, extras, false);
	}

	public void goToFragment(String fragName, Class fragClass, Bundle extras, boolean animate, boolean clear) {

		Fragment testFrag = mActivity.getSupportFragmentManager().findFragmentByTag(fragName);
		// Skips when a fragment with this name is already visible, so choosing the same
		// destination twice does not stack duplicates.
		if (testFrag == null || !testFrag.isVisible()) {
			try {
				Fragment fragment = (Fragment) ClassUtil.getPackageClassInstance(fragClass);
				if (extras != null) {
					// The name is stored in the arguments so that getFragmentInstance and
					// switchContent can find the fragment again; with null extras no name is
					// recorded.
					extras.putString("FragmentName", fragName);
					fragment.setArguments(extras);
				}

				// With clear set, the fragment is shown but not recorded in the tab's stack.
				if (!clear) {
					mStacks.get(mCurrentTab).add(new SaveFragmentState(fragment));
				}
				mCurrentFragmentName = fragName;
				mCurrentFragmentClass = fragClass;
				mCurrentBundle = extras;

				replaceFragment(fragment, animate, fragName);

			} catch (Throwable e) {
				FZLog.throwable("SaveNavigationModule", e);
			}
		}

	}

	public void switchContent(String fragName, Class fragClass, Bundle extras, boolean clear) {

		Fragment testFrag = mActivity.getSupportFragmentManager().findFragmentByTag(fragName);
		if (testFrag == null || !testFrag.isVisible()) {
			mActivity.getSupportFragmentManager();
			try {
				// clear the back stack
				mActivity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

				Stack<SaveFragmentState> stateStack = mStacks.get(mCurrentTab);
				if (stateStack != null) {
					Fragment fragment = null;
					String fragmentResolvedName = fragName;
					// Chooses what to show: a new instance of fragClass if the tab has no history,
					// the bottom entry when clear is set, and the top entry otherwise. Example:
					// stack [A, B] shows B; with clear it shows A, and the stack is reset to a
					// single record of it.
					if (stateStack.size() == 0) {
						fragment = (Fragment) ClassUtil.getPackageClassInstance(fragClass);
					} else {
						if (clear) {
							fragment = stateStack.get(0).getFragmentInstance(mActivity.getSupportFragmentManager());
						} else {
							fragment = stateStack.lastElement().getFragmentInstance(mActivity.getSupportFragmentManager());
						}
					}

					if (stateStack.size() > 0 && !clear) {
						// When resuming the top entry, its saved FragmentName becomes the title
						// passed to replaceContent; otherwise fragName is written into extras and
						// used as the title.
						Bundle args = stateStack.lastElement().getBundle();
						if (args == null) {
							args = new Bundle();
						}
						if (args.containsKey("FragmentName")) {
							fragmentResolvedName = args.getString("FragmentName");
						}
						fragment.setArguments(args);
					} else {
						if (extras == null) {
							extras = new Bundle();
						}

						extras.putString("FragmentName", fragName);
						fragment.setArguments(extras);

					}

					if (stateStack.size() == 0) {
						stateStack.add(new SaveFragmentState(fragment));
					} else {
						if (clear) {
							stateStack.clear();
							stateStack.push(new SaveFragmentState(fragment));
						}
					}

					mCurrentFragmentName = fragName;
					mCurrentFragmentClass = fragClass;
					mCurrentBundle = extras;
					replaceContent(fragment, fragmentResolvedName);

				} else {
					// Thrown only to be caught and logged below, so a missing tab shows nothing.
					throw new IllegalStateException("Tab " + mCurrentTab + " not found for: " + fragClass);
				}
			} catch (Throwable e) {
				FZLog.throwable("SaveNavigationModule", e);
			}
		}
	}

	public void onDestroy(android.content.Context context) {
		super.onDestroy(context);
		// Releases the activity reference so the module no longer holds the destroyed activity.
		mActivity = null;
	}
}
