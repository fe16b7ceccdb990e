/*
 * A boss bat that enters from the right on one of four lanes and flies left in a zig-zag band. If
 * it hits the fly wall it plays a wall-break effect and is pushed back. If it first touches the
 * fly threshold line it dives toward the sniper's head and kills the sniper on contact.
 * replaceMonster swaps in a new sprite for each hit or death action, applies damage, and switches
 * back to Walk once a hit animation ends. The stopProcess flag links the wall hit and the sniper's
 * death to the next process call. startDeadSniper either shows the Died scene or saves progress
 * and restarts Game.
 */
package com.torroro.bloodysniper_full.object;

import android.util.Log;

import com.torroro.bloodysniper_full.BloodySniperActivity;
import com.torroro.bloodysniper_full.classes.LifeRectangle;
import com.torroro.bloodysniper_full.classes.ParametrGame;
import com.torroro.bloodysniper_full.classes.SaveGame;
import com.torroro.bloodysniper_full.classes.Sound;
import com.torroro.bloodysniper_full.object.Sniper.TypeWeapon;
import com.torroro.bloodysniper_full.scene.Died;
import com.torroro.bloodysniper_full.scene.Game;
import com.torroro.bloodysniper_full.scene.ManagerScene;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;

public class BossBatMonster extends MonsterBase {

	// Game constants
	private final float POSITION_TRACK_ONE_Y                 		= 110;
	/**
	 * Lane Y coordinates, paired with the shared spawn X in addMonster; higher lane numbers sit
	 * lower on screen.
	 */
	private final float POSITION_TRACK_TWO_Y                 		= 140;
	private final float POSITION_TRACK_THREE_Y               		= 170;
	private final float POSITION_TRACK_FOUR_Y               		= 200;
	private final float POSITION_TRACK_GENERAL_X             		= 1050;
	// End constants game 

	private float y = 0;
	/**
	 * x and y keep the last computed position between frames; process reads y to decide the
	 * zig-zag direction.
	 */
	private float x = 0;

	/**
	 * Bounds of the vertical zig-zag band, set in addMonster from the spawn Y.
	 */
	private float zigZagTopY = 0;
	private float zigZagBottomY = 0;

	/**
	 * True while the bat is climbing back toward zigZagTopY, false while it descends toward
	 * zigZagBottomY.
	 */
	private boolean zigZagMovingUp = false;
	/**
	 * Becomes true at the first contact with Game.LineThresholdFly and is never cleared in this
	 * class, so process stays in dive mode from then on.
	 */
	private boolean collisionThreshold;
	/**
	 * Set after a wall hit or the sniper's death; the next process call clears it after nudging
	 * the bat right.
	 */
	private boolean stopProcess;

	public BossBatMonster(BloodySniperActivity pBloodySniperActivity, Scene pScene) {
		super(pBloodySniperActivity, pScene);
		// The speed is in units per millisecond, so a 20 ms frame moves the bat 20 * 0.07 = 1.4
		// units at base speed.
		setSpeedMovement(0.07f);
		stopProcess = false;
	}

	public AnimatedSprite getgraphicMonster() {
		return graphicMonster;
	}

	public void setgraphicMonster(AnimatedSprite graphicMonster) {
		this.graphicMonster = graphicMonster;
	}

