/*
 * Shows a full-screen dialog with two tabs that share one background, header image and close
 * button. One tab is a five-day egg calendar with a large egg to smash, and the other is a
 * DailyTaskView. Touches go to both tab panels and to two button checkers, and button clicks come
 * back through buttonClick, which only records the wanted tab. The next update call applies that
 * choice: it highlights the tab buttons, switches which panel is visible, refreshes it with
 * setData and swaps the header texture. Inside the egg panel, a tap on the egg starts a hammer
 * sprite; when the sprite ends, update calls the lottery manager's bomb and redraws the panel in
 * its opened state.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.graphics.Color;
import android.view.MotionEvent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.GameActivity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.SettingPreferences;
import com.melverio.game.app.ui.sprites.EggShakeSprite;
import com.melverio.game.app.ui.sprites.HammerDropSprite;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.TabButton;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.UITouchChecker;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.font.DrawPrefference;
import com.melverio.game.font.FontStyle;
import com.melverio.game.font.frame.PlainText;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.global.Sounds;
import com.melverio.game.model.AbstractContext;
import com.melverio.game.textures.Texture;
import com.melverio.game.ui.AbstractButton;
import com.melverio.game.ui.Button;
import com.melverio.game.widget.TouchChecker;

public class DropEggView extends DialogContainer implements
		TouchChecker.ClickListener {

	
	/**
	 * Starts true so the first update applies the initial tab. changeTab and setData set it again,
	 * and update clears it once the panels have been switched.
	 */
	private boolean _isTypeChanged=true;
	private final int CLOSE_BUTTON = -1;
	private final int BUY_BUTTON = -2;
	private final int EGG_NUM = 5; // 显示的蛋的个数
	

	/**
	 * Serves both as an index into _tabs and as the switch value in update. It must equal the id
	 * of the tab button that selects it, because buttonClick passes the button id straight to
	 * changeTab.
	 */
	private int _tabType=0;
	private final int DROP_EGG_TABBUTTON = 0;
	private final int TASK_TABBUTTON = 1;
	
	private Frame _bg;
	private Frame _leafLeftUp;
	private Frame _leafLeftDown;
	private Frame _leafRightDown;
	private Frame _word;
	
	private DropEggContainer _dropEggContainer;
	private DailyTaskView _dailyTaskView;
	
	private Button _closeButton;
	private TabButton[] _tabs;

	private UITouchChecker _Checker;

	private UITouchChecker _checkerTab;


	public DropEggView(AbstractContext context, UIController uiController) {
		super(context, uiController);
		_priority = 1;
		_bg = new Frame(_context.getGLTexture(65540));
		_leafLeftDown = new Frame(_context.getGLTexture(1572872));
		_leafLeftUp = new Frame(_context.getGLTexture(1572871));
		_leafRightDown = new Frame(_context.getGLTexture(1572870));
		_word = new Frame(_context.getGLTexture(1572882));
		_dropEggContainer = new DropEggContainer(_context, _uiController);
		_dropEggContainer.setScale(_context.getWidthScale());
		_dailyTaskView = new DailyTaskView(_context, _uiController);
		_dailyTaskView.setScale(_context.getWidthScale());
		
		Texture btA= _context.getGLTexture(2162695);
		Texture btB= _context.getGLTexture(2162696);
		Texture btX= _context.getGLTexture(2162697);
		// Each close-button state combines a base texture with the same X icon, so only the
		// background changes when the button is pressed.
		_closeButton = new Button(combineTwo(btA, btX), combineTwo(btB, btX), CLOSE_BUTTON);
		
		Texture tabtA = getGLTexture(2162710);
		Texture tabtB = getGLTexture(2162711);
		Texture dropEggtab=  getGLTexture(1572880);
		Texture dailyTask=  getGLTexture(1572883);
		
		_tabs=new TabButton[2];
		_tabs[0]=new TabButton(combineTwo(tabtA, dropEggtab), combineTwo(tabtB, dropEggtab), DROP_EGG_TABBUTTON);
		_tabs[1]=new TabButton(combineTwo(tabtA, dailyTask), combineTwo(tabtB, dailyTask), TASK_TABBUTTON);
		// Highlights the starting tab at once, before any update call runs.
		_tabs[_tabType].setSelect(true);
		_context.fillScreenWidth(_bg);
		_Checker = new UITouchChecker(
				new Button[] { _closeButton }, this);
		_isFullScreen = true;
		_isNeedAnimation=false;	
		_checkerTab=new UITouchChecker(
				_tabs, this);
		// Layout runs only after every child exists, because each position is taken relative to
		// _bg or to another child.
		addChildItem();
		layout();
	}
	
	private void addChildItem(){

		addChild(_bg);
		addChild(_dropEggContainer);
		addChild(_dailyTaskView);
		addChild(_tabs[0]);
		addChild(_tabs[1]);
		addChild(_closeButton);
		addChild(_leafLeftDown);
		addChild(_leafLeftUp);
		addChild(_leafRightDown);
		addChild(_word);
	}
	
	private void layout(){
		// Both panels are centred on the same spot; update keeps only one of them visible at a
		// time.
		LayoutUtil.layout(_dropEggContainer, 0.5f, 0.5f, _bg, 0.5f, 0.5f,0,-20);
		LayoutUtil.layout(_dailyTaskView, 0.5f, 0.5f, _bg, 0.5f, 0.5f,0,-20);
		
		LayoutUtil.layout(_leafRightDown, 
				1.0f, 
				0.0f, 
				_bg, 
				1.0f, 
				0.0f, 
				45*_context.getWidthScale(), 
				0
		);
		
		LayoutUtil.layout(_leafLeftUp, 
				0.0f, 
				1.0f, 
				_bg, 
				0.0f, 
				1.0f, 
				-15 * _context.getWidthScale(), 
				20
		);
		
		LayoutUtil.layout(_leafLeftDown, 
				0.0f, 
				0.0f, 
				_bg, 
				0.0f, 
				0.0f, 
				-10, 
				0
		);
		
		LayoutUtil.layout(_closeButton, 
				1.0f, 
				1.0f, 
				_bg, 
				1.0f, 
				1.0f, 
				-15*_context.getWidthScale(), 
				-20
		);
		
		LayoutUtil.layout(_word, 0.5f, 1.0f, _bg, 0.5f, 0.97f);
		//tab位于tab任务的左侧
		LayoutUtil.layout(_tabs[0], 0.0f, 1.0f, _bg, 0.0f, 1.0f,60 * _context.getWidthScale(),-40);
		// The second tab sits 10 units to the right of the first, with their top edges aligned, so
		// moving the first tab moves both.
		LayoutUtil.layout(_tabs[1], 0.0f, 1.0f, _tabs[0], 1.0f, 1.0f,10,0);

	}
	
	/**
	 * Only records the choice; nothing changes on screen until the next update. Asking for the
	 * current tab leaves the flag as it is.
	 */
	private void changeTab(int type) {
		if(_tabType != type){
			_tabType = type;
			_isTypeChanged=true;	
		}
	}
	
	/**
	 * Converts the coordinates to local space once and passes them to every receiver. Both panels
	 * get every event; DropEggContainer ignores events while hidden. Always returns true, so the
	 * event counts as handled even when it lands outside every button.
	 */
	public boolean onTouch(float x, float y, MotionEvent event) {
		float localx = toLocalX(x);
		float localy = toLocalY(y);
		_dropEggContainer.onTouch(localx, localy, event);
		_dailyTaskView.onTouch(localx, localy, event);
		_Checker.onTouch(localx, localy, event);
		_checkerTab.onTouch(localx, localy, event);
		return true;
	}
	
	/**
	 * Opens on the egg tab when the lottery manager reports an egg waiting, and on the task tab
	 * otherwise. The flag is forced afterwards so that update refreshes the panel even when the
	 * tab did not change, for example when the dialog reopens on the same tab.
	 */
	public void setData() {
		
		if(ClientDataManager.getInstance().getLotteryManager().hasEgg()) {
			changeTab(DROP_EGG_TABBUTTON);
		}else {
			changeTab(TASK_TABBUTTON);
		}
		_isTypeChanged=true;
	}

	@Override
	public void update() {
		// Runs every frame, whichever tab is showing, so the egg panel's crystal counter and
		// hammer sequence keep going.
		_dropEggContainer.update();
		if(_isTypeChanged){
			for (int i = 0; i < _tabs.length; i++) {
				// Selection follows _tabType, so a tab click highlights that tab and clears the
				// other.
				_tabs[i].setSelect(i == _tabType);
			}
			switch (_tabType) {
			case DROP_EGG_TABBUTTON:
				_dropEggContainer._visiable = true;
				_dropEggContainer.setData();
				_dailyTaskView._visiable=false;
				_word.resetTexture(getGLTexture(1572882));
				
				break;
			case TASK_TABBUTTON:
				_dropEggContainer._visiable = false;
				_dailyTaskView._visiable = true;
				_dailyTaskView.setData();
				_word.resetTexture(getGLTexture(1572878));
				break;
			default:
				break;
			}
			// Called once, after the newly shown panel has set its texts.
			_context.getTextPool().resign();
			_isTypeChanged=false;
		}
	}
	
	
	@Override
	public void unloadComponent() {
		// Releases component 24, which loadComponent loads, and also component 1.
		_context.unloadComponent(24);
		_context.unloadComponent(1);
	}

	@Override
	public void loadComponent() {
		_context.loadComponent(24);
	}
	@Override
	public void buttonClick(AbstractButton object) {
		
		// The close id (-1) is handled first. Any other id reaching here is a tab index (0 or 1).
		// The buy button (-2) reports to DropEggContainer's own checker instead.
		if(object.getId() == CLOSE_BUTTON){
			GameActivity.playSound(Sounds.Btn_Close);
			hide();
			return;
		}
		changeTab(object.getId());
	}
	

	
	/**
	 * One calendar slot: a circle with a small egg and a hook centred on it, and a day label.
	 * setFiveDaysStstus decides whether the egg or the hook shows.
	 */
	class EggContain extends DialogContainer {
		
		public Frame _circle;
		public Frame _eggSmall;
		public PlainText _dayNum;
		public Frame _hook;
		public EggContain(AbstractContext context, UIController uiController, FontStyle daysFontStyle){
			super(context.getGLTexture(1572877));
			_context = context;
			_uiController = uiController;
			_circle = new Frame(_context
					.getGLTexture(1572877));
			_eggSmall = new Frame(_context
					.getGLTexture(1572865));
			_hook = new Frame(_context
					.getGLTexture(1572869));
			_dayNum = _context.getTextPool().getPlainText(daysFontStyle);
			_dayNum.setAline(0.5f, 1.0f);
			addChild(_circle);
			addChild(_eggSmall);
			LayoutUtil.layout(_eggSmall, 0.5f, 0.5f, _circle, 0.5f, 0.5f);
			addChild(_hook);
			LayoutUtil.layout(_hook, 0.5f, 0.5f, _circle, 0.5f, 0.5f);
			addChild(_dayNum);
			// The label's top-centre is pinned to the circle's bottom-centre, so the text hangs
			// below the circle.
			LayoutUtil.layout(_dayNum, 0.5f, 1.0f, _circle, 0.5f, 0.0f);
	}
}
/**
 * The egg tab panel. setData reads the login streak, egg state, shop price and crystal count;
 * update runs the shake and hammer sprites; onTouch starts the hammer; buttonClick handles buying
 * another egg.
 */
