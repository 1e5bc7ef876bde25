/*
 * Describes a rectangular region (_x, _y, _width, _height) of an OpenGLImage, optionally cut into
 * _row by _col tiles, and maps region-local coordinates into that image's texture space. Binding
 * and reloading go through a GLTextures that must first be set with setTextures or inherited
 * through copy(img, x, y), the five-argument copy or subTexture, since _textures is otherwise
 * null. Subclasses change only the reported bounds.
 */
package com.melverio.game.textures;

import android.graphics.Bitmap;

import com.melverio.game.textures.utils.ITextureMapper;
import com.melverio.game.textures.utils.TextureUtil;

import java.nio.Buffer;

import javax.microedition.khronos.opengles.GL10;

public class Texture implements ITextureMapper {
	public float _x = 0f;
	public float _y = 0f;
	public float _width = 0f;
	public float _height = 0f;
	public int _row = 1;
	public int _col = 1;
	public float _scale = 1f;
	public OpenGLImage _nativeRef;
	protected GLTextures _textures;
	public byte[] _tileBytes;

	public Texture(OpenGLImage nativeImg, float x, float y, float width, float height) {
		_nativeRef = nativeImg;
		_x = x;
		_y = y;
		_width = width;
		_height = height;
	}

	public Texture(OpenGLImage nativeImg, float width, float height) {
		this(nativeImg, 0, 0, width, height);
	}

	public Texture(OpenGLImage nativeImg, float width, float height, int row, int col) {
		this(nativeImg, 0, 0, width, height);
		_row = row;
		_col = col;
		// _row and _col are assigned before split receives this, and split runs only in the two
		// tiled constructors, so elsewhere _tileBytes stays null.
		_tileBytes = TextureUtil.split(this);
	}

	public Texture(OpenGLImage nativeImg, float x, float y, float width, float height, int row, int col) {
		this(nativeImg, x, y, width, height);
		_row = row;
		_col = col;
		_tileBytes = TextureUtil.split(this);
	}

	@Override
	public float getTextureX(float x) {
		return _nativeRef.getTextureX(_x + x);
	}

	/**
	 * Maps y to the texture, counting from the bottom of this region.
	 */
	@Override
	public float getTextureY(float y) {
		return _nativeRef.getTextureY(_y + _height - y);
	}

	public float getPicX(float x) {
		return _nativeRef.getTextureX(_x + x);
	}

	/**
	 * Unlike getTextureY there is no flip: for _y 20, _height 50 and y 10 this passes 30 where
	 * getTextureY passes 60.
	 */
	public float getPicY(float y) {
		return _nativeRef.getTextureY(_y + y);
	}

	public void bind(GL10 gl) {
		_textures.bindTexture(_nativeRef, gl);
	}

	public float getSplitWidth() {
		// Width of one tile column: a 128-wide texture with _col 4 gives 32, and with _col 0 the
		// float division gives Infinity for a positive width.
		return _width / _col;
	}

	public float getSplitHeight() {
		return _height / _row;
	}

	public void setTiles(int row, int colomn) {
		// Only the counts change; _tileBytes keeps what split computed at construction.
		_row = row;
		_col = colomn;
	}

	public float getMinX() {
		return 0;
	}

	public float getMaxX() {
		return _width;
	}

	public float getMinY() {
		return 0;
	}

	public float getMaxY() {
		return _height;
	}

	public void reload(GL10 gl, Bitmap bitmap) {
		reload(gl, bitmap, 0, 0);
	}

	public void reload(GL10 gl, Bitmap bitmap, int offsetx, int offsety) {
		// The bitmap goes into the texture named by _nativeRef._index at the region origin plus
		// the offset, with _x and _y truncated to int.
		_textures.loadSubtexture(gl, _nativeRef._index, bitmap, (int) _x + offsetx, (int) _y + offsety);
	}

	public void reload(GL10 gl, Buffer bitmapBuffer, int offsetx, int offsety, int width, int height) {
		_textures.loadSubtexture(gl, _nativeRef._index, bitmapBuffer, (int) _x + offsetx, (int) _y + offsety, width, height);
	}

	public Texture subTexture() {
		// The new texture has zero width and height at origin 0,0 and shares this GLTextures.
		Texture t = new Texture(_nativeRef, 0, 0);
		t._textures = _textures;
		return t;
	}

	public void setTextures(GLTextures textures) {
		_textures = textures;
	}

	public void set(float x, float y, float width, float height) {
		_x = x;
		_y = y;
		_width = width;
		_height = height;
	}

	public Texture copy(OpenGLImage img) {
		return new Texture(img, _x, _y, _width, _height);
	}

	public Texture copy(OpenGLImage img, float x, float y) {
		Texture t = new Texture(img, x, y, _width, _height);
		t._textures = _textures;
		return t;
	}

	public Texture copy(OpenGLImage mipmapImage, float x, float y, float width, float height) {
		Texture t = new Texture(mipmapImage, x, y, width, height);
		t._textures = _textures;
		return t;
	}

}
