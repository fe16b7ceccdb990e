/*
 * Robolectric tests that start the real activity, tap scene children at their centres, advance
 * frames and then check the current scene, what the sound pool played and whether the activity is
 * finishing. The preloader test builds the activity with Robolectric itself, so it can hold the
 * preloader scene from the start and watch it hand over.
 */
package com.torroro.bloodysniper_full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.torroro.bloodysniper_full.classes.Sound;
import com.torroro.bloodysniper_full.scene.Help;
import com.torroro.bloodysniper_full.scene.Info;
import com.torroro.bloodysniper_full.scene.Menu;
import com.torroro.bloodysniper_full.scene.Preloader;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start and the menu's own buttons. */
public class StartTest extends GameHost {

	/** Taps the middle of the current scene's child number index. */
	private void tapChild(int index) {
		// The child must be a RectangularShape directly under the scene. For a child at 590,135
		// sized 200x80, the tap lands at 690,175.
		RectangularShape s = (RectangularShape) scene().getChild(index);
		tap(s.getX() + s.getWidth() / 2, s.getY() + s.getHeight() / 2);
	}

	@Test
	public void preloaderBarAdvancesThenMenuShowsWithMusic() throws Exception {
		controller = Robolectric.buildActivity(BloodySniperActivity.class).setup();
		activity = controller.get();
		Preloader preloader = (Preloader) scene();
		// The logo covers the bar for the first 3 seconds.
		frames(3100);
		List<Float> widths = new ArrayList<Float>();
		// The wall-clock limit of two minutes makes a stuck preloader fail the test instead of
		// hanging it.
		long end = System.currentTimeMillis() + 120000;
		while (scene() == preloader) {
			assertTrue(System.currentTimeMillis() < end);
			// Widths are read only while the preloader has exactly two children, taking child 1 as
			// the bar.
			if (preloader.getChildCount() == 2) {
				widths.add(((RectangularShape) preloader.getChild(1)).getWidth());
			}
			frames(16);
			Thread.sleep(10);
		}
		// The bar needs at least two samples, must never shrink between samples, and must end
		// wider than it started.
		assertTrue(widths.size() > 1);
		for (int i = 1; i < widths.size(); i++) {
			assertTrue(widths.get(i) >= widths.get(i - 1));
		}
		assertTrue(widths.get(widths.size() - 1) > widths.get(0));
		assertTrue(scene() instanceof Menu);
		assertTrue(shadowOf(pool()).wasResourcePlayed(R.raw.background_menu));
	}

	@Test
	public void soundButtonTurnsMusicOffForLaterLaunches() throws Exception {
		launch();
		tapChild(6);
		assertFalse(Sound.isSound());
		assertFalse(Sound.loopPlaying[0]);
		// The second launch checks that the setting persists: sound is still off, child 6 shows
		// tile 0 and the menu music is not played.
		launch();
		assertFalse(Sound.isSound());
		assertEquals(0, ((TiledSprite) scene().getChild(6)).getCurrentTileIndex());
		assertFalse(shadowOf(pool()).wasResourcePlayed(R.raw.background_menu));
	}

	@Test
	public void exitAsksFirst() {
		launch();
		tapChild(3);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		frames(40);
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		// Back in the menu asks the same question.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		frames(40);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void helpAndAboutGoBackToTheMenu() {
		launch();
		// Help returns through its child 1 and Info through its child 2.
		tapChild(2);
		assertTrue(scene() instanceof Help);
		tapChild(1);
		assertTrue(scene() instanceof Menu);
		tapChild(5);
		assertTrue(scene() instanceof Info);
		tapChild(2);
		assertTrue(scene() instanceof Menu);
	}
}
