// Stand-in for the 2D engine (org.andengine); it draws nothing.
package org.andengine.engine.options.resolutionpolicy;

/** Accepted for the activity's setup; the view simply fills its window. */
public class RatioResolutionPolicy {
	/**
	 * Both ratios are ignored here. AndEngine's policy sizes the view so that it keeps this width
	 * to height ratio.
	 */
	public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
	}
}
