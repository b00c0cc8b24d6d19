/*
 * Runs the title screen. homepagedraw shows either the about page, the help page, or the
 * background with a bouncing play button and mouse. hometouch maps taps on five buttons to static
 * flags shared with Game_play. abtpage and hlppage choose the screen, and opening either sets
 * hmetouch false, which makes hometouch ignore every touch after that. settingOpen is toggled by
 * the setting button and copied into Game_play.settingpage on each home-screen draw;
 * Soundsettingpage reads it to decide whether to handle touches.
 */
package com.fenletec.fruitscatch;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.net.Uri;
import android.view.MotionEvent;

public class Start_page {
	static Paint pp = new Paint();
	
	boolean isPBtnclick = false;

	boolean isMBtnClick = false;

	boolean isABtnClick = false;
	
	boolean isHBtnClick = false;

	boolean isSettBtnClick = false;
	
	boolean ismoreappbtn = false; 

	static Rect play, setting, about, help, moreapp;

	static boolean abtpage = false;

	static boolean hmetouch = true;

	static boolean hlppage = false;
	
	public static boolean settingOpen;

	private boolean up;

	public static int countply;

	private int counterplay, bounceFrames;

	Paint wspp = new Paint();

	Paint paint = new Paint();

	Paint paint1 = new Paint();

	Paint paint2 = new Paint();

	/*-----------------------Start page draw functionality -----------*/

	public void homepagedraw(Canvas canv) {
		// The about page wins over help if both flags are set. Nothing in this method clears
		// either flag.
		if (abtpage) {
			drawabout(canv);
		} else if (hlppage) {
			drawhelp(canv);
		} else {

			drawImage(0.0f, 0.0f, Game_play.screenW, Game_play.screenH, canv,
					Image_store.startbg);
			
			play(canv);

			// Copying settingOpen into Game_play.settingpage on every frame keeps the two in step
			// after a touch toggles settingOpen.
			if (settingOpen) {
				Game_play.settingpage = true;
			} else if (!settingOpen) {
				Game_play.settingpage = false;
			}
		}

	}

	private void drawabout(Canvas canv) {

		paint.setStyle(Style.FILL);
		// The title text is one fifteenth of screen height. It is centred by taking half its
		// measured width off mid-screen: a 300 px title on a 1200 px screen starts at x 450.
		paint.setTextSize((Game_play.screenH) / 15);
		paint.setAntiAlias(true);
		paint.setColor(Game_play.ctx.getResources().getColor(R.color.black));

		wspp.setTypeface(MainActivity.levelCompletetext);
		wspp.setAntiAlias(true);
		wspp.setSubpixelText(true);
		wspp.setAlpha(150);

		canv.drawBitmap(Image_store.GameBg, 0, 0, MainActivity.clear);

		canv.drawText(
				Game_play.ctx.getString(R.string.about),
				(int) ((Game_play.screenW) * 0.5 - paint
						.measureText(Game_play.ctx.getString(R.string.about))
						* 0.5), (float) (Game_play.screenH * .14), paint);

		// This local paint1 shadows the field of the same name for the rest of the method.
		Paint paint1 = new Paint();

		paint1.setStyle(Style.FILL);
		paint1.setTextSize((Game_play.screenH) / 24);
		 paint1.setAntiAlias(true);
		paint1.setColor(Game_play.ctx.getResources().getColor(R.color.black));

		// the about text uses '9' as its line separator
		String[] str = Game_play.ctx.getString(R.string.abouttext).split("9");
		// The start is a quarter of the height plus a tenth of the width, and every baseline is
		// drawn at y * 1.2, so the line spacing is stretched by 1.2 too. With 1200x720 the first
		// line lands at 360.
		float y = (float) ((Game_play.screenH) * 0.25 + (Game_play.screenW) * 0.1);

		canv.drawText(
				str[0],
				(int) ((Game_play.screenW) * .5 - paint1.measureText(str[0])
						* .5), (float) (y * 1.2), paint1);
		
		for (int i = 1; i < str.length; i++) {

			// ascent() is negative, so this advances y by one full line height.
			y += -paint1.ascent() + paint1.descent();
			canv.drawText(
					str[i],
					(int) ((Game_play.screenW) * .5 - paint1
							.measureText(str[i]) * .5), (float) (y * 1.2), paint1);

		}
		
	}

