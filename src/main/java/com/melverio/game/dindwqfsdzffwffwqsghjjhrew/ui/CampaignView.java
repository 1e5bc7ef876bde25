/*
 * Shows a campaign screen with a full-screen background, a map container for the current campaign,
 * three troop slots and buttons for map, formation, auto formation, equipment, attributes and
 * closing. setData must run first, because it builds the mask, adds the children in draw order and
 * lays them out. Swiping between campaigns goes through a DialogManager that calls back into this
 * view. setNext or setPrevious load a neighbor into the second map container, scrollTo moves both
 * containers, and changeSelected swaps their roles. While a battle or chest animation is visible,
 * touches and closing are held back and the view's priority is raised.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.view.MotionEvent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.GameActivity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.Army;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.BattleResult;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.Campaign;
import com.melverio.game.app.ui.sprites.NewSprite;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.util.TextureIDUtil;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.UITouchChecker;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.frame.ColorFrame;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.font.FontStyle;
import com.melverio.game.font.frame.PlainText;
import com.melverio.game.global.Sounds;
import com.melverio.game.model.AbstractContext;
import com.melverio.game.ui.AbstractButton;
import com.melverio.game.ui.Button;
import com.melverio.game.utils.GLUtilities;
import com.melverio.game.widget.TouchChecker;

import javax.microedition.khronos.opengles.GL10;

public class CampaignView extends DialogContainer implements TouchChecker.ClickListener, DialogManager.SlidetTarget{

	/**
	 * Clip region that drawComponent applies around the two map containers. It is null until
	 * setData creates it.
	 */
	private ColorFrame _mask;
	/**
	 * Child index of _switchBattleContainer. The next child is _battleContainer, and both are
	 * drawn inside the mask.
	 */
	private int _maskId;
	/**
	 * Spacing between the centers of neighboring troop slots, used by layoutTroop.
	 */
	private float _forceMargin = 80;

	/**
	 * Negative ids given to the buttons and matched in buttonClick.
	 */
	private final int CLOSE = -1;
	private final int MAP = -2;
	private final int FORMATION = -3;
	private final int AUTOFORMATION = -4;
	private final int EQUIP = -5;
	private final int ATTRIBUTE_BUTTON = -6;

	/**
	 * Config id of the campaign on show. It stays 1 until setData or changeSelected sets it, and
	 * neighbors are looked up as this id plus or minus one.
	 */
	private int _configId = 1;
	/**
	 * Gap between the two map containers while sliding. The DialogManager also reads it through
	 * getMargin.
	 */
	private float _margin = 20;
	
	/**
	 * Record which neighbor is loaded in _switchBattleContainer, so setNext and setPrevious reload
	 * it only when the direction changes. Both are cleared whenever the shown campaign changes.
	 */
	private boolean isNextSet = false;
	private boolean isPrevSet = false;
	/**
	 * Neighbor campaigns. A null one makes CanGotoNext or CanGotoPrevious return false.
	 */
	private Campaign Next_campaign;
	private Campaign Prev_campaign;
	private Campaign Current_campaign;
	private Frame _bg;
	private Frame _bottomBar;
	private Frame _left_leef;
	private Frame _right_leef;
	private Frame _closeIcon;
	private Button _closeButton;
	private Button _mapButton;
	private Frame _button_bg_01;
	private Frame _button_bg_02;
	private Frame _button_bg_03;
	private Frame _attri;
	private Button _formationButton;
	private Button _autoFormationButton;
	private Button _equipButton;
	private Button _attributeButton;
	private PlainText _campaignTitle;
	private Frame _mapText;
	private Frame _troopSign;
	/**
	 * Three slots filled by index from the attack army in setForce.
	 */
	private TroopContainer _troops[];
	/**
	 * Despite its name, it dispatches clicks for all six buttons to buttonClick.
	 */
	private UITouchChecker _closeChecker;
	private CampaignMapContainer _battleContainer;
	private CampaignMapContainer _switchBattleContainer;
	private DialogManager _manager;
	private CampaignBattlerAnimationView _battleAnimation;
	private CampaignChestOpenView _chestAnimation;
	private Frame _new;
	private NewSprite _newsprite;

	/**
	 * Creates every widget once. Adding children and layout happen later, in setData.
	 */
	public CampaignView(AbstractContext context, UIController uiController) {
		super(context, uiController);
		_priority = 0;

		_bg = new Frame(_context.getGLTexture(458752));
		_context.fitScreen(_bg);

		_bottomBar = new Frame(_context.getGLTexture(393230));
		_context.fillScreenWidth(_bottomBar);

		_left_leef = new Frame(_context.getGLTexture(2293792));
		_right_leef = new Frame(_context.getGLTexture(2293793));

		_closeIcon = new Frame(_context.getGLTexture(2162697));
		_closeButton = Button.createButton(_context.getGLTexture(393217),
				_context.getGLTexture(393218), CLOSE);

		Frame map_upFrame = new Frame(_context.getGLTexture(393217));
		Frame map_downFrame = new Frame(_context.getGLTexture(393218));
		_mapButton = new Button(map_upFrame, map_downFrame, MAP);
		_mapButton.setAline(0.5f, 0);

		_button_bg_01 = new Frame(_context.getGLTexture(393222));
		_button_bg_02 = new Frame(_context.getGLTexture(393222));
		_button_bg_03 = new Frame(_context.getGLTexture(393222));
		Frame normal = new Frame(_context.getGLTexture(393231));
		Frame press = new Frame(_context.getGLTexture(393232));
		Frame formation_frame = new Frame(_context.getGLTexture(393239));
		Frame auto_formation_tab = new Frame(_context.getGLTexture(393224));
		Frame equip_frame = new Frame(_context.getGLTexture(2293784));
        _attri = new Frame(_context.getGLTexture(393223));

		_formationButton = new Button(combinTwo(normal, formation_frame),
				combinTwo(press, formation_frame), FORMATION);
		_autoFormationButton = new Button(combinTwo(normal, auto_formation_tab),
				combinTwo(press, auto_formation_tab), AUTOFORMATION);
		_equipButton = new Button(combinTwo(normal, equip_frame), combinTwo(press, equip_frame),
				EQUIP);
		_attributeButton = new Button(normal,press,ATTRIBUTE_BUTTON);
		_attributeButton.setScale(0.75f);
		_attributeButton.setTouchPadding(20f);

		_campaignTitle = _context.getTextPool().getPlainText(
				new FontStyle("arlrdbd", 26, true, 0xFF362A02));
		_campaignTitle.setAline(0.5f, 1f);

		_mapText = new Frame(_context.getGLTexture(393219));

		_troopSign = new Frame(_context.getGLTexture(393240));

		_troops = new TroopContainer[3];
		_troops[0] = new TroopContainer(1376256, _context);
		_troops[1] = new TroopContainer(1376256, _context);
		_troops[2] = new TroopContainer(1376256, _context);

		_closeChecker = new UITouchChecker(new Button[]{_closeButton,_mapButton,_autoFormationButton,_equipButton,_formationButton,_attributeButton},this);

		_battleContainer = new CampaignMapContainer(_context, _uiController);
		_switchBattleContainer = new CampaignMapContainer(_context, _uiController);

		// The manager gets both containers with this view as target, and each container holds the
		// same manager.
		_manager = new DialogManager(_battleContainer, _switchBattleContainer, this);
		_battleContainer.setManager(_manager);
		_switchBattleContainer.setManager(_manager);
		
		// A scale of -1 on x mirrors the map button, which uses the same two textures as the close
		// button.
		_mapButton.setScale(-1,1);

		_battleContainer.setScale(_context.getWidthScale());
		_switchBattleContainer.setScale(_context.getWidthScale());
		_troops[0].troopContainer.setScale(_context.getWidthScale());
		_troops[1].troopContainer.setScale(_context.getWidthScale());
		_troops[2].troopContainer.setScale(_context.getWidthScale());

		// Both animation views start hidden. onTouch, hide and changPriority all test their
		// visibility.
		_battleAnimation = new CampaignBattlerAnimationView(_context,_uiController);
		_battleAnimation._visiable = false;

		_chestAnimation = new CampaignChestOpenView(_context,_uiController);
		_chestAnimation._visiable = false;
		
		_isFullScreen = true;
		
		_isNeedAnimation = false;

		_new = new Frame(_context.getGLTexture(2293811));
		_newsprite = new NewSprite();
		_newsprite.setObj(_new);
		_newsprite.setDeltaTime(400);

		_newsprite.setOffset(1, 0);
		_newsprite.setStep(2);
		_newsprite.start();
	}

	/**
	 * Rebuilds the child list from scratch in draw order. _battleContainer must be added straight
	 * after _switchBattleContainer, because drawComponent draws the child at _maskId and the one
	 * after it together under the mask.
	 */
	private void addChildItems() {

		clear();

		addChild(_bg);
		addChild(_bottomBar);
		addChild(_campaignTitle);
		addChild(_mapButton);
		addChild(_mapText);
		addChild(_left_leef);
		addChild(_button_bg_01);
		addChild(_button_bg_02);
		addChild(_button_bg_03);
		addChild(_autoFormationButton);
		addChild(_formationButton);
		addChild(_equipButton);
		addChild(_new);
		addChild(_closeButton);
		addChild(_closeIcon);
		addChild(_right_leef);
		addChild(_troopSign);
		addChild(_troops[0].troopContainer);
		addChild(_troops[1].troopContainer);
		addChild(_troops[2].troopContainer);
		addChild(_attributeButton);
		addChild(_attri);
		_maskId = addChild(_switchBattleContainer);
		addChild(_battleContainer);
		addChild(_battleAnimation);
		addChild(_chestAnimation);
	}

	/**
	 * Anchors each child to the background, the bottom bar or another child. It reads _mask, so it
	 * only works after setData has created the mask.
	 */
	private void layout() {
		LayoutUtil.layout(_battleAnimation, 0f, 0f, _bg, 0f, 0f, 0f, 0f);

		LayoutUtil.layout(_bottomBar, 0.5f, 0f, _bg, 0.5f, 0f);

		LayoutUtil.layout(_closeButton, 1f, 1f, _bg, 1f, 1f);
		LayoutUtil.layout(_closeIcon, 0.5f, 0.5f, _closeButton, 0.5f, 0.5f, 3f, 5f);

		LayoutUtil.layout(_right_leef, 1f, 1f, _closeButton, 0.3f, 1f);

		LayoutUtil.layout(_mapButton, 1f, 1f, _bg, 0f, 1f);
		LayoutUtil.layout(_mapText, 0.5f, 0.5f, _mapButton, 0.5f, 0.5f, -3f, 5f);

		LayoutUtil.layout(_left_leef, 0.45f, 1f, _mapButton, 0f, 1f);

		// The three bottom buttons form a chain: equip is placed from the bottom bar, auto
		// formation from equip, and formation from auto formation, so moving equip moves the whole
		// row.
		LayoutUtil.layout(_equipButton, 1f, 0.5f, _bottomBar, 1f, 0.5f, -10 *_context.getWidthScale() ,-7f);

		LayoutUtil.layout(_autoFormationButton, 1f, 0.5f, _equipButton, 0f, 0.5f, -10*_context.getWidthScale() , 0f);
		
		LayoutUtil.layout(_new, 0.5f, 0.5f, _equipButton, 0.5f, 1);
		
		LayoutUtil.layout(_formationButton, 1f, 0.5f, _autoFormationButton, 0f, 0.5f, -10*_context.getWidthScale() , 0f);


		// The button backgrounds are centered on buttons placed above, so they must come after
		// them.
		LayoutUtil.layout(_button_bg_01, 0.5f, 0.5f, _formationButton, 0.5f, 0.5f);
		LayoutUtil.layout(_button_bg_02, 0.5f, 0.5f, _autoFormationButton, 0.5f, 0.5f);
		LayoutUtil.layout(_button_bg_03, 0.5f, 0.5f, _equipButton, 0.5f, 0.5f);

		LayoutUtil.layout(_battleContainer, 0.5f, 0.5f, _bg, 0.5f, 0.5f, 0f, 30f);
		LayoutUtil.layout(_mask, 0.5f, 0.5f, _bg, 0.5f, 0.5f);
		// Only a starting position; scrollTo re-places this container on whichever side it must
		// enter from.
		LayoutUtil.layout(_switchBattleContainer, 0f, 0.5f, _battleContainer, 1f, 0.5f);

		LayoutUtil
				.layout(_campaignTitle, 0.5f, 1f, _bg, 0.5f, 1f, 0f, -15f);

		LayoutUtil.layout(_troopSign, 0, 0, _bottomBar, 0, 0f, 8.0f, 6.0f);
		layoutTroop();
		
		LayoutUtil.layout(_attributeButton, 0f, 0f, _mapButton, 1f, 0f, 90 * _context.getWidthScale(),0f);
		LayoutUtil.layout(_attri, 0.5f, 0.5f, _attributeButton, 0.5f, 0.5f);
	}

	/**
	 * The first slot is placed from _troopSign, and each later one is offset by _forceMargin from
	 * the center of the one before. With the default 80, the centers sit 0, 80 and 160 from the
	 * first.
	 */
	private void layoutTroop() {
		LayoutUtil.layout(_troops[0].troopContainer, 0.5f, 0.5f, _troopSign, 1f, 0, _context.getWidthScale() * 45f, 36f);
		LayoutUtil.layout(_troops[1].troopContainer, 0.5f, 0.5f, _troops[0].troopContainer, 0.5f, 0.5f, _forceMargin, 0);
		LayoutUtil.layout(_troops[2].troopContainer, 0.5f, 0.5f, _troops[1].troopContainer, 0.5f, 0.5f, _forceMargin, 0);
	}

	/**
	 * Always returns true, so the touch is consumed here. With no animation visible, the
	 * DialogManager sees the event first, and the map and buttons get it only if the manager
	 * returns true. While the chest animation is visible only it gets the event, and while only
	 * the battle animation is visible nothing does.
	 */
	@Override
	public boolean onTouch(float x, float y, MotionEvent event) {
		
		x = toLocalX(x);
		y = toLocalY(y);
		
		// 动画播放期间屏蔽其它的所有事件
		if (!_battleAnimation._visiable && !_chestAnimation._visiable) {
			boolean enableTouch = _manager.onTouch(x, y, event);
			if (enableTouch) {
				_battleContainer.onTouch(x, y, event);
				_closeChecker.onTouch(x, y, event);
			}
		} else if(_chestAnimation._visiable) {
			_chestAnimation.onTouch(x, y, event);
		}
		return true;
	}

	/**
	 * Picks a side before moving. If the battle container's midpoint after the move (_x + offsetx
	 * + half its width) is at or left of the view's middle, the switch container goes to its right
	 * with a _margin gap, otherwise to its left. With _width 800, width 600, _x 100 and offsetx
	 * -10, 100 - 10 + 300 = 390 is not above 400, so it goes right.
	 */
	@Override
	public void scrollTo(float offsetx) {
		if(_battleContainer._x + offsetx + _battleContainer.getRectWidth() * 0.5f <= _width * 0.5f) {
			LayoutUtil.layout(_switchBattleContainer, 0f, 0.5f, _battleContainer, 1f, 0.5f, _margin, 0);
		} else {
			LayoutUtil.layout(_switchBattleContainer, 1f, 0.5f, _battleContainer, 0f, 0.5f, -_margin, 0);
		}
		_battleContainer._x += offsetx;
		_switchBattleContainer._x += offsetx;
	}

	@Override
	public void buttonClick(AbstractButton button) {
		// Clicks are ignored unless the manager's state is 0.
		if (_manager.getState() != 0)
			return;
		switch (button.getId()) {
		case CLOSE:
			GameActivity.playSound(Sounds.Btn_Close);
			hide();
			break;
		case MAP:
			_uiController.showView(18, null);
			break;
		case FORMATION:
			_uiController.showView(16, null);
			// In guide 5 at step 3, opening the formation view advances the guide.
			if (_uiController.getGuideView().getGuideID() == 5) 
				if (_uiController.getGuideView().getStep() == 3)
					_uiController.getGuideView().addStep();
			break;
		case AUTOFORMATION:
			// The campaign manager rearranges the attack army, and setForce then refreshes the
			// slots from it.
			ClientDataManager.getInstance().getCampaignManager().autoArrangeAttackArmy();
			setForce();
			break;
		case EQUIP:
			_uiController.showView(24, null);
			break;
		case ATTRIBUTE_BUTTON:
			_uiController.showView(33, null);
			break;
		}
	}

	/**
	 * At _maskId it draws that child and the next between enableMask and disableMask, then skips
	 * the second, so both map containers are clipped to _mask. This relies on addChildItems
	 * putting a child after _maskId.
	 */
	@Override
	protected void drawComponent(GL10 gl) {
		for (int i = 0; i < _count; i++) {
			if (i == _maskId) {
				GLUtilities.enableMask(gl, _mask);
				_children[i].drawing(gl);
				_children[i+1].drawing(gl);
				GLUtilities.disableMask(gl);
				i++;
				continue;
			}
			_children[i].drawing(gl);
		}
	}

	/**
	 * Copies the attack army into the slots by index, so configIds and counts must each hold at
	 * least three entries. A count of 0 hides that slot's number. layoutTroop then recomputes the
	 * chain from the updated containers.
	 */
	public void setForce() {
		Army auto = ClientDataManager.getInstance().getCampaignManager().getAttackArmy();
		int[] configids = auto.configIds;
		int[] counts = auto.counts;
		for (int i = 0; i < _troops.length; i++) {
			_troops[i].setTextureId(configids[i]);
			_troops[i].setNumber(counts[i]);
			_troops[i].troopNum._visiable = counts[i] != 0;
		}
		layoutTroop();
	}

	/**
	 * The background and title colour change only when TextureIDUtil maps the background id to
	 * something other than -1; otherwise the previous ones stay. Each call builds a new white mask
	 * as wide as the map container and as tall as the screen, before layout centers it. Children
	 * are re-added before layout, and both neighbor flags are cleared so the next swipe reloads
	 * the switch container.
	 */
	@Override
	public void setData() {
		Current_campaign = ClientDataManager.getInstance().getCampaignManager().getRecentCampaign();
        int backgroundID = ConfigManager.getInstance().getCampaignConfig().getByConfigId(Current_campaign.getConfigId()).backgroundId;
        if (TextureIDUtil.getCampaignBackground(backgroundID) != -1) {
                _bg.resetTexture(_context.getGLTexture(TextureIDUtil.getCampaignBackground(backgroundID)));
                _campaignTitle.setColor(TextureIDUtil.getCampaignNameColor(backgroundID));
        }
        _configId = Current_campaign.getConfigId();
        Next_campaign = ClientDataManager.getInstance().getCampaignManager().getCampaign(_configId + 1);
        Prev_campaign = ClientDataManager.getInstance().getCampaignManager().getCampaign(_configId - 1);
        _battleContainer.setData(Current_campaign);
        _mask = new ColorFrame(_battleContainer.getRectWidth(), _context.getHeight());
        _mask.setColor(0xFFFFFFFF);
        _mask.setAline(0.5f, 0.5f);
        
		_campaignTitle.setText(ConfigManager.getInstance().getCampaignNameConfig().getText(_configId));		
        ClientDataManager.getInstance().getCampaignManager().beefUp();
        
        setForce();
		addChildItems();
        layout();

		isNextSet = false;
		isPrevSet = false;
	}
	
	@Override
	public void update() {
		_newsprite.update();
		_new._visiable = ClientDataManager.getInstance().getEquipmentManager().hasNewEquipment();
		_manager.update();
		_battleAnimation.update();
		_chestAnimation.update();
		_battleContainer.update();
		changPriority();
	}
	
	/**
	 * Priority is 1 while either animation is visible and 0 otherwise.
	 */
	private void changPriority(){
		if(_chestAnimation._visiable || _battleAnimation._visiable){
			_priority = 1;
		}else{
			_priority = 0;
		}
	}

	/**
	 * While an animation is visible, the view stays open and the recent campaign id is not saved.
	 * The guide check still runs either way, so guide 7 at step 5 advances even when closing was
	 * held back.
	 */
	@Override
	protected void hide() {
		// 动画播放期间屏蔽关闭操作。
		if (!_battleAnimation._visiable && !_chestAnimation._visiable) {
			super.hide();
			ClientDataManager.getInstance().getCampaignManager().setRecentCampaignId(_configId);
		}
		/*新手引导中关闭战役界面时推进引导步骤*/
		if (_uiController.isNeedGuide()){
			if (_uiController.getGuideView().getGuideID() == 7)
				if (_uiController.getGuideView().getStep() == 5)
					_uiController.getGuideView().addStep();
		}
	}
	/**
	 * Unloads four component groups through the context. loadComponent loads two of them.
	 */
	@Override
	public void unloadComponent(){
		_context.unloadComponent(6);
		_context.unloadComponent(7);
		_context.unloadComponent(8);
		_context.unloadComponent(9);
	}
	@Override
	public void loadComponent(){
		_context.loadComponent(6);
		_context.loadComponent(8);
		
	}

	/**
	 * Swaps the containers so the one that slid in becomes _battleContainer, then hands the new
	 * pair to the manager. Child order is untouched, so the pair at _maskId and _maskId + 1 stays
	 * masked whichever field holds which. Campaign, neighbors, title, saved recent id, background
	 * and mask are then refreshed for the new id. Both flags are cleared because the switch
	 * container now holds the old campaign.
	 */
	@Override
	public void changeSelected() {
		CampaignMapContainer temp = _battleContainer;
		_battleContainer = _switchBattleContainer;
		_switchBattleContainer = temp;
		_manager.setManager(_battleContainer, _switchBattleContainer);

		_configId = _battleContainer.getCampaignConfigId();
		Current_campaign = ClientDataManager.getInstance().getCampaignManager().getCampaign(_configId);
		Next_campaign = ClientDataManager.getInstance().getCampaignManager().getCampaign(_configId+1);
		Prev_campaign = ClientDataManager.getInstance().getCampaignManager().getCampaign(_configId-1);
		_campaignTitle.setText(ConfigManager.getInstance().getCampaignNameConfig().getText(_configId));
        ClientDataManager.getInstance().getCampaignManager().setRecentCampaignId(_configId);
		_battleContainer.setData(Current_campaign);
        int backgroundID = ConfigManager.getInstance().getCampaignConfig().getByConfigId(Current_campaign.getConfigId()).backgroundId;
        if (TextureIDUtil.getCampaignBackground(backgroundID) != -1) {
                _bg.resetTexture(_context.getGLTexture(TextureIDUtil.getCampaignBackground(backgroundID)));
                _campaignTitle.setColor(TextureIDUtil.getCampaignNameColor(backgroundID));
        }
        _mask.setSize(_battleContainer.getRectWidth(), _context.getHeight());
        LayoutUtil.layout(_mask, 0.5f, 0.5f, _bg, 0.5f, 0.5f);
		isPrevSet = false;
		isNextSet = false;
	}
	
	@Override
	public boolean CanGotoNext() {
		return Next_campaign != null;
	}

	@Override
	public boolean CanGotoPrevious() {
		return Prev_campaign != null;
	}

	@Override
	public float getMargin() {
		return _margin;
	}

	/**
	 * Loads the next campaign once, so repeated calls during one slide don't reload it. Calling
	 * setPrevious afterwards loads the other neighbor again.
	 */
	@Override
	public void setNext() {
		if(!isNextSet){
			_switchBattleContainer.setData(Next_campaign);
			isNextSet = true;
			isPrevSet = false;
		}
	}

	/**
	 * Mirror of setNext for the previous campaign.
	 */
	@Override
	public void setPrevious() {
		if(!isPrevSet){
			_switchBattleContainer.setData(Prev_campaign);
			isNextSet = false;
			isPrevSet = true;
		}
	}
	/**
	 * Passes the campaign's moveTo result for this position and the shown container. Priority is
	 * raised at once instead of waiting for update.
	 */
	@Override
	public void showBattleAnimation(Campaign campaign,int position) {
		_battleAnimation.setData(campaign.moveTo(position),_battleContainer);
		_battleAnimation._visiable = true;
		changPriority();
	}
	
	/**
	 * Marks the icon at the position stored in the result itself.
	 */
	public void setPassedIcon(BattleResult battleResult){
		_battleContainer.setPassedIcon(battleResult.position,battleResult);
	}
	
	@Override
	public void showOpenChestAnimation(Campaign campaign,int position) {
		_chestAnimation.setData(campaign.moveTo(position),_battleContainer);
		_chestAnimation._visiable = true;
		setPassedIcon(_chestAnimation.getBattleResult());
		changPriority();
	}

	/**
	 * True only when _status is 1 and either animation is visible.
	 */
	public boolean isPlayCampaignAnimation() {
		return _status == 1 && (_chestAnimation._visiable || _battleAnimation._visiable);
	}

	public CampaignBattlerAnimationView getAnimation() {
        return _battleAnimation;
    }
	
	 public void hideVS() {
         _battleAnimation.hide();
	 }
}
