/*
 * A touch region with its own _disable field, which hides AbstractButton's, so setDisable,
 * isDisable and isTouched here all use this copy.
 */
package com.melverio.game.ui;

import javax.microedition.khronos.opengles.GL10;

/**
 * only can touch input this area
 * 
 *
 */
public class TouchArea extends AbstractButton{

	protected boolean _disable;
	
	public TouchArea(){
		
	}
	
	public TouchArea(float width, float height) {
		super(width, height);
	}

	public TouchArea(float width, float height, int id) {
		super(width, height);
		setId(id);
	}
	
	public TouchArea(float width, float height, int id, float tp) {
		super(width, height);
		setId(id);
		setTouchPadding(tp);
	}

	@Override
	protected void drawComponent(GL10 gl) {
		// Both branches draw the background before any visibility check, so an invisible area
		// still draws it, and a disabled area also runs drawDisable while invisible.
		if (_disable) {
			drawBackground(gl);
			drawDisable(gl);
		} else {
			drawBackground(gl);
			if (!_visiable) return;
			if (_isInArea){
				drawFocus(gl);
			}else{
				drawNormal(gl);
			}
		}
	}
	
	@Override
	public boolean isTouched(float x, float y){
		if (_disable){
			return false;
		}
		return super.isTouched(x, y);
	}
	
	
	@Override
	public boolean isDisable() {
		return _disable;
	}

	@Override
	public void setDisable(boolean _disable) {
		this._disable = _disable;
	}

	@Override
	protected void drawDisable(GL10 gl) {
		
	}

	protected void drawBackground(GL10 gl) {
		
	}

	protected void drawNormal(GL10 gl) {
		
	}

	protected void drawFocus(GL10 gl) {
		
	}
}
