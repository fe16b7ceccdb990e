// Stand-in for the 2D engine (org.andengine); it draws nothing.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;

public interface IEntity extends IUpdateHandler {
	IEntity getParent();

	void setParent(IEntity pParent);

	boolean detachSelf();

	boolean detachChild(IEntity pEntity);

	void onDetached();

	void setAlpha(float pAlpha);
}
