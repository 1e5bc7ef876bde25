/*
 * Draws a group under one shared transform. It pushes the matrix, translates to the position,
 * rotates about z, scales, translates by the offset, lets the subclass draw its parts, then pops.
 */
package com.melverio.game.drawable.container;

import com.melverio.game.drawable.AbstractDrawable;
import com.melverio.game.drawable.IDrawAble;

import javax.microedition.khronos.opengles.GL10;

public abstract class CombineDrawable  extends AbstractDrawable {

	public void drawing(GL10 gl) {
		if (_visiable) {
			boolean usealhpa = false;
			// The alpha is set as the same value on all four colour channels and is reset to
			// opaque white afterwards, so it affects every child drawn in between.
			if (_alpha != 1) {
				usealhpa = true;
				gl.glColor4f(_alpha, _alpha, _alpha, _alpha);
			}
			
			gl.glPushMatrix();
	
			gl.glTranslatef(_x, _y, _z);
			if (_degree != 0) {
				gl.glRotatef(_degree, 0, 0, 1);
			}
			
			if (_scalex != 1 || _scaley != 1) {
                
                gl.glScalef(_scalex, _scaley, SCALEZ);
            }
			
			// Applied after scaling, so the offset is scaled along with the children.
			gl.glTranslatef(_offsetx, _offsety, 0);
			
			drawComponent(gl);
			
			gl.glPopMatrix();
			
			if (usealhpa) {
				gl.glColor4f(1, 1, 1, 1);
			}
		}
	}
	
	/**
	 * Draws the parts without this drawable's own transform, alpha or visibility check.
	 */
	public void drawWith(GL10 gl) {
		drawComponent(gl);
	}
	
	protected abstract void drawComponent(GL10 gl);
	
	public static CombineDrawable combinTwo(IDrawAble one, IDrawAble two) {
		return new CombineTwo(one, two);
	}
}
