/*
 * A full-screen store dialog that shows up to six equipment offers from the client equipment
 * store. Each offer sits in an EquipmentContainer with a selectable tab laid over it. setData runs
 * the store's autoRefresh, fills the containers, disables tabs for empty slots and selects the
 * first filled one. update polls currency every frame and the refresh countdown once per second,
 * and reloads when the countdown runs out. Touches are converted to local coordinates and passed
 * to two touch checkers, whose clicks reach buttonClick, which routes on button id.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.GameActivity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.SettingPreferences;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.equipment.Equipment;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.util.EquipmentInfoUtil;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.util.TextureIDUtil;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.TabButton;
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
import com.melverio.game.textures.Texture;
import com.melverio.game.ui.AbstractButton;
import com.melverio.game.ui.Button;
import com.melverio.game.util.Utils;
import com.melverio.game.widget.TouchChecker;

import java.util.ArrayList;

/**
 * Listens for clicks from both the action buttons and the tabs, telling them apart only by the id
 * each button carries.
 */
public class EquipmentStoreView extends DialogContainer implements TouchChecker.ClickListener {

	/**
	 * Negative ids keep the three action buttons apart from the tab ids 1..6 in the single
	 * buttonClick switch.
	 */
	private final int CLOSE_BUTTON = -1;
	private final int BUY_BUTTON = -2;
	private final int REFRESH_BUTTON = -3;

	// tab buttons carry the ids 1..6
	private final int EQUIPMENT_NUM = 6;
	/**
	 * Case labels only: buttonClick sends any of these ids straight to changeTab, and they equal
	 * each tab's index plus one.
	 */
	private final int EQUIPMENT_ONE = 1;
	private final int EQUIPMENT_TWO = 2;
	private final int EQUIPMENT_THREE = 3;
	private final int EQUIPMENT_FORE = 4;
	private final int EQUIPMENT_FIVE = 5;
	private final int EQUIPMENT_SIX = 6;

	/**
	 * Width and height of one offer slot, shared by the tab nine-patches, the tab content
	 * container and each EquipmentContainer's own size.
	 */
	private final int[] ContainSize = new int[] { 377, 111 };

	/**
	 * Snapshot of the store list taken by setData; index i feeds container i and tab id i + 1, and
	 * a null entry marks an empty slot.
	 */
	ArrayList<Equipment> bagEs = new ArrayList<Equipment>();

	private FontStyle _equipmentDetailsFontStyle = new FontStyle("arial", 15, false, 0xff000000);
	private FontStyle _equipmentNamesFontStyle = new FontStyle("arial", 17, false, 0xff362a02);
	private FontStyle _equipmentLevelFontStyle = new FontStyle("arial", 15, false, 0xff462601);
	private FontStyle _equipmentCostsFontStyle = new FontStyle("ariblk", 15, false, 0xffffffff);

	/**
	 * Stays -1 until changeTab first runs; the buy path indexes containers with _tabType - 1, so a
	 * tab must be selected before buy is handled.
	 */
	public int _tabType = -1;
	/**
	 * Item handed to buyEquipment or to the crystal confirm view when buying.
	 */
	Equipment _equipmentSelected;
	private Frame _bg, _stone, _crystal_1, _crystal_2, _leaf_2, _leaf_1, _secretShop;
	private PlainText _totalStoneNum, _totalCrystalNum, _buyCrystalNum, _refresh, _buy, _systemRefresh, _refreshtime;
	private EquipmentContainer[] _equipmentContainer;
	private TabButton[] _tabs;
	private Button[] _button;
	private UITouchChecker _checker, _tabChecker;

	/**
	 * Last values written to the labels; update compares against them so text is only reset when a
	 * value actually changes.
	 */
	int stoneNum, crystalNum, buyCrystalNum;

