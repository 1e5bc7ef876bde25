/*
 * A full-screen dialog that shows six worn-equipment slots and a bag of 12 slots per tab across
 * three tabs. Selecting an item shows its name, effect, required level and stone value, and lets
 * the player wear, unwear or sell it. The constructor builds and adds every widget once. setData
 * must run before use: it assigns equipManager, which hide() and buttonClick rely on, picks the
 * opening tab, fills both grids and lays everything out. Each button id encodes its role and
 * buttonClick dispatches on those id ranges, while select_index carries the chosen slot id between
 * clicks.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.content.Context;
import android.view.MotionEvent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.GameActivity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.equipment.Equipment;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.equipment.EquipmentManager;
import com.melverio.game.app.ui.sprites.NewSprite;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.util.EquipmentInfoUtil;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.util.TextureIDUtil;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.GridButton;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.TabButton;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.UITouchChecker;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.container.DrawableContainer;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.drawable.frame.NinePatch;
import com.melverio.game.font.DrawPrefference;
import com.melverio.game.font.FontStyle;
import com.melverio.game.font.TextPool;
import com.melverio.game.font.frame.PlainText;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.global.Sounds;
import com.melverio.game.model.AbstractContext;
import com.melverio.game.textures.Texture;
import com.melverio.game.ui.AbstractButton;
import com.melverio.game.ui.Button;
import com.melverio.game.widget.TouchChecker;

import java.util.ArrayList;

/**
 * Registered as the click listener of every touch checker built in the constructor, so all button
 * ids arrive in buttonClick.
 */
public class EquipmentView extends DialogContainer implements TouchChecker.ClickListener {

	private static final int ROW_COUNT = 3;

	private static final int COLUMN_COUNT = 4;

	/**
	 * 3 rows times 4 columns gives 12 slots per tab; three tabs therefore cover list positions 0
	 * to 35.
	 */
	private static final int BAG_SIZE = ROW_COUNT * COLUMN_COUNT;

	/**
	 * Body slot i gets id i + 100 (101 to 106) and bag slot i gets id i + 10 (10 to 21); tabs use
	 * 0 to 2, so the three ranges never overlap.
	 */
	private static final int EQUIP_BASE = 100;
	private static final int BAG_BASE = 10;

	private static final int TAB_1 = 0;
	private static final int TAB_2 = 1;
	private static final int TAB_3 = 2;

	/**
	 * Negative ids keep the action buttons outside the tab, bag and body id ranges tested in
	 * buttonClick.
	 */
	private static final int CLOSE_BUTTON = -1;
	private static final int SELL_BUTTON = -2;
	private static final int WEAR_BUTTON = -3;
	private static final int SECRETSTORE_BUTTON = -4;

	// equipment on body constant;
	private int[] equipmemtTextureIDs = { -1, 1638415, 1638411, 1638414,
			1638413, 1638416, 1638412 };

	/**
	 * Each constant equals EQUIP_BASE plus an index into equipmemtTextureIDs, _equipmentBgs and
	 * onBodyEs; for example helmet 101 maps to index 1, and index 0 is skipped by every loop.
	 */
	private final int EQUIPMENT_HELMET = 101;
	private final int EQUIPMENT_ARMOR = 102;
	private final int EQUIPMENT_HAND = 103;
	private final int EQUIPMENT_FOOT = 104;
	private final int EQUIPMENT_WEAPON = 105;
	private final int EQUIPMENT_DECOR = 106;

	EquipmentManager equipManager;

	/**
	 * Time of the last setAfterSellEquipment call; update() compares against it to delay the bag
	 * refresh by 500 ms.
	 */
	private long _oldTime = 0;
	/**
	 * Indexed the same way as _equipmentBgs and replaced on each setOnBodysItem call.
	 */
	Equipment onBodyEs[];
	/**
	 * Local copy of the whole package list across all tabs; slot i of tab t reads position t * 12
	 * + i.
	 */
	ArrayList<Equipment> bagEs = new ArrayList<Equipment>();
	private UITouchChecker _closeChecker;
	private UITouchChecker _checker;
	private UITouchChecker _tabChecker;
	private UITouchChecker _gridChecker;
	private UITouchChecker _OnBodyGridChecker;
	private Frame _bg;
	private Frame _heroBg;
	private Frame _rightPaperBg;
	private Frame _nameBg;
	private Frame _selectedItem;
	private Frame[] _equippedFlags;
	private Frame[] _newFlags;
	private NewSprite _newSprite;
	private Frame _closeSign;
	private Frame _equipmentSign;

	private GridButton[] _equipmentBgs;
	private GridButton[] _bagItems;

	private NinePatch _bagBg;

	private TabButton[] _bagTabs;

	private PlainText _name;
	private PlainText _sellText;
	private PlainText _wearText;

	private PlainText _equipmentTip;
	private PlainText _storeName;
	private PlainText _secretStore;

	private DrawableContainer _layoutContainer;

