/*
 * Game-over screen laid over a finished Game, showing play time, total score, three share buttons
 * and buttons to play again or return to the menu. The constructor reads the score and clears the
 * save flags. onAddedToActivity must then be called to build the table, and it resets upgrades,
 * achievements and saved time as its last step, after the score is drawn. The passed scene must be
 * a Game, since its play time is read through a cast. Play again and main menu tear this scene
 * down and hand a newly built scene to ManagerScene.
 */
package com.torroro.bloodysniper_full.scene;

import com.torroro.bloodysniper_full.BloodySniperActivity;
import com.torroro.bloodysniper_full.classes.SaveGame;
import com.torroro.bloodysniper_full.classes.Sound;
import com.torroro.bloodysniper_full.classes.URL;
import com.torroro.bloodysniper_full.object.Sniper;
import com.module.webviewmodule.WebViewDialog;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;

public class Died extends BaseScene {
	/**
	 * The finished game scene, attached under the table so it stays visible behind it.
	 */
	private Scene mScene;
	private TiledSprite mPlayAgain,mMainMenu,mFacebook,mTwitter,mMail;
	private int scoreNow=0;
	private URL url;
	public Died(BloodySniperActivity pActivity,Scene childScene){
		setBloodySniperActivity(pActivity);
		mScene=childScene;
		scoreNow=getBloodySniperActivity().getAcheivements().getScore();
		// The static flag is cleared before statusSave() runs, so that call sees false; the bomb
		// view flag is also stored as false.
		SaveGame.STATUS_SAVE=false;
		getBloodySniperActivity().getSaveGame().statusSave();
		getBloodySniperActivity().getSaveGame().putBombView(false);
		url=new URL(getBloodySniperActivity(),"");
		url.setValue(scoreNow);
		// The scene status is set to SCENE_DIED for this screen. The score is read above, before
		// onAddedToActivity resets the achievements.
		ManagerScene.StatusNow=ManagerScene.SCENE_DIED;
	}
	public void onAddedToActivity(){
		this.attachChild(mScene);
		// Background table that every label and button is attached to, so their coordinates are
		// local to it.
		final Sprite died=new Sprite(200, 30, getBloodySniperActivity().getCreateResources().gameOverTableTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Releasing a touch on the table returns every button to its normal tile, so a
				// button released off its own area does not keep its pressed tile. Returning false
				// leaves the event to other touch areas.
				if(pSceneTouchEvent.isActionUp()){
					mFacebook.setCurrentTileIndex(1);
					mTwitter.setCurrentTileIndex(3);
					mMail.setCurrentTileIndex(5);
					mPlayAgain.setCurrentTileIndex(0);
					mMainMenu.setCurrentTileIndex(0);
				}
				return false;
			}
		};
		
