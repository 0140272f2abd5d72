package com.DorteBex.ClockCatFree;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import java.io.OutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts the app as a phone would, with Robolectric as the host: opens the launcher screen,
 * places the widget and prints what it shows. Run with: mvn -q test -Dtest=ClockCatStart
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetHostShadow.class)
public class ClockCatStart {

	/**
	 * There are no assertions; this only fails if a step throws.
	 */
	@Test
	public void start() {
		// On a phone, the app's stack traces for settings not stored yet go to the log, not the screen.
		System.setErr(new PrintStream(OutputStream.nullOutputStream()));
		Phone phone = new Phone();
		// The launcher screen is looked up from the manifest, as a phone does.
		Intent launcher = phone.app.getPackageManager().getLaunchIntentForPackage(phone.app.getPackageName());
		Robolectric.buildActivity(AboutActivity.class, launcher).setup();
		System.out.println("Launcher screen: " + launcher.getComponent().getClassName());

		View widget = phone.placeWidget();
		Resources res = phone.app.getResources();
		System.out.println("Widget:");
		for (String balloon : Phone.BALLOONS) {
			// The ids are built from names. An unknown name gives id 0 and a null view.
			int image = phone.id("ImageView_Balloon" + balloon);
			for (String size : new String[] {"_SS", "_S", "_M", "_L"}) {
				TextView text = widget.findViewById(phone.id("TextView_Balloon" + balloon + size));
				// Only one size variant per balloon is visible, so each balloon prints once.
				if (text.getVisibility() == View.VISIBLE) {
					System.out.println("  balloon " + balloon + " ("
							+ res.getResourceEntryName(Phone.drawable(widget, image)) + "): " + text.getText());
				}
			}
		}
		for (String part : new String[] {"Cat", "Cat_Mark", "Cat_Hat"}) {
			int image = phone.id("ImageView_" + part);
			System.out.println("  " + part + ": " + res.getResourceEntryName(Phone.drawable(widget, image)));
		}
	}
}
