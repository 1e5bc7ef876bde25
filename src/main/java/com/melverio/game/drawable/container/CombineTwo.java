/*
 * Draws two drawables, the first and then the second, inside the combined transform of
 * CombineDrawable.
 */
package com.melverio.game.drawable.container;

import com.melverio.game.drawable.IDrawAble;

import javax.microedition.khronos.opengles.GL10;

public class CombineTwo extends CombineDrawable {
	
	private IDrawAble _one;
	private IDrawAble _two;
	
	public CombineTwo(IDrawAble one, IDrawAble two){
		_one = one;
		_two = two;
	}
	
    protected void drawComponent(GL10 gl) {
    	_one.drawing(gl);
    	_two.drawing(gl);
	}
}