	public EquipmentStoreView(AbstractContext context, UIController uiController) {
		super(context, uiController);
		_context = context;
		_uiController = uiController;
		// The background is fitted to the screen first because layout anchors most other widgets
		// on it.
		_bg = new Frame(_context.getGLTexture(65540));
		_context.fitScreen(_bg);
		_stone = new Frame(_context.getGLTexture(2293801));
		_crystal_1 = new Frame(_context.getGLTexture(2293796));
		_crystal_2 = new Frame(_context.getGLTexture(2293796));
		_leaf_2 = new Frame(_context.getGLTexture(65536));
		_leaf_1 = new Frame(_context.getGLTexture(1572871));
		_secretShop = new Frame(_context.getGLTexture(65537));

		FontStyle currencyFontStyle = new FontStyle("arial", 17, true, 0xff462601);
		FontStyle refreshFontStyle = new FontStyle("arlrdbd", 19, false, 0xffffffff);
		FontStyle refreshTimeFontStyle = new FontStyle("arial", 19, true, 0xff000000);

		_totalStoneNum = context.getTextPool().getPlainText(currencyFontStyle);
		_totalCrystalNum = context.getTextPool().getPlainText(currencyFontStyle);
		_buyCrystalNum = context.getTextPool().getPlainText(new FontStyle("ariblk", 18, false, 0xffffffff));
		_refresh = context.getTextPool().getPlainText(refreshFontStyle,
				GlobalSession.getApplicationContext().getString(R.string.now_refresh));
		_buy = context.getTextPool().getPlainText(refreshFontStyle,
				GlobalSession.getApplicationContext().getString(R.string.buy));
		_systemRefresh = context.getTextPool().getPlainText(refreshTimeFontStyle,
				GlobalSession.getApplicationContext().getString(R.string.remaining_time));
		_refreshtime = context.getTextPool().getPlainText(refreshTimeFontStyle);

		_equipmentContainer = new EquipmentContainer[EQUIPMENT_NUM];
		int i;

		// Horizontal scale is screen width over 800, so a 1280-pixel-wide screen gives 1.6.
		for (i = 0; i < _equipmentContainer.length; i++) {
			_equipmentContainer[i] = new EquipmentContainer(context, uiController);
			_equipmentContainer[i].setScale(_context.getWidth() / 800f, _context.getWidthScale());
		}

		// Two half-transparent nine-patches at slot size; each tab gets _nbg_1 alone plus fg,
		// which layers both, as its two appearances, and all six tabs share these drawables.
		NinePatch _nbg_1 = NinePatch.create9P(_context.getGLTexture(65541));
		_nbg_1._alpha = 0.6f;
		_nbg_1.setStretch(1.0f, 1.0f);
		_nbg_1.setSize(ContainSize[0], ContainSize[1]);

		NinePatch _nbg_2 = NinePatch.create9P(_context.getGLTexture(65542));
		_nbg_2._alpha = 0.6f;
		_nbg_2.setStretch(1.0f, 1.0f);
		_nbg_2.setSize(ContainSize[0], ContainSize[1]);

		DrawableContainer fg = new DrawableContainer(ContainSize[0], ContainSize[1]);
		fg.addChild(_nbg_1);
		fg.addChild(_nbg_2);
		_tabs = new TabButton[EQUIPMENT_NUM];
		for (i = 0; i < _equipmentContainer.length; i++) {
			// Tab id i + 1 matches the EQUIPMENT_ONE..SIX case labels and the values changeTab
			// stores in _tabType.
			_tabs[i] = new TabButton(_nbg_1, fg, i + 1);
			_tabs[i].setScale(_context.getWidth() / 800f, _context.getWidthScale());
		}

		Texture back = _context.getGLTexture(2162697);
		Texture button_a = _context.getGLTexture(2162695);
		Texture button_b = _context.getGLTexture(2162696);
		_button = new Button[3];
		// The close button combines each of the two button textures with the back texture.
		_button[0] = new Button(combineTwo(button_a, back), combineTwo(button_b, back), CLOSE_BUTTON);
		_button[1] = _uiController.getButton02(BUY_BUTTON, 120);
		_button[2] = Button.createButton(_context.getGLTexture(2097152), _context.getGLTexture(2097153), REFRESH_BUTTON);

		// Separate checkers for buttons and tabs; onTouch feeds every event to both, and both
		// report to buttonClick.
		_checker = new UITouchChecker(_button, this);
		_tabChecker = new UITouchChecker(_tabs, this);

		// Set before adding and laying out children.
		_isFullScreen = true;
		_isNeedAnimation = false;
		addChildItem();
		layout();
	}