	private Frame _close_bg;
	private Button _close;
	private Button _sell;
	private Button _wear;
	private Button _secretStorebutton;

	private PlainText _itemName;
	private PlainText _itemDes;
	private PlainText _levelTip;
	private Frame _stone;
	private PlainText _stoneNum;

	/**
	 * Holds the button id of the selected slot (10 to 21 or 101 to 106), not an array index; -1
	 * means nothing is selected.
	 */
	private int select_index;

	/**
	 * -1 means no tab is shown, so the next changeTab call always takes effect and refills the
	 * bag.
	 */
	private int Tab_Index;

	/**
	 * True during the 500 ms after a sale; setBagsItem reads it to blank the last list entry.
	 */
	private boolean _isAfterSell;

	/**
	 * Builds every frame, button, text and touch checker once; nothing is filled with data until
	 * setData runs.
	 */
	public EquipmentView(AbstractContext context, UIController uiController) {
		super(context, uiController);
		select_index = -1;
		_isAfterSell = false;
		Tab_Index = -1;

		_bg = new Frame(_context.getGLTexture(1638408));
		_rightPaperBg = new Frame(_context.getGLTexture(1638409));
		_bagBg = NinePatch.create9P(_context.getGLTexture(1638410), 0);
		_bagBg.setStretch(2f, 2f);
		_bagBg.setSize(178 * 2f, 239f);

		_heroBg = new Frame(_context.getGLTexture(1638419));
		_nameBg = new Frame(_context.getGLTexture(720899));

		_nameBg._alpha = 0.5f;

		_selectedItem = new Frame(_context.getGLTexture(1638403));

		_equipmentSign = new Frame(_context.getGLTexture(1638413));
		_equipmentSign.setScale(0.7f);

		_equipmentBgs = new GridButton[equipmemtTextureIDs.length];

		Frame onBodyBG = new Frame(_context.getGLTexture(1638420));
		Frame onBodyFG = new Frame(_context.getGLTexture(1638417));

		// Starts at 1 to match the unused index 0; each body slot combines the shared background,
		// foreground and that slot's own icon, and gets id i + EQUIP_BASE.
		for (int i = 1; i < equipmemtTextureIDs.length; i++) {
			Frame equipmentFrame = new Frame(_context.getGLTexture(equipmemtTextureIDs[i]));
			DrawableContainer equipmentContainer = combinThree(onBodyBG, onBodyFG, equipmentFrame);
			_equipmentBgs[i] = new GridButton(equipmentContainer, onBodyBG, i + EQUIP_BASE);

		}

		_bagItems = new GridButton[BAG_SIZE];
		_equippedFlags = new Frame[BAG_SIZE];
		_newFlags = new Frame[BAG_SIZE];

		// Each bag slot has an equipped flag and a new flag at the same index, both hidden until
		// setBagsItem decides.
		for (int i = 0; i < _bagItems.length; i++) {
			_equippedFlags[i] = new Frame(_context.getGLTexture(1638406));
			_equippedFlags[i]._visiable = false;
			_newFlags[i] = new Frame(_context.getGLTexture(2293811));
			_newFlags[i]._visiable = false;
			_bagItems[i] = new GridButton(_context.getGLTexture(1638417), _context.getGLTexture(1638418), i + BAG_BASE);
		}

		_closeSign = new Frame(_context.getGLTexture(65538));

		// Animates the array of new flags; update() drives it every frame.
		_newSprite = new NewSprite();
		_newSprite.setObjs(_newFlags);
		_newSprite.setDeltaTime(400);
		_newSprite.setOffset(1, 0);
		_newSprite.setStep(2);
		_newSprite.start();

		_bagTabs = new TabButton[3];
		for (int i = 0; i < _bagTabs.length; i++) {
			_bagTabs[i] = new TabButton(_context.getGLTexture(1638422), _context.getGLTexture(1638421), i);
		}

		Context applicationContext = GlobalSession.getApplicationContext();

		TextPool textPool = _context.getTextPool();

		DrawPrefference drawPrefference = new DrawPrefference();
		drawPrefference.setLineWrap(true);
		// Wraps the tip text at 340 units.
		drawPrefference.setWrapedWidth(340);

		_equipmentTip = textPool.getPlainText(new FontStyle("arial", 16, true, 1, false, 0xFF57482F), applicationContext.getString(R.string.equipment_tip), drawPrefference);

		_storeName = textPool.getPlainText(new FontStyle("arial", 22, true, 1, false, 0xFF35270F), applicationContext.getString(R.string.secret_store));

		_secretStore = textPool.getPlainText(new FontStyle("arlrdbd", 22, false, 1, false, 0xFFFFFFFF), applicationContext.getString(R.string.secret_store));
		_name = textPool.getPlainText(new FontStyle("arlrdbd", 26, true, 1, false, 0xFF362A02));
		_sellText = textPool.getPlainText(new FontStyle("arlrdbd", 22, false, 1, false, 0xFFFFFFFF));
		_wearText = textPool.getPlainText(new FontStyle("arlrdbd", 22, false, 1, false, 0xFFFFFFFF));
		_wearText.setAline(0.5f, 0.5f);

		_name.setAline(0.5f, 0.0f);

		// The 800 by 480 container holds all content; it is scaled by the width scale and centered
		// in addChildItems.
		_layoutContainer = new DrawableContainer(800, 480);

		_close_bg = new Frame(_context.getGLTexture(1638405));
		_close = new Button(new Frame(_context.getGLTexture(2162697)), new Frame(_context.getGLTexture(2162697)), CLOSE_BUTTON);

		_sell = uiController.getButton02(SELL_BUTTON, 145, 48);
		_wear = uiController.getButton02(WEAR_BUTTON, 145, 48);

		_secretStorebutton = uiController.getButton02(SECRETSTORE_BUTTON, 230f);

		_context.fitScreen(_bg);

		_itemName = textPool.getPlainText(new FontStyle("arial", 18, true, 1, false, 0xFF362A02));
		_itemDes = textPool.getPlainText(new FontStyle("arial", 16, false, 1, false, 0xFF362A02));

		_itemDes.setAline(0, 1);

		_levelTip = textPool.getPlainText(new FontStyle("arial", 16, false, 1, false, 0xFF362A02));
		_levelTip.setAline(0, 1);

		_stone = new Frame(_context.getGLTexture(2293801));
		_stoneNum = textPool.getPlainText(new FontStyle("arial", 20, true, 1, false, 0xFF362A02));
		_closeChecker = new UITouchChecker(_close, this);
		_checker = new UITouchChecker(new Button[] { _sell, _wear, _secretStorebutton }, this);
		_tabChecker = new UITouchChecker(_bagTabs, this);
		_gridChecker = new UITouchChecker(_bagItems, this);
		_OnBodyGridChecker = new UITouchChecker(_equipmentBgs, this);

		_layoutContainer.setScale(_context.getWidthScale());
		// The vertical scale divides by the button's reported height so the target height is 53
		// times the width scale, while the horizontal scale stays at the width scale.
		_sell.setScale(_context.getWidthScale(), 53 * _context.getWidthScale() / _sell.getHeight());
		_wear.setScale(_context.getWidthScale(), 53 * _context.getWidthScale() / _wear.getHeight());

		_name.setText(applicationContext.getString(R.string.my_equip));
		_sellText.setText(applicationContext.getString(R.string.sell));
		_wearText.setText(applicationContext.getString(R.string.wear));

		_isFullScreen = true;
		_isNeedAnimation = false;

		addChildItems();

	}

