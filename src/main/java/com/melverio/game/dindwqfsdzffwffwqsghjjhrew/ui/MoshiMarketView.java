/*
 * Builds a crystal shop dialog with six purchase tiles, a close button and a free-crystal button.
 * Each tile shows a crystal amount, a dollar price and an optional bonus badge. The constructor
 * creates every drawable and adds them once. setData then fills each tile from the parallel
 * crystals and dollars tables, applies the current discount from CrystalDiscountManager and calls
 * layout, the only place positions are set here, so setData must run before the dialog is shown.
 * Touches are converted to local coordinates and passed to a UITouchChecker, which calls
 * buttonClick with the pressed button's id to close, request free crystals or start a purchase.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.content.Context;
import android.view.MotionEvent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.GameActivity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.CrystalDiscountManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.UITouchChecker;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.container.CombineDrawable;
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

public class MoshiMarketView extends DialogContainer implements TouchChecker.ClickListener {

	public static final int ITEMS_COUNT = 6;

	/**
	 * Purchase ids used while a discount is active. Like item_ids, this is indexed by the item
	 * button id, so both arrays must keep ITEMS_COUNT entries in the same order.
	 */
	public static final String[] new_item_ids = { "newdino1", "newdino2",
			"newdino3", "newdino4", "newdino5", "newdino6" };

	public static final String[] item_ids = { "dino1", "dino2", "dino3",
			"dino4", "dino5", "dino6" };

	/**
	 * Prices and crystal amounts per tile index; setData gives tile i entry i of each, so tile 2
	 * shows 300 crystals at 9.99.
	 */
	public static final float[] dollars = { 1.99f, 4.99f, 9.99f, 14.99f, 19.99f, 29.99f };

	public static final int[] crystals = { 50, 140, 300, 470, 640, 1000 }; 

	private Frame _bg;
	private Frame _leafLeftDown;
	private Frame _leafLeftUp;
	private Frame _leafRightDown;

	private Frame _title;

	private Button _close;
	private Frame _closeIcon;

	private Button _freeButton;

	private PlainText _free;

	private Frame[] _moshiIcons;
	private NinePatch _item_bg;
	private Item[] _items;
	private Button[] _item_buttons;

	/**
	 * Negative ids keep these two buttons apart from the item buttons, whose ids are their indices
	 * 0 to 5, which buttonClick tests with id >= 0.
	 */
	private static final int FREE_BUTTON = -2;

	private static final int CLOSE_BUTTON = -1;

	private UITouchChecker _checker;

	public MoshiMarketView(AbstractContext context, UIController uiController) {
		super(context, uiController);

		_bg = new Frame(_context.getGLTexture(65540));
		_context.fitScreen(_bg);

		_leafLeftDown = new Frame(_context
				.getGLTexture(1572872));

		_leafLeftUp = new Frame(_context
				.getGLTexture(1572871));
		_leafRightDown = new Frame(_context
				.getGLTexture(1572870));

		_item_bg = NinePatch.create9P(_context
				.getGLTexture(2424834), 0);
		_item_bg.setStretch(2, 2);
		_item_bg.setSize(347, 91);

		_title = new Frame(_context.getGLTexture(2424838));

		_closeIcon = new Frame(_context
				.getGLTexture(2162697));
		_close = Button.createButton(_context
				.getGLTexture(2162695), _context
				.getGLTexture(2162696), CLOSE_BUTTON);

		_free = _context.getTextPool().getPlainText(
				new FontStyle("arlrdbd", 20, 0xffffffff));
		Context app = GlobalSession.getApplicationContext();

		_free.setText(app.getString(R.string.freeCrystal));

		_freeButton = _uiController.getButton01(FREE_BUTTON);

		_items = new Item[ITEMS_COUNT];
		_moshiIcons = new Frame[ITEMS_COUNT];
		_item_buttons = new Button[ITEMS_COUNT];

		for (int i = 0; i < ITEMS_COUNT; i++) {
			// two items share each icon texture
			_moshiIcons[i] = new Frame(_context
					.getGLTexture(2424835 + i / 2));
			_moshiIcons[i].setScale(_context.getWidthScale());
			_item_buttons[i] = getItemButton(i);
			_item_buttons[i].setScale(_context.getWidthScale());
			_items[i] = new Item();
			_items[i].setScale(_context.getWidthScale());
		}

		// Array order does not affect dispatch, because buttonClick branches on each button's own
		// id.
		_checker = new UITouchChecker(new AbstractButton[] { _freeButton,
				_close, _item_buttons[0], _item_buttons[1], _item_buttons[2],
				_item_buttons[3], _item_buttons[4], _item_buttons[5] }, this);
		
		addChildItems();
	}

	@Override
	public void unloadComponent() {
		_context.unloadComponent(33);
		_context.unloadComponent(24);
		_context.unloadComponent(1);
		_context.unloadComponent(37);
	}

	private Button getItemButton(int id) {
		// Both states of every item button use the one shared _item_bg nine-patch, sized 347 by 91
		// to match an Item.
		Button b = new Button(_item_bg, CombineDrawable.combinTwo(_item_bg,
				_item_bg), id);
		return b;
	}

	private void addChildItems() {

		// Clearing first means a repeated call would not add duplicate children.
		clear();

		addChild(_bg);
		addChild(_title);
		addChild(_leafLeftDown);
		addChild(_leafLeftUp);
		addChild(_leafRightDown);
		addChild(_close);
		addChild(_closeIcon);
		addChild(_freeButton);
		addChild(_free);

		for (int i = 0; i < ITEMS_COUNT; i++) {
			addChild(_item_buttons[i]);
			addChild(_moshiIcons[i]);
			addChild(_items[i]);
		}

	}

	private void layout() {
		LayoutUtil.layout(_leafRightDown, 0.6f, 0f, _bg, 1f, 0f);
		LayoutUtil.layout(_leafLeftUp, 0, 1f, _bg, 0, 1f);
		LayoutUtil.layout(_leafLeftDown, 0, 0, _bg, 0, 0);

		LayoutUtil.layout(_title, 0.5f, 1f, _bg, 0.5f, 1f, 0, -20);

		LayoutUtil.layout(_close, 1f, 1f, _bg, 1f, 1f, -20, -20);
		LayoutUtil.layout(_closeIcon, 0.5f, 0.5f, _close, 0.5f, 0.5f);

		LayoutUtil.layout(_freeButton, 1f, 0.5f, _bg, 1f, 0, -167, 42);

		LayoutUtil.layout(_free, 0.5f, 0.5f, _freeButton, 0.5f, 0.5f);

		for (int i = 0; i < ITEMS_COUNT; i++) {

			// Even tiles put their right edge 10 left of the background's centre line, and odd
			// tiles put their left edge 10 right of it. Each pair shares a row 105 below the last,
			// so tile 4 (row 2) gets a vertical offset of -91 - 2*105 = -301.
			if (i % 2 == 0) {
				LayoutUtil.layout(_items[i], 1f, 1f, _bg, 0.5f, 1f, -10, -91
						- (i / 2) * 105);
			} else {
				LayoutUtil.layout(_items[i], 0f, 1f, _bg, 0.5f, 1f, 10, -91
						- (i / 2) * 105);
			}

			LayoutUtil.layout(_moshiIcons[i], 0, 0.5f, _items[i], 0, 0.5f, 6, 0);
			LayoutUtil.layout(_item_buttons[i], 0.5f, 0.5f, _items[i], 0.5f,
					0.5f);
		}

	}

	@Override
	public boolean onTouch(float x, float y, MotionEvent event) {

		// Always returns true, so the dialog consumes every touch, even one that misses all
		// buttons.
		_checker.onTouch(toLocalX(x), toLocalY(y), event);
		return true;
	}

	public void setData() {

		// Read once and applied to every tile. setExtra hides the bonus unless inTime is true and
		// the rate is above zero.
		int extra = CrystalDiscountManager.getInstance().getDiscountRate();
		boolean inTime = CrystalDiscountManager.getInstance()
				.inDiscountTime();

		for (int i = 0; i < _items.length; i++) {
			// setCrystals must run before setExtra, which computes the bonus from the amount
			// stored here.
			_items[i].setCrystals(crystals[i]);
			_items[i].setExtra(extra, inTime);
			_items[i].setDollars(dollars[i]);
		}
		layout();
	}

	/**
	 * One tile's contents: the buy frame, the crystal amount and label, the price, and the
	 * hidden-by-default bonus badge with its texts.
	 */
	class Item extends DrawableContainer {
		PlainText crystalNum;
		PlainText dollarNum;
		PlainText crystals;
		PlainText extraNum;
		PlainText extraText;
		PlainText crystalExtraNum;
		
		/**
		 * Crystal amount kept for setExtra's bonus calculation; it is 0 until setCrystals runs.
		 */
		int num = 0;

		Frame buy = new Frame(
				_context.getGLTexture(2424832));

		Frame extra = new Frame(_context
				.getGLTexture(2424833));

		public Item() {
			super(347, 91);

			extra.setAline(0.5f, 0.5f);
			extra._visiable = false;

			// The bonus texts start with the crystals string as a placeholder and hidden; setExtra
			// replaces their text and toggles their visibility.
			extraNum = _context.getTextPool().getPlainText(
					new FontStyle("ariblk", 14, true, 0xff60060B));
			extraNum.setAline(0.5f, 0);
			extraNum.setText(GlobalSession.getApplicationContext().getString(
					R.string.crystals));
			extraNum._visiable = false;
			extraNum._degree = 20;

			extraText = _context.getTextPool().getPlainText(
					new FontStyle("arial", 14, true, 0xff60060B));
			extraText.setAline(0.5f, 1);
			extraText._degree = 20;
			extraText.setText(GlobalSession.getApplicationContext().getString(
					R.string.crystals));
			extraText._visiable = false;
			crystalExtraNum = _context.getTextPool().getPlainText(
					new FontStyle("ariblk", 22, true, 0xff6D0409));
			crystalExtraNum.setText(GlobalSession.getApplicationContext()
					.getString(R.string.crystals));
			crystalExtraNum.setAline(0, 0.5f);
			crystalExtraNum._visiable = false;
			
			crystals = _context.getTextPool().getPlainText(
					new FontStyle("ariblk", 18, true, 0xff2F1E05));
			crystals.setText(GlobalSession.getApplicationContext().getString(
					R.string.crystals));
			crystalNum = _context.getTextPool().getPlainText(
					new FontStyle("ariblk", 30, true, 0xff2F1E05));

			dollarNum = _context.getTextPool().getPlainText(
					new FontStyle("arial", 18, false, 0xff173008));
			dollarNum.setAline(1, 1);

			addChildRel(buy, 1, 1f, 1f, 1, 1f, -49);
			addChild(crystals, 103, 25);
			addChild(crystalNum, 103, 43);
			addChild(crystalExtraNum,103, 43);
			// crystalExtraNum is pinned 2 units right of crystalNum's right edge, so it follows
			// the amount text.
			LayoutUtil.layout(crystalExtraNum, 0, 0.5f, crystalNum, 1, 0.5f, 2, 0);

			addChildRel(dollarNum, 1, 1, 1f, 1, -7, -15f);
			addChildRel(extra, 0.5f, 0.5f, 0, 0.9f, 10, -6);
			addChildRel(extraNum, 0.5f, 0f, 0, 0.9f, 7, -6);
			addChildRel(extraText, 0.5f, 1, 0, 0.9f, 7, -2);
			LayoutUtil.layout(extraNum, 0.5f, 0f, extra, 0.5f, 0.5f, 0, -2);
			LayoutUtil.layout(extraText, 0.5f, 1, extra, 0.5f, 0.5f, 0, 2);

		}

		void setCrystals(int num) {
			this.num = num;
			crystalNum.setText(String.valueOf(num));
		}

		void setExtra(int ex, boolean f) {
			// Integer division drops fractions: 300 crystals at 20 percent give 60, and 50 at 15
			// percent give 750/100 = 7.
			int ncry = num*ex/100;
			boolean _visiable = (f && (ex > 0));
			if (_visiable && (ex > 0)) {
				Context app = GlobalSession.getApplicationContext();
				crystalExtraNum.setText(app.getString(R.string.plus_number,ncry));
				// Re-run because crystalNum's text, and so its width, can change in setCrystals
				// after the constructor's layout.
				LayoutUtil.layout(crystalExtraNum, 0, 0.5f, crystalNum, 1, 0.5f, 2, 0);
				extraNum.setText(app.getString(R.string.percent, ex));
				extraText.setText(app.getString(R.string.crystal_extra));
				extraText._visiable = _visiable;
				extraNum._visiable = _visiable;
				crystalExtraNum._visiable = _visiable;
				extra._visiable = _visiable;
			} else {
				// All four bonus drawables are hidden together, so no badge from an earlier
				// discount stays visible.
				extraText._visiable = false;
				extraNum._visiable = false;
				crystalExtraNum._visiable = false;
				extra._visiable = false;
			}
		}

		void setDollars(float num) {
			// Formats to two decimals, so 4.99f becomes "4.99", which is then inserted into the
			// dollars string resource.
			dollarNum.setText(GlobalSession.getApplicationContext().getString(
					R.string.dollars, String.format("%1.2f", num)));
		}
	}

	@Override
	public void buttonClick(AbstractButton item) {
		int id = item.getId();

		if (id == CLOSE_BUTTON) {
			GameActivity.playSound(Sounds.Btn_Close);
			hide();
			if(_uiController.getMarketView().isDialogVisible()){
				_uiController.getMarketView().init();
			}
		} else if (id >= 0) {
			GameActivity.playSound(Sounds.Btn_Click_4);
			// The discount is re-read at click time with the same test setData uses. A positive
			// rate in time picks new_item_ids[id], otherwise item_ids[id], so id 3 buys newdino4
			// or dino4.
			CrystalDiscountManager cdm = CrystalDiscountManager.getInstance(); 
			int extra = cdm.getDiscountRate();
			boolean inTime = cdm.inDiscountTime();
			if (inTime && extra > 0) {
				GlobalSession.getActivity().buyItem(new_item_ids[id]);
			} else {
				GlobalSession.getActivity().buyItem(item_ids[id]);
			}
		} else if (id == FREE_BUTTON) {
			// Free crystals are requested only by posting message 21 to the global handler; the
			// dialog itself stays open.
			GlobalSession.getHandler().sendEmptyMessage(21);
		}

	}
}
