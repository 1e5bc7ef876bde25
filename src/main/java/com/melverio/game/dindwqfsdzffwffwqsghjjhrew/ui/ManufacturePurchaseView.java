/*
 * Shows a fixed-size dialog for one Facility with up to four production slots, an upgrade button
 * and a close button. setData pulls the facility's level, name and per-slot output config from
 * ConfigManager, fills the four ListView panels, and only then calls layout, because element sizes
 * depend on the text and textures just set. Touches are converted to local coordinates and passed
 * to a UITouchChecker, which calls back into buttonClick. setData must run before any click, since
 * buttonClick reads the facility it stores.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.graphics.Color;
import android.view.MotionEvent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.GameActivity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.FacilityOutputConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Facility;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.UITouchChecker;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.drawable.frame.NinePatch;
import com.melverio.game.drawable.frame.PartialFrame;
import com.melverio.game.font.DrawPrefference;
import com.melverio.game.font.FontStyle;
import com.melverio.game.font.frame.PlainText;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.global.Sounds;
import com.melverio.game.model.AbstractContext;
import com.melverio.game.ui.AbstractButton;
import com.melverio.game.ui.Button;
import com.melverio.game.util.Utils;
import com.melverio.game.widget.TouchChecker;

/**
 * Implements ClickListener so the UITouchChecker built in the constructor can report button
 * presses to buttonClick.
 */
public class ManufacturePurchaseView extends DialogContainer implements TouchChecker.ClickListener{
	private PartialFrame _bg;
	
	private Frame _border_left;
	private Frame _border_right;
	private Frame _border_bottom;
	private Frame _border_top;
	
	private Frame _material; // for Manufacture
	
	private Button _upgrade_button;
	private Button _close;
	
	/**
	 * The panels, _produce_button and _produce_text share indexes, and index i maps to output slot
	 * i+1 in the facility output config.
	 */
	private ListView[] _items;
	
	private Button[] _produce_button;
	
	private PlainText _upgrate;
	private PlainText _level;
	private PlainText _title;
	
	private PlainText[] _produce_text;

	/**
	 * Button ids: close is -1, upgrade is 0, and each produce button gets i+1, so ids 1 to 4 never
	 * collide with the other two.
	 */
	private final int CLOSE_BUTTON = -1;
	private final int UPGRATE_BUTTON = 0;
	private final int SIZE = 4;
	private final int SECOND_PRODUCE = 1;
	private final int THIRD_PRODUCE = 2;
	private final int FORTH_PRODUCE = 3;
	/**
	 * Stays null until setData runs; buttonClick dereferences it for upgrade and produce clicks.
	 */
	private Facility _building;
	
	private UITouchChecker _checker;
	
	public ManufacturePurchaseView(AbstractContext context, UIController uiController) {
		super(591, 330);
		_context = context;
		_uiController = uiController;

		
		_upgrate = _context.getTextPool().getPlainText(
				new FontStyle("arlrdbd", 22, false, 1.0f,
						false, Color.WHITE));
		_level = _context.getTextPool().getPlainText(
				new FontStyle("arial", 20, true, 1.0f, false,
						Color.BLACK));
		_level.setAline(0, 1);
		
		_title = _context.getTextPool().getPlainText(
				new FontStyle("arlrdbd", 26, true, 1.0f, false,
						Color.BLACK));
		_title.setAline(0, 1);
		_bg = new PartialFrame(_context.getGLTexture(917510));
		_bg.resizeRect(0, 0, _width, _height);

		_border_left = new Frame(_context.getGLTexture(2097154));
		_border_right = new Frame(_context.getGLTexture(2097155));
		_border_bottom = new Frame(_context.getGLTexture(917506));
		_border_top = new Frame(_context.getGLTexture(917509));
		

		_material = new Frame(_context.getGLTexture(2293814));

		// b_03 uses a grayed copy of b_01's texture and becomes the upgrade button's disabled
		// look. The produce buttons reuse the same b_01 and b_02 instances as the upgrade button.
		NinePatch b_01 = NinePatch
		.create9P(_context.getGLTexture(2752514), 2);
		NinePatch b_02 = NinePatch
		.create9P(_context.getGLTexture(2752516), 2);
		NinePatch b_03 = NinePatch
		.create9P(_context.getGrayGLTexture(
				2752514, 0.6f), 2);
		b_01.setStretch(2, 2);
		b_01.setSize(120 , b_01.getHeight());
		b_02.setStretch(2, 2);
		// b_02 and b_03 take b_01's height, so every button state has the same 120-wide size.
		b_02.setSize(120, b_01.getHeight());
		b_03.setStretch(2, 2);
		b_03.setSize(120, b_01.getHeight());
		_upgrade_button = new Button(b_01, b_02, b_03, UPGRATE_BUTTON);
		
		_close = Button.createButton(
				_context.getGLTexture(2162697),
				CLOSE_BUTTON);
		
		_items = new ListView[SIZE];
		
		_produce_button = new Button[SIZE];
		_produce_text = new PlainText[SIZE];
		for(int i =0; i < SIZE; i ++){
			_items[i]  = new ListView(context, uiController);
			
			// An id of i+1 means the first produce button has id 1, which buttonClick passes
			// directly to produce.
			_produce_button[i] = new Button(b_01, b_02, i + 1);
			_produce_text[i] = _context.getTextPool().getPlainText(
					new FontStyle("arlrdbd", 22, false, 1.0f,
							false, Color.WHITE));
			_produce_text[i].setText(GlobalSession.getApplicationContext().getString(R.string.produce));
		}
		
		// The checker watches six buttons and sends their clicks to this view's buttonClick.
		_checker = new UITouchChecker(new Button[] { _upgrade_button, _close, _produce_button[0], _produce_button[1], _produce_button[2], _produce_button[3] }, this);
		
		
		// Replaces the (0, 1) alignment set earlier for _title and _level.
		_title.setAline(.5f, 1f);
		_level.setAline(.5f, 1f);
		_upgrate.setAline(.5f, .5f);
		
		_isNeedAnimation = true;
		_isFullScreen = false;
		addChildItems();
	}
	
