package com.torroro.bloodysniper_full;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.junit.Test;

/**
 * Not a test of its own: the README's start command. It launches the game as a launcher would and
 * prints the scene that the preloader hands over to.
 */
public class StartGame extends GameHost {
	@Test
	public void start() {
		launch();
		Scene scene = scene();
		System.out.println("Scene shown: " + scene.getClass().getSimpleName() + ", " + scene.getChildCount() + " children:");
		for (int i = 0; i < scene.getChildCount(); i++) {
			Entity child = (Entity) scene.getChild(i);
			System.out.println("  " + child.getClass().getName() + " at " + child.getX() + "," + child.getY());
		}
	}
}
