/*
 * Builds the free-coins screen: three reward buttons, each paying a fixed number of coins once,
 * plus a running coin total and a cancel button. The constructor loads each button's claimed flag
 * from the save game, and onAddedToActivity creates the sprites and their touch handlers. A claim
 * adds the reward to the achievements coin count, redraws the total held in mHaveYou, saves the
 * flag and updates the in-memory flag so later touches are ignored. The cancel button leaves for
 * GetCoins or Menu, depending on ManagerScene.StatusLast.
 */
package com.torroro.bloodysniper_full.scene;

import com.torroro.bloodysniper_full.BloodySniperActivity;
import com.torroro.bloodysniper_full.classes.Sound;
import com.torroro.bloodysniper_full.classes.URL;
import com.module.webviewmodule.WebViewDialog;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;

public class FreeCoins extends BaseScene{
	
	/**
	 * Coin rewards, each used twice: added to the coin total when its button is claimed, and drawn
	 * as the label under that button.
	 */
	private static final int COINS_FACEBOOK = 62;
	private static final int COINS_TWITTER = 54;
	private static final int COINS_MAIL = 41;
	
	/**
	 * Pressed state (tile 1) is set by its own handler and cleared both by its own release and by
	 * a release on the background.
	 */
	private TiledSprite cancelSprite;
	
	/**
	 * Holds the digit sprites of the current coin total; each claim detaches them and draws the
	 * new total in their place.
	 */
	private Entity mHaveYou;
	
	private TiledSprite btnFaceBook;
	private TiledSprite iconFaceBook;
	private TiledSprite btnTwitter;
	private TiledSprite iconTwitter;
	private TiledSprite btnMail;
	private TiledSprite iconMail;
	
	/**
	 * Claimed flags loaded from the save game; while one is true its button handler ignores every
	 * touch, so each reward is paid at most once per save.
	 */
	private boolean mGetCoinsFacebook;
	private boolean mGetCoinsMail;
	private boolean mGetCoinsTwitter;	
	
	/**
	 * Used only by the mail button, to open the mail share.
	 */
	private URL url;
	
	public FreeCoins(BloodySniperActivity pActivity) {
		setBloodySniperActivity(pActivity);
		mGetCoinsFacebook = getBloodySniperActivity().getSaveGame().load().getFreeCoinsFacebook();
		mGetCoinsMail = getBloodySniperActivity().getSaveGame().load().getFreeCoinsMail();
		mGetCoinsTwitter = getBloodySniperActivity().getSaveGame().load().getFreeCoinsTwitter();
		url = new URL(getBloodySniperActivity(), "");
		// Records this screen as the current one; the cancel handler reads ManagerScene.StatusLast
		// to pick where to return.
		ManagerScene.StatusNow = ManagerScene.SCENE_FREE_COINS;
	}
	
	@Override
	public void onAddedToActivity() {
		Sprite mBackground = new Sprite(0, 0, getBloodySniperActivity().getCreateResources().generalBackgroundRegion, getBloodySniperActivity().getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// A release anywhere on the background clears the cancel button's pressed tile, so
				// the button does not stay pressed if the finger slid off it.
				if (pSceneTouchEvent.isActionUp()) {
					cancelSprite.setCurrentTileIndex(0);
				}
				// Returning false leaves the touch unconsumed.
				return false;
			}
		};
		addEntity(mBackground);
		registerTouchArea(mBackground);
		
