/*
 * Keeps a home-screen clock widget painted with a cat, its mark and hat, and four balloons that
 * show the time, AM/PM, the weekday and the month/day. Settings come from stored data at creation
 * and from start intents tagged by a "from" extra. Every change ends in paintingChangeClockCat,
 * which builds fresh RemoteViews and pushes them to the widget provider. A broadcast receiver
 * repaints on time changes and may start a sleep animation each minute. Two Handlers step the meow
 * and sleep animations through timed messages, sharing the count fields that setClockCatView
 * reads, and taps on the cat or a balloon come back to onStart as service intents with their own
 * action.
 */
package com.DorteBex.ClockCatFree;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import java.util.Calendar;
import java.util.Random;

public class ClockCatService extends Service {		// extends表示繼承。繼承這個clas會擁有父class的下所有函式
	private ClockCatService service = null;
	/**
	 * PACKAGE and CLASS form the ComponentName whose widget instances receive every repaint.
	 */
	private final String PACKAGE = "com.DorteBex.ClockCatFree";
	private final String CLASS = "com.DorteBex.ClockCatFree.ClockCat";
	private String ACTION_TOUCH = "com.DorteBex.ClockCatFree.ACTION_TOUCH";		// 定義onClic的意圖名稱
	private String BALLOON_TOUCH = "com.DorteBex.ClockCatFree.BALLOON_TOUCH";
	private String TO_SETTING = "com.DorteBex.ClockCatFree.SETTING";
	private int cat_index = 0;
	private int mark_index = 0;
	private int hat_index = 0;
	private int balloon_1_index = 0;
	private int balloon_2_index = 0;
	private int balloon_3_index = 0;
	private int balloon_4_index = 0;
	/**
	 * When false, no player is created and a cat tap sends the settings broadcast at once instead
	 * of animating.
	 */
	private boolean meow = true;
	private int meow_sounds = 0;
	private int image_size = 0;
	private int meow_type = 0;
	/**
	 * Steps through ANIM_NOTHING, then ANIM_MEOW_1 (the next paint plays the sound and shows the
	 * meow frame), then ANIM_MEOW_2 (waiting to restore the normal cat).
	 */
	private int meow_count = 0;
	/**
	 * motion_type is the resting pose, awake or asleep, shown once no animation runs; motion_count
	 * is the sleep animation frame from 1 to 4, with 0 meaning no animation.
	 */
	private int motion_type = 0;
	private int motion_count = 0;
	private MeowHandler meow_handler = new MeowHandler();
	private MotionHandler motion_handler = new MotionHandler();
	/**
	 * Created only while meow is on, replaced when new settings arrive, and released in onDestroy.
	 */
	private MediaPlayer mp = null;
	/**
	 * Not read from start intents; it comes only from stored data and from balloon taps.
	 */
	private int balloon_size = 0;
	/**
	 * Values of the "from" extra that onStart compares against to pick which settings copy to run.
	 */
	public static final int INTENT_FROM_APWIDGET = 1111;
	public static final int INTENT_FROM_RECEIVER = 9999;
	/**
	 * image_size is used directly as the index into getLayout's array, so 0 selects the original
	 * layout and 1 the fixed one.
	 */
	public static final int IMAGE_SIZE_ORG = 0; // original size
	public static final int IMAGE_SIZE_FIX = 1; // fix size
	public static final int BALLOON_SIZE_M = 0; // Middle
	public static final int BALLOON_SIZE_L = 1; // Large
	public static final int BALLOON_SIZE_S = 2; // Small
	public static final int BALLOON_SIZE_SS = 3; // Small:SS
	private static final int ANIM_NOTHING = 0;
	private static final int ANIM_MEOW_1 = 1;
	private static final int ANIM_MEOW_2 = 2;
	private static final int MOTION_NOTHING = 0;
	private static final int MOTION_SLEEP = 1;
	
	@Override
	public IBinder onBind(Intent intent) {		// 不提供綁定，回傳null
		return null;
	}
	
