/*
 * Builds the pause menu scene. The constructor records the pause as the current and last scene and
 * flags the game for saving. onAddedToActivity must then be called to apply the stored sound
 * setting, start the looped menu music and attach the buttons. Each button shows a pressed texture
 * through clickedSprite on touch down. On touch up it restores its idle texture and moves to
 * another scene by creating it, calling its onAddedToActivity and passing it to
 * ManagerScene.setScene. The full-screen background restores every button's idle look on release,
 * and the sound toggle keeps soundOnOff, the sound engine and the saved setting in step.
 */
package com.torroro.bloodysniper_full.scene;

import com.torroro.bloodysniper_full.BloodySniperActivity;
import com.torroro.bloodysniper_full.classes.SaveGame;
import com.torroro.bloodysniper_full.classes.Sound;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;

/* 
 * Этот класс создан
 * для меню паузы 
**/
public class Pause extends BaseScene {
	
	// компонент для включения и выключения звуков игры
	private TiledSprite soundMenu;
	// переменная для проверки включения или выключения звуков игры
	private boolean soundOnOff;
	
	// КОНСТРУКТОР ***************************************
	public Pause(BloodySniperActivity pActivity){
		// Both status fields are set to SCENE_PAUSE so that scenes opened from here see the pause
		// menu as the last one; the help button sets StatusLast to SCENE_PAUSE again before it
		// leaves.
		ManagerScene.StatusLast = ManagerScene.SCENE_PAUSE;
		ManagerScene.StatusNow = ManagerScene.SCENE_PAUSE;
		setBloodySniperActivity(pActivity);
		// The static STATUS_SAVE flag is raised before statusSave() is called on the activity's
		// SaveGame object.
		SaveGame.STATUS_SAVE = true;
		getBloodySniperActivity().getSaveGame().statusSave();
	}
	
	// ПУБЛИЧНЫЕ МЕТОДЫ ***********************************
	@Override
	public void onAddedToActivity() {
		
		// проверим включены ли звуки и музыка в игре
		// если да, то включим музыку
		soundOnOff = getBloodySniperActivity().getSaveGame().load().getSound();
		// The stored flag is applied to Sound first, so the isSound() check just below decides
		// whether the menu loop starts.
		if(soundOnOff){
			// если включены включаем звуки игры
			Sound.enableSounds();
		}else{
			// если выключены то выключаем звуки игры
			Sound.disableSounds();
		}
		
		if (Sound.isSound()){
			Sound.playLoopedSound(Sound.SOUND_BACKGROUND_MENU);
		}
		
		// создадаем фон меню паузы
		Sprite gameBackGroundSprite = new Sprite(0.0f, 0.0f, getBloodySniperActivity().getCreateResources().generalBackgroundRegion,
				getBloodySniperActivity().getVertexBufferObjectManager()) {
				// A release anywhere on the background gives every button its idle region again,
				// with the same number that button passes to clickedSprite. It also gives the
				// sound toggle its idle tile. A button that was pressed and then left by dragging
				// off it therefore does not stay drawn as pressed.
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
						final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					if(pSceneTouchEvent.isActionUp()) {
						clickedSprite(getBloodySniperActivity().getCreateResources().pauseResumeUpgradeTextureRegion.getTextureRegion(0), 2);
						clickedSprite(getBloodySniperActivity().getCreateResources().pauseResumeUpgradeTextureRegion.getTextureRegion(2), 3);
						clickedSprite(getBloodySniperActivity().getCreateResources().pauseHelpTextureRegion.getTextureRegion(0), 4);
						clickedSprite(getBloodySniperActivity().getCreateResources().pauseMainMenuOffTextureRegion, 5);
						if(soundOnOff)
							soundMenu.setCurrentTileIndex(2);
						else
							soundMenu.setCurrentTileIndex(0);
					}
					// Returning false leaves the event unhandled, so other touch areas can still
					// receive it, while every button below returns true.
					return false;
				};
			};
		// добавляем ему тач зоны
		addEntity(gameBackGroundSprite);
		registerTouchArea(gameBackGroundSprite);
		
