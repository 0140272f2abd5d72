/*
 * Runs the launcher screen and the settings screen under Robolectric. The package's launch intent
 * must resolve to AboutActivity, which shows the procedure text and finishes on a tap. Both
 * screens end with the adImobile view hidden and the ad view shown once the first view's request
 * has failed.
 */
package com.DorteBex.ClockCatFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

	@Test
	public void theLauncherOpensTheHowToAndATapClosesIt() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.DorteBex.ClockCatFree");
		// The launch intent is null when no activity is registered as the launcher, so this line
		// then fails with a NullPointerException rather than an assertion.
		assertEquals(AboutActivity.class.getName(), launch.getComponent().getClassName());
		Activity about = Robolectric.buildActivity(AboutActivity.class, launch).setup().get();
		TextView text = about.findViewById(R.id.TextView01);
		assertEquals(about.getString(R.string.procedure), text.getText().toString());
		// performClick returns true only if a click listener is set on the layout, so this also
		// checks that the listener exists.
		assertTrue(about.findViewById(R.id.LinearLayout01).performClick());
		assertTrue(about.isFinishing());
	}

	@Test
	public void bothScreensFallBackToAdMobWhenIMobileFails() {
		for (Class<? extends Activity> screen : new Class[] {AboutActivity.class, ClockCatActivity.class}) {
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
			Activity activity = controller.get();
			// The failure callback is posted to the main looper, so the visibility checks would
			// run before it without this idle.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(View.GONE, activity.findViewById(R.id.adImobile).getVisibility());
			assertEquals(View.VISIBLE, activity.findViewById(R.id.ad).getVisibility());
			// Pauses each screen before the loop builds the next one.
			controller.pause();
		}
	}
}
