/*
 * Loads the game's sound clips and sprite textures and keeps each texture region it builds in a
 * public field that screens and sprites read. load() first registers the clips with Sound, then
 * calls one loader per screen or sprite group, and reports fixed progress percentages to an
 * ILoadResourcesCallback between loaders. Each loader sets the region factory's static asset base
 * path and then calls createTiledTextureRegionFromAsset. That method lays same-size frames side by
 * side in a one-row atlas, loads it and returns a TiledTextureRegion. Strips wider than 1950
 * pixels are split in halves recursively and rejoined by getOneTiledTextureRegionFromMany, and
 * every loader shares the texture manager and context kept from the constructor.
 */
package com.torroro.bloodysniper_full.classes;

import android.content.Context;

import com.torroro.bloodysniper_full.R;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Region fields stay null until a loader assigns them, so read them only after load() has run.
 * Fields typed ITextureRegion receive single-frame TiledTextureRegions, which also implement
 * ITextureRegion, so callers can draw them as plain regions. Each load() call builds new atlases
 * and overwrites the fields it assigns.
 */
public class CreateResources {

	/**
	 * Set by loadMenu to a one-frame 1024 by 600 region read from backgrounds/mm_bg.jpg under the
	 * gfx/menu/ base path.
	 */
	public ITextureRegion menuBackgroundRegion;
	public ITextureRegion menuPlayOffTextureRegion;
	public ITextureRegion menuPlayOnTextureRegion;
	public ITextureRegion menuFreeCoinsOnTextureRegion;
	public ITextureRegion menuFreeCoinsOffTextureRegion;
	public ITextureRegion menuHelpOnTextureRegion;
	/**
	 * Two tiles from loadMenu: tile 0 is exit_0.png and tile 1 is exit_1.png, because tile order
	 * follows the order in which the file names are passed.
	 */
	public TiledTextureRegion menuExitTextureRegion;
	public ITextureRegion menuHighOnScoreTextureRegion;
	public ITextureRegion menuInfoOnTextureRegion;
	public ITextureRegion menuInfoOffTextureRegion;
	public ITextureRegion menuHelpOffTextureRegion;
	public ITextureRegion menuHighOffScoreTextureRegion;
	public ITextureRegion generalBackgroundRegion;
	public TiledTextureRegion generalBackTextureRegion;
	
	public BitmapTextureAtlas mBackgroundTexture;
	
	/**
	 * Four 116 by 100 tiles from loadMenu: the two sound_off images sit at indices 0 and 1 and the
	 * two sound_on images at 2 and 3, each pair ordered _0 then _1.
	 */
	public TiledTextureRegion gameSoundTextureRegion;

	public ITextureRegion helpBackGroundTextureRegion;
	public ITextureRegion getCoinsDotsTextureRegion;
	public ITextureRegion gameWaveTextureRegion;
	public ITextureRegion gameMonstersTextureRegion;

	// about
	public TiledTextureRegion aboutSupportTextureRegion;
	/**
	 * Two 202 by 48 tiles from loadAbout, google_0.png at index 0 and google_1.png at index 1.
	 */
	public TiledTextureRegion aboutGooglePlayTextureRegion;
	public ITextureRegion aboutTextureRegion;
	/**
	 * Two tiles, fb_0.png then tw_0.png. The matching On field holds fb_1.png then tw_1.png in the
	 * same order, so one index selects the same icon in both.
	 */
	public TiledTextureRegion aboutFaceBookTwitterOffTextureRegion;
	public TiledTextureRegion aboutFaceBookTwitterOnTextureRegion;
	public ITextureRegion aboutVisitOnTextureRegion;
	public ITextureRegion aboutFollowAsTextureRegion;
	public ITextureRegion aboutFindAllTextureRegion;
	public ITextureRegion aboutContactTextureRegion;
	public ITextureRegion aboutBloodySniperTextureRegion;

	// game
	// backgrounds

	public ITextureRegion gameBackgroundTextureRegion;
	/**
	 * Three 350 by 211 tiles from loadGame, one per wall image, in the order wall_1_1, wall_2_1,
	 * wall_3_1.
	 */
	public TiledTextureRegion gameWallTextureRegion;
	public TiledTextureRegion gameWallLightBreak;
	public ITextureRegion gameFogLittleTextureRegion;
	public ITextureRegion gameFogBigTextureRegion;
	/**
	 * Three 57 by 39 tiles from shot_1, shot_2 and shot_3, in that order, in one 171-pixel atlas.
	 */
	public TiledTextureRegion gameShotTrace;

	// hero
	public TiledTextureRegion gameHeroHead;
	public TiledTextureRegion gameHeroAttackBody;
	public TiledTextureRegion gameHeroDiedTextureRegion;

	public TiledTextureRegion gameHeroMinigun;
	public ITextureRegion gameHeroPeegun;
	public ITextureRegion gameHeroHandBeer;
	public TiledTextureRegion gameHeroBomb;
	public TiledTextureRegion gameBangBomb;
	public ITextureRegion gameHeroFuck;
	public ITextureRegion gameHeroColt;
	public ITextureRegion gameHeroRifle;
	/**
	 * Two 63 by 63 tiles, pause_01.png at index 0 and pause_02.png at index 1.
	 */
	public TiledTextureRegion gamePauseTextureRegion;
	public ITextureRegion gameCoinsTextureRegion;
	/**
	 * Four 78 by 78 tiles from loadFontGame: the down images sit at indices 0 and 1 and the up
	 * images at 2 and 3.
	 */
	public TiledTextureRegion gameUpDownTextureRegion;
	public TiledTextureRegion gameAttackTextureRegion;
	public TiledTextureRegion gameUpgradeTextureRegion;
	public TiledTextureRegion gameMinigunTextureRegion;
	public TiledTextureRegion gamePeegunTextureRegion;
	public TiledTextureRegion gameFiregunTextureRegion;
	public TiledTextureRegion gameBombTextureRegion;
	public TiledTextureRegion gameColtTextureRegion;
	public TiledTextureRegion gameRifleTextureRegion;
	public TiledTextureRegion gameCloudsTextureRegion;

	// numbers
	public TiledTextureRegion gameNumberScreenTextureRegion;
	/**
	 * A single 41 by 27 frame, more than twice as wide as the 19-pixel digit tiles of
	 * gameNumberScreenTextureRegion.
	 */
	public ITextureRegion gameNumberScreenInfTextureRegion;
	
	/**
	 * A single 98 by 76 frame read from monster/monster.png under the HUD base path.
	 */
	public ITextureRegion gameTableMonster;
	public TiledTextureRegion gameTableNums;
	
	/**
	 * Three 133 by 47 tiles: bullet.png at index 0, temperature.png at 1 and life_01.png at 2.
	 */
	public TiledTextureRegion gameIndicator;
	public ITextureRegion gameHeartIndicator;

	// upgrade screen
	public ITextureRegion upgradeBackground;
	public ITextureRegion upgradeDownTextureRegion;
	public ITextureRegion upgradeTextPeegunTextureRegion;
	public ITextureRegion upgradeTextMinigunTextureRegion;
	public ITextureRegion upgradeTextRifleTextureRegion;
	public ITextureRegion upgradeTextColtTextureRegion;
	public ITextureRegion upgradeTextFiregunTextureRegion;
	public ITextureRegion upgradeTextFenceTextureRegion;
	public ITextureRegion upgradeTextBombTextureRegion;
	/**
	 * Two 106 by 98 tiles, life_0.png then life_1.png.
	 */
	public TiledTextureRegion upgradeLifeTextureRegion;
	public TiledTextureRegion upgradeTitleTextureRegion;
	public TiledTextureRegion upgradeGetCoinsTextureRegion;
	public TiledTextureRegion upgradeBuyTextureRegion;
	/**
	 * Ten 23 by 36 tiles where index n holds nums/1_num_n.png, so an index from 0 to 9 selects the
	 * file with that suffix.
	 */
	public TiledTextureRegion upgradeNumsTextureRegion;
	public TiledTextureRegion upgradeCountBulletTextureRegion;
	public TiledTextureRegion upgradeUpgradeTextureRegion;
	public TiledTextureRegion upgradeLevelTextureRegion;
	public ITextureRegion upgradeTitleLifeTextureRegion;
	public ITextureRegion upgradeTranspTextureRegion;
	public ITextureRegion upgradeTitleUpgrdTextureRegion;
	public ITextureRegion upgradeHaveCoinTextureRegion;
	/**
	 * Twelve 14 by 22 tiles: indices 0 to 9 hold small_yelow_0 to small_yelow_9, index 10 the
	 * minus image and index 11 the plus image.
	 */
	public TiledTextureRegion upgradeBonusAddedTextureRegion;
	public ITextureRegion upgradeTextYouHaveTextureRegion;
	public ITextureRegion upgradeRoundTextureRegion;
	public ITextureRegion upgradeAmmoTextureRegion;
	public ITextureRegion upgradeDamageTextureRegion;
	public ITextureRegion upgradeHPTextureRegion;
	public ITextureRegion upgradeRegHPITextureRegion;
	public ITextureRegion upgradeReloadingTextureRegion;
	public ITextureRegion upgradeShotTextureRegion;
	public ITextureRegion upgradeRangeTextureRegion;
	public ITextureRegion upgradeHealtingTextureRegion;
	/**
	 * Eighteen 141 by 141 tiles in _0/_1 pairs: colt at 0–1, rifle 2–3, minigun 4–5, peegun 6–7,
	 * firegun 8–9 and bomb 10–11, then the 3_fence, 2_fence and 1_fence pairs at 12–17. The
	 * 2538-pixel strip is split into two atlases of nine tiles each.
	 */
	public TiledTextureRegion upgradeWeaponTextureRegion;
	public TiledTextureRegion upgradeBonusNowTextureRegion;
	public TiledTextureRegion upgradeHaveCoinsTextureRegion;
	public ITextureRegion upgradeBulletSmallRegion;
	public ITextureRegion upgradeBulletBigRegion;
	public ITextureRegion upgradeTextBulletColtTextureRegion;
	public ITextureRegion upgradeTextBulletFenceTextureRegion;
	
	public ITextureRegion upgradeGetLivesTextureRegion;
	public ITextureRegion upgradeIfLivesTextureRegion;
	public ITextureRegion upgradeXTextureRegion;
	
	/**
	 * Thirty-four 555 by 105 tiles. The first two entries are both read from baner_new_0001.png,
	 * so that image fills tiles 0 and 1 and baner_new_0002 is tile 2.
	 */
	public TiledTextureRegion upgradeBaner;
	
