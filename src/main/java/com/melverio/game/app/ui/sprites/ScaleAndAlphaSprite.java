/*
 * Shows or hides a dialog container by stepping its scale between startPoint and 1, with alpha
 * derived from that scale. show or hide arms a run, and update moves the scale by 0.1 per
 * interval. When a run ends, whether it finishes or endSprite is called, the container's status is
 * advanced.
 */
package com.melverio.game.app.ui.sprites;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.DialogContainer;

public class ScaleAndAlphaSprite {
	
	private long _oldTime;
	private long _time;
	private float _scale;
	private boolean _start = false;
	private boolean _isShow = true;
	private DialogContainer _obj;
	private float _delta = 0.1f;
	private int _totalTime = 40;
	private int _steps = 10;
	private int _deltaTime = 4;
	private float startPoint = 0.7f;

	public ScaleAndAlphaSprite(){
		_scale = 0;
	}
	
	public ScaleAndAlphaSprite(DialogContainer obj) {
		_scale = 0;
		_obj = obj;
	}

	/**
	 * This only takes effect through the next setSteps call.
	 */
	public void setTotalTime(int totalTime){
		_totalTime = totalTime;
	}
	
	public void setSteps(int steps){
		_steps = steps;
		// Rounds the interval: 40 over 10 gives 4, while 46 over 10 gives 5 because the remainder
		// 6 exceeds 5.
		_deltaTime = _totalTime/_steps;
		if(_totalTime % _steps > _steps/2)
			_deltaTime++;
	}

	public void show(){
		// Ignored while a run is active, so a hide cannot cut off a show.
		if(!_start){
			_isShow = true;
			_start = true;
			init();
		}
	}
	
	/**
	 * @param startp the scale the sprite starts showing from and stops hiding at
	 */
	public void setStartPoint(float startp){
		startPoint = startp;
	}
	
	private void init(){
		_time = _oldTime = System.currentTimeMillis();
		if(_isShow)
			_scale = startPoint;
		else
			_scale = 1.0f;
		_obj._alpha = _isShow ? 0 : 1;
		_obj.setScale(_scale);
		
	}
	
	public void hide(){
		if(!_start){
			_isShow = false;
			_start = true;
			init();
		}
	}
	
	public boolean isStart(){
		return _start;
	}
	
	public boolean isShow(){
		return _isShow;
	}
	
	public void update() {
		_time = System.currentTimeMillis();
		if (_start && _time - _oldTime >= _deltaTime) {
			if(_isShow){
				_scale += _delta;
				// Showing from 0.7 ticks at about 0.8, 0.9 and 1.0, then once past 1, which
				// getPercent clamps.
				_start = _scale <= 1.0f;
			}else{
				_scale -= _delta;
				_start = _scale >= startPoint;
			}
			_obj.setScale(getPercent());
			// Maps scale startPoint..1 onto alpha 1-startPoint..1. With a startPoint of 0.7, scale
			// 0.85 gives alpha 0.65.
			_obj._alpha = (getPercent() - startPoint) / (1.0f - startPoint) * startPoint + 1.0f - startPoint;
			_oldTime = _time;
			if(!_start)
				setObjEndStatus();
		}
	}
	
	private float getPercent(){
		float percent = 1.0f;
		if(_isShow){
			percent = _scale <= 1.0f ? _scale : 1.0f;
		}else{
			percent =  _scale >= startPoint ?  _scale : startPoint;
		}
		return percent;
	}
	
	public void setObj(DialogContainer obj){
		// A running animation is snapped to its end state on the old container before switching.
		if(_start)
			endSprite();
		_obj = obj;
	}
	
	public void endSprite(){
		if(_isShow){
			_obj._alpha = 1.0f;
			_obj.setScale(1.0f);
		}else{
			_obj._alpha = startPoint;
			_obj.setScale(startPoint);
		}
		_start = false;
		setObjEndStatus();
	}
	
	private void setObjEndStatus(){
		if(_obj == null) return;
		// Status 2 becomes 3 after a hide, 0 becomes 1 after a show, and any other case becomes 3.
		if(!_isShow && _obj.getStatus() == 2)
			_obj.setStatus(3);
		else if(_isShow && _obj.getStatus() == 0)
			_obj.setStatus(1);
		else
			_obj.setStatus(3);
	}
}
