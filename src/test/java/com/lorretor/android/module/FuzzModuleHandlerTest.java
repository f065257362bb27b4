/*
 * Checks that FuzzModuleHandler passes each lifecycle callback to every registered module in
 * registration order. It also checks that the base FuzzModule keeps the context from onCreate
 * until onDestroy. Recorder subclasses log every call into the shared calls list, which is
 * compared against the expected sequence at the end.
 */
package com.lorretor.android.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FuzzModuleHandlerTest {

	private final List<String> calls = new ArrayList<String>();

	/**
	 * An inner class, so every Recorder writes to this test's calls list. onCreate and onDestroy
	 * call super so the base class's context handling still runs.
	 */
	private class Recorder extends FuzzModule {
		private final String name;

		Recorder(String name) {
			this.name = name;
		}

		@Override
		public void onCreate(Context context, Bundle savedInstanceState) {
			super.onCreate(context, savedInstanceState);
			calls.add(name + ".onCreate");
		}

		@Override
		public <MENU> void onCreateOptionsMenu(MENU menu) {
			calls.add(name + ".onCreateOptionsMenu");
		}

		@Override
		public void onResume(Context context) {
			calls.add(name + ".onResume");
		}

		@Override
		public void onTrimMemory(int level) {
			calls.add(name + ".onTrimMemory" + level);
		}

		@Override
		public void onDestroy(Context context) {
			super.onDestroy(context);
			calls.add(name + ".onDestroy");
		}
	}

	@Test
	public void forwardsEachCallbackToEveryModuleInRegistrationOrder() {
		Context context = RuntimeEnvironment.getApplication();
		Recorder first = new Recorder("first");
		Recorder second = new Recorder("second");
		// registerModule returns the handler, allowing the chain, and the chain's order, first
		// then second, is the order every callback must follow.
		FuzzModuleHandler handler = FuzzModuleHandler.createInstance().registerModule(first).registerModule(second);

		handler.onCreate(context, null);
		assertSame(context, first.getContext());
		assertSame(context, second.getContext());
		// A plain Object serves as the menu because onCreateOptionsMenu is generic in its menu
		// type.
		handler.onCreateOptionsMenu(new Object());
		handler.onResume(context);
		handler.onTrimMemory(5);
		handler.onDestroy(context);

		assertEquals(Arrays.asList("first.onCreate", "second.onCreate", "first.onCreateOptionsMenu",
				"second.onCreateOptionsMenu", "first.onResume", "second.onResume", "first.onTrimMemory5",
				"second.onTrimMemory5", "first.onDestroy", "second.onDestroy"), calls);
		// Null after onDestroy shows the base class drops the context it stored in onCreate.
		assertNull(first.getContext());
	}
}