		// создаем надпись паузы для окна паузы
		Sprite pauseTextSprite = new Sprite(350.0f, 70.0f, getBloodySniperActivity().getCreateResources().pauseTextureRegion, 
				getBloodySniperActivity().getVertexBufferObjectManager());
		addEntity(pauseTextSprite);
		registerTouchArea(pauseTextSprite);
		
		// создаем кнопку возобновления игры
		Sprite pauseResumeSprite = new Sprite(610.0f, 80.0f, getBloodySniperActivity().getCreateResources().pauseResumeUpgradeTextureRegion.
				getTextureRegion(0), getBloodySniperActivity().getVertexBufferObjectManager()){
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
						final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					// Touch down plays the click only when sounds are on and shows pressed region
					// 1. Release stops the menu loop before the game scene is built, so the menu
					// music does not carry into play.
					if(pSceneTouchEvent.isActionDown()){
						if (Sound.isSound()){
							Sound.playSound(Sound.SOUND_CLICKED_BUTTON);
						}
						clickedSprite(getBloodySniperActivity().getCreateResources().pauseResumeUpgradeTextureRegion.getTextureRegion(1), 2);
					}else if(pSceneTouchEvent.isActionUp()){
						Sound.stopLoopedSound(Sound.SOUND_BACKGROUND_MENU);
						clickedSprite(getBloodySniperActivity().getCreateResources().pauseResumeUpgradeTextureRegion.getTextureRegion(0), 2);
						// The new Game is prepared with onAddedToActivity before setScene; every
						// button here follows this same order.
						Game gameScene = new Game(getBloodySniperActivity());
						gameScene.onAddedToActivity();
						ManagerScene.setScene(getBloodySniperActivity(), gameScene);
					}
					return true;
				};
			};
		// добавляем ее тач зоны
		addEntity(pauseResumeSprite);
		registerTouchArea(pauseResumeSprite);
		
		// создаем кнопку перехода к окну покупки улучшений
		Sprite upgradeSprite = new Sprite(610.0f, 180.0f, getBloodySniperActivity().getCreateResources().pauseResumeUpgradeTextureRegion.
				getTextureRegion(2), getBloodySniperActivity().getVertexBufferObjectManager()) {
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
						final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					// Regions 2 and 3 of the shared tiled texture are the idle and pressed looks
					// of the upgrade button; regions 0 and 1 belong to resume.
					if(pSceneTouchEvent.isActionDown()){
						if (Sound.isSound()){
							Sound.playSound(Sound.SOUND_CLICKED_BUTTON);
						}
						clickedSprite(getBloodySniperActivity().getCreateResources().pauseResumeUpgradeTextureRegion.getTextureRegion(3), 3);
					}else if(pSceneTouchEvent.isActionUp()){
						clickedSprite(getBloodySniperActivity().getCreateResources().pauseResumeUpgradeTextureRegion.getTextureRegion(2), 3);
						Upgrade upgradeScene = new Upgrade(getBloodySniperActivity());
						upgradeScene.onAddedToActivity();
						// Upgrade and help detach this scene's children before switching, while
						// resume and main menu switch without detaching.
						detachChildren();
						ManagerScene.setScene(getBloodySniperActivity(), upgradeScene);
					}
					return true;
				};
			};
		// добавляем ее тач зоны
		addEntity(upgradeSprite);
		registerTouchArea(upgradeSprite);
		
		// создаем кнопку для перехода к помощи
		Sprite helpSprite = new Sprite(630.0f, 290.0f, getBloodySniperActivity().getCreateResources().pauseHelpTextureRegion.getTextureRegion(0),
				getBloodySniperActivity().getVertexBufferObjectManager()){
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
						final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					if(pSceneTouchEvent.isActionDown()){
						if (Sound.isSound()){
							Sound.playSound(Sound.SOUND_CLICKED_BUTTON);
						}
						clickedSprite(getBloodySniperActivity().getCreateResources().pauseHelpTextureRegion.getTextureRegion(1), 4);
					}else if(pSceneTouchEvent.isActionUp()){
						clickedSprite(getBloodySniperActivity().getCreateResources().pauseHelpTextureRegion.getTextureRegion(0), 4);
						ManagerScene.StatusLast = ManagerScene.SCENE_PAUSE;
						Help helpScene = new Help(getBloodySniperActivity());
						helpScene.onAddedToActivity();
						detachChildren();
						ManagerScene.setScene(getBloodySniperActivity(), helpScene);
					}
					return true;
				};
			};
		// добавляем ее тач зоны
		addEntity(helpSprite);
		registerTouchArea(helpSprite);
		
		// создаем кнопку возврата к главному меню
		Sprite mainMenuSprite = new Sprite(625.0f, 400.0f, getBloodySniperActivity().getCreateResources().pauseMainMenuOffTextureRegion,
				getBloodySniperActivity().getVertexBufferObjectManager()){
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if(pSceneTouchEvent.isActionDown()){
						if (Sound.isSound()){
							Sound.playSound(Sound.SOUND_CLICKED_BUTTON);
						}
						// The main menu button uses two separate regions, On for pressed and Off
						// for idle, instead of tiles of one texture.
						clickedSprite(getBloodySniperActivity().getCreateResources().pauseMainMenuOnTextureRegion, 5);
					}else if(pSceneTouchEvent.isActionUp()){
						clickedSprite(getBloodySniperActivity().getCreateResources().pauseMainMenuOffTextureRegion, 5);
						Menu menuScene = new Menu(getBloodySniperActivity());
						menuScene.onAddedToActivity();
						ManagerScene.setScene(getBloodySniperActivity(), menuScene);
					}
					return true;
				};
			};
		// добавляем ее к тач зоны
		addEntity(mainMenuSprite);
		registerTouchArea(mainMenuSprite);
		
		// создаем спрайт главного монстра
		Sprite pauseMonsterSprite = new Sprite(210.0f, 170.0f, getBloodySniperActivity().getCreateResources().pauseMonsterTextureRegion,
				getBloodySniperActivity().getVertexBufferObjectManager());
		addEntity(pauseMonsterSprite);
		
		// добавляем компонент для включения и выключения звуков игры
		soundMenu = new TiledSprite(200.0f, 50.0f, getBloodySniperActivity().getCreateResources().gameSoundTextureRegion,
				getBloodySniperActivity().getVertexBufferObjectManager()){
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// The toggle's tiles are 0 idle off, 1 pressed off, 2 idle on and 3 pressed
					// on. With sound on, a press plays the click and shows tile 3. With sound off,
					// tile 1 is shown and no click plays.
					if(pSceneTouchEvent.isActionDown()){
						if(soundOnOff){
							Sound.playSound(Sound.SOUND_CLICKED_BUTTON);
							soundMenu.setCurrentTileIndex(3);
						}else{
							soundMenu.setCurrentTileIndex(1);
						}
					}else if(pSceneTouchEvent.isActionUp()){
						// Release acts on the old value of soundOnOff. When it is true, the toggle
						// shows tile 0, stops the menu loop and disables sounds. When it is false,
						// it shows tile 2, enables sounds and restarts the loop.
						if(soundOnOff){
							soundMenu.setCurrentTileIndex(0);
							Sound.stopLoopedSound(Sound.SOUND_BACKGROUND_MENU);
							// выключаем звуки игры
							Sound.disableSounds();
						}else{
							soundMenu.setCurrentTileIndex(2);
							// включаем звуки игры
							Sound.enableSounds();
							Sound.playLoopedSound(Sound.SOUND_BACKGROUND_MENU);
						}
						// сохраняем текущее состояние звуков игры
						soundOnOff = !soundOnOff ? true : false;
						getBloodySniperActivity().getSaveGame().save().putSound(soundOnOff);
					}
					return true;
				};
			};
		// отображаем сохраненное состояние звуков игры
		if(soundOnOff)
			soundMenu.setCurrentTileIndex(2);
		else
			soundMenu.setCurrentTileIndex(0);
		// The idle tile set just above follows the same mapping as the release branch: 2 when
		// sound is on, 0 when off.
		addEntity(soundMenu);
		registerTouchArea(soundMenu);
		
	}
}
