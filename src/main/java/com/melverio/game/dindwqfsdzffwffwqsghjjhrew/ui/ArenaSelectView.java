/*
 * Shows a dialog that lists up to five arena opponents, one row each, with an attack button beside
 * every row. The constructor builds all five rows, buttons and button labels hidden, adds them as
 * children and lays them out once. setData later fills the rows from the ArenaManager and reveals
 * only as many as there are reports. Touches go through a UITouchChecker over the attack buttons,
 * and each button's id is its row index. That lets buttonClick read the same ArenaManager arrays
 * to open the chosen battle, so _items, _attack and _attackText must keep the same length and
 * order.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.arena.ArenaManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.BattleResult;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.util.TextureIDUtil;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.UITouchChecker;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.container.DrawableContainer;
import com.melverio.game.drawable.frame.ColorFrame;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.drawable.frame.NinePatch;
import com.melverio.game.font.FontStyle;
import com.melverio.game.font.frame.PlainText;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.model.AbstractContext;
import com.melverio.game.ui.AbstractButton;
import com.melverio.game.ui.Button;
import com.melverio.game.util.FlurryHelper;
import com.melverio.game.widget.TouchChecker;

public class ArenaSelectView extends DialogContainer implements TouchChecker.ClickListener{

	/**
	 * Equals the 520-pixel width that Item passes to its container, so the scaled divider spans
	 * exactly one row.
	 */
	private float itemWidth = 520;
	private Frame _border_top;
	private Frame _border_bottom;
	private Frame _border_left;
	private Frame _border_right;
	
	private Frame _bg;
	private Frame _divider;
	private PlainText _title;
	
	private Item[] _items;
	private Button[] _attack;
	private PlainText[] _attackText;
	private UITouchChecker _checker;
	/**
	 * Report ids copied from the ArenaManager on each setData call, in the same order as the rows.
	 */
	String[] reports; 
	public ArenaSelectView(AbstractContext c,
			UIController uiController) {
		super(c.getGLTexture(917510));
		_priority=1;
		_context =c;
		_uiController=uiController;

		_border_top=new Frame(_context.getGLTexture(917509));
		_border_bottom=new Frame(_context.getGLTexture(917506));
		_border_left=new Frame(_context.getGLTexture(917507));
		_border_right=new Frame(_context.getGLTexture(917508));

		_bg=new Frame(_context.getGLTexture(917510));
		
		_divider = new Frame(_context.getGLTexture(720904));
		// Scales the divider horizontally to itemWidth; a 260-pixel-wide divider texture gets an x
		// scale of 520 / 260 = 2.
		_divider.setScale(itemWidth / _divider.getWidth(), 1);
		
		_title=_context.getTextPool().getPlainText(new FontStyle("arlrdbd", 28, true, -10863599));
		_title.setText(GlobalSession.getApplicationContext().getString(R.string.multiplayer));
		_items=new Item[5];
		_attack = new Button[5];
		_attackText = new PlainText[5];
		//attack button frame
		NinePatch button1 = NinePatch.create9P(
				_context.getGLTexture(196616), 0);
		// All five attack buttons share these two nine-patch frames, stretched to 120 by 43.
		button1.setStretch(2, 2);
		button1.setSize(120, 43);

		NinePatch button2 = NinePatch.create9P(
				_context.getGLTexture(196617), 0);
		button2.setStretch(2, 2);
		button2.setSize(120, 43);
		
		for (int i = 0; i < _items.length; ++i) {
			_items[i] = new Item();
			_items[i]._visiable = false;
			//attack button
			_attack[i] = new Button(button1, button2, i);
			_attack[i]._visiable = false;
			_attackText[i] = _context.getTextPool().getPlainText(
					new FontStyle("arlrdbd", 18,
							-1));
			_attackText[i].setText(GlobalSession.getApplicationContext().getString(
								R.string.attack_no));
			_attackText[i]._visiable = false;
		}
		//last line of the list
		_items[_items.length - 1].line._alpha = 0;
		_isFullScreen=false;
		_isNeedAnimation=true;
		// Only the attack buttons are hit-tested; taps on the rows themselves do nothing.
		_checker = new UITouchChecker(_attack, this);
		addChildItems();
		layout();
	}
	
	private void addChildItems() {
		clear();
		addChild(_bg);
		addChild(_border_bottom);
		addChild(_border_top);
		addChild(_border_left);
		addChild(_border_right);
		
		addChild(_title);
		addChild(_divider);
		for (int i=0;i< _items.length;++i)
		{
			addChild(_items[i]);
			addChild(_attack[i]);
			addChild(_attackText[i]);
		}
	}
	
	private void layout() {
		//top of the bg
		LayoutUtil.layout(_border_top, 0.5f, 0.5f, _bg, 0.5f, 1);
		//bottom of the bg
		LayoutUtil.layout(_border_bottom, 0.5f, 0.5f, _bg, 0.5f, 0);
		//left of the bg
		LayoutUtil.layout(_border_left, 0.5f, 0.5f, _bg, 0, 0.5f);
		//right of the bg
		LayoutUtil.layout(_border_right, 0.5f, 0.5f, _bg, 1, 0.5f);

		//title
		LayoutUtil.layout(_title, 0.5f, 1, _bg, 0.5f, 1, 0, -15);
		LayoutUtil.layout(_divider, 0.5f, 1, _title, 0.5f, 0, 0, -2);
		for (int i = 0; i < _items.length; ++i) {
			// Stacks the rows downward under the divider by one row height each; with 62-pixel
			// rows, row 2 sits 124 pixels below row 0.
			LayoutUtil.layout(_items[i], 0.5f, 1, _divider, 0.5f, 0, 0, -i * _items[i].getHeight()); 
			// Puts each attack button's right edge 10 pixels inside its row's right edge,
			// vertically centred on the row.
			LayoutUtil.layout(_attack[i], 1, 0.5f,
					_items[i], 1, 0.5f, -10, 0);
			LayoutUtil.layout(_attackText[i], 0.5f, 0.5f, _attack[i],
					0.5f, 0.5f);
		}
	}
	
	@Override
	public boolean onTouch(float x, float y, MotionEvent event) {
		// Converts screen coordinates to this dialog's local space before hit-testing, and always
		// reports the touch as handled.
		_checker.onTouch(toLocalX(x), toLocalY(y), event);
		return true;
	}
	public void setData(){
		ArenaManager am= ClientDataManager.getInstance().getArenaManager();
		int total=am.getReportCount();
		reports=am.getReportIds();
		// names, levels and photo ids are parallel arrays indexed like reports, so row i shows
		// opponent i.
		String[] names=am.getNames();
		int[] levels=am.getLevels();
		int[] photo=am.getPhotoIds();
		int selflevel=ClientDataManager.getInstance().getUserData().getLevel();
		// At most five rows are filled, matching the five slots built in the constructor; rows
		// beyond total are hidden together with their attack buttons.
		for(int i=0;i<total&&i<5;++i){
			_items[i]._visiable = true;
			_items[i].line.setColor(0, 0, 0, 0);
			_attack[i]._visiable=true;
			_attackText[i]._visiable=true;
			_items[i].setInfo(names[i],levels[i],photo[i],selflevel);
		}
		for(int i=total;i<5;++i){
			_items[i]._visiable = false;
			_attack[i]._visiable=false;
			_attackText[i]._visiable=false;
		}
		// Hides the separator under the last filled row: with total 3 that is row 2, and with
		// total 8 only five rows exist, so it is row 4.
		_items[total>5?4:total-1].setLineInVisiable();
	}
	@Override
	public boolean OnKeyUp(int keyCode, android.view.KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:		
			this.hide();
			_uiController.getCampaignBattleView().hide();
			break;
		}
		return true;
	}
    /**
     * One opponent row, 520 by 62, holding an avatar, a level, a name and an experience marker
     * with its percentage text.
     */
    class Item extends DrawableContainer {
		Frame avatar;

		ColorFrame line;
		PlainText name;
		PlainText level;
		Frame _xp;
		PlainText _xpNum;

		public Item() {
			super(520, 62);
			avatar = new Frame(_context.getGLTexture(2883584));
			avatar.setAline(0, 0.5f);
			// Scales the avatar to 56 pixels wide; a 112-pixel texture gets a scale of 0.5.
			avatar.setScale(56f / avatar.getWidth());
			line = new ColorFrame(_width, 1, -16777216);
			
			_xp = new Frame(_context.getGLTexture(2818052));
			_xp.setScale(0.5f);
			
			name = _context.getTextPool().getPlainText(
					new FontStyle("arial", 18, true, -6597888));
			name.setAline(0, 0.5f);
			
			level = _context.getTextPool().getPlainText(
					new FontStyle("arial", 20, true, -11454719));
			level.setAline(0, 0.5f);
			
			_xpNum= _context.getTextPool().getPlainText(
					new FontStyle("arial", 18, true, -6597888));
			_xpNum.setAline(1, 0.5f);
			
			addChildRel(avatar, 0, 0.5f, 0, 0.5f, 5, 0);
			addChild(name);
			addChild(line);
			addChild(level);
			addChild(_xp);
			addChild(_xpNum);
			
			layoutInfo();
		}
		
		/**
		 * Fills the row and compares the opponent's level with the player's to choose the marker
		 * text. The percentage passed to the string is always 50.
		 */
		void setInfo(String username, int levelNum, int photo, int selflevel){
			name.setText(username);

			level.setText(GlobalSession.getApplicationContext().getString(
					R.string.level_for_short, levelNum));
			int _percentage=50;
			int interval = levelNum - selflevel;

			_xp._visiable = true;
			_xpNum._visiable = true;
			// A higher-level opponent gets the plus text and a lower one the minus text; for
			// example, opponent 12 against self 10 gives interval 2, the plus case. Equal levels
			// hide both marker pieces.
			if (interval > 0) {
				_xpNum.setColor(-12769788);
				_xpNum.setText(GlobalSession.getApplicationContext().getString(
						R.string.plus_number_percent, _percentage));
			} else if(interval < 0) {
				_xpNum.setColor(-5373438);
				_xpNum.setText(GlobalSession.getApplicationContext().getString(
						R.string.minus_number_percent, _percentage));
			} else {
				_xp._visiable = false;
				_xpNum._visiable = false;
			}
			
			avatar.resetTexture(_context.getGLTexture(TextureIDUtil.getAvatarTextureId(photo)));
						
			// Layout is redone because new text changes widths, and _xpNum is placed by its right
			// edge.
			layoutInfo();
		}
		
		void setLineInVisiable() {
			line._visiable = false;
			line.setColor(0);
		}
		
		void layoutInfo(){
			// Chains each piece off the previous one: level 15 pixels right of the avatar, then
			// name 65 and _xp 145 pixels from the previous item's left edge, then _xpNum's right
			// edge 50 pixels past _xp's right edge.
			LayoutUtil.layout(level, 0, 0.5f, avatar, 1, 0.5f, 15, 0);
			LayoutUtil.layout(name, 0, 0.5f, level, 0, 0.5f, 65, 0);
			LayoutUtil.layout(_xp, 0, 0.5f, name, 0, 0.5f, 145, 0);
			LayoutUtil.layout(_xpNum, 1, 0.5f, _xp, 1, 0.5f, 50, 0);
		}
	}
	@Override
	public void buttonClick(AbstractButton button) {
		int i=button.getId();
		ClientDataManager cdm=ClientDataManager.getInstance();
		ArenaManager am= cdm.getArenaManager();
		int[] levels=am.getLevels();
		int selfLevel=cdm.getUserData().getLevel();
		int enemyLevel=levels[i];
		FlurryHelper.logArenaChooseEvent(selfLevel, enemyLevel);
		am.openBattle(i);
		BattleResult _result=cdm.getCampaignManager().getBattleResult();
		// Only when the campaign manager has a battle result does the controller show view 28 with
		// it and mark the battle view as an arena fight.
		if (_result != null) {
			_uiController.showView(28,
					_result);
			_uiController.getCampaignBattleView().setArenaFighting(true);
		}
		this.hide();
	}
	@Override
	public void unloadComponent() {
		_context.unloadComponent(14);
		_context.unloadComponent(11);
		_context.unloadComponent(3);
	}
	@Override
	public void update() {
		// Ties every separator line's alpha to the dialog's _alpha on every update, which
		// overrides the colours set in setData.
		for(int i=0;i<_items.length;++i){
			_items[i].line.setColor(0, 0, 0, _alpha);
		}

	}
}
