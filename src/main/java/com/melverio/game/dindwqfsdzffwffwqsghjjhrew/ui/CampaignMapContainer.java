/*
 * Builds and drives a campaign map dialog: a grid of buttons for one Campaign, with overlay icons
 * for reachability, the enemy troop types, chest or elite encounters and an elite level badge,
 * plus a countdown and crystal cost shown over the last grid while it cools down. setData must run
 * first; it sizes every per-grid array from the campaign config and lays the grid out from a
 * hidden anchor button at index 0. Touches go through onTouch to a UITouchChecker, which calls
 * buttonClick; the clicked flag then swallows further touches until resetClicked runs.
 * setCanReachIcon, setPassedIcon and update change the overlays later as grids become reachable,
 * passed or leave cooldown.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.view.MotionEvent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.GameActivity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.SettingPreferences;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.campaign.CampaignConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.DinosaurConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.Army;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.BattleResult;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.Campaign;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.CampaignGrid;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.CampaignManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.UITouchChecker;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.drawable.frame.NinePatch;
import com.melverio.game.font.DrawPrefference;
import com.melverio.game.font.FontStyle;
import com.melverio.game.font.frame.PlainText;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.global.Sounds;
import com.melverio.game.model.AbstractContext;
import com.melverio.game.ui.AbstractButton;
import com.melverio.game.ui.Button;
import com.melverio.game.util.Utils;
import com.melverio.game.widget.TouchChecker;

public class CampaignMapContainer extends DialogContainer implements TouchChecker.ClickListener {

	/**
	 * All per-grid arrays below have _column * _row entries and share the index used for
	 * _campaignGrids and as each button's id.
	 */
	public Button[] _gridButtons;
	private Frame[] _gridIcons;
	private Frame[] _canReachIcons;
	private Frame[] _attributeIcon_01;
	private Frame[] _attributeIcon_02;
	private Frame[] _attributeIcon_03;
	private Frame[] _levelIcons;
	private PlainText[] _eliteLevel;

	private DialogManager _manager;
	/**
	 * Stays 1 until setData copies the campaign's config id.
	 */
	private int _campaignConfigId = 1;
	private Campaign _campaign;
	private CampaignGrid[] _campaignGrids;
	private UITouchChecker _checker;

	private int _column;
	private int _row;

	private NinePatch cdTextBg;

	private PlainText _description;
	private PlainText _cdTime;
	private Frame _crystal;
	private PlainText _crystalNum;



	private float grid_margin = 5f;
	
	/**
	 * Crystal cost written into _crystalNum by setData; update compares it with the current cost
	 * to decide whether the cost label needs re-layout.
	 */
	private int shownCrystalCost = 0;

	/**
	 * Touch lock: while true, onTouch swallows every touch so only one grid action can start at a
	 * time.
	 */
	private boolean clicked = false;

	public CampaignMapContainer(AbstractContext context, UIController UIController) {
		super(1f, 1f);
		_context = context;
		_uiController = UIController;

		cdTextBg = NinePatch.create9P(_context
				.getGLTexture(393220), 0);
		cdTextBg.setStretch(2, 2);
		cdTextBg._alpha = 0.6f;
		_crystal = new Frame(_context
				.getGLTexture(2752528));

		_crystalNum = _context.getTextPool().getPlainText(
				new FontStyle("arlrdbd", 20, true, -1));

		// This wrapping, centred preference is given only to _cdTime; the other texts use default
		// layout.
		DrawPrefference pref = new DrawPrefference();
		pref.setLineWrap(true);
		pref.setWrapedWidth(90);
		pref.setAline(0.5f);

		_description = _context.getTextPool().getPlainText(
				new FontStyle("ariblk", 14, false, -1),
				GlobalSession.getApplicationContext().getString(R.string.campaign_nextattack));
		_description.setAline(0.5f, 1.0f);

		_cdTime = _context.getTextPool().getPlainText(
				new FontStyle("arial", 18, true, -1), pref);
		_cdTime.setAline(0.5f, 1.0f);

	}

	@Override
	public void unloadComponent() {
		_context.unloadComponent(6);
		_context.unloadComponent(42);
	}

	public void setManager(DialogManager manager) {
		_manager = manager;
	}

	/**
	 * Scales grids relative to the 97-pixel size used for 3 rows: 4 rows gives 74/97 (about 0.76),
	 * 5 rows gives 65/97 (about 0.67), and any other row count keeps 1.
	 */
	private float getGridScale() {
		float size = 97;
		switch (_row) {
		case 3:
			size = 97;
			break;
		case 4:
			size = 74;
			break;
		case 5:
			size = 65;
			break;
		}
		return size / 97;
	}

	public void setData(Campaign campaign) {
		// Clears previous children first, so calling this again rebuilds the map for a new
		// campaign instead of stacking a second grid.
		clear();
		_campaign = campaign;
		_campaignConfigId = _campaign.getConfigId();
		CampaignManager campaignManager = ClientDataManager.getInstance()
				.getCampaignManager();
		CampaignConfig.CampaignConfigItem configItem = ConfigManager
				.getInstance().getCampaignConfig()
				.getByConfigId(_campaignConfigId);
		_campaignGrids = _campaign.getCampaignGrid();
		_column = configItem.col;
		_row = configItem.row;

		_gridButtons = new Button[_column * _row];
		_gridIcons = new Frame[_column * _row];

		_canReachIcons = new Frame[_column * _row];
		_attributeIcon_01 = new Frame[_column * _row];
		_attributeIcon_02 = new Frame[_column * _row];
		_attributeIcon_03 = new Frame[_column * _row];

		_levelIcons = new Frame[_column * _row];
		_eliteLevel = new PlainText[_column * _row];

		// Grid 0 gets a transparent button and transparent overlays; it acts only as the top-left
		// anchor that every other button is positioned from.
		_gridButtons[0] = createGridButton(0);
		_gridButtons[0].setScale(getGridScale());
		_gridButtons[0]._alpha = 0f;

		_canReachIcons[0] = new Frame(_context
				.getGLTexture(393216));
		_canReachIcons[0]._alpha = 0f;

		_attributeIcon_01[0] = new Frame(_context
				.getGLTexture(393244));
		_attributeIcon_01[0]._alpha = 0.0f;

		_attributeIcon_02[0] = new Frame(_context
				.getGLTexture(393244));
		_attributeIcon_02[0]._alpha = 0.0f;

		_attributeIcon_03[0] = new Frame(_context
				.getGLTexture(393244));
		_attributeIcon_03[0]._alpha = 0.0f;

		_levelIcons[0] = new Frame(_context
				.getGLTexture(393221));
		_levelIcons[0]._alpha = 0f;
		_levelIcons[0].setScale(getGridScale());

		_eliteLevel[0] = _context.getTextPool().getPlainText(
				new FontStyle("ariblk", 14, 0xFF39270D));
		_eliteLevel[0].setAline(0.5f, 0.5f);
		_eliteLevel[0].setScale(getGridScale());
		_eliteLevel[0]._alpha = 0.0f;

		// Size is n buttons plus n-1 gaps; for example 3 columns of 97-wide buttons with a 5
		// margin give 97*3 + 2*5 = 301. Height also uses the rect width, which assumes square
		// buttons.
		setWidth(_gridButtons[0].getRectWidth() * _column + (_column - 1)
				* grid_margin);
		setHeight(_gridButtons[0].getRectWidth() * _row + (_row - 1)
				* grid_margin);

		addChildRel(_gridButtons[0], 0f, 1f, 0f, 1f);
		cdTextBg.setSize(getGridScale() * 97, getGridScale() * 97);
		cdTextBg._visiable = false;
		// Every real grid starts disabled; setCanReachIcon later enables the reachable ones.
		for (int i = 1; i < _gridButtons.length; i++) {
			_gridButtons[i] = createGridButton(i);
			_gridButtons[i].setDisable(true);
			_gridButtons[i].setScale(getGridScale());

			// createGridIcon returns null for encounter types other than 2 and 3, which is why
			// every later use of _gridIcons checks for null.
			_gridIcons[i] = createGridIcon(_campaignGrids[i]
					.getCampaignGridConfigItem().encounterType);

			if (_gridIcons[i] != null) {
				_gridIcons[i].setScale(getGridScale());
			}
			_levelIcons[i] = new Frame(_context
					.getGLTexture(393221));
			_levelIcons[i].setScale(getGridScale());

			_eliteLevel[i] = _context.getTextPool().getPlainText(
					new FontStyle("ariblk", 14, 0xFF39270D));
			_eliteLevel[i].setAline(0.5f, 0.5f);
			_eliteLevel[i].setScale(getGridScale());
			_canReachIcons[i] = new Frame(_context
					.getGLTexture(393216));
			_attributeIcon_01[i] = new Frame(_context
					.getGLTexture(393244));
			_attributeIcon_02[i] = new Frame(_context
					.getGLTexture(393244));
			_attributeIcon_03[i] = new Frame(_context
					.getGLTexture(393244));
			_attributeIcon_01[i].setAline(0.5f, 0.5f);
			_attributeIcon_02[i].setAline(0.5f, 0.5f);
			_attributeIcon_03[i].setAline(0.5f, 0.5f);
			_attributeIcon_01[i].setScale(0.5f);
			_attributeIcon_02[i].setScale(0.5f);
			_attributeIcon_03[i].setScale(0.5f);
			_eliteLevel[i]._alpha = 0.0f;
			_levelIcons[i]._alpha = 0.0f;

			// A grid that is passed but no longer reachable is hidden entirely; everything else
			// shows its button.
			if (_campaignGrids[i].isPassed() && !_campaign.isReachable(i)) {
				_gridButtons[i]._alpha = 0f;
				if (_gridIcons[i] != null) {
					_gridIcons[i]._alpha = 0f;
				}
				_canReachIcons[i]._alpha = 0.0f;

				_attributeIcon_01[i]._alpha = 0.0f;
				_attributeIcon_02[i]._alpha = 0.0f;
				_attributeIcon_03[i]._alpha = 0.0f;

				_eliteLevel[i]._alpha = 0.0f;
				_levelIcons[i]._alpha = 0.0f;

			} else {
				
				// show elite level info
				if (_campaignGrids[i].getCampaignGridConfigItem().encounterType == 3) {
					_levelIcons[i]._alpha = 1f;
					_eliteLevel[i]._alpha = 1.0f;
					_eliteLevel[i].setText(GlobalSession.getApplicationContext()
							.getString(R.string.level_for_short, campaignManager
									.getEliteLevel(_campaignGrids[i].getId())));
				}

				_gridButtons[i]._alpha = 1f;
			}

			addChild(_gridButtons[i]);

			// Grid i sits at column i % _column and row i / _column, offset from the anchor's
			// top-left; with 3 columns, grid 4 is column 1, row 1, shifted one cell right and one
			// cell down (negative y).
			LayoutUtil.layout(_gridButtons[i], 0.0f, 1.0f, _gridButtons[0],
					0f, 1f, (i % _column)
							* (_gridButtons[i].getRectWidth() + grid_margin),
					-(i / _column)
							* (_gridButtons[i].getRectHeight() + grid_margin));

		}

		// Starts at 0 so the anchor's transparent overlays are also added; _gridIcons[0] is always
		// null because the loop above starts at 1.
		for (int i = 0; i < _gridIcons.length; i++) {
			addChild(_canReachIcons[i]);
			addChild(_attributeIcon_01[i]);
			addChild(_attributeIcon_02[i]);
			addChild(_attributeIcon_03[i]);

			LayoutUtil.layout(_canReachIcons[i], 0.5f, 0.5f, _gridButtons[i],
					0.4f, 0.5f);
			// The three troop-type icons stack 22.5 in from the button's right edge, with slot 1
			// at +17, slot 2 centred and slot 3 at -17 on the y axis.
			LayoutUtil.layout(_attributeIcon_02[i], 0.5f, 0.5f,
					_gridButtons[i], 1f, 0.5f, -22.5f, 0f);
			LayoutUtil.layout(_attributeIcon_01[i], 0.5f, 0.5f,
					_gridButtons[i], 1f, 0.5f, -22.5f, 17f);
			LayoutUtil.layout(_attributeIcon_03[i], 0.5f, 0.5f,
					_gridButtons[i], 1f, 0.5f, -22.5f, -17f);

			if (_gridIcons[i] != null) {
				addChild(_gridIcons[i]);
				LayoutUtil.layout(_gridIcons[i], 0.5f, 0.5f, _gridButtons[i],
						0.5f, 0.5f);
			}
			addChild(_levelIcons[i]);
			LayoutUtil.layout(_levelIcons[i], 1f, 0f, _gridButtons[i], 1f, 0f);
			addChild(_eliteLevel[i]);
			LayoutUtil.layout(_eliteLevel[i], 0.5f, 0.5f, _levelIcons[i], 0.5f,
					0.5f);
		}

		addChild(cdTextBg);
		addChild(_description);
		addChild(_cdTime);
		addChild(_crystal);
		addChild(_crystalNum);

		// Must run after all overlays exist, since it changes their textures and alpha.
		setCanReachIcon();

		_crystal._visiable = false;
		_crystalNum._visiable = false;
		

		_description.setScale(getGridScale());
		_cdTime.setScale(getGridScale());
		_crystal.setScale(getGridScale());
		_crystalNum.setScale(getGridScale());

		// The checker works on local coordinates; onTouch converts to them before delegating.
		_checker = new UITouchChecker(_gridButtons, this);

		// The last grid has a cooldown after it is passed; while time remains, its remaining time,
		// crystal cost and background are shown over it.
		if (_campaignGrids[_column * _row - 1].isPassed()
				&& _campaignGrids[_column * _row - 1].getRemainCDTime() != 0) {

			_description._visiable = true;
			_crystal._visiable = true;
			_crystalNum._visiable = true;
			_cdTime._visiable = true;
			cdTextBg._visiable = true;

			long time = _campaignGrids[_column * _row - 1].getRemainCDTime();
			// Above one hour the time is cut to whole minutes, so 3,725,400 ms shows as 3,720,000
			// ms.
			if (time > 60 * 60 * 1000) {
				time = (time / 60000) * 60000;
			}
			_cdTime.setText(Utils.getTime(time));
			shownCrystalCost = _campaignGrids[_column * _row - 1].costMojo();
			_crystalNum.setText(String
					.valueOf(_campaignGrids[_column * _row - 1].costMojo()));

			LayoutUtil.layout(_cdTime, 0.5f, 0f, _gridButtons[_column * _row
					- 1], 0.5f, 0f, 0, 10f);
			LayoutUtil.layout(cdTextBg, 0.5f, 0.5f,
					_gridButtons[_column * _row - 1], 0.5f, 0.5f);
			LayoutUtil.layout(_description, 0.5f, 0f, _cdTime, 0.5f, 1f, 0f, 0f);
			// Puts the crystal's right edge at the description centre plus (crystalWidth -
			// numberWidth) / 2, with the number starting at that edge, so the pair is centred; a
			// 30-wide crystal and 20-wide number span from centre-25 to centre+25.
			LayoutUtil.layout(_crystal, 1f, 0f, _description, 0.5f, 1f, (_crystal
					.getWidth() - _crystalNum.getWidth())
					* 0.5f, 5f);
			LayoutUtil.layout(_crystalNum, 0f, 0.5f, _crystal, 1f, 0.5f,
					0f, 0f);

		} else {
			_description._visiable = false;

			_cdTime._visiable = false;
		}

		// Clears any lock left over from a click on a previous map.
		resetClicked();

	}

	/**
	 * The button id is the grid index, which buttonClick reads back with getId to find the grid.
	 */
	private Button createGridButton(int id) {
		Button button;

		if (((id % _column + id / _column) % 2) == 0) {
			button = Button.createButton(_context
					.getGLTexture(393225),
					_context.getGLTexture(393226),
					_context.getGLTexture(393225),
					id);
		} else {
			button = Button.createButton(_context
					.getGLTexture(393225),
					_context.getGLTexture(393226),
					_context.getGLTexture(393225),
					id);
		}

		return button;
	}

	/**
	 * Type 2 builds a chest icon and type 3 an elite icon; setCanReachIcon swaps their textures
	 * again once the grid becomes reachable.
	 */
	private Frame createGridIcon(int encounterType) {
		Frame frame;
		switch (encounterType) {
		case 2:
			frame = new Frame(_context.getGLTexture(393233));
			frame.resetTexture(_context.getGLTexture(393234));
			frame._alpha = 1f;
			break;
		case 3:
			frame = new Frame(_context.getGLTexture(393233));
			frame.resetTexture(_context.getGLTexture(393229));
			frame._alpha = 1.0f;
			break;
		default:
			frame = null;
			break;
		}

		return frame;
	}

	public int getCampaignConfigId() {
		return _campaignConfigId;
	}

	@Override
	public boolean onTouch(float x, float y, MotionEvent event) {
		x = toLocalX(x);
		y = toLocalY(y);

        // While a click is being handled, touches are consumed without reaching the buttons.
        if (!clicked) {
            return _checker.onTouch(x, y, event);
        } else {
            return true;
        }
	}
	
	public void resetClicked(){
		clicked = false;
	}

	/**
	 * Sets the lock before acting. Paths that do nothing or only show a dialog release it at once;
	 * after a battle or chest animation starts it stays set until resetClicked is called again,
	 * for example by the next setData.
	 */
	@Override
	public void buttonClick(AbstractButton button) {
		clicked = true;
		if (_campaign.isReachable(button.getId())) {
			GameActivity.playSound(Sounds.Btn_Click_3);

			// Advances the tutorial when guide 6 is waiting at step 1 for a grid tap.
			if(_uiController.getGuideView().getGuideID() == 6 && _uiController.getGuideView().getStep() == 1)
			{
				_uiController.getGuideView().addStep();
			}
			switch (_campaignGrids[button.getId()]
					.getCampaignGridConfigItem().encounterType) {
			// Normal battle: needs an attack army with positive total strength, otherwise confirm
			// view 5 is shown and nothing else happens.
			case 1:
				if (ClientDataManager.getInstance().getCampaignManager()
						.getAttackArmy().getTotalStrength() <= 0) {
					_uiController.showConfirmView(5);
					resetClicked();
					return;
				}
				
				_manager.showBattleAnimation(_campaign, button.getId());
				break;
			case 2:
				_manager.showOpenChestAnimation(_campaign, button.getId());
				break;
			// Elite grid: the strength check is skipped while the crystal cost is shown. Without a
			// cooldown it starts a battle; during a cooldown it shows view 37 if crystals are
			// short of the cost, asks through confirm view 17 if the crystal tip setting is on,
			// and otherwise refreshes the grid at once.
			case 3:
				if (ClientDataManager.getInstance().getCampaignManager()
						.getAttackArmy().getTotalStrength() <= 0  && !_crystal._visiable) {
					_uiController.showConfirmView(5);
					resetClicked();
					return;
				}
				if (_campaignGrids[button.getId()].getRemainCDTime() == 0) {
					_manager.showBattleAnimation(_campaign, button.getId());
				} else {
					if(ClientDataManager.getInstance().getUserData().getCrystal()
							< _campaignGrids[button.getId()].costMojo())
					{
						_uiController.showView(37, null);
					}else if(SettingPreferences.isCrystalTipEnabled()){
						_uiController.showConfirmView(
								17,
								_campaignGrids[button.getId()]);
					}else {
						_campaignGrids[button.getId()].refresh();
					}
				}
				resetClicked();
				break;
			}
			// Reachability may have changed, so overlays and button states are recomputed.
			setCanReachIcon();
		}
		else{
			resetClicked();
		}
	}

	/**
	 * Index 0 holds an unused placeholder; valid types 1 to 3 map to texture ids.
	 */
	private final int[] dinosaurTypeIcons = new int[] { -1,
			393244,
			393243,
			393241 }; // indices 1 to 3 are valid dinosaur types

	/**
	 * Out-of-range types return 0 instead of throwing.
	 */
	private int getDinosaurTypeTextureId(int dinosaurType) {
		if (dinosaurType < 1 || dinosaurType >= dinosaurTypeIcons.length) {
			return 0;
		}
		return dinosaurTypeIcons[dinosaurType];
	}
	
	private void setIconInvisiable(int i){
		_canReachIcons[i]._alpha = 0.0f;

		_attributeIcon_01[i]._alpha = 0.0f;
		_attributeIcon_02[i]._alpha = 0.0f;
		_attributeIcon_03[i]._alpha = 0.0f;
	}

	/**
	 * Skips the anchor at 0. It only enables buttons and never disables them again, so an
	 * unreachable grid keeps whatever state it had before.
	 */
	private void setCanReachIcon() {
		for (int i = 1; i < _canReachIcons.length; i++) {
			if (_campaign.isReachable(i)) {
				_canReachIcons[i]._alpha = 1.0f;
				_gridButtons[i].setDisable(false);
				Army enemyArmy = _campaign.getEnemyArmy(i);
								
				if (enemyArmy != null) {
					// The first three config ids are the enemy's three troop slots, one per
					// attribute icon.
					int[] configIds = enemyArmy.configIds;

					int troop_01 = configIds[0];
					int troop_02 = configIds[1];
					int troop_03 = configIds[2];

					setAttributeForOneTroop(i, troop_01, _attributeIcon_01);
					setAttributeForOneTroop(i, troop_02, _attributeIcon_02);
					setAttributeForOneTroop(i, troop_03, _attributeIcon_03);
				}
				
				if(i == _campaignGrids.length - 1)
				{
					_gridButtons[i].setDisable(false);
				}
				
				// Chest and elite grids swap in their reachable icon and hide the reach and troop
				// icons, so those show only on normal battle grids; _gridIcons[i] is non-null here
				// because createGridIcon built icons for both types.
				switch (_campaignGrids[i]
						.getCampaignGridConfigItem().encounterType) {
				case 2:
					_gridIcons[i].resetTexture(_context
							.getGLTexture(393233));
					setIconInvisiable(i);
					break;
				case 3:

					_gridIcons[i].resetTexture(_context
							.getGLTexture(393228));
					
					setIconInvisiable(i);					
					
					break;
				}
				
			} else {
				setIconInvisiable(i);
			}
		}

	}
	
	private void setAttributeForOneTroop(int i,int configId,Frame[] iconsArray){
		
		// -1 marks an empty troop slot, which gets its own texture instead of a dinosaur type
		// icon.
		if(configId != -1){
			DinosaurConfig.DinosaurConfigItem troopConfigItem = ConfigManager
					.getInstance().getDinosaurConfig()
					.getByConfigId(configId);
			iconsArray[i].resetTexture(_context
					.getGLTexture(getDinosaurTypeTextureId(troopConfigItem.type)));
		}else{
			iconsArray[i].resetTexture(_context
					.getGLTexture(393242));
		}
		
		iconsArray[i]._alpha = 0.8f;
		iconsArray[i].setScale(0.5f);
	}

	/**
	 * A null result means no outcome to show, so nothing changes.
	 */
	public void setPassedIcon(int gridId, BattleResult result) {
		if (result == null) {
			return;
		}
		
		if(UIController.isVisible(_uiController.getCampaignView()))
		{
			_uiController.getCampaignView().setForce();
		}
		
		// Passing the last grid scrolls the dialog on; the last grid itself is never hidden, so
		// its cooldown display can appear over it.
		if (gridId == (_column * _row - 1)
				&& result.passed) {
			_manager.ScrollToNext();
		}

		if (result.passed && gridId!= _column * _row - 1) {
			if (_gridIcons[gridId] != null) {
				_gridIcons[gridId]._alpha = 0f;
			}
			_gridButtons[gridId]._alpha = 0f;

			_eliteLevel[gridId]._alpha = 0.0f;
			_levelIcons[gridId]._alpha = 0.0f;
			setIconInvisiable(gridId);

		}

	}

	/**
	 * Runs only once the last grid is passed; it refreshes the countdown with the same one-hour
	 * minute truncation as setData and hides the cooldown display once the remaining time is 0.
	 */
	@Override
	public void update() {
		if (_campaignGrids[_column * _row - 1].isPassed()) {
			if (_campaignGrids[_column * _row - 1].getRemainCDTime() != 0) {
				long time = _campaignGrids[_column * _row - 1]
						.getRemainCDTime();
				if (time > 60 * 60 * 1000) {
					time = 60000 * (time / 60000);
				}
				_cdTime.setText(Utils.getTime(time));
				// The crystal pair is re-laid out only when the cost differs from the one setData
				// showed, since a new number width moves the centring offset.
				if (shownCrystalCost != _campaignGrids[_column * _row - 1]
						.costMojo()) {
					_crystalNum.setText(String
							.valueOf(_campaignGrids[_column * _row - 1]
									.costMojo()));
					LayoutUtil.layout(_crystal, 1f, 0f, _description, 0.5f, 1f,
							(_crystal.getWidth() - _crystalNum.getWidth())
									* 0.5f, 5f);
					LayoutUtil.layout(_crystalNum, 0f, 0.5f, _crystal, 1f, 0.5f,
							0f, 0f);
				}
			} else {
				_description._visiable = false;
				_crystalNum._visiable = false;
				_crystal._visiable = false;
				_cdTime._visiable = false;
				cdTextBg._visiable = false;
			}
		}

	}

}
