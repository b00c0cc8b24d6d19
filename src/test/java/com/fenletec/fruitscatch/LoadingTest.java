/*
 * Launches the app from its launcher intent and follows the loading screen until it hands over to
 * MainActivity, then checks the home screen that activity opens.
 */
package com.fenletec.fruitscatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoadingTest {

	@Test
	public void launcherLoadsEverythingThenOpensTheHomeScreen() throws Exception {
		Loading loading = Host.startLoading();
		TextView counter = loading.findViewById(R.id.tv_counter);
		StringBuilder dots = new StringBuilder(counter.getText());
		// Each 400 ms of main-looper time adds a dot to the counter, and after three dots the
		// counter starts again at one.
		for (int i = 0; i < 3; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
			dots.append(' ').append(counter.getText());
		}
		assertEquals(". .. ... .", dots.toString());

		// Host.loaded polls for up to ten seconds for the intent the loading thread starts.
		Intent next = Host.loaded(loading);
		assertEquals(100, Loading.progressStatus);
		assertNotNull(Image_store.cm);
		assertNotNull(Image_store.startdialog1);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(loading.isFinishing());

		// A MainActivity built from that intent starts unpaused, with music playing, on the start
		// page.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		assertFalse(MainActivity.isPauseClick);
		assertTrue(MainActivity.mPlayer.isPlaying());
		assertTrue(Host.view(main) instanceof Game_play);
		assertTrue(Game_play.isStartPage);
	}
}
