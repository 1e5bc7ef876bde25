/*
 * A button drawn from up to three Frames, sized from the normal frame: outside its area it draws
 * normal, inside it draws click then normal, and when disabled it draws disable.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget;

import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.textures.Texture;
import com.melverio.game.ui.AbstractButton;

import javax.microedition.khronos.opengles.GL10;

public class FrameButton extends AbstractButton {

	protected Frame _normalt;
	protected Frame _clickt;
	protected Frame _disablet;

	public FrameButton(Frame normal, Frame click, int id){
		super(normal.getWidth(), normal.getHeight());
		this._normalt = normal;
		this._clickt = click;
		// Without a disable frame the click frame is reused, so resetting the disable texture also
		// changes the click frame.
		this._disablet = click;
		this._visiable = true;
		this._width = _normalt.getWidth();
		this._height = _normalt.getHeight();
		_buttonId = id;
		
	}

	
	public FrameButton(Frame normal, Frame click, Frame disable, int id){
		super(normal.getWidth(), normal.getHeight());
		this._normalt = normal;
		this._clickt = click;
		this._disablet = disable;
		this._visiable = true;
		this._width = _normalt.getWidth();
		this._height = _normalt.getHeight();
		_buttonId = id;
		
	}
	
	/**
	 * This constructor assigns no _buttonId.
	 */
	public FrameButton(Frame normal, Frame click){
		super(normal.getWidth(), normal.getHeight());
		this._normalt = normal;
		this._clickt = click;
		this._disablet = click;
		this._visiable = true;
		this._width = _normalt.getWidth();
		this._height = _normalt.getHeight();
	}

	public FrameButton(Frame normalt, int id) {
		// One frame serves all three states, so any reset call changes them all.
		this(normalt, normalt, id);
	}

	public void setPosition(float fromx, float fromy, float destx, float desty, float offsetx, float offsety){
		LayoutUtil.layout(_clickt, fromx, fromy, _normalt, destx, desty, offsetx, offsety);
	}

	public void resetNomalTexture(Texture t){
		_normalt.resetTexture(t);
	}
	
	public void resetDisableTexture(Texture t){
		_disablet.resetTexture(t);
	}
	
	public void resetClickTexture(Texture t){
		_clickt.resetTexture(t);
	}
	
	@Override
	protected void drawOutArea(GL10 gl) {
		_normalt.drawing(gl);
	}

	@Override
	protected void drawInArea(GL10 gl) {
		// The click frame is drawn first and the normal frame painted over it.
		_clickt.drawing(gl);
		_normalt.drawing(gl);
	}

	
	@Override
	protected void drawDisable(GL10 gl) {
		_disablet.drawing(gl);
	}
	
	
}
