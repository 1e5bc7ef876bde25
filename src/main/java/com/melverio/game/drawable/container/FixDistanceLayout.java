/*
 * Places children in a diagonal run from a fixed step. Every child gets the same anchor, and each
 * one sits one margin further along x and y than the one before. The total offset is then reported
 * to the container as its size.
 */
package com.melverio.game.drawable.container;

import com.melverio.game.drawable.AbstractDrawable;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.widget.LayoutContainer;

public class FixDistanceLayout extends Layout {
	
	private float _alinex, _aliney, _marginx, _marginy;
	
	
	public FixDistanceLayout(float alinex, float aliney, float marginx, float marginy) {
		super();
		this._alinex = alinex;
		this._aliney = aliney;
		this._marginx = marginx;
		this._marginy = marginy;
	}

	public FixDistanceLayout(float marginx, float marginy) {
		this(0,0, marginx, marginy);
	}

	@Override
	public void layout(
			AbstractDrawable[] children, int start, int length,
			LayoutContainer container) {
		int end = start + length;

		// The first child sits at the origin, so length must be at least 1, or children[start] may
		// be out of range.
		LayoutUtil.layoutTo(children[start], _alinex, _aliney, 0, 0);
		float w = 0;
		float h = 0;
		for (int i = start + 1; i < end; i++) {
			w += _marginx;
			h += _marginy;
			LayoutUtil.layoutTo(children[i], _alinex, _aliney, w, h);
		}
		
		// Negative margins shift the content back into view: three children with marginx -10 give
		// w = -20 and a third argument of 20.
		container.setSize(w, h, w < 0 ? -w : 0, h < 0 ? -h : 0);		
	}

}
