package com.DorteBex.ClockCatFree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The phone's part in the tests: the home screen that hosts the widget and hands taps on, and
 * Android running the services and activities that the app starts.
 */
class Phone {

	static final String[] BALLOONS = {"Top_Left", "Top_Right", "Second_Left", "Second_Right"};

	final Application app = RuntimeEnvironment.getApplication();
	final WidgetHostShadow host = Shadow.extract(AppWidgetManager.getInstance(app));
	ServiceController<ClockCatService> service;
	int widget;
	private int startId;

	/** The home screen binds a ClockCat widget; its onUpdate starts the service, which runs. */
	View placeWidget() {
		// Creating the widget runs the provider's onUpdate, which queues the service start run
		// below.
		widget = host.createWidget(ClockCat.class, R.layout.original);
		runStartedService();
		return widget();
	}

	View widget() {
		return host.getViewFor(widget);
	}

	/** Runs the service intent that the app started, creating the service the first time. */
	void runStartedService() {
		Intent intent = shadowOf(app).getNextStartedService();
		assertEquals(ClockCatService.class.getName(), intent.getComponent().getClassName());
		// One service instance serves every start, as Android keeps a running service. startId
		// grows with each start, as the system's does.
		if (service == null) {
			service = Robolectric.buildService(ClockCatService.class, intent).create();
		}
		service.withIntent(intent).startCommand(0, ++startId);
	}

	/** A tap on the widget: the launcher sends the view's pending intent, which the manifest routes. */
	void tap(int id) {
		final PendingIntent[] sent = new PendingIntent[1];
		// The interaction handler catches the pending intent the click would send. Returning true
		// marks the click handled.
		host.views.apply(app, null, (view, pending, response) -> {
			sent[0] = pending;
			return true;
		}).findViewById(id).performClick();
		Intent intent = shadowOf(sent[0]).getSavedIntent();
		// This checks that the manifest routes the intent to the service, then runs it directly.
		// That needs placeWidget to have built the service first.
		assertEquals(ClockCatService.class.getName(),
				app.getPackageManager().resolveService(intent, 0).serviceInfo.name);
		service.withIntent(intent).startCommand(0, ++startId);
	}

	void broadcast(String action) {
		app.sendBroadcast(new Intent(action));
		// sendBroadcast only queues delivery on the main looper, and idleFor(0) delivers it.
		idleFor(0);
	}

	void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Opens the activity that the app started last. */
	<T extends Activity> T startedActivity(Class<T> type) {
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** A view id looked up by its name, for ids that the tests build from the balloon names. */
	int id(String name) {
		return app.getResources().getIdentifier(name, "id", app.getPackageName());
	}

	String text(int id) {
		return ((TextView) widget().findViewById(id)).getText().toString();
	}

	static int drawable(View root, int id) {
		return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** Gives every sound a length, so MediaPlayer.create works, and lists the players made. */
	static List<ShadowMediaPlayer> players() {
		final List<ShadowMediaPlayer> made = new ArrayList<ShadowMediaPlayer>();
		// Each sound gets 500 ms of length and no preparation delay. The listener is replaced at
		// each call, so only the latest list collects players.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> made.add(shadow));
		return made;
	}

	static boolean played(ShadowMediaPlayer player, int sound) {
		return player.getDataSource().equals(DataSource.toDataSource(
				"android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + sound))
				&& player.getState() == ShadowMediaPlayer.State.STARTED;
	}

	/** Moves the default time zone so that the local time is now hour:minute and 30 seconds. */
	static void clockAt(int hour, int minute) {
		long day = 24 * 3600000L;
		// floorMod wraps to one day for any current time. For example, aiming for 00:59:30 at
		// 10:00:00 UTC gives 14:59:30, which the next line turns into -9:00:30. The result always
		// stays within plus or minus 12 hours and fits an int.
		long offset = Math.floorMod((hour * 60 + minute) * 60000L + 30000
				- System.currentTimeMillis(), day);
		TimeZone.setDefault(new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "test"));
	}

	static String today(String pattern) {
		// Locale.US keeps day names such as "Mon" independent of the machine's locale.
		return new SimpleDateFormat(pattern, Locale.US).format(new Date());
	}
}
