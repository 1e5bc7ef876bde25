/*
 * Runs a pre-battle draft in which the player and a computer opponent take turns picking from six
 * cards: three troops each, then three equipment items each. setData resets CardManager and this
 * view, then starts the deal animation. Touches pass through onTouch to four UITouchChecker groups
 * and end in buttonClick, which either shows details for a card or slot or calls chooseTroop or
 * chooseEquip. Those methods record the pick, advance the per-side counters and launch a
 * card-flight animation. update runs each frame: it writes the pending pick into its slot, makes
 * the opponent pick through CardManager on its turn, moves to the equipment phase after the
 * opponent's third troop, and enables the attack button after the opponent's third equipment pick.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.content.Context;
import android.view.MotionEvent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.DinosaurConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.BattleResult;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.card.CardManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.UserAccount;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.equipment.Equipment;
import com.melverio.game.app.ui.sprites.CardRollOverSprite;
import com.melverio.game.app.ui.sprites.CardSprite;
import com.melverio.game.app.ui.sprites.DealCardSprite;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.util.EquipmentInfoUtil;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.util.TextureIDUtil;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.GridButton;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.UITouchChecker;
import com.melverio.game.drawable.AbstractDrawable;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.container.DrawableContainer;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.drawable.frame.NinePatch;
import com.melverio.game.font.DrawPrefference;
import com.melverio.game.font.FontStyle;
import com.melverio.game.font.frame.PlainText;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.model.AbstractContext;
import com.melverio.game.textures.Texture;
import com.melverio.game.ui.AbstractButton;
import com.melverio.game.ui.Button;
import com.melverio.game.ui.TouchArea;
import com.melverio.game.widget.TouchChecker;

import java.util.Arrays;

public class CardSelectView extends DialogContainer implements
		TouchChecker.ClickListener {

	/**
	 * Each touchable element gets an id of base plus its index, so buttonClick can tell group and
	 * slot from the id alone. The ranges are 10 to 12 for own equipment slots, 20 to 22 for
	 * opponent slots, 30 to 35 for cards, 40 to 45 for troop slots (own first, then the
	 * opponent's) and 50 to 55 for choose buttons.
	 */
	private static final int MY_BASE = 10;
	private static final int HIS_BASE = 20;
	private static final int CARD_BASE = 30;
	private static final int TROOP_BASE = 40;
	private static final int EQUIP_BASE = 50;
	

	/**
	 * Negative ids keep the two dialog buttons outside every base range.
	 */
	private static final int CLOSE_BUTTON = -1;
	private static final int ATTACK_BUTTON = -2;
	public static int[] equipment_colors = { 0xFFFFFFFF, 0xFF00FF18,
			0xFF005AFF, 0xFF6600FF };
	/**
	 * startChoosEquip indexes this array with an equipment's color level minus one, so it only
	 * accepts levels 1 to 4.
	 */
	public static int[] equipment_colorsTextureIds = { 0x19_00_04,
			0x19_00_01, 0x19_00_00, 0x19_00_02 };

	private Frame _bg;
	private Frame _leafLeftUp;
	private Frame _title;

	private Button _closeButton;
	private Button _attackButton;
	private Frame _myAvatar;
	private Frame _nameBg;
	private Frame _border;
	private Frame _equipSmallBorder;
	private NinePatch _equipSelectBorder;
	private Frame _hisAvatar;
	private Frame _divider;
	private PlainText _selectDes;
	private PlainText _selectDes2;
	private PlainText _selectName;

	private PlainText _des;

	private PlainText _myName;
	private PlainText _hisName;
	private PlainText _attack;

	/**
	 * These six-entry arrays run in parallel, and index i always refers to the i-th card position,
	 * left to right.
	 */
	private Frame[] _cards;
	private Frame[] _cardsBg;
	private DrawableContainer[] _equipmentContainers;
	private Frame[] _equipmentFrames;
	private Frame[] _equipmentBorderFrames;
	private DinosaurCardView[] _dinosaurCardFg;
	private EquipmentCardView[] _equipmentCardFg;
	private TouchArea[] _cardsTouchArea;
	private Button[] _choose_button;
	private PlainText[] _choose;

	private Frame _v;
	private Frame _s;
	/**
	 * _equipments holds the six items offered by CardManager. _myEquipments and _hisEquipments
	 * hold picked items by slot, stay null until a pick, and supply the detail text in
	 * buttonClick.
	 */
	private Equipment[] _equipments;
	private Equipment[] _myEquipments;
	private Equipment[] _hisEquipments;

	private GridButton[] _myEquip;
	private TroopContainer[] _myTroop;
	/**
	 * Entries 0 to 2 cover the player's troop slots and entries 3 to 5 cover the opponent's.
	 */
	private TouchArea[] _troopTouchArea;
	private GridButton[] _hisEquip;
	private TroopContainer[] _hisTroop;

	/**
	 * Pixel width that slot artwork is scaled to. The sizes derived from it are 58 for the slot
	 * frame, 59 for the small border, 54 for an empty slot and 48 for a picked equipment icon.
	 */
	private float gridSize = 58;
	/**
	 * Horizontal gap between neighbouring cards in layout.
	 */
	private float margin = 8;

	private CardManager cardManager;

	private int[] ordinalTextIds = { R.string.first, R.string.second, R.string.third,
			R.string.fourth , R.string.fifth , R.string.sixth };
	/**
	 * Becomes true once the opponent's third equipment pick is made. From then on the attack
	 * button is enabled, the turn border is hidden and the opponent stops picking.
	 */
	private boolean isSelctedEnd = false;

	/**
	 * True during the troop phase and false during the equipment phase; update, buttonClick and
	 * onTouch branch on it.
	 */
	private boolean isChooseTroop = true;

	/**
	 * _checker (close and attack) always receives touches. _cardChecker and _equipChecker only
	 * receive touches while no card animation runs. _infoChecker routes clicks on troop and
	 * equipment slots to the detail display.
	 */
	private UITouchChecker _checker;
	private UITouchChecker _cardChecker;
	private UITouchChecker _equipChecker;
	private UITouchChecker _infoChecker;
	/**
	 * _cardSprite moves one picked card at a time. _dealDinosaurCardSprite deals the six card
	 * backs at the start of each phase.
	 */
	private CardSprite _cardSprite;
	private DealCardSprite _dealDinosaurCardSprite;

	/**
	 * One roll-over per card turns its back over to show the equipment face during the equipment
	 * phase.
	 */
	private CardRollOverSprite[] _rollOverEquipmentSprite;

	public CardSelectView(AbstractContext context, UIController uiController) {
		super(context, uiController);
		_bg = new Frame(_context.getGLTexture(0x01_00_04));
		_leafLeftUp = new Frame(_context.getGLTexture(0x18_00_07));
		_title = new Frame(_context.getGLTexture(0x14_00_0C));

		Texture button_a = _context.getGLTexture(0x21_00_07);
		Texture button_b = _context.getGLTexture(0x21_00_08);

		Texture close_icon = _context.getGLTexture(0x21_00_09);

		_closeButton = new Button(combineTwo(button_a, close_icon),
				combineTwo(button_b, close_icon), CLOSE_BUTTON);
		_attackButton = _uiController.getButton02(ATTACK_BUTTON, 140);

		_myAvatar = new Frame(_context.getGLTexture(0x2C_00_00));
		_myAvatar.setAline(0.f, 1.f);
		_myAvatar.setScale(0.7f);

		_nameBg = new Frame(_context.getGLTexture(0xB_00_03));
		_nameBg.setScale(0.8f);

		_border = new Frame(_context.getGLTexture(0x14_00_01));
		// The border is 18 px wider than the scaled avatar, which leaves 9 px on each side.
		_border.setScale((_myAvatar.getRectWidth() + 18)
				/ _border.getWidth());
		_equipSmallBorder = new Frame(_context.getGLTexture(0x19_00_03));
		_equipSmallBorder.setScale((gridSize + 1)
				/ _equipSmallBorder.getWidth());

		_equipSelectBorder = NinePatch.create9P(
				_context.getGLTexture(0x19_00_03), 0);
		_equipSelectBorder.setStretch(2, 2);

		_hisAvatar = new Frame(_context.getGLTexture(0x14_00_00));
		_hisAvatar.setAline(1.f, 1.f);
		_hisAvatar.setScale(0.7f);

		_divider = new Frame(_context.getGLTexture(0xB_00_08));
		// Stretches the divider horizontally to 764 width-scaled units and leaves its height
		// unchanged.
		_divider.setScale(
				(764 * _context.getWidthScale()) / _divider.getWidth(), 1);

		_selectDes = _context.getTextPool().getPlainText(
				new FontStyle("arial", 16, false, 1, false, 0xFF362A02));
		_selectDes.setAline(0, 1);
		_selectDes2 = _context.getTextPool().getPlainText(
				new FontStyle("arial", 16, false, 1, false, 0xFF362A02));
		_selectDes2.setAline(0, 1);
		_selectName = _context.getTextPool().getPlainText(
				new FontStyle("arial", 16, false, 1, false, 0xFF362A02));
		_selectName.setAline(0, 1);

		_des = _context.getTextPool().getPlainText(
				new FontStyle("arial", 20, 0xFF684906));
		_des.setAline(0.5f, 1);

		_myName = _context.getTextPool().getPlainText(
				new FontStyle().font("arial").size(20).bold(true)
						.color(0xFF35240A));
		_myName.setAline(0, 1);

		_hisName = _context.getTextPool().getPlainText(
				new FontStyle().font("arial").size(20).bold(true)
						.color(0xFF35240A));
		_hisName.setAline(1f, 1);

		_attack = _context.getTextPool().getPlainText(
				new FontStyle().font("arlrdbd").size(20).bold(false).color(0xFFFFFFFF) );
		_attack.setAline(0.5f, 0.5f);
		_attack.setText(GlobalSession.getApplicationContext().getString( R.string.play ) );
		

		_cards = new Frame[6];
		_cardsBg = new Frame[6];
		_equipmentContainers = new DrawableContainer[6];
		_equipmentFrames = new Frame[6];
		_equipmentBorderFrames = new Frame[6];
		_dinosaurCardFg = new DinosaurCardView[6];
		_equipmentCardFg = new EquipmentCardView[6];
		_cardsTouchArea = new TouchArea[6];
		DrawPrefference pre = new DrawPrefference();
		pre.setAline(0.5f);
		pre.setWrapedWidth(100);
		pre.setLineWrap(true);
		_choose_button = new Button[6];
		_choose = new PlainText[6];
		for (int i = 0; i < _cards.length; i++) {
			_cards[i] = new Frame(_context.getGLTexture(0x14_00_02));
			_cards[i].setScale(_context.getWidthScale());
			_cards[i].setAline(0.5f, 0.5f);

			_equipmentFrames[i] = new Frame(_context.getGLTexture(0x19_00_2C));

			_equipmentFrames[i].setAline(0.5f, 0.5f);

			_equipmentBorderFrames[i] = new Frame(
					_context.getGLTexture(0x19_00_00));
			_equipmentBorderFrames[i].setAline(0.5f, 0.5f);
			// Makes the border 6 px wider than the icon. startChoosEquip later rescales it with 14
			// px once real icons are loaded.
			_equipmentBorderFrames[i].setScale((_equipmentFrames[i].getWidth() + 6) / _equipmentBorderFrames[i].getWidth());

			_equipmentContainers[i] = combinTwo(_equipmentFrames[i],
					_equipmentBorderFrames[i]);

			_dinosaurCardFg[i] = new DinosaurCardView(_context, _uiController);
			// Scales the dinosaur face so its width matches the width-scaled card back it covers.
			_dinosaurCardFg[i].setScale((_cards[i].getWidth() *_context.getWidthScale() )
					/ _dinosaurCardFg[i].getWidth());
			_dinosaurCardFg[i].setAline(0.5f, 0.5f);

			_equipmentCardFg[i] = new EquipmentCardView(_context, _uiController);
			_equipmentCardFg[i].setScale(_context.getWidthScale() );
			_equipmentCardFg[i].setAline(0.5f, 0.5f);
			_cardsBg[i] = new Frame(_context.getGLTexture(0x14_00_06));
			_cardsBg[i].setScale(_context.getWidthScale());
			// Each card's touch area matches the card's scaled rectangle and carries id 30 plus
			// its index.
			_cardsTouchArea[i] = new TouchArea(_cards[i].getRectWidth(),
					_cards[i].getRectHeight(), CARD_BASE + i);
			
			_choose_button[i] = Button.createButton(
					_context.getGLTexture(0x20_00_00),
					_context.getGLTexture(0x20_00_00), EQUIP_BASE + i);
			_choose_button[i].setScale(0.6f, 0.5f);
			_choose[i] = _context.getTextPool().getPlainText(
					new FontStyle("arial", 18, false, 0xFFFFFFFF));
			_choose[i].setText( GlobalSession.getApplicationContext().getString( R.string.equipment_choose ) );

		}
		
		// One selection border is reused for every card and sized from card 0, since all six cards
		// share the same texture and scale.
		_equipSelectBorder.setSize( _cards[0].getRectWidth()-2 , _cards[0].getRectHeight() );

		_v = new Frame(_context.getGLTexture(0x08_00_07));
		_s = new Frame(_context.getGLTexture(0x08_00_06));
		_v.setAline(0.5f, 0.5f);
		_s.setAline(0.5f, 0.5f);
		_v.setScale(0.6f);
		_s.setScale(0.6f);

		_myEquipments = new Equipment[3];
		_hisEquipments = new Equipment[3];

		_myEquip = new GridButton[3];
		_myTroop = new TroopContainer[3];
		_troopTouchArea = new TouchArea[6];
		_hisEquip = new GridButton[3];
		_hisTroop = new TroopContainer[3];

		// normal and fg are shared templates that wrapScaleDrawble wraps for every slot button
		// built below.
		Frame normal = new Frame(_context.getGLTexture(0x19_00_11));
		normal.setAline(0.5f, 0.5f);
		normal.setScale((gridSize - 4) / normal.getWidth());
		Frame fg = new Frame(_context.getGLTexture(0x19_00_04));
		fg.setAline(0.5f, 0.5f);
		fg.setScale(gridSize / fg.getWidth());

		for (int i = 0; i < _myTroop.length; i++) {
			_myTroop[i] = new TroopContainer(0x150000, _context);
			_myTroop[i].troopFrame.setScale(gridSize
					/ _myTroop[i].troopFrame.getWidth());

			_troopTouchArea[i] = new TouchArea(
					_myTroop[i].troopFrame.getRectWidth(),
					_myTroop[i].troopFrame.getRectHeight(), TROOP_BASE + i);

			_hisTroop[i] = new TroopContainer(0x150000, _context);
			_hisTroop[i].troopFrame.setScale(gridSize
					/ _hisTroop[i].troopFrame.getWidth());
			// Opponent troop touch areas fill entries 3 to 5 with ids 43 to 45.
			_troopTouchArea[3 + i] = new TouchArea(
					_hisTroop[i].troopFrame.getRectWidth(),
					_hisTroop[i].troopFrame.getRectHeight(), TROOP_BASE + i + 3);

			_myEquip[i] = new GridButton(wrapScaleDrawble(normal),
					wrapScaleDrawble(fg), MY_BASE + i);
			_myEquip[i].setEmpty(false);
			
			_hisEquip[i] = new GridButton(wrapScaleDrawble(normal),
					wrapScaleDrawble(fg), HIS_BASE + i);
			_hisEquip[i].setEmpty(false);

		}

		_infoChecker = new UITouchChecker(new AbstractButton[] { _myEquip[0],
				_myEquip[1], _myEquip[2], _hisEquip[0], _hisEquip[1], _hisEquip[2],
				_troopTouchArea[0],_troopTouchArea[1],_troopTouchArea[2],_troopTouchArea[3],_troopTouchArea[4],_troopTouchArea[5]}, this);

		_cardChecker = new UITouchChecker(_cardsTouchArea, this);
		_equipChecker = new UITouchChecker(_choose_button, this);

		_checker = new UITouchChecker(new AbstractButton[] { _closeButton,
				_attackButton }, this);
		
		// The sprites register the card frames, so they must be created after the card loop above.
		initialAnimationSprite();

		// The background is fitted to the screen because layout anchors most elements to _bg.
		_context.fitScreen(_bg);
		addChildItems();

	}
	
	/**
	 * Registers all six card backs with the deal sprite, one step per card, 100 ms apart after a
	 * 500 ms start delay. The sprite stays stopped until setData or startChoosEquip starts it.
	 */
	private void initialAnimationSprite(){
		_cardSprite = new CardSprite();
		_dealDinosaurCardSprite = new DealCardSprite();
		for(int i=0; i < _cards.length; i++){
			_dealDinosaurCardSprite.addObjs( _cards[i] );
		}
		_dealDinosaurCardSprite.stop();
		_dealDinosaurCardSprite.setStep(_cards.length);
		_dealDinosaurCardSprite.setDeltaTime(100);
		_dealDinosaurCardSprite.setStartOffsetTime(500L);
		
		_rollOverEquipmentSprite = new CardRollOverSprite[6];
		for(int i=0; i< _equipmentCardFg.length; i++){
			_rollOverEquipmentSprite[i] = new CardRollOverSprite();
		}
	}

	/**
	 * Clears the container and adds every element once. The troop touch areas are added inside the
	 * card loop because both arrays have six entries.
	 */
	private void addChildItems() {
		clear();
		addChild(_bg);
		addChild(_closeButton);
		addChild(_attackButton);
		addChild(_attack);
		addChild(_leafLeftUp);
		addChild(_title);
		addChild(_des);
		addChild(_border);
		addChild(_myName);
		addChild(_myAvatar);
		addChild(_hisName);
		addChild(_hisAvatar);
		addChild(_divider);
		addChild(_selectDes);
		addChild(_selectDes2);
		addChild(_nameBg);
		addChild(_selectName);
		addChild(_v);
		addChild(_s);
		for (int i = 0; i < _cards.length; i++) {
			addChild(_cardsBg[i]);
			addChild(_cards[i]);
			addChild(_cardsTouchArea[i]);
			addChild(_troopTouchArea[i]);

		}
		for (int i = 0; i < _myTroop.length; i++) {
			addChild(_myTroop[i].troopContainer);
			addChild(_hisTroop[i].troopContainer);
			addChild(_hisEquip[i]);
			addChild(_myEquip[i]);
		}
		for (int i = 0; i < _dinosaurCardFg.length; i++) {
			
			addChild(_equipmentCardFg[i]);
			addChild(_dinosaurCardFg[i]);
			addChild(_choose_button[i]);
			addChild(_choose[i]);
		}
		addChild(_equipSelectBorder);
		addChild(_equipSmallBorder);
		
		for (int i = 0; i < _equipmentContainers.length; i++) {
			addChild(_equipmentContainers[i]);
		}	
	}

	private void layout() {
		LayoutUtil.layout(_leafLeftUp, 0, 1, _bg, 0, 1);
		LayoutUtil.layout(_closeButton, 1, 1, _bg, 1, 1, -15, -20);
		LayoutUtil.layout(_attackButton, 1, 0, _bg, 1, 0, -20, 10);
		LayoutUtil.layout(_attack, 0.5f, 0.5f, _attackButton, 0.5f, 0.5f );

		LayoutUtil.layout(_title, 0.5f, 1, _bg, 0.5f, 1, 0, -10);
		LayoutUtil.layout(_des, 0.5f, 1, _title, 0.5f, 0, 0, -2);

		LayoutUtil.layout(_divider, 0.5f, 0, _bg, 0.5f, 0, 0, 70);
		LayoutUtil.layout(_selectName, 0, 1, _divider, 0, 0, 5, -5);

		LayoutUtil.layout(_selectDes, 0, 1, _selectName, 0, 0);
		LayoutUtil.layout(_selectDes2, 0, 1, _selectDes, 1, 1, 20, 0);

		LayoutUtil.layout(_nameBg, 0, 0.5f, _selectName, 0, 0.5f, -4, 0);

		for (int i = 0; i < _cards.length; i++) {
			// Centres the row on _des: the offset (i - 2.5) * (8 + width) gives -270, -162, -54,
			// 54, 162 and 270 for cards 100 px wide.
			LayoutUtil.layout(_cards[i], 0.5f, 1, _des, 0.5f, 0, (i - 2.5f)
					* (margin + _cards[i].getRectWidth()), -5);
			LayoutUtil.layout(_cardsBg[i], 0.5f, 0.5f, _cards[i], 0.5f, 0.5f);
			LayoutUtil.layout(_dinosaurCardFg[i], 0.5f, 0.5f, _cards[i], 0.5f,
					0.5f);
			LayoutUtil.layout(_equipmentCardFg[i], 0.5f, 0.5f, _cards[i], 0.5f,
					0.5f);
			
			LayoutUtil.layout(_choose_button[i], 0.5f, 0, _equipmentCardFg[i], 0.5f,0, 0, 12);
			
			LayoutUtil.layout(_equipmentContainers[i], 0.5f, 0.5f,
					_equipmentCardFg[i], 0.5f, 0.5f, 0, 8);
			LayoutUtil.layout(_cardsTouchArea[i], 0.5f, 0.5f, _cards[i], 0.5f,
					0.5f);
			LayoutUtil.layout(_choose[i], 0.5f, 0.5f, _choose_button[i], 0.5f, 0.5f);

		}
		LayoutUtil.layout(_myName, 0, 1, _cards[0], 0, 0, 5, -4);
		LayoutUtil.layout(_hisName, 1, 1, _cards[_cards.length - 1], 1, 0, -5,
				-4);
		LayoutUtil.layout(_myAvatar, 0, 1, _myName, 0, 0, 0, -5);
		LayoutUtil.layout(_hisAvatar, 1, 1, _hisName, 1, 0, 0, -5);

		for (int i = 0; i < _myTroop.length; i++) {
			// The player's troop slots sit 136, 201 and 266 px right of the name's left edge. The
			// opponent's are mirrored from its name's right edge with the index reversed, so on
			// both sides slot 0 is leftmost.
			LayoutUtil.layout(_myTroop[i].troopContainer, 0.5f, 0.5f, _myName,
					0f, 0f, i * 65 + 136, -24);
			LayoutUtil.layout(_hisTroop[2 - i].troopContainer, 0.5f, 0.5f,
					_hisName, 1f, 0f, -136 - i*65,  -24);
			
			LayoutUtil.layout(_troopTouchArea[i], 0.5f, 0.5f, _myTroop[i].troopContainer,
					0.5f, 0.5f);
			// Touch area 5 - i follows opponent slot 2 - i, so area 3 + j sits on opponent slot j.
			// This matches the index - 3 lookup in buttonClick.
			LayoutUtil.layout(_troopTouchArea[5 - i], 0.5f, 0.5f, _hisTroop[2 - i].troopContainer,
					0.5f, 0.5f);

			// Equipment slots follow the same mirrored pattern from the avatars' top corners, 46
			// px in and 65 px apart.
			LayoutUtil.layout(_myEquip[i], 0.5f, 0.5f, _myAvatar, 1f, 1f, 46
					+ i * 65, -82);
			LayoutUtil.layout(_hisEquip[2-i], 0.5f, 0.5f, _hisAvatar, 0f, 1f, -46
					- i * 65, -82);
		}
		
		// _v's point at 70% width and half height sits at the background's centre, 140 px above
		// its bottom. The -0.2 anchor places _s's left edge 20% of its own width to the right of
		// that same point.
		LayoutUtil.layout(_v, 0.7f, 0.5f, _bg, 0.5f, 0, 0, 140);
		LayoutUtil.layout(_s, -0.2f, 0.5f, _v, 0.7f, 0.5f);

	}

	/**
	 * Starts a new round and must run before the dialog is used, since init creates the string
	 * builder that troop-slot clicks need. layout runs last, after the names and avatar texture
	 * are set.
	 */
	public void setData() {
		
		UserAccount userAccount = ClientDataManager.getInstance()
				.getUserAccount();
		_myName.setText(userAccount.getUserName());
		
		Context applicationContext = GlobalSession.getApplicationContext();
		_hisName.setText(applicationContext.getString(R.string.card_game_enemyName));

		int _photo_Id = userAccount.getPhotoId();
		_myAvatar.resetTexture(getGLTexture(TextureIDUtil
				.getAvatarTextureId(_photo_Id)));
		// CardManager is initialised and reset before its equipment list is read.
		cardManager = CardManager.getInstance();
		cardManager.init();
		cardManager.resetGameReady();
		_equipments = cardManager.getEquipments();
		_dealDinosaurCardSprite.start();
		init();
		startChooseTroop();
		layout();

	}

	/**
	 * Returns every piece of round state to its start: troop slots get texture id -1, equipment
	 * slots and picked items are cleared, borders and details are hidden, and roll-overs are
	 * stopped.
	 */
	private void init() {
		for (int i = 0; i < _myTroop.length; i++) {
			_myTroop[i].setTextureId(-1);
			_hisTroop[i].setTextureId(-1);
			_myEquip[i].resetUnEmpty();
			_hisEquip[i].resetUnEmpty();

		}
		isSelctedEnd = false;

		_selectDes._visiable = false;

		_equipSelectBorder._visiable = false;
		_equipSmallBorder._visiable = false;

		if(sb==null){
			sb = new StringBuilder();
		}

		for (int i = 0; i < _equipmentCardFg.length; i++) {
			_rollOverEquipmentSprite[i].stop();
		}

		Arrays.fill(_myEquipments, null);
		Arrays.fill(_hisEquipments, null);
		
		// Each card flight then runs in 10 steps of 20 ms.
		_cardSprite.stop();
		_cardSprite.setDeltaTime(20);
		_cardSprite.setStep(10);
	}

	/**
	 * Opens the troop phase: all six cards are enabled and show their backs, the faces and choose
	 * buttons are hidden, and the player picks first.
	 */
	private void startChooseTroop() {
		for (int i = 0; i < _cardsTouchArea.length; i++) {
			_cardsTouchArea[i].setDisable(false);
			_dinosaurCardFg[i]._visiable = true;
			_dinosaurCardFg[i].setScale((_cards[i].getWidth() *_context.getWidthScale() )
					/ _dinosaurCardFg[i].getWidth());
			_dinosaurCardFg[i]._visiable = false;
			_equipmentCardFg[i]._visiable = false;
			_cards[i].setScale(_context.getWidthScale());
			_cards[i]._visiable = true;

			_choose_button[i]._visiable = false;
			_choose[i]._visiable = false;
			_equipmentContainers[i]._visiable = false;
		}

		isChooseTroop = true;
		isMyturn = true;
		mySelectIndex = 0;
		hisSelectIndex = 0;
	}

	/**
	 * Opens the equipment phase. It reads every _equipments entry without a null check, so
	 * CardManager must supply six items. Each card gets its face, its slot icon and a border
	 * chosen by color level.
	 */
	private void startChoosEquip() {

		for (int i = 0; i < _cardsTouchArea.length; i++) {
			_cardsTouchArea[i].setDisable(false);
			_cards[i].setScale(_context.getWidthScale());
			_cards[i]._visiable = false;
			_equipmentCardFg[i].setData(_equipments[i]);
			_equipmentCardFg[i].setScale( _context.getWidthScale() );
			
			
			_equipmentContainers[i].setScale(1);
			_equipmentFrames[i].resetTexture(_context.getGLTexture(
					TextureIDUtil.getTextureID(_equipments[i].getType(),
							_equipments[i].getIconId())));
			_equipmentBorderFrames[i].resetTexture(_context
					.getGLTexture(equipment_colorsTextureIds[_equipments[i]
							.getColorLevel() - 1]));
			_equipmentBorderFrames[i]
					.setScale((_equipmentFrames[i].getWidth() + 14)
							/ _equipmentBorderFrames[i].getWidth());
			_equipmentContainers[i]._visiable = false;
		}
		
		// Binds each card back to its equipment face. update starts these roll-overs once the deal
		// animation ends.
		for(int i=0; i< _equipmentCardFg.length; i++){
			_rollOverEquipmentSprite[i].setBgAndFg(_cards[i], _equipmentCardFg[i]);
			_rollOverEquipmentSprite[i].setDeltaTime(20);
			_rollOverEquipmentSprite[i].setStep(12);
		}
		
		
		isChooseTroop = false;
		
		for(int i=0; i<_cards.length; i++){
			_cards[i]._visiable =true;
		}
		
		// The deal restarts; because isChooseTroop is now false, its end triggers the roll-overs.
		_dealDinosaurCardSprite.start();
		
		
		isMyturn = true;
		mySelectIndex = 0;
		hisSelectIndex = 0;
	}
	
	/**
	 * Pending pick that chooseTroop or chooseEquip store and that update writes into the target
	 * slot while the card sprite runs.
	 */
	private AbstractDrawable tempUnEmpty;
	private int tempTextureId;
	private int tempCount;
	
	private TroopContainer tempTroop;
	private GridButton tempEquipButton;
	
	/**
	 * Takes a card id (30 to 35). The choose-button branch converts 50 + i to 30 + i, and update
	 * adds CARD_BASE to the opponent's index.
	 */
	protected void chooseEquip(int id) {
		Equipment temp = _equipments[id - CARD_BASE];
		// Items above level 1 get the level's overlay texture combined with the icon; level 1
		// shows the plain icon.
		if (temp.getColorLevel() > 1) {
			Texture fg = _context.getGLTexture(TextureIDUtil
					.getFgTextureID(temp.getColorLevel()));
			DrawableContainer combinedUnEmpty = combineTwo(_context
					.getGLTexture(TextureIDUtil.getTextureID(temp.getType(),
							temp.getIconId())), fg);
			
			tempUnEmpty = combinedUnEmpty;
		} else {
			Frame plainUnEmpty = new Frame(_context.getGLTexture(TextureIDUtil
					.getTextureID(temp.getType(), temp.getIconId())));
			
			tempUnEmpty = plainUnEmpty;
		}
		// Scales the icon to 48 px, which leaves 5 px on each side inside the 58 px slot.
		tempUnEmpty.setScale((gridSize - 10)
				/ tempUnEmpty.getWidth());
		
		GridButton target;
		
		// Each player pick (counter 1 to 3) hands the turn over. An opponent pick hands it back
		// only at counts 1 and 2, so the order is player, opponent, alternating until each side
		// has three. After the opponent's third pick the turn stays with the opponent so update
		// can end the phase.
		if(isMyturn){
			target = _myEquip[mySelectIndex];
			// Only the player's pick is reported here; the opponent's choice already came from
			// CardManager.selectedEnemyEquipment in update.
			cardManager.selectedMyEquipment(id - CARD_BASE);
			_myEquipments[mySelectIndex] = temp;

			mySelectIndex++;
			if ((mySelectIndex) == 1 || (mySelectIndex) == 2
					|| (mySelectIndex) == 3) {
				isMyturn = false;
			}
		}else{
			target = _hisEquip[hisSelectIndex];
			_hisEquipments[hisSelectIndex] = temp;
			hisSelectIndex++;
			if ((hisSelectIndex) == 1 || (hisSelectIndex) == 2) {
				isMyturn = true;
			}
		}
		
		tempEquipButton = target;
		
		// The chosen card is disabled so it cannot be picked twice.
		_cardsTouchArea[id - CARD_BASE].setDisable(true);
		_equipmentContainers[id - CARD_BASE]._visiable = true;
		_equipmentCardFg[id - CARD_BASE]._visiable = false;
		_choose[id - CARD_BASE]._visiable = false;
		_choose_button[id - CARD_BASE]._visiable = false;
		
		_cardSprite.stop();
		_cardSprite.setNeedRotate(false);
		_cardSprite.setBgAndFg(_cards[id - CARD_BASE],
				_equipmentContainers[id - CARD_BASE]);
		// The offsets are the distance from the icon container's centre to the target slot's
		// centre, in world coordinates.
		_cardSprite.setMiddlePosition( target.toWorldX_p(0.5f) - _equipmentContainers[id - CARD_BASE].getWorldRelX_p(0.5f) ,
				target.toWorldY_p(0.5f) - _equipmentContainers[id - CARD_BASE].getWorldRelY_p(0.5f) ,
				0,0);
		_cardSprite.start();

	}

	/**
	 * Per-side pick counters for the current phase, running 0 to 3. Each counter also indexes that
	 * side's next slot.
	 */
	private int mySelectIndex = 0;
	private int hisSelectIndex = 0;

	private boolean isMyturn = true;
	/**
	 * Shared builder for troop stat text, created in init and reused by buttonClick.
	 */
	StringBuilder sb;


	/**
	 * Takes a card id (30 to 35) and reads the dinosaur id and count at that card index. It stores
	 * them as the pending pick, shows them on the card face and flies the face with rotation from
	 * the card via the dialog centre to the side's next troop slot. Turn handover works as in
	 * chooseEquip.
	 */
	protected void chooseTroop(int id) {
		AbstractDrawable target;
		if (isMyturn) {
			tempTroop = _myTroop[mySelectIndex];
			// Only the player's pick is reported; the opponent's comes from selectEnemyTroop in
			// update.
			cardManager.selectMyTroop(id - CARD_BASE);
			tempTextureId = cardManager.getDinosaurIds()[id - CARD_BASE];
			tempCount = 	cardManager.getDinosaurCounts()[id - CARD_BASE];
			
			target = _myTroop[ mySelectIndex ].troopContainer;
			mySelectIndex++;
			if ((mySelectIndex) == 1 || (mySelectIndex) == 2
					|| (mySelectIndex) == 3) {
				isMyturn = false;
			}
		} else {
			tempTroop = _hisTroop[hisSelectIndex];

			tempTextureId = cardManager.getDinosaurIds()[id - CARD_BASE];
			tempCount = 	cardManager.getDinosaurCounts()[id - CARD_BASE];
			
			target = _hisTroop[hisSelectIndex].troopContainer;
			hisSelectIndex++;
			if ((hisSelectIndex) == 1 || (hisSelectIndex) == 2) {
				isMyturn = true;
			}
		}

		_dinosaurCardFg[id - CARD_BASE].setData(tempTextureId, tempCount);
		
		_cardsTouchArea[id - CARD_BASE].setDisable(true);
		
		_cardSprite.stop();
		
		_cardSprite.setNeedRotate(true);
		_cardSprite.setBgAndFg(_cards[id - CARD_BASE],
				_dinosaurCardFg[id - CARD_BASE]);
		
		// The first pair is the offset from the face's centre to the dialog centre and the second
		// pair the offset to the target slot's centre.
		_cardSprite.setMiddlePosition( _bg.toWorldX_p(0.5f) - _dinosaurCardFg[id - CARD_BASE].getWorldRelX_p(0.5f) ,
				_bg.toWorldY_p(0.5f) - _dinosaurCardFg[id - CARD_BASE].getWorldRelY_p(0.5f) ,
				target.toWorldX_p(0.5f) - _dinosaurCardFg[id - CARD_BASE].getWorldRelX_p(0.5f),
				target.toWorldY_p(0.5f) - _dinosaurCardFg[id - CARD_BASE].getWorldRelY_p(0.5f));
		
		
		_cardSprite.start();
	}
	

	@Override
	public void update() {
		if(_dealDinosaurCardSprite.isStart() ){ 
			_dealDinosaurCardSprite.update();
			// In the equipment phase, the frame in which dealing finishes starts all six
			// roll-overs in one loop.
			if( !_dealDinosaurCardSprite.isStart() && !isChooseTroop ){
				for(int i=0; i< _equipmentCardFg.length; i++){
					_rollOverEquipmentSprite[i].start();
					
				}
			}
		}
		
		for(int i=0; i< _equipmentCardFg.length; i++){
			if(_rollOverEquipmentSprite[i].isStart()){
				_rollOverEquipmentSprite[i].update();
				// When a card's roll-over ends, its back is hidden and its choose button appears.
				if(!_rollOverEquipmentSprite[i].isStart()){
					_choose_button[i]._visiable = true;
					_choose[i]._visiable = true;
					_cards[i]._visiable = false;
				}
			}
		}
		
		
		if( _cardSprite.isStart()){
			_cardSprite.update();
			// The pending troop or equipment icon is written into its slot on each update in which
			// the sprite reports it has not reached its end.
			if(!_cardSprite.isSpriteEnd()){
				
				if(isChooseTroop){
					tempTroop.setTextureId(tempTextureId);
					tempTroop.setNumber(tempCount);
				}else{
					tempEquipButton.setUnEmptyT( tempUnEmpty);
				}
			}
			
			// After the opponent's third troop has landed, the equipment phase begins.
			if(!_cardSprite.isStart()){
				if(isChooseTroop){
					if(hisSelectIndex == 3){
						startChoosEquip();
					}
				}
			}
		}else if( !isMyturn && !isSelctedEnd) {
			if (isChooseTroop) {
				int id = cardManager.selectEnemyTroop();
				this.chooseTroop(id + CARD_BASE);
			} else {
				int id = cardManager.selectedEnemyEquipment();
				this.chooseEquip(id + CARD_BASE);
				// The opponent's third equipment pick ends selection.
				if (!isChooseTroop && hisSelectIndex == 3) {
					isSelctedEnd = true;
				}
			}
		}

		// Name, second description line and name background share _selectDes's visibility, so
		// buttonClick only toggles _selectDes.
		_selectName._visiable = _selectDes._visiable;
		_selectDes2._visiable = _selectDes._visiable;
		_nameBg._visiable = _selectDes._visiable;

		_border._visiable = !isSelctedEnd;

		// The prompt updates only while selection is open and no card is flying. It shows red text
		// for the player's turn and moves the border onto the active side's avatar.
		if (!isSelctedEnd && !_cardSprite.isStart() ) {
			Context cc = GlobalSession.getApplicationContext();
			if (isMyturn) {
				_des.setColor(0xFFFF0000);
				LayoutUtil.layout(_border, 0.5f, 0.5f, _myAvatar, 0.5f, 0.5f);
				if (isChooseTroop) {
					// ordinalTextIds entries 0 to 2 name troop picks and entries 3 to 5 name equipment
					// picks, so the equipment phase adds 3. The index is at most 2 here, because a
					// third pick always hands the turn over or ends selection.
					_des.setText(cc.getString(
							R.string.card_choose_tip_myturn, cc.getString(ordinalTextIds[mySelectIndex])));
				} else {
					_des.setText(cc.getString(
							R.string.card_choose_tip_myturn, cc.getString( ordinalTextIds[mySelectIndex+3]) ) );
				}
			} else {
				_des.setColor(0xFF684906);
				LayoutUtil.layout(_border, 0.5f, 0.5f, _hisAvatar, 0.5f, 0.5f);
				if (isChooseTroop) {
					_des.setText(cc.getString(
							R.string.card_choose_tip_histurn, cc.getString(ordinalTextIds[(hisSelectIndex)])));
				} else {
					_des.setText(cc.getString(
							R.string.card_choose_tip_histurn, cc.getString( this.ordinalTextIds[(hisSelectIndex+3) ] )) );
				}
			}
		}else if(isSelctedEnd){
			_des.setText(GlobalSession.getApplicationContext().getString( R.string.card_game_begin_tip ) );
		}
		// Attack stays disabled until both sides have all six picks.
		_attackButton.setDisable(!isSelctedEnd);

	}

	@Override
	public void buttonClick(AbstractButton button) {

		_equipSmallBorder._visiable = false;
		_equipSelectBorder._visiable = false;
		int id = button.getId();
		if (id == CLOSE_BUTTON) {
			hide();
		} else if (id == ATTACK_BUTTON && isSelctedEnd) {

			// The battle result goes to showView with id 28, and then the dialog hides.
			BattleResult br = cardManager.openBattle();

			_uiController.showView(28, br);

			hide();

		} else if (id >= CARD_BASE && id <= CARD_BASE + _cards.length
				&& isMyturn) {
			// In the troop phase a card click picks immediately. A dinosaur id of -1 at that index
			// means the card holds nothing, and the click is ignored.
			if (isChooseTroop) {

				if (cardManager.getDinosaurIds()[id - CARD_BASE] == -1) {
					return;
				}
				chooseTroop(id);
			} else {
				// In the equipment phase a card click only shows the item's details and outlines
				// the card; picking goes through the choose button.
				if (this._equipments[id - CARD_BASE] != null) {
					this._selectName
							.setText(this._equipments[id - CARD_BASE]
									.getName());
					
					setSelectNameColor(this._equipments[id - CARD_BASE].getColorLevel());
					_selectDes
							.setText(EquipmentInfoUtil
									.getEquipmentBaseDes(this._equipments[id
											- CARD_BASE]));
					_selectDes2
							.setText(EquipmentInfoUtil
									.getEquipmentSpecialDes(this._equipments[id
											- CARD_BASE]));

					_selectDes._visiable = true;
				} else {
					_selectDes._visiable = false;
				}
				_equipSelectBorder._visiable = true;
				LayoutUtil.layout(_equipSelectBorder, 0.5f, 0.5f,
						_cards[id - CARD_BASE], 0.5f, 0.5f);
			}
		} else if (id >= MY_BASE && id < MY_BASE + _myEquip.length) {
			// A filled own slot shows its item's details. An empty slot hides the details but is
			// still outlined.
			if (this._myEquipments[id - MY_BASE] != null) {
				this._selectName.setText(this._myEquipments[id
						- MY_BASE].getName());
				
				
				setSelectNameColor(this._myEquipments[id - MY_BASE].getColorLevel());
				this._selectDes
						.setText(EquipmentInfoUtil
								.getEquipmentBaseDes(this._myEquipments[id
										- MY_BASE]));
				this._selectDes2
						.setText(EquipmentInfoUtil
								.getEquipmentSpecialDes(this._myEquipments[id
										- MY_BASE]));

				_selectDes._visiable = true;
			} else {
				_selectDes._visiable = false;
			}
			_equipSmallBorder._visiable = true;

			LayoutUtil.layout(_equipSmallBorder, 0.5f, 0.5f, _myEquip[id
					- MY_BASE], 0.5f, 0.5f, 0, 1);

		} else if (id >= HIS_BASE && id < HIS_BASE + _hisEquip.length) {
			_equipSmallBorder._visiable = true;
			LayoutUtil.layout(_equipSmallBorder, 0.5f, 0.5f, _hisEquip[id
					- HIS_BASE], 0.5f, 0.5f, 0, 1);

			if (this._hisEquipments[id - HIS_BASE] != null) {
				this._selectName.setText(this._hisEquipments[id
						- HIS_BASE].getName());
				setSelectNameColor(this._hisEquipments[id - HIS_BASE].getColorLevel());
				this._selectDes
						.setText(EquipmentInfoUtil
								.getEquipmentBaseDes(this._hisEquipments[id
										- HIS_BASE]));
				this._selectDes2
						.setText(EquipmentInfoUtil
								.getEquipmentSpecialDes(this._hisEquipments[id
										- HIS_BASE]));
				_selectDes._visiable = true;
			} else {
				_selectDes._visiable = false;
			}

		} else if (id >= EQUIP_BASE && id < EQUIP_BASE + _choose_button.length) {
			// Converts choose-button id 50 + i to card id 30 + i; the details are hidden because
			// the item leaves the card.
			chooseEquip(id - EQUIP_BASE + CARD_BASE);
			
			_selectDes._visiable = false;
		}else if (id >= TROOP_BASE && id < TROOP_BASE + _troopTouchArea.length) {
			
			_equipSmallBorder._visiable = true;
			LayoutUtil.layout(_equipSmallBorder,
					0.5f, 0.5f, _troopTouchArea[id -TROOP_BASE]  , 0.5f, 0.5f, 0, 1 );
			
			sb.delete(0, sb.length() );
			
			// Index 0 to 2 reads the player's army and 3 to 5 the enemy's at index - 3. For
			// example, id 44 gives index 4 and enemy configIds[1]. A value of -1 means the slot is
			// empty.
			int index = ( id - TROOP_BASE );
			int dinosaurId ;
			if(index > 2 ){
				dinosaurId = cardManager.getEnemyArmy()
				.configIds[(index - 3 ) ];
			}else{
				dinosaurId = cardManager.getMyArmy()
				.configIds[( index ) ];
			}
			if( dinosaurId != -1){
				
				ConfigManager cm = ConfigManager.getInstance();
				DinosaurConfig.DinosaurConfigItem dci = cm.getDinosaurConfig()
						.getByConfigId(dinosaurId);
				
				_selectName.setText(cm
						.getDinosaurNameConfig()
						.getText((dinosaurId)));
				_selectName.setColor(0xFFFFFFFF);
				
				
				// The builder is filled twice: hp and def go into _selectDes, then it is cleared
				// and atk and spd go into _selectDes2.
				sb.append(  GlobalSession.getApplicationContext().getString( R.string.hp )  );
				sb.append(dci.hp);
				sb.append("\n");
				sb.append( GlobalSession.getApplicationContext().getString( R.string.def ) );
				sb.append(dci.def);
				
				_selectDes.setText(	sb.toString()
						);
				
				sb.delete(0, sb.length());
				
				sb.append(  GlobalSession.getApplicationContext().getString( R.string.attack ) );
				sb.append(dci.atk);
				sb.append("\n");
				sb.append( GlobalSession.getApplicationContext().getString( R.string.speed ) );
				sb.append(dci.spd);

				_selectDes2.setText(
						 sb.toString() );
				_selectDes._visiable = true;
			}else{
				_selectDes._visiable = false;
			}
			
		}
		// _selectDes2 is re-anchored 20 px right of _selectDes's top-right corner because the
		// first text's width changes with its content.
		LayoutUtil.layout(_selectDes2, 0, 1, _selectDes, 1, 1,20, 0);
	}
	
	/**
	 * Maps color levels 1 to 4 to name colors; any other level leaves the current color unchanged.
	 */
	private void setSelectNameColor(int color){
		switch(color){
		case 1:
			_selectName.setColor(0xFFFFFFFF);
			break;
		case 2:
			_selectName.setColor(0xFF00E33B);
			break;
		case 3:
			_selectName.setColor(0xFF00A8FF);
			break;
		case 4:
			_selectName.setColor(0xFF6C00FF);
			break;
		}
	}
	
	@Override
	protected void hide(){
		cardManager.resetGameReady();
		super.hide();
	}

	@Override
	public boolean onTouch(float x, float y, MotionEvent event) {
		x = this.toLocalX(x);
		y = this.toLocalY(y);
		_checker.onTouch(x, y, event);
		
		if(!_cardSprite.isStart() && !_dealDinosaurCardSprite.isStart()){
			// Only the first roll-over sprite is checked; all six are started together in one loop
			// of update.
			if(!isChooseTroop && !_rollOverEquipmentSprite[0].isStart()){
				// Returning here keeps a touch on a choose button from also reaching the card
				// beneath it.
				if(_equipChecker.onTouch(x, y, event)){
					return true;
				}
			}
			_cardChecker.onTouch(x, y, event);	
		}
		
		
		_infoChecker.onTouch(x, y, event);
		
		

		// Every touch is consumed, so nothing behind the dialog receives it.
		return true;
	}


}
