/*
 * A strategy that positions the children in children[start, start + length) and then sets the
 * LayoutContainer's size.
 */
package com.melverio.game.drawable.container;

import com.melverio.game.drawable.AbstractDrawable;
import com.melverio.game.widget.LayoutContainer;

public abstract class Layout {
	
	/**
	 * A shared zero-margin row layout.
	 */
	public static final LinearLayout LINER = new LinearLayout(0);
	
	public abstract void layout(AbstractDrawable[] children, 
			int start, int length, LayoutContainer container);

}
