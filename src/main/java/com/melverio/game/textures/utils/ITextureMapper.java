/*
 * Maps region-local x and y into texture coordinates, one axis per call.
 */
package com.melverio.game.textures.utils;

public interface ITextureMapper {
	public float getTextureX(float x);

	public float getTextureY(float y);
}
