package com.fenletec.fruitscatch;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The screen that Robolectric lacks: every SurfaceView's holder locks a Canvas on one 480 x 800
 * bitmap and counts the frames posted to it.
 */
@Implements(SurfaceView.class)
public class ScreenShadow extends ShadowSurfaceView {

	static Bitmap screen;

	static final AtomicInteger posted = new AtomicInteger();

	private static final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
		@Override
		public Canvas lockCanvas() {
			return new Canvas(screen);
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			posted.incrementAndGet();
		}
	};

	@Implementation
	protected SurfaceHolder getHolder() {
		if (screen == null) {
			screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		}
		return holder;
	}
}