class DropEggContainer extends DialogContainer implements TouchChecker.ClickListener{
		
		/**
		 * The login-day count read by the last setData call. setFiveDaysStstus compares it with
		 * its argument to find which slot is today.
		 */
		int _days;
		/**
		 * The crystal count last written to _crystalTotalNum. update rewrites the text only when
		 * the user data differs from it.
		 */
		int crystalNum;
		/**
		 * Set by a tap on the egg and cleared when the hammer sprite finishes. While it is true,
		 * update shows and drives the hammer.
		 */
		private boolean isHammerSpriteStart = false;
		/**
		 * Records that a press began on the egg, so that a release on the egg only counts after a
		 * matching press.
		 */
		private boolean isClicked = false;
		
		private PlainText _text;
		private Frame _fg;
		private Frame _shadow;
		private Frame _egg;
		private Frame _crystal;
		private Frame _crystalTotal;
		private EggContain[] _eggContainer;
		private PlainText _crystalTotalNum;
		private PlainText _tip;
		private PlainText _today;
		private PlainText _day;
		private PlainText _buy;
		private PlainText _buyNum;
		private Button _buyButton;
		private Frame _hammer;
		private EggShakeSprite _eggShakeSprite;
		private HammerDropSprite _hammerShakeSprite;
		private TouchChecker _buyChecker;
		public DropEggContainer(AbstractContext context,
				UIController uiController) {
			super(context.getGLTexture(1572879));
			_context = context;
			_uiController = uiController;
			
			FontStyle daysFontStyle = new FontStyle("arial", 19, true,
					-13689339);
			FontStyle crystalFontStyle=new FontStyle("ariblk", 22, true, Color.WHITE);
			
			_text = _context.getTextPool().getPlainText(new FontStyle("arial", 19, -11454719));
			_text.setText(GlobalSession.getApplicationContext().getString(R.string.daily_goal_tip));
			_fg = new Frame(getGLTexture(1572879));
			_shadow = new Frame(_context
					.getGLTexture(1572873));
			_egg = new Frame(_context
					.getGLTexture(1572864));
			_crystal=new Frame( _context
					.getGLTexture(2293796));
			_crystalTotal = new Frame(_context
					.getGLTexture(2293796));
			_egg.setAline(0.5f, 0);
			_eggContainer = new EggContain[EGG_NUM];
			for (int i = 0; i < _eggContainer.length; i++) {
				_eggContainer[i] = new EggContain(context, uiController, daysFontStyle);
			}
			_crystalTotalNum=_context.getTextPool().getPlainText(new FontStyle("arial",17,true,-12179967));
			DrawPrefference pre = new DrawPrefference();
			pre.setLineWrap(true);
			pre.setWrapedWidth(400);
	
			_tip = _context.getTextPool().getPlainText(
					new FontStyle("arial", 22, true, -10863599),
					pre);
			_tip.setAline(0.0f, 1.0f);
			_today = _context.getTextPool().getPlainText(
					new FontStyle("arlrdbd", 30, true, -13689339), GlobalSession.getApplicationContext().getString(R.string.today));
			_day = _context.getTextPool().getPlainText(daysFontStyle);
			_buy = _context.getTextPool().getPlainText(crystalFontStyle,GlobalSession
					.getApplicationContext().getString(R.string.buy));
			_buyNum = _context.getTextPool().getPlainText(crystalFontStyle);
			
			// The buy button gets id -2. Its touches go through _buyChecker, which reports back to
			// this panel's buttonClick.
			_buyButton = _uiController.getButton01(BUY_BUTTON);
			
			_hammer = new Frame(_context
					.getGLTexture(1572868));
			_hammer._visiable = false;
			_hammer.setAline(0.738f,0.31f);
			
			_eggShakeSprite=new EggShakeSprite();
			_eggShakeSprite.setObj(_egg);
			_eggShakeSprite.setStep(12);
			_eggShakeSprite.setAngleOffset(2);
			_eggShakeSprite.setSpeed(10);
			
			_hammerShakeSprite=new HammerDropSprite();
			_hammerShakeSprite.setObj(_hammer);
			_hammerShakeSprite.setStep(16);
			_hammerShakeSprite.setDeltaTime(40);
			_buyChecker = new TouchChecker(_buyButton, this);

			addChildItem();
			DropEggLayout();
		}
		
