package com.torroro.bloodysniper_full;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.torroro.bloodysniper_full.classes.Acheivements;
import com.torroro.bloodysniper_full.classes.CreateResources;
import com.torroro.bloodysniper_full.classes.ParametrUpgrade;
import com.torroro.bloodysniper_full.classes.SaveGame;
import com.torroro.bloodysniper_full.classes.Sound;
import com.torroro.bloodysniper_full.object.Sniper;
import com.torroro.bloodysniper_full.scene.Game;
import com.torroro.bloodysniper_full.scene.GetCoins;
import com.torroro.bloodysniper_full.scene.ManagerScene;
import com.torroro.bloodysniper_full.scene.Menu;
import com.torroro.bloodysniper_full.scene.Preloader;

import net.robotmedia.billing.BillingController;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The game's activity: builds the engine on a 1024x600 camera, shows the preloader and then the
 * menu, and holds the objects every scene shares.
 */
public class BloodySniperActivity extends BaseGameActivity implements BillingController.IBillingObserver {

	/**
	 * The camera fixes every scene's coordinates at 1024x600. RatioResolutionPolicy keeps that
	 * ratio on any screen, and the tests scale their touches against the same size.
	 */
	public static final int CAMERA_WIDTH = 1024;
	public static final int CAMERA_HEIGHT = 600;
	/**
	 * These are the ids passed to showDialog and matched in onCreateDialog. The activity builds
	 * each dialog once and shows the same instance after that.
	 */
	public static final int DIALOG_EXIT = 1;
	public static final int DIALOG_SAVED_GAME = 3;
	// Gap in pixels between the game's down and up buttons.
	private static final float DY = 10;

	/**
	 * The purchase record of the last coin pack asked for, written by GetCoins.
	 */
	public String PARAMETR_FOR_SAVE_INAP;

	private SaveGame mSaveGame;
	private Acheivements mAcheivements;
	private ParametrUpgrade mParametrUpgrade;
	private CreateResources mCreateResources;
	private boolean mNewGame;
	private Game mGame;
	private int mBuyCoins;
	private GetCoins mCoins;