	/**
	 * Thirty 219 by 86 tiles that the width split spreads over four atlases holding 8, 7, 8 and 7
	 * frames.
	 */
	public TiledTextureRegion upgradeRemoveAds;
	public TiledTextureRegion upgradeRepairTextureRegion;

	//Free coins text
	public TiledTextureRegion freeCoinsHaveYouTextureRegion;
	public ITextureRegion freeCoinsYouHaveTextureRegion;
	public ITextureRegion freeCoinsTextRegion;
	public ITextureRegion freeCoinsTableTextureRegion;
	public TiledTextureRegion freeCoinsCancelTextureRegion;
	public TiledTextureRegion freeCoinsButtonTextureRegion;
	/**
	 * Six 102 by 98 tiles ordered fb_1, fb_0, tw_1, tw_0, mail_1, mail_0, so the _1 image comes
	 * first in each pair. gameOverSocialTextureRegion uses the opposite order within pairs.
	 */
	public TiledTextureRegion freeCoinsIconTextureRegion;
	public ITextureRegion buyCoinsTableTextureRegion;
	public ITextureRegion buyForTextureRegion;
	public ITextureRegion buyDollarTextureRegion;
	public TiledTextureRegion buyFreeCoinsTextureRegion;

	// pause
	public TiledTextureRegion pauseHelpTextureRegion;
	public ITextureRegion pauseMainMenuOffTextureRegion;
	public ITextureRegion pauseMainMenuOnTextureRegion;
	public ITextureRegion pauseMonsterTextureRegion;
	/**
	 * Four 207 by 113 tiles: the resume images sit at 0–1 and the upgrade images at 2–3.
	 */
	public TiledTextureRegion pauseResumeUpgradeTextureRegion;
	public ITextureRegion pauseTextureRegion;
	

	// GameOverDied
	public ITextureRegion gameOverTableTextureRegion;
	public TiledTextureRegion gameOverNumsTextureRegion;
	public ITextureRegion gameOverDotsTextureRegion;
	public TiledTextureRegion gameOverMenuTextureRegion;
	public TiledTextureRegion gameOverPlayTextureRegion;
	/**
	 * Six 63 by 62 tiles ordered fb_0, fb_1, tw_0, tw_1, mail_0, mail_1, with the _0 image first
	 * in each pair.
	 */
	public TiledTextureRegion gameOverSocialTextureRegion;
	
	public TiledTextureRegion gameFiregunFireTextureRegion;
	public TiledTextureRegion gameMinigunPeegunFireTextureRegion;
	public TiledTextureRegion gameColtRifleFireTextureRegion;
	/**
	 * Two 129 by 129 tiles: spitfire_static.png at index 0 and spitfire_attack.png at index 1.
	 */
	public TiledTextureRegion gameHeroFire;
	
	
	

	// enemy
	public TiledTextureRegion zombieBatFiredead;
	public TiledTextureRegion zombieBatFireshot;
	public TiledTextureRegion zombieBatDead;
	public TiledTextureRegion zombieBatMove;
	public TiledTextureRegion zombieBatHeatshot;

	public TiledTextureRegion zombieSkeletonBodyhsot;
	public TiledTextureRegion zombieSkeletonBreak;
	public TiledTextureRegion zombieSkeletonWalk;
	public TiledTextureRegion zombieSkeletonFirehsot;
	public TiledTextureRegion zombieSkeletonHeadhsot;
	public TiledTextureRegion zombieSkeletonDied;
	public TiledTextureRegion zombieSkeletonFiredied;

	public TiledTextureRegion zombieBigBodyshot;
	public TiledTextureRegion zombieBigBreak;
	public TiledTextureRegion zombieBigWalk;
	public TiledTextureRegion zombieBigFireshot;
	public TiledTextureRegion zombieBigHeadshot;
	public TiledTextureRegion zombieBigDead;
	public TiledTextureRegion zombieBigFiredead;

	public TiledTextureRegion zombieCreepAttack;
	/**
	 * Eight 216 by 91 frames from the zombie_creep/zombie_creep folder, making a 1728-pixel strip
	 * that still fits in one atlas.
	 */
	public TiledTextureRegion zombieCreepWalk;
	public TiledTextureRegion zombieCreepBreak;
	public TiledTextureRegion zombieCreepFireshot;
	public TiledTextureRegion zombieCreepHeadshot;
	public TiledTextureRegion zombieCreepDead;
	public TiledTextureRegion zombieCreepFiredead;	

	public TiledTextureRegion zombieFraddyAttack;
	public TiledTextureRegion zombieFraddyBreak;
	public TiledTextureRegion zombieFraddyWalk;
	public TiledTextureRegion zombieFraddyFireshot;
	public TiledTextureRegion zombieFraddyHeadshot;
	public TiledTextureRegion zombieFraddyBodyshot;
	public TiledTextureRegion zombieFraddyDead;
	public TiledTextureRegion zombieFraddyFiredead;

	public TiledTextureRegion menuRemoveADS;

	public Sound sound;
	
	/**
	 * Every atlas the loaders build is bound to this manager. It is read at each call, so atlases
	 * built before a setTextureManager call stay with the earlier manager.
	 */
	private TextureManager mTextureManager;
	/**
	 * Every loader passes this context to the region factory, which reads the image assets through
	 * it. load() also hands it to Sound.initSounds.
	 */
	private Context mContext;
	
	/**
	 * Passed as the second argument of Sound.initSounds at the start of load(). It is a fixed
	 * value, so adding addSound calls leaves it unchanged.
	 */
	private final int COUNT_SOUND_ALL = 50;

