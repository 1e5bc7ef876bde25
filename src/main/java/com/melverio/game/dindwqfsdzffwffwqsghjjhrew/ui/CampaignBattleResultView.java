/*
 * Shows the outcome of a campaign battle as a dialog: gained experience, any equipment reward,
 * troops lost, a win or lose title, and for map-expansion battles a success or failure
 * explanation. setData copies a BattleResult into texts, textures and visibility flags, then calls
 * layout(), whose anchors depend on those flags, then judgeIsNeedResurrect() to choose between one
 * wide OK button or a small OK plus a resurrect button. update() runs the reward glow animation
 * once the dialog's start animation has ended. Touches go through the UITouchChecker to
 * buttonClick, which hides the dialog and opens or refreshes related views. hide and buttonClick
 * dereference _result, so setData must have run first.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.view.MotionEvent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.GameActivity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.campaign.CampaignGridConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.FacilityConstructConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.BattleResult;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Facility;
import com.melverio.game.app.ui.sprites.AlphaSprite;
import com.melverio.game.app.ui.sprites.RotateSprite;
import com.melverio.game.app.ui.sprites.ScaleAndAlphaSprite;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.util.TextureIDUtil;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.UITouchChecker;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.frame.ColorFrame;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.drawable.frame.PartialFrame;
import com.melverio.game.font.DrawPrefference;
import com.melverio.game.font.FontStyle;
import com.melverio.game.font.frame.PlainText;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.global.Sounds;
import com.melverio.game.model.AbstractContext;
import com.melverio.game.ui.AbstractButton;
import com.melverio.game.ui.Button;
import com.melverio.game.widget.TouchChecker;

import java.util.ArrayList;

public class CampaignBattleResultView extends DialogContainer implements TouchChecker.ClickListener{
	/**
	 * Config id used twice: to read the level requirement (with second argument 1) for offering
	 * resurrection, and to find the matching entry in the market's miracle tab list when the
	 * player does not yet have the miracle.
	 */
	static final int MIRACLE_RESURGE_CONFIG_ID = 104;
	private BattleResult _result;
	/**
	 * Set in setData when at least one troop slot shows a loss; judgeIsNeedResurrect only offers
	 * resurrection when it is true.
	 */
	boolean haveLoss;
	
	/**
	 * Keeps update() from restarting the reveal animation after it has run once; setData clears it
	 * so each new result animates again.
	 */
	private boolean _isRotateStarted = false;

	/**
	 * Both _okButton and _okSmallButton carry this id, so either one reaches the same branch of
	 * buttonClick.
	 */
	private static final int OK_BUTTON = 1;
	private static final int RESURRECT_BUTTON = 2;
	private ColorFrame _black_bg;
	private PartialFrame _bg;
	private Frame _divider;
	private Frame _border_left;
	private Frame _border_bottom;
	private Frame _border_right;
	private Frame _border_top;
	private Frame _rewards_bg;
	private Frame _defeat_bg;
	private Frame _title;
	private Frame _border;
	private Frame _equipment;
	private Frame _bling_bg;
	private Frame _color_border;
	private DialogContainer reward_1;
	private Frame _xp;
	private Frame _sp;
	private Frame _npc;
	private PlainText _rewards;
	private PlainText _defeated;
	private PlainText _description;
	private PlainText _expand_title;
	private PlainText _expand_des;
	private PlainText _ok;
	private PlainText _resurrect;
	private Button _okButton;
	private Button _resurrectButton;
	private Button _okSmallButton;
	
	private PlainText _xpNum;
	private PlainText _spNum;
	private PlainText _equipment_name;
	
	private RotateSprite _rotateSprite;
	private AlphaSprite _alphaSprite;
	private ScaleAndAlphaSprite _sprite;
	
	/**
	 * Three loss slots, indexed in step with the wastage arrays in setData, which must therefore
	 * hold at least three entries.
	 */
	private TroopContainer[] _troops;
	private UITouchChecker _checker;
	
	public CampaignBattleResultView(AbstractContext context, UIController uiController) {
		super(context, uiController);
		_priority = 1;
		
		// Semi-transparent overlay sized to the whole container; layout() centres _bg on it.
		_black_bg = new ColorFrame(_width, _height, 0x78000000);
		_bg = new PartialFrame(_context.getGLTexture(720898));
		// Crops the background texture to a height of 369 so the dialog body has a fixed height.
		_bg.resizeRect(0, 0, _bg.getWidth(), 369);
		_divider = new Frame(_context.getGLTexture(720904));
		_border_left = new Frame(_context.getGLTexture(720901));
		_border_bottom = new Frame(_context.getGLTexture(720900));
		_border_right = new Frame(_context.getGLTexture(720902));
		_border_top = new Frame(_context.getGLTexture(720903));
		_rewards_bg = new Frame(_context.getGLTexture(720899));
		_defeat_bg = new Frame(_context.getGLTexture(720899));
		_title = new Frame(_context.getGLTexture(720906));
		_border = new Frame(_context.getGLTexture(2293767));
		_border.setAline(0.5f, 0.5f);
		_border.setScale(0.75f);
		_equipment = new Frame(_context.getGLTexture(1638423));
		_equipment.setAline(0.5f, 0.5f);
		_equipment.setScale(0.75f);
		_bling_bg = new Frame(_context.getGLTexture(196612));
		_bling_bg.setAline(0.5f, 0.5f);
		_color_border = new Frame(_context.getGLTexture(2293767));
		_color_border.setAline(0.5f, 0.5f);
		_color_border.setScale(0.75f);
		// Group sized to the equipment icon, with icon, colour border and frame all centred on it,
		// so the scale-and-alpha sprite can animate the reward as one item.
		reward_1 = new DialogContainer(_equipment.getRectWidth(), _equipment.getRectHeight());
		reward_1.addChildRel(_equipment, 0.5f, 0.5f, 0.5f, 0.5f);
		reward_1.addChildRel(_color_border, 0.5f, 0.5f, 0.5f, 0.5f);
		reward_1.addChildRel(_border, 0.5f, 0.5f, 0.5f, 0.5f, 0, 1f);
		reward_1.setAline(0.5f, 0.5f);
		_xp = new Frame(_context.getGLTexture(2818052));
		_xp.setScale(0.6f);
		_sp = new Frame(_context.getGLTexture(2293836));
		_npc = new Frame(_context.getGLTexture(2752521));
		
		_rewards = _context.getTextPool().getPlainText(new FontStyle("arial", 20, false, 0.5f, false, -2));
		_defeated = _context.getTextPool().getPlainText(new FontStyle("arial", 20, false, 0.6f, false, -2));
		
		DrawPrefference prefference = new DrawPrefference();
		prefference.setLineWrap(true);
		prefference.setWrapedWidth(400);
		_description = _context.getTextPool().getPlainText(new FontStyle("arial",18, false, -10795751), prefference);
		
		_expand_title = _context.getTextPool().getPlainText(new FontStyle("arial", 26, false, -11191806));
		DrawPrefference prefference_expand_des = new DrawPrefference();
		prefference_expand_des.setLineWrap(true);
		prefference_expand_des.setWrapedWidth(350);
		_expand_des = _context.getTextPool().getPlainText(new FontStyle("arial", 18, false, -11191806), prefference_expand_des);
		
		_ok = _context.getTextPool().getPlainText(new FontStyle("arlrdbd",22, true, -1));
		_ok.setAline(0.5f, 0.5f);
		_ok.setText(GlobalSession.getApplicationContext().getString(R.string.ok));
		
		_resurrect = _context.getTextPool().getPlainText(new FontStyle("arlrdbd",22, true, -1));
		_resurrect.setAline(0.5f, 0.5f);
		_resurrect.setText(GlobalSession.getApplicationContext().getString(R.string.resourage));
		
		// Two OK buttons with the same id: the 200-wide one is shown alone, the 150-wide one
		// beside the resurrect button; setResurrectVisibility keeps exactly one of them visible.
		_okButton = _uiController.getButton02(OK_BUTTON, 200, 54);
		_resurrectButton = uiController.getButton02(RESURRECT_BUTTON,150, 54);
		_okSmallButton = uiController.getButton02(OK_BUTTON, 150, 54);
		
		FontStyle content = new FontStyle("ariblk", 30, false, -11454719);
		_xpNum = _context.getTextPool().getPlainText(new FontStyle("ariblk", 30, false, -11454719));
		_xpNum.setAline(0, 0.5f);
		_spNum = _context.getTextPool().getPlainText(content);
		_spNum.setAline(0, 0.5f);
		_equipment_name = _context.getTextPool().getPlainText(new FontStyle("arial", 26, false, -11454719));
		_equipment_name.setAline(0, 0.5f);
	
		_rotateSprite = new RotateSprite();
		_rotateSprite.setObj(_bling_bg);
		_alphaSprite = new AlphaSprite();
		_alphaSprite.setObj(_bling_bg);
		_sprite = new ScaleAndAlphaSprite();
		_sprite.setObj(reward_1);
		
		// All three slots start with the same texture; setData replaces the texture and count for
		// each slot that has a loss.
		_troops = new TroopContainer[3];
		_troops[0] = new TroopContainer(1376256, _context);
		_troops[1] = new TroopContainer(1376256, _context);
		_troops[2] = new TroopContainer(1376256, _context);
		
		_isFullScreen = false;
		_isNeedAnimation = false;
		
		// Clicks on any of the three buttons come back to this object through buttonClick.
		_checker = new UITouchChecker(new Button[]{_okButton,_okSmallButton,_resurrectButton}, this);
		addChildItems();
	}
	
	private void addChildItems(){
		clear();
		
		addChild(_black_bg);
		addChild(_bg);
		addChild(_divider);
		addChild(_border_left);
		addChild(_border_right);
		addChild(_border_bottom);
		addChild(_border_top);
		addChild(_title);
		addChild(_rewards_bg);
		addChild(_defeat_bg);
		addChild(_rewards);
		addChild(_defeated);

		addChild(_xp);
		addChild(_xpNum);
		addChild(_sp);
		addChild(_spNum);
		addChild(_bling_bg);
		addChild(reward_1);
		addChild(_equipment_name);
		addChild(_troops[0].troopContainer);
		addChild(_troops[1].troopContainer);
		addChild(_troops[2].troopContainer);
		addChild(_okButton);
		addChild(_description);
		addChild(_npc);
		addChild(_expand_title);
		addChild(_expand_des);
		
		addChild(_okSmallButton);
		addChild(_resurrectButton);
		addChild(_resurrect);
		
		addChild(_ok);
	}
	
	/**
	 * Positions each child relative to an item placed earlier in this method, so the order of
	 * calls matters: _bg is placed from the overlay, the button row from _bg, _divider from
	 * _okButton, the troops from _divider. Several branches read _visiable flags, so this must run
	 * after setData has set them.
	 */
	private void layout() {
		LayoutUtil.layout(_bg, 0.5f, 0.5f, _black_bg, 0.5f, 0.5f, -10, 0);
		LayoutUtil.layout(_npc, 0.6f,0.1f,_bg,1,0,-15, 15);
		LayoutUtil.layout(_border_bottom, 0.5f, 0.5f, _bg, 0.5f, 0f);
		LayoutUtil.layout(_border_top, 0.5f, 0.5f, _bg, 0.5f, 1f);
		LayoutUtil.layout(_border_left, 1f, 0f, _border_bottom, 0f, 0f, 1f, 0);
		LayoutUtil.layout(_border_right, 0f, 0f, _border_bottom, 1f, 0f, -1f, 0);
		LayoutUtil.layout(_okButton, 0.5f,0, _bg, 0.5f, 0, 0, 15f);
		LayoutUtil.layout(_okSmallButton, 0.5f,0, _bg, 0.55f, 0, 0, 15f);
		LayoutUtil.layout(_resurrectButton, 0.5f,0, _bg, 0.2f, 0, 0, 15f);
		
		LayoutUtil.layout(_resurrect, 0.5f,0.5f,_resurrectButton,0.5f,0.5f);
		LayoutUtil.layout(_divider, 0.5f,0, _okButton, 0.5f, 1f, 0, 10f);
		LayoutUtil.layout(_troops[0].troopContainer, 0,0f,_divider, 0,1f, 30, 5);
		// A hidden slot takes no space: the next slot is placed at its origin with no offset. For
		// example, if slot 0 is hidden and slots 1 and 2 are shown, slot 1 sits where slot 0 would
		// have been and slot 2 sits 10 units to the right of slot 1.
		if (_troops[0].troopContainer._visiable) {
			LayoutUtil.layout(_troops[1].troopContainer, 0,0f,_troops[0].troopContainer, 1,0f, 10, 0);
		}else {
			
			LayoutUtil.layout(_troops[1].troopContainer, 0,0f,_troops[0].troopContainer, 0,0);
		}
		if (_troops[1].troopContainer._visiable) {
			LayoutUtil.layout(_troops[2].troopContainer, 0,0f,_troops[1].troopContainer, 1,0, 10, 0);
		}else {
			
			LayoutUtil.layout(_troops[2].troopContainer, 0,0f,_troops[1].troopContainer, 0,0);
		}
		LayoutUtil.layout(_defeat_bg, 0f,0f,_divider, 0,1f, 5f, 80);
		LayoutUtil.layout(_rewards_bg, 0f,0f,_defeat_bg, 0,1f,  0,110);
		LayoutUtil.layout(_rewards, 0f, 0.5f, _rewards_bg, 0, 0.5f, 10, 0);
		LayoutUtil.layout(_defeated, 0f, 0.5f, _defeat_bg, 0, 0.5f, 10, 0);
		LayoutUtil.layout(_title, 0.5f, 0.5f, _bg, 0.5f, 1f, 0, -5f);
		LayoutUtil.layout(_expand_title, 0, 1, _rewards_bg, 0, 0, 50, -5);
		LayoutUtil.layout(_expand_des, 0, 1, _expand_title, 0, 0);
		// With the expansion description shown, the experience row sits under it; otherwise it
		// takes a fixed offset from the rewards header background.
		if (!_expand_des._visiable) {
			LayoutUtil.layout(_xp, 1,0.5f,_rewards_bg, 0,0,85,-26);
		}else {
			LayoutUtil.layout(_xp, 0,1,_expand_des, 0,0,0,-3);
		}
		
		LayoutUtil.layout(_xpNum,0,0.5f,_xp,1,0.5f,25,0);
		// When the experience row is hidden, _sp is placed on _xp's right edge with no gap, so it
		// moves into the empty row.
		if (_xp._visiable) {
			LayoutUtil.layout(_sp, 1,0.5f,_xp, 1,0.5f,200,0);
		}else {
	
			LayoutUtil.layout(_sp, 1,0.5f,_xp, 1,0.5f);
		}
		LayoutUtil.layout(_spNum,0,0.5f,_sp,1,0.5f,25,0);
		// The reward group gets an extra 44-unit vertical offset from the experience row only when
		// it is shown; _description below gets the same offset only when _xp is shown.
		if (reward_1._visiable) {
			LayoutUtil.layout(reward_1, 1, 0.5f, _xp, 1, 0.5f, 0, -44);
		}else {
		
			LayoutUtil.layout(reward_1, 1, 0.5f, _xp, 1, 0.5f);
		}
		if (_xp._visiable){
			LayoutUtil.layout(_description, 0, 0.5f, _xp, 0, 0.5f, 0, -44);
		}else {
		
			LayoutUtil.layout(_description, 0, 0.5f, _xp, 0, 0.5f);
		}
		
		
		LayoutUtil.layout(_equipment_name, 0, 0.5f, reward_1, 1, 0.5f, 25, 0);
	
		// Centres the glow on the reward icon; it was added to the container before reward_1, so
		// it sits behind the icon.
		LayoutUtil.layout(_bling_bg, 0.5f, 0.5f, reward_1,0.5f,0.5f);
	}
	
	public void setData(BattleResult result) {
		_result = result;
		
		_rewards.setText(GlobalSession.getApplicationContext().getString(R.string.rewards));
		_defeated.setText(GlobalSession.getApplicationContext().getString(R.string.defeated));
		// Zero experience hides the icon and number; otherwise the texture and its 0.6 scale are
		// set again before showing it.
		if(_result.exp!=0){
			_xpNum.setText(GlobalSession.getApplicationContext().getString(R.string.plus_number,_result.exp));
			_xp.resetTexture(_context.getGLTexture(2818052));
			_xp.setScale(0.6f);
			_xpNum._visiable= true;
			_xp._visiable = true;
		}else {
			_xpNum._visiable= false;
			_xp._visiable = false;
		}
		if(_result.sp!=0){
			_spNum.setText(GlobalSession.getApplicationContext().getString(R.string.plus_number,_result.sp));
			_spNum._visiable = true;
			_sp._visiable = true;
			_spNum._visiable = false;
			_sp._visiable = false;
		}else {
			_spNum._visiable = false;
			_sp._visiable = false;
		}
		// Without an equipment reward, the name, icon group and glow are all hidden, and layout()
		// then collapses their spacing.
		if (_result.equipment != null) {
			_equipment_name.setText(_result.equipment.getName());
			_equipment.resetTexture(_context.getGLTexture(TextureIDUtil.getTextureID(_result.equipment.getType(),result.equipment.getIconId())));
			_color_border.resetTexture(_context.getGLTexture(TextureIDUtil.getFgTextureID(_result.equipment.getColorLevel())));
			_equipment_name._visiable= true;
			reward_1._visiable= true;
			_bling_bg._visiable = true;
		}else {
			_equipment_name._visiable = false;
			reward_1._visiable = false;
			_bling_bg._visiable = false;
		}
		
		// The passed flag picks the title texture and the expansion texts; the generic loss
		// description is shown only on failure.
		if (_result.passed) {
			_expand_title.setText(GlobalSession.getApplicationContext().getString(R.string.expand_success_title));
			_expand_des.setText(GlobalSession.getApplicationContext().getString(R.string.expand_success_des));
			_description._visiable = false;
			_title.resetTexture(_context.getGLTexture(720906));
		}else {
			_expand_title.setText(GlobalSession.getApplicationContext().getString(R.string.expand_failed_title));
			_expand_des.setText(GlobalSession.getApplicationContext().getString(R.string.expand_failed_des));
			_description._visiable = true;
			_description.setText(GlobalSession.getApplicationContext().getString(R.string.campaign_result_lose_description));
			
			_title.resetTexture(_context.getGLTexture(720905));
		}
		
		// For the map-expansion battle the expansion title and description replace the loss
		// description even when the battle was lost, and the side character uses a different
		// texture.
		if (_result.gridId == CampaignGridConfig.MAP_EXPAND_BATTLE) {
			_expand_title._visiable = true;
			_expand_des._visiable = true;
			_description._visiable = false;
			_npc.resetTexture(_context.getGLTexture(2752522));
		}else {
			_expand_title._visiable = false;
			_expand_des._visiable = false;
			_npc.resetTexture(_context.getGLTexture(2752521));
		}
		
		haveLoss = false;
		// A slot is shown only when its config id is not -1 and its count is non-zero; the count
		// is shown negated, so 5 lost troops display as -5.
		for (int i = 0; i < _troops.length; i++) {
			if(_result.wastage.configIds[i] != -1 && _result.wastage.counts[i] != 0){
				_troops[i].troopContainer._visiable = true;
				_troops[i].setNumber(-_result.wastage.counts[i]);
				_troops[i].setTextureId(_result.wastage.configIds[i]);
				haveLoss = true;
			}else {
				_troops[i].troopContainer._visiable = false;
			}
		}
		
		// Animation settings are restored on every call, because update() changes the alpha
		// sprite's offsets and direction during each run.
		_rotateSprite.setStep(30);
		_rotateSprite.setOffset(0, 90);
		_rotateSprite.setDeltaTime(50);
		_alphaSprite.setStep(10);
		_alphaSprite.setOffset(1f,0.2f);
		_alphaSprite.setDeltaTime(50);
		_sprite.setTotalTime(400);
		_sprite.setSteps(100);
		_isRotateStarted = false;
		// judgeIsNeedResurrect runs after layout() because it centres the _ok label on a button
		// whose position layout() has just set.
		layout();
		judgeIsNeedResurrect();
	}
	
	@Override
	public void unloadComponent() {
		_context.unloadComponent(11);
		_context.unloadComponent(25);
	}
	
	/**
	 * Offers resurrection only when the player's level reaches the item's satisfyLevel and troops
	 * were lost, and not when the map already has a function-type-12 miracle whose status is 1. In
	 * every case the _ok label is centred on whichever OK button remains visible.
	 */
	private void judgeIsNeedResurrect() {
		FacilityConstructConfig constructConfig = ConfigManager.getInstance().getFacilityConstructConfig();
		FacilityConstructConfig.FacilityConstructConfigItem configItem = constructConfig.getConfigItem(MIRACLE_RESURGE_CONFIG_ID, 1);
		if (ClientDataManager.getInstance().getUserData().getLevel() >= configItem.satisfyLevel && haveLoss) {
			
			setResurrectVisibility(true);
			LayoutUtil.layout(_ok, 0.5f, 0.5f, _okSmallButton, 0.5f,0.5f);
		
			Facility miracleByFunctionType = ClientDataManager.getInstance().getMap().getMiracleByFunctionType(12);
			// A miracle that is already present with status 1 cancels the offer and restores the
			// single wide OK button.
			if (miracleByFunctionType != null && miracleByFunctionType.getStatus() == 1) {
				
				setResurrectVisibility(false);
				LayoutUtil.layout(_ok, 0.5f, 0.5f, _okButton, 0.5f,0.5f);
			}
		}else {
			setResurrectVisibility(false);
			LayoutUtil.layout(_ok, 0.5f, 0.5f, _okButton, 0.5f,0.5f);
		}   
	}
	
	/**
	 * The small OK, the resurrect button and its label toggle together, and the wide OK gets the
	 * opposite state, so exactly one OK button shows.
	 */
	private void setResurrectVisibility(boolean visibility){
		_okSmallButton._visiable = visibility;
		_resurrect._visiable = visibility;
		_resurrectButton._visiable = visibility;
		_okButton._visiable = !visibility;
	}
	

	/**
	 * Converts screen coordinates to this container's local space before hit-testing the buttons;
	 * returns true for every touch, even one outside any button.
	 */
	@Override
	public boolean onTouch(float x, float y, MotionEvent event) {
		x = toLocalX(x);
		y = toLocalY(y);
		_checker.onTouch(x, y, event);
		return true;
	}
	
	/**
	 * Besides closing, refreshes the campaign view if it is visible, closes the battle view, and
	 * after a passed expansion battle unlocks the map cell at the expand view's current indices,
	 * so that view must still hold the cell the battle was fought for.
	 */
	@Override
	protected void hide(){
		super.hide();
		

		if(UIController.isVisible(_uiController.getCampaignView())){
			_uiController.getCampaignView().setData();
		}
		
		if(UIController.isVisible(_uiController.getCampaignBattleView())){
			_uiController.getCampaignBattleView().hide();
		}
		
		if (_result.passed && _result.gridId == CampaignGridConfig.MAP_EXPAND_BATTLE) {
			ClientDataManager.getInstance().getMap().setUnlockPosition(_uiController.getExpandView()._iIndex, _uiController.getExpandView()._jIndex);
		}
		// 停止动画
		_rotateSprite.stop();
		// Stopping the sprites here means that if the same result is shown again, update() will
		// not find a running sprite.
		_alphaSprite.stop();
		_sprite.endSprite();
	}

	/**
	 * Hit area is only the dialog body rectangle, not the full-screen overlay.
	 */
	@Override
	public boolean contains(float x, float y) {
		return x >= _bg._x && x <= _bg._x + _bg.getRectWidth() 
				&& y >= _bg._y &&  y <= _bg._y + _bg.getRectHeight();
	}
	
	@Override
	public void buttonClick(AbstractButton button) {
		// hide() runs before the other steps, so the follow-up views open once this dialog has
		// closed. The equipment confirm view appears only when this battle granted equipment and
		// the manager reports additional equipment; guide 6 advances only from step 3.
		if (button.getId() == OK_BUTTON) {
			GameActivity.playSound(Sounds.Btn_Click);
			hide();
			if (ClientDataManager.getInstance().getEquipmentManager()
							.hasAdditionalEquipment() && _result.equipment !=null) {
				_uiController.showConfirmView(6);
			}
			if (_uiController.getGuideView().getGuideID() == 6
					&& _uiController.getGuideView().getStep() == 3) {
				_uiController.getGuideView().addStep();
			}
		}else if (button.getId() == RESURRECT_BUTTON) {
			// Without the miracle, the market opens on tab 3, scrolls to the index of the
			// resurrection entry, and the campaign view is hidden. If no entry matches, only the
			// tab changes. A miracle whose status is not 1 opens view 40 for it, and one with
			// status 1 leads to nothing after the hide.
			hide();
			Facility miracle = ClientDataManager.getInstance().getMap().getMiracleByFunctionType(12);
			
			if (miracle == null) {
				_uiController.getMarketView().changeTab(3);
				
				ArrayList<Integer> _data=ConfigManager.getInstance().getTabContentMiracle();
				System.out.println("data.size"+_data.size());
				for(int i=0;i<_data.size();i++)
				{
					if(_data.get(i).intValue()==MIRACLE_RESURGE_CONFIG_ID)
					{
						_uiController.getMarketView().scrollTo(i);
						_uiController.getMarketView()
						.setGuideTab(3);
						_uiController.showView(0, null);
						if(UIController.isVisible(_uiController.getCampaignView())){
							_uiController.getCampaignView().hide();
						}
						break;
					}
				}
			}else if (miracle.getStatus() != 1) {
				_uiController.showView(40, miracle);
			}
		}
	}

	/**
	 * Starts the glow rotation, glow fade and reward pop once, after the start animation ends.
	 * While the rotation runs, the alpha sprite is reversed and restarted each time it completes,
	 * so the glow pulses. When the rotation ends, the alpha sprite restarts from the glow's
	 * current alpha down to 0, so the glow fades out.
	 */
	@Override
	public void update() {
		if (!isPlayingStartAnimation() && !_rotateSprite.isStart() && !_isRotateStarted) {
			_rotateSprite.start();
			_alphaSprite.start();
			_sprite.show();
			_isRotateStarted = true;
		}
		
		if (_alphaSprite.isStart()) {
			_alphaSprite.update();
		}
		if (_rotateSprite.isStart()) {
			_rotateSprite.update();
			_sprite.update();
			if (!_rotateSprite.isStart()) {
				_alphaSprite.setOffset(_bling_bg._alpha,0f);
				_alphaSprite.start();
			}else if (!_alphaSprite.isStart()) {
				_alphaSprite.reverse();
				_alphaSprite.start();
			}
		}
	}

}