	@Override
	public void addMonster(Track pTrack) {
		// Every lane spawns at X 1050 with the lane's Y. A track outside these four cases leaves
		// graphicMonster unassigned.
		switch (pTrack) {
			case One:
				graphicMonster = new AnimatedSprite(POSITION_TRACK_GENERAL_X, POSITION_TRACK_ONE_Y, getActivity()
						.getCreateResources().zombieBatMove, getActivity().getVertexBufferObjectManager());
				break;
			case Two:
				graphicMonster = new AnimatedSprite(POSITION_TRACK_GENERAL_X, POSITION_TRACK_TWO_Y, getActivity()
						.getCreateResources().zombieBatMove, getActivity().getVertexBufferObjectManager());
				break;
			case Three:
				graphicMonster = new AnimatedSprite(POSITION_TRACK_GENERAL_X, POSITION_TRACK_THREE_Y, getActivity()
						.getCreateResources().zombieBatMove, getActivity().getVertexBufferObjectManager());
				break;
			case Four:
				graphicMonster = new AnimatedSprite(POSITION_TRACK_GENERAL_X, POSITION_TRACK_FOUR_Y, getActivity()
						.getCreateResources().zombieBatMove, getActivity().getVertexBufferObjectManager());
				break;
		}
		// The zig-zag band runs from the spawn Y down 40 units: zigZagTopY holds the smaller (upper)
		// Y and zigZagBottomY the larger one.
		zigZagTopY = graphicMonster.getY();
		zigZagBottomY = graphicMonster.getY() + 40;
		graphicMonster.setScale(1.3f);
		setTrack(pTrack);
		// Index 8 picks this monster's entries in all of the ParametrGame tables used below.
		setTypeMonster(8);
		setScore(ParametrGame.MONSTER_PRICE_SCORE[8]);
		setCoins(ParametrGame.MONSTER_PRICE_CASH[8]);
		setAttackWallForce(ParametrGame.MONSTER_ATTACK_FORCE[8]);
		setAttackWallSpeed(ParametrGame.MONSTER_ATTACK_SPEED[8]);
		// Each width/height ratio cancels, so for any non-zero sprite size the bar sits at offset
		// (10, 10) and is 120 by 8.
		lifeRectangle = new LifeRectangle(10 * graphicMonster.getWidth() / graphicMonster.getWidth(), 10 * graphicMonster.getHeight() / graphicMonster.getHeight(), 120, 8, getActivity().getVertexBufferObjectManager());
		// If the game will not be loaded
		if (!SaveGame.STATUS_SAVE) {
			// Health grows 2% per wave past the first: a base of 1000 on wave 6 gives 1000 + 20 *
			// 5 = 1100.
			setHealth(ParametrGame.MONSTER_HEALTH[8] + (ParametrGame.MONSTER_HEALTH[8] * 0.02f) * (getActivity().getAcheivements().getWave() - 1));
		}
		// The life bar's full value uses the same wave formula whether or not a save was loaded.
		lifeRectangle.setLife(ParametrGame.MONSTER_HEALTH[8] + (ParametrGame.MONSTER_HEALTH[8] * 0.02f) * (getActivity().getAcheivements().getWave() - 1));
		// As with the life bar, the ratios cancel, leaving a hit box at (5, 10) sized 125 by 80,
		// made invisible and attached to the sprite so it moves with it.
		collisionBodyRectangle = new Rectangle(5 * graphicMonster.getWidth() / graphicMonster.getWidth(), 10 * graphicMonster.getHeight() / graphicMonster.getHeight(), 125 * graphicMonster.getWidth() / graphicMonster.getWidth(), 80 * graphicMonster.getHeight() / graphicMonster.getHeight(), getActivity()
				.getVertexBufferObjectManager());
		collisionBodyRectangle.setAlpha(0);
		graphicMonster.attachChild(collisionBodyRectangle);
		graphicMonster.animate(70);
		getScene().attachChild(graphicMonster);
	}

