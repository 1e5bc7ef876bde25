/*
 * Plain holder for texture min and mag filters and S and T wrap modes.
 */
package com.melverio.game.textures;

public class TextureParameters {
	
	public int textureMinFilter;
	
	public int textureMagFilter;

	public int textureWrapS;

	public int textureWrapT;

}
