/*
 * Moves a drawable linearly from a start position to an end position over the base step sequence,
 * with separate x and y ranges.
 */
package com.melverio.game.app.ui.sprites;

import com.melverio.game.drawable.AbstractDrawable;

public class TranslateSprite extends Sprite {	

	private float _startX;
	private float _startY;
	private float _endX;
	private float _endY;
	private float _offsetX;
	private float _offsetY;
	
	@Override
	public void setObj(AbstractDrawable obj) {
		super.setObj(obj);
		// Captures the current position and zeroes both offsets, so updates hold the drawable
		// still until a range is set.
		_startX = _obj._x;
		_startY = _obj._y;
		_offsetX = 0;
		_offsetY = 0;
	}

	@Override
	public void setOffset(float start, float target) {
		setOffsetX(start, target);
		// The combined setter uses the same start and target for both axes.
		setOffsetY(start, target);
	}

	public void setOffsetX(float startX, float endX) {
		_startX = startX;
		_endX = endX;
		_offsetX = _endX - _startX;
		// Places the drawable at the start before the run begins.
		_obj._x = _startX;
	}

	public void setOffsetY(float startY, float endY) {
		_startY = startY;
		_endY = endY;
		_offsetY = _endY - _startY;
		_obj._y = _startY;
	}

	@Override
	public void updateTo(int currentStep) {
		_obj._x = _startX + getPercent() * _offsetX;
		_obj._y = _startY + getPercent() * _offsetY;
	}
}
