/*
 * Holds the state shared by a game monster: the activity and scene it was built with, its track,
 * actions, health, rewards, attack values, position, and the sprites and rectangles used for
 * drawing and hit checks. Apart from the constructor and setGraphicMonster, members only read or
 * write a field. The spawn, action and process methods have empty bodies, so on a plain instance
 * they do nothing. State changes from outside through the setters or the public position fields,
 * and the pause and stop flags are only stored here.
 */
package com.torroro.bloodysniper_full.object;

import com.torroro.bloodysniper_full.BloodySniperActivity;
import com.torroro.bloodysniper_full.classes.LifeRectangle;
import com.torroro.bloodysniper_full.scene.Game;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;

public class MonsterBase {

    /**
     * Four lanes a monster can be placed on; addMonster(Track) takes one of them as its spawn
     * lane.
     */
    public enum Track {
        One, Two, Three, Four
    }

    /**
     * States passed to replaceMonster; actionLastMonster starts as Walk until a setter changes it.
     */
    public enum Action {
        Attack, Walk, Dead, FireDead, FireShot, HeadShot, BodyShot
    }

    /**
     * Kinds of hit stored through setCollisionType; the field has no initializer, so
     * getCollisionType returns null until it is set.
     */
    public enum CollisionType {
        Head, Body, Null, BodyHead
    }

    public boolean isPauseMove() {
        return pauseMove;
    }

    public void setPauseMove(boolean pauseMove) {
        this.pauseMove = pauseMove;
    }

    /**
     * No initializer, so it is false until setStopProcess(true) is called.
     */
    private boolean stopProcess;

    public Sniper getSniper() {
        return sniper;
    }

    public void setSniper(Sniper sniper) {
        this.sniper = sniper;
    }

    public BloodySniperActivity getActivity() {
        return activity;
    }

    private BloodySniperActivity activity;
    private Game scene;
    private Action actionLastMonster = Action.Walk;// Действие монстра которое он совершал
    // перед паузой
    private int typeMonster;
    private CollisionType collisionType;
    /**
     * health and healthLevel are separate values with no link kept between them here, and both
     * start at 0.
     */
    private float health;
    private float healthLevel;
    private int coins;
    private int score;
    private Sniper sniper;
    private int attackWallForce;// Сила атаки на стену
    private int attackWallSpeed;//Скорость атаки на стену
    /**
     * Left null by the constructor; of these two, only lifeRectangle has accessors here.
     */
    protected Entity lifeNum;
    protected LifeRectangle lifeRectangle;

    /**
     * The scene is cast to Game, so any other Scene subclass throws ClassCastException at
     * construction; getScene returns this cast reference.
     */
    public MonsterBase(BloodySniperActivity pActivity, Scene pScene) {
        activity = pActivity;
        scene = (Game) pScene;
    }

    public float getSpeedMovement() {
        return speedMovement;
    }

    public void setSpeedMovement(float speedMovement) {
        this.speedMovement = speedMovement;
    }

    private float speedMovement;// скорость нз sec
    protected boolean pauseMove;//Ставить на паузу или нет

    public MonsterBase getMonster() {
        return this;
    }

    public float getForceAttack() {
        return forceAttack;
    }

    public void setForceAttack(float forceAttack) {
        this.forceAttack = forceAttack;
    }

    public Track getTrack() {
        return track;
    }

    public void setTrack(Track track) {
        this.track = track;
    }

    /**
     * Written directly rather than through setters; nothing here keeps them in step with the
     * sprite's drawn position.
     */
    public float positionX;//позиция X
    public float positionY;//позиция Y
    private float forceAttack;//сила атаки
    private Track track;

    /**
     * Empty here, so msecs is ignored and calling it on a plain MonsterBase changes no state.
     */
    public void process(int msecs) {

    }

    public void startDeadSniper() {

    }

    //Проверка на коллизию на доступность к действиям
    public void runningAction() {

    }

    public Game getScene() {
        return scene;
    }

    //Params pTrack показывает на каком треке будет добавлен монстр
    public void addMonster(Track pTrack) {

    }

    // Params pX and pY добавляет монстра в конкретной точке экрана
    public void addMonster(float pX, float pY) {
    }

    // Добовляет новое действие
    public void replaceMonster(Action pAction) {
    }

    // Params pBomb показывает на которого срабатывает бомба
    public void replaceMonster(Action pAction, boolean pBomb) {
    }

    protected AnimatedSprite graphicMonster;

    public AnimatedSprite getGraphicMonster() {
        return graphicMonster;
    }

    /**
     * Detaches the previous sprite from its parent before the reference is replaced, but does not
     * attach the new one, so the caller must attach it; passing null detaches the old sprite and
     * leaves the field null.
     */
    public void setGraphicMonster(AnimatedSprite graphicMonster) {
        if (this.graphicMonster != null)
            this.graphicMonster.detachSelf();
        this.graphicMonster = graphicMonster;
    }

    protected Rectangle collisionHeadRectangle;
    protected Rectangle collisionBodyRectangle;

    public Rectangle getCollisionBarrier() {
        return collisionBarrier;
    }

    public void setCollisionBarrier(Rectangle collisionBarrier) {
        this.collisionBarrier = collisionBarrier;
    }

    protected Rectangle collisionBarrier;//Барьер на который останавливаеться монстр при достижении

    public Rectangle getCollisionHeadRectangle() {
        return collisionHeadRectangle;
    }

    public void setCollisionHeadRectangle(Rectangle collisionHeadRectangle) {
        this.collisionHeadRectangle = collisionHeadRectangle;
    }

    public Rectangle getCollisionBodyRectangle() {
        return collisionBodyRectangle;
    }

    public void setCollisionBodyRectangle(Rectangle collisionBodyRectangle) {
        this.collisionBodyRectangle = collisionBodyRectangle;
    }

    public LifeRectangle getLifeRectangle() {
        return lifeRectangle;
    }

    public void setLifeRectangle(LifeRectangle lifeRectangle) {
        this.lifeRectangle = lifeRectangle;
    }

    public CollisionType getCollisionType() {
        return collisionType;
    }

    public void setCollisionType(CollisionType collisionType) {
        this.collisionType = collisionType;
    }

    public int getTypeMonster() {
        return typeMonster;
    }

    public void setTypeMonster(int typeMonster) {
        this.typeMonster = typeMonster;
    }

    public Action getActionLastMonster() {
        return actionLastMonster;
    }

    public void setActionLastMonster(Action actionLastMonster) {
        this.actionLastMonster = actionLastMonster;
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = health;
    }

    public float getHealthLevel() {
        return healthLevel;
    }

    public void setHealthLevel(float healthLevel) {
        this.healthLevel = healthLevel;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getAttackWallForce() {
        return attackWallForce;
    }

    public void setAttackWallForce(int attackWallForce) {
        this.attackWallForce = attackWallForce;
    }

    public int getAttackWallSpeed() {
        return attackWallSpeed;
    }

    public void setAttackWallSpeed(int attackWallSpeed) {
        this.attackWallSpeed = attackWallSpeed;
    }

    public boolean isStopProcess() {
        return stopProcess;
    }

    public void setStopProcess(boolean stopProcess) {
        this.stopProcess = stopProcess;
    }
}
