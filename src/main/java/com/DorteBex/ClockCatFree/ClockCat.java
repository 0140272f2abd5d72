/*
 * A home-screen widget provider that hands the widget's work to ClockCatService. Each update reads
 * the saved appearance and sound choices through ClockCatData, packs them into extras and starts
 * the service, tagged as a request from the widget. When the last widget instance is removed,
 * onDisabled stops that service. onEnabled and onDeleted only call the superclass, with onDeleted
 * also logging.
 */
package com.DorteBex.ClockCatFree;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ClockCat extends AppWidgetProvider {
	
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }
    
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		
		// appWidgetIds lists only the instances updated in this call, so the logged count can be
		// lower than the number placed.
		Log.v("onUpdate", "CLOCKCAT: appWidgetIds.length=" + appWidgetIds.length);

		Intent intent = new Intent(context, ClockCatService.class);
		
    	// ClockCatData.getData
    	ClockCatData cd = new ClockCatData();
    	// Each extra uses the same key as its stored setting, with 0 as the default, or true for
    	// "meow". A setting never saved therefore reaches the service as the first option with
    	// sound on.
    	intent.putExtra("cat",cd.getData(context, "cat", 0));
    	intent.putExtra("mark",cd.getData(context, "mark", 0));
    	intent.putExtra("hat",cd.getData(context, "hat", 0));
    	intent.putExtra("balloon_1",cd.getData(context, "balloon_1", 0));
    	intent.putExtra("balloon_2",cd.getData(context, "balloon_2", 0));
    	intent.putExtra("balloon_3",cd.getData(context, "balloon_3", 0));
    	intent.putExtra("balloon_4",cd.getData(context, "balloon_4", 0));
    	intent.putExtra("meow",cd.getData(context, "meow", true));
    	intent.putExtra("meow_sounds",cd.getData(context, "meow_sounds", 0));
    	intent.putExtra("image_size",cd.getData(context, "image_size", 0));
    	intent.putExtra("balloon_size",cd.getData(context, "balloon_size", 0));
    	// Marks the request's origin with ClockCatService.INTENT_FROM_APWIDGET, which the service
    	// can check.
    	intent.putExtra("from",ClockCatService.INTENT_FROM_APWIDGET);
		context.startService(intent);

	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		Log.v("onDeleted", "CLOCKCAT: appWidgetIds.length=" + appWidgetIds.length);
		super.onDeleted(context, appWidgetIds);
	}


	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
		Log.v("onDisabled", "CLOCKCAT: ");
		
		Intent intent = new Intent(context, ClockCatService.class);
		// stopService matches on the component alone, so no extras are needed to end the service
		// that onUpdate started.
		context.stopService(intent);		
	}
	
}
