/*
 * Builds an orthographic projection whose world height is fixed at 480 units and whose width
 * follows the aspect ratio of the layout Screen's current size. The origin sits at the center, and
 * the mapping methods turn touch pixels or 0..1 fractions into world coordinates. Call reset again
 * after the screen size changes, then call setup.
 */
package com.melverio.game;

import com.melverio.game.layout.Screen;

import javax.microedition.khronos.opengles.GL10;

/**
 * OpenGL Rendering Camera
 */
public class Camera {

	public static final float SCREEN_HEIGHT = 480f;

	/**
	 * camera orthographic space boundaries
	 */
	public float _left, _right, _top, _bottom;
	public float _width, _height;

	private float scaleReciprocal = 1;

	public Camera() {
		reset();
	}

	/**
	 * Near and far planes of -10 and 10 bound the z range, and the viewport covers the whole
	 * current screen in pixels.
	 */
	public void setup(GL10 gl) {
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();

		// application-specific orthographic projection
		gl.glOrthof(_left, _right, _bottom, _top, -10.f, 10.f);

		// model view matrix
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();

		// viewport
		gl.glViewport(0, 0, Screen.CURRENT_SCREEN.getWidth(), Screen.CURRENT_SCREEN.getHeight());
	}

	public float getLeft() {
		return _left;
	}

	public float getBottom() {
		return _bottom;
	}

	/**
	 * Pixel x becomes world x: on a 1280-wide, 720-high screen, 0 maps to about -426.7 and 1280 to
	 * about 426.7.
	 */
	public float mappingX(float x) {
		return scaleReciprocal * x + _left;
	}

	public float mappingY(float y) {
		// Flips y because touch y grows downward: pixel 0 maps to _top (240) and the full pixel
		// height maps to _bottom (-240).
		return _height - scaleReciprocal * y + _bottom;
	}

	public float getPointX(float ratio) {
		return _width * ratio + _left;
	}

	public float getPointY(float ratio) {
		return _height * ratio + _bottom;
	}

	/**
	 * reset projection to default
	 */
	public void reset() {

		int realw = Screen.CURRENT_SCREEN.getWidth();
		int realh = Screen.CURRENT_SCREEN.getHeight();
		// Example: 1280x720 gives ratio 1.5, scaleReciprocal about 0.667, _width about 853.3, and
		// left/right about ±426.7.
		float ratio = realh / SCREEN_HEIGHT;

		scaleReciprocal = 1 / ratio;

		_width = realw / ratio;
		_height = SCREEN_HEIGHT;
		_right = _width / 2;
		_left = -_right;
		_top = SCREEN_HEIGHT / 2;
		_bottom = -_top;
	}

	public float getWidth() {
		return _width;
	}

	public float getHeight() {
		return _height;
	}

}
