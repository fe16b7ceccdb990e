/*
 * Builds and manages the player character's sprites: a hand with a glass, a body, a head, a
 * weapon, and a transparent ammunition rectangle attached to the weapon. The weapon type, which
 * the constructor sets to Colt, decides in loadSniperCharacterization which head tile and weapon
 * texture are used and how the rectangle is shaped, so setTypeWeapon must come before loading to
 * take effect. After loading, the setGraphicWeapon overloads swap the weapon, drinkSniper and
 * noDrinkSniper rotate the hand and head, and clear detaches everything. Most methods use sprites
 * that loading creates, so they need it to have run first.
 */
package com.torroro.bloodysniper_full.object;

import com.torroro.bloodysniper_full.BloodySniperActivity;
import com.torroro.bloodysniper_full.scene.Game;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;

public class Sniper {

    public enum TypeWeapon {
        Colt, Rifle, Minigun, Peegun, Firegun, ColtBomb, RifleBomb, MinigunBomb, PeegunBomb, FiregunBomb, Bomb
    }

    private Game mGameScene;//Cцена
    private BloodySniperActivity mActivity;//Активность
    private AnimatedSprite graphicBodySniper;//тело снайпера
    private TiledSprite graphicHeadSniper;//голова
    private TypeWeapon typeWeapon;//тип оружия
    private Sprite graphicHandBeer;//рука со стаканом
    private Sprite graphicWeapon;//изображение оружия
    private Sprite graphicFuck;
    private Rectangle graphicAmmunition;
    /**
     * True between drinkSniper and noDrinkSniper; setDrinkHandBeen changes it without touching any
     * sprite.
     */
    private boolean drinkHandBeen = false;

    public AnimatedSprite getGraphicBodySniper() {
        return graphicBodySniper;
    }

    public void setGraphicBodySniper(AnimatedSprite graphicBodySniper) {
        this.graphicBodySniper = graphicBodySniper;
    }

    /**
     * Only stores references; no sprite exists until loadSniperCharacterization runs.
     */
    public Sniper(Game pScene, BloodySniperActivity pActivity) {
        mActivity = pActivity;
        mGameScene = pScene;
        this.setTypeWeapon(TypeWeapon.Colt);//Добавляет кольт.(Всегда)
    }

    //Создает и прикрепляет к сцене графику снайпера для текущего оружия
    public void loadSniperCharacterization() {
        // Sprites are attached in this order, and AndEngine by default draws children in attach
        // order, so the weapon added last draws over head, body and hand.
        graphicHandBeer = new Sprite(125, 250, mActivity.getCreateResources().gameHeroHandBeer, mActivity.getVertexBufferObjectManager());
        graphicHandBeer.setRotation(-20);
        mGameScene.attachChild(graphicHandBeer);

        graphicBodySniper = new AnimatedSprite(90, 250, mActivity.getCreateResources().gameHeroAttackBody, mActivity.getVertexBufferObjectManager());
        // Cycles the body frames every 100 milliseconds and keeps looping.
        graphicBodySniper.animate(100);
        mGameScene.attachChild(graphicBodySniper);

        graphicHeadSniper = new TiledSprite(60, 197, mActivity.getCreateResources().gameHeroHead, mActivity.getVertexBufferObjectManager());
        // Tile 1 for Firegun, 2 for Peegun, and 0 for every other type, Bomb variants included.
        if (typeWeapon == TypeWeapon.Firegun)
            graphicHeadSniper.setCurrentTileIndex(1);
        else if (typeWeapon == TypeWeapon.Peegun)
            graphicHeadSniper.setCurrentTileIndex(2);
        else
            graphicHeadSniper.setCurrentTileIndex(0);
        mGameScene.attachChild(graphicHeadSniper);
        //Выставление размера и позиции в зависимости от выбранного оружия.
        if (typeWeapon == TypeWeapon.Colt)
            graphicWeapon = new Sprite(100, 210, mActivity.getCreateResources().gameHeroColt, mActivity.getVertexBufferObjectManager());
        else if (typeWeapon == TypeWeapon.Rifle)
            graphicWeapon = new Sprite(100, 207, mActivity.getCreateResources().gameHeroRifle, mActivity.getVertexBufferObjectManager());
        else if (typeWeapon == TypeWeapon.Minigun)
            graphicWeapon = new Sprite(77, 238, mActivity.getCreateResources().gameHeroMinigun, mActivity.getVertexBufferObjectManager());
        else if (typeWeapon == TypeWeapon.Firegun)
            graphicWeapon = new Sprite(74, 230, mActivity.getCreateResources().gameHeroFire, mActivity.getVertexBufferObjectManager());
        else if (typeWeapon == TypeWeapon.Peegun)
            graphicWeapon = new Sprite(130, 295, mActivity.getCreateResources().gameHeroPeegun, mActivity.getVertexBufferObjectManager());

        // Non-Firegun weapons get a 1-pixel-high line starting at the weapon's right edge at half
        // its height, stretched by getAmmunitionLineWidth. For a weapon 60 wide the line starts at
        // x 60 and is 1024 - 60 - 100 = 864 wide.
        if (typeWeapon != TypeWeapon.Firegun) {
            graphicAmmunition = new Rectangle(graphicWeapon.getWidth(), graphicWeapon.getHeight() / 2, 0, 1, mActivity.getVertexBufferObjectManager());
            graphicAmmunition.setWidth(getAmmunitionLineWidth(graphicAmmunition));
        }
        else
            graphicAmmunition = new Rectangle(graphicWeapon.getWidth() + 20, (graphicWeapon.getHeight() * 20) / (graphicWeapon.getHeight()), 160, 90, mActivity.getVertexBufferObjectManager());

        // For Firegun, the else branch makes a 160 by 90 box starting 20 pixels past the weapon's
        // right edge, with y = (height * 20) / height, which is 20 for any nonzero height; in both
        // branches the rectangle starts fully transparent.
        graphicAmmunition.setAlpha(0);
        // As a child of the weapon, the rectangle moves and rotates with it and uses the weapon's
        // local coordinates.
        graphicWeapon.attachChild(graphicAmmunition);
        mGameScene.attachChild(graphicWeapon);
    }