	/**
	 * Each tab is added just before its own container, and the banner and leaf frames are added
	 * last.
	 */
	private void addChildItem() {
		addChild(_bg);
		addChild(_button[0]);
		addChild(_button[1]);
		addChild(_button[2]);

		addChild(_buy);
		addChild(_buyCrystalNum);
		addChild(_crystal_1);
		addChild(_crystal_2);
		addChild(_refresh);
		addChild(_refreshtime);
		addChild(_stone);
		addChild(_systemRefresh);
		addChild(_totalCrystalNum);
		addChild(_totalStoneNum);
		for (int i = 0; i < _equipmentContainer.length; i++) {
			addChild(_tabs[i]);
			addChild(_equipmentContainer[i]);
		}
		addChild(_secretShop);
		addChild(_leaf_2);
		addChild(_leaf_1);
	}

	/**
	 * Containers 0, 2 and 4 form the left column and 1, 3 and 5 the right, split 2 units either
	 * side of the background point at 0.5 width; each lower row hangs 4 units below the one above.
	 */
	private void layout() {
		LayoutUtil.layout(_button[0], 1.0f, 1.0f, _bg, 1.0f, 1.0f, -10, -10);
		LayoutUtil.layout(_stone, 0.0f, 0.0f, _bg, .65f, .89f);
		LayoutUtil.layout(_totalStoneNum, 0.0f, 0.0f, _stone, 1.0f, 0.0f, 2f, 0f);
		LayoutUtil.layout(_crystal_1, 0.0f, 0.0f, _bg, .78f, .89f);
		LayoutUtil.layout(_totalCrystalNum, 0.0f, 0.0f, _crystal_1, 1.0f, 0.0f, 2f, 0);

		LayoutUtil.layout(_equipmentContainer[0], 1.0f, 0.0f, _bg, 0.5f, 0.63f, -2f, 0);
		LayoutUtil.layout(_equipmentContainer[2], 0.0f, 1.0f, _equipmentContainer[0], 0.0f, 0.0f, 0, -4);
		LayoutUtil.layout(_equipmentContainer[4], 0.0f, 1.0f, _equipmentContainer[2], 0.0f, 0.0f, 0, -4);
		LayoutUtil.layout(_equipmentContainer[1], 0.0f, 0.0f, _bg, 0.5f, 0.63f, 2f, 0);
		LayoutUtil.layout(_equipmentContainer[3], 0.0f, 1.0f, _equipmentContainer[1], 0.0f, 0.0f, 0, -4);
		LayoutUtil.layout(_equipmentContainer[5], 0.0f, 1.0f, _equipmentContainer[3], 0.0f, 0.0f, 0, -4);

		LayoutUtil.layout(_leaf_1, 0.0f, 1.0f, _bg, 0.0f, 1.0f);
		LayoutUtil.layout(_leaf_2, 0.0f, 1.0f, _leaf_1, 1.0f, 1.0f, -20, 0f);
		LayoutUtil.layout(_secretShop, 0.5f, 0.5f, _bg, .37f, .92f);

		// Each tab is centred on the container with the same index, so tab id i + 1 sits over slot
		// i.
		for (int i = 0; i < _equipmentContainer.length; i++) {
			LayoutUtil.layout(_tabs[i], 0.5f, 0.5f, _equipmentContainer[i], 0.5f, 0.5f);
		}
		// The refresh button goes under the bottom-left slot and the buy button under the
		// bottom-right slot, so both depend on the container positions above.
		LayoutUtil.layout(_button[2], 0.0f, 1.0f, _equipmentContainer[4], 0.0f, 0.0f, 0, -7);
		LayoutUtil.layout(_systemRefresh, 0.0f, 0.5f, _button[2], 1.0f, 0.5f, 10, -5);
		LayoutUtil.layout(_refreshtime, 0.0f, 0.5f, _systemRefresh, 1.0f, 0.5f, 3, 0);
		LayoutUtil.layout(_button[1], 1.0f, 1.0f, _equipmentContainer[5], 1.0f, 0.0f, 0, -7);
		LayoutUtil.layout(_buy, 0.5f, 0.5f, _button[1], 0.5f, 0.5f);
		// The refresh label and its crystal cost sit inside the refresh button, chained left to
		// right.
		LayoutUtil.layout(_refresh, 0.0f, 0.5f, _button[2], 0.0f, 0.5f, 10, 0);
		LayoutUtil.layout(_crystal_2, 0.0f, 0.5f, _refresh, 1.0f, 0.5f, 2, 0f);
		LayoutUtil.layout(_buyCrystalNum, 0.0f, 0.5f, _crystal_2, 1.0f, 0.5f, 2, 0);
	}

