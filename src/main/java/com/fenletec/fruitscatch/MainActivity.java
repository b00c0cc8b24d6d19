/*
 * Runs a fruit-catching game. onCreate loads two saved best scores from the activity's private
 * preferences, builds the Game_play view, sets the full-screen and keep-screen-on window flags,
 * loads fonts, starts looping background music and requests banner and interstitial ads. Most
 * state lives in static fields that Game_play, Start_page and this class read and write. onPause
 * and onResume pair gplay.shutdown with gplay.startup and pause or restart the music. onDestroy
 * and exit save both best scores before releasing the player.
 */
package com.fenletec.fruitscatch;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity{

	
	  /**
	   * Shared paint whose anti-aliasing and bitmap filtering are turned on in onCreate.
	   */
	  public static Paint clear = new Paint(); 

	Thread_class gthread;
	Game_play gplay;

	public static AudioManager audi;
	/**
	 * highscore and highscore1 hold the best scores read from the preference keys gamehighscore
	 * and gamehighscores, and saveState and saveState2 compare them with Game_play.scoring and
	 * scoring1.
	 */
	static int highscore , highscore1 , gplevel ;
	/**
	 * Set true in onPause and set false again at the end of onResume, so other code can tell
	 * whether the activity is paused.
	 */
	static boolean isPauseClick =false;
	static MediaPlayer mPlayer;

	public static int cid = 100;
	public static Typeface levelintext , levelCompletetext;

	public static String pid_game = "A24";
	public static String defaultUrl = "https://play.google.com/store/apps/developer?id=ExampleDev&hl=en";
	public static String RateUrl;
	private static InterstitialAd interstitial;
	protected Context context;
	
	
	
	
	
	public void onCreate(Bundle savedInstanceState) 
	{ 
		super.onCreate(savedInstanceState);
	
		
		getState();
		getState2();
	
		audi = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		setContentView(R.layout.activity_main);
		
		// Store page address built from this app's package name, so a package a.b gives an address
		// ending in details?id=a.b.
		RateUrl = "https://play.google.com/store/apps/details?id="+
		           getApplicationContext().getPackageName();


		// Created before startMusic runs, because startMusic passes Game_play.ctx to
		// MediaPlayer.create.
		gplay = new Game_play(this, null);
	
		

		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
	
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		clear.setAntiAlias(true); 
		clear.setFilterBitmap(true);
		
      
		levelintext = Typeface.createFromAsset(this.getAssets(), "ChelaOne-Regular.ttf");	
		levelCompletetext = Typeface.createFromAsset(this.getAssets(), "ChelaOne-Regular.ttf");	
		
		  startMusic();
		  
		  this.showBannerAds();
		  this.initFullAds();
		  
		 	 
	}


	protected void onPause() {
		super.onPause();

		gplay.shutdown();
		isPauseClick =true;
		
		if(mPlayer != null && mPlayer.isPlaying())
		{
			mPlayer.pause();
		}
	}

	protected void onResume() {
		super.onResume();

		// Music restarts only while Game_play.musicoff is false.
		gplay.startup();
		if(!Game_play.musicoff)
		{	
			if(mPlayer != null && !mPlayer.isPlaying())
			{		
				mPlayer.start();
			}
		}
		isPauseClick =false;
	
	}
	
	
	/**
	 * Scores are stored as strings, so the value is parsed back to an int; when the key is absent,
	 * highscore keeps its current value.
	 */
	public void getState() 
	{
		SharedPreferences savedData = getPreferences(MODE_PRIVATE);
		if (savedData.contains("gamehighscore"))
		{
			highscore = Integer.parseInt(savedData.getString("gamehighscore", null)); 
		}

    }
	public void getState2() 
	{
		SharedPreferences savedData = getPreferences(MODE_PRIVATE);
		if (savedData.contains("gamehighscores"))
		{
			highscore1 = Integer.parseInt(savedData.getString("gamehighscores", null)); 
		}

    }
	
	

	
	/**
	 * In either branch, Game_play.scoring is written as text under gamehighscore only when it
	 * beats highscore. For example, highscore 40 with scoring 55 stores "55", while scoring 30
	 * commits an editor with no changes; commit writes synchronously.
	 */
	public void saveState() 
	{  
	
	   if (highscore > Game_play.scoring)
	   {	
		   SharedPreferences scoreData = getPreferences(MODE_PRIVATE);
		   SharedPreferences.Editor scoreEdit = scoreData.edit();
		   if (highscore<Game_play.scoring)
		   {	
			   scoreEdit.putString("gamehighscore", String.valueOf(Game_play.scoring));
		   }

		   scoreEdit.commit();
	   }
	   else
	   {
		   SharedPreferences scoreData = getPreferences(MODE_PRIVATE);
		   SharedPreferences.Editor scoreEdit = scoreData.edit();
		   if (highscore<Game_play.scoring)
		   {	
			   scoreEdit.putString("gamehighscore", String.valueOf(Game_play.scoring));
		   }

		   scoreEdit.commit();
	   }

	}

	/**
	 * Works like saveState, using highscore1, Game_play.scoring1 and the key gamehighscores.
	 */
	public void saveState2() 
	{  
	
	   if (highscore1 > Game_play.scoring1)
	   {	
		   SharedPreferences scoreData = getPreferences(MODE_PRIVATE);
		   SharedPreferences.Editor scoreEdit = scoreData.edit();
		   if (highscore1<Game_play.scoring1)
		   {	
			   scoreEdit.putString("gamehighscores", String.valueOf(Game_play.scoring1));
		   }

		   scoreEdit.commit();
	   }
	   else
	   {
		   SharedPreferences scoreData = getPreferences(MODE_PRIVATE);
		   SharedPreferences.Editor scoreEdit = scoreData.edit();
		   if (highscore1<Game_play.scoring1)
		   {	
			   scoreEdit.putString("gamehighscores", String.valueOf(Game_play.scoring1));
		   }

		   scoreEdit.commit();
	   }

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Both scores are saved before gplay is cleaned up and set to null.
		saveState();
		saveState2();
		
		if (gplay != null) {
			gplay.cleanUp();
		}
	
		gplay = null;
		gthread = null;
		
		stopPlaying();

	}

	public void exit()
	{
		saveState();
		saveState2();
		stopPlaying();
		try  
	    {  
	        // Terminates the currently running Java Virtual Machine. The  
	        // argument serves as a status code; by convention, a nonzero  
	        // status code indicates abnormal termination.  
	        System.exit(0);  
	        finalize();  
	    }  
	    catch (Throwable throwable )  
	    {}  
		finish();
		
	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back and volume keys are consumed by returning true, and every other key goes to the
		// default handling.
		boolean retValue = true;

		// Repeats from a held back key are ignored, and the first matching screen flag wins. The
		// about and help pages return home, settings close, the start page marks an exit and shows
		// an ad, and the level sheet returns to the start page. During play outside level
		// transitions, the back flag is set and an ad is shown.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)	
		{
			 if(Start_page.abtpage)
			 {
				 Start_page.abtpage =false;
				 Start_page.hmetouch = true;
			 }
			 else if(Start_page.hlppage)
			 {
				 Start_page.hlppage = false;
				 Start_page.hmetouch = true;
			 }
			 else if(Game_play.settingpage)
			 {		 
				 Game_play.settingpage =false; 
				 Start_page.settingOpen = false;
				 Start_page.hmetouch = true;
			 }
			 else if(Game_play.isStartPage)
			 {		 
				 Game_play.isoutpage = true;
				 displayInterstitial();

			 }
			 else if(Game_play.isLevelSheet)
			 {
				 Game_play.isLevelSheet = false;
				 Game_play.isStartPage = true;

			 }
			 else if(!Game_play.isLevelin && !Game_play.isLevelout)
			 {
				
				Game_play.backBtnclick = true;
				displayInterstitial();
				
			 }
		
		}else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			// The volume keys act on the music stream and show the system volume bar.
			audi.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,AudioManager.FLAG_SHOW_UI);
			retValue = true;

		}else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			audi.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,AudioManager.FLAG_SHOW_UI);
			retValue = true;
			
		} else {
			retValue = super.onKeyDown(keyCode, event);
		}
		return retValue;
	}
	
	

	/**
	 * Releases the player and sets it to null, so the null checks in onPause and onResume skip it;
	 * startMusic creates a fresh player.
	 */
	public static void stopPlaying() 
	{
	        if(mPlayer!= null)
	        {
	        	mPlayer.stop();
	        	mPlayer.reset();
	        	mPlayer.release();
	        	mPlayer = null; 
	        }           
    }
	
	 /**
	  * Uses the ad object created in initFullAds. When no ad has loaded yet, this call only starts
	  * a load, and a later call can show the ad.
	  */
	 public static void displayInterstitial() {
		    // Show the interstitial if it is loaded, otherwise request a new one.
		    if (interstitial.isLoaded()) {
		      interstitial.show();
		    }else {
		    	   AdRequest adRequest =  new AdRequest.Builder().build();
		    	   interstitial.loadAd(adRequest);
		    }
		  }

	 private void showBannerAds() {
		    // Banner Ads
		    AdView mAdView = findViewById(R.id.adView);
		    AdRequest adRequest =  new AdRequest.Builder().build();
		    mAdView.loadAd(adRequest);
		  }

		  private void initFullAds() {
		    // Initiate Full-Screen Ad.
		    interstitial = new InterstitialAd(this);
		    interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		    // Create ad request.
		    AdRequest adRequest =  new AdRequest.Builder().build();

		    // Begin loading your interstitial.
		    interstitial.loadAd(adRequest);
		  }
		  
		   public static void startMusic()
	        {
	            // MediaPlayer.create can return null, in which case no music plays and the later
	            // null checks skip the player.
	            mPlayer = MediaPlayer.create(Game_play.ctx ,R.raw.bg);
	            if(mPlayer!= null)
	            {
	            	mPlayer.start();
	            	mPlayer.setLooping(true); 
	            	mPlayer.setVolume(100,100);
	            	
	            }           
	        }
	
	
}
