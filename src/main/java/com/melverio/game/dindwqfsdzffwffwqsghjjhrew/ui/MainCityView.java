/*
 * Builds and drives a full-screen dinosaur screen with three tabs: dinosaur details with attribute
 * upgrades, a three-slot battle formation, and a static attribute chart. setData loads the sorted
 * dinosaur ids, filters the owned ones into the formation list, opens the dinosaur tab, reads the
 * attack army and lays everything out. The tabs share one child list, and changeTab shows or hides
 * index ranges of it that addChildItems records. A vertical ScrollList of four-per-row item views
 * serves both the dinosaur and formation tabs, and clicks on it either select a dinosaur or fill
 * an empty formation slot. hide writes the formation back to the campaign manager and refreshes
 * any visible battle views.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.view.MotionEvent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.GameActivity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.DinosaurConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.FacilityConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.Army;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.DinosaurPropertiesInfo;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.DinosaurPropertiesManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.UserData;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.util.TextureIDUtil;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.TabButton;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.UITouchChecker;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.container.DrawableContainer;
import com.melverio.game.drawable.frame.ColorFrame;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.drawable.frame.NinePatch;
import com.melverio.game.drawable.frames.NumberFrames;
import com.melverio.game.font.DrawPrefference;
import com.melverio.game.font.FontStyle;
import com.melverio.game.font.frame.PlainText;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.global.Sounds;
import com.melverio.game.model.AbstractContext;
import com.melverio.game.textures.Texture;
import com.melverio.game.ui.AbstractButton;
import com.melverio.game.ui.Button;
import com.melverio.game.ui.TouchArea;
import com.melverio.game.widget.ListAdapter;
import com.melverio.game.widget.ListProgressMsg;
import com.melverio.game.widget.ScrollList;
import com.melverio.game.widget.Scrollable;
import com.melverio.game.widget.TouchChecker;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Acts as the adapter and scroll listener of its own list, and as the click listener for every
 * button. All button ids share one switch in buttonClick, so they must stay distinct: tabs and
 * close are negative, the formation slot areas are 0 to 2, and the upgrade buttons are 100 to 103.
 */