		public void addChildItem(){
			addChild(_fg);
			addChild(_shadow);
			addChild(_egg);
			addChild(_day);
			addChild(_tip);
			addChild(_today);
			addChild(_text);
			for (int i = 0; i < _eggContainer.length; i++) {
				addChild(_eggContainer[i]);
			}
			
			addChild(_buyButton);
			addChild(_buy);
			addChild(_buyNum);
			addChild(_crystal);
			addChild(_hammer);
			
			addChild(_crystalTotal);
			addChild(_crystalTotalNum);
			
		}
		
		public void DropEggLayout(){
			
			LayoutUtil.layout(_text, 0.5f, 1.0f, _fg, 0.5f, 0.0f,0,-10);
			
			LayoutUtil.layout(_crystalTotal, 0.5f, 0.0f, _fg, 0.8f, 1.0f,0,10);
			LayoutUtil.layout(_crystalTotalNum, 0.0f, 0.0f, _crystalTotal, 1.0f, 0.0f,2,0);
			
			LayoutUtil.layout(_egg, 0.5f, 0.5f,
					_fg, 0.8f, 0.5f);
			LayoutUtil.layout(_shadow, 0.5f, 0.2f,
					_egg, 0.5f, 0.0f);
			
			// Slot 2 is placed first, and the other slots are chained from it: slots 1 and 0 to
			// its left, slots 3 and 4 to its right, with scaled 7-unit gaps. Moving slot 2
			// therefore moves the whole row.
			LayoutUtil.layout(_eggContainer[2], 0.5f, 1.0f,
					_fg, 0.31f, 0.875f);
			LayoutUtil.layout(_eggContainer[1], 1.0f, 1.0f,
					_eggContainer[2], 0.0f, 1.0f, (-7 * _context
								.getWidthScale()), 0);
			LayoutUtil.layout(_eggContainer[0], 1.0f, 1.0f,
					_eggContainer[1], 0.0f, 1.0f,(-7 * _context
							.getWidthScale()), 0);
			LayoutUtil.layout(_eggContainer[3], 0.0f, 1.0f,
					_eggContainer[2], 1.0f, 1.0f,(7 * _context
							.getWidthScale()), 0);
			LayoutUtil.layout(_eggContainer[4], 0.0f, 1.0f,
					_eggContainer[3], 1.0f, 1.0f,(7 * _context
							.getWidthScale()), 0);
			
			// Pins the top-left of "today" 45 units below and 24 scaled units right of slot 0's
			// bottom-left. The day text and tip are then chained from this label.
			LayoutUtil.layout(_today, 0.0f, 1.0f,
					_eggContainer[0], 0.0f, 0.0f,(24* _context
							.getWidthScale()), -45);
			
			LayoutUtil.layout(_day, 0.0f, 0.0f,
					_today, 1.0f, 0.0f,14,0);
			
			LayoutUtil.layout(_tip, 0.0f, 1.0f,
					_today, 0.0f, 0.0f,0,-5);
			
			LayoutUtil.layout(_buyButton, 0.5f, 0.5f,
					_egg, 0.5f, 0.3f  );
			
			LayoutUtil.layout(_buy, 0.5f, 0.5f,
					_buyButton, 0.3f, 0.5f  );
			
			LayoutUtil.layout(_buyNum, 1.0f, 0.5f,
					_buyButton, 1.0f, 0.5f,-20,0  );
			
			LayoutUtil.layout(_crystal, 1.0f, 0.5f,
					_buyNum, 0.0f, 0.5f,-5,0  );
						
			LayoutUtil.layout(_hammer, 0.0f, 1.0f,
					_fg, 0.81f, 0.78f);
		
		}
		
