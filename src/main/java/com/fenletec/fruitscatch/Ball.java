/*
 * Holds one ball's position, speed and image index, and draw paints the bitmap that index selects
 * at the current position.
 */
package com.fenletec.fruitscatch;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class Ball {

	int ballX;
	int ballY;
	Bitmap bmg, ball1, ball2;
	int speed;
	public boolean left;
	Rect ballrect,ballrect1;
	int index;

	Ball(int x, int y, int i, int speed) {
		this.ballX = x;
		this.ballY = y;
		this.index=i;
		this.speed = speed;
		// The hit box is sized from ball3 whatever the index and is fixed at the starting
		// position, so later changes to ballX or ballY do not move it.
		ballrect = new Rect(x, y, x + Image_store.ball3.getWidth(), y
				+ Image_store.ball3.getHeight());
	}

	public void draw(Canvas c) {
		// Indexes 0 to 3 each pick one bitmap; any other index draws nothing.
		if (index == 0) {
			c.drawBitmap(Image_store.ball3, ballX, ballY, MainActivity.clear);
		}
		if (index == 1) {
			c.drawBitmap(Image_store.ball2, ballX, ballY, MainActivity.clear);
		}
		if (index == 2) {
			c.drawBitmap(Image_store.ball5, ballX, ballY, MainActivity.clear);
		}
		if (index == 3) {
			c.drawBitmap(Image_store.ball1, ballX, ballY, MainActivity.clear);
		}

	}

}
