/*
 * Moves a drawable in a straight line between a start and an end point, setting x and y from
 * getPercent() on each tick. With cycling on, each finished run swaps start and end and restarts,
 * so the object goes back and forth.
 */
package com.melverio.game.app.ui.sprites;

import com.melverio.game.drawable.AbstractDrawable;

public class ArrowSprite extends TranslateSprite {

	private float _startX =0f;
	private float _startY =0f;
	private float _endX =0f;
	private float _endY =0f;
	
	private float _offsetX =0f;
	private float _offsetY =0f;
	
	private boolean _isCycle = false;
	
	@Override
	public void setOffset(float start, float target) {
		setOffsetX(start,target);
		setOffsetY(start,target);
	}

	@Override
	public void setObj(AbstractDrawable obj) {
		super.setObj(obj);
		_startX = _obj._x;
		_startY = _obj._y;
		_offsetX = 0f;
		_offsetY = 0f;
	}

	public void setIsCycle(boolean isCycle){
		_isCycle = isCycle;
	}
	
	@Override
	public void setOffsetX(float start, float target){
		_startX = start;
		_endX = target;
		_offsetX = _endX -_startX ;
		_obj._x = _startX;
	}



	@Override
	public void setOffsetY(float start, float target){
		_startY = start;
		_endY = target;
		_offsetY = _endY -_startY;
		_obj._y = _startY;
	}
	
	@Override
	public void reverse(){
		this.setOffsetY(_endY, _startY);
		this.setOffsetX(_endX, _startX);
	}

    @Override
    public void update() {
    	_time = System.currentTimeMillis();
    	// A step happens only after _deltaTime ms since the last one; the run ends once
    	// _currentStep reaches _step.
    	if(_start && _time - _oldTime >= _deltaTime){
    		updateTo(_currentStep);
    		_currentStep++;
    		_oldTime = _time;
    		_start = _step > _currentStep;
    		if( !_start && _isCycle){
    			reverse();
    			start();
    		}
    	}
    	
    }
    
    @Override
    public void updateTo(int currentStep){
    	_obj._x = _startX + getPercent() * _offsetX;
    	_obj._y = _startY + getPercent() * _offsetY;
    }


}
