/*
 * A skeleton monster that walks left along one of the game tracks, attacks the wall, reacts to
 * hits and can kill the sniper. addMonster builds its first animated sprite with three invisible
 * collision boxes (head, body, barrier) and puts it on a track layer. Each tick, process moves it
 * left; barrier contact with the wall line switches it to Attack, and contact with the threshold
 * line sends it on a diagonal course toward the sniper. Every action change goes through
 * replaceMonster, which throws away the sprite and its boxes and builds new ones. Hit animations
 * then chain back to Walk or Attack, while startDeadSniper ends the round.
 */
package com.torroro.bloodysniper_full.object;

import com.torroro.bloodysniper_full.BloodySniperActivity;
import com.torroro.bloodysniper_full.classes.LifeRectangle;
import com.torroro.bloodysniper_full.classes.ParametrGame;
import com.torroro.bloodysniper_full.classes.SaveGame;
import com.torroro.bloodysniper_full.classes.Sound;
import com.torroro.bloodysniper_full.scene.Died;
import com.torroro.bloodysniper_full.scene.Game;
import com.torroro.bloodysniper_full.scene.ManagerScene;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;

/**
 * graphicMonster, lifeRectangle and the three collision boxes are replaced on every replaceMonster
 * call, so callers must fetch them through the getters each time rather than keep references to
 * the old objects.
 */
public class SkeletionMonster extends MonsterBase {
	/**
	 * Sprite position captured at the start of replaceMonster, adjusted for the new action and
	 * used to place the replacement sprite.
	 */
	private float pX, pY;
	/**
	 * A zero used as the start x and y of new sprites and as a zero offset throughout, not only
	 * for x.
	 */
	private final float POSITION_TRACK_GENERAL_X = 0.0f;
	/**
	 * All three flags start false. stopProcess makes process() do nothing; collisionThreshold
	 * latches once the barrier touches the threshold line; collisionFirstRun limits the Track One
	 * attack shift to the first Attack.
	 */
	private boolean stopProcess, collisionThreshold, collisionFirstRun = false;

	public AnimatedSprite getgraphicMonster() {
		return graphicMonster;
	}

	public void setgraphicMonster(AnimatedSprite gameMonster) {
		this.graphicMonster = gameMonster;
	}

	@Override
	public LifeRectangle getLifeRectangle() {
		return lifeRectangle;
	}

	@Override
	public void setLifeRectangle(LifeRectangle lifeRectangle) {
		this.lifeRectangle = lifeRectangle;
	}

	@Override
	public Rectangle getCollisionBodyRectangle() {
		return collisionBodyRectangle;
	}

	@Override
	public void setCollisionBodyRectangle(Rectangle collisionBodyRectangle) {
		this.collisionBodyRectangle = collisionBodyRectangle;
	}

	@Override
	public Rectangle getCollisionHeadRectangle() {
		return collisionHeadRectangle;
	}

	@Override
	public void setCollisionHeadRectangle(Rectangle collisionHeadRectangle) {
		this.collisionHeadRectangle = collisionHeadRectangle;
	}

	/**
	 * process() multiplies this speed by elapsed milliseconds, so 0.05 means 0.05 px per ms.
	 */
	public SkeletionMonster(BloodySniperActivity pContext, Scene scene) {
		super(pContext, scene);
		setSpeedMovement(0.05f);
		stopProcess = false;
	}