	@Override
	public void update() {
		// Ticks the new-flag animation, then redraws the bag once 500 ms have passed since a sale,
		// clearing the flag first so setBagsItem does not blank the last entry again.
		_newSprite.update();
		if (_isAfterSell) {
			long currentTimeMillis = System.currentTimeMillis();
			if (currentTimeMillis - _oldTime >= 500) {
				_isAfterSell = false;
				setBagsItem();
			}
		}
	}

	/**
	 * Rebuilds both containers from scratch: the content goes into _layoutContainer, and the
	 * dialog holds the background, that container centered with factors 0.5, and the close button
	 * placed with factors 1.0.
	 */
	private void addChildItems() {
		_layoutContainer.clear();

		_layoutContainer.addChild(_rightPaperBg, 365, 10);
		_layoutContainer.addChild(_bagBg);
		_layoutContainer.addChild(_heroBg, 54, 120);

		_layoutContainer.addChild(_name);
		_layoutContainer.addChild(_sell);
		_layoutContainer.addChild(_wear);
		_layoutContainer.addChild(_sellText);
		_layoutContainer.addChild(_wearText);

		_layoutContainer.addChild(_nameBg);

		_layoutContainer.addChild(_itemName);
		_layoutContainer.addChild(_itemDes);
		_layoutContainer.addChild(_levelTip);

		_layoutContainer.addChild(_stone);
		_layoutContainer.addChild(_stoneNum);

		_layoutContainer.addChild(_equipmentSign);

		for (int i = 0; i < _bagTabs.length; i++) {
			_layoutContainer.addChild(_bagTabs[i]);
		}

		for (int i = 1; i < equipmemtTextureIDs.length; i++) {
			_layoutContainer.addChild(_equipmentBgs[i]);
		}

		for (int i = 0; i < _bagItems.length; i++) {
			_layoutContainer.addChild(_bagItems[i]);
			_layoutContainer.addChild(_equippedFlags[i]);
			_layoutContainer.addChild(_newFlags[i]);
		}

		_layoutContainer.addChild(_selectedItem);
		_layoutContainer.addChild(_equipmentTip);

		_layoutContainer.addChild(_secretStorebutton);
		_layoutContainer.addChild(_secretStore);

		_layoutContainer.addChild(_storeName);

		_layoutContainer.addChild(_closeSign);

		// Clears the dialog's own children so a repeated call does not add them twice.
		clear();
		addChild(_bg);
		addChildRel(_layoutContainer, 0.5f, 0.5f, 0.5f, 0.5f);

		addChildRel(_close_bg, 1.0f, 1.0f, 1.0f, 1.0f);
		addChildRel(_close, 1.0f, 1.0f, 1.0f, 1.0f);

	}

