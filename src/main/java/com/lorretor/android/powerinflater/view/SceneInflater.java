package com.lorretor.android.powerinflater.view;

import android.content.Context;
import android.support.transition.Scene;
import android.support.transition.Transition;
import android.support.transition.TransitionManager;
import android.view.ViewGroup;

public class SceneInflater {

	/**
	 *  Should only be called once, really, but it may be convenient to call it more than once, if you have
	 *  the same scenario entered more than one time during the activity or fragment lifecycle.
	 *
	 * @param	inObject		Our top level view - either an activity or fragment.
	 * @param	sceneRoot		The root for the scene.
	 * @param	sceneLayout		A resource id of the scene's layout.
	 * @param	context			Context object.
	 *
	 * @return	A scene.
	 */
	public static Scene getSceneForLayout(Object inObject, ViewGroup sceneRoot, int sceneLayout, Context context) {
		// The layout's root must be a ViewGroup, or this cast throws ClassCastException.
		ViewGroup layout = (ViewGroup) PowerInflater.inflate(inObject, context, sceneLayout, false);
		return new Scene(sceneRoot, layout);
	}

	/**
	 *  Transition the specified scene into view.
	 *
	 * @param	inObject		Our top level view - either an activity or fragment.
	 * @param	sceneRoot		The root for the scene.
	 * @param	scene			The scene to transition into view.
	 * @param	transition		(Optional) Transition object.
	 */
	public static void goToScene(final Context context, final Object inObject, final ViewGroup sceneRoot, final Scene scene, final Transition transition) {
		// Each call replaces the scene's enter and exit actions, so the latest inObject and
		// sceneRoot are the ones used.
		scene.setEnterAction(new Runnable() {
			@Override
			public void run() {
				// Views are bound from sceneRoot first, then methods are invoked, then the IScene
				// callback runs. This order lets the callback see bound views.
				PowerInflater.setViews(inObject, context, ViewClassFieldMap.getFieldMap(inObject), sceneRoot);
				PowerInflater.invokeMethods(inObject, context, ViewClassFieldMap.getMethodMap(inObject), sceneRoot);
				if (inObject instanceof IScene) {
					((IScene)inObject).onSceneEntered(scene);
				}
			}
		});

		scene.setExitAction(new Runnable() {
			@Override
			public void run() {
				// View fields are cleared on exit so they stop pointing at views from the scene
				// being left.
				PowerInflater.nullOutViews(inObject);
				if (inObject instanceof IScene) {
					((IScene)inObject).onSceneExited(scene);
				}
			}
		});

		// A null transition falls back to the TransitionManager default.
		if (null != transition) {
			TransitionManager.go(scene, transition);
		} else {
			TransitionManager.go(scene);
		}
	}

	/**
	 * Overload of goToScene without a transition.
	 */
	public static void goToScene(Context context, Object inObject, ViewGroup sceneRoot, Scene scene) {
		goToScene(context, inObject, sceneRoot, scene, null);
	}
}
