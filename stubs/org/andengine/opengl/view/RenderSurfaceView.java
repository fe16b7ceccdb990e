// Stand-in for the 2D engine (org.andengine); it draws nothing.
package org.andengine.opengl.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;

/**
 * The game's content view. It draws nothing; it turns touches into scene coordinates (view pixels
 * scaled to the camera size) and queues them on the engine.
 */
public class RenderSurfaceView extends View {
	private final Engine mEngine;

	public RenderSurfaceView(Context pContext, Engine pEngine) {
		super(pContext);
		mEngine = pEngine;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent pMotionEvent) {
		int action = pMotionEvent.getActionMasked();
		if (action == MotionEvent.ACTION_POINTER_DOWN) {
			action = TouchEvent.ACTION_DOWN;
		} else if (action == MotionEvent.ACTION_POINTER_UP) {
			action = TouchEvent.ACTION_UP;
		} else if (action > TouchEvent.ACTION_CANCEL) {
			return false;
		}
		// A move queues only pointer index 0, while AndEngine queues every pointer.
		int index = pMotionEvent.getActionIndex();
		Camera camera = mEngine.getEngineOptions().getCamera();
		// A view not laid out yet counts as camera-sized.
		float width = getWidth() > 0 ? getWidth() : camera.getWidth();
		float height = getHeight() > 0 ? getHeight() : camera.getHeight();
		mEngine.queueTouchEvent(new TouchEvent(pMotionEvent.getX(index) * camera.getWidth() / width,
				pMotionEvent.getY(index) * camera.getHeight() / height, action, pMotionEvent.getPointerId(index)));
		return true;
	}
}