	@Override
	public void unloadComponent() {
		_context.unloadComponent(25);
		_context.unloadComponent(33);
	}

	@Override
	public void loadComponent() {

	}

	/**
	 * Places each widget relative to another through LayoutUtil anchor factors and offsets. Order
	 * matters because each call reads the position of a widget placed earlier: armor hangs off
	 * weapon and helmet off armor on one side of the hero background, with hand and decor stacked
	 * on foot on the other.
	 */
	private void layout() {
		LayoutUtil.layout(_close, 0.5f, 0.5f, _close_bg, 0.5f, 0.5f, 6, 6);
		LayoutUtil.layout(_equipmentBgs[EQUIPMENT_WEAPON - EQUIP_BASE], 0f, 0f, _heroBg, 0f, 0f, -20, 20);
		LayoutUtil.layout(_equipmentBgs[EQUIPMENT_ARMOR - EQUIP_BASE], 0f, 0f, _equipmentBgs[EQUIPMENT_WEAPON - EQUIP_BASE], 0f, 1f, 0, 8);
		LayoutUtil.layout(_equipmentBgs[EQUIPMENT_HELMET - EQUIP_BASE], 0f, 0f, _equipmentBgs[EQUIPMENT_ARMOR - EQUIP_BASE], 0f, 1f, 0, 8);
		LayoutUtil.layout(_equipmentBgs[EQUIPMENT_FOOT - EQUIP_BASE], 1f, 0f, _heroBg, 1f, 0f, 20, 20);
		LayoutUtil.layout(_equipmentBgs[EQUIPMENT_HAND - EQUIP_BASE], 0f, 0f, _equipmentBgs[EQUIPMENT_FOOT - EQUIP_BASE], 0f, 1f, 0, 8);
		LayoutUtil.layout(_equipmentBgs[EQUIPMENT_DECOR - EQUIP_BASE], 0f, 0f, _equipmentBgs[EQUIPMENT_HAND - EQUIP_BASE], 0f, 1f, 0, 8);

		LayoutUtil.layout(_name, 0.5f, 0.0f, _heroBg, 0.5f, 1f);

		// Sell and wear sit at opposite bottom corners of the right paper, 28 units in, with the
		// vertical offset scaled by width.
		LayoutUtil.layout(_sell, 0, 0, _rightPaperBg, 0f, 0f, 28, 15 * _context.getWidthScale());
		LayoutUtil.layout(_wear, 1, 0, _rightPaperBg, 1f, 0f, -28, 15 * _context.getWidthScale());

		LayoutUtil.layout(_sellText, 0.5f, 0.5f, _sell, 0.5f, 0.5f);
		LayoutUtil.layout(_wearText, 0.5f, 0.5f, _wear, 0.5f, 0.5f);
		LayoutUtil.layout(_equipmentSign, 1f, 0, _wear, 1, 1, 0, 4);

		// bag items
		LayoutUtil.layout(_bagBg, 0.5f, 1f, _rightPaperBg, 0.5f, 1f, 0, -15);

		LayoutUtil.layout(_nameBg, 0, 1, _bagBg, 0, 0, 10, -5);

		LayoutUtil.layout(_itemName, 0, 0.5f, _nameBg, 0, 0.5f, 10, 0);
		LayoutUtil.layout(_itemDes, 0, 1f, _itemName, 0f, 0f, 0, -5);
		LayoutUtil.layout(_levelTip, 0, 1f, _itemDes, 0f, 0f);

		LayoutUtil.layout(_stone, 0, 0.5f, _nameBg, 0.6f, 0.5f, 10 * _context.getWidthScale(), 0);
		LayoutUtil.layout(_stoneNum, 0, 0.5f, _stone, 1.0f, 0.5f);

		LayoutUtil.layout(_bagTabs[TAB_1], 0, 0, _bagBg, 0, 1, 10, -4);
		LayoutUtil.layout(_bagTabs[TAB_2], 0, 0, _bagTabs[TAB_1], 1, 0);
		LayoutUtil.layout(_bagTabs[TAB_3], 0, 0, _bagTabs[TAB_2], 1, 0);

		for (int i = 0; i < _bagItems.length; i++) {
			// Column is i % 4 and row is i / 4; x = 21 + (17 + width) * column and y = -10 + (-10
			// - height) * row. For example, i = 5 with 80 by 80 slots gives column 1, row 1, x =
			// 118, y = -100.
			LayoutUtil.layout(_bagItems[i], 0, 1, _bagBg, 0, 1, 21 + (17 + _bagItems[0].getWidth()) * (i % COLUMN_COUNT), -10 + (-10 - _bagItems[0].getHeight()) * (i / COLUMN_COUNT));
			LayoutUtil.layout(_equippedFlags[i], 1, 0, _bagItems[i], 1, 0);
			LayoutUtil.layout(_newFlags[i], 0.5f, 0.5f, _bagItems[i], 0.5f, 0.5f);
		}

		LayoutUtil.layout(_equipmentTip, 0.5f, 1.0f, _heroBg, 0.5f, 0.0f, 0, -2);
		LayoutUtil.layout(_storeName, 0.5f, 1.0f, _heroBg, 0.4f, 0.0f, 0, -42);

		LayoutUtil.layout(_closeSign, 0.5f, 1.0f, _heroBg, 0.88f, 0.0f, 0, -5);

		LayoutUtil.layout(_secretStorebutton, 0.5f, 1.0f, _equipmentTip, 0.5f, 0.0f, 0, -3);
		LayoutUtil.layout(_secretStore, 0.5f, 0.5f, _secretStorebutton, 0.5f, 0.5f);

	}

