/*
 * Swings the drawable's angle by step: down to about -49 degrees, then a short rebound, then rest
 * at 0.
 */
package com.melverio.game.app.ui.sprites;

public class HammerDropSprite extends Sprite{

	@Override
	protected void updateTo(int currentStep) {
		if(currentStep <= 9){
			//down
			_obj._degree = currentStep * 5.44f * -1;
		}else if(currentStep <= 12){//oscillations
			// Steps 10, 11 and 12 give 29.3, 10.65 and -8.0 degrees.
			_obj._degree = currentStep * -18.65f + 215.8f;
		}else{
			_obj._degree = 0;
		}
	}
	
	public void setOffset(int offset){
		_offset = offset;
	}

}
