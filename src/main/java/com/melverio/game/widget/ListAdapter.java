/*
 * Gives a scroll list its element count and its drawable elements by index.
 */
package com.melverio.game.widget;

import com.melverio.game.drawable.IDrawAble;

public interface ListAdapter<E extends IDrawAble> {

	int getSize();
	
	E getElement(int index);
}
