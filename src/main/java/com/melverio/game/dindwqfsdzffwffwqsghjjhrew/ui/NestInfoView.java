/*
 * Shows the info dialog for a dinosaur nest facility. The header holds the dinosaur and type
 * icons, the title, level, dinosaur name and per-dinosaur population, along with upgrade, info and
 * close buttons. Below it sit four production cards (ListView), each with a training button.
 * setData(Facility) stores the facility that buttonClick later acts on, fills the header and every
 * card from the config managers, and finally calls layout(). Touches arrive in onTouch, are
 * converted to local coordinates and are routed by UITouchChecker to buttonClick, which dispatches
 * on the button id. The cards read the outer perpop field to work out their population cost.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.GameActivity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.DinosaurConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.FacilityOutputConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Facility;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.UserData;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.UITouchChecker;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.container.DrawableContainer;
import com.melverio.game.drawable.container.LinearLayout;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.drawable.frame.NinePatch;
import com.melverio.game.drawable.frames.NumberFrames;
import com.melverio.game.font.DrawPrefference;
import com.melverio.game.font.FontStyle;
import com.melverio.game.font.frame.PlainText;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.global.Sounds;
import com.melverio.game.model.AbstractContext;
import com.melverio.game.ui.AbstractButton;
import com.melverio.game.ui.Button;
import com.melverio.game.util.Utils;
import com.melverio.game.widget.LayoutContainer;
import com.melverio.game.widget.TouchChecker;

public class NestInfoView extends DialogContainer implements TouchChecker.ClickListener {

	// button id definations
	private final int INFO_BUTTON = -2;
	private final int CLOSE_BUTTON = -1;
	private final int UPGRATE_BUTTON = 0;
	/**
	 * Number of production cards. The training buttons get ids 1..SIZE so they never collide with
	 * the negative close/info ids or the upgrade id 0, and buttonClick maps id n back to card
	 * index n-1.
	 */
	private final int SIZE=4;
	/**
	 * These card indices are used only by layout() to decide which cards sit left and right of the
	 * dialog's centre.
	 */
	private final int SECOND_PRODUCE=1;
	private final int THIRD_PRODUCE=2;
	private final int FORTH_PRODUCE=3;
	/**
	 * Population one dinosaur of this nest uses, taken from the dinosaur config in setData. It
	 * keeps its previous value, initially 0, when no dinosaur config is found, and every card
	 * multiplies its output count by it.
	 */
	private int perpop=0;
	
	
	/**
	 * Base texture id. setData replaces it with base + configId - 1, so dinosaur config 3 gives
	 * 1376258.
	 */
	private int dinosaur_icon_id=1376256;
	/**
	 * Replaced in setData by the texture id that DinosaurUnlockView returns for the dinosaur's
	 * type.
	 */
	private int type_icon_id=2162688;
	
	
	private PlainText _upgrate;
	private PlainText _level;
	private PlainText _title;
	private PlainText _name;
	private Frame _bg;
	private Frame _border_left;
	private Frame _border_right;
	private Frame _border_bottom;
	private Frame _border_top;
	private Frame _dinosaur_icon;
	private Frame _type_icon;
	private Frame _pop;
	private NumberFrames _popNum;

	private Button _upgrade_button;
	private Button _close;

	private Facility _building;
	/**
	 * Card i shows output config index i+1, sits above training button i, and that button has id
	 * i+1.
	 */
	private ListView[] _items;
	private Button[] _training_button;
	private PlainText[] _training_text;
	
	private Button _icon;

	private UITouchChecker _checker;

	public NestInfoView(AbstractContext context, UIController uiController) {

		super(context.getGLTexture(917510));
		_context = context;
		_uiController = uiController;

		_upgrate = _context.getTextPool().getPlainText(
				new FontStyle("arlrdbd", 20, false, 1.0f, false, Color.WHITE));
		_level = _context.getTextPool().getPlainText(
				new FontStyle("arial", 20, true, 1f, false, -16777216));
		_title = _context.getTextPool().getPlainText(
				new FontStyle("arlrdbd", 26, true, 1f, false, Color.BLACK));

		_name = _context.getTextPool().getPlainText(
				new FontStyle("arial", 20, false, 1.0f, false, -7117820));

		_bg = new Frame(_context.getGLTexture(917510));
		_border_left = new Frame(_context.getGLTexture(917507));
		_border_right = new Frame(
				_context.getGLTexture(917508));
		_border_bottom = new Frame(_context
				.getGLTexture(917506));
		_border_top = new Frame(_context
				.getGLTexture(917509));
		_dinosaur_icon = new Frame(_context.getGLTexture(dinosaur_icon_id));
		_type_icon=new Frame(_context.getGLTexture(type_icon_id));
		_pop=new Frame(_context.getGLTexture(2555906));
		_popNum=new NumberFrames(_context.getGLTexture(917512), -1, 5);

		// b_03 is a grayed copy of b_01's texture. All three patches are stretched to width 120 at
		// b_01's height so the states match in size, and the same three objects are passed to the
		// upgrade button and every training button.
		NinePatch b_01 = NinePatch.create9P(_context.getGLTexture(2752514), 2);
		NinePatch b_02 = NinePatch.create9P(_context.getGLTexture(2752516), 2);
		NinePatch b_03 = NinePatch.create9P(_context.getGrayGLTexture(2752514, 0.6f), 2);
		b_01.setStretch(2, 2);
		b_01.setSize(120, b_01.getHeight());
		
		b_02.setStretch(2, 2);
		b_02.setSize(120, b_01.getHeight());
		
		b_03.setStretch(2, 2);
		b_03.setSize(120, b_01.getHeight());
		
        _upgrade_button = new Button(b_01,b_02,b_03,UPGRATE_BUTTON);
		_close = Button.createButton(_context.getGLTexture(2162697),
				CLOSE_BUTTON);

		_items = new ListView[SIZE];
		_training_button=new Button[SIZE];
		_training_text=new PlainText[SIZE];
		
		for (int i = 0; i < SIZE; i++) {
			_items[i] = new ListView(_context, _uiController);
			_training_button[i]=new Button(b_01,b_02,b_03,i+1);
			_training_text[i]= _context.getTextPool().getPlainText(
					new FontStyle("arlrdbd", 22, false, 1f, false,   Color.WHITE));
			// All four training labels get the same localized text, and it is never changed
			// afterwards.
			_training_text[i].setText(GlobalSession.getApplicationContext()
					.getString(R.string.training));
		}
		
		_icon=Button.createButton(_context.getGLTexture(2162700),_context.getGLTexture(2162701), INFO_BUTTON);
		
		// Only these seven buttons receive clicks through the checker. Touches on any other child
		// are ignored by buttonClick.
		_checker = new UITouchChecker(new Button[] { _upgrade_button ,_icon, _close,_training_button[0],_training_button[1],_training_button[2],_training_button[3]}, this);

		_title.setAline(0.5f, 1f);
		_level.setAline(0.5f, 1f);
		_upgrate.setAline(0.5f, 0.5f);
		
		// With the start animation enabled, onTouch drops touches until it finishes, so a fast tap
		// cannot hit a button that is still moving in.
		_isNeedAnimation = true;
		_isFullScreen = false;
		addChildItems();
	}

	private void addChildItems() {
		// clear() runs first so that calling this again cannot add duplicate children.
		clear();
		addChild(_bg);
		addChild(_close);
		addChild(_border_left);
		addChild(_border_right);
		addChild(_border_bottom);
		addChild(_border_top);
		addChild(_title);
		addChild(_level);
		addChild(_upgrade_button);
		addChild(_upgrate);
		
		addChild(_icon);
		addChild(_dinosaur_icon);
		addChild(_type_icon);
        addChild(_name);
		addChild(_pop);
		addChild(_popNum);
	
		for (int i = 0; i < SIZE; i++) {
			addChild(_items[i]);
		}
		
		for(int i=0;i<SIZE;i++){
			addChild(_training_button[i]);
			addChild(_training_text[i]);
		}
	}

	/**
	 * Each call places one item relative to an item placed before it, for example _type_icon from
	 * _dinosaur_icon and _level from _title. The order matters, and it must run after texts and
	 * textures are set because their sizes drive the positions.
	 */
	private void layout() {

		LayoutUtil.layout(_dinosaur_icon,0,1,_bg, 0, 1,20,-15);
		LayoutUtil.layout(_type_icon,0,0,_dinosaur_icon, 0,0, -10,-10);
		LayoutUtil.layout(_close, 1, 1, _bg, 1, 1, -10, -3);
		LayoutUtil.layout(_upgrade_button, 1, 1, _close, 1, 0, -3, 0);
		
		LayoutUtil.layout(_border_bottom, 0.5f, 0.5f, _bg, 0.5f, 0f);
		LayoutUtil.layout(_border_top, 0.5f, 0.5f, _bg, 0.5f, 1f);
		LayoutUtil.layout(_border_left, 0, 0, _border_bottom, 0,0, 1, 0);
		LayoutUtil.layout(_border_right, 1, 0, _border_bottom, 1, 0, -1, 0);
		LayoutUtil.layout(_title,0,1,_dinosaur_icon,1,1, 10, 0);
		LayoutUtil.layout(_level,0,0,_title,1,0, 15, 0);
		LayoutUtil.layout(_icon,0,1,_title,0,0, 0, 0);
		LayoutUtil.layout(_name,0,0.5f,_icon,1,0.5f, 3, 0);
		LayoutUtil.layout(_pop,0,0,_name,1,0, 5, 0);
		LayoutUtil.layout(_popNum,0,0,_pop,1,0);
		LayoutUtil.layout(_upgrate, 0.5f, 0.5f, _upgrade_button, 0.5f, 0.5f);

		
	
		// Card 1's right edge sits 2px left of the background's horizontal centre, and card 0 sits
		// 4px to its left. Card 2 starts 2px right of the centre, and card 3 sits 4px to its
		// right. All four sit 15px above the bottom, making a row of four centred in the dialog.
		LayoutUtil.layout(_items[SECOND_PRODUCE], 1, 0, _bg, 0.5f, 0,  -2, 15);
		LayoutUtil.layout(_items[0], 1, 0, _items[SECOND_PRODUCE], 0, 0,  -4, 0);
		LayoutUtil.layout(_items[THIRD_PRODUCE], 0, 0, _bg, 0.5f, 0,  2, 15);
		LayoutUtil.layout(_items[FORTH_PRODUCE], 0, 0, _items[THIRD_PRODUCE], 1, 0,  4, 0);
		
		for(int i=0;i<SIZE;i++){
			// Each training button is centred on its card's bottom edge, 7px up, and its label is
			// centred on the button.
			LayoutUtil.layout(_training_button[i], 0.5f, 0, _items[i], 0.5f, 0, 0, 7);	
			LayoutUtil.layout(_training_text[i], 0.5f, 0.5f, _training_button[i], 0.5f, 0.5f);
		}
	
		
		
	}

	@Override
	public void loadComponent() {
		_context.loadComponent(39);
	}

	@Override
	public void unloadComponent() {
		_context.unloadComponent(39);
		_context.unloadComponent(38);
		_context.unloadComponent(42);
		_context.unloadComponent(14);
		_context.unloadComponent(21);
	}

	@Override
	public void buttonClick(AbstractButton button) {
		// Upgrade acts only while a next-level construct config exists. It updates the facility,
		// opens view 5 with it and sets status 3.
		if (button.getId() == UPGRATE_BUTTON) {
			GameActivity.playSound(Sounds.Btn_Click);
			if (_building.getNextLevelConstructConfigItem() != null) {
				GameActivity.playSound(Sounds.Btn_Click);
				_building.update();
				_uiController.showView(5, _building);
				setStatus(3);
			}
		} else if (button.getId() == INFO_BUTTON) {
			// Opens view 23 with the facility's config id.
			_uiController.showView(23,_building.getConfigItem().configId);
		} else if (button.getId() == CLOSE_BUTTON) {
			GameActivity.playSound(Sounds.Btn_Close);
			hide();

		} else {
			// Any other id is a training button 1..4. Production starts only when the card's
			// resource and population flags are both true. Clearing _outputCi makes the card's
			// next setData rewrite all of its texts.
			GameActivity.playSound(Sounds.Btn_Click);
			if (_items[button.getId()-1]._isResourceEnough&&_items[button.getId()-1]._isPopulationEnough) {
				_building.produce(button.getId());
                _items[button.getId()-1]._outputCi=null;
                 hide();	
			}else {
				// Resources are checked first, so when both are short, confirm view 20 is shown
				// rather than 21.
				if (!_items[button.getId()-1]._isResourceEnough) {
					_uiController.showConfirmView(20);
				}else {
					_uiController.showConfirmView(21);
				}
			}
			
			// Runs after every training click, whether or not production started. It advances
			// guide 2 only when that guide is on step 2.
			if (_uiController.getGuideView().getGuideID()==2) {
				if (_uiController.getGuideView().getStep()==2) {
					_uiController.getGuideView().addStep();
				}
			}
		}
	}

	public void setData(Facility build) {
		_building = build;
		Context context = GlobalSession.getApplicationContext();
		_level.setText(context.getString(R.string.level_for_short, build
				.getLevel()));
		ConfigManager configs = ConfigManager.getInstance();
		_title.setText(configs.getFacilityNameConfig().getText(
				build.getConfigId()));
		// Fallback type used for the type icon when no dinosaur config matches the facility.
		int type_id=1;
		
		DinosaurConfig.DinosaurConfigItem dci=configs.getDinosaurConfig().getByConfigId(_building.getConfigItem().dinosaurId);
		if(dci!=null){
			type_id=dci.type;
			perpop=dci.population;
			dinosaur_icon_id=1376256+dci.configId-1;
			_dinosaur_icon.resetTexture(_context.getGLTexture(dinosaur_icon_id));
		}
		
		// Cards with index below this count are available. The rest are shown locked with the
		// level that unlocks them.
		int max_count = Facility.getChooseCount();

		for (int i = 0; i < SIZE; i++) {
			
			// Card i reads output index i+1 for the facility's config and current level. Only
			// outputs of type 31 refresh a card, so any other type leaves that card and its
			// buttons as the previous call left them.
			FacilityOutputConfig.FacilityOutputConfigItem ci = configs.getFacilityOutputConfig()
					.getConfigItem(_building.getConfigId(),
							_building.getLevel(), i + 1);
			if (ci.outputType == 31) {
				if (i < max_count) {
					_items[i].setData(ci, true, 0);
					_training_button[i]._visiable=true;
					_training_text[i]._visiable=true;
				} else {
					// For example, i = 2 gives a locked card that shows unlock level 6 and hides
					// its training button and label.
					_items[i].setData(ci, false, getUnlockLevel(i));
					_training_button[i]._visiable=false;
					_training_text[i]._visiable=false;
				}
				
			}

		}
		// The name and population are filled only when a dinosaur config was found above.
		if (dci != null) {
			_name.setText(configs.getDinosaurNameConfig().getText(dci.configId));
			_popNum.setNumber(dci.population);
		}
		
		type_id=DinosaurUnlockView.getDinosaurTypeTextureId(type_id);
		type_icon_id=type_id;
		_type_icon.resetTexture(_context.getGLTexture(type_icon_id));
		_upgrate.setText(context.getString(R.string.upgrade_Eng));
		// With no next-level config, the facility is at its last level and the upgrade button is
		// disabled.
		if (_building.getNextLevelConstructConfigItem() != null) {
			_upgrade_button.setDisable(false);
		} else {
			_upgrade_button.setDisable(true);
		}
		// Layout runs last so that positions follow the new text and icon sizes.
		layout();
	}

	/**
	 * Maps a card index to the level that unlocks it: 1→4, 2→6, 3→8, and any other index,
	 * including 0, →1.
	 */
	public int getUnlockLevel(int i) {
		int unlock_level = 1;
		switch (i) {
		case 1:
			unlock_level = 4;
			break;
		case 2:
			unlock_level = 6;
			break;
		case 3:
			unlock_level = 8;
			break;
		

		}

		return unlock_level;
	}

	@Override
	protected void hide() {
		super.hide();
	}

	@Override
	public boolean onTouch(float x, float y, MotionEvent event) {
		// The checker expects local coordinates. Returning true consumes every touch, even outside
		// the buttons or during the start animation.
		x = toLocalX(x);
		y = toLocalY(y);

		if (!isPlayingStartAnimation()) {
			_checker.onTouch(x, y, event);
		}
		return true;
	}

	/**
	 * One production card of fixed size 138x254. It shows the reward, duration and cost rows for
	 * population, stone, grass and meat. A cover and an unlock text appear over it when the slot
	 * is locked.
	 */
	class ListView extends DialogContainer {

		private NinePatch _item_bg;

		private Frame _reward_pic;
		private Frame _divide;
		private LayoutContainer _output;

		private PlainText _costs;
		private PlainText _time;
		private PlainText _rewards;

		private PlainText _unlock_level;

		/**
		 * Position passed to addChild for the "costs" label. The population row hangs below it and
		 * the other cost rows stack from there.
		 */
		private final float[] _cost_Baseline = new float[] { 27, 163 };

		/**
		 * Last output config shown. setData rewrites the config-only texts only when a different
		 * object arrives, and buttonClick clears it after production.
		 */
		FacilityOutputConfig.FacilityOutputConfigItem _outputCi;
		private NinePatch _item_cover;

		private Frame _popIcon;
		private PlainText item_popNum;
		private DrawableContainer population;
		
		private Frame _stonesIcon;
		private PlainText item_stoneNum;
		private PlainText item_grassNum;
		private Frame _grassesIcon;
		private PlainText item_meatNum;
		private Frame _meatsIcon;
		private DrawableContainer stones;

		private DrawableContainer grass;

		private DrawableContainer meat;

		/**
		 * Recomputed on every setData and read by the outer buttonClick to allow or refuse
		 * production.
		 */
		private boolean _isPopulationEnough;
		private boolean _isResourceEnough;
		private final int ITEM_NUM_COLOR=-13099520;

		private ListView(AbstractContext context, UIController uiController) {
			super(138, 254);
			_context = context;
			_uiController = uiController;

			_item_bg = NinePatch.create9P(_context.getGLTexture(2555904), 0);
			_item_bg.setStretch(2, 2);
			_item_bg.setSize(_width, _height);
			_item_cover= NinePatch.create9P(_context.getGLTexture(2555905), 0);
			_item_cover.setStretch(2,2);
			_item_cover.setSize(_width,_height);
			
			
			
			_reward_pic = new Frame(_context.getGLTexture(2555907));
			_divide = new Frame(_context.getGLTexture(917511));

			_reward_pic.setAline(0.5f, 0.5f);
			_reward_pic.setScale(0.5f);

			// Holds the reward picture and reward text together. It must be refreshed after the
			// reward text changes so that its size follows.
			_output = new LayoutContainer(new LinearLayout(0));

			_costs = _context.getTextPool().getPlainText(
					new FontStyle("arial", 15, false, 1.0f, false, -10466816));
			_time = _context.getTextPool().getPlainText(
					new FontStyle("ariblk", 21, false, 1.0f, false,
							-11454719));
			_rewards = _context.getTextPool().getPlainText(
					new FontStyle("ariblk", 30, false, 1.0f, false,
							-7117820));
			DrawPrefference dp=new DrawPrefference();
			dp.setLineWrap(true);
			dp.setWrapedWidth(130);
			dp.setAline(0.5f);
			_unlock_level=_context.getTextPool().getPlainText(
					new FontStyle("arial", 19, true, Color.WHITE),dp);
			
			_rewards.setAline(0, 0.5f);
			_output.addChild(_reward_pic);
			_output.addChild(_rewards);
			_output.setAline(0.5f, 1f);

			_costs.setText(GlobalSession.getApplicationContext().getString(
					R.string.costs));
			
			
			_popIcon = new Frame(_context.getGLTexture(2555906));
			
			item_popNum = createLeftCenterNumber();
			
			
			population = createResContainer(_popIcon, item_popNum);
			
			_stonesIcon = new Frame(_context.getGLTexture(2162704));
			item_stoneNum = createLeftCenterNumber();
			item_grassNum = createLeftCenterNumber();
			_grassesIcon = new Frame(_context.getGLTexture(2162699));
			
			item_meatNum = createLeftCenterNumber();
			_meatsIcon = new Frame(_context.getGLTexture(2162702));

			stones = createResContainer(_stonesIcon,item_stoneNum);
			grass = createResContainer(_grassesIcon, item_grassNum);
			meat = createResContainer(_meatsIcon, item_meatNum);
			
			
			addChildItems();
			layout();
		}

		/**
		 * The container takes its size from the icon, and the number is placed 3px to the icon's
		 * right, vertically centred on it.
		 */
		private DrawableContainer createResContainer(Frame resIcon,
				PlainText num) {
			DrawableContainer temp=new DrawableContainer(resIcon);
			LayoutUtil.layout(num,0,0.5f,resIcon,1,0.5f, 3,0 );
			temp.addChild(resIcon);
			temp.addChild(num);
			return temp;
		}

		private PlainText createLeftCenterNumber() {
			PlainText pt=_context.getTextPool().getPlainText(
					new FontStyle("arial", 15, false, 1.0f,
							false, -11454719));
			pt.setAline(0, 0.5f);
			return pt;
		}

		private void addChildItems() {
			clear();
			addChild(_item_bg);
			addChild(_output);
			addChild(_time);
			addChild(stones);
			addChild(grass);
			addChild(meat);
			addChild(population);
			addChild(_costs, _cost_Baseline[0], _cost_Baseline[1]);
			addChild(_divide);
			addChild(_item_cover);
			addChild(_unlock_level);
		
		}

		/**
		 * _output hangs from the card's top edge, 1px down. The divider and the duration text hang
		 * below _output, and the cost rows then hang below the "costs" label.
		 */
		private void layout() {
			LayoutUtil.layout(_output, 0.5f, 1f, _item_bg, 0.5f, 1f, 0, -1);
			LayoutUtil.layout(_divide, 0.5f, 1f, _output, 0.5f, 0f, 0, 4);
			LayoutUtil.layout(_time, 0.5f, 1f, _output, 0.5f, 0f);

			LayoutUtil.layout(population, 0, 1f, _costs, 0, 0f);
			layoutAfterSetData();
			
			LayoutUtil.layout(_unlock_level, 0.5f, 0, _item_bg,0.5f,0 , 0, 9);
		}

		/**
		 * Hidden rows take no space. If stones is hidden, grass is placed on stones' own position
		 * instead of 28px lower, so the visible rows stay packed.
		 */
		private void layoutAfterSetData() {
			
			// stack each visible cost row 28px below the previous one
			if (population._visiable) {
				LayoutUtil.layout(stones, 0,0, population, 0, 0f, 0, -28);
			} else {
				LayoutUtil.layout(stones, 0, 0, population, 0, 0f);
			}
			if (stones._visiable) {
				LayoutUtil.layout(grass,0,0, stones,0,0f, 0, -28);
			} else {
				LayoutUtil.layout(grass,0,0, stones, 0, 0f);
			}
			if (grass._visiable) {
				LayoutUtil.layout(meat,0,0, grass,0,0f, 0, -28);
			} else {
				LayoutUtil.layout(meat, 0,0,grass, 0, 0f);
			}
			
		}

		/**
		 * LevelEnough false shows the lock cover and the unlock text. unLockLevel only matters for
		 * that text.
		 */
		private void setData(FacilityOutputConfig.FacilityOutputConfigItem ci,boolean LevelEnough,int unLockLevel) {
			
			UserData userdata = ClientDataManager.getInstance().getUserData();
			Context context = GlobalSession.getApplicationContext();
				
			if (!LevelEnough) {
				_item_cover._visiable=true;
				_unlock_level._visiable=true;
			} else {
				_item_cover._visiable=false;
				_unlock_level._visiable=false;
			}
			
			// Starts true, and each cost that exceeds the stock turns it false. For example,
			// costStone 50 against 30 stone colours the number red and blocks production.
			_isResourceEnough =true;
			
			if (ci.costStone > 0) {
				stones._visiable = true;

				if (ci.costStone > userdata.getStone()) {
					_isResourceEnough = false;
					item_stoneNum.setColor(Color.RED);
				} else {
					item_stoneNum.setColor(ITEM_NUM_COLOR);
				}
			} else {
				stones._visiable = false;

			}

			if (ci.costGrass > 0) {
				grass._visiable=true;
				if (ci.costGrass > userdata.getGrass()) {
					_isResourceEnough = false;
					item_grassNum.setColor(Color.RED);
				} else {
					item_grassNum.setColor(ITEM_NUM_COLOR);
				}
			}else {
				grass._visiable = false;
			}

			if (ci.costMeat > 0) {
				meat._visiable=true;
				if (ci.costMeat > userdata.getMeat()) {
					_isResourceEnough = false;
					item_meatNum.setColor(Color.RED);
				} else {
					item_meatNum.setColor(ITEM_NUM_COLOR);
				}
			}else {
				meat._visiable = false;
			}

			// Population needed is outputCount times the nest's per-dinosaur population, so 3
			// outputs at perpop 2 need 6.
			int popnum=ci.outputCount*perpop;
			item_popNum.setText(String.valueOf(popnum));
			
			if(!userdata.hasEnoughPopolation(popnum)){
				item_popNum.setColor(Color.RED);
				_isPopulationEnough=false;
			}else{
				_isPopulationEnough=true;
				item_popNum.setColor(ITEM_NUM_COLOR);
			}
			
			
			
			// Colours and enough-flags above are recomputed on every call because the user's stock
			// changes. Texts that depend only on the config are rewritten only when the config
			// object changes.
			if (_outputCi != ci && ci != null) {
				_outputCi = ci;
				_time.setText(Utils.getTime(ci.duration));
				_unlock_level.setText(context.getString(R.string.need_upgrade_unlock, unLockLevel));
				item_stoneNum.setText(String.valueOf(ci.costStone));
				item_grassNum.setText(String.valueOf(ci.costGrass));
				item_meatNum.setText(String.valueOf(ci.costMeat));
				_rewards.setText(context.getString(R.string.plus_number,
						ci.outputCount));

				_output.refresh();

			}

			// Layout reruns because the cost-row visibility set above changes how the rows stack.
			layout();
		}
	}

}
