/*
 * Builds the coin shop scene: a full-screen background, three coin-pack buttons, a free-coins
 * button, a cancel button and a readout of the player's current coins. Every button follows one
 * touch pattern: it shows tile 1 on press, shows tile 0 on release and acts only on release, and a
 * release on the background puts all five back to tile 0. A pack button hands a pack size, a
 * purchase record string and this scene to the activity, then starts a billing purchase request.
 * The free-coins and cancel buttons build the next scene, populate it with onAddedToActivity, then
 * pass it to ManagerScene.setScene.
 */
package com.torroro.bloodysniper_full.scene;

import com.torroro.bloodysniper_full.BloodySniperActivity;
import com.torroro.bloodysniper_full.classes.Sound;

import java.util.Date;

import net.robotmedia.billing.BillingController;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;

public class GetCoins extends BaseScene {
	/**
	 * Holders for the pack amounts shown on each pack button; each sits at local (0, 80) inside
	 * its own button.
	 */
	private Entity mFiveThousand;private Entity mTwoThousand ;private Entity mNineThousand;
	/**
	 * The three pack buttons sit at x 220, 410 and 600, all at y 170, and share one tiled texture
	 * region.
	 */
	private TiledSprite btnFiveThousand; private TiledSprite btnTwoThousand; private TiledSprite btnNineThousand;
	private TiledSprite freeCoins; private TiledSprite cancelSprite;
	/**
	 * Filled through convertToSprite with the player's coin total; the public getter and setter
	 * expose this entity outside the scene.
	 */
	private Entity mHaveYou;
	public Entity getmHaveYou() {
		return mHaveYou;
	}
	public void setmHaveYou(Entity mHaveYou) {
		this.mHaveYou = mHaveYou;
	}
	/**
	 * Sets both the last and the current status to SCENE_GET_COINS, so any scene that reads
	 * StatusLast after this one sees this shop as the origin.
	 */
	public GetCoins(BloodySniperActivity activity){
		super();
		ManagerScene.StatusLast = ManagerScene.SCENE_GET_COINS;
		ManagerScene.StatusNow = ManagerScene.SCENE_GET_COINS;
		// Must run before onAddedToActivity, which reads every texture region and the vertex
		// buffer manager through getBloodySniperActivity().
		setBloodySniperActivity(activity);
		
	}
	@Override
	public void onAddedToActivity() {
		Sprite background = new Sprite(0, 0, getBloodySniperActivity().getCreateResources().generalBackgroundRegion, getBloodySniperActivity().getVertexBufferObjectManager()){
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// A release anywhere on the background drops every button back to tile 0, so a
					// button pressed and then released off its own area does not stay on its
					// pressed tile. The handler reads all five button fields, which are assigned
					// later in this method, so it relies on the method having run to the end.
					if (pSceneTouchEvent.isActionUp()) {
							cancelSprite.setCurrentTileIndex(0);
							btnTwoThousand.setCurrentTileIndex(0);
							btnNineThousand.setCurrentTileIndex(0);
							btnFiveThousand.setCurrentTileIndex(0);
							freeCoins.setCurrentTileIndex(0);
					}
					// Returning false leaves the event unconsumed.
					return false;
				}
		};
		addEntity(background);
		registerTouchArea(background);
		
