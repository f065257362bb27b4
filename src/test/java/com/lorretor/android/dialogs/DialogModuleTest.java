/*
 * Checks that DialogModule takes its app name from the application label when that label is
 * literal text rather than a string resource.
 */
package com.lorretor.android.dialogs;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogModuleTest {

	@Test
	public void aLiteralApplicationLabelIsTheAppName() {
		Application app = RuntimeEnvironment.getApplication();
		// A copy is edited so the application's own info stays untouched; labelRes 0 leaves no
		// resource to look up, so only nonLocalizedLabel can supply the name.
		final ApplicationInfo info = new ApplicationInfo(app.getApplicationInfo());
		info.labelRes = 0;
		info.nonLocalizedLabel = "Talsavia";
		DialogModule module = new DialogModule();
		// The wrapper lets the module see the edited info through getApplicationInfo while every
		// other call reaches the real application.
		module.onCreate(new ContextWrapper(app) {
			@Override
			public ApplicationInfo getApplicationInfo() {
				return info;
			}
		}, null);
		assertEquals("Talsavia", module.getAppName());
	}
}
