package com.fenletec.fruitscatch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * Static sound holder. initSounds must run before any other method here, because every field stays
 * null until then.
 */
public class Game_sound {
	private static Game_sound MottogmSound;

	private static Context Context;

	private static SoundPool mottogmsondPool;

	private static HashMap<Integer, Integer> mottogmSoundPoolmap;

	private static AudioManager mottogmAudioMangr;

	public synchronized static Game_sound getInstance() {
		if (MottogmSound == null)
			MottogmSound = new Game_sound();
		return MottogmSound;
	}

	@SuppressLint("UseSparseArrays")
	public static void initSounds(Context theContext) {
		Context = theContext;
		mottogmsondPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		mottogmSoundPoolmap = new HashMap<Integer, Integer>();
		mottogmAudioMangr = (AudioManager) Context
				.getSystemService(Context.AUDIO_SERVICE);
	}

	public static void loadingSounds() {
				
		// Keys 0, 2 and 15 are the only ids playSound and stopSound accept. Any other id gets null
		// from the map, and unboxing it throws a NullPointerException.
		mottogmSoundPoolmap.put(0, mottogmsondPool.load(Context,
				R.raw.fail, 1));
		
		mottogmSoundPoolmap.put(2, mottogmsondPool.load(Context,
				R.raw.clickbutton, 1));
		mottogmSoundPoolmap.put(15, mottogmsondPool.load(Context,
				R.raw.cache, 1));
	}

	public static void playSound(int sound) {
		float volume = mottogmAudioMangr
				.getStreamVolume(AudioManager.STREAM_MUSIC);

		if (!Game_play.soundoff)
			mottogmsondPool.play(mottogmSoundPoolmap.get(sound), volume, volume,
					1, 0, 1.0f);

	}

	public static void stopSound(int sound) {
		mottogmsondPool.stop(mottogmSoundPoolmap.get(sound));
	}

	/**
	 * This leaves the pool null, so initSounds must run again before loading or playing.
	 */
	public static void cleanupsound() {
		mottogmsondPool.release();
		mottogmsondPool = null;
		mottogmSoundPoolmap.clear();
		mottogmAudioMangr.unloadSoundEffects();
		MottogmSound = null;
	}

	/**
	 * Silent and vibrate mute the game, and normal unmutes it. This reads Loading.audi, so
	 * Loading.onCreate must have run first.
	 */
	static void sound_ini() {
		if (Loading.audi.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
			Game_play.soundoff = true;
		}
		if (Loading.audi.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
			Game_play.soundoff = true;
		}
		if (Loading.audi.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
			Game_play.soundoff = false;
		}
	}
}
