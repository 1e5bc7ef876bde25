/*
 * A toggle button whose image is chosen only by the _on flag, which each onClick flips after the
 * base click. The hover and disabled flags do not affect drawing, but visibility still does.
 */
package com.melverio.game.ui;

import com.melverio.game.drawable.AbstractDrawable;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.textures.Texture;

import javax.microedition.khronos.opengles.GL10;

public class OnOffButton extends Button {
	private boolean _on;

	/**
	 * The position argument becomes the button id.
	 */
	public OnOffButton(AbstractDrawable on, AbstractDrawable off, boolean init,
			int position) {
		super(on, off, position);
		_on = init;
	}

	public static OnOffButton createButtom(Texture on, Texture off,
			boolean init, int position) {
		Frame onf = new Frame(on);
		Frame offf = new Frame(off);
		return new OnOffButton(onf, offf, init, position);
	}

	@Override
	public void onClick() {
		super.onClick();
		_on = !_on;
	}

	@Override
	protected void drawComponent(GL10 gl) {
		if (!_visiable){
			return;
		}
		
		if (_on) {
			_clickt.drawing(gl);
		} else {
			_normalt.drawing(gl);
		}
		
		
	}

	public boolean isOn() {
		return _on;
	}

	public void setOn(boolean on) {
		this._on = on;
	}

}
