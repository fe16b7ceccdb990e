/*
 * Drives one zombie enemy on a three-lane track layout: it spawns it, moves it toward the wall
 * each frame, and swaps its animated sprite whenever its state changes. addMonster builds the
 * first sprite and sets stats from index 2 of the ParametrGame tables. process then slides the
 * sprite left until its barrier box touches the wall or threshold line. replaceMonster rebuilds
 * the sprite for each state: walk, attack, shot, fire or death. It takes damage on shots and, when
 * a shot animation ends, picks Walk or Attack again depending on wall contact. startDeadSniper
 * runs when the monster reaches the sniper, then either loads the Died scene or restarts Game with
 * one life fewer.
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

public class FraddyMonster extends MonsterBase {

	/**
	 * Every track spawns the sprite at local x 0; the track layer it is attached to decides where
	 * it appears on screen.
	 */
	private final float POSITION_TRACK_GENERAL_X = 0;
	/**
	 * Scratch coordinates reused by process on each frame.
	 */
	private float x, y;
	/**
	 * Position of the sprite being replaced, captured at the start of replaceMonster and adjusted
	 * per state before the new sprite is built there.
	 */
	private float pX, pY;
	/**
	 * Latches true the first time the barrier box touches LineThreshold and stays true until
	 * setCollisionThreshold resets it; while true, process uses the faster per-track approach
	 * toward the sniper.
	 */
	private boolean collisionThreshold;
	
	/**
	 * Speed is in scene units per millisecond, since process multiplies it by pMsecs: at 0.05, a
	 * 16 ms frame moves the sprite 0.8 units. Starting as Walk makes addMonster pick the walking
	 * texture unless the last action is changed first.
	 */
	public FraddyMonster(BloodySniperActivity pActivity, Scene pScene) {
		super(pActivity, pScene);
		setSpeedMovement(0.05f);
		setStopProcess(false);
		setActionLastMonster(Action.Walk);
	}
	
	public AnimatedSprite getGraphicFreddyMonster() {
		return graphicMonster;
	}

	public void setGraphicFreddyMonster(AnimatedSprite graphicFreddyMonster) {
		this.graphicMonster = graphicFreddyMonster;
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

	@Override
	public void addMonster(Track pTrack) {
		// Any last action other than Walk spawns the monster already on its break (attacking)
		// texture and halts process, so it never moves.
		if(getActionLastMonster() == Action.Walk) {
			switch(pTrack) {
			case One:
				graphicMonster = new AnimatedSprite(POSITION_TRACK_GENERAL_X, 0, getActivity().getCreateResources().zombieFraddyWalk, getActivity().getVertexBufferObjectManager());
				break;
			case Two:
				graphicMonster = new AnimatedSprite(POSITION_TRACK_GENERAL_X, 0, getActivity().getCreateResources().zombieFraddyWalk, getActivity().getVertexBufferObjectManager());
				break;
			case Three:
				graphicMonster = new AnimatedSprite(POSITION_TRACK_GENERAL_X, 0, getActivity().getCreateResources().zombieFraddyWalk, getActivity().getVertexBufferObjectManager());
				break;
			case Four:
				graphicMonster = new AnimatedSprite(POSITION_TRACK_GENERAL_X, 0, getActivity().getCreateResources().zombieFraddyWalk, getActivity().getVertexBufferObjectManager());
				break;
			}
		}else {
			switch (pTrack) {
			case One:
				graphicMonster = new AnimatedSprite(POSITION_TRACK_GENERAL_X, 0, getActivity().getCreateResources().zombieFraddyBreak, getActivity().getVertexBufferObjectManager());
				break;
			case Two:
				graphicMonster = new AnimatedSprite(POSITION_TRACK_GENERAL_X, 0, getActivity().getCreateResources().zombieFraddyBreak, getActivity().getVertexBufferObjectManager());
				break;
			case Three:
				graphicMonster = new AnimatedSprite(POSITION_TRACK_GENERAL_X, 0, getActivity().getCreateResources().zombieFraddyBreak, getActivity().getVertexBufferObjectManager());
				break;
			case Four:
				graphicMonster = new AnimatedSprite(POSITION_TRACK_GENERAL_X, 0, getActivity().getCreateResources().zombieFraddyBreak, getActivity().getVertexBufferObjectManager());
				break;
			}
			setStopProcess(true);
		}
		
		setTrack(pTrack);
		// Type 2 is the index used for this monster in every ParametrGame per-monster table read
		// below.
		setTypeMonster(2);
		setScore(ParametrGame.MONSTER_PRICE_SCORE[2]);
		setCoins(ParametrGame.MONSTER_PRICE_CASH[2]);
		setAttackWallForce(ParametrGame.MONSTER_ATTACK_FORCE[2]);
		setAttackWallSpeed(ParametrGame.MONSTER_ATTACK_SPEED[2]);
		
		
		// Each w * n / w term reduces to n for a nonzero sprite size, so the head box sits at
		// local (20,0) with size 90x70 and the body box at (0,71) with size 110x85. Alpha 0 hides
		// the boxes, but they still take part in collidesWith checks.
		collisionHeadRectangle = new Rectangle(graphicMonster.getWidth() * 20 / graphicMonster.getWidth(), 0, graphicMonster.getWidth() * 90 / graphicMonster.getWidth(), graphicMonster.getHeight() * 70 / graphicMonster.getHeight(), getActivity().getVertexBufferObjectManager());
		collisionHeadRectangle.setAlpha(0.0f);
		collisionBodyRectangle = new Rectangle(0, graphicMonster.getHeight() * 71 / graphicMonster.getHeight(), graphicMonster.getWidth() * 110 / graphicMonster.getWidth(), graphicMonster.getHeight() * 85 / graphicMonster.getHeight(), getActivity().getVertexBufferObjectManager());
		collisionBodyRectangle.setAlpha(0.0f);
		
		graphicMonster.attachChild(collisionHeadRectangle);
		graphicMonster.attachChild(collisionBodyRectangle);
		
		// The health bar is 120x8 and placed at local (40,40).
		lifeRectangle = new LifeRectangle(graphicMonster.getWidth() * 40 / graphicMonster.getWidth(), graphicMonster.getHeight() * 40 / graphicMonster.getHeight(), 120, 8, getActivity().getVertexBufferObjectManager());
		
		// Health grows 2% per wave past the first: base 100 at wave 6 gives 100 + 100*0.02*5 =
		// 110. When SaveGame.STATUS_SAVE is set, the health already held is kept.
		if(!SaveGame.STATUS_SAVE) setHealth(ParametrGame.MONSTER_HEALTH[2] + ParametrGame.MONSTER_HEALTH[2] * 0.02f * (getActivity().getAcheivements().getWave() -1));
		lifeRectangle.setLife(getHealth());
		
		
		// The barrier box at (10,120), size 30x30, is the one tested against Game.LineWall and
		// Game.LineThreshold in process.
		collisionBarrier = new Rectangle(graphicMonster.getWidth() * 10 / graphicMonster.getWidth(), graphicMonster.getHeight() * 120 / graphicMonster.getHeight(), graphicMonster.getWidth() * 30 / graphicMonster.getWidth(), graphicMonster.getHeight() * 30 / graphicMonster.getHeight(), getActivity().getVertexBufferObjectManager());
		collisionBarrier.setAlpha(0.0f);
		graphicMonster.attachChild(collisionBarrier);
		
		
		// 70 ms per frame, looping, because no loop flag is given.
		graphicMonster.animate(70);
		
		
		// Tracks One and Two use their own layers; every other track value, Four included, goes to
		// the third layer.
		if(pTrack == Track.One) {
			getScene().getTrackOneFraddy().attachChild(graphicMonster);
		}else if(pTrack == Track.Two) {
			getScene().getTrackTwoFraddy().attachChild(graphicMonster);
		}else {
			getScene().getTrackThreeFraddy().attachChild(graphicMonster);
		}
		
	
	}

	@Override
	public void replaceMonster(final Action pAction) {
		// Position is read before detaching so the new sprite can be placed where the old one
		// stood.
		pX = graphicMonster.getX();
		pY = graphicMonster.getY();
		// offset of the head and body rectangles
		float displacementX = 0;
		// offset of the barrier rectangle
		float barrierX = 0;
		float barrierY = 0;
		
		// Detaching the children drops the old collision boxes and any attached life effect; new
		// boxes are built after the switch.
		graphicMonster.detachChildren();
		graphicMonster.detachSelf();
		
		// The offsets below line up texture frames of different widths. displacementX shifts the
		// head and body boxes, while barrierX/Y shift the barrier box from its base of
		// (10,120).
		switch(pAction) {
		case Attack:
			if(getActionLastMonster() == Action.Walk) {
				// The break texture is drawn 40 units further left, so the sprite shifts by -40
				// and the barrier by +40. The barrier's world x is unchanged: pX - 40 + (10 + 40)
				// = pX + 10.
				pX += -40;
				displacementX = -40;
				barrierX = 40;
				barrierY = 0;
			}else if(getActionLastMonster() == Action.BodyShot) {
				pX += -40;
				displacementX = -40;
				barrierX = 40;
				barrierY = 0;
			}else if(getActionLastMonster() == Action.HeadShot) {
				// Leaving HeadShot adds back the 20 units the head-shot frame raised the sprite,
				// and the same happens in Walk, FireShot and BodyShot.
				pY += 20;
				pX -= 40;
				displacementX = -40;
				barrierX = 40;
				barrierY = 0;
			}else if(getActionLastMonster() == Action.FireShot) {
				// From FireShot only the sprite moves left; displacementX stays 0, so the head and
				// body boxes keep their base offsets.
				pX -= 40;
				barrierX = 0;
				barrierY = 0;
			}
			
			graphicMonster = new AnimatedSprite(pX, pY, getActivity().getCreateResources().zombieFraddyBreak, getActivity().getVertexBufferObjectManager());
			
			graphicMonster.animate(100);
			
			setActionLastMonster(Action.Attack);
			break;
			
		case Walk:
			if(getActionLastMonster() == Action.HeadShot) {
				pY += 20;
			}
			graphicMonster = new AnimatedSprite(pX, pY, getActivity().getCreateResources().zombieFraddyWalk, getActivity().getVertexBufferObjectManager());
			graphicMonster.animate(70);
			setActionLastMonster(Action.Walk);
			break;
			
		case Dead:
			// Death frames are drawn 60 units higher than the walk frames. The animation plays
			// once at 50 ms per frame, and the sprite is detached on the update thread when it
			// ends.
			graphicMonster = new AnimatedSprite(pX, pY - 60, getActivity().getCreateResources().zombieFraddyDead, getActivity().getVertexBufferObjectManager());
			if(Sound.isSound()) Sound.playSound(Sound.SOUND_MONSTER_FEET_DEATH);
			graphicMonster.animate(50, false, new AnimatedSprite.IAnimationListener(){

				@Override
				public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {}

				@Override
				public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {}

				@Override
				public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {}

				@Override
				public void onAnimationFinished(final AnimatedSprite pAnimatedSprite) {
					// The detach is posted to the update thread rather than done inside the
					// animation callback.
					getActivity().runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							pAnimatedSprite.detachSelf();	
						}
					});

				}
			});
			setActionLastMonster(Action.Dead);
			break;
			
		case FireDead:
			graphicMonster = new AnimatedSprite(pX, pY - 60, getActivity().getCreateResources().zombieFraddyFiredead, getActivity().getVertexBufferObjectManager());
			if(Sound.isSound()) Sound.playSound(Sound.SOUND_MONSTER_FEET_DEATH);
			graphicMonster.animate(50, false, new AnimatedSprite.IAnimationListener(){

				@Override
				public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {}

				@Override
				public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {}

				@Override
				public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {}

				@Override
				public void onAnimationFinished(final AnimatedSprite pAnimatedSprite) {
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
			// Undoes the 40-unit left shift that Attack applied.
			if(getActionLastMonster() == Action.Attack) {
				pX += 40;
			}else if(getActionLastMonster() == Action.HeadShot) {
				pY += 20;
			}
			graphicMonster = new AnimatedSprite(pX, pY, getActivity().getCreateResources().zombieFraddyFireshot, getActivity().getVertexBufferObjectManager());
			// A bomb and the fire gun each deal their own upgrade damage, read by key from
			// ParametrUpgrade.
			if(getScene().isBomb()) {
				setHealth(getHealth() - getActivity().getParametrUpgrade().getParametr("bomb").getDamage());
			}else {
				setHealth(getHealth() - getActivity().getParametrUpgrade().getParametr("firegun").getDamage());	
			}
			
			// subtractLife gets the new remaining health, not the damage amount.
			lifeRectangle.subtractLife(getHealth());
			lifeRectangle.getRectLife().setPosition(graphicMonster.getWidth() * 10 / graphicMonster.getWidth(), 0);
			graphicMonster.attachChild(lifeRectangle.applyEffect());
			if(Sound.isSound()) Sound.playSound(Sound.SOUND_MONSTER_FEET_FIRE);
			// Plays once; pauseMove is held true from the animation's start until its end.
			graphicMonster.animate(70, false, new AnimatedSprite.IAnimationListener(){

				@Override
				public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
					pauseMove = true;
				}

				@Override
				public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {}

				@Override
				public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {}

				@Override
				public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
					// Un-stops the scene. The follow-up state is then picked on the update thread:
					// Attack if the barrier already touches the wall, otherwise Walk.
					getScene().setStopedGame(false);
					getActivity().runOnUpdateThread(new Runnable(){

						@Override
						public void run() {
							if(!collisionBarrier.collidesWith(Game.LineWall)) {
								replaceMonster(Action.Walk);
							} else {
								replaceMonster(Action.Attack);
							}
						}});
					pauseMove = false;
					
				}
			});
			
		
			setActionLastMonster(Action.FireShot);
			break;
			
		case HeadShot:
			
			// Entering from Attack undoes its -40 shift and raises the sprite 20. The barrier
			// moves down 20 in local terms, so its world y stays pY + 120.
			if(getActionLastMonster() == Action.Attack) {
				
				pX += 40;
				pY -= 20;
				displacementX = 40;
				barrierX = 0;
				barrierY = 20;
			
			}else if(getActionLastMonster() == Action.HeadShot) {
				// Repeated head shots keep the current position, so the 20-unit raise is not
				// applied twice.
				barrierX = 0;
				barrierY = 0;
				
			}else {
				
				// From Walk, BodyShot or FireShot the sprite is raised 20 and the head and body
				// boxes shift right 20.
				pY -= 20;
				displacementX = 20;
				barrierX = 0;
				barrierY = 20;
				
			}
			
			graphicMonster = new AnimatedSprite(pX, pY, getActivity().getCreateResources().zombieFraddyHeadshot, getActivity().getVertexBufferObjectManager());
			
			// Head shots deal 1.25 times the weapon's upgrade damage, scaled down for Minigun and
			// up for Colt and Peegun by ParametrGame factors. With damage 40 and no factor, a head
			// shot takes 50 and a body shot 40.
			if(getSniper().getTypeWeapon() == Sniper.TypeWeapon.Minigun) {
				setHealth(getHealth() - getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage() * (1-ParametrGame.WEAPON_DAMAGE_DECREASE_VALUE[2]) * 1.25f);
			}else if(getSniper().getTypeWeapon() == Sniper.TypeWeapon.Colt) {
				setHealth(getHealth() - getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage() * (1+ParametrGame.WEAPON_DAMAGE_INCREASE_VALUE[0]) * 1.25f);
			}else if(getSniper().getTypeWeapon() == Sniper.TypeWeapon.Peegun) {
				setHealth(getHealth() - getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage() * (1+ParametrGame.WEAPON_DAMAGE_INCREASE_VALUE[3]) * 1.25f); 
			}else {
				setHealth(getHealth() - getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage() * 1.25f);
			}
		
			// The bar effect is placed at local (30,25) so it sits over the head-shot frame.
			lifeRectangle.subtractLife(getHealth());
			lifeRectangle.getRectLife().setPosition(graphicMonster.getWidth() * 30 / graphicMonster.getWidth(), graphicMonster.getHeight() * 25 / graphicMonster.getHeight());
			graphicMonster.attachChild(lifeRectangle.applyEffect());
			if(Sound.isSound()) Sound.playSound(Sound.SOUND_MONSTER_FEET_ATTACK);
			graphicMonster.animate(100, false, new AnimatedSprite.IAnimationListener(){

				@Override
				public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
					pauseMove = true;
				}

				@Override
				public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {}

				@Override
				public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {}

				@Override
				public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
					getScene().setStopedGame(false);
					getActivity().runOnUpdateThread(new Runnable() {

						@Override
						public void run() {
							if(!collisionBarrier.collidesWith(Game.LineWall)) {
								replaceMonster(Action.Walk);
							} else {
								replaceMonster(Action.Attack);
							}
							
						}
					});
					pauseMove = false;
					
				}
			});
			setActionLastMonster(Action.HeadShot);
			break;
			
		case BodyShot:
			// From Attack, displacementX of 40 shifts the whole body-shot sprite and its boxes
			// right.
			if(getActionLastMonster() == Action.Attack) {
				
				displacementX = 40;
				barrierX = 0;
				
			}if(getActionLastMonster() == Action.HeadShot) {
				// From HeadShot, the 20-unit raise is removed and the barrier's local y drops to
				// 100.
				pY += 20;
				barrierY = -20;
			}
			
			// Unlike other cases, the body-shot sprite itself is shifted by displacementX, not
			// just its boxes.
			graphicMonster = new AnimatedSprite(pX + displacementX, pY, getActivity().getCreateResources().zombieFraddyBodyshot, getActivity().getVertexBufferObjectManager());
			// Same weapon scaling as HeadShot, without the 1.25 head multiplier.
			if(getSniper().getTypeWeapon() == Sniper.TypeWeapon.Minigun) {
				setHealth(getHealth() - getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage() * (1-ParametrGame.WEAPON_DAMAGE_DECREASE_VALUE[2]));
			}else if(getSniper().getTypeWeapon() == Sniper.TypeWeapon.Colt) {
				setHealth(getHealth() - getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage() * (1+ParametrGame.WEAPON_DAMAGE_INCREASE_VALUE[0]));
			}else if(getSniper().getTypeWeapon() == Sniper.TypeWeapon.Peegun) {
				setHealth(getHealth() - getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage() * (1+ParametrGame.WEAPON_DAMAGE_INCREASE_VALUE[3])); 
			}else {
				setHealth(getHealth() - getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage());
			}
			
			lifeRectangle.subtractLife(getHealth());
			lifeRectangle.getRectLife().setPosition(graphicMonster.getWidth() * 30 / graphicMonster.getWidth(), 0);
			graphicMonster.attachChild(lifeRectangle.applyEffect());
			
			if(Sound.isSound()) Sound.playSound(Sound.SOUND_MONSTER_FEET_ATTACK);
			graphicMonster.animate(100, false, new AnimatedSprite.IAnimationListener(){

				@Override
				public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
					pauseMove = true;
				}

				@Override
				public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {}

				@Override
				public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {}

				@Override
				public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
					getScene().setStopedGame(false);
					getActivity().runOnUpdateThread(new Runnable(){

						@Override
						public void run() {
							getScene().setStopedGame(false);
							if(!collisionBarrier.collidesWith(Game.LineWall)) {
								replaceMonster(Action.Walk);
							} else {
								replaceMonster(Action.Attack);
							}
							pauseMove = false;
						}});
					
				}
			});
			setActionLastMonster(Action.BodyShot);
			break;
			
		}
		
		// Rebuilds the head and body boxes with the same sizes as in addMonster, shifted
		// horizontally by displacementX.
		collisionHeadRectangle = new Rectangle(graphicMonster.getWidth() * 20 / graphicMonster.getWidth() + displacementX, 0, graphicMonster.getWidth() * 90 / graphicMonster.getWidth(), graphicMonster.getHeight() * 70 / graphicMonster.getHeight(), getActivity().getVertexBufferObjectManager());
		collisionHeadRectangle.setAlpha(0.0f);
		collisionBodyRectangle = new Rectangle(0 + displacementX, graphicMonster.getHeight() * 71 / graphicMonster.getHeight(), graphicMonster.getWidth() * 110 / graphicMonster.getWidth(), graphicMonster.getHeight() * 85 / graphicMonster.getHeight(), getActivity().getVertexBufferObjectManager());
		collisionBodyRectangle.setAlpha(0.0f);
		
		graphicMonster.attachChild(collisionHeadRectangle);
		graphicMonster.attachChild(collisionBodyRectangle);
		
		// The barrier's base offset (10,120) is moved by barrierX and barrierY so the wall and
		// threshold tests stay aligned with the new frame.
		collisionBarrier = new Rectangle(graphicMonster.getWidth() * (10 + barrierX) / graphicMonster.getWidth(), graphicMonster.getHeight() * (120 + barrierY) / graphicMonster.getHeight(), graphicMonster.getWidth() * 30 / graphicMonster.getWidth(), graphicMonster.getHeight() * 30 / graphicMonster.getHeight(), getActivity().getVertexBufferObjectManager());
		collisionBarrier.setAlpha(0.0f);
		graphicMonster.attachChild(collisionBarrier);
		// Reattaches to the layer chosen by the stored track, with the same fallback to the third
		// layer as addMonster.
		if(getTrack() == Track.One) {
			getScene().getTrackOneFraddy().attachChild(graphicMonster);
		}else if(getTrack() == Track.Two){
			getScene().getTrackTwoFraddy().attachChild(graphicMonster);
		}else {
			getScene().getTrackThreeFraddy().attachChild(graphicMonster);
		}
		
		
		
	}

	@Override
	public void process(int pMsecs) {
		// No movement while process is stopped, for example after reaching the wall or on spawning
		// in break state.
		if(!isStopProcess()) {
			if(graphicMonster != null) {
				y = graphicMonster.getY();
				// Moves left at the base speed: 0.05 * 16 ms = 0.8 units per frame.
				x = graphicMonster.getX() - pMsecs * getSpeedMovement();
				graphicMonster.setPosition(x, y);
				// On wall contact the sprite is swapped to Attack and movement stops for later
				// frames.
				if(collisionBarrier.collidesWith(Game.LineWall)) {
					replaceMonster(Action.Attack);	
					setStopProcess(true);
				}
				if(collisionBarrier.collidesWith(Game.LineThreshold)) {
					collisionThreshold = true;
				}
				// After the threshold, each track adds its own extra step, measured from the
				// already-moved position. On track One at 16 ms the sprite moves 0.8 + 3.2 = 4.0
				// units left and 0.4 up in total. Touching the sniper instead stops the game and
				// starts the death sequence.
				if(collisionThreshold) {
					switch (getTrack()) {
					case One:
						// Track One tests against the sniper's body sprite; tracks Two and Three
						// test against the head sprite.
						if(collisionBodyRectangle.collidesWith(getSniper().getGraphicBodySniper())) {
							if(Sound.isSound()) Sound.playSound(Sound.SOUND_MAN_DEATH);
							getScene().setStopedGame(true);
							startDeadSniper();
						}else {
							y = graphicMonster.getY() - pMsecs * getSpeedMovement() * 0.5f;
							x = graphicMonster.getX() - pMsecs * getSpeedMovement() * 4;
						}
						break;
					case Two:
						if(collisionBodyRectangle.collidesWith(getSniper().getGraphicHeadSniper())){
							if(Sound.isSound()) Sound.playSound(Sound.SOUND_MAN_DEATH);
							getScene().setStopedGame(true);
							startDeadSniper();
						}else {
							y = graphicMonster.getY() - pMsecs * getSpeedMovement() * 2;
							x = graphicMonster.getX() - pMsecs * getSpeedMovement() * 4;
						}
						break;
					case Three:
						if(collisionBodyRectangle.collidesWith(getSniper().getGraphicHeadSniper())){
							if(Sound.isSound()) Sound.playSound(Sound.SOUND_MAN_DEATH);
							getScene().setStopedGame(true);
							startDeadSniper();
						}else {
							y = graphicMonster.getY() - pMsecs * getSpeedMovement() * 6;
							x = graphicMonster.getX() - pMsecs * getSpeedMovement() * 3;
						}
						break;
					}
					
					// When the sniper was hit, x and y still hold the base step, so the sprite
					// does not move any further this frame.
					graphicMonster.setPosition(x, y);
				}
			}
		}
	}

	@Override
	public void runningAction() {
		// The animation is stopped on the update thread.
		getActivity().runOnUpdateThread(new Runnable(){

			@Override
			public void run() {
				graphicMonster.stopAnimation();
			}
		});
	}

	@Override
	public void startDeadSniper() {
		// Stops this monster's movement before the sniper's death animation replaces the sniper
		// graphics.
		setStopProcess(true);
		float x,y;
		// The death sprite is placed at the head sprite's x and 45 units above it; the position is
		// read before clear() runs.
		x = getSniper().getGraphicHeadSniper().getX() - 0;
		y = getSniper().getGraphicHeadSniper().getY() - 45;
		getSniper().clear();
		
		// Plays once at 50 ms per frame and is attached to the scene after the listener is set.
		getSniper().setGraphicBodySniper(new AnimatedSprite(x, y, getActivity().getCreateResources().gameHeroDiedTextureRegion, getActivity().getVertexBufferObjectManager()));
			getSniper().getGraphicBodySniper().animate(50, false, new AnimatedSprite.IAnimationListener(){

				@Override
				public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {}

				@Override
				public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {}

				@Override
				public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {}

				@Override
				public void onAnimationFinished(final AnimatedSprite pAnimatedSprite) {
					getActivity().runOnUpdateThread(new Runnable(){

						@Override
						public void run() {
							// With one life or fewer left, life is reset to 3, the game is paused
							// and the Died scene is shown.
							if(getActivity().getAcheivements().getLife() <= 1) {
								getActivity().getAcheivements().setLife(3);
								getScene().pauseGame();
								pAnimatedSprite.detachSelf();
								Died died = new Died(getActivity(), getScene());
								died.onAddedToActivity();
								ManagerScene.setScene(getActivity(), died);
							}else {
								// Otherwise one life is used. Life, weapons, ammunition, weapon
								// type, time, coins and score are written through SaveGame, and a
								// fresh Game scene is loaded.
								getActivity().getAcheivements().setLife(getActivity().getAcheivements().getLife() - 1);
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
							
						}});
					
				}
			});
			getScene().attachChild(getSniper().getGraphicBodySniper());
	}

	/**
	 * Exposes the threshold latch so other code can read or reset it.
	 */
	public boolean isCollisionThreshold() {
		return collisionThreshold;
	}

	public void setCollisionThreshold(boolean collisionThreshold) {
		this.collisionThreshold = collisionThreshold;
	}

}
