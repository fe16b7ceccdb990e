package com.torroro.bloodysniper_full;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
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
			String size = child instanceof RectangularShape
					? ((RectangularShape) child).getWidth() + "x" + ((RectangularShape) child).getHeight() + " " : "";
			// Anonymous subclasses have no simple name, so the superclass name is printed.
			System.out.println("  " + i + ": " + child.getClass().getSuperclass().getSimpleName() + " " + size + "at " + child.getX() + "," + child.getY());
		}
	}
}
