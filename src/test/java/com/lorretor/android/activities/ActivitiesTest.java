/*
 * Robolectric tests for three activity helpers: the serializable SaveFragmentState, WrappingUtils'
 * framework fragment add and remove, and ModalActivityModule's window offset. Each test runs on a
 * bare Activity under a plain Application, so only the helper under test acts on it.
 */
package com.lorretor.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivitiesTest {

	/**
	 * Returns an empty View so the fragment has something to place in android.R.id.content when
	 * added.
	 */
	public static class ViewFragment extends android.app.Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			return new View(inflater.getContext());
		}
	}

	@Test
	public void aSerializedNavigationStateKeepsTheFragmentArguments() throws Exception {
		Fragment fragment = new Fragment();
		Bundle args = new Bundle();
		args.putString("FragmentName", "offers");
		fragment.setArguments(args);
		// Round-trips the state through Java serialization; the restored copy must keep both the
		// argument bundle and the fragment class.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(new SaveFragmentState(fragment));
		out.close();

		SaveFragmentState restored = (SaveFragmentState) new ObjectInputStream(
				new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals("offers", restored.getBundle().getString("FragmentName"));
		assertEquals(Fragment.class, restored.getFragmentClass());
	}

	@Test
	public void frameworkFragmentsAreAddedAndRemovedInAPlainActivity() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		ViewFragment fragment = new ViewFragment();
		WrappingUtils.addFragment(activity, fragment, false, android.R.id.content, "plain");
		// Fragment transactions commit asynchronously on the main looper, so it is drained before
		// each check.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(fragment.isAdded());

		WrappingUtils.removeFragment(activity, fragment, false);
		shadowOf(Looper.getMainLooper()).idle();
		// After removal the tag no longer resolves in the activity's FragmentManager.
		assertNull(activity.getFragmentManager().findFragmentByTag("plain"));
	}

	@Test
	public void aModalWindowIsMovedDownByTheActionBarAsAShareOfTheScreen() {
		// The activity is only constructed, not created, so the module's onCreate works on an
		// untouched window.
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		new ModalActivityModule().onCreate(activity, null);
		float margin = activity.getWindow().getAttributes().verticalMargin;
		// verticalMargin is a fraction of the screen height, so the check asks for a positive
		// offset under half the screen, and the failure message shows the value found.
		assertTrue(String.valueOf(margin), margin > 0 && margin < 0.5f);
	}
}
