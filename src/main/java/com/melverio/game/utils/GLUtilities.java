/*
 * Sets stencil and blend state so that later drawing is limited to, or kept out of, the area a
 * shape covers. The mask methods clear stencil and depth and draw the shape, writing 1 into the
 * stencil wherever it lands. They then switch the test to pass only where the stencil is 1, or
 * where it is not 1 for the reverse form. The stencil test stays on until disableMask or closeMask
 * turns it off.
 */
package com.melverio.game.utils;

import com.melverio.game.drawable.IDrawAble;

import javax.microedition.khronos.opengles.GL10;

public class GLUtilities {

	public static void clearMask(GL10 gl) {

		gl.glClearStencil(0x0);
		gl.glClear(GL10.GL_STENCIL_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

	}
	public static void beginMask(GL10 gl) {
		gl.glEnable(GL10.GL_STENCIL_TEST);
		gl.glStencilFunc(GL10.GL_ALWAYS, 0x1, 0x1);
		gl.glStencilOp(GL10.GL_KEEP, GL10.GL_KEEP, GL10.GL_REPLACE);

	}
	
	public static void enableMask(GL10 gl, IDrawAble shape) {

		gl.glClearStencil(0x0);
		gl.glClear(GL10.GL_STENCIL_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		// Colour writes are off while the shape is drawn, so it only marks the stencil and does
		// not show.
		gl.glColorMask(false, false, false, false);

		gl.glEnable(GL10.GL_STENCIL_TEST); 
		gl.glStencilFunc(GL10.GL_ALWAYS, 0x1, 0x1);
		gl.glStencilOp(GL10.GL_KEEP, GL10.GL_KEEP, GL10.GL_REPLACE);

		shape.drawing(gl);

		gl.glStencilFunc(GL10.GL_EQUAL, 0x1, 0x1);
		gl.glStencilOp(GL10.GL_KEEP, GL10.GL_KEEP, GL10.GL_KEEP);
		
		gl.glColorMask(true, true, true, true);

	}

	public static void enableAlphaMask(GL10 gl, IDrawAble shape) {
		
		gl.glBlendFunc(GL10.GL_ZERO, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		shape.drawing(gl);

		// The shape was drawn scaling what is already there by one minus its alpha; draws after
		// this are weighted by the destination alpha it left.
		gl.glBlendFunc(GL10.GL_ONE_MINUS_DST_ALPHA, GL10.GL_DST_ALPHA);

	}

	public static void disableAlphaMask(GL10 gl) {

		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}
	
	/**
	 * Same as enableMask, but colour writes stay on, so the shape itself is also drawn.
	 */
	public static void enableVisiableMask(GL10 gl, IDrawAble shape) {
		
		gl.glClearStencil(0x0);
		gl.glClear(GL10.GL_STENCIL_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		
		gl.glEnable(GL10.GL_STENCIL_TEST); 
		gl.glStencilFunc(GL10.GL_ALWAYS, 0x1, 0x1);
		gl.glStencilOp(GL10.GL_KEEP, GL10.GL_KEEP, GL10.GL_REPLACE);

		shape.drawing(gl);

		gl.glStencilFunc(GL10.GL_EQUAL, 0x1, 0x1);
		gl.glStencilOp(GL10.GL_KEEP, GL10.GL_KEEP, GL10.GL_KEEP);

	}
	
	public static void enableReverseMask(GL10 gl, IDrawAble shape) {

		// There is no glClearStencil call here, so the clear uses the clear value that was set
		// last.
		gl.glClear(GL10.GL_STENCIL_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		gl.glColorMask(false, false, false, false);

		gl.glEnable(GL10.GL_STENCIL_TEST); 
		gl.glStencilFunc(GL10.GL_ALWAYS, 0x1, 0x1);
		gl.glStencilOp(GL10.GL_KEEP, GL10.GL_KEEP, GL10.GL_REPLACE);

		shape.drawing(gl);

		gl.glStencilFunc(GL10.GL_NOTEQUAL, 0x1, 0x1);
		gl.glStencilOp(GL10.GL_KEEP, GL10.GL_KEEP, GL10.GL_KEEP);
		
		gl.glColorMask(true, true, true, true);

	}

	public static void disableMask(GL10 gl) {

		gl.glDisable(GL10.GL_STENCIL_TEST);

	}

	public static void openMask(GL10 gl) {

		gl.glEnable(GL10.GL_STENCIL_TEST);

	}

	public static void closeMask(GL10 gl) {

		gl.glDisable(GL10.GL_STENCIL_TEST);

	}
}
