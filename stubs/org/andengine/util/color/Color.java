// Stand-in for the 2D engine (org.andengine); it draws nothing.
package org.andengine.util.color;

/** A colour; as nothing is drawn, only its alpha (0 to 1) is kept. */
public class Color {
	public static final Color BLACK = new Color(0, 0, 0, 1);
	public static final Color RED = new Color(1, 0, 0, 1);

	private final float mAlpha;

	public Color(float pRed, float pGreen, float pBlue, float pAlpha) {
		mAlpha = pAlpha;
	}

	public float getAlpha() {
		return mAlpha;
	}
}