	///////////////////////Free coins button///////////////////////////////////////
			this.freeCoins = new TiledSprite(650, 440,getBloodySniperActivity().getCreateResources().buyFreeCoinsTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager()){
					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
						// On press the click sound plays only when Sound.isSound() is on, then the
						// pressed tile is shown.
						if (pSceneTouchEvent.isActionDown()) {
							if(Sound.isSound()) Sound.playSound(Sound.SOUND_CLICKED_BUTTON);
							freeCoins.setCurrentTileIndex(1);
						}
						else if (pSceneTouchEvent.isActionUp()) {
							freeCoins.setCurrentTileIndex(0);
							FreeCoins scene = new FreeCoins(getBloodySniperActivity());
							// onAddedToActivity runs before setScene, so the new scene already
							// holds its sprites when it becomes current.
							scene.onAddedToActivity();
							ManagerScene.setScene(getBloodySniperActivity(), scene);
						}
						// Returning true consumes both the press and the release.
						return true;
					}
			};
			addEntity(this.freeCoins);
			registerTouchArea(this.freeCoins);
			
			///////////////////////2000 coins Button /////////////////////////////////////////
					this.btnTwoThousand = new TiledSprite(220, 170,getBloodySniperActivity().getCreateResources().freeCoinsButtonTextureRegion , getBloodySniperActivity().getVertexBufferObjectManager()){
						@Override
						public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
							if (pSceneTouchEvent.isActionDown()) {
								if(Sound.isSound()) Sound.playSound(Sound.SOUND_CLICKED_BUTTON);
								btnTwoThousand.setCurrentTileIndex(1);
							}
							else if (pSceneTouchEvent.isActionUp()) {
								 btnTwoThousand.setCurrentTileIndex(0);
								Date date = new Date();
							    // Purchase record format: a pipe, the current Date's toString
							    // text, a pipe and the price, giving |<date text>|$0.99 for this
							    // pack.
							    getBloodySniperActivity().PARAMETR_FOR_SAVE_INAP = "|"+date.toString()+"|"+"$0.99";
							    // The pack size and this scene are set on the activity before
							    // requestPurchase starts the billing request for this pack's
							    // product id; the 5000 and 9000 handlers repeat the same steps
							    // with $1.99 and $2.99.
							    getBloodySniperActivity().setBuyCoins(2000);
								getBloodySniperActivity().setCoins(GetCoins.this);
								BillingController.requestPurchase(getBloodySniperActivity(), "sku_bloodysniper_full_coinspack1_1", true);
							}
							return true;
						}
					};
					// The y expression height*80/height is float arithmetic that reduces to 80 for
					// any non-zero height, and to NaN for a zero height; every child offset below
					// works the same way, so the dollar sprite, for example, lands at (10, 160)
					// inside the button.
					mTwoThousand = new Entity(0,this.btnTwoThousand.getHeight()*80/this.btnTwoThousand.getHeight());
					// Passes the pack size 2000 to convertToSprite at origin (0, 0) of
					// mTwoThousand, using the same tiled region as the coin readout.
					convertToSprite(0,0,mTwoThousand,getBloodySniperActivity().getCreateResources().freeCoinsHaveYouTextureRegion, 2000, 0, false);
					Sprite mTextTwoThousand = new Sprite((this.btnTwoThousand.getWidth()*60/this.btnTwoThousand.getWidth()),this.btnTwoThousand.getHeight()*120/this.btnTwoThousand.getHeight(),getBloodySniperActivity().getCreateResources().buyForTextureRegion ,getBloodySniperActivity().getVertexBufferObjectManager());
					Sprite mTextCoinsTwoThousand = new Sprite((this.btnTwoThousand.getWidth()*70/this.btnTwoThousand.getWidth()),(this.btnTwoThousand.getHeight()*30/this.btnTwoThousand.getHeight()),getBloodySniperActivity().getCreateResources().upgradeHaveCoinTextureRegion ,getBloodySniperActivity().getVertexBufferObjectManager());
					Sprite mTextDollorTwoThousand = new Sprite((this.btnTwoThousand.getWidth()*10/this.btnTwoThousand.getWidth()),(this.btnTwoThousand.getHeight()*160/this.btnTwoThousand.getHeight()),getBloodySniperActivity().getCreateResources().buyDollarTextureRegion,getBloodySniperActivity().getVertexBufferObjectManager());
					// Tile 0 of the shared region is used here, tile 1 for the 5000 pack and tile
					// 2 for the 9000 pack, lining up with the leading digits of the $0.99, $1.99
					// and $2.99 price strings; this tile sits at (40, 155) and the dot at (70,
					// 155).
					Sprite mTextZeroTwoThousand = new Sprite((this.btnTwoThousand.getWidth()*40/this.btnTwoThousand.getWidth()),this.btnTwoThousand.getHeight()*155/this.btnTwoThousand.getHeight(),getBloodySniperActivity().getCreateResources().freeCoinsHaveYouTextureRegion.getTextureRegion(0),getBloodySniperActivity().getVertexBufferObjectManager());
					Sprite mTextDotTwoThousand = new Sprite((this.btnTwoThousand.getWidth()*70/this.btnTwoThousand.getWidth()),this.btnTwoThousand.getHeight()*155/this.btnTwoThousand.getHeight(),getBloodySniperActivity().getCreateResources().getCoinsDotsTextureRegion,getBloodySniperActivity().getVertexBufferObjectManager());
					// The value 99 goes to convertToSprite at (50, 155) directly on the button,
					// not on a holder entity.
					convertToSprite((this.btnTwoThousand.getWidth()*50/this.btnTwoThousand.getWidth()), (this.btnTwoThousand.getHeight()*155/this.btnTwoThousand.getHeight()), this.btnTwoThousand, getBloodySniperActivity().getCreateResources().freeCoinsHaveYouTextureRegion, 99, 0, false);
					
					// Attached as children, these sprites move with the button and are placed in
					// its local coordinates.
					this.btnTwoThousand.attachChild(mTextDotTwoThousand);
					this.btnTwoThousand.attachChild(mTextZeroTwoThousand);
					this.btnTwoThousand.attachChild(mTextCoinsTwoThousand);
					this.btnTwoThousand.attachChild(mTwoThousand);
					this.btnTwoThousand.attachChild(mTextTwoThousand);
					this.btnTwoThousand.attachChild(mTextDollorTwoThousand);
					addEntity(this.btnTwoThousand);
					// Only the button itself is registered, so its children take no touches of
					// their own.
					registerTouchArea(this.btnTwoThousand);
		///////////////////////5000 coins Button /////////////////////////////////////////
		this.btnFiveThousand = new TiledSprite(410, 170,getBloodySniperActivity().getCreateResources().freeCoinsButtonTextureRegion , getBloodySniperActivity().getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					if(Sound.isSound()) Sound.playSound(Sound.SOUND_CLICKED_BUTTON);
					btnFiveThousand.setCurrentTileIndex(1);
				}
				else if (pSceneTouchEvent.isActionUp()) {
					 btnFiveThousand.setCurrentTileIndex(0);
						Date date = new Date();
						getBloodySniperActivity().PARAMETR_FOR_SAVE_INAP = "|"+date.toString()+"|"+"$1.99";
						getBloodySniperActivity().setBuyCoins(5000);
						getBloodySniperActivity().setCoins(GetCoins.this);
						BillingController.requestPurchase(getBloodySniperActivity(), "sku_bloodysniper_full_coinspack2_1", true);
				}
				return true;
			}
		};
		mFiveThousand = new Entity(0,this.btnFiveThousand.getHeight()*80/this.btnFiveThousand.getHeight());
		convertToSprite(0,0,mFiveThousand,getBloodySniperActivity().getCreateResources().freeCoinsHaveYouTextureRegion, 5000, 0, false);
		Sprite mTextFiveThousand = new Sprite((this.btnFiveThousand.getWidth()*60/this.btnFiveThousand.getWidth()),this.btnFiveThousand.getHeight()*120/this.btnFiveThousand.getHeight(),getBloodySniperActivity().getCreateResources().buyForTextureRegion ,getBloodySniperActivity().getVertexBufferObjectManager());
		Sprite mTextCoinsFiveThousand = new Sprite((this.btnFiveThousand.getWidth()*70/this.btnFiveThousand.getWidth()),(this.btnFiveThousand.getHeight()*30/this.btnFiveThousand.getHeight()),getBloodySniperActivity().getCreateResources().upgradeHaveCoinTextureRegion ,getBloodySniperActivity().getVertexBufferObjectManager());
		Sprite mTextDollorFiveThousand = new Sprite((this.btnFiveThousand.getWidth()*10/this.btnFiveThousand.getWidth()),(this.btnFiveThousand.getHeight()*160/this.btnFiveThousand.getHeight()),getBloodySniperActivity().getCreateResources().buyDollarTextureRegion,getBloodySniperActivity().getVertexBufferObjectManager());
		// Uses btnTwoThousand's size, but because the ratio cancels, it still resolves to (40,
		// 155).
		Sprite mTextZeroFiveThousand = new Sprite((this.btnTwoThousand.getWidth()*40/this.btnTwoThousand.getWidth()),this.btnTwoThousand.getHeight()*155/this.btnTwoThousand.getHeight(),getBloodySniperActivity().getCreateResources().freeCoinsHaveYouTextureRegion.getTextureRegion(1),getBloodySniperActivity().getVertexBufferObjectManager());
		Sprite mTextDotFiveThousand = new Sprite((this.btnFiveThousand.getWidth()*70/this.btnFiveThousand.getWidth()),this.btnFiveThousand.getHeight()*155/this.btnFiveThousand.getHeight(),getBloodySniperActivity().getCreateResources().getCoinsDotsTextureRegion,getBloodySniperActivity().getVertexBufferObjectManager());
		convertToSprite((this.btnFiveThousand.getWidth()*50/this.btnFiveThousand.getWidth()), (this.btnFiveThousand.getHeight()*155/this.btnFiveThousand.getHeight()), this.btnFiveThousand, getBloodySniperActivity().getCreateResources().freeCoinsHaveYouTextureRegion, 99, 0, false);
		this.btnFiveThousand.attachChild(mTextDotFiveThousand);
		this.btnFiveThousand.attachChild(mTextZeroFiveThousand);
		this.btnFiveThousand.attachChild(mTextCoinsFiveThousand);
		this.btnFiveThousand.attachChild(mFiveThousand);
		this.btnFiveThousand.attachChild(mTextFiveThousand);
		this.btnFiveThousand.attachChild(mTextDollorFiveThousand);
		addEntity(this.btnFiveThousand);
		registerTouchArea(this.btnFiveThousand);
