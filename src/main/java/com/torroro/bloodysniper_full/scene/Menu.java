/*
 * Builds the main menu. On entry it applies the saved sound preference, writing defaults on first
 * run, and starts the menu music; it then adds the background, five buttons and a sound toggle.
 * Each button plays a click and shows its pressed texture on touch-down. On release it builds the
 * target scene, calls its onAddedToActivity and switches the engine to it, except exit, which
 * opens a dialog, and play, which opens a saved-game dialog when a save exists. The toggle and the
 * background handler share the soundMenu sprite and the soundOnOff flag, and the toggle's tile is
 * kept in step with that flag.
 */
package com.torroro.bloodysniper_full.scene;

import android.provider.Settings;
import android.util.Log;

import com.torroro.bloodysniper_full.BloodySniperActivity;
import com.torroro.bloodysniper_full.classes.SaveGame;
import com.torroro.bloodysniper_full.classes.Sound;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;

/**
 * The constructor sets both status codes to SCENE_MENU and refreshes the save status; entities are
 * created only in onAddedToActivity.
 */
public class Menu extends BaseScene {
	/**
	 * Four-tile sprite used by the handlers below as 0 off idle, 1 off pressed, 2 on idle, 3 on
	 * pressed; it is a field so the background handler can reset it.
	 */
	private TiledSprite soundMenu;
	/**
	 * Current sound state; it picks the toggle's tile and is written to the save on every toggle.
	 */
	private boolean soundOnOff;
	protected Entity rect;

