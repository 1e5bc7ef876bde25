/*
 * Builds a textured triangle fan that fills the slice of a rectangle between a start angle and a
 * signed sweep, both in degrees. setRadian works out which quadrants the sweep crosses. The
 * fillQuadrant overloads then add the points where rays from the centre meet the rectangle's
 * edges, plus any corners passed, into a shared FrameFiller, and appendStrip copies them into the
 * vertex and texture buffers. _tandegree, the angle of the diagonal, decides whether a ray hits a
 * vertical or a horizontal edge. The last begin and sweep are cached, so a call that repeats them
 * skips the rebuild.
 */
package com.melverio.game.drawable.shapes;

import com.melverio.game.drawable.CommonDrawable;
import com.melverio.game.textures.Texture;
import com.melverio.game.textures.utils.FillBuffers;
import com.melverio.game.textures.utils.FrameFiller;
import com.melverio.game.textures.utils.TextureUtil;
import com.melverio.game.textures.utils.TranslateMatrix;
import com.melverio.game.utils.ByteUtil;
import com.melverio.game.utils.MathUtil;

import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * RectFan
 * 
 * for drawing rect fan
 *
 */
public class RectFan extends CommonDrawable {

	/**
	 * Begin and sweep of the last rebuild; a call with the same pair leaves the buffers untouched.
	 */
	private float _lastbegin;
	private float _lastdegree;
	/**
	 * Angle of the centre-to-corner diagonal in degrees; for a 200x100 texture atan(0.5) gives
	 * about 26.57, so a 10 degree ray meets the side x = w and a 40 degree ray meets the top y =
	 * h.
	 */
	private float _tandegree;
	
	protected void init() {
		// 7 points, 3 floats per vertex and 2 floats per texture coordinate, 4 bytes per float
		_verticesBytes = ByteUtil.byteBuffer(7 * 3 * 4);
		_textureBytes = ByteUtil.byteBuffer(7 * 2 * 4);

		_drawtype = GL10.GL_TRIANGLE_FAN;
		_pointcount = 7;
	}
	
	/**
	 * construction
	 * 
	 * @param texture
	 */
	public RectFan(Texture texture) {
		_texture = texture;
		_width = texture._width;
		_height = texture._height;
		
		// Must follow the size copy because it divides height by width.
		_tandegree = MathUtil.toDegrees((float)Math.atan(_height / _width));
		
		// init must run before setRadian so the buffers exist; setRadian(0,0) only marks the fan
		// hidden.
		init();		
		setRadian(0,0);
	}
	
	public void setRadian(float begin, float degree) {
		// A zero sweep hides the shape and returns before the cached fields change.
		if (degree == 0) {
			_visiable = false;
			return;
		} else {
			_visiable = true;
		}
		if (degree != _lastdegree || begin != _lastbegin) {
			// The filler is shared scratch state obtained from TextureUtil, so it is cleared
			// before each rebuild.
			FillBuffers fb = TextureUtil.getFillBuffer();
			FrameFiller fMapper = fb._fFiller;
			fMapper.clear();

			TranslateMatrix tm = fb._simpleTm;
			tm.identity();
			// Points are given relative to the rectangle centre; this translation moves them to
			// where the origin is a corner.
			tm.translatef(_width/2, _height/2, 0);
		
			if (Math.abs(degree) >= 360) {
				// the full rect only needs to be filled once
				if (Math.abs(_lastdegree) < 360) {
					float w = _width / 2;
					float h = _height / 2;
					
					// Centre, then the four corners with the first repeated to close the fan, six
					// points in all.
					fMapper.addMapedPoint(0, 0, tm, _texture);
					fMapper.addMapedPoint(-w , -h, tm, _texture);
					fMapper.addMapedPoint(w, -h, tm, _texture);
					fMapper.addMapedPoint(w, h, tm, _texture);
					fMapper.addMapedPoint(-w, h, tm, _texture);
					fMapper.addMapedPoint(-w, -h, tm, _texture);
					
					fMapper.appendStrip(_verticesBytes, _textureBytes);
					_pointcount = 6;
					// Positions are rewound so drawing reads the buffers from the start.
					_verticesBytes.position(0);
					_textureBytes.position(0);
				}

			} else {
				int pcount = 0;
				// The centre is the fan hub and is counted by the +1 below, not in pcount.
				fMapper.addMapedPoint(0, 0, tm, _texture);
				int beginquadrant = getQuadrant(begin);
				int endquadrant = getQuadrant(begin + degree);
				
				// A sweep under 90 degrees inside one quadrant needs only its two edge points,
				// plus the corner if it crosses the diagonal.
				if (beginquadrant == endquadrant &&  (Math.abs(degree) < 90)) {
					pcount += fillQuadrant(beginquadrant, begin, begin + degree,
							fMapper, tm, _verticesBytes, _textureBytes);
				} else {
					pcount += fillQuadrant(beginquadrant, begin, degree > 0,
							false, fMapper, tm, _verticesBytes, _textureBytes);
					int seek;
					if (degree > 0)
						seek = 1;
					else
						seek = -1;

					// Steps to the next quadrant in the sweep direction; adding 4 keeps the modulo
					// non-negative when seek is -1, e.g. (0 - 1 + 4) % 4 = 3.
					beginquadrant = (beginquadrant + seek + 4) % 4;
					// Each quadrant strictly between the start and end quadrants contributes only
					// its corner.
					while (beginquadrant != endquadrant) {
						fillQuadrant(beginquadrant, fMapper, tm, _verticesBytes,
								_textureBytes);
						beginquadrant = (beginquadrant + seek + 4) % 4;
						pcount++;
					}
					pcount += fillQuadrant(endquadrant, begin + degree,
							degree > 0, true, fMapper, tm, _verticesBytes,
							_textureBytes);
				}
				fMapper.appendStrip(_verticesBytes, _textureBytes);
				_pointcount = pcount + 1;

				_verticesBytes.position(0);
				_textureBytes.position(0);
			}
			_lastdegree = degree;
			_lastbegin = begin;
		}
	}
	
