package com.torroro.bloodysniper_full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.torroro.bloodysniper_full.classes.Counter;
import com.torroro.bloodysniper_full.classes.LifeRectangle;
import com.torroro.bloodysniper_full.classes.ParametrGame;
import com.torroro.bloodysniper_full.classes.SaveGame;
import com.torroro.bloodysniper_full.object.MonsterBase;
import com.torroro.bloodysniper_full.object.Sniper;
import com.torroro.bloodysniper_full.scene.Died;
import com.torroro.bloodysniper_full.scene.Game;
import com.torroro.bloodysniper_full.scene.Menu;
import com.torroro.bloodysniper_full.scene.Upgrade;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Play from the start, driven by touches on the game's sprites and the engine's clock. The
 * sniper aims with the up and down buttons and fires the selected weapon with the attack button;
 * a shot hits what the weapon's sight line crosses.
 */
public class PlayTest extends SceneHost {

	/**
	 * Presses the centre of the region placed at (x, y), runs the engine for the given time, then
	 * lets go.
	 */
	private void hold(float x, float y, ITextureRegion r, long millis) {
		touch(MotionEvent.ACTION_DOWN, x + r.getWidth() / 2, y + r.getHeight() / 2);
		frames(millis);
		touch(MotionEvent.ACTION_UP, x + r.getWidth() / 2, y + r.getHeight() / 2);
	}

	/**
	 * The attack button sits at (890, 475); tile 0 gives its size.
	 */
	private void attack(int action) {
		ITextureRegion r = res().gameAttackTextureRegion.getTextureRegion(0);
		touch(action, 890 + r.getWidth() / 2, 475 + r.getHeight() / 2);
	}

	/**
	 * Holds the down button until the colt points the given angle down. At the fence its sight
	 * crosses a monster of track One from 10 to 27 degrees, Two from 15 to 35, Three from 27.5 to 40.
	 */
	private void aim(Game game, float degrees) {
		Sprite colt = (Sprite) childAt(game, 100, 210);
		ITextureRegion r = res().gameUpDownTextureRegion.getTextureRegion(0);
		touch(MotionEvent.ACTION_DOWN, 5 + r.getWidth() / 2, 500 + r.getHeight() / 2);
		// Stops at the first frame at or past the angle, so it may overshoot by one frame's turn;
		// fails after 200 frames of 16 ms.
		for (int i = 0; colt.getRotation() < degrees; i++) {
			assertTrue("the down button does not turn the colt", i < 200);
			frames(16);
		}
		touch(MotionEvent.ACTION_UP, 5 + r.getWidth() / 2, 500 + r.getHeight() / 2);
	}

	/** Runs the engine in 100 ms steps until the condition holds, failing after the given time. */
	private void until(String failure, long millis, BooleanSupplier condition) {
		// The condition is checked before each step; the run fails once millis have passed without
		// it holding.
		for (long t = 0; !condition.getAsBoolean(); t += 100) {
			assertTrue(failure, t < millis);
			frames(100);
		}
	}

