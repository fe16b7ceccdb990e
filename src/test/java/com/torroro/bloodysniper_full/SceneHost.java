package com.torroro.bloodysniper_full;

import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.torroro.bloodysniper_full.scene.Game;
import com.torroro.bloodysniper_full.scene.Upgrade;

import java.lang.reflect.Field;


/** Steps shared by the menu, pause, upgrade, coin, mail and play tests. */
public abstract class SceneHost extends GameHost {

	/** A private field of a scene, for what the stand-in engine cannot show otherwise. */
	@SuppressWarnings("unchecked")
	protected <T> T field(Object owner, String name) throws Exception {
		// getDeclaredField looks only at the owner's own class, so a field declared in a
		// superclass throws NoSuchFieldException here.
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(owner);
	}

	/** Launches the game and presses Play on the menu, with no saved game. */
	protected Game newGame() {
		launch();
		tapOn(590, 135, res().menuPlayOffTextureRegion);
		assertTrue("Play did not open the game", scene() instanceof Game);
		return (Game) scene();
	}

	/**
	 * From the menu: plays wave 1 with the colt aimed a little down and the trigger held, which
	 * kills its three monsters on any track, until the wave's end opens Upgrade.
	 */
	protected void playFirstWave() {
		tapOn(590, 135, res().menuPlayOffTextureRegion);
		// The press lands on the middle of the up/down region drawn at (5, 500), worked out from
		// the region's size.
		float downX = 5 + res().gameUpDownTextureRegion.getWidth() / 2;
		float downY = 500 + res().gameUpDownTextureRegion.getHeight() / 2;
		touch(MotionEvent.ACTION_DOWN, downX, downY);
		frames(300);
		touch(MotionEvent.ACTION_UP, downX, downY);
		// Pressed and not released: the trigger stays held while the wave's frames run.
		touch(MotionEvent.ACTION_DOWN, 890 + res().gameAttackTextureRegion.getWidth() / 2,
				475 + res().gameAttackTextureRegion.getHeight() / 2);
		// At most 120 rounds of frames(1000). The loop stops as soon as Upgrade shows, and the
		// assert below reports a wave that never ended.
		for (int i = 0; i < 120 && !(scene() instanceof Upgrade); i++) {
			frames(1000);
		}
		assertTrue("wave 1 did not end", scene() instanceof Upgrade);
	}
}
