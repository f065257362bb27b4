/*
 * Turns the activity into a centred, dimmed floating window, then hands off to
 * ActivityModule.onCreate. Window features and attributes are set first, then the size from intent
 * extras, and last super.onCreate sets the content view. That order is required because
 * requestWindowFeature must be called before setContentView.
 */
package com.lorretor.android.activities;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lorretor.android.device.DeviceInfo;

public class ModalActivityModule extends ActivityModule {

	public static final String INTENT_LAYOUT_WIDTH = "layout_width";

	public static final String INTENT_LAYOUT_HEIGHT = "layout_height";

	@Override
	public void onCreate(Context context, Bundle savedInstanceState) {
		final Activity activity = (Activity) context;
		activity.requestWindowFeature(Window.FEATURE_ACTION_BAR);
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 1.0f;
		lp.dimAmount = .5f;
		final TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(new int[] { android.R.attr.actionBarSize });
		int actionBarHeight = (int) styledAttributes.getDimension(0, 0);
		styledAttributes.recycle();
		// verticalMargin is a fraction of the screen height, not pixels.
		lp.verticalMargin = (float) actionBarHeight / activity.getResources().getDisplayMetrics().heightPixels;
		lp.gravity = Gravity.CENTER;
		activity.getWindow().setAttributes(lp);
		// Width defaults to 600 and always goes through DeviceInfo.dip. Height stays MATCH_PARENT
		// unless INTENT_LAYOUT_HEIGHT is present, and only then goes through DeviceInfo.dip.
		int layoutWidth = 600;
		if (activity.getIntent().hasExtra(INTENT_LAYOUT_WIDTH)) {
			layoutWidth = activity.getIntent().getIntExtra(INTENT_LAYOUT_WIDTH, layoutWidth);
		}
		int layoutHeight = ViewGroup.LayoutParams.MATCH_PARENT;
		if (activity.getIntent().hasExtra(INTENT_LAYOUT_HEIGHT)) {
			layoutHeight = DeviceInfo.dip(activity.getIntent().getIntExtra(INTENT_LAYOUT_HEIGHT, layoutHeight), activity);
		}
		activity.getWindow().setLayout(DeviceInfo.dip(layoutWidth, activity), layoutHeight);
		super.onCreate(context, savedInstanceState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// intentionally ignored
	}
}
