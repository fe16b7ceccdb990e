/*
 * Drives a large boss enemy on the game screen. addMonster builds its animated sprite with
 * invisible head, body and barrier boxes and a life bar, then attaches it to a track layer.
 * process then moves it left each frame until its barrier touches the wall line. replaceMonster
 * rebuilds the sprite for every new action, applies weapon damage on hits, and goes back to
 * walking or attacking when a hit animation ends. After the barrier crosses the threshold line,
 * the boss steps diagonally; if it touches the sniper, startDeadSniper plays the sniper's death
 * and then shows the Died scene or restarts Game with saved progress.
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

/**
 * Health, score, coins and wall attack values all come from index 9 of the ParametrGame arrays,
 * and 9 is also set as this monster's type.
 */
public class BossFatMonster extends MonsterBase
{
	/**
	 * While true, process moves nothing. It is set by addMonster in the break state, on reaching
	 * the wall, and when the sniper is killed.
	 */
	private boolean stopProcess;
	/**
	 * Sprite position captured at the start of replaceMonster, adjusted per action, then used to
	 * place the replacement sprite.
	 */
	private float pX, pY;

	/**
	 * Latched true on the first frame the barrier touches Game.LineThreshold; within this class
	 * only setCollisionThreshold can clear it.
	 */
	private boolean collisionThreshold;

	private final float  POSITION_TRACK_GENERAL_X = 0;

	/**
	 * Speed is multiplied by elapsed milliseconds in process, so 0.03 over a 20 ms frame moves 0.6
	 * px.
	 */
	public BossFatMonster(BloodySniperActivity activity, Scene pScene) 
	{
		super(activity, pScene);
		setSpeedMovement(0.03f);
		stopProcess = false;
	}

	public LifeRectangle getLifeRectangle() 
	{
		return lifeRectangle;
	}
	public void setLifeRectangle(LifeRectangle lifeRectangle) 
	{
		this.lifeRectangle = lifeRectangle;
	}
	public Rectangle getCollisionBodyRectangle() 
	{
		return collisionBodyRectangle;
	}
	public void setCollisionBodyRectangle(Rectangle collisionBodyRectangle) 
	{
		this.collisionBodyRectangle = collisionBodyRectangle;
	}
	public Rectangle getCollisionHeadRectangle() 
	{
		return collisionHeadRectangle;
	}
	public void setCollisionHeadRectangle(Rectangle collisionHeadRectangle) 
	{
		this.collisionHeadRectangle = collisionHeadRectangle;
	}
	
