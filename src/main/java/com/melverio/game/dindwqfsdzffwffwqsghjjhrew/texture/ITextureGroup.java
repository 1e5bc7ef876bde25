/*
 * Extends the texture contract to a group that can find child textures and nested groups by name
 * or by position.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture;

public interface ITextureGroup extends ITexture {

	public ITexture getTexture(String name);
	
	public ITexture getTexture(int index);
	
	public ITextureGroup getTextureGroup(String name);

	public boolean containTexture(String name);

	public boolean containTextureGroup(String name);
	
}
