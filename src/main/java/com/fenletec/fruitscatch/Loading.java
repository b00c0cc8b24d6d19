/*
 * Splash activity that stores the screen size and audio manager in static fields, starts loading
 * every image and sound on a background thread, and animates a dot counter in the meantime. If
 * loading reaches progressStatus 100, the thread opens MainActivity and finishes this activity; if
 * not, the timer finishes it after TotalTime.
 */
package com.fenletec.fruitscatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class Loading extends Activity {

	private int i;

	public static TextView _tv_counter;

	protected static int progressStatus = 0;

	static int screenW;

	static int screenH;

	public boolean isClosed;

	CountDownTimer cdCountDownTimer;

	int TotalTime = 1000 * 60; // time in millisecond
	int sec = 400;// tick every 400ms

	public static AudioManager audi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.splash);

		// audi, screenW and screenH must be set before loadImagesAndSounds, because Image_store
		// and Game_sound.sound_ini read them.
		audi = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		_tv_counter = findViewById(R.id.tv_counter);

		DisplayMetrics localDisplayMetrics = getResources().getDisplayMetrics();
		screenW = localDisplayMetrics.widthPixels;
		screenH = localDisplayMetrics.heightPixels;
		isClosed = false;

		loadImagesAndSounds();

		// animates the loading dots until loading finishes or time runs out
		cdCountDownTimer = new CountDownTimer(TotalTime, sec) {

			// With 60 seconds at 400 ms per tick, the counter changes about 150 times.
			long now = 00;

			long mins, secs;

			@Override
			public void onTick(long millisUntilFinished) {

				// i cycles 0, 1, 2, which shows one, two and then three dots before it starts
				// over.
				if (i > 2)
					i = 0;

				if (i == 0) {
					_tv_counter.setText(".");

				} else if (i == 1) {

					_tv_counter.setText("..");
				} else if (i == 2) {
					_tv_counter.setText("...");
				}
				i++;

			}

			@Override
			public void onFinish() {

				// The loading thread may already have called finish, so this skips a second
				// finish.
				if (!isFinishing()) {
					_tv_counter.setText("...");
					Loading.this.finish();
				}

			}

		}.start();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling here stops the timer from ticking after the activity is gone.
		cdCountDownTimer.cancel();
	}

	public synchronized void loadImagesAndSounds() {
		try {
			new Thread(new Runnable() {
				public void run() {
					new Image_store(getApplicationContext(), Loading.this);

					// The check reads 100 only when Image_store.load returned normally.
					if (progressStatus == 100) {
						startActivity(new Intent(Loading.this, MainActivity.class));
						finish();
					}
				}
			}).start();

		} catch (Exception exception) {
		}
		
		
	}

}
