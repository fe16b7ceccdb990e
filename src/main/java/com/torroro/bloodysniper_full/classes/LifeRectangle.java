package com.torroro.bloodysniper_full.classes;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class LifeRectangle {
	private Rectangle rectLife;
	
	public Rectangle getRectLife() {
		return rectLife;
	}
	private Rectangle rectCircuit;
	private Rectangle rectRed;
	
	
	
	private float life;

	public float getLife() {
		return life;
	}
	public void setLife(float life) {
		this.life = life;
	}
	private Color color= Color.BLACK;

	public Color getColor() {
		return color;
	}
	public void setColor(Color color) {
		this.color = color;
	}
	
	public LifeRectangle(float pX,float pY, float pWidth,float pHeight,VertexBufferObjectManager pVertexBufferObjectManager){
		rectLife = new Rectangle(pX, pY, pWidth, pHeight,pVertexBufferObjectManager);
		rectLife.setColor(Color.BLACK);
		
		// Each product-over-width term reduces to 1, so the inner frame sits at (1, 1) and is 2
		// units smaller than its parent in each dimension. A zero width or height gives NaN.
		rectCircuit = new Rectangle(rectLife.getWidth()*1.0f/rectLife.getWidth(), rectLife.getHeight()*1.0f/rectLife.getHeight(), (rectLife.getWidth()-(rectLife.getWidth()*2.0f/rectLife.getWidth())), (rectLife.getHeight()-(rectLife.getHeight()*2.0f/rectLife.getHeight())),pVertexBufferObjectManager);
		// The red bar is inset the same way, 1 unit on every side inside the frame.
		rectRed = new Rectangle(rectCircuit.getWidth()*1.0f/rectCircuit.getWidth(), rectCircuit.getHeight()*1.0f/rectCircuit.getHeight(), (rectCircuit.getWidth()-(rectCircuit.getWidth()*2.0f/rectCircuit.getWidth())), (rectCircuit.getHeight()-(rectLife.getHeight()*2.0f/rectLife.getHeight())),pVertexBufferObjectManager);
		rectRed.setColor(Color.RED);
		rectCircuit.attachChild(rectRed);
		rectLife.attachChild(rectCircuit);
	}
	
	/**
	 * Scales both bars by pLife/life using their current widths, then keeps pLife as the life they
	 * show, so each call leaves the bars at pLife's share of their full width. The life field must
	 * be set and nonzero first.
	 */
	public LifeRectangle subtractLife(float pLife){
		float widthLife = this.rectRed.getWidth();
		float widthLifeWhite = this.rectCircuit.getWidth();		
		// At zero or below, both inner bars are detached and only the black outer rectangle stays.
		if(pLife <= 0 ){
			rectCircuit.detachSelf();
			rectRed.detachSelf();
		}else{
			widthLifeWhite = pLife*widthLifeWhite/this.life;
			widthLife = pLife*widthLife/this.life;
			rectCircuit.setWidth(widthLifeWhite);
			rectRed.setWidth(widthLife);
			this.life = pLife;
		}
		return this;
	}
	public Rectangle applyEffect() {
		// Each of the three rectangles fades in, alpha 0 to 1 over 2 seconds, with its own copy of
		// the modifier, since one instance would be advanced by every rectangle it is on.
		AlphaModifier modif = new AlphaModifier(2, 0, 1);
		rectRed.registerEntityModifier(modif);
		rectCircuit.registerEntityModifier(modif.deepCopy());
		rectLife.registerEntityModifier(modif.deepCopy());
		return getRectLife();
	}
	public int getMillisecondShow() {
		return millisecondShow;
	}
	public void setMillisecondShow(int millisecondShow) {
		this.millisecondShow = millisecondShow;
	}
	public boolean isShowing() {
		return showing;
	}
	public void setShowing(boolean showing) {
		this.showing = showing;
		// Hiding detaches the whole bar from its parent. Setting showing to true does not reattach
		// it.
		if(!showing){
			getRectLife().detachSelf();
		}
	}
	private int millisecondShow;
	private boolean showing;
	
	
}
