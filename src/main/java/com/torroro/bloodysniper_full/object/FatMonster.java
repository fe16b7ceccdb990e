/*
 * Runs the large, slow zombie (slot 4 in the ParametrGame tables). addMonster builds its sprite,
 * gives it invisible head, body and barrier boxes, and attaches it to a track layer. process moves
 * it left each tick and, once it has crossed the threshold line, diagonally toward the sniper.
 * replaceMonster swaps the sprite on every state change (walk, attack, hit, death), applies weapon
 * damage for hits and rebuilds the collision boxes at adjusted offsets. Hit animations play once
 * and then, on the update thread, send the monster back to walking or attacking, depending on
 * whether its barrier touches the wall line. Reaching the sniper calls startDeadSniper, which
 * either restarts the level with one life fewer or opens the Died scene.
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
 * Fat variant of MonsterBase. The sprite, the three collision boxes and the life bar are inherited
 * fields; addMonster and replaceMonster always set them together, so the boxes belong to the
 * sprite they were attached to.
 */
public class FatMonster extends MonsterBase {

    // Storage threshold
    private boolean collisionThreshold;
    // Storage sprite x and y position for re-create
    private float pX, pY;
    private final float POSITION_TRACK_GENERAL_X = 0;
    /**
     * While true, process does nothing. It is set by addMonster for a monster that starts outside
     * the Walk state, by wall contact in process, and by startDeadSniper. collisionThreshold, by
     * contrast, is set only by barrier contact with the threshold line and cleared only through
     * its setter.
     */
    private boolean stopProcess;

