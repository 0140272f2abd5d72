/*
 * Drives the settings screen the way a user reaches it: the widget is placed, the cat is tapped,
 * and ClockCatActivity is built from the intent that the tap started. Tests click preview images,
 * then check what the screen shows, what ClockCatData stored, and what the widget paints after the
 * service runs again. JUnit builds a new instance for each test, so each test gets fresh Phone and
 * ClockCatData objects, and settings is set only by openSettings.
 */
package com.DorteBex.ClockCatFree;

import static com.DorteBex.ClockCatFree.Phone.drawable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetHostShadow.class)
public class ClockCatSettingsTest {

	private final Phone phone = new Phone();
	private final ClockCatData data = new ClockCatData();
	private ClockCatActivity settings;

	/** Places the widget with meow off and taps the cat, which opens the settings screen. */
	private View openSettings() {
		// With meow off, the tap starts the settings screen straight away rather than after the
		// meow animation; idleFor(0) runs that posted start.
		data.setData(phone.app, "meow", false);
		phone.placeWidget();
		phone.tap(R.id.FrameLayout_Cat);
		phone.idleFor(0);
		settings = phone.startedActivity(ClockCatActivity.class);
		return settings.getWindow().getDecorView();
	}

	/**
	 * Clicks run in the given order. Each one must return true, which fails the test if a view has
	 * no listener.
	 */
	private static void click(View screen, int... ids) {
		for (int id : ids) {
			assertTrue(screen.findViewById(id).performClick());
		}
	}

	@Test
	public void okStoresEverySettingAndTheWidgetRepaintsWithThem() {
		View screen = openSettings();
		// Each button's number is one above the index it stores: Cat_3 stores cat 2, Mark_5 stores
		// 4 (shown as mark_4), Hat_2 stores 1, and Balloon_1_9 stores 8 (balloon_9). One Size
		// click moves image_size from 0 to 1 (size_fix), and one Meow click turns meow on with
		// sound 0 (meow_1).
		click(screen, R.id.ImageView_Cat_3, R.id.ImageView_Mark_5, R.id.ImageView_Hat_2,
				R.id.ImageView_Balloon_1_9, R.id.ImageView_Balloon_2_2, R.id.ImageView_Balloon_3_3,
				R.id.ImageView_Balloon_4_4, R.id.ImageView_Size, R.id.ImageView_Meow);
		assertEquals(R.drawable.cat_3, drawable(screen, R.id.ImageView_Cat));
		assertEquals(R.drawable.mark_4, drawable(screen, R.id.ImageView_Cat_Mark));
		assertEquals(R.drawable.hat_1, drawable(screen, R.id.ImageView_Cat_Hat));
		assertEquals(R.drawable.balloon_9, drawable(screen, R.id.ImageView_BalloonTop_Left));
		assertEquals(R.drawable.size_fix, drawable(screen, R.id.ImageView_Size));
		assertEquals(R.drawable.meow_1, drawable(screen, R.id.ImageView_Meow));

		click(screen, R.id.ImageView_OK);
		assertTrue(settings.isFinishing());
		String[] keys = {"cat", "mark", "hat", "balloon_1", "balloon_2", "balloon_3", "balloon_4", "image_size", "meow_sounds"};
		// Read with a default of -1, so a key that OK failed to write shows up as -1 rather than
		// passing.
		int[] stored = {2, 4, 1, 8, 1, 2, 3, 1, 0};
		for (int i = 0; i < keys.length; i++) {
			assertEquals(keys[i], stored[i], data.getData(phone.app, keys[i], -1));
		}
		assertTrue(data.getData(phone.app, "meow", false));

		// The screen's start of the service is posted, so the looper idles before the helper runs
		// that intent and the widget repaints.
		phone.idleFor(0);
		phone.runStartedService();
		View widget = phone.widget();
		assertEquals(R.drawable.cat_3, drawable(widget, R.id.ImageView_Cat));
		assertEquals(R.drawable.mark_4, drawable(widget, R.id.ImageView_Cat_Mark));
		assertEquals(R.drawable.hat_1, drawable(widget, R.id.ImageView_Cat_Hat));
		assertEquals(R.drawable.balloon_4, drawable(widget, R.id.ImageView_BalloonSecond_Right));
		// image_size 1 selects the fixed layout, which has only the unsuffixed text views, hence
		// no _M here.
		assertEquals(Phone.today("EEE"), phone.text(R.id.TextView_BalloonSecond_Left));
	}

