/*
 * A container that hands child placement to a Layout and lets callers set its size and center
 * directly.
 */
package com.melverio.game.widget;

import com.melverio.game.drawable.container.DrawableContainer;
import com.melverio.game.drawable.container.Layout;

public class LayoutContainer extends DrawableContainer {

	private Layout _layout;
	
	public LayoutContainer(Layout layout) {
		_layout  = layout;
	}

	public void refresh(){
		// The base refresh runs first, then the layout places all _count children, then aline
		// reapplies the stored alignment.
		super.refresh();
		_layout.layout(_children, 0, _count, this);
		aline(_alinex, _aliney);
	}
	
	public void setSize(float w, float h, float centerx, float centery){
		_width = w;
		_height = h;
		_centerx = centerx;
		_centery = centery;
	}
}