	/**
	 * Stores the texture manager, through the setter, and the context. No sound or image is read
	 * until load() runs.
	 */
	public CreateResources(TextureManager pTextureManager, Context context,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super();

		setTextureManager(pTextureManager);
		mContext = context;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	/**
	 * Replacing the manager here affects only atlases created afterwards, because each
	 * BitmapTextureAtlas is constructed with the manager current at that moment.
	 */
	public void setTextureManager(TextureManager mTextureManager) {
		this.mTextureManager = mTextureManager;
	}

	/**
	 * Builds one animation or button strip: each listed asset becomes one tile, placed left to
	 * right, and the tile index in the result equals the asset's position in picturesName. All
	 * frames share onePictWidth and onePichHeight, so the atlas is a single row of that height.
	 * The method is static and depends only on its arguments and on the factory's static asset
	 * base path, which the calling loader sets. A name listed twice yields two tiles of the same
	 * image.
	 */
	public static TiledTextureRegion createTiledTextureRegionFromAsset(
			final TextureManager textureManager, final Context context,
			final int onePictWidth, final int onePichHeight,
			String... picturesName) {

		// atlas would be too wide: split the frames in two halves and join them
		if (picturesName.length * onePictWidth > 1950) {
			// The first half gets the rounded-up half, floor(n / 2) + n % 2. For 17 frames of 168
			// pixels (2856 wide), sizeFirst is 8 + 1 = 9, which gives halves of 9 and 8 frames,
			// 1512 and 1344 pixels wide, both under the limit. For 34 frames of 555 pixels the
			// halves are 17 and 17, and each is split again.
			int sizeFirst = (int) (Math.floor((double) picturesName.length 
					/ 2f) + picturesName.length % 2f);

			// Copies the leading sizeFirst names in order, so the first half keeps the original
			// frame order.
			String[] first = new String[sizeFirst];
			for (int i =0; i< first.length; i++) {
				first[i] = picturesName[i];
			}
			
			// The remaining names go to the second half, offset by sizeFirst: entry i of second is
			// entry sizeFirst + i of the input.
			String[] second = new String[picturesName.length - sizeFirst];
			for (int i =0; i< second.length; i++) {
				second[i] = picturesName[i + sizeFirst];
			}

			// Each half goes through this same method, so a half still wider than 1950 pixels is
			// split again. For 30 frames of 219 pixels this gives 15 and 15, then 8 and 7 within
			// each half, four atlases in all. The splitting ends when every single frame is at
			// most 1950 pixels wide.
			TiledTextureRegion ttr1 = createTiledTextureRegionFromAsset
					(textureManager, context, onePictWidth, 
							onePichHeight, first);
			
			TiledTextureRegion ttr2 = createTiledTextureRegionFromAsset
					(textureManager, context, onePictWidth, 
							onePichHeight, second);
			
			// Rejoins the halves with the first half's tiles first. The caller sees one region in
			// the original frame order, even though its tiles live on different atlases.
			return getOneTiledTextureRegionFromMany(ttr1, ttr2);
		}

		// The atlas is exactly as wide as the frames laid end to end and as tall as one frame. For
		// example, 6 frames of 77 by 112 make a 462 by 112 atlas. BILINEAR selects linear
		// filtering when the region is drawn scaled.
		final BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(
				textureManager, picturesName.length * onePictWidth,
				onePichHeight, TextureOptions.BILINEAR);

		ITextureRegion[] iTextureRegions = new ITextureRegion[picturesName.length];

		for (int i = 0; i < picturesName.length; i++) {
			// Frame i is placed at x = onePictWidth * i, y = 0. The factory prefixes its current
			// asset base path to the name, so each name is relative to the path the calling loader
			// set.
			iTextureRegions[i] = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(bitmapTextureAtlas, context,
							picturesName[i], onePictWidth * i, 0);
		}
		// This constructor keeps the library's check that all tiles share one texture, and the
		// check passes because every tile was placed on this atlas.
		TiledTextureRegion tiledTextureRegion = new TiledTextureRegion(
				bitmapTextureAtlas, iTextureRegions);

		// Loading hands the atlas to the texture manager it was built with. The regions created
		// above only describe positions on it, so they remain the ones returned.
		bitmapTextureAtlas.load();
		return tiledTextureRegion;
	}
	
	/**
	 * Concatenates the tiles of several tiled regions into one, with the first region's tiles
	 * first. The split path in createTiledTextureRegionFromAsset uses it to rejoin halves; halves
	 * of 9 and 8 tiles give 17 tiles indexed 0 to 16.
	 */
	public static TiledTextureRegion getOneTiledTextureRegionFromMany(
			TiledTextureRegion... array) {
		// The first pass only counts tiles, adding up getTileCount() of each region, so that the
		// array can be sized exactly.
		int counter = 0;
		for (int i = 0; i < array.length; i++) {
			for (int j = 0; j < array[i].getTileCount(); j++) {
				counter++;
			}
		}

		ITextureRegion[] arr = new ITextureRegion[counter];
		
		// The counter is reset and then serves as the write position for the second pass, which
		// walks the same regions in the same order as the count.
		counter = 0;
		for (int i = 0; i < array.length; i++) {
			for (int j = 0; j < array[i].getTileCount(); j++) {
				arr[counter] = array[i].getTextureRegion(j);
				counter++;
			}
		}
		// The merged region reports the first tile's texture as its own, while each tile keeps its
		// own atlas. The false flag turns off the library's check that all tiles share one
		// texture; that check would reject tiles taken from separate halves. If the inputs hold
		// zero tiles in total, arr[0] throws ArrayIndexOutOfBoundsException.
		return new TiledTextureRegion
				(arr[0].getTexture(), false, arr);
	}
	
	/**
	 * Receives load progress. load() calls loaded on its own calling thread, with the values 12,
	 * 20, 30, 35, 50, 55, 57, 60, 67, 70, 98 and 100 in that order.
	 */
	public interface ILoadResourcesCallback {
		void loaded(final int percent);
	}
	
	/**
	 * Runs synchronously on the calling thread: the sound registrations come first, then each
	 * loader in turn. Every loader sets the factory's static base path before its first region, so
	 * no loader depends on the path left behind by the one before it.
	 */
	public void load(final ILoadResourcesCallback callback) {
		
		// Runs before every addSound call below, with the stored context and COUNT_SOUND_ALL as
		// arguments.
		Sound.initSounds(mContext, COUNT_SOUND_ALL);
		
		// The first argument is the slot (a Sound.SOUND_* code) that playback code uses to find the
		// sound. Changing a slot here changes which clip plays for that slot.
		Sound.addSound(Sound.SOUND_BACKGROUND_MENU, R.raw.background_menu);
		Sound.addSound(Sound.SOUND_CLICKED_BUTTON, R.raw.btn_sound);
		Sound.addSound(Sound.SOUND_GUNS_BARREL_BOOM, R.raw.barrel_boom_1);
		Sound.addSound(Sound.SOUND_GUNS_BARREL_POSITION, R.raw.barrel_position_1);
		Sound.addSound(Sound.SOUND_GUNS_BARREL_SHOT, R.raw.shot_bomb);
		Sound.addSound(Sound.SOUND_GUNS_FIREGUN, R.raw.firegun_1);
		Sound.addSound(Sound.SOUND_GUNS_MACHINEGUN, R.raw.minigun_medium);
		Sound.addSound(Sound.SOUND_GUNS_PEEGUN, R.raw.peegun_1);
		Sound.addSound(Sound.SOUND_GUNS_FIREGUN, R.raw.firerun);
		Sound.addSound(Sound.SOUND_GUNS_PEEGUN_RELOAD_ONE, R.raw.peegun_reload_1);
		Sound.addSound(Sound.SOUND_GUNS_PEEGUN_RELOAD_TWO, R.raw.peegun_reload_2);
		Sound.addSound(Sound.SOUND_GUNS_PISTOL, R.raw.pistol);
		Sound.addSound(Sound.SOUND_GUNS_PISTOL_RELOAD_ONE, R.raw.pistol_reload_1);
		Sound.addSound(Sound.SOUND_GUNS_PISTOL_RELOAD_TWO, R.raw.pistol_reload_2);
		Sound.addSound(Sound.SOUND_GUNS_RIFLE, R.raw.rifle_1);
		Sound.addSound(Sound.SOUND_GUNS_RIFLE_RELOAD_ONE, R.raw.rifle_reload_1);
		Sound.addSound(Sound.SOUND_GUNS_RIFLE_RELOAD_TWO, R.raw.rifle_reload_2);
		Sound.addSound(Sound.SOUND_MAN_DEATH, R.raw.scream07);
		
		//zombie sound
		Sound.addSound(Sound.SOUND_MONSTER_BAT, R.raw.bat_1);
		Sound.addSound(Sound.SOUND_MONSTER_BAT_DEATH, R.raw.bat_death_1);
		Sound.addSound(Sound.SOUND_MONSTER_BIG_ATTACK, R.raw.big_attack_1);
		Sound.addSound(Sound.SOUND_MONSTER_BIG_DEATH, R.raw.big_death_1);
		Sound.addSound(Sound.SOUND_MONSTER_BIG_FIRE, R.raw.big_fire_1);
		Sound.addSound(Sound.SOUND_MONSTER_CREEP_ATTACK, R.raw.creep_attack_1);
		Sound.addSound(Sound.SOUND_MONSTER_CREEP_DEATH, R.raw.creep_death_1);
		Sound.addSound(Sound.SOUND_MONSTER_CREEP_FIRE, R.raw.creep_fire_1);
		Sound.addSound(Sound.SOUND_MONSTER_DEFENDER_ATTACK, R.raw.defender_attack_1);
		Sound.addSound(Sound.SOUND_MONSTER_FEET_ATTACK, R.raw.feet_attack_1);
		Sound.addSound(Sound.SOUND_MONSTER_FEET_DEATH, R.raw.feet_death_1);
		Sound.addSound(Sound.SOUND_MONSTER_FEET_FIRE, R.raw.feet_fire_1);
		Sound.addSound(Sound.SOUND_SCELETON_ATTACK, R.raw.skeleton_attack_1);
		Sound.addSound(Sound.SOUND_SCELETON_DEATH, R.raw.skeleton_death_1);
		Sound.addSound(Sound.SOUND_SCELETON_FIRE, R.raw.skeleton_fire_1);
		
		Sound.addSound(Sound.SOUND_WEAPON_BUY, R.raw.buy);
		Sound.addSound(Sound.SOUND_COMEON, R.raw.comeon);
		Sound.addSound(Sound.SOUND_WAH, R.raw.wah);
		
		
		// The percentages are fixed milestones written into this method, not measured from the
		// work done. loadUpgrade, for instance, moves progress from 35 to 50, and loadZombies
		// moves it from 70 to 98.
		callback.loaded(12);
		loadFreeCoins();
		callback.loaded(20);
		loadHero();
		callback.loaded(30);
		loadMenu();
		callback.loaded(35);
		loadUpgrade();
		callback.loaded(50);
		loadAbout();
		callback.loaded(55);
		loadFontGame();
		callback.loaded(57);
		loadHelp();
		callback.loaded(60);
		loadGame();
		callback.loaded(67);
		loadPause();
		callback.loaded(70);
		loadZombies();
		callback.loaded(98);
		loadDied();
		callback.loaded(100);
		// The buy-coins regions are assigned after the 100 report. They are set only once load()
		// itself has returned, not when the callback first sees 100.
		loadBuyCoins();
	}



	/**
	 * Builds every enemy animation from assets under gfx/, with each clip on its own atlas sized
	 * by its frame count. Many clips skip file numbers, and the tile index counts only the listed
	 * files, so in a clip listing _0001, _0002 and _0004, tile 2 is the _0004 image.
	 */
	private void loadZombies() {
		// Sets the static base path that every createFromAsset call reads until another loader
		// changes it, so the names below are relative to gfx/.
		BitmapTextureAtlasTextureRegionFactory
				.setAssetBasePath("gfx/");

		// fraddy zombie
		zombieFraddyBodyshot = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 185, 156,
				"zombie_fraddy/zombie_fraddy_bodyshot/zombie_fraddy_bodyshot_0001.png",
				"zombie_fraddy/zombie_fraddy_bodyshot/zombie_fraddy_bodyshot_0002.png",
				"zombie_fraddy/zombie_fraddy_bodyshot/zombie_fraddy_bodyshot_0003.png",
				"zombie_fraddy/zombie_fraddy_bodyshot/zombie_fraddy_bodyshot_0004.png",
				"zombie_fraddy/zombie_fraddy_bodyshot/zombie_fraddy_bodyshot_0005.png");

		// Six 161 by 159 frames in a 966-pixel strip; the listed files skip from _0002 to _0004
		// and then step by two.
		zombieFraddyBreak = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 161, 159,
				"zombie_fraddy/zombie_fraddy_break/zombie_fraddy_break_0001.png",
				"zombie_fraddy/zombie_fraddy_break/zombie_fraddy_break_0002.png",
				"zombie_fraddy/zombie_fraddy_break/zombie_fraddy_break_0004.png",
				"zombie_fraddy/zombie_fraddy_break/zombie_fraddy_break_0006.png",
				"zombie_fraddy/zombie_fraddy_break/zombie_fraddy_break_0008.png",
				"zombie_fraddy/zombie_fraddy_break/zombie_fraddy_break_0010.png");

