/*
 * Builds and runs the in-game overlay menu: the corner menu buttons, a slide-out box of map tools,
 * the resource counters, up to three task buttons, the confirm bars for the edit, build and expand
 * modes, and the buttons shown while visiting a friend's map. The constructor creates every
 * drawable and touch checker, then scales, attaches, lays out and fills them, in that order. At
 * run time, onTouch routes each touch to the checker set for the current mode, and the checkers
 * call back into buttonClick, which dispatches on the button id. update() runs every frame and
 * keeps counters, badges and visibility in line with the client data; it also opens automatic
 * popups. The mode flags are changed only through their setters, and changeMode applies the
 * visibility that goes with them.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.content.Context;
import android.view.MotionEvent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.GameActivity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.MapManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.SettingPreferences;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.card.CardManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.social.SocailMapReport;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.social.SocialManager;
import com.melverio.game.dinosaur.model.client.runtime.task.DailyTask;
import com.melverio.game.dinosaur.model.client.runtime.task.Task;
import com.melverio.game.app.ui.sprites.LinearAndAlphaSprite;
import com.melverio.game.app.ui.sprites.NewSprite;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.TabButton;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.UITouchChecker;
import com.melverio.game.drawable.AbstractDrawable;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.container.DrawableContainer;
import com.melverio.game.drawable.frame.ColorFrame;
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
import com.melverio.game.util.FlurryHelper;
import com.melverio.game.util.Utils;
import com.melverio.game.utils.GLUtilities;
import com.melverio.game.widget.TouchChecker;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Overlay container that listens for clicks from its own UITouchChecker instances. Each checker is
 * handed this object, so every menu press ends in buttonClick.
 */
