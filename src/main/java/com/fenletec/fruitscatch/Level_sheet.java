/*
 * Shows the mode-selection screen over the game background and turns taps on its two buttons into
 * the Game_play flags that start play. The button bounds are rebuilt from the screen size on each
 * press and release. A press also records which button it hit, and the release then steps the
 * static flag within the range 0 to 3.
 */
package com.fenletec.fruitscatch;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

public class Level_sheet {

	/**
	 * Static, so every instance shares it; the wrap logic keeps it within 0 to 3.
	 */
	public static int flag = 0;

	Rect upper;

	Rect lower;

	boolean upperpress = false;

	boolean lowerpress = false;

	Paint withoutStroke = new Paint();

	int lcounter = 0;

	int cfn = 0;

	int cfb = 0;

	float height;

	float width;

	float lx, ly;


	/**
	 * Background first, then the sheet over it, both stretched to the full screen.
	 */
	public void Level_Canvas(Canvas canvas) {
		Start_page.drawImage(0, 0, Game_play.screenW, Game_play.screenH,
				canvas, Image_store.GameBg);
		Start_page.drawImage(0, 0, Game_play.screenW, Game_play.screenH,
				canvas, Image_store.LevelSheet);

	}

	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lx = (int) event.getX();
			ly = (int) event.getY();

			// upper and lower are null until this runs.
			rectangle();

			if (upper.contains((int) lx, (int) ly)) {
				upperpress = true;
			} else if (lower.contains((int) lx, (int) ly)) {
				lowerpress = true;
			}

			break;
		case MotionEvent.ACTION_UP:
			lx = (int) event.getX();
			ly = (int) event.getY();

			rectangle();

			// The upper button starts game2 and the lower one starts game1. Both
			// leave the sheet and request a level reset.
			if (upper.contains((int) lx, (int) ly)) {
				if (!Game_play.soundoff) {
					Game_sound.playSound(2);
					Game_sound.stopSound(2);
				}
				Game_play.isLevelSheet = false;
				Game_play.isPlayOn = true;
				Game_play.game2 = true;
				Game_play.isLevelout = false;
				Game_play.resetLevel = true;
			} else if (lower.contains((int) lx, (int) ly)) {

				if (!Game_play.soundoff) {
					Game_sound.playSound(2);
					Game_sound.stopSound(2);
				}
				Game_play.isLevelSheet = false;
				Game_play.isPlayOn = true;
				Game_play.game1 = true;
				Game_play.isLevelout = false;
				Game_play.resetLevel = true;
			}

			// This branch uses the press position, not the release position: the upper button
			// steps flag down and the lower button steps it up, wrapping so that 0 goes to 3 on
			// upper and 3 goes to 0 on lower.
			if (upperpress) {
				if (flag == 0) {
					flag = 3;
				} else {
					flag = flag - 1;
				}
				upperpress = false;
			} else if (lowerpress) {
				if (flag == 3) {
					flag = 0;
				} else {
					flag = flag + 1;
				}
				lowerpress = false;
			}

			break;
		}
		return true;
	}

	/**
	 * Both buttons span 27-67% of width. Upper covers 35-45% of height and lower 50-60%. At 1080 x
	 * 1920, upper is (291, 672, 723, 864).
	 */
	public void rectangle() {
		upper = new Rect((int) (Game_play.screenW * 0.27),
				(int) (Game_play.screenH * 0.35),
				(int) (Game_play.screenW * 0.67),
				(int) (Game_play.screenH * 0.45));
		lower = new Rect((int) (Game_play.screenW * 0.27),
				(int) (Game_play.screenH * 0.5),
				(int) (Game_play.screenW * 0.67),
				(int) (Game_play.screenH * 0.6));
	}

	/**
	 * Draws the same two layers as Level_Canvas.
	 */
	public void modal(Canvas canvas) {
		Start_page.drawImage(0, 0, Game_play.screenW, Game_play.screenH,
				canvas, Image_store.GameBg);
		Start_page.drawImage(0, 0, Game_play.screenW, Game_play.screenH,
				canvas, Image_store.LevelSheet);
	}
}
