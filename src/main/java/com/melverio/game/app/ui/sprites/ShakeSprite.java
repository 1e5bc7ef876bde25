/*
 * Shakes an array of drawables by alternately subtracting and adding half the down-up span on x or
 * y each tick. The moves add onto the current position, so the targets swing around where they
 * began.
 */
package com.melverio.game.app.ui.sprites;

import com.melverio.game.drawable.AbstractDrawable;

public class ShakeSprite extends Sprite {
	
	private float _upOffset;
	private float _downOffset;
	private boolean _horizontal = true;
	private int[] behaviour = new int [] {-1,1}; 
	private AbstractDrawable[] _targets; 
	
	public ShakeSprite(AbstractDrawable[] targets) {
		_targets = targets; 
	}

	@Override
	public void setOffset(float down, float up) {
		_upOffset = up;
		_downOffset = down;
		// This resets the axis, so call setIsHorizontal after this.
		_horizontal = true;
		// With down -4 and up 4 each move is 4. An even step count leaves the targets at their
		// start, and an odd count leaves them shifted by -4.
		_offset = (_upOffset - _downOffset) * 0.5f;
	}

	public void setIsHorizontal(boolean isHorizontal){
		_horizontal = isHorizontal;
	}
	@Override
	public void updateTo(int currentStep) {
		for(int i = 0 ; i < _targets.length ; i++){
			if(_horizontal)
				_targets[i]._x += behaviour[currentStep % 2] * _offset;
			else
				_targets[i]._y += behaviour[currentStep % 2] * _offset;
		}
	}
}