		//Время
		convertToSprite(died.getWidth()*280/died.getWidth(), died.getHeight()*230/died.getHeight(), died, getBloodySniperActivity().getCreateResources().gameOverNumsTextureRegion, Died.this.getMinute(((Game)mScene).getTimeGame()),2, false);
		Sprite dots=new Sprite(died.getWidth()*390/died.getWidth(), died.getHeight()*230/died.getHeight(), getBloodySniperActivity().getCreateResources().gameOverDotsTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager());
		died.attachChild(dots);
		// The score line after this pads to 5 digits, so 1234 shows as 01234. It reads getScore()
		// before the reset at the end of this method.
		convertToSprite(died.getWidth()*380/died.getWidth(), died.getHeight()*230/died.getHeight(), died, getBloodySniperActivity().getCreateResources().gameOverNumsTextureRegion, Died.this.getSecond(((Game)mScene).getTimeGame()),2, false);
		//Общий счет
		convertToSprite(died.getWidth()*280/died.getWidth(), died.getHeight()*297/died.getHeight(), died, getBloodySniperActivity().getCreateResources().gameOverNumsTextureRegion,getBloodySniperActivity().getAcheivements().getScore(),5, false);
		//Соц сети
			//FaceBook
			mFacebook=new TiledSprite(died.getWidth()*50/died.getWidth(), died.getHeight()*400/died.getHeight(), getBloodySniperActivity().getCreateResources().gameOverSocialTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager()){
				// The three share buttons use gameOverSocialTextureRegion, each with its own tile
				// pair: pressed on touch down, normal on release. Those pairs are 0 and 1 here, 2
				// and 3 for mTwitter, 4 and 5 for mMail. Returning true consumes both events.
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if(pSceneTouchEvent.isActionDown()){
						if(Sound.isSound())
							Sound.playSound(Sound.SOUND_CLICKED_BUTTON);
						mFacebook.setCurrentTileIndex(0);
					}else if(pSceneTouchEvent.isActionUp()){
						mFacebook.setCurrentTileIndex(1);
						// The dialog is posted to the Android UI thread, because engine touch
						// handlers do not run there and Android views must be created on it.
						getBloodySniperActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								new WebViewDialog(getBloodySniperActivity(),"http://games.example/r.php?s=fbapps&n=1&p=31").show();
							}
						});
					}
					return true;
				}
			};
			mFacebook.setCurrentTileIndex(1);
			this.registerTouchArea(mFacebook);
			died.attachChild(mFacebook);
			//TWITTER
			mTwitter=new TiledSprite(died.getWidth()*110/died.getWidth(), died.getHeight()*401/died.getHeight(), getBloodySniperActivity().getCreateResources().gameOverSocialTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager()){
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if(pSceneTouchEvent.isActionDown()){
						if(Sound.isSound())
							Sound.playSound(Sound.SOUND_CLICKED_BUTTON);
						mTwitter.setCurrentTileIndex(2);
					}else if(pSceneTouchEvent.isActionUp()){
						mTwitter.setCurrentTileIndex(3);
						getBloodySniperActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								new WebViewDialog(getBloodySniperActivity(),"http://games.example/r.php?s=tw&n=1&p=31").show();
							}
						});
					}
					return true;
				}
			};
			mTwitter.setCurrentTileIndex(3);
			this.registerTouchArea(mTwitter);
			died.attachChild(mTwitter);
			//E-MAIL
			mMail=new TiledSprite(died.getWidth()*170/died.getWidth(), died.getHeight()*401/died.getHeight(), getBloodySniperActivity().getCreateResources().gameOverSocialTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager()){
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if(pSceneTouchEvent.isActionDown()){
						if(Sound.isSound())
							Sound.playSound(Sound.SOUND_CLICKED_BUTTON);
						mMail.setCurrentTileIndex(4);
					}else if(pSceneTouchEvent.isActionUp()){
						mMail.setCurrentTileIndex(5);
						// The mail share uses the url given the score in the constructor; any
						// exception it throws is caught and dropped, so the handler still returns
						// true.
						try{
							url.open(URL.ActionOpen.MailShare);
						}catch(Exception ex){}
					}
					return true;
				}
			};
			mMail.setCurrentTileIndex(5);
			this.registerTouchArea(mMail);
			died.attachChild(mMail);
			//Сыграть снова
			mPlayAgain=new TiledSprite(died.getWidth()*260/died.getWidth(), died.getHeight()*370/died.getHeight(), getBloodySniperActivity().getCreateResources().gameOverPlayTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager()){
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if(pSceneTouchEvent.isActionDown()){
						if(Sound.isSound())
							Sound.playSound(Sound.SOUND_CLICKED_BUTTON);
						mPlayAgain.setCurrentTileIndex(1);
					}else if(pSceneTouchEvent.isActionUp()){
						mPlayAgain.setCurrentTileIndex(0);
						// The game-over scene is emptied and detached first. The new Game is built
						// after the saved weapon is set to Colt and after onAddedToActivity reset
						// upgrades, achievements and time.
						detachChildren();
						detachSelf();
						getBloodySniperActivity().getSaveGame().putTypeWeapon(Sniper.TypeWeapon.Colt);
						Game mGamePlay=new Game(getBloodySniperActivity());
						// The new scene is built before ManagerScene.setScene makes it current;
						// the menu button below follows the same order.
						mGamePlay.onAddedToActivity();
						ManagerScene.setScene(getBloodySniperActivity(), mGamePlay);
					}
					return true;
				}
			};
			mPlayAgain.setCurrentTileIndex(0);
			this.registerTouchArea(mPlayAgain);
			died.attachChild(mPlayAgain);
			//Главное меню
			mMainMenu=new TiledSprite(died.getWidth()*410/died.getWidth(), died.getHeight()*370/died.getHeight(), getBloodySniperActivity().getCreateResources().gameOverMenuTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager()){
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if(pSceneTouchEvent.isActionDown()){
						if(Sound.isSound())
							Sound.playSound(Sound.SOUND_CLICKED_BUTTON);
						mMainMenu.setCurrentTileIndex(1);
					}else if(pSceneTouchEvent.isActionUp()){
						mMainMenu.setCurrentTileIndex(0);
						// Same teardown as play again, but no saved state changes before the Menu
						// is built.
						detachChildren();
						detachSelf();
						Menu mMenu=new Menu(getBloodySniperActivity());
						mMenu.onAddedToActivity();
						ManagerScene.setScene(getBloodySniperActivity(), mMenu);
					}
					return true;
				}
			};
			mMainMenu.setCurrentTileIndex(0);
			this.registerTouchArea(mMainMenu);
			died.attachChild(mMainMenu);
		this.registerTouchArea(died);
		addEntity(died);
		//Для переигровки установим данные параметров в значение по умолчанию
		getBloodySniperActivity().getParametrUpgrade().setDefaulParametrUpgrade();
		// This reset runs after the time and score sprites were built, so the screen still shows
		// the finished round's values.
		getBloodySniperActivity().getAcheivements().setDefaultAchivments();
		getBloodySniperActivity().getSaveGame().putTime(0);
	}
	/**
	 * Integer division gives whole minutes: 125000 ms is 125 s, which is 2 min. Minutes are not
	 * capped, so 60 minutes or more shows as 60 and up.
	 */
	private int getMinute(int msec){
		int sec=msec/1000;
		return sec/60;
	}
	/**
	 * Seconds within the minute: 125000 ms is 125 s, and 125 % 60 is 5.
	 */
	private int getSecond(int msec){
		int sec=msec/1000;
		return sec%60;
	}

}
