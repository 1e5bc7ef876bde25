/*
 * Draws a scroll list's extras: an optional background, a highlight behind the selected element,
 * and a progress hook. Here update and drawProgress are empty and the timing fields are only
 * stored; ListProgressMsg overrides both methods and reads those fields.
 */
package com.melverio.game.widget;

import com.melverio.game.drawable.IDrawAble;
import com.melverio.game.drawable.frame.ColorFrame;

import javax.microedition.khronos.opengles.GL10;

public class ListMsg {

	protected boolean _horizontal;
	
	protected float _width;
	
	protected float _height;
	
	protected float _ewidth;
	
	protected float _eheight;
	
	protected IDrawAble _background;
	
	protected IDrawAble _hightlight;
	
	protected long _lastshow;
	
	protected long _keeptime;
	
	protected long _hidetime;
	
	protected boolean _keepProgress;
	
	public ListMsg(Scrollable.LayoutParam param){
		this(param, createHightLight(param));
	}
	
	public ListMsg(Scrollable.LayoutParam param, IDrawAble hightlight){
		_ewidth = param._ewidth;
		_eheight = param._eheight;
		_horizontal = param._horizontal;
		_hightlight = hightlight;
		_width = param._width;
		_height = param._height;
		_keepProgress = false;
	}
	
	/**
	 * The default highlight is a frame 4 units larger than an element, shifted by -2, -2 so it
	 * reaches 2 units past each edge.
	 */
	protected static IDrawAble createHightLight(Scrollable.LayoutParam param){
		ColorFrame hl = new ColorFrame(param._ewidth + 4, param._eheight + 4, 0x0076D505);
		hl.setOffset(-2, -2);
		return hl;
	}
	
	/**
	 * Both values are milliseconds, which ListProgressMsg compares against
	 * System.currentTimeMillis; this call also turns keep-progress off.
	 */
	public void setProgressHideParam(long keep, long hide){
		_keepProgress = false;
		_keeptime = keep;
		_hidetime = hide;
	}
	
	/**
	 * The index is ignored, because the caller has already translated the matrix to the element.
	 */
	public void drawHightLight(int index, GL10 gl){
		_hightlight.drawing(gl);
	}
	
	public void drawProgress(GL10 gl){
	}
	
	public void update(float contentRange, float showRange, float cstart){
	}
	
	public void setBackground(IDrawAble bg){
		_background = bg;
	}
	
	public void drawBackground(GL10 gl){
		if(_background != null){
			_background.drawing(gl);
		}
	}

	public boolean isKeepProgress() {
		return _keepProgress;
	}

	/**
	 * use to control should show the progress, and let user see what's current position in list.
	 * @param _alwaysProgress
	 */
	public void setKeepProgress(boolean _alwaysProgress) {
		_keepProgress = _alwaysProgress;
	}
}
