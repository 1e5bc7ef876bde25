/*
 * Matrix-vector multiply; fillers read the three-argument form's result from the same array.
 */
package com.melverio.game.textures.utils;

public interface ITransform {

	public void multiplyMV(float[] lhs, int lhsOffset, int rhsOffset);
	public void multiplyMV(float[] lhs, int lhsOffset, float[] rhs, int rhsOffset, int length);

}
