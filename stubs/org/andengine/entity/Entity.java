// Stand-in for the 2D engine (org.andengine); it draws nothing.
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.entity.modifier.IEntityModifier;

/**
 * A node of the scene tree. Children are kept in attach order, which is also their update order.
 * Coordinates are relative to the parent, y down.
 */
public class Entity implements IEntity {
	private final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	private IEntity mParent;
	private float mX, mY, mRotation, mRotationCenterX, mRotationCenterY, mScaleCenterX, mScaleCenterY;
	private float mScaleX = 1, mScaleY = 1, mAlpha = 1;
	private boolean mVisible = true;

	public Entity(float pX, float pY) {
		this(pX, pY, 0, 0);
	}

	/** The rotation and scale centres start at (pCenterX, pCenterY), in local coordinates. */
	protected Entity(float pX, float pY, float pCenterX, float pCenterY) {
		mX = pX;
		mY = pY;
		mRotationCenterX = mScaleCenterX = pCenterX;
		mRotationCenterY = mScaleCenterY = pCenterY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public boolean isVisible() {
		return mVisible;
	}

	/** Only a flag: a hidden entity is still updated and its touch areas still get touches. */
	public void setVisible(boolean pVisible) {
		mVisible = pVisible;
	}

	public float getAlpha() {
		return mAlpha;
	}

	public void setAlpha(float pAlpha) {
		mAlpha = pAlpha;
	}

	/** Degrees, clockwise on screen. */
	public float getRotation() {
		return mRotation;
	}

	public void setRotation(float pRotation) {
		mRotation = pRotation;
	}

	public float getRotationCenterX() {
		return mRotationCenterX;
	}

	public float getRotationCenterY() {
		return mRotationCenterY;
	}

	public void setRotationCenter(float pRotationCenterX, float pRotationCenterY) {
		mRotationCenterX = pRotationCenterX;
		mRotationCenterY = pRotationCenterY;
	}

	public void setScale(float pScale) {
		mScaleX = mScaleY = pScale;
	}

	public IEntity getParent() {
		return mParent;
	}

	public void setParent(IEntity pParent) {
		mParent = pParent;
	}

	public int getChildCount() {
		return mChildren.size();
	}

	/** The child at list index pIndex, or null when there are no children. */
	public IEntity getChild(int pIndex) {
		return mChildren.isEmpty() ? null : mChildren.get(pIndex);
	}

	public void attachChild(IEntity pEntity) {
		checkNoParent(pEntity);
		mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	/** Inserts at list index pIndex; false if the index is out of range. */
	public boolean attachChild(IEntity pEntity, int pIndex) {
		checkNoParent(pEntity);
		if (pIndex < 0 || pIndex > mChildren.size()) {
			return false;
		}
		mChildren.add(pIndex, pEntity);
		pEntity.setParent(this);
		return true;
	}

	private static void checkNoParent(IEntity pEntity) {
		if (pEntity.getParent() != null) {
			throw new IllegalStateException("The entity already has a parent");
		}
	}

	public boolean detachChild(IEntity pEntity) {
		if (!mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.setParent(null);
		pEntity.onDetached();
		return true;
	}

	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	public void detachChildren() {
		for (IEntity child : mChildren) {
			child.setParent(null);
			child.onDetached();
		}
		mChildren.clear();
	}

	/** Called after this entity was detached; it does nothing itself. */
	public void onDetached() {
	}

	public void registerEntityModifier(IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public final void onUpdate(float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
	}

	/** Runs the modifiers (finished ones are removed), then the children in attach order. */
	protected void onManagedUpdate(float pSecondsElapsed) {
		for (int i = mEntityModifiers.size() - 1; i >= 0; i--) {
			IEntityModifier modifier = mEntityModifiers.get(i);
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				mEntityModifiers.remove(i);
			}
		}
		// Children may detach themselves or attach others while they are updated.
		int count = mChildren.size();
		for (int i = 0; i < count && i < mChildren.size(); i++) {
			mChildren.get(i).onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * The local-to-scene transform {a, b, c, d, tx, ty}: sceneX = a*x + b*y + tx and
	 * sceneY = c*x + d*y + ty. Locally it scales about the scale centre, rotates about the
	 * rotation centre and translates by the position; then the parent's transform follows.
	 */
	protected float[] getLocalToSceneTransformation() {
		double radians = Math.toRadians(mRotation);
		float cos = (float) Math.cos(radians), sin = (float) Math.sin(radians);
		float ux = mScaleCenterX * (1 - mScaleX) - mRotationCenterX;
		float uy = mScaleCenterY * (1 - mScaleY) - mRotationCenterY;
		float[] m = {cos * mScaleX, -sin * mScaleY, sin * mScaleX, cos * mScaleY,
				cos * ux - sin * uy + mRotationCenterX + mX, sin * ux + cos * uy + mRotationCenterY + mY};
		if (!(mParent instanceof Entity)) {
			return m;
		}
		float[] p = ((Entity) mParent).getLocalToSceneTransformation();
		return new float[] {p[0] * m[0] + p[1] * m[2], p[0] * m[1] + p[1] * m[3],
				p[2] * m[0] + p[3] * m[2], p[2] * m[1] + p[3] * m[3],
				p[0] * m[4] + p[1] * m[5] + p[4], p[2] * m[4] + p[3] * m[5] + p[5]};
	}
}