		public void update(){
			// Animates only while an egg is waiting and the buy button is hidden.
			// setDropedEggStatus shows the buy button, which stops this branch.
			if (ClientDataManager.getInstance().getLotteryManager().hasEgg()&&!_buyButton._visiable) {
				_eggShakeSprite.update();
				if(isHammerSpriteStart){
					_hammer._visiable=true;
					if (_hammerShakeSprite.isStart() ) {
						_hammerShakeSprite.update();
						// Resets the angle on every frame the hammer runs, so the egg stays
						// upright even though the shake sprite keeps updating.
						_egg._degree=0;
					}else{
						// The hammer sprite has finished. Calls bomb, shows view 32, refreshes the
						// panel and then forces the opened state, so the panel ends opened
						// whatever setData chose.
						ClientDataManager.getInstance().getLotteryManager().bomb();
						_uiController.showView(32, null);
						setData();
						setDropedEggStatus();
						isHammerSpriteStart=false;
						_hammer._visiable=false;
						GameActivity.playSound(Sounds.Open_Gift);
					}
				}
			}
			// Reads the count and compares it first, so the text is rebuilt only when the value
			// changes.
			if(crystalNum!=ClientDataManager.getInstance().getUserData().getCrystal()){
				crystalNum=ClientDataManager.getInstance().getUserData().getCrystal();
				_crystalTotalNum.setText(String.valueOf(crystalNum));
			}
			
		}
		/**
		 * Switches to the opened state: opened-egg texture, angle cleared, reward tip shown, buy
		 * group shown and shadow hidden.
		 */
		public void setDropedEggStatus(){
			_egg.resetTexture(_context.getGLTexture(1572874));
			_egg._degree=0;
			_tip.setText(GlobalSession.getApplicationContext().getString(R.string.drop_egg_reward_tip));
			_buy._visiable=true;
			_buyButton._visiable=true;
			_buyNum._visiable=true;
			_crystal._visiable=true;
			_shadow._visiable=false;
		}
		
