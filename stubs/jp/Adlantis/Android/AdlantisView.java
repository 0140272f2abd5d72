/*
 * Stand-in for the Adlantis SDK's ad view (jp.Adlantis.Android.AdlantisView). The real SDK is not
 * served by any registry here; this view only takes its place in the layouts and shows no ads.
 */
package jp.Adlantis.Android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdlantisView extends View {

	public AdlantisView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** No ads are ever loaded, so there is nothing to clear. */
	public void clearAds() {
	}
}
