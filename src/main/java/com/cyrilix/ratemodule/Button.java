/*
 * Holds one on-screen button: its top-left position, its pictures and its type, and hit-tests a
 * touch against the first picture's bounds. The getters return the arrays themselves, so
 * BitmapBuilder.scaleForCurrentDevice rescales them in place.
 */
package com.cyrilix.ratemodule;

import android.graphics.Bitmap;

public class Button {

	/**
	 * Two entries, x at index 0 and y at index 1, measured from the top-left corner.
	 */
	private int[] mPosition;
	/**
	 * Only index 0 decides the size and the hit area.
	 */
	private Bitmap[] mPictures;
	private ButtonType mButtonType;
	private boolean mActivated;

	public Button(int[] pos, Bitmap[] pic, ButtonType butType) {
		mPosition = pos;
		mPictures = pic;
		mButtonType = butType;
		mActivated = false;
	}

	public int[] getmPosition() {
		return mPosition;
	}

	public void setmPosition(int[] mPosition) {
		this.mPosition = mPosition;
	}

	public Bitmap[] getmPictures() {
		return mPictures;
	}

	public void setmPictures(Bitmap[] mPictures) {
		this.mPictures = mPictures;
	}

	public ButtonType getmButtonType() {
		return mButtonType;
	}

	public void setmButtonType(ButtonType mButtonType) {
		this.mButtonType = mButtonType;
	}

	public boolean ismActivated() {
		return mActivated;
	}

	public void setmActivated(boolean mActivated) {
		this.mActivated = mActivated;
	}

	/**
	 * Bounds are inclusive: at (220,400) with a 153x62 picture, x from 220 to 373 and y from 400
	 * to 462 count as hits.
	 */
	public boolean clicked(float x, float y) {
		boolean onButton = false;

		int xl = this.mPosition[0];
		int yl = this.mPosition[1];

		int xr = xl + this.mPictures[0].getWidth();
		int yh = yl + this.mPictures[0].getHeight();

		if (x >= xl && x <= xr && y >= yl && y <= yh) {
			onButton = true;
		}
		return onButton;
	}

}
