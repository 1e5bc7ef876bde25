/*
 * Keeps a Texture's original width and height and its x and y offsets alongside the name, file, UV
 * coordinates and image size, which it passes to Texture unchanged.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset.file.FileHandle;

public class TrimEdgesTexture extends Texture {
	public float originalWidth;
	public float originalHeight;
	public float offsetX;
	public float offsetY;
	
	public TrimEdgesTexture(String name, FileHandle file,
			float originalWidth, float originalHeight, 
			float offsetX, float offsetY,
			float u0Coord, float v0Coord, float u1Coord, float v1Coord, 
			float imageWidth, float imageHeight) {
		super(name, file, u0Coord, v0Coord, u1Coord, v1Coord, imageWidth, imageHeight);
		
		this.originalWidth = originalWidth;
		this.originalHeight = originalHeight;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}
	

}