public class MainCityView extends DialogContainer implements
		ListAdapter<MainCityView.DinosaurItemView>,
		ScrollList.IScrollListener<MainCityView.DinosaurItemView>, TouchChecker.ClickListener {
	/**
	 * Negative ids keep the tab buttons apart from the slot areas, whose ids are 0, 1 and 2.
	 */
	public static final int DINOSAUR_TAB = -11;
	public static final int FORMATION_TAB = -12;
	public static final int ATTRIBUTE_TAB = -13;
	public static final int HP_BUTTON = 100;
	public static final int ATTACK_BUTTON = 101;
	public static final int DEF_BUTTON = 102;
	public static final int SPEED_BUTTON = 103;

	public static final int ATTRIBUTE_BASE = 100;
	private static final int CLOSE_BUTTON = -10;

	/**
	 * An attribute at this level disables its upgrade button and shows the max label instead of
	 * the cost.
	 */
	private static final int MAX_LEVEL = 6;

	/**
	 * Order matches the attribute arrays built from it: 0 hp, 1 attack, 2 def, 3 speed.
	 */
	private static final int[] UPGRADE_BUTTON_ID = { HP_BUTTON, ATTACK_BUTTON,
			DEF_BUTTON, SPEED_BUTTON };

	/**
	 * Sorted dinosaur config ids from ConfigManager; the dinosaur tab rows and selectedIndex index
	 * into it.
	 */
	private int[] _datas;
	/**
	 * Inclusive bounds into _children, filled from addChild's return values in addChildItems;
	 * changeTab toggles visibility by these ranges.
	 */
	int dinosaur_start;
	int dinosaur_end;
	int formation_start;
	int formation_end;
	int attribute_start;
	int attribute_end;
	int child_start;
	int child_end;
	int line_index;
	/**
	 * Index into _datas of the highlighted dinosaur, checked by DinosaurItemView.setSelected.
	 */
	private int selectedIndex;

	/**
	 * -1 means no tab is open; hide resets it so the next changeTab call always takes effect.
	 */
	private int _tabType = -1;
	/**
	 * Dinosaur shown in the details tab, or -1; upgrade does nothing while it is -1.
	 */
	private int _dinosaurId = -1;

	/**
	 * Creates every frame, text and button once and adds them in a fixed order; no data is shown
	 * until setData runs.
	 */
	public MainCityView(AbstractContext context, UIController uiController) {
		super(context, uiController);
		dinosaur_start = 0;
		child_end = 0;
		// _bg already exists here because field initializers run after the superclass constructor
		// and before this body.
		_context.fitScreen(_bg);
		_left_bg = new Frame(_context.getGLTexture(1966086));

		_name_bg = new Frame( _context.getGLTexture(720899));

		_right_bg = new Frame(
				_context.getGLTexture(1966088));

		_dividers = new Frame[2];
		_dividers[0] = new Frame(
				_context.getGLTexture(720904));
		_dividers[1] = new Frame(
				_context.getGLTexture(720904));

		_type_icon = new Frame(
				_context.getGLTexture(2162690));

		// Starts with the texture for dinosaur id 1 until setDinosaurInfo swaps it, and is fitted
		// into a 130 by 130 box.
		_dinosaur_img = new Frame(
				_context.getGLTexture(TextureIDUtil.getUnlockDinosaurTextureID(1)));
		_dinosaur_img.setAline(0.5f, 0.5f);
		scaleDinosaurImg(_dinosaur_img);

		_nest_img = new Frame(_context.getGLTexture(
				TextureIDUtil.getFacilityTextureID(31, 1)));
		_arrow = new Frame(_context.getGLTexture(1966080));
		_icon_beast = new Frame(
				_context.getGLTexture(2162688));
		_icon_carnivorous = new Frame(
				_context.getGLTexture(2162689));
		_icon_herbivorous = new Frame(
				_context.getGLTexture(2162690));

		_loop_arrow_01 = new Frame(
				_context.getGLTexture(393247));
		_loop_arrow_02 = new Frame(
				_context.getGLTexture(393245));
		_loop_arrow_03 = new Frame(
				_context.getGLTexture(393246));
		// UI处理
		Texture tab_close_glt = _context.getGLTexture(2162697);
		Texture tab_formation_glt = _context
				.getGLTexture(1966087);
		Texture tab_dinasour_glt = _context
				.getGLTexture(1966089);
		Texture tab_up_flag = _context
				.getGLTexture(2162710);
		Texture tab_down_flag = _context
				.getGLTexture(2162711);
		
		Texture tab_attribute_glt = _context
				.getGLTexture(1966085);

		// Each button pairs an icon over an up flag for its normal state and over a down flag for
		// its pressed state.
		_close = new Button(
				combinTwo(tab_close_glt, tab_up_flag),
				combinTwo(tab_close_glt, tab_down_flag), CLOSE_BUTTON);


		_tabs = new TabButton[3];
		_tabs[0] = new TabButton(
				combinTwo(tab_dinasour_glt, tab_up_flag),
				combinTwo(tab_dinasour_glt, tab_down_flag), DINOSAUR_TAB);


		_tabs[1] = new TabButton(
				combinTwo(tab_formation_glt, tab_up_flag),
				combinTwo(tab_formation_glt, tab_down_flag), FORMATION_TAB);

		_tabs[2] = new TabButton(
						combinTwo(tab_attribute_glt, tab_up_flag),
						combinTwo(tab_attribute_glt, tab_down_flag), ATTRIBUTE_TAB);
		_title = new Frame( _context.getGLTexture(1966082));

		_dinosaur_Name = _context.getTextPool().getPlainText(
				new FontStyle("arlrdbd", 19, false, 1.0f, false, -2));

		FontStyle msgFontStyle = new FontStyle("arial", 16, 0xFF513701);

		_attribute_title = _context.getTextPool().getPlainText(
				new FontStyle("arlrdbd", 35, true, 0xFF5A3C11));
		_attribute_title.setText(GlobalSession.getApplicationContext().getString(
				R.string.attribute_chart));

		_des = _context.getTextPool().getPlainText(
				new FontStyle("arial", 19, true, 0xFFffffff));
		_des.setText(GlobalSession.getApplicationContext().getString(
				R.string.attribute_chart_des));

		_beast = _context.getTextPool().getPlainText(msgFontStyle);
		_beast.setText(GlobalSession.getApplicationContext().getString(
				R.string.wild_animal));

		_carnivorous = _context.getTextPool().getPlainText(msgFontStyle);
		_carnivorous.setText(GlobalSession.getApplicationContext().getString(
				R.string.carnivorous_dinosaur));

		_herbivorous = _context.getTextPool().getPlainText(msgFontStyle);
		_herbivorous.setText(GlobalSession.getApplicationContext().getString(
				R.string.herbivorous_dinosaur));

		DrawPrefference preference = new DrawPrefference();
		preference.setLineWrap(true);
		preference.setWrapedWidth(350);
		_tip = _context.getTextPool().getPlainText(
				new FontStyle("arial", 16, 0xFFffffff), preference);

		_tip.setText(GlobalSession.getApplicationContext().getString(
				R.string.attribute_chart_tip, 15, 15));

		_lineup_tip = _context.getTextPool().getPlainText(
				new FontStyle("arial", 19, 0xFF513701));

		_lineup_tip.setText(GlobalSession.getApplicationContext().getString(
				R.string.troop_tip));
		_lineup_tip._visiable = true;

		DrawPrefference pre = new DrawPrefference();
		pre.setLineWrap(true);
		pre.setWrapedWidth(300);
		pre.setAline(0);
		DrawPrefference pre2 = new DrawPrefference();
		pre2.setLineWrap(true);
		pre2.setWrapedWidth(300);
		pre2.setAline(1);

		_pop_icon = new Frame(_context.getGLTexture(2293804));
		_pop = new NumberFrames(
				_context.getGLTexture(917512), -1, 5);

		_pop.setAline(1, 0);

		// Four parallel arrays per attribute, all indexed like UPGRADE_BUTTON_ID.
		_grade_bg = new Frame[4];
		_gradeNum = new NumberFrames[_grade_bg.length];
		_upgrade = new Button[_grade_bg.length];
		_upgradetText = new PlainText[_grade_bg.length];
		_crystal = new Frame[_grade_bg.length];
		_crystal_num = new PlainText[_grade_bg.length];
		_attri = new PlainText[_upgrade.length];
		_attri_num = new PlainText[_upgrade.length];
		_num_bg = new Frame[_upgrade.length];
		_max = new PlainText[_upgrade.length];
		for (int i = 0; i < _grade_bg.length; i++) {
			_grade_bg[i] = new Frame(
					_context.getGLTexture(1966083));
			_gradeNum[i] = new NumberFrames(
					_context.getGLTexture(1966084),
					0, 5);
			_gradeNum[i].setAline(0.5f, 0.5f);
			_upgrade[i] = getUpgradeButton(UPGRADE_BUTTON_ID[i]);
			_upgradetText[i] = _context.getTextPool().getPlainText(
					new FontStyle("arlrdbd", 16, false, 1.0f, false, -1));
			_upgradetText[i].setText(GlobalSession.getApplicationContext()
					.getString(R.string.attri_upgrade));
			_crystal[i] = new Frame(_context.getGLTexture(2752528));
			_crystal_num[i] = _context.getTextPool().getPlainText(
					new FontStyle("arlrdbd", 16, false, 1.0f, false, -1));
			_attri[i] = _context.getTextPool().getPlainText(
					new FontStyle("arial", 18, true, 0xFF30210F));
			_attri_num[i] = _context.getTextPool().getPlainText(
					new FontStyle("arial", 18, 0xFF30210F));
			_attri_num[i].setAline(0.5f, 0.5f);
			_num_bg[i] = new Frame(_context.getGLTexture(2293766));
			_max[i] = _context.getTextPool().getPlainText(
					new FontStyle("arlrdbd", 18, false, 1.0f, false, -1));
			_max[i].setText(GlobalSession.getApplicationContext().getString(
					R.string.max_level));
			_max[i].setAline(.5f, .5f);
		}

		_totalCrysatl = new Frame(_context.getGLTexture(2293796));
		_totalCrystalNum = _context.getTextPool().getPlainText(
				new FontStyle("arial", 17, true, 0xFF462601));

		_attri[0].setText(GlobalSession.getApplicationContext().getString(
				R.string.hp));
		_attri[1].setText(GlobalSession.getApplicationContext().getString(
				R.string.attack));
		_attri[2].setText(GlobalSession.getApplicationContext().getString(
				R.string.def));
		_attri[3].setText(GlobalSession.getApplicationContext().getString(
				R.string.speed));

		// Three formation slots; -1 marks an empty slot.
		_troops = new int[3];
		Arrays.fill(_troops, -1);
		_troops_icon = new TroopContainer[3];
		_troops_info = new DinosaurInfo[3];
		_frame_buttons = new TouchArea[3];

		for (int i = 0; i < 3; i++) {
			_troops_icon[i] = new TroopContainer(1376256, _context);
			_troops_info[i] = new DinosaurInfo();
			// The touch area spans the icon plus the info panel, and its id i lets buttonClick
			// clear slot i.
			_frame_buttons[i] = new TouchArea(_troops_icon[i].troopFrame.getWidth()
					+ _troops_info[i].getWidth(), _troops_info[i].getHeight(), i);
		}

		// Five reusable row views; getElement and setCache address them directly by row index.
		_caches = new DinosaurItemView[5];
		for (int i = 0; i < _caches.length; i++) {
			_caches[i] = new DinosaurItemView();
		}
		_ress = new ResourceContainer[3];
		_ress[0] = new ResourceContainer();
		_ress[1] = new ResourceContainer();
		_ress[2] = new ResourceContainer();

		// Element size 343 by 73 matches the DinosaurItemView size, so one row view fills one list
		// element.
		Scrollable.LayoutParam layoutParam = ScrollList.getLayoutParam(360, 300, 343, 73, 10);
		layoutParam._backinner = 400L;

		layoutParam._backouter = 400L;

		layoutParam._horizontal = false;
		layoutParam._prefix = 8.5f;
		layoutParam._suffix = 8.5f;
		// The highlight frame is 4 pixels larger than an element in each dimension.
		ColorFrame cf = new ColorFrame(layoutParam._ewidth + 4,
				layoutParam._eheight + 4, 0);

		ListProgressMsg scrBar = new ListProgressMsg(layoutParam, cf,
				_context.getGLTexture(2228227),
				_context.getGLTexture(2228226));
		scrBar.setProgressHideParam(1800, 700);

		// The view is passed as both adapter and listener, so getSize, getElement and onItemClick
		// feed this list.
		_list = new ScrollList<DinosaurItemView>(this, this, scrBar, layoutParam);

		// Upgrade buttons get their own checker so onTouch can skip them when their tab is hidden.
		_closeChecker = new UITouchChecker(new AbstractButton[] { _close,
				_tabs[0], _tabs[1], _tabs[2], _frame_buttons[0], _frame_buttons[1],
				_frame_buttons[2] }, this);

		_upgradeChecker = new UITouchChecker(_upgrade, this);

		_formation_datas = new ArrayList<Integer>();

		// Has to run before the scaling loop, because it sets child_start and child_end.
		addChildItems();

		// Scales every child from _left_bg to _list by the screen width scale; _bg, the title,
		// close and tabs are left out.
		for (int i = child_start; i <= child_end; i++) {
			_children[i].setScale(_context.getWidthScale());

		}

		for (int i = 0; i < _num_bg.length; i++) {
			_num_bg[i].setScale(0.8f, 1);
		}

		_isFullScreen = true;
		_isNeedAnimation = false;
		// Stretches each divider to 310 pixels times the width scale; for a 155-wide frame at
		// scale 1 the factor is 2.
		_dividers[0].setScale(_context.getWidthScale() * (310f / _dividers[0].getWidth()),
				_context.getWidthScale());
		_dividers[1].setScale(_context.getWidthScale() * (310f / _dividers[0].getWidth()),
				_context.getWidthScale());
	}

	/**
	 * Fits the image into a 130 by 130 box by taking the smaller factor; a 260 by 130 image gives
	 * 0.5 and 1, so it scales by 0.5 to 130 by 65.
	 */
	private void scaleDinosaurImg(Frame img) {
		float scaleW = 130f / img.getWidth();
		float scaleH = 130f / img.getHeight();
		float scale  = scaleW < scaleH ? scaleW: scaleH;
		img.setScale(scale);
	}

	/**
	 * Builds a 147-wide nine-patch button from three states, the third made from the gray version
	 * of the first texture with a different nine-patch argument.
	 */
	public Button getUpgradeButton(int id){

		NinePatch b_01 = NinePatch.create9P(_context
				.getGLTexture(2752512), 0);

		NinePatch b_02 = NinePatch.create9P(_context
				.getGLTexture(2752513), 0);

		NinePatch b_03 = NinePatch.create9P(_context
				.getGrayGLTexture(2752512), 2);

		b_01.setStretch(2, 2);
		b_02.setStretch(2, 2);
		b_03.setStretch(2, 2);

		b_01.setSize(147, b_01.getHeight());
		b_02.setSize(147, b_02.getHeight());
		b_03.setSize(147, b_03.getHeight());

		return new Button(b_01, b_02, b_03, id);
	}

	/**
	 * Releases the listed components through the context, while loadComponent only loads one.
	 */
	@Override
	public void unloadComponent() {
		_context.unloadComponent(30);
		_context.unloadComponent(33);
		_context.unloadComponent(34);
		_context.unloadComponent(14);
		_context.unloadComponent(22);
		_context.unloadComponent(15);
		_context.unloadComponent(16);
		_context.unloadComponent(17);
		_context.unloadComponent(18);
		_context.unloadComponent(19);
		_context.unloadComponent(21);
	}

	@Override
	public void loadComponent() {
		_context.loadComponent(30);
	}

	/**
	 * Child order sets the tab ranges: everything from _name_bg to _pop belongs to the dinosaur
	 * tab, the troop group to the formation tab, and the chart items to the attribute tab.
	 */
	private void addChildItems() {
		clear();
		addChild(_bg);
		addChild(_title);
		addChild(_close);
		addChild(_tabs[0]);
		addChild(_tabs[1]);
		addChild(_tabs[2]);

		// _left_bg sits before dinosaur_start, so changeTab never hides it.
		child_start = addChild(_left_bg);

		dinosaur_start = addChild(_name_bg);
		addChild(_dinosaur_img);
		addChild(_arrow);
		addChild(_nest_img);
		addChild(_type_icon);
		addChild(_dinosaur_Name);
		addChild(_totalCrysatl);
		addChild(_totalCrystalNum);

		for (int i = 0; i < _grade_bg.length; i++) {
			addChild(_grade_bg[i]);
			addChild(_gradeNum[i]);
			addChild(_upgrade[i]);
			addChild(_upgradetText[i]);
			addChild(_crystal[i]);
			addChild(_crystal_num[i]);
			addChild(_attri[i]);
			addChild(_num_bg[i]);
			addChild(_attri_num[i]);
			addChild(_max[i]);
		}
		addChild(_pop_icon);

		dinosaur_end = addChild(_pop);

		formation_start = addChild(_troops_icon[0].troopContainer);
		addChild(_troops_icon[1].troopContainer);
		addChild(_dividers[0]);
		addChild(_dividers[1]);
		addChild(_troops_info[0]);
		addChild(_troops_info[1]);
		addChild(_troops_info[2]);
		addChild(_frame_buttons[0]);
		addChild(_frame_buttons[1]);
		addChild(_frame_buttons[2]);
		addChild(_lineup_tip);

		formation_end = addChild(_troops_icon[2].troopContainer);

		// _right_bg falls between formation_end and attribute_start, so no tab range covers it.
		addChild(_right_bg);

		attribute_start = addChild(_attribute_title);
		addChild(_des);

		addChild(_icon_beast);
		addChild(_icon_carnivorous);
		addChild(_icon_herbivorous);

		addChild(_loop_arrow_01);
		addChild(_loop_arrow_02);
		addChild(_loop_arrow_03);

		addChild(_tip);
		addChild(_beast);
		addChild(_carnivorous);

		attribute_end = addChild(_herbivorous);

		// The list is the last child, and child_end ends the scaling range in the constructor.
		child_end = addChild(_list);
	}

	/**
	 * The container takes the size of the second texture, and both frames are centered in it; the
	 * background flag is added before the icon.
	 */
	private DrawableContainer combinTwo(Texture two, Texture one) {
		DrawableContainer result = new DrawableContainer(one._width, one._height);
		result.addChildRel(new Frame(one), 0.5f, 0.5f, 0.5f, 0.5f);
		result.addChildRel(new Frame(two), 0.5f, 0.5f, 0.5f, 0.5f);
		return result;
	}

	/**
	 * _left_bg is placed first because almost every other child is anchored to it, directly or
	 * through a chain.
	 */
	private void layout() {
		LayoutUtil.layout(_left_bg, 1, 0.5f, _bg, 0.5f, 0.5f, -23, -28);
		LayoutUtil.layout(_right_bg, 0, 0.5f, _left_bg, 1, 0.5f, 10, 0);

		LayoutUtil.layout(_title, 0.5f, 1.0f, _bg, 0.5f, 1.0f, 0,  -11);

		LayoutUtil.layout(_list, 0.5f, 0.5f, _right_bg, 0.5f, 0.5f);

		LayoutUtil.layout(_close, 1, 0, _bg, 1, 1, -20, - 96);

		LayoutUtil.layout(_tabs[0], 0, 0, _bg, 0, 1, 30, -96);
		// Tabs chain from the first one with a 10 pixel gap each.
		LayoutUtil.layout(_tabs[1], 0, 1, _tabs[0], 1, 1, 10, 0);
		LayoutUtil.layout(_tabs[2], 0, 1, _tabs[1], 1, 1, 10, 0);

		layoutTotalDinosaur();

		layoutFormation();

		layoutAttribute();

	}
	// 宠物大图
	private void layoutTotalDinosaur() {
		// The image sits at a quarter of the panel width and the nest at three quarters, with the
		// arrow centered between them.
		LayoutUtil.layout(_dinosaur_img, 0.5f, 0.5f, _left_bg, 0.25f, 0.00f, 0,
				240);
		LayoutUtil.layout(_nest_img, 0.5f, 0.0f, _left_bg, 0.75f, 0.00f, 0, 177);
		LayoutUtil.layout(_type_icon, 1, 0, _nest_img, 1, 0);
		LayoutUtil.layout(_arrow, 0.5f, 0, _left_bg, 0.5f, 0, 0, 208);
		//文字底图
		LayoutUtil.layout(_name_bg, 0, 1,_left_bg, 0, 1, 10, -12);
		//宠物名字
		LayoutUtil.layout(_dinosaur_Name, 0, 0.5f, _name_bg, 0, 0.5f, 15, 0);

		LayoutUtil.layout(_pop_icon, 0.0f, 0.0f, _name_bg, 0.68f, 0.00f);
		LayoutUtil.layout(_pop, 0.0f, 0.0f, _pop_icon, 1, 0.00f, 2, 0);
		//水晶
		LayoutUtil.layout(_totalCrysatl, 1.0f, 0.5f, _close, 0.0f, 0.5f, -100, 0);
		LayoutUtil.layout(_totalCrystalNum, 0, 0.5f, _totalCrysatl, 1, 0.5f, 5, 0);
		//升级按钮
		LayoutUtil.layout(_upgrade[2], 0, 0, _left_bg, 0, 0, 20, 23);
		LayoutUtil.layout(_upgrade[0], 0, 0, _upgrade[2], 0, 1, 0, 32);
	

		LayoutUtil.layout(_upgrade[3], 1, 0, _left_bg, 1, 0, -20, 23);
		LayoutUtil.layout(_upgrade[1], 0, 0, _upgrade[3], 0, 1, 0, 32);
		

		// Each attribute's text, crystal icon, cost, level badge, max label and value box hang off
		// its own upgrade button.
		for (int i = 0; i < _upgrade.length; i++) {
			LayoutUtil.layout(_upgradetText[i], 0, 0.5f, _upgrade[i], 0, 0.5f,
					15, 0);
			LayoutUtil.layout(_crystal[i], 0, 0.5f, _upgradetText[i], 1, 0.5f,
					2, 0);
			LayoutUtil.layout(_crystal_num[i], 0, 0.5f, _crystal[i], 1, 0.5f, 2,
					0);

			LayoutUtil.layout(_grade_bg[i], 0, 0, _upgrade[i], 0, 1, 0, 2);
			LayoutUtil.layout(_gradeNum[i], .5f, .5f, _grade_bg[i], .5f, .5f);
			LayoutUtil.layout(_max[i], .5f, .5f, _upgrade[i], .5f, .5f);

			LayoutUtil.layout(_num_bg[i], 1, 0, _upgrade[i], 1, 1, 0, 2);
			LayoutUtil.layout(_attri_num[i], 0.5f, 0.5f, _num_bg[i], 0.5f, 0.5f);
			LayoutUtil.layout(_attri[i], 0, 0.5f, _grade_bg[i], 1, 0.5f, 2, 0);
		}

	}
	//阵型
	private void layoutFormation() {
		// Offsets below are multiplied by the width scale, the same scale the constructor applied
		// to these children.
		LayoutUtil.layout(_lineup_tip, 0.5f, 0, _bg, 0.5f, 0, 0, 10);
		// 计算宠物位置
		LayoutUtil.layout(_troops_icon[0].troopContainer, 0.5f, 0.5f,
				_left_bg, 0, 1, 54*_context.getWidthScale(), - 55*_context.getWidthScale());
		// Slots 1 and 2 chain from slot 0, each 105 scaled pixels further on.
		LayoutUtil
				.layout(_troops_icon[1].troopContainer, 0.5f, 0.5f,
						_troops_icon[0].troopContainer, 0.5f, 0.5f, 0,
						-105*_context.getWidthScale());
		LayoutUtil.layout(_dividers[0], 0.5f, 1, _left_bg, 0.5f, 1, 0,
				-103*_context.getWidthScale());
		LayoutUtil.layout(_dividers[1], 0.5f, 1, _dividers[0], 0.5f, 0, 0,
				- 100*_context.getWidthScale());
		LayoutUtil.layout(_troops_icon[2].troopContainer, 0.5f, 0.5f,
				_troops_icon[1].troopContainer, 0.5f, 0.5f, 0,
				 - 105*_context.getWidthScale());

		// Each info panel starts 45 scaled pixels past the center of its icon.
		LayoutUtil.layout(_troops_info[0], 0, 0.5f,
				_troops_icon[0].troopContainer, 0.5f, 0.5f, 45*_context.getWidthScale(), 5);
		LayoutUtil.layout(_troops_info[1], 0, 0.5f,
				_troops_icon[1].troopContainer, 0.5f, 0.5f, 45*_context.getWidthScale(), 5);
		LayoutUtil.layout(_troops_info[2], 0, 0.5f,
				_troops_icon[2].troopContainer, 0.5f, 0.5f, 45*_context.getWidthScale(), 5);

		// Touch areas begin at the left edge of each icon, so their width covers the icon and its
		// info panel.
		LayoutUtil.layout(_frame_buttons[0], 0, .5f,
				_troops_icon[0].troopContainer, 0, .5f);
		LayoutUtil.layout(_frame_buttons[1], 0, .5f,
				_troops_icon[1].troopContainer, 0, .5f);
		LayoutUtil.layout(_frame_buttons[2], 0, .5f,
				_troops_icon[2].troopContainer, 0, .5f);
	}
	//属性
	private void layoutAttribute() {
		// The chart icons sit at scaled offsets along _left_bg, and the loop arrows are placed
		// between them relative to the carnivorous and beast icons.
		LayoutUtil.layout(_attribute_title, 0.5f, 0.5f, _left_bg, 0.5f,
				0.88f);
		LayoutUtil.layout(_icon_beast, 0, 1, _left_bg, 0, 1,
				90*_context.getWidthScale(), -210);
		LayoutUtil.layout(_beast, 0.5f, 1, _icon_beast, 0.5f, 0);
		LayoutUtil.layout(_icon_carnivorous, 0, 1, _left_bg, 0, 1,
				155*_context.getWidthScale(), -110);
		LayoutUtil.layout(_carnivorous, 0.5f, 0, _icon_carnivorous, 0.5f,
				1);
		LayoutUtil.layout(_icon_herbivorous, 0, 1, _left_bg, 0, 1,
				215*_context.getWidthScale(), -210);
		LayoutUtil.layout(_herbivorous, 0.5f, 1, _icon_herbivorous, 0.5f,
				0);

		LayoutUtil.layout(_loop_arrow_01, 1, 1, _icon_carnivorous, 0, 0, 4,
				4);
		LayoutUtil.layout(_loop_arrow_02, 0, 1, _icon_carnivorous, 1, 0,
				-4, 4);
		LayoutUtil.layout(_loop_arrow_03, 0, 0.5f, _icon_beast, 1, 0.5f, 4,
				0);

		// The description is anchored to _right_bg, with the tip placed 20 pixels from it.
		LayoutUtil.layout(_des, 0, 1, _right_bg, 0, 1, 20*_context.getWidthScale(), -40);
		LayoutUtil.layout(_tip, 0, 1, _des, 0, 0, 0, -20);

	}

	/**
	 * Call order matters: the tab must be DINOSAUR_TAB before setDinosaurInfo, which ignores calls
	 * on other tabs. _datas must not be empty, since its first entry is read directly.
	 */
	public void setData() {

		selectedIndex = 0;
		// Reloaded on every call, so both lists follow the current config order.
		_datas = ConfigManager.getInstance().getSortedDinosaurIds();
		setCache();

		setFormationDatas();

		// Also refreshes the list and cache, and marks the first tab selected.
		changeTab(DINOSAUR_TAB);

		// 设置ScrollList数据
		_list.notifyChange();
		// 这里设置第一只宠物窗体数据

		setDinosaurInfo(_datas[0],ClientDataManager.getInstance().getUserData().isUnlocked(_datas[0]));

		// 这里设置出场阵容数据
		initTroop();

		// Layout runs last, after the texts and textures have their content.
		layout();
	}

	/**
	 * Rebuilds each cached row view for the current tab; with _tabType still -1, setInfo only
	 * hides the covers and the highlight.
	 */
	private void setCache() {
		for (int i = 0; i < _caches.length; i++) {
			_caches[i].setInfo(i);
		}
	}

	/**
	 * Keeps only ids the user owns at least one of, in _datas order, so formation row positions
	 * differ from dinosaur tab positions.
	 */
	private void setFormationDatas() {
		_formation_datas.clear();
		for (int i = 0; i < _datas.length; i++) {
			if(ClientDataManager.getInstance().getUserData().getDinosaurCount(_datas[i])>0){
				_formation_datas.add(_datas[i]);
			}
		}
	}

	/**
	 * Does nothing when the tab is already open. Otherwise it updates the tab highlights, shows
	 * the chosen tab's child range and hides the other two, then rebuilds the list and row views
	 * for the new tab.
	 */
	public void changeTab(int tabType) {
		if (_tabType != tabType) {
			_tabType = tabType;

			for (int i = 0; i < _tabs.length; i++) {
				_tabs[i].setSelect(_tabs[i].getId() == _tabType);
			}

			switch (_tabType) {
			case DINOSAUR_TAB:

				for (int i = dinosaur_start; i <= dinosaur_end; i++) {
					_children[i]._visiable = true;
				}
				for (int i = formation_start; i <= formation_end; i++) {
					_children[i]._visiable = false;
				}
				for (int i = attribute_start; i <= attribute_end; i++) {
					_children[i]._visiable = false;
				}
				// Returning to the dinosaur tab redraws the last shown dinosaur, since its details
				// are only set while this tab is open.
				if (_dinosaurId != -1)
					setDinosaurInfo(_dinosaurId,ClientDataManager.getInstance().getUserData().isUnlocked(_dinosaurId));
				break;
			case FORMATION_TAB:
				for (int i = dinosaur_start; i <= dinosaur_end; i++) {
					_children[i]._visiable = false;
				}
				for (int i = formation_start; i <= formation_end; i++) {
					_children[i]._visiable = true;
				}
				for (int i = attribute_start; i <= attribute_end; i++) {
					_children[i]._visiable = false;
				}

				// Refreshes all three slots so counts and stats are current when the formation
				// becomes visible.
				for (int i = 0; i < _troops.length; i++) {
					setTroopsInfo(i);
				}

				break;
			case ATTRIBUTE_TAB:

				for (int i = dinosaur_start; i <= dinosaur_end; i++) {
					_children[i]._visiable = false;
				}
				for (int i = formation_start; i <= formation_end; i++) {
					_children[i]._visiable = false;
				}
				for (int i = attribute_start; i <= attribute_end; i++) {
					_children[i]._visiable = true;
				}
				// These two backgrounds lie outside every range, so this tab sets them visible
				// explicitly.
				_left_bg._visiable = true;
				_right_bg._visiable = true;
				break;

			}
			_list.notifyChange();
			setCache();
		}
	}

	/**
	 * Copies the campaign manager's attack army into _troops after calling beefUp on it, then
	 * fills each slot's icon and panel.
	 */
	private void initTroop() {
		ClientDataManager.getInstance().getCampaignManager().beefUp();
		Army army = ClientDataManager.getInstance().getCampaignManager()
				.getAttackArmy();
		for (int i = 0; i < 3; i++) {
			// 也可能为-1,这样宠物图标不显示
			_troops[i] = army.configIds[i];
			setTroopsInfo(i);
		}
	}

	/**
	 * Writes each slot back to the campaign manager: empty slots as -1 with count 0, filled slots
	 * with the full owned count of that dinosaur. Then each battle view that is currently visible
	 * reloads its force.
	 */
	private void saveForece() {
		for (int i = 0; i < 3; i++) {

			if (_troops[i] == -1) {
				ClientDataManager.getInstance().getCampaignManager()
						.setAttackArmy(i, -1, 0);
			} else {
				ClientDataManager
						.getInstance()
						.getCampaignManager()
						.setAttackArmy(i, _troops[i],
								ClientDataManager.getInstance().getUserData()
										.getDinosaurCount(_troops[i]));
			}
		}
		CampaignView campaignView = _uiController.getCampaignView();
		ExpandView expandView = _uiController.getExpandView();
		ArenaConfirmView arenaView = _uiController.getArenaConfirmView();
		FriendArenaConfirmView friendArenaConfirmView = _uiController.getFriendArenaConfirmView();
		if (UIController.isVisible(campaignView)) {
			campaignView.setForce();
		}

		if (UIController.isVisible(expandView)) {
			expandView.setForce();
		}
		
		if (UIController.isVisible(arenaView)) {
			arenaView.setForce();
		}
		if (UIController.isVisible(friendArenaConfirmView)) {
			friendArenaConfirmView.setForce();
		}

	}

	//设置阵型信息
	private void setTroopsInfo(int i) {

		// An empty slot shows the placeholder name and blank stats at half alpha, and hides the
		// count and type icon.
		if (_troops[i] == -1) {
			_troops_icon[i].setTextureId(-1);
			_troops_icon[i].troopNum._visiable = false;
			_troops_info[i]._alpha = 0.5f;
			_troops_info[i].hp_num.setText("");
			_troops_info[i].speed_num.setText("");
			_troops_info[i].def_num.setText("");
			_troops_info[i].attack_num.setText("");
			_troops_info[i].name.setText(GlobalSession.getApplicationContext()
					.getString(R.string.empty));
			_troops_info[i]._attri_icon._visiable = false;
		} else {
			// A filled slot shows the owned count, name, four stats and a type icon scaled to 0.8.
			_troops_info[i]._alpha = 1f;
			_troops_icon[i].setTextureId(_troops[i]);
			_troops_icon[i].setNumber(ClientDataManager.getInstance().getUserData()
					.getDinosaurCount(_troops[i]));
			_troops_icon[i].troopNum._visiable = true;

			DinosaurConfig.DinosaurConfigItem dci = ConfigManager.getInstance()
					.getDinosaurConfig().getByConfigId(_troops[i]);

			_troops_info[i].name.setText(ConfigManager.getInstance()
					.getDinosaurNameConfig().getText(_troops[i]));
			_troops_info[i].hp_num.setText(DinosaurUnlockView.setPrint(DinosaurPropertiesManager
					.getInstance().getHp(_troops[i])));
			_troops_info[i].speed_num.setText(DinosaurUnlockView.setPrint(DinosaurPropertiesManager
					.getInstance().getSpd(_troops[i])));
			_troops_info[i].def_num.setText(DinosaurUnlockView.setPrint(DinosaurPropertiesManager
					.getInstance().getDef(_troops[i])));
			_troops_info[i].attack_num.setText(DinosaurUnlockView.setPrint(DinosaurPropertiesManager
					.getInstance().getAtk(_troops[i])));

			_troops_info[i]._attri_icon._visiable = true;

			_troops_info[i]._attri_icon.resetTexture(_context
					.getGLTexture(DinosaurUnlockView
							.getDinosaurTypeTextureId(dci.type)));
			_troops_info[i]._attri_icon.setScale(0.8f);
		}

		// Re-lays out the whole formation section after the slot content changes.
		layoutFormation();

	}

	/**
	 * Saves the formation on every close, so slot edits made here reach the campaign manager.
	 */
	@Override
	protected void hide() {
		super.hide();
		saveForece();

		// Reset so the next setData opens a fresh dinosaur tab.
		_tabType = -1;
		_dinosaurId = -1;

	}

	/**
	 * At MAX_LEVEL the button is disabled and only the max label shows; below it the upgrade text
	 * and crystal cost show. The badge shows level minus one in both cases, so level 1 shows 0 and
	 * level 6 shows 5.
	 */
	private void setUpgradeButtonStatus(int level, int index) {
		if (level == MAX_LEVEL) {
			_upgrade[index].setDisable(true);
			_max[index]._visiable = true;
			_upgradetText[index]._visiable = false;
			_crystal[index]._visiable = false;
			_crystal_num[index]._visiable = false;
			_gradeNum[index].setNumber(level-1);
			
			
		} else {
			_upgrade[index].setDisable(false);
			_max[index]._visiable = false;
			_upgradetText[index]._visiable = true;
			_crystal[index]._visiable = true;
			_crystal_num[index]._visiable = true;
			_gradeNum[index].setNumber(level-1);
		}
	}

	/**
	 * Whole values print without decimals and others with one decimal place; 12.00001 gives "12"
	 * and 12.5 gives "12.5".
	 */
	public void setPrint(float num, int index) {
		if(num-(int)num<0.0001){
			_attri_num[index].setText(String.valueOf((int)num));
		}else{
			_attri_num[index].setText(String.valueOf(String.format("%.1f", num)));
		}
	}

	/**
	 * What happens depends on the open tab. On the dinosaur tab it shows full details for the id.
	 * On the formation tab it drops an owned, unused id into the first empty slot. On the
	 * attribute tab, or with id -1, it does nothing.
	 */
	public void setDinosaurInfo(int dinosaurId,boolean unlocked) {



		if (dinosaurId != -1) {
			if (_tabType == DINOSAUR_TAB) {
				_dinosaurId = dinosaurId;

				_dinosaur_Name.setText(ConfigManager.getInstance()
						.getDinosaurNameConfig().getText(dinosaurId));

				DinosaurPropertiesInfo info = DinosaurPropertiesManager
						.getInstance().getDinosaurPropertiesInfo(dinosaurId);

				// With no stored properties every attribute is treated as level 1, so the badges
				// read 0.
				if (info != null) {
					setUpgradeButtonStatus(info.hpLevel, 0);
					setUpgradeButtonStatus(info.atkLevel, 1);
					setUpgradeButtonStatus(info.spdLevel, 3);
					setUpgradeButtonStatus(info.defLevel, 2);
				} else {
					setUpgradeButtonStatus(1, 0);
					setUpgradeButtonStatus(1, 1);
					setUpgradeButtonStatus(1, 3);
					setUpgradeButtonStatus(1, 2);
				}

				// Cost types 1 to 4 are hp, attack, def and speed, the same numbers buttonClick
				// passes to upgrade; each cost goes to the matching index in the attribute arrays.
				_crystal_num[0].setText(String
						.valueOf(DinosaurPropertiesManager.getInstance()
								.getNextLevelPropertyCost(dinosaurId, 1)));
				_crystal_num[1].setText(String
						.valueOf(DinosaurPropertiesManager.getInstance()
								.getNextLevelPropertyCost(dinosaurId, 2)));
				_crystal_num[2].setText(String
						.valueOf(DinosaurPropertiesManager.getInstance()
								.getNextLevelPropertyCost(dinosaurId, 3)));
				_crystal_num[3].setText(String
						.valueOf(DinosaurPropertiesManager.getInstance()
								.getNextLevelPropertyCost(dinosaurId, 4)));

				setPrint(
						DinosaurPropertiesManager.getInstance().getHp(dinosaurId),
						0);
				setPrint(
						DinosaurPropertiesManager.getInstance().getAtk(dinosaurId),
						1);
				setPrint(
						DinosaurPropertiesManager.getInstance().getDef(dinosaurId),
						2);
				setPrint(
						DinosaurPropertiesManager.getInstance().getSpd(dinosaurId),
						3);
				_totalCrystalNum.setText(String.valueOf(ClientDataManager
						.getInstance().getUserData().getCrystal()));

				DinosaurConfig.DinosaurConfigItem dci = ConfigManager.getInstance()
						.getDinosaurConfig().getByConfigId(dinosaurId);
				// Reads the config item without a null check, so the id must exist in the dinosaur
				// config.
				_type_icon.resetTexture(_context.getGLTexture(DinosaurUnlockView
						.getDinosaurTypeTextureId(dci.type)));

				_pop.setNumber(dci.population);

				_dinosaur_img.resetTexture(_context
						.getGLTexture(TextureIDUtil
								.getUnlockDinosaurTextureID(dinosaurId)));
				scaleDinosaurImg(_dinosaur_img);

				int configId = ConfigManager.getInstance().getFacilityConfig().getFacilityConfigId(dinosaurId);

				// Unlocked dinosaurs show their facility's image from the facility config, and
				// locked ones a fixed texture.
				if (unlocked) {
					FacilityConfig.FacilityConfigItem facilityConfigItem = ConfigManager.getInstance().getFacilityConfig().getByConfigId(configId);

					_nest_img.resetTexture(_context.getGLTexture(TextureIDUtil
							.getFacilityTextureID(31, facilityConfigItem.imageId)));
				}else{
					_nest_img.resetTexture(_context.getGLTexture(2162712));
				}

				_nest_img.setScale(0.9f);


				ClientDataManager.getInstance().getUserData()
						.calcProduceDinosaurCost(dinosaurId);
				

			} else if (_tabType == FORMATION_TAB && !isUsed(dinosaurId) && ClientDataManager.getInstance().getUserData().getDinosaurCount(dinosaurId)>0) {
				// Fills at most one slot, the lowest empty one; with all three filled the click
				// changes nothing.
				for (int i = 0; i < 3; i++) {
					if (_troops[i] == -1) {
						_troops[i] = dinosaurId;
						setTroopsInfo(i);
						break;
					}
				}
			}
		}

	}

	/**
	 * Converts to local coordinates once and passes them to the list and both checkers. The
	 * upgrade checker runs only while its buttons are visible, which is on the dinosaur tab.
	 * Always returns true.
	 */
	@Override
	public boolean onTouch(float x, float y, MotionEvent event) {
		float localx = toLocalX(x);
		float localy = toLocalY(y);

		_list.onTouch(localx, localy, event);
		_closeChecker.onTouch(localx, localy, event);

		if (_upgrade[0]._visiable) {
			_upgradeChecker.onTouch(localx, localy, event);
		}

		return true;
	}

	/**
	 * Cases 0 to 2 come from the formation slot touch areas.
	 */
	@Override
	public void buttonClick(AbstractButton button) {
		switch (button.getId()) {

		case DINOSAUR_TAB:
			changeTab(DINOSAUR_TAB);
			break;

		case FORMATION_TAB:
			changeTab(FORMATION_TAB);
			break;

		case ATTRIBUTE_TAB:
			changeTab(ATTRIBUTE_TAB);
			break;

		case HP_BUTTON:

			upgrade(1);
			break;

		case ATTACK_BUTTON:

			upgrade(2);

			break;

		case DEF_BUTTON:

			upgrade(3);
			break;

		case SPEED_BUTTON:

			upgrade(4);
			break;

		case CLOSE_BUTTON:
			GameActivity.playSound(Sounds.Btn_Close);
			hide();
			// Advances the guide only when it is at this guide id and step.
			if (_uiController.getGuideView().getGuideID()==5&&_uiController.getGuideView().getStep()==5) {
				_uiController.getGuideView().addStep();
			}
			break;
		// Clearing a slot is written to the campaign manager immediately with count 0, then the
		// row views and list are rebuilt so the dinosaur shows as available again.
		case 0:
		case 1:
		case 2:
			_troops[button.getId()] = -1;
			setTroopsInfo(button.getId());

			setCache();
			int index = button.getId();

			ClientDataManager.getInstance().getCampaignManager()
					.setAttackArmy(index, _troops[index], 0);

			_list.notifyChange();

			break;
		}

	}

	/**
	 * Uses the cost of the next level for the given type. When that exceeds the user's crystals it
	 * opens one view; otherwise it opens a confirm view with the dinosaur id and type.
	 */
	public void upgrade(int type) {
		UserData userData = ClientDataManager.getInstance().getUserData();
		if (_dinosaurId != -1) {

			if (DinosaurPropertiesManager.getInstance()
					.getNextLevelPropertyCost(_dinosaurId, type) > userData
					.getCrystal()) {
				_uiController.showView(37,
						null);
			} else {
				_uiController.showConfirmView(25,
						_dinosaurId, type);
			}
		}

	}

	/**
	 * Scans the three slots; an id of -1 matches any empty slot.
	 */
	private boolean isUsed(int id) {
		for (int i = 0; i < _troops.length; i++) {
			if (_troops[i] == id) {
				return true;
			}
		}
		return false;

	}

	/**
	 * The column comes from the tap's x inside the row, and the data index is column plus row
	 * times four; column 1 of row 2 gives 9.
	 */
	@Override
	public void onItemClick(DinosaurItemView e, float x, float y, int index) {
		
		if (e.getClickIndex(x) != -1) {
			int Dindex = e.getClickIndex(x) + index * 4;
			// Indexes outside the current list are rejected by the range checks below.
			if (Dindex > _datas.length) {
				Dindex = -1;
			}
			if (_tabType == DINOSAUR_TAB) {
				if (Dindex >= 0 && Dindex < _datas.length ) {
					// On the dinosaur tab only unlocked dinosaurs can be selected, and selecting
					// moves the highlight.
					if(ClientDataManager.getInstance().getUserData().isUnlocked(_datas[Dindex])) {
						setDinosaurInfo(_datas[Dindex], ClientDataManager.getInstance().getUserData().isUnlocked(_datas[Dindex]));
						selectedIndex = Dindex;
						e.setSelected();
					}
				}
			} else if (_tabType == FORMATION_TAB) {
				// On the formation tab the index refers to _formation_datas, and setDinosaurInfo
				// fills an empty slot with it.
				if (Dindex >= 0 && Dindex < _formation_datas.size()) {
					setDinosaurInfo(_formation_datas.get(Dindex), true);
					setCache();
					
					if (_uiController.getGuideView().getGuideID()==5&&_uiController.getGuideView().getStep()==4) {
						_uiController.getGuideView().addStep();
					}
				}

			}
			
			// Re-lays out the details section after its texts and images change.
			layoutTotalDinosaur();
		}
	}

	@Override
	public void onItemSelect(DinosaurItemView e, float x, float y, int index) {

	}

	@Override
	public void onItemUnSelect(DinosaurItemView e, float x, float y, int index) {

	}

	/**
	 * Rows of four plus one: 10 ids give 10 / 4 + 1 = 3 rows. Any other tab has 0 rows.
	 */
	@Override
	public int getSize() {
		if (_tabType == DINOSAUR_TAB) {
			if (_datas != null)
				return _datas.length / 4 + 1;
		} else if (_tabType == FORMATION_TAB) {
			if (_formation_datas != null)
				return _formation_datas.size() / 4 + 1;
		}
		return 0;
	}

	/**
	 * Refreshes the highlight on the cached row before returning it.
	 */
	@Override
	public DinosaurItemView getElement(int index) {
		_caches[index].setSelected();
		return _caches[index];
	}

	/**
	 * One list row of four dinosaur icons, 17 pixels apart, with a shared selection frame and a
	 * half-alpha cover per icon for dinosaurs already placed in the formation.
	 */
	class DinosaurItemView extends DialogContainer {

		TroopContainer[] items;

		int index = 0;

		// 标记哪只宠物被选中
		Frame _dinosaur_selected;
		Frame[] _cover;

		public DinosaurItemView() {
			super(343, 73);
			_context = MainCityView.this._context;
			_dinosaur_selected = new Frame(
					_context.getGLTexture(1638403));
			_dinosaur_selected._visiable = false;
			items = new TroopContainer[4];
			items[0] = new TroopContainer(1376256, _context);
			items[1] = new TroopContainer(1376256, _context);
			items[2] = new TroopContainer(1376256, _context);
			items[3] = new TroopContainer(1376256, _context);

			_cover = new Frame[4];
			for (int i = 0; i < _cover.length; i++) {
				_cover[i] = new Frame(
						_context.getGLTexture(2293765));
				_cover[i]._alpha = 0.5f;
			}

			addChild(items[0].troopContainer);
			addChild(items[1].troopContainer);
			addChild(items[2].troopContainer);
			addChild(items[3].troopContainer);
			addChild(_dinosaur_selected);
			addChild(_cover[0]);
			addChild(_cover[1]);
			addChild(_cover[2]);
			addChild(_cover[3]);
			LayoutUtil.layout(items[1].troopContainer, 0, 0,
					items[0].troopContainer, 1, 0, 17, 0);
			LayoutUtil.layout(items[2].troopContainer, 0, 0,
					items[1].troopContainer, 1, 0, 17, 0);
			LayoutUtil.layout(items[3].troopContainer, 0, 0,
					items[2].troopContainer, 1, 0, 17, 0);
			LayoutUtil.layout(_cover[0], .5f, .5f, items[0].troopContainer,
					.5f, .5f);
			LayoutUtil.layout(_cover[1], .5f, .5f, items[1].troopContainer,
					.5f, .5f);
			LayoutUtil.layout(_cover[2], .5f, .5f, items[2].troopContainer,
					.5f, .5f);
			LayoutUtil.layout(_cover[3], .5f, .5f, items[3].troopContainer,
					.5f, .5f);

		}

		/**
		 * Divides by the icon width plus the 17 pixel gap used in the row layout; with a 70-wide
		 * icon, x = 100 gives column 1.
		 */
		private int getClickIndex(float x) {
			return (int)(x / (items[0].troopContainer.getWidth() + 17));
		}

		/**
		 * Row index covers data positions index*4 to index*4+3; with index 1 and selectedIndex 6
		 * the frame centers on icon 2. On other tabs the frame is left as it is.
		 */
		private void setSelected() {
			if (_tabType == DINOSAUR_TAB) {
				if (selectedIndex > index * 4 - 1
						&& selectedIndex < (index + 1) * 4) {

					LayoutUtil.layout(_dinosaur_selected, 0.5f, 0.5f,
							items[selectedIndex - index * 4].troopContainer,
							0.5f, 0.5f);
					_dinosaur_selected._visiable = true;
				} else {
					_dinosaur_selected._visiable = false;
				}
			}
		}

		/**
		 * Binds the row to row number iIndex for the current tab and hides the covers and
		 * highlight before filling them again.
		 */
		private void setInfo(int iIndex) {
			index = iIndex;
			for (int i = 0; i < _cover.length; i++) {
				_cover[i]._visiable = false;
			}
			_dinosaur_selected._visiable = false;
			for (int i = 0; i < 4; i++) {
				if (_tabType == DINOSAUR_TAB) {
					// Icons past the end of the data are hidden, so a short last row shows fewer
					// icons.
					if (_datas != null && _datas.length > index * 4 + i) {
						if (ClientDataManager.getInstance().getUserData().isUnlocked(_datas[index * 4 + i])) {
							items[i].setTextureId(_datas[index * 4 + i]);

							items[i].setNumber(ClientDataManager.getInstance().getUserData()
									.getDinosaurCount(_datas[index * 4 + i]));
							items[i].troopNum._visiable = true;
						} else {
							int id = _datas[index * 4 + i];
							// Locked dinosaurs get a gray texture whose id is the icon base minus
							// one plus the dinosaur id; for id 3 that is the base plus 2. Their
							// count is hidden.
							items[i].troopFrame.resetTexture(_context.getGrayGLTexture(1376256 - 1 + id));
							items[i].troopNum._visiable = false;
						}
						items[i].troopContainer._visiable = true;
						setSelected();
					} else {
						items[i].troopContainer._visiable = false;
					}
				} else if (_tabType == FORMATION_TAB) {
					if (_formation_datas != null
							&& _formation_datas.size() > index * 4 + i) {
						if (ClientDataManager.getInstance().getUserData().isUnlocked(_formation_datas.get(index * 4 + i)) || ClientDataManager.getInstance().getUserData().getDinosaurCount(_formation_datas.get(index * 4 + i))>0) {
							items[i].setTextureId(_formation_datas.get(index
									* 4 + i));

							// A dinosaur already placed in a slot shows a count of 0.
							if (isUsed(_formation_datas.get(index * 4 + i))) {
								items[i].setNumber(0);
							} else {
								items[i].setNumber(ClientDataManager.getInstance().getUserData()
										.getDinosaurCount(_formation_datas.get(index
												* 4 + i)));
							}

							items[i].troopNum._visiable = true;

						} else {
							items[i].troopFrame.resetTexture(_context
									.getGLTexture(1376274));
							items[i].troopNum._visiable = false;
						}
						items[i].troopContainer._visiable = true;

						// For each filled slot it finds the dinosaur's position in the formation
						// list and, if that position falls in this row, covers the icon and hides
						// its count.
						for (int j = 0; j < _troops.length; j++) {
							if (_troops[j] != -1) {
								for (int k = 0; k < _formation_datas.size(); k++) {
									if (_formation_datas.get(k) == _troops[j]) {
										if (k > index * 4 - 1
												&& k < (index + 1) * 4) {
											_cover[k - index * 4]._visiable = true;
											items[k - index * 4].troopNum._visiable = false;
										}
									}
								}
							}
						}
					} else {
						items[i].troopContainer._visiable = false;
					}
				}
			}
		}
	}

	/**
	 * Stats panel for one formation slot: the name, then def and speed with their values side by
	 * side, hp and attack stacked against them, and a type icon past the attack value box.
	 */
	class DinosaurInfo extends DialogContainer {

		PlainText name;

		PlainText hp;
		PlainText hp_num;
		PlainText def;
		PlainText def_num;
		PlainText speed;
		PlainText speed_num;
		PlainText attack;
		PlainText attack_num;
		Frame hp_bg;
		Frame attack_bg;
		Frame def_bg;
		Frame speed_bg;
		Frame _attri_icon;

		public DinosaurInfo() {
			super(228, 50);
			_context = MainCityView.this._context;

			name = _context.getTextPool().getPlainText(
					new FontStyle("arial", 18, true, 0xFF644A2C));
			name.setAline(0, 1);
			hp = getSimpleText();
			hp.setAline(0, 1);
			hp.setText(GlobalSession.getApplicationContext().getString(
					R.string.hp));
			hp_num = getSimpleText();
			def = getSimpleText();
			def.setAline(0, 1);
			def.setText(GlobalSession.getApplicationContext().getString(
					R.string.def));
			def_num = getSimpleText();
			speed = getSimpleText();
			speed.setAline(0, 1);
			speed.setText(GlobalSession.getApplicationContext().getString(
					R.string.speed));
			speed_num = getSimpleText();
			attack = getSimpleText();
			attack.setAline(0, 1);
			attack.setText(GlobalSession.getApplicationContext().getString(
					R.string.attack));
			attack_num = getSimpleText();

			hp_num.setAline(0.5f, 0.5f);
			def_num.setAline(0.5f, 0.5f);
			speed_num.setAline(0.5f, 0.5f);
			attack_num.setAline(0.5f, 0.5f);

			// The name is pinned to a corner of the panel; the stat texts are laid out relative to
			// one another.
			addChildRel(name, 0, 1, 0, 1);

			hp_bg = new Frame(
					_context.getGLTexture(2293766));
			attack_bg = new Frame(
					_context.getGLTexture(2293766));
			def_bg = new Frame(
					_context.getGLTexture(2293766));
			speed_bg = new Frame(
					_context.getGLTexture(2293766));

			_attri_icon = new Frame(
					_context.getGLTexture(2162688));
			addChild(_attri_icon);

			addChild(def);
			addChild(def_bg);
			addChild(def_num);

			LayoutUtil.layout(def_bg, 0, 0, def, 1, 0);
			LayoutUtil.layout(def_num, .5f, .5f, def_bg, .5f, .5f);

			addChild(speed);
			addChild(speed_bg);
			addChild(speed_num);

			LayoutUtil.layout(speed, 0, 0, def_bg, 1, 0);
			LayoutUtil.layout(speed_bg, 0, 0, speed, 1, 0);
			LayoutUtil.layout(speed_num, .5f, .5f, speed_bg, .5f, .5f);

			addChild(hp);
			addChild(hp_bg);
			addChild(hp_num);

			// hp is right-aligned to def and attack to speed, 5 pixels apart, so each label pair
			// lines up.
			LayoutUtil.layout(hp, 1, 0, def, 1, 1, 0, 5);
			LayoutUtil.layout(hp_bg, 0, 0, hp, 1, 0);
			LayoutUtil.layout(hp_num, .5f, .5f, hp_bg, .5f, .5f);

			addChild(attack);
			addChild(attack_bg);
			addChild(attack_num);

			LayoutUtil.layout(attack, 1, 0, speed, 1, 1, 0, 5);
			LayoutUtil.layout(attack_bg, 0, 0, attack, 1, 0);
			LayoutUtil.layout(attack_num, .5f, .5f, attack_bg, .5f, .5f);

			LayoutUtil.layout(_attri_icon, 1, 0, attack_bg, 1, 1, 0, 1);
		}

		/**
		 * Gives every stat label and value the same font style.
		 */
		private PlainText getSimpleText() {
			return _context.getTextPool().getPlainText(
					new FontStyle("arial", 16, 0xFF30210F));
		}
	}

	/**
	 * A 30 by 30 icon with a number placed 26 pixels to its right.
	 */
	class ResourceContainer extends DialogContainer {
		Frame res_icon;
		PlainText res_num;

		public ResourceContainer() {
			super(30, 30);
			_context = MainCityView.this._context;
			res_icon = new Frame(
					_context.getGLTexture(2293801));
			res_num = _context.getTextPool().getPlainText(
					new FontStyle("arial", 20, false, 1.0f, false, 0xFF4C3B01));
			res_num.setAline(0, .5f);
			LayoutUtil.layout(res_icon, 0, .5f, this, 0, .5f);
			addChild(res_icon);
			LayoutUtil.layout(res_num, 0, .5f, this, 0, .5f, 26, 0);
			addChild(res_num);
		}

		/**
		 * Replaces the icon texture and shows num as plain text.
		 */
		public void setNumAndTextture(int num, int texttureID) {
			res_icon.resetTexture(_context.getGLTexture(texttureID));
			res_num.setText(String.valueOf(num));
		}

		public void setNumColor(int color) {
			res_num.setColor(color);
		}

	}

	/**
	 * Initialized from a field, so it depends on _context being available once the superclass
	 * constructor has run.
	 */
	private Frame _bg = new Frame(_context.getGLTexture(1966081));

	private Frame _left_bg;
	private Frame _name_bg;
	private Frame _right_bg;

	private Frame[] _dividers;

	private Frame _type_icon;

	private Frame _dinosaur_img;
	private Frame _nest_img;
	private Frame _arrow;

	private Frame _icon_beast;
	private Frame _icon_carnivorous;
	private Frame _icon_herbivorous;

	private Frame _loop_arrow_01;
	private Frame _loop_arrow_02;
	private Frame _loop_arrow_03;

	private Button _close;
	private TabButton[] _tabs;

	private Frame _title;

	private PlainText _dinosaur_Name;

	private PlainText _attribute_title;
	private PlainText _des;

	private PlainText _beast;

	private PlainText _carnivorous;

	private PlainText _herbivorous;

	private PlainText _tip;

	private PlainText _lineup_tip;
	// 人口
	private Frame _pop_icon;
	private NumberFrames _pop;
	//等级预览
	private Frame[] _grade_bg;
	private NumberFrames[] _gradeNum;
	//升级按钮
	private Button[] _upgrade;
	//升级按钮文字
	private PlainText[] _upgradetText;
	//水晶 预览
	private Frame[] _crystal;
	private PlainText[] _crystal_num;
	//属性
	private PlainText[] _attri;
	private PlainText[] _attri_num;
	//背景框
	private Frame[] _num_bg;
	private PlainText[] _max;
	private Frame _totalCrysatl;
	private PlainText _totalCrystalNum;

	/**
	 * Config ids in the three formation slots, or -1 when empty; saveForece copies them to the
	 * campaign manager.
	 */
	private int[] _troops;
	private TroopContainer[] _troops_icon;
	private DinosaurInfo[] _troops_info;
	private TouchArea[] _frame_buttons;

	/**
	 * Exactly five rows are cached, and list rows index into them directly.
	 */
	private DinosaurItemView[] _caches;
	private ResourceContainer[] _ress;

	private ScrollList<DinosaurItemView> _list;

	private UITouchChecker _closeChecker;
	private UITouchChecker _upgradeChecker;

	/**
	 * Owned dinosaur ids in _datas order, rebuilt by setFormationDatas on each setData.
	 */
	private ArrayList<Integer> _formation_datas;

}
