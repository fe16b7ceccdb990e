/*
 * A bat enemy that spawns at the right edge on one of four heights and zigzags left until its
 * invisible collision box touches the fly threshold line, then dives at the sniper's head. Shots
 * go through replaceMonster, which swaps the sprite for a hit or death animation, subtracts weapon
 * damage and returns the bat to walking afterwards. process runs every tick and shares the x, y,
 * stopProcess and collisionThreshold fields with those handlers. When the bat reaches the head,
 * startDeadSniper plays the sniper's death and then either shows the Died scene or saves progress
 * and starts a new Game.
 */
package com.torroro.bloodysniper_full.object;

import android.util.Log;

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
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;

public class BatMonster extends MonsterBase {

	/**
	 * Track heights are 30 apart, but each zigzag band reaches 60 below its start, so bats on
	 * neighbouring tracks share heights.
	 */
	private final float POSITION_TRACK_ONE_Y = 110f;
	private final float POSITION_TRACK_TWO_Y = 140f;
	private final float POSITION_TRACK_THREE_Y = 170f;
	private final float POSITION_TRACK_FOUR_Y = 200f;

	/**
	 * Spawn x used for every track; only y differs between tracks.
	 */
	private final float POSITION_TRACK_GENERAL_X = 1050f;

	/**
	 * Latched by process once the collision box touches Game.LineThresholdFly, which switches
	 * movement from zigzag to dive; only the setter clears it.
	 */
	private boolean collisionThreshold;

	/**
	 * x and y keep the position computed in the previous tick, and the zigzag test compares that
	 * stored y against the band limits set in addMonster.
	 */
	private float y = 0f, x = 0f, zigZagTopY = 0f, zigZagBottomY = 0f;
	/**
	 * False while descending toward zigZagBottomY, true while climbing back to zigZagTopY.
	 */
	private boolean zigZagMovingUp = false;
	/**
	 * Set on wall contact and by startDeadSniper; the next process call pushes the bat right and
	 * clears it.
	 */
	private boolean stopProcess;

	public BatMonster(BloodySniperActivity activity, Scene pScene) {
		super(activity, pScene);
		// Speed is in pixels per millisecond: a 16 ms tick moves 16 * 0.07 = 1.12 px.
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
		switch (pTrack) {
		case One:
			graphicMonster = new AnimatedSprite(POSITION_TRACK_GENERAL_X,
					POSITION_TRACK_ONE_Y, getActivity()
							.getCreateResources().zombieBatMove,
					getActivity().getVertexBufferObjectManager());
			break;
		case Two:
			graphicMonster = new AnimatedSprite(POSITION_TRACK_GENERAL_X,
					POSITION_TRACK_TWO_Y, getActivity()
							.getCreateResources().zombieBatMove,
					getActivity().getVertexBufferObjectManager());
			break;
		case Three:
			graphicMonster = new AnimatedSprite(POSITION_TRACK_GENERAL_X,
					POSITION_TRACK_THREE_Y, getActivity()
							.getCreateResources().zombieBatMove,
					getActivity().getVertexBufferObjectManager());
			break;
		case Four:
			graphicMonster = new AnimatedSprite(POSITION_TRACK_GENERAL_X,
					POSITION_TRACK_FOUR_Y, getActivity()
							.getCreateResources().zombieBatMove,
					getActivity().getVertexBufferObjectManager());
			break;
		}
		// Band for track One runs from 110 down to 170.
		zigZagTopY = graphicMonster.getY();
		zigZagBottomY = zigZagTopY + 60f;
		setTrack(pTrack);
		setTypeMonster(3);
		setScore(ParametrGame.MONSTER_PRICE_SCORE[3]);
		setCoins(ParametrGame.MONSTER_PRICE_CASH[3]);
		setAttackWallForce(ParametrGame.MONSTER_ATTACK_FORCE[3]);
		setAttackWallSpeed(ParametrGame.MONSTER_ATTACK_SPEED[3]);

		// Each (10f * size) / size term reduces to 10 for a nonzero size, so the bar sits at (10,
		// 10) and is 120 by 8.
		lifeRectangle = new LifeRectangle((10f * graphicMonster.getWidth())
				/ graphicMonster.getWidth(),
				(10f * graphicMonster.getHeight()) / graphicMonster.getHeight(),
				120, 8, getActivity().getVertexBufferObjectManager());
		if (!SaveGame.STATUS_SAVE) {
			setHealth(ParametrGame.MONSTER_HEALTH[3]
					+ (ParametrGame.MONSTER_HEALTH[3]
							* 0.02f * (getActivity()
							.getAcheivements().getWave() - 1)));
		}

		lifeRectangle.setLife(ParametrGame.MONSTER_HEALTH[3]
				+ (ParametrGame.MONSTER_HEALTH[3]
						* 0.02f * (getActivity()
						.getAcheivements().getWave() - 1)));

		// The terms reduce to a box at (5, 10) sized 125 by 80. It is attached as a child of the
		// sprite, so it moves with it, and alpha 0 keeps it hidden.
		collisionBodyRectangle = new Rectangle((5f * graphicMonster.getWidth())
				/ graphicMonster.getWidth(),
				(10f * graphicMonster.getHeight()) / graphicMonster.getHeight(),
				(125f * graphicMonster.getWidth()) / graphicMonster.getWidth(),
				(80f * graphicMonster.getHeight()) / graphicMonster.getHeight(),
				this.getActivity().getVertexBufferObjectManager());
		collisionBodyRectangle.setAlpha(0);
		graphicMonster.attachChild(collisionBodyRectangle);

		// Looping walk animation at 70 ms per frame.
		graphicMonster.animate(70);
		this.getScene().attachChild(graphicMonster);

	}