	@Override
	public void unloadComponent() {
		// Releases four numbered components through the shared context when the dialog is
		// unloaded.
		_context.unloadComponent(32);
		_context.unloadComponent(33);
		_context.unloadComponent(42);
		_context.unloadComponent(14);
	}
	
	private void addChildItems() {
		// Clears first so that another call rebuilds the child list instead of appending
		// duplicates.
		clear();
		addChild(_bg); // bg
		addChild(_close);
		
		addChild(_material);
		
		addChild(_border_left);
		addChild(_border_right);
		addChild(_border_bottom);
		addChild(_border_top);
	
		addChild(_title);
		addChild(_level);
		
		addChild(_upgrade_button);
		addChild(_upgrate);
		
		for(int i = 0; i < SIZE; i ++){

			addChild(_items[i]);

			addChild(_produce_button[i]);
			addChild(_produce_text[i]);
		}
	}
	
	/**
	 * Each element is placed relative to an element positioned earlier, so order matters: _close
	 * comes before _upgrade_button, _border_top before the side borders, and _items[1] and
	 * _items[2] before their outer neighbours.
	 */
	private void layout(){
		LayoutUtil.layout(_material, 0, 1, _bg, 0, 1, 0, 5);
		
		LayoutUtil.layout(_close, 1, 1, _bg, 1, 1, -10, -5);
		LayoutUtil.layout(_upgrade_button, 1, 1, _close, 1, 0, -3, 0);
		
		LayoutUtil.layout(_border_bottom, .5f, .5f, _bg, .5f, 0);
		LayoutUtil.layout(_border_top, .5f, .5f, _bg, .5f, 1);
		
		LayoutUtil.layout(_border_left, 0, 1, _border_top, 0, 1, 1, 0);
		LayoutUtil.layout(_border_right, 1, 1, _border_top, 1, 1, -1, 0);
		
		LayoutUtil.layout(_title, 0, 1, _material, 1, 1, 5, -25);
		LayoutUtil.layout(_level, 0, 1, _title, 0, 0);
		
		LayoutUtil.layout(_upgrate, .5f, .5f, _upgrade_button, .5f, .5f);
		
		// Panels 1 and 2 sit on either side of the background's horizontal centre with a 2-unit
		// offset each, and panels 0 and 3 are chained outward with 4-unit offsets, so the panels
		// run 0 to 3 from left to right.
		LayoutUtil.layout(_items[1], 1, 0, _bg, .5f, 0,-2, 23);
		LayoutUtil.layout(_items[0], 1, 0, _items[1], 0, 0,-4, 0);
		
		LayoutUtil.layout(_items[2], 0, 0, _bg, .5f, 0,2, 23);
		LayoutUtil.layout(_items[3], 0, 0, _items[2], 1, 0,4, 0);		
	
		for(int i = 0; i < SIZE; i ++){
			// Each produce button is centred near the bottom of its own panel, 10 units up, and
			// its label is centred on it.
			LayoutUtil.layout(_produce_button[i], .5f, 0, _items[i], .5f, 0, 0, 10);		
			LayoutUtil.layout(_produce_text[i], .5f, .5f, _produce_button[i], .5f, .5f);		
		}
	}
	
	
	@Override
	public void buttonClick(AbstractButton button) {
		// The upgrade only proceeds when a next-level construct config exists, which matches the
		// disabled state setData gives the button. It updates the building, opens view 5 with it
		// and sets this dialog's status to 3.
		if (button.getId() == UPGRATE_BUTTON) {
			GameActivity.playSound(Sounds.Btn_Click);
			if (_building.getNextLevelConstructConfigItem() != null){
				GameActivity.playSound(Sounds.Btn_Click);
				_building.update();				
				_uiController.showView(5, _building);	
				setStatus(3);
			}
		} else if (button.getId() == CLOSE_BUTTON) {
			GameActivity.playSound(Sounds.Btn_Close);
			hide();
		} else {
			GameActivity.playSound(Sounds.Btn_Click);
			hide();
			_building.produce(button.getId());
		}
	}