		/**
		 * Makes the calendar start one day back at most: _days 1 starts at day 1, _days 2 also at
		 * day 1, and _days 7 at day 5, so today falls in slot 0, 1 or 2. If _days is below 1, no
		 * branch runs and the slot labels keep their old text.
		 */
		public void setData(){
			_days = ClientDataManager.getInstance().getUserData()
					.getContinuouslyLoginDays();
			if(_days>2)
				setFiveDaysStstus(_days-2);
			else if(_days==1)
				setFiveDaysStstus(_days);
			else if(_days==2)
				setFiveDaysStstus(_days-1);
					
			// The buy group is hidden by default and shown only through setDropedEggStatus, which
			// runs here when no egg is waiting.
			_buy._visiable=false;
			_buyButton._visiable=false;
			_buyNum._visiable=false;
			_crystal._visiable=false;
			_shadow._visiable=true;
			_day.setText(String.valueOf(GlobalSession.getApplicationContext()
					.getString(R.string.day, _days)));
			_buyNum.setText(String.valueOf(ClientDataManager.getInstance().getLotteryManager().shopPrice()));
			if(ClientDataManager.getInstance().getLotteryManager().hasEgg()){
				_eggShakeSprite.start();
				// Starting the hammer sprite here does not make it visible; update only shows it
				// once onTouch sets isHammerSpriteStart.
				_hammerShakeSprite.start();
				_tip.setText(GlobalSession.getApplicationContext().getString(R.string.drop_egg_tip));
				// Egg types 1 and 2 pick their own textures; any other type keeps the egg's
				// current texture.
				if(ClientDataManager.getInstance().getLotteryManager().getEggType()==1){
					_egg.resetTexture(_context.getGLTexture(1572864));
				}else if(ClientDataManager.getInstance().getLotteryManager().getEggType()==2){
					_egg.resetTexture(_context.getGLTexture(1572866));
				}
			}else{
				setDropedEggStatus();
			}
			
			
			crystalNum=ClientDataManager.getInstance().getUserData().getCrystal();
			_crystalTotalNum.setText(String.valueOf(crystalNum));
			_context.getTextPool().resign();
			// Reapplies the outer dialog's layout after all the text changes above.
			DropEggView.this.layout();

		}
		