	/**
	 * Sets Tab_Index to -1 before changeTab so the bag is always refilled, even when the first tab
	 * with a new item is the one already shown.
	 */
	public void setData() {

		_bagTabs[TAB_1].setSelect(true);
		_bagTabs[TAB_2].setSelect(false);
		_bagTabs[TAB_3].setSelect(false);

		Tab_Index = -1;

		equipManager = ClientDataManager.getInstance().getEquipmentManager();

		// Sorting happens before getFirstNewTab and setBagsItem copy the list, so tab positions
		// follow the sorted order.
		equipManager.sort();

		int index = getFirstNewTab();

		changeTab(index);

		setOnBodysItem();

		_isAfterSell = false;

		// In a friend's home the store button, its label and the tip are hidden, and the store
		// name and its sign are shown; otherwise the reverse.
		if (_uiController.getMenu().isFriendHome()) {

			_secretStorebutton._visiable = false;
			_secretStore._visiable = false;
			_equipmentTip._visiable = false;
			_storeName._visiable = true;
			_closeSign._visiable = true;

		} else {
			_secretStorebutton._visiable = true;
			_secretStore._visiable = true;
			_equipmentTip._visiable = true;
			_storeName._visiable = false;
			_closeSign._visiable = false;
		}

		layout();

	}

	/**
	 * Every close also calls clearRemovedEquipments on the manager.
	 */
	@Override
	protected void hide() {
		super.hide();
		equipManager.clearRemovedEquipments();
	}

	/**
	 * Refills bagEs and returns the tab holding the first item flagged new; for example, a first
	 * new item at position 14 gives 14 / 12 = 1, the second tab. With no new items it returns 0.
	 */
	private int getFirstNewTab() {
		bagEs.clear();
		bagEs.addAll(equipManager.getInPackageEquipments());
		if (bagEs != null) {
			for (int i = 0; i < bagEs.size(); i++) {
				if (bagEs.get(i).isNew()) {
					return i / BAG_SIZE;
				}
			}
		}

		return 0;
	}

	/**
	 * Redraws the 12 slots of the current tab from a fresh copy of the package list.
	 */
	private void setBagsItem() {
		bagEs.clear();
		bagEs.addAll(equipManager.getInPackageEquipments());

		// While _isAfterSell is true and the list holds exactly 36 items, position 35 becomes null
		// so the last slot of the third tab draws empty; with any other size the flag is cleared
		// at once.
		if (_isAfterSell) {
			if (bagEs.size() == 3 * BAG_SIZE) {
				bagEs.set(3 * BAG_SIZE - 1, null);
			} else {
				_isAfterSell = false;
			}
		}

		if (bagEs != null) {
			for (int i = 0; i < _bagItems.length; i++) {
				// A slot shows an item only when its position exists in the list, is not null and
				// has a status other than 3; any other case empties and deselects the slot and
				// hides both flags.
				if (Tab_Index * BAG_SIZE + i < bagEs.size() && bagEs.get(Tab_Index * BAG_SIZE + i) != null && bagEs.get(Tab_Index * BAG_SIZE + i).getStatus() != 3) {

					Equipment equipment = bagEs.get(Tab_Index * BAG_SIZE + i);

					// Color levels above 1 overlay a foreground from TextureIDUtil on the icon;
					// level 1 or lower uses the plain icon.
					if (equipment.getColorLevel() > 1) {
						Texture fg = _context.getGLTexture(TextureIDUtil.getFgTextureID(equipment.getColorLevel()));
						DrawableContainer itemTComposite = combineTwo(_context.getGLTexture(TextureIDUtil.getTextureID(equipment.getType(), equipment.getIconId())), fg);
						_bagItems[i].setUnEmptyT(itemTComposite);

					} else {
						_bagItems[i].setUnEmptyT(_context.getGLTexture(TextureIDUtil.getTextureID(equipment.getType(), equipment.getIconId())));
					}

					_bagItems[i].setEmpty(false);

					// The equipped flag is hidden for status 2 and shown for every other status
					// that reaches here.
					if (bagEs.get(Tab_Index * BAG_SIZE + i).getStatus() == 2) {
						_equippedFlags[i]._visiable = false;
					} else {
						_equippedFlags[i]._visiable = true;
					}

					if (bagEs.get(Tab_Index * BAG_SIZE + i).isNew()) {
						_newFlags[i]._visiable = true;
					} else {
						_newFlags[i]._visiable = false;
					}
				} else {
					_newFlags[i]._visiable = false;
					_equippedFlags[i]._visiable = false;
					_bagItems[i].setEmpty(true);
					_bagItems[i].setSelect(false);
				}
			}
		}
	}

