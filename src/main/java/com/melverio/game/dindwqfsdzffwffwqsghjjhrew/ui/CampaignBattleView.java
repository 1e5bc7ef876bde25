/*
 * Runs a full-screen battle dialog that shows the player and an enemy side by side with health
 * bars and plays the battle animation from a WarLayer, which is drawn between the other children.
 * Arena fights first go through a loading phase: setLoadingData or setViewData starts a spinner
 * and asks the ArenaManager to refresh. update then polls that manager every frame until it either
 * opens the next view or shows connection-error controls with retry and cancel buttons. setData
 * fills in the enemy side by battle kind, starts the war and records which result view
 * showResultView opens later. The showBattleAnimation, isArenaFight and LoadingEnd flags decide
 * which phase touch, back-key, pause and polling logic act on.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.GameActivity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.war.WarLayer;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.campaign.CampaignGridConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.arena.ArenaManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.arena.Report;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.BattleResult;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.social.SocailMapReport;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.social.SocialManager;
import com.melverio.game.app.ui.sprites.LoadingRotateSprites;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.util.FacebookUtil;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.util.TextureIDUtil;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.util.UIUtil;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.UITouchChecker;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.font.FontStyle;
import com.melverio.game.font.frame.PlainText;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.global.Sounds;
import com.melverio.game.model.AbstractContext;
import com.melverio.game.ui.AbstractButton;
import com.melverio.game.ui.Button;
import com.melverio.game.widget.ProgressBar;
import com.melverio.game.widget.TouchChecker;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class CampaignBattleView extends DialogContainer implements TouchChecker.ClickListener
{
	private BattleResult _result;
	
	private Frame _bg;
	private Frame _myIcon;
	private Frame _myIconBorder;

	private Frame _enemyIcon;
	private Frame _title;
	
	private Frame _hisIconBorder;

	private Button _fleeButton;

	private ProgressBar _myBar;
	private ProgressBar _enemyBar;

	private PlainText _myName;
	private PlainText _enemyName;

	private UITouchChecker _checker;
	
	private WarLayer _warLayer;
	
	private int _photo_Id;
	
	private int fleeId;
	
	/**
	 * Button ids, handed to each Button and compared in buttonClick to route clicks.
	 */
	private final int RETRY_BUTTON=0, FLEE_BUTTON=1,CANCEL_BUTTON=2;
	private boolean showBattleAnimation=false;
	/**
	 * View id that showResultView opens, chosen in setData by battle kind: 35 for arena, 67 for
	 * the card-game grid, 70 for the friend grid and 17 otherwise.
	 */
	private int resultViewId=0;
	
	/**
	 * Last hit-point values mirrored into the bars, so update redraws a bar only when the WarLayer
	 * reports a change.
	 */
	private int Player_currentHP = 0;
	private int Enemy_currentHP = 0;
	
	private Frame _conecting;
	private Frame _connectionError;
	private Frame _loading;
	
	private Button _retryButton;
	private PlainText _retry;
	private Button _cancelButton;
	private PlainText _cancel;
	
	private LoadingRotateSprites _loadingSprites;
	/**
	 * Set once the arena load ends without an error, so isCorrectConnectedArena stops polling and
	 * setArenaData runs only once per load.
	 */
	private boolean LoadingEnd = false;
	
	/**
	 * When true, the next setData takes the enemy from the selected arena report instead of the
	 * battle result.
	 */
	private boolean isArenaFight = false;
	
	public CampaignBattleView(AbstractContext context,UIController uiController) 
	{		
		super(context,uiController);
		_priority = 1;
		
		_bg = new Frame(_context.getGLTexture(458752));
		
		_myIcon = new Frame(_context.getGLTexture(2883589));
		_myIcon.setAline(0.5f, 0.5f);
		_myIconBorder = new Frame(_context.getGLTexture(720896));
		_myIconBorder.setAline(0.5f, 0.5f);
		
		_hisIconBorder = new Frame(_context.getGLTexture(720896));
		_hisIconBorder.setAline(0.5f, 0.5f);
		
		_enemyIcon = new Frame(_context.getGLTexture(1376256));
		_enemyIcon.setAline(0.5f, 0.5f);
		
		_title = new Frame(_context.getGLTexture(393227));		
		
		_context.fitScreen(_bg);
		_context.fillScreenWidth(_title);
		
		// Must run before the touch checker is built below, because it creates the retry and
		// cancel buttons that the checker's array holds.
		initArenaLoadingView();
		
		Frame icon_big = new Frame(_context.getGLTexture(393231));
		Frame icon_big_b_2 = new Frame(_context.getGLTexture(393232));
		Frame fleeFrame = new Frame(_context.getGLTexture(393237));
		_fleeButton = new Button(combinTwo(icon_big, fleeFrame),combinTwo(icon_big_b_2, fleeFrame), FLEE_BUTTON);
		
		_myBar = new ProgressBar(_context.getGLTexture(393235),_context.getGLTexture(393236), 0,_context.getGLTexture(393236)._width);		
		_enemyBar = new ProgressBar(_context.getGLTexture(393235),_context.getGLTexture(393236), 0,_context.getGLTexture(393236)._width);	
		// A negative x scale mirrors the enemy bar, so it fills from the right to match its layout
		// left of the enemy icon.
		_enemyBar.setScale(-1, 1);
		
		FontStyle fontStyle = new FontStyle("arial", 18, -16777216);
		_myName = _context.getTextPool().getPlainText(fontStyle);
		_enemyName = _context.getTextPool().getPlainText(fontStyle);
		_enemyName.setAline(1.0f, 0.0f);
		
		_checker = new UITouchChecker(new Button[]{_fleeButton,_retryButton,_cancelButton}, this);
		
		// The add order is also the draw order, and fleeId records where the flee button lands so
		// drawComponent can insert the war layer there.
		addChildItems();
		
		_warLayer = new WarLayer();
		_warLayer.setWidthHeight(getWidth(), getHeight());		
		
		_isFullScreen = true;
		_isNeedAnimation = false;
		
	}
	
	private void initArenaLoadingView()
	{
		_conecting = new Frame(_context.getGLTexture(196610));		
		_connectionError = new Frame(_context.getGLTexture(196611));
		_loading = new Frame(_context.getGLTexture(196613));				
		_loading.setAline(0.5f, 0.5f);
		
		_retryButton = Button.createButton(_context.getGLTexture(2097152),
				_context.getGLTexture(2097153),RETRY_BUTTON);
		_retry = _context.getTextPool().getPlainText(new FontStyle("arial", 20, true,1,false,0xFFFFFFFF), 
				GlobalSession.getApplicationContext().getString(R.string.retry));
		
		_cancelButton = Button.createButton(_context.getGLTexture(2097152),
				_context.getGLTexture(2097153),CANCEL_BUTTON);
		_cancel = _context.getTextPool().getPlainText(new FontStyle("arial", 20, true,1,false,0xFFFFFFFF), 
				GlobalSession.getApplicationContext().getString(R.string.cancel));
		
		_loadingSprites = new LoadingRotateSprites();
		_loadingSprites.setObj(_loading);
		_loadingSprites.setOffset(0, -360);
		_loadingSprites.setStep(120);
		_loadingSprites.setDeltaTime(50);
	}
	
	@Override
	protected void drawComponent(GL10 gl) 
	{		
		for (int i = 0; i < _count; i++) 
		{
			// Drawing the war layer just before the flee button puts the animation over the
			// background, icons, bars and names, but under the flee button and the loading and
			// error items added after it.
			if (i == fleeId && showBattleAnimation) 
			{
				_warLayer.draw(gl);
			}	
			
			_children[i].drawing(gl);	
		}
	}	
	
	private void addChildItems()
	{
		addChild(_bg);
		addChild(_title);
		addChild(_myIcon);
		addChild(_myIconBorder);
		addChild(_enemyIcon);
		addChild(_hisIconBorder);
		
		addChild(_myBar);
		
		addChild(_enemyBar);
		
		addChild(_myName);		
		addChild(_enemyName);
		
		fleeId = addChild(_fleeButton);
		
		addChildItemsArenaLoading();
	}
	
	private void addChildItemsArenaLoading()
	{	
		addChild(_conecting);
		addChild(_connectionError);
		addChild(_loading);
		addChild(_retryButton);
		addChild(_retry);
		addChild(_cancelButton);
		addChild(_cancel);
	}
	
	/**
	 * Places the title at the top of the background, the player's icon near its left end and the
	 * enemy's icon near its right end. Bars and names sit beside each icon, outward offsets
	 * mirrored by sign, and the flee button sits in the lower corner.
	 */
	private void layout()
	{		
		LayoutUtil.layout(_title, 0.5f, 1.0f, _bg, 0.5f, 1.0f);
		
		//first row
		LayoutUtil.layout(_myIcon, 0.5f, 0.5f, _title, 0.0f, 0.5f,50,10);
		LayoutUtil.layout(_myBar, 0, 0, _myIcon, 1, 0,5,5);
		LayoutUtil.layout(_myIconBorder, 0.5f, 0.5f, _myIcon, 0.5f, 0.5f);
		LayoutUtil.layout(_myName, 0, 0, _myIcon, 1, 0,5,25);
		
		LayoutUtil.layout(_enemyIcon, 0.5f, 0.5f, _title, 1, 0.5f,-50,10);
		LayoutUtil.layout(_enemyBar, 0, 0, _enemyIcon, 0, 0,-5,5);
		LayoutUtil.layout(_enemyName, 1, 0, _enemyIcon, 0, 0,-5,25);
		LayoutUtil.layout(_hisIconBorder, 0.5f, 0.5f, _enemyIcon, 0.5f, 0.5f);
		
		//second row
		LayoutUtil.layout(_fleeButton, 0, 0, _bg, 0, 0,10,10);
	}
	
	private void layoutArenaLoading()
	{
		LayoutUtil.layout(_conecting, 0.5f, 0.5f, _bg, 0.5f, 0.5f,0,-30);
		
		LayoutUtil.layout(_loading, 0.5f, 0.5f, _bg, 0.5f, 0.5f,-10,30);
		
		LayoutUtil.layout(_connectionError, 0.5f, 0.5f, _bg, 0.5f, 0.5f);
		LayoutUtil.layout(_retryButton, 0, 1, _connectionError, 0.5f, 0,10,-4);
		LayoutUtil.layout(_cancelButton, 1, 1, _connectionError, 0.5f, 0,-10,-4);
		LayoutUtil.layout(_retry, 0.5f, 0.5f, _retryButton, 0.5f, 0.5f);
		LayoutUtil.layout(_cancel, 0.5f, 0.5f, _cancelButton, 0.5f, 0.5f);
	}
	
	/**
	 * Shows the connecting text and spinner while loading, or swaps them for the error panel with
	 * retry and cancel when isLoadingError is true.
	 */
	private void setLoadingVisiability(boolean isLoadingError)
	{
		_conecting._visiable = !isLoadingError;
		_loading._visiable = !isLoadingError;
		_connectionError._visiable = isLoadingError;
		_retryButton._visiable = isLoadingError;
		_retry._visiable = isLoadingError;
		_cancelButton._visiable = isLoadingError;
		_cancel._visiable = isLoadingError;
	}
	
	@Override
	public boolean onTouch(float x, float y, MotionEvent event) 
	{
		float lx = toLocalX(x);
		float ly = toLocalY(y);
		
		// Buttons are disabled while a guide is active, but the war layer still receives finger-up
		// events, and every touch is consumed by returning true.
		if (!_uiController.isNeedGuide())
			_checker.onTouch(lx, ly, event);
		
		if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) 
		{
			_warLayer.onTouch(lx, ly);
		}
		
		
		System.out.println("CampaignBattleView.onTouch() return true");
		return true;
	}
	
	public void setLoadingViewItemsInVisiable()
	{
		 _conecting._visiable = false;		
		 _connectionError._visiable = false;
		 _loading._visiable = false;
		 _retryButton._visiable = false;
		 _retry._visiable = false;
		 _cancelButton._visiable = false;
		 _cancel._visiable = false;
	}
	/**
	 * show View use camp data
	 * @param battleResult
	 */
	public void setData(BattleResult battleResult) 
	{
		// when fight battle different with load battle
		setLoadingViewItemsInVisiable();
		
		setMyInformation();
		showBattleAnimation = true;
		
		if (isArenaFight) 
		{
			setEnemyInformationInArena();	
		}
		else
		{
			setEnemyInformationInNormalBattle(battleResult);
		}
		
		_result = battleResult;
		_warLayer.initWar(battleResult);
		Player_currentHP = _warLayer.getPlayerCurHp();
		Enemy_currentHP = _warLayer.getEnemyCurHp();
		// The float cast makes this a real division, so 30 of 120 hit points gives 0.25 rather
		// than 0. A total of zero yields NaN or Infinity, not an exception.
		_myBar.setPercent((float)_warLayer.getPlayerCurHp()/_warLayer.getPlayerTotalHp());
		_enemyBar.setPercent((float)_warLayer.getEnemyCurHp()/_warLayer.getEnemyTotalHp());
		// Runs after all name and text updates, before layout positions them.
		_context.getTextPool().resign();
		layout();
	}
	
	private void setEnemyInformationInArena()
	{
		ArenaManager arenaManager = ClientDataManager.getInstance().getArenaManager();
		Report[] reports = arenaManager.getReport();
		// The enemy is the report at the arena's selected index, so that index must be set before
		// setData.
		Report enemyArenaReport = reports[arenaManager.getSelectedIndex()];
		setLimitWidthEnemyName(enemyArenaReport.getUserName());
		_enemyIcon.resetTexture(_context.getGLTexture(TextureIDUtil.getAvatarTextureId(enemyArenaReport.getPhotoId())));
		_enemyIcon.setScale(52.0f/_enemyIcon.getWidth());
		_fleeButton._visiable = false;
		resultViewId = 35;
		// Clears the arena flag once used, so a later setData takes the normal path unless
		// setArenaFighting(true) is called again.
		isArenaFight = false;
	}
	
	private void setEnemyInformationInNormalBattle(BattleResult battleResult)
	{
		// Picks the enemy name, icon, result view and flee button by grid kind. Only ordinary
		// campaign grids allow fleeing. The friend grid names a random friend when random access
		// is on, otherwise the Facebook friend in the social map report.
		if(battleResult.gridId == CampaignGridConfig.CARD_GAME_BATTLE)
		{
			_fleeButton._visiable = false;			
			setLimitWidthEnemyName(GlobalSession.getApplicationContext().getString(R.string.card_game_enemyName));
			resultViewId= 67;
			_enemyIcon.resetTexture(_context.getGLTexture(1310720));
			_enemyIcon.setScale(52.0f/_enemyIcon.getWidth());
		}
		else if (battleResult.gridId == CampaignGridConfig.FRIEND_BATTLE)//social battle
		{
			_fleeButton._visiable = false;
			
			SocailMapReport socailMapReport = SocialManager.getInstance().getSocailMapReport();
			if (SocialManager.getInstance().isRomdonAccess()) {
				setLimitWidthEnemyName(SocialManager.getInstance().getRamdonFriend().fbName);
			} else {				
				setLimitWidthEnemyName(FacebookUtil.getFacebookFriendName(socailMapReport.getFacebookId()));
			}
			_enemyIcon.resetTexture(_context.getGLTexture(TextureIDUtil.getAvatarTextureId(socailMapReport.getPhotoId())));
			_enemyIcon.setScale(52.0f/_enemyIcon.getWidth());
			resultViewId = 70;
		}
		else
		{
			_fleeButton._visiable = true;
			if (battleResult.elite) 
			{
				CampaignGridConfig.CampaignGridConfigItem config = ConfigManager.getInstance().getCampaignGridConfig().getByConfigId(battleResult.gridId);
				setLimitWidthEnemyName(ConfigManager.getInstance().getEnemyNameConfig().getText(config.encounterId));
				
			}
			else 
			{
				setLimitWidthEnemyName(ConfigManager.getInstance().getEnemyNameConfig().getText(0));
			}
			
			resultViewId =17;
			
			// Uses the first defender slot whose config id is not -1. For example, id 3 picks the
			// texture two past the base id. If every slot is -1, the icon keeps its previous
			// texture.
			for (int i = 0; i < battleResult.replay.dInitArmy.configIds.length; i++)
			{
				if (battleResult.replay.dInitArmy.configIds[i] != -1)
				{
					//first unit type id
					_enemyIcon.resetTexture(_context.getGLTexture(1376256+battleResult.replay.dInitArmy.configIds[i]-1));
					break;
				}
			}				 
		}
		
		// Rescales for every branch so the icon is 52 units wide, for example a 104-wide texture
		// gets scale 0.5.
		_enemyIcon.setScale(52.0f/_enemyIcon.getWidth());
		_bg.resetTexture(_context.getGLTexture(TextureIDUtil.getCampaignBackground(battleResult.backgroundId)));
	}
	
	private void setLimitWidthEnemyName(String name)
	{
		UIUtil.limitName(_enemyName, name,140.0f);
	}
	
	private void setMyInformation()
	{
		_photo_Id  = ClientDataManager.getInstance().getUserAccount().getPhotoId();
		_myIcon.resetTexture(_context.getGLTexture(TextureIDUtil.getAvatarTextureId(_photo_Id)));
		_myIcon.setScale(52.0f/_myIcon.getWidth());
		_myName.setText(ClientDataManager.getInstance().getUserAccount().getUserName());
		// Trims the player's name to fit 150 units; enemy names get 140 through
		// setLimitWidthEnemyName.
		UIUtil.limitName(_myName, ClientDataManager.getInstance().getUserAccount().getUserName(),150.0f);
	}
	
	public void retrySetData()
	{
		// Asks the arena manager to load again, then resets the loading screen so polling in
		// update restarts from a clean state.
		ClientDataManager.getInstance().getArenaManager().retryToRefresh();
		setViewData();
	}
	
	/**
	 * Puts the view into its loading phase: no animation, full player bar, empty enemy bar,
	 * placeholder enemy icon and blank name. The spinner starts with its connecting items visible,
	 * and both layouts are applied. Clearing LoadingEnd and isArenaFight lets
	 * isCorrectConnectedArena resume polling.
	 */
	public void setViewData()
	{
		showBattleAnimation = false;
		
		_myBar.setPercent(1.0f);
		_enemyBar.setPercent(0.0f);
		
		setMyInformation();
		
		LoadingEnd = false;
		isArenaFight = false;
		
		_fleeButton._visiable = false;
		_enemyIcon.resetTexture(_context.getGLTexture(65539));
		_enemyIcon.setScale(52.0f/_enemyIcon.getWidth());
		_enemyName.setText("");
		
		_loadingSprites.start();
		setLoadingVisiability(false);
		
		layout();	
		layoutArenaLoading();
	}
	
	public void setLoadingData()
	{
		ClientDataManager.getInstance().getArenaManager().manualRefresh();
		
		// nextInt(6) gives 0 to 5, so the random background id runs from 1 to 6.
		int id = new Random().nextInt(6);
		_bg.resetTexture(_context.getGLTexture(TextureIDUtil.getCampaignBackground(id+1)));
		
		setViewData();
	}
	
	public void setArenaData()
	{
		// Turning off the animation and hiding the loading items before opening the next view
		// keeps drawComponent and the polling from acting on this screen.
		showBattleAnimation = false;
		setLoadingViewItemsInVisiable();
		_uiController.showView(38, null);		
	}

	public void setArenaFighting(boolean isArenaFight)
	{
		this.isArenaFight = isArenaFight;
	}
	
	@Override
	public void unloadComponent()
	{
		_context.unloadComponent(7);
		_context.unloadComponent(1);
		_context.unloadComponent(44);
		_context.unloadComponent(6);
		_context.unloadComponent(32);
		_context.unloadComponent(3);
		_context.unloadComponent(11);
		_context.unloadComponent(20);
	}
	
	@Override
	protected void hide() 
	{
		// Leaving the dialog clears the in-battle state, notifies the global handler and drops any
		// pending arena flag, so the next opening starts fresh.
		super.hide();
		_uiController.setIsInBattle(false);
		GlobalSession.getHandler().sendEmptyMessage(11);
		isArenaFight = false;
	}
	
	@Override
	public boolean OnKeyUp(int keyCode, KeyEvent event) 
	{		
		switch (keyCode) 
		{
		case KeyEvent.KEYCODE_BACK:
			// Back asks to flee only during an animated battle where fleeing is allowed and no
			// guide runs. During loading or after an error it closes the dialog. Every key is
			// consumed.
			if (showBattleAnimation && _fleeButton._visiable)
			{
				if (!_uiController.isNeedGuide())
					flee();
			}
			else if (_connectionError._visiable || _loading._visiable)
				hide();	
			break;
		}
		return true;
	}
	
	@Override
	public void update() 
	{
		// When the player's hit points change both bars refresh, and the enemy check below still
		// runs to track the enemy value.
		if (Player_currentHP != _warLayer.getPlayerCurHp())
		{
			_myBar.setPercent((float)_warLayer.getPlayerCurHp()/_warLayer.getPlayerTotalHp());
			_enemyBar.setPercent((float)_warLayer.getEnemyCurHp()/_warLayer.getEnemyTotalHp());
			Player_currentHP = _warLayer.getPlayerCurHp();
		}
		if (Enemy_currentHP != _warLayer.getEnemyCurHp()) 
		{
			_enemyBar.setPercent((float)_warLayer.getEnemyCurHp()/_warLayer.getEnemyTotalHp());
			Enemy_currentHP = _warLayer.getEnemyCurHp();
		}
		
		// The spinner advances only while the connecting text is visible, so it freezes once the
		// error panel replaces it.
		if (_loadingSprites.isStart() && _conecting._visiable) 
		{
			_loadingSprites.update();
		}
		
		isCorrectConnectedArena();
	}
	
	private boolean isCorrectConnectedArena()
	{
		// Polling stops during a battle and after a successful load.
		if (LoadingEnd || showBattleAnimation) 
		{
			return false;
		}
		
		// Acts only after a load has begun and finished. Error code 0 opens the arena view once,
		// through LoadingEnd. Any other code shows the error panel and leaves LoadingEnd false, so
		// polling repeats each frame until retry or cancel.
		if (ClientDataManager.getInstance().getArenaManager().isLoadingBegin()
				&& !ClientDataManager.getInstance().getArenaManager().isLoading()) 
		{
			
			if (ClientDataManager.getInstance().getArenaManager().getErrorCode() == 0)
			{				
				LoadingEnd = true;
				setArenaData();				
				return true;
			}
			else 
			{
				setLoadingVisiability(true);
				return false;
			}
			
		}
		return false;
	}

	@Override
	public void buttonClick(AbstractButton button) 
	{
		if (button.getId() == FLEE_BUTTON) 
		{
			flee();
		}
		else if (button.getId() == RETRY_BUTTON) 
		{
			GameActivity.playSound(Sounds.Btn_Click);
			retrySetData();
		}
		else if (button.getId() == CANCEL_BUTTON) 
		{
			GameActivity.playSound(Sounds.Btn_Cancel);
			hide();
		}
	}

	/**
	 * Pauses the war by setting state 0 before asking for confirmation, so the battle does not run
	 * on behind the confirm view.
	 */
	private void flee() 
	{
		GameActivity.playSound(Sounds.Btn_Cancel_2);
		_warLayer.setState(0);
		_uiController.showConfirmView(9);
	}
	
	public boolean isShowBattleAnimation()
	{
		return showBattleAnimation;
	}

	/**
	 * With fleeing allowed and no guide, pausing acts like a flee request. When a guide runs, or
	 * fleeing is not allowed, any war not in state 0 is ended with exitWar(false). Outside a
	 * battle animation nothing happens.
	 */
	public void pause() 
	{
		if (showBattleAnimation) 
		{
			if (_fleeButton._visiable) 
			{
				if (!_uiController.isNeedGuide()){
					_warLayer.setState(0);
					_uiController.showConfirmView(9);
				}
				else if (_warLayer.getState() != 0){
					_warLayer.exitWar(false);
				}
			}
			else if (_warLayer.getState() != 0){
				_warLayer.exitWar(false);
			}
		}
	}
	
	public WarLayer getWarLayer()
	{
		return _warLayer;
	}

	public void showResultView() {
		// Passes the battle result stored by setData, so this is meaningful only after setData has
		// run.
		_uiController.showView(resultViewId, _result);
	}
}
