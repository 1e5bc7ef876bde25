/*
 * Holds one texture's GL id, load state, UV rectangle, filter and wrap settings. load, unLoad and
 * dispose only hand the texture to the TextureManager singleton. loadImpl and unLoadImpl delegate
 * the GL work back to that manager, and each skips the call when the loaded flag already matches.
 * Several constructors derive the UV rectangle from a region inside a larger image.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture;

import android.opengl.GLES20;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset.file.FileHandle;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.exception.TextureException;

public class Texture implements ITexture {

	/**
	 * -1 means no GL texture is assigned, and setToBeUnloaded puts it back to -1.
	 */
	private int glID = -1;

	private boolean loaded = false;

	private boolean disposed = false;

	protected boolean wrapped = true;

	protected boolean isRotated = false;

	/**
	 * UV rectangle as fractions of the full image; the defaults cover the whole image.
	 */
	public float u0 = 0, v0 = 0, u1 = 1, v1 = 1;

	public float width = 0, height = 0;

	TextureFilter minFilter = TextureFilter.Linear;

	TextureFilter magFilter = TextureFilter.Linear;

	TextureWrap uWrap = TextureWrap.ClampToEdge;

	TextureWrap vWrap = TextureWrap.ClampToEdge;

	private String textureName;

	private FileHandle file;

	public Texture() {
		wrapped = false;
	}
	
	public Texture(FileHandle file)
	{
		// The key is the path up to its first dot, after the last slash: "textures/ui/button.png"
		// gives "textures/ui/button", then "button". A dot in a directory name ends the key early.
		String[] keys = file.getPath().split("[.]");
		String[] keys1 = keys[0].split("[/]");
		textureName = keys1[keys1.length - 1];
		this.file = file;
		wrapped = false;
	}
	
	public Texture(String name, FileHandle file) {
		textureName = name;
		this.file = file;
		wrapped = false;
	}
	
	/**
	 * The region starts at the image's top-left corner, so only u1 and v1 change: width 100 of
	 * fullWidth 256 gives u1 = 0.390625. wrapped keeps its default of true here.
	 */
	public Texture(String name, FileHandle file, float width, float height, float fullWidth, float fullHeight) {
		textureName = name;
		this.file = file;
		this.width = width;
		this.height = height;
		u1 = width / fullWidth;
		v1 = height / fullHeight;
	}

	/**
	 * UVs are the pixel rectangle divided by the image size: x 64 and right 128 with rotatedwidth
	 * 256 give u0 = 0.25 and u1 = 0.5.
	 */
	public Texture(String name, FileHandle file, float x, float y, float right, float bottom, float rotatedwidth,
			float rotatedheight) {
		textureName = name;
		this.file = file;

		if (!isRotated) {
			this.width = right - x;
			this.height = bottom - y;
		} else {
			this.width = bottom - y;
			this.height = right - x;
		}

		u0 = x / rotatedwidth;
		v0 = y / rotatedheight;
		u1 = right / rotatedwidth;
		v1 = bottom / rotatedheight;
	}

	/**
	 * True after setWrapSize or the width/height constructor; the other constructors clear it.
	 */
	public boolean isResized() {
		return wrapped;
	}

	public boolean isRotated() {
		return isRotated;
	}

	public void setRotated(boolean isrotated) {
		this.isRotated = isrotated;
	}

	/**
	 * Texture filter enum
	 * 
	 */
	public enum TextureFilter {
		Nearest(GLES20.GL_NEAREST), Linear(GLES20.GL_LINEAR), MipMap(GLES20.GL_LINEAR_MIPMAP_LINEAR), MipMapNearestNearest(
				GLES20.GL_NEAREST_MIPMAP_NEAREST), MipMapLinearNearest(GLES20.GL_LINEAR_MIPMAP_NEAREST), MipMapNearestLinear(
				GLES20.GL_NEAREST_MIPMAP_LINEAR), MipMapLinearLinear(GLES20.GL_LINEAR_MIPMAP_LINEAR);

		final int glEnum;

		TextureFilter(int glEnum) {
			this.glEnum = glEnum;
		}

		/**
		 * Every filter other than plain nearest or linear samples mipmaps.
		 */
		public boolean isMipMap() {
			return glEnum != GLES20.GL_NEAREST && glEnum != GLES20.GL_LINEAR;
		}

		public int getGLEnum() {
			return glEnum;
		}
	}

	/**
	 * Texture wrap enum
	 * 
	 */
	public enum TextureWrap {
		ClampToEdge(GLES20.GL_CLAMP_TO_EDGE), Repeat(GLES20.GL_REPEAT);

		final int glEnum;

		TextureWrap(int glEnum) {
			this.glEnum = glEnum;
		}

		public int getGLEnum() {
			return glEnum;
		}
	}

	public TextureFilter getMinFilter() {
		return minFilter;
	}

	public TextureFilter getMagFilter() {
		return magFilter;
	}

	public TextureWrap getUWrap() {
		return uWrap;
	}

	public TextureWrap getVWrap() {
		return vWrap;
	}

	/**
	 * Sets the u and v wrapping.
	 * 
	 * @param u
	 *            the u wrap
	 * @param v
	 *            the v wrap
	 */
	public void setWrap(TextureWrap u, TextureWrap v) {
		this.uWrap = u;
		this.vWrap = v;
	}

	/**
	 * Sets the filtering for minification and magnification.
	 * 
	 * @param minFilter
	 *            the minification filter
	 * @param magFilter
	 *            the magnification filter
	 */
	public void setFilter(TextureFilter minFilter, TextureFilter magFilter) {
		this.minFilter = minFilter;
		this.magFilter = magFilter;
	}

	/**
	 * Same derivation as the width/height constructor, and it also marks the texture as resized.
	 */
	public void setWrapSize(float width, float height, float fullWidth, float fullHeight) {
		this.width = width;
		this.height = height;
		u1 = width / fullWidth;
		v1 = height / fullHeight;
		wrapped = true;
	}

	@Override
	public void load() {
		// Once dispose has run, both load and unLoad throw.
		if (disposed) {
			throw new TextureException("textue: " + getKey() + "has been disposed, can't load it");
		}

		TextureManager.getInstance().addToBeLoaded(this);
	}

	@Override
	public void unLoad() {
		if (disposed) {
			throw new TextureException("textue: " + getKey() + "has been disposed, can't unLoad it");
		}

		TextureManager.getInstance().addToBeUnLoaded(this);
	}

	@Override
	public void dispose() {
		// Queues an unload before the manager disposes the texture. The flag makes a second call
		// do nothing.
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
		// Reaches the manager only while not loaded, so a repeated request does no second GL
		// upload.
		if (!loaded) {
			TextureManager.getInstance().loadTextureImpl(this);
		}
	}

	@Override
	public void unLoadImpl() {
		if (loaded) {
			TextureManager.getInstance().unLoadTextureImpl(this);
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
	public void setToBeUnloaded() {
		// Clears state without any GL call, so the old GL id is forgotten rather than deleted
		// here.
		loaded = false;
		glID = -1;
	}

	@Override
	public String getKey() {
		return textureName;
	}

	@Override
	public void setKey(String name) {
		textureName = name;
	}

	@Override
	public int getType() {
		// 0 marks a single texture; TextureGroup returns 1.
		return 0;
	}

	@Override
	public FileHandle getFileHandle() {
		return file;
	}
	
	public void setFileHandle(FileHandle handle) {
		// Stores a clone, whereas the constructors keep the caller's handle itself.
		file = handle.clone();
	}

	@Override
	public int getGLID() {
		return glID;
	}

	@Override
	public void setGLID(int id) {
		glID = id;
	}
}
