/*
 * Keeps a 2D camera's eye, zoom scale and viewport size in world units, and set loads matching
 * OpenGL ES projection and view matrices. resetViewPort sizes the viewport from screen pixels, and
 * the getters map touch pixels to world coordinates and back using the same edges. A scale above 1
 * shows less of the world, so things look larger.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.camera;

import android.opengl.GLU;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.MapConstants;

import javax.microedition.khronos.opengles.GL10;

public class OrthoCamera {

	private float viewportWidth;
	private float viewportHeight;

	private float eyeX;
	private float eyeY;
	private float scale;

	public OrthoCamera() {
		scale = 1;
	}

	public void setOrtho(float w, float h) {
		viewportWidth = w;
		viewportHeight = h;

	}

	public void setEye(float eyeX, float eyeY) {
		this.eyeX = eyeX;
		this.eyeY = eyeY;
	}

	public float getEyeX() {
		return eyeX;
	}

	public float getEyeY() {
		return eyeY;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public float getScale() {
		return scale;
	}

	public void set(GL10 gl) {
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();

		// The box is centred on the origin with half-extents of viewport/2/scale. The view matrix
		// below moves the eye there, so the eye point lands at the screen centre.
		gl.glOrthof(-viewportWidth / 2 / scale, viewportWidth / 2 / scale,
				-viewportHeight / 2 / scale, viewportHeight / 2 / scale, 0, 5);

		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		GLU.gluLookAt(gl, eyeX, eyeY, 1, eyeX, eyeY, 0, 0, 1, 0);
	}

	/**
	 * Screens with an aspect ratio of at least 2 fix the height to half of DEFAULT_VISIBLE_WIDTH,
	 * and other screens fix the width to it. The other side follows the aspect ratio, so pixels
	 * stay square: with W for that constant, 1920x1080 gives W by 0.5625W.
	 */
	public void resetViewPort(int width, int height) {
		if ((float) width / height >= 2) {
			viewportHeight = MapConstants.DEFAULT_VISIBLE_WIDTH / 2;
			viewportWidth = viewportHeight * width / height;
		} else {
			viewportWidth = MapConstants.DEFAULT_VISIBLE_WIDTH;
			viewportHeight = viewportWidth * height / width;
		}
	}

	public float getViewPortWidth() {
		return viewportWidth;
	}

	public float getViewPortHeight() {
		return viewportHeight;
	}

	public float getOpenglX(float touchX, int ScreenWidth) {
		return getLeft() + touchX / ScreenWidth * viewportWidth / scale;
	}

	/**
	 * Screen y grows downward, so the offset is subtracted from the top edge. With eye (0,0),
	 * viewport 800x480 and scale 2, the top is 120, and touchY 540 of 1080 gives 120 - 0.5*240 =
	 * 0.
	 */
	public float getOpenglY(float touchY, int screenHeight) {
		return getTop() - touchY / screenHeight * viewportHeight / scale;
	}

	public float getScreenX(float openglX, int screenWidth) {
		return (openglX - getLeft()) / (viewportWidth / scale) * screenWidth;
	}

	public float getScreenY(float openglY, int screenHeight) {
		return (getTop() - openglY) / (viewportHeight / scale) * screenHeight;
	}

	public float getLeft() {
		return eyeX - viewportWidth / scale / 2;
	}

	public float getRight() {
		return eyeX + viewportWidth / scale / 2;
	}

	public float getTop() {
		return eyeY + viewportHeight / scale / 2;
	}

	public float getBottom() {
		return eyeY - viewportHeight / scale / 2;
	}

	public float getVisibleWidth() {
		return viewportWidth / scale;
	}

	public float getVisibleHeight() {
		return viewportHeight / scale;
	}
}