public class Menu extends DialogContainer implements
		TouchChecker.ClickListener {

	/**
	 * Size of _friendItems: the attack button and the friend map button.
	 */
	private static final int FRIEND_BUTTON_NUM = 2;
	private static final int FRIENDID = 100;
	/**
	 * Ids of the two friend-home buttons, handled at the end of buttonClick.
	 */
	private static final int FRIEND_ATTACK = 100;
	private static final int FRIEND_MAP = 101;

	/**
	 * Ids 0 to 11 also serve as indexes into _mainMenuItems, because mainMenuIds lists them in the
	 * same order and the constructor builds button i from entry i.
	 */
	private final int MenuItem_Lotto = 0;
	private final int MenuItem_Expand = 1;
	private final int MenuItem_Watch = 2;
	private final int MenuItem_Photo = 3;
	private final int MenuItem_Move = 4;
	private final int MenuItem_Arrow = 5;
	private final int MenuItem_Build = 6;
	private final int MenuItem_Battle = 7;	
	private final int MenuItem_Equipment = 8;
	/**
	 * The three task ids are consecutive, so buttonClick derives the task slot as id minus
	 * TASK_MENUITEM_1.
	 */
	private final int TASK_MENUITEM_1 = 9;
	private final int TASK_MENUITEM_2 = 10;
	private final int TASK_MENUITEM_3 = 11;	
	/**
	 * Ids of the four resource bar buttons, built in resourceViewIds order. Only MOSHI_MENUITEM
	 * has a case in buttonClick; a press on the others matches no case and does nothing.
	 */
	private final int MOSHI_MENUITEM = 12;
	private final int GRASS_MENUITEM = 13;
	private final int MEAT_MENUITEM = 14;
	private final int COINS_MENUITEM = 15;

	/**
	 * Id of the user info button built around _menuUserinfoView.
	 */
	private final int USER_MENUITEM = 16;
	
	/**
	 * Ids of the edit bar buttons. The build, sell, expand, card game and friend ids below are
	 * also handled in buttonClick.
	 */
	private final int EDIT_CANCEL = 17;
	private final int EDIT_OK = 18;

	private final int BUILD_CANCEL = 19;
	private final int BUILD_OK = 20;
	
	private final int EDIT_SELL = 21;
	
	private final int EXPAND_CANCEL = 23;
	private final int EXPAND_OK = 24;
	private final int CARD_GAME = 25;
	
	private final int MENUITEM_FRIEND = 26;

	private final int RESOURCE_VIEW_ITEM_BASELINE = 12;

	/**
	 * Gaps in design units. The constructor multiplies them by the width scale before any layout
	 * uses them, so with a scale of 1.5 marginX becomes 18.
	 */
	private float marginX = 12;
	private float marginY = 9;

	public Menu(AbstractContext context, UIController controller) {
		super(context, controller);
		
		// These must be scaled before the init methods below, since those methods size and place
		// containers with marginX.
		marginX *= _context.getWidthScale();
		marginY *= _context.getWidthScale();				

		 Frame icon = new Frame(_context.getGLTexture(2293777));
		 Frame icon_b = new Frame(_context.getGLTexture(2293778));			 					

		 icon_arrow = new Frame(_context.getGLTexture(2293773));
		 Frame icon_lotto = new Frame(_context.getGLTexture(2293782));
		 Frame icon_expand = new Frame(_context.getGLTexture(2293779));
		 Frame icon_move = new Frame(_context.getGLTexture(2293785));				 	
		 Frame icon_photo = new Frame(_context.getGLTexture(2293797));
		 
		 watch_a = _context.getGLTexture(2293807);
		 watch_b = _context.getGLTexture(2293808);
		 watch_new_a = _context.getGLTexture(2293809);
		 watch_new_b = _context.getGLTexture(2293810);
		 
		 icon_watch = new Frame(watch_a);				 						
		 
		 Frame icon_lotto_b = new Frame(_context.getGLTexture(2293783));
		 Frame icon_expand_b = new Frame(_context.getGLTexture(2293780));
		 Frame icon_move_b = new Frame(_context.getGLTexture(2293786));
		 Frame icon_photo_b = new Frame(_context.getGLTexture(2293798)); 
		 icon_watch_b = new Frame(watch_b);		
				 
		 Frame icon_build = new Frame(_context.getGLTexture(2293776));
		 Frame icon_battle = new Frame(_context.getGLTexture(2293775));
		 Frame icon_equipment = new Frame(_context.getGLTexture(2293784));
		 
		 Frame moshiBg = new Frame(_context.getGLTexture(2293795));
		 Frame resourceShortBg = new Frame(_context.getGLTexture(2293800));
		 // The long background reuses the short background's texture as a nine-patch, stretched
		 // and widened by 10. It sits at index 3 of resview, under the stone counter.
		 NinePatch resourceLongBg = NinePatch.create9P(_context.getGLTexture(2293800), 2);
		 resourceLongBg.setStretch(2, 2);
		 resourceLongBg.setSize(resourceLongBg.getWidth() + 10, resourceLongBg.getHeight());
		 
		 // All three task icons start with the same texture; setTaskIcon swaps in each task's own
		 // icon every frame.
		 task_icon = new Frame[3];
		 for(int i=0;i<task_icon.length;i++){
			 task_icon[i] = new Frame(_context.getGLTexture(2293841));
		 }
		 		 
		 icon_arrow.setAline(0.5f,0.5f);		 
				 
		 // Check marks drawn beside a task button once that task's reward has been shown.
		 _task_complete = new Frame[3];
		 for(int j=0;j<_task_complete.length;j++){					
			 _task_complete[j] = new Frame(_context.getGLTexture(1572869));	
		 }
		 
		 // Must run before _friend_new is added to _boxContainer below, or that child would be
		 // null.
		 initalNewSprite();
		 
		 // Six leaf decorations: 0 to 2 sit on the resource bar, 3 on the arrow background, 4 and
		 // 5 on the bottom-right background. Items 3 to 5 are anchored at their centre so the
		 // negative scales in setScaleFitScreen mirror them in place.
		 leef_small = new Frame[6];
		 for(int k=0;k<leef_small.length;k++){					
			 leef_small[k] = new Frame(_context.getGLTexture(2293792));				
		 }
		 leef_small[3].setAline(0.5f, 0.5f);	
		 leef_small[4].setAline(0.5f, 0.5f);	
		 leef_small[5].setAline(0.5f, 0.5f);	 
		 
		 arrow_bg = new Frame(_context.getGLTexture(2293791));		 
		 
		rightBottom_bg = new Frame(_context.getGLTexture(2293799));
		
		leef_big = new Frame(_context.getGLTexture(2293793));
		
		icon_stone = new Frame(_context.getGLTexture(2293801));
		
		icon_grass = new Frame(_context.getGLTexture(2293789));

		icon_meats = new Frame(_context.getGLTexture(2293794));

		// task icon textures are stored consecutively
		taskTs = new Texture[4];
		// Indexed in setTaskIcon as taskTs[iconId - 1], so icon ids run from 1 to 4.
		for(int i = 0; i < 4; i++){
			taskTs[i] = _context.getGLTexture(2293841 + i);
		}
		
		_menuUserinfoView = new MenuUserInfoView(_context);		 
		
		// Parallel to mainMenuIds: entry i is the second drawable of button i and icon_bknors[i]
		// is the first. The task entries use the same frame in both arrays, so a task button looks
		// the same in both states.
		AbstractDrawable icon_drawables[] = {
				icon_lotto_b,icon_expand_b,icon_watch_b,icon_photo_b,icon_move_b,
				combinThree(icon, icon_arrow, icon_b),
				combinThree(icon, icon_build, icon_b),
				combinThree(icon, icon_battle, icon_b),
				combinThree(icon, icon_equipment, icon_b),
				task_icon[0], task_icon[1], task_icon[2] };
		
		AbstractDrawable icon_bknors[] = {
				icon_lotto,icon_expand,icon_watch,icon_photo,icon_move,
				combinTwo(icon, icon_arrow),
				combinTwo(icon, icon_build),
				combinTwo(icon, icon_battle),
				combinTwo(icon, icon_equipment),
				task_icon[0], task_icon[1], task_icon[2] };		
		
		// Index 0 is the crystal background, 1 and 2 are short backgrounds and 3 is the long one.
		// Each button uses the same drawable for both states.
		AbstractDrawable resview[] = {
				moshiBg,resourceShortBg,resourceShortBg,resourceLongBg,};
		
		// Relies on mainMenuIds, icon_bknors and icon_drawables all having 12 entries in matching
		// order.
		_mainMenuItems = new Button[mainMenuIds.length];
		for (int i = 0; i < mainMenuIds.length; i++) {
			_mainMenuItems[i] = new Button(icon_bknors[i], icon_drawables[i],
					mainMenuIds[i]);
		}
		
		_resourceViewItems = new Button[resourceViewIds.length];
		for(int i = 0; i < resourceViewIds.length; i++){
			_resourceViewItems[i] = new Button(resview[i], resview[i], resourceViewIds[i]);
		}

		_userInfoMenuItem = new Button(_menuUserinfoView, USER_MENUITEM);
		// Anchored at its (0, 1) point to match the addChildRel call in addChildItems, which pins
		// that point to the container's (0, 1) corner.
		_userInfoMenuItem.setAline(0,1);

		_friendButton = Button.createButton(_context.getGLTexture(2293787),
				_context.getGLTexture(2293788), MENUITEM_FRIEND);
		
		//mainmenu mask
		_mask = new ColorFrame(icon_lotto.getWidth() * 5 + marginX * 5 + arrow_bg.getWidth() * 0.5f, icon_lotto.getHeight());

		_mainMenuItems[MenuItem_Watch].setId(MenuItem_Watch);

		// The box holds the friend button, then watch, expand, move and photo in a left-to-right
		// chain. Each one is laid out marginX to the right of the previous one.
		_boxContainer = new DrawableContainer(icon_lotto.getWidth() * 6 + marginX * 6, icon_lotto.getHeight());
		_boxContainer.addChild(_friendButton, marginX, 0);
		
		_boxContainer.addChild(_friend_new);	
		// Centres the badge's top edge on the friend button's top edge, shifted by marginX.
		LayoutUtil.layout(_friend_new, 0.5f, 1.0f, _friendButton, 0.5f, 1f, marginX, 0);

		_boxContainer.addChild(_mainMenuItems[MenuItem_Watch]);
		LayoutUtil.layout(_mainMenuItems[MenuItem_Watch], 0, 0, _friendButton, 1, 0, marginX, 0);

		LayoutUtil.layout(_mainMenuItems[MenuItem_Expand], 0, 0, _mainMenuItems[MenuItem_Watch], 1, 0, marginX, 0);		
		_boxContainer.addChild(_mainMenuItems[MenuItem_Expand]);
		
		LayoutUtil.layout(_mainMenuItems[MenuItem_Move], 0, 0, _mainMenuItems[MenuItem_Expand], 1, 0, marginX, 0);
		_boxContainer.addChild(_mainMenuItems[MenuItem_Move]);		
		
		LayoutUtil.layout(_mainMenuItems[MenuItem_Photo], 0, 0, _mainMenuItems[MenuItem_Move], 1, 0, marginX, 0);
		_boxContainer.addChild(_mainMenuItems[MenuItem_Photo]);
		
		// Given an initial size from the first resource button; addChildItems clears it and adds
		// the full resource bar.
		_rightTopContainer = new DrawableContainer(_resourceViewItems[0]);
		
		FontStyle fontStyle = new FontStyle("arlrdbd", 18, false, 1.0f, false,
				0xFFFFFFFF);
		_moshi = _context.getTextPool().getPlainText(fontStyle);
		_grass = _context.getTextPool().getPlainText(fontStyle);
		_meats = _context.getTextPool().getPlainText(fontStyle);
		_stones = _context.getTextPool().getPlainText(fontStyle);
		// Anchored at their right edge and vertical centre, so larger numbers grow to the left
		// from a fixed right edge.
		_moshi.setAline(1f, 0.5f);
		_grass.setAline(1f, 0.5f);
		_meats.setAline(1f, 0.5f);
		_stones.setAline(1f, 0.5f);
		
		_rightTopContainer.setAline(1, 1);

		// These create the containers and buttons that setScaleFitScreen, the checkers below and
		// addChildItems all use, so they must run first.
		initalEditView();
		initalExpandView();
		initalBuildView();
		initalFacebookView();
		
		// Animates the slide of _boxContainer. The arrow case in buttonClick sets a positive or
		// negative offset equal to the box width and starts it.
		_sprite = new LinearAndAlphaSprite(_boxContainer);
		_sprite.setSeperatorPoint(0.6f);
		_sprite.setSpeed(25);
		
		_cardGame = Button.createButton(
				_context.getGLTexture(2293770),
				_context.getGLTexture(2293771),
				_context.getGLTexture(1310723),
				CARD_GAME);
		
		_cardGameRemainTime = _context.getTextPool().getPlainText(new FontStyle("arial", 18, -1));
		_cardGameRemainTime.setAline(0.5f, 0.5f);
		
		// Box buttons, checked in onTouch only while the box is pushed out.
		AbstractButton[] bars = { _mainMenuItems[MenuItem_Expand],_mainMenuItems[MenuItem_Watch],
				_mainMenuItems[MenuItem_Photo], _mainMenuItems[MenuItem_Move], _friendButton };
		
		// Buttons outside the box, checked in normal mode and also in build mode.
		AbstractButton[] allMenus = { _mainMenuItems[MenuItem_Lotto],
				_mainMenuItems[MenuItem_Arrow],
				_mainMenuItems[MenuItem_Build],
				_mainMenuItems[MenuItem_Battle],
				_mainMenuItems[MenuItem_Equipment],
				_mainMenuItems[TASK_MENUITEM_1],
				_mainMenuItems[TASK_MENUITEM_2],
				_mainMenuItems[TASK_MENUITEM_3],
				_cardGame };
		
		// Each checker gets one group of buttons and this listener. onTouch picks the checkers for
		// the current mode and converts coordinates into the local space of each group's
		// container.
		_mainMenuTouchChecker = new UITouchChecker(allMenus, this);
		
		_userInfoTouchChecker = new UITouchChecker(_userInfoMenuItem, this);

		_boxChecker = new UITouchChecker(bars, this);

		_resourceButtonChecker = new UITouchChecker(_resourceViewItems, this);

		_expandButtonChecker = new UITouchChecker(_expandButton, this);

		_editChecker = new UITouchChecker(_editRightButton, this);

		_buildbarChecker = new UITouchChecker(_buildButton, this);

		_editLittelbarChecker = new UITouchChecker(_editLeftButton, this);
		
		// Scaling comes first so that layout works with scaled sizes. Children are attached before
		// layout, and setData fills the counters last.
		setScaleFitScreen();

		addChildItems();

		layout();
		
		setData();
	}

	/**
	 * Builds the two friend-home buttons, the attack cooldown cover and the countdown text. All
	 * start hidden until upateFriendModeVisi shows them; _friendChecker is the only checker
	 * onTouch uses in that mode.
	 */
	private void initalFacebookView() {
		
		Frame icon_a = new Frame(_context.getGLTexture(393231));		 
		Frame icon_b = new Frame(_context.getGLTexture(393232));
				
		Frame friends = new Frame(_context.getGLTexture(2293769));
		
		Frame attack = new Frame(_context.getGLTexture(2293768));
		
		_friendItems = new Button[FRIEND_BUTTON_NUM];
		_friendItems[0] = new Button(combinTwo(icon_a, attack), combinTwo(icon_b, attack),
				combinTwo(icon_b, attack),FRIEND_ATTACK);
		_friendItems[1] = new Button(combinTwo(icon_a, friends), combinTwo(icon_b, friends),FRIEND_MAP);
		
		for(int i=0; i< _friendItems.length; i++) {
			_friendItems[i]._visiable = false;
		}
				
		// The cover and countdown show only while attacking this friend is not allowed;
		// goToFriendView and update switch them.
		_friendAttackCover = new Frame(_context.getGLTexture(1703938));
		_friendAttackTime = _context.getTextPool().getPlainText(new FontStyle("arial", 18, true, -1));
		_friendAttackTime.setAline(0.5f, 0.5f);
		
		_friendAttackCover._visiable = false;
		_friendAttackTime._visiable = false;
		
		_friendChecker = new UITouchChecker(_friendItems, this);
		
	}
	
	/**
	 * Builds the expand-mode bar: OK is pinned marginX inside the right edge and cancel sits
	 * marginX to its left. The icons are centred on the buttons, offset 3 units vertically.
	 */
	private void initalExpandView() {
		Frame icon_big_a = new Frame(_context.getGLTexture(393231));
		Frame icon_big_b = new Frame(_context.getGLTexture(393232));		 
		Frame ok = new Frame(_context.getGLTexture(2293764));
		Frame cancel = new Frame(_context.getGLTexture(2293763));

		_expandContainer = new DrawableContainer(icon_big_a.getWidth() * 2 + marginX,
				icon_big_a.getHeight());

		_expandButton = new Button[2];
		_expandButton[0] = new Button(icon_big_a, icon_big_b, EXPAND_CANCEL);

		_expandButton[1] = new Button(icon_big_a, icon_big_b, EXPAND_OK);

		_expandDes =  _context.getTextPool().getPlainText(
				new FontStyle("arlrdbd", 24, false, 1, false, 0xFFFFFFFF));
		_expandDes.setAline(0, 0);
		_expandDes.setText(GlobalSession.getApplicationContext().getString(R.string.expand_menu_des));
		
		// Shown together with the container by changeMode while in expand mode.
		_expandDes._visiable = false;
		_expandContainer.addChildRel(_expandButton[1], 1, 0, 1, 0, -marginX, 0);
		LayoutUtil.layout(_expandButton[0], 1, 0, _expandButton[1], 0, 0,
				-marginX, 0);
		_expandContainer.addChild(_expandButton[0]);
		_expandContainer.addChild(ok);
		_expandContainer.addChild(cancel);
		
		LayoutUtil.layout(ok, 0.5f, 0.5f, _expandButton[1], 0.5f, 0.5f, 0, 3);				
		LayoutUtil.layout(cancel, 0.5f, 0.5f, _expandButton[0], 0.5f, 0.5f, 0, 3);
		_expandContainer._visiable = false;
		_expandContainer.setAline(0.5f, 0);		
	}

	/**
	 * Builds the edit-mode bars: the right bar holds cancel and OK, and the left bar holds one
	 * sell tab button. Both start hidden; setEditInit later replaces the description text
	 * according to the map state.
	 */
	private void initalEditView() {
		Frame icon_big_a = new Frame(_context.getGLTexture(393231));
		Frame icon_big_c = new Frame(_context.getGLTexture(2293781));
		Frame icon_big_b = new Frame(_context.getGLTexture(393232));		
		
		Frame ok = new Frame(_context.getGLTexture(2293764));
		Frame cancel = new Frame(_context.getGLTexture(2293763));

		_edit_mode_des = _context.getTextPool().getPlainText(
				new FontStyle("arlrdbd", 24, false, 1, false, 0xFFFFFFFF));
		_edit_mode_des.setAline(0, 0);
		_edit_mode_des.setText(GlobalSession.getApplicationContext().getString(R.string.move_menu_des));
		_edit_mode_des._visiable = false;

		_editRightBarContainer = new DrawableContainer(icon_big_a.getWidth() * 2
				+ marginX, icon_big_a.getHeight());

		_editRightButton = new Button[2];
		_editRightButton[0] = new Button(combinTwo(icon_big_a, cancel), 
				combinTwo(icon_big_b, cancel), EDIT_CANCEL);
		
		_editRightButton[1] = new Button(combinTwo(icon_big_a, ok), 
				combinTwo(icon_big_b, ok), EDIT_OK);

		_editRightBarContainer.addChild(_editRightButton[0]);

		LayoutUtil.layout(_editRightButton[1], 0, 0, _editRightButton[0], 1, 0,
				marginX, 0);
		_editRightBarContainer.addChild(_editRightButton[1]);		
		_editRightBarContainer._visiable = false;

		_editRightBarContainer.setAline(0.5f, 0);
		
		Frame icon_sell_big = new Frame(_context.getGLTexture(2293790));
		
		// One big icon wide, enough for its single sell button.
		_editLeftbarContainer = new DrawableContainer(icon_big_a.getWidth(), icon_big_a.getHeight());
		
		_editLeftButton = new TabButton[2];
		_editLeftButton[0] = new TabButton(combinTwo(icon_big_a, icon_sell_big, 0, 4), combinTwo(icon_big_c, icon_sell_big, 0, 4),
				EDIT_SELL);
				
		_editLeftbarContainer.addChild(_editLeftButton[0]);
		
		_editLeftbarContainer._visiable = false;
		// setEditLittleBarPosition pins this (0.5, 1) point of the bar to the touch position.
		_editLeftbarContainer.setAline(0.5f, 1f);
	}

	/**
	 * Scales the top-level pieces by the width scale; children of a scaled container follow it.
	 * The build bar is scaled in initalBuildView instead.
	 */
	private void setScaleFitScreen(){
		_userInfoMenuItem.setScale(_context.getWidthScale());
		_rightTopContainer.setScale(_context.getWidthScale());
		arrow_bg.setScale(_context.getWidthScale());
		_expandContainer.setScale(_context.getWidthScale());
		rightBottom_bg.setScale(_context.getWidthScale());
		_editLeftbarContainer.setScale(_context.getWidthScale());
		_editRightBarContainer.setScale(_context.getWidthScale());
		_mainMenuItems[MenuItem_Arrow].setScale(_context.getWidthScale());
		_mainMenuItems[MenuItem_Equipment].setScale(_context.getWidthScale());
		_mainMenuItems[MenuItem_Battle].setScale(_context.getWidthScale());
		_mainMenuItems[MenuItem_Build].setScale(_context.getWidthScale());
		_friendButton.setScale(_context.getWidthScale());
		_mainMenuItems[TASK_MENUITEM_1].setScale(_context.getWidthScale());
		_mainMenuItems[TASK_MENUITEM_2].setScale(_context.getWidthScale());
		_mainMenuItems[TASK_MENUITEM_3].setScale(_context.getWidthScale());
	    leef_small[0].setScale(_context.getWidthScale());
	    leef_small[1].setScale(_context.getWidthScale());
	    leef_small[2].setScale(_context.getWidthScale());
	    // A single negative factor mirrors leaf 3 on both axes. Leaves 4 and 5 are flipped only
	    // vertically; their centre anchors keep them in place.
	    leef_small[3].setScale(-_context.getWidthScale());
	    leef_small[4].setScale(_context.getWidthScale(), -_context.getWidthScale());
	    leef_small[5].setScale(_context.getWidthScale(), -_context.getWidthScale());
	    leef_big.setScale(_context.getWidthScale());
	    
	    _cardGame.setScale(_context.getWidthScale());
	    
	    _boxContainer.setScale(_context.getWidthScale());
	    _mask.setScale(_context.getWidthScale());
	}

	/**
	 * Builds the build-mode bar with cancel and OK. setBuildBarPosition shows it and moves it to
	 * the placement point.
	 */
	private void initalBuildView() {

		Frame icon_big_b = new Frame(_context.getGLTexture(2293781));		
		Frame icon_big_a = new Frame(_context.getGLTexture(393231));		
		 		
		Frame ok = new Frame(_context.getGLTexture(2293764));
		Frame cancel = new Frame(_context.getGLTexture(2293763));		
		
		_buildbarContainer = new DrawableContainer(icon_big_a.getWidth() * 2
				+ marginX, icon_big_a.getHeight());

		_buildButton = new Button[2];
		_buildButton[0] = new Button(combinTwo(icon_big_a, cancel, 0, 3), 
				combinTwo(icon_big_b, cancel, 0, 3), BUILD_CANCEL);
		
		_buildButton[1] = new Button(combinTwo(icon_big_a, ok, 0, 3), 
				combinTwo(icon_big_b, ok, 0, 3), BUILD_OK);

		_buildbarContainer.addChild(_buildButton[0]);

		LayoutUtil.layout(_buildButton[1], 0, 0, _buildButton[0], 1, 0,
				marginX, 0);
		_buildbarContainer.addChild(_buildButton[1]);		

		_buildbarContainer._visiable = false;
		
		// setBuildBarPosition, getBuildBarX and getBuildBarY all use this (0.5, 1) point of the
		// bar.
		_buildbarContainer.setAline(0.5f, 1);
		
		_buildbarContainer.setScale(_context.getWidthScale());
	}
	
	/**
	 * Creates the "new" badges for the egg, friend, arrow, equipment and the three task slots,
	 * each with its own sprite. update() sets their visibility every frame.
	 */
	private void initalNewSprite() {
		_egg_new = new Frame(_context.getGLTexture(2293811));
		_egg_new._visiable = false;
		egg_newSprite = createNewSprite(_egg_new);
		
		_friend_new = new Frame(_context.getGLTexture(2293811));
		_friend_new._visiable = false;
		friend_newSprite = createNewSprite(_friend_new);
		
		_arrow_new = new Frame(_context.getGLTexture(2293811));
		_arrow_new._visiable = false;
		arrow_newSprite = createNewSprite(_arrow_new);
		
		_new_equip = new Frame(_context.getGLTexture(2293811));
		equip_newsprite = createNewSprite(_new_equip);
		
		task_newsprite = new NewSprite[3];
		_new_task = new Frame[3];
		
		for (int i = 0; i < 3; i++) {
			_new_task[i] = new Frame(
					_context.getGLTexture(2293811));
			task_newsprite[i] = createNewSprite(_new_task[i]);
		}
	}
	
	/**
	 * Configures the badge animation and starts it at once, so update() only has to call update()
	 * on the sprite.
	 */
	private NewSprite createNewSprite(Frame new_pic) {
		NewSprite temp = new NewSprite();
		temp.setObj(new_pic);
		temp.setDeltaTime(400);
		temp.setOffset(1, 0);		
		temp.setStep(2);
		temp.start();
		return temp;		
	}

	/**
	 * Rebuilds both child lists from scratch, so it can run again without adding duplicates.
	 * Children are drawn in the order added, so later items draw on top.
	 */
	public void addChildItems() {
		_rightTopContainer.clear();

		// Resource buttons are added in visual order from right to left: crystal, meat, grass,
		// then stones. Each icon and number comes right after its background so it draws above it.
		_rightTopContainer.addChild(_resourceViewItems[0]);
		_rightTopContainer.addChild(_moshi);
		_rightTopContainer.addChild(_resourceViewItems[2]);
		_rightTopContainer.addChild(icon_meats);
		_rightTopContainer.addChild(_meats);
		_rightTopContainer.addChild(_resourceViewItems[1]);
		_rightTopContainer.addChild(icon_grass);
		_rightTopContainer.addChild(_grass);
		_rightTopContainer.addChild(_resourceViewItems[3]);
		_rightTopContainer.addChild(icon_stone);
		_rightTopContainer.addChild(_stones);
				
		_rightTopContainer.addChild(leef_small[0]);
		_rightTopContainer.addChild(leef_small[1]);
		_rightTopContainer.addChild(leef_small[2]);

		_rightTopContainer.addChild(leef_big);
		
		clear();
		
		// Adding the box first makes it draw beneath everything else. The returned index is kept
		// so drawComponent can clip only this child with _mask.
		_boxID = addChild(_boxContainer);

		addChild(arrow_bg);
		addChild(leef_small[3]);
		
		addChild(_mainMenuItems[MenuItem_Arrow], marginX, marginY);
		
		addChild(_arrow_new);
		LayoutUtil.layout(_arrow_new, 0.5f, 1f, _mainMenuItems[MenuItem_Arrow], 0.5f, 1);
		
		addChildRel(_userInfoMenuItem, 0, 1, 0 , 1);
		
		addChild(_mainMenuItems[TASK_MENUITEM_1]);
		addChild(_mainMenuItems[TASK_MENUITEM_2]);
		addChild(_mainMenuItems[TASK_MENUITEM_3]);		
		
		// The lotto button sits against the right edge, 122 units below the vertical middle. The
		// card game button goes 125 units plus its own height below that.
		addChildRel(_mainMenuItems[MenuItem_Lotto], 1, 0.5f, 1, 1, -marginX, -122);
		
		addChildRel(_cardGame, 1, 0.5f, 1, 1, -marginX, -125 - _cardGame.getRectHeight());
		addChild(_cardGameRemainTime);
		LayoutUtil.layout(_cardGameRemainTime, 0.5f, 0.5f, _cardGame, 0.5f,  0.4f);
		
		addChild(_task_complete[0]);
		addChild(_task_complete[1]);
		addChild(_task_complete[2]);
		
		addChild(_new_task[0]);
		addChild(_new_task[1]);
		addChild(_new_task[2]);		
				
		addChildRel(rightBottom_bg, 1, 0, 1, 0);								
		addChild(leef_small[4]);
		addChild(leef_small[5]);				
		addChildRel(_mainMenuItems[MenuItem_Equipment], 1, 0, 1, 0, -marginX, marginY);
		addChild(_new_equip);	
		LayoutUtil.layout(_new_equip, 0.5f, 0.5f, _mainMenuItems[MenuItem_Equipment], 0.5f, 1);
		addChild(_egg_new);
		LayoutUtil.layout(_egg_new, 0.5f, 0.5f, _mainMenuItems[MenuItem_Lotto], 0.5f, 1);		
				
		addChild(_edit_mode_des, marginX, marginY);		
		addChild(_mainMenuItems[MenuItem_Battle]);
		addChild(_mainMenuItems[MenuItem_Build]);		
		addChildRel(_rightTopContainer, 1, 1, 1, 1);
		addChildRel(_expandContainer, 1, 0, 1, 0, -marginX, marginX);
		addChild(_expandDes, marginX, marginY);
		addChildRel(_editRightBarContainer, 1, 0, 1, 0, -marginX, marginX);
		addChildRel(_buildbarContainer, 0.5f, 0.5f, 0.5f, 0.5f);
		addChildRel(_editLeftbarContainer, 0, 0, 0, 0, marginX, marginX);
		
		// Added last so the friend buttons, cover and countdown draw over everything else.
		addFriendItems();
	}
	
	private void addFriendItems(){
		addChild(_friendItems[0]);
		addChild(_friendItems[1]);
		addChild(_friendAttackCover);
		addChild(_friendAttackTime);
	}

	/**
	 * Places items relative to others that are already placed, so the order of calls matters. The
	 * resource bar is a chain: item 2's right edge is placed at item 0's left edge, item 1 left of
	 * item 2, and item 3 left of item 1, with a leaf on each top-right corner.
	 */
	public void layout() {
		LayoutUtil.layout(leef_small[3], 0.5f, 1.0f, arrow_bg, 0.8f, 0);
		LayoutUtil.layout(leef_small[4], 0.5f, 1.0f, rightBottom_bg, 0, 0, 15.0f, 0);
		LayoutUtil.layout(leef_small[5], 0.5f, 1.0f, rightBottom_bg, 1, 0);
		// The box's right edge starts at 1.2 of the arrow button's width, so most of it lies
		// outside the mask. The mask starts at 0.7 of the arrow's width and extends right, and the
		// slide reveals the box inside it.
		LayoutUtil.layout(_boxContainer, 1, 0.5f, _mainMenuItems[MenuItem_Arrow], 1.2f, 0.5f);
		LayoutUtil.layout(_mask, 0, 0.5f, _mainMenuItems[MenuItem_Arrow], 0.7f, 0.5f);
		// Task buttons stack from the user info button, each 5 units from the one before.
		LayoutUtil.layout(_mainMenuItems[TASK_MENUITEM_1], 0, 1, _userInfoMenuItem, 0, 0, marginX, -5);
		LayoutUtil.layout(_mainMenuItems[TASK_MENUITEM_2], 0, 1, _mainMenuItems[TASK_MENUITEM_1], 0, 0, 0, -5);		
		LayoutUtil.layout(_mainMenuItems[TASK_MENUITEM_3], 0, 1, _mainMenuItems[TASK_MENUITEM_2], 0, 0, 0, -5);
		LayoutUtil.layout(_task_complete[0], 0.7f, 0.5f, _mainMenuItems[TASK_MENUITEM_1], 1, 0.5f);
		LayoutUtil.layout(_task_complete[1], 0.7f, 0.5f, _mainMenuItems[TASK_MENUITEM_2], 1, 0.5f);
		LayoutUtil.layout(_task_complete[2], 0.7f, 0.5f, _mainMenuItems[TASK_MENUITEM_3], 1, 0.5f);
		
		LayoutUtil.layout(_new_task[0], 0.7f, 0, _mainMenuItems[TASK_MENUITEM_1], 1, 0.5f);
		LayoutUtil.layout(_new_task[1], 0.7f, 0, _mainMenuItems[TASK_MENUITEM_2], 1, 0.5f);
		LayoutUtil.layout(_new_task[2], 0.7f, 0, _mainMenuItems[TASK_MENUITEM_3], 1, 0.5f);
		
		// Battle sits left of equipment, and build left of battle, each with a gap of marginX + 1.
		LayoutUtil.layout(_mainMenuItems[MenuItem_Battle], 1, 0, _mainMenuItems[MenuItem_Equipment], 0, 0, -marginX - 1, 0);
		LayoutUtil.layout(_mainMenuItems[MenuItem_Build], 1, 0, _mainMenuItems[MenuItem_Battle], 0, 0, -marginX - 1, 0);
		// The crystal number uses 2.3 times the number margin: -22 × 2.3 = -50.6. That is a wider
		// inset from the right edge than the -22 used by the other counters.
		LayoutUtil.layout(_moshi, 1, 0.5f, _resourceViewItems[0],  1, 0.5f, resource_number_margin_horizontal * 2.3f, resource_margin_vertical);
		LayoutUtil.layout(_resourceViewItems[2], 1, 1, _resourceViewItems[0],  0, 1, resource_bg_margin_horizontal, 0);
		LayoutUtil.layout(leef_small[0], 0.5f, 1, _resourceViewItems[2], 1, 1);

		LayoutUtil.layout(_meats, 1, 0.5f, _resourceViewItems[2],  1, 0.5f, resource_number_margin_horizontal, resource_margin_vertical);
		LayoutUtil.layout(icon_meats, 0, 0.5f, _resourceViewItems[2],  0, 0.5f, resource_icon_margin_horizontal, resource_margin_vertical);
		
		LayoutUtil.layout(_resourceViewItems[1], 1, 1, _resourceViewItems[2],  0, 1, resource_bg_margin_horizontal, 0);
		LayoutUtil.layout(leef_small[1], 0.5f, 1, _resourceViewItems[1], 1, 1);
				
		LayoutUtil.layout(_grass, 1, 0.5f, _resourceViewItems[1],  1, 0.5f, resource_number_margin_horizontal, resource_margin_vertical);
		LayoutUtil.layout(icon_grass, 0, 0.5f, _resourceViewItems[1],  0, 0.5f, resource_icon_margin_horizontal, resource_margin_vertical);
		
		LayoutUtil.layout(_resourceViewItems[3], 1, 1, _resourceViewItems[1],  0, 1, resource_bg_margin_horizontal, 0);
		LayoutUtil.layout(leef_small[2], 0.5f, 1, _resourceViewItems[3], 1, 1);

		LayoutUtil.layout(_stones, 1, 0.5f, _resourceViewItems[3], 1, 0.5f, resource_number_margin_horizontal, resource_margin_vertical );
		LayoutUtil.layout(icon_stone, 0, 0.5f, _resourceViewItems[3], 0, 0.5f, resource_icon_margin_horizontal, resource_margin_vertical);
		
		LayoutUtil.layout(leef_big,1, 0.5f, _resourceViewItems[3],   0, 0.5f, 20, resource_margin_vertical);
		
		layoutFriendView();
	}
	
	/**
	 * The friend buttons take the slots of equipment and battle, which are hidden in friend-home
	 * mode. The countdown is offset (4, -14) from the attack button's centre, and the cover is
	 * centred on it.
	 */
	private void layoutFriendView(){
		LayoutUtil.layout(_friendItems[1], 0.5f, 0.5f, _mainMenuItems[MenuItem_Equipment], 0.5f, 0.5f);
		LayoutUtil.layout(_friendItems[0], 0.5f, 0.5f, _mainMenuItems[MenuItem_Battle], 0.5f, 0.5f);				
		LayoutUtil.layout(_friendAttackTime, 0.5f, 0.5f, _friendItems[0], 0.5f, 0.5f, 4.0f, -14.0f);
		LayoutUtil.layout(_friendAttackCover, 0.5f, 0.5f, _friendItems[0], 0.5f, 0.5f);
	}

	/**
	 * _isPushed is true while the box is out, or sliding out. The three mode flags are changed
	 * only through their setters so changeMode runs.
	 */
	private boolean _isPushed = false;
	private boolean _isEditMode = false;
	private boolean _isBuildMode = false;
	private boolean _isExpandMode = false;

	/**
	 * Returns true when a menu element consumed the touch. Checks run in a fixed order, and
	 * friend-home mode takes priority over every other mode.
	 */
	@Override
	public boolean onTouch(float x, float y, MotionEvent event) {
		float localx = toLocalX(x);
		float localy = toLocalY(y);
		boolean res = false; 
		if(!_visiable){
			return false;
		}
		
		if(_isFriendHome){
			return _friendChecker.onTouch(localx, localy, event);
		}
		
		if (_isEditMode) {

			// check the edit left bar (sell) first
			float editLittlebarContainer_localx = _editLeftbarContainer
					.toLocalX(localx);
			float editLittlebarContainer_localy = _editLeftbarContainer
					.toLocalY(localy);
			
			boolean result = false;
			if(_editLeftbarContainer._visiable) {
				result = _editLittelbarChecker.onTouch(editLittlebarContainer_localx,
						editLittlebarContainer_localy, event);
			}
			
			if (result) {
				return true;
			} else {
				// Any touch the sell bar does not consume hides it, so a tap elsewhere dismisses
				// it.
				_editLeftbarContainer._visiable = false;
			}
			
			float _editContainer_localx = _editRightBarContainer.toLocalX(localx);
			float _editContainer_localy = _editRightBarContainer.toLocalY(localy);
			res = result | _editChecker.onTouch(_editContainer_localx, _editContainer_localy, event);
			return res;
		} else if (_isBuildMode) {
			// In build mode the main menu checker still sees the touch, and so does the build bar.
			boolean result = _mainMenuTouchChecker.onTouch(localx, localy, event);

			float buildbarContainer_localx = _buildbarContainer.toLocalX(localx);
			float buildbarContainer_localy = _buildbarContainer.toLocalY(localy);

			res = result | _buildbarChecker.onTouch(buildbarContainer_localx,
					buildbarContainer_localy, event);
			// A touch that hits neither dismisses the build bar, except while a guide is running.
			if(!res && !_uiController.isNeedGuide()) {
				_buildbarContainer._visiable = false;
			}
			return res;
		} else if (_isExpandMode) {
			// Only the expand buttons react in expand mode.
			return _expandButtonChecker.onTouch(_expandContainer.toLocalX(localx), _expandContainer.toLocalY(localy), event);
		} else {
			// Normal mode priority: menu buttons, user info, resource bar, then the box only while
			// pushed out.
			res = _mainMenuTouchChecker.onTouch(localx, localy, event);
			if(res) {
				return true;
			}
			res = _userInfoTouchChecker.onTouch(localx, localy, event);

			if (res) {
				return true;
			} else {
				
				float resource_x = _rightTopContainer.toLocalX(localx);
				float resource_y = _rightTopContainer.toLocalY(localy);
				
				res = _resourceButtonChecker.onTouch(resource_x, resource_y,event);
				
				if(res) {
					return true;
				}

				float boxContainer_localx = _boxContainer.toLocalX(localx);
				float boxContainer_localy = _boxContainer.toLocalY(localy);
				
				if(_isPushed){
					res = _boxChecker.onTouch(boxContainer_localx, boxContainer_localy, event);
				}else {
					res = false;
				}
				
				if(res) {
					return true;
				}else {
					// Touches on the arrow or bottom-right backgrounds are still reported as
					// consumed.
					if(containsIn(localx, localy)){
						return true;
					}else {
						return false;
					}
					
				}
			}
		}
	}
	
	/**
	 * Hit test on the two visible background panels, with strict bounds so edges do not count. The
	 * bottom-right panel uses world points at fractions 0 and 1; the arrow panel uses its position
	 * plus its rect size.
	 */
	private boolean containsIn(float localx, float localy){
		return (rightBottom_bg._visiable && localx > rightBottom_bg.toWorldX_p(0.0f)
				&& localx < rightBottom_bg.toWorldX_p(1f)
				&& localy > rightBottom_bg.toWorldY_p(0.0f)
				&& localy < rightBottom_bg.toWorldY_p(1f)) 
				|| 
				(arrow_bg._visiable && localx > arrow_bg._x
				&& localx <  arrow_bg._x + arrow_bg.getRectWidth()
				&& localy > arrow_bg._y
				&& localy < arrow_bg._y + arrow_bg.getRectHeight());
	}

	@Override
	public void buttonClick(AbstractButton button) {
		// While the guide is active, pressing the arrow to open the box hides the arrow view but
		// keeps the guide. Any other press ends the guide.
		if(_needGuide){
			if(!_isPushed && button.getId() == MenuItem_Arrow){
				if(_uiController.getArrowView() != null){
					_uiController.getArrowView()._visiable = false;
				}
			}else {
				_needGuide = false;

				if(_uiController.getArrowView() != null){
					_uiController.getArrowView().hide();
				}
			}
		}
		if (_uiController == null)
			return;
		
		MapManager mapManager = GlobalSession.getMapController().getMapManager();
		
		GuideView guideView = _uiController.getGuideView();
		
		switch (button.getId()) {
		case MenuItem_Lotto:
			GameActivity.playSound(Sounds.Btn_Menu);
			_uiController.showView(31, null);
			break;
			
		case MenuItem_Expand:
			GameActivity.playSound(Sounds.Btn_Menu);
			// Codes 1 and 3 from unlockable() enter expand mode, 2 reports the unlock level and 4
			// reports a fully expanded map. Any other code does nothing.
			if (!_isExpandMode) {
				int errorCode = ClientDataManager.getInstance().getMap()
						.unlockable();
				if (errorCode == 1
						|| errorCode == 3) {
					setExpandMode(true);
					// Cleared so EXPAND_OK is ignored until setUnlockIndex records a cell.
					isExpandIndexInited = false;
					mapManager.enterUnlockMode();
				} else if (errorCode == 2) {
					_uiController
							.showConfirmView(
									2,
									GlobalSession
											.getApplicationContext()
											.getString(
													R.string.expand_level_not_enough,
													Integer.valueOf(ClientDataManager
															.getInstance()
															.getMap()
															.getUnlockLevel())));
				} else if (errorCode == 4) {
					_uiController
							.showConfirmView(
									2,
									GlobalSession.getApplicationContext()
											.getString(R.string.full_expand));
				}
			}
			break;
			
		case MenuItem_Photo:
			GameActivity.playSound(Sounds.Btn_Menu);
			// The box tools ignore presses while the box is sliding or collapsed.
			if (_sprite.isStart() ||  !_isPushed) {
				return;
			}
			_uiController.showConfirmView(13);
			pullBack();			
			break;
		case MenuItem_Watch:
			GameActivity.playSound(Sounds.Btn_Menu);
			if (_sprite.isStart() || !_isPushed) {
				return;
			}

            mapManager.switchProduceAnimationState();
            // Re-reads SettingPreferences to choose the watch icon textures after the toggle.
            setWatchStatus();
			
			break;
		case MenuItem_Move:
			GameActivity.playSound(Sounds.Btn_Menu);
			if (_sprite.isStart() || !_isPushed) {
				return;
			}
			
			setEditMode(true);

			mapManager.enterMSMode();
			// setEditInit reads mapManager.getMapState() to pick the description, so it runs after
			// enterMSMode.
			setEditInit();
			break;
		case MenuItem_Build:
			GameActivity.playSound(Sounds.Btn_Menu);
			 // These guide steps are advanced by the battle button, so build is blocked until
			 // then. Battle is in turn blocked during guide 1 step 1, which this case advances.
			 if(guideView.getGuideID() == 5
			 && guideView.getStep() == 1){
			 return;
			 }
			 if(guideView.getGuideID() == 6
					 && guideView.getStep() == -1){
				 return;
			 }

			_uiController.showView(0, null);			
            
             //guide
             if(guideView.getGuideID() == 1
             && guideView.getStep() == 1){
             guideView.addStep();
             }	             

			break;
		case MenuItem_Battle:
			GameActivity.playSound(Sounds.Btn_Menu);
			 if(guideView.getGuideID() == 1
			 && guideView.getStep() == 1){
			 return;
			 }
			
			_uiController.showView(18, null);
			//guide
            if(guideView.getGuideID() == 5
            && guideView.getStep() == 1){
            guideView.addStep();
            }
            if(guideView.getGuideID() == 6
            && guideView.getStep() == -1){
            guideView.addStep();
            }             
			break;
			
		case MenuItem_Equipment:
			GameActivity.playSound(Sounds.Btn_Menu);
			 if(guideView.getGuideID() == 5
			 && guideView.getStep() == 1){
			 return;
			 }
			 if(guideView.getGuideID() == 6
					 && guideView.getStep() == -1){
				 return;
			 }
			
			_uiController.showView(24, null);			
			break;
			
		case EDIT_CANCEL:
			GameActivity.playSound(Sounds.Btn_Cancel);
			setEditMode(false);
			// The flag passed to exitMSMode says whether the map changes are kept; only OK also
			// signals a map upload.
			mapManager.exitMSMode(false);
			break;
		case EDIT_OK:
			GameActivity.playSound(Sounds.Btn_Click);
			setEditMode(false);
			mapManager.exitMSMode(true);
			SocialManager.getInstance().signUploadMap();
			break;
		case BUILD_CANCEL:
			GameActivity.playSound(Sounds.Btn_Cancel);
			// The flags reject presses that reach this case outside build mode. Cancel is also
			// refused while a guide runs, so the guided placement cannot be abandoned.
			if (!_isBuildMode || _isEditMode || _isExpandMode || _uiController.isNeedGuide()){
				return;
			}
			
			mapManager.confirmAddElement(false);
			break;
		case BUILD_OK:
			GameActivity.playSound(Sounds.Btn_Click);
			if (!_isBuildMode || _isEditMode || _isExpandMode) {
				return;
			}

			mapManager.confirmAddElement(true);            
            
            //guide
            if(guideView.getGuideID() == 1
            && guideView.getStep() == 3){
            guideView.addStep();
            }            
            
            if(guideView.getGuideID() == 8
                    && guideView.getStep() == 4){
                    guideView.addStep();
                    }
            
            SocialManager.getInstance().signUploadMap();
			break;
		case EDIT_SELL:
			// Accepted only in plain edit mode. The bar is hidden right after the sell
			// confirmation opens.
			if (!_isEditMode || _isBuildMode || _isExpandMode) {
				return;
			}

			mapManager.showSellConfirmViewOfSelectedElement();
			_editLeftbarContainer._visiable = false;
			break;
		case EXPAND_CANCEL:
			GameActivity.playSound(Sounds.Btn_Cancel);
			if (!_isExpandMode || _isBuildMode || _isEditMode) {
				return;
			}

			setExpandMode(false);
			mapManager.exitUnlockMode();
			break;

		case EXPAND_OK:
			GameActivity.playSound(Sounds.Btn_Click);
			// Needs a cell recorded by setUnlockIndex; its two indexes are passed to the view.
			if (!_isExpandMode || _isBuildMode || _isEditMode || !isExpandIndexInited) {
				return;
			}
			_uiController.showView(27, _iIndex, _jIndex, null);
			break;

		case MenuItem_Arrow:
			GameActivity.playSound(Sounds.Btn_Menu);			
			if (_sprite.isStart()) {
				return;
			}
			// Collapsed: slide right by the box width and show the box. Pushed: slide back by the
			// same width. The flag flips at once, while update() hides the box only after the
			// slide ends.
			if (!_isPushed) {
				_sprite.setOffset(_boxContainer.getRectWidth(), 0f);
				_sprite.start();
				_boxContainer._visiable = true;
				icon_arrow.resetTexture(_context
						.getGLTexture(2293774));
			} else {
				 _sprite.setOffset(-_boxContainer.getRectWidth(), 0f);
				_sprite.start();
				 icon_arrow.resetTexture(_context
						 .getGLTexture(2293773));
			}
			_isPushed = !_isPushed;
			
			break;
			
		case 	TASK_MENUITEM_1:
		case	TASK_MENUITEM_2:
		case	TASK_MENUITEM_3:
			ArrayList<Task> tasks = ClientDataManager.getInstance()
			.getTaskManager().getActiveTaskes();
			// For example, TASK_MENUITEM_2 (10) gives slot 1. setTaskIcon shows a task button only
			// when its slot is below tasks.size().
			int taskIndex = button.getId() - TASK_MENUITEM_1;
			showTaskView(tasks.get(taskIndex));   
			//guide
            if(guideView.getGuideID() == 8
            && guideView.getStep() == 1){
            guideView.addStep();
            } 
            if(guideView.getGuideID() == 9
            && guideView.getStep() == 0){
            guideView.addStep();
            }             
			break;

		case MOSHI_MENUITEM:
			_uiController.showView(37, null);
			break;
			
		case 	USER_MENUITEM:
			_uiController.showView(2, null);
			
			break;

		case MENUITEM_FRIEND:
			// Recording the visit turns off the friend and arrow badges in update().
			SettingPreferences.setFriendVisited();
            _uiController.showView(68, null);
			break;
		
		case CARD_GAME:
			_uiController.showView(66, null);
            FlurryHelper.logEvent("cardIconClick");
			break;
			
		case	FRIEND_ATTACK:
			// With random access, battle opens only if the manager allows it; otherwise confirm
			// view 26 is shown.
			if(SocialManager.getInstance().isRomdonAccess()) {
				if(SocialManager.getInstance().allowRamdonAccessBattle()){
					_uiController.showView(69, null);
				}else{
					_uiController.showConfirmView(26);
				}
				
			}else {
				_uiController.showView(69, null);
			}			
			break;
		case 	FRIEND_MAP:
			_uiController.showView(68, null);
			break;
		}
	}

	/**
	 * Last counter values shown. update() compares them with UserData and rewrites text only when
	 * one differs.
	 */
	private int _grassNum;
	private int _moshiNum;
	private int _stonesNum;
	private int _meatNum;

	private Button[] _mainMenuItems;
	private Button[] _expandButton;
	private Button[] _editRightButton;
	private Button[] _buildButton;
	private TabButton[] _editLeftButton;	
	private Button[] _resourceViewItems;	
	
	private Button _userInfoMenuItem;
	private Button _friendButton;	
	
	private ColorFrame _mask;
	private DrawableContainer _boxContainer;
	private DrawableContainer _expandContainer;
	private DrawableContainer _editRightBarContainer;
	private DrawableContainer _editLeftbarContainer;
	private DrawableContainer _buildbarContainer;	
	private DrawableContainer _rightTopContainer;
	
	/**
	 * Index of _boxContainer among this container's children, set in addChildItems.
	 */
	private int _boxID;

	private Frame icon_arrow;
	/**
	 * Two texture pairs for the watch button; setWatchStatus picks one pair from the show-status
	 * setting.
	 */
	private Texture watch_a,watch_b,watch_new_a,watch_new_b;
	private Frame icon_watch;
	private Frame icon_watch_b;
	private Frame _task_complete[];
	private Frame _new_task[];
	private Frame task_icon[];
	private Frame leef_small[];
	private Frame arrow_bg;	
	private Frame rightBottom_bg;
	private Frame leef_big;
	private Frame icon_stone;
	private Frame icon_grass;
	private Frame icon_meats;
	private Frame _egg_new,_friend_new, _arrow_new, _new_equip;
	private NewSprite arrow_newSprite, friend_newSprite, egg_newSprite, equip_newsprite;
	private NewSprite task_newsprite[];	

	/**
	 * Resource bar offsets used by layout(): backgrounds touch, icons sit 15 in from the left
	 * edge, numbers -22 from the right edge, and everything is shifted 4 vertically.
	 */
	private float resource_bg_margin_horizontal = 0;
	
	private float resource_icon_margin_horizontal = 15;
	
	private float resource_number_margin_horizontal = -22;
	
	private float resource_margin_vertical = 4;
	
	private PlainText _stones;
	private PlainText _grass;
	private PlainText _meats;
	private PlainText _moshi;
	private PlainText _expandDes;
	private PlainText _edit_mode_des;

	private LinearAndAlphaSprite _sprite;

	private MenuUserInfoView _menuUserinfoView;
	private Texture[] taskTs;
	
	private Button _cardGame;
	private PlainText _cardGameRemainTime;
	
	/**
	 * Re-read from the daily task manager in update() whenever no guide or task reward view is
	 * showing.
	 */
	ArrayList<DailyTask> _dailyTaskList;
	
	private UITouchChecker _mainMenuTouchChecker,  _userInfoTouchChecker,
			_expandButtonChecker, _editChecker, _boxChecker,
			_buildbarChecker, _editLittelbarChecker, _resourceButtonChecker;
	
	private Button[] _friendItems;
	private PlainText _friendAttackTime;
	private Frame _friendAttackCover;
	private UITouchChecker _friendChecker;

	/**
	 * Ordered so that the position of each id equals its value, which makes _mainMenuItems[id]
	 * valid.
	 */
	private final int[] mainMenuIds = { MenuItem_Lotto,MenuItem_Expand,MenuItem_Watch,
			  								  MenuItem_Photo, MenuItem_Move,
											  MenuItem_Arrow, MenuItem_Build, 
											  MenuItem_Battle, MenuItem_Equipment, 
											  TASK_MENUITEM_1, TASK_MENUITEM_2, TASK_MENUITEM_3};

	private final int[] resourceViewIds = {MOSHI_MENUITEM, GRASS_MENUITEM,
													MEAT_MENUITEM, COINS_MENUITEM};
	
	private boolean isExpandIndexInited = false;
	private boolean _isFriendHome = false;
	
	/**
	 * Per-frame refresh: badges, counters, task buttons, automatic popups, the guide arrow, the
	 * card game button and the friend attack state.
	 */
	@Override
	public void update() {
		equip_newsprite.update();
		arrow_newSprite.update();
		_new_equip._visiable = (_mainMenuItems[MenuItem_Equipment]._visiable
				&& ClientDataManager.getInstance().getEquipmentManager().hasNewEquipment());
		
		_egg_new._visiable = (_mainMenuItems[MenuItem_Lotto]._visiable 
				&& !_uiController.isNeedGuide() && ClientDataManager
						.getInstance().getLotteryManager().hasEgg());

		// The friend hint shows on the friend button while the box is out and on the arrow while
		// it is collapsed. Both stop once the friend view has been visited.
		_friend_new._visiable = (!_uiController.isNeedGuide() && _isPushed && _friendButton._visiable && !SettingPreferences.isFriendVisited());
		_arrow_new._visiable = (!_isPushed && !SettingPreferences.isFriendVisited() && !_uiController.isNeedGuide() && _mainMenuItems[MenuItem_Arrow]._visiable);

		friend_newSprite.update();
		
		// The egg sprite animates only while its badge is visible; the other badge sprites always
		// advance.
		if(_egg_new._visiable) {
			egg_newSprite.update();
		}
		_sprite.update();
		
		for(int i = 0;i<3;i++){
			task_newsprite[i].update();
		}
		// Set when any counter text changed, so the text pool's resign() is called at most once
		// per frame.
		boolean res = false;
		if (_stonesNum != ClientDataManager.getInstance().getUserData()
				.getStone()) {
			_stonesNum = ClientDataManager.getInstance().getUserData()
					.getStone();
			_stones.setText(String.valueOf(_stonesNum));
			res = true;
		}

		if (_moshiNum != ClientDataManager.getInstance().getUserData()
				.getCrystal()) {
			_moshiNum = ClientDataManager.getInstance().getUserData()
					.getCrystal();
			_moshi.setText(String.valueOf(_moshiNum));
			res = true;
		}

		if (_grassNum != ClientDataManager.getInstance().getUserData()
				.getGrass()) {
			_grassNum = ClientDataManager.getInstance().getUserData()
					.getGrass();
			_grass.setText(String.valueOf(_grassNum));
			res = true;
		}

		if (_meatNum != ClientDataManager.getInstance().getUserData().getMeat()) {
			_meatNum = ClientDataManager.getInstance().getUserData().getMeat();
			_meats.setText(String.valueOf(_meatNum));
			res = true;
		}

		_menuUserinfoView.update();
		
		if (res) {
			_context.getTextPool().resign();
		}

		// Hides the box once the collapse slide has finished, so it is neither drawn nor
		// hit-tested while stored.
		if (!_isPushed && !_sprite.isStart()) {
			_boxContainer._visiable = false;
		}
		
        setTaskIcon(ClientDataManager.getInstance().getTaskManager()
                .getActiveTaskes());
        
        // Each automatic popup below is skipped while getUIStackPriority() is 1.
        if(!_uiController.isNeedGuide() && _uiController.getUIStackPriority() !=1)
        getFreeCrystal();
		
		// The flag is reset whether or not the daily egg view opened, so it acts once. While the
		// common confirm view is visible, the flag stays set and is checked again next frame.
		if(ClientDataManager.getInstance().getUserData()
				.isShowEggViewFlag()
				&& !UIController.isVisible(_uiController.getCommonConfirmView())){
			
			if (ClientDataManager.getInstance().getLotteryManager()
					.hasDailyEgg() && _uiController.getUIStackPriority() !=1) {
				_uiController.showView(31, null);
			}
			ClientDataManager.getInstance().getUserData()
					.resetShowEggViewFlag();
		}
		
		if(!_uiController.isNeedGuide() && !UIController.isVisible(_uiController.getTaskRewardView())){
		     _dailyTaskList = ClientDataManager.getInstance().getDailyTaskManager().getDailyTaskList();
		     for(int i=0; i<_dailyTaskList.size(); i++){		    	 
		    	 // Each completed daily task whose reward is not yet received opens view 39, so
		    	 // several can open in one frame.
		    	 if(_dailyTaskList.get(i).isCompleted() && !_dailyTaskList.get(i).rewardReceived() && _uiController.getUIStackPriority() !=1){
		    		_uiController.showView(39, _dailyTaskList.get(i));
		    	 }
		     }         
		}
		
		if(!_uiController.isNeedGuide() 
				&& ClientDataManager.getInstance().getUserData().needUpgrade() && _uiController.getUIStackPriority() !=1){
			_uiController.showView(20, null);
			GlobalSession.getMapController().getMapManager().confirmUpgradeLevel();
		}
		
		if(_needGuide && _isPushed && !_sprite.isStart()){
			// Points the guide arrow at the expand button, in coordinates relative to the screen
			// centre, shifted right by marginX plus one button width.
			_uiController.getArrowView().layoutTo(
					0.5f,
					0.0f,
					_mainMenuItems[MenuItem_Expand]._x
					+ _mainMenuItems[MenuItem_Expand].getWidth()/2f - _context.getWidth()/2f + marginX
					+ _mainMenuItems[MenuItem_Expand].getWidth(),
			_mainMenuItems[MenuItem_Expand]._y
					+ _mainMenuItems[MenuItem_Expand].getHeight() - _context.getHeight()/2f);
			
			_uiController.getArrowView()._visiable = true;
		}
		
		if(_uiController.isNeedGuide()){
			_mainMenuItems[MenuItem_Lotto]._alpha = 0;
		}else {
			_mainMenuItems[MenuItem_Lotto]._alpha = 1f;
		}
		
		// The card game button is hidden in every mode and below level 5. Otherwise it is enabled
		// when a battle can open; if not, it is disabled and shows a countdown.
		if (_isEditMode || _isBuildMode || _isExpandMode || _isFriendHome || 
				ClientDataManager.getInstance().getUserData().getLevel() < 5) {
			_cardGame._visiable = false;
			_cardGameRemainTime._visiable = false;
		}else{
			_cardGame._visiable = true;
			if(CardManager.getInstance().canOpenBattle()){
				_cardGame.setDisable(false);
				_cardGameRemainTime._visiable = false;
			}else{				
				_cardGame.setDisable(true);
				_cardGameRemainTime._visiable = true;
						
				// Limits the countdown text rewrite to once per second.
				if(UIController.isPastOneSecond()){				
					_cardGameRemainTime.setText(Utils.getTime(CardManager.getInstance().getRemainTime()));					
				}
			}
			
		}
		
		if(_isFriendHome) {					
		   // Re-checks every frame whether this friend can be attacked, so the button re-enables
		   // when the cooldown ends.
		   if(!SocialManager.getInstance().allowedBattle(_report.getFacebookId())) {
			   _friendItems[0].setDisable(true);
			   _friendAttackTime._visiable = true;
			   _friendAttackCover._visiable = true;
		   }else{
			   _friendItems[0].setDisable(false);
			   _friendAttackTime._visiable = false;
			   _friendAttackCover._visiable = false;
		   }
		   
		   if(_friendAttackTime._visiable && UIController.isPastOneSecond()) {
			   long time = SocialManager.getInstance().getLeftTime(_report.getFacebookId());
			   // above one hour, show whole minutes only
			   if(time > 60 * 60 * 1000){
				   // Worked example: 3,725,000 ms / 60,000 = 62, and 62 × 60,000 = 3,720,000, so
				   // the seconds are dropped.
				   time  = (time/(60 * 1000)) * (60 * 1000);
			   }
			   _friendAttackTime.setText(Utils.getShortTime(time));
		   }
		}			
	}
	
    /**
     * The activity's reward flag is cleared before the confirm opens, so each reward shows once.
     */
    public void getFreeCrystal() {
        // show freediamond msg
        if (GlobalSession.getActivity().getRewardFlag()) {
            GlobalSession.getActivity().setRewardFlag(false);
            _uiController
                    .showConfirmView(18);
        }
    }

	public boolean isBuildMode() {
		return _isBuildMode;
	}

	public boolean isExpandMode() {
		return _isExpandMode;
	}

	public boolean isEditMode() {
		return _isEditMode;
	}

	/**
	 * The three setters call changeMode only when the flag actually changes.
	 */
	public void setEditMode(boolean isEditMode) {
		if (_isEditMode != isEditMode) {
			_isEditMode = isEditMode;
			changeMode();
		}
	}
	
	/**
	 * Map state 5 selects the sell text and state 4 the move text; any other state keeps the
	 * previous text.
	 */
	public void setEditInit() {
		Context app = GlobalSession.getApplicationContext();
		MapManager mapManager = GlobalSession.getMapController()
				.getMapManager();

		if (mapManager.getMapState() == 5) {
			_edit_mode_des.setText(app.getString(R.string.sell_menu_des));
		} else if (mapManager.getMapState() == 4) {
			_edit_mode_des.setText(app.getString(R.string.move_menu_des));
		}
		_edit_mode_des._visiable = true;
	}

	public void setBuildMode(boolean isBuildMode) {

		if (_isBuildMode != isBuildMode) {
			_isBuildMode = isBuildMode;
			changeMode();
		}
	}

	public void setExpandMode(boolean isExpandMode) {
		if (_isExpandMode != isExpandMode) {
			_isExpandMode = isExpandMode;
			changeMode();
		}
	}

	/**
	 * Expand mode hides the top bars. The arrow and bottom-right panels hide in any mode. Leaving
	 * every mode shows all 12 main items, task buttons included; setTaskIcon corrects those on the
	 * next update. The card game is restored by update(), and the build bar only by
	 * setBuildBarPosition.
	 */
	private void changeMode() {
		_userInfoMenuItem._visiable = !_isExpandMode;
		_rightTopContainer._visiable = !_isExpandMode;
		leef_big._visiable = !_isExpandMode;
		leef_small[0]._visiable = !_isExpandMode;
		leef_small[1]._visiable = !_isExpandMode;
		leef_small[2]._visiable = !_isExpandMode;
		leef_small[3]._visiable = !_isExpandMode && !_isEditMode && !_isBuildMode;
		leef_small[4]._visiable = !_isExpandMode && !_isEditMode && !_isBuildMode;
		leef_small[5]._visiable = !_isExpandMode && !_isEditMode && !_isBuildMode;
		arrow_bg._visiable = !_isExpandMode && !_isEditMode && !_isBuildMode;
		rightBottom_bg._visiable = !_isExpandMode && !_isEditMode && !_isBuildMode;
		_edit_mode_des._visiable = _isEditMode;
		_expandContainer._visiable = _isExpandMode;
		_expandDes._visiable = _isExpandMode;

		if (!_isEditMode && !_isBuildMode && !_isExpandMode) {
			for(int i = 0; i < mainMenuIds.length; i++){
				_mainMenuItems[i]._visiable = true;
			}
			_friendButton._visiable = true;			
			_editRightBarContainer._visiable = false;
			_buildbarContainer._visiable = false;
			_editLeftbarContainer._visiable = false;
		} else {		
			for(int i = 0; i < mainMenuIds.length; i++){
				_mainMenuItems[i]._visiable = false;
			}
			_friendButton._visiable = false;
			_cardGame._visiable = false;
			_cardGameRemainTime._visiable = false;
			_editRightBarContainer._visiable = _isEditMode;
			_editLeftbarContainer._visiable = false;
		}
	}

	/**
	 * Seeds the cached counters so the first update() sees no change, then fills the texts and the
	 * user info view.
	 */
	private void setData() {
		_stonesNum = ClientDataManager.getInstance().getUserData().getStone();
		_moshiNum = ClientDataManager.getInstance().getUserData().getCrystal();
		_grassNum = ClientDataManager.getInstance().getUserData().getGrass();
		_meatNum = ClientDataManager.getInstance().getUserData().getMeat();		

		_moshi.setText(String.valueOf(_moshiNum));
		_stones.setText(String.valueOf(_stonesNum));
		_grass.setText(String.valueOf(_grassNum));
		_meats.setText(String.valueOf(_meatNum));
		
		_menuUserinfoView.setData();
		setWatchStatus();
		
	}

	public void hideBuildbar() {
		_buildbarContainer._visiable = false;
	}
	
	private void setWatchStatus() {
		if(SettingPreferences.isShowStatusEnabled()) {
			icon_watch.resetTexture(watch_a);
			icon_watch_b.resetTexture(watch_b);
		}else {
			icon_watch.resetTexture(watch_new_a);
			icon_watch_b.resetTexture(watch_new_b);
		
		}
	}	
	
    /**
     * Every frame, clears all badges and check marks, then rebuilds them for each of the three
     * slots. A slot with a task, outside edit, expand and friend-home mode, is shown with its icon
     * and a "new" badge until its description has been shown.
     */
    private void setTaskIcon(ArrayList<Task> tasks) {        
        for(int i = 0; i < 3; i++){        	
        	_task_complete[i]._visiable = false;
        	_new_task[i]._visiable = false;
            if (i < tasks.size() ) {        
            	if(!_isEditMode && !_isExpandMode &&!_isFriendHome) {
		        	_mainMenuItems[i + TASK_MENUITEM_1]._visiable = true;
		            task_icon[i].resetTexture(taskTs[tasks.get(i).getTaskConfigItem().iconId - 1]); //获得icon图片
		            
		            if(!tasks.get(i).isTaskDescShowed()){
		            	_new_task[i]._visiable = true;		            	
		            }else {
		            	_new_task[i]._visiable = false;	
		            }
		            
		            // A completed task of another type loses its badge. Its reward view opens
		            // automatically once; after that a check mark shows.
		            if (tasks.get(i).isCompleted()) {
		            	if(!tasks.get(i).isOwnTypeTask()) {
		            		_new_task[i]._visiable = false;
		            	}
		            	
		            	if(!tasks.get(i).isTaskRewardShowed()){
		            		AutoShowTaskView(tasks.get(i));
		            	}else {
                            _task_complete[i]._visiable = true;
		            	}		            	
		            }		            
		            
            	}else {            		
            		_mainMenuItems[i + TASK_MENUITEM_1]._visiable = false;
            	}
            }else {
                _mainMenuItems[i + TASK_MENUITEM_1]._visiable = false;
            }
        }
    }	
    
    /**
     * Opens the reward automatically only after the task's description has been shown.
     */
    private void AutoShowTaskView(Task task){       
	   	if (task.isTaskDescShowed()) {
	   		
	   		showTaskRewardView(task);
	   	
	   }
    }
    
    /**
     * A completed task of its own type whose description was never shown gets the description
     * first. Other completed tasks get the reward view, and unfinished tasks get the description.
     */
    private void showTaskView(Task task) {        
        if (task.isCompleted()) {
                if (!task.isTaskDescShowed() && task.isOwnTypeTask()) {
                    showTaskDesView(task);
                } else {
                    showTaskRewardView(task);                   
                }
        } else {
            showTaskDesView(task);
        }
    }   
    
    /**
     * Uses conversation view 25 when the description is unseen and the task has a start
     * conversation id, otherwise view 10. Nothing opens while getUIStackPriority() is 1.
     */
    private void showTaskDesView(Task task){
	  		 if(_uiController.getUIStackPriority() !=1){
    		 if(!task.isTaskDescShowed() && task.getTaskConfigItem().startConversationId != 0){				
					_uiController.showView(25, task);
 				 }else{
                _uiController.showView(10, task);				
 				}
    		 }
    }
    
    /**
     * Same pattern with the finish conversation id. After view 12 opens, any pending build
     * placement is cancelled.
     */
    private void showTaskRewardView(Task task){    
    	if(_uiController.getUIStackPriority() !=1){
			 if(!task.isTaskRewardShowed() && task.getTaskConfigItem().finishConversationId != 0){				
				_uiController.showView(25, task);
			 }else{
				_uiController.showView(12, task);
                if(_uiController.getMenu() != null && _uiController.getMenu().isBuildMode()){
                    GlobalSession.getMapController().getMapManager().confirmAddElement(false);
                }				
				}
    	}
    }
	
	@Override
	public void drawing(GL10 gl) {
		
		super.drawing(gl);
		// Runs the new-day check once per drawn frame, after the menu is drawn.
		ClientDataManager.getInstance().getUserData().checkForNewDay();
	}
	
	/**
	 * Draws children in index order, clipping only the box with _mask so it shows just inside the
	 * mask while sliding.
	 */
	@Override
	protected void drawComponent(GL10 gl) {
		for (int i = 0; i < _count; i++) {
			if (i == _boxID) {
				GLUtilities.enableMask(gl, _mask);
				_children[i].drawing(gl);
				GLUtilities.disableMask(gl);
			} else {
				_children[i].drawing(gl);
			}
		}
	}

	public boolean isPushed() {
		return _isPushed;
	}

	/**
	 * Collapses the box at once without animating: it resets the layout and the arrow icon, and
	 * update() then hides the box.
	 */
	public void pullBack() {
		_isPushed = false;
		LayoutUtil.layout(_boxContainer, 1,
				0.5f, _mainMenuItems[MenuItem_Arrow], 1.2f, 0.5f);
		icon_arrow
				.resetTexture(_context.getGLTexture(2293773));
	}

	public void resume() {
	}

	/**
	 * Converts a screen touch into menu coordinates and pins the bar's (0.5, 1) point there. OK is
	 * disabled and drawn at half alpha when the placement is not effective.
	 */
	public void setBuildBarPosition(float x, float y, boolean isEffective) {
		_buildbarContainer._visiable = true;
		
		float sx = _context.mapTouchX(x);
		float sy = _context.mapTouchY(y);
		
		float localX = toLocalX(sx);
		float localY = toLocalY(sy);
				
		if(!isEffective){
			_buildButton[1].setDisable(true);
			_buildButton[1]._alpha = 0.5f;			
		}else {
			_buildButton[1].setDisable(false);
			_buildButton[1]._alpha = 1.0f;			
		}
		
		_buildbarContainer.layoutTo(0.5f, 1f, localX, localY);
	}
	
	/**
	 * Reports the same anchor point that setBuildBarPosition pins, in world coordinates.
	 */
	public float getBuildBarX(){
		return _buildbarContainer.toWorldX_p(0.5f);
	}
	
	public float getBuildBarY(){
		return _buildbarContainer.toWorldY_p(1f);
	}

	/**
	 * Uses the same conversion as setBuildBarPosition and pins the sell bar's (0.5, 1) point to
	 * the touch.
	 */
	public void setEditLittleBarPosition(float x, float y) {
		_editLeftbarContainer._visiable = true;
		float sx = _context.mapTouchX(x);
		float sy = _context.mapTouchY(y);
		
		float localX = toLocalX(sx);
		float localY = toLocalY(sy);
		_editLeftbarContainer.layoutTo(0.5f, 1f, localX, localY);

	}

	private int _iIndex;
	private int _jIndex;

	/**
	 * Accepted only in plain expand mode; it enables EXPAND_OK.
	 */
	public void setUnlockIndex(int iIndex, int jIndex) {
		if (_isExpandMode && !_isBuildMode && !_isEditMode) {
			_iIndex = iIndex;
			_jIndex = jIndex;

			isExpandIndexInited = true;
		}
	}

	/**
	 * When the box is collapsed, places the arrow view over the arrow button. Then it opens view
	 * 21 and marks the guide active for buttonClick and update().
	 */
	public void showGuide() {
		if(!_isPushed){
			_uiController.getArrowView().layoutTo(0.5f, 0.0f,
					_mainMenuItems[MenuItem_Arrow]._x + _mainMenuItems[MenuItem_Arrow].getWidth()/2f - _context.getWidth()/2f, 
					_mainMenuItems[MenuItem_Arrow]._y + _mainMenuItems[MenuItem_Arrow].getHeight() - _context.getHeight()/2f);
		}
		
		_uiController.showView(21, null);
		_needGuide = true;
	}
	
	private boolean _needGuide = false;
	
	public boolean isFriendHome() {
	   return _isFriendHome;
	}
	
	/**
	 * The report is stored first because update() reads it on every frame in friend-home mode. The
	 * attack state is set at once so the first frame is already correct.
	 */
	public void goToFriendView(SocailMapReport report){
	   _report = report;
	   changeVisitFriendMode(true);
	   
	   if(_isFriendHome)
		_menuUserinfoView.setData(report);
	   
	   SocialManager sm = SocialManager.getInstance();
	   if(sm.allowedBattle(_report.getFacebookId())){
		   _friendItems[0].setDisable(false);
		   _friendAttackTime._visiable = false;
		   _friendAttackCover._visiable = false;
	   }else{
		   _friendItems[0].setDisable(true);
		   _friendAttackTime._visiable = true;
		   _friendAttackCover._visiable = true;
	   }
	}
	
	/**
	 * Acts only on a change; leaving friend-home mode restores the player's own user info.
	 */
	public void changeVisitFriendMode(boolean isFriendHome) {
		if (_isFriendHome != isFriendHome) {
			_isFriendHome = isFriendHome;
			upateFriendModeVisi();
			
			if(!isFriendHome) {
			  _menuUserinfoView.setData();
			}
		}
	}	
	
	/**
	 * Toggles the player's own controls against the friend buttons. Hiding _boxContainer hides the
	 * watch, expand, move and photo buttons with it. The countdown and cover start visible here;
	 * goToFriendView and update() then set them from the attack state.
	 */
	public void upateFriendModeVisi(){				
		_mainMenuItems[TASK_MENUITEM_1]._visiable =!_isFriendHome;
		_mainMenuItems[TASK_MENUITEM_2]._visiable =!_isFriendHome;
		_mainMenuItems[TASK_MENUITEM_3]._visiable =!_isFriendHome;
		_mainMenuItems[MenuItem_Arrow]._visiable =!_isFriendHome;
		_mainMenuItems[MenuItem_Lotto]._visiable =!_isFriendHome;
		_mainMenuItems[MenuItem_Battle]._visiable =!_isFriendHome;
		_mainMenuItems[MenuItem_Build]._visiable =!_isFriendHome;
		_mainMenuItems[MenuItem_Equipment]._visiable =!_isFriendHome;	
		_boxContainer._visiable =!_isFriendHome;
		_cardGame._visiable =!_isFriendHome;
		_friendButton._visiable =!_isFriendHome;
		leef_big._visiable =!_isFriendHome;
		
		for(int i=0; i<leef_small.length; i++){
			leef_small[i]._visiable =!_isFriendHome;
		}		
		arrow_bg._visiable =!_isFriendHome;
		rightBottom_bg._visiable =!_isFriendHome;
		_rightTopContainer._visiable =!_isFriendHome;
		
		_friendItems[0]._visiable =_isFriendHome;
		_friendItems[1]._visiable =_isFriendHome;
		_friendAttackTime._visiable =_isFriendHome;
		_friendAttackCover._visiable =_isFriendHome;
	}		
	
	/**
	 * Friend map report stored by goToFriendView and read by update().
	 */
	SocailMapReport _report;
	
}
