/*
 * Runs the boss monster that is type 7 in the ParametrGame tables: it puts the boss on a track,
 * steps it left on every tick and swaps its animation as its state changes. addMonster builds the
 * first sprite with its invisible head, body and barrier boxes and its life bar. process moves the
 * sprite and checks the barrier against the wall and threshold lines. replaceMonster rebuilds the
 * sprite and every box for a new action, and a shot's end callback calls it again to return to
 * Walk or Attack. graphicMonster, the boxes, lifeRectangle, the last action and the stop flag are
 * shared by all of these, so addMonster must run before process or replaceMonster reads them.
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
 * Damage, death and the sniper's death scene are all driven from here. The base class holds the
 * shared sprite, box and health fields.
 */
public class BossFraddyMonster extends MonsterBase {

    /**
     * Local x at which addMonster places the sprite, whatever the track.
     */
    private final float POSITION_TRACK_GENERAL_X = 00.00f;
    /**
     * Set by process once the barrier touches Game.LineThreshold. process never clears it, so the
     * diagonal approach keeps going from then on.
     */
    private boolean collisionThreshold;
    /**
     * Position read from the old sprite at the start of replaceMonster and adjusted per action
     * before the new sprite is built there.
     */
    private float pX, pY;

    public BossFraddyMonster(BloodySniperActivity pActivity, Scene pScene) {
        super(pActivity, pScene);
        // The distance moved per tick is msecs * 0.05. For example, msecs = 20 moves 1 unit
        // left.
        setSpeedMovement(0.05f);
        // process moves the monster only while this flag is false. addMonster sets it back to true
        // when the boss does not start in Walk.
        setStopProcess(false);
    }

    public AnimatedSprite getGraphicFreddyMonster() {
        return graphicMonster;
    }

    public void setGraphicFreddyMonster(AnimatedSprite graphic) {
        this.graphicMonster = graphic;
    }

    /**
     * replaceMonster creates new rectangles and detaches the old ones with the old sprite. A
     * reference taken from these getters before a state change points to a box that is no longer
     * on screen.
     */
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
    public void setCollisionBodyRectangle(Rectangle rectangle) {
        this.collisionBodyRectangle = rectangle;
    }

    @Override
    public Rectangle getCollisionHeadRectangle() {
        return collisionHeadRectangle;
    }

    @Override
    public void setCollisionHeadRectangle(Rectangle rectangle) {
        this.collisionHeadRectangle = rectangle;
    }

