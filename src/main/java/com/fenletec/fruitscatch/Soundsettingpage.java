/*
 * Draws the music and sound toggle buttons side by side and flips the shared Game_play.musicoff
 * and Game_play.soundoff flags when they are tapped. settingpageDraw picks each bitmap from those
 * flags. settingtouch rebuilds matching hit rectangles from the same screen fractions on every
 * event, so the two methods must keep their layout math in step. A toggle happens on ACTION_UP
 * inside a button box. Touches are acted on only while Start_page.settingOpen is true.
 */
package com.fenletec.fruitscatch;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

public class Soundsettingpage {
	
	Paint pp  = new Paint();
	
	Paint p  = new Paint();
	
	int px = 0,py = 0;
	
	private boolean clicksound;
	
		/*---------------------- Draw Setting page-----------------*/

	public void settingpageDraw(Canvas can)
	{
					pp.setColor(Color.RED);
					pp.setStyle(Paint.Style.STROKE);
					pp.setStrokeWidth(3);
					
				    // The buttons sit at 20.6% of screen width and 68% of screen height, so with
				    // screenW 1200 left is 247.
				    int left = (int) (Game_play.screenW * 0.206);
				  
				    int top =  (int) ( 0.68 * Game_play.screenH);
				    
				    // The soundon width serves as the width of both buttons. The sound button
				    // starts 1.5 widths to the right, leaving half a width of gap; with width 100
				    // it starts at left + 150.
				    int buttonw = Image_store.soundon.getWidth();
				  
					
				   if(Game_play.musicoff)
				     	can.drawBitmap(Image_store.musicoff, left , top, MainActivity.clear);
				   else
						can.drawBitmap(Image_store.musicon, left, top, MainActivity.clear);
				
					if(Game_play.soundoff)
						can.drawBitmap(Image_store.soundoff, (float) (left + buttonw * 1.5), top, MainActivity.clear);
					else
						can.drawBitmap(Image_store.soundon, (float) (left + buttonw * 1.5) , top, MainActivity.clear);
					
	}

	/*-------------------Setting page touch functionality --------------------------------*/

	static Rect music;

	static Rect sound;

	boolean isMusicBtnPressed = false;

	boolean isSoundBtnPressed = false;

	public boolean settingtouch(MotionEvent event) {
		
		// Events are handled only while Start_page.settingOpen is set, but every event is still reported
		// as consumed.
		if(Start_page.settingOpen)
		{
				
		int left = (int) (Game_play.screenW * 0.206);
		  
	    int top =  (int) ( 0.68 * Game_play.screenH);
	    
		int buttonw = Image_store.soundon.getWidth();
		

		// Both hit boxes are sized from the soundon bitmap, so they match the drawn buttons only
		// while all four images share its size.
		music = new Rect(left, top,	left + buttonw, top + Image_store.soundon.getHeight());
		// The offset is truncated to int after multiplying, the same way the drawing casts its
		// float x, so the box lines up with the drawn sound button.
		sound = new Rect((int) (left + 1.5 * buttonw), top,	(int)(left + 1.5 * buttonw) + buttonw, top + Image_store.soundon.getHeight());
		
		
		
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			px = (int) event.getX();
			py = (int) event.getY();

			if (music.contains(px, py)) { 
				isMusicBtnPressed = true;
			} else if (sound.contains(px, py)) {
				isSoundBtnPressed = true;
			} 
		}

		if (event.getAction() == MotionEvent.ACTION_UP) {
			px = (int) event.getX();
			py = (int) event.getY();

			if (isMusicBtnPressed) {
				isMusicBtnPressed = false;
			} else if (isSoundBtnPressed) {
				isSoundBtnPressed = false;
			} 

			// The toggle depends only on where the finger lifts, not on where the press began.
			if (music.contains(px, py)) {
				clicksound = true;
				if (clicksound) {
					// The click plays only while sound is on. For the sound button this check runs
					// before the flag flips, so turning sound off clicks and turning it on is
					// silent.
					if (!Game_play.soundoff) {
						Game_sound.playSound(2);
						Game_sound.stopSound(2);
					}
					clicksound = false;
				}
				// This box flips Game_play.musicoff and pauses or starts MainActivity.mPlayer to
				// match. The isPlaying checks keep each call in step with the player's state.
				if(Game_play.musicoff)
				{
					Game_play.musicoff = false;
					if (MainActivity.mPlayer != null && !MainActivity.mPlayer.isPlaying()) {
    		          MainActivity.mPlayer.start();
				}
				}
				else
				{
					if (MainActivity.mPlayer != null && MainActivity.mPlayer.isPlaying())
		    	          MainActivity.mPlayer.pause();
					Game_play.musicoff = true;
				}
			} else if (sound.contains(px, py)) {
				clicksound = true;
				if (clicksound) {
					if (!Game_play.soundoff) {
						Game_sound.playSound(2);
						Game_sound.stopSound(2);
					}
					clicksound = false;
				}
				if (Game_play.soundoff) {
					Game_play.soundoff = false;
				} else {
					Game_play.soundoff = true;
				}

			} 
		}
		}
		return true;
	}
}
