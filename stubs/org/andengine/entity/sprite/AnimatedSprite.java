// Stand-in for the 2D engine (org.andengine); it draws nothing.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Steps through every tile of its region, one per frame duration, while it is updated as part of
 * the scene tree. Listener calls come from its update, after its children and modifiers.
 */
public class AnimatedSprite extends TiledSprite {
	private final int mTileCount;
	private long mFrameDurationNanos, mProgressNanos;
	private boolean mLoop, mRunning, mStartPending;
	private IAnimationListener mListener;

	public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		mTileCount = pTiledTextureRegion.getTileCount();
	}

	/** Loops forever. */
	public AnimatedSprite animate(long pFrameDurationEach) {
		return animate(pFrameDurationEach, true, null);
	}

	/** Restarts from tile 0; the listener (may be null) hears of the start on the next update. */
	public AnimatedSprite animate(long pFrameDurationEach, boolean pLoop, IAnimationListener pAnimationListener) {
		mFrameDurationNanos = pFrameDurationEach * 1000000L;
		mLoop = pLoop;
		mListener = pAnimationListener;
		mProgressNanos = 0;
		mRunning = mStartPending = true;
		return this;
	}

	/** Stops on the tile shown now, without telling the listener. */
	public void stopAnimation() {
		mRunning = false;
	}

	public boolean isAnimationRunning() {
		return mRunning;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!mRunning) {
			return;
		}
		int loopCount = mLoop ? -1 : 0;
		if (mStartPending) {
			mStartPending = false;
			setCurrentTileIndex(0);
			if (mListener != null) {
				mListener.onAnimationStarted(this, loopCount);
				mListener.onAnimationFrameChanged(this, -1, 0);
			}
		}
		long total = mFrameDurationNanos * mTileCount;
		mProgressNanos += (long) (pSecondsElapsed * 1e9);
		if (mLoop && mProgressNanos >= total) {
			mProgressNanos %= total;
			if (mListener != null) {
				mListener.onAnimationLoopFinished(this, loopCount, loopCount);
			}
		} else if (!mLoop && mProgressNanos > total) {
			mRunning = false;
			showTile(mTileCount - 1);
			if (mListener != null) {
				mListener.onAnimationFinished(this);
			}
			return;
		}
		showTile((int) Math.min(mProgressNanos / mFrameDurationNanos, mTileCount - 1));
	}

	private void showTile(int pTileIndex) {
		int oldTile = getCurrentTileIndex();
		if (oldTile != pTileIndex) {
			setCurrentTileIndex(pTileIndex);
			if (mListener != null) {
				mListener.onAnimationFrameChanged(this, oldTile, pTileIndex);
			}
		}
	}

	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
