/*
 * Holds one drawable mesh as NIO buffers of positions, texture coordinates, colours and indices,
 * plus flags telling the renderer which of them to use. Fillers such as RhombusFiller install the
 * buffers through the setters, some of which also switch flags on. draw asks preDraw whether a
 * textured mesh is ready and, if so, passes the entity to SimpleRenderer. loadVBO copies the
 * buffers into GL buffer objects and records handles and byte offsets that the getters expose;
 * unLoadVBO deletes those buffer objects.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.Texture;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.util.BufferUtils;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class SimpleEntity implements Cloneable {

	public static final int ENTITY_TYPE_ARRAY = 1;
	public static final int ENTITY_TYPE_VBO = 2;

	public static final int VERTEX_COORD_PROPERTIES_PER_VERTEX = 3;
	public static final int INDEX_PROPERTIES_PER_QUAD = 6;
	public static final int UV_COORD_PROPERTIES_PER_VERTEX = 2;
	public static final int COLOR_COORD_PROPERTIES_PER_VERTEX = 4;

	protected Sprite _node;
	protected Texture _texture;
	protected boolean _isStatic = true;

	/**
	 * The defaults describe an unindexed quad: four vertices drawn as a triangle strip.
	 */
	protected int _renderType = GL10.GL_TRIANGLE_STRIP;
	protected int _renderVerticesCount = 4;

	public FloatBuffer verticesBuffer = null;
	public FloatBuffer textureBuffer = null;
	public FloatBuffer colorBuffer = null;
	public FloatBuffer normalBuffer = null;
	public ShortBuffer indicesBuffer = null;

	protected boolean _useVertexColor = false;
	protected boolean _useTextue = false;
	protected boolean _useNormals = false;
	protected boolean _useIndices = false;
	/**
	 * Holds ENTITY_TYPE_ARRAY or ENTITY_TYPE_VBO; this class only stores and returns it.
	 */
	protected int _entityType = ENTITY_TYPE_ARRAY;

	//vbo
	protected int _vboVerticesHandle = 0;
	/**
	 * Offsets below are in bytes within the single array buffer that loadVBO fills.
	 */
	protected int _vboIndexHandle = 0;
	protected int _textureOffset = 0;
	protected int _colorOffset = 0;

	public SimpleEntity() {
	}

	public void setEntityType(int pentityType) {
		_entityType = pentityType;
	}

	public int getEntityType() {
		return _entityType;
	}

	public boolean isStatic() {
		return _isStatic;
	}

	public void isStatic(boolean pisStatic) {
		this._isStatic = pisStatic;
	}

	public void setParentSprite(Sprite node) {
		this._node = node;
	}

	public FloatBuffer getVerticesBuffer() {
		return verticesBuffer;
	}

	public FloatBuffer getTextureBuffer() {
		return textureBuffer;
	}

	public FloatBuffer getColorBuffer() {
		return colorBuffer;
	}

	public ShortBuffer getIndicesBuffer() {
		return indicesBuffer;
	}

	public void setVerticesBuffer(FloatBuffer verticesBuffer) {
		this.verticesBuffer = verticesBuffer;
	}

	/**
	 * Assigning a texture buffer also enables texturing; call setUseTexture afterwards to change
	 * that.
	 */
	public void setTextureBuffer(FloatBuffer textureBuffer) {
		this.textureBuffer = textureBuffer;
		_useTextue = true;
	}

	public void setColorBuffer(FloatBuffer colorBuffer) {
		this.colorBuffer = colorBuffer;
	}

	/**
	 * A non-null buffer turns indexed drawing on and takes the draw count from its limit, e.g. 6
	 * for a two-triangle rhombus. Null reverts to the four-vertex unindexed default.
	 */
	public void setIndicesBuffer(ShortBuffer indicesBuffer) {
		this.indicesBuffer = indicesBuffer;
		if (null == this.indicesBuffer) {
			_useIndices = false;
			_renderVerticesCount = 4;
		} else {
			_useIndices = true;
			_renderVerticesCount = indicesBuffer.limit();
		}
	}

	public int getRenderType() {
		return _renderType;
	}

	public void setRenderType(int renderType) {
		_renderType = renderType;
	}

	public boolean isUseVertexColor() {
		return _useVertexColor;
	}

	public void setUseVertexColor(boolean isUseColor) {
		this._useVertexColor = isUseColor;
	}

	public boolean isUseIndices() {
		return _useIndices;
	}

	public void setUseIndices(boolean isUseIndices) {
		this._useIndices = isUseIndices;
	}

	public boolean isUseTexture() {
		return _useTextue;
	}

	public void setUseTexture(boolean isUseTexture) {
		this._useTextue = isUseTexture;
	}

	/**
	 * Replaces the count that setIndicesBuffer derived; a later setIndicesBuffer call replaces
	 * this one in turn.
	 */
	public void setRenderCount(int renderCount) {
		_renderVerticesCount = renderCount;
	}

	public int getVerticesCount() {
		return _renderVerticesCount;
	}

	public int getVBOVerticesHandle() {
		return _vboVerticesHandle;
	}

	public int getVBOElementHandle() {
		return _vboIndexHandle;
	}

	public int getVBOColorOffset() {
		return _colorOffset;
	}

	public int getVBOTextureOffset() {
		return _textureOffset;
	}

	/**
	 * Rewinds each present buffer so the next read covers its data from the start.
	 */
	public void postionZero() {
		if (verticesBuffer != null) {
			verticesBuffer.position(0);
		}

		if (textureBuffer != null) {
			textureBuffer.position(0);
		}

		if (indicesBuffer != null) {
			indicesBuffer.position(0);
		}

		if (colorBuffer != null) {
			colorBuffer.position(0);
		}
	}

	public void setTexture(Texture texture) {
		_texture = texture;
	}

	/**
	 * @return true if can be draw;
	 */
	protected boolean preDraw() {
		// Untextured meshes are always drawable; textured ones wait on their texture.
		if (_useTextue) {
			return checkTextureResize();
		}
		return true;
	}

	public void draw(GL10 gl) {
		if (preDraw()) {
			SimpleRenderer.getInstance().drawEntity(this);
		}
	}

	/**
	 * Loads the mesh on VBOs.
	 * 
	 * @param gl
	 *            <code>GL11</code>.
	 */
	public void loadVBO(GL11 gl)
	{
		// Two handles are generated: the first for the packed vertex data and the second for
		// indices.
		IntBuffer tmpHandle = BufferUtils.createIntBuffer(2);
		gl.glGenBuffers(2, tmpHandle);
		_vboVerticesHandle = tmpHandle.get(0);
		_vboIndexHandle = tmpHandle.get(1);


		gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, _vboVerticesHandle);

		// bufferLen counts floats across all enabled attributes, at 4 bytes each. A textured
		// rhombus needs (12+8)×4=80 bytes, and its texture data starts at byte 48.
		int bufferLen = verticesBuffer.limit();

		if (_useTextue) {
			bufferLen += textureBuffer.limit();
		}

		if (_useVertexColor) {
			bufferLen += colorBuffer.limit();
		}

		// Allocate and upload vertices buffer.
		gl.glBufferData(GL11.GL_ARRAY_BUFFER,
				4 * bufferLen,
				null,
				GL11.GL_STATIC_DRAW);

		// Positions go first at byte 0, and the enabled attributes follow back to back; each
		// attribute's start is recorded for the renderer.
		verticesBuffer.position(0);
		gl.glBufferSubData(GL11.GL_ARRAY_BUFFER,
				0,
				4 * verticesBuffer.limit(),
				verticesBuffer);

		int offset = 4 * verticesBuffer.limit();

		if (_useTextue) {
			textureBuffer.position(0);
			gl.glBufferSubData(GL11.GL_ARRAY_BUFFER,
					offset,
					4 * textureBuffer.limit(),
					textureBuffer);
			_textureOffset = offset;
			offset += 4 * textureBuffer.limit();
		}
 
		if (_useVertexColor) {
			gl.glBufferSubData(GL11.GL_ARRAY_BUFFER,
					offset,
					4 * colorBuffer.limit(),
					colorBuffer);
			_colorOffset = offset;
			 offset += 4 * colorBuffer.limit();
		}

		//Deal with indices 
		if (_useIndices)
		{
			// Indices are shorts of 2 bytes each, so six indices take 12 bytes.
			gl.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, _vboIndexHandle);
			indicesBuffer.position(0);
			gl.glBufferData(GL11.GL_ELEMENT_ARRAY_BUFFER,
					2 * indicesBuffer.limit(),
					indicesBuffer,
					GL11.GL_STATIC_DRAW);
		}

		// Unbinding both targets stops later client-array draws from reading through these buffer
		// objects.
		gl.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, 0);
		gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, 0);

		// Rewinds the client buffers so array-based drawing can still read them from the start.
		verticesBuffer.position(0);

		if (_useVertexColor) {
			colorBuffer.position(0);
		}

		if (_useTextue) {
			textureBuffer.position(0);
		}

		if (_useIndices) {
			indicesBuffer.position(0);
		}
	}

	/**
	 * Unloads the VBOs.
	 * 
	 * @param gl
	 *            <code>GL11</code>.
	 */
	public void unLoadVBO(GL11 gl)
	{
		// The index buffer is deleted only while indices are in use; otherwise only the vertex
		// handle is passed.
		IntBuffer tmpHandle = BufferUtils.createIntBuffer(2);
		tmpHandle.put(_vboVerticesHandle);
		int count = 1;
		if (_useIndices){
			tmpHandle.put(_vboIndexHandle);
			count = 2;
		}
		tmpHandle.position(0);
		gl.glDeleteBuffers(count, tmpHandle);
	}
	
	/**
	 * Forgets the handles without making any GL call, so it frees no GL memory on its own.
	 */
	public void clearVBOHandle(){
		_vboVerticesHandle = 0;
		_vboIndexHandle = 0;
	}

	public Texture getTexture() {
		return _texture;
	}

	/**
	 * Object.clone makes a shallow copy, so the clone shares the same buffer and texture objects.
	 */
	@Override
	public SimpleEntity clone() {
		try {
			return (SimpleEntity)super.clone();
		} catch ( CloneNotSupportedException e ) {
			throw new Error( e.toString() );
		}
	}

	/**
	 * Drawable only once the texture is loaded. If no texture buffer exists yet, it also waits for
	 * isResized and then builds the coordinates through QuadFiller; later calls find textureBuffer
	 * set and return true.
	 */
	private boolean checkTextureResize(){
		boolean canBeDraw = false;
		if(_texture != null && _texture.isLoaded()){
			if(textureBuffer == null){
				if(_texture != null && _texture.isResized()){
					onTextureGetReady();
					canBeDraw =  true;
				}
			}
			else {
				canBeDraw = true;
			}
		}
		return canBeDraw;
	}

	/**
	 * Passes the current buffer, which is null when called from checkTextureResize, to QuadFiller
	 * and keeps whatever it returns.
	 */
	protected void onTextureGetReady(){
		textureBuffer = QuadFiller.getInstance().getTextureBuffer(_texture, textureBuffer);
	}
}