		// Seven frames of 195 by 248 make a 1365-pixel strip, under the 1950 limit, so they stay
		// on one atlas.
		zombieFraddyDead = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 195, 248,
				"zombie_fraddy/zombie_fraddy_dead/zombie_fraddy_dead_0001.png",
				"zombie_fraddy/zombie_fraddy_dead/zombie_fraddy_dead_0002.png",
				"zombie_fraddy/zombie_fraddy_dead/zombie_fraddy_dead_0004.png",
				"zombie_fraddy/zombie_fraddy_dead/zombie_fraddy_dead_0006.png",
				"zombie_fraddy/zombie_fraddy_dead/zombie_fraddy_dead_0008.png",
				"zombie_fraddy/zombie_fraddy_dead/zombie_fraddy_dead_0010.png",
				"zombie_fraddy/zombie_fraddy_dead/zombie_fraddy_dead_0012.png");

		// Six 156 by 250 frames in a 936-pixel strip.
		zombieFraddyFiredead = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 156, 250,
				"zombie_fraddy/zombie_fraddy_firedead/zombie_fraddy_firedead_0001.png",
				"zombie_fraddy/zombie_fraddy_firedead/zombie_fraddy_firedead_0002.png",
				"zombie_fraddy/zombie_fraddy_firedead/zombie_fraddy_firedead_0004.png",
				"zombie_fraddy/zombie_fraddy_firedead/zombie_fraddy_firedead_0006.png",
				"zombie_fraddy/zombie_fraddy_firedead/zombie_fraddy_firedead_0008.png",
				"zombie_fraddy/zombie_fraddy_firedead/zombie_fraddy_firedead_0010.png");

		// Three 135 by 173 frames with consecutive file numbers _0001 to _0003.
		zombieFraddyFireshot = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 135, 173,
				"zombie_fraddy/zombie_fraddy_fireshot/zombie_fraddy_fireshot_0001.png",
				"zombie_fraddy/zombie_fraddy_fireshot/zombie_fraddy_fireshot_0002.png",
				"zombie_fraddy/zombie_fraddy_fireshot/zombie_fraddy_fireshot_0003.png");

		// Five 176 by 184 frames in an 880-pixel strip, with consecutive file numbers.
		zombieFraddyHeadshot = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 176, 184,
				"zombie_fraddy/zombie_fraddy_headshot/zombie_fraddy_headshot_0001.png",
				"zombie_fraddy/zombie_fraddy_headshot/zombie_fraddy_headshot_0002.png",
				"zombie_fraddy/zombie_fraddy_headshot/zombie_fraddy_headshot_0003.png",
				"zombie_fraddy/zombie_fraddy_headshot/zombie_fraddy_headshot_0004.png",
				"zombie_fraddy/zombie_fraddy_headshot/zombie_fraddy_headshot_0005.png");

		// Seven 113 by 160 frames in a 791-pixel strip, read from every listed even-numbered file
		// after _0002.
		zombieFraddyWalk = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 113, 160,
				"zombie_fraddy/zombie_fraddy_walk/zombie_fraddy_walk_0001.png",
				"zombie_fraddy/zombie_fraddy_walk/zombie_fraddy_walk_0002.png",
				"zombie_fraddy/zombie_fraddy_walk/zombie_fraddy_walk_0004.png",
				"zombie_fraddy/zombie_fraddy_walk/zombie_fraddy_walk_0006.png",
				"zombie_fraddy/zombie_fraddy_walk/zombie_fraddy_walk_0008.png",
				"zombie_fraddy/zombie_fraddy_walk/zombie_fraddy_walk_0010.png",
				"zombie_fraddy/zombie_fraddy_walk/zombie_fraddy_walk_0012.png");

		// bat zombie

		zombieBatDead = createTiledTextureRegionFromAsset(mTextureManager,
				mContext, 156, 156, "bat/bat_dead/bat_dead_0001.png",
				"bat/bat_dead/bat_dead_0002.png", "bat/bat_dead/bat_dead_0004.png",
				"bat/bat_dead/bat_dead_0006.png", "bat/bat_dead/bat_dead_0008.png",
				"bat/bat_dead/bat_dead_0010.png");

		// Five 188 by 172 frames in a 940-pixel strip.
		zombieBatFiredead = createTiledTextureRegionFromAsset(mTextureManager,
				mContext, 188, 172, "bat/bat_firedead/bat_firedead_0001.png",
				"bat/bat_firedead/bat_firedead_0002.png",
				"bat/bat_firedead/bat_firedead_0004.png",
				"bat/bat_firedead/bat_firedead_0006.png",
				"bat/bat_firedead/bat_firedead_0008.png");

		// Three 148 by 117 frames, _0001 to _0003.
		zombieBatFireshot = createTiledTextureRegionFromAsset(mTextureManager,
				mContext, 148, 117, "bat/bat_fireshot/bat_fireshot_0001.png",
				"bat/bat_fireshot/bat_fireshot_0002.png",
				"bat/bat_fireshot/bat_fireshot_0003.png");

		// Three 137 by 129 frames; tile 2 is the _0004 image, since _0003 is not listed.
		zombieBatHeatshot = createTiledTextureRegionFromAsset(mTextureManager,
				mContext, 137, 129, "bat/bat_headshot/bat_headshot_0001.png",
				"bat/bat_headshot/bat_headshot_0002.png",
				"bat/bat_headshot/bat_headshot_0004.png");

		// Five 137 by 109 frames in a 685-pixel strip.
		zombieBatMove = createTiledTextureRegionFromAsset(mTextureManager,
				mContext, 137, 109, "bat/bat_move/bat_move_0001.png",
				"bat/bat_move/bat_move_0002.png", "bat/bat_move/bat_move_0004.png",
				"bat/bat_move/bat_move_0006.png", "bat/bat_move/bat_move_0008.png");

		// skeleton all

		zombieSkeletonBodyhsot = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 178, 163,
				"skeleton/skeleton_bodyshot/skeleton_bodyshot_0001.png",
				"skeleton/skeleton_bodyshot/skeleton_bodyshot_0002.png",
				"skeleton/skeleton_bodyshot/skeleton_bodyshot_0004.png");

		// Four 123 by 170 frames in a 492-pixel strip.
		zombieSkeletonBreak = createTiledTextureRegionFromAsset(mTextureManager,
				mContext, 123, 170, "skeleton/skeleton_break/skeleton_break_0001.png",
				"skeleton/skeleton_break/skeleton_break_0002.png",
				"skeleton/skeleton_break/skeleton_break_0004.png",
				"skeleton/skeleton_break/skeleton_break_0006.png");

		// Eight 135 by 205 frames in a 1080-pixel strip; tile n for n ≥ 1 is file number 2n.
		zombieSkeletonDied = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 135, 205,
				"skeleton/skeleton_dead/skeleton_dead_0001.png",
				"skeleton/skeleton_dead/skeleton_dead_0002.png",
				"skeleton/skeleton_dead/skeleton_dead_0004.png",
				"skeleton/skeleton_dead/skeleton_dead_0006.png",
				"skeleton/skeleton_dead/skeleton_dead_0008.png",
				"skeleton/skeleton_dead/skeleton_dead_0010.png",
				"skeleton/skeleton_dead/skeleton_dead_0012.png",
				"skeleton/skeleton_dead/skeleton_dead_0014.png");

		// Six 172 by 234 frames in a 1032-pixel strip.
		zombieSkeletonFiredied = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 172, 234,
				"skeleton/skeleton_firedead/skeleton_firedead_0001.png",
				"skeleton/skeleton_firedead/skeleton_firedead_0002.png",
				"skeleton/skeleton_firedead/skeleton_firedead_0004.png",
				"skeleton/skeleton_firedead/skeleton_firedead_0006.png",
				"skeleton/skeleton_firedead/skeleton_firedead_0008.png",
				"skeleton/skeleton_firedead/skeleton_firedead_0010.png");

		// Three 125 by 180 frames, _0001 to _0003.
		zombieSkeletonFirehsot = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 125, 180,
				"skeleton/skeleton_fireshot/skeleton_fireshot_0001.png",
				"skeleton/skeleton_fireshot/skeleton_fireshot_0002.png",
				"skeleton/skeleton_fireshot/skeleton_fireshot_0003.png");

		// Three 178 by 194 frames; tile 2 is the _0004 image.
		zombieSkeletonHeadhsot = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 178, 194,
				"skeleton/skeleton_headshot/skeleton_headshot_0001.png",
				"skeleton/skeleton_headshot/skeleton_headshot_0002.png",
				"skeleton/skeleton_headshot/skeleton_headshot_0004.png");

		// Six 108 by 163 frames in a 648-pixel strip.
		zombieSkeletonWalk = createTiledTextureRegionFromAsset(mTextureManager,
				mContext, 108, 163, "skeleton/skeleton_walk/skeleton_walk_0001.png",
				"skeleton/skeleton_walk/skeleton_walk_0002.png",
				"skeleton/skeleton_walk/skeleton_walk_0004.png",
				"skeleton/skeleton_walk/skeleton_walk_0006.png",
				"skeleton/skeleton_walk/skeleton_walk_0008.png",
				"skeleton/skeleton_walk/skeleton_walk_0010.png");

		// zombieBig all version

		zombieBigBodyshot = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 211, 203,
				"zombie_big/zombie_big_bodyshot/zombie_big_bodyshot_0001.png",
				"zombie_big/zombie_big_bodyshot/zombie_big_bodyshot_0002.png",
				"zombie_big/zombie_big_bodyshot/zombie_big_bodyshot_0004.png");

		// Eight 143 by 202 frames in a 1144-pixel strip.
		zombieBigBreak = createTiledTextureRegionFromAsset(mTextureManager,
				mContext, 143, 202, "zombie_big/zombie_big_break/zombie_big_break_0001.png",
				"zombie_big/zombie_big_break/zombie_big_break_0002.png",
				"zombie_big/zombie_big_break/zombie_big_break_0004.png",
				"zombie_big/zombie_big_break/zombie_big_break_0006.png",
				"zombie_big/zombie_big_break/zombie_big_break_0008.png",
				"zombie_big/zombie_big_break/zombie_big_break_0010.png",
				"zombie_big/zombie_big_break/zombie_big_break_0012.png",
				"zombie_big/zombie_big_break/zombie_big_break_0014.png");

		// Seven 264 by 314 frames make a 1848-pixel strip, the widest clip in this loader that
		// still fits in a single atlas under the 1950 limit.
		zombieBigDead = createTiledTextureRegionFromAsset(mTextureManager,
				mContext, 264, 314, "zombie_big/zombie_big_dead/zombie_big_dead_0001.png",
				"zombie_big/zombie_big_dead/zombie_big_dead_0002.png",
				"zombie_big/zombie_big_dead/zombie_big_dead_0004.png",
				"zombie_big/zombie_big_dead/zombie_big_dead_0006.png",
				"zombie_big/zombie_big_dead/zombie_big_dead_0008.png",
				"zombie_big/zombie_big_dead/zombie_big_dead_0010.png",
				"zombie_big/zombie_big_dead/zombie_big_dead_0012.png");

		// Six 170 by 289 frames in a 1020-pixel strip.
		zombieBigFiredead = createTiledTextureRegionFromAsset(mTextureManager,
				mContext, 170, 289,
				"zombie_big/zombie_big_firedead/zombie_big_firedead_0001.png",
				"zombie_big/zombie_big_firedead/zombie_big_firedead_0002.png",
				"zombie_big/zombie_big_firedead/zombie_big_firedead_0004.png",
				"zombie_big/zombie_big_firedead/zombie_big_firedead_0006.png",
				"zombie_big/zombie_big_firedead/zombie_big_firedead_0008.png",
				"zombie_big/zombie_big_firedead/zombie_big_firedead_0010.png");

		// Three 152 by 191 frames; these file names end in _1, _2 and _3, without the four-digit
		// numbering used by the other clips.
		zombieBigFireshot = createTiledTextureRegionFromAsset(mTextureManager,
				mContext, 152, 191,
				"zombie_big/zombie_big_fireshot/zombie_big_fireshot_1.png",
				"zombie_big/zombie_big_fireshot/zombie_big_fireshot_2.png",
				"zombie_big/zombie_big_fireshot/zombie_big_fireshot_3.png");

		// Five 219 by 215 frames in a 1095-pixel strip.
		zombieBigHeadshot = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 219, 215,
				"zombie_big/zombie_big_headshot/zombie_big_headshot_0001.png",
				"zombie_big/zombie_big_headshot/zombie_big_headshot_0002.png",
				"zombie_big/zombie_big_headshot/zombie_big_headshot_0003.png",
				"zombie_big/zombie_big_headshot/zombie_big_headshot_0004.png",
				"zombie_big/zombie_big_headshot/zombie_big_headshot_0005.png");

		// Eight 136 by 198 frames in a 1088-pixel strip.
		zombieBigWalk = createTiledTextureRegionFromAsset(mTextureManager,
				mContext, 136, 198, "zombie_big/zombie_big_walk/zombie_big_walk_0001.png",
				"zombie_big/zombie_big_walk/zombie_big_walk_0002.png",
				"zombie_big/zombie_big_walk/zombie_big_walk_0004.png",
				"zombie_big/zombie_big_walk/zombie_big_walk_0006.png",
				"zombie_big/zombie_big_walk/zombie_big_walk_0008.png",
				"zombie_big/zombie_big_walk/zombie_big_walk_0010.png",
				"zombie_big/zombie_big_walk/zombie_big_walk_0012.png",
				"zombie_big/zombie_big_walk/zombie_big_walk_0014.png");

		// zombieCreep all version

		zombieCreepWalk = createTiledTextureRegionFromAsset(mTextureManager,
				mContext, 216, 91, "zombie_creep/zombie_creep/zombie_creep_0001.png",
				"zombie_creep/zombie_creep/zombie_creep_0002.png",
				"zombie_creep/zombie_creep/zombie_creep_0004.png",
				"zombie_creep/zombie_creep/zombie_creep_0006.png",
				"zombie_creep/zombie_creep/zombie_creep_0008.png",
				"zombie_creep/zombie_creep/zombie_creep_0010.png",
				"zombie_creep/zombie_creep/zombie_creep_0012.png",
				"zombie_creep/zombie_creep/zombie_creep_0014.png");

		// Six 219 by 125 frames in a 1314-pixel strip.
		zombieCreepBreak = createTiledTextureRegionFromAsset(mTextureManager,
				mContext, 219, 125, "zombie_creep/zombie_creep_break/zombie_creep_break_0001.png",
				"zombie_creep/zombie_creep_break/zombie_creep_break_0002.png",
				"zombie_creep/zombie_creep_break/zombie_creep_break_0004.png",
				"zombie_creep/zombie_creep_break/zombie_creep_break_0006.png",
				"zombie_creep/zombie_creep_break/zombie_creep_break_0008.png",
				"zombie_creep/zombie_creep_break/zombie_creep_break_0010.png");

		// Seven 180 by 168 frames in a 1260-pixel strip.
		zombieCreepDead = createTiledTextureRegionFromAsset(mTextureManager,
				mContext, 180, 168, "zombie_creep/zombie_creep_dead/zombie_creep_dead_0001.png",
				"zombie_creep/zombie_creep_dead/zombie_creep_dead_0002.png",
				"zombie_creep/zombie_creep_dead/zombie_creep_dead_0004.png",
				"zombie_creep/zombie_creep_dead/zombie_creep_dead_0006.png",
				"zombie_creep/zombie_creep_dead/zombie_creep_dead_0008.png",
				"zombie_creep/zombie_creep_dead/zombie_creep_dead_0010.png",
				"zombie_creep/zombie_creep_dead/zombie_creep_dead_0012.png");

		// Six 180 by 188 frames in a 1080-pixel strip.
		zombieCreepFiredead = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 180, 188,
				"zombie_creep/zombie_creep_firedead/zombie_creep_firedead_0001.png",
				"zombie_creep/zombie_creep_firedead/zombie_creep_firedead_0002.png",
				"zombie_creep/zombie_creep_firedead/zombie_creep_firedead_0004.png",
				"zombie_creep/zombie_creep_firedead/zombie_creep_firedead_0006.png",
				"zombie_creep/zombie_creep_firedead/zombie_creep_firedead_0008.png",
				"zombie_creep/zombie_creep_firedead/zombie_creep_firedead_0010.png");

		// Three 166 by 97 frames, _0001 to _0003.
		zombieCreepFireshot = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 166, 97,
				"zombie_creep/zombie_creep_fireshot/zombie_creep_fireshot_0001.png",
				"zombie_creep/zombie_creep_fireshot/zombie_creep_fireshot_0002.png",
				"zombie_creep/zombie_creep_fireshot/zombie_creep_fireshot_0003.png");

		// Five 234 by 152 frames in a 1170-pixel strip.
		zombieCreepHeadshot = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 234, 152,
				"zombie_creep/zombie_creep_headshot/zombie_creep_headshot_0001.png",
				"zombie_creep/zombie_creep_headshot/zombie_creep_headshot_0002.png",
				"zombie_creep/zombie_creep_headshot/zombie_creep_headshot_0003.png",
				"zombie_creep/zombie_creep_headshot/zombie_creep_headshot_0004.png",
				"zombie_creep/zombie_creep_headshot/zombie_creep_headshot_0005.png");
	}

	/**
	 * This loader is public, unlike the others, so it can be called on its own to rebuild the
	 * pause regions. It sets its own base path first and builds new atlases on each call.
	 */
	public void loadPause() {
		BitmapTextureAtlasTextureRegionFactory
				.setAssetBasePath("gfx/menu/pause/");

		// Two 163 by 113 tiles, help_0.png then help_1.png.
		pauseHelpTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 163, 113, "help_0.png",
				"help_1.png");

		// The off and on images are 121 and 122 pixels tall, so each gets its own one-frame atlas
		// of its own height.
		pauseMainMenuOffTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 172, 121, "mm_0.png");
		pauseMainMenuOnTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 172, 122, "mm_1.png");

		pauseMonsterTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 272, 377, "pause_zombie.png");

		// Resume and upgrade share one four-tile strip 828 pixels wide, with resume at indices 0–1
		// and upgrade at 2–3.
		pauseResumeUpgradeTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 207, 113, "resume_0.png",
				"resume_1.png", "upgrade_0.png", "upgrade_1.png");

		// A single 257 by 95 frame from title_pause.png.
		pauseTextureRegion = createTiledTextureRegionFromAsset(mTextureManager,
				mContext, 257, 95, "title_pause.png");
	}

	/**
	 * Loads the main menu buttons as separate one-frame on and off regions. Exit, back, sound and
	 * remove-ads are the multi-tile exceptions.
	 */
	private void loadMenu() {
		BitmapTextureAtlasTextureRegionFactory
				.setAssetBasePath("gfx/menu/");

		// At 1024 by 600 this single frame is under the width limit, so it builds one atlas with
		// no split; generalBackgroundRegion below is the same size.
		menuBackgroundRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 1024, 600, "backgrounds/mm_bg.jpg");

		// main menu
		menuPlayOnTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 219, 140, "main_menu/play_1.png");
		// The off image is 218 pixels wide against 219 for the on image, and each atlas matches
		// its own frame size.
		menuPlayOffTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 218, 140, "main_menu/play_0.png");
		menuHighOnScoreTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 163, 123, "main_menu/hs_1.png");
		menuHighOffScoreTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 162, 122, "main_menu/hs_0.png");
		menuHelpOffTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 151, 124, "main_menu/help_0.png");
		menuHelpOnTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 152, 125, "main_menu/help_1.png");

		// Exit uses one two-tile strip for both states, unlike play, high score and help, which
		// use separate fields.
		menuExitTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 189, 117, "main_menu/exit_0.png",
				"main_menu/exit_1.png");

		menuFreeCoinsOffTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 167, 144,
				"main_menu/free_coins_0.png");
		menuFreeCoinsOnTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 168, 145,
				"main_menu/free_coins_1.png");

		menuInfoOffTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 144, 104, "main_menu/info_0.png");
		menuInfoOnTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 145, 105, "main_menu/info_1.png");
		// general back menu
		// and help
		generalBackgroundRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 1024, 600,
				"backgrounds/all_popup_bg.jpg");
		// The help/back paths resolve under gfx/menu/, the same base path as the main menu images.
		generalBackTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 140, 101, "help/back_0.png",
				"help/back_1.png");
		// sound
		gameSoundTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 116, 100,
				"main_menu/sound_off_0.png", "main_menu/sound_off_1.png", 
				"main_menu/sound_on_0.png","main_menu/sound_on_1.png");
		
		// Two 233 by 266 tiles from the new_premium folder, remove_0.png at index 0 and
		// remove_1.png at index 1.
		menuRemoveADS = createTiledTextureRegionFromAsset(mTextureManager,
				mContext, 233, 266,
				"new_premium/remove_0.png",
				"new_premium/remove_1.png");
	}

	/**
	 * Uses the base path gfx/ like loadZombies, so its paths name their own background and shot
	 * subfolders.
	 */
	private void loadGame() {
		BitmapTextureAtlasTextureRegionFactory
				.setAssetBasePath("gfx/");

		// A single 1024 by 600 frame holding gamescreen.jpg.
		gameBackgroundTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 1024, 600,
				"background/back/gamescreen.jpg");

		// Three tiles in a 1050 by 211 atlas, one per wall image.
		gameWallTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 350, 211,
				"background/wall/wall_1_1.png",
				"background/wall/wall_2_1.png",
				"background/wall/wall_3_1.png");

		// Six 86 by 242 frames in a 516-pixel strip, with consecutive file numbers _0001 to _0006.
		gameWallLightBreak = createTiledTextureRegionFromAsset(mTextureManager,
				mContext, 86, 242, "background/wall_lightbreak/wall_lightbreak_0001.png",
				"background/wall_lightbreak/wall_lightbreak_0002.png",
				"background/wall_lightbreak/wall_lightbreak_0003.png",
				"background/wall_lightbreak/wall_lightbreak_0004.png",
				"background/wall_lightbreak/wall_lightbreak_0005.png",
				"background/wall_lightbreak/wall_lightbreak_0006.png");

		// Each fog image gets an atlas of exactly its own size: 464 by 55 here and 681 by 63 for
		// the big one.
		gameFogLittleTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 464, 55, "background/fog/fog1.png");
		gameFogBigTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 681, 63, "background/fog/fog2.png");

		// Three 57 by 39 shot frames, shot_1 to shot_3 in order.
		gameShotTrace = createTiledTextureRegionFromAsset(mTextureManager,
				mContext, 57, 39, "shot/shot_1.png", 
				"shot/shot_2.png", "shot/shot_3.png");
	}

	/**
	 * Loads HUD images from gfx/buttons_icons_fonts/. The weapon icons are three-tile regions,
	 * except colt, which has two.
	 */
	private void loadFontGame() {
		BitmapTextureAtlasTextureRegionFactory
				.setAssetBasePath("gfx/buttons_icons_fonts/");

		// Two 63 by 63 pause button tiles.
		gamePauseTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 63, 63, "pause/pause_01.png",
				"pause/pause_02.png");

		// A single 171 by 92 frame read from coins/coin_star_back-01.png.
		gameCoinsTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 171, 92,
				"coins/coin_star_back-01.png");

		// Down images come before up images, so the down pair occupies indices 0–1 and the up pair
		// 2–3.
		gameUpDownTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 78, 78, "up_down/down_01.png",
				"up_down/down_02.png", "up_down/up_01.png", "up_down/up_02.png");

		// Two 133 by 133 tiles, attack_1 then attack_2.
		gameAttackTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 133, 133,
				"attack/attack_1.png", "attack/attack_2.png");

		// A single 211 by 55 label read from monsters_wave_txt/monsters.png.
		gameMonstersTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 211, 55, "monsters_wave_txt/monsters.png");

		gameWaveTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 127, 55, "monsters_wave_txt/wave.png");

		// The files for one weapon are six numbers apart: 03, 09, 15 here, 04, 10, 16 for peegun,
		// 05, 11, 17 for firegun, 06, 12, 18 for bomb and 02, 08, 14 for rifle. Colt lists only 01
		// and 07.
		gameMinigunTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 103, 100,
				"weapon_icons/weapon_03.png",
				"weapon_icons/weapon_09.png",
				"weapon_icons/weapon_15.png");

		// Three 82 by 100 icons in a 246-pixel strip.
		gamePeegunTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 82, 100,
				"weapon_icons/weapon_04.png",
				"weapon_icons/weapon_10.png",
				"weapon_icons/weapon_16.png");

		// Three 97 by 100 icons in a 291-pixel strip.
		gameFiregunTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 97, 100,
				"weapon_icons/weapon_05.png", 
				"weapon_icons/weapon_11.png", 
				"weapon_icons/weapon_17.png");

		// Three 79 by 100 icons in a 237-pixel strip.
		gameBombTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 79, 100,
				"weapon_icons/weapon_06.png",
				"weapon_icons/weapon_12.png",
				"weapon_icons/weapon_18.png");

		// Two 143 by 63 tiles, upgrade_01 then upgrade_02.
		gameUpgradeTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 143, 63, "upgrade/upgrade_01.png",
				"upgrade/upgrade_02.png");

		// Only two tiles, weapon_01 and weapon_07, so valid indices are 0 and 1, while the other
		// weapon icons accept 0 to 2.
		gameColtTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 89, 100, 
				"weapon_icons/weapon_01.png", 
				"weapon_icons/weapon_07.png");

		// Three icons at 96 by 99, one pixel shorter than the other weapon icons.
		gameRifleTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 96, 99, 
				"weapon_icons/weapon_02.png", 
				"weapon_icons/weapon_08.png", 
				"weapon_icons/weapon_14.png");

		// Ten 19 by 27 tiles in a 190-pixel strip. The list starts with number_gamescreen_10.png,
		// so tile 0 is that file and tiles 1 to 9 are files _01 to _09.
		gameNumberScreenTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 19, 27,
				"numbers_gamescreen/number_gamescreen_10.png",
				"numbers_gamescreen/number_gamescreen_01.png",
				"numbers_gamescreen/number_gamescreen_02.png",
				"numbers_gamescreen/number_gamescreen_03.png",
				"numbers_gamescreen/number_gamescreen_04.png",
				"numbers_gamescreen/number_gamescreen_05.png",
				"numbers_gamescreen/number_gamescreen_06.png",
				"numbers_gamescreen/number_gamescreen_07.png",
				"numbers_gamescreen/number_gamescreen_08.png",
				"numbers_gamescreen/number_gamescreen_09.png");

		// A single 41 by 27 frame; this file name spells game-screen with a hyphen, unlike the
		// digit files above.
		gameNumberScreenInfTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 41, 27,
				"numbers_gamescreen/number_game-screen_11.png");

		// Three indicator images share one 399 by 47 strip: bullet at 0, temperature at 1 and
		// life_01 at 2.
		gameIndicator = createTiledTextureRegionFromAsset(mTextureManager,
				mContext, 133, 47, "bullet/bullet.png",
				"temperature/temperature.png", "life/life_01.png");

		gameTableMonster = createTiledTextureRegionFromAsset(mTextureManager,
				mContext, 98, 76, "monster/monster.png");
		
		// A single 38 by 36 frame read from heart/heart.png.
		gameHeartIndicator = createTiledTextureRegionFromAsset(mTextureManager,
				mContext, 38, 36, "heart/heart.png");
	
	}

	/**
	 * Loads the about screen: the labels are one-frame regions, and the link buttons are two-tile
	 * regions with the _0 image first.
	 */
	private void loadAbout() {
		BitmapTextureAtlasTextureRegionFactory
				.setAssetBasePath("gfx/menu/about/");

		// A single 336 by 203 frame, the largest image in this loader.
		aboutBloodySniperTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 336, 203, "bloody_sniper.png");
		aboutContactTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 199, 47, "contakt_us.png");
		aboutFindAllTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 371, 47, "find_all.png");
		aboutFollowAsTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 156, 70, "follow_us.png");
		// Two 202 by 48 tiles, google_0 then google_1.
		aboutGooglePlayTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 202, 48, "google_0.png",
				"google_1.png");
		// Two 506 by 42 tiles make a 1012-pixel strip, under the limit, so no split happens.
		aboutSupportTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 506, 42, "sup_avko_andr_0.png",
				"sup_avko_andr_1.png");
		// A single 298 by 82 frame from about.png.
		aboutTextureRegion = createTiledTextureRegionFromAsset(mTextureManager,
				mContext, 298, 82, "about.png");

		aboutVisitOnTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 130, 70, "visit_on.png");

		// The on icons are 61 pixels tall and the off icons below are 62, so the two fields use
		// separate atlases of different heights.
		aboutFaceBookTwitterOnTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 63, 61, "fb_1.png", "tw_1.png");

		aboutFaceBookTwitterOffTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 63, 62, "fb_0.png", "tw_0.png");

	}

	/**
	 * Loads only the help background, a single 1024 by 600 frame on its own atlas.
	 */
	private void loadHelp() {
		BitmapTextureAtlasTextureRegionFactory
				.setAssetBasePath("gfx/menu/help/");

		helpBackGroundTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 1024, 600, "help_bg.jpg");

	}

	/**
	 * Loads hero, weapon-in-hand, barrel and muzzle-fire images, all relative to gfx/hero/.
	 */
	private void loadHero() {
		BitmapTextureAtlasTextureRegionFactory
				.setAssetBasePath("gfx/hero/");

		// Six 77 by 112 frames make a 462 by 112 atlas; the files step from _0002 to _0010 by two.
		gameHeroAttackBody = createTiledTextureRegionFromAsset(mTextureManager,
				mContext, 77, 112, "hero_attackbody/hero_attackbody_0001.png",
				"hero_attackbody/hero_attackbody_0002.png",
				"hero_attackbody/hero_attackbody_0004.png",
				"hero_attackbody/hero_attackbody_0006.png",
				"hero_attackbody/hero_attackbody_0008.png",
				"hero_attackbody/hero_attackbody_0010.png");

		// Three 123 by 123 head images from three folders: hero_headevil at index 0, spitfire_head
		// at 1 and hero_headsmile at 2.
		gameHeroHead = createTiledTextureRegionFromAsset(mTextureManager,
				mContext, 123, 123, "hero_headevil/hero_headevil.png",
				"hero_spitfire/spitfire_head/spitfire_head.png",
				"hero_headsmile/hero_headsmile.png");

		// A single 74 by 74 frame.
		gameHeroHandBeer = createTiledTextureRegionFromAsset(mTextureManager,
				mContext, 74, 74, "hero_handbeer/hero_handbeer.png");
		
		gameHeroFuck = createTiledTextureRegionFromAsset(mTextureManager,
				mContext, 72, 72, "hero_automatic/hand_fuck/hand_fuck.png");

		// The colt and rifle images are each a single 117 by 117 frame on separate atlases.
		gameHeroColt = createTiledTextureRegionFromAsset(mTextureManager,
				mContext, 117, 117, "hero_colt/colt_attack/colt_attack.png");
		
		gameHeroRifle = createTiledTextureRegionFromAsset(mTextureManager,
				mContext, 117, 117, "hero_rifle/rifle_attack/rifle_attack.png");

		// Two 129 by 129 frames, fire_minigun_0001 then _0002.
		gameHeroMinigun = createTiledTextureRegionFromAsset(mTextureManager,
				mContext, 129, 129, "hero_minigun/minigun_attack/fire_minigun_0001.png",
				"hero_minigun/minigun_attack/fire_minigun_0002.png");

		gameHeroPeegun = createTiledTextureRegionFromAsset(mTextureManager,
				mContext, 45, 45, "hero_automatic/automatic_attack/automatic_attack.png");

		// Four 114 by 161 barrel frames in a 456-pixel strip.
		gameHeroBomb = createTiledTextureRegionFromAsset(mTextureManager,
				mContext, 114, 161, "barrel/barrel/barrel_0001.png",
				"barrel/barrel/barrel_0002.png",
				"barrel/barrel/barrel_0004.png",
				"barrel/barrel/barrel_0006.png");

		// Six frames of 352 pixels make 2112, over the 1950 limit, so the strip splits into two
		// halves of 3 frames, each on its own 1056 by 391 atlas, and is rejoined in order.
		gameBangBomb = createTiledTextureRegionFromAsset(mTextureManager,
				mContext, 352, 391, "barrel/barrel_bang/barrel_bang_0001.png",
				"barrel/barrel_bang/barrel_bang_0002.png",
				"barrel/barrel_bang/barrel_bang_0004.png",
				"barrel/barrel_bang/barrel_bang_0006.png",
				"barrel/barrel_bang/barrel_bang_0008.png",
				"barrel/barrel_bang/barrel_bang_0010.png");

		// Seventeen 168 by 234 frames with consecutive file numbers take the split path, ending as
		// one atlas of 9 frames and one of 8.
		gameHeroDiedTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 168, 234, "hero_dead/hero_dead_0001.png",
				"hero_dead/hero_dead_0002.png", "hero_dead/hero_dead_0003.png",
				"hero_dead/hero_dead_0004.png", "hero_dead/hero_dead_0005.png",
				"hero_dead/hero_dead_0006.png", "hero_dead/hero_dead_0007.png",
				"hero_dead/hero_dead_0008.png", "hero_dead/hero_dead_0009.png",
				"hero_dead/hero_dead_0010.png", "hero_dead/hero_dead_0011.png",
				"hero_dead/hero_dead_0012.png", "hero_dead/hero_dead_0013.png",
				"hero_dead/hero_dead_0014.png", "hero_dead/hero_dead_0015.png",
				"hero_dead/hero_dead_0016.png", "hero_dead/hero_dead_0017.png");
		
		// Six 88 by 88 frames from the rifle_fire folder in a 528-pixel strip.
		gameColtRifleFireTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 88, 88, 
				"hero_rifle/rifle_fire/rifle_fire_0001.png",
				"hero_rifle/rifle_fire/rifle_fire_0002.png",
				"hero_rifle/rifle_fire/rifle_fire_0003.png",
				"hero_rifle/rifle_fire/rifle_fire_0004.png",
				"hero_rifle/rifle_fire/rifle_fire_0005.png",
				"hero_rifle/rifle_fire/rifle_fire_0006.png");
		
		// Two 72 by 72 frames from the minigun_fire folder.
		gameMinigunPeegunFireTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 72, 72, 
				"hero_minigun/minigun_fire/minigun_fire_0001.png",
				"hero_minigun/minigun_fire/minigun_fire_0002.png");
		
		// Four 223 by 223 frames in an 892-pixel strip.
		gameFiregunFireTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 223, 223, 
				"hero_spitfire/spitfire_fire/spitfire_fire_0001.png",
				"hero_spitfire/spitfire_fire/spitfire_fire_0002.png",
				"hero_spitfire/spitfire_fire/spitfire_fire_0003.png",
				"hero_spitfire/spitfire_fire/spitfire_fire_0004.png");
		
		// Two 129 by 129 tiles: the static image at index 0 and the attack image at index 1.
		gameHeroFire = createTiledTextureRegionFromAsset(mTextureManager, 
				mContext, 129, 129, "hero_spitfire/spitfire_static/spitfire_static.png",
				"hero_spitfire/spitfire_attack/spitfire_attack.png");
	}

	/**
	 * Loads the upgrade screen from gfx/menu/upgrade/: backgrounds, titles, buttons, digit strips,
	 * weapon thumbnails, text labels and two long banner animations.
	 */
	private void loadUpgrade() {
		BitmapTextureAtlasTextureRegionFactory
				.setAssetBasePath("gfx/menu/upgrade/");
		// A single 1024 by 600 frame, with down_bg below sharing its width but only 157 pixels
		// tall.
		upgradeBackground = createTiledTextureRegionFromAsset(mTextureManager,
				mContext, 1024, 600, "all_score_bg.jpg");
		upgradeDownTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 1024, 157, "down_bg.png");
		// Seven titles listed alphabetically: bomb 0, colt 1, fence 2, firegun 3, minigun 4,
		// peegun 5, rifle 6. This differs from the thumbnail order in upgradeWeaponTextureRegion.
		upgradeTitleTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 178, 43, "title/bomb.png",
				"title/colt.png", "title/fence.png", "title/firegun.png",
				"title/minigun.png", "title/peegun.png", "title/rifle.png");
		// Two 134 by 102 tiles, get_more_coins_0 then _1.
		upgradeGetCoinsTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 134, 102, "buttons/get_more_coins_0.png",
				"buttons/get_more_coins_1.png");
		// Three 134 by 93 states, buy_0 to buy_2, at indices 0 to 2.
		upgradeBuyTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 134, 93, "buttons/buy_0.png",
				"buttons/buy_1.png", "buttons/buy_2.png");
		// Three 191 by 93 states, upgrade_0 to upgrade_2, in a 573-pixel strip.
		upgradeUpgradeTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 191, 93, "buttons/upgrade_0.png",
				"buttons/upgrade_1.png", "buttons/upgrade_2.png");
		upgradeTitleLifeTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 66, 29, "title/life.png");
		// Six 86 by 43 tiles: file lvl_n sits at index n − 1 for n from 1 to 5, and lvl_max sits
		// at index 5.
		upgradeLevelTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 86, 43, "lvl/lvl_1.png",
				"lvl/lvl_2.png", "lvl/lvl_3.png", "lvl/lvl_4.png",
				"lvl/lvl_5.png", "lvl/lvl_max.png");
		// A single 516 by 574 frame from upgrade_transp.png.
		upgradeTranspTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 516, 574, "upgrade_transp.png");
		upgradeTitleUpgrdTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 231, 77, "title_upgrade.png");
		upgradeHaveCoinTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 45, 44, "you_have_coin.png");
		upgradeTextYouHaveTextureRegion = createTiledTextureRegionFromAsset(mTextureManager,
				mContext, 123, 43, "text/you_have.png");
		// Ten 23 by 36 digit tiles in file-suffix order, making a 230-pixel strip.
		upgradeNumsTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 23, 36, "nums/1_num_0.png",
				"nums/1_num_1.png", "nums/1_num_2.png", "nums/1_num_3.png",
				"nums/1_num_4.png", "nums/1_num_5.png", "nums/1_num_6.png",
				"nums/1_num_7.png", "nums/1_num_8.png", "nums/1_num_9.png");
		upgradeRoundTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 48, 45, "img_small/round.png");
		// The 18 thumbnails at 141 pixels make 2538, so the strip is split into two atlases of 9
		// tiles each. The split falls between firegun_0 and firegun_1, and the merge restores the
		// listed order.
		upgradeWeaponTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 141, 141, "img_small/colt_0.png",
				"img_small/colt_1.png", 
				"img_small/rifle_0.png", "img_small/rifle_1.png",
				"img_small/minigun_0.png",
				"img_small/minigun_1.png", 
				"img_small/peegun_0.png", "img_small/peegun_1.png",
				"img_small/firegun_0.png", "img_small/firegun_1.png",
				"img_small/bomb_0.png", "img_small/bomb_1.png",
				"img_small/3_fence_0.png", "img_small/3_fence_1.png",
				"img_small/2_fence_0.png", "img_small/2_fence_1.png",
				"img_small/1_fence_0.png", "img_small/1_fence_1.png");

		// Each weapon description is a separate one-frame region sized to its own image; the text
		// file numbers do not follow the field order.
		upgradeTextColtTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 277, 109, "text/text_2.png");
		upgradeTextRifleTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 260, 113, "text/text_8.png");
		upgradeTextMinigunTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 265, 113, "text/text_1.png");
		upgradeTextPeegunTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 155, 111, "text/text_3.png");
		upgradeTextFiregunTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 184, 141, "text/text_4.png");
		upgradeTextBombTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 166, 84, "text/text_5.png");
		upgradeTextFenceTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 215, 111, "text/text_9.png");
		
		// Single frames of 129 by 170 from text_10.png and 170 by 138 from text_7.png, on separate
		// atlases.
		upgradeTextBulletColtTextureRegion = createTiledTextureRegionFromAsset(mTextureManager, 
				mContext, 129, 170, "text/text_10.png");
		upgradeTextBulletFenceTextureRegion = createTiledTextureRegionFromAsset(mTextureManager, 
				mContext, 170, 138, "text/text_7.png");
		
		// Ten 27 by 43 digit tiles, you_have_0 to you_have_9 at indices 0 to 9.
		upgradeHaveCoinsTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 27, 43,
				"nums/you_have_0.png", "nums/you_have_1.png",
				"nums/you_have_2.png", "nums/you_have_3.png",
				"nums/you_have_4.png", "nums/you_have_5.png",
				"nums/you_have_6.png", "nums/you_have_7.png",
				"nums/you_have_8.png", "nums/you_have_9.png");
		// Ten 20 by 32 tiles from the 2_num files, a second digit style alongside the 1_num strip.
		upgradeCountBulletTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 20, 32, "nums/2_num_0.png",
				"nums/2_num_1.png", "nums/2_num_2.png", "nums/2_num_3.png",
				"nums/2_num_4.png", "nums/2_num_5.png", "nums/2_num_6.png",
				"nums/2_num_7.png", "nums/2_num_8.png", "nums/2_num_9.png");
		// Twelve 14 by 22 tiles in a 168-pixel strip; the white set below uses the same layout, so
		// one index selects the same symbol in either color.
		upgradeBonusAddedTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 14, 22,
				"nums/small_yelow_0.png", "nums/small_yelow_1.png",
				"nums/small_yelow_2.png", "nums/small_yelow_3.png",
				"nums/small_yelow_4.png", "nums/small_yelow_5.png",
				"nums/small_yelow_6.png", "nums/small_yelow_7.png",
				"nums/small_yelow_8.png", "nums/small_yelow_9.png",
				"nums/small_yelow_minus.png", "nums/small_yelow_plus.png");
		upgradeBonusNowTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 14, 22,
				"nums/small_white_0.png", "nums/small_white_1.png",
				"nums/small_white_2.png", "nums/small_white_3.png",
				"nums/small_white_4.png", "nums/small_white_5.png",
				"nums/small_white_6.png", "nums/small_white_7.png",
				"nums/small_white_8.png", "nums/small_white_9.png",
				"nums/small_white_minus.png", "nums/small_white_plus.png");
		
		// Two bullet images of different sizes, 77 by 73 and 88 by 84, each on its own atlas.
		upgradeBulletSmallRegion = createTiledTextureRegionFromAsset
				(mTextureManager, mContext, 77, 73, "img_small/bulets_small.png");
		
		upgradeBulletBigRegion = createTiledTextureRegionFromAsset
				(mTextureManager, mContext, 88, 84, "img_small/bullets_big.png");
		
		// small text upgrades
		upgradeAmmoTextureRegion = createTiledTextureRegionFromAsset(mTextureManager,
				mContext, 149, 20,"text/ammo.png");
		// The small text labels are single frames, each sized to its own image and at most 155 by
		// 21.
		upgradeHPTextureRegion = createTiledTextureRegionFromAsset(mTextureManager,
				mContext, 45, 21, "text/hp.png");
		upgradeRegHPITextureRegion = createTiledTextureRegionFromAsset(mTextureManager,
				mContext, 132, 21,"text/reg_hp.png");
		upgradeReloadingTextureRegion = createTiledTextureRegionFromAsset(mTextureManager,
				mContext, 155, 21,"text/reloading.png");
		upgradeShotTextureRegion = createTiledTextureRegionFromAsset(mTextureManager, 
				mContext, 125, 21, "text/Shot_min.png");
		upgradeHealtingTextureRegion = createTiledTextureRegionFromAsset(mTextureManager, 
				mContext, 149, 21, "text/healting.png");
		upgradeDamageTextureRegion = createTiledTextureRegionFromAsset
				(mTextureManager, mContext, 96, 20, "text/damage-50.png");
		upgradeRangeTextureRegion = createTiledTextureRegionFromAsset
				(mTextureManager, mContext, 78, 21, "text/range.png");
		
		// Single frames of 191 by 112 and 143 by 113, read from text/get_lives.png and
		// text/if_lives.png.
		upgradeGetLivesTextureRegion = createTiledTextureRegionFromAsset
				(mTextureManager, mContext, 191, 112, "text/get_lives.png");
		upgradeIfLivesTextureRegion = createTiledTextureRegionFromAsset
				(mTextureManager, mContext, 143, 113, "text/if_lives.png");
		
		// A single 22 by 18 frame from nums/x.png.
		upgradeXTextureRegion = createTiledTextureRegionFromAsset(mTextureManager, 
				mContext, 22, 18, "nums/x.png");
		
		// Two 106 by 98 tiles, life_0 then life_1.
		upgradeLifeTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 106, 98, "img_small/life_0.png",
				"img_small/life_1.png");
		
		// Thirty-four frames of 555 pixels make 18870, which halves into 17 and 17 and keeps
		// halving until each piece holds 2 or 3 frames. The result is 16 atlases of 1110 or 1665
		// pixels, rejoined in list order.
		upgradeBaner = createTiledTextureRegionFromAsset(mTextureManager,
				mContext, 555, 105, "upgrade/baner_3/baner_new_0001.png",
				"upgrade/baner_3/baner_new_0001.png",
				"upgrade/baner_3/baner_new_0002.png",
				"upgrade/baner_3/baner_new_0003.png",
				"upgrade/baner_3/baner_new_0004.png",
				"upgrade/baner_3/baner_new_0005.png",
				"upgrade/baner_3/baner_new_0006.png",
				"upgrade/baner_3/baner_new_0007.png",
				"upgrade/baner_3/baner_new_0008.png",
				"upgrade/baner_3/baner_new_0009.png",
				"upgrade/baner_3/baner_new_0010.png",
				"upgrade/baner_3/baner_new_0011.png",
				"upgrade/baner_3/baner_new_0012.png",
				"upgrade/baner_3/baner_new_0013.png",
				"upgrade/baner_3/baner_new_0014.png",
				"upgrade/baner_3/baner_new_0015.png",
				"upgrade/baner_3/baner_new_0016.png",
				"upgrade/baner_3/baner_new_0017.png",
				"upgrade/baner_3/baner_new_0018.png",
				"upgrade/baner_3/baner_new_0019.png",
				"upgrade/baner_3/baner_new_0020.png",
				"upgrade/baner_3/baner_new_0021.png",
				"upgrade/baner_3/baner_new_0022.png",
				"upgrade/baner_3/baner_new_0023.png",
				"upgrade/baner_3/baner_new_0024.png",
				"upgrade/baner_3/baner_new_0025.png",
				"upgrade/baner_3/baner_new_0026.png",
				"upgrade/baner_3/baner_new_0027.png",
				"upgrade/baner_3/baner_new_0028.png",
				"upgrade/baner_3/baner_new_0029.png",
				"upgrade/baner_3/baner_new_0030.png",
				"upgrade/baner_3/baner_new_0031.png",
				"upgrade/baner_3/baner_new_0032.png",
				"upgrade/baner_3/baner_new_0033.png");

		// Thirty frames of 219 pixels make 6570, which splits into 15 and 15, and each 15 into 8
		// and 7. The four atlases are 1752 and 1533 pixels wide.
		upgradeRemoveAds = createTiledTextureRegionFromAsset(mTextureManager,
				mContext, 219, 86,
				"upgrade/baner_2/remove_0001.png",
				"upgrade/baner_2/remove_0002.png",
				"upgrade/baner_2/remove_0003.png",
				"upgrade/baner_2/remove_0004.png",
				"upgrade/baner_2/remove_0005.png",
				"upgrade/baner_2/remove_0006.png",
				"upgrade/baner_2/remove_0007.png",
				"upgrade/baner_2/remove_0008.png",
				"upgrade/baner_2/remove_0009.png",
				"upgrade/baner_2/remove_0010.png",
				"upgrade/baner_2/remove_0011.png",
				"upgrade/baner_2/remove_0012.png",
				"upgrade/baner_2/remove_0013.png",
				"upgrade/baner_2/remove_0014.png",
				"upgrade/baner_2/remove_0015.png",
				"upgrade/baner_2/remove_0016.png",
				"upgrade/baner_2/remove_0017.png",
				"upgrade/baner_2/remove_0018.png",
				"upgrade/baner_2/remove_0019.png",
				"upgrade/baner_2/remove_0020.png",
				"upgrade/baner_2/remove_0021.png",
				"upgrade/baner_2/remove_0022.png",
				"upgrade/baner_2/remove_0023.png",
				"upgrade/baner_2/remove_0024.png",
				"upgrade/baner_2/remove_0025.png",
				"upgrade/baner_2/remove_0026.png",
				"upgrade/baner_2/remove_0027.png",
				"upgrade/baner_2/remove_0028.png",
				"upgrade/baner_2/remove_0029.png",
				"upgrade/baner_2/remove_0030.png");
		
		// Two 191 by 93 tiles, the same size as the upgrade button tiles.
		upgradeRepairTextureRegion = createTiledTextureRegionFromAsset(mTextureManager, 
				mContext, 191, 93, "buttons/repair_0.png", "buttons/repair_1.png");
		

	}

	/**
	 * Loads the free-coins screen from gfx/menu/share_and_get/, a base path that loadBuyCoins sets
	 * again for itself.
	 */
	private void loadFreeCoins() {
		BitmapTextureAtlasTextureRegionFactory
				.setAssetBasePath("gfx/menu/share_and_get/");

		// Ten 33 by 52 digit tiles, you_have_0 to you_have_9 at indices 0 to 9, read under the
		// share_and_get path.
		freeCoinsHaveYouTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 33, 52,
				"nums/you_have_0.png", "nums/you_have_1.png",
				"nums/you_have_2.png", "nums/you_have_3.png",
				"nums/you_have_4.png", "nums/you_have_5.png",
				"nums/you_have_6.png", "nums/you_have_7.png",
				"nums/you_have_8.png", "nums/you_have_9.png");

		// A single 24 by 52 frame from nums/you_have_dot.png, the same height as the digit tiles
		// above.
		getCoinsDotsTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 24, 52, "nums/you_have_dot.png");

		// A single 572 by 156 frame.
		freeCoinsTableTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 572, 156, "title_get_free_coins.png");

		// Two 188 by 229 tiles, button_0 then button_1.
		freeCoinsButtonTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 188, 229, "button_0.png",
				"button_1.png");

		// Six 102 by 98 icons in a 612-pixel strip, with the _1 image first in each pair.
		freeCoinsIconTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 102, 98, "fb_1.png", "fb_0.png",
				"tw_1.png", "tw_0.png", "mail_1.png", "mail_0.png");

		// A single 116 by 37 frame from coins.png.
		freeCoinsTextRegion = createTiledTextureRegionFromAsset(mTextureManager,
				mContext, 116, 37, "coins.png");

		// Two 188 by 117 tiles, cancel_0 then cancel_1.
		freeCoinsCancelTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 188, 117, "cancel_0.png",
				"cancel_1.png");

		// A single 168 by 43 frame from you_have.png.
		freeCoinsYouHaveTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 168, 43, "you_have.png");

	}

	/**
	 * Loads the buy-coins screen. It sets the same base path as loadFreeCoins, so it does not
	 * depend on which loader ran before it.
	 */
	private void loadBuyCoins() {
		BitmapTextureAtlasTextureRegionFactory
				.setAssetBasePath("gfx/menu/share_and_get/");

		// A single 291 by 76 frame from title_get_coins.png.
		buyCoinsTableTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 291, 76, "title_get_coins.png");

		buyForTextureRegion = createTiledTextureRegionFromAsset(mTextureManager,
				mContext, 67, 38, "for.png");

		buyDollarTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 36, 37, "dollar.png");

		// Two 188 by 128 tiles, free_0 then free_1.
		buyFreeCoinsTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 188, 128, "free_0.png", "free_1.png");
	}

	/**
	 * Loads the game-over popup from gfx/menu/game_over/, building its own copies of digit, menu
	 * and social images.
	 */
	private void loadDied() {
		BitmapTextureAtlasTextureRegionFactory
				.setAssetBasePath("gfx/menu/game_over/");

		// A single 625 by 532 frame from game_over_popup.png.
		gameOverTableTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 625, 532, "game_over_popup.png");

		// These relative names match those in freeCoinsHaveYouTextureRegion, but the base path
		// here is gfx/menu/game_over/, so the files come from that folder.
		gameOverNumsTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 33, 52, "nums/you_have_0.png",
				"nums/you_have_1.png", "nums/you_have_2.png",
				"nums/you_have_3.png", "nums/you_have_4.png",
				"nums/you_have_5.png", "nums/you_have_6.png",
				"nums/you_have_7.png", "nums/you_have_8.png",
				"nums/you_have_9.png");

		// A single 24 by 52 frame read from nums/you_have_dots.png under the game-over path.
		gameOverDotsTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 24, 52, "nums/you_have_dots.png");

		// Two 172 by 122 tiles from this folder's mm_0 and mm_1. The pause screen loads its own mm
		// images as two separate one-frame regions.
		gameOverMenuTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 172, 122, "mm_0.png", "mm_1.png");

		// Two 171 by 122 tiles, play_ag_0 then play_ag_1.
		gameOverPlayTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 171, 122, "play_ag_0.png",
				"play_ag_1.png");

		// Six 63 by 62 tiles in a 378-pixel strip, with the _0 image first in each pair.
		gameOverSocialTextureRegion = createTiledTextureRegionFromAsset(
				mTextureManager, mContext, 63, 62, "fb_0.png", "fb_1.png",
				"tw_0.png", "tw_1.png", "mail_0.png", "mail_1.png");
	}
}
