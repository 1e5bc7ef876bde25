/*
 * Declares the texture contract: load, unLoad and dispose request work, loadImpl and unLoadImpl
 * perform it, and accessors expose key, type, file and GL id.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset.file.FileHandle;

public interface ITexture {
	
	public void load();
	
	public void unLoad();
	
	public void dispose();
	
	public void loadImpl();
	
	public void unLoadImpl();
	
	public boolean isLoaded();
	
	public void setLoaded(boolean state);
	
	public void setToBeUnloaded();
	
	public String getKey();
	
	public void setKey(String name);
	
	public int getType();
	
	public FileHandle getFileHandle();
	
	public int getGLID();
	
	public void setGLID(int id);
	
	public void register();
}
