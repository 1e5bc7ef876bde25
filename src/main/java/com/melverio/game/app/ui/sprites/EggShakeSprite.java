/*
 * Rocks a drawable's angle in a repeating zigzag. With offset a, steps 0–3 rise from 0 to 3a,
 * steps 4–9 fall from 2a to −3a, and later steps climb back from −2a.
 */
package com.melverio.game.app.ui.sprites;

import java.util.Random;

/**
 * 
 * 人物晃动
 *
 */
public class EggShakeSprite extends Sprite {

	private int _angleSffset;

	private int _speed;
	
	
	int times;

	@Override
	protected void updateTo(int currentStep) {
		// On step 0 the gap before the next step becomes a random 0–1999 ms; every later gap is
		// _speed ms.
		if(_currentStep==0){
			_deltaTime = new Random().nextInt(2000);
		}else{
			_deltaTime = _speed;
		}
		
		if (currentStep < 4) {
			_obj._degree = _angleSffset * currentStep;//角度
		} else {
			if (currentStep < 10) {
				_obj._degree = -_angleSffset * currentStep
						+ _angleSffset * 6;
			} else {
				_obj._degree = _angleSffset * currentStep
						- _angleSffset * 12;
			}
		}
	}

	public void setSpeed(int speed) {
		_speed = speed;
	}

	public void setAngleOffset(int offset) {
		_angleSffset = offset;
	}

	@Override
	public void update() {
		_time = System.currentTimeMillis();
		if (_start && _time - _oldTime >= _deltaTime) {
			this.updateTo(_currentStep);
			_currentStep++;
			_oldTime = _time;
			// Wraps to 0 instead of stopping, so the shake loops for as long as it is started.
			if (_step <= _currentStep ) {
				_currentStep = 0;
			}
		}
	}

}
