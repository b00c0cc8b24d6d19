package com.fenletec.fruitscatch;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

public class Back_button_click {
	static Rect resume, home;
	Paint pp = new Paint();
	Paint wspp = new Paint();
	private boolean clicksound;
	RectF rectBack;
	boolean isHomBtnClick = false;
	boolean isResumeBtnClick = false;
	int upx = 0;
	int upy = 0;

	public Back_button_click() {
	}

	public void drawbutton(Canvas can) {

		// Draws the whole pause dialog as one full-screen bitmap; the button areas are the hit
		// rectangles built in backtouch.
		can.drawBitmap(Image_store.startdialog1, 0, 0, MainActivity.clear);

	}

	public boolean backtouch(MotionEvent event) {
		// Rebuilt on every event from the current screen size. On a 480x800 screen home is
		// (115,464,201,560) and resume is (254,464,340,560), so the two never overlap.
		home = new Rect((int) (Game_play.screenW * 0.24),
				(int) (Game_play.screenH * 0.58),
				(int) (Game_play.screenW * 0.42),
				(int) (Game_play.screenH * 0.7));

		resume = new Rect((int) (Game_play.screenW * 0.53),
				(int) (Game_play.screenH * 0.58),
				(int) (Game_play.screenW * 0.71),
				(int) (Game_play.screenH * 0.7));

		// A press only records which button was pressed.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			upx = (int) event.getX();
			upy = (int) event.getY();
			if (resume.contains(upx, upy)) {
				isResumeBtnClick = true;

			} else if (home.contains(upx, upy)) {
				isHomBtnClick = true;

			}

		}

		// On a release the command runs when it lands inside a button, wherever
		// the press began.
		if (event.getAction() == MotionEvent.ACTION_UP) {

			upx = (int) event.getX();
			upy = (int) event.getY();
			if (isHomBtnClick) {
				isHomBtnClick = false;

			} else if (isResumeBtnClick) {
				isResumeBtnClick = false;

			}
			if (resume.contains(upx, upy)) {
				clicksound = true;
				if (clicksound) {
					if (Game_play.soundoff == false) {
						Game_sound.playSound(2);
						Game_sound.stopSound(2);
					}

					clicksound = false;
				}
				Game_play.backBtnclick = false;
				Game_play.downclick = false;
				Game_play.drawscoring = false;

			} else if (home.contains(upx, upy)) {
				clicksound = true;
				if (clicksound) {
					if (Game_play.soundoff == false) {
						Game_sound.playSound(2);
						Game_sound.stopSound(2);
					}
					clicksound = false;
				}
				Game_play.backBtnclick = false;
				Game_play.isStartPage = true;
				Game_play.resetLevel = true;
				Game_play.isPlayOn = true;
				Game_play.game1 = false;
				Game_play.game2 = false;
			}
		}

		// Every event is reported as consumed.
		return true;

	}
}
