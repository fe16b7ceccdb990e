/*
 * Checks the pause menu, the upgrade shop and resuming a saved play. Scenes are driven by tapOn at
 * screen coordinates and by engine time through frames. State is read back through SaveGame,
 * ParametrUpgrade and private sprite fields reached by reflection. A second launch() reloads the
 * saved coins, lives and upgrades. answerSavedGameDialog drives the Menu, Play and dialog sequence
 * that continues or restarts a saved play, and placedMonsters captures monster positions so that a
 * resumed wave can be compared with the one that was paused.
 */
package com.torroro.bloodysniper_full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.torroro.bloodysniper_full.classes.ParametrUpgrade;
import com.torroro.bloodysniper_full.classes.ParametrUpgrade.Level;
import com.torroro.bloodysniper_full.classes.SaveGame;
import com.torroro.bloodysniper_full.classes.Sound;
import com.torroro.bloodysniper_full.object.MonsterBase;
import com.torroro.bloodysniper_full.scene.Game;
import com.torroro.bloodysniper_full.scene.GetCoins;
import com.torroro.bloodysniper_full.scene.Help;
import com.torroro.bloodysniper_full.scene.Menu;
import com.torroro.bloodysniper_full.scene.Pause;
import com.torroro.bloodysniper_full.scene.Upgrade;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The pause menu, the upgrade shop and continuing a saved game. */
public class PauseUpgradeTest extends SceneHost {

	@Test
	public void pauseSavesThePlayAndItsButtonsLeadOn() throws Exception {
		launch();
		tapOn(590, 135, res().menuPlayOffTextureRegion);
		// Five seconds of play give the wave time to exist, so pausing has monsters to save.
		frames(5000);
		tapOn(950, 15, res().gamePauseTextureRegion);
		assertTrue(scene() instanceof Pause);
		// loadStatusSave reads the saved flag into the static SaveGame.STATUS_SAVE, which is what
		// the next assertion checks.
		activity.getSaveGame().loadStatusSave();
		assertTrue("the play is not marked saved", SaveGame.STATUS_SAVE);
		assertFalse("the wave was not saved", activity.getSaveGame().getMonsterAddRandom().isEmpty());

		tapOn(610, 80, res().pauseResumeUpgradeTextureRegion);
		assertTrue(scene() instanceof Game);
		// The hardware Back key goes through the activity. The 40 ms of frames let the engine act
		// on it before the scene is checked.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frames(40);
		assertTrue("Back did not pause", scene() instanceof Pause);

		tapOn(630, 290, res().pauseHelpTextureRegion);
		assertTrue(scene() instanceof Help);
		tapOn(30, 10, res().generalBackTextureRegion);
		assertTrue(scene() instanceof Pause);
		tapOn(610, 180, res().pauseResumeUpgradeTextureRegion);
		assertTrue(scene() instanceof Upgrade);
		tapOn(10, 10, res().generalBackTextureRegion);
		assertTrue(scene() instanceof Pause);

		// Sound off, as in the menu: silenced, saved, and shown off there too.
		tapOn(200, 50, res().gameSoundTextureRegion);
		assertFalse(Sound.isSound());
		assertFalse(activity.getSaveGame().getSound());
		// Tile 0 is the sound-off look. It is checked on the pause button here and again on the
		// menu's button after leaving, so the setting carries across scenes.
		assertEquals(0, this.<TiledSprite>field(scene(), "soundMenu").getCurrentTileIndex());
		tapOn(625, 400, res().pauseMainMenuOffTextureRegion);
		assertTrue(scene() instanceof Menu);
		assertEquals(0, this.<TiledSprite>field(scene(), "soundMenu").getCurrentTileIndex());
	}