	@Override
	public void addMonster(Track pTrack) {

		// The first texture depends on the last action: Walk uses the walk frames, and any other
		// value starts with the break (attack) frames. Every listed track builds the same sprite
		// at (0, 0); a track outside One to Four leaves graphicMonster as it was.
		if (getActionLastMonster() == Action.Walk) {

			switch (pTrack) {
			case One:
				this.graphicMonster = new AnimatedSprite(POSITION_TRACK_GENERAL_X, POSITION_TRACK_GENERAL_X, getActivity()
						.getCreateResources().zombieSkeletonWalk,
						getActivity().getVertexBufferObjectManager());
				break;
			case Two:
				this.graphicMonster = new AnimatedSprite(POSITION_TRACK_GENERAL_X, POSITION_TRACK_GENERAL_X, getActivity()
						.getCreateResources().zombieSkeletonWalk,
						getActivity().getVertexBufferObjectManager());
				break;
			case Three:
				this.graphicMonster = new AnimatedSprite(POSITION_TRACK_GENERAL_X, POSITION_TRACK_GENERAL_X, getActivity()
						.getCreateResources().zombieSkeletonWalk,
						getActivity().getVertexBufferObjectManager());
				break;
			case Four:
				this.graphicMonster = new AnimatedSprite(POSITION_TRACK_GENERAL_X, POSITION_TRACK_GENERAL_X, getActivity()
						.getCreateResources().zombieSkeletonWalk,
						getActivity().getVertexBufferObjectManager());
				break;
			default:
				break;
			}
		} else {
			switch (pTrack) {
			case One:
				this.graphicMonster = new AnimatedSprite(POSITION_TRACK_GENERAL_X, POSITION_TRACK_GENERAL_X, getActivity()
						.getCreateResources().zombieSkeletonBreak,
						getActivity().getVertexBufferObjectManager());
				break;
			case Two:
				this.graphicMonster = new AnimatedSprite(POSITION_TRACK_GENERAL_X, POSITION_TRACK_GENERAL_X, getActivity()
						.getCreateResources().zombieSkeletonBreak,
						getActivity().getVertexBufferObjectManager());
				break;
			case Three:
				this.graphicMonster = new AnimatedSprite(POSITION_TRACK_GENERAL_X, POSITION_TRACK_GENERAL_X, getActivity()
						.getCreateResources().zombieSkeletonBreak,
						getActivity().getVertexBufferObjectManager());
				break;
			case Four:
				this.graphicMonster = new AnimatedSprite(POSITION_TRACK_GENERAL_X, POSITION_TRACK_GENERAL_X, getActivity()
						.getCreateResources().zombieSkeletonBreak,
						getActivity().getVertexBufferObjectManager());
				break;
			default:
				break;
			}
		}

		// Index 1 of each ParametrGame table holds this monster's values, matching the type number
		// set here.
		setTrack(pTrack);
		setTypeMonster(1);
		setScore(ParametrGame.MONSTER_PRICE_SCORE[1]);
		setCoins(ParametrGame.MONSTER_PRICE_CASH[1]);
		setAttackWallForce(ParametrGame.MONSTER_ATTACK_FORCE[1]);
		setAttackWallSpeed(ParametrGame.MONSTER_ATTACK_SPEED[1]);

		// Each w * n / w term reduces to n, so the life bar sits at local (0, 0) with size 120 by
		// 8.
		this.lifeRectangle = new LifeRectangle(graphicMonster.getWidth() * 0 / graphicMonster.getWidth(),
				graphicMonster.getHeight() * POSITION_TRACK_GENERAL_X / graphicMonster.getHeight(), 120, 8,
				getActivity().getVertexBufferObjectManager());

		// Health scales by 2% per wave after the first; with a base of 100 at wave 6 it is 100 +
		// 100 * 0.02 * 5 = 110. It is skipped when a save is being restored, so stored health is
		// kept, but the bar below is always set to the full scaled value.
		if (SaveGame.STATUS_SAVE == false) {
			setHealth(ParametrGame.MONSTER_HEALTH[1] + (ParametrGame.MONSTER_HEALTH[1] * 0.02f * (getActivity().getAcheivements().getWave() - 1)));
		}
		this.lifeRectangle.setLife(ParametrGame.MONSTER_HEALTH[1] + (ParametrGame.MONSTER_HEALTH[1] * 0.02f * (getActivity().getAcheivements()
				.getWave() - 1)));

		// Head box at local (30, 5), size 80 by 50; alpha 0 only hides it, collision tests still
		// use its bounds.
		this.collisionHeadRectangle = new Rectangle(graphicMonster.getWidth() * 30 / graphicMonster.getWidth(), graphicMonster.getHeight() * 5
				/ graphicMonster.getHeight(), graphicMonster.getWidth() * 80 / graphicMonster.getWidth(), graphicMonster.getHeight() * 50
				/ graphicMonster.getHeight(), getActivity().getVertexBufferObjectManager());
		this.collisionHeadRectangle.setAlpha(0);

		// Body box at local (0, 51), size 110 by 105, starting just under the head box.
		this.collisionBodyRectangle = new Rectangle(POSITION_TRACK_GENERAL_X, graphicMonster.getHeight() * 51 / graphicMonster.getHeight(),
				graphicMonster.getWidth() * 110 / graphicMonster.getWidth(), graphicMonster.getHeight() * 105 / graphicMonster.getHeight(),
				getActivity().getVertexBufferObjectManager());
		this.collisionBodyRectangle.setAlpha(0);

		graphicMonster.attachChild(collisionHeadRectangle);
		graphicMonster.attachChild(collisionBodyRectangle);

		// Прямоугольник для проверки столкновения со стеной и порогом
		this.collisionBarrier = new Rectangle(graphicMonster.getWidth() * 10 / graphicMonster.getWidth(), graphicMonster.getHeight() * 120
				/ graphicMonster.getHeight(), graphicMonster.getWidth() * 30 / graphicMonster.getWidth(), graphicMonster.getHeight() * 30
				/ graphicMonster.getHeight(), getActivity().getVertexBufferObjectManager());
		// The barrier box sits at local (10, 120), size 30 by 30. It is the only box process()
		// tests against the wall and threshold lines.
		this.collisionBarrier.setAlpha(0);
		this.graphicMonster.attachChild(collisionBarrier);

		// Loops the animation at 50 ms per frame.
		this.graphicMonster.animate(50);
		// Tracks One and Two have their own layers; every other track goes onto the track-three
		// layer.
		if (pTrack == Track.One) {
			getScene().getTrackOneSkeletion().attachChild(graphicMonster);
		}
		else
			if (pTrack == Track.Two) {
				getScene().getTrackTwoSkeletion().attachChild(graphicMonster);
			}
			else {
				getScene().getTrackThreeSkeletion().attachChild(graphicMonster);
			}
	}

