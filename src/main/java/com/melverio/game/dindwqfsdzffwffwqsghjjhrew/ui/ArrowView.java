/*
 * Shows one arrow image that bobs up and down; isPastOneInterval limits update to one step per 50
 * units of game time.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.model.AbstractContext;

public class ArrowView extends DialogContainer {
	private boolean isUp=false;
	private int offset=0;
	private int dis=3;
	private int maxDis=10;
	private Frame _bg;
	private long _oldTime = 0;
	public ArrowView(AbstractContext c, UIController uiController){
		super(c.getGLTexture(1835008));
		_uiController=uiController;
		_context=c;
		_bg= new Frame(
				_context.getGLTexture(1835008));
		_isNeedAnimation=false;
		_isFullScreen=false;
		addChildRel(_bg,0.5f,0.5f,0.5f,0.5f);
	}
	@Override
	public void unloadComponent() {
		_context.unloadComponent(28);
		
	}

	@Override
	public void update() {
		// The offset changes by dis on each step and is added to _y. Going down from 0, _y moves
		// by -3, -6, -9 and then -12. Once the offset passes -10, the direction flips.
		if(isPastOneInterval()){
			if(isUp){
				offset+=dis;
				_bg._y=_bg._y+offset;
			}else{
				offset-=dis;
				_bg._y=_bg._y+offset;
			}
			if(offset>maxDis){
				isUp=false;
			}else if(offset<-maxDis){
				isUp=true;
			}
		}
	}
	private boolean isPastOneInterval() {
		boolean result = false;
		long time=GlobalSession.getGame().getGameTime();

		if ((time - _oldTime) >= 50) {
			_oldTime = time;
			result = true;
		}
		return result;
	}

}
