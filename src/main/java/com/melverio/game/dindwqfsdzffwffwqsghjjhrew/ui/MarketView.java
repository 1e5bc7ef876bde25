/*
 * Runs the full-screen market dialog: a horizontally scrolling list of buyable items split over
 * five tabs, with the player's stone, grass, meat and crystal counts shown along the bottom.
 * MarketView is the adapter and item listener for its own ScrollList, and it takes button clicks
 * from the close and tab checkers. changeTab swaps the id list in _data and raises _isTypeChanged.
 * The next update() then calls setData, which marks every one of the 80 pooled GridView cells
 * stale and restores that tab's saved scroll. getElement refills a stale cell from construct or
 * resource-purchase config the next time the list asks for it. init() must run before the dialog
 * is shown, and setGuideTab/scrollTo start a guide mode in which update() animates arrows toward a
 * tab or an item.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.content.Context;
import android.view.MotionEvent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.GameActivity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.MapManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.DinosaurConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.FacilityConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.FacilityConstructConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.FacilityCountLimitConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.FacilityOutputConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.ResourcePurchaseConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.UserData;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Warehouse;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.util.TextureIDUtil;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.TabButton;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.UITouchChecker;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.util.CheckUtils;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.container.DrawableContainer;
import com.melverio.game.drawable.frame.ColorFrame;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.drawable.frame.NinePatch;
import com.melverio.game.font.DrawPrefference;
import com.melverio.game.font.FontStyle;
import com.melverio.game.font.frame.PlainText;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.global.Sounds;
import com.melverio.game.model.AbstractContext;
import com.melverio.game.textures.Texture;
import com.melverio.game.ui.AbstractButton;
import com.melverio.game.ui.Button;
import com.melverio.game.widget.ListAdapter;
import com.melverio.game.widget.ListProgressMsg;
import com.melverio.game.widget.ScrollList;
import com.melverio.game.widget.Scrollable;
import com.melverio.game.widget.TouchChecker;

import java.util.Arrays;
import java.util.List;

/**
 * The dialog supplies its own list's elements and item callbacks, and is the click listener for
 * both touch checkers.
 */