	public void setData(Facility build) {
		_building = build;
		
		_level.setText(GlobalSession.getApplicationContext().getString(R.string.level_for_short,build.getLevel()));
		_title.setText(ConfigManager.getInstance().getFacilityNameConfig().getText(build.getConfigId()));
		
		// The choose count decides how many slots, from the first, can be produced right now.
		int num = Facility.getChooseCount();
		
		for (int i = 0; i < SIZE; i++) {
			FacilityOutputConfig.FacilityOutputConfigItem  outputCI= ConfigManager.getInstance().getFacilityOutputConfig().getConfigItem(_building.getConfigId() , _building.getLevel(), (i+1)); 
			// textureId stays 0 when outputType is not 1, 2 or 3. _material is reset on every
			// pass, so the last slot's output type decides its texture. Example: type 2 at i = 1
			// gives 2293818 + 1 = 2293819.
			int textureId = 0;
			if(outputCI.outputType == 2){
				_material.resetTexture(_context.getGLTexture(2293814));
				textureId = 2293818 + i ;
			}else if(outputCI.outputType == 3){
				_material.resetTexture(_context.getGLTexture(2293822));
				textureId = 2293826 + i ;
			}else if(outputCI.outputType == 1){
				_material.resetTexture(_context.getGLTexture(2293832));
				textureId = 2293836 + i ;
			}
			// With num = 2, slots 0 and 1 get visible produce buttons, and slots 2 and 3 are shown
			// locked with unlock levels 6 and 8.
			if(i < num){
				_items[i].setData(outputCI, textureId, true,0);
				_produce_button[i]._visiable = true;
				_produce_text[i]._visiable = true;
			}else{
				_items[i].setData(outputCI, textureId, false, getUnlockLevel(i));
				_produce_button[i]._visiable = false;
				_produce_text[i]._visiable = false;
			}
		}

		_upgrate.setText(GlobalSession.getApplicationContext().getString(R.string.upgrade_Eng));
		
		// A facility with no next-level config gets a disabled upgrade button, which shows the
		// grayed nine-patch.
		if (_building.getNextLevelConstructConfigItem() != null) {
			_upgrade_button.setDisable(false);
		} else {
			_upgrade_button.setDisable(true);
		}
		
		// Layout runs last so positions use the sizes of the text and textures that were just set.
		layout();
	}

	/**
	 * Maps a slot index to its unlock level: 1 gives 4, 2 gives 6, 3 gives 8, and any other index,
	 * including 0, gives 1.
	 */
	public int getUnlockLevel(int i){
		int unlockLevel = 1;
		switch (i) {
		case 1: //SECOND_PRODUCE
			unlockLevel = 4;
			break;
		case 2: //THIRD_PRODUCE
			unlockLevel = 6;
			break;
		case 3://FORTH_PRODUCE
			unlockLevel = 8;
			break;
		}
		return unlockLevel;
	}

	/**
	 * A 138x200 panel for a single production slot, showing duration, output count, reward picture
	 * and an optional locked overlay.
	 */
	class ListView extends DialogContainer {

		private NinePatch _item_bg;
		private NinePatch _item_cover;

		private Frame _reward_pic_bg;

		private Frame _reward_pic;
	