	@Override
	public void onCreate() {
		// Stored values fall back to 0 or true when absent; the receiver is registered and one
		// paint is done so the widget shows the current time at once.
		super.onCreate();
		service = this;
		ClockCatData cd = new ClockCatData();
		cat_index = cd.getData(this, "cat", 0);
		mark_index = cd.getData(this, "mark", 0);
		hat_index = cd.getData(this, "hat", 0);
		balloon_1_index = cd.getData(this, "balloon_1", 0);
		balloon_2_index = cd.getData(this, "balloon_2", 0);
		balloon_3_index = cd.getData(this, "balloon_3", 0);
		balloon_4_index = cd.getData(this, "balloon_4", 0);
		meow = cd.getData(this, "meow", true);
		meow_sounds = cd.getData(this, "meow_sounds", 0);
		image_size = cd.getData(this, "image_size", 0);
		balloon_size = cd.getData(this, "balloon_size", 0);
		ClockCatResource cc = new ClockCatResource(this);
		if (meow) {
			mp = MediaPlayer.create(this, cc.getMeowSounds(meow_sounds));
		}
		IntentFilter filter=new IntentFilter(); 
	    filter.addAction(Intent.ACTION_TIME_TICK);
	    filter.addAction(Intent.ACTION_TIME_CHANGED);
	    filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
	    filter.addAction(Intent.ACTION_SCREEN_OFF);
	    filter.addAction(Intent.ACTION_SCREEN_ON);
	    registerReceiver(br, filter);
	    paintingChangeClockCat();
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// getIntExtra defaults to 0, so an intent without "from" keeps the current settings and
		// only repaints or handles the tap.
		if (intent.getIntExtra("from", 0) == INTENT_FROM_APWIDGET) {
			intentFromApWidget(intent);
		} else if (intent.getIntExtra("from", 0) == INTENT_FROM_RECEIVER) {
			intentFromReceiver(intent);
		}
		IntentFilter filter=new IntentFilter(); 
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        unregisterReceiver(br);		// onCreate registered it already; one filter, so each tick runs once
        registerReceiver(br, filter);
        // Repainting before the tap is handled applies any new settings and reinstalls the click
        // PendingIntents on the widget.
        paintingChangeClockCat();
        if (ACTION_TOUCH.equals(intent.getAction())) {		// 點擊貓咪時的意圖
			// A tap on a sleeping cat wakes it, because changeMotionEvent's else branch sets
			// MOTION_NOTHING whatever the random value is.
			if (motion_type == MOTION_SLEEP) {
				changeMotionEvent();
			} else {
				if (meow == true) {
					meow_type = getMeowType();			// 取出貓叫的種類
					// Trace: this paint plays the sound and shows the meow frame; after 300 ms
					// MeowHandler moves to ANIM_MEOW_2 and sends the settings broadcast; after
					// 1000 ms more it restores the normal cat. Clearing pending messages makes a
					// quick second tap restart that timing.
					meow_count = ANIM_MEOW_1;
					paintingChangeClockCat();
					meow_handler.removeMessages(0);
					meow_handler.sendMessageDelayed(meow_handler.obtainMessage(0), 300);
				} else {
					doActionTouch();
				}
			}
		} else if (BALLOON_TOUCH.equals(intent.getAction())) {
			// The fixed layout has a single TextView per balloon and ignores balloon_size, so
			// tapping a balloon there changes nothing.
			if (image_size != IMAGE_SIZE_FIX) {		// 只有image_size為非IMAGE_SIZE_FIX才可動作
				doBalloonTouch();
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Queued animation messages are dropped so no handler repaints after the service is gone.
		meow_handler.removeMessages(0);
		motion_handler.removeMessages(0);
		unregisterReceiver(br);
		if (mp != null) {
			mp.release();
		}
	}
	
	/**
	 * Copies every setting except balloon_size, with missing extras defaulting to 0 or true. The
	 * old player is released before a new one is made; with meow off the old player stays, but
	 * startMeowSounds checks meow before playing.
	 */
	private void intentFromApWidget(Intent intent) {	// 設定物件內部變數
		cat_index = intent.getIntExtra("cat", 0);
		mark_index = intent.getIntExtra("mark", 0);
		hat_index = intent.getIntExtra("hat", 0);
		balloon_1_index = intent.getIntExtra("balloon_1", 0);
		balloon_2_index = intent.getIntExtra("balloon_2", 0);
		balloon_3_index = intent.getIntExtra("balloon_3", 0);
		balloon_4_index = intent.getIntExtra("balloon_4", 0);
		meow = intent.getBooleanExtra("meow", true);
		meow_sounds = intent.getIntExtra("meow_sounds", 0);
		image_size = intent.getIntExtra("image_size", 0);
		if (meow == true) {
			if (mp != null) {
				mp.release();
			}
			ClockCatResource cc = new ClockCatResource(this);
			mp = MediaPlayer.create(this, cc.getMeowSounds(meow_sounds));
		}
	}
	
	/**
	 * Same copy as intentFromApWidget; only the "from" value that leads here differs.
	 */
	private void intentFromReceiver(Intent intent) {
		cat_index = intent.getIntExtra("cat", 0);
		mark_index = intent.getIntExtra("mark", 0);
		hat_index = intent.getIntExtra("hat", 0);
		balloon_1_index = intent.getIntExtra("balloon_1", 0);
		balloon_2_index = intent.getIntExtra("balloon_2", 0);
		balloon_3_index = intent.getIntExtra("balloon_3", 0);
		balloon_4_index = intent.getIntExtra("balloon_4", 0);
		meow = intent.getBooleanExtra("meow", true);
		meow_sounds = intent.getIntExtra("meow_sounds", 0);
		image_size = intent.getIntExtra("image_size", 0);
		if (meow == true) {
			if (mp != null) {
				mp.release();
			}
			ClockCatResource cc = new ClockCatResource(this);
			mp = MediaPlayer.create(this, cc.getMeowSounds(meow_sounds));
		}
	}
	private BroadcastReceiver br=new BroadcastReceiver(){
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(Intent.ACTION_TIME_TICK)) {			// 每分鐘會收到廣播
				Log.v("CLOCKCAT", "CLOCKCAT: TIME_TICK");
				// Once a minute the cat may fall asleep or wake up, and the animation's paints
				// also refresh the shown time.
				changeMotionEvent();
			} else if (action.equals(Intent.ACTION_TIME_CHANGED)) {
				Log.v("CLOCKCAT", "CLOCKCAT: TIME_CHANGED");
				paintingChangeClockCat();
			} else if (action.equals(Intent.ACTION_TIMEZONE_CHANGED)) {
				Log.v("CLOCKCAT", "CLOCKCAT: TIMEZONE_CHANGED");
				paintingChangeClockCat();
			} else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
				Log.v("CLOCKCAT", "CLOCKCAT: SCREEN_OFF");
				// While the screen is off, only screen on/off are listened for, so minute ticks
				// and time changes cause no repaint.
				unregisterReceiver(br);
				IntentFilter filter=new IntentFilter(); 
		        filter.addAction(Intent.ACTION_SCREEN_OFF);
		        filter.addAction(Intent.ACTION_SCREEN_ON);
		        registerReceiver(br, filter);
			} else if (action.equals(Intent.ACTION_SCREEN_ON)) {
				Log.v("CLOCKCAT", "CLOCKCAT: SCREEN_ON");
				// Restores the full filter and repaints at once, since the shown time went stale
				// while the screen was off.
				unregisterReceiver(br);
				IntentFilter filter=new IntentFilter(); 
		        filter.addAction(Intent.ACTION_TIME_TICK);
		        filter.addAction(Intent.ACTION_TIME_CHANGED);
		        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
		        filter.addAction(Intent.ACTION_SCREEN_OFF);
		        filter.addAction(Intent.ACTION_SCREEN_ON);
		        registerReceiver(br, filter);
		        paintingChangeClockCat();
			}
		}
	};
	/**
	 * Broadcasts all current settings under the TO_SETTING action; it runs midway through the meow
	 * animation, or directly on a tap when meow is off.
	 */
	private void doActionTouch() {
		Intent intent = new Intent();
		intent.putExtra("cat", cat_index);
		intent.putExtra("mark", mark_index);
		intent.putExtra("hat", hat_index);
		intent.putExtra("balloon_1", balloon_1_index);
		intent.putExtra("balloon_2", balloon_2_index);
		intent.putExtra("balloon_3", balloon_3_index);
		intent.putExtra("balloon_4", balloon_4_index);
		intent.putExtra("meow", meow);
		intent.putExtra("meow_sounds", meow_sounds);
		intent.putExtra("image_size", image_size);
		intent.setAction(TO_SETTING);
		sendBroadcast(intent);
	}
	
	private void doBalloonTouch() {
		ClockCatData cd = new ClockCatData();
		// Each tap cycles M to L to SS to S and back to M; an unknown value becomes L. The new
		// size is stored so onCreate restores it.
		switch(balloon_size) {
		case BALLOON_SIZE_L:
			balloon_size = BALLOON_SIZE_SS;
			break;
		case BALLOON_SIZE_M:
			balloon_size = BALLOON_SIZE_L;
			break;
		case BALLOON_SIZE_S:
			balloon_size = BALLOON_SIZE_M;
			break;
		case BALLOON_SIZE_SS:
			balloon_size = BALLOON_SIZE_S;
			break;
		default:
			balloon_size = BALLOON_SIZE_L;
			break;
		}
		cd.setData(this, "balloon_size", balloon_size);
		paintingChangeClockCat();
	}
	
	private void changeMotionEvent() {
		Random rd = new Random();
		// The unsigned shift clears the sign bit, so % 2 gives 0 or 1; without it, -3 % 2 would
		// give -1.
		int value = (rd.nextInt() >>> 1) % 2;
		// Sleep starts only from the awake pose and on about half the ticks; a sleeping cat always
		// wakes on the next tick or tap.
		if (value == 1 && motion_type == MOTION_NOTHING) {
			motion_type = MOTION_SLEEP;
		} else {
			motion_type = MOTION_NOTHING;
		}
		// Frame 1 is painted now and MotionHandler takes the next step after 100 ms.
		motion_count = 1;
		paintingChangeClockCat();
		motion_handler.removeMessages(0);
		motion_handler.sendMessageDelayed(motion_handler.obtainMessage(0), 100);
	}
	
	private int getMeowType() {
		Random rd = new Random();
		return (rd.nextInt() >>> 1) % 2;		// 0或1的方程式
	}
	
	private void paintingChangeClockCat() {
		ClockCatResource cat = new ClockCatResource(this);
		// A new RemoteViews is built each time and updateAppWidget replaces the whole view, so
		// every image, text, visibility and click target must be set on every paint.
		RemoteViews remoteViews = new RemoteViews(getPackageName(), getLayout());
		AppWidgetManager manager = AppWidgetManager.getInstance(this);
		setPendingIntent(remoteViews);
		setClockCatView(cat, remoteViews);
		setTimeView(remoteViews);
		ComponentName thisWidget = new ComponentName(PACKAGE, CLASS);
		manager.updateAppWidget(thisWidget, remoteViews);
	}
	
	private void setPendingIntent(RemoteViews remoteViews) {
		Intent intent = new Intent(ACTION_TOUCH);
		// Both PendingIntents use request code 0 but differ in action, so the system keeps them as
		// separate intents.
		PendingIntent pending = PendingIntent.getService(this, 0, intent, 0);		//取service
		remoteViews.setOnClickPendingIntent(R.id.FrameLayout_Cat, pending);
		Intent intent1 = new Intent(BALLOON_TOUCH);
		pending = PendingIntent.getService(this, 0, intent1, 0);
		remoteViews.setOnClickPendingIntent(R.id.ImageView_BalloonTop_Left, pending);
		remoteViews.setOnClickPendingIntent(R.id.ImageView_BalloonTop_Right, pending);
		remoteViews.setOnClickPendingIntent(R.id.ImageView_BalloonSecond_Left, pending);
		remoteViews.setOnClickPendingIntent(R.id.ImageView_BalloonSecond_Right, pending);
	}
	
	private void setTimeView(RemoteViews rv) {
		ClockCatResource cat = new ClockCatResource(this);
		long mDateTime = System.currentTimeMillis();
	    Calendar mCalendar = Calendar.getInstance();
	    mCalendar.setTimeInMillis(mDateTime);
	    int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
	    int min = mCalendar.get(Calendar.MINUTE);
	    String hour_str = "";
	    String min_str = "";
	    // These calls choose which size variant of each balloon TextView is visible and return its
	    // id, so they must come before the colour and text are set.
	    int top_left_id = getBalloonTopLeftID(rv);
	    int top_right_id = getBalloonTopRightID(rv);
	    int second_left_id = getBalloonSecondLeftID(rv);
	    int second_right_id = getBalloonSecondRightID(rv);
	    rv.setTextColor(top_left_id, cat.getBalloonTextColor(balloon_1_index));			// 設定氣球字體顏色
	    rv.setTextColor(top_right_id, cat.getBalloonTextColor(balloon_2_index));
	    rv.setTextColor(second_left_id, cat.getBalloonTextColor(balloon_3_index));
	    rv.setTextColor(second_right_id, cat.getBalloonTextColor(balloon_4_index));
	    // 12-hour clock: 13:05 becomes "01:05" PM, 12:30 stays "12:30" PM, and 0:07 shows "00:07"
	    // AM.
	    if (hour > 12) {
	    	hour = hour - 12;
	    	rv.setTextViewText(top_right_id, "PM");
	    } else if (hour == 12) {
	    	rv.setTextViewText(top_right_id, "PM");
	    } else {
	    	rv.setTextViewText(top_right_id, "AM");
	    }
	    if (hour < 10) {
	    	hour_str = "0";
	    }
	    if (min < 10) {
	    	min_str = "0";
	    }
	    rv.setTextViewText(top_left_id, hour_str + hour + ":" + min_str + min);		// hour:min左上角字串
	    rv.setTextViewText(second_left_id, getDayOfTheWeek());						// 禮拜幾左下角字串
	    // Calendar.MONTH counts from 0, hence the +1.
	    rv.setTextViewText(second_right_id, (mCalendar.get(Calendar.MONTH) + 1) + "/" + mCalendar.get(Calendar.DATE));	// 11/22右下角字串
	}
	
	private int getBalloonTopLeftID(RemoteViews rv) {		// 取左上角氣球TextView id
		// Starts at the SS id, which the SS branch keeps; any balloon_size outside SS, S and M
		// falls through to L.
		int id = R.id.TextView_BalloonTop_Left_SS;
		if (image_size == IMAGE_SIZE_FIX) {
			id = R.id.TextView_BalloonTop_Left;
		} else {
			rv.setViewVisibility(R.id.TextView_BalloonTop_Left_SS, View.GONE);
			rv.setViewVisibility(R.id.TextView_BalloonTop_Left_S, View.GONE);
			rv.setViewVisibility(R.id.TextView_BalloonTop_Left_M, View.GONE);
			rv.setViewVisibility(R.id.TextView_BalloonTop_Left_L, View.GONE);
			if (balloon_size == BALLOON_SIZE_SS) {
				rv.setViewVisibility(R.id.TextView_BalloonTop_Left_SS, View.VISIBLE);
			} else if (balloon_size == BALLOON_SIZE_S) {
				rv.setViewVisibility(R.id.TextView_BalloonTop_Left_S, View.VISIBLE);
				id = R.id.TextView_BalloonTop_Left_S;
			} else if (balloon_size == BALLOON_SIZE_M) {
				rv.setViewVisibility(R.id.TextView_BalloonTop_Left_M, View.VISIBLE);
				id = R.id.TextView_BalloonTop_Left_M;
			} else {
				rv.setViewVisibility(R.id.TextView_BalloonTop_Left_L, View.VISIBLE);
				id = R.id.TextView_BalloonTop_Left_L;
			}
		}
		return id;
	}
	
	private int getBalloonTopRightID(RemoteViews rv) {
		// Same selection as getBalloonTopLeftID, for the top right balloon that shows AM/PM.
		int id = R.id.TextView_BalloonTop_Right_SS;
		if (image_size == IMAGE_SIZE_FIX) {
			id = R.id.TextView_BalloonTop_Right;
		} else {
			rv.setViewVisibility(R.id.TextView_BalloonTop_Right_SS, View.GONE);
			rv.setViewVisibility(R.id.TextView_BalloonTop_Right_S, View.GONE);
			rv.setViewVisibility(R.id.TextView_BalloonTop_Right_M, View.GONE);
			rv.setViewVisibility(R.id.TextView_BalloonTop_Right_L, View.GONE);
			if (balloon_size == BALLOON_SIZE_SS) {
				rv.setViewVisibility(R.id.TextView_BalloonTop_Right_SS, View.VISIBLE);
			} else if (balloon_size == BALLOON_SIZE_S) {
				rv.setViewVisibility(R.id.TextView_BalloonTop_Right_S, View.VISIBLE);
				id = R.id.TextView_BalloonTop_Right_S;
			} else if (balloon_size == BALLOON_SIZE_M) {
				rv.setViewVisibility(R.id.TextView_BalloonTop_Right_M, View.VISIBLE);
				id = R.id.TextView_BalloonTop_Right_M;
			} else {
				rv.setViewVisibility(R.id.TextView_BalloonTop_Right_L, View.VISIBLE);
				id = R.id.TextView_BalloonTop_Right_L;
			}
		}
		return id;
	}
	
	private int getBalloonSecondLeftID(RemoteViews rv) {
		// Same selection as getBalloonTopLeftID, for the lower left balloon that shows the
		// weekday.
		int id = R.id.TextView_BalloonSecond_Left_SS;
		if (image_size == IMAGE_SIZE_FIX) {
			id = R.id.TextView_BalloonSecond_Left;
		} else {
			rv.setViewVisibility(R.id.TextView_BalloonSecond_Left_SS, View.GONE);
			rv.setViewVisibility(R.id.TextView_BalloonSecond_Left_S, View.GONE);
			rv.setViewVisibility(R.id.TextView_BalloonSecond_Left_M, View.GONE);
			rv.setViewVisibility(R.id.TextView_BalloonSecond_Left_L, View.GONE);
			if (balloon_size == BALLOON_SIZE_SS) {
				rv.setViewVisibility(R.id.TextView_BalloonSecond_Left_SS, View.VISIBLE);
			} else if (balloon_size == BALLOON_SIZE_S) {
				rv.setViewVisibility(R.id.TextView_BalloonSecond_Left_S, View.VISIBLE);
				id = R.id.TextView_BalloonSecond_Left_S;
			} else if (balloon_size == BALLOON_SIZE_M) {
				rv.setViewVisibility(R.id.TextView_BalloonSecond_Left_M, View.VISIBLE);
				id = R.id.TextView_BalloonSecond_Left_M;
			} else {
				rv.setViewVisibility(R.id.TextView_BalloonSecond_Left_L, View.VISIBLE);
				id = R.id.TextView_BalloonSecond_Left_L;
			}
		}
		return id;
	}
	
	private int getBalloonSecondRightID(RemoteViews rv) {
		// Same selection as getBalloonTopLeftID, for the lower right balloon that shows the
		// month/day.
		int id = R.id.TextView_BalloonSecond_Right_SS;
		if (image_size == IMAGE_SIZE_FIX) {
			id = R.id.TextView_BalloonSecond_Right;
		} else {
			rv.setViewVisibility(R.id.TextView_BalloonSecond_Right_SS, View.GONE);
			rv.setViewVisibility(R.id.TextView_BalloonSecond_Right_S, View.GONE);
			rv.setViewVisibility(R.id.TextView_BalloonSecond_Right_M, View.GONE);
			rv.setViewVisibility(R.id.TextView_BalloonSecond_Right_L, View.GONE);
			if (balloon_size == BALLOON_SIZE_SS) {
				rv.setViewVisibility(R.id.TextView_BalloonSecond_Right_SS, View.VISIBLE);
			} else if (balloon_size == BALLOON_SIZE_S) {
				rv.setViewVisibility(R.id.TextView_BalloonSecond_Right_S, View.VISIBLE);
				id = R.id.TextView_BalloonSecond_Right_S;
			} else if (balloon_size == BALLOON_SIZE_M) {
				rv.setViewVisibility(R.id.TextView_BalloonSecond_Right_M, View.VISIBLE);
				id = R.id.TextView_BalloonSecond_Right_M;
			} else {
				rv.setViewVisibility(R.id.TextView_BalloonSecond_Right_L, View.VISIBLE);
				id = R.id.TextView_BalloonSecond_Right_L;
			}
		}
		return id;
	}
	
	private static String getDayOfTheWeek() {
		Calendar c = Calendar.getInstance();
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; "ERR" is returned only for a value
		// outside that range.
		int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
		String dayOfTheWeek = "ERR";									// 英文縮寫的星期名稱
		switch(dayOfWeek) {
		case 1: dayOfTheWeek = "Sun"; break;						
		case 2: dayOfTheWeek = "Mon"; break;
		case 3: dayOfTheWeek = "Tue"; break;
		case 4: dayOfTheWeek = "Wed"; break;
		case 5: dayOfTheWeek = "Thu"; break;
		case 6: dayOfTheWeek = "Fri"; break;
		case 7: dayOfTheWeek = "Sat"; break;
		}
		return dayOfTheWeek;
	}
	
	private void setClockCatView(ClockCatResource cat, RemoteViews rv) {
		// motion_count is compared with MOTION_NOTHING (0), so during sleep frames 1 to 4 the
		// sleep and half images override any meow; odd frames show sleep and even frames show
		// half.
		if (motion_count == MOTION_NOTHING) {
			if (meow_count == ANIM_MEOW_1) {
				// The sound starts during the paint itself, so each paint while meow_count is
				// ANIM_MEOW_1 starts the player.
				startMeowSounds();
				rv.setImageViewResource(R.id.ImageView_Cat, getMeowID(cat));
			} else {
				rv.setImageViewResource(R.id.ImageView_Cat, getCatID(cat));
			}
		} else if (motion_count == 1 || motion_count == 3) {
			rv.setImageViewResource(R.id.ImageView_Cat, cat.getCatSleep(cat_index));
		} else if (motion_count == 2 || motion_count == 4) {
			rv.setImageViewResource(R.id.ImageView_Cat, cat.getCatHalf(cat_index));
		}
		rv.setImageViewResource(R.id.ImageView_Cat_Mark, cat.getCatMark(mark_index));
		rv.setImageViewResource(R.id.ImageView_Cat_Hat, cat.getCatHat(hat_index));
		rv.setImageViewResource(R.id.ImageView_BalloonTop_Left, cat.getBalloon(balloon_1_index));
		rv.setImageViewResource(R.id.ImageView_BalloonTop_Right, cat.getBalloon(balloon_2_index));
		rv.setImageViewResource(R.id.ImageView_BalloonSecond_Left, cat.getBalloon(balloon_3_index));
		rv.setImageViewResource(R.id.ImageView_BalloonSecond_Right, cat.getBalloon(balloon_4_index));
	}
	
	private int getMeowID(ClockCatResource cat) {
		// meow_type is 0 or 1 from getMeowType; 1 picks the first meow image and 0 the second, and
		// it returns to 0 after the animation.
		if (meow_type == 1) {
			return cat.getCatMeow1(cat_index);
		}
		return cat.getCatMeow2(cat_index);
	}
	
	private int getCatID(ClockCatResource cat) {		// sleep 或 wake up
		// The resting image after any animation: awake for MOTION_NOTHING, otherwise asleep.
		if (motion_type == MOTION_NOTHING) {
			return cat.getCat(cat_index);
		}
		return cat.getCatSleep(cat_index);
	}
	
	private void startMeowSounds() {
		if (meow == true && mp != null) {
			mp.start();				// 播放貓叫聲
		}
	}
	
	private int getLayout() {		// 從layout 資源id陣列取得layout
		// Order matches IMAGE_SIZE_ORG and IMAGE_SIZE_FIX.
		final int[] id = {R.layout.original, R.layout.fix};
		return id[image_size];
	}
	
	private void doSleepOrWakeup() {
		// Trace after changeMotionEvent paints frame 1: frame 2 (half) is shown for 500 ms, frame
		// 3 (sleep) for 100 ms, frame 4 (half) for 1000 ms, then count 0 repaints the resting
		// pose.
		if (motion_count == 1) {
			motion_count = motion_count + 1;
			paintingChangeClockCat();
			motion_handler.sendMessageDelayed(motion_handler.obtainMessage(0), 500);
		} else if (motion_count == 2) {
			motion_count = motion_count + 1;
			paintingChangeClockCat();
			motion_handler.sendMessageDelayed(motion_handler.obtainMessage(0), 100);
		} else if (motion_count == 3) {
			motion_count = motion_count + 1;
			paintingChangeClockCat();
			motion_handler.sendMessageDelayed(motion_handler.obtainMessage(0), 1000);
		} else if (motion_count >= 4) {
			motion_count = 0;
			paintingChangeClockCat();
		}
	}
	
	private class MeowHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// Clearing first keeps a stray duplicate message from running the same step twice.
			removeMessages(0);
			if (meow_count == ANIM_MEOW_1) {
				meow_count = meow_count + 1;
				doActionTouch();
				meow_handler.sendMessageDelayed(meow_handler.obtainMessage(0), 1000);
			} else if (meow_count == ANIM_MEOW_2) {
				meow_count = ANIM_NOTHING;
				meow_type = 0;
				paintingChangeClockCat();
			}
		}
	}
	
	private class MotionHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// Clearing first leaves at most the one message that doSleepOrWakeup may queue.
			removeMessages(0);
			doSleepOrWakeup();
		}
	}
}