	/**
	 * Rebuilds the monster for a new action at its current position. The old sprite leaves the
	 * scene, the new one gets fresh collision boxes and is put back on the track layer. The three
	 * hit actions subtract weapon damage and, when their animation ends, call this method again
	 * with Walk or Attack. Dead and FireDead play once and remove their sprite.
	 */
	@Override
	public void replaceMonster(Action pAction) {
		pX = graphicMonster.getX();
		pY = graphicMonster.getY();
		float xDisplacementBody = POSITION_TRACK_GENERAL_X;
		float xDisplacementBarrier = POSITION_TRACK_GENERAL_X;
		float yDisplacementBarrier = POSITION_TRACK_GENERAL_X;
		// Detaching the children first takes the old boxes and life bar off with the old sprite
		// before new ones are made.
		graphicMonster.detachChildren();
		graphicMonster.detachSelf();

		switch (pAction) {
		case Attack:
			// коррекция позиции врага в зависимости от трека
			if (getTrack() == Track.One) {
				// Only the first Attack on Track One moves the monster 20 px left; later attacks
				// keep the position.
				if (collisionFirstRun == false) {
					pX = pX - 20;
					collisionFirstRun = true;
				}
			}
			// The HeadShot sprite was raised 20 px, so it is lowered again here. xDisplacementBody
			// is still 0 at this point, so the barrier x offset stays 0.
			if (getActionLastMonster() == Action.HeadShot) {
				pY = pY + 20;
				xDisplacementBarrier = -xDisplacementBody;
			}
			graphicMonster = new AnimatedSprite(pX, pY, getActivity().getCreateResources().zombieSkeletonBreak,
					getActivity().getVertexBufferObjectManager());
			// Attack frames run at 200 ms each, four times slower than walking.
			graphicMonster.animate(200);
			setActionLastMonster(Action.Attack);
			break;
		case Walk:
			// Undoes the 20 px raise a HeadShot applied, so walking resumes at the original
			// height.
			if (getActionLastMonster() == Action.HeadShot) {
				pY = pY + 20;
			}
			graphicMonster = new AnimatedSprite(pX, pY, getActivity().getCreateResources().zombieSkeletonWalk,
					getActivity().getVertexBufferObjectManager());
			graphicMonster.animate(50);
			setActionLastMonster(Action.Walk);
			break;
		case Dead:
			// The death sprite is drawn 30 px above the current position.
			graphicMonster = new AnimatedSprite(pX, pY - 30, getActivity().getCreateResources().zombieSkeletonDied, getActivity()
					.getVertexBufferObjectManager());
			if (Sound.isSound()) {
				Sound.playSound(Sound.SOUND_SCELETON_DEATH);
			}
			// Plays once (no loop); the detach is posted to the update thread instead of changing
			// the scene graph inside the animation callback.
			graphicMonster.animate(50, false,
					new org.andengine.entity.sprite.AnimatedSprite.IAnimationListener() {

						@Override
						public void onAnimationFinished(final AnimatedSprite pAnimatedSprite) {
							getActivity().runOnUpdateThread(new Runnable() {

								@Override
								public void run() {
									pAnimatedSprite.detachSelf();
								}
							});
						}

						@Override
						public void onAnimationFrameChanged(final AnimatedSprite pAnimatedSprite, final int pOldFrameIndex,
								final int pNewFrameIndex) {

						}

						@Override
						public void onAnimationLoopFinished(final AnimatedSprite pAnimatedSprite, final int pRemainingLoopCount,
								final int pInitialLoopCount) {
						}

						@Override
						public void onAnimationStarted(final AnimatedSprite pAnimatedSprite, final int pInitialLoopCount) {
						}
					});
			// No follow-up action is scheduled, so after the last frame the monster has no sprite
			// on any layer.
			setActionLastMonster(Action.Dead);
			break;
		case FireDead:
			// The fire death sprite stays at the current position, unlike the 30 px raise of Dead.
			graphicMonster = new AnimatedSprite(pX, pY, getActivity().getCreateResources().zombieSkeletonFiredied, getActivity()
					.getVertexBufferObjectManager());
			if (Sound.isSound()) {
				Sound.playSound(Sound.SOUND_SCELETON_DEATH);
			}
			graphicMonster.animate(50, false,
					new org.andengine.entity.sprite.AnimatedSprite.IAnimationListener() {

						@Override
						public void onAnimationFinished(final AnimatedSprite pAnimatedSprite) {
							getActivity().runOnUpdateThread(new Runnable() {

								@Override
								public void run() {
									pAnimatedSprite.detachSelf();
								}
							});
						}

						@Override
						public void onAnimationFrameChanged(final AnimatedSprite pAnimatedSprite, final int pOldFrameIndex,
								final int pNewFrameIndex) {

						}

						@Override
						public void onAnimationLoopFinished(final AnimatedSprite pAnimatedSprite, final int pRemainingLoopCount,
								final int pInitialLoopCount) {
						}

						@Override
						public void onAnimationStarted(final AnimatedSprite pAnimatedSprite, final int pInitialLoopCount) {
						}
					});
			setActionLastMonster(Action.FireDead);
			break;
		case FireShot:
			if (getActionLastMonster() == Action.HeadShot) {
				pY = pY + 20;
			}
			graphicMonster = new AnimatedSprite(pX, pY, getActivity().getCreateResources().zombieSkeletonFirehsot,
					getActivity().getVertexBufferObjectManager());

			// если это взрыв, то нанесем урон бомбы,
			// иначе - уменьшенный урон огнемета
			if (getScene().isBomb()) {
				// A bomb deals its full upgrade damage. The flamethrower's damage is scaled by (1
				// - WEAPON_DAMAGE_DECREASE_VALUE[4]); with damage 10 and a decrease of 0.3 it
				// removes 7.
				setHealth(getHealth() - getActivity().getParametrUpgrade().getParametr("bomb").getDamage());
			}
			else {
				setHealth(getHealth()
						- (getActivity().getParametrUpgrade().getParametr("firegun").getDamage() * (1f - ParametrGame.WEAPON_DAMAGE_DECREASE_VALUE[4])));
			}
			// The bar receives the remaining health after subtraction; w * 10 / w puts it at local
			// (10, 0).
			lifeRectangle.subtractLife(getHealth());
			lifeRectangle.getRectLife().setPosition(graphicMonster.getWidth() * 10 / graphicMonster.getWidth(), POSITION_TRACK_GENERAL_X);
			// Attaching the bar effect to the new sprite makes it move and vanish with that
			// sprite.
			graphicMonster.attachChild(lifeRectangle.applyEffect());

			if (Sound.isSound()) {
				Sound.playSound(Sound.SOUND_SCELETON_FIRE);
			}
			// Plays once. onAnimationStarted sets pauseMove, and onAnimationFinished clears the
			// stopped-game flag and pauseMove. It also queues a replaceMonster call that checks
			// the current barrier box against the wall line.
			graphicMonster.animate(50, false,
					new org.andengine.entity.sprite.AnimatedSprite.IAnimationListener() {

						@Override
						public void onAnimationFinished(final AnimatedSprite pAnimatedSprite) {
							getScene().setStopedGame(false);
							getActivity().runOnUpdateThread(new Runnable() {

								@Override
								public void run() {

									if (collisionBarrier.collidesWith(Game.LineWall) == false) {
										// This recursive call replaces the finished hit sprite.
										// Walk is chosen away from the wall and Attack when
										// touching it.
										replaceMonster(Action.Walk);
									}
									else {
										replaceMonster(Action.Attack);
									}

								}
							});

							pauseMove = false;

						}

						@Override
						public void onAnimationFrameChanged(final AnimatedSprite pAnimatedSprite, final int pOldFrameIndex,
								final int pNewFrameIndex) {
						}

						@Override
						public void onAnimationLoopFinished(final AnimatedSprite pAnimatedSprite, final int pRemainingLoopCount,
								final int pInitialLoopCount) {
						}

						@Override
						public void onAnimationStarted(final AnimatedSprite pAnimatedSprite, final int pInitialLoopCount) {
							pauseMove = true;
						}
					});
			setActionLastMonster(Action.FireShot);
			break;
		case HeadShot:
			// коррекция позиции врага в зависимости от предыдущего действия
			if (getActionLastMonster() == Action.Attack) {
				// Raising the sprite 20 px and lowering the barrier 20 px locally keeps the
				// barrier at the same scene height: sprite y - 20 plus local 140 equals the old y
				// plus 120.
				pY = pY - 20;
				yDisplacementBarrier = 20;
			}
			else
				if (getActionLastMonster() != Action.HeadShot) {
					// This xDisplacementBody of 20 also shifts the body box 20 px right below.
					xDisplacementBody = 20;
					// A HeadShot following a HeadShot skips both branches, so the sprite is not
					// raised twice.
					pY = pY - xDisplacementBody;
					yDisplacementBarrier = 20;
				}
			// The barrier's x offset is always zero for a head shot.
			xDisplacementBarrier = POSITION_TRACK_GENERAL_X;
			// конец коррекции позиции врага
			graphicMonster = new AnimatedSprite(pX, pY, getActivity().getCreateResources().zombieSkeletonHeadhsot,
					getActivity().getVertexBufferObjectManager());
			// ** бонус/штраф за оружие, урон в голову умножаем на 1.25
			if (getSniper().getTypeWeapon() == Sniper.TypeWeapon.Colt) {
				// Colt head shot: base damage * (1 + WEAPON_DAMAGE_INCREASE_VALUE[0]) * 1.25. For
				// base 20 and an increase of 0.1 that is 20 * 1.1 * 1.25 = 27.5. Rifle uses index
				// 1 the same way.
				setHealth(getHealth()
						- (getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage()
								* (ParametrGame.WEAPON_DAMAGE_INCREASE_VALUE[0] + 1f) * 1.25f));
			}
			else
				if (getSniper().getTypeWeapon() == Sniper.TypeWeapon.Rifle) {
					setHealth(getHealth()
							- (getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage()
									* (ParametrGame.WEAPON_DAMAGE_INCREASE_VALUE[1] + 1f) * 1.25f));
				}
				else {
					// Any other weapon gets only the 1.25 head multiplier on its upgrade damage.
					setHealth(getHealth() - (getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage() * 1.25f));
				}
			lifeRectangle.subtractLife(getHealth());
			// The bar is placed over the head area at local (30, 25).
			lifeRectangle.getRectLife().setPosition(graphicMonster.getWidth() * 30 / graphicMonster.getWidth(),
					graphicMonster.getHeight() * 25 / graphicMonster.getHeight());
			graphicMonster.attachChild(lifeRectangle.applyEffect());
			if (Sound.isSound()) {
				Sound.playSound(Sound.SOUND_SCELETON_ATTACK);
			}
			// Hit animations run at 100 ms per frame and play once before the chained return to
			// Walk or Attack.
			graphicMonster.animate(100, false,
					new org.andengine.entity.sprite.AnimatedSprite.IAnimationListener() {

						@Override
						public void onAnimationFinished(final AnimatedSprite pAnimatedSprite) {
							getScene().setStopedGame(false);
							getActivity().runOnUpdateThread(new Runnable() {

								@Override
								public void run() {

									if (collisionBarrier.collidesWith(Game.LineWall) == false) {
										replaceMonster(Action.Walk);
									}
									else {
										replaceMonster(Action.Attack);
									}

								}
							});

							pauseMove = false;

						}

						@Override
						public void onAnimationFrameChanged(final AnimatedSprite pAnimatedSprite, final int pOldFrameIndex,
								final int pNewFrameIndex) {
						}

						@Override
						public void onAnimationLoopFinished(final AnimatedSprite pAnimatedSprite, final int pRemainingLoopCount,
								final int pInitialLoopCount) {
						}

						@Override
						public void onAnimationStarted(final AnimatedSprite pAnimatedSprite, final int pInitialLoopCount) {
							pauseMove = true;
						}
					});
			setActionLastMonster(Action.HeadShot);
			break;
		case BodyShot:

			graphicMonster = new AnimatedSprite(pX, pY, getActivity().getCreateResources().zombieSkeletonBodyhsot,
					getActivity().getVertexBufferObjectManager());
			// ** бонус/штраф за оружие
			if (getSniper().getTypeWeapon() == Sniper.TypeWeapon.Colt) {
				// Body shots use the same weapon multipliers without the 1.25 head factor; base 20
				// with a Colt increase of 0.1 removes 22.
				setHealth(getHealth()
						- (getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage() * (ParametrGame.WEAPON_DAMAGE_INCREASE_VALUE[0] + 1f)));
			}
			else
				if (getSniper().getTypeWeapon() == Sniper.TypeWeapon.Rifle) {
					setHealth(getHealth()
							- (getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage() * (ParametrGame.WEAPON_DAMAGE_INCREASE_VALUE[1] + 1f)));
				}
				else {
					// Other weapons deal their plain upgrade damage.
					setHealth(getHealth() - getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage());
				}
			// ** конец бонус/штраф за оружие
			lifeRectangle.subtractLife(getHealth());
			lifeRectangle.getRectLife().setPosition(graphicMonster.getWidth() * 10 / graphicMonster.getWidth(), POSITION_TRACK_GENERAL_X);
			graphicMonster.attachChild(lifeRectangle.applyEffect());

			if (Sound.isSound()) {
				Sound.playSound(Sound.SOUND_SCELETON_ATTACK);
			}
			// Here pauseMove is cleared inside the queued runnable, after the replacement sprite
			// exists, rather than right in the callback.
			graphicMonster.animate(100, false,
					new org.andengine.entity.sprite.AnimatedSprite.IAnimationListener() {

						@Override
						public void onAnimationFinished(final AnimatedSprite pAnimatedSprite) {
							getScene().setStopedGame(false);
							getActivity().runOnUpdateThread(new Runnable() {

								@Override
								public void run() {
									getScene().setStopedGame(false);
									if (collisionBarrier.collidesWith(Game.LineWall) == false) {
										replaceMonster(Action.Walk);
									}
									else {
										replaceMonster(Action.Attack);
									}
									pauseMove = false;
								}
							});

						}

						@Override
						public void onAnimationFrameChanged(final AnimatedSprite pAnimatedSprite, final int pOldFrameIndex,
								final int pNewFrameIndex) {
						}

						@Override
						public void onAnimationLoopFinished(final AnimatedSprite pAnimatedSprite, final int pRemainingLoopCount,
								final int pInitialLoopCount) {
						}

						@Override
						public void onAnimationStarted(final AnimatedSprite pAnimatedSprite, final int pInitialLoopCount) {
							pauseMove = true;
						}
					});
			setActionLastMonster(Action.BodyShot);
			break;
		}

		// ****************
		// определение коллизий головы
		this.collisionHeadRectangle = new Rectangle(graphicMonster.getWidth() * 30 / graphicMonster.getWidth(), graphicMonster.getHeight() * 5
				/ graphicMonster.getHeight(), graphicMonster.getWidth() * 80 / graphicMonster.getWidth(), graphicMonster.getHeight() * 50
				/ graphicMonster.getHeight(), getActivity().getVertexBufferObjectManager());
		// Same head box as addMonster: local (30, 5), size 80 by 50.
		this.collisionHeadRectangle.setAlpha(0);

		// тела
		this.collisionBodyRectangle = new Rectangle(xDisplacementBody, graphicMonster.getHeight() * 51 / graphicMonster.getHeight(),
				graphicMonster.getWidth() * 110 / graphicMonster.getWidth(), graphicMonster.getHeight() * 105 / graphicMonster.getHeight(),
				getActivity().getVertexBufferObjectManager());
		// xDisplacementBody is 20 only for a HeadShot that follows neither Attack nor HeadShot;
		// otherwise the body box starts at x 0.
		this.collisionBodyRectangle.setAlpha(0);

		graphicMonster.attachChild(collisionHeadRectangle);
		graphicMonster.attachChild(collisionBodyRectangle);
		// ***************
		this.collisionBarrier = new Rectangle(graphicMonster.getWidth() * (10 + xDisplacementBarrier) / graphicMonster.getWidth(),
				graphicMonster.getHeight() * (120 + yDisplacementBarrier) / graphicMonster.getHeight(), graphicMonster.getWidth() * 30
						/ graphicMonster.getWidth(), graphicMonster.getHeight() * 30 / graphicMonster.getHeight(), getActivity()
						.getVertexBufferObjectManager());
		// Barrier at local (10 + xDisplacementBarrier, 120 + yDisplacementBarrier); a HeadShot
		// from Walk gives (10, 140).
		this.collisionBarrier.setAlpha(0);

		// process() tests this new barrier from now on, since the field was replaced.
		this.graphicMonster.attachChild(collisionBarrier);

		// Добавляем на слой текущего трека
		if (getTrack() == Track.One) {
			// Same layer choice as addMonster: Track Three, Four and any other track share the
			// track-three layer.
			getScene().getTrackOneSkeletion().attachChild(graphicMonster);
		}
		else
			if (getTrack() == Track.Two) {
				getScene().getTrackTwoSkeletion().attachChild(graphicMonster);
			}
			else {
				getScene().getTrackThreeSkeletion().attachChild(graphicMonster);
			}
	}

