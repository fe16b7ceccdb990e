/*
 * Keeps scene bookkeeping as static state: an integer code for each screen, the current and
 * previous codes that scenes write themselves, and a helper that hands a scene to the engine.
 */
package com.torroro.bloodysniper_full.scene;

import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

public class ManagerScene {
	
	public static int StatusNow = -1;
	public static int StatusLast = -1;
		
	public static BaseScene StatusScene;
	
	public static final int SCENE_NONE = -1;
	public static final int SCENE_MENU = 0;
	public static final int SCENE_GAME = 1;
	public static final int SCENE_PAUSE = 2;
	public static final int SCENE_DIED = 3;
	public static final int SCENE_FREE_COINS = 4;
	public static final int SCENE_GET_COINS = 5;
	public static final int SCENE_HELP = 6;
	public static final int SCENE_INFO = 7;
	public static final int SCENE_PRELOADER = 8;
	public static final int SCENE_UPGRADE = 9;
	
	/**
	 * Only swaps the engine's scene; StatusNow and StatusLast are left as they are, and Info and
	 * Menu set them in their own constructors.
	 */
	public static void setScene(BaseGameActivity pActivity, Scene pScene){
		pActivity.getEngine().setScene(pScene);
	}
}
