/*
 * Extends ColorFrame to fill a diamond rather than the base shape, rebuilding its four vertices
 * whenever the size changes.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget;

import com.melverio.game.drawable.frame.ColorFrame;
import com.melverio.game.textures.utils.FillBuffers;
import com.melverio.game.textures.utils.FrameFiller;
import com.melverio.game.textures.utils.TextureUtil;

public class DiamondColorFrame extends ColorFrame {
	
	public DiamondColorFrame(float width, float height) {
		super(width, height);
	}
	
	public DiamondColorFrame(float width, float height, int color) {
		this(width, height);
		setColor(color);
	}
	
	@Override
	public void setSize(float width, float height){	
		_width = width;
		_height = height;
		
		_centerx = _width / 2;
		_centery = _height/	2;
		
		FillBuffers fillBuffer = TextureUtil.getFillBuffer();
		FrameFiller _fFiller = fillBuffer._fFiller;

		// Clears the filler first so vectors from an earlier shape are not appended; a 100 by 60
		// frame yields (0,30), (-50,0), (50,0), (0,-30), centred on the origin.
		_fFiller.clear();

		// diamond corners: top, left, right, bottom (triangle strip order)
		_fFiller.addVector(0, _height / 2, 0);
		_fFiller.addVector( - _width / 2, 0, 0);
		_fFiller.addVector(_width / 2, 0, 0);
		_fFiller.addVector(0, - _height / 2, 0);

		_fFiller.appendStripV(_verticesBytes);
		// Rewinds the vertex buffer so later reads start at the first vertex.
		_verticesBytes.position(0);
	}
	
}
