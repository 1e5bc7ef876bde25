/*
 * Tracks one campaign's grid of encounter cells: which cells are opened and passed, where the
 * player stands, and whether the campaign is unlocked and finished. Each move goes through moveTo,
 * which picks a step by the cell's grid config encounter type: a plain move, a chest, a random
 * battle or an elite battle. Plain moves and chests are settled at once. Battles fill the shared
 * BattleResult held by CampaignManager and must later be settled by closeRandomBattle or
 * closeEliteBattle, which read the position back from that result. rollbackCampaign can undo the
 * last battle win using the transient previous position and preliminary flag, which
 * buildDataAfterLoad resets from the saved state.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.Archive;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ISavedData;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.campaign.CampaignConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.campaign.CampaignGridConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.campaign.ChestConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.DinosaurPropertiesManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Facility;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.UserData;
import com.melverio.game.global.GlobalSession;

public class Campaign implements ISavedData {

	private static final long serialVersionUID = 1L;

	public static final int INVALID_POSITION = -1;

	private int _configId;
	private CampaignGrid[] _grids;

	private boolean _unlocked;
	private boolean _passed;
	/**
	 * Index into _grids, which is laid out row by row with the config's col as the row width;
	 * savePosition moves it and keeps the old value in _previousPosition.
	 */
	private int _currentPosition;

	/**
	 * Passed state that a rollback must keep: copied from _passed on load and by confirmPassed,
	 * and not serialized.
	 */
	private transient boolean _preliminaryPassed;
	/**
	 * One-step undo slot for _currentPosition, filled by savePosition, so only the latest move can
	 * be rolled back.
	 */
	private transient int _previousPosition;

	private CampaignConfig.CampaignConfigItem getCampaignItemConfig() {
		return ConfigManager.getInstance().getCampaignConfig()
				.getByConfigId(_configId);
	}

	/**
	 * Move to a new grid, trigger random event if necessary.
	 * 
	 * @param nextPosition
	 * @return BattleResult for a battle or a chest, and null if nothing was encountered
	 */
	public BattleResult moveTo(int nextPosition) {
		// trigger event
		BattleResult result = null;
		CampaignGridConfig.CampaignGridConfigItem cgci = _grids[nextPosition]
				.getCampaignGridConfigItem();
		// Type 0 moves at once and 2 grants the chest at once. Types 1 and 3 return a battle whose
		// position is saved only when the matching close method sees a win. Any other type returns
		// null without moving.
		switch (cgci.encounterType) {
		case 0:
			savePosition(nextPosition);
			break;
		case 1:
			result = openRandomBattle(nextPosition);
			break;
		case 2:
			result = openChest(nextPosition);
			break;
		case 3:
			result = openEliteBattle(nextPosition);
			break;
		default:
			break;
		}
		// Save data is marked dirty for every type, including one that changed nothing.
		ClientDataManager.getInstance().markDirty();
		return result;
	}

	private BattleResult openEliteBattle(int position) {
		CampaignManager mgr = ClientDataManager.getInstance()
				.getCampaignManager();
		BattleResult result = mgr.getBattleResult();
		Army defendArmy = getEnemyArmy(position);

		// How far the player's level is above the elite's required level: level 20 against a
		// userLevel of 15 gives 5, and the value is negative when the player is below.
		int excessLevels = ClientDataManager.getInstance().getUserData()
				.getLevel()
				- ConfigManager.getInstance().getEliteBattleConfig()
						.getByConfigId(_grids[position].getCampaignGridConfigItem().encounterId).userLevel;
		
		BattleCalculator.calc(mgr.getAttackArmy(), defendArmy, result,
				ClientDataManager.getInstance().getEquipmentManager()
						.getOnBodyEquipments(), null, false, 0, excessLevels,
						this._configId, 0, 0, DinosaurPropertiesManager.getInstance(), DinosaurPropertiesManager.getNullInstance());
		result.elite = true;
		// Only the last cell of the grid counts as the boss.
		result.boss = (position == _grids.length - 1);
		result.position = position;
		result.gridId = _grids[position].getId();
		result.backgroundId = getCampaignItemConfig().backgroundId;

		// resolve result
		int eliteId = ConfigManager.getInstance().getCampaignGridConfig()
				.getByConfigId(_grids[position].getId()).encounterId;
		// Tells the caller before the fight whether this elite already paid its first-clear
		// reward; closeEliteBattle decides this from the same set.
		if (mgr.getElitePassed().contains(eliteId)) {
			result.eliteHavePassed = true;
		} else {
			result.eliteHavePassed = false;
		}

		return result;
	}

	/**
	 * Must follow openEliteBattle, since it takes the position and outcome from the shared
	 * BattleResult filled there. A win grants equipment, records the elite, stamps its cooldown
	 * through commitResult, moves the player onto the cell, and on the last cell completes the
	 * campaign.
	 */
	public void closeEliteBattle() {
		CampaignManager mgr = ClientDataManager.getInstance()
				.getCampaignManager();
		BattleResult result = mgr.getBattleResult();
		int position = result.position;

		int eliteId = ConfigManager.getInstance().getCampaignGridConfig()
				.getByConfigId(_grids[position].getId()).encounterId;
		if (result.passed) {
			if (mgr.getElitePassed().contains(eliteId)) {
				result.equipment = ClientDataManager.getInstance()
						.getEquipmentManager().genEquipment(true,
								ClientDataManager.getInstance().getUserData()
										.getLevel(), _configId);
			} else {
				// First clear: a configured color and level give fixed-level gear; if either is 0
				// or less, this falls back to the same random gear a repeat clear gets.
				int equipmentColor = ConfigManager.getInstance()
						.getEliteBattleConfig().getByConfigId(eliteId).equipmentColor;
				int equipmentLevel = ConfigManager.getInstance()
						.getEliteBattleConfig().getByConfigId(eliteId).equipmentLevel;
				if (equipmentColor > 0 && equipmentLevel > 0) {
					result.equipment = ClientDataManager.getInstance()
							.getEquipmentManager().genFixLevelRamdonEquipment(
									equipmentColor,
									ClientDataManager.getInstance()
											.getUserData().getLevel(),
									equipmentLevel);
				} else {
					result.equipment = ClientDataManager.getInstance()
							.getEquipmentManager().genEquipment(true,
									ClientDataManager.getInstance()
											.getUserData().getLevel(),
									_configId);
				}
				// Recorded after the reward, so later wins of this elite take the repeat branch
				// above.
				mgr.getElitePassed().add(eliteId);
			}
		}
		// Called on a loss too; commitResult only acts on passed results.
		_grids[position].commitResult(result, mgr.getAttackArmy());
		if (result.passed) {
			savePosition(position);
			if (position == _grids.length - 1) {
				setPassed();
			}
		}
	}

	/**
	 * Reuses the shared BattleResult and does not move the player; closeRandomBattle settles the
	 * fight.
	 */
	private BattleResult openRandomBattle(int position) {
		CampaignManager mgr = ClientDataManager.getInstance()
				.getCampaignManager();
		Army defendArmy = getEnemyArmy(position);

		BattleResult result = mgr.getBattleResult();
		// During the guide the fight uses calcGuide, which gets no equipment and no level
		// difference.
		if (ClientDataManager.getInstance().getGuideManager().inGuide()) {
			BattleCalculator.calcGuide(mgr.getAttackArmy(), defendArmy, result, DinosaurPropertiesManager.getInstance(), DinosaurPropertiesManager.getNullInstance());
		} else {
			int excessLevels = ClientDataManager.getInstance().getUserData()
					.getLevel()
					- ConfigManager.getInstance()
							.getRandomBattleConfig().getByConfigId(
									_grids[position]
											.getCampaignGridConfigItem().encounterId).userLevel;
			BattleCalculator.calc(mgr.getAttackArmy(), defendArmy, result,
					ClientDataManager.getInstance().getEquipmentManager()
							.getOnBodyEquipments(), null, false, 0,
					excessLevels, this._configId, 0, 0, DinosaurPropertiesManager.getInstance(), DinosaurPropertiesManager.getNullInstance());
		}
		result.position = position;
		result.gridId = _grids[position].getId();
		result.backgroundId = getCampaignItemConfig().backgroundId;

		return result;
	}

	/**
	 * Counterpart of openRandomBattle. A win grants random non-elite gear, removes the cached
	 * enemy army through commitResult and moves the player onto the cell.
	 */
	public void closeRandomBattle() {
		CampaignManager mgr = ClientDataManager.getInstance()
				.getCampaignManager();
		BattleResult result = mgr.getBattleResult();
		int position = result.position;
		if (result.passed) {
			result.equipment = ClientDataManager.getInstance()
					.getEquipmentManager().genEquipment(false,
							ClientDataManager.getInstance().getUserData()
									.getLevel(), _configId);
		}
		_grids[position].commitResult(result, mgr.getAttackArmy());
		if (result.passed) {
			savePosition(position);
		}
	}

	// undoes a passed battle, restoring the state before the grid was opened.
	protected void rollbackCampaign() {
		// Reads the same shared BattleResult as the close methods, so it must run before another
		// battle overwrites it.
		BattleResult result = ClientDataManager.getInstance()
				.getCampaignManager().getBattleResult();
		CampaignGridConfig.CampaignGridConfigItem cgci = _grids[result.position]
				.getCampaignGridConfigItem();
		// Chests and plain moves are not undone here; only wins of type 1 and type 3 cells are
		// undone.
		switch (cgci.encounterType) {
		case 1:
		case 3:
			if (result.passed) {
				_grids[result.position].rollback(result,
						ClientDataManager.getInstance().getCampaignManager()
								.getAttackArmy());
				// Restores only one step: the value savePosition kept before the win.
				_currentPosition = _previousPosition;
				if (result.position == _grids.length - 1) {
					// If the finish was already confirmed or loaded, the campaign stays passed.
					// Otherwise the finish is undone and the campaign it unlocked is locked again.
					if (!_preliminaryPassed) {
						_passed = false;
						int nextCampaignId = ClientDataManager.getInstance()
								.getCampaignManager()
								.getLastUnlockedCampaignId();
						// A result of 0, or this campaign's own id, means there is no other
						// campaign to lock again.
						if (nextCampaignId != 0 && nextCampaignId != _configId) {
							Campaign nextCampaign = ClientDataManager
									.getInstance().getCampaignManager()
									.getCampaign(nextCampaignId);
							if (nextCampaign._unlocked) {
								nextCampaign._unlocked = false;
							}
						}
					}
				}
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Builds the defending army for a battle cell and returns null for chest and plain cells.
	 */
	public Army getEnemyArmy(int position) {
		int gridId = _grids[position].getId();
		CampaignManager mgr = ClientDataManager.getInstance()
				.getCampaignManager();

		CampaignGridConfig.CampaignGridConfigItem cgci = ConfigManager.getInstance()
				.getCampaignGridConfig().getByConfigId(gridId);

		Army defendArmy = null;
		if (cgci.encounterType == 1) {
			// Random armies are cached per grid id, so retrying a lost fight meets the same army
			// until a win removes it in CampaignGrid.commitResult.
			defendArmy = mgr.getArmyMap().get(gridId);
			if (defendArmy == null) {
				defendArmy = TroopGenerator.genRandomArmy(cgci.encounterId,
						ConfigManager.getInstance().getRandomBattleConfig(),
						ConfigManager.getInstance().getDinosaurConfig(),
						ConfigManager.getInstance().getDinosaurNameConfig(),
						GlobalSession.getRandom());
				mgr.getArmyMap().put(gridId, defendArmy);
			}
		} else if (cgci.encounterType == 3) {
			// Elite armies are not cached here and are rebuilt on each call.
			defendArmy = TroopGenerator.genEliteArmy(gridId,
					cgci.encounterId,
					ConfigManager.getInstance().getEliteBattleConfig(),
					ConfigManager.getInstance().getDinosaurConfig(),
					ConfigManager.getInstance().getDinosaurNameConfig());
		}
		return defendArmy;
	}

	/**
	 * Uses a fresh BattleResult instead of the shared one, so no close call follows. It is always
	 * marked passed, and the reward is granted before returning.
	 */
	private BattleResult openChest(int position) {
		BattleResult result = new BattleResult();
		result.passed = true;
		result.position = position;

		// calculate reward
		CampaignGridConfig.CampaignGridConfigItem cgci = _grids[position]
				.getCampaignGridConfigItem();
		ChestConfig.ChestConfigItem cci = ConfigManager.getInstance().getChestConfig()
				.getByConfigId(cgci.encounterId);

		// A resource reward whose id matches none of stone, grass or meat adds nothing, yet the
		// result below still reports its type, id and amount.
		if (cci.rewardType == ChestConfig.REWARD_TYPE_RES) {
			UserData data = ClientDataManager.getInstance().getUserData();
			if (cci.rewardId == ChestConfig.REWARD_TYPE_RES_STONE) {
				data.addStone(cci.amount);
			} else if (cci.rewardId == ChestConfig.REWARD_TYPE_RES_GRASS) {
				data.addGrass(cci.amount);
			} else if (cci.rewardId == ChestConfig.REWARD_TYPE_RES_MEATS) {
				data.addMeat(cci.amount);
			}
		} else if (cci.rewardType == ChestConfig.REWARD_TYPE_RANDOM_EQUIPMENT) {
			// equip
			int userLevel = ClientDataManager.getInstance().getUserData()
					.getLevel();
			result.equipment = ClientDataManager.getInstance()
					.getEquipmentManager().genEquipmentFromChest(userLevel,
							this._configId, cci.rewardId, cci.amount);
		} else if (cci.rewardType == ChestConfig.REWARD_TYPE_DECOR) {
			// facility
			Facility facility = ClientDataManager.getInstance().getMap()
					.createFacility(cci.rewardId);
			ClientDataManager.getInstance().getWarehouse().add(facility);
		}

		result.rewardType = cci.rewardType;
		result.rewardId = cci.rewardId;
		result.amount = cci.amount;

		// Marks the chest cell passed, so isReachable returns false for it afterwards.
		savePosition(position);

		ClientDataManager.getInstance().getTaskManager()
				.openChestAction(cci.configId);

		return result;
	}

	/**
	 * A passed cell is reachable again only if it is an elite with a positive cooldown. An
	 * unpassed cell is reachable when the cell directly left, right, above or below it is passed.
	 * With col 5, position 7 is row 1, col 2, so cells 8, 6, 12 and 2 are checked.
	 */
	public boolean isReachable(int position) {
		boolean rc = false;
		if (this.isPositionPassed(position)) {
			CampaignGridConfig.CampaignGridConfigItem cgci = _grids[position]
					.getCampaignGridConfigItem();
			if (cgci.encounterType == 3) {
				int coolDownTime = ConfigManager.getInstance()
						.getEliteBattleConfig().getByConfigId(cgci.encounterId).coolDownTime;
				if (coolDownTime > 0) rc = true;
			}
		} else {
			CampaignConfig.CampaignConfigItem cci = getCampaignItemConfig();
			int row = position / cci.col;
			int col = position % cci.col;
			if (isPositionPassed(row, col + 1) || isPositionPassed(row, col - 1)
					|| isPositionPassed(row + 1, col)
					|| isPositionPassed(row - 1, col)) {
				rc = true;
			}
		}
		return rc;
	}

	private boolean isPositionPassed(int position) {
		return _grids[position].isPassed();
	}

	private boolean isPositionPassed(int row, int col) {
		CampaignConfig.CampaignConfigItem cci = getCampaignItemConfig();
		// The bounds check keeps edge cells from wrapping: at col 4 of a 5-wide grid, col + 1 is
		// 5, so this returns false instead of testing index 5, the first cell of the next row.
		if (row < 0 || row >= cci.row || col < 0 || col >= cci.col) {
			return false;
		}
		return isPositionPassed(cci.col * row + col);
	}

	/**
	 * Every settled move comes through here, which is what lets rollbackCampaign restore
	 * _previousPosition.
	 */
	private void savePosition(int position) {
		_previousPosition = _currentPosition;
		_currentPosition = position;
		_grids[_currentPosition].setPassed();
		_grids[_currentPosition].setOpened(true);
	}

	public void unlock() {
		_unlocked = true;
	}

	public boolean hasUnlocked() {
		return _unlocked;
	}

	/**
	 * Must run before the other methods, since the grids and every config lookup depend on
	 * configId. Cell i gets grid config id entranceId + i, so the cell ids of one campaign are
	 * consecutive.
	 */
	public void init(int configId) {
		_configId = configId;
		_currentPosition = 0;
		_previousPosition = 0;
		CampaignConfig.CampaignConfigItem cci = getCampaignItemConfig();
		int count = cci.row * cci.col;
		_grids = new CampaignGrid[count];
		for (int i = 0; i < count; i++) {
			_grids[i] = new CampaignGrid();
			_grids[i].init(cci.entranceId + i);
		}
		_unlocked = false;
		// The start cell begins passed, which makes its neighbours reachable; the last cell starts
		// opened but not passed.
		_grids[0].setOpened(true);
		_grids[0].setPassed();
		_grids[count - 1].setOpened(true);
		_passed = false;
		_preliminaryPassed = false;
	}

	public int getConfigId() {
		return _configId;
	}

	public boolean isPassed() {
		return _passed;
	}

	/**
	 * Makes the current finish permanent against rollbackCampaign.
	 */
	public void confirmPassed() {
		_preliminaryPassed = _passed;
	}

	/**
	 * The guard makes unlockNextCampaign run only on the first finish.
	 */
	public void setPassed() {
		if (!_passed) {
			_passed = true;
			ClientDataManager.getInstance().getCampaignManager()
					.unlockNextCampaign();
		}
	}

	public CampaignGrid[] getCampaignGrid() {
		return _grids;
	}

	/**
	 * Returns true only when every cell is passed, which includes the start cell that init already
	 * marks.
	 */
	public boolean allGridPassed() {
		for (int i = 0; i < _grids.length; i++) {
			if (!_grids[i].isPassed()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void initNewGameData() {

	}

	@Override
	public void castToLocalVersion(Archive version) {

	}

	@Override
	public void buildDataAfterLoad(Archive version) {
		// _previousPosition is not saved, so after a load it is set to the current position and a
		// rollback before any move leaves the player in place; a loaded _passed counts as
		// confirmed.
		this._previousPosition = this._currentPosition;
		this._preliminaryPassed = this._passed;
	}

	@Override
	public boolean verify(Archive version) {
		return true;
	}

}
