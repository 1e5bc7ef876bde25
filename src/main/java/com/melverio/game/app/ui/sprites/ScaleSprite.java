/*
 * Scales a drawable linearly per axis from a start scale to an end scale over the base step
 * sequence. setObj captures the current scale and clears the offsets, and setOffset or setOffsetX
 * and setOffsetY set the ranges.
 */
package com.melverio.game.app.ui.sprites;

import com.melverio.game.drawable.AbstractDrawable;

public class ScaleSprite extends Sprite {
	private float _startScaleX;
	private float _startScaleY;
	private float _endScaleX;
	private float _endScaleY;
	private float _offsetX;
	private float _offsetY;

	@Override
	public void setObj(AbstractDrawable obj) {
		// Needs a non-null drawable, because its current scale is read right away.
		super.setObj(obj);
		_startScaleX = _obj.getScalex();
		_startScaleY = _obj.getScaley();
		_offsetX = 0;
		_offsetY = 0;
	}

	@Override
	public void setOffset(float startScale, float endScale) {
		setOffsetX(startScale, endScale);
		setOffsetY(startScale, endScale);
		// Only this combined setter snaps the drawable to the start scale; the per-axis setters do
		// not.
		_obj.setScale(_startScaleX, _startScaleY);
	}

	public void setOffsetX(float startScaleX, float endScaleX) {
		_startScaleX = startScaleX;
		_endScaleX = endScaleX;
		_offsetX = _endScaleX - _startScaleX;
	}

	public void setOffsetY(float startScaleY, float endScaleY) {
		_startScaleY = startScaleY;
		_endScaleY = endScaleY;
		_offsetY = _endScaleY - _startScaleY;
	}

	@Override
	public void updateTo(int currentStep) {
		// From 1 to 2 over 5 steps, step 2 gives 1.5 on each axis.
		_obj.setScale(_startScaleX + getPercent() * _offsetX, _startScaleY + getPercent() * _offsetY);
	}
}