	@Override
	public void replaceMonster(final Action pAction) {
		float pX = graphicMonster.getX(), pY = graphicMonster.getY();
		graphicMonster.detachChildren();
		graphicMonster.detachSelf();
		switch (pAction) {
		case Walk:
			graphicMonster = new AnimatedSprite(pX, pY, getActivity()
					.getCreateResources().zombieBatMove,
					getActivity().getVertexBufferObjectManager());
			graphicMonster.animate(70);
			break;
		case Dead:
			graphicMonster = new AnimatedSprite(pX, pY, getActivity()
					.getCreateResources().zombieBatDead,
					getActivity().getVertexBufferObjectManager());
			if (Sound.isSound()) {
				Sound.playSound(Sound.SOUND_MONSTER_BAT_DEATH);
			}

			// Plays once at 50 ms per frame. The finished sprite is detached through
			// runOnUpdateThread instead of directly inside the animation callback.
			graphicMonster.animate(50, false, new IAnimationListener() {

				@Override
				public void onAnimationStarted(
						AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

				}

				@Override
				public void onAnimationLoopFinished(
						AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
						int pInitialLoopCount) {

				}

				@Override
				public void onAnimationFrameChanged(
						AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
						int pNewFrameIndex) {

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
		case FireDead:
			// The fire-death frames are drawn 15 px above the bat's last position.
			graphicMonster = new AnimatedSprite(pX, pY - 15f, getActivity()
					.getCreateResources().zombieBatFiredead,
					getActivity().getVertexBufferObjectManager());
			if (Sound.isSound()) {
				Sound.playSound(Sound.SOUND_MONSTER_BAT_DEATH);
			}

			graphicMonster.animate(50, false, new IAnimationListener() {

				@Override
				public void onAnimationStarted(
						AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

				}

				@Override
				public void onAnimationLoopFinished(
						AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
						int pInitialLoopCount) {

				}

				@Override
				public void onAnimationFrameChanged(
						AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
						int pNewFrameIndex) {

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
			graphicMonster = new AnimatedSprite(pX, pY, getActivity()
					.getCreateResources().zombieBatFireshot,
					getActivity().getVertexBufferObjectManager());

			// Damage comes from the bomb upgrade while the scene's bomb flag is set, otherwise
			// from the firegun upgrade.
			if (getScene().isBomb()) {
				setHealth(getHealth()
						- getActivity()
								.getParametrUpgrade()
								.getParametr("bomb")
								.getDamage());
			} else {
				setHealth(getHealth()
						- getActivity()
								.getParametrUpgrade()
								.getParametr("firegun")
								.getDamage());
			}

			// The life bar receives the health left after the hit, and the effect entity it
			// returns is attached to the new sprite.
			lifeRectangle.subtractLife(getHealth());
			graphicMonster.attachChild(lifeRectangle.applyEffect());
			if (Sound.isSound()) {
				Sound.playSound(Sound.SOUND_MONSTER_BAT);
			}
			// Hit reaction at 100 ms per frame, played once. pauseMove is raised while it plays.
			// On finish, the handler clears the scene's stopped flag and schedules
			// replaceMonster(Walk) on the update thread, which replaces this hit sprite with a
			// walking one.
			graphicMonster.animate(100, false, new IAnimationListener() {

				@Override
				public void onAnimationStarted(
						AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
					pauseMove = true;
				}

				@Override
				public void onAnimationLoopFinished(
						AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
						int pInitialLoopCount) {

				}

				@Override
				public void onAnimationFrameChanged(
						AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
						int pNewFrameIndex) {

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
			// Only the FireShot branch records its action as the last one.
			setActionLastMonster(Action.FireShot);

			break;
		case HeadShot:
			graphicMonster = new AnimatedSprite(pX, pY, getActivity()
					.getCreateResources().zombieBatHeatshot,
					getActivity().getVertexBufferObjectManager());
			// Headshot damage is weapon damage times 1.25. A rifle also multiplies it by (1 +
			// WEAPON_DAMAGE_INCREASE_VALUE[1]), and a Peegun by (1 -
			// WEAPON_DAMAGE_DECREASE_VALUE[3]). A plain weapon doing 40 removes 40 * 1.25 = 50
			// health.
			if (getSniper().getTypeWeapon() == Sniper.TypeWeapon.Rifle) {
				setHealth(getHealth()
						- getActivity()
								.getParametrUpgrade()
								.getParametr(
										getSniper()
												.convertTypeWeaponToString())
								.getDamage()
						* (1f + ParametrGame.WEAPON_DAMAGE_INCREASE_VALUE[1])
						* 1.25f);
			} else if (getSniper().getTypeWeapon() == Sniper.TypeWeapon.Peegun) {
				setHealth(getHealth()
						- getActivity()
								.getParametrUpgrade()
								.getParametr(
										getSniper()
												.convertTypeWeaponToString())
								.getDamage()
						* (1f - ParametrGame.WEAPON_DAMAGE_DECREASE_VALUE[3])
						* 1.25f);
			} else {
				setHealth(getHealth()
						- getActivity()
								.getParametrUpgrade()
								.getParametr(
										getSniper()
												.convertTypeWeaponToString())
								.getDamage()
						* 1.25f);
			}
			lifeRectangle.subtractLife(getHealth());
			graphicMonster.attachChild(lifeRectangle.applyEffect());
			if (Sound.isSound()) {
				Sound.playSound(Sound.SOUND_MONSTER_BAT);
			}
			// Same hit flow as FireShot but at 50 ms per frame: it pauses movement, then returns
			// to walking through the update thread.
			graphicMonster.animate(50, false, new IAnimationListener() {

				@Override
				public void onAnimationStarted(
						AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
					pauseMove = true;
				}

				@Override
				public void onAnimationLoopFinished(
						AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
						int pInitialLoopCount) {

				}

				@Override
				public void onAnimationFrameChanged(
						AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
						int pNewFrameIndex) {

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
		collisionBodyRectangle = new Rectangle((5f * graphicMonster.getWidth())
				/ graphicMonster.getWidth(),
				(10f * graphicMonster.getHeight()) / graphicMonster.getHeight(),
				(125f * graphicMonster.getWidth()) / graphicMonster.getWidth(),
				(80f * graphicMonster.getHeight()) / graphicMonster.getHeight(),
				this.getActivity().getVertexBufferObjectManager());
		collisionBodyRectangle.setAlpha(0);
		graphicMonster.attachChild(collisionBodyRectangle);
		this.getScene().attachChild(graphicMonster);
	}

	@Override
	public void process(int msecs) {

		if (stopProcess) {
			y = graphicMonster.getY();
			// Moves right by one tick's travel plus 30 px, undoing the leftward step and clearing
			// the wall line. At 16 ms that is 1.12 + 30 = 31.12 px.
			x = graphicMonster.getX() + msecs * getSpeedMovement() + 30f;
			graphicMonster.setPosition(x, y);
			stopProcess = false;
		}

		if (graphicMonster != null) {
			// Touching the fly threshold line is latched. From then on the bat dives instead of
			// zigzagging, and it speeds up its animation to 40 ms per frame, once.
			if (collisionBodyRectangle.collidesWith(Game.LineThresholdFly)) {
				if (!collisionThreshold) graphicMonster.animate(40);
				collisionThreshold = true;
			}
			if (collisionThreshold) {
				// past the threshold the bat dives toward the sniper's head
				switch (getTrack()) {
				// Dive rates per tick, as multiples of msecs * speed: track One goes 1.5 down and
				// 3 left, Two goes 1.0 down and 3.5 left, Three goes 0.5 down and 4.5 left. At 16
				// ms, track One moves 1.68 px down and 3.36 px left. On head contact, x and y are
				// not recomputed, so setPosition reuses the previous tick's values.
				case One:
					if (collisionBodyRectangle.collidesWith(getSniper()
							.getGraphicHeadSniper())) {
						if (Sound.isSound()) {
							Sound.playSound(Sound.SOUND_MAN_DEATH);
						}
						// Stopping the game before startDeadSniper freezes play while the death
						// animation runs.
						this.getScene().setStopedGame(true);
						startDeadSniper();
					} else {
						y = graphicMonster.getY()
								+ msecs * getSpeedMovement() * 1.5f;
						x = graphicMonster.getX() - msecs * getSpeedMovement()
								* 3;
					}
					break;
				case Two:
					if (collisionBodyRectangle.collidesWith(getSniper()
							.getGraphicHeadSniper())) {
						if (Sound.isSound()) {
							Sound.playSound(Sound.SOUND_MAN_DEATH);
						}
						this.getScene().setStopedGame(true);
						startDeadSniper();
					} else {
						y = graphicMonster.getY()
								+ msecs * getSpeedMovement() * 1.0f;
						x = graphicMonster.getX() - msecs * getSpeedMovement()
								* 3.5f;
					}
					break;
				case Three:
					if (collisionBodyRectangle.collidesWith(getSniper()
							.getGraphicHeadSniper())) {
						if (Sound.isSound()) {
							Sound.playSound(Sound.SOUND_MAN_DEATH);
						}
						this.getScene().setStopedGame(true);
						startDeadSniper();
					} else {
						y = graphicMonster.getY()
								+ msecs * getSpeedMovement() * 0.5f;
						x = graphicMonster.getX() - msecs * getSpeedMovement()
								* 4.5f;
					}
					break;
				}
				graphicMonster.setPosition(x, y);
			} else {
				// zigzag between the start height and 60px below it
				if (y < zigZagBottomY && !zigZagMovingUp) {
					Log.v("Move down", "Moving down");
					y = graphicMonster.getY() + msecs * getSpeedMovement();
				} else {
					zigZagMovingUp = true;
					if (y > zigZagTopY) {
						Log.v("Move up", "Moving up");
						y = graphicMonster.getY() - msecs * getSpeedMovement();
					} else
						zigZagMovingUp = false;
				}
				// Horizontal drift is one unit of speed per millisecond leftward, whatever the
				// vertical phase.
				x = graphicMonster.getX() - msecs * getSpeedMovement();

				graphicMonster.setPosition(x, y);

				// On wall contact the bat records Attack and sets stopProcess, so the next tick
				// pushes it back. It also spawns a one-shot wall-break animation 50 px left of and
				// 60 px above the bat, which detaches itself on the update thread when done. Each
				// contact spawns another.
				if (collisionBodyRectangle.collidesWith(Game.LineWallFly)) {
					setActionLastMonster(Action.Attack);
					float xPos = graphicMonster.getX() - 50f, yPos = graphicMonster
							.getY() - 60f;
					stopProcess = true;
					AnimatedSprite wallBreak = new AnimatedSprite(xPos, yPos,
							getActivity().getCreateResources().gameWallLightBreak,
							getActivity().getVertexBufferObjectManager());
					wallBreak.animate(50, false, new IAnimationListener() {

						@Override
						public void onAnimationStarted(
								AnimatedSprite pAnimatedSprite,
								int pInitialLoopCount) {

						}

						@Override
						public void onAnimationLoopFinished(
								AnimatedSprite pAnimatedSprite,
								int pRemainingLoopCount, int pInitialLoopCount) {

						}

						@Override
						public void onAnimationFrameChanged(
								AnimatedSprite pAnimatedSprite,
								int pOldFrameIndex, int pNewFrameIndex) {

						}

						@Override
						public void onAnimationFinished(
								AnimatedSprite pAnimatedSprite) {

							getActivity().runOnUpdateThread(new Runnable() {

								@Override
								public void run() {
									pAnimatedSprite.detachSelf();
								}
							});
						}
					});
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

	@Override
	public void startDeadSniper() {
		stopProcess = true;
		float xPos = getSniper().getGraphicHeadSniper().getX() - 0f,
				yPos = getSniper().getGraphicHeadSniper().getY() - 45f;
		getSniper().clear();
		getSniper().setGraphicBodySniper(
				new AnimatedSprite(xPos, yPos, getActivity()
						.getCreateResources().gameHeroDiedTextureRegion,
						getActivity().getVertexBufferObjectManager()));
		getSniper().getGraphicBodySniper().animate(50, false,
				new IAnimationListener() {

					@Override
					public void onAnimationStarted(
							AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

					}

					@Override
					public void onAnimationLoopFinished(
							AnimatedSprite pAnimatedSprite,
							int pRemainingLoopCount, int pInitialLoopCount) {

					}

					@Override
					public void onAnimationFrameChanged(
							AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
							int pNewFrameIndex) {

					}

					@Override
					public void onAnimationFinished(
							AnimatedSprite pAnimatedSprite) {
						getActivity().runOnUpdateThread(new Runnable() {

							@Override
							public void run() {
								// The life test and scene switch run on the update thread because
								// detaching sprites and replacing scenes from the animation
								// callback would change the scene while it is being updated.
								if (getActivity().getAcheivements().getLife() <= 1) {
									getActivity().getAcheivements().setLife(3);
									getScene().pauseGame();
									pAnimatedSprite.detachSelf();
									Died died = new Died(getActivity(),
											getScene());
									died.onAddedToActivity();
									ManagerScene.setScene(getActivity(), died);

								} else {
									getActivity()
											.getAcheivements()
											.setLife(
													getActivity()
															.getAcheivements()
															.getLife() - 1);
									getActivity()
											.getSaveGame()
											.save()
											.putLife(
													getActivity()
															.getAcheivements()
															.getLife());
									getActivity()
											.getSaveGame()
											.save()
											.putVisibleWeapon(
													getActivity()
															.getParametrUpgrade()
															.getIsWeapon());
									getActivity()
											.getSaveGame()
											.save()
											.putAmmunition(
													getActivity()
															.getParametrUpgrade()
															.getAmmunitionList());
									getActivity()
											.getSaveGame()
											.save()
											.putTypeWeapon(
													getSniper()
															.getTypeWeapon());
									getActivity().getSaveGame().save()
											.putTime(getScene().getTimeGame());
									getActivity()
											.getSaveGame()
											.save()
											.putCoins(
													getActivity()
															.getAcheivements()
															.getCoins());
									getActivity()
											.getSaveGame()
											.save()
											.putScore(
													getActivity()
															.getAcheivements()
															.getScore());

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
	 * Exposes the dive latch so outside code can read or reset it.
	 */
	public boolean isCollisionThreshold() {
		return collisionThreshold;
	}

	public void setCollisionThreshold(boolean collisionThreshold) {
		this.collisionThreshold = collisionThreshold;
	}

	@Override
	public MonsterBase getMonster() {
		return this;
	}

}
