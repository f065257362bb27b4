/*
 * Robolectric tests of the PowerAdapter family: array-backed and list-backed object adapters, the
 * expandable collection adapter, the multi-view adapter, and the view and fragment pager adapters.
 * Most tests subclass an adapter with just enough to make it concrete, often a getView returning
 * null, because only counts, positions, ids and notifications are checked. The pager test instead
 * attaches real ViewPagers to a FragmentActivity so pages are actually built.
 */
package com.lorretor.android.poweradapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretor.android.poweradapter.array.PowerArrayObjectAdapter;
import com.lorretor.android.poweradapter.expandable.PowerExpandableCollectionAdapter;
import com.lorretor.android.poweradapter.fragmentpager.PowerFragmentPagerAdapter;
import com.lorretor.android.poweradapter.pager.PowerPagerAdapter;
import com.lorretor.android.poweradapter.setter.IPowerFragmentSetter;
import com.lorretor.android.poweradapter.view.PowerObjectMultiViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PowerAdaptersTest {

	/**
	 * Returns a mutable ArrayList, unlike Arrays.asList alone, so adapters can insert into it and
	 * remove from it.
	 */
	private static ArrayList<String> list(String... items) {
		return new ArrayList<String>(Arrays.asList(items));
	}

	@Test
	public void arrayAdapterGrowsFindsAndNotifies() {
		// Built with only the element class and no initial items; getView is never called here.
		PowerArrayObjectAdapter<String> empty = new PowerArrayObjectAdapter<String>(String.class) {
			public View getView(int position, View convertView, ViewGroup parent) {
				return null;
			}
		};
		// A one-element array, so the anonymous observer can increment a count the test reads
		// afterwards.
		final int[] changes = {0};
		empty.registerDataSetObserver(new DataSetObserver() {
			public void onChanged() {
				changes[0]++;
			}
		});
		empty.insertObject("a", 0);
		empty.insertObject("b", 1);
		assertEquals(2, empty.getCount());
		assertEquals(-1, empty.getItemPosition("z")); // spare slots are null
		empty.removeObject("a");
		assertEquals(1, empty.getCount());
		// Three changes: the two inserts and the one removal each notify observers once.
		assertEquals(3, changes[0]);
	}

	@Test
	public void idsClaimedStableStayWithTheirItems() {
		PowerObjectAdapter<List<String>, String> rows = new PowerObjectAdapter<List<String>, String>(list("a", "b")) {
			public View getView(int position, View convertView, ViewGroup parent) {
				return null;
			}
		};
		// Id of "b" at position 1, taken before "z" is inserted ahead of it and moves "b" to
		// position 2.
		long id = rows.getItemId(1);
		rows.insertObject("z", 0);
		// Passes when the adapter does not claim stable ids or when "b" kept its id after moving;
		// fails only if ids are claimed stable but followed the position.
		assertFalse(rows.hasStableIds() && rows.getItemId(2) != id);

		LinkedHashMap<String, List<String>> map = new LinkedHashMap<String, List<String>>();
		map.put("g1", list("c1"));
		map.put("g2", list("c2"));
		PowerExpandableCollectionAdapter<LinkedHashMap<String, List<String>>, List<String>, String, String> groups =
				new PowerExpandableCollectionAdapter<LinkedHashMap<String, List<String>>, List<String>, String, String>(map) {
			public View getGroupView(int group, boolean expanded, View convertView, ViewGroup parent) {
				return null;
			}

			public View getChildView(int group, int child, boolean last, View convertView, ViewGroup parent) {
				return null;
			}
		};
		id = groups.getGroupId(1);
		// The backing map is changed directly, so g2 moves from index 1 to index 0 in it.
		map.remove("g1");
		// getGroupPosition looks g2 up afresh, so the id is compared for the same group, not for
		// the same slot.
		assertFalse(groups.hasStableIds() && groups.getGroupId(groups.getGroupPosition("g2")) != id);
	}

	@SuppressWarnings("unchecked")
	@Test
	public void multiViewAdapterKeepsTheFirstClass() {
		PowerObjectMultiViewAdapter<List<String>, String> adapter =
				new PowerObjectMultiViewAdapter<List<String>, String>(TextView.class, ImageView.class) {
			// Returning the position makes position 0 type 0 and position 1 type 1, one per class.
			public int getItemViewType(int position) {
				return position;
			}

			// Left empty, since only the class of the created view is checked.
			protected <VIEW_CLASS extends View> void setViewData(VIEW_CLASS view, int position, int type) {
			}
		};
		// A real parent, so getView can create views with the application context.
		ViewGroup parent = new android.widget.FrameLayout(RuntimeEnvironment.getApplication());
		assertEquals(2, adapter.getViewTypeCount());
		assertSame(TextView.class, adapter.getView(0, null, parent).getClass());
		assertSame(ImageView.class, adapter.getView(1, null, parent).getClass());
	}

	/**
	 * Public and static so the FragmentManager can re-create it by reflection;
	 * setFragmentArguments keeps the item so the test can tell which object each page shows.
	 */
	public static class Page extends Fragment implements IPowerFragmentSetter<String> {
		String object;

		public void setFragmentArguments(Bundle args, String object) {
			this.object = object;
		}
	}

	@Test
	public void pagersShowInsertedObjects() {
		// setup() takes the activity through create, start and resume so fragment transactions can
		// commit.
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		ViewPager views = new ViewPager(activity);
		views.setId(View.generateViewId());
		activity.setContentView(views);
		PowerPagerAdapter<ArrayList<String>, String, TextView> viewPages =
				new PowerPagerAdapter<ArrayList<String>, String, TextView>(TextView.class, list("a", "b")) {
			protected void setViewData(TextView view, int position) {
				view.setText(getItem(position));
			}
		};
		views.setAdapter(viewPages);
		// Draining the main looper lets the pager create its first pages before the insertion.
		shadowOf(Looper.getMainLooper()).idle();
		// With the current item at 0 and one neighbour kept on each side, the child pages must now
		// be "z" and "a".
		viewPages.prepend("z");
		Set<String> shown = new HashSet<String>();
		// The pager's children are the page views themselves, TextViews built from the given
		// class.
		for (int i = 0; i < views.getChildCount(); i++) {
			shown.add(((TextView) views.getChildAt(i)).getText().toString());
		}
		assertEquals(new HashSet<String>(list("z", "a")), shown);

		ViewPager fragments = new ViewPager(activity);
		// The fragment pager adds its fragments into the pager's container id, so this pager needs
		// its own generated id too.
		fragments.setId(View.generateViewId());
		activity.setContentView(fragments);
		PowerFragmentPagerAdapter<ArrayList<String>, String, Page> fragmentPages =
				new PowerFragmentPagerAdapter<ArrayList<String>, String, Page>(
						activity.getSupportFragmentManager(), list("a", "b"), Page.class);
		fragments.setAdapter(fragmentPages);
		shadowOf(Looper.getMainLooper()).idle();
		// Inserting at 0 must change the visible pages just as prepend did for the view pager.
		fragmentPages.insertObject("z", 0);
		shown.clear();
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			// getFragments can hold null entries, and pages out of range may be detached rather
			// than removed, so only added, attached fragments count as shown.
			if (f != null && f.isAdded() && !f.isDetached()) {
				shown.add(((Page) f).object);
			}
		}
		// "z" and "a" again: the pages at positions 0 and 1 after the insertion.
		assertEquals(new HashSet<String>(list("z", "a")), shown);
	}
}
