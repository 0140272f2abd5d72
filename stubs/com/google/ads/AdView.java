/*
 * Stand-in for the AdMob SDK's banner view (com.google.ads.AdView). The real SDK is not served by
 * any registry here; this view only takes its place in the layouts and never touches the network.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** There is no ad server to ask, so the request is dropped and the view keeps its background. */
	public void loadAd(AdRequest request) {
	}
}
