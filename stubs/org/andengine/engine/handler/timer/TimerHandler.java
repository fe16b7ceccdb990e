// Stand-in for the 2D engine (org.andengine); it draws nothing.
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

/** Calls back once, when its summed update time reaches the given seconds; then it idles. */
public class TimerHandler implements IUpdateHandler {
	private final float mTimerSeconds;
	private final ITimerCallback mTimerCallback;
	private float mSecondsElapsed;
	private boolean mFired;

	public TimerHandler(float pTimerSeconds, ITimerCallback pTimerCallback) {
		if (pTimerSeconds <= 0) {
			throw new IllegalStateException("pTimerSeconds must be > 0");
		}
		mTimerSeconds = pTimerSeconds;
		mTimerCallback = pTimerCallback;
	}

	public void onUpdate(float pSecondsElapsed) {
		if (mFired) {
			return;
		}
		mSecondsElapsed += pSecondsElapsed;
		if (mSecondsElapsed >= mTimerSeconds) {
			mFired = true;
			mTimerCallback.onTimePassed(this);
		}
	}
}