///////////////////////9000 coins Button /////////////////////////////////////////
				this.btnNineThousand = new TiledSprite(600, 170,getBloodySniperActivity().getCreateResources().freeCoinsButtonTextureRegion , getBloodySniperActivity().getVertexBufferObjectManager()){
					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
						if (pSceneTouchEvent.isActionDown()) {
							if(Sound.isSound()) Sound.playSound(Sound.SOUND_CLICKED_BUTTON);
							btnNineThousand.setCurrentTileIndex(1);
						}
						else if (pSceneTouchEvent.isActionUp()) {
							 btnNineThousand.setCurrentTileIndex(0);
								Date date = new Date();
								getBloodySniperActivity().PARAMETR_FOR_SAVE_INAP = "|"+date.toString()+"|"+"$2.99";
								getBloodySniperActivity().setBuyCoins(9000);
							    getBloodySniperActivity().setCoins(GetCoins.this);
								BillingController.requestPurchase(getBloodySniperActivity(), "sku_bloodysniper_full_coinspack3_1", true);
						}
						return true;
					}
				};
				mNineThousand = new Entity(0,this.btnNineThousand.getHeight()*80/this.btnNineThousand.getHeight());
				convertToSprite(0,0,mNineThousand,getBloodySniperActivity().getCreateResources().freeCoinsHaveYouTextureRegion, 9000, 0, false);
				Sprite mTextNineThousand = new Sprite((this.btnNineThousand.getWidth()*60/this.btnNineThousand.getWidth()),this.btnNineThousand.getHeight()*120/this.btnNineThousand.getHeight(),getBloodySniperActivity().getCreateResources().buyForTextureRegion ,getBloodySniperActivity().getVertexBufferObjectManager());
				Sprite mTextCoinsNineThousand = new Sprite((this.btnNineThousand.getWidth()*70/this.btnNineThousand.getWidth()),(this.btnNineThousand.getHeight()*30/this.btnNineThousand.getHeight()),getBloodySniperActivity().getCreateResources().upgradeHaveCoinTextureRegion ,getBloodySniperActivity().getVertexBufferObjectManager());
				Sprite mTextDollorNineThousand = new Sprite((this.btnNineThousand.getWidth()*10/this.btnNineThousand.getWidth()),(this.btnNineThousand.getHeight()*160/this.btnNineThousand.getHeight()),getBloodySniperActivity().getCreateResources().buyDollarTextureRegion,getBloodySniperActivity().getVertexBufferObjectManager());
				Sprite mTextZeroNineThousand = new Sprite((this.btnTwoThousand.getWidth()*40/this.btnTwoThousand.getWidth()),this.btnTwoThousand.getHeight()*155/this.btnTwoThousand.getHeight(),getBloodySniperActivity().getCreateResources().freeCoinsHaveYouTextureRegion.getTextureRegion(2),getBloodySniperActivity().getVertexBufferObjectManager());
				Sprite mTextDotNineThousand = new Sprite((this.btnNineThousand.getWidth()*70/this.btnNineThousand.getWidth()),this.btnNineThousand.getHeight()*155/this.btnNineThousand.getHeight(),getBloodySniperActivity().getCreateResources().getCoinsDotsTextureRegion,getBloodySniperActivity().getVertexBufferObjectManager());
				convertToSprite((this.btnNineThousand.getWidth()*50/this.btnNineThousand.getWidth()), (this.btnNineThousand.getHeight()*155/this.btnNineThousand.getHeight()), this.btnNineThousand, getBloodySniperActivity().getCreateResources().freeCoinsHaveYouTextureRegion, 99, 0, false);
				this.btnNineThousand.attachChild(mTextDotNineThousand);
				this.btnNineThousand.attachChild(mTextZeroNineThousand);
				this.btnNineThousand.attachChild(mTextCoinsNineThousand);
				this.btnNineThousand.attachChild(mNineThousand);
				this.btnNineThousand.attachChild(mTextNineThousand);
				this.btnNineThousand.attachChild(mTextDollorNineThousand);
				addEntity(this.btnNineThousand);
				registerTouchArea(this.btnNineThousand);
		// Table artwork at (360, 60); it is never registered as a touch area.
		Sprite shopTableSprite = new Sprite(360, 60, getBloodySniperActivity().getCreateResources().buyCoinsTableTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager());
		addEntity(shopTableSprite);
		cancelSprite = new TiledSprite(180 , 440, getBloodySniperActivity().getCreateResources().freeCoinsCancelTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					if(Sound.isSound()) Sound.playSound(Sound.SOUND_CLICKED_BUTTON);
					cancelSprite.setCurrentTileIndex(1);
				}
				else if (pSceneTouchEvent.isActionUp()) {
					cancelSprite.setCurrentTileIndex(0);
					// Cancel always leads to Upgrade, whatever StatusLast holds.
					Upgrade scene = new Upgrade(getBloodySniperActivity());
					scene.onAddedToActivity();
					ManagerScene.setScene(getBloodySniperActivity(), scene);
				}
				return true;
			}
		};
		// The button starts on the unpressed tile.
		cancelSprite.setCurrentTileIndex(0);
		addEntity(cancelSprite);
		registerTouchArea(cancelSprite);
		Sprite mYouHaveTextSprite = new Sprite(420, 410, getBloodySniperActivity().getCreateResources().freeCoinsYouHaveTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager());
		addEntity(mYouHaveTextSprite);
		// Placed at x 420 - 30 = 390, y 450, below the label sprite at (420, 410).
		mHaveYou = new Entity(420-30,450);
		// Here the sixth argument to convertToSprite is 5, where the pack amounts pass 0. The coin
		// total is read once, when the scene is built.
		convertToSprite(0,0,mHaveYou,getBloodySniperActivity().getCreateResources().freeCoinsHaveYouTextureRegion, getBloodySniperActivity().getAcheivements().getCoins(), 5, false);
		addEntity(mHaveYou);
		Sprite mTextCoinsSprite = new Sprite(450, 500, getBloodySniperActivity().getCreateResources().freeCoinsTextRegion, getBloodySniperActivity().getVertexBufferObjectManager());
		addEntity(mTextCoinsSprite);
	}
	
}