    @Override
    public void addMonster(Track track) {
        // The last action already stored decides the first sprite. Walk gives the looping walk
        // animation. Any other value gives the attack (break) animation and stops process, so the
        // boss stands still.
        if (getActionLastMonster() == Action.Walk) {
            switch (track) {
                case One:
                    graphicMonster = new AnimatedSprite(POSITION_TRACK_GENERAL_X, 0f, getActivity().getCreateResources().zombieFraddyWalk, getActivity().getVertexBufferObjectManager());
                    break;
                case Two:
                    graphicMonster = new AnimatedSprite(POSITION_TRACK_GENERAL_X, 0f, getActivity().getCreateResources().zombieFraddyWalk, getActivity().getVertexBufferObjectManager());
                    break;
                case Three:
                    graphicMonster = new AnimatedSprite(POSITION_TRACK_GENERAL_X, 0f, getActivity().getCreateResources().zombieFraddyWalk, getActivity().getVertexBufferObjectManager());
                    break;
                case Four:
                    graphicMonster = new AnimatedSprite(POSITION_TRACK_GENERAL_X, 0f, getActivity().getCreateResources().zombieFraddyWalk, getActivity().getVertexBufferObjectManager());
                    break;
            }
        } else {
            switch (track) {
                case One:
                    graphicMonster = new AnimatedSprite(POSITION_TRACK_GENERAL_X, 0f, getActivity().getCreateResources().zombieFraddyBreak, getActivity().getVertexBufferObjectManager());
                    break;
                case Two:
                    graphicMonster = new AnimatedSprite(POSITION_TRACK_GENERAL_X, 0f, getActivity().getCreateResources().zombieFraddyBreak, getActivity().getVertexBufferObjectManager());
                    break;
                case Three:
                    graphicMonster = new AnimatedSprite(POSITION_TRACK_GENERAL_X, 0f, getActivity().getCreateResources().zombieFraddyBreak, getActivity().getVertexBufferObjectManager());
                    break;
                case Four:
                    graphicMonster = new AnimatedSprite(POSITION_TRACK_GENERAL_X, 0f, getActivity().getCreateResources().zombieFraddyBreak, getActivity().getVertexBufferObjectManager());
                    break;
            }
            setStopProcess(true);
        }
        // Index 7 selects this boss's entries in every ParametrGame table, keeping score, coins
        // and wall attack values in line with the type number.
        setTrack(track);
        setTypeMonster(7);
        setScore(ParametrGame.MONSTER_PRICE_SCORE[7]);
        setCoins(ParametrGame.MONSTER_PRICE_CASH[7]);
        setAttackWallForce(ParametrGame.MONSTER_ATTACK_FORCE[7]);
        setAttackWallSpeed(ParametrGame.MONSTER_ATTACK_SPEED[7]);
        // In each factor the sprite width or height cancels out, so the head box sits at local
        // (20, 0) with size 90 x 70. The body box below is at (0, 71) with size 110 x 85.
        collisionHeadRectangle = new Rectangle(graphicMonster.getWidth() * 20f / graphicMonster.getWidth(), 0f, graphicMonster.getWidth() * 90f / graphicMonster.getWidth(), graphicMonster.getHeight() * 70f / graphicMonster.getHeight(), getActivity().getVertexBufferObjectManager());
        collisionHeadRectangle.setAlpha(0f);
        collisionBodyRectangle = new Rectangle(0, graphicMonster.getHeight() * 71f / graphicMonster.getHeight(), graphicMonster.getWidth() * 110f / graphicMonster.getWidth(), graphicMonster.getHeight() * 85f / graphicMonster.getHeight(), getActivity().getVertexBufferObjectManager());
        collisionBodyRectangle.setAlpha(0f);
        graphicMonster.attachChild(collisionHeadRectangle);
        graphicMonster.attachChild(collisionBodyRectangle);
        // The life bar sits at local (40, 40) and is 120 by 8 units. Only FireShot, HeadShot and
        // BodyShot attach its effect to the sprite.
        lifeRectangle = new LifeRectangle((graphicMonster.getWidth() * 40f / graphicMonster.getWidth()), (graphicMonster.getHeight() * 40f / graphicMonster.getHeight()), 120, 8, getActivity().getVertexBufferObjectManager());
        // Health grows by 2% of the base for each wave after the first. For example, wave 11 gives
        // base * (1 + 0.02 * 10) = base * 1.2. When SaveGame.STATUS_SAVE is true the call is
        // skipped, so the health already set on the monster stays.
        if (!SaveGame.STATUS_SAVE) {
            setHealth(ParametrGame.MONSTER_HEALTH[7] + (ParametrGame.MONSTER_HEALTH[7] * 0.02f * (getActivity().getAcheivements().getWave() - 1)));
        }
        // The bar always starts from the full wave-scaled value, even when a loaded save kept a
        // lower health.
        lifeRectangle.setLife(ParametrGame.MONSTER_HEALTH[7] + (ParametrGame.MONSTER_HEALTH[7] * 0.02f * (getActivity().getAcheivements().getWave() - 1)));
        // The barrier is the 30 x 30 box at local (10, 120). process and the shot callbacks test
        // it against the wall and threshold lines.
        collisionBarrier = new Rectangle(graphicMonster.getWidth() * 10f / graphicMonster.getWidth(), graphicMonster.getHeight() * 120f / graphicMonster.getHeight(), graphicMonster.getWidth() * 30f / graphicMonster.getWidth(), graphicMonster.getHeight() * 30f / graphicMonster.getHeight(), getActivity().getVertexBufferObjectManager());
        collisionBarrier.setAlpha(0);
        graphicMonster.attachChild(collisionBarrier);
        // Loops with 70 ms per frame until replaceMonster swaps the sprite.
        graphicMonster.animate(70);
        graphicMonster.setScale(1.3f);
        // Track Three and any other track, Four included, go under the track-three boss parent.
        // replaceMonster uses the same split through getTrack().
        if (track == Track.One) {
            getScene().getTrackOneFraddyBoss().attachChild(graphicMonster);
        } else if (track == Track.Two) {
            getScene().getTrackTwoFraddyBoss().attachChild(graphicMonster);
        } else {
            getScene().getTrackThreeFraddyBoss().attachChild(graphicMonster);
        }
    }