    /**
     * process multiplies the movement speed by the elapsed milliseconds. At 0.03, a 16 ms tick
     * moves the sprite 0.48 units left before any threshold multipliers are applied.
     */
    public FatMonster(BloodySniperActivity pBloodySniperActivity, Scene pScene) {

        super(pBloodySniperActivity, pScene);
        // Speed of monster's movement
        setSpeedMovement(0.03f);
        // Stop monster or not
        stopProcess = false;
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
    public void setCollisionBodyRectangle(Rectangle pCollisionBodyRectangle) {

        this.collisionBodyRectangle = pCollisionBodyRectangle;
    }

    @Override
    public Rectangle getCollisionHeadRectangle() {

        return collisionHeadRectangle;
    }

    @Override
    public void setCollisionHeadRectangle(Rectangle pCollisionHeadRectangle) {

        this.collisionHeadRectangle = pCollisionHeadRectangle;
    }

    @Override
    public void addMonster(Track pTrack) {

        // The last recorded action picks the starting texture: Walk gets the walking animation,
        // and any other action gets the wall-breaking animation. Every track case loads the same
        // texture, so the track only decides which layer the sprite joins at the end.
        if (getActionLastMonster() == Action.Walk) {

            switch (pTrack) {

                case One:
                    graphicMonster = new AnimatedSprite(0, 0,
                            getActivity().getCreateResources().zombieBigWalk, getActivity().getVertexBufferObjectManager());
                    break;
                case Two:
                    graphicMonster = new AnimatedSprite(0, 0,
                            getActivity().getCreateResources().zombieBigWalk, getActivity().getVertexBufferObjectManager());
                    break;
                case Three:
                    graphicMonster = new AnimatedSprite(0, 0,
                            getActivity().getCreateResources().zombieBigWalk, getActivity().getVertexBufferObjectManager());
                    break;
                case Four:
                    graphicMonster = new AnimatedSprite(0, 0,
                            getActivity().getCreateResources().zombieBigWalk, getActivity().getVertexBufferObjectManager());
                    break;
            }
        } else {

            switch (pTrack) {

                case One:
                    graphicMonster = new AnimatedSprite(0, 0,
                            getActivity().getCreateResources().zombieBigBreak, getActivity().getVertexBufferObjectManager());
                    break;
                case Two:
                    graphicMonster = new AnimatedSprite(0, 0,
                            getActivity().getCreateResources().zombieBigBreak, getActivity().getVertexBufferObjectManager());
                    break;
                case Three:
                    graphicMonster = new AnimatedSprite(0, 0,
                            getActivity().getCreateResources().zombieBigBreak, getActivity().getVertexBufferObjectManager());
                    break;
                case Four:
                    graphicMonster = new AnimatedSprite(0, 0,
                            getActivity().getCreateResources().zombieBigBreak, getActivity().getVertexBufferObjectManager());
                    break;
            }

            // A monster that starts in the breaking state does not walk, because process skips all
            // movement while stopProcess is true.
            setStopProcess(true);
        }

        setTrack(pTrack);
        // Index 4 picks this monster's slot in every ParametrGame table, so score, coins, wall
        // damage and attack rate all come from the same position.
        setTypeMonster(4);
        setScore(ParametrGame.MONSTER_PRICE_SCORE[4]);
        setCoins(ParametrGame.MONSTER_PRICE_CASH[4]);
        setAttackWallForce(ParametrGame.MONSTER_ATTACK_FORCE[4]);
        setAttackWallSpeed(ParametrGame.MONSTER_ATTACK_SPEED[4]);

        // Create collision head for monster
        collisionHeadRectangle = new Rectangle((graphicMonster.getWidth()) * 40.0f / graphicMonster.getWidth(),
                (graphicMonster.getHeight()) * 10.0f / graphicMonster.getHeight(),
                (graphicMonster.getWidth()) - (graphicMonster.getWidth() * 50.0f) / graphicMonster.getWidth(),
                (graphicMonster.getHeight()) * 80.0f / graphicMonster.getHeight(),
                getActivity().getVertexBufferObjectManager());
        // Collision rect is invisible
        collisionHeadRectangle.setAlpha(0.0f);

        // Each w*k/w term reduces to k, so the boxes use fixed sprite-local coordinates. The head
        // box sits at (40,10) and this body box at (40,90); both are w-50 wide, and they are 80
        // and 70 tall. replaceMonster rebuilds both with state offsets.
        collisionBodyRectangle = new Rectangle((graphicMonster.getWidth()) * 40.0f / graphicMonster.getWidth(),
                (graphicMonster.getHeight()) * 90.0f / graphicMonster.getHeight(),
                (graphicMonster.getWidth()) - (graphicMonster.getWidth() * 50.0f) / graphicMonster.getWidth(),
                (graphicMonster.getHeight()) * 70.0f / graphicMonster.getHeight(),
                getActivity().getVertexBufferObjectManager());
        // Collision rect is invisible
        collisionBodyRectangle.setAlpha(0.0f);

        // The boxes are children of the sprite, so they move with it. Detaching the sprite's
        // children later removes all of them at once.
        graphicMonster.attachChild(collisionHeadRectangle);
        graphicMonster.attachChild(collisionBodyRectangle);

        // Create life rectangle
        lifeRectangle = new LifeRectangle(graphicMonster.getWidth() * 0.0f / graphicMonster.getWidth(),
                graphicMonster.getHeight() * 0.0f / graphicMonster.getHeight(),
                120.0f, 8.0f,
                getActivity().getVertexBufferObjectManager());

        // When no saved game is being restored, health grows by 2% of the base per wave after the
        // first. For a base of 100 on wave 6: 100 + 100*0.02*5 = 110. When a save is active,
        // health is left as it already was.
        if (!SaveGame.STATUS_SAVE) {

            // Added life for monster
            setHealth(ParametrGame.MONSTER_HEALTH[4] + ParametrGame.MONSTER_HEALTH[4] * 0.02f * (getActivity().getAcheivements().getWave() - 1));
        }

        // The life bar gets the same wave-scaled value whether or not a save is active, so it can
        // start from a different figure than the restored health.
        lifeRectangle.setLife(ParametrGame.MONSTER_HEALTH[4] + ParametrGame.MONSTER_HEALTH[4] * 0.02f * (getActivity().getAcheivements().getWave() - 1));

        // Create collision barrier
        collisionBarrier = new Rectangle((graphicMonster.getWidth()) * 10.0f / graphicMonster.getWidth(),
                (graphicMonster.getHeight()) * 150.0f / graphicMonster.getHeight(),
                (graphicMonster.getWidth()) * 30.0f / graphicMonster.getWidth(),
                (graphicMonster.getHeight()) * 30.0f / graphicMonster.getHeight(),
                getActivity().getVertexBufferObjectManager());
        // Collision barrier is invisible
        collisionBarrier.setAlpha(0.0f);
        // The 30x30 barrier at (10,150), near the sprite's lower front, is the only box tested
        // against the wall and threshold lines, both in process and in the hit callbacks.
        graphicMonster.attachChild(collisionBarrier);

        // Loops at 70 ms per frame for the first sprite; replaceMonster sets its own frame
        // timings.
        graphicMonster.animate(70);
        // Add on track, monster
        if (pTrack == Track.One) {

            getScene().getTrackOneFat().attachChild(graphicMonster);
        } else if (pTrack == Track.Two) {

            getScene().getTrackTwoFat().attachChild(graphicMonster);
        } else {

            // Track Three and every other track not matched above, Four included, go onto the
            // third fat layer.
            getScene().getTrackThreeFat().attachChild(graphicMonster);
        }
    }

    /**
     * Replaces the current sprite with one for pAction at the same place. It removes the old
     * sprite and its children, builds the new animation, applies damage for hit actions and
     * records pAction as the last action. It then rebuilds the three collision boxes with
     * per-state offsets and attaches the sprite to the layer of the stored track. Hit callbacks
     * and process call it again, so it runs many times over one monster's life.
     */
    @Override
    public void replaceMonster(Action pAction) {

        // Saved position before replacing
        pX = graphicMonster.getX();
        // The position is read before the old sprite is detached, because every new sprite is
        // created at these coordinates, adjusted per state.
        pY = graphicMonster.getY();
        // Local offsets for the rebuilt boxes. They stay zero unless the HeadShot case sets them.
        float collisionPlusX = 0, collisionPlusY = 0;
        float collisionPlusXBarrier = 0, collisionPlusYBarrier = 0;

        // Detaching the children removes the old collision boxes and any life-bar effect along
        // with the sprite.
        graphicMonster.detachChildren();
        graphicMonster.detachSelf();

        switch (pAction) {

            case Walk:
                // Headshot sprites are placed 20 units higher (see HeadShot), so leaving that
                // state moves the new sprite back down by 20.
                if (getActionLastMonster() == Action.HeadShot) {
                    pY += 20.0f;
                }
                graphicMonster = new AnimatedSprite(pX, pY,
                        getActivity().getCreateResources().zombieBigWalk,
                        getActivity().getVertexBufferObjectManager());
                graphicMonster.animate(70);

                setActionLastMonster(Action.Walk);
                break;
            case Attack:
                if (getActionLastMonster() == Action.HeadShot) {
                    pY += 20.0f;
                    collisionPlusXBarrier = -collisionPlusX;
                }

                graphicMonster = new AnimatedSprite(pX, pY,
                        getActivity().getCreateResources().zombieBigBreak,
                        getActivity().getVertexBufferObjectManager());
                // The breaking animation runs slower than walking, at 100 ms per frame, and loops
                // until another state replaces it.
                graphicMonster.animate(100);

                setActionLastMonster(Action.Attack);
                break;
            case Dead:
                // Death sprites are drawn 82 units above the stored position. The animation plays
                // once, and the sprite removes itself when it finishes.
                graphicMonster = new AnimatedSprite(pX, pY - 82,
                        getActivity().getCreateResources().zombieBigDead,
                        getActivity().getVertexBufferObjectManager());
                if (Sound.isSound()) {

                    Sound.playSound(Sound.SOUND_MONSTER_BIG_DEATH);
                }
                graphicMonster.animate(50, false, new AnimatedSprite.IAnimationListener() {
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

                        // The removal is queued to the update thread because AndEngine entities
                        // should only be detached there, not from inside an animation callback
                        // mid-update.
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
            case BodyShot:
                if (getActionLastMonster() == Action.HeadShot) {

                    pY += 20.0f;
                }

                graphicMonster = new AnimatedSprite(pX, pY,
                        getActivity().getCreateResources().zombieBigBodyshot,
                        getActivity().getVertexBufferObjectManager());
                // Damage is the upgraded weapon damage scaled per weapon: Colt and Rifle lose
                // their decrease fraction, Minigun gains its increase fraction, and any other
                // weapon deals it unchanged. For example, damage 40 with a Colt decrease of 0.25
                // takes 40*0.75 = 30 health.
                if (getSniper().getTypeWeapon() == Sniper.TypeWeapon.Colt) {

                    setHealth(getHealth() - getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage() * (1.0f - ParametrGame.WEAPON_DAMAGE_DECREASE_VALUE[0]));
                } else if (getSniper().getTypeWeapon() == Sniper.TypeWeapon.Rifle) {

                    setHealth(getHealth() - getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage() * (1.0f - ParametrGame.WEAPON_DAMAGE_DECREASE_VALUE[1]));
                } else if (getSniper().getTypeWeapon() == Sniper.TypeWeapon.Minigun) {

                    setHealth(getHealth() - getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage() * (1.0f + ParametrGame.WEAPON_DAMAGE_INCREASE_VALUE[2]));
                } else {

                    setHealth(getHealth() - getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage());
                }
                // subtractLife receives the health that remains, not the damage dealt. The bar is
                // then placed at (10,0) on the new sprite and attached to it.
                lifeRectangle.subtractLife(getHealth());
                lifeRectangle.getRectLife().setPosition((graphicMonster.getWidth()) * 10.0f / graphicMonster.getWidth(), 0);
                graphicMonster.attachChild(lifeRectangle.applyEffect());
                if (Sound.isSound()) {

                    Sound.playSound(Sound.SOUND_MONSTER_BIG_ATTACK);
                }

                // Plays once at 50 ms per frame. pauseMove is raised when the animation starts and
                // cleared only after the follow-up state has been chosen.
                graphicMonster.animate(50, false, new AnimatedSprite.IAnimationListener() {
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

                        // The game is unpaused both here and again inside the queued runnable,
                        // before the state switch happens.
                        getScene().setStopedGame(false);
                        getActivity().runOnUpdateThread(new Runnable() {
                            @Override
                            public void run() {

                                getScene().setStopedGame(false);
                                // When the hit animation ends, the barrier of this hit sprite
                                // decides the next state: Attack if it touches the wall line, Walk
                                // otherwise. This recursive replaceMonster call replaces the hit
                                // sprite.
                                if (!collisionBarrier.collidesWith(Game.LineWall)) {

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
            case HeadShot:
                // A headshot sprite is raised by 20. The barrier is lowered by 20 inside it, so
                // its world position stays the same: sprite y pY-20 plus local y 170 still gives
                // pY+150. After a walk or body shot, the head box also moves down 20 and the body
                // box moves right 20. A repeated headshot keeps the sprite where it is and instead
                // shifts the body box 20 right and 40 down.
                if (getActionLastMonster() == Action.Attack) {

                    pY -= 20.0f;
                    collisionPlusYBarrier = 20.0f;
                    collisionPlusXBarrier = -collisionPlusX;
                } else if (getActionLastMonster() != Action.HeadShot) {

                    pY -= 20.0f;
                    collisionPlusYBarrier = 20.0f;
                    collisionPlusX = 20.0f;
                } else {

                    collisionPlusX = 20.0f;
                    collisionPlusY = 40.0f;
                }

                graphicMonster = new AnimatedSprite(pX, pY,
                        getActivity().getCreateResources().zombieBigHeadshot,
                        getActivity().getVertexBufferObjectManager());
                // Same per-weapon scaling as a body shot, times 1.25. Damage 40 with no modifier
                // removes 50 health.
                if (getSniper().getTypeWeapon() == Sniper.TypeWeapon.Colt) {

                    setHealth(getHealth() - getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage() * (1.0f - ParametrGame.WEAPON_DAMAGE_DECREASE_VALUE[0]) * 1.25f);
                } else if (getSniper().getTypeWeapon() == Sniper.TypeWeapon.Rifle) {

                    setHealth(getHealth() - getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage() * (1.0f - ParametrGame.WEAPON_DAMAGE_DECREASE_VALUE[1]) * 1.25f);
                } else if (getSniper().getTypeWeapon() == Sniper.TypeWeapon.Minigun) {

                    setHealth(getHealth() - getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage() * (1.0f + ParametrGame.WEAPON_DAMAGE_INCREASE_VALUE[2]) * 1.25f);
                } else {

                    setHealth(getHealth() - getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage() * 1.25f);
                }
                lifeRectangle.subtractLife(getHealth());
                // On the headshot sprite the life bar sits lower and further right, at (30,25),
                // instead of (10,0).
                lifeRectangle.getRectLife().setPosition((graphicMonster.getWidth()) * 30.0f / graphicMonster.getWidth(), (graphicMonster.getHeight()) * 25.0f / graphicMonster.getHeight());
                graphicMonster.attachChild(lifeRectangle.applyEffect());
                if (Sound.isSound()) {

                    Sound.playSound(Sound.SOUND_MONSTER_BIG_ATTACK);
                }

                graphicMonster.animate(50, false, new AnimatedSprite.IAnimationListener() {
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

                                getScene().setStopedGame(false);
                                if (!collisionBarrier.collidesWith(Game.LineWall)) {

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
            case FireShot:
                if (getActionLastMonster() == Action.HeadShot) {

                    pY += 20.0f;
                }
                graphicMonster = new AnimatedSprite(pX, pY,
                        getActivity().getCreateResources().zombieBigFireshot,
                        getActivity().getVertexBufferObjectManager());
                // While the scene's bomb flag is set, the bomb's upgraded damage applies unscaled.
                // Otherwise firegun damage is raised by its increase fraction at index 4.
                if (getScene().isBomb()) {

                    setHealth(getHealth() - getActivity().getParametrUpgrade().getParametr("bomb").getDamage());
                } else {

                    setHealth(getHealth() - getActivity().getParametrUpgrade().getParametr("firegun").getDamage() * (1 + ParametrGame.WEAPON_DAMAGE_INCREASE_VALUE[4]));
                }
                lifeRectangle.subtractLife(getHealth());
                lifeRectangle.getRectLife().setPosition((graphicMonster.getWidth()) * 10.0f / graphicMonster.getWidth(), 0);
                graphicMonster.attachChild(lifeRectangle.applyEffect());
                if (Sound.isSound()) {

                    Sound.playSound(Sound.SOUND_MONSTER_BIG_FIRE);
                }

                graphicMonster.animate(50, false, new AnimatedSprite.IAnimationListener() {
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

                        // Unlike the other hit states, pauseMove is cleared as soon as the
                        // animation finishes, not after the queued state switch has run.
                        getScene().setStopedGame(false);
                        getActivity().runOnUpdateThread(new Runnable() {
                            @Override
                            public void run() {

                                if (!collisionBarrier.collidesWith(Game.LineWall)) {

                                    replaceMonster(Action.Walk);
                                } else {

                                    replaceMonster(Action.Attack);
                                }
                            }
                        });
                        pauseMove = false;
                    }
                });

                setActionLastMonster(Action.FireShot);
                break;
            case FireDead:
                // Burning death mirrors Dead: it is drawn 82 units higher, plays once and removes
                // itself on the update thread.
                graphicMonster = new AnimatedSprite(pX, pY - 82,
                        getActivity().getCreateResources().zombieBigFiredead,
                        getActivity().getVertexBufferObjectManager());
                if (Sound.isSound()) {

                    Sound.playSound(Sound.SOUND_MONSTER_BIG_DEATH);
                }
                graphicMonster.animate(50, false, new AnimatedSprite.IAnimationListener() {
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

                setActionLastMonster(Action.FireDead);
                break;
        }

        collisionHeadRectangle = new Rectangle((graphicMonster.getWidth()) * 40.0f / graphicMonster.getWidth(),
                (graphicMonster.getHeight()) * (10.0f + collisionPlusX) / graphicMonster.getHeight(),
                (graphicMonster.getWidth()) - (graphicMonster.getWidth() * 50.0f) / graphicMonster.getWidth(),
                (graphicMonster.getHeight()) * 80.0f / graphicMonster.getHeight(),
                getActivity().getVertexBufferObjectManager());
        // Collision rect is invisible
        collisionHeadRectangle.setAlpha(0.0f);

        // collisionPlusX moves the head box down (y 10+20 = 30) and this body box right (x 40+20 =
        // 60) during a headshot. collisionPlusY lowers the body box a further 40, to y 130, for a
        // repeated headshot.
        collisionBodyRectangle = new Rectangle((graphicMonster.getWidth()) * (40.0f + collisionPlusX) / graphicMonster.getWidth(),
                (graphicMonster.getHeight()) * (90.0f + collisionPlusY) / graphicMonster.getHeight(),
                (graphicMonster.getWidth()) - (graphicMonster.getWidth() * 50.0f) / graphicMonster.getWidth(),
                (graphicMonster.getHeight()) * 70.0f / graphicMonster.getHeight(),
                getActivity().getVertexBufferObjectManager());
        // Collision rect is invisible
        collisionBodyRectangle.setAlpha(0.0f);

        graphicMonster.attachChild(collisionHeadRectangle);
        graphicMonster.attachChild(collisionBodyRectangle);

        // Create collision barrier
        collisionBarrier = new Rectangle((graphicMonster.getWidth()) * (10.0f + collisionPlusXBarrier) / graphicMonster.getWidth(),
                (graphicMonster.getHeight()) * (150.0f + collisionPlusYBarrier) / graphicMonster.getHeight(),
                (graphicMonster.getWidth()) * 30.0f / graphicMonster.getWidth(),
                (graphicMonster.getHeight()) * 30.0f / graphicMonster.getHeight(),
                getActivity().getVertexBufferObjectManager());
        // Collision barrier is invisible
        collisionBarrier.setAlpha(0.0f);
        // The barrier's local y is 150 plus collisionPlusYBarrier. The 20-unit drop set by
        // HeadShot cancels that state's 20-unit sprite lift, so wall contact tests stay at the
        // same height.
        graphicMonster.attachChild(collisionBarrier);

        // Add on track, monster
        if (getTrack() == Track.One) {

            // Uses the track stored by addMonster. As there, Four and any other unmatched track
            // fall to the third layer.
            getScene().getTrackOneFat().attachChild(graphicMonster);
        } else if (getTrack() == Track.Two) {

            getScene().getTrackTwoFat().attachChild(graphicMonster);
        } else {

            getScene().getTrackThreeFat().attachChild(graphicMonster);
        }
    }

    @Override
    public Rectangle getCollisionBarrier() {

        return collisionBarrier;
    }

    @Override
    public void setCollisionBarrier(Rectangle pCollisionBarrier) {

        this.collisionBarrier = pCollisionBarrier;
    }

    @Override
    public boolean isStopProcess() {

        return stopProcess;
    }

    @Override
    public void setStopProcess(boolean pStopProcess) {

        this.stopProcess = pStopProcess;
    }

    /**
     * Advances the monster by pMsecs of movement. It walks left until the barrier meets the wall,
     * which switches it to Attack and stops further processing. After the barrier has touched the
     * threshold line once, the monster also climbs toward the sniper at track-specific rates,
     * until its body box reaches the sniper.
     */
    @Override
    public void process(int pMsecs) {

        if (!stopProcess) {
            if (graphicMonster != null) {

                float newPosY = graphicMonster.getY();
                // Horizontal step is pMsecs * speed. At 0.03 speed and 16 ms, x drops by 0.48
                // while y stays the same.
                float newPosX = graphicMonster.getX() - pMsecs * getSpeedMovement();
                graphicMonster.setPosition(newPosX, newPosY);

                // Stop monster before collision wall
                if (collisionBarrier.collidesWith(Game.LineWall)) {

                    // replaceMonster swaps in the attack sprite and a new barrier. Setting
                    // stopProcess afterwards makes this the last movement until something clears
                    // it.
                    replaceMonster(Action.Attack);
                    stopProcess = true;
                }

                // This barrier is the one just built if the wall test above fired. Once set,
                // collisionThreshold stays true for later ticks.
                if (collisionBarrier.collidesWith(Game.LineThreshold)) {

                    collisionThreshold = true;
                }

                // Past the threshold the monster heads for the sniper
                if (collisionThreshold) {

                    switch (getTrack()) {

                        // Track One tests the body box against the sniper's body sprite. Tracks
                        // Two and Three test it against the sniper's head sprite.
                        case One:
                            // If the monster reaches the sniper
                            if (collisionBodyRectangle.collidesWith(getSniper().getGraphicBodySniper())) {

                                if (Sound.isSound()) {
                                    Sound.playSound(Sound.SOUND_MAN_DEATH);
                                }
                                // The game is flagged as stopped before the death sequence starts.
                                // startDeadSniper also sets stopProcess, so no further ticks move
                                // this monster.
                                getScene().setStopedGame(true);
                                startDeadSniper();
                            } else {

                                // Track One moves with half the speed upward and four times the
                                // speed leftward. With 0.03 speed and 16 ms that is 0.24 up and
                                // 1.92 left, taken from the position already moved this tick.
                                // Track Two uses 2x up and 4x left; Track Three uses 6x up and 3x
                                // left.
                                newPosY = graphicMonster.getY() - pMsecs * getSpeedMovement() * 0.5f;
                                newPosX = graphicMonster.getX() - pMsecs * getSpeedMovement() * 4.0f;
                            }
                            break;
                        case Two:
                            // If the monster reaches the sniper
                            if (collisionBodyRectangle.collidesWith(getSniper().getGraphicHeadSniper())) {

                                if (Sound.isSound()) {
                                    Sound.playSound(Sound.SOUND_MAN_DEATH);
                                }
                                getScene().setStopedGame(true);
                                startDeadSniper();
                            } else {

                                newPosY = graphicMonster.getY() - pMsecs * getSpeedMovement() * 2.0f;
                                newPosX = graphicMonster.getX() - pMsecs * getSpeedMovement() * 4.0f;
                            }
                            break;
                        case Three:
                            // If the monster reaches the sniper
                            if (collisionBodyRectangle.collidesWith(getSniper().getGraphicHeadSniper())) {

                                if (Sound.isSound()) {
                                    Sound.playSound(Sound.SOUND_MAN_DEATH);
                                }
                                getScene().setStopedGame(true);
                                startDeadSniper();
                            } else {

                                newPosY = graphicMonster.getY() - pMsecs * getSpeedMovement() * 6.0f;
                                newPosX = graphicMonster.getX() - pMsecs * getSpeedMovement() * 3.0f;
                            }
                            break;
                    }

                    // On a sniper hit, or on a track with no case (Four), newPosX and newPosY
                    // still hold the values applied above, so this call leaves the sprite where it
                    // is.
                    graphicMonster.setPosition(newPosX, newPosY);
                }
            }
        }
    }

    /**
     * Freezes the current animation frame. The call is queued to the update thread so it does not
     * race the engine's own animation update.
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
     * Stops this monster and replaces the sniper's body with a one-shot death animation placed 45
     * units above the head sprite's position. When the animation finishes, lives decide the
     * outcome: on the last life the Died scene opens and lives reset to 3; otherwise one life is
     * removed, progress is saved, and a fresh Game scene starts.
     */
    @Override
    public void startDeadSniper() {

        stopProcess = true;

        // Kill sniper
        float x = getSniper().getGraphicHeadSniper().getX() - 0;
        float y = getSniper().getGraphicHeadSniper().getY() - 45;
        // The sniper's current graphics are cleared before the death sprite is stored as its new
        // body sprite. The death sprite is attached to the scene at the end of this method.
        getSniper().clear();
        getSniper().setGraphicBodySniper(new AnimatedSprite(x, y,
                getActivity().getCreateResources().gameHeroDiedTextureRegion,
                getActivity().getVertexBufferObjectManager()));
        getSniper().getGraphicBodySniper().animate(50, false, new AnimatedSprite.IAnimationListener() {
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
            public void onAnimationFinished(final AnimatedSprite pAnimatedSprite) {

                getActivity().runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {

                        getScene().pauseGame();
                        // With 1 life or fewer, the run ends: lives are restored to 3 for the next
                        // run, and the Died scene replaces the current one.
                        if (getActivity().getAcheivements().getLife() <= 1) {

                            getActivity().getAcheivements().setLife(3);
                            getScene().pauseGame();
                            pAnimatedSprite.detachSelf();
                            Died died = new Died(getActivity(), getScene());
                            died.onAddedToActivity();
                            ManagerScene.setScene(getActivity(), died);

                        } else {

                            // With more than one life, for example 2, lives drop to 1. Lives,
                            // weapon visibility, ammunition, weapon type, play time, coins and
                            // score are then written through the save object before a new Game
                            // scene is built.
                            getActivity().getAcheivements().setLife(getActivity().getAcheivements().getLife() - 1);
                            // Save game
                            getActivity().getSaveGame().save().putLife(getActivity().getAcheivements().getLife());
                            getActivity().getSaveGame().save().putVisibleWeapon(getActivity().getParametrUpgrade().getIsWeapon());
                            getActivity().getSaveGame().save().putAmmunition(getActivity().getParametrUpgrade().getAmmunitionList());
                            getActivity().getSaveGame().save().putTypeWeapon(getSniper().getTypeWeapon());
                            getActivity().getSaveGame().save().putTime(getScene().getTimeGame());
                            getActivity().getSaveGame().save().putCoins(getActivity().getAcheivements().getCoins());
                            getActivity().getSaveGame().save().putScore(getActivity().getAcheivements().getScore());

                            // The new Game scene is initialised with onAddedToActivity before
                            // ManagerScene switches to it, as is done for Died above.
                            Game game = new Game(getActivity());
                            game.onAddedToActivity();
                            ManagerScene.setScene(getActivity(), game);
                        }
                    }
                });
            }
        });
        // Attaching the death sprite directly to the scene keeps it visible after the sniper's
        // earlier graphics were cleared.
        getScene().attachChild(getSniper().getGraphicBodySniper());
    }

    /**
     * Reports whether the barrier has ever touched the threshold line. process only sets this to
     * true; the setter below is the only way to clear it.
     */
    public boolean isCollisionThreshold() {

        return collisionThreshold;
    }

    public void setCollisionThreshold(boolean collisionThreshold) {

        this.collisionThreshold = collisionThreshold;
    }
}
