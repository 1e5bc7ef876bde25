/*
 * A texture region that also carries a second rectangle (_vx, _vy, _vw, _vh) and reports that
 * rectangle, not the full region, as its bounds; copies rebuild the same rectangle on another
 * image.
 */
package com.melverio.game.textures;

public class PlistTexture extends Texture {

	public float _vx;
	public float _vy;
	public float _vw;
	public float _vh;

	@Override
	public Texture copy(OpenGLImage img) {
		return new PlistTexture(img, _x, _y, _width, _height, _vx, _vy, _vw, _vh, _row, _col);
	}

	@Override
	public Texture copy(OpenGLImage img, float x, float y) {
		Texture t = new PlistTexture(img, x, y, _width, _height, _vx, _vy, _vw, _vh, _row, _col);
		t._textures = _textures;
		return t;
	}

	public PlistTexture(OpenGLImage nativeImg, float x, float y, float width, float height, float vx, float vy, float vw, float vh) {
		super(nativeImg, x, y, width, height);
		_vx = vx;
		_vy = vy;
		_vw = vw;
		_vh = vh;
	}

	public PlistTexture(OpenGLImage nativeImg, float x, float y, float width, float height, float vx, float vy, float vw, float vh, int row, int col) {
		super(nativeImg, x, y, width, height, row, col);
		_vx = vx;
		_vy = vy;
		_vw = vw;
		_vh = vh;
	}

	@Override
	public float getMinX() {
		return _vx;
	}

	@Override
	public float getMaxX() {
		return _vx + _vw;
	}

	@Override
	public float getMinY() {
		// _vy is measured from the opposite edge of the region: with _height 100, _vy 10 and _vh
		// 30 this gives 60 here and 90 from getMaxY.
		return _height - _vy - _vh;
	}

	@Override
	public float getMaxY() {
		return _height - _vy;
	}
}
