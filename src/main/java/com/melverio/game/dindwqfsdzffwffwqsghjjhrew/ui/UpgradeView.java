/*
 * Shows a fixed-size 591 by 330 dialog for upgrading one Facility and lets the player confirm or
 * close it. The constructor builds every frame, text and button once, and addChildItems attaches
 * them. setData then fills them from the facility's next-level construct and output configs, marks
 * unaffordable costs, hides zero costs and finally calls layout, which places everything relative
 * to the background and to each other. A click on the upgrade button reads the affordability flag
 * that setData stored. It either starts the upgrade or asks the UIController for a confirm view.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.view.MotionEvent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.GameActivity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.FacilityConstructConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.FacilityOutputConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Facility;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.util.TextureIDUtil;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.UITouchChecker;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.util.CheckUtils;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.frame.Frame;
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

public class UpgradeView extends DialogContainer implements TouchChecker.ClickListener {

	/**
	 * These ids are given to the two buttons and read back through getId() in buttonClick, and
	 * they also index _button.
	 */
	private final int UPGRADE = 0;
	private final int CLOSE = 1;
	private Button[] _button;

	private PlainText _name;
	private PlainText _title;
	private PartialFrame _bg;

	private Frame _divider;
	private PlainText _costs;
	private Frame _border_left;
	private Frame _border_right;
	private Frame _border_bottom;
	private Frame _border_top;

	private PlainText _upgrade;
	/**
	 * Holds three reused cost rows in a fixed order: index 0 is stone, 1 is grass and 2 is meat,
	 * matching both the cost checks and the visibility checks in setData.
	 */
	private ResourceContainer[] _ress;
	private PlainText _time;
	private PlainText _upgrade_tip;
	private UITouchChecker _checker;

	private Frame _building_img;
	private Frame _right_bg;
	private PlainText _next_level;
	private PlainText _des;
	private Facility _building;
	/**
	 * Holds true only when the last setData found stone, grass and meat all sufficient, and
	 * buttonClick uses it to decide between upgrading and showing confirm view 20.
	 */
	private boolean _checkres;

	public UpgradeView(AbstractContext context, UIController uicontroller) {
		super(591, 330);
		_context = context;
		_uiController = uicontroller;

		// The background is stretched to the dialog's full size, and most other items are laid out
		// against it.
		_bg = new PartialFrame(
				_context.getGLTexture(917510));
		_bg.resizeRect(0, 0, _width, _height);

		_divider = new Frame(_context
				.getGLTexture(720904));
		_border_left = new Frame(
				_context.getGLTexture(2097154));
		_border_right = new Frame(
				_context.getGLTexture(2097155));
		_border_bottom = new Frame(
				_context.getGLTexture(917506));
		_border_top = new Frame(
				_context.getGLTexture(917509));
		_right_bg = new Frame(_context
				.getGLTexture(720899));

		_button = new Button[2];
		_button[UPGRADE] = _uiController.getButton02(UPGRADE,
				92 + 48, 52);
		_button[CLOSE] = Button.createButton(_context
				.getGLTexture(2162697), _context
				.getGLTexture(2162697), CLOSE);

		_name = _context.getTextPool().getPlainText(
				new FontStyle("ariblk", 22, false, 1, false,
						-10863599),
				GlobalSession.getApplicationContext().getString(
						R.string.upgrade));
		_name.setAline(0.5f, 1f);

		_title = _context.getTextPool().getPlainText(
				new FontStyle("arlrdbd", 28, true, 1, false,
						-16777216));
		_title.setAline(0.5f, 1f);
		_title.setText(GlobalSession.getApplicationContext().getString(
				R.string.upgrade));

		_costs = _context.getTextPool().getPlainText(
				new FontStyle("arial", 23, true, 1, false, -1),
				GlobalSession.getApplicationContext().getString(
						R.string.costs));

		_upgrade = _context.getTextPool().getPlainText(
				new FontStyle("arlrdbd", 22, false, 1, false,
						-1),
				GlobalSession.getApplicationContext().getString(
						R.string.upgrade));
		_time = _context.getTextPool().getPlainText(
				new FontStyle("arial", 21, true, 1, false, -11781375));
		_upgrade_tip = _context.getTextPool().getPlainText(
				new FontStyle("arial", 18, false, 1, false, 0xffff0000));
		// The tip starts hidden, and setData turns it on only for facility status 3 or 4.
		_upgrade_tip._visiable = false;
		_upgrade_tip.setText(GlobalSession.getApplicationContext().getString(
				R.string.upgrade_tips));

		_building_img = new Frame(
				_context.getGLTexture(2162712));
		_next_level = _context.getTextPool().getPlainText(
				new FontStyle("arial", 22, true, 1, false, -1));
		_next_level.setAline(0f, 0.5f);

		// The description wraps at 330 px, so longer upgrade texts grow downward from the top
		// anchor set on _des.
		DrawPrefference pre = new DrawPrefference();
		pre.setLineWrap(true);
		pre.setWrapedWidth(330);
		_des = _context.getTextPool().getPlainText(
				new FontStyle("arial", 18, false, 1, false, -11781375), pre);
		_des.setAline(0, 1f);
		_des.setText(GlobalSession.getApplicationContext().getString(
				R.string.facility_upgrade_des));

		_ress = new ResourceContainer[3];
		_ress[0] = new ResourceContainer();
		_ress[1] = new ResourceContainer();
		_ress[2] = new ResourceContainer();

		// Touches reach both buttons only through this checker, which calls back buttonClick on
		// this dialog.
		_checker = new UITouchChecker(_button, this);

		_isNeedAnimation = true;
		_isFullScreen = false;
		// addChildItems clears the children first, so calling it again rebuilds the child list
		// instead of adding duplicates.
		addChildItems();
	}

	/**
	 * Releases components 33, 14, 32 and 11 from the context, and ViewStack.update calls this
	 * after it removes a dialog whose status is 3.
	 */
	@Override
	public void unloadComponent() {
		_context.unloadComponent(33);
		_context.unloadComponent(14);
		_context.unloadComponent(32);
		_context.unloadComponent(11);
	}

	public void addChildItems() {
		clear();
		addChild(_bg);
		addChild(_title);
		addChild(_building_img);
		addChild(_divider);
		addChild(_border_left);
		addChild(_border_right);
		addChild(_border_bottom);
		addChild(_border_top);
		addChild(_name);
		addChild(_right_bg);
		addChild(_costs);
		addChild(_time);
		addChild(_button[CLOSE]);
		addChild(_button[UPGRADE]);
		addChild(_upgrade);
		addChild(_next_level);
		addChild(_ress[0]);
		addChild(_ress[1]);
		addChild(_ress[2]);
		addChild(_des);

		addChild(_upgrade_tip);

	}

	/**
	 * Positions are chained: _time hangs under _divider, _des under _time and the tip under _des,
	 * while _costs sits right of _next_level. This must therefore run after the texts change, and
	 * setData calls it last for that reason.
	 */
	public void layout() {

		LayoutUtil.layout(_title, 0.5f, 1f, _bg, 0.5f, 1f, 0, -10);
		LayoutUtil.layout(_border_bottom, 0.5f, 0.5f, _bg, 0.5f, 0);
		LayoutUtil.layout(_border_top, 0.5f, 0.5f, _bg, 0.5f, 1f);

		LayoutUtil.layout(_border_left, 0f, 0f, _border_bottom, 0f, 0f, 1, 0);
		LayoutUtil.layout(_border_right, 1f, 0f, _border_bottom, 1f, 0f, -1, 0);

		LayoutUtil.layout(_button[CLOSE], 1f, 1f, _bg, 1f, 1f, -10, -10);

		LayoutUtil.layout(_button[UPGRADE], 1f, 0f, _bg, 1f, 0, -40, 20);
		LayoutUtil.layout(_upgrade, 0.5f, 0.5f, _button[UPGRADE], 0.5f, 0.5f);

		LayoutUtil.layout(_building_img, 1f, 1f, _button[CLOSE], 0f, 0f, 0, 5);
		LayoutUtil.layout(_name, 0.5f, 1f, _building_img, 0.5f, 0f);

		LayoutUtil.layout(_divider, 0.5f, 0f, _bg, 0.5f, 0, 0, 100);

		LayoutUtil.layout(_time, 0f, 1f, _divider, 0f, 0f, 25, -5);
		LayoutUtil.layout(_des, 0f, 1f, _time, 0f, 0f, 0f, -3);
		LayoutUtil.layout(_upgrade_tip, 0f, 1f, _des, 0f, 0f);

		LayoutUtil.layout(_right_bg, 0, 1f, _bg, 0f, 1f, 30, -60);
		LayoutUtil.layout(_next_level, 0, 0.5f, _right_bg, 0f, 0.5f, 12, 0);
		LayoutUtil.layout(_costs, 0, 0.5f, _next_level, 1, 0.5f, 20, 0);

		LayoutUtil.layout(_ress[0], 0, 1f, _right_bg, 0f, 0f, 70, -13);
		// A hidden cost row keeps its slot, because the next row is then pinned to the hidden
		// row's top-left instead of below it. With only meat cost, rows 0 and 1 are hidden and row
		// 2 ends up exactly where row 0 sits.
		if (_ress[0]._visiable) {
			LayoutUtil.layout(_ress[1], 0, 1f, _ress[0], 0f, 0f, 0, -8);
		} else {
			LayoutUtil.layout(_ress[1], 0, 1f, _ress[0], 0f, 1f);
		}

		if (_ress[1]._visiable) {
			LayoutUtil.layout(_ress[2], 0, 1f, _ress[1], 0f, 0f, 0, -8);
		} else {
			LayoutUtil.layout(_ress[2], 0, 1f, _ress[1], 0f, 1f);
		}

	}

	/**
	 * Clicks are ignored while the closing animation plays, so a second tap cannot hide twice or
	 * upgrade a dialog that is already closing.
	 */
	@Override
	public void buttonClick(AbstractButton button) {
		int id = button.getId();

		if (id == CLOSE) {
			if (!isPlayingEndAnimation()) {
				GameActivity.playSound(Sounds.Btn_Close);
				this.hide();
			}

		} else if (id == UPGRADE) {
			if (!isPlayingEndAnimation()) {
				GameActivity.playSound(Sounds.Btn_Click);
				// This uses the flag computed by the last setData, so setData must have run for
				// the current facility before the dialog is shown.
				if (_checkres) {
					_building.upgrade();
					this.hide();
				} else {
					_uiController.showConfirmView(20);

				}

			}
		}
	}

	/**
	 * Coordinates are made local before the checker tests the buttons. Returning true in every
	 * case means ViewStack.onTouch stops here and never passes the touch to views below this
	 * dialog.
	 */
	@Override
	public boolean onTouch(float x, float y, MotionEvent event) {
		x = toLocalX(x);
		y = toLocalY(y);
		_checker.onTouch(x, y, event);
		return true;
	}

	/**
	 * Every cost row, colour, visibility and text is set again on each call, because the same view
	 * objects are reused for different facilities.
	 */
	public void setData(Facility facility) {
		_building = facility;

		_next_level.setText(GlobalSession.getApplicationContext().getString(
				R.string.level_no, facility.getLevel() + 1));
		_name.setText(ConfigManager.getInstance().getFacilityNameConfig()
				.getText(_building.getConfigId()));

		FacilityConstructConfig.FacilityConstructConfigItem config = facility
				.getNextLevelConstructConfigItem();

		// The flag starts true and any insufficient resource clears it. Checks run even for a zero
		// cost, so the result depends on CheckUtils for a zero amount.
		_checkres = true;

		// Colours are reset first so that a row marked as short for an earlier facility does not
		// stay marked.
		_ress[0].setNumColor(-13099520);
		_ress[1].setNumColor(-13099520);
		_ress[2].setNumColor(-13099520);
		if (!CheckUtils.isStoneEnough(config.costStone)) {
			_ress[0].setNumColor(0xffff0000);
			_checkres = false;
		}

		if (!CheckUtils.isGrassEnough(config.costGrass)) {
			_ress[1].setNumColor(0xffff0000);
			_checkres = false;
		}

		if (!CheckUtils.isMeatEnough(config.costMeat)) {
			_ress[2].setNumColor(0xffff0000);
			_checkres = false;
		}

		_building_img.resetTexture(_context.getGLTexture(TextureIDUtil
				.getFacilityTextureID(
						_building.getConfigItem().functionType,
						_building.getConfigItem().imageId)));

		_time.setText(GlobalSession.getApplicationContext().getString(
				R.string.complete_time,
				Utils.getTime(config.duration)));

		// All rows are hidden and only costs other than zero are shown again. layout then uses
		// these flags to close up the gaps.
		_ress[0]._visiable = false;
		_ress[1]._visiable = false;
		_ress[2]._visiable = false;

		if (config.costStone != 0) {
			_ress[0].setNumAndTextture(config.costStone,
					2293801);
			_ress[0]._visiable = true;
		}
		if (config.costGrass != 0) {
			_ress[1].setNumAndTextture(config.costGrass,
					2293789);
			_ress[1]._visiable = true;
		}
		if (config.costMeat != 0) {
			_ress[2].setNumAndTextture(config.costMeat,
					2293794);
			_ress[2]._visiable = true;
		}

		// improveOutputRate is formatted with two decimals and a percent sign for ordinary
		// facilities. For example, a rate of 12.5 becomes "12.50%".
		float update = _building.improveOutputRate();
		FacilityOutputConfig.FacilityOutputConfigItem nextLevelOutput = _building
				.getNextLevelOutputConfigItem();
        // miracle buildings describe their next-level bonus per function type
        if (_building.isMiracle()) {
            // The next-level outputCount is read around a base of 1000 in tenths of a percent. For
            // types 15 and 14, 1150 gives (1150 - 1000) / 10 = 15.0. For types 16 and 11, 900
            // gives (1000 - 900) / 10 = 10.0. Type 13 passes the raw count and a duration. A
            // miracle with any other type keeps the description text from before.
            if (_building.getConfigItem().functionType == 15) {
                _des.setText(GlobalSession.getApplicationContext().getString(
                        R.string.miracle_increase_exp,
                        String.format("%.1f", (nextLevelOutput.outputCount - 1000f) / 10f)));
            } else if (_building.getConfigItem().functionType == 14) {
                _des.setText(GlobalSession.getApplicationContext().getString(
                        R.string.miracle_increase_res,
                        (nextLevelOutput.outputCount - 1000f) / 10f));
            } else if (_building.getConfigItem().functionType == 13) {
                _des.setText(GlobalSession.getApplicationContext().getString(
                        R.string.miracle_produce_crystal,
                        String.valueOf(nextLevelOutput.outputCount),
                        Utils.getTime(nextLevelOutput.duration)));
            } else if (_building.getConfigItem().functionType == 16) {
                _des.setText(GlobalSession.getApplicationContext().getString(
                        R.string.miracle_reduce_res_cost,
                        String.format("%.1f", (1000f - nextLevelOutput.outputCount) / 10f)));
            } else if (_building.getConfigItem().functionType == 11) {
                _des.setText(GlobalSession.getApplicationContext().getString(
                        R.string.miracle_reduce_arena_loss,
                        (1000f - nextLevelOutput.outputCount) / 10f));
            }
        } else {
            _des.setText(GlobalSession.getApplicationContext().getString(
                    R.string.facility_upgrade_des,
                    String.format("%1$.2f%%", update)));
        }

		// The tip is shown only when the status is 3 or 4 and is hidden otherwise, so it never
		// stays on from a previous facility.
		if (facility.getStatus()==4||facility.getStatus()==3) {
			_upgrade_tip._visiable = true;
		}else{
			_upgrade_tip._visiable = false;
		}
		

		_context.getTextPool().resign();
		layout();
	}

	/**
	 * Each row is a 26 by 30 container with its icon on the left and its number starting 26 px to
	 * the right. The initial icon texture is replaced on each setNumAndTextture call.
	 */
	class ResourceContainer extends DialogContainer {
		Frame res_icon;
		PlainText res_num;

		public ResourceContainer() {
			super(26, 30);
			_context = UpgradeView.this._context;

			res_icon = new Frame(
					_context
							.getGLTexture(2293801));

			res_num = _context.getTextPool().getPlainText(
					new FontStyle("arial", 22, true, 1, false,
							-13099520));

			res_num.setAline(0f, 0.5f);
			LayoutUtil.layout(res_icon, 0f, 0.5f, this, 0f, 0.5f);
			this.addChild(res_icon);
			LayoutUtil.layout(res_num, 0f, 0.5f, this, 0f, 0.5f, 26, 0f);
			this.addChild(res_num);
		}

		/**
		 * The number is formatted with grouping separators for the current locale, so 12500
		 * becomes "12,500" in English.
		 */
		public void setNumAndTextture(int num, int texttureID) {
			res_icon.resetTexture(_context.getGLTexture(texttureID));
			res_num.setText(String.format("%1$,d", num));

		}

		public void setNumColor(int color) {
			res_num.setColor(color);
		}
	}

}
