/*
 * Builds and runs the weapon shop scene. A left panel previews the selected entry with its stats,
 * upgrade cost and ammo pack, and a grid of eight tappable icons on the right chooses which entry
 * the panel shows. onAddedToActivity creates every sprite and wires the touch handlers. A grid
 * release sets the static WeaponSelected, then calls setVisibleUpgrade, loadDashboard and the
 * setAmmunition overloads to rebuild the panel for that entry. Coins, lives, levels, ownership and
 * ammunition are read from and written back to the activity's achievements and ParametrUpgrade
 * objects, and ammunition is also stored through the save-game object.
 */
package com.torroro.bloodysniper_full.scene;

import com.torroro.bloodysniper_full.BloodySniperActivity;
import com.torroro.bloodysniper_full.classes.ParametrUpgrade;
import com.torroro.bloodysniper_full.classes.Sound;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;

/**
 * Scene for buying weapons, raising their levels, and buying ammo packs or lives. The background,
 * panel, Upgrade and Buy handlers do not capture a weapon when they are created. They read the
 * shared static WeaponSelected at touch time, so each one acts on whichever grid icon was released
 * last.
 */
public class Upgrade extends BaseScene{

	/**
	 * Left panel at (5,5). It is the parent of the preview, level strip, description text, small
	 * bullet, stats block, cost block and ammo label, so their coordinates are relative to it. Its
	 * touch handler only resets frames.
	 */
	private Sprite transpSprite;
	
	/**
	 * Big preview of the selected weapon. It shares upgradeWeaponTextureRegion with the grid
	 * icons, so the same tile index shows the same weapon in both places: colt 0, rifle 2, minigun
	 * 4, peegun 6, firegun 8, bomb 10, fence 12, 14 or 16 by level. Its children are the ammo
	 * digits or the colt's infinite mark.
	 */
	private TiledSprite weaponGeneral;
	/**
	 * Preview shown in place of weaponGeneral while the life entry is selected. It is hidden for
	 * every weapon.
	 */
	private Sprite weaponGeneralLife;
	private Sprite infBullet;
	/**
	 * Grid icons. Each shows its even tile when released and the next odd tile while pressed, for
	 * example rifle 2 and 3 or bomb 10 and 11. The fence's pair depends on its level.
	 */
	private TiledSprite weaponColt;
	private TiledSprite weaponRifle;
	private TiledSprite weaponMinigun;
	private TiledSprite weaponPeegun;
	private TiledSprite weaponFiregun;
	private TiledSprite weaponBomb;
	private TiledSprite weaponFence;
	/**
	 * Life icon. It uses upgradeLifeTextureRegion, so its own frames are 0 when released and 1
	 * when pressed.
	 */
	private TiledSprite weaponLife;
	/**
	 * Level strip on the panel. Its tile index comes from toInteger, 0 to 5, with 5 shown for both
	 * Five and Max.
	 */
	private TiledSprite weaponLevel;
	/**
	 * Holds the digit sprites of the player's coin total at (185,60). Every coin change clears its
	 * children before redrawing them with convertToSprite, so old digits never stay under new
	 * ones.
	 */
	private Entity mHaveCoins;
	private Sprite mNameLifeWeapon;
	/**
	 * Weapon title. Each grid handler picks its tile: colt 1, rifle 6, minigun 4, peegun 5,
	 * firegun 3, bomb 0, fence 2. While life is selected it is hidden and mNameLifeWeapon is shown
	 * instead.
	 */
	private TiledSprite mNameWeapon;
	/**
	 * Description text for the selected entry. Each selection detaches it and attaches a new
	 * sprite with that entry's region. The new sprite keeps the old y and uses a fixed x chosen
	 * per entry.
	 */
	private Sprite mTextWeapon;
	/**
	 * Extra text sprite that loadDashboard creates inside mLabelWeapon for the colt and the fence
	 * only. For other entries it keeps referring to the last one made.
	 */
	private Sprite mTextBullet;
	/**
	 * Ammo-pack label, holding the icon, pack size and price, or the colt or fence text.
	 * loadDashboard replaces the entity on each call.
	 */
	private Entity mLabelWeapon;
	/**
	 * Stats block at (20,350) in the panel. It is created once, then cleared and refilled by every
	 * loadDashboard call.
	 */
	private Entity mDescriptionWeapon;
	/**
	 * Upgrade cost block at (10,510): a coin icon plus the cost digits. It is removed when the
	 * weapon reaches Max and when life is selected.
	 */
	private Entity mCostWeapon;
	/**
	 * Buy button for an ammo pack or a life, at (340,490). Tile 0 is enabled, 1 is pressed and 2
	 * is greyed. Its handler ignores touches while it shows tile 2 or is hidden.
	 */
	private TiledSprite weaponBuy; 
	/**
	 * Small bullet picture on the panel. It is hidden for the fence and for life.
	 */
	private Sprite bullet;
	/**
	 * Icon inside mLabelWeapon. It is a big bullet, or for life the life picture with the current
	 * life count drawn on it. The Buy handler redraws that count after a life purchase.
	 */
	private Sprite iconBullet;
	
	/**
	 * Row labels of the stats block, rebuilt by loadDashboard. Only the rows that belong to the
	 * chosen weapon group are created on each call.
	 */
	private Sprite damageSprite;
	private Sprite hpSprite;
	private Sprite rangeSprite;
	private Sprite hpRegSprite;
	private Sprite shotSprite;
	private Sprite reloadingSprite;
	private Sprite heatingSprite;
	private Sprite ammoSprite;
	private Sprite lifeSprite;
		
	/**
	 * Button to the left of weaponBuy, rebuilt by each setVisibleUpgrade run. It is a buy-weapon
	 * button at (190,490) while the weapon is not owned and an Upgrade button at (140,490) once it
	 * is. It stays null until the first queued run, and no new one is made for life.
	 */
	private TiledSprite weaponUpgrade;
	
	/**
	 * Keys passed to getParametr for each entry's data, and the only values WeaponSelected takes.
	 */
	private static String SWITCH_WEAPON_COLT="colt";
	private static String SWITCH_WEAPON_RIFLE="rifle";
	private static String SWITCH_WEAPON_MINIGUN="minigun";
	private static String SWITCH_WEAPON_PEEGUN="peegun";
	private static String SWITCH_WEAPON_FIREGUN="firegun";
	private static String SWITCH_WEAPON_BOMB="bomb";
	private static String SWITCH_WEAPON_FENCE="fence";
	private static String SWITCH_WEAPON_LIFE="life";
	/**
	 * Static, so it outlives any one scene instance. onAddedToActivity resets it to colt near the
	 * end. Every comparison in this class uses ==, so it must only ever hold one of the constants
	 * above. A string with equal text built at runtime would match no branch.
	 */
	private static String WeaponSelected=SWITCH_WEAPON_COLT;
	
	/**
	 * Only stores the activity and marks SCENE_UPGRADE as the current scene. Nothing is built
	 * here. Callers in this file construct a scene, call onAddedToActivity, then hand it to
	 * ManagerScene.setScene.
	 */
	public Upgrade(BloodySniperActivity pActivity) {
		setBloodySniperActivity(pActivity);
		ManagerScene.StatusNow=ManagerScene.SCENE_UPGRADE;
	}

	/**
	 * Builds the whole scene in one pass, and the order matters. The grid handlers use
	 * mNameWeapon, bullet and weaponBuy, which are assigned further down, so those handlers work
	 * only once this method has returned. setAmmunition() needs all five ammo icons to exist.
	 * WeaponSelected must hold the colt by the time the first queued setVisibleUpgrade run
	 * executes.
	 */
	@Override
	public void onAddedToActivity() {
		
		/*
		 * Background
		 * */
		Sprite backGround=new Sprite(0, 0, getBloodySniperActivity().getCreateResources().upgradeBackground, getBloodySniperActivity().getVertexBufferObjectManager()){
			// On release anywhere on the background, puts the Get coins and Back buttons and every
			// grid icon back on their released frames. A press that slides off a button never
			// reaches that button's own release branch, so this reset keeps it from staying drawn
			// as pressed. clickedSprite is given frame 0 of each button region.
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if(pSceneTouchEvent.isActionUp()){
					clickedSprite(getBloodySniperActivity().getCreateResources().upgradeGetCoinsTextureRegion.getTextureRegion(0), 3);
					clickedSprite(getBloodySniperActivity().getCreateResources().generalBackTextureRegion.getTextureRegion(0), 2);

					 // The colt goes back to frame 0, its released frame.
					 weaponColt.setCurrentTileIndex(0);
					weaponRifle.setCurrentTileIndex(2); 
					weaponMinigun.setCurrentTileIndex(4); 
					weaponPeegun.setCurrentTileIndex(6); 
					weaponFiregun.setCurrentTileIndex(8); 
					weaponBomb.setCurrentTileIndex(10); 
					weaponLife.setCurrentTileIndex(0);
					
					// The fence's released frame follows its level: One or Null gives 12, Two
					// gives 14, and any other level gives 16.
					if (getBloodySniperActivity().getParametrUpgrade().getParametr(SWITCH_WEAPON_FENCE).getLevel()
							== ParametrUpgrade.Level.One || getBloodySniperActivity().getParametrUpgrade().getParametr(SWITCH_WEAPON_FENCE).getLevel()
							== ParametrUpgrade.Level.Null) {
						weaponFence.setCurrentTileIndex(12);
					} else {
						if (getBloodySniperActivity().getParametrUpgrade().getParametr(SWITCH_WEAPON_FENCE).getLevel()
								== ParametrUpgrade.Level.Two) {
							weaponFence.setCurrentTileIndex(14);
						} else {
							weaponFence.setCurrentTileIndex(16);
						}
					}
					
					// A NullPointerException from this block is swallowed and the tap changes
					// nothing more. One case is a tap that arrives while weaponUpgrade is still
					// null, before the first queued setVisibleUpgrade run.
					try {
						// Greys the Upgrade button (frame 2) when the selected level is Max or
						// coins are below the upgrade cost, and enables it (frame 0) otherwise.
						// Example: 300 coins against a cost of 500 gives frame 2.
						if (getBloodySniperActivity().getParametrUpgrade().getParametr(WeaponSelected).getLevel()==
								 ParametrUpgrade.Level.Max || getBloodySniperActivity().getAcheivements().getCoins()<
								 getBloodySniperActivity().getParametrUpgrade().getParametr(WeaponSelected).getCostUpgradeWeapon()) 
						 {weaponUpgrade.setCurrentTileIndex(2);}else{
							weaponUpgrade.setCurrentTileIndex(0);
						 }
					} catch (NullPointerException e) {
					}
					
				}
				
				// Returning false leaves the event unconsumed, so other registered touch areas can
				// still handle it.
				return false;
			}
			
			
		};

		addEntity(backGround);
		registerTouchArea(backGround);
		