public class MarketView extends DialogContainer implements
		ListAdapter<MarketView.GridView>,
		ScrollList.IScrollListener<MarketView.GridView>, TouchChecker.ClickListener {

	/**
	 * The tab constants are also the tab button ids and the indexes into _tabs and _listPos, so
	 * they must stay 0 to 4 in the same order as the tabIds array in the constructor.
	 */
	public final static int NEST_TAB = 0;
	public final static int BUILDING_TAB = 1;
	public final static int DECOR_TAB = 2;
	public final static int MIRACLE_TAB = 3;
	public final static int RES_TAB = 4;

	/**
	 * Indexed by a resource purchase item's type minus one, with the item's iconId minus one added
	 * to the result; for type 2 and iconId 3, setResData uses resTextureIds[1] + 2.
	 */
	public static int[] resTextureIds = new int[] { 2293833, 2293815, 2293823 };

	private final static int CLOSE_BUTTON = -1;
	/**
	 * Entry count of _data, reported to the list through getSize; it stays 0 until the first
	 * changeTab.
	 */
	private int _size = 0;
	/**
	 * Starts on a tab other than NEST_TAB so that the first init's changeTab(NEST_TAB) sees a
	 * different tab and actually loads _data, because changeTab does nothing when the tab is
	 * unchanged.
	 */
	private int _tabType = MIRACLE_TAB;
	/**
	 * When true, the next update() calls setData to invalidate the cells and restore the tab's
	 * scroll; it starts true so the first frame does this.
	 */
	private boolean _isTypeChanged = true;
	/**
	 * Config ids for the current tab, read by getElement by list index; resource tab ids are
	 * looked up in the resource purchase config, all others in the construct config.
	 */
	private List<Integer> _data;

	private boolean inited = false;

	/**
	 * Guide state: _guideTab is the tab to point at (-1 when none) and _guideIndex is the list
	 * index set by scrollTo; isUp is the bounce direction shared by both arrows; _oldTime is the
	 * game time of the last arrow step.
	 */
	private boolean _isTaskGuide = false;
	private int _guideTab = -1;
	private int _guideIndex = -1;
	private boolean isUp = false;
	private long _oldTime = 0;

	/**
	 * Indexed like resTextureIds, by resource type minus one, and formatted with the purchase
	 * amount.
	 */
	private int[] resNameIds = new int[] { R.string.res_stone_name,
			R.string.res_grass_name, R.string.res_meats_name };

	/**
	 * _arrow points down at a tab or a visible cell, and _arrow_2 is turned 90 degrees around its
	 * centre and used when the target cell is off screen to either side.
	 */
	private Frame _arrow;
	private Frame _arrow_2;

	private Frame _bg;
	private ColorFrame _bg2;
	private Frame _title;

	private Button _close;

	private FontStyle _titleFontStyle = new FontStyle("arlrdbd", 19, true,
			0xff2f1e05);
	private FontStyle _countFontStyle = new FontStyle("arial", 22, false,
			0xffffffff);
	private FontStyle _unlockDesFontStyle = new FontStyle("arial", 18, false,
			0xffffffff);
	private FontStyle _itemDesFontStyle = new FontStyle("arial", 16, false,
			0xff5c3f07);
	private FontStyle _levelFontStyle = new FontStyle("arial", 25, true,
			0xffffffff);

	/**
	 * Fixed pool of cells shared by all tabs: list index i always uses slot i % 80, so index 85
	 * reuses slot 5, and a slot whose _index differs from the requested index is refilled.
	 */
	private GridView[] _gridViewCache;
	private final int _cacheSize;

	private TabButton[] _tabs;

	private ScrollList<GridView> _list;

	private PlainText _stonesValue;
	private Frame _stonesIcon;
	private DrawableContainer stone;
	private PlainText _grassesValue;
	private Frame _grassesIcon;
	private DrawableContainer grass;
	private PlainText _meatsValue;
	private Frame _meatsIcon;
	private DrawableContainer meats;
	private PlainText _moshiValue;
	private Frame _moshiIcon;
	private DrawableContainer moshi;

	private UITouchChecker _closeChecker;
	private UITouchChecker _touchChecker;

	/**
	 * The currency values last written to the bottom labels; update() compares them with UserData
	 * to detect changes.
	 */
	private int _stonesNum;
	private int _grassNum;
	private int _meatNum;
	private int _moshiNum;

	/**
	 * Saved scroll position for each tab, indexed by tab constant, written on hide, changeTab and
	 * scrollTo and applied by setData.
	 */
	private float[] _listPos;
	/**
	 * Warehouse count for each decor tab entry, in the order of getTabContentDecor; it is filled
	 * only on init calls after the first.
	 */
	private int[] _decor_nums;

	public MarketView(AbstractContext context, UIController uiController) {
		super(context, uiController);

		// Both arrows stay hidden until guide mode positions them in update().
		_arrow = new Frame(_context.getGLTexture(1835008));
		_arrow._visiable = false;
		_arrow_2 = new Frame(_context.getGLTexture(1835008));
		_arrow_2.setAline(0.5f, 0.5f);
		_arrow_2._degree = 90;
		_arrow_2._visiable = false;

		_bg = new Frame(_context.getGLTexture(2228225));

		// Created at height 100, then resized to screen width by 360.
		_bg2 = new ColorFrame(_context.getWidth(), 100);
		_bg2.setSize(_context.getWidth(), 360);
		_bg2.setColor(new int[] { 0xff71603c, 0xff453b29 });

		_title = new Frame(_context.getGLTexture(2162714));

		Texture button_a = _context.getGLTexture(2162695);
		Texture button_b = _context.getGLTexture(2162696);
		Texture close_icon = _context.getGLTexture(2162697);
		// Each state of the close button draws the close icon over a different button background,
		// and its id -1 keeps it apart from the tab ids 0 to 4 in buttonClick.
		_close = new Button(combineTwo(button_a, close_icon), combineTwo(
				button_b, close_icon), CLOSE_BUTTON);

		_cacheSize = 80;
		_gridViewCache = new GridView[_cacheSize];
		for (int i = 0; i < _cacheSize; i++) {
			_gridViewCache[i] = new GridView(_context);
		}

		// Tab icon textures, in the same order as tabIds.
		int[] textures = new int[] { 2162707, 2162694, 2162698, 2162706,
				2162708, };

		int[] tabIds = new int[] { NEST_TAB, BUILDING_TAB, DECOR_TAB,
				MIRACLE_TAB, RES_TAB };
		_tabs = new TabButton[tabIds.length];
		for (int i = 0; i < tabIds.length; i++) {
			// Every tab draws its own icon over a shared pair of backgrounds and uses its tab
			// constant as its button id, so buttonClick can pass the id straight to changeTab.
			_tabs[i] = new TabButton(combineTwo(
					_context.getGLTexture(2162710),
					_context.getGLTexture(textures[i])), combineTwo(
					_context.getGLTexture(2162711),
					_context.getGLTexture(textures[i])), tabIds[i]);
		}

		// Close and tabs use separate checkers, and both report to buttonClick.
		_closeChecker = new UITouchChecker(new Button[] { _close }, this);
		_touchChecker = new UITouchChecker(_tabs, this);

		Scrollable.LayoutParam param = ScrollList.getLayoutParam(_context.getWidth(),
				330.0f, 195.0f, 322.0f, 1.0f);
		param._backinner = 400;
		param._backouter = 400;
		param._horizontal = true;
		param._prefix = 8.5f;
		param._suffix = 8.5f;
		param._flipparam = 0.5f;

		// The highlight is sized to the list element's width plus 2 and its height.
		NinePatch highLight = NinePatch.create9P(
				_context.getGLTexture(2162691), 0);
		highLight.setStretch(2, 2);
		highLight.setSize(param._ewidth + 2, param._eheight);

		ListProgressMsg msg = new ListProgressMsg(param, highLight,
				_context.getGLTexture(2228227),
				_context.getGLTexture(2228226));
		msg.setProgressHideParam(1800, 700);
		_list = new ScrollList<GridView>(this, this, msg, param);
		_list.setStickelement(false);

		_stonesValue = createLeftCenterNumber();
		_stonesIcon = new Frame(_context.getGLTexture(2162704));

		stone = new DrawableContainer(_stonesIcon);
		// Places the number 3 px to the right of the icon, centred vertically, and the container
		// groups the two; the same pattern repeats for each currency.
		LayoutUtil.layout(_stonesValue, 0.0f, 0.5f, _stonesIcon, 1.0f, 0.5f,
				3.0f, 0.0f);
		stone.addChild(_stonesIcon);
		stone.addChild(_stonesValue);

		_grassesValue = createLeftCenterNumber();
		_grassesIcon = new Frame(_context.getGLTexture(2162699));

		grass = new DrawableContainer(_grassesIcon);
		LayoutUtil.layout(_grassesValue, 0.0f, 0.5f, _grassesIcon, 1.0f, 0.5f,
				3.0f, 0.0f);
		grass.addChild(_grassesIcon);
		grass.addChild(_grassesValue);

		_meatsValue = createLeftCenterNumber();
		_meatsIcon = new Frame(_context.getGLTexture(2162702));
		meats = new DrawableContainer(_meatsIcon);
		LayoutUtil.layout(_meatsValue, 0.0f, 0.5f, _meatsIcon, 1.0f, 0.5f,
				3.0f, 0.0f);
		meats.addChild(_meatsIcon);
		meats.addChild(_meatsValue);

		_moshiValue = createLeftCenterNumber();
		_moshiIcon = new Frame(_context.getGLTexture(2162703));
		moshi = new DrawableContainer(_moshiIcon);
		LayoutUtil.layout(_moshiValue, 0.0f, 0.5f, _moshiIcon, 1.0f, 0.5f,
				3.0f, 0.0f);
		moshi.addChild(_moshiIcon);
		moshi.addChild(_moshiValue);

		_listPos = new float[_tabs.length];
		for (int i = 0; i < _listPos.length; i++) {
			_listPos[i] = 0.0f;
		}

		// The dialog covers the whole screen and opens without animation.
		_isFullScreen = true;
		_isNeedAnimation = false;

		layout();
	}

	/**
	 * Takes a PlainText from the context's text pool in bold 18 pt dark brown and anchors it at
	 * left middle, so the number grows rightward from the icon it is placed beside; GridView cells
	 * use it too.
	 */
	private PlainText createLeftCenterNumber() {
		PlainText pt = _context.getTextPool().getPlainText(
				new FontStyle("arial", 18, true, 0xff381e00));
		pt.setAline(0, 0.5f);
		return pt;
	}

	/**
	 * Clears and rebuilds the child list in a fixed order, with the list added before the _bg
	 * frame and the arrows added last, then anchors everything to _bg.
	 */
	public void layout() {
		clear();

		_context.fitScreen(_bg);

		addChild(_bg2);
		addChild(_list);
		addChild(_bg);
		addChild(_title);
		addChild(_close);
		LayoutUtil.layout(_bg2, 0.5f, 1.0f, _bg, 0.5f, 1.0f, 0.0f, -87);
		LayoutUtil.layout(_list, 0.5f, 1.0f, _bg, 0.5f, 1.0f, 0.0f, -103);
		LayoutUtil.layout(_title, 0.5f, 1.0f, _bg, 0.5f, 1.0f, 0.0f, -8);
		LayoutUtil.layout(_close, 1.0f, 0.0f, _bg, 1.0f, 1.0f, -20, -96);
		// The first tab is pinned near the top-left of _bg, and each following tab starts 2 px
		// right of the previous one.
		LayoutUtil.layout(_tabs[0], 0.0f, 0.0f, _bg, 0.0f, 1.0f, 26, -96);
		addChild(_tabs[0]);
		for (int i = 1; i < _tabs.length; i++) {
			LayoutUtil.layout(_tabs[i], 0.0f, 0.0f, _tabs[i - 1], 1.0f, 0.0f,
					2, 0);
			addChild(_tabs[i]);
		}

		addChild(stone);
		addChild(grass);
		addChild(meats);
		addChild(moshi);

		addChild(_arrow);
		addChild(_arrow_2);

		// The four currency groups sit in one row near the bottom of _bg at fixed x offsets.
		LayoutUtil.layout(stone, 0f, 0.5f, _bg, 0f, 0f, 180, 22);
		LayoutUtil.layout(grass, 0f, 0.5f, _bg, 0f, 0f, 330, 22);
		LayoutUtil.layout(meats, 0f, 0.5f, _bg, 0f, 0f, 460, 22);
		LayoutUtil.layout(moshi, 0f, 0.5f, _bg, 0f, 0f, 580, 22);

	}

	@Override
	public int getSize() {
		return _size;
	}

	// Throttles the guide arrow animation to one step every 50 ms of game time.
	private boolean isPastOneInterval() {

		long time = GlobalSession.getGame().getGameTime();
		if (time - _oldTime >= 50L) {
			_oldTime = time;
			return true;
		}
		return false;
	}

	/**
	 * Refills a pooled cell only when it holds a different list index. If a config lookup returns
	 * null, the slot keeps its old content but is still stamped with the new index.
	 */
	@Override
	public GridView getElement(int index) {
		GridView grid = _gridViewCache[index % _cacheSize];
		if (grid._index != index) {
			if (_tabType != RES_TAB) {
				// Construct config is looked up at level 1 for the tab's id.
				FacilityConstructConfig.FacilityConstructConfigItem fcci = ConfigManager.getInstance()
						.getFacilityConstructConfig()
						.getConfigItem(_data.get(index), 1);

				if (fcci != null) {
					grid.setDataAndType(fcci);
				}
			} else {
				ResourcePurchaseConfig.ResourcePurchaseConfigItem rpci = ConfigManager.getInstance()
						.getResourcePurchaseConfig()
						.getByConfigId(_data.get(index));
				if (rpci != null) {
					grid.setResData(rpci);
				}
			}

			// Decor cells show their warehouse count; every other tab passes 0, which hides the
			// badge and clears the cell's warehouse flag.
			if (_tabType == DECOR_TAB) {
				grid.setNum(_decor_nums[index]);
			} else {
				grid.setNum(0);
			}

			grid._index = index;

		}
		return grid;
	}

	@Override
	public void loadComponent() {
		_context.loadComponent(33);
		_context.loadComponent(34);
	}

	@Override
	public void unloadComponent() {
		_context.unloadComponent(33);
		_context.unloadComponent(34);
		_context.unloadComponent(4);
		_context.unloadComponent(13);
		_context.unloadComponent(38);
	}

	/**
	 * On the nest tab, outside the guide, a tap on the info icon opens view 23 for the item.
	 * Otherwise a buildable cell either places the facility on the map or opens the resource
	 * purchase confirmation. A non-buildable cell shows why: count limit reached, missing stone,
	 * grass or meat, or missing crystal.
	 */
	@Override
	public void onItemClick(GridView e, float x, float y, int index) {

		boolean canBuilding = e._canBuilding;
		FacilityConstructConfig.FacilityConstructConfigItem config = e._config;

		if (!_uiController.isNeedGuide() && e.isClickedIcon(x, y)
				&& _tabType == NEST_TAB) {
			_uiController.showView(23, config.itemId);
		} else {
			if (canBuilding) {
				if (_tabType != RES_TAB) {

					hide();
					closeGuide();

					MapManager mapManager = GlobalSession.getMapController()
							.getMapManager();
					// Warehouse cells pass false as the last createElement argument and all others
					// pass true.
					if (e._isWarehouse) {
						mapManager.createElement(e._id, 1, false);
					} else {
						mapManager.createElement(e._id, 1, true);
					}

					GuideView guideView = _uiController.getGuideView();
					// Advances the guide only at guide 1 step 2 or guide 8 step 3.
					if (guideView.getGuideID() == 1
							&& guideView.getStep() == 2) {
						guideView.addStep();
					}

					if (guideView.getGuideID() == 8
							&& guideView.getStep() == 3) {
						guideView.addStep();
					}

				} else {
					_uiController.showConfirmView(22, e._rpci);
					closeGuide();
				}
			} else {
				// Checks run in a fixed order: the count limit first, then stone, grass and meat
				// (id -2), then crystal last.
				if (_tabType != RES_TAB) {

					int id = -1;
					ConfigManager config_manager = ConfigManager.getInstance();
					FacilityCountLimitConfig config_config = config_manager
							.getFacilityCountLimitConfig();
					ClientDataManager instance = ClientDataManager
							.getInstance();
					// When the limit configured for the item at the player's level is 0, the tap
					// does nothing.
					if (config_config.getConfigItem(config.itemId,
							instance.getUserData().getLevel()) != 0) {
						if (instance.getMap().isFacilityCountLimitReached(
								config.itemId)) {
							id = R.string.tips_building_is_limited;
							// With no later level that raises the limit, the tip says the limit is
							// permanent.
							if (config_config.getNextLevel(config.itemId,
									instance.getUserData().getLevel()) == -1) {
								id = R.string.tips_building_is_forever_limited;
							}
						} else if (!CheckUtils.isStoneEnough(config.costStone)
								|| !CheckUtils
										.isGrassEnough(config.costGrass)
								|| !CheckUtils.isMeatEnough(config.costMeat)) {
							id = -2;
						}
						Context applicationContext = GlobalSession
								.getApplicationContext();
						if (id == R.string.tips_building_is_limited
								|| id == R.string.tips_building_is_forever_limited) {
							// The tip is formatted with the facility name and the current limit
							// value.
							_uiController.showView(9,
									applicationContext.getString(id,
											config_manager
													.getFacilityNameConfig()
													.getText(config.itemId),
											config_config.getConfigItem(
													config.itemId, instance
															.getUserData()
															.getLevel())));
						} else if (id == -2) {
							_uiController.showConfirmView(20);
						} else {
							if (!CheckUtils.isCrystalEnough(config.costCrystal)) {
								_uiController.showView(37, null);
							}
						}
					}
				} else {
					// A resource cell can only be unbuildable for lack of crystal, so it goes
					// straight to view 37.
					_uiController.showView(37, null);
				}
			}
		}
	}

	/**
	 * Press feedback appears only when the press lands on the info icon, while release always
	 * clears it.
	 */
	@Override
	public void onItemSelect(GridView e, float x, float y, int index) {
		if (e.isClickedIcon(x, y)) {
			e._icon.inArea();
		}
	}

	@Override
	public void onItemUnSelect(GridView e, float x, float y, int index) {
		e._icon.outOfArea();
	}

	/**
	 * Converts to local coordinates, then gives every event to the list and both checkers and
	 * returns true for all of them.
	 */
	@Override
	public boolean onTouch(float x, float y, MotionEvent event) {
		float localx = toLocalX(x);
		float localy = toLocalY(y);

		_list.onTouch(localx, localy, event);

		_closeChecker.onTouch(localx, localy, event);
		_touchChecker.onTouch(localx, localy, event);
		return true;
	}

	/**
	 * Saves the current tab's scroll so the next setData restores it.
	 */
	@Override
	protected void hide() {
		super.hide();
		_listPos[_tabType] = _list.getScroll();
	}

	@Override
	public void buttonClick(AbstractButton button) {
		switch (button.getId()) {
		case CLOSE_BUTTON:
			GameActivity.playSound(Sounds.Btn_Close);
			hide();
			closeGuide();
			break;
		default:
			changeTab(button.getId());
			break;
		}
	}

	/**
	 * Acts only while guide mode is on, clearing the target and hiding both arrows.
	 */
	public void closeGuide() {
		if (_isTaskGuide) {
			_guideTab = -1;
			_guideIndex = -1;
			_isTaskGuide = false;

			_arrow_2._visiable = false;
			_arrow._visiable = false;
		}
	}

	/**
	 * Saves the old tab's scroll before switching, and leaves the cell reset and scroll restore to
	 * the next update() through _isTypeChanged. An unknown tab id keeps the previous _data.
	 */
	public void changeTab(int tabType) {
		if (_tabType != tabType) {
			_listPos[_tabType] = _list.getScroll();
			_tabType = tabType;
			_isTypeChanged = true;
			for (int i = 0; i < _tabs.length; i++) {
				_tabs[i].setSelect(i == _tabType);
			}
			switch (_tabType) {
			case NEST_TAB:
				_data = ConfigManager.getInstance().getTabContentNest();
				break;
			case BUILDING_TAB:
				_data = ConfigManager.getInstance().getTabContentBuilding();
				break;
			case DECOR_TAB:
				_data = ConfigManager.getInstance().getTabContentDecor();
				break;
			case MIRACLE_TAB:
				_data = ConfigManager.getInstance().getTabContentMiracle();
				break;
			case RES_TAB:
				_data = ConfigManager.getInstance().getResourcePurchase();
				break;
			default:
				break;
			}
			_size = _data.size();

			// Off the guide tab the arrow shrinks to half size to point at the tab button; on the
			// guide tab it returns to full size and stays hidden until update() places it over the
			// cell.
			if (_isTaskGuide) {
				if (_tabType != _guideTab) {
					_arrow.setScale(0.5f);
				} else {
					_arrow.setScale(1.0f);
					_arrow._visiable = false;
				}
			}
		}
	}

	/**
	 * Bounces the arrow along one axis by dis per interval, turning when it passes base+offset or
	 * drops below base; with base 730, offset 30 and dis 5 it swings between 725 and 765. If the
	 * arrow is farther than dis+1 outside that band, it snaps to the nearer edge.
	 */
	public void arrowAnimation(Frame arrow, boolean isHorizon, float x,
			float y, float offset, int dis) {

		if (isHorizon) {
			if (isPastOneInterval()) {
				arrow._y = y;
				if (arrow._x > x + offset) {
					isUp = false;
				} else if (arrow._x < x) {
					isUp = true;
				}
				if (isUp) {
					arrow._x += dis;
				} else {
					arrow._x -= dis;
				}
				if (arrow._x < x - dis - 1) {
					arrow._x = x;
				} else if (arrow._x > x + offset + dis + 1) {
					arrow._x = x + offset;
				}
				arrow._visiable = true;
			}
		} else {
			// In vertical mode x follows the target every frame, while y moves only on an interval
			// step.
			arrow._x = x;
			if (isPastOneInterval()) {
				if (arrow._y > y + offset) {
					isUp = false;
				} else if (arrow._y < y) {
					isUp = true;
				}
				if (isUp) {
					arrow._y += dis;
				} else {
					arrow._y -= dis;
				}
				if (arrow._y < y - dis - 1) {
					arrow._y = y;
				} else if (arrow._y > y + offset + dis + 1) {
					arrow._y = y + offset;
				}
				arrow._visiable = true;
			}
		}
	}

	/**
	 * Runs every frame: it applies a pending tab change, steers the guide arrows, and refreshes
	 * the currency labels.
	 */
	@Override
	public void update() {
		if (_isTypeChanged) {
			setData();
			_isTypeChanged = false;
		}

		if (_isTaskGuide) {
			if (!_uiController.isNeedGuide()) {
				// getElementOffset is minus index times the cell width, so -offset plus half a
				// width is the target cell's centre on screen. With width 200, index 5 and scroll
				// -600, the centre is 500.
				float offset = getElementOffset(_guideIndex) - _list.getScroll();
				if (_tabType == _guideTab) {
					// If the centre is past the right screen edge, the sideways arrow bounces at x
					// 730; if it is left of 0, the flipped arrow bounces at x 100.
					if (-offset + (getElement(_guideIndex).getWidth() / 2f) > _context
							.getWidth()) {
						_arrow._visiable = false;
						_arrow_2.setScale(1.0f);
						arrowAnimation(_arrow_2, true, 730, 200, 30, 5);
					} else if (-offset + (getElement(_guideIndex).getWidth() / 2f) < 0) {
						_arrow._visiable = false;
						_arrow_2.setScale(-1.0f);
						arrowAnimation(_arrow_2, true, 100, 200, 30, 5);
					} else {
						// The downward arrow is placed only when a pooled slot currently holds the
						// guide index.
						for (int i = 0; i < _cacheSize; i++) {
							if (_gridViewCache[i]._index == _guideIndex) {
								arrowAnimation(_arrow, false,
										_list._x - offset
												+ (getElement(_guideIndex).getWidth() / 2f),
										_list._y + 120, 30, 5);
								break;
							}
						}

						_arrow_2._visiable = false;
					}

				} else {
					_arrow_2._visiable = false;
					// When another tab is showing, the arrow bounces over the guide tab's button
					// instead.
					arrowAnimation(_arrow, false, _tabs[_guideTab]._x
							+ (_tabs[_guideTab].getWidth() / 2f) - 15,
							_tabs[_guideTab]._y + 10, 20, 3);
				}
			}
		}

		boolean isNumberChange = false;
		ClientDataManager dataManager = ClientDataManager.getInstance();
		UserData userData = dataManager.getUserData();

		// update() writes plain digits, while init() formats with grouping separators.
		if (_stonesNum != userData.getStone()) {
			_stonesNum = userData.getStone();
			_stonesValue.setText(String.valueOf(_stonesNum));
			
			isNumberChange = true;
		}

		if (_grassNum != userData.getGrass()) {
			_grassNum = userData.getGrass();
			_grassesValue.setText(String.valueOf(_grassNum));
			
			isNumberChange = true;
		}

		if (_meatNum != userData.getMeat()) {
			_meatNum = userData.getMeat();
			_meatsValue.setText(String.valueOf(_meatNum));
			
			isNumberChange = true;
		}

		if (_moshiNum != userData.getCrystal()) {
			_moshiNum = userData.getCrystal();
			_moshiValue.setText(String.valueOf(_moshiNum));
			
			isNumberChange = true;
		}
		
		// Any currency change can flip a cost between red and normal or change buildability, so
		// every cell is invalidated and redrawn.
		if(isNumberChange) {
			for (int i = 0; i < _cacheSize; i++) {
				_gridViewCache[i]._index = -1;
			}
			_list.notifyChange();
			_context.getTextPool().resign();
		}
		
	}

	/**
	 * Marking every slot -1 makes getElement refill each one, and the saved scroll for the current
	 * tab is applied after the list is notified.
	 */
	private void setData() {
		for (int i = 0; i < _cacheSize; i++) {
			_gridViewCache[i]._index = -1;
		}
		_list.notifyChange();
		_list.scrollTo(_listPos[_tabType]);
	}

	/**
	 * Call before showing. The first call selects the nest tab and zeroes scroll positions. Later
	 * calls rebuild _decor_nums by matching each warehouse decor item's configId to the first
	 * equal decor tab id and adding its count; two entries with counts 2 and 1 for the same id
	 * give 3. Items not in the decor tab are ignored.
	 */
	public void init() {
		_stonesNum = ClientDataManager.getInstance().getUserData().getStone();
		_moshiNum = ClientDataManager.getInstance().getUserData().getCrystal();
		_grassNum = ClientDataManager.getInstance().getUserData().getGrass();
		_meatNum = ClientDataManager.getInstance().getUserData().getMeat();

		_moshiValue.setText(String.format("%1$,d", _moshiNum));
		_stonesValue.setText(String.format("%1$,d", _stonesNum));
		_grassesValue.setText(String.format("%1$,d", _grassNum));
		_meatsValue.setText(String.format("%1$,d", _meatNum));

		if (!inited) {
			changeTab(NEST_TAB);
			for (int i = 0; i < _listPos.length; i++) {
				_listPos[i] = 0.0f;
			}
			inited = true;
		} else {
			_decor_nums = new int[ConfigManager.getInstance()
					.getTabContentDecor().size()];
			Arrays.fill(_decor_nums, 0);
			List<Warehouse.WarehouseItem> temp = ClientDataManager.getInstance()
					.getWarehouse().getInWarehouseDecorContent();
			for (int i = 0; i < temp.size(); i++) {
				for (int j = 0; j < ConfigManager.getInstance()
						.getTabContentDecor().size(); j++) {
					if (ConfigManager.getInstance().getTabContentDecor().get(j) == temp
							.get(i).configId) {
						int oldNum = _decor_nums[j];
						_decor_nums[j] = oldNum + temp.get(i).getCount();
						break;
					}
				}
			}
		}
		setData();
	}

	// Scroll offset of the element at the given index, assuming equal element widths.
	private float getElementOffset(int index) {
		float offset = 0;
		for (int i = 0; i < _size; i++) {
			if (i == index) {
				break;
			}
			offset += _gridViewCache[0].getRectWidth();
		}
		return -offset;
	}

	/**
	 * Only records the position for the current tab and the guide target; the list moves there at
	 * the next setData.
	 */
	public void scrollTo(int index) {
		_listPos[_tabType] = getElementOffset(index);
		_guideIndex = index;
	}

	/**
	 * Turns guide mode on for the given tab, and update() then draws the arrows.
	 */
	public void setGuideTab(int tab) {
		_guideTab = tab;
		_isTaskGuide = true;
		_arrow.setScale(1.0f);
	}

	/**
	 * One market cell. It holds either a construct config or a resource purchase config, and its
	 * _canBuilding, _isWarehouse, _id, _config and _rpci are what onItemClick acts on.
	 */
	class GridView extends DialogContainer {
		/**
		 * List index this cell currently shows, or -1 to force a refill.
		 */
		private int _index;

		private PlainText _title;
		private Frame _bg;
		private Frame _bg2;
		private Frame _building;
		private PlainText _count;
		private NinePatch _num_bg;

		private Frame _lock;
		private PlainText _unlockDes;
		private Frame _type_icon;
		private PlainText _item_des;
		private PlainText _level;

		private PlainText item_stoneNum;
		private Frame _stonesIcon;
		private DrawableContainer stones;
		private PlainText item_grassNum;
		private Frame _grassesIcon;
		private DrawableContainer grass;
		private PlainText item_meatNum;
		private Frame _meatsIcon;
		private DrawableContainer meat;
		private PlainText item_moshiNum;
		private Frame _moshiIcon;
		private DrawableContainer moshi;

		private Button _icon;

		private boolean _canBuilding;
		/**
		 * Dinosaur type used for the type icon on the nest tab, 1 when the facility has no
		 * dinosaur.
		 */
		private int _type;
		private boolean _isWarehouse;

		private int _id;

		private FacilityConstructConfig.FacilityConstructConfigItem _config;
		ResourcePurchaseConfig.ResourcePurchaseConfigItem _rpci;

		/**
		 * Uses the outer dialog's font styles and controller, then lays out and adds the children
		 * once.
		 */
		public GridView(AbstractContext context) {
			super(context.getGLTexture(2162693));
			_index = -1;
			_context = context;
			_uiController = MarketView.this._uiController;

			_title = _context.getTextPool().getPlainText(_titleFontStyle);
			_bg = new Frame(_context.getGLTexture(2162693));
			_bg2 = new Frame(_context.getGLTexture(2162692));
			_building = new Frame(_context.getGLTexture(2162712));
			_building.setAline(0.5f, 1.0f);
			_count = _context.getTextPool().getPlainText(_countFontStyle);
			_count.setAline(0.5f, 0.5f);
			_num_bg = NinePatch.create9P(_context.getGLTexture(2162709), 2);
			_num_bg.setStretch(2.0f, 0.0f);

			_lock = new Frame(_context.getGLTexture(2162705));

			DrawPrefference pre = new DrawPrefference();
			pre.setLineWrap(true);
			pre.setAline(0.5f);
			pre.setWrapedWidth(150f);
			_unlockDes = _context.getTextPool().getPlainText(
					_unlockDesFontStyle, pre);
			_unlockDes.setAline(0.5f, 0);

			DrawPrefference prefference = new DrawPrefference();
			prefference.setLineWrap(true);
			prefference.setWrapedWidth(170f);
			prefference.setAline(0.5f);
			_item_des = _context.getTextPool().getPlainText(_itemDesFontStyle,
					prefference);
			_item_des.setAline(0.5f, 0);
			_level = _context.getTextPool().getPlainText(_levelFontStyle);
			_level.setAline(0.5f, 1.0f);

			_stonesIcon = new Frame(_context.getGLTexture(2162704));

			_type_icon = new Frame(_context.getGLTexture(2162689));

			item_stoneNum = createLeftCenterNumber();
			stones = new DrawableContainer(_stonesIcon);
			LayoutUtil.layout(item_stoneNum, 0.0f, 0.5f, _stonesIcon, 1.0f,
					0.5f, 3.0f, 0.0f);
			stones.addChild(_stonesIcon);
			stones.addChild(item_stoneNum);

			item_grassNum = createLeftCenterNumber();
			_grassesIcon = new Frame(_context.getGLTexture(2162699));
			grass = new DrawableContainer(_grassesIcon);
			LayoutUtil.layout(item_grassNum, 0.0f, 0.5f, _grassesIcon, 1.0f,
					0.5f, 3.0f, 0.0f);
			grass.addChild(_grassesIcon);
			grass.addChild(item_grassNum);

			item_meatNum = createLeftCenterNumber();
			_meatsIcon = new Frame(_context.getGLTexture(2162702));
			meat = new DrawableContainer(_meatsIcon);
			LayoutUtil.layout(item_meatNum, 0.0f, 0.5f, _meatsIcon, 1.0f, 0.5f,
					3.0f, 0.0f);
			meat.addChild(_meatsIcon);
			meat.addChild(item_meatNum);

			item_moshiNum = createLeftCenterNumber();
			_moshiIcon = new Frame(_context.getGLTexture(2162703));
			moshi = new DrawableContainer(_moshiIcon);
			LayoutUtil.layout(item_moshiNum, 0.0f, 0.5f, _moshiIcon, 1.0f,
					0.5f, 3.0f, 0.0f);
			moshi.addChild(_moshiIcon);
			moshi.addChild(item_moshiNum);

			_icon = Button
					.createButton(
							_context.getGLTexture(2162700),
							_context.getGLTexture(2162700),
							-1);

			_title.setAline(0.5f, 0.5f);
			_type = 1;
			
			_isWarehouse = false;
			layout();
			addItem();
		}

		/**
		 * A positive count shows the badge, widened for two or more digits, and makes the cell
		 * buildable and marks it as warehouse stock. Because getElement calls this after
		 * setDataAndType, this overrides a locked or too-costly state. Zero or less hides the
		 * badge and leaves _canBuilding as it was.
		 */
		public void setNum(int i) {
			if (i > 0) {
				_count._visiable = true;
				_num_bg._visiable = true;
				_count.setText(String.valueOf(i));
				if (i >= 10) {
					_num_bg.setStretch(53.0f, 43.0f);
				} else {
					_num_bg.setStretch(43.0f, 43.0f);
				}
				_canBuilding = true;

				_isWarehouse = true;
			} else {
				_isWarehouse = false;
				_count._visiable = false;
				_num_bg._visiable = false;
			}
		}

		/**
		 * Cost rows stack downward 28 px apart, and a hidden row takes no space; with only meat
		 * and crystal visible, meat takes the stone row's spot and crystal goes 28 px below it.
		 * Run this after any visibility change.
		 */
		protected void layout() {
			LayoutUtil.layout(_title, 0.5f, 1.0f, _bg, 0.5f, 1.0f, 0.0f, -17);
			LayoutUtil
					.layout(_building, 0.5f, 1.0f, _bg, 0.5f, 1.0f, 0, -52);
			LayoutUtil.layout(_type_icon, 1.0f, 0.0f, _building, 1.0f, 0.0f,
					0.0f, -3);
			LayoutUtil.layout(_lock, 0.6f, 0.4f, _building, 0.8f, 0.2f);
			LayoutUtil.layout(_unlockDes, 0.5f, 1.0f, _bg, 0.5f, 0.4f);
			LayoutUtil.layout(_level, 0.5f, 1.0f, _unlockDes, 0.5f, 0f);
			LayoutUtil.layout(stones, 0f, 1.0f, _bg, 0.2f, 1.0f, 0, -180);
			if (stones._visiable) {
				LayoutUtil.layout(grass, 0f, 0f, stones, 0f, 0f, 0, -28);
			} else {
				LayoutUtil.layout(grass, 0f, 0f, stones, 0f, 0f);
			}
			if (grass._visiable) {
				LayoutUtil.layout(meat, 0f, 0f, grass, 0f, 0f, 0, -28);
			} else {
				LayoutUtil.layout(meat, 0f, 0f, grass, 0f, 0f);
			}
			if (meat._visiable) {
				LayoutUtil.layout(moshi, 0f, 0f, meat, 0f, 0f, 0, -28);
			} else {
				LayoutUtil.layout(moshi, 0f, 0f, meat, 0f, 0f);
			}
			LayoutUtil.layout(_icon, 1.0f, 0.0f, _bg, 1.0f, 0.0f, -13, 13);
			LayoutUtil.layout(_item_des, 0.5f, 0.0f, _bg, 0.5f, 0.0f, 0, 15);
			LayoutUtil.layout(_num_bg, 1.0f, 1.0f, _bg, 1.0f, 1.0f, -20, -45);
			LayoutUtil.layout(_count, 0.5f, 0.5f, _num_bg, 0.5f, 0.5f);
		}

		/**
		 * Children are added in this fixed order, with the _bg2 shade, lock and unlock texts after
		 * the costs.
		 */
		private void addItem() {
			clear();
			addChild(_bg);
			addChild(_num_bg);
			addChild(_count);
			addChild(_title);
			addChild(_building);
			addChild(_type_icon);
			addChild(stones);
			addChild(grass);
			addChild(meat);
			addChild(moshi);
			addChild(_icon);
			addChild(_item_des);
			addChild(_bg2);
			addChild(_lock);
			addChild(_unlockDes);
			addChild(_level);
		}

		/**
		 * A resource item shows only a crystal cost, which turns red and makes the cell
		 * unbuildable when the player lacks it. Title, name string and texture are chosen by the
		 * item's type minus one.
		 */
		public void setResData(ResourcePurchaseConfig.ResourcePurchaseConfigItem rpci) {
			_rpci = rpci;
			setIconAndDesVisi();

			stones._visiable = false;
			grass._visiable = false;
			meat._visiable = false;
			moshi._visiable = true;
			_lock._visiable = false;
			_bg2._visiable = false;
			_unlockDes._visiable = false;
			_level._visiable = false;

			item_moshiNum.setColor(0xff381e00);

			_canBuilding = true;

			if (!CheckUtils.isCrystalEnough(_rpci.costMojo)) {
				item_moshiNum.setColor(0xffff0000);
				_canBuilding = false;
			}

			item_moshiNum.setText(String.valueOf(_rpci.costMojo));

			_title.setText(GlobalSession.getApplicationContext().getString(
					resNameIds[_rpci.type - 1], _rpci.amount));

			_building.resetTexture(_context
					.getGLTexture(resTextureIds[_rpci.type - 1]
							+ _rpci.iconId - 1));

			// Type 0 only matters on the nest tab, where the type icon is shown.
			setDinosaourType(0);
			_context.getTextPool().resign();

			layout();
		}

		/**
		 * Resets visibility and colours, sets the description by function type, then shows one of
		 * three states: locked by level, count limit reached, or costs, with each short resource
		 * in red.
		 */
		public void setDataAndType(FacilityConstructConfig.FacilityConstructConfigItem facilityConfigItem) {

			_config = facilityConfigItem;
			int id = _config.itemId;
			_title.setText(ConfigManager.getInstance().getFacilityNameConfig()
					.getText(id));

			setIconAndDesVisi();

			stones._visiable = false;
			grass._visiable = false;
			meat._visiable = false;
			moshi._visiable = false;
			_lock._visiable = false;
			_bg2._visiable = false;
			_unlockDes._visiable = false;
			_level._visiable = false;

			item_stoneNum.setColor(0xff381e00);
			item_grassNum.setColor(0xff381e00);
			item_meatNum.setColor(0xff381e00);
			item_moshiNum.setColor(0xff381e00);
			_id = _config.itemId;
			FacilityConfig.FacilityConfigItem fci = ConfigManager.getInstance()
					.getFacilityConfig().getByConfigId(_id);
			FacilityOutputConfig.FacilityOutputConfigItem fcoc = ConfigManager.getInstance()
					.getFacilityOutputConfig()
					.getConfigItem(_id, 1, 1);

			int textID = -1;
			// Function types 1 and 2 choose their description from the output type at level 1;
			// decor, type 21, gets the output count as its format argument.
			switch (fci.functionType) {
			case 1:
			case 2:
				if (fcoc.outputType == 1) {
					textID = R.string.stone_building_des;
				} else if (fcoc.outputType == 2) {
					textID = R.string.grass_building_des;
				} else if (fcoc.outputType == 3) {
					textID = R.string.meats_building_des;
				}
				break;

			case 11:
				textID = R.string.miracle_reduce_arena_loss_des;
				break;
			case 12:
				textID = R.string.miracle_resourage_des;
				break;
			case 13:
				textID = R.string.miracle_produce_crystal_des;
				break;

			case 14:
				textID = R.string.miracle_increase_res_des;
				break;
			case 15:
				textID = R.string.miracle_increase_exp_des;
				break;
			case 16:
				textID = R.string.miracle_reduce_res_cost_des;
				break;

			case 21:
				textID = R.string.decor_des;
				break;

			default:
				break;
			}

			if (textID != -1) {
				if (fci.functionType == 21) {
					_item_des.setText(GlobalSession.getApplicationContext()
							.getString(textID, fcoc.outputCount));
				} else {
					_item_des.setText(GlobalSession.getApplicationContext()
							.getString(textID));
				}
			}

			// The dinosaur is found through the facility's dinosaurId; when there is no match, the
			// type falls back to 1.
			DinosaurConfig.DinosaurConfigItem dci = ConfigManager.getInstance()
					.getDinosaurConfig()
					.getByConfigId((ConfigManager.getInstance()
							.getFacilityConfig().getByConfigId(_id)).dinosaurId);
			if (dci != null) {
				_type = dci.type;
			} else {
				_type = 1;
			}

			_canBuilding = true;
			setDinosaourType(_type);

			// A locked cell shows the lock, the required level and the shade, and uses the default
			// building texture.
			if (!CheckUtils.isLevelEnough(_config.satisfyLevel)) {
				_unlockDes.setText(GlobalSession.getApplicationContext()
						.getString(R.string.unlock));
				_building.resetTexture(_context.getGLTexture(2162712));
				_level.setText(GlobalSession.getApplicationContext().getString(
						R.string.level_no, _config.satisfyLevel));

				_lock._visiable = true;
				_unlockDes._visiable = true;
				_level._visiable = true;
				_bg2._visiable = true;

				if (_tabType == DECOR_TAB)
					_item_des._visiable = false;
				_canBuilding = false;
			} else {
				if (ClientDataManager.getInstance().getMap()
						.isFacilityCountLimitReached(id)) {
					int nextLevel = ConfigManager.getInstance()
							.getFacilityCountLimitConfig()
							.getNextLevel(id,
									ClientDataManager.getInstance()
											.getUserData().getLevel());
					// If a later level raises the limit, the cell shows that level; otherwise it
					// shows an owned text on the miracle tab and a max text elsewhere.
					if (nextLevel != -1) {
						_unlockDes.setText(GlobalSession
								.getApplicationContext().getString(
										R.string.require));
						_level.setText(GlobalSession.getApplicationContext()
								.getString(R.string.level_no, nextLevel));
						_level._visiable = true;
					} else {
						if (_tabType == MIRACLE_TAB) {
							_unlockDes.setText(GlobalSession
									.getApplicationContext().getString(
											R.string.alreay_owned));
						} else {
							_unlockDes.setText(GlobalSession
									.getApplicationContext().getString(
											R.string.max));
						}

						_level._visiable = false;
					}

					_unlockDes._visiable = true;
					_bg2._visiable = true;

					FacilityConfig.FacilityConfigItem fc = ConfigManager.getInstance()
							.getFacilityConfig().getByConfigId(_id);
					int textureID = TextureIDUtil.getFacilityTextureID(
							fc.functionType, fc.imageId);

					_building.resetTexture(_context.getGLTexture(textureID));
					_canBuilding = false;
				} else {
					if (!CheckUtils.isStoneEnough(_config.costStone)) {
						item_stoneNum.setColor(0xffff0000);
						_canBuilding = false;
					}

					if (!CheckUtils.isGrassEnough(_config.costGrass)) {
						item_grassNum.setColor(0xffff0000);
						_canBuilding = false;
					}

					if (!CheckUtils.isMeatEnough(_config.costMeat)) {
						item_meatNum.setColor(0xffff0000);
						_canBuilding = false;
					}

					if (!CheckUtils.isCrystalEnough(_config.costCrystal)) {
						item_moshiNum.setColor(0xffff0000);
						_canBuilding = false;
					}

					FacilityConfig.FacilityConfigItem fc = ConfigManager.getInstance()
							.getFacilityConfig().getByConfigId(_id);
					int textureID = TextureIDUtil.getFacilityTextureID(
							fc.functionType, fc.imageId);
					_building.resetTexture(_context.getGLTexture(textureID));

					setMaterial(_config);
				}
			}

			_context.getTextPool().resign();
			layout();
		}

		/**
		 * The info icon shows only on the nest tab, and the description shows on every tab except
		 * nest and resources.
		 */
		private void setIconAndDesVisi() {
			_icon._visiable = _tabType == NEST_TAB;
			_item_des._visiable = _tabType != NEST_TAB && _tabType != RES_TAB;
		}

		/**
		 * Shows only positive costs, formatted with grouping, such as 12,000 in an English locale.
		 */
		private void setMaterial(FacilityConstructConfig.FacilityConstructConfigItem fcci) {
			if (fcci.costStone > 0) {
				stones._visiable = true;
				item_stoneNum.setText(String.format("%1$,d", fcci.costStone));
			}

			if (fcci.costGrass > 0) {
				grass._visiable = true;
				item_grassNum.setText(String.format("%1$,d", fcci.costGrass));
			}

			if (fcci.costMeat > 0) {
				meat._visiable = true;
				item_meatNum.setText(String.format("%1$,d", fcci.costMeat));
			}

			if (fcci.costCrystal > 0) {
				moshi._visiable = true;
				item_moshiNum.setText(String.format("%1$,d", fcci.costCrystal));
			}
		}

		/**
		 * The type icon appears only on the nest tab.
		 */
		public void setDinosaourType(int type) {

			if (_tabType == NEST_TAB) {
				_type_icon.resetTexture(_context
						.getGLTexture(DinosaurUnlockView.getDinosaurTypeTextureId(type)));
				_type_icon._visiable = true;
			} else {
				_type_icon._visiable = false;
			}
		}

		/**
		 * True only for an unlocked construct item with a visible icon; the hit box extends 5 px
		 * on every side, so an icon at x 100 with width 40 accepts x from 95 to 145.
		 */
		public boolean isClickedIcon(float x, float y) {
			return (_config != null
					&& CheckUtils.isLevelEnough(_config.satisfyLevel)
					&& _icon._visiable && x >= _icon._x - 5
					&& x <= _icon._x + _icon.getRectWidth() + 5 && y >= _icon._y - 5 && y <= _icon._y
					+ _icon.getRectHeight() + 5);
		}

	}
}
