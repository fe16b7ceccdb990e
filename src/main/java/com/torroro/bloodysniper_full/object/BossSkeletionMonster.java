/*
 * Drives one boss skeleton enemy. addMonster builds its first animated sprite with invisible head,
 * body and barrier rectangles and health that grows with the wave. process moves it left each
 * frame until the barrier rectangle meets the wall line, then switches it to Attack and stops
 * moving it. replaceMonster swaps in a new sprite and new rectangles for each action, applying
 * weapon damage for shot actions and returning to Walk or Attack when a one-shot animation ends.
 * After the barrier touches the threshold line the skeleton slides diagonally toward the sniper,
 * and touching the sniper runs startDeadSniper, which costs a life or opens the Died scene.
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
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;

public class BossSkeletionMonster extends MonsterBase {

	/**
	 * Latches true the first time the barrier rectangle touches Game.LineThreshold and is never
	 * cleared by this class; while true, process adds the diagonal approach toward the sniper.
	 */
	private boolean collisionThreshold; /** порог разрушеной стены прикосновение к грани окна прицела  */
	/**
	 * Position of the sprite being replaced, captured at the start of replaceMonster so the new
	 * sprite appears in the same place.
	 */
	private float pX;
	private float pY;
	/**
	 * Every track spawns the sprite at local x 0; the track is told apart only by which layer the
	 * sprite is attached to.
	 */
	private final float POSITION_TRACK_GENERAL_X = 0;
	/**
	 * Makes the 20-pixel left shift on track One happen only on the first switch to Attack.
	 */
	private boolean collisionFirstRun = false;
	/**
	 * Set when the skeleton reaches the wall or kills the sniper; while true, process does
	 * nothing, so movement resumes only through setStopProcess(false).
	 */
	private boolean stopProcess;
	


	public BossSkeletionMonster(BloodySniperActivity activity,Scene pScene) {
		super(activity,pScene);
		// Speed is in pixels per millisecond, so at 0.05 a 20 ms frame moves the sprite 1 pixel.
		setSpeedMovement(0.05f);
		stopProcess = false;
	}

	/**
	 * These accessors expose the inherited sprite and rectangles; replaceMonster builds new
	 * objects on every action change, so a reference taken earlier points to a detached object
	 * afterwards.
	 */
	public AnimatedSprite getgraphicMonster() {
		return graphicMonster;
	}
	public void setgraphicMonster(AnimatedSprite graphicMonster) {
		this.graphicMonster = graphicMonster;
	}
	public LifeRectangle getLifeRectangle() {
		return lifeRectangle;
	}
	public void setLifeRectangle(LifeRectangle lifeRectangle) {
		this.lifeRectangle = lifeRectangle;
	}
	public Rectangle getCollisionBodyRectangle() {
		return collisionBodyRectangle;
	}
	public void setCollisionBodyRectangle(Rectangle collisionBodyRectangle) {
		this.collisionBodyRectangle = collisionBodyRectangle;
	}
	public Rectangle getCollisionHeadRectangle() {
		return collisionHeadRectangle;
	}
	public void setCollisionHeadRectangle(Rectangle collisionHeadRectangle) {
		this.collisionHeadRectangle = collisionHeadRectangle;
	}
	
	@Override
	public void addMonster(Track pTrack) {
		// A skeleton that last walked gets the walking animation, and any other last action gets
		// the wall-breaking animation; the four track cases build the same sprite.
		if(getActionLastMonster() == Action.Walk) {
			
			switch(pTrack) {		

				case One:
					graphicMonster = new AnimatedSprite(POSITION_TRACK_GENERAL_X,0,
							this.getActivity().getCreateResources().zombieSkeletonWalk,
							this.getActivity().getVertexBufferObjectManager());
					break;
				case Two:
					graphicMonster = new AnimatedSprite(POSITION_TRACK_GENERAL_X,0,
							this.getActivity().getCreateResources().zombieSkeletonWalk,
							this.getActivity().getVertexBufferObjectManager());
					break;
				case Three:
					graphicMonster = new AnimatedSprite(POSITION_TRACK_GENERAL_X,0,
							this.getActivity().getCreateResources().zombieSkeletonWalk,
							this.getActivity().getVertexBufferObjectManager());
					break;
				case Four:
					graphicMonster = new AnimatedSprite(POSITION_TRACK_GENERAL_X,0,
							this.getActivity().getCreateResources().zombieSkeletonWalk,
							this.getActivity().getVertexBufferObjectManager());
					break;	
			
			}
		} else {
			
			switch(pTrack) {		

				case One:
					graphicMonster = new AnimatedSprite(POSITION_TRACK_GENERAL_X,0,
							this.getActivity().getCreateResources().zombieSkeletonBreak,
							this.getActivity().getVertexBufferObjectManager());
					break;
				case Two:
					graphicMonster = new AnimatedSprite(POSITION_TRACK_GENERAL_X,0,
							this.getActivity().getCreateResources().zombieSkeletonBreak,
							this.getActivity().getVertexBufferObjectManager());
					break;
				case Three:
					graphicMonster = new AnimatedSprite(POSITION_TRACK_GENERAL_X,0,
							this.getActivity().getCreateResources().zombieSkeletonBreak,
							this.getActivity().getVertexBufferObjectManager());
					break;
				case Four:
					graphicMonster = new AnimatedSprite(POSITION_TRACK_GENERAL_X,0,
							this.getActivity().getCreateResources().zombieSkeletonBreak,
							this.getActivity().getVertexBufferObjectManager());
					break;	
			
			}
			
			
		}
		setTrack(pTrack);
		// Type 6 is the index used in every ParametrGame table below, so score, coins, wall damage
		// and attack speed all come from that slot.
		setTypeMonster(6);
		setScore(ParametrGame.MONSTER_PRICE_SCORE[6]);
		setCoins(ParametrGame.MONSTER_PRICE_CASH[6]);
		setAttackWallForce(ParametrGame.MONSTER_ATTACK_FORCE[6]);
		setAttackWallSpeed(ParametrGame.MONSTER_ATTACK_SPEED[6]);
		
		
		// Each expression w*0/w reduces to 0 for a sprite of non-zero size, so the 120 by 8 life
		// bar sits at the sprite's local origin.
		lifeRectangle = new LifeRectangle(graphicMonster.getWidth()*0/graphicMonster.getWidth(),
										  graphicMonster.getHeight()*0/graphicMonster.getHeight(),
										  120,
										  8,
										  this.getActivity().getVertexBufferObjectManager());
		
		// Health scales by 2 percent per wave after the first: base 1000 on wave 6 gives 1000 +
		// 1000*0.02*5 = 1100. It is set only when no saved game is being restored, but the life
		// bar always gets the full scaled value.
		if (!SaveGame.STATUS_SAVE)
			setHealth(ParametrGame.MONSTER_HEALTH[6] + ParametrGame.MONSTER_HEALTH[6] * 0.02f * (getActivity().getAcheivements().getWave() - 1));
		lifeRectangle.setLife(ParametrGame.MONSTER_HEALTH[6] + ParametrGame.MONSTER_HEALTH[6] * 0.02f * (getActivity().getAcheivements().getWave() - 1));
		
		
		
		// Each (w*k)/w term reduces to k for a non-zero sprite size, so the head box is at local
		// (30,5) and 80 by 50.
		collisionHeadRectangle = new Rectangle((graphicMonster.getWidth()*30)/graphicMonster.getWidth(),
						(graphicMonster.getHeight()*5)/graphicMonster.getHeight(),
						(graphicMonster.getWidth()*80)/graphicMonster.getWidth(),
						(graphicMonster.getHeight()*50)/graphicMonster.getHeight(),
						this.getActivity().getVertexBufferObjectManager());

		// Alpha 0 hides the hit boxes on screen; collidesWith still tests them.
		collisionHeadRectangle.setAlpha(0);
		
		
		
		// The body box sits just under the head box, at local (0,51), 110 by 105.
		collisionBodyRectangle = new Rectangle(0,
				(graphicMonster.getHeight()*51)/graphicMonster.getHeight(),
				(graphicMonster.getWidth()*110)/graphicMonster.getWidth(),
				(graphicMonster.getHeight()*105)/graphicMonster.getHeight(),
				this.getActivity().getVertexBufferObjectManager());
		collisionBodyRectangle.setAlpha(0);
		
		graphicMonster.attachChild(collisionHeadRectangle);
		graphicMonster.attachChild(collisionBodyRectangle); 
		
		//графическое препятствие для движения
		collisionBarrier = new Rectangle((graphicMonster.getWidth()*10)/graphicMonster.getWidth(),
				(graphicMonster.getHeight()*120)/graphicMonster.getHeight(),
				(graphicMonster.getWidth()*30)/graphicMonster.getWidth(),
				(graphicMonster.getHeight()*30)/graphicMonster.getHeight(),
				this.getActivity().getVertexBufferObjectManager());
		// The barrier is the 30 by 30 box at local (10,120); its contact with Game.LineWall and
		// Game.LineThreshold decides movement, attack and the approach to the sniper.
		collisionBarrier.setAlpha(0);
		graphicMonster.attachChild(collisionBarrier);
		
		// 50 ms per frame, looping for as long as the skeleton walks.
		graphicMonster.animate(50);
		// The scale is set after the rectangles are attached, so the hit boxes scale with the
		// sprite.
		graphicMonster.setScale(1.3f);
			
		
		// Any track other than One or Two, Four included, goes onto the third skeleton boss layer.
		if (pTrack == Track.One) {
			getScene().getTrackOneSkeletionBoss().attachChild(graphicMonster);
		} else if (pTrack == Track.Two) {
			getScene().getTrackTwoSkeletionBoss().attachChild(graphicMonster);
		} else {
			getScene().getTrackThreeSkeletionBoss().attachChild(graphicMonster);
		}
	}

	@Override
	public void replaceMonster(Action pAction) {
		// The old sprite's position is read before it is detached so the replacement can be placed
		// over it.
		pX = graphicMonster.getX();
		pY = graphicMonster.getY();
		// Offsets that shift the body box and barrier relative to their usual places; they stay 0
		// unless the HeadShot case sets them.
		float xDisplacementBody =0;
		float xDisplacementBarrier =0;
		float yDisplacementBarrier =0;
		
		// Removing the children also drops the old hit boxes and any life-bar effect attached
		// after a hit, so nothing stale stays on the old sprite.
		graphicMonster.detachChildren();
		graphicMonster.detachSelf();
		
		switch(pAction) {
		
			case Walk:
				// The head-shot sprite is drawn 20 pixels higher, so leaving HeadShot moves the
				// sprite back down by 20.
				if(getActionLastMonster() == Action.HeadShot) pY = pY + 20; 
				graphicMonster = new AnimatedSprite(pX,pY,
						this.getActivity().getCreateResources().zombieSkeletonWalk,
						this.getActivity().getVertexBufferObjectManager());
				graphicMonster.animate(50);
				setActionLastMonster(Action.Walk);
				break;
				
			case Attack:
				// Only on track One, and only the first time this skeleton attacks, the sprite is
				// moved 20 pixels left.
				if(getTrack() == Track.One && !collisionFirstRun) {
					pX = pX + (-20); 
					collisionFirstRun = true;
				}
				if(getActionLastMonster() == Action.HeadShot) {
					pY = pY + 20; 
					xDisplacementBarrier = -xDisplacementBody;
				}
				graphicMonster = new AnimatedSprite(pX,pY,
						this.getActivity().getCreateResources().zombieSkeletonBreak,
						this.getActivity().getVertexBufferObjectManager());
				// The breaking animation runs at 200 ms per frame, four times slower than walking.
				graphicMonster.animate(200);
				setActionLastMonster(Action.Attack);
				break;
				
			case Dead:
				
				// The death sprite is placed 30 pixels above the captured y.
				graphicMonster = new AnimatedSprite(pX,pY-30,
						this.getActivity().getCreateResources().zombieSkeletonDied,
						this.getActivity().getVertexBufferObjectManager()); 
				if (Sound.isSound()) {
					Sound.playSound(Sound.SOUND_SCELETON_DEATH);
				}
				// Passing false plays the death animation once; the listener removes the sprite
				// when it ends, and nothing switches the action afterwards.
				graphicMonster.animate(50,false, new IAnimationListener() {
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
							final AnimatedSprite pAnimatedSprite) {
						// The detach is queued to the engine's update thread, so the scene graph
						// is changed there instead of inside the animation callback.
						getActivity().runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								pAnimatedSprite.detachSelf();
							
							}
						});
						
					}
				});
				// Dead is recorded as the last action, so a later addMonster would choose the
				// breaking animation.
				setActionLastMonster(Action.Dead);
				break;
			case FireDead:
				graphicMonster = new AnimatedSprite(pX,pY,
						this.getActivity().getCreateResources().zombieSkeletonFiredied,
						this.getActivity().getVertexBufferObjectManager()); 
				if (Sound.isSound()) {
					Sound.playSound(Sound.SOUND_SCELETON_DEATH);
				}
				graphicMonster.animate(50,false, new IAnimationListener() {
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
							final AnimatedSprite pAnimatedSprite) {
						getActivity().runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								pAnimatedSprite.detachSelf();
							}
						});
						
					}
				});
				setActionLastMonster(Action.FireDead);
				break;
			case FireShot:
				if(getActionLastMonster() == Action.HeadShot) pY = pY + 20;
				graphicMonster = new AnimatedSprite(pX,pY,
						this.getActivity().getCreateResources().zombieSkeletonFirehsot,
						this.getActivity().getVertexBufferObjectManager());  
				// A bomb deals the upgraded bomb damage in full; otherwise the fire gun's damage
				// is reduced by table entry 4, so damage 50 with a reduction of 0.2 takes 50 - 10
				// = 40 health.
				if(getScene().isBomb()) {
					setHealth(getHealth() - this.getActivity().getParametrUpgrade().getParametr("bomb").getDamage());
				} else {
					float damageGun = getActivity().getParametrUpgrade().getParametr("firegun").getDamage();
					float damageGunDecrease = damageGun * ParametrGame.WEAPON_DAMAGE_DECREASE_VALUE[4];
					setHealth(getHealth() - (damageGun - damageGunDecrease));
				}
				// The remaining health is passed, not the damage dealt.
				lifeRectangle.subtractLife(getHealth()); 
				// For fire and body hits the life bar is placed at local (10,0); for head shots it
				// sits lower, at (30,25).
				lifeRectangle.getRectLife().setPosition((graphicMonster.getWidth()*10)/graphicMonster.getWidth(),0);
				// The effect is attached to this sprite and is removed with the other children at
				// the next replacement.
				graphicMonster.attachChild(lifeRectangle.applyEffect());
				if (Sound.isSound()) {
					Sound.playSound(Sound.SOUND_SCELETON_FIRE);
				}
				graphicMonster.animate(50,false, new IAnimationListener() {
					@Override
					public void onAnimationStarted(
							AnimatedSprite pAnimatedSprite,
							int pInitialLoopCount) {
						// The inherited pauseMove flag stays raised while the hit animation plays.
						pauseMove = true;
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
						// Clears the scene's stopped flag before the next action is chosen.
						getScene().setStopedGame(false);
						getActivity().runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
									// A barrier already touching the wall line sends the skeleton
									// back to Attack; otherwise it walks again.
									if(!collisionBarrier.collidesWith(Game.LineWall)) {
										replaceMonster(Action.Walk);
									} else {
										replaceMonster(Action.Attack);
									}
							}
						});
						// Here pauseMove is cleared in the callback itself, before the queued
						// replacement runs; the head-shot and body-shot cases clear it inside the
						// queued task.
						pauseMove =false;
					}
				});
				setActionLastMonster(Action.FireShot);
				break;
				
			case HeadShot:
				// Coming from Attack the sprite rises 20 pixels. From any other action except
				// HeadShot it also rises 20 and the body box moves 20 right. A repeated head shot
				// keeps the position, so the sprite does not climb 20 pixels per hit.
				if(getActionLastMonster() == Action.Attack) {
					pY = pY + (-20); 
					xDisplacementBody = -xDisplacementBody;
					// Pushing the barrier 20 lower inside the raised sprite keeps it near its
					// place against the wall line.
					yDisplacementBarrier = 20;
				} else {
					if (getActionLastMonster() != Action.HeadShot) {
						xDisplacementBody = 20;
						pY = pY - (20); 
						yDisplacementBarrier = 20;
					}
				}				
				graphicMonster = new AnimatedSprite(pX,pY,
						this.getActivity().getCreateResources().zombieSkeletonHeadhsot,
						this.getActivity().getVertexBufferObjectManager());
				
				if(getSniper().getTypeWeapon() == Sniper.TypeWeapon.Colt) {
					float damageGun = getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage();
					float damageGunIncrease = damageGun * ParametrGame.WEAPON_DAMAGE_INCREASE_VALUE[0];
					// A head shot deals 1.25x the weapon's damage. Colt and Rifle first add their
					// bonus from the table at index 0 or 1; for example damage 40 with a bonus of
					// 0.5 gives (40+20)*1.25 = 75.
					setHealth(getHealth() - (damageGun + damageGunIncrease)*1.25f);			
				} else if (getSniper().getTypeWeapon() == Sniper.TypeWeapon.Rifle) {
					float damageGun = getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage();
					float damageGunIncrease = damageGun * ParametrGame.WEAPON_DAMAGE_INCREASE_VALUE[1];
					setHealth(getHealth() - (damageGun + damageGunIncrease)*1.25f);
				} else {
					setHealth(getHealth() - (getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage())*1.25f);
				}
				lifeRectangle.subtractLife(getHealth());
				// Each (w*k)/w or (h*k)/h term reduces to k, so the bar is placed at local (30,25)
				// for this pose.
				lifeRectangle.getRectLife().setPosition((graphicMonster.getWidth()*30)/graphicMonster.getWidth(),(graphicMonster.getHeight()*25)/graphicMonster.getHeight());
				graphicMonster.attachChild(lifeRectangle.applyEffect());
				if(Sound.isSound()) {
					Sound.playSound(Sound.SOUND_SCELETON_ATTACK);
				}
				// Hit animations run once at 100 ms per frame, which sets how long pauseMove stays
				// raised.
				graphicMonster.animate(100,false, new IAnimationListener() {
					@Override
					public void onAnimationStarted(
							AnimatedSprite pAnimatedSprite,
							int pInitialLoopCount) {
						pauseMove = true;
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
						getScene().setStopedGame(false);
						getActivity().runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								// The stopped flag is cleared again inside the queued task, just
								// before the next action is chosen.
								getScene().setStopedGame(false);
									if(!collisionBarrier.collidesWith(Game.LineWall)) {
										replaceMonster(Action.Walk);
									} else {
										replaceMonster(Action.Attack);
									}
									pauseMove = false;
							}
						});
						
					}
				});
				setActionLastMonster(Action.HeadShot);
				break;
			
			case BodyShot:
				
				graphicMonster = new AnimatedSprite(pX,pY,
						this.getActivity().getCreateResources().zombieSkeletonBodyhsot,
						this.getActivity().getVertexBufferObjectManager());
				// A body shot deals the weapon damage with no head-shot multiplier: damage 40 with
				// a Rifle bonus of 0.25 takes 40 + 10 = 50 health.
				if(getSniper().getTypeWeapon() == Sniper.TypeWeapon.Colt) {
					float damageGun = getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage();
					float damageGunIncrease = damageGun * ParametrGame.WEAPON_DAMAGE_INCREASE_VALUE[0];
					setHealth(getHealth() - (damageGun + damageGunIncrease));
				} else if (getSniper().getTypeWeapon() == Sniper.TypeWeapon.Rifle) {
					float damageGun = getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage();
					float damageGunIncrease = damageGun * ParametrGame.WEAPON_DAMAGE_INCREASE_VALUE[1];
					setHealth(getHealth() - (damageGun + damageGunIncrease));
				} else {
					setHealth(getHealth() - (getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage()));
				}
				lifeRectangle.subtractLife(getHealth()); 
				lifeRectangle.getRectLife().setPosition((graphicMonster.getWidth()*10)/graphicMonster.getWidth(),0);
				graphicMonster.attachChild(lifeRectangle.applyEffect());
				if(Sound.isSound()) {
					Sound.playSound(Sound.SOUND_SCELETON_ATTACK);
				}
				graphicMonster.animate(100,false, new IAnimationListener() {
					@Override
					public void onAnimationStarted(
							AnimatedSprite pAnimatedSprite,
							int pInitialLoopCount) {
						pauseMove = true;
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
						getScene().setStopedGame(false);
						getActivity().runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								getScene().setStopedGame(false);
								if(!collisionBarrier.collidesWith(Game.LineWall)) {
									replaceMonster(Action.Walk);
								} else {
									replaceMonster(Action.Attack);
								}
							    pauseMove = false;
							}
						});
						
					}
				});
				setActionLastMonster(Action.BodyShot);
				break;
		}
		// Every action gets fresh head, body and barrier boxes at the same local places as in
		// addMonster, except for the offsets set above.
		collisionHeadRectangle = new Rectangle((graphicMonster.getWidth()*30)/graphicMonster.getWidth(),
				(graphicMonster.getHeight()*5)/graphicMonster.getHeight(),
				(graphicMonster.getWidth()*80)/graphicMonster.getWidth(),
				(graphicMonster.getHeight()*50)/graphicMonster.getHeight(), 
				this.getActivity().getVertexBufferObjectManager());
		collisionHeadRectangle.setAlpha(0);
		// The body box starts at xDisplacementBody, which is 20 after a fresh head shot and 0 for
		// every other action.
		collisionBodyRectangle = new Rectangle(xDisplacementBody,
				(graphicMonster.getHeight()*51)/graphicMonster.getHeight(),
				(graphicMonster.getWidth()*110)/graphicMonster.getWidth(),
				(graphicMonster.getHeight()*105)/graphicMonster.getHeight(), 
				this.getActivity().getVertexBufferObjectManager());
		collisionBodyRectangle.setAlpha(0);
		graphicMonster.attachChild(collisionHeadRectangle);
		graphicMonster.attachChild(collisionBodyRectangle); 
		
		//графическое препятствие для движения
		collisionBarrier = new Rectangle((graphicMonster.getWidth()*(10+xDisplacementBarrier))/graphicMonster.getWidth(),
				(graphicMonster.getHeight()*(120+yDisplacementBarrier))/graphicMonster.getHeight(),
				(graphicMonster.getWidth()*30)/graphicMonster.getWidth(),
				(graphicMonster.getHeight()*30)/graphicMonster.getHeight(),
				this.getActivity().getVertexBufferObjectManager());
		// The barrier is built at (10 + xDisplacementBarrier, 120 + yDisplacementBarrier), so it
		// is at (10,140) after a head shot and at (10,120) otherwise.
		collisionBarrier.setAlpha(0);
		graphicMonster.attachChild(collisionBarrier);
		// The new sprite needs the 1.3 scale again, since scale is not carried over from the
		// detached one.
		graphicMonster.setScale(1.3f);
		
		// The new sprite goes onto the layer for the stored track, with Four again falling to the
		// third layer.
		if (getTrack() == Track.One) {
			getScene().getTrackOneSkeletionBoss().attachChild(graphicMonster);
		} else if (getTrack() == Track.Two) {
			getScene().getTrackTwoSkeletionBoss().attachChild(graphicMonster);
		} else {
			getScene().getTrackThreeSkeletionBoss().attachChild(graphicMonster);
		}
	}

	@Override
	public void process(int msecs) { 
		float x;
		float y;
		if(stopProcess == false) {
			if(graphicMonster != null) {
				y = graphicMonster.getY();
				// Walking moves left by msecs times the speed: 20 ms at 0.05 gives 1 pixel.
				x = graphicMonster.getX() - msecs  * getSpeedMovement();
				graphicMonster.setPosition(x, y);
				// Reaching the wall switches to the breaking animation and sets stopProcess, so
				// later calls stop moving the skeleton; the rest of this call still runs.
				if(collisionBarrier.collidesWith(Game.LineWall)) {
					replaceMonster(Action.Attack);
					stopProcess = true;
				}
				
				// The flag latches, so the approach continues after the barrier has moved past the
				// threshold line.
				if(collisionBarrier.collidesWith(Game.LineThreshold)) {
					collisionThreshold = true;
				}
				if (collisionThreshold) { 
					// Past the threshold each track moves the sprite up and left at its own rates,
					// measured from the position already moved this frame.
					switch(getTrack()) {
						case One:
							// On track One the body box is tested against the sniper's body
							// sprite; on tracks Two and Three it is tested against the sniper's
							// head sprite.
							if(collisionBodyRectangle.collidesWith(getSniper().getGraphicBodySniper())) {
								if(Sound.isSound()) {
									Sound.playSound(Sound.SOUND_MAN_DEATH);
								}
								// The game is marked stopped before the death animation starts.
								getScene().setStopedGame(true);
								startDeadSniper();
							} else {
								// For 20 ms on track One this moves up 20*0.025 = 0.5 and left
								// 20*0.2 = 4 pixels; track Two uses 0.1 and 0.2 per ms, and track
								// Three 0.3 and 0.15.
								y = graphicMonster.getY() - msecs * (getSpeedMovement() * 0.5f);
								x = graphicMonster.getX() - msecs * (getSpeedMovement() * 4);
							}
							break;
						case Two:
							if(collisionBodyRectangle.collidesWith(getSniper().getGraphicHeadSniper())) {
								if(Sound.isSound()) {
									Sound.playSound(Sound.SOUND_MAN_DEATH);
								}
								getScene().setStopedGame(true);
								startDeadSniper();
							} else {
								y = graphicMonster.getY() - msecs * (getSpeedMovement() * 2);
								x = graphicMonster.getX() - msecs * (getSpeedMovement() * 4); 
							}
							break;
						case Three:
							if(collisionBodyRectangle.collidesWith(getSniper().getGraphicHeadSniper())) {
								if(Sound.isSound()) {
									Sound.playSound(Sound.SOUND_MAN_DEATH);
								}
								getScene().setStopedGame(true);
								startDeadSniper();
							} else {
								y = graphicMonster.getY() - msecs * (getSpeedMovement() * 6);
								x = graphicMonster.getX() - msecs * (getSpeedMovement() * 3); 
							}
							break;
					}
					// When the sniper is hit, or the track has no case here such as Four, x and y
					// still hold the walking step, so this call moves nothing further.
					graphicMonster.setPosition(x, y);
				}
			}
		}
	}

	@Override
	public void startDeadSniper() {
		stopProcess = true;
		float xPos; 
		float yPos;
		// The death sprite is placed at the sniper head's x and 45 pixels above its y, read before
		// the sniper is cleared.
		xPos = getSniper().getGraphicHeadSniper().getX() - 0;
		yPos = getSniper().getGraphicHeadSniper().getY() - 45;	
		// The sniper is cleared before the death sprite is stored in its body slot.
		getSniper().clear();
		getSniper().setGraphicBodySniper(new AnimatedSprite(xPos,yPos,
				this.getActivity().getCreateResources().gameHeroDiedTextureRegion,   
				this.getActivity().getVertexBufferObjectManager()));
				getSniper().getGraphicBodySniper().animate(50,false, new IAnimationListener() {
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
							final AnimatedSprite pAnimatedSprite) {
						getActivity().runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								
								// With one life or fewer the counter is reset to 3 and the Died
								// scene opens; with 3 lives the player drops to 2 and a new Game
								// scene starts.
								if (getActivity().getAcheivements().getLife() <= 1) {
									getActivity().getAcheivements().setLife(3);
									getScene().pauseGame();
									pAnimatedSprite.detachSelf();
									final Died died = new Died(getActivity(),getScene());
									died.onAddedToActivity();
									ManagerScene.setScene(getActivity(), died);
								} else {
									getActivity().getAcheivements().setLife(getActivity().getAcheivements().getLife() - 1);
									// Lives, visible weapons, ammunition, weapon type, time, coins
									// and score are saved before the new Game scene is built.
									getActivity().getSaveGame().save().putLife(getActivity().getAcheivements().getLife());
									getActivity().getSaveGame().save().putVisibleWeapon(getActivity().getParametrUpgrade().getIsWeapon());
									getActivity().getSaveGame().save().putAmmunition(getActivity().getParametrUpgrade().getAmmunitionList());
									getActivity().getSaveGame().save().putTypeWeapon(getSniper().getTypeWeapon());
									getActivity().getSaveGame().save().putTime(getScene().getTimeGame());
									getActivity().getSaveGame().save().putCoins(getActivity().getAcheivements().getCoins());
									getActivity().getSaveGame().save().putScore(getActivity().getAcheivements().getScore());
									final Game game = new Game(getActivity());
									game.onAddedToActivity();
									ManagerScene.setScene(getActivity(), game);
								}
							}
						});
						
					}
				});
		// The death sprite goes onto the game scene itself, not onto a skeleton track layer.
		getScene().attachChild(getSniper().getGraphicBodySniper());			
		
	}

	/**
	 * Returns the barrier of the current sprite; replaceMonster builds a new one on each action
	 * change.
	 */
	public Rectangle getCollisionBarrier() {
		return collisionBarrier;
	}

	public void setCollisionBarrier(Rectangle collisionBarrier) {
		this.collisionBarrier = collisionBarrier;
	}
	
	/**
	 * True once the skeleton has reached the wall or killed the sniper; while true, process leaves
	 * the sprite in place.
	 */
	public boolean isStopProcess() {
		return stopProcess;
	}

	public void setStopProcess(boolean stopProcess) {
		this.stopProcess = stopProcess;
	}

	public boolean isCollisionThreshold() {
		return collisionThreshold;
	}

	/**
	 * Setting this true makes the next process call start the diagonal approach and the sniper
	 * contact check.
	 */
	public void setCollisionThreshold(boolean collisionThreshold) {
		this.collisionThreshold = collisionThreshold;
	}

}
