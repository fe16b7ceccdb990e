// Stand-in for the 2D engine (org.andengine); it draws nothing.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.input.touch.TouchEvent;

/** The root of a scene tree, and the dispatcher of touches to its registered touch areas. */
public class Scene extends Entity {
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private final HashMap<Integer, ITouchArea> mBoundTouchAreas = new HashMap<Integer, ITouchArea>();
	private boolean mTouchAreaBindingOnActionDownEnabled;

	public Scene() {
		super(0, 0);
	}

	/** A scene never takes a parent, so it can be attached under another scene and keeps its own coordinates. */
	@Override
	public void setParent(IEntity pParent) {
	}

	public void registerTouchArea(ITouchArea pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(ITouchArea pTouchArea) {
		return mTouchAreas.remove(pTouchArea);
	}

	/** When on, the area that takes a pointer's DOWN gets that pointer's later events first. */
	public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) {
		mTouchAreaBindingOnActionDownEnabled = pEnabled;
	}

	/**
	 * Offers the event to the bound area, then to every area containing the point, in registration
	 * order, whether or not it is attached or visible. The first area returning true stops it.
	 */
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		int action = pSceneTouchEvent.getAction();
		float x = pSceneTouchEvent.getX(), y = pSceneTouchEvent.getY();
		if (mTouchAreaBindingOnActionDownEnabled && action != TouchEvent.ACTION_DOWN) {
			ITouchArea bound = mBoundTouchAreas.get(pSceneTouchEvent.getPointerID());
			if (action == TouchEvent.ACTION_UP || action == TouchEvent.ACTION_CANCEL) {
				mBoundTouchAreas.remove(pSceneTouchEvent.getPointerID());
			}
			if (bound != null && touch(bound, pSceneTouchEvent)) {
				return true;
			}
		}
		int count = mTouchAreas.size();
		for (int i = 0; i < count && i < mTouchAreas.size(); i++) {
			ITouchArea area = mTouchAreas.get(i);
			if (area.contains(x, y) && touch(area, pSceneTouchEvent)) {
				if (mTouchAreaBindingOnActionDownEnabled && action == TouchEvent.ACTION_DOWN) {
					mBoundTouchAreas.put(pSceneTouchEvent.getPointerID(), area);
				}
				return true;
			}
		}
		return false;
	}

	private static boolean touch(ITouchArea pArea, TouchEvent pSceneTouchEvent) {
		float[] local = pArea.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		return pArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
	}
}
