/*
 * Hit tests for drawables: isTouched maps a point into the drawable's local space and accepts its
 * edges, while isInRect takes an already local point and excludes them.
 */
package com.melverio.game.utils;

import com.melverio.game.drawable.AbstractDrawable;

public class DrawableUtil {
	public static boolean isTouched(AbstractDrawable drawable, float x, float y) {

		float localX = drawable.toLocalX(x);

		if (localX < 0 || localX > drawable.getWidth()) {
			return false;
		}

		float localY = drawable.toLocalY(y);

		if (localY < 0 || localY > drawable.getHeight()) {
			return false;
		}

		return true;
	}
	
	public static boolean isInRect(AbstractDrawable drawable, float x, float y) {
		return x > 0 && x < drawable.getWidth() && y > 0 && y < drawable.getHeight();
	}
}
