/*
 * Builds the info screen: a full-screen background, text panels and labels, and five pressable
 * buttons that show a pressed texture on touch-down and the idle one on release. The back button
 * switches to a newly built Menu scene. Two social-link buttons and a store button open a
 * WebViewDialog on the Android UI thread, and the support button hands an address to the shared
 * URL helper. Releasing a touch on the background resets every button's texture, so a button
 * pressed and then released off its own area does not stay in its pressed look. onAddedToActivity
 * must run before the scene is given to the engine, because the constructor adds no entities.
 */
package com.torroro.bloodysniper_full.scene;

import com.torroro.bloodysniper_full.BloodySniperActivity;
import com.torroro.bloodysniper_full.classes.Sound;
import com.torroro.bloodysniper_full.classes.URL;
import com.module.webviewmodule.WebViewDialog;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

/**
 * Scene whose entities are all created in onAddedToActivity; the constructor only binds the
 * activity and sets ManagerScene.StatusNow to SCENE_INFO, leaving StatusLast as it was.
 */
public class Info extends BaseScene {
	/**
	 * Link helper created in onAddedToActivity and used only by the support button, which sets its
	 * address before opening it.
	 */
	private URL url;

	public Info(BloodySniperActivity pActivity){
		setBloodySniperActivity(pActivity);		
		ManagerScene.StatusNow = ManagerScene.SCENE_INFO;
	}
	
	@Override
	public void onAddedToActivity() {
		url = new URL(getBloodySniperActivity(), "");
		
		// Added first, so it sits at index 0 behind every other sprite; its handler returns false,
		// so it never marks a touch as handled.
		Sprite generalBackground = new Sprite(0, 0, getBloodySniperActivity().getCreateResources().generalBackgroundRegion, getBloodySniperActivity().getVertexBufferObjectManager()){
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// releasing anywhere on the background restores every button to its idle look
				if (pSceneTouchEvent.isActionUp()) {
					// The second clickedSprite argument matches the order of the addEntity calls
					// in this method: background 0, frame 1, back 2, text sprites 3 and 4, social
					// buttons 5 and 6, labels 7 to 9, support 10, store 11. Inserting or
					// reordering an addEntity call shifts these numbers in every handler.
					clickedSprite(getBloodySniperActivity().getCreateResources().generalBackTextureRegion.getTextureRegion(0), 2);
					clickedSprite(getBloodySniperActivity().getCreateResources().aboutFaceBookTwitterOnTextureRegion.getTextureRegion(0), 5);
					clickedSprite(getBloodySniperActivity().getCreateResources().aboutFaceBookTwitterOnTextureRegion.getTextureRegion(1), 6);
					clickedSprite(getBloodySniperActivity().getCreateResources().aboutSupportTextureRegion.getTextureRegion(0), 10);
					clickedSprite(getBloodySniperActivity().getCreateResources().aboutGooglePlayTextureRegion.getTextureRegion(0), 11);
				
					
				}				
				return false;
			}
		};
		addEntity(generalBackground);
		registerTouchArea(generalBackground);
		
		// Registered as a touch area but without a handler override, unlike the buttons.
		Sprite aboutFrame = new Sprite(370, 70, getBloodySniperActivity().getCreateResources().aboutTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager());
		addEntity(aboutFrame);
		registerTouchArea(aboutFrame);
		
