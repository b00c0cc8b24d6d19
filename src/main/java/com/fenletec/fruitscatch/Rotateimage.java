package com.fenletec.fruitscatch;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class Rotateimage {

	/**
	 * Returns a copy of the bitmap turned clockwise by the given degrees.
	 */
	public Bitmap getOrientedPhoto(Bitmap bitmap, int orientation) {
		Matrix matrix = new Matrix();
		matrix.postRotate(orientation);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
	}
}
