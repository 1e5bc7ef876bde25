/*
 * Shows a full-screen level-up dialog with the new level number, up to two positive resource
 * rewards and up to two newly unlocked facilities, plus close and share buttons. The constructor
 * builds the fixed widgets, adds them as children and positions them once. setData then reads the
 * pending upgrade level from user data, clears the upgrade flag, fills the reward and facility
 * slots from config and lays everything out again. Touches are mapped to local coordinates and
 * routed through a UITouchChecker to buttonClick, which plays a sound and hides the dialog. hide
 * reads the level that setData stored, so setData has to run before the dialog is closed.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.graphics.Color;
import android.view.MotionEvent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.GameActivity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.FacilityConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.UserLevelConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.util.TextureIDUtil;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.UITouchChecker;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.container.DrawableContainer;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.drawable.frame.NinePatch;
import com.melverio.game.font.FontStyle;
import com.melverio.game.font.frame.PlainText;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.global.Sounds;
import com.melverio.game.model.AbstractContext;
import com.melverio.game.ui.AbstractButton;
import com.melverio.game.ui.Button;
import com.melverio.game.widget.TouchChecker;

import java.util.ArrayList;

public class LevelUpgrade extends DialogContainer implements TouchChecker.ClickListener {
	/**
	 * Level last read by setData; hide uses it to look up unlocked nests.
	 */
	private int levelnum;
	/**
	 * Ids passed to the Button constructors and compared against getId() in buttonClick.
	 */
	private final int CLOSE_BUTTON = 0;
	private final int SHARE_BUTTON = 1;
	/**
	 * Slot count: indices 0 and 1 hold resource rewards and indices 2 and 3 hold facility icons;
	 * _container[i] wraps _icon[i].
	 */
	private final int SHOW_NUM = 4;
	private final int RECEIVE_NUM = 2;
	private final float REWARD_SCALE = 0.9f;
	private Frame _bg;
	private Frame[] _icon;
	private PlainText _share;
	private PlainText _ok;
	private PlainText _you;
	private PlainText _level;
	private PlainText _levelNum;
	private PlainText _unlocked;
	/**
	 * One amount label per reward slot only; facility slots have no label.
	 */
	private PlainText[] _receiveNum;

	private DrawableContainer[] _container;
	private Button _closeButton;
	private Button _shareButton;

	private UITouchChecker _checker;

	public LevelUpgrade(AbstractContext context, UIController uiController) {
		super(context, uiController);
		_priority = 1;
		_bg = new Frame(_context.getGLTexture(1769472));
		_icon = new Frame[SHOW_NUM];
		_icon[0] = new Frame(_context.getGLTexture(1769473));
		_icon[1] = new Frame(_context.getGLTexture(1769476));
		_icon[2] = new Frame(_context.getGLTexture(2162712));
		_icon[3] = new Frame(_context.getGLTexture(2162712));
		// Only the reward icons are scaled here; the facility icons get REWARD_SCALE in setData
		// when their texture is set.
		_icon[0].setScale(REWARD_SCALE);
		_icon[1].setScale(REWARD_SCALE);
		_share = _context
				.getTextPool()
				.getPlainText(
						new FontStyle("arial", 22, true, 1, false,
								Color.WHITE),
						GlobalSession.getApplicationContext().getString(
								R.string.share));
		_ok = _context
				.getTextPool()
				.getPlainText(
						new FontStyle("arial", 22, true, 1, false,
								Color.WHITE),
						GlobalSession.getApplicationContext().getString(
								R.string.ok));
		_you = _context
				.getTextPool()
				.getPlainText(
						new FontStyle("arial", 19, true, 1, false,
								Color.WHITE),
						GlobalSession.getApplicationContext().getString(
								R.string.you_are_now));

		_level = _context
				.getTextPool()
				.getPlainText(
						new FontStyle("arial", 30, true, 1, false,
								Color.WHITE),
						GlobalSession.getApplicationContext().getString(
								R.string.level_only));
		// Created without text; setData sets the digits and may shrink the font.
		_levelNum = _context
				.getTextPool()
				.getPlainText(
						new FontStyle("arial", 100, true, 1, false,
								Color.WHITE));
		_levelNum.setAline(0.5f, 0.5f);

		_unlocked = _context
				.getTextPool()
				.getPlainText(
						new FontStyle("arlrdbd", 17, false, 1, false,
								Color.BLACK),
						GlobalSession.getApplicationContext().getString(
								R.string.unlocked));

		_unlocked.setScale(_context.getWidthScale());

		_receiveNum = new PlainText[RECEIVE_NUM];

		_container = new DrawableContainer[SHOW_NUM];
		for (int i = 0; i < SHOW_NUM; i++) {
			// Each slot is a 60x60 box with its icon centred, so icons of different textures share
			// one footprint.
			_container[i] = new DrawableContainer(60f, 60f);
			_container[i].addChildRel(_icon[i], 0.5f, 0.5f
					, 0.5f, 0.5f);
			_container[i].setScale(_context.getWidthScale());
		}
		for (int i = 0; i < RECEIVE_NUM; i++) {
			// The initial text is formatted with the value 1; setData replaces it with the real
			// amount.
			_receiveNum[i] = _context
					.getTextPool()
					.getPlainText(
							new FontStyle("arial", 19, true, 1, false,
									Color.BLACK),
							GlobalSession.getApplicationContext().getString(
									R.string.plus_number, 1));

			_receiveNum[i].setAline(0.5f, 1.0f);

			_receiveNum[i].setScale(_context.getWidthScale());
		}

		// add close button
		NinePatch _button_01 = NinePatch.create9P(_context
				.getGLTexture(2097152));
		NinePatch _button_02 = NinePatch.create9P(_context
				.getGLTexture(2097153));
		_button_01.setStretch(2f, 2f);
		_button_02.setStretch(2f, 2f);
		_button_01.setSize(111, 65);
		_button_02.setSize(111, 65);
		// Both buttons share the same two NinePatch instances; only the close button is scaled by
		// the width scale here.
		_closeButton = new Button(_button_01, _button_02, CLOSE_BUTTON);
		_closeButton.setScale(_context.getWidthScale());

		_shareButton = new Button(_button_01, _button_02, SHARE_BUTTON);

		_checker = new UITouchChecker(new Button[] { _closeButton,
				_shareButton }, this);

		_isNeedAnimation = false;
		_isFullScreen = true;

		// The background must be sized before layout(), because most positions below are relative
		// to _bg.
		_context.fillScreenWidth(_bg);

		addChildItem();

		layout();
	}

	private void layout() {
		// Anchors chain: _you hangs off _level, _ok off the close button, and the share button is
		// placed left of the close button. Each anchor must therefore be laid out before anything
		// that depends on it.
		LayoutUtil.layout(_levelNum, 0.5f, 0.5f, _bg, 0.67f, 0.5f);
		LayoutUtil.layout(_level, 0.5f, 0.5f, _bg, 0.67f, 0.655f, 0, 25);
		LayoutUtil.layout(_you, 0.5f, 0f, _level, 0.5f, 1f, 0, -2);

		LayoutUtil.layout(_closeButton, 1f, 0f, _bg, 1f, 0f, -10
				* _context.getWidthScale(),15);
		LayoutUtil.layout(_ok, 0.5f, 0.5f, _closeButton, 0.5f, 0.5f);

		LayoutUtil.layout(_shareButton, 1f, 0f, _closeButton, 0, 0, -10
				* _context.getWidthScale(), 0);
		LayoutUtil.layout(_share, 0.5f, 0.5f, _shareButton, 0.5f, 0.5f);

		// Reward slot 0 sits above the share button and slot 1 above the close button, 8 units up;
		// each amount label is pinned to the right edge of its slot.
		LayoutUtil.layout(_container[0], 0.5f, 0f, _shareButton, 0.4f, 1f, 0, 8);
		LayoutUtil.layout(_receiveNum[0], 0, 0, _container[0], 1f, 0.2f);

		LayoutUtil.layout(_container[1], 0.5f, 0f, _closeButton, 0.3f, 1f, 0, 8);
		LayoutUtil.layout(_receiveNum[1], 0, 0, _container[1], 1f, 0.2f);

		LayoutUtil.layout(_container[2], 0.5f, 0.5f, _bg, 0.37f, 0.16f);
		LayoutUtil.layout(_unlocked, 0, 0, _bg, 0.3f, 0.245f);

		// The second facility slot is placed right of the first, offset by 1.4 of its width plus a
		// scaled 25-unit gap.
		LayoutUtil.layout(_container[3], 0, 0, _container[2], 1.4f , 0 , 25 * _context.getWidthScale(), 0);

	}

	private void addChildItem() {
		// The child list is cleared before anything is added, so each widget is added only once.
		// The text labels are added after the frames and buttons they sit on.
		clear();
		addChild(_bg);
		addChild(_level);
		addChild(_levelNum);
		for (int i = 0; i < SHOW_NUM; i++) {
			addChild(_container[i]);
		}
		addChild(_receiveNum[0]);
		addChild(_receiveNum[1]);
		addChild(_unlocked);
		addChild(_you);

		addChild(_closeButton);
		addChild(_ok);
		addChild(_shareButton);
		addChild(_share);
	}

	@Override
	public void unloadComponent() {
		// Unloads the same two component ids that loadComponent loads.
		_context.unloadComponent(27);
		_context.unloadComponent(28);

	}

	@Override
	public void loadComponent() {
		_context.loadComponent(27);
		_context.loadComponent(28);
	}

	public void setData() {
		levelnum = ClientDataManager.getInstance().getUserData()
				.getUpgradeLevel();
		ClientDataManager.getInstance().getUserData().resetNeedUpgrade();
		// Two-digit levels drop to size 80 and levels of 100 or more to 60, so level 42 uses 80
		// and level 120 uses 60. Other values keep the size already set.
		if (levelnum > 9 && levelnum < 100) {
			_levelNum.setFontSize(80);
		} else if (levelnum > 99) {
			_levelNum.setFontSize(60);
		}

		_levelNum.setText(String.valueOf(levelnum));

		UserLevelConfig.UserLevelConfigItem rewardItem = ConfigManager.getInstance()
				.getUserLevelConfig().getByConfigId(levelnum);
		int temp = 0;
		// Rewards fill slots in a fixed order (crystal, stone, meat, grass), and each present
		// reward takes the next free slot. Only RECEIVE_NUM slots exist, so rewards beyond the
		// first two positive ones are not shown.
		if (rewardItem.crystal > 0) {
			_container[temp]._visiable = true;
			_icon[temp].resetTexture(_context
					.getGLTexture(1769473));
			_receiveNum[temp]._visiable = true;
			_receiveNum[temp].setText(GlobalSession.getApplicationContext()
					.getString(R.string.plus_number, rewardItem.crystal));
			temp++;
		}
		if (rewardItem.stone > 0) {
			_container[temp]._visiable = true;
			_receiveNum[temp]._visiable = true;
			_receiveNum[temp].setText(GlobalSession.getApplicationContext()
					.getString(R.string.plus_number, rewardItem.stone));
			_icon[temp].resetTexture(_context
					.getGLTexture(1769476));
			temp++;
		}
		// Example: crystal 0, stone 5, meat 3, grass 2 puts stone in slot 0 and meat in slot 1,
		// and grass is skipped. Crystal and stone need no bound check because at most one slot is
		// taken before stone.
		if (rewardItem.meat > 0 && temp < RECEIVE_NUM) {
			_container[temp]._visiable = true;
			_receiveNum[temp]._visiable = true;
			_receiveNum[temp].setText(GlobalSession.getApplicationContext()
					.getString(R.string.plus_number, rewardItem.meat));
			_icon[temp].resetTexture(_context
					.getGLTexture(1769475));
			temp++;
		}
		if (rewardItem.grass > 0 && temp < RECEIVE_NUM) {
			_container[temp]._visiable = true;
			_receiveNum[temp]._visiable = true;
			_icon[temp].resetTexture(_context
					.getGLTexture(1769474));
			_receiveNum[temp].setText(GlobalSession.getApplicationContext()
					.getString(R.string.plus_number, rewardItem.grass));
			temp++;
		}

		// hide the reward slots that were not filled
		if (temp < RECEIVE_NUM) {
			for (int i = temp; i < RECEIVE_NUM; i++) {
				_container[i]._visiable = false;
				_receiveNum[i]._visiable = false;
			}
		}

		ArrayList<Integer> unlocked = ConfigManager.getInstance()
				.getFacilityConstructConfig()
				.getUnlockFacilityIdsNoNest(levelnum);
		int unlockNum = unlocked.size();
		// Facility icons go into slots RECEIVE_NUM and up; only the first SHOW_NUM - RECEIVE_NUM
		// unlocked facilities are shown.
		for (int i = RECEIVE_NUM; i < unlockNum + RECEIVE_NUM && i < SHOW_NUM; i++) {
			_container[i]._visiable = true;
			FacilityConfig.FacilityConfigItem item = ConfigManager.getInstance()
					.getFacilityConfig()
					.getByConfigId(unlocked.get(i - RECEIVE_NUM));
			int textureId = TextureIDUtil.getFacilityTextureID(
					item.functionType, item.imageId);
			_icon[i].resetTexture(_context.getGLTexture(textureId));
			_icon[i].setScale(REWARD_SCALE);
		}

		// Example: one unlocked facility fills slot 2 and this loop hides slot 3; with none, both
		// slots 2 and 3 are hidden.
		if (unlockNum + RECEIVE_NUM < SHOW_NUM) {
			for (int i = unlockNum + RECEIVE_NUM; i < SHOW_NUM; i++) {
				_container[i]._visiable = false;
			}
		}

		// Layout is redone because the level text and its font size may have changed, and
		// _levelNum is centred by its own size.
		layout();
	}

	@Override
	public void buttonClick(AbstractButton button) {
		if (button.getId() == CLOSE_BUTTON) {
			GameActivity.playSound(Sounds.Btn_Close);
			hide();
		} else if (button.getId() == SHARE_BUTTON) {
			GameActivity.playSound(Sounds.Btn_Click);
			// The dialog is hidden before message 4 is posted, so the follow-up step in hide runs
			// for the share button too.
			hide();
			GlobalSession.getHandler().sendMessage(
					GlobalSession.getHandler().obtainMessage(4));
		}

	}

	@Override
	protected void hide() {

		// After closing, if this level unlocks nests, view 22 is opened with their ids, and it
		// asks for the next pending level when it closes; otherwise that is asked here. Both
		// buttons reach this step through hide.
		super.hide();

		ArrayList<Integer> unlocked = ConfigManager.getInstance()
				.getFacilityConstructConfig().getUnlockNestIds(levelnum);
		// getUnlockNestIds uses the level last stored by setData.
		if (unlocked.size() > 0) {

			_uiController.showView(22,
					unlocked);
		} else {
			ClientDataManager.getInstance().getUserData().checkMoreUpgrade();
		}

	}

	@Override
	public boolean onTouch(float x, float y, MotionEvent event) {
		// The checker works in this container's coordinates, so screen positions are converted
		// first.
		float localx = toLocalX(x);
		float localy = toLocalY(y);
		_checker.onTouch(localx, localy, event);
		// Returns true for every touch, whether or not a button was hit.
		return true;
	}

}