	/**
	 * Converts a bag button id to a list position; for example, id 13 on tab 2 gives 13 - 10 + 24
	 * = 27.
	 */
	private int getBagIndex(int i) {
		return i - BAG_BASE + Tab_Index * BAG_SIZE;
	}

	/**
	 * Fills the body slots with the same rules as the bag: a null entry or status 3 empties and
	 * deselects the slot, and color levels above 1 get a foreground overlay.
	 */
	private void setOnBodysItem() {

		onBodyEs = equipManager.getOnBodyEquipmentList();

		if (onBodyEs != null) {

			for (int i = 1; i < onBodyEs.length; i++) {
				if (onBodyEs[i] != null && onBodyEs[i].getStatus() != 3) {

					if (onBodyEs[i].getColorLevel() > 1) {
						Texture fg = _context.getGLTexture(TextureIDUtil.getFgTextureID(onBodyEs[i].getColorLevel()));
						DrawableContainer itemTComposite = combineTwo(_context.getGLTexture(TextureIDUtil.getTextureID(onBodyEs[i].getType(), onBodyEs[i].getIconId())), fg);
						_equipmentBgs[i].setUnEmptyT(itemTComposite);
					} else {
						_equipmentBgs[i].setUnEmptyT(_context.getGLTexture(TextureIDUtil.getTextureID(onBodyEs[i].getType(), onBodyEs[i].getIconId())));
					}

					_equipmentBgs[i].setEmpty(false);

				} else {
					_equipmentBgs[i].setEmpty(true);
					_equipmentBgs[i].setSelect(false);
				}
			}
		}

	}

	/**
	 * Converts to dialog-local coordinates for the close button, then converts again into the
	 * scaled container's space for the widgets inside it. It returns true, so every touch is
	 * consumed.
	 */
	@Override
	public boolean onTouch(float x, float y, MotionEvent event) {

		x = toLocalX(x);
		y = toLocalY(y);

		_closeChecker.onTouch(x, y, event);

		x = _layoutContainer.toLocalX(x);
		y = _layoutContainer.toLocalY(y);

		_checker.onTouch(x, y, event);

		_tabChecker.onTouch(x, y, event);

		_gridChecker.onTouch(x, y, event);

		_OnBodyGridChecker.onTouch(x, y, event);

		return true;
	}

	@Override
	public void buttonClick(AbstractButton button) {

		if (button.getId() == CLOSE_BUTTON) {
			GameActivity.playSound(Sounds.Btn_Close);
			hide();
			// For guide 7 at step 4, closing advances the guide by one step if the campaign view
			// is visible and by two otherwise.
			if(_uiController.getGuideView().getGuideID() == 7 && _uiController.getGuideView().getStep() == 4){
				if(UIController.isVisible(_uiController.getCampaignView())){
					_uiController.getGuideView().addStep();
				}else{
					_uiController.getGuideView().addStep();
					_uiController.getGuideView().addStep();
				}
			}
		} else if (isTabButton(button.getId())) {
			// tab;
			changeTab(button.getId());
		} else if (isInBagIndex(button.getId())) {
			// bag items;
			changeSelected(button.getId());
			// Only the first bag slot (id 10) advances guide 7 from step 2.
			if(button.getId() == 10 && _uiController.getGuideView().getGuideID() == 7 && _uiController.getGuideView().getStep() == 2){
				_uiController.getGuideView().addStep();
			}
		} else if (button.getId() == WEAR_BUTTON) {

			// Guide 7 advances from step 3 on any wear click, even with nothing selected.
			if(_uiController.getGuideView().getGuideID() == 7 && _uiController.getGuideView().getStep() == 3){
				_uiController.getGuideView().addStep();
			}
			
			if (select_index != -1) {
				if (isOnBodyIndex(select_index)) {// on_body items;

					Equipment temp = onBodyEs[select_index - EQUIP_BASE];
					if (temp != null) {
						// For a worn body item with status 1, the info panel and selection marker
						// are hidden before the status is toggled.
						if (temp.getStatus() == 1) {
							setEquipmentInfo(null);
							_selectedItem._visiable = false;
						}
						ChangeEquipmentStatus(temp);
						setWearText(temp);
					}

				} else if (isInBagIndex(select_index)) {// bag items;

					Equipment temp;
					try {
						temp = bagEs.get(getBagIndex(select_index));
					} catch (IndexOutOfBoundsException e) {
						// An out-of-range position is rethrown with the selection id, the computed
						// position and the tab in the message.
						String log = "log : select_index = " + select_index + ", getBagIndex(select_index) = " + getBagIndex(select_index) + ", Tab_Index = " + Tab_Index;
						throw new RuntimeException(log, e);

					}
					if (temp != null) {
						ChangeEquipmentStatus(temp);
						setWearText(temp);
					}

				}
			}
			// Both grids are redrawn after every wear click, including clicks with no selection.
			setBagsItem();
			setOnBodysItem();
		} else if (button.getId() == SELL_BUTTON) {

			if (select_index != -1) {
				if (isOnBodyIndex(select_index)) {
					// Opens confirm view 10 for the selected equipment; no redraw happens here,
					// and setAfterSellEquipment is the public entry for refreshing after a sale.
					_uiController.showConfirmView(10, onBodyEs[select_index - EQUIP_BASE]);
				} else if (isInBagIndex(select_index)) {
					try {
						_uiController.showConfirmView(10, bagEs.get(getBagIndex(select_index)));
					} catch (IndexOutOfBoundsException e) {
						String log = "log : select_index = " + select_index + ", getBagIndex(select_index) = " + getBagIndex(select_index) + ", Tab_Index = " + Tab_Index;
						throw new RuntimeException(log, e);

					}

				}
			}
		} else if (isOnBodyIndex(button.getId())) {// equip_items;
			changeSelected(button.getId());
		} else if (button.getId() == SECRETSTORE_BUTTON) {
			// Opens view 29 and clears removed equipments on the manager, as hide() does.
			_uiController.showView(29, null);
			equipManager.clearRemovedEquipments();
		}
	}

