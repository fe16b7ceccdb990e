/*
 * Runs one wave of a lane shooter. The player aims a weapon up and down, fires at monsters that
 * walk in along three lanes toward a fence, and can drop a bomb. onAddedToActivity builds the
 * buttons, the weapons, the fence and the wave. onManagedUpdate then drives each frame through
 * named timers in mCounter: spawning, fire rate, reloads, heat, wall damage and regeneration.
 * Kills go through validateHPMonster, which updates coins, score, per-type kill counts and the
 * remaining count, and the next wave loads when none are left. Lasting state sits in the
 * activity's SaveGame, ParametrUpgrade and achievements objects, and savePlay or saveState write
 * it before the scene is left.
 */
package com.torroro.bloodysniper_full.scene;

import android.graphics.Point;
import android.media.MediaPlayer;
import android.util.Log;

import com.torroro.bloodysniper_full.BloodySniperActivity;
import com.torroro.bloodysniper_full.R;
import com.torroro.bloodysniper_full.classes.Counter;
import com.torroro.bloodysniper_full.classes.ParametrGame;
import com.torroro.bloodysniper_full.classes.ParametrUpgrade;
import com.torroro.bloodysniper_full.classes.SaveGame;
import com.torroro.bloodysniper_full.classes.Sound;
import com.torroro.bloodysniper_full.object.BatMonster;
import com.torroro.bloodysniper_full.object.BossBatMonster;
import com.torroro.bloodysniper_full.object.BossFatMonster;
import com.torroro.bloodysniper_full.object.BossFraddyMonster;
import com.torroro.bloodysniper_full.object.BossLeglessMonster;
import com.torroro.bloodysniper_full.object.BossSkeletionMonster;
import com.torroro.bloodysniper_full.object.FatMonster;
import com.torroro.bloodysniper_full.object.FraddyMonster;
import com.torroro.bloodysniper_full.object.LeglessMonster;
import com.torroro.bloodysniper_full.object.MonsterBase;
import com.torroro.bloodysniper_full.object.SkeletionMonster;
import com.torroro.bloodysniper_full.object.Sniper;
import com.torroro.bloodysniper_full.object.Sniper.TypeWeapon;
import com.cyrilix.ratemodule.IRateModuleListener;
import com.cyrilix.ratemodule.RateModule;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;

/**
 * Extends BaseScene, whose addEntity, convertToSprite and clickedSprite are used throughout. Each
 * call to clickedSprite pairs a button texture with a fixed number: 1 for pause, 3 for down, 4 for
 * up, 5 for attack and 6 for upgrade.
 */
public class Game extends BaseScene {

	/**
	 * Milliseconds of play. onAddedToActivity restores it from the save and saveState writes it
	 * back. onManagedUpdate adds each frame's full, uncapped time to it, even while the game is
	 * stopped.
	 */
	private int mTimeGame;

	/**
	 * Marks this scene as both the last and the current scene and registers it with the activity
	 * before creating anything. Field initialisers have already run by this point, so
	 * mWeaponSelected starts as "colt" and monsterList already exists when the switch below runs.
	 */
	public Game(BloodySniperActivity pActivity) {
		ManagerScene.StatusLast = ManagerScene.SCENE_GAME;
		ManagerScene.StatusNow = ManagerScene.SCENE_GAME;

		ManagerScene.StatusScene = this;
		this.setBloodySniperActivity(pActivity);
		getBloodySniperActivity().setGame(Game.this);

		// The looped sounds are paused rather than released during play; releasePlayers frees
		// them once the game is over.
		mPlayerMinigun  = MediaPlayer.create(getBloodySniperActivity(),R.raw.minigun_medium);
		mPlayerMinigun.setLooping(true);

		mPlayerFiregun  = MediaPlayer.create(getBloodySniperActivity(),R.raw.firerun);
		mPlayerFiregun.setLooping(true);


		// The sniper is built with this scene and the activity. Its weapon type comes from the
		// save, and the switch keeps mWeaponSelected in step with it, because firing, reloading
		// and every ParametrUpgrade lookup go by that name.
		mSniper = new Sniper(this,getBloodySniperActivity());

		mSniper.setTypeWeapon(getBloodySniperActivity().getSaveGame().load().getTypeWeapon());
		switch (mSniper.getTypeWeapon()) {
			case Colt:
				mWeaponSelected = "colt";
				break;
			case Rifle:
				mWeaponSelected = "rifle";
				break;
			case Minigun:
				mWeaponSelected = "minigun";
				break;
			case Peegun:
				mWeaponSelected = "peegun";
				break;
			case Firegun:
				mWeaponSelected = "firegun";
				break;
		}
	}

	/**
	 * Accessors for the weapon buttons. The buttons are created in loadWeapon, so these return
	 * null until onAddedToActivity has run loadWorld.
	 */
	public TiledSprite getWeaponMinigun() {
		return mWeaponMinigun;
	}

	public void setWeaponMinigun(TiledSprite weaponMinigun) {
		mWeaponMinigun = weaponMinigun;
	}

	public TiledSprite getWeaponPeegun() {
		return mWeaponPeegun;
	}

	public void setWeaponPeegun(TiledSprite weaponPeegun) {
		mWeaponPeegun = weaponPeegun;
	}

	public TiledSprite getWeaponFiregun() {
		return mWeaponFiregun;
	}

	public void setWeaponFiregun(TiledSprite weaponFiregun) {
		mWeaponFiregun = weaponFiregun;
	}

	public TiledSprite getWeaponBomb() {
		return mWeaponBomb;
	}

	public void setWeaponBomb(TiledSprite weaponBomb) {
		mWeaponBomb = weaponBomb;
	}

	public TiledSprite getWeaponColt() {
		return mWeaponColt;
	}

	public void setWeaponColt(TiledSprite weaponColt) {
		mWeaponColt = weaponColt;
	}

	public TiledSprite getWeaponRifle() {
		return mWeaponRifle;
	}

	public void setWeaponRifle(TiledSprite weaponRifle) {
		mWeaponRifle = weaponRifle;
	}

	/**
	 * Fog layers that drift right every frame and wrap back to x 0. posFogLittle and posFogBig
	 * hold their latest x.
	 */
	private Sprite fogBig;
	private Sprite fogLittle;
	private Entity fogEntity;
	/**
	 * Anchor entities, one per monster type and lane. initializeTrack creates them all at x 1050,
	 * with y taken from the constants below. They are handed out through the public getters near
	 * the end of the class.
	 */
	private Entity trackOneFraddy;
	private Entity trackTwoFraddy;
	private Entity trackThreeFraddy;
	private Entity trackOneFraddyBoss;
	private Entity trackTwoFraddyBoss;
	private Entity trackThreeFraddyBoss;
	private Entity trackOneLegless;
	private Entity trackTwoLegless;
	private Entity trackThreeLegless;
	private Entity trackOneLeglessBoss;
	private Entity trackTwoLeglessBoss;
	private Entity trackThreeLeglessBoss;
	private Entity trackOneSkeletion;
	private Entity trackTwoSkeletion;
	private Entity trackThreeSkeletion;
	private Entity trackOneSkeletionBoss;
	private Entity trackTwoSkeletionBoss;
	private Entity trackThreeSkeletionBoss;
	private Entity trackOneFat;
	private Entity trackTwoFat;
	private Entity trackThreeFat;
	private Entity trackOneFatBoss;
	private Entity trackTwoFatBoss;
	private Entity trackThreeFatBoss;
	/**
	 * Parent of the bomb sprite, so moving it moves the bomb. saveState stores its position and
	 * createBomb restores it.
	 */
	private Entity trackBombPosition;
	/**
	 * Invisible horizontal lines at y 400, 440 and 480, from x 200 to 1024. Only attackMonster
	 * reads them, to find where a missed shot lands.
	 */
	private Line trackOneLine;
	private Line trackTwoLine;
	private Line trackThreeLine;
	/**
	 * The current muzzle flash. fireWeapon detaches the previous flash before it makes a new one.
	 */
	private AnimatedSprite mFire;
	/**
	 * The fence sprite. onAddedToActivity creates it before loadWorld needs it, and
	 * onManagedUpdate sets it to null once the wall HP runs out.
	 */
	private TiledSprite mWeaponFence;
	private TiledSprite mWeaponRifle;
	private TiledSprite mWeaponColt;
	private TiledSprite mWeaponFiregun;
	private TiledSprite mWeaponPeegun;
	private TiledSprite mWeaponMinigun;
	private TiledSprite mWeaponBomb;
	private Sprite coins;
	/**
	 * Invisible aim line from the weapon. The up and down handling turns it by the same angle as
	 * the weapon, and rotate uses its far end to find where a miss lands.
	 */
	private Line graphicAmmunitionLine;
	private Sniper mSniper;
	/**
	 * Named timers that drive every timed behaviour here. onManagedUpdate advances them with
	 * process(msecs). Each addCounter is guarded by a have() check, so this class adds a name only
	 * while no counter of that name exists.
	 */
	private Counter mCounter = new Counter();
	/**
	 * The "nodrink" child counter. Its handler reads fullMsecs through this field and changes it.
	 */
	private Counter.CounterChild mCounterChild;
	/**
	 * Lane y positions per monster type. Lanes one to three go down the screen. On some lanes a
	 * boss sits higher than the regular monster, for example fat at 290 on lane three against 275
	 * for the fat boss.
	 */
	private final float  POSITION_TRACK_LEGLESS_ONE_Y   = 320;
	private final float  POSITION_TRACK_LEGLESS_TWO_Y  = 350;
	private final float  POSITION_TRACK_LEGLESS_THREE_Y   = 395;
	private final float  POSITION_TRACK_LEGLESS_BOSS_ONE_Y   = 320;
	private final float  POSITION_TRACK_LEGLESS_BOSS_TWO_Y  = 350;
	private final float  POSITION_TRACK_LEGLESS_BOSS_THREE_Y   = 390;
	private final float  POSITION_TRACK_SKELETION_ONE_Y   = 250;
	private final float  POSITION_TRACK_SKELETION_TWO_Y  = 290;
	private final float  POSITION_TRACK_SKELETION_THREE_Y   = 330;
	private final float  POSITION_TRACK_SKELETION_BOSS_ONE_Y   = 240;
	private final float  POSITION_TRACK_SKELETION_BOSS_TWO_Y  = 280;
	private final float  POSITION_TRACK_SKELETION_BOSS_THREE_Y   = 305;
	private final float  POSITION_TRACK_FRADDY_ONE_Y   = 250;
	private final float  POSITION_TRACK_FRADDY_TWO_Y  = 290;
	private final float  POSITION_TRACK_FRADDY_THREE_Y   = 330;
	private final float  POSITION_TRACK_FRADDY_BOSS_ONE_Y   = 250;
	private final float  POSITION_TRACK_FRADDY_BOSS_TWO_Y  = 290;
	private final float  POSITION_TRACK_FRADDY_BOSS_THREE_Y   = 310;
	private final float  POSITION_TRACK_FAT_ONE_Y   = 210;
	private final float  POSITION_TRACK_FAT_TWO_Y  = 250;
	private final float  POSITION_TRACK_FAT_THREE_Y   = 290;
	private final float  POSITION_TRACK_FAT_BOSS_ONE_Y   = 210;
	private final float  POSITION_TRACK_FAT_BOSS_TWO_Y  = 250;
	private final float  POSITION_TRACK_FAT_BOSS_THREE_Y   = 275;
	/**
	 * Set when the bomb button is pressed and cleared when the falling bomb meets the horizontal
	 * line. onSceneTouchEvent drags the bomb only while this is set.
	 */
	private boolean touching = false;
	/**
	 * The active weapon's name. It is the key for every ParametrUpgrade lookup made while firing,
	 * reloading and redrawing counters.
	 */
	private String mWeaponSelected = "colt";
	/**
	 * The wave's monsters that have not yet been counted as killed, in the type order set by
	 * loadLevel. validateHPMonster removes killed monsters from it, so an index stays valid only
	 * until the next kill.
	 */
	private ArrayList<MonsterBase> monsterList = new ArrayList<MonsterBase>();
	/**
	 * Monsters left in the wave. loadLevel sets it from the table minus kills, validateHPMonster
	 * resets it to the list size after each kill, and zero ends the wave in onManagedUpdate.
	 */
	private int mCountAllMonster = 0;
	/**
	 * The wave's full total from the table. Spawning stops once mAddMonster reaches it, and the
	 * spawn timer runs only while mDiedMonster is below it.
	 */
	public int mCountMonsterLevel = 0;
	private Sprite mCountMonsterSprite;
	/**
	 * Position in the spawn order of the next monster to add. validateHPMonster resets it to 0
	 * after each kill, because exclusiveIndex rebuilds that order then.
	 */
	public int mAddingMonster=0;
	/**
	 * Shot interval and reload time in milliseconds, used by the "blockedShot" and
	 * "blockedReloading" timers.
	 */
	private int mMillisecondShot;
	private int mMillisecondReload;
	/**
	 * Kills counted since the last loadLevel.
	 */
	public int mDiedMonster = 0;
	/**
	 * Spawns made since the last loadLevel. addMonster stops once this reaches mCountMonsterLevel.
	 */
	public int mAddMonster = 0;
	/**
	 * For colt, rifle and peegun, the shots left before a reload. For minigun and firegun, the
	 * whole remaining ammunition. mAmmoAll is the full value the bullet bar is scaled against.
	 */
	private int mCountAmmo;
	private Rectangle mRectangleBullet;
	private Rectangle mRectangleTemperature;
	private Rectangle mRectangleLifeWall;
	private int mAmmoAll = 0;
	private int mHealthAll = 0;
	/**
	 * Heat from 0 to 100. Each updateDashboardIndicator call moves it one step while attackDown or
	 * attackUp is set.
	 */
	private float mCountTemperature = 0;
	private final float POINT_WEAPON_POSITION_X = 110;
	private final float POINT_WEAPON_POSITION_Y = 310;
	private Entity mIndicator;
	private Entity mIndicatorLife;
	/**
	 * While true, the wave banner is on screen and a 3-second "wave" timer is pending to remove
	 * it.
	 */
	private boolean showWave;
	/**
	 * Spawn order: indexes into monsterList. After exclusiveIndex has run, -1 marks a monster that
	 * is already on screen.
	 */
	private ArrayList<Integer> monsterIndexList;
	private Entity mWave;
	private boolean soundComeon;
	private Entity mRifleAmmunition;
	private Entity mPeegunAmmunition;
	private Entity mMinigunAmmunition;
	private Entity mFiregunAmmunition;
	private Entity mBombAmmunition;
	/**
	 * True while a placed bomb is on the field. saveState stores the bomb's position only then,
	 * and kills made while it is set get the FireDead animation.
	 */
	private boolean bomb;
	/**
	 * When true, onManagedUpdate skips all game logic except the time count. It is set by
	 * pauseGame and by the rate dialog.
	 */
	private boolean stopedGame;
	private AnimatedSprite mBomb;
	private Line bombLineVertical;
	private Line bombLineHorizontal;
	/**
	 * runBomb is set when the finger lifts or the bomb crosses the vertical line, and the bomb
	 * then falls in onManagedUpdate. runBobmH is set when the bomb touches the horizontal line,
	 * and it also stops dragging.
	 */
	private boolean runBomb;
	/**
	 * Invisible children of the bomb. A shot that overlaps collisionRectangle sets the bomb off,
	 * and monsters inside collisionRange are hit by the blast.
	 */
	private Rectangle collisionRectangle;
	private Rectangle collisionRange;
	private boolean runBobmH;
	private MediaPlayer mPlayerMinigun;
	private MediaPlayer mPlayerFiregun;
	private Entity mHaveCoins;
	private Entity mHaveScore;
	/**
	 * Set by the wall-attack timer when the index it captured is no longer in the list. The
	 * monster loop then restarts from the first monster.
	 */
	private boolean indexOutOfBoundsException;
	/**
	 * Dashboard sprites that are rebuilt on every updateDashboardIndicator call. For colt, rifle
	 * and peegun, mBullet carries its visibility across rebuilds.
	 */
	private Sprite mTemperature;
	private Sprite mBullet;
	private Sprite mLifeWall;