		Sprite back = new Sprite(180, 70, getBloodySniperActivity().getCreateResources().generalBackTextureRegion.getTextureRegion(0), getBloodySniperActivity().getVertexBufferObjectManager()){
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
					// Touch-down only gives feedback (a click sound if sound is on, and the
					// pressed tile); the button's action waits for the release.
					if (pSceneTouchEvent.isActionDown()) {
						if (Sound.isSound()){
							Sound.playSound(Sound.SOUND_CLICKED_BUTTON);
						}						
						clickedSprite(getBloodySniperActivity().getCreateResources().generalBackTextureRegion.getTextureRegion(1), 2);
					} else if (pSceneTouchEvent.isActionUp()) {
						
						clickedSprite(getBloodySniperActivity().getCreateResources().generalBackTextureRegion.getTextureRegion(0), 2);
						
						// The Menu is fully built, and its constructor updates ManagerScene status
						// and reloads the save status, before this scene's children are detached
						// and the engine switches to it.
						final Menu scene = new Menu(getBloodySniperActivity());
						scene.onAddedToActivity();
						detachChildren();
						ManagerScene.setScene(getBloodySniperActivity(), scene);
						
					}
					// Returns true for every action, including moves, so each touch on this button
					// counts as handled.
					return true;
				
			}
		};
			
		addEntity(back);
		registerTouchArea(back);
		
		Sprite aboutBloodySniper = new Sprite(350, 150, getBloodySniperActivity().getCreateResources().aboutBloodySniperTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager());
		addEntity(aboutBloodySniper);
		registerTouchArea(aboutBloodySniper);
		
		// Only added, not registered as a touch area, so it gets no touch callbacks; the same
		// holds for the other label sprites below.
		Sprite visitOn = new Sprite(290, 360, getBloodySniperActivity().getCreateResources().aboutVisitOnTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager());
		addEntity(visitOn);
		
		Sprite faceBook = new Sprite(430, 365, getBloodySniperActivity().getCreateResources().aboutFaceBookTwitterOnTextureRegion.getTextureRegion(0), getBloodySniperActivity().getVertexBufferObjectManager()){
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if (pSceneTouchEvent.isActionDown()) {
					if (Sound.isSound()){
						Sound.playSound(Sound.SOUND_CLICKED_BUTTON);
					}						
					clickedSprite(getBloodySniperActivity().getCreateResources().aboutFaceBookTwitterOffTextureRegion.getTextureRegion(0), 5);
				} else if (pSceneTouchEvent.isActionUp()) {
					clickedSprite(getBloodySniperActivity().getCreateResources().aboutFaceBookTwitterOnTextureRegion.getTextureRegion(0), 5);	
					
					// WebViewDialog is an Android dialog, so it is created and shown on the UI
					// thread rather than inside this engine touch callback.
					getBloodySniperActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							new WebViewDialog(getBloodySniperActivity(), "http://www.studio.example/r.php?s=fb&n=1&p=31").show();
						}
					});
				}
				
							
				return true;
			}
		};
		addEntity(faceBook);
		registerTouchArea(faceBook);

		// Uses tile 1 of the same on/off regions as the previous button and follows the same
		// down/up path, with its own link.
		Sprite twit = new Sprite(520, 365, getBloodySniperActivity().getCreateResources().aboutFaceBookTwitterOnTextureRegion.getTextureRegion(1), getBloodySniperActivity().getVertexBufferObjectManager()){
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if (pSceneTouchEvent.isActionDown()) {
					if (Sound.isSound()){
						Sound.playSound(Sound.SOUND_CLICKED_BUTTON);
					}						
					clickedSprite(getBloodySniperActivity().getCreateResources().aboutFaceBookTwitterOffTextureRegion.getTextureRegion(1), 6);
				} else if (pSceneTouchEvent.isActionUp()) {
					clickedSprite(getBloodySniperActivity().getCreateResources().aboutFaceBookTwitterOnTextureRegion.getTextureRegion(1), 6);
					
					getBloodySniperActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							new WebViewDialog(getBloodySniperActivity(), "http://www.studio.example/r.php?s=tw&n=1&p=31").show();
						}
					});
				}
				
							
				return true;
			}
		};
		addEntity(twit);
		registerTouchArea(twit);
		
		Sprite followAs = new Sprite(600, 360, getBloodySniperActivity().getCreateResources().aboutFollowAsTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager());
		addEntity(followAs);
				
		Sprite contactUs = new Sprite(190, 450, getBloodySniperActivity().getCreateResources().aboutContactTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager());
		addEntity(contactUs);
		
		Sprite findTheRest = new Sprite(190, 500, getBloodySniperActivity().getCreateResources().aboutFindAllTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager());
		addEntity(findTheRest);
			
								
		// Support button at index 10; unlike the link buttons, its release does not open a dialog
		// and instead goes through the URL helper.
		Sprite contact = new Sprite(360, 448, getBloodySniperActivity().getCreateResources().aboutSupportTextureRegion.getTextureRegion(0), getBloodySniperActivity().getVertexBufferObjectManager()){
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if (pSceneTouchEvent.isActionDown()) {
					if (Sound.isSound()){
						Sound.playSound(Sound.SOUND_CLICKED_BUTTON);
					}						
					clickedSprite(getBloodySniperActivity().getCreateResources().aboutSupportTextureRegion.getTextureRegion(1), 10);
				} else if (pSceneTouchEvent.isActionUp()) {
					clickedSprite(getBloodySniperActivity().getCreateResources().aboutSupportTextureRegion.getTextureRegion(0), 10);
					// The address is set on every release just before open, so each press opens
					// this address whatever the helper held before.
					try {
						url.setUrl("https://play.google.com/store/apps/developer?id=Example+Studio");
						url.open(URL.ActionOpen.MailAbout);						
					} catch (Exception e) {
					
					}
								
				}
				
				return true;
			}
		};
		addEntity(contact);
		registerTouchArea(contact);
		
		// Store button at index 11, using tile 0 as idle and tile 1 as pressed.
		Sprite avko = new Sprite(540, 500, getBloodySniperActivity().getCreateResources().aboutGooglePlayTextureRegion.getTextureRegion(0), getBloodySniperActivity().getVertexBufferObjectManager()){
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if (pSceneTouchEvent.isActionDown()) {
					if (Sound.isSound()){
						Sound.playSound(Sound.SOUND_CLICKED_BUTTON);
					}						
					clickedSprite(getBloodySniperActivity().getCreateResources().aboutGooglePlayTextureRegion.getTextureRegion(1), 11);
				} else if (pSceneTouchEvent.isActionUp()) {
					clickedSprite(getBloodySniperActivity().getCreateResources().aboutGooglePlayTextureRegion.getTextureRegion(0), 11);
					// Opens the store page in a WebViewDialog, posted to the UI thread for the
					// same reason as the social buttons.
					getBloodySniperActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							new WebViewDialog(getBloodySniperActivity(), "https://play.google.com/store/apps/developer?id=Example+Studio").show();
						}
					});
						
				}
				
				return true;
			}
		};
		addEntity(avko);
		registerTouchArea(avko);
	}

}