	private static Entity childAt(Entity parent, float x, float y) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			Entity e = (Entity) parent.getChild(i);
			// Exact float equality: only an entity placed at exactly these coordinates matches;
			// the first one in child order wins, null if none.
			if (e.getX() == x && e.getY() == y) {
				return e;
			}
		}
		return null;
	}

	/** A dashboard bar's width: 0 the clip (the heat for the minigun and firegun), 1 the fence's life. */
	private static float bar(Game game, int index) {
		Entity dashboard = childAt(game, 10, 100);
		// The bar is the first child of the first child of the dashboard's child at that index.
		return ((Rectangle) ((Entity) dashboard.getChild(index)).getChild(0)).getWidth();
	}

	/** Monster sprites on the game's track layers (entities at x 1050). */
	private int monstersOnTracks() {
		int n = 0;
		for (int i = 0; i < scene().getChildCount(); i++) {
			Entity e = (Entity) scene().getChild(i);
			// Only plain Entity layers count, so sprites that happen to stand at x 1050 are left
			// out.
			if (e.getClass() == Entity.class && e.getX() == 1050) {
				n += e.getChildCount();
			}
		}
		return n;
	}

	/** The wave's living monsters, read from the game: health is drawn only as a bar. */
	@SuppressWarnings("unchecked")
	private static List<MonsterBase> monsters(Game game) {
		try {
			Field f = Game.class.getDeclaredField("monsterList");
			f.setAccessible(true);
			// A copy: monsters the game drops later, such as the dead, stay reachable from the
			// test's list.
			return new ArrayList<MonsterBase>((List<MonsterBase>) f.get(game));
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private int stock(String weapon) {
		return activity.getParametrUpgrade().getParametr(weapon).getAmmunition();
	}

	/** Presses the bomb button, drags the bomb to (x, y) and lets go; returns the bomb's holder. */
	private Entity throwBomb(Game game, float x, float y) {
		ITextureRegion b = res().gameBombTextureRegion;
		touch(MotionEvent.ACTION_DOWN, 722 + b.getWidth() / 2, b.getHeight() / 2);
		// The bomb's holder comes out at (700, 0).
		Entity bomb = childAt(game, 700, 0);
		assertNotNull("no bomb came out", bomb);
		touch(MotionEvent.ACTION_MOVE, x, y);
		// The bomb is centred on the finger across: x minus half its width.
		assertEquals("the bomb does not follow the finger", x - res().gameHeroBomb.getWidth() / 2, bomb.getX(), 0.01f);
		touch(MotionEvent.ACTION_UP, x, y);
		// A second for the bomb to drop after release.
		frames(1000);
		return bomb;
	}

	private static int sum(int[] row) {
		int n = 0;
		for (int v : row) {
			n += v;
		}
		return n;
	}

	@Test
	public void newGameShowsTheWaveBannerAndTheWavesMonstersComeAlongTheTracks() {
		newGame();
		assertEquals(1, activity.getAcheivements().getWave());
		Entity banner = childAt(scene(), 430, 250);
		assertNotNull("no wave banner", banner);
		assertTrue(banner.getChildCount() > 0);
		assertEquals(0, monstersOnTracks());
		Entity fog = childAt(scene(), 50, 200);
		assertTrue("the far fog is the little one", ((Sprite) fog.getChild(1)).getWidth() > ((Sprite) fog.getChild(0)).getWidth());

		// One monster every 3 to 5 s: after 20 s the whole wave walks in from the right.
		frames(20000);
		assertNull("the banner stays", childAt(scene(), 430, 250));
		int count = sum(ParametrGame.MONSTERS_LEVEL[0]);
		assertEquals(count, monstersOnTracks());
		for (MonsterBase m : monsters((Game) scene())) {
			assertTrue("a monster did not walk left", m.getGraphicMonster().getX() < 0);
		}
		// Ten more seconds bring no new monster.
		frames(10000);
		assertEquals("more monsters than the wave has", count, monstersOnTracks());
	}

	@Test
	public void aCounterCarriesTheFramesOvershootIntoItsNextPeriod() {
		Counter counter = new Counter();
		int[] fired = {0};
		counter.addCounter("drink", 100, name -> fired[0]++);
		// 70 + 50 = 120 ms: one firing, with 20 ms carried over.
		counter.process(70);
		counter.process(50);
		assertEquals(1, fired[0]);
		// 20 ms of that frame were already the next period's: 80 ms are left.
		counter.process(79);
		assertEquals(1, fired[0]);
		counter.process(2);
		assertEquals(2, fired[0]);
	}

	@Test
	public void aLifeBarFadesInWholeOverTwoSeconds() {
		Rectangle frame = new LifeRectangle(0, 0, 120, 8, null).applyEffect();
		Entity inner = (Entity) frame.getChild(0);
		Entity[] parts = {frame, inner, (Entity) inner.getChild(0)};
		// Times are in seconds: 1 s gives half alpha, 2 s full, the same for all three parts.
		frame.onUpdate(1f);
		for (Entity part : parts) {
			assertEquals(0.5f, part.getAlpha(), 0.001f);
		}
		frame.onUpdate(1f);
		for (Entity part : parts) {
			assertEquals(1f, part.getAlpha(), 0.001f);
		}
	}

	@Test
	public void aShotTakesTheWeaponsDamageAndAKillPaysCoinsAndScore() {
		Game game = newGame();
		List<MonsterBase> wave = monsters(game);
		float full = ParametrGame.MONSTER_HEALTH[0];
		aim(game, 21);
		attack(MotionEvent.ACTION_DOWN);
		// The shooting runs for at most 60 s before the first hit must show.
		until("no monster was hit", 60000, () -> wave.stream().anyMatch(m -> m.getHealth() > 0 && m.getHealth() < full));
		// A legless monster takes every hit as a head shot: the colt's damage times 1.25.
		float damage = activity.getParametrUpgrade().getParametr("colt").getDamage() * 1.25f;
		assertTrue(wave.stream().anyMatch(m -> m.getHealth() == full - damage));
		// After a second hit its life bar shows what is left of its health.
		until("no monster was hit twice", 30000, () -> wave.stream().anyMatch(m -> m.getHealth() > 0 && m.getHealth() < full - damage));
		MonsterBase hit = wave.stream().filter(m -> m.getHealth() > 0 && m.getHealth() < full - damage).findFirst().get();
		assertEquals(full - 2 * damage, hit.getHealth(), 0.001f);
		Rectangle frame = hit.getLifeRectangle().getRectLife();
		Rectangle red = (Rectangle) ((Entity) frame.getChild(0)).getChild(0);
		// The red bar spans the frame less 4 px, scaled by health: a 120 px frame at half health
		// draws 58 px.
		assertEquals((frame.getWidth() - 4) * hit.getHealth() / full, red.getWidth(), 0.01f);

		until("no monster was killed", 30000, () -> coins() > 2000);
		attack(MotionEvent.ACTION_UP);
		// The dead monster still has its sprite while its death plays.
		MonsterBase dead = wave.stream().filter(m -> m.getGraphicMonster() != null && m.getHealth() <= 0).findFirst().get();
		assertEquals(2000 + ParametrGame.MONSTER_PRICE_CASH[0], coins());
		assertEquals(ParametrGame.MONSTER_PRICE_SCORE[0], activity.getAcheivements().getScore());
		assertFalse(monsters(game).contains(dead));
		// It plays its death on its track, then leaves.
		assertNotNull(dead.getGraphicMonster().getParent());
		assertTrue(dead.getGraphicMonster().isAnimationRunning());
		frames(3000);
		assertNull(dead.getGraphicMonster().getParent());
	}

	@Test
	public void weaponButtonsSwitchTheWeaponThatFiresReloadsHeatsAndBombs() {
		Game game = newGame();
		// Down turns the colt to 60 degrees, up to -60; the head follows as far as 40.
		Sprite colt = (Sprite) childAt(game, 100, 210);
		TiledSprite head = (TiledSprite) childAt(game, 60, 197);
		ITextureRegion down = res().gameUpDownTextureRegion.getTextureRegion(0);
		hold(5, 500, down, 2000);
		assertEquals(60, colt.getRotation(), 1);
		assertEquals(40, head.getRotation(), 1);
		// The up button (tile 2) sits above the down one: dy plus the button's height higher.
		hold(5, 500 - activity.getDy() - down.getHeight(), res().gameUpDownTextureRegion.getTextureRegion(2), 4000);
		assertEquals(-60, colt.getRotation(), 1);
		assertEquals(-40, head.getRotation(), 1);

		tapOn(300, 0, res().gameRifleTextureRegion);
		// Tile 0 marks the selected weapon, 1 the others: the rifle at 300, the colt at 200.
		assertEquals(0, ((TiledSprite) childAt(game, 300, 0)).getCurrentTileIndex());
		assertEquals(1, ((TiledSprite) childAt(game, 200, 0)).getCurrentTileIndex());
		// The rifle at (100, 207) takes the colt's place at (100, 210).
		assertNotNull("the hero holds no rifle", childAt(game, 100, 207));
		assertNull(childAt(game, 100, 210));
		// The rifle: a clip of 2, a shot every 2 s, then a 3 s reload; each shot costs one of stock.
		attack(MotionEvent.ACTION_DOWN);
		frames(100);
		assertEquals(199, stock("rifle"));
		assertEquals(40, bar(game, 0), 0.01f);
		// The second shot 2 s after the first empties the clip; at 4.6 s the reload has not ended;
		// by 5.6 s the third shot is fired.
		frames(2000);
		assertEquals(198, stock("rifle"));
		assertEquals(0, bar(game, 0), 0.01f);
		frames(2500);
		assertEquals("fired while reloading", 198, stock("rifle"));
		frames(1000);
		assertEquals("no reload", 197, stock("rifle"));
		attack(MotionEvent.ACTION_UP);

		// The minigun and the firegun heat up while firing, stop at full heat and cool once let go.
		for (String weapon : new String[] {"minigun", "firegun"}) {
			tapOn(weapon.equals("minigun") ? 407 : 614, 0, weapon.equals("minigun") ? res().gameMinigunTextureRegion : res().gameFiregunTextureRegion);
			int before = stock(weapon);
			attack(MotionEvent.ACTION_DOWN);
			until(weapon + " did not overheat", 10000, () -> bar(game, 0) > 82.99f);
			int hot = stock(weapon);
			assertTrue(weapon + " did not fire", hot < before);
			frames(1000);
			assertEquals(weapon + " fired overheated", hot, stock(weapon));
			attack(MotionEvent.ACTION_UP);
			until(weapon + " did not cool down", 10000, () -> bar(game, 0) == 0);
		}

		// By now the wave stands at the fence: a bomb dropped there and touched goes off among them.
		frames(45000 - game.getTimeGame());
		Entity bomb = throwBomb(game, 450, 250);
		// One bomb thrown leaves a stock of 9.
		assertEquals(9, stock("bomb"));
		float bottom = bomb.getY() + res().gameHeroBomb.getHeight();
		// The bomb's bottom must land between 450 and 470.
		assertTrue("the bomb did not drop to the ground line", bottom >= 450 && bottom < 470);
		int coins = coins();
		float x = bomb.getX(), y = bomb.getY();
		tap(450, y + res().gameHeroBomb.getHeight() / 2);
		// Going off empties the holder.
		assertEquals("the bomb did not go off", 0, bomb.getChildCount());
		// The blast is placed at 120 left of and 180 above the bomb.
		assertNotNull("no blast", childAt(game, x - 120, y - 180));
		assertTrue("the blast killed nothing", coins() > coins);
	}

	@Test
	public void aSpentBombTakesNoMoreTouches() {
		Game game = newGame();
		Entity bomb = throwBomb(game, 600, 250);
		tap(600, bomb.getY() + res().gameHeroBomb.getHeight() / 2);
		assertEquals(0, bomb.getChildCount());
		frames(1000);
		throwBomb(game, 600, 250);
		// A touch on the coins, where the spent bomb would lie if it still took touches.
		tap(50, 80);
		// The second throw reuses the same holder, so its one child is the new bomb, which must
		// not go off.
		assertEquals("a touch off the bomb set it off", 1, bomb.getChildCount());
	}

	@Test
	public void clearingTheWaveSavesTheGameAndOpensTheUpgradeThenTheNextWave() {
		Game game = newGame();
		aim(game, 21);
		attack(MotionEvent.ACTION_DOWN);
		// At most 60 s at the first angle.
		for (int t = 0; t < 600 && scene() == game; t++) {
			frames(100);
		}
		if (scene() == game) {
			// What is left stands at the fence on track Three, below the sight: aim lower.
			attack(MotionEvent.ACTION_UP);
			aim(game, 31);
			attack(MotionEvent.ACTION_DOWN);
			until("the wave was not cleared", 60000, () -> scene() != game);
		}
		assertTrue(scene() instanceof Upgrade);
		assertEquals(2, activity.getAcheivements().getWave());
		// The coins earned equal three kills' price.
		assertEquals(3 * ParametrGame.MONSTER_PRICE_CASH[0], coins() - 2000);
		// Saved for the next game scene: time played, fence life and weapon; and the wave and
		// coins for the next launch.
		SaveGame save = activity.getSaveGame().load();
		assertEquals(2, save.getWave());
		assertEquals(coins(), save.getCoins());
		assertEquals(game.getTimeGame(), save.getTime());
		// At 800 fence life the bar is 76 px wide; 400 would draw 38 px.
		assertEquals(bar(game, 1), save.getCountHP() * 76f / 800, 0.01f);
		assertEquals(Sniper.TypeWeapon.Colt, save.getTypeWeapon());

		tapOn(10, 10, res().generalBackTextureRegion.getTextureRegion(0));
		assertTrue(scene() instanceof Game);
		// At least the saved time, since frames may have run since the save.
		assertTrue("the time played did not go on", ((Game) scene()).getTimeGame() >= save.getTime());
		frames(30000);
		// After 30 s all of wave 2's monsters are on the tracks.
		assertEquals(sum(ParametrGame.MONSTERS_LEVEL[1]), monstersOnTracks());
	}

	@Test
	public void losingEndsTheGameAndPlayAgainOrTheMenuStartAfresh() throws Exception {
		Game game = newGame();
		long start = SystemClock.uptimeMillis();
		aim(game, 21);
		attack(MotionEvent.ACTION_DOWN);
		until("no monster was killed", 60000, () -> activity.getAcheivements().getScore() > 0);
		attack(MotionEvent.ACTION_UP);
		int score = activity.getAcheivements().getScore();
		// Firing stops and the rifle is picked, so the monsters are left to reach the fence.
		tapOn(300, 0, res().gameRifleTextureRegion);
		// The monsters at the fence wear its life down on the dashboard.
		assertEquals(76, bar(game, 1), 0.01f);
		frames(30000);
		assertTrue("the fence's life did not fall", bar(game, 1) < 76);

		// The fence falls, the monsters get through and the hero dies once for each of his lives.
		until("no game over", 600000, () -> scene() instanceof Died);
		Died died = (Died) scene();
		// Within 1 s of the time that passed since the game began.
		assertEquals("time played", SystemClock.uptimeMillis() - start, ((Game) died.getChild(0)).getTimeGame(), 1000);
		tapOn(370, 431, res().gameOverSocialTextureRegion);
		Intent mail = shadowOf(activity).getNextStartedActivity();
		assertEquals(String.valueOf(score), mail.getStringExtra(Intent.EXTRA_TEXT));
		// A loss resets coins to 2000 and the wave to 1, in play and in the save.
		assertEquals(2000, coins());
		assertEquals(1, activity.getAcheivements().getWave());
		assertEquals(2000, activity.getSaveGame().load().getCoins());
		assertEquals(1, activity.getSaveGame().load().getWave());

		tapOn(460, 400, res().gameOverPlayTextureRegion);
		assertTrue(scene() instanceof Game);
		// The game that was lost is not shown again: its weapons' looped sounds are freed.
		for (String player : new String[] {"mPlayerMinigun", "mPlayerFiregun"}) {
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(this.<MediaPlayer>field(died.getChild(0), player)).getState());
		}
		assertNotNull("not the colt again", childAt(scene(), 100, 210));
		// The colt is selected again (tile 0).
		assertEquals(0, ((TiledSprite) childAt(scene(), 200, 0)).getCurrentTileIndex());
		assertEquals(3, activity.getAcheivements().getLife());

		until("no second game over", 600000, () -> scene() instanceof Died);
		tapOn(610, 400, res().gameOverMenuTextureRegion);
		assertTrue(scene() instanceof Menu);
	}
}