	/**
	 * Redraws the whole dashboard from the current counts. It runs on weapon changes, shots,
	 * reloads, wall hits, regeneration and each firing of the "temperature" timer. For minigun and
	 * firegun, each call also moves the heat one step, so the heat rate follows how often this is
	 * called.
	 */
	private void updateDashboardIndicator() {

		// The indicator entity is reused. Only its children are dropped and rebuilt, so the old
		// bars never pile up.
		if (mIndicator != null){
			mIndicator.detachChildren();
		}else {
			mIndicator = new Entity(10, 100);
		}
		if (mSniper.getTypeWeapon() == Sniper.TypeWeapon.Firegun ||
				mSniper.getTypeWeapon() == Sniper.TypeWeapon.Minigun) {

			mTemperature = new Sprite(0, 0, getBloodySniperActivity().getCreateResources().gameIndicator.getTextureRegion(1), getBloodySniperActivity().getVertexBufferObjectManager());
			// The sprite width cancels out, so the full heat bar is 83 pixels. The bar's x, y and
			// height below work the same way: 41, 18 and 11.
			float fullWidth = mTemperature.getWidth() * 83 / mTemperature.getWidth();
			float barWidth = 0;
			final int PERCENT = 100;
			final int HEAT_STEP = 1;
			// Heating adds one step per call. For example, at 40 heat the bar is 40 * 83 / 100 =
			// 33.2 pixels wide. Reaching 100 sets blockedHeat, which stops firing until cooling
			// clears it.
			if(attackDown){
				if (mCountTemperature < PERCENT) {
					mCountTemperature += HEAT_STEP;
					barWidth = mCountTemperature * fullWidth / PERCENT;
				}else{
					barWidth = fullWidth;
					blockedHeat = true;
				}
			}else if(attackUp){
				if (mCountTemperature > 0){
					if(mPlayerMinigun.isPlaying()){
						mPlayerMinigun.pause();
					}
					if(mPlayerFiregun.isPlaying()){
						mPlayerFiregun.pause();
					}
					mCountTemperature -= HEAT_STEP;
					barWidth = mCountTemperature * fullWidth / PERCENT;
					blockedHeat = false;
				}else{
					attackUp = false;
					attackDown = false;
				}
			}

			mRectangleTemperature = new Rectangle(mTemperature.getWidth() *
					41 / mTemperature.getWidth(), mTemperature.getHeight() * 18 /
					mTemperature.getHeight(), barWidth, mTemperature.getHeight() * 11 /
					mTemperature.getHeight(), getBloodySniperActivity().getVertexBufferObjectManager());
			mRectangleTemperature.setColor(1.0f, 0f, 0f, 0.6f);
			mTemperature.attachChild(mRectangleTemperature);
			mIndicator.attachChild(mTemperature);

			// The bullet gauge sits to the right of the heat gauge. Its bar shows the share of
			// rounds left, for example 30 of 120 minigun rounds gives 30 * 80 / 120 = 20 pixels.
			mBullet = new Sprite(mTemperature.getX() + mTemperature.getWidth() * 50 / mTemperature.getHeight(), 0, getBloodySniperActivity().getCreateResources().gameIndicator.getTextureRegion(0), getBloodySniperActivity().getVertexBufferObjectManager());
			fullWidth = mBullet.getWidth() * 80 / mBullet.getWidth();
			barWidth = mCountAmmo * fullWidth / mAmmoAll;
			mRectangleBullet = new Rectangle(mBullet.getWidth() * 42 /
					mBullet.getWidth(), mBullet.getHeight() * 18 / mBullet.getHeight(),
					barWidth, mBullet.getHeight() * 11 /
					mBullet.getHeight(), getBloodySniperActivity().getVertexBufferObjectManager());
			mRectangleBullet.setColor(1.0f, 0f, 0f, 0.6f);
			mBullet.attachChild(mRectangleBullet);
			mIndicator.attachChild(mBullet);

		}else {
			// For colt, rifle and peegun, the new bullet sprite takes the old one's visibility.
			// Otherwise every rebuild during a reload would show it again and undo the blinking.
			boolean bulletVisible = true;
			if(mBullet != null) {
				bulletVisible = mBullet.isVisible();
			}

			mBullet = new Sprite(0, 0, getBloodySniperActivity().getCreateResources().gameIndicator.getTextureRegion(0), getBloodySniperActivity().getVertexBufferObjectManager());
			float fullWidth = mBullet.getWidth() * 80 / mBullet.getWidth();
			float barWidth = mCountAmmo * fullWidth / mAmmoAll;
			mRectangleBullet = new Rectangle(mBullet.getWidth() * 42 /
					mBullet.getWidth(), mBullet.getHeight() * 18 / mBullet.getHeight(),
					barWidth, mBullet.getHeight() * 11 /
					mBullet.getHeight(), getBloodySniperActivity().getVertexBufferObjectManager());
			mRectangleBullet.setColor(1.0f, 0f, 0f, 0.6f);
			mBullet.attachChild(mRectangleBullet);
			mIndicator.attachChild(mBullet);

			mBullet.setVisible(bulletVisible);
		}

		// The wall bar appears only while the fence weapon is visible. It is placed 150 pixels to
		// the right of the bullet gauge's x, which is 0 when no heat gauge is drawn.
		if (getBloodySniperActivity().getParametrUpgrade().getParametr("fence").getVisibleWeapon()){

			float lifeWallX = 0;
			if (mSniper.getTypeWeapon() == Sniper.TypeWeapon.Firegun ||
					mSniper.getTypeWeapon() == Sniper.TypeWeapon.Minigun) {
				lifeWallX = mBullet.getX() + mBullet.getWidth() * 150 / mBullet.getWidth();
			}else {
				lifeWallX = mBullet.getWidth() * 150 / mBullet.getWidth();
			}
			mLifeWall = new Sprite(lifeWallX, 0, getBloodySniperActivity().getCreateResources().gameIndicator.getTextureRegion(2), getBloodySniperActivity().getVertexBufferObjectManager());
			float fullWidth = mLifeWall.getWidth() * 76 / mLifeWall.getWidth();
			// Both the bar width and the number shown are shares of full HP. For example, 45 of 60
			// HP gives 45 * 76 / 60 = 57 pixels and draws 4500 / 60 = 75 by integer division.
			float barWidth = mCountHealth * fullWidth / mHealthAll;
			int hp_count = mCountHealth * 100 / mHealthAll;
			mRectangleLifeWall = new Rectangle(mLifeWall.getWidth() *
					50 / mLifeWall.getWidth(), mLifeWall.getHeight() * 18 /
					mLifeWall.getHeight(), barWidth, mLifeWall.getHeight() * 12 /
					mLifeWall.getHeight(), getBloodySniperActivity().getVertexBufferObjectManager());
			mRectangleLifeWall.setColor(0f, 1f, 0f, 0.6f);
			mLifeWall.attachChild(mRectangleLifeWall);
			convertToSprite(mLifeWall.getWidth() * -20 /
					mLifeWall.getWidth(), mLifeWall.getHeight() * 10 /
					mLifeWall.getHeight(), mLifeWall, getBloodySniperActivity()
					.getCreateResources().gameNumberScreenTextureRegion, hp_count, 3, false);
			mIndicator.attachChild(mLifeWall);
		}
		this.addEntity(mIndicator);
	}

	/**
	 * Rebuilds the row of hearts, one per life stored in the achievements, each placed right after
	 * the previous heart's width. The old row is detached first, so repeated calls replace it
	 * rather than stack.
	 */
	public void setIndicatorLife(){

		if(mIndicatorLife != null){
			mIndicatorLife.detachSelf();
		}
		mIndicatorLife = new Entity(20, 160);

		float x = 0;
		Sprite heart;
		for (int i = 0; i < getBloodySniperActivity().getAcheivements().getLife(); i++) {
			heart = new Sprite(x, 0, getBloodySniperActivity().getCreateResources().gameHeartIndicator, getBloodySniperActivity().getVertexBufferObjectManager());
			x += heart.getWidth();
			mIndicatorLife.attachChild(heart);
		}
		this.addEntity(mIndicatorLife);
	}

	private boolean blockedAttack;
	private boolean blockedShot;
	private boolean blockedHeat;

	/**
	 * Shows the muzzle flash and plays the sound on the update thread, but runs attackMonster at
	 * once, so hits are judged on the weapon's current angle. Minigun and firegun start their
	 * looped player from 0 only if it is not already playing, so holding fire keeps one sound
	 * going. The other weapons play a one-shot sound per shot.
	 */
	private void fireWeapon (final String name) {

		getBloodySniperActivity().runOnUpdateThread(new Runnable() {

			@Override
			public void run() {

				if (mFire != null) {
					mFire.detachSelf();
				}

				if (name == "colt"){
					if(Sound.isSound()) {
						Sound.playSound(Sound.SOUND_GUNS_PISTOL);
					}
					// result returns its second argument, so the colt flash sits 75 right and 8
					// down from the weapon's origin. Each weapon has its own offset and flash
					// texture.
					mFire = new AnimatedSprite(result(mSniper.getGraphicWeapon().getWidth(), 75),
							result(mSniper.getGraphicWeapon().getHeight(), 8),
							getBloodySniperActivity().getCreateResources().gameColtRifleFireTextureRegion,
							getBloodySniperActivity().getVertexBufferObjectManager());
				}else if (name == "rifle"){
					if(Sound.isSound()) {
						Sound.playSound(Sound.SOUND_GUNS_RIFLE);
					}
					mFire = new AnimatedSprite(result(mSniper.getGraphicWeapon().getWidth(), 75),
							result(mSniper.getGraphicWeapon().getHeight(), 8),
							getBloodySniperActivity().getCreateResources().gameColtRifleFireTextureRegion,
							getBloodySniperActivity().getVertexBufferObjectManager());
				}else if (name == "minigun"){
					if(Sound.isSound()) {
						if(!mPlayerMinigun.isPlaying()) {
							mPlayerMinigun.seekTo(0);
							mPlayerMinigun.start();
						}
					}
					mFire = new AnimatedSprite(result(mSniper.getGraphicWeapon().getWidth(), 100),
							result(mSniper.getGraphicWeapon().getHeight(), 35),
							getBloodySniperActivity().getCreateResources().gameMinigunPeegunFireTextureRegion,
							getBloodySniperActivity().getVertexBufferObjectManager());
				}else if (name == "peegun") {
					if(Sound.isSound()) {
						Sound.playSound(Sound.SOUND_GUNS_PEEGUN);
					}
					mFire = new AnimatedSprite(result(mSniper.getGraphicWeapon().getWidth(), 20),
							result(mSniper.getGraphicWeapon().getHeight(), -20),
							getBloodySniperActivity().getCreateResources().gameMinigunPeegunFireTextureRegion,
							getBloodySniperActivity().getVertexBufferObjectManager());
				}else if (name == "firegun"){
					if(Sound.isSound()) {
						if(!mPlayerFiregun.isPlaying()) {
							mPlayerFiregun.seekTo(0);
							mPlayerFiregun.start();
						}
					}
					mFire = new AnimatedSprite(result(mSniper.getGraphicWeapon().getWidth(), 100),
							result(mSniper.getGraphicWeapon().getHeight(), -50),
							getBloodySniperActivity().getCreateResources().gameFiregunFireTextureRegion,
							getBloodySniperActivity().getVertexBufferObjectManager());
				}
				// Only when the aim is between 0 and 10 degrees does the flash get its own extra
				// turn of the weapon's angle plus 3. Otherwise it turns only with its parent
				// weapon.
				if(mSniper.getGraphicWeapon().getRotation() >= 0 && mSniper.getGraphicWeapon().getRotation() <= 10 )
					mFire.setRotation(mSniper.getGraphicWeapon().getRotation() + 3);

				// The flash plays once at 100 ms per frame and detaches itself when finished.
				mFire.animate(100, false, new AnimatedSprite.IAnimationListener() {
					@Override
					public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
					}

					@Override
					public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
					}

					@Override
					public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
					}

					@Override
					public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
						pAnimatedSprite.detachSelf();
					}
				});

