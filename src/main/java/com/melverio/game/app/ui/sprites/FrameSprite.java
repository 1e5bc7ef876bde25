/*
 * Plays a texture flipbook on a Frame. setTextures sets one step per texture. Each timed tick of
 * update swaps in the next texture, and the frame is hidden once the last one is shown.
 */
package com.melverio.game.app.ui.sprites;

import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.textures.Texture;

public class FrameSprite extends Sprite {

	private Frame _frame;
	private Texture[] _textures;
	
	public FrameSprite(Frame frame){
		_frame = frame; 
	}
	
	public void setTextures(Texture[] textures){
		_textures = textures.clone(); 
		_step = _textures.length;
		_currentStep = 0;
	}
	
	@Override
	public void update() {
		_time = System.currentTimeMillis();
		if (_start && _time - _oldTime >= _deltaTime) {
			_currentStep++;
			// The step is incremented first, so tick k shows texture k-1: with three textures the
			// ticks show 0, 1, 2, and the third tick also hides the frame.
			updateTo(_currentStep);
			_oldTime = _time;
			_start = _step > _currentStep;
			if(!_start){ //hide the frame while the sprites show end. 
				_frame._visiable = false;
			}
		}
	}

	@Override
	protected void updateTo(int currentStep) {
		_frame.resetTexture(_textures[currentStep - 1]);
	}

}
