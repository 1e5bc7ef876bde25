/*
 * Plays a task conversation line by line in a dialog over a dimmed background, with an NPC
 * portrait beside a paper panel. setData picks the task's start or finish conversation, shows its
 * first line, and moves conversationItem on to the next line. Each tap outside the skip button
 * shows that line and moves on again, until the item is null or has configId 0; then the dialog
 * hides. Hiding, whether by tap or by skip, opens a follow-up view for the task. conversationItem
 * is the shared cursor between setData and onTouch.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.view.MotionEvent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.TextFileManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.task.TaskConversationConfig;
import com.melverio.game.dinosaur.model.client.runtime.task.Task;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.UITouchChecker;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.container.DrawableContainer;
import com.melverio.game.drawable.frame.ColorFrame;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.drawable.frame.PartialFrame;
import com.melverio.game.font.DrawPrefference;
import com.melverio.game.font.FontStyle;
import com.melverio.game.font.frame.PlainText;
import com.melverio.game.model.AbstractContext;
import com.melverio.game.ui.AbstractButton;
import com.melverio.game.ui.Button;
import com.melverio.game.widget.TouchChecker;

import java.io.IOException;

public class TalkView extends DialogContainer implements TouchChecker.ClickListener {

	private final int SKIP_BUTTON = -1;

	private final int ARROW_BUTTON = -2;

	private ColorFrame _bg;

	private PartialFrame _paperBg;

	private Frame _npc, _border_bottom, _border_Top, _border_Right;

	private DrawableContainer _layoutContainer;

	private Button _skip, _arrow;

	private PlainText _title, _descri;

	/**
	 * The border pieces are set this far past the paper's right edge. The skip button moves back
	 * left by 0.4 of it.
	 */
	private float offsetX = 13;
	
	Task _task;
	
	TaskConversationConfig conversationConfig;
	
	TaskConversationConfig.TaskConversationConfigItem conversationItem;
	
	private UITouchChecker _checker;

	public TalkView(AbstractContext context, UIController uiController){
		super(context, uiController);
		_priority = 1;
		// A semi-transparent black frame covering the dialog's full size. The layout container is
		// centred on it.
		_bg = new ColorFrame(_width,_height, 0xA6000000);
		_isFullScreen = false;
		_isNeedAnimation = false;
		_paperBg = new PartialFrame(_context.getGLTexture(0x000e0006));
		// Crops the paper texture to a 540 by 185 area.
		_paperBg.resizeRect(0, 0,540 , 185);
		
		_npc = new Frame(_context.getGLTexture(0x002a0009));
		_npc.setAline(0.5f, 0);
		// A horizontal scale of -1 mirrors the portrait.
		_npc.setScale(-1, 1);
		
		_border_bottom = new Frame(_context.getGLTexture(0x00290001));
		_border_Top = new Frame(_context.getGLTexture(0x00290003));
		_border_Right = new Frame(_context.getGLTexture(0x00290002));
		_border_Right.setAline(0.5f, 0);
		// Rotates the right border by 90 degrees so the same kind of strip runs vertically.
		_border_Right._degree = 90;
		
		// The width adds half the portrait width to 550, matching the offset at which
		// addChildItems places the paper.
		_layoutContainer = new DrawableContainer(550+_npc.getWidth()*0.5f, _npc.getHeight());
		
		_skip = Button.createButton(_context.getGLTexture(0x00290004), _context.getGLTexture(0x00290004), SKIP_BUTTON);
		_arrow = Button.createButton(_context.getGLTexture(0x00290000), _context.getGLTexture(0x00290000), ARROW_BUTTON);
		_arrow.setTouchPadding(10);
		
		_title = _context.getTextPool().getPlainText(new FontStyle("arial", 26, true, 1f, false, 0xff441515));
		
		DrawPrefference pre = new DrawPrefference();
		pre.setLineWrap(true);
		pre.setWrapedWidth(350);
		_descri = _context.getTextPool().getPlainText(new FontStyle("arial", 20, false, 1F, false, 0xff000000), pre);
		_descri.setAline(0, 1);
		
	
		// Only skip is hit tested. Any other touch falls through to the line-advancing code in
		// onTouch.
		_checker = new UITouchChecker(new Button[] { _skip }, this);
		// The whole panel is scaled by the width scale. onTouch therefore converts coordinates a
		// second time through _layoutContainer.
		_layoutContainer.setScale(_context.getWidthScale());
		_isFullScreen = false;
		_isNeedAnimation = false;
		addChildItems();
	}

	@Override
	public void unloadComponent() {
		_context.unloadComponent(14);
		_context.unloadComponent(41);
		_context.unloadComponent(42);
	}

	private void addChildItems() {
		_layoutContainer.clear();
		_layoutContainer.addChild(_skip);
		_layoutContainer.addChild(_paperBg, _npc.getWidth()*0.5f, 10);
		_layoutContainer.addChild(_border_bottom);
		_layoutContainer.addChild(_border_Top);
		_layoutContainer.addChild(_border_Right);
		_layoutContainer.addChild(_descri);
		_layoutContainer.addChild(_arrow);
		_layoutContainer.addChildRel(_npc, 0.5f, 0,0,0, _npc.getWidth()*0.5f,0);
		
		
		// The panel is filled first. Then the dialog itself is reset to hold just the dimming
		// frame and the panel.
		clear();
		addChild(_bg);
		addChild(_layoutContainer);
		
	}

	private void layout() {
		// The panel is centred horizontally at 0.6 of the background's height. The skip button,
		// borders and arrow are then placed against the paper inside it.
		LayoutUtil.layout(_layoutContainer, 0.5f, 0.5f, _bg, 0.5f, 0.6f);
		LayoutUtil.layout(_title, 0, 0, _paperBg, 0.3f, 0.8f, 15, 0);
		LayoutUtil.layout(_descri, 0, 1, _title, 0, 0);
		LayoutUtil.layout(_skip, 1, 0, _paperBg, 1, 1, -offsetX*0.4f, 0);
		
		LayoutUtil.layout(_border_bottom, 1, 0.5f, _paperBg, 1, 0, offsetX, 0);
		LayoutUtil.layout(_border_Top, 1, 0.5f, _paperBg, 1, 1, offsetX, 0);
		LayoutUtil.layout(_border_Right, 0.5f, 0, _paperBg, 1, 0.5f, offsetX, 0);
		
		LayoutUtil.layout(_arrow, 1, 0, _paperBg, 1, 0, -40, 30);
	}

	public void setData(Object data) {
		// This default stays when data is null or the text lookup throws.
		_descri.setText("Welcome!!!!");
		if(data != null){
			_task = (Task)data;
			conversationConfig = ConfigManager.getInstance().getTaskConversationConfig();
			
			try {
			    // Plays the start conversation while the task description has not been shown yet,
			    // and the finish conversation after that.
			    if(!_task.isTaskDescShowed()){
			        conversationItem =conversationConfig.getByConfigId(_task.getTaskConfigItem().startConversationId);
			    }else{
			        conversationItem =conversationConfig.getByConfigId(_task.getTaskConfigItem().finishConversationId);
			    }
				String des = TextFileManager.getInstance().getTaskConversation().getText(conversationItem.configId);
				// Even icon ids use one portrait texture and odd ids the other.
				if(conversationItem.iconId % 2 ==0){
					_npc.resetTexture(_context.getGLTexture(0x002a0009));
				}else{
					_npc.resetTexture(_context.getGLTexture(0x002a000a));
				}
				_descri.setText(des);
				
			} catch (IOException e) {
				// On failure the default text stays, and the cursor still advances below.
				e.printStackTrace();
			}
		}
		// Advances to the next line so the first tap shows the line after the one just set. This
		// runs even when data is null and uses the previous config and item, if there are any.
		if(conversationConfig != null && conversationItem != null){
			conversationItem = conversationConfig.getByConfigId(conversationItem.nextId);
		}
		layout();
	}
	
	@Override
	public boolean onTouch(float x, float y, MotionEvent event) {
		x = toLocalX(x);
		y = toLocalY(y);
		// When skip is not hit, each ACTION_DOWN either shows the current line and advances, or
		// hides the dialog. For a chain A → B → end, setData shows A; the first tap shows B; the
		// next tap finds the end item (null or configId 0) and hides.
		if(!_checker.onTouch(_layoutContainer.toLocalX(x), _layoutContainer.toLocalY(y), event)){
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				
				if(conversationItem !=null && conversationItem.configId != 0){
					try {
						String des = TextFileManager.getInstance().getTaskConversation().getText(conversationItem.configId);
						_descri.setText(des);
						if(conversationItem.iconId % 2 ==0){
							_npc.resetTexture(_context.getGLTexture(0x002a0009));
						}else{
							_npc.resetTexture(_context.getGLTexture(0x002a000a));
						}
						
					} catch (IOException e) {
						e.printStackTrace();
					}
					conversationItem = conversationConfig.getByConfigId(conversationItem.nextId);
				}else{
					hide();
				}
			}
		}
		// Always returns true, so no touch passes through the dialog.
		return true;
	}

	@Override
	public void buttonClick(AbstractButton aButton) {
		
		switch (aButton.getId()) {
		case SKIP_BUTTON:
		    hide();
			break;
		default:
			break;
		}
		
		
	}

	@Override
	protected void hide() {
		// After hiding, opens view 10 while the task description has not been shown and view 12
		// once it has. _task keeps the last non-null value passed to setData.
		super.hide();
		if(_task!=null){
		    if(!_task.isTaskDescShowed()){
                _uiController.showView(10, _task);
            }else{
                _uiController.showView(12, _task);
            }     
		}
	}
}