	@Override
	public EngineOptions onCreateEngineOptions() {
		Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new EngineOptions(true, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
	}

	@Override
	public void onCreateResources() {
		mSaveGame = new SaveGame(this);
		// ParametrUpgrade reads the saved weapons only when the static save flag is set, so the
		// flag is loaded first.
		mSaveGame.loadStatusSave();
		mAcheivements = new Acheivements(mSaveGame);
		mParametrUpgrade = new ParametrUpgrade(mSaveGame);
		mCreateResources = new CreateResources(getTextureManager(), this, getVertexBufferObjectManager());
		// This registration is paired with the unregisterObserver call in onDestroy.
		BillingController.registerObserver(this);
	}

	@Override
	public Scene onCreateScene() {
		final Preloader preloader = new Preloader(this);
		preloader.registerLoadingResourcesFinishedHandler(new Preloader.ILoadingResourcesFinishedHandler() {
			@Override
			public void loadingResourcesFinished() {
				Menu menu = new Menu(BloodySniperActivity.this);
				menu.onAddedToActivity();
				ManagerScene.setScene(BloodySniperActivity.this, menu);
			}
		});
		return preloader;
	}

	/**
	 * The scene here is always the Preloader returned by onCreateScene, so the cast holds.
	 */
	@Override
	public void onPopulateScene(Scene pScene) {
		((Preloader) pScene).onAddedToActivity();
	}

	@Override
	protected void onDestroy() {
		BillingController.unregisterObserver(this);
		Sound.release();
		// Frees the last game's players.
		setGame(null);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// During a game, Back is handled on the engine's update thread rather than the UI
			// thread that delivers keys. Returning true keeps the activity from closing.
			if (ManagerScene.StatusNow == ManagerScene.SCENE_GAME) {
				runOnUpdateThread(new Runnable() {
					public void run() {
						ManagerScene.StatusScene.runAction();
					}
				});
				return true;
			}
			if (ManagerScene.StatusNow == ManagerScene.SCENE_MENU) {
				showDialog(DIALOG_EXIT);
				return true;
			}
		}
		// Back on any other scene, and every other key, gets the activity's default handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == DIALOG_EXIT) {
			return new AlertDialog.Builder(this).setMessage(R.string.query_exit)
					.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					})
					.setNegativeButton(R.string.no, null).create();
		}
		// When the player picks Continue, the saved progress is used as it stands. New game resets
		// it to defaults first.
		if (id == DIALOG_SAVED_GAME) {
			// Not cancelable: the menu's Play has already built a Game, which the Back key would
			// otherwise pause from the menu.
			return new AlertDialog.Builder(this).setMessage(R.string.query_saved_game).setCancelable(false)
					.setPositiveButton(R.string.continue_game, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							startGame(false);
						}
					})
					.setNegativeButton(R.string.new_game, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							startGame(true);
						}
					}).create();
		}
		return super.onCreateDialog(id);
	}

	/**
	 * Leaves the menu for a game: the saved one, or a fresh one with the progress back at its
	 * defaults, as the game-over screen leaves it.
	 */
	private void startGame(final boolean pNewGame) {
		// The dialog buttons call this on the UI thread, so the scene change is posted to the
		// update thread.
		runOnUpdateThread(new Runnable() {
			public void run() {
				if (Sound.isSound()) {
					Sound.stopLoopedSound(Sound.SOUND_BACKGROUND_MENU);
				}
				if (pNewGame) {
					SaveGame.STATUS_SAVE = false;
					mSaveGame.statusSave();
					mSaveGame.putBombView(false);
					mSaveGame.putTypeWeapon(Sniper.TypeWeapon.Colt);
					mSaveGame.putTime(0);
					mParametrUpgrade.setDefaulParametrUpgrade();
					mAcheivements.setDefaultAchivments();
				}
				// This is set before the Game is constructed, so isNewGame already holds the
				// choice while the game is built.
				setNewGame(pNewGame);
				Game game = new Game(BloodySniperActivity.this);
				game.onAddedToActivity();
				ManagerScene.setScene(BloodySniperActivity.this, game);
			}
		});
	}

	/**
	 * The store's answer to a coin pack asked for by GetCoins: a completed purchase adds the
	 * stored amount to the coins, saves them and redraws the shop's total.
	 */
	@Override
	public void onPurchaseStateChanged(String pItemId, boolean pPurchased) {
		// A purchase that is not completed changes neither the coins nor the save.
		if (!pPurchased) {
			return;
		}
		runOnUpdateThread(new Runnable() {
			public void run() {
				// The amount comes from the last setBuyCoins, not from pItemId. For example, a
				// 5000 pack on 2000 coins gives 7000.
				mAcheivements.setCoins(mAcheivements.getCoins() + mBuyCoins);
				// Only the 2000, 5000 and 9000 packs are recorded as bought. Any other amount is
				// added without a flag.
				if (mBuyCoins == 2000) {
					mSaveGame.save().putBuyCoins2000(true);
				} else if (mBuyCoins == 5000) {
					mSaveGame.save().putBuyCoins5000(true);
				} else if (mBuyCoins == 9000) {
					mSaveGame.save().putBuyCoins9000(true);
				}
				// mCoins must have been set through setCoins before a purchase completes, or this
				// line throws NullPointerException. The old digits are detached before the new
				// total is drawn.
				mCoins.getmHaveYou().detachChildren();
				mCoins.convertToSprite(0, 0, mCoins.getmHaveYou(), mCreateResources.freeCoinsHaveYouTextureRegion, mAcheivements.getCoins(), 5, false);
			}
		});
	}

	public SaveGame getSaveGame() {
		return mSaveGame;
	}

	public Acheivements getAcheivements() {
		return mAcheivements;
	}

	public ParametrUpgrade getParametrUpgrade() {
		return mParametrUpgrade;
	}

	public CreateResources getCreateResources() {
		return mCreateResources;
	}

	public boolean isNewGame() {
		return mNewGame;
	}

	public void setNewGame(boolean pNewGame) {
		mNewGame = pNewGame;
	}

	/**
	 * Passing null releases the current game's players and keeps no game.
	 */
	public void setGame(Game pGame) {
		// The game replaced is not shown again.
		if (mGame != null) {
			mGame.releasePlayers();
		}
		mGame = pGame;
	}

	public void setBuyCoins(int pBuyCoins) {
		mBuyCoins = pBuyCoins;
	}

	public void setCoins(GetCoins pCoins) {
		mCoins = pCoins;
	}

	public float getDy() {
		return DY;
	}
}