		/*
		 * Transparent box
		 * */
		transpSprite=new Sprite(5, 5,getBloodySniperActivity().getCreateResources().upgradeTranspTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager())
		{
			// Same release-reset as the background, for taps on the left panel. Unlike the
			// background, it leaves weaponLife alone.
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if(pSceneTouchEvent.isActionUp()){
					clickedSprite(getBloodySniperActivity().getCreateResources().upgradeGetCoinsTextureRegion.getTextureRegion(0), 3);
					clickedSprite(getBloodySniperActivity().getCreateResources().generalBackTextureRegion.getTextureRegion(0), 2);

					weaponColt.setCurrentTileIndex(0); 
					weaponRifle.setCurrentTileIndex(2); 
					weaponMinigun.setCurrentTileIndex(4); 
					weaponPeegun.setCurrentTileIndex(6); 
					weaponFiregun.setCurrentTileIndex(8); 
					weaponBomb.setCurrentTileIndex(10); 
					
					if (getBloodySniperActivity().getParametrUpgrade().getParametr(SWITCH_WEAPON_FENCE).getLevel()
							== ParametrUpgrade.Level.One || getBloodySniperActivity().getParametrUpgrade().getParametr(SWITCH_WEAPON_FENCE).getLevel()
							== ParametrUpgrade.Level.Null) {
						weaponFence.setCurrentTileIndex(12);
					} else {
						if (getBloodySniperActivity().getParametrUpgrade().getParametr(SWITCH_WEAPON_FENCE).getLevel()
								== ParametrUpgrade.Level.Two) {
							weaponFence.setCurrentTileIndex(14);
						} else {
							weaponFence.setCurrentTileIndex(16);
						}
					}
					
					 // Same Upgrade button rule as the background's, written the other way round:
					 // frame 0 needs a level below Max and coins at or above the cost.
					 if (getBloodySniperActivity().getParametrUpgrade().getParametr(WeaponSelected).getLevel()!=
					 ParametrUpgrade.Level.Max && getBloodySniperActivity().getAcheivements().getCoins()>=
					 getBloodySniperActivity().getParametrUpgrade().getParametr(WeaponSelected).getCostUpgradeWeapon()) 
					 {weaponUpgrade.setCurrentTileIndex(0);}else{
							weaponUpgrade.setCurrentTileIndex(2);
						 }
				}
				
				return false;
				
			}
		};
		addEntity(transpSprite);
		registerTouchArea(transpSprite);
		
		/*
		 * Текст оружие
		 * */
		mTextWeapon=new Sprite(transpSprite.getWidth()*215/transpSprite.getWidth(), 
				transpSprite.getHeight()*130/transpSprite.getHeight(), 
				getBloodySniperActivity().getCreateResources().upgradeTextColtTextureRegion, 
				getBloodySniperActivity().getVertexBufferObjectManager());
		/*
		 * Оружие большое
		 * */
		weaponGeneral=new TiledSprite(transpSprite.getWidth()*60/transpSprite.getWidth(),
				transpSprite.getHeight()*130/transpSprite.getHeight(), getBloodySniperActivity().getCreateResources().upgradeWeaponTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager());
		
		// Life preview at (70,140). It starts hidden below because the colt is the first
		// selection.
		weaponGeneralLife=new Sprite(transpSprite.getWidth()*70/transpSprite.getWidth(), 
				transpSprite.getHeight()*140/transpSprite.getHeight(), getBloodySniperActivity().getCreateResources().upgradeLifeTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager());

		
		// This "infinite ammo" mark belongs to the big preview. It is created while the preview
		// shows tile 0 (colt). The field is overwritten when the colt grid icon is built, so
		// afterwards it refers to the colt grid icon's copy.
		infBullet=new Sprite(weaponGeneral.getWidth()*50/weaponGeneral.getWidth(), 
				weaponGeneral.getHeight()*90/weaponGeneral.getHeight(), getBloodySniperActivity().getCreateResources().gameNumberScreenInfTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager());
		
		weaponGeneral.attachChild(infBullet);
		
		// The strip starts on the colt's level. Example: Level.Three gives tile 3.
		weaponLevel=new TiledSprite(transpSprite.getWidth()*120/transpSprite.getWidth(), 
				transpSprite.getHeight()*300/transpSprite.getHeight(), getBloodySniperActivity().getCreateResources().upgradeLevelTextureRegion,
				getBloodySniperActivity().getVertexBufferObjectManager());
		
		weaponLevel.setCurrentTileIndex(toInteger(getBloodySniperActivity().getParametrUpgrade().getParametr(SWITCH_WEAPON_COLT).getLevel()));
		
		// Tile 0 puts the colt in the preview, matching the initial WeaponSelected.
		weaponGeneral.setCurrentTileIndex(0);
		
		transpSprite.attachChild(weaponLevel);
		transpSprite.attachChild(weaponGeneral);
		transpSprite.attachChild(mTextWeapon);
		transpSprite.attachChild(weaponGeneralLife);
		
		weaponGeneralLife.setVisible(false);
		
		
		
		/*
		 * Кнопка назад
		 * */
		
		Sprite back=new Sprite(10, 10, getBloodySniperActivity().getCreateResources().generalBackTextureRegion.getTextureRegion(0), getBloodySniperActivity().getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// A press plays the click sound when Sound.isSound() is true and shows frame 1. A
				// release restores frame 0 and leaves this scene.
				if (pSceneTouchEvent.isActionDown()){
						if (Sound.isSound()) Sound.playSound(Sound.SOUND_CLICKED_BUTTON);
						clickedSprite(getBloodySniperActivity().getCreateResources().generalBackTextureRegion.getTextureRegion(1), 2);
				}
				else if (pSceneTouchEvent.isActionUp()){

					clickedSprite(getBloodySniperActivity().getCreateResources().generalBackTextureRegion.getTextureRegion(0), 2);
					
					// A StatusLast of SCENE_PAUSE means this scene was opened from the pause screen, so
					// it returns there. Any other value starts a new Game scene.
					if (ManagerScene.StatusLast==ManagerScene.SCENE_PAUSE){
						// Each target scene is built and filled with onAddedToActivity before
						// setScene swaps it in.
						Pause pauseScene=new Pause(getBloodySniperActivity());
						pauseScene.onAddedToActivity();
						ManagerScene.setScene(getBloodySniperActivity(), pauseScene);
					} else{
						Game gameScene=new Game(getBloodySniperActivity());
						gameScene.onAddedToActivity();
						ManagerScene.setScene(getBloodySniperActivity(), gameScene);
					}
					
				}
				
				// Returns true for every event, so any touch on this button is consumed.
				return true;
			}
		};
		addEntity(back);
		registerTouchArea(back);
		
		/*
		 * Кнопка get coins
		 * */
		Sprite getCoins=new Sprite(380, 10, getBloodySniperActivity().getCreateResources().upgradeGetCoinsTextureRegion.getTextureRegion(0), getBloodySniperActivity().getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				// Same press and release frames as Back, using the Get coins region with 3 as
				// clickedSprite's second argument.
				if (pSceneTouchEvent.isActionDown()){
					if (Sound.isSound()) Sound.playSound(Sound.SOUND_CLICKED_BUTTON);
					clickedSprite(getBloodySniperActivity().getCreateResources().upgradeGetCoinsTextureRegion.getTextureRegion(1), 3);
				}
				else if (pSceneTouchEvent.isActionUp()){
					clickedSprite(getBloodySniperActivity().getCreateResources().upgradeGetCoinsTextureRegion.getTextureRegion(0), 3);

					// Opens the GetCoins scene in the same construct, build, set order that Back
					// uses.
					GetCoins sGetCoins=new GetCoins(getBloodySniperActivity());
					sGetCoins.onAddedToActivity();
					ManagerScene.setScene(getBloodySniperActivity(), sGetCoins);
				}
				
				return true;
			}
		};
		addEntity(getCoins);
		registerTouchArea(getCoins);
		
		/*
		 * all weapon
		 * */
		weaponColt=new TiledSprite(550, 80, 
				getBloodySniperActivity().getCreateResources().upgradeWeaponTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// A press shows pressed frame 1. A release selects the colt and rebuilds the whole
				// panel for it.
				if (pSceneTouchEvent.isActionDown()) {
					if (Sound.isSound()) Sound.playSound(Sound.SOUND_CLICKED_BUTTON);
					weaponColt.setCurrentTileIndex(1);
				} else {
					if (pSceneTouchEvent.isActionUp()) {
						// WeaponSelected is set before the rebuild calls, because
						// setVisibleUpgrade's queued run and the buttons read it instead of taking
						// the weapon as an argument.
						WeaponSelected = SWITCH_WEAPON_COLT;
						weaponColt.setCurrentTileIndex(0);
						mNameWeapon.setCurrentTileIndex(1);
						
						mNameWeapon.setVisible(true);
						mNameLifeWeapon.setVisible(false);
						weaponGeneralLife.setVisible(false);
						weaponGeneral.setVisible(true);
						
						// The new description sprite keeps the old one's y and uses x 215 for the
						// colt text. The old one is detached first so that only one description
						// sits on the panel.
						float x = 215;
						float y = mTextWeapon.getY();
						mTextWeapon.detachSelf();
						
						mTextWeapon = new Sprite(x, y,
								getBloodySniperActivity().getCreateResources().upgradeTextColtTextureRegion,
								getBloodySniperActivity().getVertexBufferObjectManager());
						
						transpSprite.attachChild(mTextWeapon);
						
						weaponGeneral.setCurrentTileIndex(0);

						// Replaces the preview's children with the infinite-ammo mark, since the
						// colt shows no count.
						setAmmunition(weaponGeneral, SWITCH_WEAPON_COLT);
						
						bullet.setVisible(true);
						
						weaponLevel.setVisible(true);
						
						weaponLevel.setCurrentTileIndex(toInteger(getBloodySniperActivity().getParametrUpgrade().getParametr(SWITCH_WEAPON_COLT).getLevel()));
						
						// getVisibleWeapon chooses the button: true builds the Upgrade button and
						// false builds the buy-weapon button.
						setVisibleUpgrade(getBloodySniperActivity().getParametrUpgrade().getParametr(WeaponSelected).getVisibleWeapon());
						
						loadDashboard(transpSprite, SWITCH_WEAPON_COLT);

						// The colt has no ammo pack to buy, so weaponBuy is hidden. Its handler
						// also ignores touches while it is hidden.
						weaponBuy.setVisible(false);
					}
				}

				return true;
			}
		}; 
		
		// Infinite mark at (50,90) on the colt grid icon, which has no ammo digits of its own.
		infBullet=new Sprite(weaponColt.getWidth()*50/weaponColt.getWidth(), 
				weaponColt.getHeight()*90/weaponColt.getHeight(), getBloodySniperActivity().getCreateResources().gameNumberScreenInfTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager());
		
		weaponColt.setCurrentTileIndex(0);
		attachChild(weaponColt);
		registerTouchArea(weaponColt);
		
		weaponColt.attachChild(infBullet);
		
		// 700
		weaponRifle=new TiledSprite(700, 80, 
				getBloodySniperActivity().getCreateResources().upgradeWeaponTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Same press and release pattern as the colt, with rifle tiles 3 and 2, title 6,
				// preview tile 2 and text at x 215.
				if (pSceneTouchEvent.isActionDown()) {
					if (Sound.isSound()) Sound.playSound(Sound.SOUND_CLICKED_BUTTON);
					weaponRifle.setCurrentTileIndex(3);
				} else {
					if (pSceneTouchEvent.isActionUp()) {
						
						WeaponSelected = SWITCH_WEAPON_RIFLE;
						weaponRifle.setCurrentTileIndex(2);
						mNameWeapon.setCurrentTileIndex(6);
						
						mNameWeapon.setVisible(true);
						mNameLifeWeapon.setVisible(false);
						weaponGeneralLife.setVisible(false);
						weaponGeneral.setVisible(true);
						
						float x = 215;
						float y = mTextWeapon.getY();
						mTextWeapon.detachSelf();
						// mTextBullet is detached here as well. loadDashboard below then builds a
						// fresh label for the rifle.
						mTextBullet.detachSelf();
						
						mTextWeapon = new Sprite(x, y,
								getBloodySniperActivity().getCreateResources().upgradeTextRifleTextureRegion,
								getBloodySniperActivity().getVertexBufferObjectManager());
						
						transpSprite.attachChild(mTextWeapon);

						weaponGeneral.setCurrentTileIndex(2);
						
						// Draws the rifle's stored ammo count on the preview, replacing whatever
						// the previous selection left there.
						setAmmunition(weaponGeneral, SWITCH_WEAPON_RIFLE);
						bullet.setVisible(true);
						weaponLevel.setVisible(true);
						weaponLevel.setCurrentTileIndex(toInteger(getBloodySniperActivity()
								.getParametrUpgrade().getParametr(SWITCH_WEAPON_RIFLE).getLevel()));
						
						setVisibleUpgrade(getBloodySniperActivity().getParametrUpgrade()
								.getParametr(SWITCH_WEAPON_RIFLE).getVisibleWeapon());

						loadDashboard(transpSprite, SWITCH_WEAPON_RIFLE);
						
						// The rifle has an ammo pack, so weaponBuy is shown. setVisibleUpgrade's
						// queued run later sets its frame from ownership and coins.
						weaponBuy.setVisible(true);
					}
				}

				return true;
			} 
		};
		
		// Initial released frame. The ammo digits are added later by setAmmunition().
		weaponRifle.setCurrentTileIndex(2);
		addEntity(weaponRifle);
		registerTouchArea(weaponRifle);
		
		weaponMinigun=new TiledSprite(850, 80, 
				getBloodySniperActivity().getCreateResources().upgradeWeaponTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				// Same pattern as the rifle: tiles 5 and 4, title 4, preview tile 4, text at x
				// 215.
				if (pSceneTouchEvent.isActionDown()){
					if (Sound.isSound()) Sound.playSound(Sound.SOUND_CLICKED_BUTTON);
					weaponMinigun.setCurrentTileIndex(5);
				} else if (pSceneTouchEvent.isActionUp()){
					WeaponSelected = SWITCH_WEAPON_MINIGUN;
					weaponMinigun.setCurrentTileIndex(4);
					mNameWeapon.setCurrentTileIndex(4);
					
					mNameWeapon.setVisible(true);
					mNameLifeWeapon.setVisible(false);
					weaponGeneralLife.setVisible(false);
					weaponGeneral.setVisible(true);
					
					float x = 215;
					float y = mTextWeapon.getY();
					mTextWeapon.detachSelf();
					mTextBullet.detachSelf();
					
					mTextWeapon = new Sprite(x, y,
							getBloodySniperActivity().getCreateResources().upgradeTextMinigunTextureRegion,
							getBloodySniperActivity().getVertexBufferObjectManager());
					
					transpSprite.attachChild(mTextWeapon);
					
					weaponGeneral.setCurrentTileIndex(4);
					
					setAmmunition(weaponGeneral, SWITCH_WEAPON_MINIGUN);
					bullet.setVisible(true);
					weaponLevel.setVisible(true);
					weaponLevel.setCurrentTileIndex(toInteger(getBloodySniperActivity()
							.getParametrUpgrade().getParametr(SWITCH_WEAPON_MINIGUN).getLevel()));

					setVisibleUpgrade(getBloodySniperActivity().getParametrUpgrade()
							.getParametr(SWITCH_WEAPON_MINIGUN).getVisibleWeapon());
					
					loadDashboard(transpSprite, SWITCH_WEAPON_MINIGUN);
					
					weaponBuy.setVisible(true);
					
				}
				
				return true;
			}
		};
		weaponMinigun.setCurrentTileIndex(4);
		addEntity(weaponMinigun);
		registerTouchArea(weaponMinigun);
		
		// second row
		
		weaponPeegun=new TiledSprite(550, 220, 
				getBloodySniperActivity().getCreateResources().upgradeWeaponTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Same pattern as the rifle: tiles 7 and 6, title 5, preview tile 6, text at x
				// 295.
				if (pSceneTouchEvent.isActionDown()){
					if (Sound.isSound()) Sound.playSound(Sound.SOUND_CLICKED_BUTTON);
					weaponPeegun.setCurrentTileIndex(7);
				}
				else if (pSceneTouchEvent.isActionUp()){
					WeaponSelected = SWITCH_WEAPON_PEEGUN;
					weaponPeegun.setCurrentTileIndex(6);
					mNameWeapon.setCurrentTileIndex(5);
					
					mNameWeapon.setVisible(true);
					mNameLifeWeapon.setVisible(false);
					weaponGeneralLife.setVisible(false);
					weaponGeneral.setVisible(true);
					
					float x = 295;
					float y = mTextWeapon.getY();
					mTextWeapon.detachSelf();
					mTextBullet.detachSelf();
					
					mTextWeapon = new Sprite(x, y,
							getBloodySniperActivity().getCreateResources().upgradeTextPeegunTextureRegion,
							getBloodySniperActivity().getVertexBufferObjectManager());
					
					transpSprite.attachChild(mTextWeapon);
					
					weaponGeneral.setCurrentTileIndex(6);
					
					setAmmunition(weaponGeneral, SWITCH_WEAPON_PEEGUN);
					bullet.setVisible(true);
					weaponLevel.setVisible(true);
					weaponLevel.setCurrentTileIndex(toInteger(getBloodySniperActivity()
							.getParametrUpgrade().getParametr(SWITCH_WEAPON_PEEGUN).getLevel()));
					
					setVisibleUpgrade(getBloodySniperActivity().getParametrUpgrade()
							.getParametr(SWITCH_WEAPON_PEEGUN).getVisibleWeapon());
					
					loadDashboard(transpSprite, SWITCH_WEAPON_PEEGUN);
					
					weaponBuy.setVisible(true);
				}
				return true;
			}
		};
		weaponPeegun.setCurrentTileIndex(6);
		addEntity(weaponPeegun);
		registerTouchArea(weaponPeegun);
		
		weaponFiregun=new TiledSprite(700, 220, 
				getBloodySniperActivity().getCreateResources().upgradeWeaponTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Same pattern as the rifle: tiles 9 and 8, title 3, preview tile 8, text at x
				// 270.
				if (pSceneTouchEvent.isActionDown()){
					if (Sound.isSound()) Sound.playSound(Sound.SOUND_CLICKED_BUTTON);
					weaponFiregun.setCurrentTileIndex(9);
				} else if (pSceneTouchEvent.isActionUp()){
					WeaponSelected = SWITCH_WEAPON_FIREGUN;
					weaponFiregun.setCurrentTileIndex(8);
					mNameWeapon.setCurrentTileIndex(3);
					
					mNameWeapon.setVisible(true);
					mNameLifeWeapon.setVisible(false);
					weaponGeneralLife.setVisible(false);
					weaponGeneral.setVisible(true);
					
					float x = 270;
					float y = mTextWeapon.getY();
					mTextWeapon.detachSelf();
					mTextBullet.detachSelf();
					
					mTextWeapon = new Sprite(x, y,
							getBloodySniperActivity().getCreateResources().upgradeTextFiregunTextureRegion,
							getBloodySniperActivity().getVertexBufferObjectManager());
					
					transpSprite.attachChild(mTextWeapon);
					
					weaponGeneral.setCurrentTileIndex(8);
					
					setAmmunition(weaponGeneral, SWITCH_WEAPON_FIREGUN);
					bullet.setVisible(true);
					weaponLevel.setVisible(true);
					weaponLevel.setCurrentTileIndex(toInteger(getBloodySniperActivity()
							.getParametrUpgrade().getParametr(SWITCH_WEAPON_FIREGUN).getLevel()));
					
					setVisibleUpgrade(getBloodySniperActivity().getParametrUpgrade()
							.getParametr(SWITCH_WEAPON_FIREGUN).getVisibleWeapon());
					loadDashboard(transpSprite, SWITCH_WEAPON_FIREGUN);
					
					weaponBuy.setVisible(true);
				}
				
				return true;
				
			}
		};
		weaponFiregun.setCurrentTileIndex(8);
		addEntity(weaponFiregun);
		registerTouchArea(weaponFiregun);
		
		weaponBomb=new TiledSprite(850, 220, 
				getBloodySniperActivity().getCreateResources().upgradeWeaponTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Same pattern as the rifle: tiles 11 and 10, title 0, preview tile 10, text at x
				// 285.
				if (pSceneTouchEvent.isActionDown()){
					if (Sound.isSound()) Sound.playSound(Sound.SOUND_CLICKED_BUTTON);
					weaponBomb.setCurrentTileIndex(11);
				}else if (pSceneTouchEvent.isActionUp()){
					WeaponSelected = SWITCH_WEAPON_BOMB;
					weaponBomb.setCurrentTileIndex(10);
					mNameWeapon.setCurrentTileIndex(0);
					
					mNameWeapon.setVisible(true);
					mNameLifeWeapon.setVisible(false);
					weaponGeneralLife.setVisible(false);
					weaponGeneral.setVisible(true);
					
					float x = 285;
					float y = mTextWeapon.getY();
					mTextWeapon.detachSelf();
					mTextBullet.detachSelf();

					mTextWeapon = new Sprite(x, y,
							getBloodySniperActivity().getCreateResources().upgradeTextBombTextureRegion,
							getBloodySniperActivity().getVertexBufferObjectManager());
					
					transpSprite.attachChild(mTextWeapon);

					weaponGeneral.setCurrentTileIndex(10);
					
					setAmmunition(weaponGeneral, SWITCH_WEAPON_BOMB);
					bullet.setVisible(true);
					weaponLevel.setVisible(true);
					weaponLevel.setCurrentTileIndex(toInteger(getBloodySniperActivity()
							.getParametrUpgrade().getParametr(SWITCH_WEAPON_BOMB).getLevel()));
					
					setVisibleUpgrade(getBloodySniperActivity().getParametrUpgrade()
							.getParametr(SWITCH_WEAPON_BOMB).getVisibleWeapon());
					
					loadDashboard(transpSprite, SWITCH_WEAPON_BOMB);
					weaponBuy.setVisible(true);
				}
				
				return true;
			}
		};
		weaponBomb.setCurrentTileIndex(10);
		addEntity(weaponBomb);
		
		registerTouchArea(weaponBomb);
		
		
		
		weaponFence=new TiledSprite(550, 370,
				getBloodySniperActivity().getCreateResources().upgradeWeaponTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// The fence's pressed frame is one above its level frame: 13, 15 or 17. The click
				// sound plays at every level.
				if (pSceneTouchEvent.isActionDown()){
					if (Sound.isSound()) Sound.playSound(Sound.SOUND_CLICKED_BUTTON);
					if (getBloodySniperActivity().getParametrUpgrade().getParametr(SWITCH_WEAPON_FENCE).getLevel()
							== ParametrUpgrade.Level.One || getBloodySniperActivity().getParametrUpgrade().getParametr(SWITCH_WEAPON_FENCE).getLevel()
							== ParametrUpgrade.Level.Null) {
						weaponFence.setCurrentTileIndex(13);
					} else {
						if (getBloodySniperActivity().getParametrUpgrade().getParametr(SWITCH_WEAPON_FENCE).getLevel()
								== ParametrUpgrade.Level.Two) {
							weaponFence.setCurrentTileIndex(15);
						} else {
							weaponFence.setCurrentTileIndex(17);
						}
					}
				} else if (pSceneTouchEvent.isActionUp()){
					// A release sets both the icon and the preview to the released frame for the
					// fence's level, using the same mapping as the background handler.
					WeaponSelected = SWITCH_WEAPON_FENCE;
					
					if (getBloodySniperActivity().getParametrUpgrade().getParametr(WeaponSelected).getLevel()
							== ParametrUpgrade.Level.One || getBloodySniperActivity().getParametrUpgrade().getParametr(WeaponSelected).getLevel()
							== ParametrUpgrade.Level.Null) {
						weaponFence.setCurrentTileIndex(12);
						weaponGeneral.setCurrentTileIndex(12);
					} else {
						if (getBloodySniperActivity().getParametrUpgrade().getParametr(WeaponSelected).getLevel()
								== ParametrUpgrade.Level.Two) {
							weaponFence.setCurrentTileIndex(14);
							weaponGeneral.setCurrentTileIndex(14);
						} else {
							weaponFence.setCurrentTileIndex(16);
							weaponGeneral.setCurrentTileIndex(16);
						}
					}
					
					// Title tile 2, then text at x 255.
					mNameWeapon.setCurrentTileIndex(2);
					
					mNameWeapon.setVisible(true);
					mNameLifeWeapon.setVisible(false);
					weaponGeneralLife.setVisible(false);
					weaponGeneral.setVisible(true);
					
					float x = 255;
					float y = mTextWeapon.getY();
					mTextWeapon.detachSelf();

					mTextWeapon = new Sprite(x, y,
							getBloodySniperActivity().getCreateResources().upgradeTextFenceTextureRegion,
							getBloodySniperActivity().getVertexBufferObjectManager());
					
					// For the fence, setVisibleUpgrade's queued run also sets the icon and preview
					// frames. At Level.Three it promotes the fence to Max.
					setVisibleUpgrade(getBloodySniperActivity().getParametrUpgrade()
							.getParametr(SWITCH_WEAPON_FENCE).getVisibleWeapon());
					
					transpSprite.attachChild(mTextWeapon);

					// Clears any digits from the fence icon and the preview, since the fence has
					// no ammunition.
					setAmmunition(SWITCH_WEAPON_FENCE, false);
					bullet.setVisible(false);
					weaponLevel.setVisible(true);
					weaponLevel.setCurrentTileIndex(toInteger(getBloodySniperActivity()
							.getParametrUpgrade().getParametr(SWITCH_WEAPON_FENCE).getLevel()));
					
					loadDashboard(transpSprite, SWITCH_WEAPON_FENCE); 
					// No ammo pack for the fence, so weaponBuy is hidden.
					weaponBuy.setVisible(false);
				}
				
				return true;
			}
		};
		
		// Initial fence frame from its stored level, using the same mapping as the handlers.
		if (getBloodySniperActivity().getParametrUpgrade().getParametr(SWITCH_WEAPON_FENCE).getLevel()
				== ParametrUpgrade.Level.One || getBloodySniperActivity().getParametrUpgrade().getParametr(SWITCH_WEAPON_FENCE).getLevel()
				== ParametrUpgrade.Level.Null) {
			weaponFence.setCurrentTileIndex(12);
		} else {
			if (getBloodySniperActivity().getParametrUpgrade().getParametr(SWITCH_WEAPON_FENCE).getLevel()
					== ParametrUpgrade.Level.Two) {
				weaponFence.setCurrentTileIndex(14);
			} else {
				weaponFence.setCurrentTileIndex(16);
			}
		}
		
		addEntity(weaponFence);
		registerTouchArea(weaponFence);
		
		weaponLife=new TiledSprite(710, 390,
				getBloodySniperActivity().getCreateResources().upgradeLifeTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// A press shows life frame 1, and a release restores frame 0.
				if (pSceneTouchEvent.isActionDown()){
					if (Sound.isSound()) Sound.playSound(Sound.SOUND_CLICKED_BUTTON);
					weaponLife.setCurrentTileIndex(1);
				}else if (pSceneTouchEvent.isActionUp()){
					// A release selects life. The life title and preview replace the weapon ones,
					// and the level strip and bullet are hidden because lives have no level.
					WeaponSelected = SWITCH_WEAPON_LIFE;
					weaponLife.setCurrentTileIndex(0);
					
					mNameWeapon.setVisible(false);
					mNameLifeWeapon.setVisible(true);
					weaponGeneralLife.setVisible(true);
					weaponGeneral.setVisible(false);
					
					float x = 310;
					float y = mTextWeapon.getY();
					mTextWeapon.detachSelf();

					mTextWeapon = new Sprite(x, y,
							getBloodySniperActivity().getCreateResources().upgradeIfLivesTextureRegion,
							getBloodySniperActivity().getVertexBufferObjectManager());
					
					transpSprite.attachChild(mTextWeapon);

					bullet.setVisible(false);
					weaponLevel.setVisible(false);
					// With life selected, the queued run of setVisibleUpgrade(true) only removes
					// the old button and the cost block. It builds no new button.
					setVisibleUpgrade(true);
					loadDashboard(transpSprite, SWITCH_WEAPON_LIFE);
					// Hides the current weaponUpgrade right away. The queued run later detaches it
					// and unregisters its touch area.
					weaponUpgrade.setVisible(false);
					
					// A life costs a flat 1000 coins. Buy is greyed (frame 2) when the player has
					// less, or already has 5 or more lives, and offered (frame 0) otherwise.
					if (getBloodySniperActivity().getAcheivements().getCoins()<1000 || getBloodySniperActivity().getAcheivements().getLife()>=5){
						weaponBuy.setCurrentTileIndex(2);
					} else {
						weaponBuy.setCurrentTileIndex(0);
					}
					
					weaponBuy.setVisible(true);
				}
				
				return true;
				
			}
		};
		weaponLife.setCurrentTileIndex(0);
		addEntity(weaponLife);
		registerTouchArea(weaponLife);
				
		// Numbered badges 1 to 8 at each grid icon's top-left corner, made by getEntity. They are
		// attached after the icons, so they draw on top of them.
		attachChild(getEntity(weaponColt.getX(), weaponColt.getY(),1));
		attachChild(getEntity(weaponRifle.getX(), weaponRifle.getY(),2));
		attachChild(getEntity(weaponMinigun.getX(), weaponMinigun.getY(),3));
		attachChild(getEntity(weaponPeegun.getX(), weaponPeegun.getY(),4));
		attachChild(getEntity(weaponFiregun.getX(), weaponFiregun.getY(),5));
		attachChild(getEntity(weaponBomb.getX(), weaponBomb.getY(),6));
		attachChild(getEntity(weaponFence.getX(), weaponFence.getY(),7));
		attachChild(getEntity(weaponLife.getX(), weaponLife.getY(),8));
				
		/*
		 * Заголовок !оружие
		 * */
		mNameWeapon=new TiledSprite(50, 110, getBloodySniperActivity().getCreateResources().upgradeTitleTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager());
		// Starts on tile 1, the colt's title.
		mNameWeapon.setCurrentTileIndex(1);

		// Life title. It is added now but stays hidden until life is selected.
		mNameLifeWeapon=new Sprite(100, 110, getBloodySniperActivity().getCreateResources().upgradeTitleLifeTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager());
		addEntity(mNameLifeWeapon);
		mNameLifeWeapon.setVisible(false);
		
		addEntity(mNameWeapon);
		
		/*
		 * Иконка монет
		 * */
		Sprite haveCoins=new Sprite(150, 35, getBloodySniperActivity().getCreateResources().upgradeHaveCoinTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager());
		addEntity(haveCoins);
		
		/*
		 * У вас
		 * */
		Sprite youHave=new Sprite(220, 10, getBloodySniperActivity().getCreateResources().upgradeTextYouHaveTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager());
		addEntity(youHave);
				
		/*
		 * Улучшить
		 * */
		Sprite upgradeTitle=new Sprite(650, 10, getBloodySniperActivity().getCreateResources().upgradeTitleUpgrdTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager());
		addEntity(upgradeTitle);
		
		/*
		 * down bar
		 * */
		Sprite backDown=new Sprite(0, 443, getBloodySniperActivity().getCreateResources().upgradeDownTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager());
		addEntity(backDown);
		
		/*
		 * Have coins
		 * */
		mHaveCoins=new Entity(185, 60);

		
		// Draws the current coin total into mHaveCoins at its origin.
		convertToSprite(0, 0, mHaveCoins, getBloodySniperActivity().getCreateResources().upgradeHaveCoinsTextureRegion, getBloodySniperActivity().getAcheivements().getCoins(), 5, false);
        addEntity(mHaveCoins);

		// Puts the stored ammo counts on the five ammo grid icons. The colt already has its
		// infinite mark, and the fence and life show no count.
		setAmmunition();
		
		// Small bullet at (30,190) on the panel.
		bullet=new Sprite(transpSprite.getWidth()*30/transpSprite.getWidth(), 
				transpSprite.getHeight()*190/transpSprite.getHeight(), getBloodySniperActivity().getCreateResources().upgradeBulletSmallRegion, getBloodySniperActivity().getVertexBufferObjectManager());
		
		transpSprite.attachChild(bullet);
		
		// Fills the panel for the colt now. setVisibleUpgrade only queues its button work, which
		// runs on a later update after weaponBuy below exists, and its runnable needs weaponBuy.
		loadDashboard(transpSprite, SWITCH_WEAPON_COLT );
		setVisibleUpgrade(getBloodySniperActivity().getParametrUpgrade().getParametr(SWITCH_WEAPON_COLT).getVisibleWeapon());
		
		weaponBuy=new TiledSprite(340, 490,
				getBloodySniperActivity().getCreateResources().upgradeBuyTextureRegion,
				getBloodySniperActivity().getVertexBufferObjectManager()) {
					
					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						
						// Touches are handled only when the button is not greyed, is visible, and
						// the player has at least getCostCountAmmunition of the selected entry.
						// Otherwise false is returned and the touch passes on unconsumed.
						if (weaponBuy.getCurrentTileIndex()!=2){
							if (getBloodySniperActivity().getAcheivements().getCoins()>=
								getBloodySniperActivity().getParametrUpgrade().getParametr(WeaponSelected).getCostCountAmmunition() && weaponBuy.isVisible()){
								if (pSceneTouchEvent.isActionDown()){
									if (Sound.isSound()) Sound.playSound(Sound.SOUND_WEAPON_BUY);
									weaponBuy.setCurrentTileIndex(1);
								} else if (pSceneTouchEvent.isActionUp()){
									weaponBuy.setCurrentTileIndex(0);					
									
									// A life costs a flat 1000. Any other entry costs its ammo
									// pack price.
									if (WeaponSelected==SWITCH_WEAPON_LIFE) {
										getBloodySniperActivity().getAcheivements().setCoins(
												getBloodySniperActivity().getAcheivements().getCoins()-1000);
									} else {
										getBloodySniperActivity().getAcheivements().setCoins(
												getBloodySniperActivity().getAcheivements().getCoins()-getBloodySniperActivity().getParametrUpgrade().getParametr(
														WeaponSelected).getCostCountAmmunition());
									}
									
									// Clears the old coin digits before drawing the new total.
									mHaveCoins.detachChildren();
									convertToSprite(0, 0, mHaveCoins, getBloodySniperActivity().getCreateResources().upgradeHaveCoinsTextureRegion, getBloodySniperActivity().getAcheivements().getCoins(), 5, false);
							        	
									// Greys the button if the next pack is unaffordable, or, for
									// life, if coins fall under 1000 or lives are above 3. The
									// life test runs before the increment below. With 4 lives it
									// greys now and the count becomes 5, matching the 5-life limit
									// in the life icon handler. With 3 lives it stays enabled and
									// the count becomes 4.
									if (getBloodySniperActivity().getAcheivements().getCoins()< 
											getBloodySniperActivity().getParametrUpgrade().getParametr(WeaponSelected).getCostCountAmmunition() ||
											(WeaponSelected==SWITCH_WEAPON_LIFE && (getBloodySniperActivity().getAcheivements().getCoins()<1000 || 
											getBloodySniperActivity().getAcheivements().getLife() > 3))) {
										weaponBuy.setCurrentTileIndex(2);
									}
									// For life, adds one life and redraws the count on iconBullet,
									// which loadDashboard built when life was selected.
									if (WeaponSelected==SWITCH_WEAPON_LIFE) {
										getBloodySniperActivity().getAcheivements().setLife(
												getBloodySniperActivity().getAcheivements().getLife()+1);
										iconBullet.detachChildren();
										convertToSprite(17, 30, iconBullet, getBloodySniperActivity().getCreateResources().upgradeNumsTextureRegion, getBloodySniperActivity().getAcheivements().getLife(), 0, false);
									} else {
										// For ammo, stored ammunition grows by one pack from
										// getCountAmmunition. Example: 12 stored plus a pack of 10
										// gives 22. The icon and preview are then redrawn from the
										// stored value, and the whole ammo list is saved.
										getBloodySniperActivity().getParametrUpgrade().setParametr(WeaponSelected).setAmmunition(
												getBloodySniperActivity().getParametrUpgrade().getParametr(WeaponSelected).getCountAmmunition()+
												getBloodySniperActivity().getParametrUpgrade().getParametr(WeaponSelected).getAmmunition()
										);
										setAmmunition(WeaponSelected,false);
										getBloodySniperActivity().getSaveGame().save().putAmmunition(getBloodySniperActivity().getParametrUpgrade().getAmmunitionList());
									}
								}
								// Events that reach this point are consumed, including ones that
								// are neither down nor up.
								return true;
							} else {
								return false;
							}							
						}else {
							return false;
						}
					}
		};
			
		// Resets the selection to the colt, whatever an earlier visit left in the static field.
		// weaponBuy starts greyed and hidden because the colt has no pack.
		WeaponSelected = SWITCH_WEAPON_COLT;
		weaponBuy.setCurrentTileIndex(2);

		addEntity(weaponBuy);
		registerTouchArea(weaponBuy);
				
		weaponBuy.setVisible(false);	
		
		// Puts the preview back on the colt tile.
		weaponGeneral.setCurrentTileIndex(0);
	}
	
	/**
	 * Queues a rebuild of weaponUpgrade on the engine's update thread. The run removes the old
	 * button, then makes an Upgrade button for an owned weapon (pUpgrade true) or a buy-weapon
	 * button otherwise, and sets its frame and weaponBuy's frame from level and coins. Because the
	 * work is queued, callers still see the old button until the next update, and the run reads
	 * WeaponSelected as it is then, not as it was at the call.
	 */
	private void setVisibleUpgrade(final boolean pUpgrade) {
		getBloodySniperActivity().runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				// Unregistering as well as detaching keeps the removed button from receiving
				// touches.
				if (weaponUpgrade != null) {
					unregisterTouchArea(weaponUpgrade);
					weaponUpgrade.detachSelf();
				}
				if (pUpgrade) {
					// For the fence, sets the icon and preview frames by level. At Level.Three the
					// fence is promoted to Max here: the strip shows 5, the stats are redrawn and
					// the cost block is removed. So reaching Three through the Upgrade button
					// turns the fence into Max on the next run.
					if (WeaponSelected == SWITCH_WEAPON_FENCE) {
						if (getBloodySniperActivity().getParametrUpgrade()
								.getParametr(WeaponSelected).getLevel() == 
								ParametrUpgrade.Level.One || getBloodySniperActivity().getParametrUpgrade()
								.getParametr(WeaponSelected).getLevel() == 
								ParametrUpgrade.Level.Null) {
							weaponGeneral.setCurrentTileIndex(12);
							weaponFence.setCurrentTileIndex(12);
						} else {
							if (getBloodySniperActivity().getParametrUpgrade()
									.getParametr(WeaponSelected).getLevel() == 
									ParametrUpgrade.Level.Two) {
								weaponGeneral.setCurrentTileIndex(14);
								weaponFence.setCurrentTileIndex(14);
							} else if (getBloodySniperActivity().getParametrUpgrade()
									.getParametr(WeaponSelected).getLevel() == 
									ParametrUpgrade.Level.Three) {
								weaponGeneral.setCurrentTileIndex(16);
								weaponFence.setCurrentTileIndex(16);
								
								getBloodySniperActivity().getParametrUpgrade()
								.setParametr(WeaponSelected).setLevel(ParametrUpgrade.Level.Max);
								
								weaponLevel.setCurrentTileIndex(5);
								loadDashboard(transpSprite, SWITCH_WEAPON_FENCE);
								
								weaponUpgrade.setCurrentTileIndex(2);
								mCostWeapon.detachChildren();
								mCostWeapon.detachSelf();
							}
						}											
					}
					
					// Life gets no button. The cost block is removed and the run ends before the
					// weaponBuy frame update below.
					if (WeaponSelected == SWITCH_WEAPON_LIFE) {
						mCostWeapon.detachChildren();
						mCostWeapon.detachSelf();
						return;
					}
										
					// Upgrade button at (140,490) for an owned weapon.
					weaponUpgrade = new TiledSprite(140, 490,
							getBloodySniperActivity().getCreateResources().upgradeUpgradeTextureRegion,
							getBloodySniperActivity().getVertexBufferObjectManager()) {
						
								
						@Override
						public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
								float pTouchAreaLocalX, float pTouchAreaLocalY) {
							
							
							
							// A press on a Max or unaffordable button is consumed with no sound
							// and no pressed frame.
							if (pSceneTouchEvent.isActionDown()) {
								if (getBloodySniperActivity().getParametrUpgrade().
										getParametr(WeaponSelected).getLevel() == ParametrUpgrade.Level.Max ||
										getBloodySniperActivity().getAcheivements().getCoins() < getBloodySniperActivity()
										.getParametrUpgrade().getParametr(WeaponSelected).getCostUpgradeWeapon()) {
									return true;
								}
								if (Sound.isSound()) Sound.playSound(Sound.SOUND_WEAPON_BUY);
								weaponUpgrade.setCurrentTileIndex(1);

							}
							
							// A release checks again, because an early return on press does not
							// stop the release event from reaching this handler.
							if (pSceneTouchEvent.isActionUp()) {
								
								if (getBloodySniperActivity().getParametrUpgrade().
										getParametr(WeaponSelected).getLevel() != ParametrUpgrade.Level.Max &&
									getBloodySniperActivity().getAcheivements().getCoins() >= getBloodySniperActivity()
									.getParametrUpgrade().getParametr(WeaponSelected).getCostUpgradeWeapon()) {
									
									getBloodySniperActivity().getAcheivements().setCoins(
											getBloodySniperActivity().getAcheivements().getCoins()-
											getBloodySniperActivity().getParametrUpgrade().getParametr(WeaponSelected).getCostUpgradeWeapon());
									
									// Upgrading the fence stores 0 through putCountHP in the save.
									if (WeaponSelected==SWITCH_WEAPON_FENCE) {
										getBloodySniperActivity().getSaveGame().save().putCountHP(0);
									}
									
									mHaveCoins.detachChildren();
									
									convertToSprite(0, 0, mHaveCoins, getBloodySniperActivity().getCreateResources().upgradeHaveCoinsTextureRegion, getBloodySniperActivity().getAcheivements().getCoins(), 5, false);
								
									// From Four the next step is Max rather than Five. The strip
									// shows 5, the stats are redrawn, the button greys and the
									// cost block is removed, and return skips the normal step
									// below.
									if (getBloodySniperActivity().getParametrUpgrade().getParametr(WeaponSelected).getLevel()
											== ParametrUpgrade.Level.Four) {
										
										getBloodySniperActivity().getParametrUpgrade().setParametr(WeaponSelected).setLevel(ParametrUpgrade.Level.Max);
										
										weaponLevel.setCurrentTileIndex(5);
										loadDashboard(transpSprite, WeaponSelected);
										weaponUpgrade.setCurrentTileIndex(2);
										mCostWeapon.detachChildren();
										mCostWeapon.detachSelf();
										return true;
									}
									
									// Otherwise the level goes up one step through
									// ParametrUpgrade's own toInteger and toLevel, for example Two
									// becomes 2 + 1 = 3, which is Three. The strip then shows the
									// new number.
									getBloodySniperActivity().getParametrUpgrade().setParametr(WeaponSelected).setLevel(
											ParametrUpgrade.toLevel(ParametrUpgrade.toInteger(getBloodySniperActivity().
													getParametrUpgrade().getParametr(WeaponSelected).getLevel())+1));
									
									weaponLevel.setCurrentTileIndex(ParametrUpgrade.toInteger(getBloodySniperActivity().
											getParametrUpgrade().getParametr(WeaponSelected).getLevel()));
									
									loadDashboard(transpSprite, WeaponSelected);
									// Rebuilds the button so that its frame and cost reflect the
									// new level and the reduced coins.
									setVisibleUpgrade(getBloodySniperActivity().getParametrUpgrade().getParametr(WeaponSelected).getVisibleWeapon());
								}
							}
							
							return true;
						}
					};					
				} else {				
					// Buy-weapon button at (190,490) for a weapon not yet owned. It uses the same
					// region as weaponBuy.
					weaponUpgrade = new TiledSprite(190, 490,
							getBloodySniperActivity().getCreateResources().upgradeBuyTextureRegion,
							getBloodySniperActivity().getVertexBufferObjectManager()) {						
								
						@Override
						public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
								float pTouchAreaLocalX, float pTouchAreaLocalY) {	
							// A press the player cannot afford is consumed with no feedback.
							if (pSceneTouchEvent.isActionDown()) {
								if (getBloodySniperActivity().getAcheivements().getCoins() < getBloodySniperActivity()
										.getParametrUpgrade().getParametr(WeaponSelected).getCostUpgradeWeapon()) {
									return true;
								}
								if (Sound.isSound()) Sound.playSound(Sound.SOUND_WEAPON_BUY);
								weaponUpgrade.setCurrentTileIndex(1);

							}
							
							if (pSceneTouchEvent.isActionUp()) {
								if (getBloodySniperActivity().getAcheivements().getCoins() >= getBloodySniperActivity()
										.getParametrUpgrade().getParametr(WeaponSelected).getCostUpgradeWeapon()) {
								
									getBloodySniperActivity().getAcheivements().setCoins(
											getBloodySniperActivity().getAcheivements().getCoins()-
											getBloodySniperActivity().getParametrUpgrade().getParametr(WeaponSelected).getCostUpgradeWeapon());
									
									// Starting ammunition for a newly bought weapon: rifle 12,
									// minigun 120, peegun 30, firegun 110, bomb 1.
									// setAmmunition(..., true) draws the same fixed numbers for
									// the first four, so a change here must be matched there. The
									// bomb's count is read back from this stored value.
									if (WeaponSelected==SWITCH_WEAPON_RIFLE){
				                    	getBloodySniperActivity().getParametrUpgrade().setParametr(WeaponSelected).setAmmunition(12);
				                    }
				                    else if (WeaponSelected==SWITCH_WEAPON_MINIGUN){
				                    	getBloodySniperActivity().getParametrUpgrade().setParametr(WeaponSelected).setAmmunition(120);
				                    }
				                    else if (WeaponSelected==SWITCH_WEAPON_PEEGUN){
				                    	getBloodySniperActivity().getParametrUpgrade().setParametr(WeaponSelected).setAmmunition(30);
				                    }
				                    else if (WeaponSelected==SWITCH_WEAPON_FIREGUN){
				                    	getBloodySniperActivity().getParametrUpgrade().setParametr(WeaponSelected).setAmmunition(110);
				                    }
				                    else if (WeaponSelected==SWITCH_WEAPON_BOMB){
				                    	getBloodySniperActivity().getParametrUpgrade().setParametr(WeaponSelected).setAmmunition(1);
				                    }
									// Saves the whole ammo list right after the new stock is set.
									getBloodySniperActivity().getSaveGame().save().putAmmunition(getBloodySniperActivity().getParametrUpgrade().getAmmunitionList());
									
									setAmmunition(WeaponSelected, true);
									
									mHaveCoins.detachChildren();
									
									convertToSprite(0, 0, mHaveCoins, getBloodySniperActivity().getCreateResources().upgradeHaveCoinsTextureRegion, getBloodySniperActivity().getAcheivements().getCoins(), 5, false);
									
									weaponUpgrade.setCurrentTileIndex(0);
									
									// Marks the weapon owned and raises its level by one step
									// through ParametrUpgrade.
									getBloodySniperActivity().getParametrUpgrade().setParametr(WeaponSelected).setVisibleWeapon(true);								
									getBloodySniperActivity().getParametrUpgrade().setParametr(WeaponSelected).setLevel(
											ParametrUpgrade.toLevel(ParametrUpgrade.toInteger(getBloodySniperActivity().
													getParametrUpgrade().getParametr(WeaponSelected).getLevel())+1));
									
									weaponLevel.setCurrentTileIndex(ParametrUpgrade.toInteger(getBloodySniperActivity().
											getParametrUpgrade().getParametr(WeaponSelected).getLevel()));
									
									loadDashboard(transpSprite, WeaponSelected);
									// setVisibleUpgrade(true) replaces this button with the
									// Upgrade button on the next update.
									setVisibleUpgrade(true);
								}
							}
							
							return true;
						}
					};
				}
				
				// Frame choice for the new button: 2 at Max, with the cost block removed,
				// otherwise 0. Then frame 2 again if coins are below the upgrade cost. Example:
				// level Two, 800 coins and a cost of 1000 gives 0 and then 2.
				if (getBloodySniperActivity().getParametrUpgrade().getParametr(WeaponSelected).getLevel() == ParametrUpgrade.Level.Max) {
					weaponUpgrade.setCurrentTileIndex(2);
					if (mCostWeapon != null) mCostWeapon.detachSelf();
				} else {
					weaponUpgrade.setCurrentTileIndex(0);
				}
				if (getBloodySniperActivity().getAcheivements().getCoins() <
						   getBloodySniperActivity().getParametrUpgrade().getParametr(WeaponSelected).getCostUpgradeWeapon()) {
					weaponUpgrade.setCurrentTileIndex(2);
				}
				
				// The button is attached to the scene rather than the panel, and registered so
				// that it receives touches.
				attachChild(weaponUpgrade);
				registerTouchArea(weaponUpgrade);
					
				// weaponBuy is enabled only for an owned entry whose pack the player can afford.
				// For an unowned weapon it stays greyed.
				if (getBloodySniperActivity().getParametrUpgrade().getParametr(WeaponSelected).getVisibleWeapon()) {
					if (getBloodySniperActivity().getAcheivements().getCoins() >= 
							getBloodySniperActivity().getParametrUpgrade().getParametr(WeaponSelected).getCostCountAmmunition()) {
						weaponBuy.setCurrentTileIndex(0);
					} else {
						weaponBuy.setCurrentTileIndex(2);
					}
				} else {
					weaponBuy.setCurrentTileIndex(2);
				}		
							
			}
		});
		
	}
	
	/**
	 * Rebuilds the panel's stats block, upgrade cost and ammo-pack label for pNameWeapon under
	 * pParent. The stats and cost entities are reused after clearing; the label entity is replaced
	 * on every call. pNameWeapon is compared with ==, so it must be one of the SWITCH_WEAPON
	 * constants. Any other value falls into the life layout.
	 */
	private void loadDashboard(Sprite pParent, String pNameWeapon) {
		// Detached before being refilled, because AndEngine refuses to attach an entity that still
		// has a parent, and it is attached to pParent again at the end.
		if (mDescriptionWeapon != null) {
			mDescriptionWeapon.detachChildren();
			mDescriptionWeapon.detachSelf();
		} else {
			mDescriptionWeapon = new Entity(pParent.getWidth() * 20 / pParent.getWidth(),
					pParent.getHeight() * 350 / pParent.getHeight());
		}
		
		// Colt, rifle and peegun get four rows 30 units apart: damage, shot, reloading and ammo.
		// Each row has its label at x 0, the current value at x 140 and the improvement at x 210
		// in the added-bonus digits.
		if (pNameWeapon == SWITCH_WEAPON_COLT || pNameWeapon == SWITCH_WEAPON_RIFLE ||
				pNameWeapon == SWITCH_WEAPON_PEEGUN) {
			damageSprite = new Sprite(0, 0,
					getBloodySniperActivity().getCreateResources().upgradeDamageTextureRegion,
					getBloodySniperActivity().getVertexBufferObjectManager());
			mDescriptionWeapon.attachChild(damageSprite);
			
			shotSprite = new Sprite(0, pParent.getHeight() * 30 / pParent.getHeight(),
					getBloodySniperActivity().getCreateResources().upgradeShotTextureRegion, 
					getBloodySniperActivity().getVertexBufferObjectManager());
			mDescriptionWeapon.attachChild(shotSprite);
			
			reloadingSprite = new Sprite(0, pParent.getHeight() * 60 / pParent.getHeight(),
					getBloodySniperActivity().getCreateResources().upgradeReloadingTextureRegion, 
					getBloodySniperActivity().getVertexBufferObjectManager());
			mDescriptionWeapon.attachChild(reloadingSprite);
			
			ammoSprite = new Sprite(0, pParent.getHeight() * 90 / pParent.getHeight(),
					getBloodySniperActivity().getCreateResources().upgradeAmmoTextureRegion, 
					getBloodySniperActivity().getVertexBufferObjectManager());
			mDescriptionWeapon.attachChild(ammoSprite);
			
			convertToSprite(pParent.getWidth() * 140 / pParent.getWidth(), 0, mDescriptionWeapon,
					getBloodySniperActivity().getCreateResources().upgradeBonusNowTextureRegion,
					getBloodySniperActivity().getParametrUpgrade().getParametr(pNameWeapon).getDamage(), 0, false);
			
			convertToSprite(pParent.getWidth() * 140 / pParent.getWidth(),
					pParent.getHeight() * 30 / pParent.getHeight(), mDescriptionWeapon,
					getBloodySniperActivity().getCreateResources().upgradeBonusNowTextureRegion,
					getBloodySniperActivity().getParametrUpgrade().getParametr(pNameWeapon).getShot(), 0, false);
			
			convertToSprite(pParent.getWidth() * 140 / pParent.getWidth(),
					pParent.getHeight() * 60 / pParent.getHeight(), mDescriptionWeapon,
					getBloodySniperActivity().getCreateResources().upgradeBonusNowTextureRegion,
					getBloodySniperActivity().getParametrUpgrade().getParametr(pNameWeapon).getReloading(), 0, false);
			
			convertToSprite(pParent.getWidth() * 140 / pParent.getWidth(),
					pParent.getHeight() * 90 / pParent.getHeight(), mDescriptionWeapon,
					getBloodySniperActivity().getCreateResources().upgradeBonusNowTextureRegion,
					getBloodySniperActivity().getParametrUpgrade().getParametr(pNameWeapon).getAmmo(), 0, false);
			
			// Improvement values pass true as convertToSprite's last argument, while the current
			// values pass false.
			convertToSprite(pParent.getWidth() * 210 / pParent.getWidth(), 0, mDescriptionWeapon,
					getBloodySniperActivity().getCreateResources().upgradeBonusAddedTextureRegion,
					getBloodySniperActivity().getParametrUpgrade().getParametr(pNameWeapon).getImprovementsDamage(), 0, true);
			
			convertToSprite(pParent.getWidth() * 210 / pParent.getWidth(),
					pParent.getHeight() * 30 / pParent.getHeight(), mDescriptionWeapon,
					getBloodySniperActivity().getCreateResources().upgradeBonusAddedTextureRegion,
					getBloodySniperActivity().getParametrUpgrade().getParametr(pNameWeapon).getImprovementsShot(), 0, true);
			
			convertToSprite(pParent.getWidth() * 210 / pParent.getWidth(),
					pParent.getHeight() * 60 / pParent.getHeight(), mDescriptionWeapon,
					getBloodySniperActivity().getCreateResources().upgradeBonusAddedTextureRegion,
					getBloodySniperActivity().getParametrUpgrade().getParametr(pNameWeapon).getImprovementsReloading(), 0, true);
			
			convertToSprite(pParent.getWidth() * 210 / pParent.getWidth(),
					pParent.getHeight() * 90 / pParent.getHeight(), mDescriptionWeapon,
					getBloodySniperActivity().getCreateResources().upgradeBonusAddedTextureRegion,
					getBloodySniperActivity().getParametrUpgrade().getParametr(pNameWeapon).getImprovementsAmmo(), 0, true);
		} else if (pNameWeapon == SWITCH_WEAPON_MINIGUN || pNameWeapon == SWITCH_WEAPON_FIREGUN) {
			damageSprite = new Sprite(0, 0,
					getBloodySniperActivity().getCreateResources().upgradeDamageTextureRegion,
					getBloodySniperActivity().getVertexBufferObjectManager());
			mDescriptionWeapon.attachChild(damageSprite);
			
			shotSprite = new Sprite(0, pParent.getHeight() * 30 / pParent.getHeight(),
					getBloodySniperActivity().getCreateResources().upgradeShotTextureRegion, 
					getBloodySniperActivity().getVertexBufferObjectManager());
			mDescriptionWeapon.attachChild(shotSprite);
			
			heatingSprite = new Sprite(0, pParent.getHeight() * 60 / pParent.getHeight(),
					getBloodySniperActivity().getCreateResources().upgradeHealtingTextureRegion, 
					getBloodySniperActivity().getVertexBufferObjectManager());
			mDescriptionWeapon.attachChild(heatingSprite);
			
			convertToSprite(pParent.getWidth() * 140 / pParent.getWidth(), 0, mDescriptionWeapon,
					getBloodySniperActivity().getCreateResources().upgradeBonusNowTextureRegion,
					getBloodySniperActivity().getParametrUpgrade().getParametr(pNameWeapon).getDamage(), 0, false);
			
			convertToSprite(pParent.getWidth() * 140 / pParent.getWidth(),
					pParent.getHeight() * 30 / pParent.getHeight(), mDescriptionWeapon,
					getBloodySniperActivity().getCreateResources().upgradeBonusNowTextureRegion,
					getBloodySniperActivity().getParametrUpgrade().getParametr(pNameWeapon).getShot(), 0, false);
			
			convertToSprite(pParent.getWidth() * 140 / pParent.getWidth(),
					pParent.getHeight() * 60 / pParent.getHeight(), mDescriptionWeapon,
					getBloodySniperActivity().getCreateResources().upgradeBonusNowTextureRegion,
					getBloodySniperActivity().getParametrUpgrade().getParametr(pNameWeapon).getHeating(), 0, false);
			
			convertToSprite(pParent.getWidth() * 210 / pParent.getWidth(), 0, mDescriptionWeapon,
					getBloodySniperActivity().getCreateResources().upgradeBonusAddedTextureRegion,
					getBloodySniperActivity().getParametrUpgrade().getParametr(pNameWeapon).getImprovementsDamage(), 0, true);
			
			convertToSprite(pParent.getWidth() * 210 / pParent.getWidth(),
					pParent.getHeight() * 30 / pParent.getHeight(), mDescriptionWeapon,
					getBloodySniperActivity().getCreateResources().upgradeBonusAddedTextureRegion,
					getBloodySniperActivity().getParametrUpgrade().getParametr(pNameWeapon).getImprovementsShot(), 0, true);
			
			convertToSprite(pParent.getWidth() * 210 / pParent.getWidth(),
					pParent.getHeight() * 60 / pParent.getHeight(), mDescriptionWeapon,
					getBloodySniperActivity().getCreateResources().upgradeBonusAddedTextureRegion,
					getBloodySniperActivity().getParametrUpgrade().getParametr(pNameWeapon).getImprovementsHeating(), 0, true);
		} else if (pNameWeapon == SWITCH_WEAPON_BOMB) {
			damageSprite = new Sprite(0, 0,
					getBloodySniperActivity().getCreateResources().upgradeDamageTextureRegion,
					getBloodySniperActivity().getVertexBufferObjectManager());
			mDescriptionWeapon.attachChild(damageSprite);
			
			rangeSprite = new Sprite(0, pParent.getHeight() * 30 / pParent.getHeight(),
					getBloodySniperActivity().getCreateResources().upgradeRangeTextureRegion,
					getBloodySniperActivity().getVertexBufferObjectManager());
			mDescriptionWeapon.attachChild(rangeSprite);
			
			convertToSprite(pParent.getWidth() * 140 / pParent.getWidth(), 0, mDescriptionWeapon,
					getBloodySniperActivity().getCreateResources().upgradeBonusNowTextureRegion,
					getBloodySniperActivity().getParametrUpgrade().getParametr(pNameWeapon).getDamage(), 1, false);
						
			convertToSprite(pParent.getWidth() * 140 / pParent.getWidth(),
					pParent.getHeight() * 30 / pParent.getHeight(), mDescriptionWeapon,
					getBloodySniperActivity().getCreateResources().upgradeBonusNowTextureRegion,
					getBloodySniperActivity().getParametrUpgrade().getParametr(pNameWeapon).getRange(), 1, false);
						
			convertToSprite(pParent.getWidth() * 210 / pParent.getWidth(), 0, mDescriptionWeapon,
					getBloodySniperActivity().getCreateResources().upgradeBonusAddedTextureRegion,
					getBloodySniperActivity().getParametrUpgrade().getParametr(pNameWeapon).getImprovementsDamage(), 0, true);
			
			convertToSprite(pParent.getWidth() * 210 / pParent.getWidth(),
					pParent.getHeight() * 30 / pParent.getHeight(), mDescriptionWeapon,
					getBloodySniperActivity().getCreateResources().upgradeBonusAddedTextureRegion,
					getBloodySniperActivity().getParametrUpgrade().getParametr(pNameWeapon).getImprovementsRange(), 0, true);
		} else if (pNameWeapon == SWITCH_WEAPON_FENCE) {
			hpSprite = new Sprite(0, 0,
					getBloodySniperActivity().getCreateResources().upgradeHPTextureRegion,
					getBloodySniperActivity().getVertexBufferObjectManager());
			mDescriptionWeapon.attachChild(hpSprite);
			
			hpRegSprite = new Sprite(0, pParent.getHeight() * 30 / pParent.getHeight(),
					getBloodySniperActivity().getCreateResources().upgradeRegHPITextureRegion,
					getBloodySniperActivity().getVertexBufferObjectManager());
			mDescriptionWeapon.attachChild(hpRegSprite);
			
			convertToSprite(pParent.getWidth() * 140 / pParent.getWidth(), 0, mDescriptionWeapon,
					getBloodySniperActivity().getCreateResources().upgradeBonusNowTextureRegion,
					getBloodySniperActivity().getParametrUpgrade().getParametr(pNameWeapon).getHP(), 1, false);
						
			convertToSprite(pParent.getWidth() * 140 / pParent.getWidth(),
					pParent.getHeight() * 30 / pParent.getHeight(), mDescriptionWeapon,
					getBloodySniperActivity().getCreateResources().upgradeBonusNowTextureRegion,
					getBloodySniperActivity().getParametrUpgrade().getParametr(pNameWeapon).getRegenerateHP(), 1, false);
						
			convertToSprite(pParent.getWidth() * 210 / pParent.getWidth(), 0, mDescriptionWeapon,
					getBloodySniperActivity().getCreateResources().upgradeBonusAddedTextureRegion,
					getBloodySniperActivity().getParametrUpgrade().getParametr(pNameWeapon).getImprovementsHP(), 0, true);
			
			convertToSprite(pParent.getWidth() * 210 / pParent.getWidth(),
					pParent.getHeight() * 30 / pParent.getHeight(), mDescriptionWeapon,
					getBloodySniperActivity().getCreateResources().upgradeBonusAddedTextureRegion,
					getBloodySniperActivity().getParametrUpgrade().getParametr(pNameWeapon).getImprovementsRegenerateHP(), 0, true);
		} else {
			lifeSprite = new Sprite(40, 0,
					getBloodySniperActivity().getCreateResources().upgradeGetLivesTextureRegion,
					getBloodySniperActivity().getVertexBufferObjectManager());
			mDescriptionWeapon.attachChild(lifeSprite);			
		}
		
		pParent.attachChild(mDescriptionWeapon);
		
		// The cost block is built only when the entry's upgrade cost is above zero. With zero or
		// less, the existing block is left as it was.
		if (getBloodySniperActivity().getParametrUpgrade().getParametr(pNameWeapon).getCostUpgradeWeapon() > 0) {
			if (mCostWeapon != null) {
				mCostWeapon.detachChildren();
				mCostWeapon.detachSelf();
			} else {
				mCostWeapon = new Entity(pParent.getWidth() * 10 / pParent.getWidth(),
						pParent.getHeight() * 510 / pParent.getHeight());	
			}
			
			Sprite haveCoins = new Sprite(0, 0,
					getBloodySniperActivity().getCreateResources().upgradeHaveCoinTextureRegion,
					getBloodySniperActivity().getVertexBufferObjectManager());
			
			mCostWeapon.attachChild(haveCoins);
			
			// Cost digits at (20,10), next to the coin icon at the block's origin.
			convertToSprite(pParent.getWidth() * 20 / pParent.getWidth(),
					pParent.getHeight() * 10 / pParent.getHeight(), mCostWeapon,
					getBloodySniperActivity().getCreateResources().upgradeNumsTextureRegion,
					getBloodySniperActivity().getParametrUpgrade().getParametr(pNameWeapon).getCostUpgradeWeapon(), 0, false);
			
			pParent.attachChild(mCostWeapon);
		}
		
		// The old label is cleared and detached. Each branch below then makes a new entity, so the
		// label's position depends on the layout: colt (340,340), fence (330,350), all others
		// (360,310).
		if (mLabelWeapon != null) {
			mLabelWeapon.detachChildren();
			mLabelWeapon.detachSelf();
		} else {
			mLabelWeapon = new Entity(pParent.getWidth() * 340 / pParent.getWidth(),
					pParent.getHeight() * 340 / pParent.getHeight());
		}
		
		if (pNameWeapon == SWITCH_WEAPON_COLT) {
			mLabelWeapon = new Entity(pParent.getWidth() * 340 / pParent.getWidth(),
					pParent.getHeight() * 340 / pParent.getHeight());
			
			mTextBullet = new Sprite(0, 0, 
					getBloodySniperActivity().getCreateResources().upgradeTextBulletColtTextureRegion, 
					getBloodySniperActivity().getVertexBufferObjectManager());		
			mLabelWeapon.attachChild(mTextBullet);
		} else if (pNameWeapon == SWITCH_WEAPON_FENCE) {
			mLabelWeapon = new Entity(pParent.getWidth() * 330 / pParent.getWidth(),
					pParent.getHeight() * 350 / pParent.getHeight());
			
			mTextBullet = new Sprite(0, 0, 
					getBloodySniperActivity().getCreateResources().upgradeTextBulletFenceTextureRegion, 
					getBloodySniperActivity().getVertexBufferObjectManager());		
			mLabelWeapon.attachChild(mTextBullet);
		} else {
			mLabelWeapon = new Entity(pParent.getWidth() * 360 / pParent.getWidth(),
					pParent.getHeight() * 310 / pParent.getHeight());
			
			// Life shows its icon raised by 10, with the current life count drawn on it at
			// (17,30).
			if (pNameWeapon == SWITCH_WEAPON_LIFE) {
				iconBullet = new Sprite(0, -10, 
						getBloodySniperActivity().getCreateResources().upgradeLifeTextureRegion, 
						getBloodySniperActivity().getVertexBufferObjectManager());
				convertToSprite(17, 30, iconBullet, getBloodySniperActivity().getCreateResources().upgradeNumsTextureRegion, getBloodySniperActivity().getAcheivements().getLife(), 0, false);
			} else {
				iconBullet = new Sprite(0, 0, 
						getBloodySniperActivity().getCreateResources().upgradeBulletBigRegion, 
						getBloodySniperActivity().getVertexBufferObjectManager());
			}
						
			Sprite xSign;
			Sprite haveCoins;
			
			// Pack size after the x sign. The bomb's getCountAmmunition and life's fixed 1 sit at
			// x 10; the other weapons' counts sit at x -5.
			if (pNameWeapon == SWITCH_WEAPON_BOMB) {
				xSign = new Sprite(pParent.getWidth() * 10 / pParent.getWidth(),
						pParent.getHeight() * 87 / pParent.getHeight(), 
						getBloodySniperActivity().getCreateResources().upgradeXTextureRegion, 
						getBloodySniperActivity().getVertexBufferObjectManager());
				
				convertToSprite(pParent.getWidth() * 10 / pParent.getWidth(),
						pParent.getHeight() * 75 / pParent.getHeight(), mLabelWeapon,
						getBloodySniperActivity().getCreateResources().upgradeHaveCoinsTextureRegion,
						getBloodySniperActivity().getParametrUpgrade().getParametr(pNameWeapon).getCountAmmunition(), 0, false);
				
			} else if (pNameWeapon == SWITCH_WEAPON_LIFE){
				xSign = new Sprite(pParent.getWidth() * 10 / pParent.getWidth(),
						pParent.getHeight() * 87 / pParent.getHeight(), 
						getBloodySniperActivity().getCreateResources().upgradeXTextureRegion, 
						getBloodySniperActivity().getVertexBufferObjectManager());
				
				convertToSprite(pParent.getWidth() * 10 / pParent.getWidth(),
						pParent.getHeight() * 75 / pParent.getHeight(), mLabelWeapon,
						getBloodySniperActivity().getCreateResources().upgradeHaveCoinsTextureRegion,
						1, 0, false);
			} else {
				xSign = new Sprite(pParent.getWidth() * -5 / pParent.getWidth(),
						pParent.getHeight() * 87 / pParent.getHeight(), 
						getBloodySniperActivity().getCreateResources().upgradeXTextureRegion, 
						getBloodySniperActivity().getVertexBufferObjectManager());
				
				convertToSprite(pParent.getWidth() * -5 / pParent.getWidth(),
						pParent.getHeight() * 75 / pParent.getHeight(), mLabelWeapon,
						getBloodySniperActivity().getCreateResources().upgradeHaveCoinsTextureRegion,
						getBloodySniperActivity().getParametrUpgrade().getParametr(pNameWeapon).getCountAmmunition(), 0, false);
			}
					
			// Price row: the coin icon at (-20,120) and the price at x 5, which is 1000 for a life
			// and getCostCountAmmunition otherwise.
			haveCoins = new Sprite(pParent.getWidth() * -20 / pParent.getWidth(),
					pParent.getHeight() * 120 / pParent.getHeight(), 
					getBloodySniperActivity().getCreateResources().upgradeHaveCoinTextureRegion, 
					getBloodySniperActivity().getVertexBufferObjectManager());
			
			convertToSprite(pParent.getWidth() * 5 / pParent.getWidth(),
					pParent.getHeight() * 120 / pParent.getHeight(), mLabelWeapon,
					getBloodySniperActivity().getCreateResources().upgradeHaveCoinsTextureRegion,
					(pNameWeapon==SWITCH_WEAPON_LIFE) ? 1000 : getBloodySniperActivity().getParametrUpgrade().getParametr(
							pNameWeapon).getCostCountAmmunition(), 0, false);
			
			mLabelWeapon.attachChild(iconBullet);
			mLabelWeapon.attachChild(xSign);
			mLabelWeapon.attachChild(haveCoins);
		}
		pParent.attachChild(mLabelWeapon);
		
	}
	
	/**
	 * Builds a numbered badge at (x,y): the round backing, with tile num of
	 * upgradeNumsTextureRegion placed at (12,5) inside it. It is returned unattached, and the
	 * caller attaches it.
	 */
	private Entity getEntity(float x, float y, int num) {
		Entity badge = new Entity(x, y);
		Sprite round = new Sprite(0, 0, getBloodySniperActivity().getCreateResources().upgradeRoundTextureRegion,
				getBloodySniperActivity().getVertexBufferObjectManager());
		
		Sprite num_round = new Sprite(round.getWidth() * 12 / round.getWidth(), round.getHeight() * 5 / round.getHeight(), 
				getBloodySniperActivity().getCreateResources().upgradeNumsTextureRegion.getTextureRegion(num), 
				getBloodySniperActivity().getVertexBufferObjectManager());
		
		round.attachChild(num_round);
		badge.attachChild(round);
		
		return badge;
	}
	
	/**
	 * Maps a level to the level strip's tile index. One to Four give 1 to 4, Five and Max both
	 * give 5, and Null or any other value gives 0. A null pLevel would throw in the switch.
	 */
	private int toInteger(ParametrUpgrade.Level pLevel) {
		int result = 0;
		switch (pLevel) {
		case One:
			result = 1;
			break;
		case Two:
			result = 2;
			break;
		case Three:
			result = 3;
			break;
		case Four:
			result = 4;
			break;
		case Five:
			result = 5;
			break;
		case Max:
			result = 5;
			break;
		default:
			break;
		}

		return result;
	}
	
	/**
	 * Draws each ammo weapon's stored count at (12,93) on its grid icon. It does not clear old
	 * digits first, so it is used only during setup, and later updates go through the clearing
	 * overloads.
	 */
	private void setAmmunition() {
		convertToSprite(weaponRifle.getWidth()*12/weaponRifle.getWidth(), 
				weaponRifle.getHeight()*93/weaponRifle.getHeight(), weaponRifle, 
				getBloodySniperActivity().getCreateResources().gameNumberScreenTextureRegion, 
				getBloodySniperActivity().getParametrUpgrade().getParametr(SWITCH_WEAPON_RIFLE).getAmmunition(),4, false);
		
		convertToSprite(weaponMinigun.getWidth()*12/weaponMinigun.getWidth(), 
				weaponMinigun.getHeight()*93/weaponMinigun.getHeight(), weaponMinigun, 
				getBloodySniperActivity().getCreateResources().gameNumberScreenTextureRegion, 
				getBloodySniperActivity().getParametrUpgrade().getParametr(SWITCH_WEAPON_MINIGUN).getAmmunition(),4, false);
		
		convertToSprite(weaponPeegun.getWidth()*12/weaponPeegun.getWidth(), 
				weaponPeegun.getHeight()*93/weaponPeegun.getHeight(), weaponPeegun, 
				getBloodySniperActivity().getCreateResources().gameNumberScreenTextureRegion, 
				getBloodySniperActivity().getParametrUpgrade().getParametr(SWITCH_WEAPON_PEEGUN).getAmmunition(),4, false);
		
		convertToSprite(weaponFiregun.getWidth()*12/weaponFiregun.getWidth(), 
				weaponFiregun.getHeight()*93/weaponFiregun.getHeight(), weaponFiregun, 
				getBloodySniperActivity().getCreateResources().gameNumberScreenTextureRegion, 
				getBloodySniperActivity().getParametrUpgrade().getParametr(SWITCH_WEAPON_FIREGUN).getAmmunition(),4, false);
		
		convertToSprite(weaponBomb.getWidth()*12/weaponBomb.getWidth(), 
				weaponBomb.getHeight()*93/weaponBomb.getHeight(), weaponBomb, 
				getBloodySniperActivity().getCreateResources().gameNumberScreenTextureRegion, 
				getBloodySniperActivity().getParametrUpgrade().getParametr(SWITCH_WEAPON_BOMB).getAmmunition(),4, false);
	}
	
	/**
	 * Replaces pSprite's children with either the colt's infinite mark at (50,90) or the stored
	 * count of pNameWeapon at (12,93). It is used on the preview when a grid icon is selected, and
	 * infBullet ends up pointing at the mark made here.
	 */
	private void setAmmunition(TiledSprite pSprite, String pNameWeapon) {
		if (pNameWeapon==SWITCH_WEAPON_COLT){
			pSprite.detachChildren();
			
			infBullet=new Sprite(pSprite.getWidth()*50/pSprite.getWidth(), 
					pSprite.getHeight()*90/pSprite.getHeight(), getBloodySniperActivity().getCreateResources().gameNumberScreenInfTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager());
			
			pSprite.attachChild(infBullet);
		}else{
			pSprite.detachChildren();
			
			convertToSprite(pSprite.getWidth()*12/pSprite.getWidth(), 
					pSprite.getHeight()*93/pSprite.getHeight(), pSprite, 
					getBloodySniperActivity().getCreateResources().gameNumberScreenTextureRegion, 
					getBloodySniperActivity().getParametrUpgrade().getParametr(pNameWeapon).getAmmunition(),4, false);
		}
	}
	
	/**
	 * Redraws a weapon's count on both its grid icon and the preview after a purchase. With
	 * isFullAmmo true, the fixed starting count is drawn instead of the stored value.
	 */
	private void setAmmunition(String pNameWeapon, boolean isFullAmmo) {
		
		if (pNameWeapon==SWITCH_WEAPON_COLT){
			weaponColt.detachChildren();
			
			infBullet=new Sprite(weaponColt.getWidth()*50/weaponColt.getWidth(), 
					weaponColt.getHeight()*90/weaponColt.getHeight(), getBloodySniperActivity().getCreateResources().gameNumberScreenInfTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager());
			
		}else if (pNameWeapon==SWITCH_WEAPON_BOMB){
			// The bomb shows its stored value in both modes, on the icon and on the preview.
			weaponBomb.detachChildren();
			
			convertToSprite(weaponBomb.getWidth()*12/weaponBomb.getWidth(), 
					weaponBomb.getHeight()*93/weaponBomb.getHeight(), weaponBomb, 
					getBloodySniperActivity().getCreateResources().gameNumberScreenTextureRegion, 
					getBloodySniperActivity().getParametrUpgrade().getParametr(pNameWeapon).getAmmunition(), 4, false);

			weaponGeneral.detachChildren();
			
			convertToSprite(weaponGeneral.getWidth()*12/weaponGeneral.getWidth(), 
					weaponGeneral.getHeight()*93/weaponGeneral.getHeight(), weaponGeneral, 
					getBloodySniperActivity().getCreateResources().gameNumberScreenTextureRegion, 
					getBloodySniperActivity().getParametrUpgrade().getParametr(pNameWeapon).getAmmunition(), 4, false);

			
		}else if (pNameWeapon==SWITCH_WEAPON_FENCE){
			// The fence only loses its digits on both sprites.
			weaponFence.detachChildren();
			weaponGeneral.detachChildren();
			
		}else if (pNameWeapon==SWITCH_WEAPON_FIREGUN){
			weaponFiregun.detachChildren();
			weaponGeneral.detachChildren();
				
			// Shows the stored value after a pack purchase, or the fixed 110 just after the
			// firegun is bought. Example: after the buy-weapon handler stores 110, both sprites
			// show 110.
			if (isFullAmmo == false) {
				convertToSprite(weaponFiregun.getWidth()*12/weaponFiregun.getWidth(), 
						weaponFiregun.getHeight()*93/weaponFiregun.getHeight(), weaponFiregun, 
						getBloodySniperActivity().getCreateResources().gameNumberScreenTextureRegion, 
						getBloodySniperActivity().getParametrUpgrade().getParametr(pNameWeapon).getAmmunition(), 4, false);
				convertToSprite(weaponGeneral.getWidth()*12/weaponGeneral.getWidth(), 
						weaponGeneral.getHeight()*93/weaponGeneral.getHeight(), weaponGeneral, 
						getBloodySniperActivity().getCreateResources().gameNumberScreenTextureRegion, 
						getBloodySniperActivity().getParametrUpgrade().getParametr(pNameWeapon).getAmmunition(), 4, false);
			} else {
				convertToSprite(weaponFiregun.getWidth()*12/weaponFiregun.getWidth(), 
						weaponFiregun.getHeight()*93/weaponFiregun.getHeight(), weaponFiregun, 
						getBloodySniperActivity().getCreateResources().gameNumberScreenTextureRegion, 
						110, 4, false);

				convertToSprite(weaponGeneral.getWidth()*12/weaponGeneral.getWidth(), 
						weaponGeneral.getHeight()*93/weaponGeneral.getHeight(), weaponGeneral,
						getBloodySniperActivity().getCreateResources().gameNumberScreenTextureRegion,
						110, 4, false);
			}
			
		}else if (pNameWeapon==SWITCH_WEAPON_MINIGUN){
			weaponMinigun.detachChildren();
			weaponGeneral.detachChildren();
			
			// Minigun uses the same rule, with 120 as the fixed count.
			if (isFullAmmo == false) {
				convertToSprite(weaponMinigun.getWidth()*12/weaponMinigun.getWidth(), 
						weaponMinigun.getHeight()*93/weaponMinigun.getHeight(), weaponMinigun, 
						getBloodySniperActivity().getCreateResources().gameNumberScreenTextureRegion, 
						getBloodySniperActivity().getParametrUpgrade().getParametr(pNameWeapon).getAmmunition(), 4, false);
				convertToSprite(weaponGeneral.getWidth()*12/weaponGeneral.getWidth(), 
						weaponGeneral.getHeight()*93/weaponGeneral.getHeight(), weaponGeneral, 
						getBloodySniperActivity().getCreateResources().gameNumberScreenTextureRegion, 
						getBloodySniperActivity().getParametrUpgrade().getParametr(pNameWeapon).getAmmunition(), 4, false);
			} else {
				convertToSprite(weaponMinigun.getWidth()*12/weaponMinigun.getWidth(), 
						weaponMinigun.getHeight()*93/weaponMinigun.getHeight(), weaponMinigun, 
						getBloodySniperActivity().getCreateResources().gameNumberScreenTextureRegion, 
						120, 4, false);
				convertToSprite(weaponGeneral.getWidth()*12/weaponGeneral.getWidth(), 
						weaponGeneral.getHeight()*93/weaponGeneral.getHeight(), weaponGeneral, 
						getBloodySniperActivity().getCreateResources().gameNumberScreenTextureRegion, 
						120, 4, false);
			}
		}else if (pNameWeapon==SWITCH_WEAPON_PEEGUN){
			weaponPeegun.detachChildren();
			weaponGeneral.detachChildren();
			
			// Peegun uses the same rule, with 30 as the fixed count.
			if (isFullAmmo == false) {
				convertToSprite(weaponPeegun.getWidth()*12/weaponPeegun.getWidth(), 
						weaponPeegun.getHeight()*93/weaponPeegun.getHeight(), weaponPeegun, 
						getBloodySniperActivity().getCreateResources().gameNumberScreenTextureRegion, 
						getBloodySniperActivity().getParametrUpgrade().getParametr(pNameWeapon).getAmmunition(), 4, false);
				convertToSprite(weaponGeneral.getWidth()*12/weaponGeneral.getWidth(), 
						weaponGeneral.getHeight()*93/weaponGeneral.getHeight(), weaponGeneral, 
						getBloodySniperActivity().getCreateResources().gameNumberScreenTextureRegion, 
						getBloodySniperActivity().getParametrUpgrade().getParametr(pNameWeapon).getAmmunition(), 4, false);
			} else {
				convertToSprite(weaponPeegun.getWidth()*12/weaponPeegun.getWidth(), 
						weaponPeegun.getHeight()*93/weaponPeegun.getHeight(), weaponPeegun, 
						getBloodySniperActivity().getCreateResources().gameNumberScreenTextureRegion, 
						30, 4, false);

				convertToSprite(weaponGeneral.getWidth()*12/weaponGeneral.getWidth(), 
						weaponGeneral.getHeight()*93/weaponGeneral.getHeight(), weaponGeneral, 
						getBloodySniperActivity().getCreateResources().gameNumberScreenTextureRegion, 
						30, 4, false);
			}
			
		}else if (pNameWeapon==SWITCH_WEAPON_RIFLE){
			weaponRifle.detachChildren();
			weaponGeneral.detachChildren();
			
			// Rifle uses the same rule, with 12 as the fixed count.
			if (isFullAmmo == false) {
				convertToSprite(weaponRifle.getWidth()*12/weaponRifle.getWidth(), 
						weaponRifle.getHeight()*93/weaponRifle.getHeight(), weaponRifle, 
						getBloodySniperActivity().getCreateResources().gameNumberScreenTextureRegion, 
						getBloodySniperActivity().getParametrUpgrade().getParametr(pNameWeapon).getAmmunition(), 4, false);
				convertToSprite(weaponGeneral.getWidth()*12/weaponGeneral.getWidth(), 
						weaponGeneral.getHeight()*93/weaponGeneral.getHeight(), weaponGeneral, 
						getBloodySniperActivity().getCreateResources().gameNumberScreenTextureRegion, 
						getBloodySniperActivity().getParametrUpgrade().getParametr(pNameWeapon).getAmmunition(), 4, false);
			} else {
				convertToSprite(weaponRifle.getWidth()*12/weaponRifle.getWidth(), 
						weaponRifle.getHeight()*93/weaponRifle.getHeight(), weaponRifle, 
						getBloodySniperActivity().getCreateResources().gameNumberScreenTextureRegion,
						12, 4, false);
				convertToSprite(weaponGeneral.getWidth()*12/weaponGeneral.getWidth(), 
						weaponGeneral.getHeight()*93/weaponGeneral.getHeight(), weaponGeneral, 
						getBloodySniperActivity().getCreateResources().gameNumberScreenTextureRegion, 
						12, 4, false);
			}
			
		}else if (pNameWeapon==SWITCH_WEAPON_LIFE){}
		else {
			weaponGeneral.detachChildren();
			infBullet=new Sprite(weaponGeneral.getWidth()*50/weaponGeneral.getWidth(), 
					weaponGeneral.getHeight()*90/weaponGeneral.getHeight(), getBloodySniperActivity().getCreateResources().gameNumberScreenInfTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager());
		}
	}
}
