/*
 * Maps a point into the area's frame by subtracting its position and applying a 2x2 rotation set
 * by setDegree.
 */
package com.melverio.game.ui;

import com.melverio.game.drawable.container.CombineDrawable;
import com.melverio.game.utils.Matrix2;

public abstract class TransformArea extends CombineDrawable{
	
	private float[] _matirx = new float[]{1f, 0f, 0f, 1f};
	private float[] _temp = new float[2];

	public void setDegree(float degree){
		Matrix2.getRotateMatrix(_matirx, degree);
		_degree = degree;
	}
	
	
	/**
	 * Returns the shared _temp array, which the next call overwrites.
	 */
	public float[] transform(float x, float y){
		
		_temp[0] = x-_x;
		_temp[1] = y-_y;
		
		Matrix2.multip(_temp, _matirx, _temp);
		
		return _temp;
	}
		
	
}
