package com.fenletec.fruitscatch;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part: launches the app as the launcher does and hands it taps, keys and frames on a
 * 480 x 800 screen. A test class that extends it starts each test on the home screen.
 */
public class Host {

	ActivityController<MainActivity> controller;

	MainActivity main;

	Game_play view;

	@Before
	public void launchToTheHomeScreen() throws InterruptedException {
		controller = launch();
		main = controller.get();
		view = view(main);
	}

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

	/** Starts from the state of a new process: the game keeps its state in static fields. */
	static ActivityController<MainActivity> launch() throws InterruptedException {
		Game_play.isLevelSheet = Game_play.isPlayOn = Game_play.isoutpage = Game_play.backBtnclick = false;
		Game_play.isLevelout = Game_play.settingpage = Game_play.game1 = Game_play.game2 = false;
		Game_play.downclick = Game_play.drawscoring = Game_play.musicoff = false;
		Start_page.abtpage = Start_page.hlppage = Start_page.settingOpen = false;
		Start_page.hmetouch = true;
		MainActivity.highscore = MainActivity.highscore1 = Game_play.scoring = Game_play.scoring1 = 0;
		Game_play.ballist.clear();
		Game_play.ballist2.clear();
		return Robolectric.buildActivity(MainActivity.class, loaded(startLoading())).setup();
	}

	/** The lanes' x: left and right in the two-catcher game, centre in the one-catcher game. */
	static final int LEFT = 86, RIGHT = 316, CENTRE = 203;

	/** A ball's y from which one frame's fall takes it into a catcher. */
	static final int AT_CATCHER = 511;

	/** Puts a ball of this colour index into a lane at AT_CATCHER and draws the frame that brings it to the catcher. */
	Bitmap dropIntoCatcher(List<Ball> lane, int x, int index) {
		lane.add(new Ball(x, AT_CATCHER, index, 7));
		return frame(view);
	}

	/** From the home screen: the play button, then the level sheet's button for that game. */
	static void startGame(Game_play view, boolean twoCatchers) {
		tap(view, 0.51, 0.45);
		tap(view, 0.47, twoCatchers ? 0.55 : 0.40);
		frame(view);
		Game_play.ballist.clear();
		Game_play.ballist2.clear();
	}

	static Game_play view(MainActivity main) {
		return main.findViewById(R.id.gameView1);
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

	/** The texts drawn in the last frame. */
	static final List<String> texts = new ArrayList<>();

	/** Draws one frame of the game view, as its loop does, and returns it. */
	static Bitmap frame(Game_play view) {
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		texts.clear();
		view.onDraw(new Canvas(bitmap) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				texts.add(text);
				super.drawText(text, x, y, paint);
			}
		});
		return bitmap;
	}

	/** Asserts the colour at these fractions of the screen, within what scaling blurs. */
	static void assertShows(int rgb, Bitmap bitmap, double fx, double fy) {
		int pixel = bitmap.getPixel((int) (fx * 480), (int) (fy * 800));
		for (int shift = 0; shift < 24; shift += 8) {
			if (Math.abs((pixel >> shift & 255) - (rgb >> shift & 255)) > 8) {
				throw new AssertionError(String.format("at %.2f, %.2f: expected %06x, was %06x", fx, fy, rgb, pixel & 0xffffff));
			}
		}
	}
}