    public TiledSprite getGraphicHeadSniper() {
        return graphicHeadSniper;
    }

    /**
     * Sets the tile of the head sprite already held, based on the current weapon type: 0 for Colt,
     * Rifle and Minigun, 2 for Peegun and 1 for Firegun. For Bomb types no case matches, so the
     * tile stays as it is. The head must already exist from loading.
     */
    public void setGraphicHeadSniper(TiledSprite graphicHeadSniper) {
        switch (typeWeapon) {
            case Colt:
            case Rifle:
            case Minigun:
                this.graphicHeadSniper.setCurrentTileIndex(0);
                break;
            case Peegun:
                this.graphicHeadSniper.setCurrentTileIndex(2);
                break;
            case Firegun:
                this.graphicHeadSniper.setCurrentTileIndex(1);
                break;
        }
    }

    public Sprite getGraphicHandBeer() {
        return graphicHandBeer;
    }

    public void setGraphicHandBeer(Sprite graphicHandBeer) {
        this.graphicHandBeer = graphicHandBeer;
    }

    public Sprite getGraphicWeapon() {
        return graphicWeapon;
    }

    /**
     * Detaches the old weapon and its rectangle, then builds a new transparent rectangle for the
     * new weapon by the same rules as loading and attaches it to the new weapon. The new weapon
     * itself is not attached to the scene here, and both old references must be non-null, so
     * loading has to happen first.
     */
    public void setGraphicWeapon(Sprite graphicWeapon) {
        this.graphicWeapon.detachSelf();
        graphicAmmunition.detachSelf();
        this.graphicWeapon = graphicWeapon;

        if (getTypeWeapon() != TypeWeapon.Firegun) {
            graphicAmmunition = new Rectangle(graphicWeapon.getWidth(), graphicWeapon.getHeight() / 2, 0, 1, mActivity.getVertexBufferObjectManager());
            graphicAmmunition.setWidth(getAmmunitionLineWidth(graphicAmmunition));
        }
        else
            graphicAmmunition = new Rectangle(graphicWeapon.getWidth() + 20, (graphicWeapon.getHeight() * 20) / (graphicWeapon.getHeight()), 160, 90, mActivity.getVertexBufferObjectManager());

        graphicAmmunition.setAlpha(0);
        graphicWeapon.attachChild(graphicAmmunition);
    }

    /**
     * Same steps as the Sprite overload, except that the Firegun rectangle starts at the weapon's
     * width without the extra 20 pixels.
     */
    public void setGraphicWeapon(AnimatedSprite graphicWeapon) {
        this.graphicWeapon.detachSelf();
        graphicAmmunition.detachSelf();
        this.graphicWeapon = graphicWeapon;
        if (getTypeWeapon() != TypeWeapon.Firegun) {
            graphicAmmunition = new Rectangle(graphicWeapon.getWidth(), graphicWeapon.getHeight() / 2, 0, 1, mActivity.getVertexBufferObjectManager());
            graphicAmmunition.setWidth(getAmmunitionLineWidth(graphicAmmunition));
        }
        else
            graphicAmmunition = new Rectangle(graphicWeapon.getWidth(), (graphicWeapon.getHeight() * 20) / (graphicWeapon.getHeight()), 160, 90, mActivity.getVertexBufferObjectManager());

        graphicAmmunition.setAlpha(0);
        graphicWeapon.attachChild(graphicAmmunition);
    }

    /**
     * Keeps pRect as given: here it is neither attached to the new weapon nor made transparent,
     * and the new weapon is not attached to the scene.
     */
    public void setGraphicWeapon(Sprite graphicWeapon, Rectangle pRect) {
        this.graphicWeapon.detachSelf();
        graphicAmmunition.detachSelf();
        this.graphicWeapon = graphicWeapon;
        graphicAmmunition = pRect;
    }

    /**
     * AnimatedSprite form of the previous overload with the same steps; the caller places pRect
     * and the weapon.
     */
    public void setGraphicWeapon(AnimatedSprite graphicWeapon, Rectangle pRect) {
        this.graphicWeapon.detachSelf();
        graphicAmmunition.detachSelf();
        this.graphicWeapon = graphicWeapon;
        graphicAmmunition = pRect;
    }

