// Stand-in for the 2D engine (org.andengine); it draws nothing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Changes an entity over time; its owner drops it once it is finished. */
public interface IEntityModifier {
	void onUpdate(float pSecondsElapsed, IEntity pEntity);

	boolean isFinished();
}
