package com.lorretor.android.powerinflater.view;

import android.support.transition.Scene;

/**
 *  This interface should be implemented in the same activity or fragment that calls a scene transition.
 *
 */
public interface IScene {
	/**
	 * Called by SceneInflater after views are bound; onSceneExited is called after they are
	 * nulled.
	 */
	void onSceneEntered(Scene scene);
	void onSceneExited(Scene scene);
}
