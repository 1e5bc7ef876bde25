/*
 * Arranges textures and nested groups into a tree that is loaded, unloaded and searched as one
 * unit. load, unLoad and dispose hand the whole group to the TextureManager. loadImpl, unLoadImpl
 * and setToBeUnloaded then walk the direct textures first and the child groups after them,
 * recursing. Name lookups check direct children before they descend. The group has no GL id or
 * file of its own.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset.file.FileHandle;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.exception.TextureException;

import java.util.ArrayList;
import java.util.Arrays;

public class TextureGroup implements ITextureGroup {

	private boolean loaded = false;
	
	private boolean disposed = false;
	
	/**
	 * Constructors always create the texture list. The group list is created only by
	 * add(ITextureGroup), so every read of it checks for null.
	 */
	private ArrayList<ITexture> childTextures = null;
	
	private ArrayList<ITextureGroup> childTextureGroups = null;
	
	public static String DEFAULT_TEXTURE_GROUP_NAME = "general";
	
	private String groupName = DEFAULT_TEXTURE_GROUP_NAME;
	
	public TextureGroup() {
		childTextures = new ArrayList<ITexture>();
	}
	
	public TextureGroup(String name) {
		this();
		groupName = name;
	}
	
	public void add(ITexture texture) {
		childTextures.add(texture);
	}
	
	public void add(ITexture[] textures) {
	    childTextures.addAll(Arrays.asList(textures));	    
	}
	
	public void add(ArrayList<ITexture> textures) {
	    childTextures.addAll(textures);	    
	}
	
	public void add(ITextureGroup group) {
		if (childTextureGroups == null) {
			childTextureGroups = new ArrayList<ITextureGroup>();
		}
		childTextureGroups.add(group);
	}
	
	public void remove(ITexture texture) {
		// If the texture is absent, indexOf gives -1 and remove(-1) throws
		// IndexOutOfBoundsException.
		childTextures.remove(childTextures.indexOf(texture));
	}
	
	public void remove(ITextureGroup group) {
		// Throws NullPointerException if no group was ever added, and IndexOutOfBoundsException if
		// this group is absent.
		childTextureGroups.remove(childTextureGroups.indexOf(group));
	}
	
	@Override
	public void load() {
		if (disposed) {
			throw new TextureException("textueGroup: " + getKey() + "has been disposed, can't load it");
		}
		
		TextureManager.getInstance().addToBeLoaded(this);
	}

	@Override
	public void unLoad() {
		// Unlike load there is no disposed check, so dispose can call it and it still queues after
		// disposal.
		TextureManager.getInstance().addToBeUnLoaded(this);
	}
	
	@Override
	public void dispose() {
		if (!disposed) {
			unLoad();
			
			TextureManager.getInstance().disposeTexture(this);
			disposed = true;
		}
	}
	
	@Override
	public void register() {
		TextureManager.getInstance().registerTexture(this);
	}

	@Override
	public void loadImpl() {
		// Each child skips its own upload if it is already loaded. The group is marked loaded
		// after the walk, even when it has no children.
		if (!loaded) {
			int size = childTextures.size();
			for (int i = 0; i < size; i ++) {
				ITexture texture = childTextures.get(i);
				texture.loadImpl();
			}
			if (childTextureGroups != null) {
				for (int i = 0; i < childTextureGroups.size(); i ++) {
					childTextureGroups.get(i).loadImpl();
				}
			}
			
			loaded = true;
		}
	}

	@Override
	public void unLoadImpl() {
		// Mirrors loadImpl: every child unloads, then the flag clears, and nothing happens while
		// not loaded.
		if (loaded) {
			for (int i = 0; i < childTextures.size(); i ++) {
				childTextures.get(i).unLoadImpl();				
			}
			if (childTextureGroups != null) {
				for (int i = 0; i < childTextureGroups.size(); i ++) {
					childTextureGroups.get(i).unLoadImpl();
				}
			}
			
			loaded = false;
		}
	}

	@Override
	public boolean isLoaded() {
		return loaded;
	}
	
	
	@Override
	public void setLoaded(boolean state) {
		loaded = state;
	}

	@Override
	public boolean containTexture(String name) {
		// Direct textures are checked first. Child groups are then searched depth-first in the
		// order they were added.
		for (int i = 0; i < childTextures.size(); i ++) {
			if (childTextures.get(i).getKey().equals(name)) {
				return true;
			}
		}
		if (childTextureGroups != null) {
			for (int i = 0; i < childTextureGroups.size(); i ++) {
				if (childTextureGroups.get(i).containTexture(name)) {
					return true;
				}
			}
		}
		
		return false;
	}

	@Override
	public ITexture getTexture(String name) {
		for (int i = 0; i < childTextures.size(); i ++) {
			ITexture texture = childTextures.get(i);
			if (texture.getKey().equals(name)) {
				return texture;
			}
		}
		if (childTextureGroups != null) {
			for (int i = 0; i < childTextureGroups.size(); i ++) {
				ITexture texture = childTextureGroups.get(i).getTexture(name);
				if (texture != null) {
					return texture;
				}
			}
		}
		
		return null;
	}

	@Override
	public ITexture getTexture(int index) {
		// An index outside 0..size-1 yields null instead of throwing. Only direct textures are
		// counted, never nested ones.
		if (index < childTextures.size() && index >= 0) {
			return childTextures.get(index);
		}
		
		return null;
	}
	
	@Override
	public boolean containTextureGroup(String name) {
		
		// The first pass matches names of direct child groups. The second pass recurses, so a
		// direct child wins over a deeper group with the same name.
		if (childTextureGroups != null) {
			for (int i = 0; i < childTextureGroups.size(); i ++) {
				if (childTextureGroups.get(i).getKey().equals(name)) {
					return true;
				}
			}
		}
		
		if (childTextureGroups != null) {
			for (int i = 0; i < childTextureGroups.size(); i ++) {
				if (childTextureGroups.get(i).containTextureGroup(name)) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	@Override
	public ITextureGroup getTextureGroup(String name) {
		if (childTextureGroups != null) {
			for (int i = 0; i < childTextureGroups.size(); i ++) {
				if (childTextureGroups.get(i).getKey().equals(name)) {
					return childTextureGroups.get(i);
				}
			}
		}
		
		if (childTextureGroups != null) {
			for (int i = 0; i < childTextureGroups.size(); i ++) {
				ITextureGroup group = childTextureGroups.get(i).getTextureGroup(name);
				if (group != null) {
					return group;
				}
			}
		}
		
		return null;
	}

	@Override
	public void setToBeUnloaded() {
		// Cascades with no loaded check, so every Texture below loses its GL id even if this group
		// was never loaded.
		for (int i = 0; i < childTextures.size(); i ++) {
			childTextures.get(i).setToBeUnloaded();
		}
		if (childTextureGroups != null) {
			for (int i = 0; i < childTextureGroups.size(); i ++) {
				childTextureGroups.get(i).setToBeUnloaded();
			}
		}
		
		loaded = false;
	}

	@Override
	public String getKey() {
		return groupName;
	}

	@Override
	public void setKey(String key) {
		groupName = key;
	}

	@Override
	public int getType() {
		return 1;
	}

	/**
	 * Groups own no GL texture, and setGLID ignores its argument.
	 */
	@Override
	public int getGLID() {
		return -1;
	}
	
	@Override
	public void setGLID(int id) {
		
	}

	@Override
	public FileHandle getFileHandle() {
		return null;
	}
}