	/**
	 * msecs is the time since the last call. Nothing happens once stopProcess is set or before
	 * addMonster has made a sprite.
	 */
	@Override
	public void process(int msecs) {
		if (stopProcess == false) {
			if (graphicMonster != null) {
				// The monster moves left by speed * msecs. With the default speed of 0.05
				// and an argument of 20, that is 1 px per call.
				float currentY = graphicMonster.getY(), currentX = graphicMonster.getX() - msecs * getSpeedMovement();
				graphicMonster.setPosition(currentX, currentY);

				// On wall contact the monster switches to Attack and stops moving. replaceMonster
				// has already swapped collisionBarrier, so the threshold test below uses the new
				// box.
				if (collisionBarrier.collidesWith(Game.LineWall)) {
					replaceMonster(Action.Attack);
					stopProcess = true;
				}

				// Проверяем, дошел ли враг до порога
				if (collisionBarrier.collidesWith(Game.LineThreshold)) {
					// Once set, the flag stays true in this class; only the setter can clear it.
					collisionThreshold = true;
				}
				// если установили флаг, смотрим коллизии
				if (collisionThreshold) {
					// After the threshold, each track has its own target and course. Track One
					// checks the sniper's body sprite, Two and Three the head sprite. On contact
					// the game stops and the sniper dies; otherwise the monster moves diagonally.
					// With speed 0.05 and msecs 20: Track One moves dx -4, dy -0.5; Two dx -4, dy
					// -2; Three dx -3, dy -6, on top of this tick's earlier 1 px.
					switch (getTrack()) {
					case One:
						if (collisionBodyRectangle.collidesWith(getSniper().getGraphicBodySniper())) {
							if (Sound.isSound()) {
								Sound.playSound(Sound.SOUND_MAN_DEATH);
							}
							getScene().setStopedGame(true);
							startDeadSniper();
						}
						else {
							currentY = graphicMonster.getY() - msecs * getSpeedMovement() * 0.5f;
							currentX = graphicMonster.getX() - msecs * getSpeedMovement() * 4;
						}
						break;
					case Two:
						if (collisionBodyRectangle.collidesWith(getSniper().getGraphicHeadSniper())) {

							if (Sound.isSound()) {
								Sound.playSound(Sound.SOUND_MAN_DEATH);
							}
							getScene().setStopedGame(true);
							startDeadSniper();

						}
						else {
							currentY = graphicMonster.getY() - msecs * getSpeedMovement() * 2;
							currentX = graphicMonster.getX() - msecs * getSpeedMovement() * 4;
						}
						break;
					case Three:
						if (collisionBodyRectangle.collidesWith(getSniper().getGraphicHeadSniper())) {
							if (Sound.isSound()) {
								Sound.playSound(Sound.SOUND_MAN_DEATH);
							}
							getScene().setStopedGame(true);
							startDeadSniper();
						}
						else {
							currentY = graphicMonster.getY() - msecs * getSpeedMovement() * 6;
							currentX = graphicMonster.getX() - msecs * getSpeedMovement() * 3;
						}
						break;
					default:
						break;
					}
					// After a sniper hit, or on Track Four, currentX and currentY still hold this
					// tick's earlier values, so the position does not change.
					graphicMonster.setPosition(currentX, currentY);
				}
			}
		}
	}

