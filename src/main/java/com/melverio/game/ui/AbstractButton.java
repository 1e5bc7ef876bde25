/*
 * Base for clickable drawables: isTouched tests a point against the component's local box widened
 * by touch padding, and drawComponent picks one of three empty draw hooks by state. Callers set
 * the hover flag with inArea, outOfArea or leaveArea, and the disabled flag with setDisable. An
 * invisible button neither draws nor reports touches.
 */
package com.melverio.game.ui;

import com.melverio.game.drawable.container.CombineDrawable;

import javax.microedition.khronos.opengles.GL10;

public abstract class AbstractButton extends CombineDrawable {

	protected boolean _isInArea = false;
	protected boolean _disable;
	protected int _buttonId = -1;

	public AbstractButton() {
		_visiable = true;
	}

	public AbstractButton(float width, float height) {
		this._width = width;
		this._height = height;
		_visiable = true;
	}

	public AbstractButton(float width, float height, int id) {
		this._width = width;
		this._height = height;
		_visiable = true;
		_buttonId = id;
	}

	public void setTouchPadding(float left, float top, float right, float bottom) {
		_touchPaddingBottom = bottom;
		_touchPaddingTop = top;
		_touchPaddingLeft = left;
		_touchPaddingRight = right;
	}

	public void setTouchPadding(float value) {
		setTouchPadding(value, value, value, value);
	}

	protected float _touchPaddingLeft;
	protected float _touchPaddingTop;
	protected float _touchPaddingRight;
	protected float _touchPaddingBottom;

	/**
	 * Padding widens the box on each side; for example, width 100 with left padding 10 and right
	 * padding 5 accepts local x from -10 to 105. Bottom padding bounds low local y, and top
	 * padding bounds high local y.
	 */
	public boolean isTouched(float x, float y) {
		if (!_visiable) {
			return false;
		}

		if (_disable) {
			return false;
		}
		
		float rx = toLocalX(x);
		if (rx < -_touchPaddingLeft){
			return false;
		}
		if (rx >  _width+_touchPaddingRight){
			return false;
		}
		
		float ry =  toLocalY(y);
	
		if (ry < -_touchPaddingBottom){
			return false;
		}
		if (ry > _height+_touchPaddingTop){
			return false;
		}
		
		return true;
	}

	public void onClick() {

	}

	public int getId() {
		return _buttonId;
	}

	public void setId(int id) {
		this._buttonId = id;
	}

	public boolean isInArea() {
		return _isInArea;
	}

	public void inArea() {
		_isInArea = true;
	}

	public void outOfArea() {
		_isInArea = false;
	}
	
	public void leaveArea(){
		_isInArea = false;
	}

	public void invisiable() {
		_visiable = false;
	}

	public void visiable() {
		_visiable = true;
	}

	@Override
	protected void drawComponent(GL10 gl) {

		if (!_visiable)
			return;

		// The order sets priority: disabled first, then hovered, then normal.
		if (_disable) {
			drawDisable(gl);
		} else if (_isInArea) {
			drawInArea(gl);
		} else {
			drawOutArea(gl);
		}
	}

	public boolean isDisable() {
		return _disable;
	}

	public void setDisable(boolean disable) {
		_disable = disable;
	}

	protected void drawDisable(GL10 gl) {

	}

	protected void drawOutArea(GL10 gl) {

	}

	protected void drawInArea(GL10 gl) {

	}

}