		/**
		 * days is the day number shown in slot 0. For example, days 5 labels the slots 5 to 9;
		 * slot 0 gets the alternate small-egg texture because 5 % 5 == 0.
		 */
		public void setFiveDaysStstus(int days){
			_eggContainer[0]._dayNum.setText(GlobalSession.getApplicationContext().getString(R.string.day, days ));
			_eggContainer[1]._dayNum.setText(GlobalSession.getApplicationContext().getString(R.string.day, days+1 ));
			_eggContainer[2]._dayNum.setText(GlobalSession.getApplicationContext().getString(R.string.day, days+2 ));
			_eggContainer[3]._dayNum.setText(GlobalSession.getApplicationContext().getString(R.string.day, days+3 ));
			_eggContainer[4]._dayNum.setText(GlobalSession.getApplicationContext().getString(R.string.day, days+4 ));
			for (int i = 0; i < _eggContainer.length; i++) {
				if((days+i)%5==0){
					_eggContainer[i]._eggSmall.resetTexture(_context.getGLTexture(1572867));
				}else
					_eggContainer[i]._eggSmall.resetTexture(_context.getGLTexture(1572865));
			}
			// startIndex is the first slot that still shows an egg; the slots before it show a
			// hook.
			int startIndex=0;
					
			// days == _days only when _days is 1, with today in slot 0. A difference of 1 means
			// _days is 2, with today in slot 1. Otherwise _days is 3 or more, with today in slot 2
			// and slots 0 to 2 hooked.
			if(days==_days){
				startIndex=1;
				_eggContainer[0]._eggSmall._visiable=false;
				_eggContainer[0]._hook._visiable=true;
			}else 
			if(_days-days==1){
				_eggContainer[0]._eggSmall._visiable=false;
				_eggContainer[0]._hook._visiable=true;
				_eggContainer[1]._eggSmall._visiable=false;
				_eggContainer[1]._hook._visiable=true;
				startIndex=2;
			}else{
				_eggContainer[0]._eggSmall._visiable=false;
				_eggContainer[0]._hook._visiable=true;
				_eggContainer[1]._eggSmall._visiable=false;
				_eggContainer[1]._hook._visiable=true;
				_eggContainer[2]._eggSmall._visiable=false;
				_eggContainer[2]._hook._visiable=true;
				startIndex=3;
			}
			//如果已经领取了今天的那个锤子，那么原位的钩子就应该消失，否则原位需要补齐锤子
			if(ClientDataManager.getInstance().getLotteryManager().hasDailyEgg()){
				// Moves back one slot, so today's slot shows an egg again instead of a hook. For
				// example, _days 7 gives startIndex 3, which becomes 2 here: slot 2 (day 7) shows
				// an egg, and slots 0 and 1 keep their hooks.
				startIndex=startIndex-1;
			}
			// Resets the later slots explicitly, because an earlier call may have hidden their
			// eggs.
			for (int i = startIndex; i < _eggContainer.length; i++) {
				_eggContainer[i]._eggSmall._visiable=true;
				_eggContainer[i]._hook._visiable=false;
			}
			
		}
		@Override
		public boolean onTouch(float x, float y, MotionEvent event) {
			// A hidden panel ignores the event and returns false, so only the visible tab reacts.
			if(!_visiable)
				return false;
			float localX = toLocalX(x);
			float localY = toLocalY(y);

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (containInFrame(_egg, localX, localY)) {
					isClicked = true;
				}
				break;
			case MotionEvent.ACTION_UP:
				if (containInFrame(_egg, localX, localY) && isClicked) {
					// The hasEgg check means a tap on an opened egg does nothing. isClicked is
					// cleared only when the hammer starts.
					if (ClientDataManager.getInstance().getLotteryManager().hasEgg()) {
						_hammerShakeSprite.start();
						isHammerSpriteStart=true;
						isClicked = false;
						GameActivity.playSound(Sounds.Egg_Hammer);
					}

				}
				break;
			}

