/*
 * Drives one legless boss monster on the game scene: it builds an animated sprite for a track,
 * moves it left each frame, rebuilds the sprite whenever its action changes, and kills the sniper
 * on contact. addMonster creates the first sprite with two invisible hit boxes (body and barrier)
 * and a life bar. replaceMonster tears the sprite down and rebuilds it in place, using offsets
 * chosen by the previous action stored through setActionLastMonster. process moves the sprite
 * while stop-process is false and switches to Attack at the wall line. After the threshold line,
 * process steers the monster toward the sniper and calls startDeadSniper on contact, which shows
 * the death screen or saves progress and restarts the game scene.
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

public class BossLeglessMonster extends MonsterBase {

    // ===========================================================
    // Fields
    // ===========================================================

    private final float POSITION_TRACK_GENERAL_X = 0.0f;          //Общая позиция по оси X для всех дорожек
    /**
     * Scratch values that process rewrites each frame before calling setPosition. No other method
     * in this class reads them.
     */
    private float x = 0.0f, y = 0.0f;                             //координаты монстра на экране
    /**
     * Latched to true once the barrier box touches Game.LineThreshold. Nothing in this class
     * clears it except the setter. While it is true, process adds the diagonal approach toward the
     * sniper on every frame.
     */
    private boolean collisionThreshold;                           //переменная скажет нам , пересек ли монстр линию порога


    // ===========================================================
    // Constructors
    // ===========================================================

    public BossLeglessMonster(BloodySniperActivity activity, Scene pScene)    {
        super(activity, pScene);
        // Speed is in units per millisecond. At a 16 ms frame, process moves the sprite 16 × 0.03
        // = 0.48 units left.
        setSpeedMovement(0.03f);
        // process moves the monster only while this flag is false.
        setStopProcess(false);
        // The last action starts as Walk, so the first addMonster picks the walking texture unless
        // the caller sets another action before spawning.
        setActionLastMonster(Action.Walk);
    }

    // ===========================================================
    // Getters
    // ===========================================================

    public AnimatedSprite getgraphicMonster()    {
        return graphicMonster;
    }

    // ===========================================================
    // Setters
    // ===========================================================

    public void setgraphicMonster(AnimatedSprite graphicMonster)    {
        this.graphicMonster = graphicMonster;
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    public void addMonster(Track pTrack)    {

        // A stored Walk spawns the walking texture. Any other stored action spawns
        // zombieCreepBreak and stops processing, so a monster that spawns attacking never moves.
        // All four track cases currently build the same sprite at the same position.
        if (getActionLastMonster() == Action.Walk)    {
            switch (pTrack)    {
                case One: {
                    graphicMonster = new AnimatedSprite(POSITION_TRACK_GENERAL_X,0.0f,getActivity().getCreateResources().zombieCreepWalk,getActivity()
                            .getVertexBufferObjectManager());
                    break;
                }
                case Two: {
                    graphicMonster = new AnimatedSprite(POSITION_TRACK_GENERAL_X,0.0f,getActivity().getCreateResources().zombieCreepWalk,getActivity()
                            .getVertexBufferObjectManager());
                    break;
                }
                case Three: {
                    graphicMonster = new AnimatedSprite(POSITION_TRACK_GENERAL_X,0.0f,getActivity().getCreateResources().zombieCreepWalk,getActivity()
                            .getVertexBufferObjectManager());
                    break;
                }
                case Four: {
                    graphicMonster = new AnimatedSprite(POSITION_TRACK_GENERAL_X,0.0f,getActivity().getCreateResources().zombieCreepWalk,getActivity()
                            .getVertexBufferObjectManager());
                    break;
                }
            }
        }    else {
            switch (pTrack)    {
                case One: {
                    graphicMonster = new AnimatedSprite(POSITION_TRACK_GENERAL_X,0.0f,getActivity().getCreateResources().zombieCreepBreak,getActivity()
                            .getVertexBufferObjectManager());
                    break;
                }
                case Two: {
                    graphicMonster = new AnimatedSprite(POSITION_TRACK_GENERAL_X,0.0f,getActivity().getCreateResources().zombieCreepBreak,getActivity()
                            .getVertexBufferObjectManager());
                    break;
                }
                case Three: {
                    graphicMonster = new AnimatedSprite(POSITION_TRACK_GENERAL_X,0.0f,getActivity().getCreateResources().zombieCreepBreak,getActivity()
                            .getVertexBufferObjectManager());
                    break;
                }
                case Four: {
                    graphicMonster = new AnimatedSprite(POSITION_TRACK_GENERAL_X,0.0f,getActivity().getCreateResources().zombieCreepBreak,getActivity()
                            .getVertexBufferObjectManager());
                    break;
                }
            }
            setStopProcess(true);
        }
        // The track is stored so that replaceMonster can reattach each rebuilt sprite to the same
        // container.
        setTrack(pTrack);
        // Index 5 is this boss's row in every ParametrGame table. The type number, score, coins,
        // wall attack force and speed, and health all use the same index, so they must change
        // together.
        setTypeMonster(5);
        setScore(ParametrGame.MONSTER_PRICE_SCORE[5]);
        setCoins(ParametrGame.MONSTER_PRICE_CASH[5]);
        setAttackWallForce(ParametrGame.MONSTER_ATTACK_FORCE[5]);
        setAttackWallSpeed(ParametrGame.MONSTER_ATTACK_SPEED[5]);
        // Each (w*55)/w reduces to 55 for a non-zero size, so the body box sits at local (55,5)
        // and measures 110 by 70. The same pattern appears for every box and offset in this class.
        collisionBodyRectangle = new Rectangle((graphicMonster.getWidth()*55.0f)/graphicMonster.getWidth(),
                (graphicMonster.getHeight()*5.0f)/graphicMonster.getHeight()
                ,(graphicMonster.getWidth()*110.0f)/graphicMonster.getWidth(),
                (graphicMonster.getHeight()*70.0f)/graphicMonster.getHeight(),getActivity().getVertexBufferObjectManager());

        // Alpha 0 hides the box. It exists only for collidesWith tests.
        collisionBodyRectangle.setAlpha(0.0f);
        // As a child it moves and scales with the sprite. Because replaceMonster calls
        // detachChildren, the box must be rebuilt after every swap.
        graphicMonster.attachChild(collisionBodyRectangle);

        // Life bar at local (40,40), 120 by 8. It is not attached here; it only shows when a hit
        // attaches the result of applyEffect.
        lifeRectangle = new LifeRectangle((graphicMonster.getWidth()*40.0f)/ graphicMonster.getWidth(),(graphicMonster.getHeight()*40.0f)/
                graphicMonster.getHeight(),120.0f,8.0f,getActivity().getVertexBufferObjectManager());

        // On a fresh start, health grows 2% per wave after the first. For example, base 100 at
        // wave 6 gives 100 + 100 × 0.02 × 5 = 110. When SaveGame.STATUS_SAVE is true, setHealth is
        // skipped and the current health value is kept.
        if (!SaveGame.STATUS_SAVE){                         //если обычный старт игры - расчёт со сложностью
            setHealth(ParametrGame.MONSTER_HEALTH[5]+(ParametrGame.MONSTER_HEALTH[5]*0.02f*(
                    getActivity().getAcheivements().getWave()-1)));
        }
        // The bar's full value always uses the wave-scaled health, even when health itself was
        // kept from a save.
        lifeRectangle.setLife(ParametrGame.MONSTER_HEALTH[5]+(ParametrGame.MONSTER_HEALTH[5]*0.02f*(
                getActivity().getAcheivements().getWave()-1)));

        // The small barrier box at local (20,35), 30 by 30, is what process and the hit callbacks
        // test against the wall and threshold lines. The larger body box is used only against the
        // sniper.
        collisionBarrier = new Rectangle((graphicMonster.getWidth()*20.0f)/graphicMonster.getWidth(),
                (graphicMonster.getHeight()*35.0f)/graphicMonster.getHeight()
                ,(graphicMonster.getWidth()*30.0f)/graphicMonster.getWidth(),
                (graphicMonster.getHeight()*30.0f)/graphicMonster.getHeight(),getActivity().getVertexBufferObjectManager());

        collisionBarrier.setAlpha(0.0f);
        graphicMonster.attachChild(collisionBarrier);
        // 150 ms per frame, looping for as long as the walk lasts.
        graphicMonster.animate(150);
        // The 1.3 scale also enlarges the attached boxes, because children inherit the parent's
        // scale.
        graphicMonster.setScale(1.3f);

        // Track One and Track Two have their own containers. Every other value, Three and Four,
        // goes to the third container.
        if (pTrack == Track.One){
            getScene().getTrackOneLeglessBoss().attachChild(graphicMonster);
        } else if (pTrack == Track.Two){
            getScene().getTrackTwoLeglessBoss().attachChild(graphicMonster);
        } else {
            getScene().getTrackThreeLeglessBoss().attachChild(graphicMonster);
        }
    }

    @Override
    public void replaceMonster(Action pAction)    {
        // The old position is kept so the new sprite replaces the old one in place. pY and
        // yDisplacement shift the new sprite to make frames of different heights line up. The two
        // barrier offsets move both hit boxes so they stay over the same part of the figure.
        float pX = graphicMonster.getX(),pY = graphicMonster.getY(),
                yDisplacement = 0.0f;                                 //пересчет координат при замене монстра
        float yDisplacementBarrier = 0.0f,
                xDisplacementBarrier = 0.0f;
        // The hit boxes and any life-bar effect leave with the old sprite. The boxes are recreated
        // after the switch; the life bar returns only on a hit.
        graphicMonster.detachChildren();
        graphicMonster.detachSelf();

        switch (pAction)    {
            case Walk: {
                // A headshot sprite sits 50 above the walk height, so adding 50 restores the walk
                // height.
                if (getActionLastMonster() == Action.HeadShot)     {
                    pY += (10.0f*5.0f);
                }
                // An attack sprite sits 25 above walk height, so the net +25 restores it. The walk
                // sprite is built at pY without subtracting yDisplacement, so here the 25 only
                // pushes both hit boxes 25 lower than after addMonster.
                if (getActionLastMonster() == Action.Attack)     {
                    yDisplacement = (5.0f*5.0f);
                    yDisplacementBarrier = yDisplacement;
                    pY += ( (10.0f*5.0f) - (5.0f*5.0f) );
                }
                graphicMonster = new AnimatedSprite(pX,pY,getActivity().getCreateResources().zombieCreepWalk,getActivity()
                        .getVertexBufferObjectManager());
                graphicMonster.animate(150);
                setActionLastMonster(Action.Walk);
                break;
            }
            case Attack: {
                xDisplacementBarrier = 0.0f;
                // From Walk, the attack sprite is built 25 higher (pY − 25) and the boxes move 25
                // lower in local space. The barrier therefore stays at screen y + 35 (before
                // scale), as in the walk sprite.
                if (getActionLastMonster() == Action.Walk)     {
                    yDisplacement = (5.0f*5.0f);
                    yDisplacementBarrier = yDisplacement;
                }    else if (getActionLastMonster() == Action.HeadShot)     {
                    pY += ( 10.0f*5.0f - 5.0f*5.0f );
                    yDisplacementBarrier = ( 10.0f*5.0f - 5.0f*5.0f );
                    xDisplacementBarrier = 10.0f;
                }    else if (getActionLastMonster() == Action.FireShot)     {
                    yDisplacementBarrier = 5.0f*5.0f;
                    yDisplacement = yDisplacementBarrier;
                    xDisplacementBarrier = -20.0f;
                }
                graphicMonster = new AnimatedSprite(pX,pY-yDisplacement,getActivity().getCreateResources().zombieCreepBreak,getActivity()
                        .getVertexBufferObjectManager());
                // Every sound in this class plays only when Sound.isSound() reports sound enabled.
                if (Sound.isSound()) Sound.playSound(Sound.SOUND_MONSTER_CREEP_ATTACK);
                graphicMonster.animate(150);
                setActionLastMonster(Action.Attack);
                break;
            }
            case Dead: {
                // The death frames are drawn 55 higher than walk height. A headshot sprite is
                // already raised, so no extra drop is applied after one.
                if (getActionLastMonster() != Action.HeadShot)     {
                    yDisplacement = 55.0f;
                }
                graphicMonster = new AnimatedSprite(pX,pY-yDisplacement,getActivity().getCreateResources().zombieCreepDead,getActivity()
                        .getVertexBufferObjectManager());
                if (Sound.isSound()) Sound.playSound(Sound.SOUND_MONSTER_CREEP_DEATH);
                // Plays once at 50 ms per frame. The finished corpse is detached through
                // runOnUpdateThread rather than inside the animation callback itself.
                graphicMonster.animate(50, false,new AnimatedSprite.IAnimationListener() {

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
            }
            case FireDead: {
                // Always 55 higher, whatever the previous action was.
                graphicMonster = new AnimatedSprite(pX,pY-55.0f,getActivity().getCreateResources().zombieCreepFiredead,getActivity()
                        .getVertexBufferObjectManager());
                if (Sound.isSound()) Sound.playSound(Sound.SOUND_MONSTER_CREEP_DEATH);
                graphicMonster.animate(50, false,new AnimatedSprite.IAnimationListener() {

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
            }
            case HeadShot: {
                // From Walk the headshot sprite is raised 50. From Attack, which is already 25 up,
                // it is raised a further 25 and the barrier moves 10 left and 50 down. That keeps
                // the barrier at screen y + 35.
                if (getActionLastMonster() == Action.Walk) {
                    pY -= (10.0f*5.0f);
                }
                if (getActionLastMonster() == Action.Attack)     {
                    pY -= (5.0f*5.0f);
                    xDisplacementBarrier += -10.0f;
                    yDisplacementBarrier = (10.0f*5.0f);
                }
                // yDisplacement is still 0 in this branch, so the sprite is built at pY.
                graphicMonster = new AnimatedSprite(pX,pY-yDisplacement,getActivity().getCreateResources().zombieCreepHeadshot,getActivity()
                        .getVertexBufferObjectManager());
                // Headshot damage is the upgraded weapon damage times 1.25. A Rifle is cut by
                // WEAPON_DAMAGE_DECREASE_VALUE[1] and a Minigun is raised by
                // WEAPON_DAMAGE_INCREASE_VALUE[2]. For example, damage 40 from any other weapon
                // removes 50 health.
                if (getSniper().getTypeWeapon() == Sniper.TypeWeapon.Rifle)     {
                    setHealth(getHealth()-(getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage()*
                            (1.0f - ParametrGame.WEAPON_DAMAGE_DECREASE_VALUE[1]) * 1.25f));
                }    else if (getSniper().getTypeWeapon() == Sniper.TypeWeapon.Minigun)     {
                    setHealth(getHealth()-(getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage()*
                            (1.0f + ParametrGame.WEAPON_DAMAGE_INCREASE_VALUE[2])*1.25f));
                } else {
                    setHealth(getHealth()-(getActivity().getParametrUpgrade().getParametr(getSniper().convertTypeWeaponToString()).getDamage()*
                            1.25f));
                }
                // The bar is updated from health after the subtraction. The effect is attached to
                // the new sprite, so it shows during the hit animation and leaves at the next
                // detachChildren.
                lifeRectangle.subtractLife(getHealth());
                graphicMonster.attachChild(lifeRectangle.applyEffect());
                if (Sound.isSound()) Sound.playSound(Sound.SOUND_MONSTER_CREEP_FIRE);
                // The hit reaction plays once at 100 ms per frame. pauseMove is true while it
                // plays.
                graphicMonster.animate(100, false,new AnimatedSprite.IAnimationListener() {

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
                        // Releases the scene's stop flag once the reaction ends.
                        getScene().setStopedGame(false);
                        getActivity().runOnUpdateThread(new Runnable() {

                            @Override
                            public void run() {
                                // The barrier, rebuilt for the headshot sprite, chooses what
                                // follows: Attack if it still touches the wall line, otherwise
                                // Walk. This runs on the update thread because replaceMonster
                                // detaches and attaches sprites.
                                if(!collisionBarrier.collidesWith(Game.LineWall)){
                                    replaceMonster(Action.Walk);
                                } else {
                                    replaceMonster(Action.Attack);
                                }
                            }
                        });
                        // Cleared at once inside the callback, before the queued runnable that
                        // swaps the sprite has run.
                        pauseMove = false;
                    }
                });
                // Stored after the switch has read the previous action, so the next replaceMonster
                // computes its offsets from HeadShot.
                setActionLastMonster(Action.HeadShot);
                break;
            }
            case FireShot: {
                // From Attack, adding 25 brings the sprite back to walk height, and the barrier
                // moves 20 left. A repeated fire shot keeps the same 20-left barrier.
                if (getActionLastMonster() == Action.Attack)     {
                    pY += (5.0f*5.0f);
                    xDisplacementBarrier = -20.0f;
                }    else if (getActionLastMonster() == Action.FireShot) {
                    xDisplacementBarrier = -20.0f;
                }    else if (getActionLastMonster() == Action.HeadShot) {
                    // Undoes the headshot's 50-unit lift, as Walk does.
                    pY += (10.0f*5.0f);
                }
                graphicMonster = new AnimatedSprite(pX,pY,getActivity().getCreateResources().zombieCreepFireshot,getActivity()
                        .getVertexBufferObjectManager());
                // A bomb deals the flat bomb damage. Otherwise firegun damage is raised by
                // WEAPON_DAMAGE_INCREASE_VALUE[4], without the 1.25 headshot factor.
                if (getScene().isBomb()){
                    setHealth(getHealth()-getActivity().getParametrUpgrade().getParametr("bomb").getDamage());
                } else {
                    setHealth(getHealth()-(getActivity().getParametrUpgrade().getParametr("firegun").getDamage()*
                            (1.0f + ParametrGame.WEAPON_DAMAGE_INCREASE_VALUE[4])));
                }
                lifeRectangle.subtractLife(getHealth());
                // The fire-shot frames place the bar at local (10,0) instead of its original spot.
                lifeRectangle.getRectLife().setPosition((graphicMonster.getWidth()*10.0f)/graphicMonster.getWidth(), 0.0f);
                graphicMonster.attachChild(lifeRectangle.applyEffect());

                if (Sound.isSound()) Sound.playSound(Sound.SOUND_MONSTER_CREEP_FIRE);
                graphicMonster.animate(100, false,new AnimatedSprite.IAnimationListener() {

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
                                if(!collisionBarrier.collidesWith(Game.LineWall)){
                                    replaceMonster(Action.Walk);
                                } else {
                                    replaceMonster(Action.Attack);
                                }
                            }
                        });
                        pauseMove = false;
                    }
                });
                // Stored after the switch, like the headshot case, so later swaps see FireShot.
                setActionLastMonster(Action.FireShot);
                break;
            }
        }

        // Both boxes are rebuilt with the offsets chosen above. The body y is 5 plus the barrier y
        // offset; the barrier sits at 20 plus x offset and 35 plus y offset. For example, Attack
        // after Walk gives the body (55,30) and the barrier (20,60).
        collisionBodyRectangle = new Rectangle((graphicMonster.getWidth()*55.0f)/graphicMonster.getWidth(),
                (graphicMonster.getHeight()*(5.0f+yDisplacementBarrier))/graphicMonster.getHeight(),
                (graphicMonster.getWidth()*110.0f)/graphicMonster.getWidth(),
                (graphicMonster.getHeight()*70.0f)/graphicMonster.getHeight(),getActivity().getVertexBufferObjectManager());

        collisionBodyRectangle.setAlpha(0.0f);
        graphicMonster.attachChild(collisionBodyRectangle);

        collisionBarrier = new Rectangle((graphicMonster.getWidth()*(20.0f+xDisplacementBarrier))/graphicMonster.getWidth(),
                (graphicMonster.getHeight()*(35.0f+yDisplacementBarrier))/graphicMonster.getHeight(),
                (graphicMonster.getWidth()*30.0f)/graphicMonster.getWidth(),
                (graphicMonster.getHeight()*30.0f)/graphicMonster.getHeight(),getActivity().getVertexBufferObjectManager());
        collisionBarrier.setAlpha(0.0f);
        graphicMonster.attachChild(collisionBarrier);
        // Each new sprite starts unscaled, so the 1.3 scale is applied again.
        graphicMonster.setScale(1.3f);

        // Uses the track stored by addMonster, with the same mapping of Three and Four to the
        // third container.
        if (getTrack() == Track.One){
            getScene().getTrackOneLeglessBoss().attachChild(graphicMonster);
        } else if (getTrack() == Track.Two){
            getScene().getTrackTwoLeglessBoss().attachChild(graphicMonster);
        } else {
            getScene().getTrackThreeLeglessBoss().attachChild(graphicMonster);
        }
    }

    @Override
    public void process(int msecs)    {

        // Processing is stopped by the wall switching to Attack, by spawning in the break texture,
        // and by the sniper's death.
        if (!isStopProcess()) {

            // Nothing to move before addMonster has created the sprite.
            if (graphicMonster == null) {
                return;
            }

            y = graphicMonster.getY();
            x = graphicMonster.getX();

            // Straight left step. At 20 ms and 0.03 per ms, the step is 0.6 units.
            x -= (msecs * getSpeedMovement());
            graphicMonster.setPosition(x, y); //перемещение

            // On wall contact the monster switches to Attack and stops moving on later frames. The
            // threshold and sniper checks below still run in this same call against the rebuilt
            // boxes.
            if (collisionBarrier.collidesWith(Game.LineWall)){
                replaceMonster(Action.Attack);
                setStopProcess(true);
            }

            // Once set, the flag stays true, so the approach continues on every later frame.
            if (collisionBarrier.collidesWith(Game.LineThreshold)){
                collisionThreshold = true;
            }


            // After the threshold, x and y are recomputed from the sprite's position, which
            // already includes the straight step. On track One at 16 ms, the base step is 0.48: x
            // drops by 0.48 + 1.92 = 2.4 per frame and y drops by 0.24.
            if (collisionThreshold){
                switch (getTrack()){
                    case One:{
                        // Track One tests the body box against the sniper's body sprite. Tracks
                        // Two and Three test it against the head sprite.
                        if (collisionBodyRectangle.collidesWith(getSniper().getGraphicBodySniper())){
                            if (Sound.isSound()) Sound.playSound(Sound.SOUND_MAN_DEATH);
                            // The game is stopped first so that no other processing runs while the
                            // sniper's death plays.
                            getScene().setStopedGame(true);                                  //блокировать игровой процесс !!
                            startDeadSniper();                                                   //анимируем смерть стрелка
                        } else {
                            y = graphicMonster.getY() - (msecs * getSpeedMovement())*0.5f;
                            x = graphicMonster.getX() - (msecs* getSpeedMovement())*4.0f;
                        }
                        break;
                    }
                    case Two:{
                        if (collisionBodyRectangle.collidesWith(getSniper().getGraphicHeadSniper())){
                            if (Sound.isSound()) Sound.playSound(Sound.SOUND_MAN_DEATH);
                            getScene().setStopedGame(true);                                  //блокировать игровой процесс !!
                            startDeadSniper();                                                   //анимируем смерть стрелка
                        } else {
                            // Track Two climbs 1.1 base steps per frame while moving 4 base steps
                            // left.
                            y = graphicMonster.getY() - (msecs * getSpeedMovement())*1.1f;
                            x = graphicMonster.getX() - (msecs* getSpeedMovement())*4.0f;
                        }
                        break;
                    }
                    case Three:{
                        if (collisionBodyRectangle.collidesWith(getSniper().getGraphicHeadSniper())){
                            if (Sound.isSound()) Sound.playSound(Sound.SOUND_MAN_DEATH);
                            getScene().setStopedGame(true);                                  //блокировать игровой процесс !!
                            startDeadSniper();                                                   //анимируем смерть стрелка
                        } else {
                            // Track Three climbs the steepest, 6 base steps per frame, while
                            // moving 3 base steps left.
                            y = graphicMonster.getY() - (msecs * getSpeedMovement())*6.0f;
                            x = graphicMonster.getX() - (msecs* getSpeedMovement())*3.0f;
                        }
                        break;
                    }
                }
                // On contact, or on a track with no case, x and y still hold the straight-move
                // values, so this repeats the position already set.
                graphicMonster.setPosition(x, y); //перемещение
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
        // Animation is stopped on the update thread. The sprite that is current when the runnable
        // runs is the one that stops.
        getActivity().runOnUpdateThread(new Runnable() {

            @Override
            public void run() {
                graphicMonster.stopAnimation();
            }
        });
    }

    @Override
    public void startDeadSniper() {
        // Stops this monster at once so process cannot trigger a second death during the
        // animation.
        setStopProcess(true);
        // The death sprite is placed at the head's x and 45 above the head's y, so the taller
        // death frames line up with the standing sniper.
        float xPos = getSniper().getGraphicHeadSniper().getX()-0.0f,
                yPos = getSniper().getGraphicHeadSniper().getY()-45.0f;        //пересчет координат при замене стрелка

        // Clears the sniper's current sprites before the death sprite replaces the body.
        getSniper().clear();

        getSniper().setGraphicBodySniper(new AnimatedSprite(xPos,yPos,getActivity().getCreateResources().gameHeroDiedTextureRegion,
                getActivity().getVertexBufferObjectManager()));

        // The death animation plays once at 50 ms per frame. Its finish callback decides the
        // outcome on the update thread, because it replaces the whole scene.
        getSniper().getGraphicBodySniper().animate(50, false,new AnimatedSprite.IAnimationListener() {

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
                        // With one life or fewer the game is lost: lives reset to 3, the scene
                        // pauses, and the Died scene replaces it. Otherwise one life is taken,
                        // state is written through SaveGame, and a new Game scene starts. For
                        // example, 3 lives become 2 and play restarts.
                        if (getActivity().getAcheivements().getLife()<=1){    //если больше нет жизней - проиграл
                            getActivity().getAcheivements().setLife(3);
                            getScene().pauseGame();
                            pAnimatedSprite.detachSelf();
                            Died died = new Died(getActivity(),getScene());   //меняем текущую сцену на экран смерти
                            died.onAddedToActivity();
                            ManagerScene.setScene(getActivity(),died);
                        } else  {
                            getActivity().getAcheivements().setLife(getActivity().getAcheivements().getLife()-1);
                            // Lives, visible weapons, ammunition, weapon type, play time, coins
                            // and score are saved so that the new Game scene can resume from them.
                            getActivity().getSaveGame().save().putLife(getActivity().getAcheivements().getLife());
                            getActivity().getSaveGame().save().putVisibleWeapon(getActivity().getParametrUpgrade().getIsWeapon());
                            getActivity().getSaveGame().save().putAmmunition(getActivity().getParametrUpgrade().getAmmunitionList());
                            getActivity().getSaveGame().save().putTypeWeapon(getSniper().getTypeWeapon());
                            getActivity().getSaveGame().save().putTypeWeapon(getSniper().getTypeWeapon());
                            getActivity().getSaveGame().save().putTime(getScene().getTimeGame());
                            getActivity().getSaveGame().save().putCoins(getActivity().getAcheivements().getCoins());
                            getActivity().getSaveGame().save().putScore(getActivity().getAcheivements().getScore());
                            Game game = new Game(getActivity());                            //рестарт сцены игры
                            game.onAddedToActivity();
                            ManagerScene.setScene(getActivity(),game);
                        }
                    }
                });
            }
        });
        // The death sprite goes straight onto the scene, not into a track container.
        getScene().attachChild(getSniper().getGraphicBodySniper());
    }

    /**
     * True once this monster has crossed the threshold line and begun its approach toward the
     * sniper.
     */
    public boolean isCollisionThreshold() {
        return collisionThreshold;
    }

    public void setCollisionThreshold(boolean collisionThreshold) {
        this.collisionThreshold = collisionThreshold;
    }
}
