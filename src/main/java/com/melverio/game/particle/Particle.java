/*
 * Animates up to 196 textured square sprites that drift, spin, and grow then shrink over a fixed
 * life of 2.2, and draws them with OpenGL ES 1.0 client arrays. addParticle claims the slot at
 * _count. Each update advances every live element, writes two triangles per element into the
 * vertex buffer, and compacts finished elements to the end of the array. drawing then renders the
 * vertex count that update left behind, against texture coordinates that the constructor fills
 * once because every sprite uses the same texture region.
 */
package com.melverio.game.particle;

import android.util.FloatMath;

import com.melverio.game.model.DrawableSprite;
import com.melverio.game.textures.Texture;
import com.melverio.game.textures.utils.FillBuffers;
import com.melverio.game.textures.utils.FrameFiller;
import com.melverio.game.textures.utils.TextureUtil;
import com.melverio.game.utils.ByteUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Particle implements DrawableSprite {
	
	private static final int CAPACITY = 196;
	private static final float MAX_LIFE = 2.2f;
	/**
	 * Length of the growing phase: 2.2 × 0.382 ≈ 0.840, leaving ≈ 1.360 for shrinking.
	 */
	private static final float ENLARGE_LIFE = 2.2f * 0.382f;
	private static final float TEXTURE_WIDTH = 26.0f;
	
	private ByteBuffer _textureBytes;
	private ByteBuffer _verticesBytes;
	
	/**
	 * Vertices to draw, six per live element (two triangles), set by update.
	 */
	private int _indexNumber = 0;
	
	private Texture _texture;
	
	/**
	 * Live elements occupy _data[0.._count); slots past it hold spare or finished elements.
	 */
	private int _count = 0;
	
	private Element[] _data = new Element[CAPACITY];
	
	/**
	 * These scratch arrays are static, so every Particle instance writes into the same ones during
	 * update. TEMP holds four corners of x, y, z; the z entries are never written and stay 0.
	 * TEMP_1 holds those corners as 12-byte groups, and TEMP_BYTES holds six 12-byte vertices.
	 */
	private static final float TEMP[] = new float[12];
	private static final byte TEMP_BYTES[] = new byte[12 * 6];
	private static final byte TEMP_1[] = new byte[12 * 4];
	
	@Override
	public void drawing(GL10 gl) {
				
		if(_indexNumber > 0){
			_texture.bind(gl);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, _textureBytes);
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, _verticesBytes);
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, _indexNumber);
		}
	}

	@Override
	public void update(float stride) {
		int count =0;
		// Element.update appends with put, so each frame starts writing at the beginning; the
		// reset after the loop lets glVertexPointer read from offset 0.
		_verticesBytes.position(0);
		for(int i =0; i< _count; i++){
			Element element = _data[i];
			if(element != null){
				boolean isFinised = element.update(stride, _verticesBytes);
				if(isFinised){
					// Move the finished element to the end so it can be reused.
					int number = CAPACITY - i - 1;
					// When i is the last slot nothing shifts, since the element is already at the
					// end; otherwise every later slot moves down by one.
					if(number > 0){
						System.arraycopy(_data, i + 1, _data, i, CAPACITY - i - 1);
						_data[CAPACITY - 1] = element;
					}
					_count --;
					// Revisit index i, which now holds the element that followed the finished one.
					i --;
				}else{
					count +=6;
				}
			}
		}
		_indexNumber = count;
		_verticesBytes.position(0);
	}	

	public Particle(Texture texture){
		_texture = texture;
		// Per slot: 6 vertices × 2 floats × 4 bytes = 48 bytes of texture coordinates; the vertex
		// buffer uses 3 floats, so 72 bytes per slot.
		_textureBytes = ByteUtil.byteBuffer(CAPACITY * 6 * 2 * 4);
		_verticesBytes = ByteUtil.byteBuffer(CAPACITY * 6 * 3 * 4);
		
		for(int i =0; i < CAPACITY; i++){
			_data[i] = new Element();
		}
        
		float top = texture.getTextureX(0);
        float bottom = texture.getTextureY(0);
        float left = texture.getTextureX(texture._width);

        float right = texture.getTextureY(texture._height);
        
        FillBuffers fbuffer = TextureUtil.getFillBuffer();
        
        FrameFiller ffiller = fbuffer._fFiller;
        
        ffiller.clear();
        
        ffiller.addTexturePoints(top, bottom, left, right);
		
        byte[] bytes = new byte[12 * 4];
        
        ffiller.appendTrianglesT(bytes, 0);
		
        // The same 48 bytes of triangle texture coordinates are copied into every slot, because
        // all sprites share one texture region.
        for(int i = 0; i < CAPACITY; i++){
			_textureBytes.put(bytes);
		}
		_textureBytes.position(0);
		
	}
	
	
	public void addParticle(float x, float y, float vx, float vy, float vlength, float maxScale, float minScale, float initAngle, float rparam){	
		// When all 196 slots are live, the particle is dropped without notice.
		if(_count < CAPACITY){
			Element element = _data[_count];
			
			// A slot's element is reused only when it has already finished; otherwise a fresh
			// Element replaces it.
			if(element == null || !element.isFinish()){
				element = new Element();
				_data[_count] = element;
			}
			
			element.init();
			element._x = x;
			element._y = y;
			
			// Velocity is spread over the whole life: with vlength 100 and direction (1, 0),
			// _tparamx is 100 / 2.2 ≈ 45.5, so the sprite has moved 100 by the end.
			element._tparamx = vlength / MAX_LIFE * vx;
			element._tparamy = vlength / MAX_LIFE * vy;
			
			element._initradius = initAngle;
			element._rparam = rparam;
			element._scalemax = maxScale;
			// Shrink rate chosen so that scale falls from maxScale to minScale over the last ≈
			// 1.360 of life; max 1 and min 0 give ≈ 0.7355 per unit.
			element._sparam = (maxScale - minScale) / (MAX_LIFE - ENLARGE_LIFE);
			_count ++;
		}
	}
	
	/**
	 * Half the diagonal of a 26-wide square, ≈ 18.38: the distance from centre to corner at scale
	 * 1.
	 */
	private static final float DIP_PARAM = FloatMath.sqrt(2) * 0.5f * TEXTURE_WIDTH;
	
	private class Element{
		public float _x;
		public float _y;
		public float _tparamx;
		public float _tparamy;
		
		public float _initradius;
		public float _rparam;
		
		public float _scalemax;
		public float _sparam;
		
		public float _life;
		
		/**
		 * Returns true and writes nothing once life reaches 2.2; otherwise appends six vertices
		 * (72 bytes) for the element's current square to vbuffer.
		 */
		public boolean update(float stride, ByteBuffer vbuffer){
			_life += stride;
			if(_life >= MAX_LIFE){
				return true;
			}
			float x = _x + _tparamx * _life;
			float y = _y + _tparamy * _life;
			float radius = (_initradius + _rparam * _life);
			
			float length;
			// Growth runs 1.618 times faster than the shrink, and 0.382 × 1.618 ≈ 0.618, so scale
			// starts near minScale: max 1 and min 0 give about 0 at life 0, rising to maxScale at
			// ≈ 0.840.
			if(_life < ENLARGE_LIFE){
				float scale = _scalemax - (ENLARGE_LIFE - _life) * _sparam * 1.618f;
				length = DIP_PARAM * scale;
			}else{
				float scale = _scalemax - (_life - ENLARGE_LIFE) * _sparam;
				length = DIP_PARAM * scale;
			}
			
			// Rotating the offset by 90° for each successive corner gives a square turned by
			// radius, with its corners length away from the centre.
			float ddx = length * FloatMath.cos(radius);
			float ddy = length * FloatMath.sin(radius);
			
			TEMP[0 ] = x + ddx;
			TEMP[1 ] = y + ddy;
			
			TEMP[3 ] = x - ddy;
			TEMP[4 ] = y + ddx;
			
			TEMP[6 ] = x - ddx;
			TEMP[7 ] = y - ddy;
			
			TEMP[9 ] = x + ddy;
			TEMP[10 ] = y - ddx;
			
			ByteUtil.toBytes(TEMP, 0, TEMP.length, TEMP_1, 0);
			
			for(int i = 0; i < 6; i ++){
				// Each copy takes the corner named by TRIANGLES[i], so the source offset follows i.
				System.arraycopy(TEMP_1, FrameFiller.TRIANGLES[i] * 12, TEMP_BYTES, i * 12, 12);
			}
			
			vbuffer.put(TEMP_BYTES);
			
			return false;
		}

		public void init() {
			_life = 0;
		}

		public boolean isFinish() {
			return _life >= MAX_LIFE;
		}
	}
	public boolean isFull(){
		return _count >= CAPACITY;
	}

	public int getCount() {
		return _count;
	}


	
}
