/*
 * Adds a scroll-position bar to the list message: a stretched track and a thumb, sized and placed
 * from the content and visible ranges. Each update stamps the time. Unless keep-progress is set,
 * the bar stays opaque for _keeptime, fades over _hidetime, and is then no longer drawn.
 */
package com.melverio.game.widget;

import com.melverio.game.drawable.IDrawAble;
import com.melverio.game.drawable.frame.NinePatch;
import com.melverio.game.textures.Texture;

import javax.microedition.khronos.opengles.GL10;

public class ListProgressMsg extends ListMsg {

	private NinePatch _progBg;
	
	private NinePatch _progFg;
	
	private float _barwidth;
	
	private float _barmargin;
	
	private boolean _barvisiable;
	
	public ListProgressMsg(Scrollable.LayoutParam param, Texture under, Texture above) {
		super(param);
		init(param, under, above);
	}

	public ListProgressMsg(Scrollable.LayoutParam param, IDrawAble hightlight,
			Texture under, Texture above) {
		super(param, hightlight);
		init(param, under, above);
	}

	private void init(Scrollable.LayoutParam param, Texture under, Texture above) {
		_progBg = NinePatch.create9P(under, 2);
		_progBg.setStretchPadding(15, 0);
		_progFg = NinePatch.create9P(above, 2);
		// Half the height difference centers the thumb inside the track and also serves as its
		// margin; _barwidth is the shortest thumb, the foreground width plus both margins.
		float offset = (under._height - above._height)/2f;
		_barmargin = offset;
		_barwidth = above._width + _barmargin * 2;
		_progFg.setStretchPadding(15, 0);
		_progFg.setOffset(offset, offset);
		if(_horizontal){
			_progBg.setSize(_width - param._prefix - param._suffix, under._height);
			_progBg.setPosition(param._prefix, 0);
		}
		else{
			// Vertical lists turn the track by -90 degrees and place it at the right edge, _prefix
			// below the top.
			_progBg.setSize(_height - param._prefix - param._suffix, under._height);
			_progBg.setPosition(param._width - under._height, param._height - param._prefix);
			_progBg._degree = -90;
		}
		_keeptime = 1800;
		_hidetime = 700;
	}

	public void update(float contentRange, float showRange, float cstart){
		if(contentRange < showRange){
			_barvisiable = false;
		}
		else{
			_barvisiable = true;
			if(cstart < 0){
				// Thumb length follows the visible share: content 1000 with view 200 gives 40. It
				// is raised to _barwidth when shorter.
				float w = showRange /contentRange * showRange;
				if(w <= _barwidth){
					w = _barwidth;
				}
				_progFg.setSize(w - _barmargin*2, 0);
				float remain =showRange - w;
				// Scrolling past the end pins the thumb at the far end; otherwise it moves
				// linearly, so cstart -400 over 800 scrollable with remain 160 gives 80 plus the
				// margin.
				if(cstart + contentRange < showRange){
					_progFg.setPosition(_barmargin + remain, _barmargin);
				}
				else{
					_progFg.setPosition(-cstart / (contentRange - showRange) * remain + _barmargin, _barmargin);
				}
			}
			else{
				float w = showRange /contentRange * showRange;
				if(w <= _barwidth){
					w = _barwidth;
				}
				_progFg.setSize(w - _barmargin*2, 0);
				_progFg.setPosition(_barmargin, _barmargin);
			}
		}
		_lastshow = System.currentTimeMillis();
	}
	
	public void drawProgress(GL10 gl){
		if(_barvisiable){
			boolean usealpha = false;
			if(!_keepProgress){
				long current = System.currentTimeMillis();
				// Between _keeptime and _keeptime + _hidetime, alpha falls from 1 to 0; with 1800
				// and 700, at 2150 ms it is 0.5. The color is reset to opaque white afterwards.
				if(current > _lastshow + _keeptime + _hidetime ){
					return;
				}
				else if(current > _lastshow + _keeptime){
					float alpha = ((float)(_hidetime + _keeptime + _lastshow - current ))/_hidetime;
					gl.glColor4f(alpha, alpha, alpha, alpha);
					usealpha = true;
				}
			}
			_progBg.startWith(gl);
			_progBg.drawWith(gl);
			_progFg.drawing(gl);
			_progBg.endWith(gl);
			if(usealpha){
				gl.glColor4f(1, 1, 1, 1);
			}
		}
	}

}