	@Test
	public void upgradeShowsItemsChargesBuysAndKeepsThem() throws Exception {
		launch();
		tapOn(590, 135, res().menuPlayOffTextureRegion);
		// Left alone, the monsters break the fence and then take a life (which saves the broken
		// fence); the fence has to be bought again.
		ParametrUpgrade upgrades = activity.getParametrUpgrade();
		// This waits up to 300 s of engine time, in 1000 ms steps, until the first life is lost.
		for (int i = 0; i < 300 && activity.getAcheivements().getLife() == 3; i++) {
			frames(1000);
		}
		assertFalse(upgrades.getParametr("fence").getVisibleWeapon());
		tapOn(870, 90, res().gameUpgradeTextureRegion);
		assertTrue(scene() instanceof Upgrade);
		// The lives are counted after the lost life, so the purchase below is measured from this
		// number.
		int lives = activity.getAcheivements().getLife();

		// Each item shows its picture and title tiles; life shows its own picture.
		int[][] items = {{550, 80, 0, 1}, {700, 80, 2, 6}, {850, 80, 4, 4}, {550, 220, 6, 5},
				{700, 220, 8, 3}, {850, 220, 10, 0}, {550, 370, 12, 2}};
		// Each row of items holds the tap x and y, then the expected picture tile and title tile.
		// For example, {700, 80, 2, 6} must show picture 2 and title 6.
		for (int[] item : items) {
			tapOn(item[0], item[1], res().upgradeWeaponTextureRegion);
			assertEquals(item[2], this.<TiledSprite>field(scene(), "weaponGeneral").getCurrentTileIndex());
			assertEquals(item[3], this.<TiledSprite>field(scene(), "mNameWeapon").getCurrentTileIndex());
		}
		tapOn(710, 390, res().upgradeLifeTextureRegion);
		assertTrue(this.<Sprite>field(scene(), "weaponGeneralLife").isVisible());
		// Buy, greyed for the fence that is not owned, is offered for a life that can be paid.
		assertEquals(0, this.<TiledSprite>field(scene(), "weaponBuy").getCurrentTileIndex());

		tapOn(550, 370, res().upgradeWeaponTextureRegion);
		// The coins are traced through each purchase: 2000 - 140 = 1860, then 1860 - 90 = 1770,
		// then 1770 - 30 = 1740, then 1740 - 1000 = 740.
		tapOn(190, 490, res().upgradeBuyTextureRegion);
		assertEquals(2000 - 140, coins());
		tapOn(700, 80, res().upgradeWeaponTextureRegion);
		tapOn(140, 490, res().upgradeUpgradeTextureRegion);
		assertEquals(1860 - 90, coins());
		tapOn(340, 490, res().upgradeBuyTextureRegion);
		assertEquals(1770 - 30, coins());
		tapOn(710, 390, res().upgradeLifeTextureRegion);
		tapOn(340, 490, res().upgradeBuyTextureRegion);
		assertEquals(1740 - 1000, coins());
		// Another life costs 1000 again: not covered, nothing changes.
		tapOn(340, 490, res().upgradeBuyTextureRegion);
		// The failed second buy leaves 740 coins and only one extra life.
		assertEquals(740, coins());
		assertEquals(lives + 1, activity.getAcheivements().getLife());

		tapOn(380, 10, res().upgradeGetCoinsTextureRegion);
		assertTrue(scene() instanceof GetCoins);
		tapOn(180, 440, res().freeCoinsCancelTextureRegion);
		assertTrue(scene() instanceof Upgrade);

		// Launching again rebuilds the activity from saved data, so ParametrUpgrade must be
		// fetched anew before checking the fence, the rifle level and the ammunition of 210.
		launch();
		upgrades = activity.getParametrUpgrade();
		assertEquals(740, coins());
		assertEquals(lives + 1, activity.getAcheivements().getLife());
		assertTrue(upgrades.getParametr("fence").getVisibleWeapon());
		assertEquals(Level.One, upgrades.getParametr("fence").getLevel());
		assertEquals(Level.Two, upgrades.getParametr("rifle").getLevel());
		assertEquals(210, upgrades.getParametr("rifle").getAmmunition());
	}

	@Test
	public void continueResumesTheSavedWaveAndNewGameStartsOver() throws Exception {
		launch();
		playFirstWave();
		// From the upgrade scene the test returns to play, switches to the rifle and plays 6 s so
		// that monsters are spread over the field.
		tapOn(10, 10, res().generalBackTextureRegion);
		tapOn(300, 0, res().gameRifleTextureRegion);
		frames(6000);
		Game played = (Game) scene();
		tapOn(950, 15, res().gamePauseTextureRegion);
		// Positions are captured after pausing, so they match what the pause saved.
		List<float[]> placed = placedMonsters(played);
		assertFalse(placed.isEmpty());
		tapOn(625, 400, res().pauseMainMenuOffTextureRegion);

		// The positive button continues the saved play: wave 2, 2030 coins from the first wave's
		// 30, and the rifle selected, shown as tile 0.
		answerSavedGameDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals(2, activity.getAcheivements().getWave());
		assertEquals(2030, coins());
		assertEquals(0, this.<TiledSprite>field(scene(), "mWeaponRifle").getCurrentTileIndex());
		// Where they were saved, give or take the one frame they have walked since.
		List<float[]> resumed = placedMonsters(scene());
		assertEquals(placed.size(), resumed.size());
		for (int i = 0; i < placed.size(); i++) {
			// A tolerance of 3 px allows for the one frame of walking after the resume.
			assertEquals(placed.get(i)[0], resumed.get(i)[0], 3);
			assertEquals(placed.get(i)[1], resumed.get(i)[1], 3);
		}

		tapOn(950, 15, res().gamePauseTextureRegion);
		tapOn(625, 400, res().pauseMainMenuOffTextureRegion);
		// The negative button starts over: wave 1, 2000 coins, and the colt selected again instead
		// of the rifle.
		answerSavedGameDialog(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(1, activity.getAcheivements().getWave());
		assertEquals(2000, coins());
		assertEquals(0, this.<TiledSprite>field(scene(), "mWeaponColt").getCurrentTileIndex());
		assertEquals(1, this.<TiledSprite>field(scene(), "mWeaponRifle").getCurrentTileIndex());
	}

	/** Menu, Play, then one of the saved-game dialog's buttons; the game it starts is shown. */
	private void answerSavedGameDialog(int button) {
		// The helper requires the Menu scene, because the saved-game dialog appears only after
		// Play is tapped there.
		assertTrue(scene() instanceof Menu);
		tapOn(590, 135, res().menuPlayOffTextureRegion);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue("no saved-game dialog", dialog != null && dialog.isShowing());
		dialog.getButton(button).performClick();
		// One 16 ms frame gives the engine time to switch to the chosen game scene before it is
		// checked.
		frames(16);
		assertTrue(scene() instanceof Game);
	}

	/** The positions of a game's monsters on the field. */
	private List<float[]> placedMonsters(Object game) throws Exception {
		List<float[]> placed = new ArrayList<float[]>();
		// The monster list is read through the private monsterList field. Entries that are null or
		// have no sprite are skipped, so only placed monsters are compared.
		for (MonsterBase monster : this.<List<MonsterBase>>field(game, "monsterList")) {
			if (monster != null && monster.getGraphicMonster() != null) {
				placed.add(new float[] {monster.getGraphicMonster().getX(), monster.getGraphicMonster().getY()});
			}
		}
		return placed;
	}
}