    /**
     * Swaps the current sprite for the animation that matches the action. displacementX is a
     * horizontal shift of the head and body boxes. barrierX and barrierY shift the barrier, so the
     * hit areas stay in place while the sprite frames move relative to each other.
     */
    @Override
    public void replaceMonster(Action action) {
        // The position is read before detaching, so the new sprite for the action starts where the
        // old one stood, plus the per-action offsets below.
        pX = graphicMonster.getX();
        pY = graphicMonster.getY();
        float displacementX = 0, barrierX = 0, barrierY = 0;
        // This removes the old boxes and any life-bar effect along with the sprite. The code after
        // the switch rebuilds and reattaches them to the new sprite.
        graphicMonster.detachChildren();
        graphicMonster.detachSelf();
        switch (action) {
            case Walk:
                // A HeadShot lifts the sprite 20 up. Walking after it adds the 20 back to return
                // to the walking height.
                if (getActionLastMonster() == Action.HeadShot) {
                    pY += 20;
                }
                graphicMonster = new AnimatedSprite(pX, pY, getActivity().getCreateResources().zombieFraddyWalk, getActivity().getVertexBufferObjectManager());
                graphicMonster.animate(70);
                setActionLastMonster(Action.Walk);
                break;
            case Attack:
                if (getActionLastMonster() == Action.Walk) {
                    // Coming from walk or body shot, the sprite moves 40 left (pX - 40) and
                    // displacementX becomes -40. The barrier is moved 40 right inside the sprite, so
                    // its screen position stays roughly where it was.
                    pX += (displacementX -= 40);
                    barrierX -= displacementX;
                } else if (getActionLastMonster() == Action.BodyShot) {
                    pX += (displacementX -= 40);
                    barrierX -= displacementX;
                } else if (getActionLastMonster() == Action.HeadShot) {
                    // Coming from headshot, the y offset of 20 is undone. The sprite moves 40 left
                    // while the hit boxes move 40 right (displacementX = 40), and the barrier moves
                    // 40 right as well.
                    pY += 20;
                    pX -= (displacementX += 40);
                    barrierX += displacementX;
                } else if (getActionLastMonster() == Action.FireShot) {
                    // FireShot from Attack moved the sprite 40 right. Going back to Attack takes
                    // those 40 away again, and the boxes keep their default layout.
                    pX -= 40;
                }
                graphicMonster = new AnimatedSprite(pX, pY, getActivity().getCreateResources().zombieFraddyBreak, getActivity().getVertexBufferObjectManager());
                // The attack animation loops with 100 ms frames and ends only when another
                // replaceMonster call replaces it.
                graphicMonster.animate(100);
                setActionLastMonster(Action.Attack);
                break;
            case FireShot:
                // Reverses the 40-unit left shift that Attack applied, so the fire-shot frames
                // line up with the walk layout. After a HeadShot, the 20-unit lift is undone
                // instead.
                if (getActionLastMonster() == Action.Attack) {
                    pX += 40;
                } else if (getActionLastMonster() == Action.HeadShot) {
                    pY += 20;
                }
                graphicMonster = new AnimatedSprite(pX, pY, getActivity().getCreateResources().zombieFraddyFireshot, getActivity().getVertexBufferObjectManager());
                // The hit's damage comes from the "bomb" upgrade when the scene's bomb flag is
                // set, and from "firegun" otherwise.
                if (getScene().isBomb()) {
                    setHealth(getHealth() - getActivity().getParametrUpgrade().getParametr("bomb").getDamage());
                } else {
                    setHealth(getHealth() - getActivity().getParametrUpgrade().getParametr("firegun").getDamage());
                }
                // The health left after the hit is passed to the bar, not the damage taken.
                lifeRectangle.subtractLife(getHealth());
                // Both factors cancel, so the bar is placed at local (10, 0) on the fire-shot
                // sprite.
                lifeRectangle.getRectLife().setPosition(graphicMonster.getWidth() * 10f / graphicMonster.getWidth(), 0f);
                graphicMonster.attachChild(lifeRectangle.applyEffect());
                if (Sound.isSound()) {
                    Sound.playSound(Sound.SOUND_MONSTER_FEET_FIRE);
                }
                // With looping off, the animation plays once, so the finish callback below fires a
                // single time. pauseMove is raised for as long as it plays.
                graphicMonster.animate(70, false, new IAnimationListener() {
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
                        // The next state is chosen on the update thread because replaceMonster
                        // detaches and attaches entities. If the barrier rebuilt for this shot
                        // touches the wall, the boss attacks; otherwise it walks.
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
                // The death sprite is placed 60 units higher than the last position.
                graphicMonster = new AnimatedSprite(pX, pY - 60, getActivity().getCreateResources().zombieFraddyFiredead, getActivity().getVertexBufferObjectManager());
                if (Sound.isSound()) {
                    Sound.playSound(Sound.SOUND_MONSTER_FEET_DEATH);
                }
                // Plays once with 50 ms frames. At the end it detaches pAnimatedSprite, the sprite
                // that finished, rather than graphicMonster. So it removes the right sprite even
                // if graphicMonster has changed since.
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
                setActionLastMonster(Action.FireDead);
                break;
            case Dead:
                // This works like FireDead but uses the plain death animation. It is also placed
                // 60 units higher and removes itself once it has played.
                graphicMonster = new AnimatedSprite(pX, pY - 60, getActivity().getCreateResources().zombieFraddyDead, getActivity().getVertexBufferObjectManager());
                if (Sound.isSound()) {
                    Sound.playSound(Sound.SOUND_MONSTER_FEET_DEATH);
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
                setActionLastMonster(Action.Dead);
                break;
            case HeadShot:
                // From Attack, the sprite moves 40 right and 20 up, and the boxes shift 40 right.
                // barrierY = 20 pushes the barrier 20 down inside the sprite, which makes up for
                // the lift. A repeated HeadShot changes no offset, because the stored position
                // already carries the lift.
                if (getActionLastMonster() == Action.Attack) {
                    pX += (displacementX = 40);
                    pY -= (barrierY = 20);
                } else if (getActionLastMonster() != Action.HeadShot) {
                    // In this case displacementX is also set to 20, which moves the head and body
                    // boxes 20 right.
                    pY -= (displacementX = 20);
                    barrierY = 20;
                }
                barrierX = 0;
                graphicMonster = new AnimatedSprite(pX, pY, getActivity().getCreateResources().zombieFraddyHeadshot, getActivity().getVertexBufferObjectManager());
                // The headshot multiplies the weapon's damage by 1.25 on top of the weapon factor.
                // For example, damage 100 with a Colt factor WEAPON_DAMAGE_INCREASE_VALUE[0] of
                // 0.2 would remove 100 * 1.2 * 1.25 = 150 health. Minigun damage is lowered by
                // WEAPON_DAMAGE_DECREASE_VALUE[2] instead.
                if (getSniper().getTypeWeapon() == Sniper.TypeWeapon.Minigun) {
                    setHealth(getHealth() - getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage() * (1f - ParametrGame.WEAPON_DAMAGE_DECREASE_VALUE[2]) * 1.25f);
                } else if (getSniper().getTypeWeapon() == Sniper.TypeWeapon.Colt) {
                    setHealth(getHealth() - getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage() * (ParametrGame.WEAPON_DAMAGE_INCREASE_VALUE[0] + 1f) * 1.25f);
                } else if (getSniper().getTypeWeapon() == Sniper.TypeWeapon.Peegun) {
                    setHealth(getHealth() - getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage() * (ParametrGame.WEAPON_DAMAGE_INCREASE_VALUE[3] + 1f) * 1.25f);
                } else {
                    setHealth(getHealth() - getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage() * 1.25f);
                }
                lifeRectangle.subtractLife(getHealth());
                // The factors cancel, so the bar is placed at local (30, 25) on the headshot
                // sprite. BodyShot uses the same spot.
                lifeRectangle.getRectLife().setPosition((graphicMonster.getWidth() * 30f / graphicMonster.getWidth()), (graphicMonster.getHeight() * 25f / graphicMonster.getHeight()));
                graphicMonster.attachChild(lifeRectangle.applyEffect());
                if (Sound.isSound()) {
                    Sound.playSound(Sound.SOUND_MONSTER_FEET_ATTACK);
                }
                // Plays once with 100 ms frames. It then resumes Walk or Attack depending on the
                // barrier, in the same way as FireShot.
                graphicMonster.animate(100, false, new IAnimationListener() {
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
                setActionLastMonster(Action.HeadShot);
                break;
            case BodyShot:
                // From Attack, the sprite is created 40 right of pX and the boxes shift 40 as
                // well. pX itself is not changed, so the offset is used only when the sprite is
                // built. From other states both offsets stay 0.
                if (getActionLastMonster() == Action.Attack) {
                    displacementX = 40;
                    barrierX = 0;
                }
                graphicMonster = new AnimatedSprite(pX + displacementX, pY, getActivity().getCreateResources().zombieFraddyBodyshot, getActivity().getVertexBufferObjectManager());
                // The same weapon factors as HeadShot, without the 1.25 headshot bonus. For
                // example, damage 100 with a Minigun decrease of 0.3 removes 70 health, while a
                // headshot with the same gun removes 87.5.
                if (getSniper().getTypeWeapon() == Sniper.TypeWeapon.Minigun) {
                    setHealth(getHealth() - getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage() * (1f - ParametrGame.WEAPON_DAMAGE_DECREASE_VALUE[2]));
                } else if (getSniper().getTypeWeapon() == Sniper.TypeWeapon.Colt) {
                    setHealth(getHealth() - getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage() * (ParametrGame.WEAPON_DAMAGE_INCREASE_VALUE[0] + 1f));

                } else if (getSniper().getTypeWeapon() == Sniper.TypeWeapon.Peegun) {
                    setHealth(getHealth() - getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage() * (ParametrGame.WEAPON_DAMAGE_INCREASE_VALUE[3] + 1f));
                } else {
                    setHealth(getHealth() - getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage());
                }
                lifeRectangle.subtractLife(getHealth());
                lifeRectangle.getRectLife().setPosition((graphicMonster.getWidth() * 30f / graphicMonster.getWidth()), (graphicMonster.getHeight() * 25f / graphicMonster.getHeight()));
                graphicMonster.attachChild(lifeRectangle.applyEffect());
                if (Sound.isSound()) {
                    Sound.playSound(Sound.SOUND_MONSTER_FEET_ATTACK);
                }
                // Plays once. On the update thread, the game's stop flag is cleared and the boss
                // walks or attacks depending on the barrier. pauseMove is cleared inside that
                // runnable.
                graphicMonster.animate(100, false, new IAnimationListener() {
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
                setActionLastMonster(Action.BodyShot);
                break;
        }
        // This uses the displacementX chosen in the switch above. With the default
        // displacementX = 0, the boxes return to the layout from addMonster.
        collisionHeadRectangle = new Rectangle(graphicMonster.getWidth() * 20f / graphicMonster.getWidth() + displacementX, 0f, graphicMonster.getWidth() * 90f / graphicMonster.getWidth(), graphicMonster.getHeight() * 70f / graphicMonster.getHeight(), getActivity().getVertexBufferObjectManager());
        collisionHeadRectangle.setAlpha(0f);
        // The body box shifts by the same displacementX as the head box. Its y position of 71 and
        // its 110 x 85 size stay fixed.
        collisionBodyRectangle = new Rectangle(0f + displacementX, graphicMonster.getHeight() * 71f / graphicMonster.getHeight(), graphicMonster.getWidth() * 110f / graphicMonster.getWidth(), graphicMonster.getHeight() * 85f / graphicMonster.getHeight(), getActivity().getVertexBufferObjectManager());
        collisionBodyRectangle.setAlpha(0f);
        graphicMonster.attachChild(collisionHeadRectangle);
        graphicMonster.attachChild(collisionBodyRectangle);
        // The barrier is moved by barrierX and barrierY. For example, Attack after Walk gives
        // barrierX = 40 and a barrier at (50, 120), while HeadShot after Attack gives (10, 140).
        collisionBarrier = new Rectangle(graphicMonster.getWidth() * (10f + barrierX) / graphicMonster.getWidth(), graphicMonster.getHeight() * ((120f + barrierY)) / graphicMonster.getHeight(), graphicMonster.getWidth() * 30f / graphicMonster.getWidth(), graphicMonster.getHeight() * 30f / graphicMonster.getHeight(), getActivity().getVertexBufferObjectManager());
        collisionBarrier.setAlpha(0);
        graphicMonster.attachChild(collisionBarrier);
        // Each new sprite starts at the default scale, so the 1.3 boss scale has to be set again
        // every time.
        graphicMonster.setScale(1.3f);
        if (getTrack() == Track.One) {
            getScene().getTrackOneFraddyBoss().attachChild(graphicMonster);
        } else if (getTrack() == Track.Two) {
            getScene().getTrackTwoFraddyBoss().attachChild(graphicMonster);
        } else {
            getScene().getTrackThreeFraddyBoss().attachChild(graphicMonster);
        }
    }

    @Override
    public void process(int msecs) {
        // Nothing moves while the stop flag is set. The wall hit, a non-walk start in addMonster
        // and startDeadSniper all set it.
        if (!isStopProcess() && graphicMonster != null) {
            float x = graphicMonster.getX();
            float y = graphicMonster.getY();
            // The leftward step is msecs * speed. With the default speed of 0.05, msecs = 40
            // moves 2 units.
            x -= (msecs * getSpeedMovement());
            graphicMonster.setPosition(x, y);
            // The wall check uses the barrier after this tick's step. replaceMonster swaps
            // graphicMonster and collisionBarrier, so the checks below already see the attack
            // sprite and its boxes.
            if (collisionBarrier.collidesWith(Game.LineWall)) {
                replaceMonster(Action.Attack);
                setStopProcess(true);
            }
            if (collisionBarrier.collidesWith(Game.LineThreshold)) {
                collisionThreshold = true;
            }
            if (collisionThreshold) {
                // After the threshold, each track moves along its own slope toward the sniper.
                // Track One uses 4 : 0.5, Two uses 4 : 2, and Three uses 3 : 6, all times msecs *
                // speed. Touching the sniper pauses the game and starts the sniper's death.
                switch (getTrack()) {
                    // Track One checks contact with the sniper's body sprite, while Tracks Two and
                    // Three check his head sprite.
                    case One:
                        if (collisionBodyRectangle.collidesWith(getSniper().getGraphicBodySniper())) {
                            if (Sound.isSound()) {
                                Sound.playSound(Sound.SOUND_MAN_DEATH);
                            }
                            getScene().setStopedGame(true);
                            startDeadSniper();
                        } else {
                            // Both coordinates are read again from the sprite, which already took
                            // this tick's base step. For example, with msecs = 20 and speed 0.05,
                            // Track Two moves 1 + 4 = 5 units left in total and its y drops by 2.
                            x = graphicMonster.getX() - (msecs * getSpeedMovement() * 4);
                            y = graphicMonster.getY() - (msecs * getSpeedMovement() * 0.5f);
                        }
                        break;
                    case Two:
                        if (collisionBodyRectangle.collidesWith(getSniper().getGraphicHeadSniper())) {
                            if (Sound.isSound()) {
                                Sound.playSound(Sound.SOUND_MAN_DEATH);
                            }
                            getScene().setStopedGame(true);
                            startDeadSniper();
                        } else {
                            x = graphicMonster.getX() - (msecs * getSpeedMovement() * 4);
                            y = graphicMonster.getY() - (msecs * getSpeedMovement() * 2);
                        }
                        break;
                    case Three:
                        if (collisionBodyRectangle.collidesWith(getSniper().getGraphicHeadSniper())) {
                            if (Sound.isSound()) {
                                Sound.playSound(Sound.SOUND_MAN_DEATH);
                            }
                            getScene().setStopedGame(true);
                            startDeadSniper();
                        } else {
                            x = graphicMonster.getX() - (msecs * getSpeedMovement() * 3);
                            y = graphicMonster.getY() - (msecs * getSpeedMovement() * 6);
                        }
                        break;
                }
                // On a sniper hit, x and y keep their base-step values, so the sprite does not
                // move further this tick. Track Four has no case here, so it gets only the base
                // step.
                graphicMonster.setPosition(x, y);
            }
        }
    }

    @Override
    public void runningAction() {
        // The stop runs on the update thread, so the sprite freezes on its current frame between
        // engine updates.
        getActivity().runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                graphicMonster.stopAnimation();
            }
        });
    }

    @Override
    public void startDeadSniper() {
        // The stop flag is set first, so process does not reach the sniper-contact branch and call
        // this again on the next tick.
        setStopProcess(true);
        // The head position is read before the sniper is cleared. The death sprite is placed 45
        // units above the head.
        float xPos = getSniper().getGraphicHeadSniper().getX() - 0f;
        float yPos = getSniper().getGraphicHeadSniper().getY() - 45f;
        getSniper().clear();
        getSniper().setGraphicBodySniper(new AnimatedSprite(xPos,
                yPos,
                getActivity().getCreateResources().gameHeroDiedTextureRegion,
                getActivity().getVertexBufferObjectManager()));
        // The death animation plays once with 50 ms frames. The scene switch waits until it ends.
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
            public void onAnimationFinished(final AnimatedSprite pAnimatedSprite) {
                getActivity().runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        // With one life or fewer left, lives reset to 3 and the Died scene takes
                        // over. Otherwise a life is used up: for example, 3 lives become 2, the
                        // progress is saved and a new Game scene starts.
                        if (getActivity().getAcheivements().getLife() <= 1) {
                            getActivity().getAcheivements().setLife(3);
                            // The game is paused and the death sprite removed before the Died
                            // scene is built and set.
                            getScene().pauseGame();
                            pAnimatedSprite.detachSelf();
                            Died died = new Died(getActivity(), getScene());
                            died.onAddedToActivity();
                            ManagerScene.setScene(getActivity(), died);
                        } else {
                            // The lowered life count, weapon visibility, ammunition, weapon type,
                            // game time, coins and score are written through the save object
                            // before the new Game scene is created. The fresh scene can then
                            // restore them.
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
                    }
                });
            }
        });
        // The death sprite is attached to the game scene itself, not to a track parent.
        getScene().attachChild(getSniper().getGraphicBodySniper());
    }

    /**
     * The threshold flag is exposed so other code can read or reset the diagonal-approach state
     * that process keeps.
     */
    public boolean isCollisionThreshold() {
        return collisionThreshold;
    }

    public void setCollisionThreshold(boolean collisionThreshold) {
        this.collisionThreshold = collisionThreshold;
    }
}
