/*
 * Shows a wrapped text tip on a dialog sized to its background texture, which closes when a touch
 * is released.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.view.MotionEvent;

import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.font.DrawPrefference;
import com.melverio.game.font.FontStyle;
import com.melverio.game.font.frame.PlainText;
import com.melverio.game.model.AbstractContext;

public class TipsView extends DialogContainer{
	private Frame _bg;
	private PlainText _tips;
	public TipsView(AbstractContext context, UIController uicontroller) {
		super(context.getGLTexture(0x210019));
		_context=context;
		_uiController=uicontroller;
		_bg=new Frame(_context.getGLTexture(0x210019));
		// Text wraps at 250 units, and each line is centered, as is the whole block on the
		// background.
		DrawPrefference pref=new DrawPrefference();
		pref.setLineWrap(true);
		pref.setWrapedWidth(250);
		pref.setAline(0.5f);
		_tips=_context.getTextPool().getPlainText(new FontStyle("arial", 21, false, 1, false, 0xff000000), pref);
		_tips.setAline(0.5f, 0.5f);
		_isNeedAnimation = true;
		_isFullScreen = false;
		_context.getTextPool().resign();
		layout();
		addChilds();
	}
	
	@Override
	public void unloadComponent() {
		_context.unloadComponent(33);
	}
	
	public void layout(){
		LayoutUtil.layout(_tips, 0.5f, 0.5f, _bg, 0.5f, 0.5f);
	}
	
	public void addChilds(){
		addChild(_bg);
		addChild(_tips);
	}
	
	/**
	 * Hides on the release of a touch unless the closing animation is still playing. Every touch
	 * is reported as handled, so presses and moves are consumed without effect.
	 */
	@Override
	public boolean onTouch(float x, float y, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if(isPlayingEndAnimation()){
				return true;
			}
			hide();
		}
		return true;
	}
	
	public void setText(String str) {
		_tips.setText(str);
	}

}
