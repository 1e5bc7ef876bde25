/*
 * Scrolls a list of equal-size adapter elements along one axis and draws only the visible ones
 * under a mask. Touches become select, unselect and click callbacks, while _lastselect holds at
 * most one selected index. The ListMsg draws the background, the highlight and the progress. Every
 * position is found by arithmetic on the element space, which is element length plus margin.
 */
package com.melverio.game.widget;

import android.util.FloatMath;

import com.melverio.game.drawable.AbstractDrawable;
import com.melverio.game.drawable.IDrawAble;
import com.melverio.game.drawable.frame.ColorFrame;
import com.melverio.game.utils.GLUtilities;

import javax.microedition.khronos.opengles.GL10;

public class ScrollList<E extends AbstractDrawable> extends Scrollable {

	private ListAdapter<E> _adapter;
	
	private float _padding;
	
	private float _margin;
	
	private ColorFrame _mask;
	
	private IScrollListener<E> _listener;
	
	private int _size;
	
	private float _lastOffset;
	
	private float _eleRangeY;
	
	private float _eleRangeX;
	
	private int _lastselect;
	
	private ListMsg _msgDrawable;
	
	private static final int ON_SELECT = 0;
	private static final int ON_UNSELECT = 1;
	private static final int ON_CLICK = 2;
	
	public ScrollList(ListAdapter<E> adapter, IScrollListener<E> listener, LayoutParam param) {
		super(param);
		_adapter = adapter;
		_margin = param._margin;
		_listener = listener;
		_size = adapter.getSize();
		// A sentinel, so the first draw with any other offset refreshes the message.
		_lastOffset = -1;
		if(_horizontal){
			_eleRangeY = param._ewidth;
			_eleRangeX = param._eheight;
			_padding = (_height - param._eheight) * param._aline;
		}
		else{
			_eleRangeY = param._eheight;
			_eleRangeX = param._ewidth;
			_padding = (_width - param._ewidth) * param._aline;
		}
		initContentSize(getContentLength(_size));
		_mask = ColorFrame.createMask(_width, _height);
		_lastselect = -1;
		_msgDrawable = new ListMsg(param);
	}
	
	public ScrollList(ListAdapter<E> adapter, IScrollListener<E> listener, ListMsg msgDrawable, LayoutParam param) {
		super(param);
		_adapter = adapter;
		_margin = param._margin;
		_listener = listener;
		_size = adapter.getSize();
		_lastOffset = -1;
		if(_horizontal){
			_eleRangeY = param._ewidth;
			_eleRangeX = param._eheight;
			_padding = (_height - param._eheight) * param._aline;
		}
		else{
			_eleRangeY = param._eheight;
			_eleRangeX = param._ewidth;
			_padding = (_width - param._ewidth) * param._aline;
		}
		initContentSize(getContentLength(_size));
		_mask = ColorFrame.createMask(_width, _height);
		_lastselect = -1;
		_msgDrawable = msgDrawable;
	}
	
	public void setBackground(IDrawAble bg){
		_msgDrawable.setBackground(bg);
	}
	
	private float getContentLength(int size) {
		// n elements have n-1 margins: 5 elements of length 40 with margin 10 give 240, and zero
		// elements give -margin.
		return size * (_eleRangeY + _margin) - _margin;
	}
	
	public float getListRange(int size){
		return size * (_layoutparam._margin + _eleRangeY) - _layoutparam._margin;
	}
	
	public float getElementSpace(){
		return _eleRangeY + _margin;
	}
	
	private int getSelected(float contextx, float contenty) {
		// Touches out of range or in a gap return -1. With space 50 and length 40, 135 picks
		// element 2 at offset 35, while 145 falls in the gap.
		if(contenty < 0 || contenty > _contentRange){
			return -1;
		}
		float eleTouch = contenty/getElementSpace();
		int element = (int)FloatMath.floor(eleTouch);
		float offset = contenty - element * getElementSpace();
		if(offset < _eleRangeY){
			return element;
		}
		return -1;
	}

	@Override
	protected void onContentTouch(float x, float y, int action) {
		// A touch outside the element band across the axis drops any selection and reports it as
		// unselected.
		if(x < _padding || x > _padding + _eleRangeX){
			if(_lastselect != -1){
				callListener(x, y, _lastselect, ON_UNSELECT);
				_lastselect = -1;
			}
			return ;
		}
		int current = -1;
		switch(action){
		// Action 0 moves the selection to the element under the touch, unselecting the previous
		// one first.
		case 0:
			current = getSelected(x, y);
			if(_lastselect != -1){
				callListener(x, y, _lastselect, ON_UNSELECT);
			}
			if(current != -1){
				callListener(x, y, current, ON_SELECT);
			}
			_lastselect = current;
			break;
		// Action 1 clicks only if released on the selected element, then unselects it and clears
		// the selection.
		case 1:
			current = getSelected(x, y);
			if(_lastselect != -1){
				if(current == _lastselect){
					callListener(x, y, _lastselect, ON_CLICK);
				}
				callListener(x, y, _lastselect, ON_UNSELECT);
			}
			_lastselect = -1;
			break;
		// Action 2 cancels any selection whenever it arrives, even within the same element.
		case 2:
			if(_lastselect != -1){
				callListener(x, y, _lastselect , ON_UNSELECT);
				_lastselect = -1;
			}
			break;
		}
	}

