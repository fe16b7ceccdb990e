// Stand-in for the 2D engine (org.andengine); it draws nothing.
package org.andengine.engine;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Runs the game's frames: each onUpdate replays the queued touches, runs the posted runnables,
 * the update handlers and then the current scene.
 */
public class Engine {
	private final EngineOptions mEngineOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final ArrayList<TouchEvent> mTouchEvents = new ArrayList<TouchEvent>();
	private final ArrayList<Runnable> mRunnables = new ArrayList<Runnable>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private volatile Scene mScene;

	public Engine(EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
	}

	public EngineOptions getEngineOptions() {
		return mEngineOptions;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public Scene getScene() {
		return mScene;
	}

	/** Takes effect at once: the next touch and the next update go to the new scene. */
	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		synchronized (mUpdateHandlers) {
			mUpdateHandlers.add(pUpdateHandler);
		}
	}

	public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		synchronized (mUpdateHandlers) {
			mUpdateHandlers.remove(pUpdateHandler);
		}
	}

	/** Runs pRunnable at the start of the next update. */
	public void runOnUpdateThread(Runnable pRunnable) {
		synchronized (mRunnables) {
			mRunnables.add(pRunnable);
		}
	}

	/** Queues a touch (scene coordinates) for the current scene, at the start of the next update. */
	public void queueTouchEvent(TouchEvent pTouchEvent) {
		synchronized (mTouchEvents) {
			mTouchEvents.add(pTouchEvent);
		}
	}

	public void onUpdate(float pSecondsElapsed) {
		TouchEvent[] touchEvents;
		synchronized (mTouchEvents) {
			touchEvents = mTouchEvents.toArray(new TouchEvent[0]);
			mTouchEvents.clear();
		}
		for (TouchEvent touchEvent : touchEvents) {
			Scene scene = mScene;
			if (scene != null) {
				scene.onSceneTouchEvent(touchEvent);
			}
		}
		// Posted runnables run newest first; any posted while they run are dropped.
		Runnable[] runnables;
		synchronized (mRunnables) {
			runnables = mRunnables.toArray(new Runnable[0]);
		}
		for (int i = runnables.length - 1; i >= 0; i--) {
			runnables[i].run();
		}
		synchronized (mRunnables) {
			mRunnables.clear();
		}
		// Handlers may be registered or unregistered while they run.
		IUpdateHandler[] updateHandlers;
		synchronized (mUpdateHandlers) {
			updateHandlers = mUpdateHandlers.toArray(new IUpdateHandler[0]);
		}
		for (IUpdateHandler updateHandler : updateHandlers) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		Scene scene = mScene;
		if (scene != null) {
			scene.onUpdate(pSecondsElapsed);
		}
	}
}