	/**
	 * Redraws both grids, clears the selection and info panel, then starts the 500 ms window that
	 * update() and setBagsItem check.
	 */
	public void setAfterSellEquipment() {

		setBagsItem();
		setOnBodysItem();

		_selectedItem._visiable = false;

		setEquipmentInfo(null);

		select_index = -1;

		_isAfterSell = true;

		_oldTime = System.currentTimeMillis();

	}

	/**
	 * Status 2 is passed to wear and status 1 to unwear; any other status does nothing.
	 */
	private void ChangeEquipmentStatus(Equipment temp) {
		if (temp.getStatus() == 2) {
			equipManager.wear(temp);
		} else if (temp.getStatus() == 1) {
			equipManager.unwear(temp);
		}
	}

	/**
	 * The label reads unwear for status 1 and wear for status 2; any other status leaves it
	 * unchanged.
	 */
	private void setWearText(Equipment temp) {
		if (temp.getStatus() == 1) {
			_wearText.setText(GlobalSession.getApplicationContext().getString(R.string.unwear));
		} else if (temp.getStatus() == 2) {
			_wearText.setText(GlobalSession.getApplicationContext().getString(R.string.wear));
		}
	}

	/**
	 * Deselects the previous slot by its id range, stores the new id and highlights the new slot.
	 * A bag slot is marked selected even when empty, but the marker, info panel and the setToOld
	 * call apply only to a real item, which also hides its new flag at once. A body slot always
	 * shows the marker; when it is empty the info panel hides and a slot-specific hint is shown in
	 * _itemName instead.
	 */
	private void changeSelected(int index) {
		if (isOnBodyIndex(select_index)) {
			_equipmentBgs[select_index - EQUIP_BASE].setSelect(false);
			_selectedItem._visiable = false;
		} else if (isInBagIndex(select_index)) {
			_bagItems[select_index - BAG_BASE].setSelect(false);
			_selectedItem._visiable = false;
		}

		select_index = index;

		if (isInBagIndex(select_index)) {

			_bagItems[select_index - BAG_BASE].setSelect(true);
			if (getBagIndex(select_index) < bagEs.size() && bagEs.get(getBagIndex(select_index)) != null && bagEs.get(getBagIndex(select_index)).getStatus() != 3) {
				LayoutUtil.layout(_selectedItem, 0.5f, 0.5f, _bagItems[select_index - BAG_BASE], 0.5f, 0.5f);
				_selectedItem._visiable = true;

				bagEs.get(getBagIndex(select_index)).setToOld();

				_newFlags[select_index - BAG_BASE]._visiable = false;

				setEquipmentInfo(bagEs.get(getBagIndex(select_index)));

			} else {
				_selectedItem._visiable = false;
				setEquipmentInfo(null);
			}

		} else if (isOnBodyIndex(select_index)) {
			_equipmentBgs[select_index - EQUIP_BASE].setSelect(true);
			LayoutUtil.layout(_selectedItem, 0.5f, 0.5f, _equipmentBgs[select_index - EQUIP_BASE], 0.5f, 0.5f);
			_selectedItem._visiable = true;

			setEquipmentInfo(onBodyEs[select_index - EQUIP_BASE]);
			if (onBodyEs[select_index - EQUIP_BASE] == null) {

				setEquipmentTip(select_index);
				_itemName._visiable = true;
				_itemName.setColor(0xFF362A02);
			}

		} else {
			_selectedItem._visiable = false;
			setEquipmentInfo(null);

		}

	}

