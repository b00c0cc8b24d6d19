package com.fenletec.fruitscatch;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.security.Permission;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part: launches the app as the launcher does and hands it taps, keys and frames on a
 * 480 x 800 screen.
 */
class Host {

	static Loading startLoading() {
		// Robolectric's MediaPlayer has no decoder: it is told what each source holds.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		return Robolectric.buildActivity(Loading.class, launcher).setup().get();
	}

	/** Waits for the loading thread and returns the Intent that Loading started. */
	static Intent loaded(Loading loading) throws InterruptedException {
		Intent next = null;
		for (int i = 0; i < 1000 && next == null; i++) {
			Thread.sleep(10);
			next = shadowOf(loading).getNextStartedActivity();
		}
		return next;
	}

	static MainActivity launch() throws InterruptedException {
		return Robolectric.buildActivity(MainActivity.class, loaded(startLoading())).setup().get();
	}

	static Game_play view(MainActivity main) {
		return (Game_play) main.findViewById(R.id.gameView1);
	}

	/** Touches the point at these fractions of the screen, as a screen sends a tap. */
	static void tap(Game_play view, double fx, double fy) {
		float x = (float) (fx * 480), y = (float) (fy * 800);
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
	}

	static boolean key(MainActivity main, int keyCode) {
		return main.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	static volatile boolean exited;

	/**
	 * System.exit would end the test JVM: from here on it throws, which MainActivity.exit() catches
	 * before it calls finish(), and exited tells that the app ended itself.
	 */
	static void trapExit() {
		exited = false;
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				exited = true;
				throw new SecurityException("System.exit(" + status + ")");
			}
		});
	}

	/** Draws one frame of the game view, as its loop does, and returns it. */
	static Bitmap frame(Game_play view) {
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		view.onDraw(new Canvas(bitmap));
		return bitmap;
	}
}