	private void drawhelp(Canvas canv) {
		Paint paint = new Paint();
		Paint paint4 = new Paint();
		paint4.setColor(Color.BLACK);
		paint4.setAlpha(220);

		paint.setStyle(Style.FILL);
		paint.setTextSize((Game_play.screenH) / 12);
		paint.setAntiAlias(true);
        
		wspp.setTypeface(MainActivity.levelCompletetext);
		wspp.setAntiAlias(true);
		wspp.setSubpixelText(true);
		wspp.setAlpha(150);

		// play is overwritten with a full-screen box here, but hometouch rebuilds it before any
		// containment test.
		play = new Rect(0, 0, (int)Game_play.screenW, (int)Game_play.screenH);

		canv.drawBitmap(Image_store.GameBg, 0, 0, MainActivity.clear);
		

		paint.setColor(Game_play.ctx.getResources().getColor(R.color.black));
		
		canv.drawText(
				Game_play.ctx.getString(R.string.Help),
				(int) ((Game_play.screenW) * 0.5 - paint
						.measureText(Game_play.ctx.getString(R.string.Help))
						* 0.5), (float) (Game_play.screenH * .13), paint);

		Paint paint1 = new Paint();
		paint1.setStyle(Style.FILL);
		// The help body text is sized from width (one seventeenth), unlike the title, which is
		// sized from height.
		paint1.setTextSize((Game_play.screenW) / 17);
		paint1.setAntiAlias(true);
		paint1.setColor(Game_play.ctx.getResources().getColor(R.color.black));

		// the help text uses '9' as its line separator
		String[] str = Game_play.ctx.getString(R.string.helptext).split("9");
		
		float y = (float) (Game_play.screenH * 0.25);
		for (int i = 0; i < str.length; i++) {

			// y is advanced before each line is drawn, so the first baseline falls one line height
			// below a quarter of the screen height. The left margin is 5% of the width.
			y += -paint1.ascent() + paint1.descent();
			 canv.drawText(str[i], (int) ((Game_play.screenW * .05)), y,
					paint1);

		}
	}

	/*----------------------Start page touch functionality------------------------*/
	
	int up_x, up_y;

	private int down_x, down_y;

	private boolean isPlayBtnPressed;

