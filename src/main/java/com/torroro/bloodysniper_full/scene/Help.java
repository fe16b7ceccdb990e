/*
 * Shows a full-screen help image with a back button. The back button switches to its pressed image
 * on press and restores it on release, and a release anywhere on the image also restores it. On
 * release, the back button builds the next scene, populates it, detaches this scene's children and
 * then makes the new scene current.
 */
package com.torroro.bloodysniper_full.scene;

import com.torroro.bloodysniper_full.BloodySniperActivity;
import com.torroro.bloodysniper_full.classes.Sound;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

/**
 * Help screen. Back returns to Pause when the screen was opened from a running game (StatusLast
 * SCENE_PAUSE), and to Menu otherwise.
 */
public class Help extends BaseScene {
	public Help(final BloodySniperActivity activity){
		super();
		setBloodySniperActivity(activity);
		// Only StatusNow is set here; StatusLast keeps the value left by the previous scene, which
		// the back handler reads to choose between Pause and Menu.
		ManagerScene.StatusNow = ManagerScene.SCENE_HELP;
	
	}
	@Override
	public void onAddedToActivity() {
		Sprite helpSprite = new Sprite(0, 0, getBloodySniperActivity().getCreateResources().helpBackGroundTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// A release on the image restores the unpressed back image (index 0) in case the
				// press began on the back button; returning false leaves the event unconsumed.
				if (pSceneTouchEvent.isActionUp()) {
					clickedSprite(getBloodySniperActivity().getCreateResources().generalBackTextureRegion.getTextureRegion(0), 1);
				}
				return false;
			}			
		};
		
		addEntity(helpSprite);
		registerTouchArea(helpSprite);
		Sprite back = new Sprite(30 , 10, getBloodySniperActivity().getCreateResources().generalBackTextureRegion.getTextureRegion(0), getBloodySniperActivity().getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					if(Sound.isSound()) Sound.playSound(Sound.SOUND_CLICKED_BUTTON);
					clickedSprite(getBloodySniperActivity().getCreateResources().generalBackTextureRegion.getTextureRegion(1), 1);
				}
				else if (pSceneTouchEvent.isActionUp()) {
					clickedSprite(getBloodySniperActivity().getCreateResources().generalBackTextureRegion.getTextureRegion(0), 1);
					// back to the pause screen when opened from a running game
					if(ManagerScene.StatusLast == ManagerScene.SCENE_PAUSE){
						Pause scene = new Pause(getBloodySniperActivity());
						scene.onAddedToActivity();
						// Children are detached after the new scene is populated and before
						// setScene makes it current; the Menu branch does the same.
						detachChildren();
						ManagerScene.setScene(getBloodySniperActivity(), scene);
					}
					else{
						Menu scene = new Menu(getBloodySniperActivity());
						scene.onAddedToActivity();
						detachChildren();
						ManagerScene.setScene(getBloodySniperActivity(), scene);
					}
					
				}
				return true;
			}			
		};
		addEntity(back);
		registerTouchArea(back);
		
	}
	
}