		private PlainText _time;
		private PlainText _rewards;
		private PlainText _unlock_level;
		
		FacilityOutputConfig.FacilityOutputConfigItem outputCI;
		
		private ListView(AbstractContext context, UIController uiController ) {
			super(138, 200);
			_context = context;
			_uiController = uiController;
			_item_bg = NinePatch.create9P(_context.getGLTexture(2555904), 0);
			_item_bg.setStretch(2, 2);
			_item_bg.setSize(_width, _height);
			
			_item_cover = NinePatch.create9P(_context.getGLTexture(2555905), 0);
			_item_cover.setStretch(2, 2);
			_item_cover.setSize(_width, _height);
			
			_reward_pic = new Frame(_context.getGLTexture(2293836));
			_reward_pic_bg = new Frame(_context.getGLTexture(2752532));
			
			_time = _context.getTextPool().getPlainText(
					new FontStyle("ariblk", 22, false, 1.0f,
							false, 0xFF513701));
			_time.setAline(.5f, 1f);	
			
			_rewards = _context.getTextPool().getPlainText(
					new FontStyle("ariblk", 22, false, 1.0f,
							false, 0xFF936404));
			_rewards.setAline(.5f,1);
			
			// Unlock text wraps at 130, inside the 138-wide panel, and is centred.
			DrawPrefference prefference = new DrawPrefference();
			prefference.setLineWrap(true);
			prefference.setWrapedWidth(130);
			prefference.setAline(.5f);
			
			_unlock_level = _context.getTextPool().getPlainText(
					new FontStyle("arial", 19, true,Color.WHITE), prefference);
			addChildItems();
		}
		
		private void addChildItems(){
			clear();
			
			addChild(_item_bg);
			addChild(_reward_pic_bg);
			addChild(_reward_pic);		
			addChild(_time);
			addChild(_rewards);
			// The cover and unlock label are added after the panel content, and setData toggles
			// their visibility.
			addChild(_item_cover);
			addChild(_unlock_level);
		}
		
		private void layout(){
			LayoutUtil.layout(_reward_pic_bg, .5f, 1, _item_bg, .5f,1, 0, -15);
			LayoutUtil.layout(_reward_pic, .5f, .5f, _reward_pic_bg, .5f,.5f);
			LayoutUtil.layout(_rewards, .5f, 1, _reward_pic_bg, .5f,0, 0, 0);
			LayoutUtil.layout(_time, .5f, 1, _rewards, .5f,0, 0, 5);
			LayoutUtil.layout(_unlock_level, .5f, 0, _item_bg, .5f,0, 0, 10);
		}
		
		/**
		 * When LevelEnough is false, the cover and the unlock message are shown. unlockLevel is
		 * used only in that case.
		 */
		private void setData(FacilityOutputConfig.FacilityOutputConfigItem  outputCI , int textureId, boolean LevelEnough, int unlockLevel){
			this.outputCI = outputCI;
			_time.setText(Utils.getTime(outputCI.duration));
			
			// All three known types format the count the same way. Any other type leaves the
			// previous reward text in place.
			int type = outputCI.outputType;
			if(type == 1){
				_rewards.setText(GlobalSession.getApplicationContext().getString(R.string.plus_number, outputCI.outputCount));
			}else if(type == 2){
				_rewards.setText(GlobalSession.getApplicationContext().getString(R.string.plus_number, outputCI.outputCount));
			}else if(type == 3){
				_rewards.setText(GlobalSession.getApplicationContext().getString(R.string.plus_number, outputCI.outputCount));
			}
			
			
			if(!LevelEnough){
				_item_cover._visiable = true;
				_unlock_level._visiable = true;
				_unlock_level.setText(GlobalSession.getApplicationContext().getString(R.string.need_upgrade_unlock,unlockLevel));
			}else{
				_item_cover._visiable = false;
				_unlock_level._visiable = false;
			}
			
			_reward_pic.resetTexture(_context.getGLTexture(textureId));
			
			// Called after every text of this panel has been set.
			_context.getTextPool().resign();
			
			// Re-laid out on each call, because the time and reward text can change width.
			layout();
		}
	}


	/**
	 * Coordinates are made local before hit testing. Touches are ignored while the start animation
	 * plays, and the method always returns true.
	 */
	@Override
	public boolean onTouch(float x, float y, MotionEvent event) {
		x = toLocalX(x);
		y = toLocalY(y);
		if(!isPlayingStartAnimation()){
			_checker.onTouch(x, y, event);
		}
		return true;
	}
	
}
