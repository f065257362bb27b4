/*
 * Fan-out dispatcher: the activity calls each lifecycle method once and every module in the list
 * receives it. Modules must be registered before onCreate, or they miss it and their getContext
 * stays null.
 */
package com.lorretor.android.module;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards each activity callback to every registered module, in the order they were registered.
 */
public class FuzzModuleHandler {

	/**
	 * Registration order is the dispatch order for every callback, teardown included, so onDestroy
	 * reaches the first registered module first. A module added twice is called twice.
	 */
	private final List<FuzzModule> mModules = new ArrayList<FuzzModule>();

	public static FuzzModuleHandler createInstance() {
		return new FuzzModuleHandler();
	}

	/**
	 * Returns this for chaining, as in createInstance().registerModule(a).registerModule(b).
	 * Registering from inside a callback changes the list during iteration and throws
	 * ConcurrentModificationException.
	 */
	public FuzzModuleHandler registerModule(FuzzModule module) {
		mModules.add(module);
		return this;
	}

	public void onCreate(Context context, Bundle savedInstanceState) {
		// An exception from one module ends the loop, so the later modules miss the callback.
		for (FuzzModule module : mModules) {
			module.onCreate(context, savedInstanceState);
		}
	}

	public <MENU> void onCreateOptionsMenu(MENU menu) {
		for (FuzzModule module : mModules) {
			module.onCreateOptionsMenu(menu);
		}
	}

	public void onPostCreate(Bundle savedInstanceState) {
		for (FuzzModule module : mModules) {
			module.onPostCreate(savedInstanceState);
		}
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
		for (FuzzModule module : mModules) {
			module.onRestoreInstanceState(savedInstanceState);
		}
	}

	public void onSaveInstanceState(Bundle outState) {
		for (FuzzModule module : mModules) {
			module.onSaveInstanceState(outState);
		}
	}

	public void onStart(Context context) {
		for (FuzzModule module : mModules) {
			module.onStart(context);
		}
	}

	public void onResume(Context context) {
		for (FuzzModule module : mModules) {
			module.onResume(context);
		}
	}

	public void onPause(Context context) {
		for (FuzzModule module : mModules) {
			module.onPause(context);
		}
	}

	public void onStop(Context context) {
		for (FuzzModule module : mModules) {
			module.onStop(context);
		}
	}

	public void onDestroy(Context context) {
		for (FuzzModule module : mModules) {
			module.onDestroy(context);
		}
	}

	public void onLowMemory() {
		for (FuzzModule module : mModules) {
			module.onLowMemory();
		}
	}

	public void onTrimMemory(int level) {
		for (FuzzModule module : mModules) {
			module.onTrimMemory(level);
		}
	}
}
