/*
 * Supplies indexed scroll content: each item's length along the scroll axis, its drawing, and
 * touches in local coordinates.
 */
package com.melverio.game.widget;

import javax.microedition.khronos.opengles.GL10;

public interface ContentAdapter {

	float getRange(int index);
	
	int getSize();
	
	void drawElement(GL10 gl, int index);
	
	void onTouch(int ele , float localx, float localy, int action);
}
