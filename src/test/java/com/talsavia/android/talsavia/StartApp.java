/*
 * Launches the app once, prints the texts of the decor view and draws it into a bitmap of its
 * size. If a dialog is showing, the picture is dimmed with translucent black, the dialog's decor
 * view is drawn centred on top, and the result is saved as a PNG.
 */
package com.talsavia.android.talsavia;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): starts the app as a user would, prints the texts of the first screen
 * and of the notice dialog, and writes a picture of both to target/start-screen.png. Not part of the
 * test suite (its name matches no test pattern); NATIVE graphics need Robolectric's x86_64 runtime.
 * Run: mvn -B -ntp test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Activity activity = AppHost.launch();
		View root = activity.getWindow().getDecorView();
		System.out.println("First screen: " + AppHost.texts(root));
		// The bitmap takes the root's laid-out size, so the root must have been laid out by
		// launch; a zero width or height makes createBitmap throw.
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(picture);
		root.draw(canvas);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			View notice = dialog.getWindow().getDecorView();
			System.out.println("Notice dialog: " + AppHost.texts(notice));
			// Alpha 150 of 255 dims the screen behind the notice to about 59 percent black.
			canvas.drawColor(Color.argb(150, 0, 0, 0));
			canvas.save();
			// Shifts by half the free space, e.g. a root 1080 wide and a notice 900 wide give a 90
			// px left offset; restore undoes the shift.
			canvas.translate((root.getWidth() - notice.getWidth()) / 2f, (root.getHeight() - notice.getHeight()) / 2f);
			notice.draw(canvas);
			canvas.restore();
		}
		File out = new File("target/start-screen.png");
		try (FileOutputStream stream = new FileOutputStream(out)) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		System.out.println("Picture: " + out.getAbsolutePath());
	}
}
