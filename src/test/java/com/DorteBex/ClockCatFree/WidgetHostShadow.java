package com.DorteBex.ClockCatFree;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.RemoteViews;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The home screen's widget host: Robolectric drops updateAppWidget(ComponentName, RemoteViews),
 * which the service calls, so it is handed on to every widget bound to that provider.
 */
@Implements(AppWidgetManager.class)
public class WidgetHostShadow extends ShadowAppWidgetManager {

	/** What the app painted last; the launcher's click handling works on it. */
	RemoteViews views;
	/** How many times the app has painted its widgets. */
	int paints;

	@Implementation
	protected void updateAppWidget(ComponentName provider, RemoteViews views) {
		// Phone.tap applies these last views to find a view's pending intent.
		this.views = views;
		paints++;
		// This hands the views on to each widget id bound to the provider. A provider with no
		// widgets updates none.
		updateAppWidget(getAppWidgetIds(provider), views);
	}
}
