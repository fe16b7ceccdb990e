// Stand-in for the 2D engine (org.andengine); it draws nothing.
package org.andengine.entity.shape;

import org.andengine.entity.scene.ITouchArea;

public interface IShape extends ITouchArea {
	boolean collidesWith(IShape pOtherShape);
}
