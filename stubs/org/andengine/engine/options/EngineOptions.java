// Stand-in for the 2D engine (org.andengine); it draws nothing.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

/** Only the camera is used; fullscreen and the resolution policy are accepted and ignored. */
public class EngineOptions {
	private final Camera mCamera;

	public EngineOptions(boolean pFullscreen, RatioResolutionPolicy pResolutionPolicy, Camera pCamera) {
		mCamera = pCamera;
	}

	public Camera getCamera() {
		return mCamera;
	}
}
