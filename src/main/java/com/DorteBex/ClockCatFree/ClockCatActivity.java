/*
 * A settings screen for the widget's cat picture. The incoming intent supplies the current
 * choices, each tap on a thumbnail changes one index, and the preview is redrawn. OK both
 * broadcasts and saves the chosen values. The choices live in the index fields shared by onClick,
 * setBalloon, changeMeow, changeSize and setCatPreview, and images are resolved by index through
 * ClockCatResource. A MediaPlayer plays the chosen meow while the user cycles through sounds, and
 * ad views are wired as on the about screen, with the jp.co.imobile view also hiding a loading
 * spinner once its ad arrives.
 */
package com.DorteBex.ClockCatFree;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import jp.Adlantis.Android.AdlantisView;
import jp.co.imobile.android.AdRequestResult;
import jp.co.imobile.android.AdViewRequestListener;

public class ClockCatActivity extends Activity implements OnClickListener{
	
	/**
	 * This is the action of the broadcast sent on OK; a receiver registered for this string gets
	 * every setting as an extra.
	 */
	private static final String TO_SETTING_OK = "com.DorteBex.ClockCatFree.SETTING_OK";
    
    /**
     * Set to this instance at the start of onCreate.
     */
    ClockCatActivity activity = null;
	
	// ad
	
	private AdlantisView ad;
	
	private AdView adView = null;
	private jp.co.imobile.android.AdView adImobile = null;
	private AdVRListener adVRListener = new AdVRListener();
	
	// setting
	
	private int cat_index = 0;
	private int hair_index = 0;
	private int mark_index = 0; 
	private int hat_index = 0;
	/**
	 * Each of the four balloon slots holds an index from 0 to 8, chosen in setBalloon.
	 */
	private int balloon_1_index = 0; 
	private int balloon_2_index = 0;
	private int balloon_3_index = 0;
	private int balloon_4_index = 0;
	/**
	 * Holds ClockCatService.IMAGE_SIZE_ORG or IMAGE_SIZE_FIX, and changeSize toggles between them.
	 */
	private int image_size = 0;
	/**
	 * When meow is false the sound is off; otherwise meow_sounds, from 0 to 3, picks one of four
	 * sounds.
	 */
	private boolean meow = true;
	private int meow_sounds = 0;
	
