/*
 * Stand-in for the i-mobile SDK's ad view (jp.co.imobile.android.AdView). The real SDK is not
 * served by any registry here and there is no ad server to ask, so every request fails: the
 * listener that is set hears onFailed on the main thread, and the screens fall back to AdMob.
 */
package jp.co.imobile.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnRequestListener(final AdViewRequestListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onFailed(new AdRequestResult(), AdView.this);
			}
		});
	}
}