	/**
	 * Handles a sweep lying wholly inside quadrant qd and returns how many points it added.
	 */
	private int fillQuadrant(int qd, float begin, float end, FrameFiller fMapper, TranslateMatrix tm, ByteBuffer vbuf, ByteBuffer tbuf){

		boolean tobig;
		
		if (end > begin)
			tobig = true;
		else
			tobig = false;
		
		float w = _width / 2;
		float h = _height / 2;
		
		int flagx = 1;
		int flagy = 1;

		begin = getRelDegree(begin);
		end = getRelDegree(end);

		// Odd quadrants mirror the angle as 90 minus its offset so the first-quadrant edge maths
		// applies; flagx and flagy then flip the result into place: quadrant 1 is (-x,+y), 2 is
		// (-x,-y), 3 is (+x,-y).
		if ((qd & 1) == 1) {
			begin= 90 - getRelDegree(begin);
			end= 90 - getRelDegree(end);
			if (qd == 1) {
				flagx = -1;
			} else {
				flagy = -1;
			}
		} else if (qd == 2) {
			flagx = -1;
			flagy = -1;
		}
		
		int pcount = 0;
		
		// A negative product means begin and end lie on opposite sides of the diagonal, so the
		// corner goes between the two edge points, giving 3 points.
		if ((begin - _tandegree) * (end - _tandegree) < 0) {
			if (begin < _tandegree) {
				// Below the diagonal a ray hits the vertical side at y = tan(a)*w; above it, it
				// hits the horizontal side at x = tan(90-a)*h.
				fMapper.addMapedPoint(w * flagx , (float)Math.tan(MathUtil.toRadians(begin)) * w * flagy, tm, _texture);
				fMapper.addMapedPoint(w * flagx, h * flagy, tm, _texture);
				fMapper.addMapedPoint((float)Math.tan(MathUtil.toRadians(90 - end)) * h * flagx, h * flagy, tm, _texture);
			} else {
				fMapper.addMapedPoint((float)Math.tan(MathUtil.toRadians(90 - begin)) * h * flagx, h * flagy, tm, _texture);
				fMapper.addMapedPoint(w * flagx, h * flagy, tm, _texture);
				fMapper.addMapedPoint(w * flagx, (float)Math.tan(MathUtil.toRadians(end)) * w * flagy, tm, _texture);
			}
			pcount += 3;
		} else {
			// Both rays hit the same edge here, so only the two edge points are added, in sweep
			// order.
			if (begin < end) {
				if (begin >= _tandegree) {
					fMapper.addMapedPoint((float)Math.tan(MathUtil.toRadians(90 - begin)) * h * flagx, h * flagy, tm, _texture);
					fMapper.addMapedPoint((float)Math.tan(MathUtil.toRadians(90 - end)) * h * flagx, h * flagy, tm, _texture);
				} else {
					fMapper.addMapedPoint(w * flagx , (float)Math.tan(MathUtil.toRadians(begin)) * w * flagy, tm, _texture);
					fMapper.addMapedPoint(w * flagx, (float)Math.tan(MathUtil.toRadians(end)) * w * flagy, tm, _texture);
				}
			} else {
				if (begin <= _tandegree) {
					fMapper.addMapedPoint(w * flagx , (float)Math.tan(MathUtil.toRadians(begin)) * w * flagy, tm, _texture);
					fMapper.addMapedPoint(w * flagx, (float)Math.tan(MathUtil.toRadians(end)) * w * flagy, tm, _texture);
				} else {
					fMapper.addMapedPoint((float)Math.tan(MathUtil.toRadians(90 - begin)) * h * flagx, h * flagy, tm, _texture);
					fMapper.addMapedPoint((float)Math.tan(MathUtil.toRadians(90 - end)) * h * flagx, h * flagy, tm, _texture);
				}
			}
			pcount += 2;
		}
		
		return pcount;
	}