	/**
	 * autoRefresh runs before the list is copied so that an expired list is replaced first. get(i)
	 * is read for indices 0 to 5, so the list must hold at least six entries, with null for empty
	 * slots. Tabs stay visible either way, but empty ones are disabled.
	 */
	public void setData() {
		bagEs.clear();
		ClientDataManager.getInstance().getEquipmentStore().autoRefresh();
		bagEs.addAll(ClientDataManager.getInstance().getEquipmentStore().getEquipmentList());

		for (int i = 0; i < _equipmentContainer.length; i++) {
			if (bagEs.get(i) != null) {
				_equipmentContainer[i].setData(bagEs.get(i));
				_tabs[i]._visiable = true;
				_tabs[i].setDisable(false);
			} else {
				_equipmentContainer[i].EmptyStatus();
				_tabs[i]._visiable = true;
				_tabs[i].setDisable(true);
			}
		}
		// Runs after every container is filled, because changeTab reads the canBeBuy flag that
		// container setData computes.
		autoSelectNextOne();
		crystalNum = ClientDataManager.getInstance().getUserData().getCrystal();
		_totalCrystalNum.setText(String.valueOf(crystalNum));

		stoneNum = ClientDataManager.getInstance().getUserData().getStone();
		_totalStoneNum.setText(String.valueOf(stoneNum));

		// The costMojo value is the refresh price; it is shown beside the refresh label and
		// compared with crystals in the REFRESH_BUTTON case.
		buyCrystalNum = ClientDataManager.getInstance().getEquipmentStore().costMojo();
		_buyCrystalNum.setText(String.valueOf(buyCrystalNum));
		_refreshtime.setText(Utils.getTime(ClientDataManager.getInstance().getEquipmentStore().getLeftTime()));
		_context.getTextPool().resign();
	}

	@Override
	public void unloadComponent() {
		_context.unloadComponent(1);
	}

	@Override
	public void loadComponent() {
		_context.loadComponent(1);
		_context.loadComponent(24);
		_context.loadComponent(33);
	}

	/**
	 * Re-enables buy, then selects the lowest-index non-null slot. For example, if slots 0 and 1
	 * are null and slot 2 is filled, it calls changeTab(3). If all six are null the loop ends with
	 * i equal to 6, buy is disabled and the selection is cleared.
	 */
	public void autoSelectNextOne() {
		_button[1].setDisable(false);
		int i;
		for (i = 0; i < _equipmentContainer.length; i++) {
			if (bagEs.get(i) != null) {
				changeTab(i + 1);
				break;
			}
		}
		if (i == _equipmentContainer.length) {
			_button[1].setDisable(true);
			_equipmentSelected = null;
		}
	}

	@Override
	public void update() {
		// The countdown label and refresh cost are checked once per second. When under one second
		// is left, setData reloads the refreshed list and any open confirm view is closed, since
		// the list it was shown for has been replaced.
		if (UIController.isPastOneSecond()) {
			_refreshtime.setText(Utils.getTime(ClientDataManager.getInstance().getEquipmentStore().getLeftTime()));
			if (ClientDataManager.getInstance().getEquipmentStore().getLeftTime() < 1) {
				setData();
				if (UIController.isVisible(_uiController.getCommonConfirmView()))
					_uiController.getCommonConfirmView().hide();
			}
			if (buyCrystalNum != ClientDataManager.getInstance().getEquipmentStore().costMojo()) {
				buyCrystalNum = ClientDataManager.getInstance().getEquipmentStore().costMojo();
				_buyCrystalNum.setText(String.valueOf(buyCrystalNum));
			}
		}
		// Currency labels are checked every frame, not once per second, so purchases made
		// elsewhere show up at once.
		if (crystalNum != ClientDataManager.getInstance().getUserData().getCrystal()) {
			crystalNum = ClientDataManager.getInstance().getUserData().getCrystal();
			_totalCrystalNum.setText(String.valueOf(crystalNum));
		}
		if (stoneNum != ClientDataManager.getInstance().getUserData().getStone()) {
			stoneNum = ClientDataManager.getInstance().getUserData().getStone();
			_totalStoneNum.setText(String.valueOf(stoneNum));
		}
	}

