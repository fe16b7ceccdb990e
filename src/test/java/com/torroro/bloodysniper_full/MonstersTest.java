/*
 * Tests monster behaviour without touches: each test builds a game with newGame() and creates
 * monsters against it. spawn places each monster on a track and hands it the game's private
 * mSniper, read by reflection. The tests then set poses with replaceMonster or advance time with
 * process(40) and read sprite positions, hit boxes, the last action and the sounds played. The
 * game field is shared between a test and spawn, so every test assigns it before its first spawn.
 */
package com.torroro.bloodysniper_full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.torroro.bloodysniper_full.object.BossFatMonster;
import com.torroro.bloodysniper_full.object.BossFraddyMonster;
import com.torroro.bloodysniper_full.object.BossLeglessMonster;
import com.torroro.bloodysniper_full.object.BossSkeletionMonster;
import com.torroro.bloodysniper_full.object.FatMonster;
import com.torroro.bloodysniper_full.object.FraddyMonster;
import com.torroro.bloodysniper_full.object.LeglessMonster;
import com.torroro.bloodysniper_full.object.MonsterBase;
import com.torroro.bloodysniper_full.object.MonsterBase.Action;
import com.torroro.bloodysniper_full.object.MonsterBase.Track;
import com.torroro.bloodysniper_full.object.SkeletionMonster;
import com.torroro.bloodysniper_full.object.Sniper;
import com.torroro.bloodysniper_full.scene.Game;

import org.junit.Test;
import org.robolectric.shadows.ShadowSoundPool;

/** The monsters' poses and paths, on the game that Play opens; the test moves them itself. */
public class MonstersTest extends SceneHost {
	/**
	 * This is set by each test before spawn runs, because spawn reads the sniper from it.
	 */
	private Game game;

	/** A monster of the wave, spawned on the given track of a new game and aimed at its sniper. */
	private <M extends MonsterBase> M spawn(M monster, Track track) throws Exception {
		// The monster is put on its track first; the sniper is set only after that.
		monster.addMonster(track);
		monster.setSniper(this.<Sniper>field(game, "mSniper"));
		return monster;
	}

	@Test
	public void aMonsterHitInTheHeadAndThenByFireWalksOnAtItsOwnHeight() throws Exception {
		game = newGame();
		MonsterBase[] monsters = {new LeglessMonster(activity, game), new SkeletionMonster(activity, game),
				new FraddyMonster(activity, game), new FatMonster(activity, game), new BossLeglessMonster(activity, game),
				new BossSkeletionMonster(activity, game), new BossFraddyMonster(activity, game), new BossFatMonster(activity, game)};
		// All eight kinds, normal and boss, go through the same head shot, fire shot and walk
		// sequence on Track One.
		for (MonsterBase monster : monsters) {
			spawn(monster, Track.One);
			// The height is taken before any pose change, so the final walk must return the sprite
			// to exactly this Y, within 0.01.
			float y = monster.getGraphicMonster().getY();
			monster.replaceMonster(Action.HeadShot);
			monster.replaceMonster(Action.FireShot);
			monster.replaceMonster(Action.Walk);
			assertEquals(monster.getClass().getSimpleName(), y, monster.getGraphicMonster().getY(), 0.01f);
		}
	}

	@Test
	public void aMonsterHitInTheHeadAttacksWithItsHitBoxesWhereItsBodyIs() throws Exception {
		game = newGame();
		// The walked monster goes straight to Attack and serves as the reference; the shot one
		// must match its sprite and both hit boxes in X.
		FraddyMonster walked = spawn(new FraddyMonster(activity, game), Track.One);
		walked.replaceMonster(Action.Attack);
		FraddyMonster shot = spawn(new FraddyMonster(activity, game), Track.One);
		shot.replaceMonster(Action.HeadShot);
		shot.replaceMonster(Action.Attack);
		assertEquals(walked.getGraphicMonster().getX(), shot.getGraphicMonster().getX(), 0.01f);
		assertEquals(walked.getCollisionHeadRectangle().getX(), shot.getCollisionHeadRectangle().getX(), 0.01f);
		assertEquals(walked.getCollisionBodyRectangle().getX(), shot.getCollisionBodyRectangle().getX(), 0.01f);
	}

	@Test
	public void aBossSkeletonWalksUpToTheFenceAndAttacksIt() throws Exception {
		game = newGame();
		BossSkeletionMonster boss = spawn(new BossSkeletionMonster(activity, game), Track.One);
		// This uses steps of 40 ms, at most 2000 of them, so the boss has 80 s of game time to
		// reach the fence and switch to Attack.
		for (int i = 0; i < 2000 && boss.getActionLastMonster() != Action.Attack; i++) {
			boss.process(40);
		}
		assertEquals(Action.Attack, boss.getActionLastMonster());
	}

	@Test
	public void aBossPastTheBrokenFenceScreamsOnlyWhenItReachesTheSniper() throws Exception {
		game = newGame();
		// LineWall is a static field cleared after newGame, so this boss meets no fence and walks
		// on toward the sniper.
		Game.LineWall = null;
		BossFraddyMonster boss = spawn(new BossFraddyMonster(activity, game), Track.Three);
		ShadowSoundPool pool = shadowOf(pool());
		// Plays from building the game are cleared, so only sounds made during the walk are
		// counted.
		pool.clearPlayed();
		// The limit is 5000 steps of 40 ms, 200 s, for isStopProcess to report that the boss
		// stopped at the sniper.
		for (int i = 0; i < 5000 && !boss.isStopProcess(); i++) {
			boss.process(40);
		}
		assertTrue("the boss did not reach the sniper", boss.isStopProcess());
		// The scream must play exactly once when the boss arrives, not on every frame after it.
		assertEquals(1, pool.getResourcePlaybacks(R.raw.scream07).size());
	}
}
