/*
 * AbstractDrawable implements this, so any drawable can serve as a reference.
 */
package com.melverio.game.drawable;

/**
 * A reference that LayoutUtil can place drawables against.
 */
public interface ILayoutSupport {

	/**
	 * x of the point at fraction px of the width, in the space this object is positioned in.
	 */
	public float toWorldX_p(float px);

	public float toWorldY_p(float py);
}