	@Override
	public void replaceMonster(Action pAction) {
		// The position is read before the old sprite is detached, so the new sprite appears at the
		// same spot.
		float pX = graphicMonster.getX();
		float pY = graphicMonster.getY();
		// Removing the children also drops the old hit box and life-bar effect, which is why both
		// are rebuilt later for the new sprite.
		graphicMonster.detachChildren();
		graphicMonster.detachSelf();
		switch (pAction) {
			case Walk:
				graphicMonster = new AnimatedSprite(pX, pY, getActivity().getCreateResources().zombieBatMove, getActivity().getVertexBufferObjectManager());
				graphicMonster.animate(70);
				break;
			case Dead:
				// The death animation plays once with no return to Walk; the sprite removes itself
				// from the scene when it ends.
				graphicMonster = new AnimatedSprite(pX, pY, getActivity().getCreateResources().zombieBatDead, getActivity().getVertexBufferObjectManager());
				// Play sound
				if (Sound.isSound()) {
					Sound.playSound(Sound.SOUND_MONSTER_BAT_DEATH);
				}
				graphicMonster.animate(50, false, new IAnimationListener() {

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
						// The detach is queued on the engine's update thread instead of running
						// inside the animation callback.
						getActivity().runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								pAnimatedSprite.detachSelf();
							}
						});
					}
				});
				break;
			case FireDead:
				// The fire-death frames are drawn 15 units higher than the bat's current Y.
				graphicMonster = new AnimatedSprite(pX, pY - 15, getActivity().getCreateResources().zombieBatFiredead, getActivity().getVertexBufferObjectManager());
				// Play sound
				if (Sound.isSound()) {
					Sound.playSound(Sound.SOUND_MONSTER_BAT_DEATH);
				}
				graphicMonster.animate(50, false, new IAnimationListener() {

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
						getActivity().runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								pAnimatedSprite.detachSelf();
							}
						});
					}
				});
				break;
			case FireShot:
				graphicMonster = new AnimatedSprite(pX, pY, getActivity().getCreateResources().zombieBatFireshot, getActivity().getVertexBufferObjectManager());
				// A bomb hit uses the bomb upgrade's damage; any other fire shot uses the firegun
				// upgrade's damage.
				if (getScene().isBomb()) {
					setHealth(getHealth() - getActivity().getParametrUpgrade().getParametr("bomb").getDamage());
				} else {
					setHealth(getHealth() - getActivity().getParametrUpgrade().getParametr("firegun").getDamage());
				}
				// subtractLife is passed the remaining health, not the damage dealt.
				lifeRectangle.subtractLife(getHealth());
				graphicMonster.attachChild(lifeRectangle.applyEffect());
				// Play sound
				if (Sound.isSound()) {
					Sound.playSound(Sound.SOUND_MONSTER_BAT);
				}
				graphicMonster.animate(100, false, new IAnimationListener() {

					@Override
					public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
						// Sets the inherited pauseMove flag for as long as the hit animation runs.
						pauseMove = true;
					}

					@Override
					public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
					}

					@Override
					public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
					}

					@Override
					public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
						// When the hit animation ends, the stopped-game flag is cleared and a
						// switch back to the walking sprite is queued on the update thread.
						getScene().setStopedGame(false);
						getActivity().runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								replaceMonster(Action.Walk);
							}
						});
						pauseMove = false;
					}
				});
				// Only the fire shot records itself as the last action; the head shot case leaves
				// it unchanged.
				setActionLastMonster(Action.FireShot);
				break;
			case HeadShot:
				graphicMonster = new AnimatedSprite(pX, pY, getActivity().getCreateResources().zombieBatHeatshot, getActivity().getVertexBufferObjectManager());
				// Head shots deal 1.25 times the weapon's damage. The rifle multiplies this by (1
				// + increase[1]) and the Peegun by (1 - decrease[3]): damage 100 with an increase
				// of 0.5 gives 100 * 1.5 * 1.25 = 187.5.
				if (getSniper().getTypeWeapon() == TypeWeapon.Rifle) {
					setHealth(getHealth() - getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage()
							* (ParametrGame.WEAPON_DAMAGE_INCREASE_VALUE[1] + 1.0f) * 1.25f);
				} else if (getSniper().getTypeWeapon() == TypeWeapon.Peegun) {
					setHealth(getHealth() - getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage()
							* (1.0f - ParametrGame.WEAPON_DAMAGE_DECREASE_VALUE[3]) * 1.25f);
				} else {
					setHealth(getHealth() - getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage() * 1.25f);
				}
				lifeRectangle.subtractLife(getHealth());
				graphicMonster.attachChild(lifeRectangle.applyEffect());
				// Play sound
				if (Sound.isSound()) {
					Sound.playSound(Sound.SOUND_MONSTER_BAT);
				}
				graphicMonster.animate(50, false, new IAnimationListener() {

					@Override
					public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
						pauseMove = true;
					}

					@Override
					public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
					}

					@Override
					public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
					}

					@Override
					public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
						getScene().setStopedGame(false);
						getActivity().runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								replaceMonster(Action.Walk);
							}
						});
						pauseMove = false;
					}
				});
				break;
		}
		// The hit box must be rebuilt because detachChildren removed the previous one; its size
		// and offset match addMonster.
		collisionBodyRectangle = new Rectangle(5 * graphicMonster.getWidth() / graphicMonster.getWidth(), 10 * graphicMonster.getHeight() / graphicMonster.getHeight(), 125 * graphicMonster.getWidth() / graphicMonster.getWidth(), 80
				* graphicMonster.getHeight() / graphicMonster.getHeight(), getActivity().getVertexBufferObjectManager());
		collisionBodyRectangle.setAlpha(0);
		graphicMonster.attachChild(collisionBodyRectangle);
		// The new sprite starts at default scale, so the 1.3 scale from addMonster is applied
		// again.
		graphicMonster.setScale(1.3f);
		getScene().attachChild(graphicMonster);
	}

	/**
	 * Called with the milliseconds elapsed since the last frame. It applies any pending push-back,
	 * then either dives toward the sniper or zig-zags toward the wall.
	 */
	@Override
	public void process(int mseconds) {
		// Continue running the game after we finish attacking.
		if (stopProcess) {
			// After a wall hit, the bat moves right by one frame's travel plus 30 units so its hit
			// box leaves the wall line.
			y = graphicMonster.getY();
			x = graphicMonster.getX() + mseconds * getSpeedMovement() + 30;
			graphicMonster.setPosition(x, y);
			stopProcess = false;
		}
		if (graphicMonster != null) {
			// If the monster touches the threshold
			if (collisionBodyRectangle.collidesWith(Game.LineThresholdFly)) {
				// The faster animation starts once, at the first touch.
				if (!collisionThreshold) graphicMonster.animate(40);
				collisionThreshold = true;
			}
			// If the monster has crossed the fly line
			if (collisionThreshold) {
				// Each lane has its own dive angle. With 20 ms at speed 0.07, lane One moves 2.1
				// down and 4.2 left, and lane Three moves 0.7 down and 6.3 left. No case handles
				// Four, so x and y keep their last values.
				switch (getTrack()) {
					case One:
						if (collisionBodyRectangle.collidesWith(getSniper().getGraphicHeadSniper())) {
							// Play sound
							if (Sound.isSound()) {
								Sound.playSound(Sound.SOUND_MAN_DEATH);
							}
							// Stop the game
							getScene().setStopedGame(true);
							// Touching the sniper's head stops the game and starts the sniper's
							// death sequence in place of moving the bat.
							startDeadSniper();
						} else {
							y = graphicMonster.getY() + mseconds * getSpeedMovement() * 1.5f;
							x = graphicMonster.getX() - mseconds * getSpeedMovement() * 3.0f;
						}
						break;
					case Two:
						if (collisionBodyRectangle.collidesWith(getSniper().getGraphicHeadSniper())) {
							// Play sound
							if (Sound.isSound()) {
								Sound.playSound(Sound.SOUND_MAN_DEATH);
							}
							// Stop the game
							getScene().setStopedGame(true);
							startDeadSniper();
						} else {
							y = graphicMonster.getY() + mseconds * getSpeedMovement() * 1.0f;
							x = graphicMonster.getX() - mseconds * getSpeedMovement() * 3.5f;
						}
						break;
					case Three:
						if (collisionBodyRectangle.collidesWith(getSniper().getGraphicHeadSniper())) {
							// Play sound
							if (Sound.isSound()) {
								Sound.playSound(Sound.SOUND_MAN_DEATH);
							}
							// Stop the game
							getScene().setStopedGame(true);
							startDeadSniper();
						} else {
							y = graphicMonster.getY() + mseconds * getSpeedMovement() * 0.5f;
							x = graphicMonster.getX() - mseconds * getSpeedMovement() * 4.5f;
						}
						break;
				}
				// On the frame the sniper is hit, x and y were not updated, so the bat stays at
				// the position computed on the previous frame.
				graphicMonster.setPosition(x, y);
			} else {
				// y descends until it reaches zigZagBottomY, then zigZagMovingUp flips and y
				// climbs until it reaches zigZagTopY, where the flag flips back. A spawn Y of 140
				// gives a band from 140 to 180.
				if ((y < zigZagBottomY) && !zigZagMovingUp) {
					Log.v("Move down", "Moving down");
					y = graphicMonster.getY() + mseconds * getSpeedMovement();
				} else {
					zigZagMovingUp = true;
					if (y > zigZagTopY) {
						Log.v("Move up", "Moving up");
						y = graphicMonster.getY() - mseconds * getSpeedMovement();
					} else {
						zigZagMovingUp = false;
					}
				}
				// Leftward drift at base speed continues regardless of the vertical direction.
				x = graphicMonster.getX() - mseconds * getSpeedMovement();
				graphicMonster.setPosition(x, y);
				// A wall contact records an Attack and sets stopProcess, so the next process call
				// pushes the bat back before it can touch the wall again.
				if (collisionBodyRectangle.collidesWith(Game.LineWallFly)) {
					setActionLastMonster(Action.Attack);
					// The break effect is placed 50 units left of and 60 units above the bat's
					// position.
					final float xPos = graphicMonster.getX()-50;
					final float yPos = graphicMonster.getY()-60;
					stopProcess = true;
					// Display effect on the wall
					final AnimatedSprite wallBreak = new AnimatedSprite(xPos, yPos, getActivity().getCreateResources().gameWallLightBreak, getActivity()
							.getVertexBufferObjectManager());
					wallBreak.animate(50, false, new IAnimationListener() {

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
							getActivity().runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
									pAnimatedSprite.detachSelf();
								}
							});
						}
					});
					// The effect removes itself once its single playthrough ends.
					getScene().addEntity(wallBreak);
				}
			}
		}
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
	public boolean isStopProcess() {
		return stopProcess;
	}

	@Override
	public void setStopProcess(boolean stopProcess) {
		this.stopProcess = stopProcess;
	}

	/**
	 * The sniper's sprite is replaced with a one-shot death animation placed 45 units above the
	 * head's position. What happens when it ends depends on the lives left.
	 */
	@Override
	public void startDeadSniper() {
		stopProcess = true;
		final float xPos = getSniper().getGraphicHeadSniper().getX() - 0;
		final float yPos = getSniper().getGraphicHeadSniper().getY() - 45;
		getSniper().clear();
		getSniper().setGraphicBodySniper(
				new AnimatedSprite(xPos, yPos, getActivity().getCreateResources().gameHeroDiedTextureRegion, getActivity()
						.getVertexBufferObjectManager()));

		getSniper().getGraphicBodySniper().animate(50, false, new IAnimationListener() {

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
				getActivity().runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						// If the player has only one life
						if (getActivity().getAcheivements().getLife() <= 1) {
							getActivity().getAcheivements().setLife(3);
							getScene().pauseGame();
							pAnimatedSprite.detachSelf();
							Died died = new Died(getActivity(), getScene());
							died.onAddedToActivity();
							ManagerScene.setScene(getActivity(), died);
						} else {
							// If the player has multiple lives
							getActivity().getAcheivements().setLife(getActivity().getAcheivements().getLife() - 1);
							// Every field is written through a separate save() call, all before
							// the new Game scene is built.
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
		});
		getScene().attachChild(getSniper().getGraphicBodySniper());
	}

	/**
	 * Stopping the animation is queued on the update thread instead of running on the calling
	 * thread.
	 */
	@Override
	public void runningAction() {
		getActivity().runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				graphicMonster.stopAnimation();
			}
		});
	}

	/**
	 * Reports whether the bat has entered dive mode; setting it to true outside process skips the
	 * faster-animation switch.
	 */
	public boolean isCollisionThreshold() {
		return collisionThreshold;
	}

	public void setCollisionThreshold(boolean collisionThreshold) {
		this.collisionThreshold = collisionThreshold;
	}

	/**
	 * Returns this instance, since the bat is its own MonsterBase.
	 */
	@Override
	public MonsterBase getMonster() {
		return this;
	}
}