	@Test
	public void cancelClosesWithNoChange() {
		View screen = openSettings();
		click(screen, R.id.ImageView_Cat_2, R.id.ImageView_Cancel);
		assertTrue(settings.isFinishing());
		// The default comes back, so Cancel wrote nothing even after a cat was clicked.
		assertEquals(-1, data.getData(phone.app, "cat", -1));
		phone.idleFor(0);
		assertNull(shadowOf(phone.app).getNextStartedService());
	}

	@Test
	public void theMeowButtonStepsThroughTheSoundsAndOff() {
		List<ShadowMediaPlayer> players = Phone.players();
		View screen = openSettings();
		assertEquals(R.drawable.meow_off, drawable(screen, R.id.ImageView_Meow));
		// Each click steps off, 1, 2, 3, 4, off, then 1 again; a 0 in sound marks the off step,
		// where no player is made.
		int[] shown = {R.drawable.meow_1, R.drawable.meow_2, R.drawable.meow_3, R.drawable.meow_4, R.drawable.meow_off, R.drawable.meow_1};
		int[] sound = {R.raw.cat, R.raw.cat2, R.raw.cat3, R.raw.cat4, 0, R.raw.cat};
		for (int i = 0; i < shown.length; i++) {
			int made = players.size();
			click(screen, R.id.ImageView_Meow);
			assertEquals(shown[i], drawable(screen, R.id.ImageView_Meow));
			// made is taken before the click, so exactly one new player must appear per sound step
			// and none at the off step.
			assertEquals(sound[i] == 0 ? made : made + 1, players.size());
			assertTrue(sound[i] == 0 || Phone.played(players.get(made), sound[i]));
		}
	}

	@Test
	public void storedSettingsReachTheWidgetAndTheSettingsPreview() {
		List<ShadowMediaPlayer> players = Phone.players();
		String[] keys = {"cat", "mark", "hat", "balloon_1", "balloon_2", "balloon_3", "balloon_4", "meow_sounds"};
		// These trace through the tables as cat 1 to cat_2, mark 4 to mark_4, hat 21 to hat_21,
		// and balloons 8, 0, 3, 5 to balloon_9, balloon_1, balloon_4, balloon_6; meow_sounds 3
		// plays cat4 and shows meow_4.
		int[] values = {1, 4, 21, 8, 0, 3, 5, 3};
		for (int i = 0; i < keys.length; i++) {
			data.setData(phone.app, keys[i], values[i]);
		}
		phone.placeWidget();
		View widget = phone.widget();
		int[] views = {R.id.ImageView_Cat, R.id.ImageView_Cat_Mark, R.id.ImageView_Cat_Hat, R.id.ImageView_BalloonTop_Left,
				R.id.ImageView_BalloonTop_Right, R.id.ImageView_BalloonSecond_Left, R.id.ImageView_BalloonSecond_Right};
		int[] shown = {R.drawable.cat_2, R.drawable.mark_4, R.drawable.hat_21, R.drawable.balloon_9,
				R.drawable.balloon_1, R.drawable.balloon_4, R.drawable.balloon_6};
		for (int i = 0; i < views.length; i++) {
			assertEquals(shown[i], drawable(widget, views[i]));
		}
		// The _M views are checked because the default balloon size is M. Balloon index 8 gives
		// white text and index 0 gives 0xFF922B21.
		assertEquals(0xFFFFFFFF, ((TextView) widget.findViewById(R.id.TextView_BalloonTop_Left_M)).getCurrentTextColor());
		assertEquals(0xFF922B21, ((TextView) widget.findViewById(R.id.TextView_BalloonTop_Right_M)).getCurrentTextColor());

		phone.tap(R.id.FrameLayout_Cat);
		assertTrue(Phone.played(players.get(players.size() - 1), R.raw.cat4));
		// Meow is on by default, so the settings screen starts only after a delay, which 300 ms
		// covers.
		phone.idleFor(300);
		View screen = phone.startedActivity(ClockCatActivity.class).getWindow().getDecorView();
		for (int i = 0; i < views.length; i++) {
			assertEquals(shown[i], drawable(screen, views[i]));
		}
		assertEquals(R.drawable.meow_4, drawable(screen, R.id.ImageView_Meow));
	}

	@Test
	public void storedValuesComeBackAndDefaultsStandInForMissingOnes() {
		// A missing key returns the given default, and a second write to the same key replaces the
		// first.
		assertEquals(7, data.getData(phone.app, "cat", 7));
		assertTrue(data.getData(phone.app, "meow", true));
		data.setData(phone.app, "cat", 5);
		data.setData(phone.app, "cat", 6);
		data.setData(phone.app, "meow", false);
		assertEquals(6, data.getData(phone.app, "cat", 7));
		assertFalse(data.getData(phone.app, "meow", true));
	}
}
