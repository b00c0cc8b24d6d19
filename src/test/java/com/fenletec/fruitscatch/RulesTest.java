/*
 * Checks the game's rules by setting Game_play's static flags and lanes directly and then drawing
 * frames through Host. It covers which colour each catcher takes and how catches score. It also
 * covers when best scores are saved, what back does on each screen, how pause freezes the game,
 * how the ringer mode turns effects off and what exit saves. The colour cases loop over catchers,
 * turns and colours, and the level is reset between cases so each one starts alike.
 */
package com.fenletec.fruitscatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.view.KeyEvent;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulesTest extends Host {

	/** The balls' colours by index: ball3, ball2, index2, index3. */
	static final int[] COLOURS = { 0xe53935, 0x1e88e5, 0xfdd835, 0x43a047 };

	@Test
	public void eachCatcherCatchesOnlyTheColourOfItsUpSide() {
		// These are the colour indexes on a catcher's up side after 0 to 3 taps: a fresh catcher
		// takes index 1, one tap gives 0, two taps give 3 and three taps give 2.
		int[] caughtAfterTurns = { 1, 0, 3, 2 };
		// left and right catchers of game1, the one of game2: where to tap, the ball's lane, the top of the catcher
		double[] tapX = { 0.25, 0.72, 0.5 }, topX = { 0.252, 0.742, 0.5 }, topY = { 0.731, 0.731, 0.721 };
		int[] laneX = { LEFT, RIGHT, CENTRE };
		// 3 catchers, 4 turn counts and 4 colours give 48 cases, and in each set of four colours
		// exactly one is caught.
		for (int catcher = 0; catcher < 3; catcher++) {
			ArrayList<Ball> lane = catcher == 1 ? Game_play.ballist2 : Game_play.ballist;
			for (int turns = 0; turns < 4; turns++) {
				for (int index = 0; index < 4; index++) {
					String what = "catcher " + catcher + ", turns " + turns + ", ball " + index;
					// Drawing a frame with resetLevel and play on restarts the level, so the
					// catcher's top returns to index 1 and the score and failure flag start clear
					// in each case.
					Game_play.game1 = catcher < 2;
					Game_play.game2 = catcher == 2;
					Game_play.resetLevel = Game_play.isPlayOn = true;
					Game_play.isStartPage = false;
					Host.frame(view);
					// The reset frame may leave balls in the lanes, and clearing them lets only
					// the dropped ball decide the case.
					Game_play.ballist.clear();
					Game_play.ballist2.clear();
					for (int t = 0; t < turns; t++) {
						Host.tap(view, tapX[catcher], 0.8);
					}
					Host.assertShows(COLOURS[caughtAfterTurns[turns]], Host.frame(view), topX[catcher], topY[catcher]);
					dropIntoCatcher(lane, laneX[catcher], index);
					// A match adds 10 and removes the ball; a mismatch fails the level and leaves
					// the ball in its lane.
					boolean caught = index == caughtAfterTurns[turns];
					assertEquals(what, caught ? 10 : 0, catcher == 2 ? Game_play.scoring1 : Game_play.scoring);
					assertEquals(what, !caught, Game_play.isLevelout);
					assertEquals(what, caught, lane.isEmpty());
				}
			}
		}
	}

	@Test
	public void twoCatchesInOneFrameAddTen() {
		Host.startGame(view, true);
		// Both balls are index 1, the blue that both catchers show before any tap. Both are caught
		// in the same frame, yet the score rises by 10, not 20.
		Game_play.ballist.add(new Ball(LEFT, AT_CATCHER, 1, 7));
		Game_play.ballist2.add(new Ball(RIGHT, AT_CATCHER, 1, 7));
		Host.frame(view);
		assertTrue(Game_play.ballist.isEmpty() && Game_play.ballist2.isEmpty());
		assertEquals(10, Game_play.scoring);
	}

	@Test
	public void bestScoresAreWrittenOnlyWhenBeatenAndReadBack() {
		SharedPreferences saved = main.getPreferences(0);
		Game_play.scoring = 30;
		Game_play.scoring1 = 20;
		// saveState and saveState2 store scoring and scoring1 as best scores, and getState and
		// getState2 read them back into highscore and highscore1.
		main.saveState();
		main.saveState2();
		main.getState();
		main.getState2();
		assertEquals(30, MainActivity.highscore);
		assertEquals(20, MainActivity.highscore1);

		Game_play.scoring = 10;
		Game_play.scoring1 = 0;
		// Lower scores of 10 and 0 leave the stored 30 and 20 unchanged.
		main.saveState();
		main.saveState2();
		assertEquals("30", saved.getString("gamehighscore", null));
		assertEquals("20", saved.getString("gamehighscores", null));

		Game_play.scoring1 = 50;
		// Closing the activity through pause, stop and destroy saves the higher scoring1 of 50
		// while the best of 30 stays, and a new activity reads both back.
		controller.pause().stop().destroy();
		MainActivity.highscore1 = 0;
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(50, MainActivity.highscore1);
		assertEquals(30, MainActivity.highscore);
	}

	@Test
	public void backKeyClosesAboutHelpSettingsThenOpensTheExitDialog() {
		// With about, help and settings all open, each back closes one of them, about first, then
		// help, then settings; the fourth back opens the exit dialog.
		Start_page.abtpage = Start_page.hlppage = Start_page.settingOpen = true;
		Start_page.hmetouch = false;
		Host.key(main, KeyEvent.KEYCODE_BACK);
		assertFalse(Start_page.abtpage);
		assertTrue(Start_page.hlppage);
		Host.key(main, KeyEvent.KEYCODE_BACK);
		assertFalse(Start_page.hlppage);
		// Drawing a frame opens the settings panel that settingOpen asks for.
		Host.frame(view);
		assertTrue(Game_play.settingpage);
		Host.key(main, KeyEvent.KEYCODE_BACK);
		Host.frame(view);
		// Back closes the panel, and the next frame does not reopen it.
		assertFalse("the settings panel stays closed", Game_play.settingpage);
		assertFalse(Game_play.isoutpage);
		Host.key(main, KeyEvent.KEYCODE_BACK);
		assertTrue(Game_play.isoutpage);
		assertTrue(Start_page.hmetouch);

		Game_play.isoutpage = Game_play.isStartPage = false;
		Game_play.isLevelSheet = true;
		// From the level sheet, back returns to the start page.
		Host.key(main, KeyEvent.KEYCODE_BACK);
		assertTrue(Game_play.isStartPage && !Game_play.isLevelSheet);

		Game_play.isStartPage = false;
		Game_play.isPlayOn = Game_play.isLevelout = true;
		// During play, back is ignored while the level has failed or isLevelin is set; otherwise
		// it pauses the game.
		Host.key(main, KeyEvent.KEYCODE_BACK);
		assertFalse("nothing while the level has failed", Game_play.backBtnclick);
		Game_play.isLevelout = false;
		Game_play.isLevelin = true;
		Host.key(main, KeyEvent.KEYCODE_BACK);
		assertFalse("nothing while the level changes", Game_play.backBtnclick);
		Game_play.isLevelin = false;
		Host.key(main, KeyEvent.KEYCODE_BACK);
		assertTrue(Game_play.backBtnclick);
	}

	@Test
	public void pauseFreezesBallsAndSpawningUntilResumeAndHomeGoesHome() {
		Host.startGame(view, true);
		Ball ball = new Ball(LEFT, 100, 1, 7);
		Game_play.ballist.add(ball);
		// past the spawn time of both lanes
		view.spawnTimer1 = 100;
		// While the game is paused, five frames leave the ball at y 100, the timer at 100 and no
		// new ball in either lane.
		Host.key(main, KeyEvent.KEYCODE_BACK);
		for (int i = 0; i < 5; i++) {
			Host.frame(view);
		}
		assertEquals(100, ball.ballY);
		assertEquals(100, view.spawnTimer1, 0);
		assertEquals(1, Game_play.ballist.size());
		assertTrue(Game_play.ballist2.isEmpty());

		// After resume, one frame moves the ball 7 down and, with the timer past its mark, adds
		// one ball to each lane.
		Host.tap(view, 0.62, 0.64);
		Host.frame(view);
		assertEquals(107, ball.ballY);
		assertEquals(2, Game_play.ballist.size());
		assertEquals(1, Game_play.ballist2.size());

		Host.key(main, KeyEvent.KEYCODE_BACK);
		// From the pause panel, the button at 0.33, 0.64 goes home, and the start page draws its
		// button again.
		Host.tap(view, 0.33, 0.64);
		assertTrue(Game_play.isStartPage);
		assertFalse(Game_play.backBtnclick || Game_play.game1);
		Bitmap frame = Host.frame(view);
		Host.assertShows(HomeTest.BUTTON, frame, 0.06, 0.82);
	}

	@Test
	public void ringerModeSetsTheEffectsAndEffectsOffPlayNothing() throws Exception {
		int[] modes = { AudioManager.RINGER_MODE_SILENT, AudioManager.RINGER_MODE_VIBRATE, AudioManager.RINGER_MODE_NORMAL };
		// When sound_ini runs, the silent and vibrate ringer modes turn effects off and the normal
		// mode turns them on.
		for (int i = 0; i < modes.length; i++) {
			Loading.audi.setRingerMode(modes[i]);
			Game_sound.sound_ini();
			assertEquals("ringer mode " + modes[i], i < 2, Game_play.soundoff);
		}
		// With effects off, the taps, the catch and the failure each play nothing.
		Game_play.soundoff = true;
		Host.startGame(view, false);
		dropIntoCatcher(Game_play.ballist, CENTRE, 1);
		dropIntoCatcher(Game_play.ballist, CENTRE, 0);
		assertTrue(Game_play.isLevelout);
		assertTrue(GameTest.sounds().getResourcePlaybacks(R.raw.clickbutton).isEmpty());
		assertTrue(GameTest.sounds().getResourcePlaybacks(R.raw.cache).isEmpty());
		assertTrue(GameTest.sounds().getResourcePlaybacks(R.raw.fail).isEmpty());
	}

	@Test
	public void exitSavesTheScoresAndEndsTheApp() {
		Game_play.scoring = 40;
		Game_play.scoring1 = 30;
		// Back on the home screen opens the exit dialog, whose button at 0.33, 0.64 exits the app.
		Host.key(main, KeyEvent.KEYCODE_BACK);
		// trapExit turns System.exit into a SecurityException and records it in Host.exited; the
		// finally block removes the manager again even if the tap throws.
		Host.trapExit();
		try {
			Host.tap(view, 0.33, 0.64);
		} finally {
			System.setSecurityManager(null);
		}
		// Exit stores both scores as strings, finishes the activity and leaves mPlayer null.
		assertTrue(Host.exited);
		assertTrue(main.isFinishing());
		assertNull(MainActivity.mPlayer);
		assertEquals("40", main.getPreferences(0).getString("gamehighscore", null));
		assertEquals("30", main.getPreferences(0).getString("gamehighscores", null));
	}
}
