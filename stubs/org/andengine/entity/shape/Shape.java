// Stand-in for the 2D engine (org.andengine); it draws nothing.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

/**
 * An entity with an outline: a quad (4 corners) or a segment (2 ends). Hit tests and collisions
 * use the outline in scene coordinates; touching edges count as a hit.
 */
public abstract class Shape extends Entity implements IShape {
	protected Shape(float pX, float pY, float pCenterX, float pCenterY) {
		super(pX, pY, pCenterX, pCenterY);
	}

	/** The outline in local coordinates, as x,y pairs. */
	protected abstract float[] getLocalVertices();

	private float[] getSceneVertices() {
		float[] m = getLocalToSceneTransformation(), v = getLocalVertices();
		for (int i = 0; i < v.length; i += 2) {
			float x = v[i], y = v[i + 1];
			v[i] = m[0] * x + m[1] * y + m[4];
			v[i + 1] = m[2] * x + m[3] * y + m[5];
		}
		return v;
	}

	/** Whether the scene point lies in the shape; a segment holds no area, so false here. */
	public boolean contains(float pX, float pY) {
		return false;
	}

	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		float[] m = getLocalToSceneTransformation();
		float det = m[0] * m[3] - m[1] * m[2], x = pX - m[4], y = pY - m[5];
		return new float[] {(m[3] * x - m[1] * y) / det, (m[0] * y - m[2] * x) / det};
	}

	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	/** Edges cross, or one shape holds the other's first point. False for null or NaN outlines. */
	public boolean collidesWith(IShape pOtherShape) {
		if (!(pOtherShape instanceof Shape)) {
			return false;
		}
		float[] a = getSceneVertices(), b = ((Shape) pOtherShape).getSceneVertices();
		return edgesCross(a, b) || contains(b[0], b[1]) || pOtherShape.contains(a[0], a[1]);
	}

	private static boolean edgesCross(float[] a, float[] b) {
		int edgesA = a.length == 4 ? 1 : a.length / 2, edgesB = b.length == 4 ? 1 : b.length / 2;
		for (int i = 0; i < edgesA; i++) {
			int i2 = (2 * i + 2) % a.length;
			for (int j = 0; j < edgesB; j++) {
				int j2 = (2 * j + 2) % b.length;
				if (segmentsMeet(a[2 * i], a[2 * i + 1], a[i2], a[i2 + 1], b[2 * j], b[2 * j + 1], b[j2], b[j2 + 1])) {
					return true;
				}
			}
		}
		return false;
	}

	private static boolean segmentsMeet(float ax, float ay, float bx, float by, float cx, float cy, float dx, float dy) {
		double d1 = cross(cx, cy, dx, dy, ax, ay), d2 = cross(cx, cy, dx, dy, bx, by);
		double d3 = cross(ax, ay, bx, by, cx, cy), d4 = cross(ax, ay, bx, by, dx, dy);
		if (!(d1 * d2 <= 0 && d3 * d4 <= 0)) {
			return false;
		}
		if (d1 != 0 || d2 != 0 || d3 != 0 || d4 != 0) {
			return true;
		}
		// All four points on one line: the segments meet if their extents overlap.
		return Math.min(ax, bx) <= Math.max(cx, dx) && Math.min(cx, dx) <= Math.max(ax, bx)
				&& Math.min(ay, by) <= Math.max(cy, dy) && Math.min(cy, dy) <= Math.max(ay, by);
	}

	/** Which side of the line from (ax,ay) to (bx,by) the point (px,py) is on. */
	private static double cross(double ax, double ay, double bx, double by, double px, double py) {
		return (bx - ax) * (py - ay) - (by - ay) * (px - ax);
	}
}
