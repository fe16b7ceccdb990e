/*
 * Plays game sound effects through one shared Android SoundPool, held in static state. initSounds
 * must run first: it creates the pool and three per-slot arrays sized NSOUNDS. addSound then loads
 * a resource into a slot, and every other method addresses that slot by the same index. Each slot
 * keeps the sample id from loading and the stream id of its most recent play, so stop, pause and
 * rate calls reach only the latest stream. A global on/off flag gates playback, and release tears
 * the pool down.
 */
package com.torroro.bloodysniper_full.classes;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class Sound {

	/**
	 * Slot indexes into the arrays below, not ordered by kind. The highest is 34, so initSounds
	 * needs NSOUNDS of at least 35 for every constant to fit.
	 */
	public final static int SOUND_BACKGROUND_MENU = 0;
	public final static int SOUND_MAN_DEATH = 1;
	public final static int SOUND_GUNS_BARREL_BOOM = 2;
	public final static int SOUND_GUNS_BARREL_POSITION = 3;
	public final static int SOUND_GUNS_BARREL_SHOT = 4;
	public final static int SOUND_WEAPON_BUY = 5;
	public final static int SOUND_CLICKED_BUTTON = 6;
	public final static int SOUND_GUNS_FIREGUN = 7;
	public final static int SOUND_GUNS_MACHINEGUN = 8;
	public final static int SOUND_GUNS_PEEGUN = 9;
	public final static int SOUND_GUNS_PISTOL = 10;
	public final static int SOUND_GUNS_RIFLE = 11;
	public final static int SOUND_GUNS_PISTOL_RELOAD_ONE = 12;
	public final static int SOUND_GUNS_PISTOL_RELOAD_TWO = 14;
	public final static int SOUND_GUNS_RIFLE_RELOAD_ONE = 13;
	public final static int SOUND_GUNS_RIFLE_RELOAD_TWO = 15;
	public final static int SOUND_GUNS_PEEGUN_RELOAD_ONE = 16;
	public final static int SOUND_GUNS_PEEGUN_RELOAD_TWO = 17;
	public final static int SOUND_MONSTER_BAT_DEATH = 18;
	public final static int SOUND_MONSTER_BAT = 19;
	public final static int SOUND_MONSTER_BIG_ATTACK = 20;
	public final static int SOUND_MONSTER_BIG_DEATH = 21;
	public final static int SOUND_MONSTER_BIG_FIRE = 22;
	public final static int SOUND_MONSTER_CREEP_ATTACK = 23;
	public final static int SOUND_MONSTER_CREEP_DEATH = 24;
	public final static int SOUND_MONSTER_CREEP_FIRE = 25;
	public final static int SOUND_MONSTER_DEFENDER_ATTACK = 26;
	public final static int SOUND_MONSTER_FEET_ATTACK = 27;
	public final static int SOUND_MONSTER_FEET_DEATH = 28;
	public final static int SOUND_MONSTER_FEET_FIRE = 29;
	public final static int SOUND_SCELETON_ATTACK = 30;
	public final static int SOUND_SCELETON_DEATH = 31;
	public final static int SOUND_SCELETON_FIRE = 32;
	public final static int SOUND_COMEON = 33;
	public final static int SOUND_WAH = 34;

	private static SoundPool mSoundPool;
	/**
	 * Stream id of the slot's most recent play. Each new play overwrites it, so an earlier stream
	 * of the same slot can no longer be stopped through it.
	 */
	private static int[] streamID;
	/**
	 * Sample id returned by SoundPool.load, which play needs in place of the resource id.
	 */
	private static int[] indexID;
	/**
	 * True from playLoopedSound until stopLoopedSound or disableSounds clears it.
	 */
	public static boolean[] loopPlaying;
	private static AudioManager mAudioManager;
	private static Context mContext;
	private static boolean mSoundIsOn = true;

	public static void initSounds(Context theContext, int NSOUNDS) {
		mContext = theContext;
		// maxStreams equals the slot count.
		mSoundPool = new SoundPool(NSOUNDS, AudioManager.STREAM_MUSIC, 0);
		streamID = new int[NSOUNDS];
		indexID = new int[NSOUNDS];
		loopPlaying = new boolean[NSOUNDS];
		for (int i = 0; i < NSOUNDS; i++)
			loopPlaying[i] = false;
		mAudioManager = (AudioManager) mContext
				.getSystemService(Context.AUDIO_SERVICE);
	}

	public static void enableSounds() {
		mSoundIsOn = true;
	}
	
	public static boolean isSound(){
		return mSoundIsOn;
	}

	/**
	 * Also stops whatever is still playing; a stopped loop may be started again once sound is
	 * back on.
	 */
	public static void disableSounds() {
		// Needs initSounds to have run first, because the loop walks streamID.
		for (int i = 0; i < streamID.length; i++) {
			mSoundPool.stop(streamID[i]);
			loopPlaying[i] = false;
		}
		mSoundIsOn = false;
	}

	public static void addSound(int index, int SoundID) {
		indexID[index] = mSoundPool.load(mContext, SoundID, 1);
	}

	public static void playSound(int index) {
		if (mSoundIsOn) {
			int streamVolume = mAudioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			// Priority 1, loop 0 (play once), rate 1f (normal speed).
			streamID[index] = mSoundPool.play(indexID[index], streamVolume,
					streamVolume, 1, 0, 1f);
		}
	}

	public static void playLoopedSound(int index) {
		// loopPlaying[index] guards against starting a second loop of the same sample; it is only
		// cleared by stopLoopedSound and disableSounds.
		if (mSoundIsOn && !loopPlaying[index]) {
			int streamVolume = mAudioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			// A loop value of -1 repeats the sample until it is stopped.
			streamID[index] = mSoundPool.play(indexID[index], streamVolume,
					streamVolume, 1, -1, 1f);
			loopPlaying[index] = true;
		}
	}

	public static void stopSound(int index) {
		// Stops whether or not sound is on, so nothing keeps playing once it is off.
		mSoundPool.stop(streamID[index]);
	}

	public static void stopLoopedSound(int index) {
		if (loopPlaying[index]) {
			mSoundPool.stop(streamID[index]);
			loopPlaying[index] = false;
		}
	}

	public static void setLoop(int index, int loop) {
		if (mSoundIsOn)
			mSoundPool.setLoop(streamID[index], loop);
	}

	public static void setRate(int index, float rate) {
		if (mSoundIsOn)
			mSoundPool.setRate(streamID[index], rate);
	}

	public static void pauseSound(int index) {
		if (mSoundIsOn)
			mSoundPool.pause(streamID[index]);
	}

	public static void resumeSound(int index) {
		if (mSoundIsOn)
			mSoundPool.resume(streamID[index]);
	}

	public static void release() {
		if (mSoundPool != null)
			mSoundPool.release();
		// After this, calls other than initSounds fail until initSounds runs again.
		mSoundPool = null;
		mAudioManager.unloadSoundEffects();
	}

	/**
	 * A call with one index resolves to stopSound(int), which Java prefers over this varargs
	 * overload.
	 */
	public static void stopSound(int... indexes) {
		for (int i = 0; i < indexes.length; i++) {
			mSoundPool.stop(streamID[indexes[i]]);
		}
	}

	public static void pauseSound(int... indexes) {
		for (int i = 0; i < indexes.length; i++) {
			// The flag is checked for each index, so sound turned off mid-loop skips the remaining
			// indexes.
			if (mSoundIsOn)
				mSoundPool.pause(streamID[indexes[i]]);
		}
	}

	public static void stopLoopedSound(int... indexes) {
		for (int i = 0; i < indexes.length; i++) {
			// Same guard as the single-index version, applied to each listed slot.
			if (loopPlaying[indexes[i]]){
				mSoundPool.stop(streamID[indexes[i]]);
				loopPlaying[indexes[i]] = false;
			}
		}
	}
}