	/**
	 * Stops this monster and swaps the sniper for a one-shot death animation, placed at the head's
	 * x and 45 px above its y. When it ends, the last life (1 or fewer) resets lives to 3 and
	 * shows the Died scene. Otherwise one life is taken, progress is saved and a fresh Game scene
	 * starts; for example, 2 lives become 1 and the round restarts.
	 */
	@Override
	public void startDeadSniper() {
		stopProcess = true;

		float xPos = getSniper().getGraphicHeadSniper().getX() - 0;
		float yPos = getSniper().getGraphicHeadSniper().getY() - 45;
		// The sniper's existing graphics are cleared before its body sprite is replaced by the
		// death animation.
		getSniper().clear();
		getSniper()
				.setGraphicBodySniper(
						new AnimatedSprite(xPos, yPos, getActivity().getCreateResources().gameHeroDiedTextureRegion, getActivity()
								.getVertexBufferObjectManager()));
		getSniper().getGraphicBodySniper().animate(50, false,
				new org.andengine.entity.sprite.AnimatedSprite.IAnimationListener() {

					@Override
					public void onAnimationFinished(final AnimatedSprite pAnimatedSprite) {
						getActivity().runOnUpdateThread(new Runnable() {

							@Override
							public void run() {
								if (getActivity().getAcheivements().getLife() <= 1) {
									getActivity().getAcheivements().setLife(3);
									getScene().pauseGame();
									pAnimatedSprite.detachSelf();
									Died died = new Died(getActivity(), getScene());
									died.onAddedToActivity();
									ManagerScene.setScene(getActivity(), died);
								}
								else {
									// Жизни уменьшить на единицу
									getActivity().getAcheivements().setLife(getActivity().getAcheivements().getLife() - 1);
									// Lives, weapons, ammunition, current weapon, time, coins and
									// score are all stored before the new Game is created.
									getActivity().getSaveGame().save().putLife(getActivity().getAcheivements().getLife());
									getActivity().getSaveGame().save().putVisibleWeapon(getActivity().getParametrUpgrade().getIsWeapon());
									getActivity().getSaveGame().save().putAmmunition(getActivity().getParametrUpgrade().getAmmunitionList());
									getActivity().getSaveGame().save().putTypeWeapon(getSniper().getTypeWeapon());
									getActivity().getSaveGame().save().putTime(getScene().getTimeGame());
									getActivity().getSaveGame().save().putCoins(getActivity().getAcheivements().getCoins());
									getActivity().getSaveGame().save().putScore(getActivity().getAcheivements().getScore());
									Game game = new Game(getActivity());
									game.onAddedToActivity();
									ManagerScene.setScene(getActivity(), game);
								}
							}
						});
					}

					@Override
					public void onAnimationFrameChanged(final AnimatedSprite pAnimatedSprite, final int pOldFrameIndex,
							final int pNewFrameIndex) {
					}

					@Override
					public void onAnimationLoopFinished(final AnimatedSprite pAnimatedSprite, final int pRemainingLoopCount,
							final int pInitialLoopCount) {
					}

					@Override
					public void onAnimationStarted(final AnimatedSprite pAnimatedSprite, final int pInitialLoopCount) {
					}
				});
		// The death sprite goes straight onto the scene, not onto a track layer.
		getScene().attachChild(getSniper().getGraphicBodySniper());
	}

	@Override
	public Rectangle getCollisionBarrier() {
		return collisionBarrier;
	}

	@Override
	public void setCollisionBarrier(Rectangle collisionBarrier) {
		this.collisionBarrier = collisionBarrier;
	}

	@Override
	public boolean isStopProcess() {
		return stopProcess;
	}

	@Override
	public void setStopProcess(boolean stopProcess) {
		// Setting false lets process() move the monster again; setting true freezes it.
		this.stopProcess = stopProcess;
	}

	/**
	 * True once the barrier box has touched the threshold line at least once.
	 */
	public boolean isCollisionThreshold() {
		return collisionThreshold;
	}

	public void setCollisionThreshold(boolean collisionThreshold) {
		this.collisionThreshold = collisionThreshold;
	}
}