	/**
	 * Only changeMeow creates a player, so this stays null until the first tap on the meow button.
	 */
	private MediaPlayer mp = null;
	
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window setup comes before setContentView because requestWindowFeature fails once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);           //no title bar
		getWindow().setFormat(PixelFormat.TRANSLUCENT);          //allow translucent bitmap on screen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,  WindowManager.LayoutParams.FLAG_BLUR_BEHIND); // blur the screen behind the view

		activity = this;

		Intent i = getIntent();

		// Every extra has a default of 0 for the indices and true for meow, so a bare intent opens
		// the screen on the first option of each group with sound on.
		cat_index = i.getIntExtra("cat", 0);
		hair_index = i.getIntExtra("hair", 0);
		mark_index = i.getIntExtra("mark", 0);
		hat_index = i.getIntExtra("hat", 0);
		balloon_1_index = i.getIntExtra("balloon_1", 0);
		balloon_2_index = i.getIntExtra("balloon_2", 0);
		balloon_3_index = i.getIntExtra("balloon_3", 0);
		balloon_4_index = i.getIntExtra("balloon_4", 0);
		meow = i.getBooleanExtra("meow", true);
		meow_sounds = i.getIntExtra("meow_sounds", 0);
		image_size = i.getIntExtra("image_size", 0);
		
		// The preview, meow and size helpers find views by id, so they must run after the layout
		// is set.
		setContentView(R.layout.setting);
		
		setCatPreview();

		setMeow();
		
		setSize();
		
		setAdImobile();
		setAdView();
        
    }
    
    protected void onResume() {
    	super.onResume();
    }
      
    protected void onPause(){
    	super.onPause();
    	
    	// mp is null until changeMeow has built a player, so pausing before any sound tap skips
    	// the release.
    	if(mp != null){
    		mp.release();
    	}
    	
    	// R.id.adView is the AdlantisView, separate from the com.google.ads AdView found by
    	// R.id.ad.
    	ad = (AdlantisView) findViewById(R.id.adView);
  	    ad.clearAds();
    }
    
    protected void onDestroy(){
    	super.onDestroy();
    }
    
	/**
	 * Redraws the cat, mark, hat and all four balloon layers from the current indices on every
	 * call. For example, mark_index 4 sets ImageView_Cat_Mark to cc.getCatMark(4).
	 */
	private void setCatPreview(){
		
		ClockCatResource cc = new ClockCatResource(this);
		
		ImageView cat = (ImageView) findViewById(R.id.ImageView_Cat);
		cat.setImageResource(cc.getCat(cat_index));
		
		ImageView CatHair =(ImageView) findViewById(R.id.ImageView_Cat_Hair);

		ImageView CatMark =(ImageView) findViewById(R.id.ImageView_Cat_Mark);
		CatMark.setImageResource(cc.getCatMark(mark_index));

		ImageView CatHat =(ImageView) findViewById(R.id.ImageView_Cat_Hat);
		CatHat.setImageResource(cc.getCatHat(hat_index));
		
		ImageView balloon_top_left =(ImageView) findViewById(R.id.ImageView_BalloonTop_Left);
		balloon_top_left.setImageResource(cc.getBalloon(balloon_1_index));
		
		ImageView balloon_top_right =(ImageView) findViewById(R.id.ImageView_BalloonTop_Right);
		balloon_top_right.setImageResource(cc.getBalloon(balloon_2_index));
		
		ImageView balloon_second_left =(ImageView) findViewById(R.id.ImageView_BalloonSecond_Left);
		balloon_second_left.setImageResource(cc.getBalloon(balloon_3_index));
		
		ImageView balloon_second_right =(ImageView) findViewById(R.id.ImageView_BalloonSecond_Right);
		balloon_second_right.setImageResource(cc.getBalloon(balloon_4_index));
		
	}

	
	/**
	 * Compares v with each clickable view in turn, and the first match wins. A view that matches
	 * none falls through to setBalloon. setCatPreview runs after whichever branch is taken, so one
	 * tap both changes an index and redraws the preview.
	 */
	public void onClick(View v) {

		if(v == findViewById(R.id.ImageView_OK)){
			
			// ok
			
			Intent mIntent = new Intent();
			// The same keys and values go into the broadcast and into ClockCatData. Receivers of
			// TO_SETTING_OK get them at once, and ClockCat.onUpdate reads the saved keys on later
			// updates. The broadcast is sent before the values are saved.
			mIntent.putExtra("cat", cat_index);
	    	mIntent.putExtra("hair", hair_index);
	    	mIntent.putExtra("mark", mark_index);
	    	mIntent.putExtra("hat", hat_index);
			mIntent.putExtra("balloon_1", balloon_1_index);
			mIntent.putExtra("balloon_2", balloon_2_index);
			mIntent.putExtra("balloon_3", balloon_3_index);
			mIntent.putExtra("balloon_4", balloon_4_index);
			mIntent.putExtra("meow", meow);
			mIntent.putExtra("meow_sounds", meow_sounds);
			mIntent.putExtra("image_size", image_size);
			mIntent.setAction(TO_SETTING_OK);
	    	sendBroadcast(mIntent);
	    	
	    	// ClockCatData.setData
	    	ClockCatData cd = new ClockCatData();
	    	cd.setData(this, "cat", cat_index);
	    	cd.setData(this, "hair", hair_index);
	    	cd.setData(this, "mark", mark_index);
	    	cd.setData(this, "hat", hat_index);
	    	cd.setData(this, "balloon_1", balloon_1_index);
	    	cd.setData(this, "balloon_2", balloon_2_index);
	    	cd.setData(this, "balloon_3", balloon_3_index);
	    	cd.setData(this, "balloon_4", balloon_4_index);
	    	cd.setData(this, "image_size", image_size);
	    	cd.setData(this, "meow", meow);
	    	cd.setData(this, "meow_sounds", meow_sounds);
	    	
	    	// finish only schedules the close, and setCatPreview still runs afterward because it
	    	// follows the whole if-chain.
	    	finish();

		}else
		// meow sounds
		if(v == findViewById(R.id.ImageView_Meow)){

			changeMeow();
		
		}else
		// size	
		if(v == findViewById(R.id.ImageView_Size)){
			

			changeSize();
			
			
		}else	
		// cancel	
		if(v == findViewById(R.id.ImageView_Cancel)){
			
			// cancel

			finish();

		}else
		// cat	
		if(v == findViewById(R.id.ImageView_Cat_1)){
			
			// Thumbnail n sets index n-1, so ImageView_Cat_1 gives 0 and ImageView_Cat_8 gives 7,
			// the range that getCat receives.
			cat_index = 0;

		}else	
		if(v == findViewById(R.id.ImageView_Cat_2)){
			
			cat_index = 1;

		}else
		if(v == findViewById(R.id.ImageView_Cat_3)){
			
			cat_index = 2;

		}else
		if(v == findViewById(R.id.ImageView_Cat_4)){
			
			cat_index = 3;

		}else		
		if(v == findViewById(R.id.ImageView_Cat_5)){
			
			cat_index = 4;

		}else
		if(v == findViewById(R.id.ImageView_Cat_6)){
			
			cat_index = 5;

		}else
		if(v == findViewById(R.id.ImageView_Cat_7)){
			
			cat_index = 6;

		}else
		if(v == findViewById(R.id.ImageView_Cat_8)){
			
			cat_index = 7;

		}else
		// cat mark
		if(v == findViewById(R.id.ImageView_Mark_1)){
			
			// The marks follow the same n-1 rule over 23 views, so mark_index runs from 0 to 22.
			mark_index = 0;
		
		}else	
		if(v == findViewById(R.id.ImageView_Mark_2)){
			
			mark_index = 1;
		
		}else
		if(v == findViewById(R.id.ImageView_Mark_3)){
			
			mark_index = 2;
			
		}else
		if(v == findViewById(R.id.ImageView_Mark_4)){
			
			mark_index = 3;
			
		}else		
		if(v == findViewById(R.id.ImageView_Mark_5)){
			
			mark_index = 4;
			
		}else
		if(v == findViewById(R.id.ImageView_Mark_6)){
			
			mark_index = 5;
			
		}else
		if(v == findViewById(R.id.ImageView_Mark_7)){
			
			mark_index = 6;
			
		}else
		if(v == findViewById(R.id.ImageView_Mark_8)){
			
			mark_index = 7;
			
		}else	
		if(v == findViewById(R.id.ImageView_Mark_9)){
			
			mark_index = 8;
		
		}else
		if(v == findViewById(R.id.ImageView_Mark_10)){
			
			mark_index = 9;
		
		}else	
		if(v == findViewById(R.id.ImageView_Mark_11)){
			
			mark_index = 10;
			
		}else
		if(v == findViewById(R.id.ImageView_Mark_12)){
			
			mark_index = 11;
			
		}else
		if(v == findViewById(R.id.ImageView_Mark_13)){
			
			mark_index = 12;
			
		}else
		if(v == findViewById(R.id.ImageView_Mark_14)){
			
			mark_index = 13;
			
		}else		
		if(v == findViewById(R.id.ImageView_Mark_15)){
			
			mark_index = 14;
			
		}else
		if(v == findViewById(R.id.ImageView_Mark_16)){
			
			mark_index = 15;
			
		}else
		if(v == findViewById(R.id.ImageView_Mark_17)){
			
			mark_index = 16;
			
		}else
		if(v == findViewById(R.id.ImageView_Mark_18)){
			
			mark_index = 17;
			
		}else	
		if(v == findViewById(R.id.ImageView_Mark_19)){
			
			mark_index = 18;
		
		}else
		if(v == findViewById(R.id.ImageView_Mark_20)){
			
			mark_index = 19;
		
		}else	
		if(v == findViewById(R.id.ImageView_Mark_21)){
			
			mark_index = 20;
			
		}else
		if(v == findViewById(R.id.ImageView_Mark_22)){
			
			mark_index = 21;
			
		}else
		if(v == findViewById(R.id.ImageView_Mark_23)){
			
			mark_index = 22;
			
		}else	
		// hat
		if(v == findViewById(R.id.ImageView_Hat_1)){
			
			// The hats use the same n-1 rule, so hat_index runs from 0 to 22.
			hat_index = 0;
		
		}else
		if(v == findViewById(R.id.ImageView_Hat_2)){
			
			hat_index = 1;
		
		}else		
		if(v == findViewById(R.id.ImageView_Hat_3)){
			
			hat_index = 2;
			
		}else
		if(v == findViewById(R.id.ImageView_Hat_4)){
			
			hat_index = 3;
			
		}else
		if(v == findViewById(R.id.ImageView_Hat_5)){
			
			hat_index = 4;
			
		}else
		if(v == findViewById(R.id.ImageView_Hat_6)){
			
			hat_index = 5;
			
		}else		
		if(v == findViewById(R.id.ImageView_Hat_7)){
			
			hat_index = 6;
			
		}else
		if(v == findViewById(R.id.ImageView_Hat_8)){
			
			hat_index = 7;
			
		}else
		if(v == findViewById(R.id.ImageView_Hat_9)){
			
			hat_index = 8;
			
		}else
		if(v == findViewById(R.id.ImageView_Hat_10)){
			
			hat_index = 9;
			
		}else	
		if(v == findViewById(R.id.ImageView_Hat_11)){
			
			hat_index = 10;
		
		}else
		if(v == findViewById(R.id.ImageView_Hat_12)){
			
			hat_index = 11;
		
		}else	
		if(v == findViewById(R.id.ImageView_Hat_13)){
			
			hat_index = 12;
			
		}else
		if(v == findViewById(R.id.ImageView_Hat_14)){
			
			hat_index = 13;
			
		}else
		if(v == findViewById(R.id.ImageView_Hat_15)){
			
			hat_index = 14;
			
		}else		
		if(v == findViewById(R.id.ImageView_Hat_16)){
			
			hat_index = 15;
			
		}else
		if(v == findViewById(R.id.ImageView_Hat_17)){
			
			hat_index = 16;
			
		}else
		if(v == findViewById(R.id.ImageView_Hat_18)){
			
			hat_index = 17;
			
		}else
		if(v == findViewById(R.id.ImageView_Hat_19)){
			
			hat_index = 18;
			
		}else	
		if(v == findViewById(R.id.ImageView_Hat_20)){
			
			hat_index = 19;
		
		}else
		if(v == findViewById(R.id.ImageView_Hat_21)){
			
			hat_index = 20;
		
		}else	
		if(v == findViewById(R.id.ImageView_Hat_22)){
			
			hat_index = 21;
			
		}else
		if(v == findViewById(R.id.ImageView_Hat_23)){
			
			hat_index = 22;
			
		}else
		// balloon
		{
			// Every view not matched above goes through setBalloon, which changes no index when
			// nothing matches there either.
			setBalloon(v);
		}
		
		setCatPreview();
	}
	
	/**
	 * ImageView_Balloon_s_n maps slot s (1 to 4) to balloon_s_index and thumbnail n (1 to 9) to
	 * index n-1. For example, ImageView_Balloon_3_5 sets balloon_3_index to 4, and at most one
	 * field changes per call.
	 */
	private void setBalloon(View v){
		
		// balloon
		if(v == findViewById(R.id.ImageView_Balloon_1_1)){

			balloon_1_index = 0;
		
		}else	
		if(v == findViewById(R.id.ImageView_Balloon_1_2)){
			
			balloon_1_index = 1;
		
		}else		
		if(v == findViewById(R.id.ImageView_Balloon_1_3)){
			
			balloon_1_index = 2;
			
		}else
		if(v == findViewById(R.id.ImageView_Balloon_1_4)){
			
			balloon_1_index = 3;
			
		}else
		if(v == findViewById(R.id.ImageView_Balloon_1_5)){
			
			balloon_1_index = 4;
			
		}else
		if(v == findViewById(R.id.ImageView_Balloon_1_6)){
			
			balloon_1_index = 5;
			
		}else		
		if(v == findViewById(R.id.ImageView_Balloon_1_7)){
			
			balloon_1_index = 6;
			
		}else
		if(v == findViewById(R.id.ImageView_Balloon_1_8)){
			
			balloon_1_index = 7;
			
		}else
		if(v == findViewById(R.id.ImageView_Balloon_1_9)){
			
			balloon_1_index = 8;
		
		}else
		if(v == findViewById(R.id.ImageView_Balloon_2_1)){

			balloon_2_index = 0;
		
		}else	
		if(v == findViewById(R.id.ImageView_Balloon_2_2)){
			
			balloon_2_index = 1;
		
		}else		
		if(v == findViewById(R.id.ImageView_Balloon_2_3)){
			
			balloon_2_index = 2;
			
		}else
		if(v == findViewById(R.id.ImageView_Balloon_2_4)){
			
			balloon_2_index = 3;
			
		}else
		if(v == findViewById(R.id.ImageView_Balloon_2_5)){
			
			balloon_2_index = 4;
			
		}else
		if(v == findViewById(R.id.ImageView_Balloon_2_6)){
			
			balloon_2_index = 5;
			
		}else		
		if(v == findViewById(R.id.ImageView_Balloon_2_7)){
			
			balloon_2_index = 6;
			
		}else
		if(v == findViewById(R.id.ImageView_Balloon_2_8)){
			
			balloon_2_index = 7;
			
		}else
		if(v == findViewById(R.id.ImageView_Balloon_2_9)){
			
			balloon_2_index = 8;
			
		}else
		if(v == findViewById(R.id.ImageView_Balloon_3_1)){

			balloon_3_index = 0;
		
		}else	
		if(v == findViewById(R.id.ImageView_Balloon_3_2)){
			
			balloon_3_index = 1;
		
		}else		
		if(v == findViewById(R.id.ImageView_Balloon_3_3)){
			
			balloon_3_index = 2;
			
		}else
		if(v == findViewById(R.id.ImageView_Balloon_3_4)){
			
			balloon_3_index = 3;
			
		}else
		if(v == findViewById(R.id.ImageView_Balloon_3_5)){
			
			balloon_3_index = 4;
			
		}else
		if(v == findViewById(R.id.ImageView_Balloon_3_6)){
			
			balloon_3_index = 5;
			
		}else		
		if(v == findViewById(R.id.ImageView_Balloon_3_7)){
			
			balloon_3_index = 6;
			
		}else
		if(v == findViewById(R.id.ImageView_Balloon_3_8)){
			
			balloon_3_index = 7;
			
		}else
		if(v == findViewById(R.id.ImageView_Balloon_3_9)){
			
			balloon_3_index = 8;
		
		}else
		if(v == findViewById(R.id.ImageView_Balloon_4_1)){

			balloon_4_index = 0;
		
		}else	
		if(v == findViewById(R.id.ImageView_Balloon_4_2)){
			
			balloon_4_index = 1;
		
		}else		
		if(v == findViewById(R.id.ImageView_Balloon_4_3)){
			
			balloon_4_index = 2;
			
		}else
		if(v == findViewById(R.id.ImageView_Balloon_4_4)){
			
			balloon_4_index = 3;
			
		}else
		if(v == findViewById(R.id.ImageView_Balloon_4_5)){
			
			balloon_4_index = 4;
			
		}else
		if(v == findViewById(R.id.ImageView_Balloon_4_6)){
			
			balloon_4_index = 5;
			
		}else		
		if(v == findViewById(R.id.ImageView_Balloon_4_7)){
			
			balloon_4_index = 6;
			
		}else
		if(v == findViewById(R.id.ImageView_Balloon_4_8)){
			
			balloon_4_index = 7;
			
		}else
		if(v == findViewById(R.id.ImageView_Balloon_4_9)){
			
			balloon_4_index = 8;
			
		}
		
	}
	
	/**
	 * Shows meow_off when sound is off, and meow_1 to meow_4 for meow_sounds 0 to 3 otherwise.
	 * With sound on and a value outside 0 to 3, the layout's own image stays.
	 */
	private void setMeow(){

		ImageView meow_view = (ImageView) findViewById(R.id.ImageView_Meow);
		
		if(meow == false){
			meow_view.setImageResource(R.drawable.meow_off);
			
		}else{
			if(meow_sounds == 0){
				meow_view.setImageResource(R.drawable.meow_1);
			}else if(meow_sounds == 1){
				meow_view.setImageResource(R.drawable.meow_2);
			}else if(meow_sounds == 2){
				meow_view.setImageResource(R.drawable.meow_3);
			}else if(meow_sounds == 3){
				meow_view.setImageResource(R.drawable.meow_4);
			}
			
		}
		
	}
	
	/**
	 * Only IMAGE_SIZE_ORG and IMAGE_SIZE_FIX change the icon; any other image_size keeps the
	 * layout's image.
	 */
	private void setSize(){

		ImageView size_view = (ImageView) findViewById(R.id.ImageView_Size);
						
		switch(image_size)
		{
			case ClockCatService.IMAGE_SIZE_ORG:
				size_view.setImageResource(R.drawable.size_org);
			break;
			
			case ClockCatService.IMAGE_SIZE_FIX:
				size_view.setImageResource(R.drawable.size_fix);
			break;
		}	

	}
	
	/**
	 * Each tap moves one step around a five-state cycle: off, sound 0, 1, 2, 3, then off again.
	 * Traced: with meow false the tap plays sound 0 and shows meow_1. After that 0 goes to 1, 1 to
	 * 2 and 2 to 3, each playing the new sound. At 3 the next tap sets meow false and meow_sounds
	 * 0 and plays nothing.
	 */
	private void changeMeow(){
		
		ImageView meow_view = (ImageView) findViewById(R.id.ImageView_Meow);
			
		ClockCatResource cc = new ClockCatResource(this);
		
		// This is checked before meow, so meow_sounds 3 turns the sound off even if meow is
		// already false, and no player is created on that tap.
		if(meow_sounds == 3){
			meow = false;
			meow_sounds = 0;
			meow_view.setImageResource(R.drawable.meow_off);
			
		}else{
			// The previous sample is released before mp is replaced, so only one player is held at
			// a time.
			if(mp != null){
				mp.release();
			}

			if(meow == false){
				
				mp = MediaPlayer.create(this, cc.getMeowSounds(0));
				meow_view.setImageResource(R.drawable.meow_1);
				
				meow_sounds = 0;
				
			}else{

				if(meow_sounds == 0){
				
					mp = MediaPlayer.create(this, cc.getMeowSounds(1));
					meow_view.setImageResource(R.drawable.meow_2);
					
					meow_sounds = 1;
					
				}else if(meow_sounds == 1){
					
					mp = MediaPlayer.create(this, cc.getMeowSounds(2));
					meow_view.setImageResource(R.drawable.meow_3);
					
					meow_sounds = 2;
					
				}else if(meow_sounds == 2){
					
					mp = MediaPlayer.create(this, cc.getMeowSounds(3));
					meow_view.setImageResource(R.drawable.meow_4);
					
					meow_sounds = 3;
					
				}

			}
			
			// Set after the branches so that every step that is not off leaves sound on, including
			// the step out of the off state.
			meow = true;
			
			// MediaPlayer.create returns null when the resource cannot be prepared, so start is
			// guarded.
			if(mp != null){
				mp.start();
			}
			
		}
					
	}
	
	/**
	 * Swaps ORG and FIX and updates the icon to match; any other image_size is left unchanged,
	 * with no icon change.
	 */
	private void changeSize(){

		ImageView preference_view = (ImageView) findViewById(R.id.ImageView_Size);
						
		switch(image_size)
		{
			case ClockCatService.IMAGE_SIZE_ORG:
				image_size = ClockCatService.IMAGE_SIZE_FIX;
				preference_view.setImageResource(R.drawable.size_fix);
			break;
			
			case ClockCatService.IMAGE_SIZE_FIX:
				image_size = ClockCatService.IMAGE_SIZE_ORG;
				preference_view.setImageResource(R.drawable.size_org);
			break;
		}	

	}
	
	/**
	 * Starts loading the com.google.ads AdView with a plain AdRequest; only AdVRListener.onFailed
	 * changes its visibility in this class.
	 */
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
	 	
		/**
		 * When the jp.co.imobile ad arrives, the layout's loading spinner is removed with GONE.
		 */
		public void onCompleted(AdRequestResult requestResult, jp.co.imobile.android.AdView imobileView) {
	 		ProgressBar pb = (ProgressBar)findViewById(R.id.loading);
	 		pb.setVisibility(View.GONE);
	 	} 

		/**
		 * On failure the jp.co.imobile view is removed and the banner already loading in setAdView
		 * is shown in its place.
		 */
		public void onFailed(AdRequestResult requestResult, jp.co.imobile.android.AdView imobileView) {
			adImobile.setVisibility(View.GONE);
			adView.setVisibility(View.VISIBLE);
	 	}
	}
	
}