	/**
	 * The texture is chosen by the last recorded action, so that action must be set before this
	 * call. All four track cases pick the same texture for a given action; the track only decides
	 * which layer gets the sprite.
	 */
	@Override
	public void addMonster(Track  pTrack) 
	{
		
		if(getActionLastMonster() == Action.Walk)
		{
			switch (pTrack) 
			{
			case One:
				graphicMonster = new AnimatedSprite(0,  0, getActivity().getCreateResources().zombieBigWalk, getActivity().getVertexBufferObjectManager());
				break;
			case Two:
				graphicMonster = new AnimatedSprite(0,  0, getActivity().getCreateResources().zombieBigWalk, getActivity().getVertexBufferObjectManager());
				break;
			case Three:
				graphicMonster = new AnimatedSprite(0,  0, getActivity().getCreateResources().zombieBigWalk, getActivity().getVertexBufferObjectManager());
				break;
			case Four:
				graphicMonster = new AnimatedSprite(0,  0, getActivity().getCreateResources().zombieBigWalk, getActivity().getVertexBufferObjectManager());
				break;
			}
		}
		else
		{
			switch (pTrack) 
			{
			case One:
				graphicMonster = new AnimatedSprite(0,  0, getActivity().getCreateResources().zombieBigBreak, getActivity().getVertexBufferObjectManager());
				break;
			case Two:
				graphicMonster = new AnimatedSprite(0,  0, getActivity().getCreateResources().zombieBigBreak, getActivity().getVertexBufferObjectManager());
				break;
			case Three:
				graphicMonster = new AnimatedSprite(0,  0, getActivity().getCreateResources().zombieBigBreak, getActivity().getVertexBufferObjectManager());
				break;
			case Four:
				graphicMonster = new AnimatedSprite(0,  0, getActivity().getCreateResources().zombieBigBreak, getActivity().getVertexBufferObjectManager());
				break;
			}
			// A boss created in its break state does not advance, because process skips all
			// movement while stopProcess is true.
			setStopProcess(true);
		}
		
		setTrack(pTrack);
		setTypeMonster(9);
		setScore(ParametrGame.MONSTER_PRICE_SCORE[9]);
		setCoins(ParametrGame.MONSTER_PRICE_CASH[9]);
		setAttackWallForce(ParametrGame.MONSTER_ATTACK_FORCE[9]);
		setAttackWallSpeed(ParametrGame.MONSTER_ATTACK_SPEED[9]);
		
		// Each w*k/w term reduces to k for any nonzero size. The head box therefore sits at (40,
		// 10) with width w-50 and height 80; for example, w = 200 gives a 150-wide box. Alpha 0
		// keeps every hit box invisible.
		collisionHeadRectangle = new Rectangle(((graphicMonster.getWidth()*40f)/graphicMonster.getWidth()),
				((graphicMonster.getHeight()*10f)/graphicMonster.getHeight()),
				graphicMonster.getWidth()-((graphicMonster.getWidth()*50f)/graphicMonster.getWidth()), 
				(graphicMonster.getHeight()*80f)/graphicMonster.getHeight(), 
				getActivity().getVertexBufferObjectManager());
		collisionHeadRectangle.setAlpha(0f);
		
		// The body box lies directly under the head box: y is 90 = 10 + 80, with the same x and
		// width, and a height of 70.
		collisionBodyRectangle = new Rectangle(((graphicMonster.getWidth()*40f)/graphicMonster.getWidth()),
				((graphicMonster.getHeight()*90f)/graphicMonster.getHeight()),
				graphicMonster.getWidth()-((graphicMonster.getWidth()*50f)/graphicMonster.getWidth()), 
				(graphicMonster.getHeight()*70f)/graphicMonster.getHeight(), 
				getActivity().getVertexBufferObjectManager());
		collisionBodyRectangle.setAlpha(0f);
		
		graphicMonster.attachChild(collisionHeadRectangle);
		graphicMonster.attachChild(collisionBodyRectangle);
		
		// The life bar is a fixed 120 by 8 at the sprite origin.
		lifeRectangle = new LifeRectangle((graphicMonster.getWidth()*0f)/graphicMonster.getWidth(), 
				(graphicMonster.getHeight()*0f)/graphicMonster.getHeight(), 120f, 8f, getActivity().getVertexBufferObjectManager());
		
		// Health grows by 2% of the base for every wave after the first: base 1000 on wave 6 gives
		// 1000 + 20*5 = 1100. Health is set only when SaveGame.STATUS_SAVE is false, while the bar
		// always starts at the full scaled value.
		if(!SaveGame.STATUS_SAVE)setHealth(ParametrGame.MONSTER_HEALTH[9]+((ParametrGame.MONSTER_HEALTH[9]*0.02f)*(getActivity().getAcheivements().getWave()-1)));
		
		lifeRectangle.setLife(ParametrGame.MONSTER_HEALTH[9]+((ParametrGame.MONSTER_HEALTH[9]*0.02f)*(getActivity().getAcheivements().getWave()-1)));
		
		// The barrier is a 30 by 30 box at (10, 150). process and the hit callbacks test it
		// against the wall and threshold lines.
		collisionBarrier = new Rectangle(((graphicMonster.getWidth()*10f)/graphicMonster.getWidth()),
				((graphicMonster.getHeight()*150f)/graphicMonster.getHeight()),
				(graphicMonster.getWidth()*30f)/graphicMonster.getWidth(), 
				(graphicMonster.getHeight()*30f)/graphicMonster.getHeight(), getActivity().getVertexBufferObjectManager());
		collisionBarrier.setAlpha(0f);
		
		graphicMonster.attachChild(collisionBarrier);
		// Frames advance every 70 ms. The 1.3 scale is set on the sprite, so its attached boxes
		// are scaled with it.
		graphicMonster.animate(70L);
		graphicMonster.setScale(1.3f);
		
		
		// Tracks One and Two have their own boss layers; any other track, Three or Four, goes to
		// the track-three layer.
		if(pTrack == Track.One)
		{
			getScene().getTrackOneFatBoss().attachChild(graphicMonster);
		}
		else if(pTrack == Track.Two)
		{
			getScene().getTrackTwoFatBoss().attachChild(graphicMonster);
		}
		else
		{
			getScene().getTrackThreeFatBoss().attachChild(graphicMonster);
		}
		
		
	}
	/**
	 * The old sprite and all its children are detached, and a new sprite for pAction is built at
	 * the saved position. Fresh collision boxes are then attached, and the sprite goes onto the
	 * layer of the stored track. Rectangles read before this call no longer belong to the
	 * displayed sprite.
	 */
	@Override
	public void replaceMonster(Action pAction) 
	{
		
		pX = graphicMonster.getX();
		pY = graphicMonster.getY();
		// offsets of the collision rectangles for the current animation frame set
		float collisionPlusYBarrier = 0;
		float collisionPlusY = 0;
		float collisionPlusX = 0;
		float collisionPlusXBarrier = 0;
		// Detaching here drops the previous boxes and any life bar effect; everything is rebuilt
		// below.
		graphicMonster.detachChildren();
		graphicMonster.detachSelf();
		
		
		switch (pAction) 
		{
		case Walk: 
			
			// Head-shot sprites are drawn 20 px higher in y, so leaving that state moves the
			// sprite back by 20.
			if(getActionLastMonster() == Action.HeadShot)pY = pY + 20;
			
			graphicMonster = new AnimatedSprite(pX,  pY, getActivity().getCreateResources().zombieBigWalk, getActivity().getVertexBufferObjectManager());
			
			graphicMonster.animate(70L);
			
			setActionLastMonster(Action.Walk);
			
			break;
		case Attack:
				
				if(getActionLastMonster() == Action.HeadShot)
				{
					pY = pY + 20;
					collisionPlusXBarrier =-0;
				}
				
				// Attack frames run at 100 ms each, slower than the 70 ms walk.
				graphicMonster = new AnimatedSprite(pX,  pY, getActivity().getCreateResources().zombieBigBreak, getActivity().getVertexBufferObjectManager());
				
				graphicMonster.animate(100L);
				
				setActionLastMonster(Action.Attack);
			
			break;
		case Dead:
			
			// Death textures are placed with y reduced by 82 from the current position.
			graphicMonster = new AnimatedSprite(pX,  pY - 82, getActivity().getCreateResources().zombieBigDead, getActivity().getVertexBufferObjectManager());
			
			if(Sound.isSound())Sound.playSound(Sound.SOUND_MONSTER_BIG_DEATH);
			
			// Plays once at 50 ms per frame. When it ends, the sprite removes itself, so nothing
			// of this boss stays on screen.
			graphicMonster.animate(50L,false, new IAnimationListener() 
			{
				
				@Override
				public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) 
				{
					
				}
				
				@Override
				public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount)
				{
					
				}
				
				@Override
				public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex)
				{
					
				}
				
				@Override
				public void onAnimationFinished(AnimatedSprite pAnimatedSprite) 
				{
					// The detach is queued with runOnUpdateThread, so the scene graph changes
					// during the engine's update pass rather than inside the animation callback.
					getActivity().runOnUpdateThread(new Runnable()
					{
						
						@Override
						public void run()
						{
							pAnimatedSprite.detachSelf();
						}
					});
					
				}
			});
			setActionLastMonster(Action.Dead);
			
			break;
		case FireDead:
			
			// Same flow as Dead, but with the fire death texture.
			graphicMonster = new AnimatedSprite(pX,  pY - 82, getActivity().getCreateResources().zombieBigFiredead, getActivity().getVertexBufferObjectManager());
			
			if(Sound.isSound())Sound.playSound(Sound.SOUND_MONSTER_BIG_DEATH);
			
			graphicMonster.animate(50L,false, new IAnimationListener() 
			{
				
				@Override
				public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) 
				{
					
				}
				
				@Override
				public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount)
				{
					
				}
				
				@Override
				public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex)
				{
					
				}
				
				@Override
				public void onAnimationFinished(AnimatedSprite pAnimatedSprite) 
				{
					getActivity().runOnUpdateThread(new Runnable()
					{
						
						@Override
						public void run()
						{
							pAnimatedSprite.detachSelf();
						}
					});
					
				}
			});
			
			setActionLastMonster(Action.FireDead);
			
			break;
		case BodyShot:
			
			if(getActionLastMonster() == Action.HeadShot)
			{
				pY = pY + 20;
			}
			
			graphicMonster = new AnimatedSprite(pX,  pY, getActivity().getCreateResources().zombieBigBodyshot, getActivity().getVertexBufferObjectManager());
			
			
			// Damage is the upgraded weapon damage scaled by weapon type. Colt and Rifle are
			// reduced by their decrease values, Minigun is raised by its increase value, and any
			// other weapon deals its plain damage. For example, 100 damage with a Colt decrease of
			// 0.2 removes 80.
			if(getSniper().getTypeWeapon() == Sniper.TypeWeapon.Colt)
			{
				setHealth(getHealth() - (getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage()*(1.0f-ParametrGame.WEAPON_DAMAGE_DECREASE_VALUE[0])));
			}
			else if(getSniper().getTypeWeapon() == Sniper.TypeWeapon.Rifle)
			{
				setHealth(getHealth() - (getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage()*(1.0f-ParametrGame.WEAPON_DAMAGE_DECREASE_VALUE[1])));
			}
			else if(getSniper().getTypeWeapon() == Sniper.TypeWeapon.Minigun)
			{
				setHealth(getHealth() - (getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage()*(1.0f+ParametrGame.WEAPON_DAMAGE_INCREASE_VALUE[2])));
			}
			else setHealth(getHealth() - getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage());
			
			// The bar receives the remaining health. Its fill is placed 10 px from the sprite's
			// left edge before the effect entity is attached.
			lifeRectangle.subtractLife(getHealth());
			lifeRectangle.getRectLife().setPosition(((graphicMonster.getWidth()*10f)/graphicMonster.getWidth()), 0);
			
			graphicMonster.attachChild(lifeRectangle.applyEffect());
			
			if(Sound.isSound())Sound.playSound(Sound.SOUND_MONSTER_BIG_ATTACK);
			
			// Plays the hit once and pauses movement while it runs. At the end, the boss walks
			// again, or attacks if its barrier is on the wall line.
			graphicMonster.animate(50L,false, new IAnimationListener() 
			{
				
				@Override
				public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) 
				{
					pauseMove = true;
				}
				
				@Override
				public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount)
				{
					
				}
				
				@Override
				public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex)
				{
					
				}
				
				@Override
				public void onAnimationFinished(AnimatedSprite pAnimatedSprite) 
				{
					// The game stop flag is cleared at once, and again inside the queued task
					// before the next state is chosen.
					getScene().setStopedGame(false);
					getActivity().runOnUpdateThread(new Runnable()
					{
						
						@Override
						public void run()
						{
							getScene().setStopedGame(false);
							// collisionBarrier here is the box attached to the hit sprite, created
							// at the end of the same replaceMonster call.
							if(!collisionBarrier.collidesWith(Game.LineWall))
							{
								replaceMonster(Action.Walk);
							}
							else replaceMonster(Action.Attack);
							pauseMove = false;
						}
					});
				}
			});
			setActionLastMonster(Action.BodyShot);
			
			break;
		case FireShot:
			
			if(getActionLastMonster() == Action.HeadShot)pY = pY + 20;
			graphicMonster = new AnimatedSprite(pX,  pY, getActivity().getCreateResources().zombieBigFireshot, getActivity().getVertexBufferObjectManager());
			
			// A bomb applies the flat bomb damage; otherwise the firegun damage is raised by
			// WEAPON_DAMAGE_INCREASE_VALUE[4].
			if(getScene().isBomb())
			{
				setHealth(getHealth() - getActivity().getParametrUpgrade().getParametr("bomb").getDamage());
			}
			else 
			{
				setHealth(getHealth() - (getActivity().getParametrUpgrade().getParametr("firegun").getDamage()*(1.0f+ParametrGame.WEAPON_DAMAGE_INCREASE_VALUE[4])));
			}
			lifeRectangle.subtractLife(getHealth());
			lifeRectangle.getRectLife().setPosition(((graphicMonster.getWidth()*10f)/graphicMonster.getWidth()), 0);
			
			graphicMonster.attachChild(lifeRectangle.applyEffect());
			
			if(Sound.isSound())Sound.playSound(Sound.SOUND_MONSTER_BIG_FIRE);
			
			graphicMonster.animate(50L,false, new IAnimationListener() 
			{
				
				@Override
				public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) 
				{
					pauseMove = true;
				}
				
				@Override
				public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount)
				{
					
				}
				
				@Override
				public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex)
				{
					
				}
				
				@Override
				public void onAnimationFinished(AnimatedSprite pAnimatedSprite) 
				{
					getScene().setStopedGame(false);
					getActivity().runOnUpdateThread(new Runnable()
					{
						
						@Override
						public void run()
						{
							
							if(!collisionBarrier.collidesWith(Game.LineWall))
							{
								replaceMonster(Action.Walk);
							}
							else replaceMonster(Action.Attack);
						}
					});
					// pauseMove is cleared right away, before the queued Walk or Attack
					// replacement runs; the body and head shot branches clear it inside the task
					// instead.
					pauseMove = false;
				}
			});
			setActionLastMonster(Action.FireShot);
			
			break;
		case HeadShot:
							
			// Offsets depend on the previous state. From Attack, the sprite rises 20 and the
			// barrier y gains 20. From any other state except HeadShot, the sprite also rises 20
			// and the barrier y gains 20, and the head y and body x each gain 20. On a repeated
			// head shot, the sprite stays put, the head y and body x gain 20, and the body y gains
			// 40.
			if(getActionLastMonster() == Action.Attack)
			{
				pY = pY - 20;
				collisionPlusXBarrier =-0;
				collisionPlusYBarrier = 20;
			}
			else if(getActionLastMonster() != Action.HeadShot)
			{
				collisionPlusX = 20;
				pY = pY - 20;
				collisionPlusYBarrier = 20;
			}
			else 
			{
				collisionPlusX = 20;
				collisionPlusY = 40;
			}
			
			graphicMonster = new AnimatedSprite(pX,  pY, getActivity().getCreateResources().zombieBigHeadshot, getActivity().getVertexBufferObjectManager());
											
			// Same weapon scaling as a body shot, times 1.25: a 100-damage Colt with a 0.2
			// decrease removes 100*0.8*1.25 = 100.
			if(getSniper().getTypeWeapon() == Sniper.TypeWeapon.Colt)
			{
				setHealth(getHealth() - (getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage()*(1.0f-ParametrGame.WEAPON_DAMAGE_DECREASE_VALUE[0])*1.25f));
			}
			else if(getSniper().getTypeWeapon() == Sniper.TypeWeapon.Rifle)
			{
				setHealth(getHealth() - (getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage()*(1.0f-ParametrGame.WEAPON_DAMAGE_DECREASE_VALUE[1])*1.25f));
			}
			else if(getSniper().getTypeWeapon() == Sniper.TypeWeapon.Minigun)
			{
				setHealth(getHealth() - (getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage()*(1.0f+ParametrGame.WEAPON_DAMAGE_INCREASE_VALUE[2])*1.25f));
			}
			else 
			{
				setHealth(getHealth() - getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage()*1.25f);
			}
			
			lifeRectangle.subtractLife(getHealth());
			// On the head-shot sprite, the life bar sits at (30, 25) instead of (10, 0).
			lifeRectangle.getRectLife().setPosition(((graphicMonster.getWidth()*30f)/graphicMonster.getWidth()), ((graphicMonster.getHeight()*25f)/graphicMonster.getHeight()));
			
			graphicMonster.attachChild(lifeRectangle.applyEffect());
			
			if(Sound.isSound())Sound.playSound(Sound.SOUND_MONSTER_BIG_ATTACK);
			
			graphicMonster.animate(50L,false, new IAnimationListener() 
			{
				
				@Override
				public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) 
				{
					pauseMove = true;
				}
				
				@Override
				public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount)
				{
					
				}
				
				@Override
				public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex)
				{
					
				}
				
				@Override
				public void onAnimationFinished(AnimatedSprite pAnimatedSprite) 
				{
					getScene().setStopedGame(false);
					getActivity().runOnUpdateThread(new Runnable()
					{
						
						@Override
						public void run() 
						{
							
							getScene().setStopedGame(false);
							if(!collisionBarrier.collidesWith(Game.LineWall))
							{
								replaceMonster(Action.Walk);
							}
							else replaceMonster(Action.Attack);
							pauseMove = false;
						}
					});
				}
			});
			setActionLastMonster(Action.HeadShot);
			
			break;
		}
		
		// Rebuilt with the offsets set above; with all offsets at 0, these boxes match the ones
		// built in addMonster.
		collisionHeadRectangle = new Rectangle(((graphicMonster.getWidth()*40f)/graphicMonster.getWidth()),
				((graphicMonster.getHeight()*(10f + collisionPlusX))/graphicMonster.getHeight()),
				graphicMonster.getWidth()-((graphicMonster.getWidth()*50f)/graphicMonster.getWidth()), 
				(graphicMonster.getHeight()*80f)/graphicMonster.getHeight(), 
				getActivity().getVertexBufferObjectManager());
		collisionHeadRectangle.setAlpha(0f);
										
		// collisionPlusX shifts the body's x and collisionPlusY its y. After a first head shot
		// from walking, the head box is at (40, 30) and the body box at (60, 90).
		collisionBodyRectangle = new Rectangle(((graphicMonster.getWidth()*(40f + collisionPlusX))/graphicMonster.getWidth()),
				((graphicMonster.getHeight()*(90f + collisionPlusY))/graphicMonster.getHeight()),
				graphicMonster.getWidth()-((graphicMonster.getWidth()*50f)/graphicMonster.getWidth()), 
				(graphicMonster.getHeight()*70f)/graphicMonster.getHeight(), 
				getActivity().getVertexBufferObjectManager());
		collisionBodyRectangle.setAlpha(0f);
										
		graphicMonster.attachChild(collisionHeadRectangle);
		graphicMonster.attachChild(collisionBodyRectangle);
		
		
										
		// The barrier moves down by collisionPlusYBarrier so it stays at floor level when the
		// sprite itself was raised.
		collisionBarrier = new Rectangle(((graphicMonster.getWidth()*(10f + collisionPlusXBarrier))/graphicMonster.getWidth()),
				((graphicMonster.getHeight()*(150f + collisionPlusYBarrier))/graphicMonster.getHeight()),
				(graphicMonster.getWidth()*30f)/graphicMonster.getWidth(), 
				(graphicMonster.getHeight()*30f)/graphicMonster.getHeight(), getActivity().getVertexBufferObjectManager());
				collisionBarrier.setAlpha(0f);
				
				graphicMonster.attachChild(collisionBarrier);
					
				graphicMonster.setScale(1.3f);
		
		
		// Uses the stored track, because replaceMonster takes no track argument.
		if(getTrack() == Track.One)
		{
			getScene().getTrackOneFatBoss().attachChild(graphicMonster);
		}
		else if(getTrack() == Track.Two)
		{
			getScene().getTrackTwoFatBoss().attachChild(graphicMonster);
		}
		else
		{
			getScene().getTrackThreeFatBoss().attachChild(graphicMonster);
		}
		

	}

	/**
	 * Called with the elapsed milliseconds. Each call first steps the boss left by msecs times the
	 * speed, then checks the wall and threshold lines.
	 */
	@Override
	public void process(int msecs) 
	{
		if(!stopProcess && graphicMonster != null)
		{
			float newPosY = graphicMonster.getY();
			// At speed 0.03 and 20 ms, this moves 0.6 px left; y is unchanged in this first step.
			float newPosX = graphicMonster.getX() - msecs * getSpeedMovement();
			
			graphicMonster.setPosition(newPosX, newPosY);
			
			// Reaching the wall swaps in the attack sprite and stops later movement. The threshold
			// check that follows uses the barrier of that new sprite.
			if(collisionBarrier.collidesWith(Game.LineWall))
			{
				replaceMonster(Action.Attack);
				stopProcess = true;
			}
			if(collisionBarrier.collidesWith(Game.LineThreshold))
			{
				collisionThreshold = true;
			}
			// Once latched, every later call also makes the extra step below, even without
			// touching the line again.
			if(collisionThreshold)
			{
				
				// Track Four matches no case, so it keeps only the first step.
				switch (getTrack()) 
				{
				case One:
					// Track One tests the body box against the sniper's body graphic; Tracks Two
					// and Three test it against the head graphic.
					if(collisionBodyRectangle.collidesWith(getSniper().getGraphicBodySniper()))
					{
						if(Sound.isSound())Sound.playSound(Sound.SOUND_MAN_DEATH);
						getScene().setStopedGame(true);
						startDeadSniper();
					}
					else
					{
						// The extra step starts from the already moved position. With a base of
						// 0.6 (20 ms at 0.03), Track One loses a further 2.4 in x and 0.3 in y, a
						// total of 3.0 in x per frame.
						newPosY = graphicMonster.getY() - msecs * getSpeedMovement() * 0.5f;
						newPosX = graphicMonster.getX() - msecs * getSpeedMovement() * 4f;
					}
					break;
				case Two:
					if(collisionBodyRectangle.collidesWith(getSniper().getGraphicHeadSniper()))
					{
						if(Sound.isSound())Sound.playSound(Sound.SOUND_MAN_DEATH);
						getScene().setStopedGame(true);
						startDeadSniper();
					}
					else
					{
						// On Track Two with base 0.6, y decreases by 1.2 and x by a further 2.4.
						newPosY = graphicMonster.getY() - msecs * getSpeedMovement() * 2f;
						newPosX = graphicMonster.getX() - msecs * getSpeedMovement() * 4f;
					}
					break;
				case Three:
					if(collisionBodyRectangle.collidesWith(getSniper().getGraphicHeadSniper()))
					{
						if(Sound.isSound())Sound.playSound(Sound.SOUND_MAN_DEATH);
						getScene().setStopedGame(true);
						startDeadSniper();
					}
					else
					{
						// Track Three leans most on y: base 0.6 gives y minus 3.6 and x minus 1.8.
						newPosY = graphicMonster.getY() - msecs * getSpeedMovement() * 6f;
						newPosX = graphicMonster.getX() - msecs * getSpeedMovement() * 3f;
					}
					break;
				}
				
				// If the sniper was hit, newPosY and newPosX still hold the first step, so this
				// repeats that position.
				graphicMonster.setPosition(newPosX, newPosY);
				
			}
			
		}
	}
	
	public Rectangle getCollisionBarrier() 
	{
		return collisionBarrier;
	}

	public void setCollisionBarrier(Rectangle collisionBarrier) 
	{
		this.collisionBarrier = collisionBarrier;
	}
	
	
	public boolean isStopProcess() 
	{
		return stopProcess;
	}

	/**
	 * Setting this to false lets process move the boss again.
	 */
	public void setStopProcess(boolean stopProcess) 
	{
		this.stopProcess = stopProcess;
	}

	/**
	 * Stops the current sprite's animation on the next update pass; it does not stop the movement
	 * in process.
	 */
	@Override
	public void runningAction() {
		getActivity().runOnUpdateThread(new Runnable() 
		{
			
			@Override
			public void run() {
				graphicMonster.stopAnimation();
			}
		});
	}

	/**
	 * Freezes the boss and replaces the sniper's graphic with a one-shot death animation. When
	 * that ends, it either ends the run or restarts the game with one fewer life.
	 */
	@Override
	public void startDeadSniper() {
		
		stopProcess = true;
		
		float xPos = getSniper().getGraphicHeadSniper().getX() - 0f;
		// The death sprite goes 45 px lower in y than the head graphic. The position is read
		// before the sniper is cleared.
		float yPos = getSniper().getGraphicHeadSniper().getY() - 45f;
		getSniper().clear();
		getSniper().setGraphicBodySniper(new AnimatedSprite(xPos,  yPos, getActivity().getCreateResources().gameHeroDiedTextureRegion, getActivity().getVertexBufferObjectManager()));
		
		getSniper().getGraphicBodySniper().animate(50L,false, new IAnimationListener() 
		{
			
			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) 
			{
				
			}
			
			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount)
			{
				
			}
			
			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex)
			{
				
			}
			
			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) 
			{
				
				getActivity().runOnUpdateThread(new Runnable()
				{
					
					@Override
					public void run() 
					{
						// With one life or fewer left, lives reset to 3, the game pauses and the
						// Died scene is shown. Its onAddedToActivity runs before ManagerScene
						// switches to it.
						if(getActivity().getAcheivements().getLife() <= 1)
						{
							getActivity().getAcheivements().setLife(3);
							getScene().pauseGame();
							pAnimatedSprite.detachSelf();
							Died died = new Died(getActivity(), getScene());
							died.onAddedToActivity();
							ManagerScene.setScene(getActivity(), died);
						}
						else
						{
							// Otherwise one life is spent. Lives, weapon visibility, ammunition,
							// weapon type, game time, coins and score are written through the save
							// object, then a fresh Game scene replaces this one.
							getActivity().getAcheivements().setLife(getActivity().getAcheivements().getLife()-1);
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
		
		// The death sprite is added to the scene after its animation has been started.
		getScene().attachChild(getSniper().getGraphicBodySniper());
		
	}

	/**
	 * Lets callers read the latch set in process; the setter below is the only way to reset it.
	 */
	public boolean isCollisionThreshold() {
		return collisionThreshold;
	}

	public void setCollisionThreshold(boolean collisionThreshold) {
		this.collisionThreshold = collisionThreshold;
	}
	
	
	

}
