/*
 * Draws the game-over dialog with the new and high scores, and handles taps on its menu and retry
 * buttons. Drawing and hit testing both place things as fractions of Game_play.screenW and
 * screenH. Results go back through Game_play's static flags: a press only marks which button it
 * hit, while a release over a button saves state and sets the flags that choose the next screen.
 */
package com.fenletec.fruitscatch;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

public class Level_out {

	Paint paint = new Paint();

	Paint pp = new Paint();

	Paint wspp = new Paint();

	public float blockW, blockH;

	RectF rectBack = new RectF();

	Paint ppaint = new Paint();

	Paint stpaint = new Paint();

	Rect menu;
	
	Rect retry;

	private int pdix;
	
	int pdiy;

	private int pix;

	private int piy;

	private boolean clicksound;

	public void onlevelFailed(Canvas c, int highScore, int newScore) {

		blockW = Game_play.screenW / 8.0f;
		blockH = Game_play.screenH / 9.0f;
		paint.setColor(Color.BLACK);
		paint.setAlpha(150);

		ppaint.setColor(Color.BLACK);
		ppaint.setAlpha(150);
		stpaint.setStyle(Paint.Style.STROKE);

		// Layers are drawn in order: a translucent black wash over the whole screen, then the
		// dialog bitmap, then the score text on top.
		rectBack = new RectF(0, 0, Game_play.screenW, Game_play.screenH);
		c.drawRect(rectBack, paint);

		c.drawRect(rectBack, stpaint);
		c.drawBitmap(Image_store.startdialog, 0, 0, MainActivity.clear);
		paint.setTextSize(Game_play.screenH / 20.0f);
		paint.setAntiAlias(true);
		paint.setSubpixelText(true);
		paint.setTypeface(MainActivity.levelCompletetext);
		
		// The text is centred on 61% of the width. At 1080 wide, a score 100 pixels wide starts at
		// (int)(658.8 - 50) = 608. The new score sits at 40% of the height and the high score at
		// 49.5%.
		c.drawText("" +newScore, (int) (Game_play.screenW * 0.61
				- paint.measureText("" + newScore)*0.5),
				(int) (Game_play.screenH * 0.4), paint);
		c.drawText("" +newScore, (int) (Game_play.screenW * 0.61
				- paint.measureText("" + newScore)*0.5),
				(int) (Game_play.screenH * 0.4), paint);
		
		
		c.drawText("" +highScore, (int) (Game_play.screenW * 0.61
				- paint.measureText("" + highScore)*0.5),
				(int) (Game_play.screenH * 0.495), paint);
		c.drawText("" +highScore, (int) (Game_play.screenW * 0.61
				- paint.measureText("" + highScore)*0.5),
				(int) (Game_play.screenH * 0.495), paint);
	}

	public boolean levelouttouch(MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			 pdix = (int) event.getX();
			 pdiy = (int) event.getY();
			 // Menu spans 24-42% of the width and retry 55-73%, both at 57-70% of the height. The
			 // bounds are rebuilt on each event from the current screen size.
			 menu = new Rect((int) (Game_play.screenW * 0.24), (int) (0.57 * Game_play.screenH), (int) (Game_play.screenW * 0.42), (int) (Game_play.screenH * 0.7));
			 retry = new Rect((int) (Game_play.screenW * 0.55), (int) (0.57 * Game_play.screenH), (int) (Game_play.screenW * 0.73), (int) (Game_play.screenH * 0.7));
			 
			 
			 if ((menu.contains(pdix, pdiy))) {
					Game_play.isMenuBtnClick = true;
					
				} else if (retry.contains(pdix, pdiy)) {
					Game_play.isRetryBtnclick = true;
					
				}
			}
		
		// The action depends only on where the finger lifts, not on where the press landed.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			pix = (int) event.getX();
			piy = (int) event.getY();
			menu = new Rect((int) (Game_play.screenW * 0.24), (int) (0.57 * Game_play.screenH), (int) (Game_play.screenW * 0.42), (int) (Game_play.screenH * 0.7));
			retry = new Rect((int) (Game_play.screenW * 0.55), (int) (0.57 * Game_play.screenH), (int) (Game_play.screenW * 0.73), (int) (Game_play.screenH * 0.7));
			
			if ((menu.contains(pix, piy))) {

				// Menu saves both states, clears isLevelout, isPlayOn, game1 and game2, and sets
				// isStartPage and resetLevel.
				MainActivity m = (MainActivity) Game_play.ctx;
				m.saveState();
				m.getState();

				m.saveState2();
				m.getState2();

				Game_play.isLevelout = false;
				Game_play.resetLevel = true;
				Game_play.isPlayOn = false;
				Game_play.isStartPage = true;// Menu Page
				Game_play.game1 = false;
				Game_play.game2 = false;

				clicksound = true;
				if (clicksound) {
					if (!Game_play.soundoff) {
						Game_sound.playSound(2);
						Game_sound.stopSound(2);
					}
					clicksound = false;
				}
			} else if (retry.contains(pix, piy)) {

				clicksound = true;
				if (clicksound) {
					if (!Game_play.soundoff) {
						Game_sound.playSound(2);
						Game_sound.stopSound(2);
					}
					clicksound = false;
				}
				// Retry clears only isLevelout and sets resetLevel, leaving isPlayOn, game1 and
				// game2 as they were.
				Game_play.isLevelout = false;
				Game_play.resetLevel = true;
				MainActivity m = (MainActivity) Game_play.ctx;
				m.saveState();
				m.getState();

				m.saveState2();
				m.getState2();

			}
			// Runs on every release, whether or not it landed on a button.
			MainActivity.displayInterstitial();
		}
		return true;
	}
}
