package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.math.Color4;

import java.util.Stack;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * cache current gl state
 */
public class RenderContext {

	public int textureId; // current binded texture id

	public int vboArrayBufferHandle; // current VBO binding

	public int vboElementBufferHandle; // current VBO Element binding

	public boolean normalArrayEnabled = false; // is normal array client state on?

	public boolean colorArrayEnabled = false; // is color array client state on?

	public boolean textureCoordArrayEnabled = false; // is texture array client state on?

	public boolean vertexArrayEnabled = false; // is vertexArrayEnabled array client state on?

	public Color4 currColor = Color4.White;

	public SimpleEntity currEntity = null;

	public Stack<Color4> colorStack = new Stack<Color4>();

	/**
	 * Puts GL into the state these cached fields describe, so the cache and GL agree again after
	 * outside changes. Call it whenever the context may have changed. A GL11 context is required.
	 */
	public void reset(GL10 gl) {

		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		// MODULATE multiplies texels by the current colour, which is why the colour is reset to
		// white below.
		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

		textureCoordArrayEnabled = true;
		gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
		textureId = 0;

		gl.glDisableClientState(GL11.GL_COLOR_ARRAY);
		colorArrayEnabled = false;
		gl.glDisableClientState(GL11.GL_NORMAL_ARRAY);
		normalArrayEnabled = false;

		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		vertexArrayEnabled = true;
		((GL11) gl).glBindBuffer(GL11.GL_ARRAY_BUFFER, 0);
		vboArrayBufferHandle = 0;
		((GL11) gl).glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, 0);
		vboElementBufferHandle = 0;

		gl.glColor4f(Color4.White.r, Color4.White.g, Color4.White.b, Color4.White.a);
		currColor = Color4.White;
		currEntity = null;
	}
}
