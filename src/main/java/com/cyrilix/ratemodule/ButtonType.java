/*
 * Names the rate-screen elements, each with a fixed code from 0 to 3.
 */
package com.cyrilix.ratemodule;

public enum ButtonType {
	RATE(0), SKIP(1), NEVER_SHOW(2), BG(3);

	private int mType;

	public final int getType() {
		return mType;
	}

	private ButtonType(int type) {
		mType = type;
	}

}
