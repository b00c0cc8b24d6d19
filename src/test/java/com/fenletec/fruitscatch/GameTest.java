/*
 * Drives the game screens through Host the way a player would, with taps at screen fractions, back
 * keys and frames drawn one at a time. It then checks Game_play's flags, pixel colours, drawn
 * texts, saved preferences and sound playbacks. Each test starts on the home screen whose static
 * state Host.launch() resets. Most tests go through Host.startGame, which empties both lanes so
 * that only the balls a test adds are in play. The last test runs the view's own loop on the
 * surface that ScreenShadow supplies.
 */
package com.fenletec.fruitscatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.media.SoundPool;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest extends Host {

	/**
	 * These are compared with the low 24 bits of a pixel, each channel within 8, as
	 * Host.assertShows allows.
	 */
	static final int RED = 0xe53935, BLUE = 0x1e88e5, BUTTON = 0xffb74d;

	@Test
	public void levelSheetStartsTheOneOrTheTwoCatcherGame() {
		Host.tap(view, 0.51, 0.45);
		assertTrue(Game_play.isLevelSheet);
		Host.assertShows(BUTTON, Host.frame(view), 0.29, 0.36);
		// On the level sheet the button at 0.40 starts game2, the one-catcher game; the button at
		// 0.55 starts game1, the two-catcher game.
		Host.tap(view, 0.47, 0.40);
		assertTrue(Game_play.isPlayOn && Game_play.game2 && !Game_play.game1);

		// The first tap left the level sheet, so the flags are set back by hand to try its other
		// button without going home.
		Game_play.game2 = Game_play.isPlayOn = false;
		Game_play.isLevelSheet = true;
		Host.tap(view, 0.47, 0.55);
		assertTrue(Game_play.isPlayOn && Game_play.game1 && !Game_play.game2 && !Game_play.isLevelSheet);
	}

	@Test
	public void twoCatcherGameDropsBallsTurnsACatcherAndCatchesItsColour() {
		Host.startGame(view, true);
		Ball falling = new Ball(LEFT, 100, 1, 7);
		Game_play.ballist.add(falling);
		Bitmap frame = Host.frame(view);
		// One drawn frame moves this ball from y 100 to 107.
		assertEquals(107, falling.ballY);
		// The point 37 pixels right of and below the ball's x and y, about (123, 144), shows the
		// blue of colour index 1.
		Host.assertShows(BLUE, frame, (LEFT + 37) / 480.0, (107 + 37) / 800.0);
		Host.assertShows(BLUE, frame, 0.742, 0.731);

		// A tap on the right catcher turns it, so its top now shows red, the colour of index 0.
		Host.tap(view, 0.72, 0.8);
		Host.assertShows(RED, Host.frame(view), 0.742, 0.731);
		// A red ball (index 0) in the right lane, ballist2, is caught: the score rises by 10 and
		// the ball leaves the lane.
		dropIntoCatcher(Game_play.ballist2, RIGHT, 0);
		assertEquals(10, Game_play.scoring);
		assertTrue(Game_play.ballist2.isEmpty());
		assertTrue(Host.texts.contains("Score 10"));
	}

	@Test
	public void oneCatcherGameCatchesInTheCentreLane() {
		Host.startGame(view, false);
		Host.assertShows(BLUE, Host.frame(view), 0.5, 0.721);
		Host.tap(view, 0.5, 0.8);
		Host.assertShows(RED, Host.frame(view), 0.5, 0.721);
		dropIntoCatcher(Game_play.ballist, CENTRE, 0);
		// The one-catcher game counts in scoring1 and leaves scoring, the two-catcher score, at 0.
		assertEquals(10, Game_play.scoring1);
		assertEquals(0, Game_play.scoring);
		assertTrue(Host.texts.contains("Score 10"));
	}

	@Test
	public void failedLevelShowsTheScoresAndRetriesOrGoesToTheMenu() throws Exception {
		Host.startGame(view, true);
		// Index 1 matches the left catcher's blue top and scores 10; index 2 then misses and fails
		// the level.
		dropIntoCatcher(Game_play.ballist, LEFT, 1);
		Bitmap frame = dropIntoCatcher(Game_play.ballist, LEFT, 2);
		assertTrue(Game_play.isLevelout);
		Host.assertShows(BUTTON, frame, 0.26, 0.59);
		assertTrue(Host.texts.contains("10") && Host.texts.contains("0"));
		// A further frame still leaves a single fail playback, so the failure panel does not
		// replay the sound on each frame.
		Host.frame(view);
		assertEquals(1, sounds().getResourcePlaybacks(R.raw.fail).size());

		// The panel's right button retries: it stores the best of 10 as a string under
		// gamehighscore and, after a frame, restarts game1 with scoring back at 0.
		Host.tap(view, 0.64, 0.635);
		assertEquals("10", main.getPreferences(0).getString("gamehighscore", null));
		Host.frame(view);
		assertFalse(Game_play.isLevelout);
		assertTrue(Game_play.game1 && Game_play.isPlayOn);
		assertEquals(0, Game_play.scoring);

		// Index 2 misses at once after the restart, and the panel's left button at 0.33 goes to
		// the start page and clears the game flags.
		dropIntoCatcher(Game_play.ballist, LEFT, 2);
		Host.tap(view, 0.33, 0.635);
		assertTrue(Game_play.isStartPage);
		assertFalse(Game_play.isPlayOn || Game_play.game1 || Game_play.isLevelout);
	}

	@Test
	public void bestScoreOfTheOneCatcherGameIsKeptForTheNextStart() {
		Host.startGame(view, false);
		// One catch of index 1 and then a miss end the one-catcher level at 10; leaving through
		// the menu button saves it under gamehighscores.
		dropIntoCatcher(Game_play.ballist, CENTRE, 1);
		dropIntoCatcher(Game_play.ballist, CENTRE, 2);
		Host.tap(view, 0.33, 0.635);
		assertEquals("10", main.getPreferences(0).getString("gamehighscores", null));

		// Zeroing the static best and building a new activity shows that the activity reads the
		// best back from the preferences when it is created.
		MainActivity.highscore1 = 0;
		Game_play next = Host.view(Robolectric.buildActivity(MainActivity.class).setup().get());
		assertEquals(10, MainActivity.highscore1);
		Host.startGame(next, false);
		Host.frame(next);
		assertTrue(Host.texts.contains("Best 10"));
	}

	@Test
	public void backKeyPausesAndResumeGoesOn() {
		Host.startGame(view, true);
		// Back during play sets backBtnclick and draws the pause panel; its button at 0.62, 0.64
		// resumes the same game.
		Host.key(main, KeyEvent.KEYCODE_BACK);
		assertTrue(Game_play.backBtnclick);
		Host.assertShows(BUTTON, Host.frame(view), 0.26, 0.60);
		Host.tap(view, 0.62, 0.64);
		assertFalse(Game_play.backBtnclick);
		assertTrue(Game_play.isPlayOn && Game_play.game1);
	}

	@Test
	public void soundsPlayForTouchesCatchesAndFailureAndMusicFollowsTheActivity() throws Exception {
		Host.startGame(view, false);
		// The two taps of startGame each play the click sound once.
		assertEquals(2, sounds().getResourcePlaybacks(R.raw.clickbutton).size());
		dropIntoCatcher(Game_play.ballist, CENTRE, 1);
		assertEquals(1, sounds().getResourcePlaybacks(R.raw.cache).size());
		dropIntoCatcher(Game_play.ballist, CENTRE, 0);
		assertEquals(1, sounds().getResourcePlaybacks(R.raw.fail).size());

		// The music player follows the activity: it is paused on pause and playing again on
		// resume.
		controller.pause();
		assertFalse(MainActivity.mPlayer.isPlaying());
		controller.resume();
		assertTrue(MainActivity.mPlayer.isPlaying());

		// without a player for the music the activity still pauses and resumes
		ShadowMediaPlayer.setMediaInfoProvider(source -> null);
		Robolectric.buildActivity(MainActivity.class).setup().pause().resume();
		assertNull(MainActivity.mPlayer);
	}

	@Test
	public void gameLoopDrawsOnTheSurfaceUntilItIsDestroyed() throws Exception {
		// with no screen up a frame draws nothing: the loop's own pace shows
		Game_play.isStartPage = false;
		// posted counts the frames the loop posts through ScreenShadow's holder, so it is zeroed
		// before the loop starts.
		ScreenShadow.posted.set(0);
		view.surfaceCreated(view.getHolder());
		Thread.sleep(500);
		int frames = ScreenShadow.posted.get();
		// 10 to 16 frames in 500 ms means one frame every 31 to 50 ms.
		assertTrue(frames + " frames in 500 ms", frames >= 10 && frames <= 16);
		Game_play.isStartPage = true;
		Thread.sleep(200);
		// The loop draws into the shared screen bitmap, so the test reads that bitmap while
		// holding the holder's monitor, as Play does.
		synchronized (view.getHolder()) {
			Host.assertShows(BUTTON, ScreenShadow.screen, 0.06, 0.82);
		}
		// surfaceDestroyed returns only after the loop thread has ended, and no frame is posted
		// after it.
		view.surfaceDestroyed(view.getHolder());
		assertFalse(view.thread.isAlive());
		frames = ScreenShadow.posted.get();
		Thread.sleep(100);
		assertEquals(frames, ScreenShadow.posted.get());

		// a finger lifted in a game moves the balls only between frames
		Host.startGame(view, false);
		// ACTION_UP is sent from another thread so that this thread can hold the holder's monitor
		// meanwhile.
		Thread release = new Thread(() -> view.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 0, 0, 0)));
		synchronized (view.getHolder()) {
			release.start();
			release.join(300);
			// The thread is still blocked after 300 ms: in a game, handling the lifted finger
			// waits for the holder's monitor.
			assertTrue(release.isAlive());
		}
		release.join();
	}

	/**
	 * Reads Game_sound's private static soundPool by reflection and wraps it in Robolectric's
	 * shadow, which records each playback by resource id.
	 */
	static ShadowSoundPool sounds() throws Exception {
		Field pool = Game_sound.class.getDeclaredField("soundPool");
		pool.setAccessible(true);
		return shadowOf((SoundPool) pool.get(null));
	}
}
