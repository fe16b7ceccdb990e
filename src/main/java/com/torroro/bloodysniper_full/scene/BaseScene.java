/*
 * Base for the game's scenes. It holds the activity reference, moves entities onto the scene,
 * swaps a child sprite for one with another texture, and draws integers as rows of digit sprites
 * cut from a tiled region. setBloodySniperActivity must be called before clickedSprite or either
 * convertToSprite, because they build sprites through getBloodySniperActivity(). onAddedToActivity
 * and runAction are empty hooks, and Died fills in onAddedToActivity.
 */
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

public class BaseScene extends Scene  {
	/**
	 * Stays null until setBloodySniperActivity is called; every sprite built here needs its vertex
	 * buffer manager.
	 */
	private BloodySniperActivity mActivity;
	public void setBloodySniperActivity(BloodySniperActivity pActivity){
		mActivity=pActivity;
	}
	public BloodySniperActivity getBloodySniperActivity(){
		return mActivity;
	}
	/**
	 * Each entity is detached from its current parent first, so one that already sits elsewhere is
	 * moved here. Entities attach in argument order, so later ones draw above earlier ones.
	 */
	public void addEntity(IEntity ...pEntity){
		for(int i=0;i<pEntity.length;i++){
			pEntity[i].detachSelf();
			this.attachChild(pEntity[i]);
		}
	}
	public void removeEntity(IEntity pEntity){
		this.detachChild(pEntity);
	}
	public void onAddedToActivity(){
		
	}
	/**
	 * Replaces the child at indexId, which must be a Sprite, with a new sprite of pTextureRegion
	 * at the same position. Inserting at indexId pushes the old sprite to indexId+1 before it is
	 * detached, so the replacement keeps the old draw-order slot.
	 */
	public void clickedSprite(ITextureRegion pTextureRegion,int indexId){
		Sprite sprite=(Sprite)getChild(indexId);
		Sprite newSprite=new Sprite(sprite.getX(), sprite.getY(), pTextureRegion, getBloodySniperActivity().getVertexBufferObjectManager());
		this.attachChild(newSprite, indexId);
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
	 * @param pMinDigits - Разрядность числа
	 * @param pShowSign - Рисовать знак числа
	 */
	public void convertToSprite(float pX,float pY,Entity pAttach,TiledTextureRegion pTextureRegion,int pNum,int pMinDigits,boolean pShowSign){
		float x=pX;
		float y=pY;
		// Sprites are collected ones digit first, then padding zeros, then the sign; they are
		// positioned only at the end, once offsetX holds the total width.
		ArrayList<Sprite> sprites=new ArrayList<Sprite>();
		int offsetX=0,digit=0,count=0;
		int num=Math.abs(pNum);
		// A zero value produces no digit sprites here and draws only the zero padding from
		// pMinDigits, so with pMinDigits 0 nothing appears.
		while(num!=0){
			digit=num%10;
			num=num/10;
			sprites.add(new Sprite(x, y, pTextureRegion.getTextureRegion(digit), getBloodySniperActivity().getVertexBufferObjectManager()));
			offsetX+=(int)(pTextureRegion.getTextureRegion(digit).getWidth());
			count++;
		}
		// Pads with zero tiles up to pMinDigits digits. For example, 7 with pMinDigits 2 gives the
		// sprites 7 then 0, shown as "07".
		for(int i=count;i<pMinDigits;i++){
			sprites.add(new Sprite(x, y, pTextureRegion.getTextureRegion(0), getBloodySniperActivity().getVertexBufferObjectManager()));
			offsetX+=(int)(pTextureRegion.getTextureRegion(digit).getWidth());
		}
		// The sign tile goes last in the list, so it ends up leftmost: tile 10 for negative
		// numbers, tile 11 for positive ones.
		if(pShowSign&&pNum!=0){
			if(pNum<0){
				sprites.add(new Sprite(x, y, pTextureRegion.getTextureRegion(10), getBloodySniperActivity().getVertexBufferObjectManager()));
				offsetX+=(int)(pTextureRegion.getTextureRegion(10).getWidth());
			}else{
		 		sprites.add(new Sprite(x, y, pTextureRegion.getTextureRegion(11), getBloodySniperActivity().getVertexBufferObjectManager()));
				offsetX+=(int)(pTextureRegion.getTextureRegion(11).getWidth());
			}
		}
		// Placement runs right to left, starting at x plus the full width and stepping one tile
		// width left per sprite. For -45 with pMinDigits 3 and pShowSign true the list is 5, 4, 0,
		// tile 10, which reads left to right as tile 10 followed by 045.
		for(Sprite sprite:sprites){
			sprite.setPosition(offsetX+x, y);
			offsetX-=(int)(pTextureRegion.getTextureRegion(digit).getWidth());
			pAttach.attachChild(sprite);
		}
	}
	/**
	 * Same layout as the overload above, but each sprite, the sign included, gets its own deepCopy
	 * of pModif, so the caller's modifier serves as a template.
	 */
	public void convertToSprite(float pX,float pY,Entity pAttach,TiledTextureRegion pTextureRegion,int pNum,int pMinDigits,boolean pShowSign,final AlphaModifier pModif){
		float x=pX;
		float y=pY;
		ArrayList<Sprite> sprites=new ArrayList<Sprite>();
		int offsetX=0,digit=0,count=0;
		int num=Math.abs(pNum);
		while(num!=0){
			digit=num%10;
			num=num/10;
			Sprite digitSprite=new Sprite(x, y, pTextureRegion.getTextureRegion(digit), getBloodySniperActivity().getVertexBufferObjectManager());
			// Every digit sprite gets its own copy of the modifier, so they all fade at its pace.
			digitSprite.registerEntityModifier(pModif.deepCopy());
			sprites.add(digitSprite);
			offsetX+=(int)(pTextureRegion.getTextureRegion(digit).getWidth());
			count++;
			
		}
		for(int i=count;i<pMinDigits;i++){
			Sprite digitSprite=new Sprite(x, y, pTextureRegion.getTextureRegion(0), getBloodySniperActivity().getVertexBufferObjectManager());
			digitSprite.registerEntityModifier(pModif.deepCopy());
			sprites.add(digitSprite);
			offsetX+=(int)(pTextureRegion.getTextureRegion(digit).getWidth());
		}
		if(pShowSign&&pNum!=0){
			if(pNum<0){
				Sprite minusSprite=new Sprite(x, y, pTextureRegion.getTextureRegion(10), getBloodySniperActivity().getVertexBufferObjectManager()){
					@Override
					public void registerEntityModifier(IEntityModifier pEntityModifier) {
						super.registerEntityModifier(pEntityModifier);
						pEntityModifier=pModif;
					}
				};
				minusSprite.registerEntityModifier(pModif.deepCopy());
				sprites.add(minusSprite);
				offsetX+=(int)(pTextureRegion.getTextureRegion(10).getWidth());
			}else{
				Sprite plusSprite=new Sprite(x, y, pTextureRegion.getTextureRegion(11), getBloodySniperActivity().getVertexBufferObjectManager()){
					@Override
					public void registerEntityModifier(IEntityModifier pEntityModifier) {
						super.registerEntityModifier(pEntityModifier);
						pEntityModifier=pModif;
					}
				};
				plusSprite.registerEntityModifier(pModif.deepCopy());
				sprites.add(plusSprite);
				offsetX+=(int)(pTextureRegion.getTextureRegion(11).getWidth());
			}
		}
		for(Sprite sprite:sprites){
			sprite.setPosition(offsetX+x, y);
			offsetX-=(int)(pTextureRegion.getTextureRegion(digit).getWidth());
			pAttach.attachChild(sprite);
		}
	}
}
