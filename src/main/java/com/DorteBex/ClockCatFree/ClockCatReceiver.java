/*
 * Relays two broadcast actions onward, copying the same set of settings extras from the incoming
 * intent. The settings action opens ClockCatActivity, and the settings-confirmed action starts
 * ClockCatService with an extra recording that the request came from this receiver. Missing int
 * extras become 0 and a missing meow flag becomes true, and broadcasts with any other action are
 * ignored.
 */
package com.DorteBex.ClockCatFree;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ClockCatReceiver extends BroadcastReceiver {

	private final static String TO_SETTING = "com.DorteBex.ClockCatFree.SETTING";
	private final static String TO_SETTING_OK = "com.DorteBex.ClockCatFree.SETTING_OK";

	@Override
	public void onReceive(Context context, Intent intent) {

		if(TO_SETTING.equals(intent.getAction())) {

			Intent newintent = new Intent(context, ClockCatActivity.class);
			// The new task flag is needed because the activity is started from a receiver's
			// context rather than from an activity.
			newintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Extras are copied one by one, so a new setting must be added to both branches under
			// the same key.
			newintent.putExtra("cat", intent.getIntExtra("cat", 0));
			newintent.putExtra("mark", intent.getIntExtra("mark", 0));
			newintent.putExtra("hat", intent.getIntExtra("hat", 0));
			newintent.putExtra("balloon_1", intent.getIntExtra("balloon_1", 0));
			newintent.putExtra("balloon_2", intent.getIntExtra("balloon_2", 0));
			newintent.putExtra("balloon_3", intent.getIntExtra("balloon_3", 0));
			newintent.putExtra("balloon_4", intent.getIntExtra("balloon_4", 0));
			newintent.putExtra("meow",intent.getBooleanExtra("meow", true));
			newintent.putExtra("meow_sounds",intent.getIntExtra("meow_sounds",0));
			newintent.putExtra("image_size",intent.getIntExtra("image_size",0));
			context.startActivity(newintent);

		}else if(TO_SETTING_OK.equals(intent.getAction())){

			Intent newintent = new Intent(context, ClockCatService.class);
			newintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			newintent.putExtra("cat", intent.getIntExtra("cat", 0));
			newintent.putExtra("mark", intent.getIntExtra("mark", 0));
			newintent.putExtra("hat", intent.getIntExtra("hat", 0));
			newintent.putExtra("balloon_1", intent.getIntExtra("balloon_1", 0));
			newintent.putExtra("balloon_2", intent.getIntExtra("balloon_2", 0));
			newintent.putExtra("balloon_3", intent.getIntExtra("balloon_3", 0));
			newintent.putExtra("balloon_4", intent.getIntExtra("balloon_4", 0));
			// Records ClockCatService.INTENT_FROM_RECEIVER under the from key as the origin of
			// this request.
			newintent.putExtra("from",ClockCatService.INTENT_FROM_RECEIVER);
			newintent.putExtra("meow",intent.getBooleanExtra("meow", true));
			newintent.putExtra("meow_sounds",intent.getIntExtra("meow_sounds",0));
			newintent.putExtra("image_size",intent.getIntExtra("image_size",0));
			context.startService(newintent);
		}
	}

}