			// The buy checker gets every event that reaches this visible panel, after the egg
			// handling.
			_buyChecker.onTouch(localX, localY, event);
			return true;
		}

		private boolean containInFrame(Frame _frame, float x, float y) {
			// An inclusive box running from the frame's world origin to that origin plus its width
			// and height.
			return x >= _frame.toWorldX_p(0)
					&& x <= _frame.toWorldX_p(0) + _frame.getWidth()
					&& y >= _frame.toWorldY_p(0)
					&& y <= _frame.toWorldY_p(0) + _frame.getHeight();
		}
		@Override
		public void buttonClick(AbstractButton object) {
			if (object.getId() == BUY_BUTTON) {
				GameActivity.playSound(Sounds.Btn_Click);
				// Buying is allowed when the price is less than or equal to the crystal count.
				// With crystal tips on, confirm view 12 opens with the price; otherwise the egg is
				// bought at once and the panel is refreshed. If the crystals are short, view 37
				// opens.
				if (ClientDataManager.getInstance().getLotteryManager().shopPrice() <= ClientDataManager
						.getInstance().getUserData().getCrystal()) {
					if (SettingPreferences.isCrystalTipEnabled()) {
						_uiController.showConfirmView(
								12,
								ClientDataManager.getInstance()
										.getLotteryManager().shopPrice());
					} else {
						ClientDataManager.getInstance().getLotteryManager().buyEgg();
						setData();
					}

				} else {
					_uiController.showView(37, null);

				}

			}
		}

	}
}
