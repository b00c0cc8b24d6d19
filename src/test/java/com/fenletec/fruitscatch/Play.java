package com.fenletec.fruitscatch;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app as its users do, with Robolectric as the host and a 480 x 800 screen.
 * mvn -q test -Dtest=Play -Dsteps="245,400 226,440 wait back" where each step is a tap at X,Y,
 * back, vol+, vol- or wait; after each step the game runs a second, its screen goes to
 * target/screens/NN.png and one line tells the score and the music volume.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {

	@Test
	public void play() throws Exception {
		ActivityController<MainActivity> controller = Host.launch();
		MainActivity main = controller.get();
		Game_play view = Host.view(main);
		AudioManager audio = MainActivity.audi;
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 8, 0);
		view.surfaceCreated(view.getHolder());
		Host.trapExit();
		File screens = new File("target/screens");
		screens.mkdirs();
		String[] steps = ("launch " + System.getProperty("steps", "")).trim().split("\\s+");
		try {
			for (int n = 0; n < steps.length && !Host.exited; n++) {
				String step = steps[n];
				if (step.equals("back")) {
					Host.key(main, KeyEvent.KEYCODE_BACK);
				} else if (step.equals("vol+")) {
					Host.key(main, KeyEvent.KEYCODE_VOLUME_UP);
				} else if (step.equals("vol-")) {
					Host.key(main, KeyEvent.KEYCODE_VOLUME_DOWN);
				} else if (step.contains(",")) {
					String[] xy = step.split(",");
					Host.tap(view, Double.parseDouble(xy[0]) / 480, Double.parseDouble(xy[1]) / 800);
				}
				Thread.sleep(1000);
				shadowOf(Looper.getMainLooper()).idle();
				Bitmap shot;
				synchronized (view.getHolder()) {
					shot = ScreenShadow.screen.copy(Bitmap.Config.ARGB_8888, false);
				}
				try (OutputStream out = new FileOutputStream(new File(screens, String.format("%02d.png", n)))) {
					shot.compress(Bitmap.CompressFormat.PNG, 100, out);
				}
				System.out.printf("%02d %-8s score %d, one-catcher score %d, music volume %d%n", n, step,
						Game_play.scoring, Game_play.scoring1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
			}
		} finally {
			System.setSecurityManager(null);
		}
		if (Host.exited) {
			System.out.println("The app ended itself (System.exit), so the host stops here.");
		} else {
			controller.pause().stop().destroy();
		}
		view.surfaceDestroyed(view.getHolder());
	}
}
