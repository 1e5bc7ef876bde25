/*
 * AbstractDrawable implements this; CommonDrawable gives it a textured drawing.
 */
package com.melverio.game.drawable;

import javax.microedition.khronos.opengles.GL10;

/**
 * Anything that can draw itself with the current GL state.
 */
public interface IDrawAble {

	public void drawing(GL10 gl);
}
