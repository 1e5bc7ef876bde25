/*
 * Builds the mesh buffers for a flat rhombus and installs them on a SimpleEntity in four variants:
 * textured triangles, an outline drawn as lines, plain triangles, and triangles with per-vertex
 * colour. Every variant lays out the same four corners: the first at the origin, the third at the
 * opposite tip 25 times length away, and the other two halfway up and 25 times length to either
 * side. RhombusType.Down mirrors the rhombus to negative y. Each call fills new buffers and parks
 * them in fields of the shared singleton, handing those same objects to the entity. So the fields
 * hold only the latest call's buffers, while each entity keeps the ones it was given. Scratch
 * float arrays are borrowed from FloatArrayPool and returned once their contents are copied.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.math.Color4;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.Texture;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.util.BufferUtils;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.util.FloatArrayPool;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

public class RhombusFiller {
	
	/**
	 * UP builds the rhombus toward positive y from the origin; Down sets delta to -1 and mirrors
	 * every y value.
	 */
	public enum RhombusType{
		UP,Down;
	}

	/**
	 * Corner count for one rhombus; buffer sizes multiply it by floats per vertex, e.g. 4×3=12
	 * position floats and 4×2=8 texture coordinates.
	 */
	protected static final int VERTICES_PRE_RHOMBUS = 4;

	private static RhombusFiller _instance = new RhombusFiller();

	/**
	 * Overwritten by each init call with newly allocated buffers, so a value here is the same
	 * object the most recently initialised entity holds.
	 */
	protected FloatBuffer _verticesBuffer = null;
	protected FloatBuffer _textureBuffer = null;
	protected FloatBuffer _colorBuffer = null;
	protected ShortBuffer _indicesBuffer = null;

	public static RhombusFiller getInstance() {
		return _instance;
	}
	
	public void initTextureEntity(SimpleEntity entity, RhombusType type, int length, Texture texture) {
		int temp = 0;
		float[] vertices = null;
		int size = VERTICES_PRE_RHOMBUS * 3;
		
		// Example with length 2: UP gives corners (0,0), (50,25), (0,50), (-50,25), and Down gives
		// (0,0), (50,-25), (0,-50), (-50,-25).
		float delta = type == RhombusType.UP ? 1 : -1;
		
		vertices = FloatArrayPool.get().getFixed(size);
		
		vertices[temp++] = 0;
		vertices[temp++] = 0;
		vertices[temp++] = 0;
		
		// Half of the 50*length width and half of the 25*length height, giving a diamond twice as
		// wide as it is tall.
		vertices[temp++] = 50f*length/2f;
		vertices[temp++] = 25*delta*length/2f;
		vertices[temp++] = 0;
		
		vertices[temp++] = 0;
		vertices[temp++] = 25*delta*length;
		vertices[temp++] = 0;
		
		vertices[temp++] = -50f*length/2f;
		vertices[temp++] = 25*delta*length/2f;
		vertices[temp++] = 0;

		_verticesBuffer = BufferUtils.createFloatBuffer(size);
		// Copies only the first size floats into the buffer, which keeps its own copy, so the
		// array can go back to the pool right after.
		_verticesBuffer.put(vertices, 0, size);
		FloatArrayPool.get().release(vertices);
		
		temp = 0;
		size = VERTICES_PRE_RHOMBUS*2;
		float texcoord[] = FloatArrayPool.get().getFixed(size);
		
		// Texture corners sit at the midpoints of the texture rectangle's edges, inscribing the
		// diamond in it. With u and v both 0..1, the four corners map to (0.5,1), (1,0.5), (0.5,0)
		// and (0,0.5).
		texcoord[temp++] = (texture.u0 + texture.u1)/2;
		texcoord[temp++] = texture.v1;

		texcoord[temp++] = texture.u1;
		texcoord[temp++] = (texture.v0 + texture.v1)/2;

		texcoord[temp++] = (texture.u0 + texture.u1)/2;
		texcoord[temp++] = texture.v0;

		texcoord[temp++] = texture.u0;
		texcoord[temp++] = (texture.v0 + texture.v1)/2;

		_textureBuffer = BufferUtils.createFloatBuffer(size);
		_textureBuffer.put(texcoord, 0, size);
		FloatArrayPool.get().release(texcoord);
				
		int indiceSize = 6;
		ShortBuffer indicesBuffer = BufferUtils.creatShortBuffer(indiceSize);
		
		// Two triangles fan out from corner 0, (0,1,2) and (0,2,3), and together cover the whole
		// rhombus.
		indicesBuffer.put((short)0);
		indicesBuffer.put((short)1);
		indicesBuffer.put((short)2);
		
		indicesBuffer.put((short)0);
		indicesBuffer.put((short)2);
		indicesBuffer.put((short)3);
		
		
		// Rewinds to the first element without touching the limits; setIndicesBuffer takes the
		// draw count from the limit, not from the position.
		_verticesBuffer.position(0);
		_textureBuffer.position(0);
		indicesBuffer.position(0);

		// setTextureBuffer and setIndicesBuffer switch their own flags on, so the explicit flag
		// setters below run after them and have the final say.
		entity.setVerticesBuffer(_verticesBuffer);
		entity.setTextureBuffer(_textureBuffer);
		entity.setIndicesBuffer(indicesBuffer);
		entity.setTexture(texture);
		entity.setRenderType(GL10.GL_TRIANGLES);
		entity.setUseTexture(true);
		
		entity.setUseVertexColor(false);
		entity.setUseIndices(true);
		
	}
	
	public void initColorLineEntity(SimpleEntity entity, RhombusType type, int length) {
		int temp = 0;
		float[] vertices = null;
		int size = VERTICES_PRE_RHOMBUS * 3;
		
		float delta = type == RhombusType.UP ? 1 : -1;
		
		vertices = FloatArrayPool.get().getFixed(size);
		
		vertices[temp++] = 0;
		vertices[temp++] = 0;
		vertices[temp++] = 0;
		
		vertices[temp++] = 50f*length/2f;
		vertices[temp++] = 25*delta*length/2f;
		vertices[temp++] = 0;
		
		vertices[temp++] = 0;
		vertices[temp++] = 25*delta*length;
		vertices[temp++] = 0;
		
		vertices[temp++] = -50f*length/2f;
		vertices[temp++] = 25*delta*length/2f;
		vertices[temp++] = 0;

		_verticesBuffer = BufferUtils.createFloatBuffer(size);
		_verticesBuffer.put(vertices);
		FloatArrayPool.get().release(vertices);
				
		// Eight indices form four separate segments, one pair per edge (0-1, 1-2, 2-3, 3-0), which
		// closes the outline under GL_LINES.
		int indiceSize = 8;
		ShortBuffer indicesBuffer = BufferUtils.creatShortBuffer(indiceSize);
		
		indicesBuffer.put((short)0);
		indicesBuffer.put((short)1);
		
		indicesBuffer.put((short)1);
		indicesBuffer.put((short)2);
		
		indicesBuffer.put((short)2);
		indicesBuffer.put((short)3);
		
		indicesBuffer.put((short)3);
		indicesBuffer.put((short)0);
		
		_verticesBuffer.position(0);
		indicesBuffer.position(0);

		entity.setVerticesBuffer(_verticesBuffer);
		entity.setIndicesBuffer(indicesBuffer);
		entity.setRenderType(GL10.GL_LINES);
		
		// Both flags are set explicitly because setters only ever assign, so an entity reused from
		// a textured or coloured setup would otherwise keep those flags.
		entity.setUseVertexColor(false);
		entity.setUseTexture(false);
		
	}
	
	/**
	 * Same two-triangle rhombus as the textured variant, but the entity receives only positions
	 * and indices.
	 */
	public void initColorEntity(SimpleEntity entity, RhombusType type, int length) {
		int temp = 0;
		float[] vertices = null;
		int size = VERTICES_PRE_RHOMBUS * 3;
		
		float delta = type == RhombusType.UP ? 1 : -1;
		
		vertices = FloatArrayPool.get().getFixed(size);
		
		vertices[temp++] = 0;
		vertices[temp++] = 0;
		vertices[temp++] = 0;
		
		vertices[temp++] = 50f*length/2f;
		vertices[temp++] = 25*delta*length/2f;
		vertices[temp++] = 0;
		
		vertices[temp++] = 0;
		vertices[temp++] = 25*delta*length;
		vertices[temp++] = 0;
		
		vertices[temp++] = -50f*length/2f;
		vertices[temp++] = 25*delta*length/2f;
		vertices[temp++] = 0;

		_verticesBuffer = BufferUtils.createFloatBuffer(size);
		_verticesBuffer.put(vertices);
		FloatArrayPool.get().release(vertices);
				
		int indiceSize = 6;
		ShortBuffer indicesBuffer = BufferUtils.creatShortBuffer(indiceSize);
		
		indicesBuffer.put((short)0);
		indicesBuffer.put((short)1);
		indicesBuffer.put((short)2);
		
		indicesBuffer.put((short)0);
		indicesBuffer.put((short)2);
		indicesBuffer.put((short)3);
		
		_verticesBuffer.position(0);
		indicesBuffer.position(0);

		entity.setVerticesBuffer(_verticesBuffer);
		entity.setIndicesBuffer(indicesBuffer);
		entity.setRenderType(GL10.GL_TRIANGLES);
		
		entity.setUseVertexColor(false);
		entity.setUseTexture(false);
	}
	
	/**
	 * Shorthand for an upward-pointing white rhombus.
	 */
	public void initVertexColorEntity(SimpleEntity entity,int length) {
		initVertexColorEntity(entity, Color4.White, RhombusType.UP, length);
	}
	
	public void initVertexColorEntity(SimpleEntity entity,Color4 pcolor, RhombusType type, int length) {
		int temp = 0;
		float[] vertices = null;
		int size = VERTICES_PRE_RHOMBUS * 3;
		
		float delta = type == RhombusType.UP ? 1 : -1;
		
		vertices = FloatArrayPool.get().getFixed(size);
		
		vertices[temp++] = 0;
		vertices[temp++] = 0;
		vertices[temp++] = 0;
		
		vertices[temp++] = 50f*length/2f;
		vertices[temp++] = 25*delta*length/2f;
		vertices[temp++] = 0;
		
		vertices[temp++] = 0;
		vertices[temp++] = 25*delta*length;
		vertices[temp++] = 0;
		
		vertices[temp++] = -50f*length/2f;
		vertices[temp++] = 25*delta*length/2f;
		vertices[temp++] = 0;

		_verticesBuffer = BufferUtils.createFloatBuffer(size);
		_verticesBuffer.put(vertices);
		FloatArrayPool.get().release(vertices);
				
		// Four RGBA floats per corner, 16 in all. Every corner gets the same colour, so the
		// rhombus is tinted uniformly through the vertex-colour path.
		int colorSize = SimpleEntity.COLOR_COORD_PROPERTIES_PER_VERTEX * VERTICES_PRE_RHOMBUS;
		_colorBuffer = BufferUtils.createFloatBuffer(colorSize);
		_colorBuffer.put(pcolor.r);
		_colorBuffer.put(pcolor.g);
		_colorBuffer.put(pcolor.b);
		_colorBuffer.put(pcolor.a);

		_colorBuffer.put(pcolor.r);
		_colorBuffer.put(pcolor.g);
		_colorBuffer.put(pcolor.b);
		_colorBuffer.put(pcolor.a);

		_colorBuffer.put(pcolor.r);
		_colorBuffer.put(pcolor.g);
		_colorBuffer.put(pcolor.b);
		_colorBuffer.put(pcolor.a);

		_colorBuffer.put(pcolor.r);
		_colorBuffer.put(pcolor.g);
		_colorBuffer.put(pcolor.b);
		_colorBuffer.put(pcolor.a);
				
		int indiceSize = 6;
		ShortBuffer indicesBuffer = BufferUtils.creatShortBuffer(indiceSize);
		
		indicesBuffer.put((short)0);
		indicesBuffer.put((short)1);
		indicesBuffer.put((short)2);
		
		indicesBuffer.put((short)0);
		indicesBuffer.put((short)2);
		indicesBuffer.put((short)3);
		
		_verticesBuffer.position(0);
		_colorBuffer.position(0);
		indicesBuffer.position(0);

		entity.setVerticesBuffer(_verticesBuffer);
		entity.setColorBuffer(_colorBuffer);
		entity.setIndicesBuffer(indicesBuffer);
		
		entity.setRenderType(GL10.GL_TRIANGLES);
		entity.setUseVertexColor(true);
		entity.setUseTexture(false);
	
	}
	

}
