/*
 * Checks that the press-state Button, TextView and CheckBox leave the text colour the caller set.
 * Both a highlight drawn and cleared, and a press then release, must leave it blue. The three
 * classes are driven through one loop over their common TextView type.
 */
package com.lorretor.android.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PressStateViewsTest {

	@Test
	public void highlightLeavesTheNormalTextColor() {
		Context context = RuntimeEnvironment.getApplication();
		// A small bitmap-backed canvas gives draw a real target, so the highlighted drawing path
		// actually runs.
		Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
		PressStateButton button = new PressStateButton(context);
		PressStateTextView text = new PressStateTextView(context);
		PressStateCheckBox box = new PressStateCheckBox(context);
		for (TextView view : new TextView[] {button, text, box}) {
			view.setTextColor(Color.BLUE);
			setHighlighted(view, true);
			view.draw(canvas);
			setHighlighted(view, false);
			// The colour is read after highlighting is turned off, so any colour swapped in for
			// drawing must have been restored.
			assertEquals(Color.BLUE, view.getCurrentTextColor());
			view.setPressed(true);
			view.setPressed(false);
			assertEquals(Color.BLUE, view.getCurrentTextColor());
		}
	}

	/**
	 * Each class declares its own setHighlighted, so the call is dispatched by cast.
	 */
	private static void setHighlighted(TextView view, boolean highlighted) {
		if (view instanceof PressStateButton) {
			((PressStateButton) view).setHighlighted(highlighted);
		} else if (view instanceof PressStateTextView) {
			((PressStateTextView) view).setHighlighted(highlighted);
		} else {
			((PressStateCheckBox) view).setHighlighted(highlighted);
		}
	}
}
