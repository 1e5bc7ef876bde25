/*
 * Draws SimpleEntity geometry through one shared OpenGL ES 1.x context, keeping a RenderContext
 * copy of the last state it set so that repeated enables, binds and colors are skipped. drawEntity
 * binds an entity's arrays, either from client memory through GL10 or from buffer objects through
 * GL11 when its type is 2, and then issues the draw call. setGL or setDefaultParameter must run
 * before any other method, because every state method uses _gl. pushColor and popColor keep a
 * color stack and switch the blend function for translucent colors. The debug counters are cleared
 * in clear.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.math.Color4;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.Texture;
import com.melverio.game.layout.Screen;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class SimpleRenderer {
	/**
	 * Created lazily on the first getInstance call, with no synchronization.
	 */
	private static SimpleRenderer _instance;

	/**
	 * Null until setGL or setDefaultParameter runs, so any earlier state call throws a
	 * NullPointerException.
	 */
	private GL10 _gl;
	private boolean debug = false;

	/**
	 * Counts vertices and draw calls only while debug is true, and clear sets them back to zero.
	 */
	protected int vertexCount = 0;
	protected int drawCallCount = 0;

	/**
	 * Holds the state this class last sent to GL; each enable or bind compares against it, so a
	 * change made directly on gl is not seen until setDefaultParameter calls _context.reset.
	 */
	public RenderContext _context = new RenderContext();

	private SimpleRenderer() {
	}

	public static SimpleRenderer getInstance() {
		if (_instance == null) {
			_instance = new SimpleRenderer();
		}
		return _instance;
	}

	public void setGL(GL10 gl) {
		_gl = gl;
	}

	/**
	 * Modulate mode multiplies the texture color by the current glColor, which is what lets
	 * setColor tint textured geometry.
	 */
	public void enableTextureArray() {
		if (!_context.textureCoordArrayEnabled) {
			_gl.glEnable(GL10.GL_TEXTURE_2D);
			_gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			_gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
					GL10.GL_MODULATE);
			_context.textureCoordArrayEnabled = true;
		}
	}

	public void disableTextureArray() {
		if (_context.textureCoordArrayEnabled) {
			_gl.glDisable(GL10.GL_TEXTURE_2D);
			_gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			_context.textureCoordArrayEnabled = false;
		}
	}

	public void enableColorArray() {
		if (!_context.colorArrayEnabled) {
			_gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
			_context.colorArrayEnabled = true;
		}
	}

	public void disableColorArray() {
		if (_context.colorArrayEnabled) {
			_gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
			_context.colorArrayEnabled = false;
		}
	}

	/**
	 * Compares with equals rather than identity, so an equal but different Color4 instance sends
	 * no GL call.
	 */
	public void setColor(Color4 color) {
		if (!_context.currColor.equals(color)) {
			_gl.glColor4f(color.r, color.g, color.b, color.a);
			_context.currColor = color;
		}
	}

	/**
	 * Saves the current color so popColor can restore it; a color with alpha below 1, such as a =
	 * 0.5, switches blending to source-alpha so the alpha actually fades the drawing.
	 */
	public void pushColor(Color4 color) {
		_context.colorStack.push(_context.currColor);
		if (color.a < 1) {
			_gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		}
		setColor(color);
	}

	/**
	 * Tests the alpha of the color being left, before setColor replaces it, and restores the ONE /
	 * ONE_MINUS_SRC_ALPHA blend that setDefaultParameter sets; every call must match an earlier
	 * pushColor.
	 */
	public void popColor() {
		Color4 color = _context.colorStack.pop();
		if (_context.currColor.a < 1) {
			_gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		}

		setColor(color);
	}

	/**
	 * Compares GL texture ids, so two Texture objects that share an id count as already bound.
	 */
	public void bindTexture(Texture texture) {
		if (_context.textureId != texture.getGLID()) {
			_gl.glBindTexture(GL10.GL_TEXTURE_2D, texture.getGLID());
			_context.textureId = texture.getGLID();
		}
	}

	/**
	 * Handle 0 unbinds the buffer, which makes later pointer calls read client memory again.
	 */
	public void bindVBOArrayBuffer(int element) {
		if (_context.vboArrayBufferHandle != element) {
			((GL11) _gl).glBindBuffer(GL11.GL_ARRAY_BUFFER, element);
			_context.vboArrayBufferHandle = element;
		}
	}

	public void bindVBOElementArrayBuffer(int element) {
		if (_context.vboElementBufferHandle != element) {
			((GL11) _gl).glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, element);
			_context.vboElementBufferHandle = element;
		}
	}

	/**
	 * An entity with no vertices returns here and is not counted; binding is skipped only when
	 * _context.currEntity already refers to this entity.
	 */
	public void drawEntity(SimpleEntity entity) {
		if (entity.getVerticesCount() == 0)
			return;

		// entity type 2 is drawn from VBOs through GL11
		if (_context.currEntity != entity) {
			if (entity.getEntityType() == 2) {
				bindGL11Entity(entity);
			} else {
				bindGL10Entity(entity);
			}
		}

		if (entity.getEntityType() == 2) {
			renderGL11Entity(entity);
		} else {
			renderGL10Entity(entity);
		}
		if (debug) {
			vertexCount += entity.getVerticesCount();
			drawCallCount++;
		}
	}

	/**
	 * Unbinds both buffers first, because while a buffer is bound GL reads the pointer arguments
	 * as offsets into it rather than as client buffers.
	 */
	private void bindGL10Entity(SimpleEntity entity) {
		bindVBOElementArrayBuffer(0);
		bindVBOArrayBuffer(0);

		if (entity.isUseTexture()) {
			enableTextureArray();
			bindTexture(entity.getTexture());
			_gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, entity
					.getTextureBuffer());
		} else {
			disableTextureArray();
		}
		_gl.glVertexPointer(3, GL10.GL_FLOAT, 0, entity.getVerticesBuffer());
		if (entity.isUseVertexColor()) {
			enableColorArray();
			_gl.glColorPointer(4, GL10.GL_FLOAT, 0, entity.getColorBuffer());
		} else {
			disableColorArray();
		}

	}

	/**
	 * Uploads the VBO on first use when the handle is not positive; the pointers are then byte
	 * offsets into that buffer, with vertices at 0 and texture and color data at the entity's
	 * offsets.
	 */
	private void bindGL11Entity(SimpleEntity entity) {
		GL11 gl = (GL11) _gl;

		if (entity.getVBOVerticesHandle() <= 0) {
			entity.loadVBO(gl);
		}

		bindVBOArrayBuffer(entity.getVBOVerticesHandle());
		if (entity.isUseIndices()) {
			bindVBOElementArrayBuffer(entity.getVBOElementHandle());
		} else {
			bindVBOElementArrayBuffer(0);
		}

		if (entity.isUseTexture()) {
			enableTextureArray();
			bindTexture(entity.getTexture());
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, entity
					.getVBOTextureOffset());
		} else {
			disableTextureArray();
		}

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, 0);

		if (entity.isUseVertexColor()) {
			enableColorArray();
			gl.glColorPointer(4, GL10.GL_FLOAT, 0, entity
					.getVBOColorOffset());
		} else {
			disableColorArray();
		}
	}

	/**
	 * Indices are unsigned shorts, so at most 65536 distinct vertices can be addressed, and the
	 * vertex count is passed as the element count.
	 */
	private void renderGL10Entity(SimpleEntity entity) {
		if (entity.isUseIndices()) {
			_gl.glDrawElements(entity.getRenderType(), entity
					.getVerticesCount(), GL10.GL_UNSIGNED_SHORT, entity
					.getIndicesBuffer());
		} else {
			_gl.glDrawArrays(entity.getRenderType(), 0, entity
					.getVerticesCount());
		}
	}

	private void renderGL11Entity(SimpleEntity entity) {
		if (entity.isUseIndices()) {
			((GL11) _gl).glDrawElements(entity.getRenderType(), entity
					.getVerticesCount(), GL10.GL_UNSIGNED_SHORT, 0);
		} else {
			((GL11) _gl).glDrawArrays(entity.getRenderType(), 0, entity
					.getVerticesCount());
		}

	}

	/**
	 * Brings the state back to the defaults: textured, no color array, no buffers bound and white
	 * color; it also clears currEntity so the next drawEntity binds again.
	 */
	public void reset() {
		disableColorArray();
		enableTextureArray();
		bindVBOArrayBuffer(0);
		bindVBOElementArrayBuffer(0);
		setColor(Color4.White);
		_context.currEntity = null;
	}

	/**
	 * Sets up 2D drawing over the whole current screen with depth, lighting and alpha test off and
	 * blending ONE / ONE_MINUS_SRC_ALPHA; _context.reset is called last so the cache matches what
	 * was just set.
	 */
	public void setDefaultParameter(GL10 gl) {
		setGL(gl);

		gl.glViewport(0, 0, Screen.CURRENT_SCREEN.getWidth(),
				Screen.CURRENT_SCREEN.getHeight());

		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glDisable(GL10.GL_LIGHTING);
		gl.glDisable(GL10.GL_ALPHA_TEST);
		gl.glClearDepthf(1.0f);
		gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glEnable(GL10.GL_BLEND);

		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
				GL10.GL_MODULATE);

		_context.reset(gl);

	}

	
	/**
	 * Clears only the color buffer to opaque black.
	 */
	public void clear(GL10 gl) {	
		gl.glClearColor(0.0f, 0, 0.0f, 1.0f);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);	
		
		if (debug) {
			vertexCount = 0;
			drawCallCount = 0;
		}
	}
}