	/**
	 * Maps a body slot id to its hint string; any other id passes null to setText.
	 */
	private void setEquipmentTip(int i) {

		String equipmentTip = null;

		Context applicationContext = GlobalSession.getApplicationContext();
		switch (i) {

		case EQUIPMENT_HELMET: {
			equipmentTip = applicationContext.getString(R.string.helmet_unequipment);
			break;

		}

		case EQUIPMENT_ARMOR: {
			equipmentTip = applicationContext.getString(R.string.armor_unequipment);
			break;

		}

		case EQUIPMENT_HAND: {
			equipmentTip = applicationContext.getString(R.string.hand_unequipment);
			break;

		}

		case EQUIPMENT_FOOT: {
			equipmentTip = applicationContext.getString(R.string.foot_unequipment);
			break;

		}

		case EQUIPMENT_WEAPON: {
			equipmentTip = applicationContext.getString(R.string.weapon_unequipment);
			break;

		}

		case EQUIPMENT_DECOR: {
			equipmentTip = applicationContext.getString(R.string.decor_unequipment);
		}

			break;
		}

		_itemName.setText(equipmentTip);

	}

	/**
	 * Shows or hides every part of the info panel and both action buttons together.
	 */
	private void setEquipmentInfoVisibility(boolean isNeedVisiable) {
		_wearText._visiable = isNeedVisiable;
		_wear._visiable = isNeedVisiable;
		_sellText._visiable = isNeedVisiable;
		_sell._visiable = isNeedVisiable;
		_itemName._visiable = isNeedVisiable;
		_nameBg._visiable = isNeedVisiable;
		_itemDes._visiable = isNeedVisiable;
		_levelTip._visiable = isNeedVisiable;
		_stone._visiable = isNeedVisiable;
		_stoneNum._visiable = isNeedVisiable;
		_equipmentSign._visiable = isNeedVisiable;

	}

	/**
	 * A null item or status 3 hides the panel. Otherwise it fills name, effect and required level,
	 * and the level turns red and disables wear when the requirement exceeds the player's level;
	 * for example, required 12 with player level 10 gives red text.
	 */
	private void setEquipmentInfo(Equipment e) {

		boolean isNeedVisiable = e == null || e.getStatus() == 3 ? false : true;

		setEquipmentInfoVisibility(isNeedVisiable);

		if (isNeedVisiable) {
			// setEquipment Name;

			EquipmentInfoUtil.setEquipmentName(e, _itemName);

			EquipmentInfoUtil.setEquipmentFunctionInfo(e, _itemDes);

			_levelTip.setText(GlobalSession.getApplicationContext().getString(R.string.levle_required, e.getRequiredLevel()));

			if (e.getRequiredLevel() > ClientDataManager.getInstance().getUserData().getLevel()) {
				_levelTip.setColor(0xFFFF0000);
				_wear.setDisable(true);
			} else {
				_levelTip.setColor(0xFF895608);
				_wear.setDisable(false);

			}

			// The stone value comes from the price config keyed by required level and color level.
			int targetStoneCount = ConfigManager.getInstance().getEquipmentPriceConfig().getEquipmentPriceConfigItem(e.getRequiredLevel(), e.getColorLevel()).gainStone;

			_stoneNum.setText(String.valueOf(targetStoneCount));

			setWearText(e);

			// Re-anchors the description and level lines because the new text can change their
			// sizes.
			LayoutUtil.layout(_itemDes, 0, 1f, _itemName, 0f, 0f, 0, -5);
			LayoutUtil.layout(_levelTip, 0, 1f, _itemDes, 0f, 0f);

			_uiController.setEquipmentSign(e.getType(), _equipmentSign);

		}
	}

	/**
	 * True for 101 to 106: the lower bound is the helmet id and the upper bound is 7 + 100 = 107,
	 * exclusive.
	 */
	private boolean isOnBodyIndex(int index) {
		return (index >= EQUIPMENT_HELMET && index < _equipmentBgs.length + EQUIP_BASE);
	}

	/**
	 * True for 10 to 21, the bag slot ids.
	 */
	private boolean isInBagIndex(int index) {
		return (index >= BAG_BASE && index < _bagItems.length + BAG_BASE);
	}

	private boolean isTabButton(int buttonId) {
		return buttonId == TAB_1 || buttonId == TAB_2 || buttonId == TAB_3;
	}

	/**
	 * Acts only when the tab actually changes: it marks the chosen tab, drops the selection id,
	 * refills the bag and hides the info panel and marker.
	 */
	private void changeTab(int tabType) {
		if (Tab_Index != tabType) {
			Tab_Index = tabType;

			for (int i = 0; i < _bagTabs.length; i++) {
				_bagTabs[i].setSelect(i == tabType);
			}
			select_index = -1;
			setBagsItem();
			setEquipmentInfo(null);
			_selectedItem._visiable = false;

		}

	}

}
