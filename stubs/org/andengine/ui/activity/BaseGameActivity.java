// Stand-in for the 2D engine (org.andengine); it draws nothing.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * An activity that runs the engine: onCreate builds the engine, a RenderSurfaceView as content
 * view, the resources and the scene. While resumed, a frame runs every 16 ms on the main looper,
 * calling Engine.onUpdate with the uptime elapsed since the previous frame.
 */
public abstract class BaseGameActivity extends Activity {
	private static final long FRAME_MILLIS = 16;

	private final Handler mFrameHandler = new Handler(Looper.getMainLooper());
	private Engine mEngine;
	private long mLastFrameMillis;
	private final Runnable mFrame = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			float secondsElapsed = (now - mLastFrameMillis) / 1000f;
			mLastFrameMillis = now;
			// Posted first, so that pausing during the frame removes the next one.
			mFrameHandler.postDelayed(this, FRAME_MILLIS);
			// Updates run on the main looper, not on AndEngine's own update thread.
			mEngine.onUpdate(secondsElapsed);
		}
	};

	public abstract EngineOptions onCreateEngineOptions();

	public abstract void onCreateResources();

	public abstract Scene onCreateScene();

	public abstract void onPopulateScene(Scene pScene);

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
		setContentView(new RenderSurfaceView(this, mEngine));
		// Runs on the main thread in onCreate, while AndEngine waits for the GL surface.
		onCreateResources();
		Scene scene = onCreateScene();
		mEngine.setScene(scene);
		onPopulateScene(scene);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mLastFrameMillis = SystemClock.uptimeMillis();
		mFrameHandler.removeCallbacks(mFrame);
		mFrameHandler.postDelayed(mFrame, FRAME_MILLIS);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mFrameHandler.removeCallbacks(mFrame);
	}

	public Engine getEngine() {
		return mEngine;
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	/** Runs pRunnable at the start of the next engine update. */
	public void runOnUpdateThread(Runnable pRunnable) {
		mEngine.runOnUpdateThread(pRunnable);
	}
}