	public Menu(BloodySniperActivity pActivity){
		
		// StatusLast is set as well, so the menu is recorded as the previous scene for whatever
		// opens next.
		ManagerScene.StatusLast = ManagerScene.SCENE_MENU;
		ManagerScene.StatusNow = ManagerScene.SCENE_MENU;
		setBloodySniperActivity(pActivity);
				
		getBloodySniperActivity().getSaveGame().loadStatusSave(); //sprawdzenie czy zapis gry zosta³ dokonany pobranie wartoœci statysta
		
		// Reads the device's ANDROID_ID through Settings.Secure and logs it at warning level.
		String deviceID = Settings.Secure.getString(getBloodySniperActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
		Log.w("ID DEVICE: ", deviceID);
	}
	
	@Override
	public void onAddedToActivity() {
		//preferencje 
		if (!getBloodySniperActivity().getSaveGame().load().getFirstApp()){
			this.soundOnOff = true;
			getBloodySniperActivity().getSaveGame().save().putFirstApp(true);
			getBloodySniperActivity().getSaveGame().save().putSound(true);
		} else {
			this.soundOnOff = getBloodySniperActivity().getSaveGame().load().getSound();
		}
				
		//zalaczenie dzwieku
		if (soundOnOff) {
			Sound.enableSounds();
			Sound.playLoopedSound(Sound.SOUND_BACKGROUND_MENU);
		} else {
			Sound.disableSounds();
		}
		
		Sprite generalBackground = new Sprite(0, 0, getBloodySniperActivity().getCreateResources().menuBackgroundRegion, getBloodySniperActivity().getVertexBufferObjectManager()){
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// releasing anywhere on the background restores every button to its idle look
				if (pSceneTouchEvent.isActionUp()) {
					// Indices follow the addEntity order in this method: background 0, play 1,
					// help 2, exit 3, free coins 4, info 5. The sound toggle, added sixth, is
					// reset by tile index instead.
					clickedSprite(getBloodySniperActivity().getCreateResources().menuPlayOffTextureRegion, 1);
					clickedSprite(getBloodySniperActivity().getCreateResources().menuHelpOffTextureRegion, 2);
					clickedSprite(getBloodySniperActivity().getCreateResources().menuExitTextureRegion.getTextureRegion(0), 3);
					clickedSprite(getBloodySniperActivity().getCreateResources().menuFreeCoinsOffTextureRegion, 4);
					clickedSprite(getBloodySniperActivity().getCreateResources().menuInfoOffTextureRegion, 5);
	
															
					// Puts the toggle back on its idle tile for the current state, 2 when on and 0
					// when off, undoing a pressed tile 3 or 1.
					if (soundOnOff){
						soundMenu.setCurrentTileIndex(2);
					} else {
						soundMenu.setCurrentTileIndex(0);
					}
				}
				
				return false;
			}		
		};
		addEntity(generalBackground);
		registerTouchArea(generalBackground);
		
		Sprite menuPlay = new Sprite(590, 135, getBloodySniperActivity().getCreateResources().menuPlayOffTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager()){
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					if (Sound.isSound()){
						Sound.playSound(Sound.SOUND_CLICKED_BUTTON);
					}						
					clickedSprite(getBloodySniperActivity().getCreateResources().menuPlayOnTextureRegion, 1);
				} else if (pSceneTouchEvent.isActionUp()) {
					final Game scene = new Game(getBloodySniperActivity());
					clickedSprite(getBloodySniperActivity().getCreateResources().menuPlayOffTextureRegion, 1);	
					
					//sprawdzanie czy zostala wczesniej zapisana gra
					getBloodySniperActivity().getSaveGame().loadStatusSave();					
					// When a save exists, the saved-game dialog handles the choice and the game scene
					// is not set here.
					if (SaveGame.STATUS_SAVE){ //T - jezli istnieje zapis gry
						
						getBloodySniperActivity().runOnUiThread(new Runnable(){
			           		public void run(){	           				           			
			           			getBloodySniperActivity().showDialog(BloodySniperActivity.DIALOG_SAVED_GAME);
			           	}});
					} else {
						// Only the no-save path stops the menu loop here; on the dialog path the
						// music keeps playing.
						if (Sound.isSound()){
							Sound.stopLoopedSound(Sound.SOUND_BACKGROUND_MENU);
						}
						
						// Marks a fresh game and clears the bomb-view flag in the save before the
						// Game scene builds its entities.
						getBloodySniperActivity().setNewGame(true);
						
						getBloodySniperActivity().getSaveGame().putBombView(false);
						
						// onAddedToActivity runs before setScene, so the game's entities exist
						// when the engine first shows it.
						scene.onAddedToActivity();
						ManagerScene.setScene(getBloodySniperActivity(), scene);
					}
					
				}
				return true;
			}
		};
		addEntity(menuPlay);
		registerTouchArea(menuPlay);
		
		Sprite menuHelp = new Sprite(620, 290, getBloodySniperActivity().getCreateResources().menuHelpOffTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager()){
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					if (Sound.isSound()){
						Sound.playSound(Sound.SOUND_CLICKED_BUTTON);
					}						
					clickedSprite(getBloodySniperActivity().getCreateResources().menuHelpOnTextureRegion, 2);
				} else if (pSceneTouchEvent.isActionUp()) {
					clickedSprite(getBloodySniperActivity().getCreateResources().menuHelpOffTextureRegion, 2);
					// StatusLast is set before the Help constructor runs, so anything Help reads
					// from it when built sees the menu.
					ManagerScene.StatusLast = ManagerScene.SCENE_MENU;
					final Help scene = new Help(getBloodySniperActivity());
					scene.onAddedToActivity();
					// Help is fully built before this menu's children are detached and the engine
					// switches to it.
					detachChildren();
					ManagerScene.setScene(getBloodySniperActivity(), scene);
				}
				return true;
			}
		};
		addEntity(menuHelp);
		registerTouchArea(menuHelp);
		
		Sprite menuExit = new Sprite(610, 460, getBloodySniperActivity().getCreateResources().menuExitTextureRegion.getTextureRegion(0), getBloodySniperActivity().getVertexBufferObjectManager()){
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					if (Sound.isSound()){
						Sound.playSound(Sound.SOUND_CLICKED_BUTTON);
					}						
					clickedSprite(getBloodySniperActivity().getCreateResources().menuExitTextureRegion.getTextureRegion(1), 3);
				} else if (pSceneTouchEvent.isActionUp()) {
					// The exit dialog is shown on the UI thread since showDialog is an Android UI
					// call made from the engine thread.
					getBloodySniperActivity().runOnUiThread(new Runnable(){
		           		public void run(){
		           			getBloodySniperActivity().showDialog(BloodySniperActivity.DIALOG_EXIT);
		           		}
					});
				}
				return true;
			}
		};
		addEntity(menuExit);
		registerTouchArea(menuExit);
		
		Sprite menuFreeCoins = new Sprite(160, 290, getBloodySniperActivity().getCreateResources().menuFreeCoinsOffTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager()){
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					if (Sound.isSound()){
						Sound.playSound(Sound.SOUND_CLICKED_BUTTON);
					}						
					clickedSprite(getBloodySniperActivity().getCreateResources().menuFreeCoinsOnTextureRegion, 4);
				} else if (pSceneTouchEvent.isActionUp()) {
					clickedSprite(getBloodySniperActivity().getCreateResources().menuFreeCoinsOffTextureRegion, 4);
					final FreeCoins scene = new FreeCoins(getBloodySniperActivity());
					
					// Unlike the help path, this one keeps the menu's children attached when
					// switching.
					scene.onAddedToActivity();
					ManagerScene.setScene(getBloodySniperActivity(), scene);
					
				}
				return true;
			}
		};
		addEntity(menuFreeCoins);
		registerTouchArea(menuFreeCoins);
		
		Sprite menuInfo = new Sprite(200, 410, getBloodySniperActivity().getCreateResources().menuInfoOffTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager()){
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					if (Sound.isSound()){
						Sound.playSound(Sound.SOUND_CLICKED_BUTTON);
					}						
					clickedSprite(getBloodySniperActivity().getCreateResources().menuInfoOnTextureRegion, 5);

				} else if (pSceneTouchEvent.isActionUp()) {
					clickedSprite(getBloodySniperActivity().getCreateResources().menuInfoOffTextureRegion, 5);
					// Info's constructor sets StatusNow to SCENE_INFO. Info's back button later
					// builds a new Menu rather than returning to this instance.
					final Info scene = new Info(getBloodySniperActivity());
					scene.onAddedToActivity();
					
					ManagerScene.setScene(getBloodySniperActivity(), scene);
					
				}
				return true;
			}
		};
		addEntity(menuInfo);
		registerTouchArea(menuInfo);
		
		soundMenu = new TiledSprite(650, 35, getBloodySniperActivity().getCreateResources().gameSoundTextureRegion,  getBloodySniperActivity().getVertexBufferObjectManager()){
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				// Here the click sound depends on soundOnOff, not on Sound.isSound(); the pressed
				// tile is 3 when on and 1 when off.
				if (pSceneTouchEvent.isActionDown()) {
					if (soundOnOff){
						Sound.playSound(Sound.SOUND_CLICKED_BUTTON);
						soundMenu.setCurrentTileIndex(3);
					} else {
						soundMenu.setCurrentTileIndex(1);
					}
				} else if (pSceneTouchEvent.isActionUp()) {
					// Release applies the opposite state. With sound on, the tile goes from 3 to
					// 0, the menu loop stops and sounds are disabled, then soundOnOff flips to
					// false and false is saved. From off, it shows tile 2 and enables sounds
					// before restarting the loop.
					if (soundOnOff) {
						soundMenu.setCurrentTileIndex(0);
						Sound.stopLoopedSound(Sound.SOUND_BACKGROUND_MENU);
						Sound.disableSounds();
					} else {
						soundMenu.setCurrentTileIndex(2);
						Sound.enableSounds();
						Sound.playLoopedSound(Sound.SOUND_BACKGROUND_MENU);
					}
					
					soundOnOff = !soundOnOff;
					if (soundOnOff) {
						getBloodySniperActivity().getSaveGame().save().putSound(true);						
					} else {
						getBloodySniperActivity().getSaveGame().save().putSound(false);						
					}
				}
				return true;
			}
		};
		
		// The starting tile is picked after the handler is defined, from the soundOnOff value set
		// at the top of this method.
		if (soundOnOff){
			soundMenu.setCurrentTileIndex(2);
		} else {
			soundMenu.setCurrentTileIndex(0);
		}
	
		addEntity(soundMenu);
		registerTouchArea(soundMenu);
		
    }
}