	public boolean hometouch(MotionEvent e) {

		// The play hit box is the play bitmap's natural size at 37% by 42%. The animated image is
		// drawn inset inside this box.
		play = new Rect((int) (Game_play.screenW * .37), (int) (Game_play.screenH * 0.42), (int) (Game_play.screenW * .37) + Image_store.play.getWidth(), (int) (Game_play.screenH * .42) + Image_store.play.getHeight());

		// The four bottom buttons are equal boxes, 18% of the width wide, spanning 80% to 91% of
		// the height.
		moreapp = new Rect((int) (Game_play.screenW * .04F), (int) (Game_play.screenH * .80F), (int) (Game_play.screenW * .22F), (int) (Game_play.screenH * .91F));

		setting = new Rect((int) (Game_play.screenW * .28F), (int) (Game_play.screenH * .80F), (int) (Game_play.screenW * .46F), (int) (Game_play.screenH * .91F));
		
		about = new Rect((int) (Game_play.screenW * .54F), (int) (Game_play.screenH * .80F), (int) (Game_play.screenW * .72F), (int) (Game_play.screenH * .91F));

		help = new Rect((int) (Game_play.screenW * .78F), (int) (Game_play.screenH * .80F), (int) (Game_play.screenW * .96F), (int) (Game_play.screenH * .91F));
		
		
		

		// While about or help is shown this is false, and touches are consumed without effect.
		if (hmetouch) {
			
			if (e.getAction() == MotionEvent.ACTION_DOWN) {
				down_x = (int) e.getX();
				down_y = (int) e.getY();

				// Only the first box that contains the press sets its flag.
				if (play.contains(down_x, down_y)) {
					isPlayBtnPressed = true;
				}
				else if(moreapp.contains(down_x, down_y))
				{
					ismoreappbtn = true;
				}else if (setting.contains(down_x, down_y)) {
					isSettBtnClick = true;
				}else if (about.contains(down_x, down_y)) {
					isABtnClick = true;
				} else if (help.contains(down_x, down_y)) {
					isHBtnClick = true;
				} 
			}

			if (e.getAction() == MotionEvent.ACTION_UP) {
				up_x = (int) e.getX();
				up_y = (int) e.getY();

				if (isPlayBtnPressed) {
					isPlayBtnPressed = false;
				}
				
				else if (ismoreappbtn) {
					ismoreappbtn = false;
				}
				else if (isSettBtnClick) {
					isSettBtnClick = false;
				} else if (isABtnClick) {
					isABtnClick = false;
				} else if (isHBtnClick) {
					isHBtnClick = false;
				} 
				
				
				
				/*------------------------------play button click ---------------*/	
				
				if (play.contains(up_x, up_y)) {
					// Play hands control to the level sheet, asks for a level reset and closes the
					// settings panel.
					Game_play.isStartPage = false;
					Game_play.resetLevel = true;
					Game_play.isLevelSheet = true;
					Game_play.settingpage = false;
					settingOpen = false;

					if (!Game_play.soundoff) {
						Game_sound.playSound(2);
						Game_sound.stopSound(2);
					}

				}
				
				/*-----------------more app button click ------------------------------------*/

				else if (moreapp.contains(up_x, up_y)) {
					Game_play.settingpage = false;
					settingOpen = false;

					if (!Game_play.soundoff) {
						Game_sound.playSound(2);
						Game_sound.stopSound(2);
					}

					// ACTION_VIEW opens MainActivity.defaultUrl in whatever app handles it. If no
					// app can handle it, startActivity throws ActivityNotFoundException.
					Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(MainActivity.defaultUrl));
					Game_play.ctx.startActivity(in);

				}
				
				/*----------------------sound button setting job ---------------------------------*/
				else if (setting.contains(up_x, up_y)) {
					
					// Each tap on the setting button flips the panel open or shut;
					// Game_play.settingpage follows on the next draw.
					if(settingOpen)
						settingOpen = false;
					else
						settingOpen  = true;
					
					if (!Game_play.soundoff) {
						Game_sound.playSound(2);
						Game_sound.stopSound(2);
					}
				}
				
				/*--------------------------------about us button setting ------------------------------------------*/
					
					 else if (about.contains(up_x, up_y)) 
					{

						if (!Game_play.soundoff) {
							Game_sound.playSound(2);
							Game_sound.stopSound(2);
						}

						// With hmetouch false, hometouch stops acting, and nothing in this class
						// sets it back to true.
						abtpage = true;
						hmetouch = false;
						Game_play.settingpage = false;
						settingOpen = false;
					} 
					
					/*-----------------------help button setting-------------------------*/
					
					 else if (help.contains(up_x, up_y)) 
					{
						if (!Game_play.soundoff) {
							Game_sound.playSound(2);
							Game_sound.stopSound(2);
						}
						hlppage = true;
						hmetouch = false;
						Game_play.settingpage = false;
						settingOpen = false;
					}
					
			}
		}
		return true;
	}
	
	/*------------------------- Play button and mouse bouncing animation -------------------*/

	private void play(Canvas c) {

		// bounceFrames counts frames, and counterplay moves one step every 5th frame. With screenW
		// 1200 the limit is 15, so counterplay swings from -1 to 16, because each bound is passed
		// by one before the direction flips.
		bounceFrames++;

		if (up) {

			// The bounce limit is about 1.28% of screen width, truncated to int.
			if (counterplay <= (int) (Game_play.screenW * .0128333)) {

				if (bounceFrames % 5 == 0) {
					counterplay++;

				}
			} else {
				up = false;
			}
		}
		// This is checked after the up block, so on the frame where up turns false the downward
		// step starts at once.
		if (!up) {

			if (counterplay >= 0) {

				if (bounceFrames % 5 == 0) {
					counterplay--;
				}
			} else {
				up = true;
			}

		}
		// Every edge is inset by the limit plus counterplay, so the button shrinks as counterplay
		// rises and grows as it falls. With limit 15 the inset runs from 14 px at counterplay -1
		// to 31 px at counterplay 16.
		c.drawBitmap(
				Image_store.play,
				new Rect(0, 0, Image_store.play.getWidth(), Image_store.play
						.getHeight()),
				new Rect(
						(int) (Game_play.screenW * .37
								+ (int) (Game_play.screenW * .0128333) + counterplay),
						(int) (Game_play.screenH * .42 + counterplay + (int) (Game_play.screenW * .0128333)),
						(int) (Game_play.screenW * .37)
								- (int) (Game_play.screenW * .0128333)
								+ Image_store.play.getWidth() - counterplay,
						(int) (Game_play.screenH * .42)
								+ Image_store.play.getHeight()
								- (int) (Game_play.screenW * .0128333) 
								- counterplay
								), MainActivity.clear);
		
		
		// The mouse uses the same inset at 59% by 12%, so it pulses in step with the play button.
		c.drawBitmap(
				Image_store.mouse,
				new Rect(0, 0, Image_store.mouse.getWidth(), Image_store.mouse
						.getHeight()),
				new Rect(
						(int) (Game_play.screenW * .59
								+ (int) (Game_play.screenW * .0128333) + counterplay),
						(int) (Game_play.screenH * .12 + counterplay + (int) (Game_play.screenW * .0128333)),
						(int) (Game_play.screenW * .59)
								- (int) (Game_play.screenW * .0128333)
								+ Image_store.mouse.getWidth() - counterplay,
						(int) (Game_play.screenH * .12)
								+ Image_store.mouse.getHeight()
								- (int) (Game_play.screenW * .0128333) 
								- counterplay
								), MainActivity.clear);
	}
	
	/**
	 * Stretches the whole bitmap into the box from (xcntp, ycntp) to (f, g). f and g are the right
	 * and bottom edges, not a width and height. Filtering smooths the scaling, and the static pp
	 * is shared by all callers.
	 */
	public static void drawImage(float xcntp,float ycntp,float f,float g,Canvas canvas, Bitmap bitmap)
	{
		
		pp.setAntiAlias(true);
		pp.setFilterBitmap(true);
		
		Rect src 		= 	new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		Rect dstRect 	= 	new Rect((int)xcntp,(int)ycntp,(int)f, (int)g);
	    
		canvas.drawBitmap(bitmap, src, dstRect, pp);
	}

}
