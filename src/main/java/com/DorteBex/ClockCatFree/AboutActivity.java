/*
 * Shows the about screen as a window with no title bar, a translucent format and the content
 * behind it blurred, and sets up two banner ad views. onCreate loads the layout and then wires
 * both ad views. The jp.co.imobile view gets a listener that hides it and reveals the
 * com.google.ads AdView when its request fails. Any click that reaches onClick closes the screen,
 * and onPause clears the Adlantis banner each time the activity leaves the foreground.
 */
package com.DorteBex.ClockCatFree;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import jp.Adlantis.Android.AdlantisView;
import jp.co.imobile.android.AdRequestResult;
import jp.co.imobile.android.AdViewRequestListener;

public class AboutActivity extends Activity implements OnClickListener {
	
	private AdlantisView ad;
	private AdView adView = null;
	private jp.co.imobile.android.AdView adImobile = null;
	private AdVRListener adVRListener = new AdVRListener();
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView or Android throws, so these window
        // changes stay ahead of the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);           //no title bar
		getWindow().setFormat(PixelFormat.TRANSLUCENT);          //allow translucent bitmap on screen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,  WindowManager.LayoutParams.FLAG_BLUR_BEHIND); // blur the screen behind the view
		setContentView(R.layout.about);
		
		// Both ad helpers look views up by id, so they must follow setContentView.
		setAdImobile();
		setAdView();
        
    }
    
    protected void onResume() {
  	  super.onResume();
    }
    
    protected void onPause(){
  	  super.onPause();  
  	  // R.id.adView holds the AdlantisView, not the com.google.ads AdView bound to R.id.ad; it is
  	  // looked up again on every pause.
  	  ad = (AdlantisView) findViewById(R.id.adView);
	  ad.clearAds();
    }
    
    protected void onDestroy(){
  	  super.onDestroy();
    }
    
	/**
	 * No view id is checked, so any view that routes its clicks here closes the screen.
	 */
	public void onClick(View v) {
        finish();
	}
	
	private void setAdView(){
		adView = (AdView)findViewById(R.id.ad);
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
	}
	
	private void setAdImobile(){
		adImobile = (jp.co.imobile.android.AdView)findViewById(R.id.adImobile);
		adImobile.setOnRequestListener(adVRListener);
	}
	
	private class AdVRListener implements AdViewRequestListener{
	 	
		public void onCompleted(AdRequestResult requestResult, jp.co.imobile.android.AdView imobileView) {
	 	} 

		/**
		 * On a failed jp.co.imobile request its view is removed with GONE, and the banner started
		 * in setAdView is made visible instead.
		 */
		public void onFailed(AdRequestResult requestResult, jp.co.imobile.android.AdView imobileView) {
			adImobile.setVisibility(View.GONE);
			adView.setVisibility(View.VISIBLE);
	 	}
	}

}
