package com.torroro.bloodysniper_full.scene;

import com.torroro.bloodysniper_full.BloodySniperActivity;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Scene subclass that holds its owning activity and adds helpers for attaching entities and
 * drawing numbers as digit sprites.
 */
public class BaseScene extends Scene  {
	private BloodySniperActivity mActivity;
	public void setBloodySniperActivity(BloodySniperActivity pActivity){
		mActivity=pActivity;
	}
	public BloodySniperActivity getBloodySniperActivity(){
		return (BloodySniperActivity)mActivity;
	}
	public void addEntity(IEntity ...pEntity){
		for(int i=0;i<pEntity.length;i++){
			// Detaching first lets an entity that already has a parent be moved here instead of
			// being attached under two parents.
			pEntity[i].detachSelf();
			this.attachChild(pEntity[i]);
		}
	}
	public void removeEntity(IEntity pEntity){
		this.detachChild(pEntity);
	}
	public void onAddedToActivity(){
		
	}
	public void clickedSprite(ITextureRegion pTextureRegion,int indexId){
		// indexId is both the child index read here and the index the replacement is inserted at,
		// so the new sprite takes the old one's draw order.
		Sprite sprite=(Sprite)getChild(indexId);
		Sprite newSprite=new Sprite(sprite.getX(), sprite.getY(), pTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager());
		this.attachChild(newSprite, indexId);
		// The new sprite is attached before the old one is removed, so indexId still points at the
		// old sprite while the new one is inserted.
		this.detachChild(sprite);
	}
	public Scene getScene(){
		return this;
	}
	public void runAction(){
		
	}
	/**
	 * Функция для отрисовки чисел
	 * @param pX - Старовая координата X
	 * @param pY - Старовая координата Y
	 * @param pAttach - на каком объекте рисовать
	 * @param pTextureRegion - текстура чисел
	 * @param pNum - само число
	 * @param pFloor - Разрядность числа
	 * @param pFLine - Рисовать знак числа
	 */
	public void convertToSprite(float pX,float pY,Entity pAttach,TiledTextureRegion pTextureRegion,int pNum,int pFloor,boolean pFLine){
		// Digits are taken least significant first, so the list holds the number right to left and
		// is laid out from the right edge back.
		float x=pX;
		float y=pY;
		ArrayList<Sprite> mSprite=new ArrayList<Sprite>();
		int mPoint=0,pOstatok=0,count=0;
		int num=Math.abs(pNum);
		// A zero value produces no digit sprites here and draws only the zero padding from pFloor,
		// so with pFloor 0 nothing appears.
		while(num!=0){
			pOstatok=num%10;
			num=num/10;
			mSprite.add(new Sprite(x, y, pTextureRegion.getTextureRegion(pOstatok), getBloodySniperActivity().getVertexBufferObjectManager()));
			mPoint+=(int)(pTextureRegion.getTextureRegion(pOstatok).getWidth());
			count++;
		}
		// Pads with zero tiles up to pFloor digits. For example, 7 with pFloor 2 gives the sprites
		// 7 then 0, shown as "07".
		for(int i=count;i<pFloor;i++){
			mSprite.add(new Sprite(x, y, pTextureRegion.getTextureRegion(0), getBloodySniperActivity().getVertexBufferObjectManager()));
			mPoint+=(int)(pTextureRegion.getTextureRegion(pOstatok).getWidth());
		}
		// Tile 10 is used for a negative value and tile 11 for a positive one. The sign is never
		// drawn for zero.
		if(pFLine&&pNum!=0){
			if(pNum<0){
				mSprite.add(new Sprite(x, y, pTextureRegion.getTextureRegion(10), getBloodySniperActivity().getVertexBufferObjectManager()));
				mPoint+=(int)(pTextureRegion.getTextureRegion(10).getWidth());
			}else{
		 		mSprite.add(new Sprite(x, y, pTextureRegion.getTextureRegion(11), getBloodySniperActivity().getVertexBufferObjectManager()));
				mPoint+=(int)(pTextureRegion.getTextureRegion(11).getWidth());
			}
		}
		for(Sprite pSprite:mSprite){
			// The first sprite (the lowest digit) goes furthest right at x plus the summed width,
			// and each later one is stepped left.
			pSprite.setPosition(mPoint+x, y);
			mPoint-=(int)(pTextureRegion.getTextureRegion(pOstatok).getWidth());
			pAttach.attachChild(pSprite);
		}
	}
	public void convertToSprite(float pX,float pY,Entity pAttach,TiledTextureRegion pTextureRegion,int pNum,int pFloor,boolean pFLine,final AlphaModifier pModif){
		float x=pX;
		float y=pY;
		ArrayList<Sprite> mSprite=new ArrayList<Sprite>();
		int mPoint=0,pOstatok=0,count=0;
		int num=Math.abs(pNum);
		while(num!=0){
			pOstatok=num%10;
			num=num/10;
			Sprite pRect=new Sprite(x, y, pTextureRegion.getTextureRegion(pOstatok), getBloodySniperActivity().getVertexBufferObjectManager());
			// Every digit sprite gets its own copy of the modifier, so they all fade at its pace.
			pRect.registerEntityModifier(pModif.deepCopy());
			mSprite.add(pRect);
			mPoint+=(int)(pTextureRegion.getTextureRegion(pOstatok).getWidth());
			count++;
			
		}
		for(int i=count;i<pFloor;i++){
			Sprite pRect=new Sprite(x, y, pTextureRegion.getTextureRegion(0), getBloodySniperActivity().getVertexBufferObjectManager());
			pRect.registerEntityModifier(pModif.deepCopy());
			mSprite.add(pRect);
			mPoint+=(int)(pTextureRegion.getTextureRegion(pOstatok).getWidth());
		}
		if(pFLine&&pNum!=0){
			if(pNum<0){
				Sprite pRect=new Sprite(x, y, pTextureRegion.getTextureRegion(10), getBloodySniperActivity().getVertexBufferObjectManager()){
					@Override
					public void registerEntityModifier(IEntityModifier pEntityModifier) {
						super.registerEntityModifier(pEntityModifier);
						pEntityModifier=pModif;
					}
				};
				pRect.registerEntityModifier(pModif.deepCopy());
				mSprite.add(pRect);
				mPoint+=(int)(pTextureRegion.getTextureRegion(10).getWidth());
			}else{
				Sprite pPlus=new Sprite(x, y, pTextureRegion.getTextureRegion(11), getBloodySniperActivity().getVertexBufferObjectManager()){
					@Override
					public void registerEntityModifier(IEntityModifier pEntityModifier) {
						super.registerEntityModifier(pEntityModifier);
						pEntityModifier=pModif;
					}
				};
				pPlus.registerEntityModifier(pModif.deepCopy());
				mSprite.add(pPlus);
				mPoint+=(int)(pTextureRegion.getTextureRegion(11).getWidth());
			}
		}
		for(Sprite pSprite:mSprite){
			pSprite.setPosition(mPoint+x, y);
			mPoint-=(int)(pTextureRegion.getTextureRegion(pOstatok).getWidth());
			pAttach.attachChild(pSprite);
		}
	}
}
