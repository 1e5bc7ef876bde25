/*
 * Scrolls variable-length items from a ContentAdapter. Only items that cross the visible range are
 * drawn, under a mask. A touch goes to the item under it, with item-local coordinates.
 */
package com.melverio.game.widget;

import com.melverio.game.drawable.frame.ColorFrame;
import com.melverio.game.utils.GLUtilities;

import javax.microedition.khronos.opengles.GL10;

public class ScrollContent extends Scrollable {

	private ContentAdapter _adapter;
	
	private float _padding;
	
	private ColorFrame _mask;
	
	private float _margin;
	
	public ScrollContent(LayoutParam param, ContentAdapter adapter) {
		super(param);
		_adapter = adapter;
		if(_horizontal){
			// The cross-axis offset is the free space times _aline; for example, height 100, item
			// 60 and aline 0.5 give 20.
			_padding = (_height - param._eheight) * param._aline;
		}
		else{
			_padding = (_width - param._ewidth) * param._aline;
		}
		_mask = ColorFrame.createMask(_width, _height);
		_margin = param._margin;
		initContentSize(getContentLength());
	}
	
	private float getContentLength() {
		int size = _adapter.getSize();
		// Starting at -margin leaves n-1 gaps for n items, so ranges 30 and 40 with margin 5 give
		// 75; an empty adapter gives -margin.
		float len = -_margin;
		for(int i = 0; i < size; i++){
			len += _adapter.getRange(i) + _margin;
		}
		return len;
	}
	
	@Override
	protected void onContentTouch(float contentx, float contenty, int action) {
		if(contentx < 0){
			return;
		}
		float f = contentx - _padding;
		int size = _adapter.getSize();
		float elementy = 0;
		for(int i = 0; i < size; i++){
			float e = _adapter.getRange(i);
			elementy += e;
			if(contenty < elementy){
				if(_horizontal){
					// Horizontal: local x runs from the item's start and y is the cross-axis
					// offset. Vertical: local y runs back from the item's end, to match the upward
					// drawing axis.
					_adapter.onTouch(i, e - elementy + contenty, f, action);
				}
				else{
					_adapter.onTouch(i, f, elementy - contenty, action);
				}
				return;
			}
			elementy += _margin;
		}
	}

	@Override
	protected void drawContent(GL10 gl, float offset) {
		float cstart = offset + _begin, lastdraw = cstart;
		if(cstart > _showRange){
			return;
		}
		GLUtilities.enableMask(gl, _mask);
		gl.glPushMatrix();
		int size = _adapter.getSize();
		if(_horizontal){
			gl.glTranslatef(cstart, _padding, 0);
			for(int i = 0; i < size; i++){
				float start = cstart;
				cstart += _adapter.getRange(i);
				// Items that end at or before the view start are skipped. Translations are
				// relative to the last drawn start, which begins at cstart to match the first
				// translate.
				if(cstart > 0){
					gl.glTranslatef(start - lastdraw, 0, 0);
					_adapter.drawElement(gl, i);
					lastdraw = start;
				}
				cstart += _margin;
				if(cstart > _showRange){
					break;
				}
			}
		}
		else{
			// Vertical content grows downward from the top, so each item's origin is its far edge,
			// reached by relative moves between item ends.
			gl.glTranslatef(_padding, _height - cstart, 0);
			for(int i = 0; i < size; i++){
				cstart += _adapter.getRange(i);
				if(cstart > 0){
					gl.glTranslatef(0, lastdraw - cstart, 0);
					_adapter.drawElement(gl, i);
					lastdraw = cstart;
				}
				cstart += _margin;
				if(cstart > _showRange){
					break;
				}
			}
		}
		gl.glPopMatrix();
		GLUtilities.disableMask(gl);
	}

}
