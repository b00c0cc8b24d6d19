/*
 * Plays short sound effects from one SoundPool that allows four streams at once on the music
 * stream. initSounds must run first, then loadingSounds, before playSound or stopSound, because
 * those read the static pool, map and audio manager it creates. cleanupsound releases the pool and
 * nulls it, so initSounds is needed again after it. sound_ini sets Game_play.soundoff from the
 * ringer mode, and playSound plays nothing while that flag is true.
 */
package com.fenletec.fruitscatch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class Game_sound {
	private static Game_sound instance;

	private static Context context;

	private static SoundPool soundPool;

	private static HashMap<Integer, Integer> soundPoolMap;

	private static AudioManager audioManager;

	public synchronized static Game_sound getInstance() {
		if (instance == null)
			instance = new Game_sound();
		return instance;
	}

	@SuppressLint("UseSparseArrays")
	public static void initSounds(Context theContext) {
		context = theContext;
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		soundPoolMap = new HashMap<Integer, Integer>();
		audioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
	}

	public static void loadingSounds() {
				
		// Keys 0, 2 and 15 are the ids callers pass to playSound and stopSound, and each maps to
		// the sample id that load returns; callers may pass only these keys.
		soundPoolMap.put(0, soundPool.load(context,
				R.raw.fail, 1));
		
		soundPoolMap.put(2, soundPool.load(context,
				R.raw.clickbutton, 1));
		soundPoolMap.put(15, soundPool.load(context,
				R.raw.cache, 1));
	}

	public static void playSound(int sound) {
		float volume = audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);

		if (!Game_play.soundoff)
			soundPool.play(soundPoolMap.get(sound), volume, volume,
					1, 0, 1.0f);

	}

	public static void stopSound(int sound) {
		soundPool.stop(soundPoolMap.get(sound));
	}

	public static void cleanupsound() {
		soundPool.release();
		soundPool = null;
		soundPoolMap.clear();
		audioManager.unloadSoundEffects();
		instance = null;
	}

	/**
	 * Silent and vibrate turn sound off and normal turns it on; any other mode leaves the flag as
	 * it was.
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