	/**
	 * Adds only the corner of quadrant qd, for quadrants the sweep passes through entirely.
	 */
	private void fillQuadrant(int qd, FrameFiller fMapper, TranslateMatrix tm, ByteBuffer vbuf, ByteBuffer tbuf){
		
		float w = _width / 2;
		float h = _height / 2;
		
		int flagx = 1;
		int flagy = 1;

		if ((qd & 1) == 1) {
			if (qd == 1) {
				flagx = -1;
			} else {
				flagy = -1;
			}
		} else if (qd == 2) {
			flagx = -1;
			flagy = -1;
		}
		
		fMapper.addMapedPoint(w * flagx, h * flagy, tm, _texture);
		
		
	}
	
	/**
	 * Emits the boundary points where the sweep leaves the start quadrant (flip false) or enters
	 * the end quadrant (flip true); tobig tells the sweep direction.
	 */
	private int fillQuadrant(int qd, float begin, boolean tobig, boolean flip, FrameFiller fMapper, TranslateMatrix tm, ByteBuffer vbuf, ByteBuffer tbuf){
		
		float degree = getRelDegree(begin);
		
		float w = _width / 2;
		float h = _height / 2;
		
		int flagx = 1;
		int flagy = 1;

		if ((qd & 1) == 1) {
			degree = 90 - degree;
			// Mirroring the angle in odd quadrants also reverses the direction of travel, so tobig
			// is inverted.
			if (tobig)
				tobig = false;
			else
				tobig = true;
			
			if (qd == 1) {
				flagx = -1;
			} else {
				flagy = -1;
			}
		} else if (qd == 2) {
			flagx = -1;
			flagy = -1;
		}
		
		int pcount = 0;
		
		
		if (flip) {
			// In the end quadrant the corner is reached before the end ray when that ray lies past
			// the diagonal in the direction of travel.
			if ((degree > _tandegree && tobig) || (degree < _tandegree && !tobig)) {
				fMapper.addMapedPoint(w * flagx, h * flagy, tm, _texture);
				pcount++;
			}
			
			if (degree > _tandegree) {
				fMapper.addMapedPoint((float)Math.tan(MathUtil.toRadians(90 - degree)) * h * flagx, h * flagy, tm, _texture);
			} else {
				fMapper.addMapedPoint(w * flagx, (float)Math.tan(MathUtil.toRadians(degree)) * w * flagy, tm, _texture);
			}
			pcount++;
		} else {
			// A start ray exactly on the diagonal hits the corner, so one point is enough.
			if (degree == _tandegree) {
				fMapper.addMapedPoint(w * flagx, h * flagy, tm, _texture);
				pcount = 1;
			} else {
				if (degree > _tandegree) {
					fMapper.addMapedPoint((float)Math.tan(MathUtil.toRadians(90 - degree)) * h * flagx, h * flagy, tm, _texture);
					pcount++;
					// A start ray above the diagonal that moves toward smaller mirrored angles
					// passes the corner before leaving the quadrant.
					if (!tobig) {
						fMapper.addMapedPoint(w * flagx, h * flagy, tm, _texture);
						pcount++;
					}
				} else {
					fMapper.addMapedPoint(w * flagx, (float)Math.tan(MathUtil.toRadians(degree)) * w * flagy, tm, _texture);
					pcount++;
					if (tobig) {
						fMapper.addMapedPoint(w * flagx, h * flagy, tm, _texture);
						pcount++;
					}
				}
			}
		}

		return pcount;
	}

	
	/**
	 * Offset within the current 90 degree span, kept in [0, 90); Java's % keeps the sign, so -30
	 * stays -30 and then becomes 60.
	 */
	private float getRelDegree(float degree) {
		float d = degree % 90;
		return d >= 0 ? d :  90 + d;
	}

	
	/**
	 * Maps any angle to quadrant 0 to 3; -30 normalises to 330 and gives 3, while 360 gives 0.
	 */
	private int getQuadrant(float degree){
		degree = degree % 360;
		degree = degree >=0 ? degree : 360 + degree;
		
		return (int)(degree / 90);
	}
	
	
}
