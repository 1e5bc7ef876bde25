/*
 * Turns touch gestures into camera movement: a single-finger drag pans the eye and a two-finger
 * spread changes the camera scale, and each change is clamped so the view stays inside the
 * MapConstants draggable bounds. Subclasses decode MotionEvents in onTouch and supply the pointer
 * geometry through midPoint and spacing. The gesture mode is a static field, so all instances
 * share it. setCamera must run before the other calls, because it also builds the LinearActor that
 * moveCameraTo drives and update ticks.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.viewcontroller;

import android.view.MotionEvent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.camera.OrthoCamera;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.MapConstants;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.math.Vector2f;
import com.melverio.game.layout.Screen;

public abstract class ViewController {

	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;
	private static int mode = NONE;

	public static float MAX_SCALE = 2f;
	public static float MIN_SCALE = 1f;

	private Vector2f _start = new Vector2f();
	private Vector2f _mid = new Vector2f();;
	private float _oldDist = 1;
	private float totalScale;
	private OrthoCamera _camera;

	private LinearActor _actor;

	Vector2f resultEye = new Vector2f();
	Vector2f resultCP = new Vector2f();
	Vector2f vO = new Vector2f();
	Vector2f vP = new Vector2f();

	float dragableCenterX = 3750.0f;
	float dragableCenterY = 1875.0f;
	float width = 7500.0f;
	float height = 3750.0f;

	// corners of the draggable area: left, bottom, right, top
	Vector2f v0 = new Vector2f(dragableCenterX - width / 2.0f, dragableCenterY);
	Vector2f v1 = new Vector2f(dragableCenterX, dragableCenterY - height / 2.0f);
	Vector2f v2 = new Vector2f(dragableCenterX + width / 2.0f, dragableCenterY);
	Vector2f v3 = new Vector2f(dragableCenterX, dragableCenterY + height / 2.0f);

	public ViewController() {
		init();
	}

	public void init() {

	}

	public LinearActor getActor() {
		return _actor;
	}

	public void setCamera(OrthoCamera camera) {
		_camera = camera;
		_actor = new LinearActor();
		_actor.bindObject(_camera);
	}

	public OrthoCamera getCamera() {
		return _camera;
	}

	/**
	 * The listener is attached after reset and replaces any earlier one; it fires once the actor
	 * stops.
	 */
	public void moveCameraTo(Vector2f p, LinearActor.ActorStopListener listener) {
		_actor.reset(p);
		_actor.setStopListener(listener);
	}

	public void update(long dt) {
		_actor.act(dt);
	}

	protected abstract void midPoint(Vector2f point, MotionEvent event);

	protected abstract float spacing(MotionEvent event);

	protected void onActionPointerDown(MotionEvent event) {
		_oldDist = spacing(event);
		if (_oldDist > 10f) {
			midPoint(_mid, event);
		}
		mode = ZOOM;
	}

	protected void onActionDown(MotionEvent event) {

		initDragPos(event);
		mode = DRAG;

	}

	protected void onActionMove(MotionEvent event) {
		if (mode == DRAG) {
			// The delta is measured in GL coordinates, and the eye moves opposite to it so the map
			// follows the finger.
			float transX = getOpenglX(event.getX()) - _start.x;
			float transY = getOpenglY(event.getY()) - _start.y;

			float eyeX = _camera.getEyeX();
			float eyeY = _camera.getEyeY();

			_camera.setEye(eyeX - transX, eyeY - transY);

			checkIfOut();

			// The start point is read again after the eye has moved, so the next delta is measured
			// against the new camera position instead of adding up.
			initDragPos(event);

		} else if (mode == ZOOM) {
			float newDist = spacing(event);
			if (newDist > 10f) {
				// This is the ratio of finger spacing since the last move: 150 / 100 gives 1.5. A
				// spacing of 10 or less is skipped, and _oldDist keeps its value.
				float scale = newDist / _oldDist;
				addScale(scale);
				checkIfOut();
				_oldDist = newDist;
			}
		}
	}

	protected void onActionPointerUp() {
		 mode = NONE;
	}

	protected void onActionUp(MotionEvent event) {
		 mode = NONE;
	}

	public abstract void onTouch(MotionEvent event);

	public void clean() {
		mode = NONE;
	}

	private void initDragPos(MotionEvent event) {
		_start.set(getOpenglX(event.getX()), getOpenglY(event.getY()));
	}

	public void resetOnTouch() {
		mode = NONE;
	}

	public float getScale() {
		return _camera.getScale();
	}

	public void addScale(float dScale) {

		float oldTotalScale = getScale();

		// At a limit, a change that would push further past it is ignored. Otherwise the product
		// is clamped: scale 1.8 with dScale 1.5 gives 2.7, which is stored as MAX_SCALE 2.
		if (((oldTotalScale >= MAX_SCALE) && dScale > 1)
				|| (oldTotalScale <= MIN_SCALE) && dScale < 1) {
			return;
		}

		totalScale = oldTotalScale * dScale;
		if (totalScale > MAX_SCALE) {
			totalScale = MAX_SCALE;
		} else if (totalScale < MIN_SCALE) {
			totalScale = MIN_SCALE;
		}

		
		
		_camera.setScale(totalScale);
	}

	public float getOpenglX(float x) {
		return _camera.getOpenglX(x, Screen.CURRENT_SCREEN.getWidth());
	}

	public float getOpenglY(float y) {
		return _camera.getOpenglY(y, Screen.CURRENT_SCREEN.getHeight());
	}

	public float getScreenX(float x) {
		return _camera.getScreenX(x, Screen.CURRENT_SCREEN.getWidth());
	}

	public float getScreenY(float y) {
		return _camera.getScreenY(y, Screen.CURRENT_SCREEN.getHeight());
	}

	public float getEyeX() {
		return _camera.getEyeX();
	}

	public float getEyeY() {
		return _camera.getEyeY();
	}

	public void setEye(float x, float y) {
		_camera.setEye(x, y);
		checkIfOut();
	}

	
	/**
	 * Pushes the eye back so the edges of the visible rectangle stay within the draggable bounds.
	 * On each axis only one side is corrected, and the left and top checks win. Returns false in
	 * every case.
	 */
	protected boolean checkIfOut() {

		if (_camera.getLeft() < MapConstants.DRAGABLE_LEFT) {
			_camera.setEye(MapConstants.DRAGABLE_LEFT+ _camera.getVisibleWidth() / 2.0f,_camera.getEyeY());
		}else if (_camera.getRight() > MapConstants.DRAGABLE_RIGHT) {
			_camera.setEye(MapConstants.DRAGABLE_RIGHT - _camera.getVisibleWidth() / 2.0f,_camera.getEyeY());
		}
		
		if (_camera.getTop() > MapConstants.DRAGABLE_TOP) {
			_camera.setEye(_camera.getEyeX(), MapConstants.DRAGABLE_TOP - _camera.getVisibleHeight() / 2.0f);
		} else if (_camera.getBottom() < MapConstants.DRAGABLE_BOTTOM) {
			_camera.setEye(_camera.getEyeX(), MapConstants.DRAGABLE_BOTTOM + _camera.getVisibleHeight() / 2.0f);
		}

		return false;
	}

}
