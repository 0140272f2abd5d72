/*
 * Checks the widget end to end through the Phone helper: placing it starts ClockCatService, which
 * paints the clock. Time broadcasts repaint it, taps on the cat or balloons arrive as service
 * intents, and the main looper is idled to run the timed animation frames. Time is set by moving
 * the default time zone, and stored settings are written through ClockCatData before the widget is
 * placed.
 */
package com.DorteBex.ClockCatFree;

import static com.DorteBex.ClockCatFree.Phone.drawable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetHostShadow.class)
public class ClockCatWidgetTest {

	private final Phone phone = new Phone();
	private final ClockCatData data = new ClockCatData();

	@Test
	public void placingTheWidgetPaintsTheClockAndRemovingItStopsTheService() {
		// Sets the local time to 09:05:30, which leaves half a minute before the shown minute can
		// change during the checks.
		Phone.clockAt(9, 5);
		phone.placeWidget();
		// With no stored size the _M views carry the text: a zero-padded 12-hour time, with AM or
		// PM in the top-right balloon.
		assertEquals("09:05", phone.text(R.id.TextView_BalloonTop_Left_M));
		assertEquals("AM", phone.text(R.id.TextView_BalloonTop_Right_M));
		assertEquals(Phone.today("EEE"), phone.text(R.id.TextView_BalloonSecond_Left_M));
		assertEquals(Phone.today("M/d"), phone.text(R.id.TextView_BalloonSecond_Right_M));
		assertEquals(R.drawable.cat_1, drawable(phone.widget(), R.id.ImageView_Cat));

		// The disabled broadcast, which the system sends when the last widget is removed, must
		// make the provider stop the service.
		phone.host.getAppWidgetProviderFor(phone.widget)
				.onReceive(phone.app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
		assertEquals(ClockCatService.class.getName(),
				shadowOf(phone.app).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void clockBroadcastsRepaintUntilTheScreenGoesOff() {
		Phone.clockAt(10, 0);
		phone.placeWidget();
		Phone.clockAt(10, 1);
		phone.broadcast(Intent.ACTION_TIME_TICK);
		assertEquals("10:01", phone.text(R.id.TextView_BalloonTop_Left_M));
		Phone.clockAt(11, 0);
		phone.broadcast(Intent.ACTION_TIMEZONE_CHANGED);
		assertEquals("11:00", phone.text(R.id.TextView_BalloonTop_Left_M));
		Phone.clockAt(11, 30);
		phone.broadcast(Intent.ACTION_TIME_CHANGED);
		assertEquals("11:30", phone.text(R.id.TextView_BalloonTop_Left_M));

		// Once the screen is off, neither the tick nor the time change repaints, so the widget
		// keeps 11:30 until the screen comes on.
		phone.broadcast(Intent.ACTION_SCREEN_OFF);
		Phone.clockAt(12, 0);
		phone.broadcast(Intent.ACTION_TIME_TICK);
		phone.broadcast(Intent.ACTION_TIME_CHANGED);
		assertEquals("11:30", phone.text(R.id.TextView_BalloonTop_Left_M));
		phone.broadcast(Intent.ACTION_SCREEN_ON);
		assertEquals("12:00", phone.text(R.id.TextView_BalloonTop_Left_M));
		assertEquals("PM", phone.text(R.id.TextView_BalloonTop_Right_M));
	}

	@Test
	public void twelveHourClock() {
		phone.placeWidget();
		// Traced, 13:07 shows 01:07 PM, noon shows 12:00 PM, and hour 0 shows as 00:59 AM rather
		// than 12:59.
		int[][] cases = {{13, 7}, {12, 0}, {0, 59}};
		String[][] shown = {{"01:07", "PM"}, {"12:00", "PM"}, {"00:59", "AM"}};
		for (int i = 0; i < cases.length; i++) {
			Phone.clockAt(cases[i][0], cases[i][1]);
			phone.broadcast(Intent.ACTION_TIME_CHANGED);
			assertEquals(shown[i][0], phone.text(R.id.TextView_BalloonTop_Left_M));
			assertEquals(shown[i][1], phone.text(R.id.TextView_BalloonTop_Right_M));
			assertEquals(Phone.today("EEE"), phone.text(R.id.TextView_BalloonSecond_Left_M));
			assertEquals(Phone.today("M/d"), phone.text(R.id.TextView_BalloonSecond_Right_M));
		}
	}

	@Test
	public void aMinuteTickPaintsOnceHoweverOftenTheServiceStarted() {
		phone.placeWidget();
		// The balloon tap starts the service a second time. paints is reset after it, so only the
		// tick's repaints are counted, and one paint shows that the extra start did not add a
		// second repaint per tick.
		phone.tap(R.id.ImageView_BalloonTop_Left);
		phone.host.paints = 0;
		phone.broadcast(Intent.ACTION_TIME_TICK);
		assertEquals(1, phone.host.paints);
	}

	/** Ticks until the cat falls asleep (a 1 in 2 chance each), checking the frames on the way. */
	private void sleep() {
		// Each tick replays the blink: sleeping at once, half at 100 ms, sleeping at 600 ms, half
		// at 700 ms, and at 1700 ms either awake or asleep. Sixty ticks leave a 2^-60 chance that
		// the cat never stays asleep.
		int last = 0;
		for (int tick = 0; tick < 60 && last != R.drawable.cat_1_sleep; tick++) {
			phone.broadcast(Intent.ACTION_TIME_TICK);
			assertEquals(R.drawable.cat_1_sleep, drawable(phone.widget(), R.id.ImageView_Cat));
			phone.idleFor(100);
			assertEquals(R.drawable.cat_1_half, drawable(phone.widget(), R.id.ImageView_Cat));
			phone.idleFor(500);
			assertEquals(R.drawable.cat_1_sleep, drawable(phone.widget(), R.id.ImageView_Cat));
			phone.idleFor(100);
			assertEquals(R.drawable.cat_1_half, drawable(phone.widget(), R.id.ImageView_Cat));
			phone.idleFor(1000);
			last = drawable(phone.widget(), R.id.ImageView_Cat);
			assertTrue(last == R.drawable.cat_1 || last == R.drawable.cat_1_sleep);
		}
		assertEquals(R.drawable.cat_1_sleep, last);
	}

	@Test
	public void minuteTicksPutTheCatToSleepAndATapWakesIt() {
		phone.placeWidget();
		sleep();
		// A tap on the sleeping cat wakes it, and unlike a tap on an awake cat it opens no
		// settings screen.
		phone.tap(R.id.FrameLayout_Cat);
		phone.idleFor(2000);
		assertEquals(R.drawable.cat_1, drawable(phone.widget(), R.id.ImageView_Cat));
		assertNull(shadowOf(phone.app).getNextStartedActivity());
	}

	@Test
	public void tappingTheCatMeowsThenOpensTheSettingsThenShowsTheCatAgain() {
		List<ShadowMediaPlayer> players = Phone.players();
		// meow_sounds 2 plays cat3, and the settings screen shows meow_3, one above the stored
		// index.
		data.setData(phone.app, "meow_sounds", 2);
		phone.placeWidget();
		phone.tap(R.id.FrameLayout_Cat);
		int frame = drawable(phone.widget(), R.id.ImageView_Cat);
		// Either meow frame may be drawn, so both are accepted.
		assertTrue(frame == R.drawable.cat_1_meow || frame == R.drawable.cat_1_meow2);
		assertTrue(Phone.played(players.get(players.size() - 1), R.raw.cat3));
		assertNull(shadowOf(phone.app).getNextStartedActivity());

		phone.idleFor(300);
		ClockCatActivity settings = phone.startedActivity(ClockCatActivity.class);
		assertEquals(R.drawable.meow_3, drawable(settings.getWindow().getDecorView(), R.id.ImageView_Meow));
		phone.idleFor(1000);
		assertEquals(R.drawable.cat_1, drawable(phone.widget(), R.id.ImageView_Cat));
	}

	@Test
	public void withMeowOffATapOpensTheSettingsAtOnce() {
		List<ShadowMediaPlayer> players = Phone.players();
		// With meow off the tap makes no player, never leaves cat_1, and starts the settings
		// screen on the next idle.
		data.setData(phone.app, "meow", false);
		phone.placeWidget();
		phone.tap(R.id.FrameLayout_Cat);
		phone.idleFor(0);
		phone.startedActivity(ClockCatActivity.class);
		assertEquals(R.drawable.cat_1, drawable(phone.widget(), R.id.ImageView_Cat));
		assertTrue(players.isEmpty());
	}

	/**
	 * For the given size, exactly one of the four text views per balloon is visible. The AM check
	 * confirms that the text is written into the visible view; the callers set a morning time.
	 */
	private void assertBalloonSize(String size) {
		View widget = phone.widget();
		for (String balloon : Phone.BALLOONS) {
			for (String each : new String[] {"SS", "S", "M", "L"}) {
				assertEquals(balloon + each, each.equals(size) ? View.VISIBLE : View.GONE,
						widget.findViewById(phone.id("TextView_Balloon" + balloon + "_" + each)).getVisibility());
			}
		}
		assertEquals("AM", phone.text(phone.id("TextView_BalloonTop_Right_" + size)));
	}

	@Test
	public void tappingABalloonStepsItsTextSizeAndStoresIt() {
		Phone.clockAt(8, 0);
		phone.placeWidget();
		assertBalloonSize("M");
		// Each tap steps M to L, SS, S and back to M, storing M as 0, L as 1, S as 2 and SS as 3.
		String[] sizes = {"L", "SS", "S", "M"};
		int[] stored = {1, 3, 2, 0};
		for (int i = 0; i < sizes.length; i++) {
			phone.tap(R.id.ImageView_BalloonSecond_Right);
			assertBalloonSize(sizes[i]);
			assertEquals(stored[i], data.getData(phone.app, "balloon_size", -1));
		}
	}

	@Test
	public void theFixedSizeUsesTheFixLayoutAndIgnoresBalloonTaps() {
		// With image_size 1, 20:15 shows as 08:15 PM in the unsuffixed views. A balloon tap stores
		// no balloon_size, and the layout has no _M views at all.
		Phone.clockAt(20, 15);
		data.setData(phone.app, "image_size", 1);
		phone.placeWidget();
		assertEquals("08:15", phone.text(R.id.TextView_BalloonTop_Left));
		assertEquals("PM", phone.text(R.id.TextView_BalloonTop_Right));
		phone.tap(R.id.ImageView_BalloonTop_Left);
		assertEquals(-1, data.getData(phone.app, "balloon_size", -1));
		assertNull(phone.widget().findViewById(R.id.TextView_BalloonTop_Left_M));
	}
}
