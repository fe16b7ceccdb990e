/*
 * Runs one monster enemy. addMonster places its sprite on one of three track layers, and process
 * slides it left each frame. replaceMonster swaps the animated sprite whenever the state changes
 * between walking, attacking, being hit and dying. Each swap detaches the old sprite, builds a new
 * one at an adjusted position and recreates two invisible boxes: the body box, tested against the
 * sniper, and the barrier box, tested against the wall and threshold lines. Hit states set
 * pauseMove while their one-shot animation plays, then pick Walk or Attack again. After the
 * barrier touches the threshold line the monster leaps at the sniper, and reaching him runs
 * startDeadSniper, which either restarts with one life fewer or opens the death scene.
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

public class LeglessMonster extends MonsterBase{

	private final float POSITION_TRACK_GENERAL_X = 0f;
	/**
	 * Scratch coordinates reused by process; they only hold the position computed within the
	 * current frame.
	 */
	private float x = 0, y = 0;
	/**
	 * Latched true by process on the first touch of the threshold line and cleared only through
	 * the setter, so the leap goes on every later frame.
	 */
	private boolean collisionThreshold;
	
	public AnimatedSprite getgraphicMonster(){
		return graphicMonster;
	}
	
	public void setgraphicMonster(AnimatedSprite zombie){
		this.graphicMonster = zombie;
	}
	
	public LeglessMonster(BloodySniperActivity activity, Scene pScene){
		super(activity, pScene);

		// Units per millisecond of elapsed time: at 0.03 a 20 ms frame moves the sprite 0.6 units
		// left.
		setSpeedMovement(0.03f);
		// Starting unstopped in the Walk state makes addMonster build the walking sprite and lets
		// process move it.
		setStopProcess(false);
		setActionLastMonster(Action.Walk);
	}
	
	@Override
	public void addMonster(Track pTrack) {
		
		// Only a Walk state gets the walking texture; any other state gets the break texture and
		// stops process, so that monster stays in place. The sprite is created at 0,0 in the
		// coordinates of the track layer it joins, and all three track cases pick the same
		// texture.
		if (getActionLastMonster() == Action.Walk)
			switch (pTrack) {
			case One: 
				graphicMonster = new AnimatedSprite(0f, 0f, getActivity().getCreateResources().zombieCreepWalk, getActivity().getVertexBufferObjectManager());
	     		break;
	     	case Two: 
	     		graphicMonster = new AnimatedSprite(0f, 0f, getActivity().getCreateResources().zombieCreepWalk, getActivity().getVertexBufferObjectManager());
	     		break;
	     	case Three:
	     		graphicMonster = new AnimatedSprite(0f, 0f, getActivity().getCreateResources().zombieCreepWalk, getActivity().getVertexBufferObjectManager());
	     		break;
	     	}
		 else{
			 switch (pTrack) {
			 	case One: 
					graphicMonster = new AnimatedSprite(0f, 0f, getActivity().getCreateResources().zombieCreepBreak, getActivity().getVertexBufferObjectManager());
		     		break;
		     	case Two: 
		     		graphicMonster = new AnimatedSprite(0f, 0f, getActivity().getCreateResources().zombieCreepBreak, getActivity().getVertexBufferObjectManager());
		     		break;
		     	case Three:
		     		graphicMonster = new AnimatedSprite(0f, 0f, getActivity().getCreateResources().zombieCreepBreak, getActivity().getVertexBufferObjectManager());
		     		break;
		     }
			 
			 setStopProcess(true);
		}
		
		setTrack(pTrack);
		
		// Index 0 of each ParametrGame table supplies this monster's score, coins, wall attack
		// force and attack speed, matching type 0 set here.
		setTypeMonster(0);
		setScore(ParametrGame.MONSTER_PRICE_SCORE[0]);
		setCoins(ParametrGame.MONSTER_PRICE_CASH[0]);
		setAttackWallForce(ParametrGame.MONSTER_ATTACK_FORCE[0]);
		setAttackWallSpeed(ParametrGame.MONSTER_ATTACK_SPEED[0]); 
		
		// Each w*55/w style expression reduces to its constant, so the body box is 110 by 70 at
		// 55,5 inside the sprite whatever the texture size. Alpha 0 hides it, but it still takes
		// part in collidesWith.
		collisionBodyRectangle = new Rectangle((graphicMonster.getWidth() * 55f) / graphicMonster.getWidth(), (graphicMonster.getHeight() * 5f) / graphicMonster.getHeight(), (graphicMonster.getWidth() * 110f) / graphicMonster.getWidth(), (graphicMonster.getHeight() * 70f) / graphicMonster.getHeight(), getActivity().getVertexBufferObjectManager());
		collisionBodyRectangle.setAlpha(0f);
		graphicMonster.attachChild(collisionBodyRectangle);
		
		// The life bar sits at 40,40 inside the sprite and is 120 by 8.
		lifeRectangle = new LifeRectangle((graphicMonster.getWidth() * 40f) / graphicMonster.getWidth(), (graphicMonster.getHeight() * 40f) / graphicMonster.getHeight(), 120f, 8f, getActivity().getVertexBufferObjectManager());
		// Health grows by 2% of the base for each wave after the first: a base of 100 at wave 6
		// gives 100 + 100*0.02*5 = 110. When a save is being restored, health keeps its current
		// value, but the life bar still gets the full scaled amount.
		if (!SaveGame.STATUS_SAVE)
			this.setHealth(ParametrGame.MONSTER_HEALTH[0] + 
				(ParametrGame.MONSTER_HEALTH[0] * 
						0.02f * 
						(getActivity().getAcheivements().getWave() - 1)));
		lifeRectangle.setLife(ParametrGame.MONSTER_HEALTH[0] + 
				(ParametrGame.MONSTER_HEALTH[0] * 
						0.02f * 
						(getActivity().getAcheivements().getWave() - 1)));
		
		// The barrier is a 30 by 30 box at 20,35 inside the sprite; it is the part tested against
		// the wall and threshold lines.
		collisionBarrier = new Rectangle((graphicMonster.getWidth() * 20f) / graphicMonster.getWidth(), (graphicMonster.getHeight() * 35f) / graphicMonster.getHeight(), (graphicMonster.getWidth() * 30f) / graphicMonster.getWidth(), (graphicMonster.getHeight() * 30f) / graphicMonster.getHeight(), getActivity().getVertexBufferObjectManager());
		collisionBarrier.setAlpha(0f);
		
		graphicMonster.attachChild(collisionBarrier);
		
		// Loops at 150 ms per frame until the sprite is replaced.
		graphicMonster.animate(150);
		// The track picks the layer; any track other than One or Two goes to layer three.
		if(pTrack == Track.One){
			getScene().getTrackOneLegless().attachChild(graphicMonster);
		}else if(pTrack ==Track.Two){
			getScene().getTrackTwoLegless().attachChild(graphicMonster);
		}else{
			getScene().getTrackThreeLegless().attachChild(graphicMonster);
		}
	}

	@Override
	public void replaceMonster(Action pAction) {
		// The position is read before detaching, so the new sprite starts where the old one was,
		// plus the per-state offsets below.
		float pX = graphicMonster.getX();
		float pY = graphicMonster.getY();
		float yDisplacementCoord = 0, yDisplacementBarrier = 0;		//коордцнаты для анимации
		float xDisplacementBarrier = 0;
		
		// Detaching the children drops the old hit boxes and any life bar effect along with the
		// sprite; new boxes are built after the switch.
		graphicMonster.detachChildren();
		graphicMonster.detachSelf();
		
		
		switch (pAction){

			case Attack: 
				// Attack from Walk draws the sprite 25 higher and lowers both boxes 25 inside it,
				// so the barrier keeps its screen height. With pY 300, the sprite goes to 275 and
				// the barrier to local 60, which is 335 on screen, the same as 300 + 35 before.
				if(getActionLastMonster() == Action.Walk){
					yDisplacementCoord = 25;
					yDisplacementBarrier = yDisplacementCoord;
				}else if(getActionLastMonster() == Action.HeadShot){
					// Coming from a head shot, the sprite moves 25 down and 10 right, and the
					// boxes are lowered 25 inside it.
					yDisplacementBarrier = 25; pY += yDisplacementBarrier;
					
					xDisplacementBarrier = 10; pX += xDisplacementBarrier;
					
				}else if(getActionLastMonster() == Action.FireShot){
					yDisplacementBarrier = 25; yDisplacementCoord = yDisplacementBarrier;
				}
				
				// The barrier's x offset is reset here, so in the Attack state it always stays at
				// 20.
				xDisplacementBarrier = 0;
				
				graphicMonster = new AnimatedSprite(pX, pY - yDisplacementCoord, getActivity().getCreateResources().zombieCreepBreak, getActivity().getVertexBufferObjectManager());
				if(Sound.isSound())Sound.playSound(Sound.SOUND_MONSTER_CREEP_ATTACK);
				graphicMonster.animate(150);
				setActionLastMonster(Action.Attack);
				break;
				
			case Walk:
				// Walk from HeadShot moves the sprite 50 down, the amount HeadShot from Walk
				// lifted it.
				if(getActionLastMonster() == Action.HeadShot){
					pY += 50; 
				}
				
				// Walk from Attack moves the sprite 25 down and lowers both boxes 25 inside it.
				if(getActionLastMonster() == Action.Attack){
					yDisplacementCoord = 25; yDisplacementBarrier = yDisplacementCoord; pY += yDisplacementCoord;
				}


				graphicMonster = new AnimatedSprite(pX, pY, getActivity().getCreateResources().zombieCreepWalk, getActivity().getVertexBufferObjectManager());
			    graphicMonster.animate(150);
			    setActionLastMonster(Action.Walk);
				break;
				
			case Dead:
				// The death sprite is drawn 55 higher, except after a head shot, whose sprite is
				// already lifted.
				if(getActionLastMonster() != Action.HeadShot){
					yDisplacementCoord = 55;
				}
				
				
				graphicMonster = new AnimatedSprite(pX, pY - yDisplacementCoord, getActivity().getCreateResources().zombieCreepDead, getActivity().getVertexBufferObjectManager());
				if(Sound.isSound())Sound.playSound(Sound.SOUND_MONSTER_CREEP_DEATH);
				
				// Plays once at 50 ms per frame. Removal is deferred to the update thread, so the
				// sprite is not detached while the engine is still updating it.
				graphicMonster.animate(50, false, new IAnimationListener() {
					
					@Override
					public void onAnimationStarted(AnimatedSprite pAnimatedSprite,int pInitialLoopCount) {	}
					@Override
					public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) { }
					@Override
					public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) { }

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
				break;
							
			case FireDead:
				// The fire death sprite is drawn 55 higher whatever the previous state.
				graphicMonster = new AnimatedSprite(pX, pY - 55, getActivity().getCreateResources().zombieCreepFiredead, getActivity().getVertexBufferObjectManager());
				if(Sound.isSound())Sound.playSound(Sound.SOUND_MONSTER_CREEP_DEATH);
				
				graphicMonster.animate(50, false, new IAnimationListener() {
					
					@Override
					public void onAnimationStarted(AnimatedSprite pAnimatedSprite,int pInitialLoopCount) {	}
					@Override
					public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) { }
					@Override
					public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) { }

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
				break;
			case FireShot:
				// After an attack, the sprite moves 25 down and the barrier 20 left.
				if(getActionLastMonster() == Action.Attack){
					pY += 25;
					xDisplacementBarrier = -20;
				}
				if(getActionLastMonster() == Action.HeadShot){
					// Undoes the 50 unit lift of the head shot, as Walk does.
					pY += 50;
				}
				
				graphicMonster = new AnimatedSprite(pX, pY, getActivity().getCreateResources().zombieCreepFireshot, getActivity().getVertexBufferObjectManager());
				
				// A bomb does its damage unchanged; otherwise firegun damage is multiplied by 1
				// plus the bonus at index 4. Damage 20 with a bonus of 0.5 removes 30.
				if(getScene().isBomb())
					this.setHealth(getHealth()
							- getActivity().getParametrUpgrade().getParametr("bomb").getDamage()
						);
				else
					this.setHealth(getHealth()
							- getActivity().getParametrUpgrade().getParametr("firegun").getDamage()
							* (ParametrGame.WEAPON_DAMAGE_INCREASE_VALUE[4]+
							1.0f)
							);
				// subtractLife is given the remaining health, not the damage just dealt.
				lifeRectangle.subtractLife(getHealth());
				// Moves the bar's rectangle to x 10 inside the hit sprite.
				lifeRectangle.getRectLife().setPosition((graphicMonster.getWidth() * 10f) / graphicMonster.getWidth(), 0);
				graphicMonster.attachChild(lifeRectangle.applyEffect());
				
				if(Sound.isSound())Sound.playSound(Sound.SOUND_MONSTER_CREEP_FIRE);
				// Plays once at 100 ms per frame; pauseMove stays true while the hit plays and
				// turns false when it ends.
				graphicMonster.animate(100, false, new IAnimationListener() {
					
					@Override
					public void onAnimationStarted(AnimatedSprite pAnimatedSprite,int pInitialLoopCount) {
						pauseMove = true;
					}
					@Override
					public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) { }
					@Override
					public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) { }

					@Override
					public void onAnimationFinished(final AnimatedSprite pAnimatedSprite) {
						// The game is unstopped before the next state is chosen.
						getScene().setStopedGame(false);
						
						getActivity().runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
									// The next state depends on this hit sprite's barrier: if it
									// touches the wall line the monster attacks, otherwise it
									// walks.
									if (!collisionBarrier.collidesWith(Game.LineWall))
										replaceMonster(Action.Walk);
									else
										replaceMonster(Action.Attack);
								}
						});
						
						pauseMove = false;
					}
				});
				
				setActionLastMonster(Action.FireShot);
				break;
			case HeadShot:				
				// HeadShot from Walk lifts the sprite 50. yDisplacementCoord stays 0 in this case,
				// so the sprite is drawn at pY.
				if(getActionLastMonster() == Action.Walk){
					pY -= 50; 
				}
				
				// From Attack, the sprite moves 25 up and 10 left, while the barrier moves 50 down
				// and 10 right inside it.
				if(getActionLastMonster() == Action.Attack){
					pY -= 25; pX -= 10;
					xDisplacementBarrier = 10;
					yDisplacementBarrier = 50;
				}
				
				graphicMonster = new AnimatedSprite(pX, pY - yDisplacementCoord, getActivity().getCreateResources().zombieCreepHeadshot, getActivity().getVertexBufferObjectManager());
				
				// Rifle damage is cut by the factor at index 1 and then raised by 25%: damage 40
				// with a factor of 0.2 gives 40*0.8*1.25 = 40. Minigun damage is raised by the
				// bonus at index 2 and then by 25%; any other weapon gets the 25% only.
				if (getSniper().getTypeWeapon() == Sniper.TypeWeapon.Rifle)
					this.setHealth(getHealth()
							- getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage()
							* (1.0f - ParametrGame.WEAPON_DAMAGE_DECREASE_VALUE[1])
							* 1.25f
						);
				else if (getSniper().getTypeWeapon() == Sniper.TypeWeapon.Minigun)
					this.setHealth(getHealth()
							- getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage()
							* (ParametrGame.WEAPON_DAMAGE_INCREASE_VALUE[2]+
							1.0f)
							* 1.25f
						);
				else
					this.setHealth(getHealth()
							- getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage()
							* 1.25f
						);
				// As with fire, the bar receives the health left after the shot.
				lifeRectangle.subtractLife(getHealth());
				graphicMonster.attachChild(lifeRectangle.applyEffect());
				
				if(Sound.isSound())Sound.playSound(Sound.SOUND_MONSTER_CREEP_FIRE);
				graphicMonster.animate(100, false, new IAnimationListener() {
					
					@Override
					public void onAnimationStarted(AnimatedSprite pAnimatedSprite,int pInitialLoopCount) {
						pauseMove = true;
					}
					@Override
					public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) { }
					@Override
					public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) { }

					@Override
					public void onAnimationFinished(final AnimatedSprite pAnimatedSprite) {
						getScene().setStopedGame(false);
						// Replaced on the update thread, as after a fire hit: the sprite that is
						// playing is detached.
						getActivity().runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
									if (!collisionBarrier.collidesWith(Game.LineWall))
										replaceMonster(Action.Walk);
									else
										replaceMonster(Action.Attack);
								}
						});
						pauseMove = false;
					}
				});
				
				setActionLastMonster(Action.HeadShot);
				break;
		}

		// The body box moves down by yDisplacementBarrier, and the barrier moves by both offsets:
		// HeadShot from Attack puts the barrier at 30,85.
		collisionBodyRectangle = new Rectangle((graphicMonster.getWidth() * 55f) / graphicMonster.getWidth(), (graphicMonster.getHeight() * (5f + yDisplacementBarrier)) / graphicMonster.getHeight(), (graphicMonster.getWidth() * 110f) / graphicMonster.getWidth(), (graphicMonster.getHeight() * 70f) / graphicMonster.getHeight(), getActivity().getVertexBufferObjectManager());
		collisionBodyRectangle.setAlpha(0f);
		graphicMonster.attachChild(collisionBodyRectangle);
		
		
		collisionBarrier = new Rectangle((graphicMonster.getWidth() * (20f + xDisplacementBarrier)) / graphicMonster.getWidth(), (graphicMonster.getHeight() * (35f + yDisplacementBarrier)) / graphicMonster.getHeight(), (graphicMonster.getWidth() * 30f) / graphicMonster.getWidth(), (graphicMonster.getHeight() * 30f) / graphicMonster.getHeight(), getActivity().getVertexBufferObjectManager());
		collisionBarrier.setAlpha(0f);
		graphicMonster.attachChild(collisionBarrier);
		
		// Uses the stored track, since replaceMonster receives none.
		if(getTrack() == Track.One){
			getScene().getTrackOneLegless().attachChild(graphicMonster);
		}else if(getTrack() ==Track.Two){
			getScene().getTrackTwoLegless().attachChild(graphicMonster);
		}else{
			getScene().getTrackThreeLegless().attachChild(graphicMonster);
		}
	}

	@Override
	public void process(int pMsecs) {
		// Nothing moves while stopped or before addMonster has created a sprite.
		if (!isStopProcess()) {
			if (graphicMonster != null){
				y = graphicMonster.getY();
				// The step scales with elapsed time: 20 ms at 0.03 moves the sprite 0.6 left.
				x = graphicMonster.getX() - pMsecs * getSpeedMovement();
				graphicMonster.setPosition(x, y);
				
					//при столкновении c линией стены,
			        if(collisionBarrier.collidesWith(Game.LineWall)){
			  
			        	//меняем графику зомби на атаку
			            replaceMonster(Action.Attack);
			            // Stopping after the swap keeps later frames from moving the attacker. The
			            // rest of this frame goes on with the new attack sprite's barrier.
			            setStopProcess(true);
			        }
			        
			        // The latch is set here and is never reset in process.
			        if (collisionBarrier.collidesWith(Game.LineThreshold)){
			        	collisionThreshold = true;
			        }
			        
			        //если разогнался монстр летит
			        if (collisionThreshold) {
			        	// On track One the body box is tested against the sniper's body; on Two
			        	// and Three it is tested against his head. A leap reads x and y from the
			        	// sprite already moved this frame. So at 20 ms and 0.03, track One moves
			        	// 0.6 + 2.4 = 3.0 left and y drops by 0.3. Track Three climbs steepest,
			        	// with y dropping by 6 times the base step.
			        	switch (getTrack()) {
			            case One: {
			            	//проверка на коллизию с телом героя убиваем героя,проигрываем анимацию
			                if (collisionBodyRectangle.collidesWith(getSniper().getGraphicBodySniper())) {
			                	if(Sound.isSound())Sound.playSound(Sound.SOUND_MAN_DEATH);
			                	getScene().setStopedGame(true);
			                    startDeadSniper();
			                } else {
			                    y = graphicMonster.getY() - pMsecs * getSpeedMovement() * 0.5f;
			                    x = graphicMonster.getX() - pMsecs * getSpeedMovement() * 4f;
			                }
			            }
			            	break;
			
			            case Two: {
			                //проверка на коллизию с головой героя убиваем героя,проигрываем анимацию
			                if (collisionBodyRectangle.collidesWith(getSniper().getGraphicHeadSniper())) {
			                	if(Sound.isSound())Sound.playSound(Sound.SOUND_MAN_DEATH);
			                	getScene().setStopedGame(true);
			                	startDeadSniper();
			                } else {
			                	y = graphicMonster.getY() - pMsecs * getSpeedMovement() * 1.1f;
			                	x = graphicMonster.getX() - pMsecs * getSpeedMovement() * 4f;
			                }
			            }
			                break;
			
			            case Three: {
			            	//проверка на коллизию с головой героя убиваем героя,проигрываем анимацию
			                if (collisionBodyRectangle.collidesWith(getSniper().getGraphicHeadSniper())) {
			                	if(Sound.isSound())Sound.playSound(Sound.SOUND_MAN_DEATH);
			                	getScene().setStopedGame(true);
			                	startDeadSniper();
			                } else {
			                	y = graphicMonster.getY() - pMsecs * getSpeedMovement() * 6f;
			                	x = graphicMonster.getX() - pMsecs * getSpeedMovement() * 3f;
			                }
			            }
			                break;
			        	}
			        	
			        	// After a hit on the sniper, x and y still hold the plain step already
			        	// applied, so this call leaves the position unchanged.
			        	graphicMonster.setPosition(x, y);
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
	
	public Rectangle getcollisionBodyRectangle() {
		return collisionBodyRectangle;
	}

	public void setcollisionBodyRectangle(Rectangle collisionBodyRectangle) {
		this.collisionBodyRectangle = collisionBodyRectangle;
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
	public void runningAction() {
		// Stopping is queued on the update thread, so the current frame freezes only after this
		// method has returned.
		getActivity().runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							graphicMonster.stopAnimation();
						}
				});
	}
	

	@Override
	public void startDeadSniper() {
		// The monster stops first, so later frames neither move it nor test the sniper again.
		setStopProcess(true);
		
		// The death sprite is placed at the head's x and 45 above the head's y.
		float xPos=getSniper().getGraphicHeadSniper().getX() - 0;
		float yPos=getSniper().getGraphicHeadSniper().getY() - 45;
		
		// The sniper's current sprites are cleared before his body sprite is replaced.
		getSniper().clear();
		getSniper().setGraphicBodySniper(new AnimatedSprite(xPos,
				yPos,
				getActivity().getCreateResources().gameHeroDiedTextureRegion,
				getActivity().getVertexBufferObjectManager()));
		
		// Plays once at 50 ms per frame; the scene change waits until it ends.
		getSniper().getGraphicBodySniper().animate(50, false, new IAnimationListener() {
			
			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite,int pInitialLoopCount) { }
			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) { }
			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) { }

			@Override
			public void onAnimationFinished(final AnimatedSprite pAnimatedSprite) {
				getActivity().runOnUpdateThread(new Runnable() {
					public void run() {
						//закрывает сцену геймплея
				        if (getActivity().getAcheivements().getLife() <= 1) {
				        	getActivity().getAcheivements().setLife(3);
				        	getScene().pauseGame();
				        	pAnimatedSprite.detachSelf();
				        	//новая сцена мертвого спрайта
				        	Died newScene = new Died(getActivity(), getScene());
				        	newScene.onAddedToActivity();
				        	ManagerScene.setScene(getActivity(), newScene);
				        }else{
				        	getActivity().getAcheivements().setLife(getActivity().getAcheivements().getLife()-1);
				        	getActivity().getSaveGame().save().putLife(getActivity().getAcheivements().getLife());
				        	getActivity().getSaveGame().save().putVisibleWeapon(getActivity().getParametrUpgrade().getIsWeapon());
				        	getActivity().getSaveGame().save().putAmmunition(getActivity().getParametrUpgrade().getAmmunitionList());
				        	getActivity().getSaveGame().save().putTypeWeapon(getSniper().getTypeWeapon());
				        	getActivity().getSaveGame().save().putTime(getScene().getTimeGame());
				        	getActivity().getSaveGame().save().putCoins(getActivity().getAcheivements().getCoins());
				        	getActivity().getSaveGame().save().putScore(getActivity().getAcheivements().getScore());
				        	Game newScene = new Game(getActivity());
				        	newScene.onAddedToActivity();
				        	ManagerScene.setScene(getActivity(), newScene);
				        }
					}
				});
			}
		});
		
		// The death sprite goes straight onto the scene, not onto a track layer.
		getScene().attachChild(getSniper().getGraphicBodySniper());
	}


	/**
	 * True once the barrier has touched the threshold line and the monster is leaping.
	 */
	public boolean isCollisionThreshold() {
		return collisionThreshold;
	}


	public void setCollisionThreshold(boolean collisionThreshold) {
		this.collisionThreshold = collisionThreshold;
	}

	
}