				// As a child of the weapon sprite, the flash moves and turns with the weapon.
				mSniper.getGraphicWeapon().attachChild(mFire);
			}
		});

		attackMonster(name);
	}

	/**
	 * Creates fresh anchors for every monster type and lane, all at x 1050, with y from the
	 * constants, and adds them lane by lane with the bomb anchor between lanes two and three.
	 * loadLevel calls this each wave, so after that the getters return the new entities.
	 */
	private void initializeTrack() {

		trackOneLegless = new Entity(1050, POSITION_TRACK_LEGLESS_ONE_Y);
		trackTwoLegless = new Entity(1050, POSITION_TRACK_LEGLESS_TWO_Y);
		trackThreeLegless = new Entity(1050, POSITION_TRACK_LEGLESS_THREE_Y);
		trackOneLeglessBoss = new Entity(1050, POSITION_TRACK_LEGLESS_BOSS_ONE_Y);
		trackTwoLeglessBoss = new Entity(1050, POSITION_TRACK_LEGLESS_BOSS_TWO_Y);
		trackThreeLeglessBoss = new Entity(1050, POSITION_TRACK_LEGLESS_BOSS_THREE_Y);
		trackOneSkeletion = new Entity(1050, POSITION_TRACK_SKELETION_ONE_Y);
		trackTwoSkeletion = new Entity(1050, POSITION_TRACK_SKELETION_TWO_Y);
		trackThreeSkeletion = new Entity(1050, POSITION_TRACK_SKELETION_THREE_Y);
		trackOneSkeletionBoss = new Entity(1050, POSITION_TRACK_SKELETION_BOSS_ONE_Y);
		trackTwoSkeletionBoss = new Entity(1050, POSITION_TRACK_SKELETION_BOSS_TWO_Y);
		trackThreeSkeletionBoss = new Entity(1050, POSITION_TRACK_SKELETION_BOSS_THREE_Y);
		trackOneFraddy =  new Entity(1050, POSITION_TRACK_FRADDY_ONE_Y);
		trackTwoFraddy = new Entity(1050, POSITION_TRACK_FRADDY_TWO_Y);
		trackThreeFraddy = new Entity(1050, POSITION_TRACK_FRADDY_THREE_Y);
		trackOneFraddyBoss =  new Entity(1050, POSITION_TRACK_FRADDY_BOSS_ONE_Y);
		trackTwoFraddyBoss = new Entity(1050, POSITION_TRACK_FRADDY_BOSS_TWO_Y);
		trackThreeFraddyBoss = new Entity(1050, POSITION_TRACK_FRADDY_BOSS_THREE_Y);
		trackOneFat = new Entity(1050, POSITION_TRACK_FAT_ONE_Y);
		trackTwoFat = new Entity(1050, POSITION_TRACK_FAT_TWO_Y);
		trackThreeFat= new Entity(1050, POSITION_TRACK_FAT_THREE_Y);
		trackOneFatBoss = new Entity(1050, POSITION_TRACK_FAT_BOSS_ONE_Y);
		trackTwoFatBoss = new Entity(1050, POSITION_TRACK_FAT_BOSS_TWO_Y);
		trackThreeFatBoss= new Entity(1050, POSITION_TRACK_FAT_BOSS_THREE_Y);
		trackBombPosition = new Entity(700, 70);


		// * Легкие
		this.addEntity(
				trackOneFraddy,
				trackOneLegless,
				trackOneSkeletion,
				trackOneFat,
				//* Боссы
				trackOneFraddyBoss,
				trackOneLeglessBoss,
				trackOneSkeletionBoss,
				trackOneFatBoss,
				// * Легкие
				trackTwoFraddy,
				trackTwoLegless,
				trackTwoSkeletion,
				trackTwoFat,
				//* Боссы
				trackTwoFraddyBoss,
				trackTwoLeglessBoss,
				trackTwoSkeletionBoss,
				trackTwoFatBoss,

				trackBombPosition,
				// * Легкие
				trackThreeFraddy,
				trackThreeLegless,
				trackThreeSkeletion,
				trackThreeFat,
				//* Боссы
				trackThreeFraddyBoss,
				trackThreeLeglessBoss,
				trackThreeSkeletionBoss,
				trackThreeFatBoss
		);
	}

	/**
	 * Saves the play for the next loadLevel to resume: weapon, wall HP, spawn order, monsters,
	 * time and bomb state.
	 */
	private void savePlay() {
		// The spawn order and the monsters are written first. saveState then adds the weapon, wall
		// HP, time and bomb state.
		getBloodySniperActivity().getSaveGame().putMonsterAddRandom(monsterIndexList);
		getBloodySniperActivity().getSaveGame().putMonster(monsterList, Game.this);
		saveState();
	}

	/**
	 * The pause button and the Back key: the play is saved and the pause menu opens; its
	 * constructor marks the save, so Resume rebuilds this wave from it.
	 */
	@Override
	public void runAction() {
		savePlay();
		Pause pause = new Pause(getBloodySniperActivity());
		pause.onAddedToActivity();
		ManagerScene.setScene(getBloodySniperActivity(), pause);
	}

	/**
	 * Builds the current wave. It resets spawn state, restores saved monsters when a save is
	 * pending, works out how many of each type are still to beat, fills empty monsterList slots
	 * with new monsters, and draws the banner and the remaining-count table. onAddedToActivity
	 * calls it once, and onManagedUpdate calls it again each time a wave is cleared.
	 */
	private void loadLevel(){

		// Fresh anchors must exist before the restored monsters below are put back on their
		// tracks.
		initializeTrack();
		monsterIndexList = new ArrayList<Integer>();
		mAddingMonster = 0;
		monsterList.clear();
		mCountAllMonster = 0;
		mAddMonster = 0;
		mDiedMonster = 0;
		// loadStatusSave is called for its effect on the static SaveGame.STATUS_SAVE read below.
		// After restoring, the flag is cleared and persisted so the same save is not loaded twice.
		getBloodySniperActivity().getSaveGame().loadStatusSave();
		if(SaveGame.STATUS_SAVE) {
			monsterIndexList = getBloodySniperActivity().getSaveGame().getMonsterAddRandom();
			monsterList = getBloodySniperActivity().getSaveGame().getMonster(Game.this);
			// Each restored monster goes back onto its saved track at its saved position and is
			// handed the sniper. Null entries are skipped here and filled by the loops further
			// down.
			for (int i = 0; i < monsterList.size(); i++) {
				if (monsterList.get(i) != null){
					monsterList.get(i).addMonster(monsterList.get(i).getTrack());
					monsterList.get(i).getGraphicMonster().setPosition(monsterList.get(i).positionX, monsterList.get(i).positionY);
					monsterList.get(i).setSniper(mSniper);
				}
			}
			SaveGame.STATUS_SAVE = false;
			getBloodySniperActivity().getSaveGame().statusSave();
			setBomb(getBloodySniperActivity().getSaveGame().getBombView());
		}

		// Row level - 1 of the table holds per-type totals. Subtracting monsterCount drops kills
		// already made in this wave, for example 5 legless with 2 killed leaves 3. Columns are 0
		// legless, 1 skeletion, 2 fraddy, 3 bat, 4 fat, and 5 to 9 the matching bosses in the same
		// order. validateHPMonster increments monsterCount by the same index.
		final int BAT_COLUMN = 3;
		int level = getBloodySniperActivity().getAcheivements().getWave();
		final int countMonsterLegless = (ParametrGame.MONSTERS_LEVEL[level - 1][0] - monsterCount[0]);
		final int countMonsterSkeletion = (ParametrGame.MONSTERS_LEVEL[level - 1][1] - monsterCount[1]);
		final int countMonsterFraddy = (ParametrGame.MONSTERS_LEVEL[level - 1][2] - monsterCount[2]);
		int countMonsterBat = (ParametrGame.MONSTERS_LEVEL[level - 1][BAT_COLUMN] - monsterCount[3]);
		final int countMonsterFat = (ParametrGame.MONSTERS_LEVEL[level - 1][4] - monsterCount[4]);
		final int countMonsterLeglessBoss = (ParametrGame.MONSTERS_LEVEL[level - 1][5] - monsterCount[5]);
		final int countMonsterSkeletionBoss = (ParametrGame.MONSTERS_LEVEL[level - 1][6] - monsterCount[6]);
		final int countMonsterFraddyBoss = (ParametrGame.MONSTERS_LEVEL[level - 1][7] - monsterCount[7]);
		final int countMonsterBatBoss = (ParametrGame.MONSTERS_LEVEL[level - 1][8] - monsterCount[8]);
		final int countMonsterFatBoss = (ParametrGame.MONSTERS_LEVEL[level - 1][9] - monsterCount[9]);

		mCountAllMonster =
				countMonsterLegless +
						countMonsterSkeletion +
						countMonsterFraddy +
						countMonsterBat +
						countMonsterFat +
						countMonsterBatBoss +
						countMonsterFatBoss +
						countMonsterFraddyBoss +
						countMonsterLeglessBoss +
						countMonsterSkeletionBoss;

		// This is the full table total for the wave, ignoring kills. BAT_COLUMN + 5 is
		// column 8 and BAT_COLUMN is column 3, so all ten columns are summed once. It
		// drives how many spawns happen and the "come on" sound at the halfway point.
		mCountMonsterLevel =
				ParametrGame.MONSTERS_LEVEL[level - 1][9] +
						ParametrGame.MONSTERS_LEVEL[level - 1][7] +
						ParametrGame.MONSTERS_LEVEL[level - 1][6] +
						ParametrGame.MONSTERS_LEVEL[level - 1][5] +
						ParametrGame.MONSTERS_LEVEL[level - 1][BAT_COLUMN + 5] +
						ParametrGame.MONSTERS_LEVEL[level - 1][4] +
						ParametrGame.MONSTERS_LEVEL[level - 1][2] +
						ParametrGame.MONSTERS_LEVEL[level - 1][1] +
						ParametrGame.MONSTERS_LEVEL[level - 1][0] +
						ParametrGame.MONSTERS_LEVEL[level - 1][BAT_COLUMN];
		soundComeon = false;
		// An empty spawn order means a fresh wave. A random order is made, and the list gets one
		// null slot per remaining monster for the loops below to fill.
		if(monsterIndexList.size() <= 0) {
			createRandom();
			for(int i = 0; i < mCountAllMonster; i++){
				monsterList.add(null);
			}
		}

		// Slots are filled by type in a fixed order: bats, legless, fraddy, skeletion, fat, then
		// the bat, legless, fraddy, skeletion and fat bosses. A slot that already holds a restored
		// monster is kept. For example, 2 bats and 3 legless fill slots 0 to 1 and 2 to 4.
		int index = 0;
		for(int i = 0; i < countMonsterBat; i++) {
			if (monsterList.get(index) == null) {
				monsterList.set(index, new BatMonster(getBloodySniperActivity(), Game.this));
			}
			index++;
		}
		for(int i = 0; i < countMonsterLegless; i++) {
			if (monsterList.get(index) == null) {
				monsterList.set(index, new LeglessMonster(getBloodySniperActivity(), Game.this));
			}
			index++;
		}
		for(int i = 0; i < countMonsterFraddy; i++) {
			if(monsterList.get(index) == null){
				monsterList.set(index,new FraddyMonster(getBloodySniperActivity(),Game.this));
			}
			index++;
		}
		for(int i = 0; i < countMonsterSkeletion; i++) {
			if(monsterList.get(index) == null){
				monsterList.set(index,new SkeletionMonster(getBloodySniperActivity(),Game.this));
			}
			index++;
		}
		for(int i = 0; i < countMonsterFat; i++) {
			if(monsterList.get(index) == null){
				monsterList.set(index,new FatMonster(getBloodySniperActivity(),Game.this));
			}
			index++;
		}
		for(int i = 0; i < countMonsterBatBoss; i++) {
			if(monsterList.get(index) == null){
				monsterList.set(index,new BossBatMonster(getBloodySniperActivity(),Game.this));
			}
			index++;
		}
		for(int i = 0; i < countMonsterLeglessBoss; i++) {
			if(monsterList.get(index) == null){
				monsterList.set(index, new BossLeglessMonster(getBloodySniperActivity(), Game.this));
			}
			index++;
		}
		for(int i = 0; i < countMonsterFraddyBoss; i++) {
			if(monsterList.get(index) == null){
				monsterList.set(index, new BossFraddyMonster(getBloodySniperActivity(), Game.this));
			}
			index++;
		}
		for(int i = 0; i < countMonsterSkeletionBoss; i++) {
			if(monsterList.get(index) == null){
				monsterList.set(index,new BossSkeletionMonster(getBloodySniperActivity(),Game.this));
			}
			index++;
		}
		for(int i = 0; i < countMonsterFatBoss; i++) {
			if(monsterList.get(index) == null){
				monsterList.set(index, new BossFatMonster(getBloodySniperActivity(), Game.this));
			}
			index++;
		}

		// A new game always shows the banner. Otherwise it shows only when onManagedUpdate set
		// showWave at a wave change.
		if (getBloodySniperActivity().isNewGame()){
			showWave = true;
		}
		if(showWave){

			// The banner fades in over 5 seconds. The wave number and the level's monster total
			// are drawn with copies of the same modifier.
			final AlphaModifier fadeIn = new AlphaModifier(5, 0, 1);
			mWave = new Entity(430, 250);
			Sprite waveSprite = new Sprite(0, 0, getBloodySniperActivity().getCreateResources()
					.gameWaveTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager());
			waveSprite.registerEntityModifier(fadeIn);
			final int minDigits = 0;
			convertToSprite(waveSprite.getWidth() * 100 / waveSprite.getWidth(),
					waveSprite.getHeight() * 10 / waveSprite.getHeight(), mWave,
					getBloodySniperActivity().getCreateResources().upgradeHaveCoinsTextureRegion,
					level, minDigits, false, fadeIn
			);
			final Sprite monstersSprite = new Sprite(waveSprite.getWidth() * -50 / waveSprite.getWidth(),
					waveSprite.getHeight() * 50 / waveSprite.getHeight(), getBloodySniperActivity().
					getCreateResources().gameMonstersTextureRegion, getBloodySniperActivity()
					.getVertexBufferObjectManager()
			);
			monstersSprite.registerEntityModifier(fadeIn.deepCopy());
			mWave.attachChild(monstersSprite);
			mWave.attachChild(waveSprite);
			convertToSprite(monstersSprite.getWidth() * 140 / monstersSprite.getWidth(),
					monstersSprite.getHeight() * 57 / monstersSprite.getHeight(), mWave,
					getBloodySniperActivity().getCreateResources().upgradeHaveCoinsTextureRegion,
					mCountMonsterLevel,minDigits, false, fadeIn
			);
			attachChild(mWave);
		}

		// The remaining count sits in a table at the top right. One-digit counts start 20 pixels
		// in, and longer ones start 10 pixels in, leaving room for the extra digit.
		mCountMonsterSprite = new Sprite(830, 10, getBloodySniperActivity().getCreateResources().gameTableMonster, getBloodySniperActivity().getVertexBufferObjectManager());

		if(mCountAllMonster < 10) {
			convertToSprite(mCountMonsterSprite.getWidth() * 20 /
					mCountMonsterSprite.getWidth(), mCountMonsterSprite.getHeight() * 15 /
					mCountMonsterSprite.getHeight(), mCountMonsterSprite,
					getBloodySniperActivity().getCreateResources().gameNumberScreenTextureRegion,
					mCountAllMonster, 0, false
			);
		}else{
			convertToSprite(mCountMonsterSprite.getWidth() * 10 /
					mCountMonsterSprite.getWidth(), mCountMonsterSprite.getHeight() * 15 /
					mCountMonsterSprite.getHeight(), mCountMonsterSprite,
					getBloodySniperActivity().getCreateResources().gameNumberScreenTextureRegion,
					mCountAllMonster, 0, false
			);
		}
		attachChild(mCountMonsterSprite);

		// A bomb restored from the save is rebuilt at its saved position. setBomb above took its
		// flag from the save.
		if(isBomb()){
			createBomb(true);
		}
	}

	/**
	 * Builds the bomb sprite under trackBombPosition, together with its hit and blast areas. A new
	 * bomb follows the finger through onSceneTouchEvent and its own touch handler, and sets
	 * flagBomb so the bomb button stays locked. Pressing the bomb itself calls runBangBomb.
	 */
	private void createBomb(boolean fromSave){

		// reporuction is used twice: to loop the bomb animation and to bind later touch events to
		// the area that received the press.
		boolean reporuction = true;
		if(trackBombPosition != null){
			trackBombPosition.detachChildren();
		}

		// If fromSave is true, a bomb from a save is restored at its stored position with no touch
		// handling and counts as already armed. If it is false, a new draggable bomb is created at
		// x 700.
		if(fromSave){
			trackBombPosition.setPosition(getBloodySniperActivity().getSaveGame().load().getPositionBombX(),
					getBloodySniperActivity().getSaveGame().load().getPositionBombY());
			mBomb = new AnimatedSprite(0, 0, getBloodySniperActivity().getCreateResources().gameHeroBomb, getBloodySniperActivity().getVertexBufferObjectManager());
			flagBomb = false;
			flagBangBomb = true;
		}else {
			trackBombPosition.setPosition(700, 0);
			mBomb = new AnimatedSprite(0, 0, getBloodySniperActivity().getCreateResources().gameHeroBomb, getBloodySniperActivity().getVertexBufferObjectManager()){

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (pSceneTouchEvent.isActionDown()) {
						runBangBomb();
					}
					// Lifting the finger starts the fall. Until then, and until the bomb reaches
					// the horizontal line, the bomb is centred on the finger.
					if (pSceneTouchEvent.isActionUp()) {
						runBomb = true;
					}
					if (!runBomb && !runBobmH) {
						trackBombPosition.setPosition(pSceneTouchEvent.getX() - mBomb.getWidth() / 2, pSceneTouchEvent.getY() - mBomb.getHeight() / 2);
					}
					if (mBomb.collidesWith(bombLineHorizontal)) {
						runBobmH = true;
					}
					if (mBomb.collidesWith(bombLineVertical)){
						runBomb = true;
					}
					// Any touch on the bomb clears flagBomb. flagBangBomb alone then decides
					// whether the bomb button is locked.
					flagBomb = false;
					return true;
				}
			};
			registerTouchArea(mBomb);
			setTouchAreaBindingOnActionDownEnabled(reporuction);
			flagBomb = true;

		}
		// The widths cancel out, so the hit area is a fixed 60 by 105 box at (30, 40) inside the
		// bomb sprite.
		collisionRectangle = new Rectangle(mBomb.getWidth() * 30 / mBomb.getWidth(), mBomb.getHeight() * 40 / mBomb.getHeight(), mBomb.getWidth() * 60 / mBomb.getWidth(), mBomb.getHeight() * 105 / mBomb.getHeight(), getBloodySniperActivity().getVertexBufferObjectManager());
		collisionRectangle.setAlpha(0f);
		// The blast square's side is twice the fence upgrade's range, and the square is centred on
		// the bomb. For example, range 100 gives a side of 200, and with an 80-pixel bomb the
		// square starts at 40 - 100 = -60.
		float range = (getBloodySniperActivity().getParametrUpgrade().getParametr("fence").getRange() * 800) / 400;
		collisionRange = new Rectangle(mBomb.getWidth() - mBomb.getWidth() / 2 - range / 2, mBomb.getHeight() - mBomb.getHeight() / 2 - range / 2, range, range, getBloodySniperActivity().getVertexBufferObjectManager());
		collisionRange.setAlpha(0f);
		mBomb.attachChild(collisionRectangle);
		mBomb.attachChild(collisionRange);
		mBomb.animate(200, reporuction, new AnimatedSprite.IAnimationListener() {
			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

			}

			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
			}

			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
			}

			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
			}
		});

		trackBombPosition.attachChild(mBomb);
		addEntity(trackBombPosition);
	}

	/**
	 * Updates the weapon buttons' tiles for a selection. Tile 0 marks the chosen weapon, tile 1 an
	 * unselected one, and loadWeapon sets tile 2 on locked ones. The others are changed only when
	 * visible, so locked buttons keep tile 2. A chosen weapon with no ammunition falls back to the
	 * colt through loadColt, and the bomb button shows tile 0 or 1 by its own ammunition.
	 */
	private void activateWeapon(String name){

		int ammunitionBomb = getBloodySniperActivity().getParametrUpgrade().getParametr("bomb").getAmmunition();

		if (name == "colt"){
			mWeaponColt.setCurrentTileIndex(0);
			if (getBloodySniperActivity().getParametrUpgrade().getParametr("rifle").getVisibleWeapon()) {
				mWeaponRifle.setCurrentTileIndex(1);
			}
			if (getBloodySniperActivity().getParametrUpgrade().getParametr("minigun").getVisibleWeapon()) {
				mWeaponMinigun.setCurrentTileIndex(1);
			}
			if (getBloodySniperActivity().getParametrUpgrade().getParametr("peegun").getVisibleWeapon()) {
				mWeaponPeegun.setCurrentTileIndex(1);
			}
			if (getBloodySniperActivity().getParametrUpgrade().getParametr("firegun").getVisibleWeapon()) {
				mWeaponFiregun.setCurrentTileIndex(1);
			}
			if (getBloodySniperActivity().getParametrUpgrade().getParametr("bomb").getVisibleWeapon()) {
				if (ammunitionBomb > 0) {
					mWeaponBomb.setCurrentTileIndex(0);
				} else {
					mWeaponBomb.setCurrentTileIndex(1);
				}
			}
		}else if(name == "rifle"){
			int ammunition = getBloodySniperActivity().getParametrUpgrade().getParametr("rifle").getAmmunition();
			if (ammunition > 0) {
				mWeaponRifle.setCurrentTileIndex(0);
			} else {
				mWeaponRifle.setCurrentTileIndex(1);
				loadColt();
			}
			if (getBloodySniperActivity().getParametrUpgrade().getParametr("minigun").getVisibleWeapon()) {
				mWeaponMinigun.setCurrentTileIndex(1);
			}
			if (getBloodySniperActivity().getParametrUpgrade().getParametr("peegun").getVisibleWeapon()) {
				mWeaponPeegun.setCurrentTileIndex(1);
			}
			if (getBloodySniperActivity().getParametrUpgrade().getParametr("colt").getVisibleWeapon()) {
				mWeaponColt.setCurrentTileIndex(1);
			}
			if (getBloodySniperActivity().getParametrUpgrade().getParametr("firegun").getVisibleWeapon()) {
				mWeaponFiregun.setCurrentTileIndex(1);
			}
			if (getBloodySniperActivity().getParametrUpgrade().getParametr("bomb").getVisibleWeapon()) {
				if (ammunitionBomb > 0) {
					mWeaponBomb.setCurrentTileIndex(0);
				} else {
					mWeaponBomb.setCurrentTileIndex(1);
				}
			}
		}else if(name == "minigun"){
			int ammunition = getBloodySniperActivity().getParametrUpgrade().getParametr("minigun").getAmmunition();
			if (ammunition > 0) {
				mWeaponMinigun.setCurrentTileIndex(0);
			} else {
				mWeaponMinigun.setCurrentTileIndex(1);
				loadColt();
			}
			if (getBloodySniperActivity().getParametrUpgrade().getParametr("rifle").getVisibleWeapon()) {
				mWeaponRifle.setCurrentTileIndex(1);
			}
			if (getBloodySniperActivity().getParametrUpgrade().getParametr("colt").getVisibleWeapon()) {
				mWeaponColt.setCurrentTileIndex(1);
			}
			if (getBloodySniperActivity().getParametrUpgrade().getParametr("peegun").getVisibleWeapon()) {
				mWeaponPeegun.setCurrentTileIndex(1);
			}
			if (getBloodySniperActivity().getParametrUpgrade().getParametr("firegun").getVisibleWeapon()) {
				mWeaponFiregun.setCurrentTileIndex(1);
			}
			if (getBloodySniperActivity().getParametrUpgrade().getParametr("bomb").getVisibleWeapon()) {
				if (ammunitionBomb > 0) {
					mWeaponBomb.setCurrentTileIndex(0);
				} else {
					mWeaponBomb.setCurrentTileIndex(1);
				}
			}
		}else if(name == "peegun"){
			int ammunition = getBloodySniperActivity().getParametrUpgrade().getParametr("peegun").getAmmunition();
			if (ammunition > 0) {
				mWeaponPeegun.setCurrentTileIndex(0);
				// Only the peegun adds the extra sprite from getGraphicFuck, which the up and down
				// handling turns with the weapon. The colt, rifle, minigun and firegun handlers
				// call addGraphicFuck(false).
				mSniper.addGraphicFuck(true);
			} else {
				mWeaponPeegun.setCurrentTileIndex(1);
				loadColt();
			}
			if (getBloodySniperActivity().getParametrUpgrade().getParametr("minigun").getVisibleWeapon()) {
				mWeaponMinigun.setCurrentTileIndex(1);
			}
			if (getBloodySniperActivity().getParametrUpgrade().getParametr("rifle").getVisibleWeapon()) {
				mWeaponRifle.setCurrentTileIndex(1);
			}
			if (getBloodySniperActivity().getParametrUpgrade().getParametr("colt").getVisibleWeapon()) {
				mWeaponColt.setCurrentTileIndex(1);
			}
			if (getBloodySniperActivity().getParametrUpgrade().getParametr("firegun").getVisibleWeapon()) {
				mWeaponFiregun.setCurrentTileIndex(1);
			}
			if (getBloodySniperActivity().getParametrUpgrade().getParametr("bomb").getVisibleWeapon()) {
				if (ammunitionBomb > 0) {
					mWeaponBomb.setCurrentTileIndex(0);
				} else {
					mWeaponBomb.setCurrentTileIndex(1);
				}
			}
		}else if(name == "firegun"){
			int ammunition = getBloodySniperActivity().getParametrUpgrade().getParametr("firegun").getAmmunition();
			if (ammunition > 0) {
				mWeaponFiregun.setCurrentTileIndex(0);
			} else {
				mWeaponFiregun.setCurrentTileIndex(1);
				loadColt();
			}
			if (getBloodySniperActivity().getParametrUpgrade().getParametr("minigun").getVisibleWeapon()) {
				mWeaponMinigun.setCurrentTileIndex(1);
			}
			if (getBloodySniperActivity().getParametrUpgrade().getParametr("colt").getVisibleWeapon()) {
				mWeaponColt.setCurrentTileIndex(1);
			}
			if (getBloodySniperActivity().getParametrUpgrade().getParametr("peegun").getVisibleWeapon()) {
				mWeaponPeegun.setCurrentTileIndex(1);
			}
			if (getBloodySniperActivity().getParametrUpgrade().getParametr("rifle").getVisibleWeapon()) {
				mWeaponRifle.setCurrentTileIndex(1);
			}
			if (getBloodySniperActivity().getParametrUpgrade().getParametr("bomb").getVisibleWeapon()) {
				if (ammunitionBomb > 0) {
					mWeaponBomb.setCurrentTileIndex(0);
				} else {
					mWeaponBomb.setCurrentTileIndex(1);
				}
			}
		}
		// Recorded last, after any fallback made inside loadColt.
		mWeaponSelected = name;
	}

	/**
	 * Creates the six weapon buttons along the top from x 200. Each has a touch handler that
	 * switches weapon on release. Visible weapons also get ammunition counters, and every button
	 * is registered for touch. Rifle, minigun, peegun and firegun switch only with ammunition
	 * left, when not already selected and when visible. The colt skips those checks and shows an
	 * infinity sprite instead of a count.
	 */
	private void loadWeapon(){

		mWeaponColt = new TiledSprite(200, 0, getBloodySniperActivity().getCreateResources().gameColtTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if(pSceneTouchEvent.isActionUp()) {
					activateWeapon("colt");
					mSniper.setTypeWeapon(TypeWeapon.Colt);
					mSniper.setGraphicWeapon(new Sprite(100, 210, getBloodySniperActivity().getCreateResources().gameHeroColt, getBloodySniperActivity().getVertexBufferObjectManager()));
					mSniper.setGraphicHeadSniper(mSniper.getGraphicHeadSniper());
					mSniper.addGraphicFuck(false);
					addEntity(mSniper.getGraphicWeapon());
					// Of this chained assignment, only mMillisecondReload keeps the reload time.
					// The next lines set both counts to the magazine size from getAmmo.
					mAmmoAll = mCountAmmo = mMillisecondReload = getBloodySniperActivity().getParametrUpgrade().getParametr("colt").getReloading();
					mMillisecondShot = getBloodySniperActivity().getParametrUpgrade().getParametr("colt").getShot();
					mCountAmmo = getBloodySniperActivity().getParametrUpgrade().getParametr("colt").getAmmo();
					mWeaponSelected = "colt";
					mAmmoAll = mCountAmmo;
					updateDashboardIndicator();
				}
				return true;
			}
		};

		mWeaponRifle = new TiledSprite(300, 0, getBloodySniperActivity().getCreateResources().gameRifleTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if(pSceneTouchEvent.isActionUp()) {
					if (getBloodySniperActivity().getParametrUpgrade().getParametr("rifle").getAmmunition() > 0) {
						if (mSniper.getTypeWeapon() != TypeWeapon.Rifle) {
							if (getBloodySniperActivity().getParametrUpgrade().getParametr("rifle").getVisibleWeapon()) {
								activateWeapon("rifle");
								mSniper.setTypeWeapon(TypeWeapon.Rifle);
								mSniper.setGraphicWeapon(new Sprite(100, 207, getBloodySniperActivity().getCreateResources().gameHeroRifle, getBloodySniperActivity().getVertexBufferObjectManager()));
								mSniper.setGraphicHeadSniper(mSniper.getGraphicHeadSniper());
								mSniper.addGraphicFuck(false);
								addEntity(mSniper.getGraphicWeapon());
								mAmmoAll = mCountAmmo = mMillisecondReload = getBloodySniperActivity().getParametrUpgrade().getParametr("rifle").getReloading();
								mMillisecondShot = getBloodySniperActivity().getParametrUpgrade().getParametr("rifle").getShot();
								mCountAmmo = getBloodySniperActivity().getParametrUpgrade().getParametr("rifle").getAmmo();
								mWeaponSelected = "rifle";
								mAmmoAll = mCountAmmo;
								updateDashboardIndicator();
							}
						}
					}
				}
				return true;
			}
		};



		// Visible weapons start on tile 1 with their counter placed 65 pixels below the button.
		// Hidden weapons get tile 2.
		if (getBloodySniperActivity().getParametrUpgrade().getParametr("rifle").getVisibleWeapon()){
			mWeaponRifle.setCurrentTileIndex(1);
			mRifleAmmunition = new Entity(mWeaponRifle.getWidth()
					* -7 / mWeaponRifle.getWidth(), mWeaponRifle.getHeight()
					* 65 / mWeaponRifle.getHeight());
			convertToSprite(0, 0, mRifleAmmunition,
					getBloodySniperActivity().getCreateResources().gameNumberScreenTextureRegion, getBloodySniperActivity().getParametrUpgrade().getParametr("rifle").getAmmunition(), 4, false);
			mWeaponRifle.attachChild(mRifleAmmunition);
		}else {
			mWeaponRifle.setCurrentTileIndex(2);
		}

		mWeaponMinigun = new TiledSprite(407, 0, getBloodySniperActivity().getCreateResources().gameMinigunTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if(pSceneTouchEvent.isActionUp()) {
					if (getBloodySniperActivity().getParametrUpgrade().getParametr("minigun").getAmmunition() > 0){
						if(mSniper.getTypeWeapon() != TypeWeapon.Minigun){
							if (getBloodySniperActivity().getParametrUpgrade().getParametr("minigun").getVisibleWeapon()) {
								activateWeapon("minigun");
								mSniper.setTypeWeapon(TypeWeapon.Minigun);
								mSniper.setGraphicWeapon(new AnimatedSprite(77, 238, getBloodySniperActivity().getCreateResources().gameHeroMinigun, getBloodySniperActivity().getVertexBufferObjectManager()));
								mSniper.setGraphicHeadSniper(mSniper.getGraphicHeadSniper());
								mSniper.addGraphicFuck(false);
								addEntity(mSniper.getGraphicWeapon());
								mMillisecondShot = getBloodySniperActivity().getParametrUpgrade().getParametr("minigun").getShot();
								mWeaponSelected = "minigun";
								// The minigun's magazine is its whole ammunition, so it has no
								// reload. The previous weapon's reload timers are cancelled and
								// the attack block is lifted.
								mCountAmmo = getBloodySniperActivity().getParametrUpgrade().getParametr("minigun").getAmmunition();
								mAmmoAll = mCountAmmo;
								updateDashboardIndicator();
								blockedAttack = false;
								mCounter.clear("showHideReload");
								mCounter.clear("blockedReloading");
							}
						}
					}
				}
				return true;
			}
		};

		if (getBloodySniperActivity().getParametrUpgrade().getParametr("minigun").getVisibleWeapon()){
			mWeaponMinigun.setCurrentTileIndex(1);
			mMinigunAmmunition = new Entity(mWeaponMinigun.getWidth()
					* -5 / mWeaponMinigun.getWidth(), mWeaponMinigun.getHeight()
					* 65 / mWeaponMinigun.getHeight());
			convertToSprite(0, 0, mMinigunAmmunition,
					getBloodySniperActivity().getCreateResources().gameNumberScreenTextureRegion, getBloodySniperActivity().getParametrUpgrade().getParametr("minigun").getAmmunition(), 4, false);
			mWeaponMinigun.attachChild(mMinigunAmmunition);
		}else {
			mWeaponMinigun.setCurrentTileIndex(2);
		}

		mWeaponPeegun = new TiledSprite(521, 0, getBloodySniperActivity().getCreateResources().gamePeegunTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if(pSceneTouchEvent.isActionUp()) {
					if (getBloodySniperActivity().getParametrUpgrade().getParametr("peegun").getAmmunition() > 0){
						if(mSniper.getTypeWeapon() != TypeWeapon.Peegun){
							if (getBloodySniperActivity().getParametrUpgrade().getParametr("peegun").getVisibleWeapon()) {
								activateWeapon("peegun");
								mSniper.setTypeWeapon(TypeWeapon.Peegun);
								mSniper.setGraphicWeapon(new Sprite(130, 295, getBloodySniperActivity().getCreateResources().gameHeroPeegun, getBloodySniperActivity().getVertexBufferObjectManager()));
								mSniper.setGraphicHeadSniper(mSniper.getGraphicHeadSniper());
								addEntity(mSniper.getGraphicWeapon());
								mAmmoAll = mCountAmmo = mMillisecondReload = getBloodySniperActivity().getParametrUpgrade().getParametr("peegun").getReloading();
								mMillisecondShot = getBloodySniperActivity().getParametrUpgrade().getParametr("peegun").getShot();
								mCountAmmo = getBloodySniperActivity().getParametrUpgrade().getParametr("peegun").getAmmo();
								mWeaponSelected = "peegun";
								mAmmoAll = mCountAmmo;
								updateDashboardIndicator();
							}
						}
					}
				}
				return true;
			}
		};

		if (getBloodySniperActivity().getParametrUpgrade().getParametr("peegun").getVisibleWeapon()){
			mWeaponPeegun.setCurrentTileIndex(1);
			mPeegunAmmunition = new Entity(mWeaponPeegun.getWidth()
					* -15 / mWeaponPeegun.getWidth(), mWeaponPeegun.getHeight()
					* 65 / mWeaponPeegun.getHeight());
			convertToSprite(0, 0, mPeegunAmmunition,
					getBloodySniperActivity().getCreateResources().gameNumberScreenTextureRegion, getBloodySniperActivity().getParametrUpgrade().getParametr("peegun").getAmmunition(), 4, false);
			mWeaponPeegun.attachChild(mPeegunAmmunition);
		}else {
			mWeaponPeegun.setCurrentTileIndex(2);
		}

		mWeaponFiregun = new TiledSprite(614, 0, getBloodySniperActivity().getCreateResources().gameFiregunTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if(pSceneTouchEvent.isActionUp()) {
					if (getBloodySniperActivity().getParametrUpgrade().getParametr("firegun").getAmmunition() > 0) {
						if(mSniper.getTypeWeapon() != TypeWeapon.Firegun){
							if (getBloodySniperActivity().getParametrUpgrade().getParametr("firegun").getVisibleWeapon()) {
								activateWeapon("firegun");
								mSniper.setTypeWeapon(TypeWeapon.Firegun);
								mSniper.setGraphicWeapon(new Sprite(74, 230, getBloodySniperActivity().getCreateResources().gameHeroFire, getBloodySniperActivity().getVertexBufferObjectManager()));
								mSniper.setGraphicHeadSniper(mSniper.getGraphicHeadSniper());
								mSniper.addGraphicFuck(false);
								addEntity(mSniper.getGraphicWeapon());
								// The firegun fires every 100 ms, whatever its upgrades.
								mMillisecondShot = 100;
								mWeaponSelected = "firegun";
								mAmmoAll = mCountAmmo = getBloodySniperActivity().getParametrUpgrade().getParametr("firegun").getAmmunition();
								updateDashboardIndicator();
								blockedAttack = false;
								mCounter.clear("showHideReload");
								mCounter.clear("blockedReloading");
							}
						}
					}
				}
				return true;
			}
		};

		if (getBloodySniperActivity().getParametrUpgrade().getParametr("firegun").getVisibleWeapon()){
			mWeaponFiregun.setCurrentTileIndex(1);
			mFiregunAmmunition = new Entity(mWeaponFiregun.getWidth()
					* -7 / mWeaponFiregun.getWidth(), mWeaponFiregun.getHeight()
					* 65 / mWeaponFiregun.getHeight());
			convertToSprite(0, 0, mFiregunAmmunition,
					getBloodySniperActivity().getCreateResources().gameNumberScreenTextureRegion, getBloodySniperActivity().getParametrUpgrade().getParametr("firegun").getAmmunition(), 4, false);
			mWeaponFiregun.attachChild(mFiregunAmmunition);
		}else {
			mWeaponFiregun.setCurrentTileIndex(2);
		}

		mWeaponBomb = new TiledSprite(722, 0, getBloodySniperActivity().getCreateResources().gameBombTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// The bomb button acts on press, not release, and only with ammunition left and no
				// new or restored bomb waiting.
				if(pSceneTouchEvent.isActionDown()) {
					int ammunition = getBloodySniperActivity().getParametrUpgrade().getParametr("bomb").getAmmunition();
					if (ammunition > 0 && !flagBomb && !flagBangBomb) {
						if(Sound.isSound()) {
							Sound.playSound(Sound.SOUND_GUNS_BARREL_POSITION);
						}
						// Resetting the run flags and setting touching lets the moves that follow
						// drag the new bomb in onSceneTouchEvent.
						runBomb = runBobmH = false;
						touching = true;
						bomb = true;
						if (getBloodySniperActivity().getParametrUpgrade().getParametr("bomb").getVisibleWeapon()) {
							// The sniper switches to the matching Bomb type. setWeapon switches it
							// back on the next held fire, up or down.
							switch (mSniper.getTypeWeapon()) {
								case Colt:
									mSniper.setTypeWeapon(TypeWeapon.ColtBomb);
									break;
								case Rifle:
									mSniper.setTypeWeapon(TypeWeapon.RifleBomb);
									break;
								case Minigun:
									mSniper.setTypeWeapon(TypeWeapon.MinigunBomb);
									break;
								case Peegun:
									mSniper.setTypeWeapon(TypeWeapon.PeegunBomb);
									break;
								case Firegun:
									mSniper.setTypeWeapon(TypeWeapon.FiregunBomb);
									break;
							}
							// One bomb is spent and written to ParametrUpgrade at once. On the
							// last bomb the button switches to tile 1 and its counter is redrawn.
							ammunition--;
							getBloodySniperActivity().getParametrUpgrade().setParametr("bomb").setAmmunition(ammunition);
							if (ammunition <= 0) {
								mWeaponBomb.setCurrentTileIndex(1);
							}
							mBombAmmunition.detachChildren();
							convertToSprite(0, 0, mBombAmmunition,
									getBloodySniperActivity().getCreateResources().gameNumberScreenTextureRegion, getBloodySniperActivity().getParametrUpgrade().getParametr("bomb").getAmmunition(), 4, false);
							createBomb(false);
							// From here on the save records a bomb on the field.
							getBloodySniperActivity().getSaveGame().putBombView(true);
						}
					}
				}
				return true;
			}
		};

		if (getBloodySniperActivity().getParametrUpgrade().getParametr("bomb").getVisibleWeapon()){
			int ammunition = getBloodySniperActivity().getParametrUpgrade().getParametr("bomb").getAmmunition();
			if (ammunition <= 0) {
				mWeaponBomb.setCurrentTileIndex(1);
			}else {
				mWeaponBomb.setCurrentTileIndex(0);
			}
			mBombAmmunition = new Entity(mWeaponBomb.getWidth()
					* -17 / mWeaponBomb.getWidth(), mWeaponBomb.getHeight()
					* 65 / mWeaponBomb.getHeight());
			convertToSprite(0, 0, mBombAmmunition,
					getBloodySniperActivity().getCreateResources().gameNumberScreenTextureRegion, getBloodySniperActivity().getParametrUpgrade().getParametr("bomb").getAmmunition(), 4, false);
			mWeaponBomb.attachChild(mBombAmmunition);
		}else {
			mWeaponBomb.setCurrentTileIndex(2);
		}

		// The colt's counter is a fixed infinity sprite, because in this class the colt's
		// ammunition is never decremented.
		Sprite infWeapon = new Sprite(mWeaponColt.getWidth()
				* 20 / mWeaponColt.getWidth(), mWeaponColt.getHeight()
				* 65 / mWeaponColt.getHeight(), getBloodySniperActivity().getCreateResources().gameNumberScreenInfTextureRegion
				, getBloodySniperActivity().getVertexBufferObjectManager());
		mWeaponColt.attachChild(infWeapon);


		addEntity(mWeaponColt, mWeaponRifle, mWeaponMinigun
				, mWeaponPeegun, mWeaponFiregun, mWeaponBomb);
		registerTouchArea(mWeaponColt);
		registerTouchArea(mWeaponRifle);
		registerTouchArea(mWeaponBomb);
		registerTouchArea(mWeaponMinigun);
		registerTouchArea(mWeaponPeegun);
		registerTouchArea(mWeaponFiregun);



		updateDashboardIndicator();
	}

	/**
	 * Sets the bomb off. It plays the blast at the bomb's place, hits every shown monster inside
	 * collisionRange with FireShot, removes the bomb, counts kills and records in the save that no
	 * bomb is out. When the animation ends it clears flagBangBomb and flagBomb, which unlocks the
	 * bomb button, and cancels the "bangBomb" timer.
	 */
	private void runBangBomb() {

		// The blast is drawn 120 pixels left of and 180 pixels above the bomb's anchor.
		AnimatedSprite bang = new AnimatedSprite(trackBombPosition.getX() - 120, trackBombPosition.getY() - 180, getBloodySniperActivity().getCreateResources().gameBangBomb, getBloodySniperActivity().getVertexBufferObjectManager());
		if(Sound.isSound()) {
			Sound.playSound(Sound.SOUND_GUNS_BARREL_BOOM);
		}
		bang.animate(100, false, new AnimatedSprite.IAnimationListener() {
			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
			}

			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
			}

			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
			}

			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				final AnimatedSprite pAnimatedSpriteThis = pAnimatedSprite;
				getBloodySniperActivity().runOnUpdateThread(new Runnable() {

					@Override
					public void run() {
						pAnimatedSpriteThis.detachSelf();
					}
				});

				flagBangBomb = false;
				flagBomb = false;
				mCounter.clear("bangBomb");
			}
		});

		addEntity(bang);

		for (int i = 0; i < monsterList.size(); i++) {
			if ((monsterList.get(i) != null && monsterList.get(i).getGraphicMonster() != null)) {
				// Every shown monster whose body box overlaps the blast square is hit, however
				// many there are.
				if (collisionRange.collidesWith(monsterList.get(i).getCollisionBodyRectangle())) {
					monsterList.get(i).replaceMonster(MonsterBase.Action.FireShot);
				}
			}
		}
		// The spent bomb stops taking touches; detached, it would still catch them near the
		// scene origin and set off the next bomb.
		unregisterTouchArea(mBomb);
		mBomb.detachChildren();
		mBomb.detachSelf();
		// Kills are counted while bomb is still true, so monsters killed by the blast get the
		// FireDead animation.
		validateHPMonster();
		bomb = false;
		getBloodySniperActivity().getSaveGame().putBombView(false);
	}

	/**
	 * Sets up the fence when it is visible. HP comes from the save, or full HP when the save holds
	 * 0 or less. The fence level picks the tile, and invisible static lines are placed at the
	 * wall. Levels Three and Max also add LineWallFly. mHealthAll is set to full HP, which the
	 * life bar is scaled against.
	 */
	private void loadWall(){

		if (getBloodySniperActivity().getParametrUpgrade().getParametr("fence").getVisibleWeapon()) {


			mCountHealth = getBloodySniperActivity().getSaveGame().load().getCountHP();
			if(mCountHealth <= 0) {
				mCountHealth = getBloodySniperActivity().getParametrUpgrade().getHP();
			}

			switch (getBloodySniperActivity().getParametrUpgrade().getParametr("fence").getLevel()){
				case One:
					mWeaponFence.setCurrentTileIndex(0);
					addEntity(mWeaponFence);
					break;
				case Two:
					mWeaponFence.setCurrentTileIndex(1);
					addEntity(mWeaponFence);
					break;
				case Three :
				case Max:
					mWeaponFence.setCurrentTileIndex(2);
					addEntity(mWeaponFence);
					if(LineWallFly != null){
						LineWallFly = null;
					}
					LineWallFly = new Line(300, 120, 300, 320, getBloodySniperActivity().getVertexBufferObjectManager());
					LineWallFly.setAlpha(0f);
					attachChild(LineWallFly);
					break;
			}

			if(LineWall != null){
				LineWall = null;
			}

			// The wall line runs from (100, 420) to (340, 440) and is then turned 145 degrees.
			LineWall = new Line(100, 420, 340, 440, getBloodySniperActivity().getVertexBufferObjectManager());
			LineWall.setRotation(145);
			LineWall.setAlpha(0f);
			attachChild(LineWall);
			mHealthAll = getBloodySniperActivity().getParametrUpgrade().getHP();
		}
	}

	/**
	 * loadWall uses mWeaponFence, so onAddedToActivity creates that sprite before calling this.
	 * This in turn runs before loadLevel.
	 */
	private void loadWorld(){
		loadWall();
		loadWeapon();

		setIndicatorLife();
	}

	/**
	 * Builds the scene in a set order. First come the time from the save, the background and
	 * buttons, the sniper's own setup, and the coin and score counters. Then the fence sprite,
	 * loadWorld and loadLevel, the threshold lines and the saved weapon's setup. Last come the
	 * fog, the dashboard, and the invisible track, aim and bomb lines. The aim line is placed from
	 * the weapon sprite, so it is created after the weapon is set up.
	 */
	@Override
	public void onAddedToActivity() {

		mTimeGame = getBloodySniperActivity().getSaveGame().load().getTime();

		final Sprite backGround = new Sprite(0, 0, getBloodySniperActivity().getCreateResources().gameBackgroundTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// Any touch on the background while fire is not held pauses both looped players.
				if(!attackClick){
					if(mPlayerMinigun.isPlaying()){
						mPlayerMinigun.pause();
					}
					if(mPlayerFiregun.isPlaying()){
						mPlayerFiregun.pause();
					}
				}
				// A release anywhere on the background resets all five button textures and held
				// flags, so a finger that slides off a button still lets go of it. Held fire turns
				// into cooling here.
				if(pSceneTouchEvent.isActionUp()){
					clickedSprite(getBloodySniperActivity().getCreateResources().gamePauseTextureRegion.getTextureRegion(0), 1);
					clickedSprite(getBloodySniperActivity().getCreateResources().gameUpDownTextureRegion.getTextureRegion(2), 4);
					clickedSprite(getBloodySniperActivity().getCreateResources().gameUpDownTextureRegion.getTextureRegion(0), 3);
					clickedSprite(getBloodySniperActivity().getCreateResources().gameAttackTextureRegion.getTextureRegion(0), 5);
					clickedSprite(getBloodySniperActivity().getCreateResources().gameUpgradeTextureRegion.getTextureRegion(0), 6);
					if(attackDown) {
						attackDown = false;
						attackUp = true;

					}
					attackClick = false;
					upClick = false;
					downClick = false;
					if(mPlayerMinigun.isPlaying()){
						mPlayerMinigun.pause();
					}
					if(mPlayerFiregun.isPlaying()){
						mPlayerFiregun.pause();
					}
				}
				// Returning false leaves the touch unconsumed.
				return false;
			}
		};

		this.addEntity(backGround);
		this.registerTouchArea(backGround);

		Sprite pauseGame = new Sprite(950, 15, getBloodySniperActivity().getCreateResources().gamePauseTextureRegion.getTextureRegion(0), getBloodySniperActivity().getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// The pressed texture shows on press. On release, the pause opens through
				// runAction.
				if (pSceneTouchEvent.isActionDown()){
					if(Sound.isSound()) {
						Sound.playSound(Sound.SOUND_CLICKED_BUTTON);
					}
					clickedSprite(getBloodySniperActivity().getCreateResources().gamePauseTextureRegion.getTextureRegion(1), 1);
				}else if (pSceneTouchEvent.isActionUp()){
					clickedSprite(getBloodySniperActivity().getCreateResources().gamePauseTextureRegion.getTextureRegion(0), 1);
					runAction();
				}
				return true;
			}
		};

		this.addEntity(pauseGame);
		this.registerTouchArea(pauseGame);

		coins = new Sprite(5, 5, getBloodySniperActivity().getCreateResources().gameCoinsTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager());
		this.addEntity(coins);

		Sprite down = new Sprite(5, 500, getBloodySniperActivity().getCreateResources().gameUpDownTextureRegion.getTextureRegion(0), getBloodySniperActivity().getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// downClick stays set from press to release. onManagedUpdate turns the weapon and
				// shows the pressed texture on each frame while it is set.
				switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						downClick = true;
						break;
					case TouchEvent.ACTION_UP:
						downClick = false;
						clickedSprite(getBloodySniperActivity().getCreateResources().gameUpDownTextureRegion.getTextureRegion(0), 3);
						break;
				}

				return true;
			}

		};

		this.addEntity(down);
		this.registerTouchArea(down);

		// The up button sits above the down button, with getDy() pixels between them. Unlike the
		// down button, its handler returns false.
		Sprite up = new Sprite(5, down.getY() - getBloodySniperActivity().getDy() - down.getHeight(), getBloodySniperActivity().getCreateResources().gameUpDownTextureRegion.getTextureRegion(2), getBloodySniperActivity().getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						upClick = true;
						break;
					case TouchEvent.ACTION_UP:
						upClick = false;
						clickedSprite(getBloodySniperActivity().getCreateResources().gameUpDownTextureRegion.getTextureRegion(2), 4);
						break;
				}

				return false;
			}
		};
		this.addEntity(up);
		this.registerTouchArea(up);

		Sprite attack = new Sprite(890, 475, getBloodySniperActivity().getCreateResources().gameAttackTextureRegion.getTextureRegion(0), getBloodySniperActivity().getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// Fire stays on while the finger is down or moving on the button, and
				// onManagedUpdate fires on every frame while it is set. Releasing here clears
				// attackDown but leaves attackUp alone. Cooling, which needs attackUp, is started
				// by the background's release handler.
				if (pSceneTouchEvent.isActionDown() || pSceneTouchEvent.isActionMove()){
					attackClick = true;
				}
				if(pSceneTouchEvent.isActionUp()){
					clickedSprite(getBloodySniperActivity().getCreateResources().gameAttackTextureRegion.getTextureRegion(0), 5);
					attackDown = false;
					attackClick = false;
					if(mPlayerMinigun.isPlaying()){
						mPlayerMinigun.pause();
					}
					if(mPlayerFiregun.isPlaying()){
						mPlayerFiregun.pause();
					}
				}
				return true;
			}
		};
		this.addEntity(attack);
		this.registerTouchArea(attack);

		Sprite upgrade = new Sprite(870, 90, getBloodySniperActivity().getCreateResources().gameUpgradeTextureRegion.getTextureRegion(0), getBloodySniperActivity().getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()){
					if(Sound.isSound()) {
						Sound.playSound(Sound.SOUND_CLICKED_BUTTON);
					}
					clickedSprite(getBloodySniperActivity().getCreateResources().gameUpgradeTextureRegion.getTextureRegion(1), 6);
				}else if (pSceneTouchEvent.isActionUp()){
					clickedSprite(getBloodySniperActivity().getCreateResources().gameUpgradeTextureRegion.getTextureRegion(0), 6);
					// Before opening the upgrade scene the play is saved. STATUS_SAVE then makes
					// the next loadLevel resume this wave.
					savePlay();
					SaveGame.STATUS_SAVE = true;
					getBloodySniperActivity().getSaveGame().statusSave();
					Upgrade upgrade = new Upgrade(getBloodySniperActivity());
					upgrade.onAddedToActivity();
					ManagerScene.setScene(getBloodySniperActivity(), upgrade);
				}
				return true;
			}
		};

		this.addEntity(upgrade);
		this.registerTouchArea(upgrade);

		mSniper.loadSniperCharacterization();

		// The coin and score counters sit 50 pixels right of the coin icon, at y 20 and 55.
		// validateHPMonster replaces both on each kill.
		mHaveCoins = new Entity(coins.getWidth()
				* 50 / coins.getWidth(), coins.getHeight()
				* 20 / coins.getHeight());
		convertToSprite(0, 0, mHaveCoins, getBloodySniperActivity()
						.getCreateResources().gameNumberScreenTextureRegion,
				getBloodySniperActivity().getAcheivements().getCoins(),
				5, false);
		this.addEntity(mHaveCoins);

		mHaveScore = new Entity(coins.getWidth()
				* 50 / coins.getWidth(), coins.getHeight()
				* 55 / coins.getHeight());


		convertToSprite(0, 0, mHaveScore, getBloodySniperActivity()
						.getCreateResources().gameNumberScreenTextureRegion,
				getBloodySniperActivity().getAcheivements().getScore(),
				5, false);
		this.addEntity(mHaveScore);

		mWeaponFence = new TiledSprite(110, 310, getBloodySniperActivity().getCreateResources().gameWallTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager());

		loadWorld();
		loadLevel();


		// The threshold lines are public static and invisible. This class only creates them.
		LineThreshold = new Line(120, 410, 320, 410, getBloodySniperActivity().getVertexBufferObjectManager());
		LineThreshold.setRotation(150);
		LineThreshold.setAlpha(0f);
		this.attachChild(LineThreshold);

		LineThresholdFly = new Line(280, 120, 280, 330, getBloodySniperActivity().getVertexBufferObjectManager());
		LineThresholdFly.setAlpha(0f);
		this.attachChild(LineThresholdFly);

		// Sets up the saved weapon with the same values its button handler would use, after
		// loadWorld has created the buttons that activateWeapon changes.
		switch (mSniper.getTypeWeapon()) {
			case Colt:
				activateWeapon("colt");
				mAmmoAll = mCountAmmo = mMillisecondReload = getBloodySniperActivity().getParametrUpgrade().getParametr("colt").getReloading();
				mMillisecondShot = getBloodySniperActivity().getParametrUpgrade().getParametr("colt").getShot();
				mCountAmmo = getBloodySniperActivity().getParametrUpgrade().getParametr("colt").getAmmo();
				mWeaponSelected = "colt";
				mAmmoAll = mCountAmmo;
				break;
			case Rifle:
				activateWeapon("rifle");
				mAmmoAll = mCountAmmo = mMillisecondReload = getBloodySniperActivity().getParametrUpgrade().getParametr("rifle").getReloading();
				mMillisecondShot = getBloodySniperActivity().getParametrUpgrade().getParametr("rifle").getShot();
				mCountAmmo = getBloodySniperActivity().getParametrUpgrade().getParametr("rifle").getAmmo();
				mWeaponSelected = "rifle";
				mAmmoAll = mCountAmmo;
				break;
			case Minigun:
				activateWeapon("minigun");
				mMillisecondShot = getBloodySniperActivity().getParametrUpgrade().getParametr("minigun").getShot();
				mWeaponSelected = "minigun";
				mAmmoAll = mCountAmmo = getBloodySniperActivity().getParametrUpgrade().getParametr("minigun").getAmmunition();
				break;
			case Peegun:
				activateWeapon("peegun");
				mAmmoAll = mCountAmmo = mMillisecondReload = getBloodySniperActivity().getParametrUpgrade().getParametr("peegun").getReloading();
				mMillisecondShot = getBloodySniperActivity().getParametrUpgrade().getParametr("peegun").getShot();
				mCountAmmo = getBloodySniperActivity().getParametrUpgrade().getParametr("peegun").getAmmo();
				mWeaponSelected = "peegun";
				mAmmoAll = mCountAmmo;
				break;
			case Firegun:
				activateWeapon("firegun");
				mMillisecondShot = 100;
				mWeaponSelected = "firegun";
				mAmmoAll = mCountAmmo = getBloodySniperActivity().getParametrUpgrade().getParametr("firegun").getAmmunition();
				break;
		}

		// fogBig sits 100 pixels below fogLittle inside the fog entity, since fogEntity's y of 200
		// cancels out.
		fogEntity = new Entity(50, 200);
		fogLittle = new Sprite(0, 0,
				getBloodySniperActivity().getCreateResources().gameFogLittleTextureRegion,
				getBloodySniperActivity().getVertexBufferObjectManager());
		fogBig = new Sprite(0, fogEntity.getY() *100 / fogEntity.getY(),
				getBloodySniperActivity().getCreateResources().gameFogBigTextureRegion,
				getBloodySniperActivity().getVertexBufferObjectManager());
		fogEntity.attachChild(fogLittle);
		fogEntity.attachChild(fogBig);
		addEntity(fogEntity);

		posFogLittle = fogLittle.getX();
		posFogBig = fogBig.getX();

		updateDashboardIndicator();

		// These lines match the lane rows: y 400, 440 and 480, from x 200 to the 1024 edge.
		trackOneLine = new Line(200, 400, 1024, 400, getBloodySniperActivity().getVertexBufferObjectManager());
		trackTwoLine = new Line(200, 440, 1024, 440, getBloodySniperActivity().getVertexBufferObjectManager());
		trackThreeLine = new Line(200, 480, 1024, 480, getBloodySniperActivity().getVertexBufferObjectManager());
		trackOneLine.setAlpha(0f);
		trackTwoLine.setAlpha(0f);
		trackThreeLine.setAlpha(0f);
		addEntity(trackOneLine, trackTwoLine, trackThreeLine);



		// The aim line starts at the weapon's x, 60 pixels below its top, and reaches 130 pixels
		// past the width of the sniper's ammunition graphic.
		graphicAmmunitionLine = new Line(mSniper.getGraphicWeapon().getX(), mSniper.getGraphicWeapon().getY() + 60, mSniper.getGraphicAmmunition().getWidth() + mSniper.getGraphicWeapon().getX() + 130, mSniper.getGraphicWeapon().getY() + 60, getBloodySniperActivity().getVertexBufferObjectManager());
		graphicAmmunitionLine.setAlpha(0f);
		addEntity(graphicAmmunitionLine);

		// Bomb limits. Crossing x 330 starts the fall, and meeting y 450 stops both dragging and
		// the fall.
		bombLineVertical = new Line(330, 0, 330, 600, getBloodySniperActivity().getVertexBufferObjectManager());
		bombLineVertical.setAlpha(0f);
		addEntity(bombLineVertical);

		bombLineHorizontal = new Line(0, 450, 1024, 450, getBloodySniperActivity().getVertexBufferObjectManager());
		bombLineHorizontal.setAlpha(0f);
		addEntity(bombLineHorizontal);
	}

	public enum SpecStatDialog {
		SpecDialog,
		StatDialog,
		;
	}

	/**
	 * Removes the wave banner. The "wave" timer runs this 3 seconds after the banner is shown.
	 */
	private void hideWave(){
		mWave.detachChildren();
		mWave.detachSelf();
		mWave = null;
	}

	/**
	 * Spawns the next monster in the spawn order onto a random lane. A copy of monsterIndexList
	 * without its -1 entries lists the monsters not yet shown, and mAddingMonster points into it.
	 * A null slot raises NullPointerException. mAddingMonster is then stepped back, so the
	 * caller's increment leaves it unchanged and the same slot is tried on the next timer.
	 */
	private void addMonster(){

		ArrayList<Integer> addList = new ArrayList<Integer>();
		addList.addAll(monsterIndexList);
		// After each removal, i becomes -1, so the scan starts again from the front. For example,
		// [3, -1, 5, -1] becomes [3, 5].
		for (int i = 0; i < addList.size(); i++) {
			if (addList.get(i) == -1) {
				addList.remove(i);
				i = -1;
			}
		}

		// No monster is added once the wave's table total has been spawned.
		if(addList.size() > 0 && mAddMonster < mCountMonsterLevel) {
			final int COUNT_MOVE_AXIS = 3;
			// nextInt(3) yields 0, 1 or 2, one value per lane.
			int track = new Random().nextInt(COUNT_MOVE_AXIS);
			try {
				if (track == 0) {
					monsterList.get(addList.get(mAddingMonster)).addMonster(MonsterBase.Track.One);
				} else if (track == 1) {
					monsterList.get(addList.get(mAddingMonster)).addMonster(MonsterBase.Track.Two);
				} else if (track == 2) {
					monsterList.get(addList.get(mAddingMonster)).addMonster(MonsterBase.Track.Three);
				}else if (track == 3) {
					monsterList.get(addList.get(mAddingMonster)).addMonster(MonsterBase.Track.Three);
				}
				// The monster gets the sniper once it is on a lane.
				monsterList.get(addList.get(mAddingMonster)).setSniper(mSniper);
				addList.clear();
				mAddMonster++;
			}catch (NullPointerException e){
				addList.clear();
				mAddingMonster-=1;
			}
		}
	}

	/**
	 * Получим индекс
	 */
	private void createRandom(){

		// Makes a random spawn order. monsterIndexList gets mCountAllMonster zeros, then each
		// index goes into a random slot that still holds 0. Placing index 0 leaves its slot
		// unchanged, so after 1 to n-1 are placed, the one slot still at 0 holds index 0, and the
		// list is a permutation of 0 to n-1. For example, n = 3 may give [2, 0, 1]. With n = 0 the
		// while loop never runs.
		for(int i  = 0; i < mCountAllMonster; i ++){
			monsterIndexList.add(0);
		}

		int i = 0;
		Random rnd = new Random();
		while(i < monsterIndexList.size()) {
			// Slots are drawn at random until an empty one turns up. Draws need more tries as the
			// list fills, but each index is placed before the next one starts.
			final int slot = rnd.nextInt(mCountAllMonster);
			if (monsterIndexList.get(slot) == 0) {
				monsterIndexList.set(slot, i);
				i++;
			}
		}
	}

	/**
	 * Rebuilds the spawn order after a kill, in list order. Each monster not yet shown adds its
	 * own index, and each shown one adds -1. Null slots add nothing, so the list can end up
	 * shorter than monsterList.
	 */
	private void exclusiveIndex(){
		monsterIndexList.clear();
		for(int i = 0; i < monsterList.size(); i++){
			if(monsterList.get(i) != null) {
				if (monsterList.get(i).getGraphicMonster() == null)
					monsterIndexList.add(i);
				else
					monsterIndexList.add(-1);
			}
		}
	}

	public int getTimeGame() {
		return mTimeGame;
	}

	public boolean isStopedGame() {
		return stopedGame;
	}

	public void setStopedGame(boolean stopedGame) {
		this.stopedGame = stopedGame;
	}
	/**
	 * Frees the looped weapon sounds' players: the activity calls it when another game takes this
	 * one's place, or when it is destroyed.
	 */
	public void releasePlayers() {
		// Both players are released together, so neither looped sound can be started again on this
		// scene afterwards.
		mPlayerMinigun.release();
		mPlayerFiregun.release();
	}

	/**
	 * Stops the frame logic and calls runningAction on every monster. In this class, only the rate
	 * dialog's dismissal clears stopedGame again.
	 */
	public void pauseGame(){
		stopedGame = true;
		for (int i = 0; i < monsterList.size(); i++) {
			if (monsterList.get(i) != null){
				monsterList.get(i).runningAction();
			}
		}
	}

	/**
	 * While a bomb is active, every scene touch is checked before the normal dispatch. Lifting
	 * starts the fall. Moves drag the bomb only while touching is set and it has neither started
	 * falling nor reached the horizontal line. Crossing x 330 starts the fall.
	 */
	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {

		if(bomb) {

			if (pSceneTouchEvent.isActionUp()) {
				runBomb = true;
			}
			if (!runBomb && !runBobmH) {
				if(touching)
				trackBombPosition.setPosition(pSceneTouchEvent.getX() - mBomb.getWidth() / 2, pSceneTouchEvent.getY() - mBomb.getHeight() / 2);
			}
			if (mBomb.collidesWith(bombLineHorizontal)) {
				runBobmH = true;
			}
			if (mBomb.collidesWith(bombLineVertical)){
				runBomb = true;
			}
		}

		return super.onSceneTouchEvent(pSceneTouchEvent);
	}

	private float posFogLittle;
	private float posFogBig;

	/**
	 * Current wall HP, kept in step with ParametrUpgrade.setHP on hits and on regeneration. At 0
	 * or below, onManagedUpdate removes the wall.
	 */
	private int mCountHealth;


	/**
	 * Held states of the down, up and attack buttons. Their touch handlers set them and
	 * onManagedUpdate acts on them each frame. attackDown and attackUp mean heating and cooling
	 * for the two loop weapons.
	 */
	private boolean downClick;

	private boolean upClick;

	private boolean attackUp;
	private boolean attackClick;
	private boolean attackDown;

	/**
	 * Runs the game once per frame, and does nothing but count time while stopped. The order is:
	 * fog, bomb fall, sniper drink timers, monster updates and wall attacks, wall loss, firing,
	 * aiming, the halfway sound and banner, reload and shot timers, spawning and heat. Then come
	 * mCounter.process, the wave-end check and wall regeneration.
	 */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

		// Converts seconds to whole milliseconds, for example 0.0167 s gives 16.
		int msecs = (int) (1000 * pSecondsElapsed);
		mTimeGame += msecs;
		int msecsCopy = msecs;

		if (!stopedGame) {

			// The 40 ms cap limits how far anything moves in one slow frame. A 100 ms frame moves
			// the small fog only 40 * 0.05 = 2 pixels, while mTimeGame still gets all 100.
			if (msecs > 40){
				msecs = 40;
			}

			final float moveCloud = 0.05f;
			final float moveBackGroundCloud = 0.03f;

			posFogLittle = fogLittle.getX() + msecs * moveCloud;
			posFogBig = fogBig.getX() +  msecs * moveBackGroundCloud;
			fogLittle.setPosition(posFogLittle, fogLittle.getY());
			fogBig.setPosition(posFogBig, fogBig.getY());

			final int FOG_LITTLE_LIMIT = 1200;
			final int FOG_BIG_LIMIT = 1400;
			// Past x 1200 for the small layer, or x 1400 for the big one, a layer jumps back to 0
			// and fades in over 1 second.
			if(posFogLittle > FOG_LITTLE_LIMIT){

				fogLittle.setAlpha(0f);

				final AlphaModifier fadeIn = new AlphaModifier(1, 0, 1);
				fogLittle.registerEntityModifier(fadeIn);

				fogLittle.setPosition(0, fogLittle.getY());
			}

			if(posFogBig > FOG_BIG_LIMIT){

				fogBig.setAlpha(0f);

				final AlphaModifier fadeIn = new AlphaModifier(1, 0, 1);
				fogBig.registerEntityModifier(fadeIn);

				fogBig.setPosition(0, fogBig.getY());
			}
			final float SPEED_BOMB = 0.5f;
			// The bomb falls 0.5 pixels per millisecond, which is 20 pixels in a 40 ms frame,
			// until it touches the line at y 450. At that point the anchor's onDetached is called
			// and touching is cleared.
			if(runBomb) {
				if(bombLineHorizontal.collidesWith(mBomb)) {
					trackBombPosition.onDetached();
					touching = false;
				}else {

					float bombY =  trackBombPosition.getY() + msecs * SPEED_BOMB;
					trackBombPosition.setPosition(trackBombPosition.getX(), bombY);
				}
			}
			// drinkSniper receives the frame time captured when this counter was added, not the
			// time of the frame in which it fires.
			if(!mCounter.have("drink")){
				mCounter.addCounter("drink", 20000, new Counter.ICounterHandler() {
					@Override
					public void doAction(String name) {
						mSniper.drinkSniper(msecsCopy);
					}
				});
			}

			// The "nodrink" timer is a child counter that starts at 22000 ms. Its first firing
			// lowers fullMsecs to 20000, after which the check leaves it there. The entry at index
			// 1 of children is replaced with this field's counter.
			if(!mCounter.have("nodrink")){
					mCounterChild = new Counter.CounterChild("nodrink", 22000, new Counter.ICounterHandler() {
					@Override
					public void doAction(String name) {
						mSniper.noDrinkSniper();
						if(mCounterChild.fullMsecs != 20000){
							mCounterChild.fullMsecs-=2000;
							mCounter.children.set(1, mCounterChild);
						}
					}
				});
				mCounter.children.add(mCounterChild);
			}

			/*********************Actions and refresh monster******************************************************************/

			for (int i = 0; i < monsterList.size(); i++) {
				// Monsters whose movement is paused are skipped entirely, and only those with
				// health above 0 are processed.
				if (monsterList.get(i) != null){
					if(!monsterList.get(i).isPauseMove()) {
						// While any monster is attacking, one shared "attackWall" timer runs at
						// that monster's attack speed. When it fires, that monster's force comes
						// off the wall HP. Several attackers still make only one timer at a time,
						// and the handler clears the timer so the next attacker can start another.
						if(monsterList.get(i).getActionLastMonster() == MonsterBase.Action.Attack){
							final int attackerIndex = i;
							if (!mCounter.have("attackWall")) {
								mCounter.addCounter("attackWall", monsterList.get(i).getAttackWallSpeed(), new Counter.ICounterHandler() {
									@Override
									public void doAction(String name) {
										try {
											// If kills have shrunk the list since the timer
											// started, the captured index can be out of range. The
											// flag then makes the loop below restart.
											getBloodySniperActivity().getParametrUpgrade().setHP(mCountHealth - monsterList.get(attackerIndex).getAttackWallForce());
											mCountHealth = mCountHealth - monsterList.get(attackerIndex).getAttackWallForce();
											updateDashboardIndicator();
										}catch(IndexOutOfBoundsException e){
											setIndexOutOfBoundsException(true);
										}
										mCounter.clear("attackWall");
									}
								});
							}
						}
						if (!isIndexOutOfBoundsException()){
							if (monsterList.get(i).getHealth() > 0){
								monsterList.get(i).process(msecs);
							}
						}else {
							// The next i++ makes this 0, so the scan restarts from the first
							// monster with the flag cleared.
							i = -1;
							setIndexOutOfBoundsException(false);
						}
					}
				}
			}

			if (getBloodySniperActivity().getParametrUpgrade().getParametr("fence").getVisibleWeapon()) {
				// When wall HP reaches 0, the wall, its lines and its bar are removed and every
				// shown monster walks again. The fence is then marked hidden at level Null, so
				// this check and the adding of regeneration timers both stop.
				if (mCountHealth <= 0) {
					if (LineWall != null) {
						LineWall.detachSelf();
						LineWall = null;
					}
					if (LineWallFly != null) {
						LineWallFly.detachSelf();
						LineWallFly = null;
					}
					if (mWeaponFence != null) {
						mWeaponFence.detachSelf();
						mWeaponFence = null;
					}
					if (mLifeWall != null) {
						mLifeWall.detachSelf();
						mLifeWall = null;

					}
					setMonsterAllWalk();
					getBloodySniperActivity().getParametrUpgrade().setParametr("fence").setVisibleWeapon(false);
					getBloodySniperActivity().getParametrUpgrade().setParametr("fence").setLevel(ParametrUpgrade.Level.Null);
				}
			}

			// Fires once per frame while held. Under a heat block, the released texture shows and
			// the loops are silenced. Otherwise, when not reloading and past the shot interval,
			// one shot is fired and ammunition is spent. setWeapon runs on every frame that is not
			// heat-blocked, and validateHPMonster on every frame fire is held.
			if(attackClick) {
				if(blockedHeat){
					clickedSprite(getBloodySniperActivity().getCreateResources().gameAttackTextureRegion.getTextureRegion(0), 5);
					if(mPlayerMinigun.isPlaying()){
						mPlayerMinigun.pause();
					}
					if(mPlayerFiregun.isPlaying()){
						mPlayerFiregun.pause();
					}
				} else {
					if (!blockedAttack) {
						clickedSprite(getBloodySniperActivity().getCreateResources().gameAttackTextureRegion.getTextureRegion(1), 5);
						if (!blockedShot) {
							fireWeapon(mWeaponSelected);
							blockedShot = true;

							// Weapon names are compared by reference, so only the string literals
							// used in this class match. A name built at run time would never be
							// equal here or in activateWeapon, fireWeapon, getAmmunitionEntity and
							// getWeaponTiledSprite.
							if (mWeaponSelected != "colt") {
								// With more than one round left, one is spent. Example: a rifle
								// with 5 rounds and a 3-shot magazine goes to 4, 3 and 2 while its
								// magazine drops to 2, 1 and 0, which starts a reload. The next
								// shot takes it to 1. The shot after that finds only 1 left,
								// spends it and switches to the colt, so it fires 5 shots in all.
								if (getBloodySniperActivity().getParametrUpgrade().getParametr(mWeaponSelected).getAmmunition() > 1) {

									getBloodySniperActivity().getParametrUpgrade().setParametr(mWeaponSelected).setAmmunition(getBloodySniperActivity().getParametrUpgrade().getParametr(mWeaponSelected).getAmmunition() - 1);

									if (mWeaponSelected == "rifle") {
										mCountAmmo--;
										if (mCountAmmo == 0) {
											blockedAttack = true;
											mBullet.setVisible(false);
											if(Sound.isSound()) {
												Sound.playSound(Sound.SOUND_GUNS_RIFLE_RELOAD_ONE);
											}
										}
									} else if (mWeaponSelected == "peegun") {
										mCountAmmo--;
										if (mCountAmmo == 0) {
											blockedAttack = true;
											mBullet.setVisible(false);
											if(Sound.isSound()) {
												Sound.playSound(Sound.SOUND_GUNS_PEEGUN_RELOAD_ONE);
											}
										}
									}else {
										// For minigun and firegun, heating starts and the magazine
										// follows the remaining ammunition, so the bullet bar
										// shrinks shot by shot.
										attackDown = true;
										attackUp = false;
										mCountAmmo = getBloodySniperActivity().getParametrUpgrade().getParametr(mWeaponSelected).getAmmunition();
									}
									getAmmunitionEntity(mWeaponSelected).detachChildren();
									convertToSprite(0, 0, getAmmunitionEntity(mWeaponSelected),
											getBloodySniperActivity().getCreateResources().gameNumberScreenTextureRegion, getBloodySniperActivity().getParametrUpgrade().getParametr(mWeaponSelected).getAmmunition(), 4, false);


								} else {

									// The last round is spent, its counter is redrawn, its button
									// goes to tile 1 and the colt is loaded. loadColt sets
									// blockedAttack, so the colt begins with a reload.
									getBloodySniperActivity().getParametrUpgrade().setParametr(mWeaponSelected).setAmmunition(getBloodySniperActivity().getParametrUpgrade().getParametr(mWeaponSelected).getAmmunition() - 1);
									if(getAmmunitionEntity(mWeaponSelected) != null) {
										getAmmunitionEntity(mWeaponSelected).detachChildren();
									}

									convertToSprite(0, 0, getAmmunitionEntity(mWeaponSelected),
											getBloodySniperActivity().getCreateResources().gameNumberScreenTextureRegion, getBloodySniperActivity().getParametrUpgrade().getParametr(mWeaponSelected).getAmmunition(), 4, false);
									getWeaponTiledSprite(mWeaponSelected).setCurrentTileIndex(1);
									mWeaponSelected = "colt";
									getWeaponTiledSprite(mWeaponSelected).setCurrentTileIndex(0);
									loadColt();
								}
							} else {

								// Only the colt's magazine runs down. When it is empty, fire is
								// blocked and the first part of the reload sound plays.
								mCountAmmo--;
								if (mCountAmmo == 0) {
									blockedAttack = true;
									if(Sound.isSound()) {
										Sound.playSound(Sound.SOUND_GUNS_PISTOL_RELOAD_ONE);
									}
								}
							}
							updateDashboardIndicator();
						}
					}
					setWeapon();
				}
				validateHPMonster();
			}

			if(downClick) {

				setWeapon();
				// Down raises the weapon's rotation by r * msecs / 100 degrees per frame until it
				// passes 60. The colt at r = 4 turns 1.6 degrees in a 40 ms frame, and the minigun
				// at 0.5 turns only 0.2. The aim line gets the same angle. The check comes before
				// the turn, so the angle can end slightly above 60.
				if(mActivateDown) {

					clickedSprite(getBloodySniperActivity().getCreateResources().gameUpDownTextureRegion.getTextureRegion(1), 3);

					switch (mSniper.getTypeWeapon()) {
						case Colt:
							if (mSniper.getGraphicWeapon().getRotation() <= 60) {

								mSniper.getGraphicWeapon().setRotationCenter(mSniper.getGraphicWeapon().getWidth() * 0.1f, mSniper.getGraphicWeapon().getHeight() * 0.5f);
								float r = 4;
								mSniper.getGraphicWeapon().setRotation(mSniper.getGraphicWeapon().getRotation() + r * msecs * 0.01f);

								graphicAmmunitionLine.setRotationCenter(0f, 0f);
								graphicAmmunitionLine.setRotation(mSniper.getGraphicWeapon().getRotation());
							}
							break;
						case Rifle:
							if (mSniper.getGraphicWeapon().getRotation() <= 60) {
								mSniper.getGraphicWeapon().setRotationCenter(mSniper.getGraphicWeapon().getWidth() * 0.1f, mSniper.getGraphicWeapon().getHeight() * 0.45f);
								float r = 3;
								mSniper.getGraphicWeapon().setRotation(mSniper.getGraphicWeapon().getRotation() + r * msecs * 0.01f);

								graphicAmmunitionLine.setRotationCenter(0f, 0f);
								graphicAmmunitionLine.setRotation(mSniper.getGraphicWeapon().getRotation());
							}
							break;
						case Minigun:
							if (mSniper.getGraphicWeapon().getRotation() <= 60) {
								mSniper.getGraphicWeapon().setRotationCenter(mSniper.getGraphicWeapon().getWidth() * 0.27f, mSniper.getGraphicWeapon().getHeight() * 0.25f);
								float r = 0.5f;
								mSniper.getGraphicWeapon().setRotation(mSniper.getGraphicWeapon().getRotation() + r * msecs * 0.01f);

								graphicAmmunitionLine.setRotationCenter(0f, 0f);
								graphicAmmunitionLine.setRotation(mSniper.getGraphicWeapon().getRotation());
							}
							break;
						case Peegun:
							if (mSniper.getGraphicWeapon().getRotation() <= 60) {
								mSniper.getGraphicWeapon().setRotationCenter(mSniper.getGraphicWeapon().getWidth() * 0, mSniper.getGraphicWeapon().getHeight() * 0.5f);
								float r = 1;
								mSniper.getGraphicWeapon().setRotation(mSniper.getGraphicWeapon().getRotation() + r * msecs * 0.01f);
								mSniper.getGraphicFuck().setRotationCenter(mSniper.getGraphicWeapon().getWidth() * 0.04f, mSniper.getGraphicWeapon().getHeight() * 0.6f);
								mSniper.getGraphicFuck().setRotation(mSniper.getGraphicWeapon().getRotation() + r * msecs * 0.01f);

								graphicAmmunitionLine.setRotationCenter(0f, 0f);
								graphicAmmunitionLine.setRotation(mSniper.getGraphicWeapon().getRotation());
							}
							break;
						case Firegun:
							if (mSniper.getGraphicWeapon().getRotation() <= 60) {

								mSniper.getGraphicWeapon().setRotationCenter(mSniper.getGraphicWeapon().getWidth() * 0.27f, mSniper.getGraphicWeapon().getHeight() * 0.25f);
								float r = 2;
								mSniper.getGraphicWeapon().setRotation(mSniper.getGraphicWeapon().getRotation() + r * msecs * 0.01f);

								graphicAmmunitionLine.setRotationCenter(0f, 0f);
								graphicAmmunitionLine.setRotation(mSniper.getGraphicWeapon().getRotation());
							}
							break;
					}

					// The head follows the weapon only while both lie within -40 to 40 degrees,
					// and not while getDrinkHandBeen is true.
					if (mSniper.getGraphicHeadSniper().getRotation() <= 40 && mSniper.getGraphicWeapon().getRotation() <= 40) {

						if(mSniper.getGraphicHeadSniper().getRotation() >= -40 && mSniper.getGraphicWeapon().getRotation() >= -40) {
							if (!mSniper.getDrinkHandBeen()) {
								mSniper.getGraphicHeadSniper().setRotation(mSniper.getGraphicWeapon().getRotation());
							}
						}
					}
				}
			}

			if(upClick) {

				setWeapon();
				// Up mirrors down, lowering the rotation to about -60. Here the head follows only
				// while the weapon is at 30 degrees or less.
				if (mActivateUp) {

					clickedSprite(getBloodySniperActivity().getCreateResources().gameUpDownTextureRegion.getTextureRegion(3), 4);

					switch (mSniper.getTypeWeapon()) {
						case Colt:
							if (mSniper.getGraphicWeapon().getRotation() >= -60) {

									mSniper.getGraphicWeapon().setRotationCenter(mSniper.getGraphicWeapon().getWidth() * 0.1f, mSniper.getGraphicWeapon().getHeight() * 0.5f);
									float r = 4;
									mSniper.getGraphicWeapon().setRotation(mSniper.getGraphicWeapon().getRotation() - r * msecs * 0.01f);


								graphicAmmunitionLine.setRotationCenter(0f, 0f);
								graphicAmmunitionLine.setRotation(mSniper.getGraphicWeapon().getRotation());
							}
								break;
						case Rifle:
							if(mSniper.getGraphicWeapon().getRotation() >= -60){
								mSniper.getGraphicWeapon().setRotationCenter(mSniper.getGraphicWeapon().getWidth() * 0.1f, mSniper.getGraphicWeapon().getHeight() * 0.45f);
								float r = 3;
								mSniper.getGraphicWeapon().setRotation(mSniper.getGraphicWeapon().getRotation() - r * msecs * 0.01f);

								graphicAmmunitionLine.setRotationCenter(0f, 0f);
								graphicAmmunitionLine.setRotation(mSniper.getGraphicWeapon().getRotation());
							}
							break;
						case Minigun:
							if(mSniper.getGraphicWeapon().getRotation() >= -60){
								mSniper.getGraphicWeapon().setRotationCenter(mSniper.getGraphicWeapon().getWidth() * 0.27f, mSniper.getGraphicWeapon().getHeight() * 0.25f);
								float r = 0.5f;
								mSniper.getGraphicWeapon().setRotation(mSniper.getGraphicWeapon().getRotation() - r * msecs * 0.01f);

								graphicAmmunitionLine.setRotationCenter(0f, 0f);
								graphicAmmunitionLine.setRotation(mSniper.getGraphicWeapon().getRotation());
							}
							break;
						case Peegun:
							if(mSniper.getGraphicWeapon().getRotation() >= -60){

								mSniper.getGraphicWeapon().setRotationCenter(mSniper.getGraphicWeapon().getWidth() * 0, mSniper.getGraphicWeapon().getHeight() * 0.5f);
								float r = 1;
								mSniper.getGraphicWeapon().setRotation(mSniper.getGraphicWeapon().getRotation() - r * msecs * 0.01f);

								mSniper.getGraphicFuck().setRotationCenter(mSniper.getGraphicWeapon().getWidth() * 0.04f, mSniper.getGraphicWeapon().getHeight() * 0.6f);
								mSniper.getGraphicFuck().setRotation(mSniper.getGraphicWeapon().getRotation() - r * msecs * 0.01f);

								graphicAmmunitionLine.setRotationCenter(0f, 0f);
								graphicAmmunitionLine.setRotation(mSniper.getGraphicWeapon().getRotation());
							}
							break;
						case Firegun:

							if(mSniper.getGraphicWeapon().getRotation() >= -60){

								mSniper.getGraphicWeapon().setRotationCenter(mSniper.getGraphicWeapon().getWidth() * 0.27f, mSniper.getGraphicWeapon().getHeight() * 0.25f);
								float r = 2;
								mSniper.getGraphicWeapon().setRotation(mSniper.getGraphicWeapon().getRotation() - r * msecs * 0.01f);

								graphicAmmunitionLine.setRotationCenter(0f, 0f);
								graphicAmmunitionLine.setRotation(mSniper.getGraphicWeapon().getRotation());
							}
							break;
					}

					if (mSniper.getGraphicHeadSniper().getRotation() <= 40 && mSniper.getGraphicWeapon().getRotation() <= 30) {

						if (mSniper.getGraphicHeadSniper().getRotation() >= -40 && mSniper.getGraphicWeapon().getRotation() >= -40) {

							if (!mSniper.getDrinkHandBeen()) {
								mSniper.getGraphicHeadSniper().setRotation(mSniper.getGraphicWeapon().getRotation());
							}
						}
					}
				}
			}

			// Plays once per wave when the remaining count equals half the total by integer
			// division. For example, with 9 monsters it plays when 4 are left.
			if(!soundComeon){
				if(mCountMonsterLevel / 2 == mCountAllMonster){
					Sound.playSound(Sound.SOUND_COMEON);
					soundComeon = true;
				}
			}

			if(showWave) {
				// The banner's removal is scheduled once, because the handler clears the name
				// after hiding it and also clears showWave.
				if (!mCounter.have("wave")) {
					final int delay = 3000;
					mCounter.addCounter("wave", delay, new Counter.ICounterHandler() {
						@Override
						public void doAction(String name) {
							hideWave();
							showWave = false;
							mCounter.clear(name);
						}
					});
				}
			}

			// During a reload, the bullet gauge is hidden on each frame while the 1-second
			// "showHideReload" timer is pending. It is shown again when the timer fires, so the
			// gauge blinks.
			if (blockedAttack) {
				if (!mCounter.have("showHideReload")) {
					mCounter.addCounter("showHideReload", 1000, new Counter.ICounterHandler() {
						@Override
						public void doAction(String name) {
							mBullet.setVisible(true);
							mCounter.clear(name);
						}
					});
				} else {
					mBullet.setVisible(false);
				}

				// After mMillisecondReload ms, the second part of the reload sound plays: the
				// colt's or the rifle's for those weapons, and the peegun's for any other. The
				// block then lifts and the magazine refills from getAmmo for the selected weapon.
				if (!mCounter.have("blockedReloading")) {
					mCounter.addCounter("blockedReloading", mMillisecondReload, new Counter.ICounterHandler() {
						@Override
						public void doAction(String name) {

							if(Sound.isSound()) {
								if (mWeaponSelected == "colt") {
									Sound.playSound(Sound.SOUND_GUNS_PISTOL_RELOAD_TWO);
								} else if (mWeaponSelected == "rifle") {
									Sound.playSound(Sound.SOUND_GUNS_RIFLE_RELOAD_TWO);
								} else {
									Sound.playSound(Sound.SOUND_GUNS_PEEGUN_RELOAD_TWO);
								}
							}
							blockedAttack = false;
							mCountAmmo = getBloodySniperActivity().getParametrUpgrade().getParametr(mWeaponSelected).getAmmo();
							mAmmoAll = mCountAmmo;
							updateDashboardIndicator();
							mCounter.clear(name);
						}
					});
				}
			}

			// blockedShot lasts mMillisecondShot ms, which sets the fire rate. For example, 100 ms
			// allows about ten shots per second.
			if (blockedShot) {
				if (!mCounter.have("blockedShot")) {
					mCounter.addCounter("blockedShot", mMillisecondShot, new Counter.ICounterHandler() {
						@Override
						public void doAction(String name) {
							blockedShot = false;
							mCounter.clear(name);
						}
					});
				}
			}

			// While kills trail the table total, a spawn timer of 3, 4 or 5 seconds is added from
			// the update thread. Each firing adds one monster and advances mAddingMonster.
			if (mCountMonsterLevel - mDiedMonster > 0) {
				if (!mCounter.have("addZombie")) {
					getBloodySniperActivity().runOnUpdateThread(new Runnable() {

						@Override
						public void run() {

							final int TIME_ADD = 3000;
							final int ADD_SECOND = 1000;
							mCounter.addCounter("addZombie", new Random().nextInt(3) * ADD_SECOND + TIME_ADD, new Counter.ICounterHandler() {
								@Override
								public void doAction(String name) {
									addMonster();
									mAddingMonster++;
									mCounter.clear("addZombie");
								}
							});
						}
					});
				}
			}

			// The heat timer uses the minigun's heating time when the minigun is selected, and the
			// firegun's otherwise. Each firing redraws the dashboard, which is what moves the heat
			// one step.
			if(!mCounter.have("temperature")){
				int time;
				if(mWeaponSelected == "minigun"){
					time = getBloodySniperActivity().getParametrUpgrade().getParametr("minigun").getHeating();
				}else{
					time = getBloodySniperActivity().getParametrUpgrade().getParametr("firegun").getHeating();
				}
				mCounter.addCounter("temperature", time, new Counter.ICounterHandler() {
					@Override
					public void doAction(String name) {
						updateDashboardIndicator();
					}
				});
			}
			// All timers advance by the capped frame time.
			mCounter.process(msecs);

			// When the wave is cleared, a rate prompt may open, with a chance of wave * 5 + 1 in
			// 100. For wave 3 that is values 0 to 15, so 16 percent. While the prompt shows, the
			// game is stopped. If not stopped, the state is saved and the upgrade scene opens. The
			// wave number then rises, kill counts reset and the next wave loads.
			if(mCountAllMonster <= 0){
				Sound.playSound(Sound.SOUND_WAH);
				int rnd = new Random().nextInt(100);
				if(rnd <= getBloodySniperActivity().getAcheivements().getWave() * 5) {
					getBloodySniperActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							new RateModule(getBloodySniperActivity(), true, 100, null,
									"com.torroro.bloodysniper_full", "google", new IRateModuleListener() {
								@Override
								public void onSkipClick() {
								}

								@Override
								public void onRateItClick() {
								}

								@Override
								public void onNeverShowAgainClick() {
								}

								@Override
								public void onRateShow() {
									setStopedGame(true);
								}

								@Override
								public void onRateDismiss() {
									setStopedGame(false);
								}
							});
						}
					});
				}
				if(!isStopedGame()){
					saveAndOpenUpgrade();
				}
				getBloodySniperActivity().getAcheivements().setWave(getBloodySniperActivity().getAcheivements().getWave() + 1);
				showWave = true;
				bomb = false;
				for(int i = 0; i < monsterCount.length; i++){
					monsterCount[i] = 0;
				}
				loadLevel();
			}

			if (getBloodySniperActivity().getParametrUpgrade().getParametr("fence").getVisibleWeapon()) {
				// Each regeneration firing adds the fence's regenerate amount while HP is below
				// the fence's HP, and writes the new HP to ParametrUpgrade.
				if (!mCounter.have("regenerate")) {
					mCounter.addCounter("regenerate", 1000, new Counter.ICounterHandler() {
						@Override
						public void doAction(String name) {
							if (mCountHealth < getBloodySniperActivity().getParametrUpgrade().getParametr("fence").getHP()) {
								mCountHealth = mCountHealth + getBloodySniperActivity().getParametrUpgrade().getParametr("fence").getRegenerateHP();
								updateDashboardIndicator();
								getBloodySniperActivity().getParametrUpgrade().setHP(mCountHealth);
							}
						}
					});
				}
			}
		}
	}

	/**
	 * Saves without the monsters and, unlike the upgrade button, does not set STATUS_SAVE. It then
	 * switches to the upgrade scene.
	 */
	private void saveAndOpenUpgrade() {
		saveState();
		Upgrade upgrade = new Upgrade(getBloodySniperActivity());
		upgrade.onAddedToActivity();
		ManagerScene.setScene(getBloodySniperActivity(), upgrade);
	}

	/**
	 * Saves the weapon, wall HP, time and bomb state, without the monsters.
	 */
	private void saveState() {
		// The sniper's type is stored as it is, which can be one of the Bomb types.
		getBloodySniperActivity().getSaveGame().save().putTypeWeapon(mSniper.getTypeWeapon());
		getBloodySniperActivity().getSaveGame().save().putCountHP(mCountHealth);
		getBloodySniperActivity().getSaveGame().save().putTime(mTimeGame);
		if (isBomb()) {
			getBloodySniperActivity().getSaveGame().save().putPositionBombY(trackBombPosition.getY());
			getBloodySniperActivity().getSaveGame().save().putPositionBombX(trackBombPosition.getX());
			getBloodySniperActivity().getSaveGame().save().putBombView(true);
		} else if (getBloodySniperActivity().getParametrUpgrade().getParametr("bomb").getVisibleWeapon()) {
			// With no active bomb, the save records none, the bomb button goes back to tile 0 and
			// its counter is redrawn. The ammunition is written back unchanged.
			getBloodySniperActivity().getSaveGame().save().putBombView(false);
			mWeaponBomb.setCurrentTileIndex(0);
			getBloodySniperActivity().getParametrUpgrade().setParametr("bomb").setAmmunition(
					getBloodySniperActivity().getParametrUpgrade().getParametr("bomb").getAmmunition());
			mBombAmmunition.detachChildren();
			convertToSprite(0, 0, mBombAmmunition,
					getBloodySniperActivity().getCreateResources().gameNumberScreenTextureRegion, getBloodySniperActivity().getParametrUpgrade().getParametr("bomb").getAmmunition(), 4, false);
		}
		// After any save the game is no longer new, so loadLevel no longer forces the banner on.
		getBloodySniperActivity().setNewGame(false);
	}

	/**
	 * Returns pResult for any non-zero pParam, because pParam cancels out. A zero pParam gives
	 * NaN. It is used for the muzzle flash offsets.
	 */
	private float result(float pParam, float pResult){
		return pParam * pResult / pParam;
	}


	/**
	 * Kills per monster type in the current wave, indexed like the table's columns. loadLevel
	 * subtracts them when rebuilding a wave, and onManagedUpdate clears them when the wave ends.
	 */
	public int[] monsterCount = new int[10];
	private boolean mActivateUp = true;
	/**
	 * flagBomb means a new bomb is waiting to be touched. flagBangBomb means a restored bomb is
	 * waiting or a blast is running. Either one locks the bomb button.
	 */
	private boolean flagBomb = false;
	private boolean flagBangBomb = false;
	private boolean mActivateDown = true;
	/**
	 * Monsters hit by the last shot. attackMonster overwrites it on each shot.
	 */
	private ArrayList<MonsterBase> collisionMonster = new ArrayList<MonsterBase>();

	/**
	 * Finds the monsters whose collision boxes overlap the sniper's ammunition graphic and records
	 * how each was hit. Bat and legless types, bosses included, are tested on the body only and
	 * count as Body. The other six types are tested on body and head, giving BodyHead, Body or
	 * Head.
	 */
	private ArrayList<MonsterBase> getCollisionMonster() {

		ArrayList<MonsterBase> res = new ArrayList<MonsterBase>();
		for (int i = 0; i < monsterList.size(); i++) {
			if (monsterList.get(i) != null) {

				if (monsterList.get(i) instanceof BatMonster ||
						monsterList.get(i) instanceof LeglessMonster ||
						monsterList.get(i) instanceof BossBatMonster ||
						monsterList.get(i) instanceof BossLeglessMonster) {

					if (mSniper.getGraphicAmmunition().collidesWith(monsterList.get(i).getCollisionBodyRectangle())){
						monsterList.get(i).setCollisionType(MonsterBase.CollisionType.Body);
						res.add(monsterList.get(i));
					}
				}else {
					if (mSniper.getGraphicAmmunition().collidesWith(monsterList.get(i).getCollisionBodyRectangle()) && mSniper.getGraphicAmmunition().collidesWith(monsterList.get(i).getCollisionHeadRectangle())) {
						monsterList.get(i).setCollisionType(MonsterBase.CollisionType.BodyHead);
						res.add(monsterList.get(i));
					} else if (mSniper.getGraphicAmmunition().collidesWith(monsterList.get(i).getCollisionBodyRectangle())) {
						monsterList.get(i).setCollisionType(MonsterBase.CollisionType.Body);
						res.add(monsterList.get(i));
					} else if (mSniper.getGraphicAmmunition().collidesWith(monsterList.get(i).getCollisionHeadRectangle())) {
						monsterList.get(i).setCollisionType(MonsterBase.CollisionType.Head);
						res.add(monsterList.get(i));
					}
				}
			}
		}
		return res;
	}

	/**
	 * True when the shot's graphic overlaps the bomb's hit box. createBomb creates
	 * collisionRectangle.
	 */
	private boolean getCollisionBomb(){
		return mSniper.getGraphicAmmunition().collidesWith(collisionRectangle);
	}

	public Line getGraphicAmmunitionLine() {
		return graphicAmmunitionLine;
	}

	public void setGraphicAmmunitionLine(Line graphicAmmunitionLine) {
		this.graphicAmmunitionLine = graphicAmmunitionLine;
	}

	/**
	 * Applies one shot. A hit on the bomb sets it off and nothing else is hit. Otherwise, colt,
	 * rifle and peegun keep only the monster with the smallest x, while minigun and firegun hit
	 * every overlapping monster. A shot that hits nothing, from any weapon but the firegun, leaves
	 * a trace where the aim line crosses a lane line.
	 */
	private void attackMonster(final String name) {

		if (getCollisionBomb()){

			switch (mSniper.getTypeWeapon()) {
				case Colt:
					mSniper.setTypeWeapon(TypeWeapon.ColtBomb);
					break;
				case Rifle:
					mSniper.setTypeWeapon(TypeWeapon.RifleBomb);
					break;
				case Minigun:
					mSniper.setTypeWeapon(TypeWeapon.MinigunBomb);
					break;
				case Peegun:
					mSniper.setTypeWeapon(TypeWeapon.PeegunBomb);
					break;
				case Firegun:
					mSniper.setTypeWeapon(TypeWeapon.FiregunBomb);
					break;
			}
			mCounter.clear("bangBomb");
			if(Sound.isSound()) {
				if(mPlayerMinigun.isPlaying()){
					mPlayerMinigun.pause();
				}
				Sound.playSound(Sound.SOUND_GUNS_BARREL_SHOT);
			}
			runBangBomb();
		}else{

			collisionMonster = getCollisionMonster();
			if (collisionMonster.size() != 0){

				// Keeps the monster with the smallest x. For xs of 500, 300 and 400, the 500 is
				// dropped when 300 is met and the scan restarts, then the 400 is dropped, leaving
				// 300. On a tie the earlier monster is kept.
				if(name == "colt" || name == "rifle" || name == "peegun") {
					float nearestX = collisionMonster.get(0).getGraphicMonster().getX();
					for (int i = 1; i < collisionMonster.size(); i++) {

						float colX = collisionMonster.get(i).getGraphicMonster().getX();
						if (nearestX <= colX) {
							collisionMonster.remove(i);
							i--;
						} else {
							collisionMonster.remove(0);
							i = 0;
							nearestX = colX;
						}
					}
				}
			}else {
				// The aim end is the aim line's far end turned by the weapon's angle. Lane lines
				// are tried from three up to one, so the trace appears on the first line crossed
				// in that order, moved 60 pixels right and 30 up.
				if (mWeaponSelected != "firegun") {
					final Point resultXY = rotate(mSniper.getGraphicWeapon().getRotation());
					final int CORECTION_BULLET = 60;
					final  int CORECTION_BULLET_Y = 30;
					Point aimStart = new Point((int) getGraphicAmmunitionLine().getX1(), (int) getGraphicAmmunitionLine().getY1());
					Point aimEnd = new Point(resultXY.x, resultXY.y);
					Point trackThreeStart = new Point((int) trackThreeLine.getX1(), (int) trackThreeLine.getY1());
					Point trackThreeEnd = new Point((int) trackThreeLine.getX2(), (int) trackThreeLine.getY2());
					Point crossThree = crossingPoint(aimStart, aimEnd, trackThreeStart, trackThreeEnd);
					if (crossThree != null) {
						crossThree.x += CORECTION_BULLET;
						crossThree.y -= CORECTION_BULLET_Y;
						final AnimatedSprite shot = new AnimatedSprite(crossThree.x, crossThree.y, getBloodySniperActivity().getCreateResources().gameShotTrace, getBloodySniperActivity().getVertexBufferObjectManager());
						shot.animate(100, false, new AnimatedSprite.IAnimationListener() {
							@Override
							public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
							}

							@Override
							public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
							}

							@Override
							public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
							}

							@Override
							public void onAnimationFinished(final AnimatedSprite pAnimatedSprite) {
								getBloodySniperActivity().runOnUpdateThread(new Runnable() {

									@Override
									public void run() {
										pAnimatedSprite.detachSelf();
									}
								});
							}
						});
						addEntity(shot);
					} else {
						Point trackTwoStart = new Point((int) trackTwoLine.getX1(), (int) trackTwoLine.getY1());
						Point trackTwoEnd = new Point((int) trackTwoLine.getX2(), (int) trackTwoLine.getY2());
						Point crossTwo = crossingPoint(aimStart, aimEnd, trackTwoStart, trackTwoEnd);
						if (crossTwo != null) {
							crossTwo.x += CORECTION_BULLET;
							crossTwo.y -= CORECTION_BULLET_Y;
							final AnimatedSprite shot = new AnimatedSprite(crossTwo.x, crossTwo.y, getBloodySniperActivity().getCreateResources().gameShotTrace, getBloodySniperActivity().getVertexBufferObjectManager());
							shot.animate(100, false, new AnimatedSprite.IAnimationListener() {
								@Override
								public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
								}

								@Override
								public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
								}

								@Override
								public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
								}

								@Override
								public void onAnimationFinished(final AnimatedSprite pAnimatedSprite) {
									getBloodySniperActivity().runOnUpdateThread(new Runnable() {

										@Override
										public void run() {
											pAnimatedSprite.detachSelf();
										}
									});
								}
							});
							addEntity(shot);
						} else {

							Point trackOneStart = new Point((int) trackOneLine.getX1(), (int) trackOneLine.getY1());
							Point trackOneEnd = new Point((int) trackOneLine.getX2(), (int) trackOneLine.getY2());
							Point crossOne = crossingPoint(aimStart, aimEnd, trackOneStart, trackOneEnd);
							if (crossOne != null) {
								crossOne.x += CORECTION_BULLET;
								crossOne.y -= CORECTION_BULLET_Y;
								final AnimatedSprite shot = new AnimatedSprite(crossOne.x, crossOne.y, getBloodySniperActivity().getCreateResources().gameShotTrace, getBloodySniperActivity().getVertexBufferObjectManager());
								shot.animate(100, false, new AnimatedSprite.IAnimationListener() {
									@Override
									public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
									}

									@Override
									public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
									}

									@Override
									public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
									}

									@Override
									public void onAnimationFinished(final AnimatedSprite pAnimatedSprite) {
										getBloodySniperActivity().runOnUpdateThread(new Runnable() {

											@Override
											public void run() {
												pAnimatedSprite.detachSelf();
											}
										});
									}
								});
								addEntity(shot);
							}
						}
					}
				}
			}
			// The firegun burns every monster it hits. Otherwise bat and legless types take a head
			// shot. The other six take a head shot only on a Head-only hit, and a body shot for
			// Body or BodyHead.
			for (int i = 0; i < collisionMonster.size(); i++) {
					if (mWeaponSelected == "firegun") {
						collisionMonster.get(i).replaceMonster(MonsterBase.Action.FireShot);
					} else {
						if (collisionMonster.get(i) instanceof BatMonster ||
								collisionMonster.get(i) instanceof LeglessMonster ||
								collisionMonster.get(i) instanceof BossBatMonster ||
								collisionMonster.get(i) instanceof BossLeglessMonster) {
							collisionMonster.get(i).replaceMonster(MonsterBase.Action.HeadShot);
					} else {
						if (collisionMonster.get(i) instanceof BossFatMonster ||
								collisionMonster.get(i) instanceof BossFraddyMonster ||
								collisionMonster.get(i) instanceof BossSkeletionMonster ||
								collisionMonster.get(i) instanceof FatMonster ||
								collisionMonster.get(i) instanceof FraddyMonster ||
								collisionMonster.get(i) instanceof SkeletionMonster) {

							if (collisionMonster.get(i).getCollisionType() == MonsterBase.CollisionType.Head) {
								collisionMonster.get(i).replaceMonster(MonsterBase.Action.HeadShot);
							} else {
								collisionMonster.get(i).replaceMonster(MonsterBase.Action.BodyShot);
							}
						}
					}
				}
			}
		}
	}

	private Point crossingPoint(Point E1, Point E2, Point B1, Point B2) {

		Point point = null;
		// Intersection point of segments E1-E2 and B1-B2, or null if they do not cross
		final double d = (E1.x - E2.x)*(B2.y - B1.y) - (E1.y - E2.y)*(B2.x - B1.x);
		// By Cramer's rule, ta and tb are the positions along E1-E2 and B1-B2. For example, E1
		// (0,0), E2 (10,10), B1 (0,10) and B2 (10,0) give d = 200, da = db = 100, ta = tb = 0.5,
		// and the point (5, 5).
		final double da = (E1.x - B1.x)*(B2.y - B1.y) - (E1.y - B1.y)*(B2.x - B1.x);
		final double db = (E1.x - E2.x)*(E1.y - B1.y) - (E1.y - E2.y)*(E1.x - B1.x);
		// d is 0 for parallel or collinear segments, which return null.
		if (d != 0 ) {
			final double ta = da / d;
			final double tb = db / d;
			// Both positions must lie within 0 to 1, so a crossing beyond either segment's ends
			// returns null. The point is truncated to ints.
			if ((0 <= ta && ta <= 1) && (0 <= tb && tb <= 1)) {
				point = new Point( (int) (E1.x + ta * (E2.x - E1.x)), (int) (E1.y + ta * (E2.y - E1.y) ) );
			}
		}

		return point;
	}

	/**
	 * Turns the aim line's point (X2, Y1) about the line's rotation centre by angle degrees, using
	 * the standard 2D rotation. 0.0175 is close to pi / 180. At 0 degrees the point comes back
	 * unchanged, and at 90 it maps to (cx - (Y1 - cy), cy + (X2 - cx)).
	 */
	private Point rotate(float angle) {
		final float DEGREES_TO_RADIANS = 0.0175f;
		final float radians = DEGREES_TO_RADIANS * angle;
		final float cos = (float) Math.cos(radians);
		final float sin = (float) Math.sin(radians);
		return new Point( (int) (getGraphicAmmunitionLine().getRotationCenterX() + (getGraphicAmmunitionLine().getX2() - getGraphicAmmunitionLine().getRotationCenterX()) * cos  - (getGraphicAmmunitionLine().getY1() - getGraphicAmmunitionLine().getRotationCenterY()) * sin), (int) (getGraphicAmmunitionLine().getRotationCenterY() +(getGraphicAmmunitionLine().getX2() - getGraphicAmmunitionLine().getRotationCenterX()) * sin  + (getGraphicAmmunitionLine().getY1() - getGraphicAmmunitionLine().getRotationCenterY() ) * cos));
	}

	public boolean isBlockedAttack() {
		return blockedAttack;
	}

	public void setBlockedAttack(boolean blockedAttack) {
		this.blockedAttack = blockedAttack;
	}

	public boolean isBlockedShot() {
		return blockedShot;
	}

	public void setBlockedShot(boolean blockedShot) {
		this.blockedShot = blockedShot;
	}

	/**
	 * Returns the ammunition counter for a weapon name. The colt and any other name give null.
	 */
	private Entity getAmmunitionEntity(String name) {
		return name == "rifle" ?  mRifleAmmunition : name == "minigun" ?  mMinigunAmmunition : name == "firegun" ?  mFiregunAmmunition : name == "peegun" ?  mPeegunAmmunition : null;
	}

	/**
	 * Returns the button sprite for a weapon name, or null for any other name.
	 */
	private TiledSprite getWeaponTiledSprite(String name) {
		return name == "rifle" ?  mWeaponRifle : name == "minigun" ?  mWeaponMinigun : name == "firegun" ?  mWeaponFiregun : name == "peegun" ?  mWeaponPeegun : name == "colt" ? mWeaponColt : null;
	}

	/**
	 * Switches to the colt as the fallback weapon. blockedAttack is set first, so the colt starts
	 * with a reload lasting its reload time before it can fire. The magazine count is not set
	 * here; the reload timer refills it from getAmmo.
	 */
	private void loadColt(){

		blockedAttack = true;
		activateWeapon("colt");
		mSniper.setTypeWeapon(TypeWeapon.Colt);
		mSniper.setGraphicWeapon(new Sprite(100, 210, getBloodySniperActivity().getCreateResources().gameHeroColt, getBloodySniperActivity().getVertexBufferObjectManager()));
		mSniper.setGraphicHeadSniper(mSniper.getGraphicHeadSniper());
		mSniper.addGraphicFuck(false);
		addEntity(mSniper.getGraphicWeapon());
		mMillisecondReload = getBloodySniperActivity().getParametrUpgrade().getParametr("colt").getReloading();
		mMillisecondShot = getBloodySniperActivity().getParametrUpgrade().getParametr("colt").getShot();
		mWeaponColt.setCurrentTileIndex(0);
		mMillisecondShot = getBloodySniperActivity().getParametrUpgrade().getParametr("colt").getShot();
		updateDashboardIndicator();
	}

	/**
	 * Used when the wall falls: every shown monster is released and set walking again.
	 */
	private void setMonsterAllWalk() {
		for (int i = 0; i < monsterList.size(); i++) {
			if (monsterList.get(i) != null) {
				if (monsterList.get(i).getGraphicMonster() != null){
					monsterList.get(i).setStopProcess(false);
					monsterList.get(i).replaceMonster(MonsterBase.Action.Walk);
				}
			}
		}
	}

	public boolean isBomb() {
		return bomb;
	}

	public void setBomb(boolean bomb) {
		this.bomb = bomb;
	}

	/**
	 * Turns each Bomb type back into its plain weapon. Plain types are left as they are.
	 */
	private void setWeapon(){

		switch (mSniper.getTypeWeapon()) {
			case ColtBomb:
				mSniper.setTypeWeapon(TypeWeapon.Colt);
				break;
			case RifleBomb:
				mSniper.setTypeWeapon(TypeWeapon.Rifle);
				break;
			case MinigunBomb:
				mSniper.setTypeWeapon(TypeWeapon.Minigun);
				break;
			case PeegunBomb:
				mSniper.setTypeWeapon(TypeWeapon.Peegun);
				break;
			case FiregunBomb:
				mSniper.setTypeWeapon(TypeWeapon.Firegun);
				break;
		}
	}


	/**
	 * Handles every shown monster at 0 health or less. It counts the kill and plays the death,
	 * using FireDead with the firegun or while a bomb is active. It adds the monster's coins and
	 * score and redraws both counters, counts the kill by type, and removes the monster. It then
	 * rebuilds the spawn order and the remaining count. Removal shifts the list, so the scan
	 * restarts from the front after each kill. Monsters not yet shown are not counted.
	 */
	private void validateHPMonster(){

		for (int i = 0; i < monsterList.size(); i++) {
			if(monsterList.get(i) != null) {
				if (monsterList.get(i).getHealth() <= 0) {
					if (monsterList.get(i).getGraphicMonster() != null){

						mDiedMonster++;
						if(mSniper.getTypeWeapon() != TypeWeapon.Firegun && !isBomb()) {
							monsterList.get(i).replaceMonster(MonsterBase.Action.Dead);
						}else{
							monsterList.get(i).replaceMonster(MonsterBase.Action.FireDead);
						}
						mHaveCoins.detachSelf();
						getBloodySniperActivity().getAcheivements().setCoins(getBloodySniperActivity().getAcheivements().getCoins() + monsterList.get(i).getCoins());
						mHaveCoins = new Entity(coins.getWidth()
								* 50 / coins.getWidth(), coins.getHeight()
								* 20 / coins.getHeight());
						convertToSprite(0, 0, mHaveCoins, getBloodySniperActivity()
										.getCreateResources().gameNumberScreenTextureRegion,
								getBloodySniperActivity().getAcheivements().getCoins(),
								5, false);
						this.addEntity(mHaveCoins);
						mHaveScore.detachSelf();
						getBloodySniperActivity().getAcheivements().setScore(getBloodySniperActivity().getAcheivements().getScore() + monsterList.get(i).getScore());

						mHaveScore = new Entity(coins.getWidth()
								* 50 / coins.getWidth(), coins.getHeight()
								* 55 / coins.getHeight());
						convertToSprite(0, 0, mHaveScore, getBloodySniperActivity()
										.getCreateResources().gameNumberScreenTextureRegion,
								getBloodySniperActivity().getAcheivements().getScore(),
								5, false);
						this.addEntity(mHaveScore);

						// Types 0 to 9 index monsterCount. Any other type is not counted.
						switch (monsterList.get(i).getTypeMonster()) {
							case 0:
								monsterCount[0]++;
								break;
							case 1:
								monsterCount[1]++;
								break;
							case 2:
								monsterCount[2]++;
								break;
							case 3:
								monsterCount[3]++;
								break;
							case 4:
								monsterCount[4]++;
								break;
							case 5:
								monsterCount[5]++;
								break;
							case 6:
								monsterCount[6]++;
								break;
							case 7:
								monsterCount[7]++;
								break;
							case 8:
								monsterCount[8]++;
								break;
							case 9:
								monsterCount[9]++;
								break;
						}

						// After exclusiveIndex, monsterIndexList can be shorter than monsterList,
						// so this removal can fail. The error is logged, and exclusiveIndex
						// rebuilds the list just below anyway.
						try {
							monsterList.remove(i);
							monsterIndexList.remove(i);
						}catch (IndexOutOfBoundsException e) {
							Log.w("Crash application", e.toString());
						}
						exclusiveIndex();
						mCountAllMonster = monsterList.size();
						mCountMonsterSprite.detachChildren();
						if(mCountAllMonster < 10) {
							convertToSprite(mCountMonsterSprite.getWidth() * 20 /
									mCountMonsterSprite.getWidth(), mCountMonsterSprite.getHeight() * 15 /
									mCountMonsterSprite.getHeight(), mCountMonsterSprite,
									getBloodySniperActivity().getCreateResources().gameNumberScreenTextureRegion,
									mCountAllMonster, 0, false
							);
						}else{
							convertToSprite(mCountMonsterSprite.getWidth() * 10 /
									mCountMonsterSprite.getWidth(), mCountMonsterSprite.getHeight() * 15 /
									mCountMonsterSprite.getHeight(), mCountMonsterSprite,
									getBloodySniperActivity().getCreateResources().gameNumberScreenTextureRegion,
									mCountAllMonster, 0, false
							);
						}
						// The rebuilt spawn order lists only monsters not yet shown, so spawning
						// starts again at its front.
						mAddingMonster = 0;

						i = -1;
					}
				}
			}
		}
	}

	public boolean isIndexOutOfBoundsException() {
		return indexOutOfBoundsException;
	}

	public void setIndexOutOfBoundsException(boolean indexOutOfBoundsException) {
		this.indexOutOfBoundsException = indexOutOfBoundsException;
	}

	/**
	 * Lane anchor accessors. initializeTrack replaces these entities each wave, so a reference
	 * kept across a wave change points at the old anchor.
	 */
	public Entity getTrackOneLegless() {
		return trackOneLegless;
	}

	public void setTrackOneLegless(Entity trackOne) {
		trackOneLegless = trackOne;
	}

	public Entity getTrackTwoLegless() {
		return trackTwoLegless;
	}

	public void setTrackTwoLegless(Entity trackTwo) {
		trackTwoLegless = trackTwo;
	}

	public Entity getTrackThreeLegless() {
		return trackThreeLegless;
	}

	public void setTrackThreeLegless(Entity trackThree) {
		trackThreeLegless = trackThree;
	}

	public Entity getTrackThreeLeglessBoss() {
		return trackThreeLeglessBoss;
	}

	public void setTrackThreeLeglessBoss(Entity trackThreeLeglessBoss) {
		this.trackThreeLeglessBoss = trackThreeLeglessBoss;
	}

	public Entity getTrackTwoLeglessBoss() {
		return trackTwoLeglessBoss;
	}

	public void setTrackTwoLeglessBoss(Entity trackTwoLeglessBoss) {
		this.trackTwoLeglessBoss = trackTwoLeglessBoss;
	}

	public Entity getTrackOneLeglessBoss() {
		return trackOneLeglessBoss;
	}

	public void setTrackOneLeglessBoss(Entity trackOneLeglessBoss) {
		this.trackOneLeglessBoss = trackOneLeglessBoss;
	}

	public Entity getTrackOneSkeletion() {
		return trackOneSkeletion;
	}

	public void setTrackOneSkeletion(Entity trackOneSkeletion) {
		this.trackOneSkeletion = trackOneSkeletion;
	}

	public Entity getTrackTwoSkeletion() {
		return trackTwoSkeletion;
	}

	public void setTrackTwoSkeletion(Entity trackTwoSkeletion) {
		this.trackTwoSkeletion = trackTwoSkeletion;
	}

	public Entity getTrackThreeSkeletion() {
		return trackThreeSkeletion;
	}

	public void setTrackThreeSkeletion(Entity trackThreeSkeletion) {
		this.trackThreeSkeletion = trackThreeSkeletion;
	}

	public Entity getTrackOneSkeletionBoss() {
		return trackOneSkeletionBoss;
	}

	public void setTrackOneSkeletionBoss(Entity trackOneSkeletionBoss) {
		this.trackOneSkeletionBoss = trackOneSkeletionBoss;
	}

	public Entity getTrackTwoSkeletionBoss() {
		return trackTwoSkeletionBoss;
	}

	public void setTrackTwoSkeletionBoss(Entity trackTwoSkeletionBoss) {
		this.trackTwoSkeletionBoss = trackTwoSkeletionBoss;
	}

	public Entity getTrackThreeSkeletionBoss() {
		return trackThreeSkeletionBoss;
	}

	public void setTrackThreeSkeletionBoss(Entity trackThreeSkeletionBoss) {
		this.trackThreeSkeletionBoss = trackThreeSkeletionBoss;
	}

	public Entity getTrackTwoFraddy() {
		return trackTwoFraddy;
	}

	public void setTrackTwoFraddy(Entity trackTwoFraddy) {
		this.trackTwoFraddy = trackTwoFraddy;
	}

	public Entity getTrackThreeFraddy() {
		return trackThreeFraddy;
	}

	public void setTrackThreeFraddy(Entity trackThreeFraddy) {
		this.trackThreeFraddy = trackThreeFraddy;
	}

	public Entity getTrackOneFraddyBoss() {
		return trackOneFraddyBoss;
	}

	public void setTrackOneFraddyBoss(Entity trackOneFraddyBoss) {
		this.trackOneFraddyBoss = trackOneFraddyBoss;
	}

	public Entity getTrackTwoFraddyBoss() {
		return trackTwoFraddyBoss;
	}

	public void setTrackTwoFraddyBoss(Entity trackTwoFraddyBoss) {
		this.trackTwoFraddyBoss = trackTwoFraddyBoss;
	}

	public Entity getTrackThreeFraddyBoss() {
		return trackThreeFraddyBoss;
	}

	public void setTrackThreeFraddyBoss(Entity trackThreeFraddyBoss) {
		this.trackThreeFraddyBoss = trackThreeFraddyBoss;
	}

	public Entity getTrackOneFraddy() {
		return trackOneFraddy;
	}

	public void setTrackOneFraddy(Entity trackOneFraddy) {
		this.trackOneFraddy = trackOneFraddy;
	}

	public Entity getTrackOneFat() {
		return trackOneFat;
	}

	public void setTrackOneFat(Entity trackOneFat) {
		this.trackOneFat = trackOneFat;
	}

	public Entity getTrackTwoFat() {
		return trackTwoFat;
	}

	public void setTrackTwoFat(Entity trackTwoFat) {
		this.trackTwoFat = trackTwoFat;
	}

	public Entity getTrackThreeFat() {
		return trackThreeFat;
	}

	public void setTrackThreeFat(Entity trackThreeFat) {
		this.trackThreeFat = trackThreeFat;
	}

	public Entity getTrackOneFatBoss() {
		return trackOneFatBoss;
	}

	public void setTrackOneFatBoss(Entity trackOneFatBoss) {
		this.trackOneFatBoss = trackOneFatBoss;
	}

	public Entity getTrackTwoFatBoss() {
		return trackTwoFatBoss;
	}

	public void setTrackTwoFatBoss(Entity trackTwoFatBoss) {
		this.trackTwoFatBoss = trackTwoFatBoss;
	}

	public Entity getTrackThreeFatBoss() {
		return trackThreeFatBoss;
	}

	public void setTrackThreeFatBoss(Entity trackThreeFatBoss) {
		this.trackThreeFatBoss = trackThreeFatBoss;
	}

	/**
	 * Invisible collision lines held in static fields. LineWall and LineWallFly belong to the
	 * fence and are detached and nulled when it falls. onAddedToActivity creates the two
	 * thresholds.
	 */
	public static Line LineWall;
	public static Line LineWallFly;
	public static Line LineThreshold;
	public static Line LineThresholdFly;
}
