/*
 * Checks the home screen and what opens from it: the best scores read at start, the bouncing play
 * button, the settings toggles for music and effects, and the about and help texts. It also covers
 * the more-apps and rate links, the exit dialog, the volume keys and the ads. Taps go through Host
 * as fractions of the 480 x 800 screen, and each test begins on the home screen that Host.launch()
 * opens.
 */
package com.fenletec.fruitscatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.view.KeyEvent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest extends Host {

	/**
	 * ON and OFF are the toggle colours of the settings panel; GROUND shows where the home screen
	 * has no button.
	 */
	static final int BUTTON = 0xffb74d, ON = 0x66bb6a, OFF = 0xb0b0b0, MOUSE = 0x8d6e63, GROUND = 0xfff3d6;

	@Test
	public void homeScreenReadsBestScoresAndBouncesThePlayButton() {
		// Activity.getPreferences(0) uses a file named after the activity class, so a newly built
		// MainActivity reads these strings as its two best scores.
		RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", 0).edit()
				.putString("gamehighscore", "40").putString("gamehighscores", "30").commit();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(40, MainActivity.highscore);
		assertEquals(30, MainActivity.highscore1);
		assertNotNull(MainActivity.levelCompletetext);
		assertTrue(MainActivity.mPlayer.isPlaying());

		Set<Integer> edge = new HashSet<>();
		// Over 80 frames, the pixel at (185, 402), at the play button's edge, must be exactly ON
		// in some frames and exactly GROUND in others, so the button changes size; the & 0xffffff
		// drops the alpha.
		for (int i = 0; i < 80; i++) {
			Bitmap frame = Host.frame(Host.view(main));
			Host.assertShows(BUTTON, frame, 0.06, 0.82);
			Host.assertShows(MOUSE, frame, 0.725, 0.2);
			Host.assertShows(ON, frame, 0.51, 0.45);
			edge.add(frame.getPixel(185, 402) & 0xffffff);
		}
		assertTrue("the play button grows and shrinks", edge.contains(ON) && edge.contains(GROUND));
	}

	@Test
	public void settingsPanelTurnsMusicAndEffectsOffAndOn() {
		// The settings button at 0.37, 0.855 opens the panel; its music toggle sits at 0.27, 0.69
		// and its effects toggle at 0.475, 0.69, and both show ON while enabled.
		Host.tap(view, 0.37, 0.855);
		Bitmap frame = Host.frame(view);
		assertTrue(Game_play.settingpage);
		Host.assertShows(ON, frame, 0.27, 0.69);
		Host.assertShows(ON, frame, 0.475, 0.69);

		Host.tap(view, 0.27, 0.69);
		// Turning music off pauses the player at once, while turning effects off sets soundoff.
		assertTrue(Game_play.musicoff);
		assertFalse(MainActivity.mPlayer.isPlaying());
		Host.tap(view, 0.475, 0.69);
		assertTrue(Game_play.soundoff);
		frame = Host.frame(view);
		Host.assertShows(OFF, frame, 0.27, 0.69);
		Host.assertShows(OFF, frame, 0.475, 0.69);

		// A second tap on each toggle turns it back on, and the music plays again.
		Host.tap(view, 0.27, 0.69);
		Host.tap(view, 0.475, 0.69);
		assertFalse(Game_play.musicoff || Game_play.soundoff);
		assertTrue(MainActivity.mPlayer.isPlaying());
		Host.assertShows(ON, Host.frame(view), 0.27, 0.69);
	}

	@Test
	public void aboutAndHelpDrawTheirTextLineByLineAndBackReturnsHome() {
		// texts holds, in order, every string the frame drew, so the about page draws exactly
		// these five lines.
		Host.tap(view, 0.63, 0.855);
		assertTrue(Start_page.abtpage);
		Host.frame(view);
		assertEquals(Arrays.asList("About", "Catch is a small game of colours.", "Balls of four colours fall",
				"towards catchers of four sides.", "Catch each ball with its colour."), Host.texts);
		Host.key(main, KeyEvent.KEYCODE_BACK);
		Host.frame(view);
		// Back closes the page, and the home frame draws no text.
		assertTrue(Host.texts.isEmpty());

		Host.tap(view, 0.87, 0.855);
		Host.frame(view);
		assertEquals("Help", Host.texts.get(0));
		// The help page draws its title and six lines.
		assertEquals(7, Host.texts.size());
		assertEquals("The back key pauses the game.", Host.texts.get(6));
		Host.key(main, KeyEvent.KEYCODE_BACK);
		assertFalse(Start_page.hlppage);
		assertTrue(Start_page.hmetouch);
	}

	@Test
	public void moreAppsOpensTheDeveloperPage() {
		// The more-apps button at 0.13, 0.855 starts a view intent for MainActivity.defaultUrl.
		Host.tap(view, 0.13, 0.855);
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(MainActivity.defaultUrl, started.getDataString());
	}

	@Test
	public void exitDialogRatesAndGoesBack() {
		// Back on the home screen opens the exit dialog, whose rate button at 0.49, 0.395 opens
		// this package's store page through a view intent.
		Host.key(main, KeyEvent.KEYCODE_BACK);
		assertTrue(Game_play.isoutpage);
		Host.assertShows(BUTTON, Host.frame(view), 0.49, 0.395);

		Host.tap(view, 0.49, 0.395);
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.fenletec.fruitscatch", started.getDataString());

		// The button at 0.64, 0.64 closes the dialog, and the ground shows again where the rate
		// button was.
		Host.tap(view, 0.64, 0.64);
		assertFalse(Game_play.isoutpage);
		Host.assertShows(GROUND, Host.frame(view), 0.49, 0.395);
	}

	@Test
	public void volumeKeysRaiseAndLowerTheMusic() {
		MainActivity.audi.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		// onKeyDown consumes volume up and moves the music stream one step at a time: from 5, one
		// up gives 6 and two downs then give 4.
		assertTrue(Host.key(main, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(6, MainActivity.audi.getStreamVolume(AudioManager.STREAM_MUSIC));
		Host.key(main, KeyEvent.KEYCODE_VOLUME_DOWN);
		Host.key(main, KeyEvent.KEYCODE_VOLUME_DOWN);
		assertEquals(4, MainActivity.audi.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void adsAreRequestedAndTheInterstitialShownWhenLoaded() throws Exception {
		// The banner keeps the request it loaded as its tag, so a request object there shows that
		// loadAd ran.
		assertTrue(main.findViewById(R.id.adView).getTag() instanceof AdRequest);
		// The interstitial is a private static field; here isLoaded is true once loadAd has run
		// and false after show().
		Field field = MainActivity.class.getDeclaredField("interstitial");
		field.setAccessible(true);
		InterstitialAd interstitial = (InterstitialAd) field.get(null);
		assertTrue(interstitial.isLoaded());
		// The first back shows the interstitial, and the second back loads a new one.
		Host.key(main, KeyEvent.KEYCODE_BACK);
		assertFalse("shown", interstitial.isLoaded());
		Host.key(main, KeyEvent.KEYCODE_BACK);
		assertTrue("requested again", interstitial.isLoaded());
	}
}
