// Stand-in for the 2D engine (org.andengine); it draws nothing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Fades alpha linearly from one value to another over a duration in seconds. One instance keeps
 * one clock: registered on several entities, every owner's update advances it.
 */
public class AlphaModifier implements IEntityModifier {
	private final float mDuration, mFromAlpha, mToAlpha;
	private float mSecondsElapsed;
	private boolean mStarted;

	public AlphaModifier(float pDuration, float pFromAlpha, float pToAlpha) {
		mDuration = pDuration;
		mFromAlpha = pFromAlpha;
		mToAlpha = pToAlpha;
	}

	public void onUpdate(float pSecondsElapsed, IEntity pEntity) {
		if (isFinished()) {
			return;
		}
		if (!mStarted) {
			mStarted = true;
			pEntity.setAlpha(mFromAlpha);
		}
		mSecondsElapsed = Math.min(mSecondsElapsed + pSecondsElapsed, mDuration);
		pEntity.setAlpha(mFromAlpha + (mToAlpha - mFromAlpha) * mSecondsElapsed / mDuration);
	}

	/** A new modifier with the same duration and alphas and a clock of its own. */
	public AlphaModifier deepCopy() {
		return new AlphaModifier(mDuration, mFromAlpha, mToAlpha);
	}

	public boolean isFinished() {
		return mSecondsElapsed >= mDuration;
	}
}
