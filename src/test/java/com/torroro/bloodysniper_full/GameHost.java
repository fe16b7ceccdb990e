package com.torroro.bloodysniper_full;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.torroro.bloodysniper_full.classes.CreateResources;
import com.torroro.bloodysniper_full.classes.Sound;
import com.torroro.bloodysniper_full.scene.Menu;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part of a run: launches the game's activity as a launcher would, drives the engine by
 * the main looper's clock and touches the game's view at scene coordinates (1024x600).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHost {
	protected ActivityController<BloodySniperActivity> controller;
	protected BloodySniperActivity activity;

	@Before
	public void setUpHost() {
		// The host's stand-in for a device's decoder, so MediaPlayer.create gives a player.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	@After
	public void tearDownHost() {
		// The activity may already be destroyed by the test itself, so it is not destroyed twice.
		if (controller != null && !activity.isDestroyed()) {
			controller.pause().stop().destroy();
		}
	}

	/** Launches the activity and runs the engine until the preloader has handed over to the menu. */
	protected BloodySniperActivity launch() {
		// Only the activity is replaced here. The save survives, so a second launch reads what the
		// first one wrote.
		if (controller != null && !activity.isDestroyed()) {
			controller.pause().stop().destroy();
		}
		controller = Robolectric.buildActivity(BloodySniperActivity.class).setup();
		activity = controller.get();
		// This is a two-minute cap in wall-clock time, because the loader runs in real time.
		long end = System.currentTimeMillis() + 120000;
		// The loader thread runs in real time and reports 100 before the shop's pictures: wait for both.
		while (!(scene() instanceof Menu) || activity.getCreateResources().buyFreeCoinsTextureRegion == null) {
			assertTrue("the preloader did not hand over", System.currentTimeMillis() < end);
			// frames advances the looper's clock. The sleep gives the loader thread real time to
			// run.
			frames(50);
			try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
		}
		return activity;
	}

	protected Scene scene() {
		return activity.getEngine().getScene();
	}

	/** Lets the engine run for the given time of the looper's clock. */
	protected void frames(long millis) {
		// idleFor runs the tasks posted to the main looper up to the new clock time, which drives
		// the engine.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	protected View view() {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Sends one touch action at scene coordinates and lets a frame handle it. */
	protected void touch(int action, float x, float y) {
		View v = view();
		long now = SystemClock.uptimeMillis();
		// For example, scene x 512 on a 2048-pixel-wide view becomes 1024 pixels.
		MotionEvent e = MotionEvent.obtain(now, now, action, x * v.getWidth() / 1024f, y * v.getHeight() / 600f, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
		// Each touch is followed by 40 ms of the looper's clock, so a frame handles it before the
		// next action.
		frames(40);
	}

	/** A tap: down and up at the same scene point. */
	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Taps the middle of a sprite placed at (x,y) with the region's size. */
	protected void tapOn(float x, float y, ITextureRegion region) {
		// For example, a 100x50 region placed at (590,135) is tapped at (640,160).
		tap(x + region.getWidth() / 2, y + region.getHeight() / 2);
	}

	/** The game's sound pool, whose plays the host records. */
	protected static SoundPool pool() throws Exception {
		// mSoundPool is read by reflection, so renaming the field breaks this helper.
		Field field = Sound.class.getDeclaredField("mSoundPool");
		field.setAccessible(true);
		// The field is static, so it is read with a null instance.
		return (SoundPool) field.get(null);
	}

	protected CreateResources res() {
		return activity.getCreateResources();
	}

	protected int coins() {
		return activity.getAcheivements().getCoins();
	}
}
