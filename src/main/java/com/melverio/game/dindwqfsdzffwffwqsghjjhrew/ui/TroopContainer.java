/*
 * Pairs a troop icon with a number drawn from digit textures. Large magnitudes are shortened and
 * marked with a suffix, and the number is laid out against the icon again after each change.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.container.DrawableContainer;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.drawable.frames.NumberFrames;
import com.melverio.game.model.AbstractContext;

public class TroopContainer {
	
	/**
	 * The threshold and scale for shortening are the same value. A magnitude of 10000 or more is
	 * shown as magnitude * 10 / 10000 with suffix 11, so 25000 shows 25 and 25999 also shows 25
	 * after integer division. Smaller values are shown unchanged with suffix -1.
	 */
	private int divider = 10000;
	private AbstractContext _context;
	
	Frame troopFrame;
	DrawableContainer troopContainer;
	NumberFrames troopNum;
	
	public TroopContainer(int texttureID, AbstractContext context) {
		_context = context;
		troopFrame = new Frame(_context.getGLTexture(texttureID));
		troopFrame.setAline(0.5f, 0.5f);
		troopContainer = new DrawableContainer(troopFrame.getWidth(), troopFrame.getHeight());
		troopNum = new NumberFrames(_context.getGLTexture(0x60016),-6, 10);
		troopNum.setAline(1, 0);
		troopContainer.addChildRel(troopFrame, 0.5f, 0.5f, 0.5f, 0.5f);
		troopContainer.addChild(troopNum);
	}
	
	/**
	 * Negative values get prefix 10 and are shown by magnitude: for -12345, 123450 / 10000 gives
	 * 12 with suffix 11. Non-negative values get prefix -1.
	 */
	public void setNumber(int num) {
		if(num < 0){
			troopNum.setPrefix(10);
			if(num <= -divider){
				troopNum.setSuffix(11);
				troopNum.setNumber(-num * 10 / divider);
			}else{
				troopNum.setSuffix(-1);
				troopNum.setNumber(-num);
			}
		}else{
			troopNum.setPrefix(-1);
			if(num >= divider){
				troopNum.setSuffix(11);
				troopNum.setNumber(num * 10 / divider);
			}else{
				troopNum.setSuffix(-1);
				troopNum.setNumber(num);
			}
		}
		
		LayoutUtil.layout(troopNum, 1, 0, troopFrame, 1, 0, -3, 3);	
	}
	
	/**
	 * Same as setNumber, except non-negative values get prefix 12 instead of -1.
	 */
	public void setNumberWithPrefix(int num) {
		if(num < 0){
			troopNum.setPrefix(10);
			if(num <= -divider){
				troopNum.setSuffix(11);
				troopNum.setNumber(-num * 10 / divider);
			}else{
				troopNum.setSuffix(-1);
				troopNum.setNumber(-num);
			}
		}else{
			troopNum.setPrefix(12);
			if(num >= divider){
				troopNum.setSuffix(11);
				troopNum.setNumber(num * 10 / divider);
			}else{
				troopNum.setSuffix(-1);
				troopNum.setNumber(num);
			}
		}
		LayoutUtil.layout(troopNum, 1, 0, troopFrame, 1, 0, -3, 3);	
	}
	
	/**
	 * A positive id maps to texture id - 1 + 0x150000 (id 1 gives 0x150000, id 4 gives 0x150003)
	 * and shows the number. Zero or a negative id shows texture 0x10003 and hides the number.
	 */
	public void setTextureId(int id){
		if(id > 0){
			troopFrame.resetTexture(_context.getGLTexture(id - 1 + 0x150000));
			troopNum._visiable = true;
		}else{
			troopFrame.resetTexture(_context.getGLTexture(0x10003));
			troopNum._visiable = false;
		}
	}
}
