/*
 * Draws a textured mesh under this drawable's transform, between a pushed and a popped matrix.
 * drawing runs startWith, drawWith and endWith in that order. All three are public, so a caller
 * can run other drawing between startWith and endWith under the same matrix.
 */
package com.melverio.game.drawable;

import com.melverio.game.textures.Texture;

import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A textured mesh: _pointcount vertices of 3 floats in _verticesBytes and 2 floats in
 * _textureBytes, drawn as _drawtype. Subclasses fill the buffers and rewind them to 0.
 */
public abstract class CommonDrawable extends AbstractDrawable {

	protected Texture _texture;
	protected ByteBuffer _verticesBytes;
	protected ByteBuffer _textureBytes;
	protected int _pointcount;
	protected int _drawtype;

	public Texture getTexture() {
		return _texture;
	}

	/**
	 * Alpha is applied to every colour channel, for premultiplied blending, and the colour is
	 * reset to white afterwards only if it was changed here.
	 */
	public void drawing(GL10 gl) {
		// A hidden drawable changes no GL state.
		if (!_visiable) {
			return;
		}
		boolean usealpha = false;
		if (_alpha != 1) {
			usealpha = true;
			gl.glColor4f(_alpha, _alpha, _alpha, _alpha);
		}
		startWith(gl);
		drawWith(gl);
		endWith(gl);
		if (usealpha) {
			gl.glColor4f(1, 1, 1, 1);
		}
	}

	/**
	 * Pushes the matrix and applies this drawable's transform; endWith must follow.
	 */
	public void startWith(GL10 gl) {
		gl.glPushMatrix();
		gl.glTranslatef(_x, _y, _z);
		// The rotation and scale calls are skipped when they would change nothing.
		if (_degree != 0) {
			gl.glRotatef(_degree, 0, 0, 1);
		}
		if (_scalex != 1 || _scaley != 1) {
			gl.glScalef(_scalex, _scaley, SCALEZ);
		}
		gl.glTranslatef(_offsetx, _offsety, 0);
	}

	/**
	 * Draws the mesh under the caller's current matrix.
	 */
	public void drawWith(GL10 gl) {
		// With no points the texture is not bound and nothing is drawn.
		if (_pointcount > 0) {
			_texture.bind(gl);
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, _verticesBytes);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, _textureBytes);
			gl.glDrawArrays(_drawtype, 0, _pointcount);
		}
	}

	public void endWith(GL10 gl) {
		gl.glPopMatrix();
	}
}
