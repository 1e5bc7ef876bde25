/*
 * Single-finger variant: onTouch forwards only down, move and up, and spacing returns 0, so the
 * zoom path never scales and the camera can only be dragged.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.viewcontroller;

import android.view.MotionEvent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.math.Vector2f;

public class ViewController4 extends ViewController {

	@Override
	protected void midPoint(Vector2f point, MotionEvent event) {
		point.set(getOpenglX(event.getX()), getOpenglY(event.getY()));
	}

	@Override
	protected float spacing(MotionEvent event) {
		return 0;
	}

	@Override
	public void onTouch(MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			onActionDown(event);
			break;
		case MotionEvent.ACTION_MOVE:
			onActionMove(event);
			break;
		case MotionEvent.ACTION_UP:
			onActionUp(event);
		}

	}

}
