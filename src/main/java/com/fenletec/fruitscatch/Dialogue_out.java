/*
 * Shows the exit dialog image and acts only on a touch release, testing its point against three
 * screen-relative regions that exit the app, open the rating link, or return to the start page.
 */
package com.fenletec.fruitscatch;

import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.MotionEvent;

public class Dialogue_out {
	int px, py;

	public void dialog_Canvas(Canvas canvas) {

		canvas.drawBitmap(Image_store.outdialog, 0, 0, MainActivity.clear);

	}

	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		// Checking Action for press touch event
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_UP: {
			// Coordinates are cut to whole pixels before the region tests.
			float mx = (int) event.getX();
			float my = (int) event.getY();

			// Exit region: on a 480x800 screen x is in (115.2,201.6] and y is in [464,560].
			if (mx > Game_play.screenW * 0.24
					&& mx <= Game_play.screenW * 0.42
					&& my >= Game_play.screenH * 0.58
					&& my <= Game_play.screenH * 0.7) {
				if (Game_play.soundoff == false) {
					Game_sound.playSound(2);
					Game_sound.stopSound(2);
				}
				Game_play.isoutpage = false;
				((MainActivity) Game_play.ctx).exit();
				break;
			} else if (mx > Game_play.screenW * 0.4
					&& mx <= Game_play.screenW * 0.58
					&& my >= Game_play.screenH * 0.38
					&& my <= Game_play.screenH * 0.5) {
				if (Game_play.soundoff == false) {
					Game_sound.playSound(2);
					Game_sound.stopSound(2);
				}
				Game_play.ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MainActivity.RateUrl)));
				break;
			} else if (mx > Game_play.screenW * 0.55
					&& mx <= Game_play.screenW * 0.73
					&& my >= Game_play.screenH * 0.58
					&& my <= Game_play.screenH * 0.7) {
				if (Game_play.soundoff == false) {
					Game_sound.playSound(2);
					Game_sound.stopSound(2);
				}
				Game_play.isoutpage = false;
				Game_play.isStartPage = true;

			}
			break;
		}
		default:
			break;
		}
		// Every event is reported as handled, even one outside all regions.
		return true;
	}

}