    public void goUpAction(){
    }

    public void goDownAction(){
    }

    public void goAttackAction(){
    }

    public void process(int msecs) {
    }
    //Пьет пиво
    public void drinkSniper(int msecs) {
        // The hand turns about a pivot at 10% of its width and half its height, to 40 degrees
        // below its current angle, so from the starting -20 it goes to -60. The head is set to -30
        // outright, and msecs is not used.
        drinkHandBeen = true;
        graphicHandBeer.setRotationCenter(graphicHandBeer.getWidth() * 0.1f, graphicHandBeer.getHeight() * 0.5f);
        graphicHandBeer.setRotation(getGraphicHandBeer().getRotation() - 40);
        graphicHeadSniper.setRotation(-30);
    }

    public TypeWeapon getTypeWeapon() {
        return typeWeapon;
    }

    /**
     * Only stores the type; sprites already built keep their look until loading or a
     * setGraphicWeapon overload reads it.
     */
    public void setTypeWeapon(TypeWeapon typeWeapon) {
        this.typeWeapon = typeWeapon;
    }

    /**
     * Adds 40 to the hand angle, so the hand returns to its earlier angle only when each
     * drinkSniper call is matched by one call here. The head then follows the weapon angle,
     * clamped to -40..40: a weapon at 55 gives 40, at -10 gives -10, and at -70 gives -40.
     */
    public void noDrinkSniper() {
        graphicHandBeer.setRotationCenter(graphicHandBeer.getWidth() * 0.1f, graphicHandBeer.getHeight() * 0.5f);
        graphicHandBeer.setRotation(getGraphicHandBeer().getRotation() + 40);
        drinkHandBeen = false;

        if (getGraphicWeapon().getRotation() >= -40 && getGraphicWeapon().getRotation() <= 40)
            getGraphicHeadSniper().setRotation(getGraphicWeapon().getRotation());
        else if (getGraphicWeapon().getRotation() > 40)
            getGraphicHeadSniper().setRotation(40);
        else
            getGraphicHeadSniper().setRotation(-40);
    }

    public Sprite getGraphicFuck() {
        return graphicFuck;
    }

    /**
     * True creates a new sprite and attaches it to the scene; false detaches the current one, if
     * any, but keeps the reference.
     */
    public void addGraphicFuck(boolean pShow) {
        if (pShow) {
            graphicFuck = new Sprite(102, 240, mActivity.getCreateResources().gameHeroFuck, mActivity.getVertexBufferObjectManager());
            mGameScene.attachChild(graphicFuck);
        }
        else if (graphicFuck != null)
            graphicFuck.detachSelf();
    }

    public boolean getDrinkHandBeen() {
        return drinkHandBeen;
    }

    public void setDrinkHandBeen(boolean drinkHandBeen) {
        this.drinkHandBeen = drinkHandBeen;
    }

    public Rectangle getGraphicAmmunition() {
        return graphicAmmunition;
    }

    public void setGraphicAmmunition(Rectangle graphicAmmunition) {
        this.graphicAmmunition = graphicAmmunition;
    }

    //Открепляет всю графику снайпера от родителей
    public void clear() {
        // Each sprite is checked for null, so this can run before loading; the fields keep their
        // references after being detached.
        if (graphicBodySniper != null)
            graphicBodySniper.detachSelf();

        if (graphicFuck != null)
            graphicFuck.detachSelf();

        if (graphicHandBeer != null)
            graphicHandBeer.detachSelf();

        if (graphicHeadSniper != null)
            graphicHeadSniper.detachSelf();

        if (graphicWeapon != null)
            graphicWeapon.detachSelf();

        if (graphicAmmunition != null)
            graphicAmmunition.detachSelf();
    }

    /**
     * Returns 924 minus the line's x, so a line at any local x ends at x 924 in the weapon's
     * coordinates whatever the weapon's width; an x above 924 gives a negative width.
     */
    public float getAmmunitionLineWidth(Rectangle pLine) {
        float x = pLine.getX();
        x = 1024 - x;
        x -= 100;
        return x;
    }

    //Возвращает текстовое значение текущего оружия
    public String convertTypeWeaponToString() {
        // Each plain weapon and its Bomb variant map to the same name, and Bomb maps to bomb. All
        // 11 constants have a case, so the result is non-null, while a null typeWeapon makes the
        // switch throw NullPointerException.
        String weaponName = null;
        switch (typeWeapon) {
            case Colt:
            case ColtBomb:
                weaponName = "colt";
                break;
            case Rifle:
            case RifleBomb:
                weaponName = "rifle";
                break;
            case Minigun:
            case MinigunBomb:
                weaponName = "minigun";
                break;
            case Peegun:
            case PeegunBomb:
                weaponName = "peegun";
                break;
            case Firegun:
            case FiregunBomb:
                weaponName = "firegun";
                break;
            case Bomb:
                weaponName = "bomb";
                break;
        }
        return weaponName;
    }
}