	@Override
	public void hide() {
		super.hide();
		// When the store closes, a visible equipment view reloads its data so it reflects any
		// purchases made here.
		if (UIController.isVisible(_uiController.getEquipmentView())) {
			_uiController.getEquipmentView().setData();
		}
	}

	@Override
	public boolean OnKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			hide();
			break;
		}

		// Returns true for every key, so keys other than back are consumed too.
		return true;
	}

	@Override
	public void buttonClick(AbstractButton button) {
		switch (button.getId()) {
		case CLOSE_BUTTON:
			GameActivity.playSound(Sounds.Btn_Close);
			hide();
			break;
		case BUY_BUTTON:
			GameActivity.playSound(Sounds.Btn_Click_4);
			// canBeBuy and _needCrystals come from the container's last setData and are not
			// recomputed here. An affordable item with package space is bought directly, unless it
			// is crystal-priced and the crystal tip is enabled, in which case confirm view 23 gets
			// the item. A full package shows confirm 6. An unaffordable item shows view 37 if
			// crystal-priced, otherwise confirm 20.
			if (_equipmentContainer[_tabType - 1].canBeBuy) {
				if (!ClientDataManager.getInstance().getEquipmentManager().isPackageFull()) {
					if (_equipmentContainer[_tabType - 1]._needCrystals)
						if (SettingPreferences.isCrystalTipEnabled())
							_uiController.showConfirmView(23, _equipmentSelected);
						else {
							ClientDataManager.getInstance().getEquipmentStore().buyEquipment(_equipmentSelected);
							setData();
						}
					else {
						ClientDataManager.getInstance().getEquipmentStore().buyEquipment(_equipmentSelected);
						setData();
					}
				}

				else {
					_uiController.showConfirmView(6);
				}
			} else {
				if (_equipmentContainer[_tabType - 1]._needCrystals)
					_uiController.showView(37, null);
				else
					_uiController.showConfirmView(20);
			}
			break;
		case REFRESH_BUTTON:
			// Unlike buying, the refresh check reads the live crystal count: a cost of 50 against
			// 50 crystals passes. With the crystal tip enabled, confirm view 11 is shown instead
			// of refreshing right away.
			if (ClientDataManager.getInstance().getEquipmentStore().costMojo() <= ClientDataManager.getInstance()
					.getUserData().getCrystal()) {
				if (SettingPreferences.isCrystalTipEnabled()) {
					_uiController.showConfirmView(11);
				} else {
					ClientDataManager.getInstance().getEquipmentStore().manualRefresh();
					_uiController.getEquipmentStoreView().setData();
				}
			} else {
				_uiController.showView(37, null);
			}
			break;
		case EQUIPMENT_ONE:
		case EQUIPMENT_TWO:
		case EQUIPMENT_THREE:
		case EQUIPMENT_FORE:
		case EQUIPMENT_FIVE:
		case EQUIPMENT_SIX:
			// Tab ids pass through unchanged, since changeTab expects ids 1..6.
			changeTab(button.getId());
			break;
		}
	}

	/**
	 * Expects a type from 1 to 6. It marks only the tab whose id matches as selected.
	 * _equipmentSelected is replaced only when that slot is buyable; otherwise it keeps its
	 * previous value.
	 */
	public void changeTab(int type) {
		if (_tabType != type) {
			_tabType = type;
		}
		for (int i = 0; i < _tabs.length; i++) {
			_tabs[i].setSelect((_tabs[i].getId() == _tabType));
		}
		if (_equipmentContainer[_tabType - 1].canBeBuy)
			_equipmentSelected = _equipmentContainer[_tabType - 1].equipment;
	}

	@Override
	public boolean onTouch(float x, float y, MotionEvent event) {
		// Coordinates are converted once and the same local point goes to both checkers; returning
		// true keeps every touch inside this full-screen view.
		x = toLocalX(x);
		y = toLocalY(y);
		_checker.onTouch(x, y, event);
		_tabChecker.onTouch(x, y, event);
		return true;
	}

	/**
	 * A non-static inner class, so it reads the outer view's font styles and ContainSize.
	 */
	class EquipmentContainer extends DialogContainer {

		private NinePatch _nbg;
		private Frame _border, _equipmentSign, _stoneBg, _stone, _nameBg, _emptySlot;
		private PlainText _detail, _levelTip, _name, _stoneNum;
		Equipment equipment;
		/**
		 * True when the price is at most the player's balance in the matching currency at the time
		 * setData ran.
		 */
		public boolean canBeBuy;
		/**
		 * Set per item in setData. It picks the currency icon, which balance the price is checked
		 * against, and which branch the buy and unaffordable paths take.
		 */
		boolean _needCrystals = false;
		private DrawableContainer _equipmentIcon;

		public EquipmentContainer(AbstractContext context, UIController uiController) {
			super(ContainSize[0], ContainSize[1]);
			_context = context;
			_uiController = uiController;

			_nbg = NinePatch.create9P(_context.getGLTexture(65541));
			_nbg.setStretch(1.0f, 1.0f);
			// Fully transparent, yet slot-sized, so it serves as the layout frame that every child
			// is positioned against.
			_nbg._alpha = 0;
			_nbg.setSize(ContainSize[0], ContainSize[1]);

			_border = new Frame(context.getGLTexture(1638404));
			_equipmentSign = new Frame(context.getGLTexture(1638413));
			_equipmentSign._alpha = 0.6f;
			_equipmentSign.setScale(0.65f);

			_stoneBg = new Frame(_context.getGLTexture(65545));
			_stone = new Frame(_context.getGLTexture(65546));
			_nameBg = new Frame(_context.getGLTexture(65543));
			_emptySlot = new Frame(_context.getGLTexture(65539));
			_detail = context.getTextPool().getPlainText(_equipmentDetailsFontStyle);
			_detail.setAline(0, 1);
			_levelTip = context.getTextPool().getPlainText(_equipmentLevelFontStyle);
			_levelTip.setAline(0, 1);
			_name = context.getTextPool().getPlainText(_equipmentNamesFontStyle);
			_stoneNum = context.getTextPool().getPlainText(_equipmentCostsFontStyle);

			// The icon holder is sized to the border texture, which setEquipmentIcon uses as the
			// centring reference.
			_equipmentIcon = new DrawableContainer(context.getGLTexture(1638404)._width,
					context.getGLTexture(1638404)._height);

			addChildItem();
			layout();
		}

		private void addChildItem() {
			// Clearing first means repeated calls do not stack duplicate children.
			clear();
			addChild(_nbg);
			addChild(_equipmentIcon);
			addChild(_equipmentSign);
			addChild(_detail);
			addChild(_nameBg);
			addChild(_name);
			addChild(_stoneBg);
			addChild(_stoneNum);
			addChild(_emptySlot);
			addChild(_levelTip);
			addChild(_stone);
		}

		private void layout() {
			LayoutUtil.layout(_equipmentIcon, 0.0f, 1.0f, _nbg, 0.0424f, .946f);
			LayoutUtil.layout(_emptySlot, 0.5f, 0.5f, _nbg, 0.15f, 0.6f, -3, 2);
			LayoutUtil.layout(_stoneBg, 0.5f, 1.0f, _equipmentIcon, 0.5f, 0.0f, 0, 2);
			LayoutUtil.layout(_stoneNum, 0.5f, 0.5f, _stoneBg, 0.55f, 0.5f);
			LayoutUtil.layout(_stone, 0.0f, 0.5f, _stoneBg, 0.0f, 0.5f);
			LayoutUtil.layout(_nameBg, 0.0f, 1.0f, _nbg, 0.23f, .919f, 8, 0);
			LayoutUtil.layout(_name, 0.0f, 0.5f, _nameBg, 0.0f, 0.5f, 10, 0);
			LayoutUtil.layout(_detail, 0.0f, 1.0f, _name, 0.0f, 0.0f, 0, -5);
			LayoutUtil.layout(_levelTip, 0.0f, 1.0f, _detail, 0.0f, 0.0f);
			LayoutUtil.layout(_equipmentSign, 1.0f, 0.0f, _nbg, 1.0f, 0.0f, -5, 5);
		}

		/**
		 * Only switches the widgets to the placeholder state and dims the name. equipment and
		 * canBeBuy keep their old values, so the caller disables the tab instead.
		 */
		public void EmptyStatus() {
			_name.setText(GlobalSession.getApplicationContext().getString(R.string.empty_slot));
			_name.setColor(0xffd3cab7);
			setContainerEmpty(true);
		}

		/**
		 * One flag swaps the empty-slot frame for all item widgets; the name and its background
		 * stay visible in both states.
		 */
		private void setContainerEmpty(boolean isEmpty) {
			_emptySlot._visiable = isEmpty;
			_equipmentIcon._visiable = !isEmpty;
			_detail._visiable = !isEmpty;
			_levelTip._visiable = !isEmpty;
			_stoneBg._visiable = !isEmpty;
			_stone._visiable = !isEmpty;
			_stoneNum._visiable = !isEmpty;
			_equipmentSign._visiable = !isEmpty;
		}

		/**
		 * A null item is ignored, leaving whatever the container showed before.
		 */
		public void setData(Equipment _equipment) {
			if (_equipment != null) {
				equipment = _equipment;
				setEquipmentIcon();
				EquipmentInfoUtil.setEquipmentName(equipment, _name);
				EquipmentInfoUtil.setEquipmentFunctionInfo(equipment, _detail);

				_levelTip.setText(GlobalSession.getApplicationContext().getString(R.string.levle_required,
						_equipment.getRequiredLevel()));
				// The level tip turns red when the required level exceeds the player's level, but
				// canBeBuy depends only on price, so such an item can still count as buyable.
				if (_equipment.getRequiredLevel() > ClientDataManager.getInstance().getUserData().getLevel()) {
					_levelTip.setColor(0xffff0000);
				} else {
					_levelTip.setColor(0xff895608);
				}
				// The store decides per item whether it costs crystals or stone; the icon texture
				// and _needCrystals follow that choice.
				if (ClientDataManager.getInstance().getEquipmentStore().requireCrystalInsteadStone(_equipment)) {
					_stone.resetTexture(_context.getGLTexture(65544));
					_needCrystals = true;
				} else {
					_stone.resetTexture(_context.getGLTexture(65546));
					_needCrystals = false;
				}

				int price = ClientDataManager.getInstance().getEquipmentStore().getShopPrice(_equipment);
				_stoneNum.setText(String.valueOf(price));
				_uiController.setEquipmentSign(_equipment.getType(), _equipmentSign);

				int tatolRes;
				if (_needCrystals)
					tatolRes = ClientDataManager.getInstance().getUserData().getCrystal();
				else
					tatolRes = ClientDataManager.getInstance().getUserData().getStone();

				// For example, a price of 300 against 250 stone turns the price red and clears
				// canBeBuy, while a price equal to the balance counts as affordable.
				if (price > tatolRes) {
					_stoneNum.setColor(0xffff0000);
					canBeBuy = false;
				}
				else {
					_stoneNum.setColor(0xffffffff);
					canBeBuy = true;
				}
				setContainerEmpty(false);
				_context.getTextPool().resign();
				// Layout runs again because the new texts change widths that the chained positions
				// depend on.
				layout();
			}
		}

		/**
		 * Rebuilds the icon from scratch on each call. Items with a colour level above 1 get an
		 * extra foreground frame layered between the item picture and the shared border. Both the
		 * picture and the overlay are centred on the border.
		 */
		public void setEquipmentIcon() {
			_equipmentIcon.clear();
			Frame bg;
			if (equipment.getColorLevel() > 1) {
				Frame fg = new Frame(_context.getGLTexture(TextureIDUtil.getFgTextureID(equipment.getColorLevel())));
				bg = new Frame(_context.getGLTexture(TextureIDUtil.getTextureID(equipment.getType(),
						equipment.getIconId())));
				_equipmentIcon.addChild(bg);
				_equipmentIcon.addChild(fg);
				_equipmentIcon.addChild(_border);
				LayoutUtil.layout(bg, .5f, .5f, _border, 0.5f, 0.5f);
				LayoutUtil.layout(fg, .5f, .5f, _border, 0.5f, 0.5f);
			} else {
				bg = new Frame(_context.getGLTexture(TextureIDUtil.getTextureID(equipment.getType(),
						equipment.getIconId())));
				// Lower colour levels get only the item picture, added centred, and then the
				// border.
				_equipmentIcon.addChild(bg, .5f, .5f);
				_equipmentIcon.addChild(_border);
				LayoutUtil.layout(bg, .5f, .5f, _border, 0.5f, 0.5f);
			}
		}
	}
}