	private void callListener(float x, float y, int ele, int id) {
		// This is the offset along the scroll axis from the element's start, and it may fall
		// outside the element when an earlier selection is reported. Vertical local y is flipped
		// so it grows upward from the element's bottom.
		float offset = y - ele * getElementSpace();
		float localx, localy;
		if(_horizontal){
			localx = offset;
			localy = x - _padding;
		}
		else{
			localx = x - _padding;
			localy = _eleRangeY - offset;
		}
		switch(id){
		case ON_SELECT:
			_listener.onItemSelect(_adapter.getElement(ele), localx, localy, ele);
			break;
		case ON_UNSELECT:
			_listener.onItemUnSelect(_adapter.getElement(ele), localx, localy, ele);
			break;
		case ON_CLICK:
			_listener.onItemClick(_adapter.getElement(ele), localx, localy, ele);
			break;
		}
	}

	public void notifyChange(){
		int size = _adapter.getSize();
		if(size != _size){
			float content = getContentLength(size);
			changeContent(size, content);
		}
		_size = size;
		// Float.MIN_VALUE is the smallest positive float, so nearly any offset differs from it and
		// the next draw refreshes the message.
		_lastOffset = Float.MIN_VALUE;
		if(_lastselect != -1){
			// Reported with zero coordinates because no touch position exists here.
			_listener.onItemUnSelect(_adapter.getElement(_lastselect), 0, 0, _lastselect);
			_lastselect = -1;
		}
	}
	
	@Override
	protected void drawContent(GL10 gl, float offset) {
		_msgDrawable.drawBackground(gl);
		drawElements(gl, offset);
		// The message is updated only when the offset changes; in ListProgressMsg this also
		// restarts the fade timer.
		if(offset != _lastOffset){
			_lastOffset = offset;
			_msgDrawable.update(_contentRange, _scrollRange, offset);
		}
		if(_size > 0){
			_msgDrawable.drawProgress(gl);
		}
	}

	private void drawElements(GL10 gl, float offset) {
		float cstart = offset + _begin;
		float cend = _showRange - cstart;
		if(cend < 0){
			//the list is out of sight
			return;
		}
		int startE = 0;
		if(cstart < 0){
			// Element i ends at (i+1)*space - margin, so this counts the elements wholly before
			// the view: space 50, margin 10 and cstart -95 give 2.
			float ele = (-cstart + _margin)/getElementSpace();
			startE = (int)FloatMath.floor(ele);
		}
		float  ele = cend/getElementSpace();
		// This is an exclusive end covering elements that start before cend, clamped to the size;
		// cend 295 gives 6.
		int endE = (int)FloatMath.floor(ele) + 1;
		endE = Math.min(endE, _size);
		GLUtilities.enableMask(gl, _mask);
		gl.glPushMatrix();
		// With cstart -95 and startE 2 this is 5. Vertical lists then put the element's bottom
		// edge that far plus its length below the top, since GL y grows upward.
		float initoffset = cstart + startE * getElementSpace();
		if(_horizontal){
			gl.glTranslatef(initoffset, _padding, 0);
		}
		else{
			gl.glTranslatef(_padding, _height - initoffset - _eleRangeY, 0);
		}
		for(int i = startE; i < endE; i++){
			E element = _adapter.getElement(i);
			// The highlight is drawn first so the element covers it, and only while _countTouch is
			// false.
			if(i == _lastselect && !_countTouch){
				_msgDrawable.drawHightLight(i, gl);
			}
			element.drawing(gl);
			if(_horizontal){
				gl.glTranslatef(getElementSpace(), 0, 0);
			}
			else{
				gl.glTranslatef(0, - getElementSpace(), 0);
			}
		}
		gl.glPopMatrix();
		GLUtilities.disableMask(gl);
	}
	
	public interface IScrollListener<E extends IDrawAble>{
		
		void onItemSelect(E element, float x, float y, int pos);
		
		void onItemUnSelect(E element, float x, float y, int pos);
		
		void onItemClick(E element, float x, float y, int pos);
		
	}
}