		btnFaceBook = new TiledSprite(220, 210, getBloodySniperActivity().getCreateResources().freeCoinsButtonTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// A claimed button still returns true below, so its touches are consumed but do
				// nothing.
				if (!mGetCoinsFacebook) {
					if (pSceneTouchEvent.isActionDown()) {
							if(Sound.isSound()){Sound.playSound(Sound.SOUND_CLICKED_BUTTON);}
							btnFaceBook.setCurrentTileIndex(1);
					} else if (pSceneTouchEvent.isActionUp()) {
						btnFaceBook.setCurrentTileIndex(0);
						iconFaceBook.setCurrentTileIndex(1);
						mHaveYou.detachChildren();
						// The total is drawn from getCoins() + reward before setCoins stores it,
						// so both use the same sum; with 100 coins the screen shows 162 and the
						// store then receives 162.
						convertToSprite(0, 0, mHaveYou, getBloodySniperActivity().getCreateResources().freeCoinsHaveYouTextureRegion, getBloodySniperActivity().getAcheivements().getCoins() + COINS_FACEBOOK, 5, false);
						getBloodySniperActivity().getAcheivements().setCoins(getBloodySniperActivity().getAcheivements().getCoins() + COINS_FACEBOOK);
						// The flag is saved before the field is set, so the claim survives a
						// restart as well as blocking repeat touches on this screen.
						getBloodySniperActivity().getSaveGame().save().putFreeCoinsFacebook(true);
						mGetCoinsFacebook = true;
						// The dialog is created inside runOnUiThread because Android views must be
						// built on the UI thread, not on the thread delivering the touch.
						getBloodySniperActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								new WebViewDialog(getBloodySniperActivity(), "http://www.gamestudio.example/r.php?s=fbapps&n=1&p=31").show();
							}
						});
						
					}
				}
				return true;
			}
		};
		addEntity(btnFaceBook);
		registerTouchArea(btnFaceBook);
		
		btnTwitter = new TiledSprite(410, 210, getBloodySniperActivity().getCreateResources().freeCoinsButtonTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (!mGetCoinsTwitter) {
					if (pSceneTouchEvent.isActionDown()) {
						if(Sound.isSound()){Sound.playSound(Sound.SOUND_CLICKED_BUTTON);}
						btnTwitter.setCurrentTileIndex(1);
					} else if (pSceneTouchEvent.isActionUp()) {
						btnTwitter.setCurrentTileIndex(0);
						// Tile 3 is the claimed look of the Twitter icon, as tile 1 is for
						// FaceBook and tile 5 for mail.
						iconTwitter.setCurrentTileIndex(3);
						mHaveYou.detachChildren();
						convertToSprite(0, 0, mHaveYou, getBloodySniperActivity().getCreateResources().freeCoinsHaveYouTextureRegion, getBloodySniperActivity().getAcheivements().getCoins() + COINS_TWITTER, 5, false);
						getBloodySniperActivity().getAcheivements().setCoins(getBloodySniperActivity().getAcheivements().getCoins() + COINS_TWITTER);
						getBloodySniperActivity().getSaveGame().save().putFreeCoinsTwitter(true);
						mGetCoinsTwitter = true;
						getBloodySniperActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								new WebViewDialog(getBloodySniperActivity(), "http://www.gamestudio.example/r.php?s=tw&n=1&p=31").show();
							}
						});
					}
				}
				return true;
			}
		};
		addEntity(btnTwitter);
		registerTouchArea(btnTwitter);
		
		btnMail = new TiledSprite(600, 210, getBloodySniperActivity().getCreateResources().freeCoinsButtonTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (!mGetCoinsMail) {
					if (pSceneTouchEvent.isActionDown()) {
						if(Sound.isSound()){Sound.playSound(Sound.SOUND_CLICKED_BUTTON);}
						btnMail.setCurrentTileIndex(1);
					} else if (pSceneTouchEvent.isActionUp()) {
						btnMail.setCurrentTileIndex(0);
						// Unlike the other two buttons, the reward and the claimed icon sit inside
						// the try after url.open, so if opening the mail share throws, no coins are
						// added and the button stays claimable.
						try {
							// Unlike the other buttons, this one opens no WebViewDialog; url.open
							// is called first, and the reward follows only if it returns normally.
							url.open(URL.ActionOpen.MailShare);
							iconMail.setCurrentTileIndex(5);
							mHaveYou.detachChildren();
							convertToSprite(0, 0, mHaveYou, getBloodySniperActivity().getCreateResources().freeCoinsHaveYouTextureRegion, getBloodySniperActivity().getAcheivements().getCoins() + COINS_MAIL, 5, false);
							getBloodySniperActivity().getAcheivements().setCoins(getBloodySniperActivity().getAcheivements().getCoins() + COINS_MAIL);
							getBloodySniperActivity().getSaveGame().save().putFreeCoinsMail(true);
							mGetCoinsMail = true;
						} catch (Exception e) {
							// coins are only granted if the mail share could be opened
						}
					}
				}
				return true;
			}
		};
		addEntity(btnMail);
		registerTouchArea(btnMail);
		
		// For a nonzero button width and height the position is (45, 10), in the button's local
		// space since the icon becomes its child.
		iconFaceBook = new TiledSprite(btnFaceBook.getWidth()*45/btnFaceBook.getWidth(), btnFaceBook.getHeight()*10/btnFaceBook.getHeight(), getBloodySniperActivity().getCreateResources().freeCoinsIconTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager());
		// Icon tiles come in pairs per button: FaceBook 0 unclaimed and 1 claimed, Twitter 2 and
		// 3, mail 4 and 5.
		iconFaceBook.setCurrentTileIndex(0);
		btnFaceBook.attachChild(iconFaceBook);
		
		// Restores the claimed look for a reward already taken in an earlier session; the same is
		// done for Twitter and mail below.
		if (mGetCoinsFacebook) {
			btnFaceBook.setCurrentTileIndex(0);
			iconFaceBook.setCurrentTileIndex(1);
		}
		
		iconTwitter = new TiledSprite(btnTwitter.getWidth()*45/btnTwitter.getWidth(), btnTwitter.getHeight()*10/btnTwitter.getHeight(), getBloodySniperActivity().getCreateResources().freeCoinsIconTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager());
		iconTwitter.setCurrentTileIndex(2);
		btnTwitter.attachChild(iconTwitter);
		
		if (mGetCoinsTwitter) {
			btnTwitter.setCurrentTileIndex(0);
			iconTwitter.setCurrentTileIndex(3);
		}
		
		iconMail = new TiledSprite(btnMail.getWidth()*45/btnMail.getWidth(), btnMail.getHeight()*10/btnMail.getHeight(), getBloodySniperActivity().getCreateResources().freeCoinsIconTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager());
		iconMail.setCurrentTileIndex(4);
		btnMail.attachChild(iconMail);
		
		if (mGetCoinsMail) {
			btnMail.setCurrentTileIndex(0);
			iconMail.setCurrentTileIndex(5);
		}
		
		Sprite mTable = new Sprite(220, 50, getBloodySniperActivity().getCreateResources().freeCoinsTableTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager());
		addEntity(mTable);
		
		// Draws each button's reward amount as a child at (35, 110) in the button's space, the
		// same way the total is drawn.
		convertToSprite(btnFaceBook.getWidth()*35/btnFaceBook.getWidth(), btnFaceBook.getHeight()*110/btnFaceBook.getHeight(), btnFaceBook, getBloodySniperActivity().getCreateResources().freeCoinsHaveYouTextureRegion, COINS_FACEBOOK, 0, false);
		convertToSprite(btnTwitter.getWidth()*35/btnTwitter.getWidth(), btnTwitter.getHeight()*110/btnTwitter.getHeight(), btnTwitter, getBloodySniperActivity().getCreateResources().freeCoinsHaveYouTextureRegion, COINS_TWITTER, 0, false);
		convertToSprite(btnMail.getWidth()*35/btnMail.getWidth(), btnMail.getHeight()*110/btnMail.getHeight(), btnMail, getBloodySniperActivity().getCreateResources().freeCoinsHaveYouTextureRegion, COINS_MAIL, 0, false);
		
		// Text sprite at (43, 150) under each button's amount; it shares one texture region across
		// all three buttons.
		Sprite mGetCoinsface = new Sprite(btnFaceBook.getWidth()*43/btnFaceBook.getWidth(), btnFaceBook.getHeight()*150/btnFaceBook.getHeight(), getBloodySniperActivity().getCreateResources().freeCoinsTextRegion, getBloodySniperActivity().getVertexBufferObjectManager());
		btnFaceBook.attachChild(mGetCoinsface);
		Sprite mGetCoinstwitter = new Sprite(btnTwitter.getWidth()*43/btnTwitter.getWidth(), btnTwitter.getHeight()*150/btnTwitter.getHeight(), getBloodySniperActivity().getCreateResources().freeCoinsTextRegion, getBloodySniperActivity().getVertexBufferObjectManager());
		btnTwitter.attachChild(mGetCoinstwitter);
		Sprite mGetCoinsmail = new Sprite(btnMail.getWidth()*43/btnMail.getWidth(), btnMail.getHeight()*150/btnMail.getHeight(), getBloodySniperActivity().getCreateResources().freeCoinsTextRegion, getBloodySniperActivity().getVertexBufferObjectManager());
		btnMail.attachChild(mGetCoinsmail);
		
		cancelSprite = new TiledSprite(180, 440, getBloodySniperActivity().getCreateResources().freeCoinsCancelTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					if(Sound.isSound()){Sound.playSound(Sound.SOUND_CLICKED_BUTTON);}
					cancelSprite.setCurrentTileIndex(1);
				} else if (pSceneTouchEvent.isActionUp()) {
					cancelSprite.setCurrentTileIndex(0);
					Scene scene;
					// When the last scene status is SCENE_GET_COINS the player returns to GetCoins,
					// otherwise to the menu; the target scene is built before it is set.
					if (ManagerScene.StatusLast == ManagerScene.SCENE_GET_COINS) {
						scene = new GetCoins(getBloodySniperActivity());
						((GetCoins)scene).onAddedToActivity();
					} else {
						scene = new Menu(getBloodySniperActivity());
						((Menu)scene).onAddedToActivity();
					}
					// ManagerScene.setScene receives a scene already populated by its
					// onAddedToActivity call.
					ManagerScene.setScene(getBloodySniperActivity(), scene);
				}
				return true;
			}
		};
		// Starts unpressed; tile 1 is shown only while a finger is down on it.
		cancelSprite.setCurrentTileIndex(0);
		addEntity(cancelSprite);
		registerTouchArea(cancelSprite);
		
		Sprite mYouHave = new Sprite(450, 470, getBloodySniperActivity().getCreateResources().freeCoinsYouHaveTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager());
		addEntity(mYouHave);
		
		// Created after the button handlers are defined; they only touch mHaveYou on a release, by
		// which point it has been assigned here.
		mHaveYou = new Entity(580, 465);
		// Initial total is the current coin count with no reward added; claims replace these
		// digits with the new sum.
		convertToSprite(0, 0, mHaveYou, getBloodySniperActivity().getCreateResources().freeCoinsHaveYouTextureRegion, getBloodySniperActivity().getAcheivements().getCoins(), 5, false);
		addEntity(mHaveYou);
	}
}
