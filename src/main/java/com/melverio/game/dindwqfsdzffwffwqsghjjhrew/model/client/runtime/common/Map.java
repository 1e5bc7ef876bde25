/*
 * Keeps the home base's 150×150 cell grid and places, moves, stores and unlocks the facilities on
 * it. Each cell holds GRID_INVALID, GRID_EMPTY or the id of the facility covering it. Real
 * facilities live in _inMapFacilityList with positive ids, and fake ones live in
 * _inMapFakeFacilityList with ids counting down from -1001. Placement first writes a facility only
 * where its whole square is empty, and a later commit accepts it only if every cell carries its
 * id. Moves are pushed on _moveOperationStack so they can be rolled back one by one or all
 * together. The derived state (grid, unlock count, per-config counts) is transient and is rebuilt
 * in buildDataAfterLoad.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.parser.MapParser;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.Archive;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ISavedData;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.campaign.CampaignGridConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.DinosaurConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.FacilityConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.FacilityConstructConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.MapUnlockBattleConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.MapUnlockInfoConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.Army;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.BattleCalculator;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.BattleResult;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.CampaignManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.TroopGenerator;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.social.SocialManager;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.util.FlurryHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class Map implements ISavedData {
	/**
	 * Number of blocks open at the start. Also returned by unlockable() as its code 4 (no more
	 * maps to unlock).
	 */
	public static final int INIT_UNLOCK_MAP_COUNT = 4;
	/**
	 * The unlock layout is a 6×6 grid of blocks, kept row-major in _unlockBlock (index = row * 6 +
	 * col).
	 */
	public static final int UNLOCK_BLOCK_SIZE = 6;
	public static final int GRID_EMPTY = -2;
	public static final int GRID_INVALID = -1;
	public static final int MAP_SIZE = 150;
	protected static final int DIRECTION_UP = 1;
	protected static final int DIRECTION_RIGHT = 2;
	protected static final int DIRECTION_DOWN = 3;
	protected static final int DIRECTION_LEFT = 4;
	protected static final int ARENA_ROW = 69;
	protected static final int ARENA_COL = 78;
	protected static final int CASTLE_ROW = 72;
	protected static final int CASTLE_COL = 69;
	protected static final int STORE_ROW = 78;
	protected static final int STORE_COL = 78;

	protected static final long serialVersionUID = 1L;

	
	/**
	 * Indexed [row][col]. Transient, so after loading it is rebuilt from scratch by initGrid,
	 * unlockMapBlock and putFacilityInGrid.
	 */
	public transient int[][] _grid;	//-2代表没有放置facility ||   其他值代表放置facility的id  ||  -1为不可放置值

	/**
	 * 36 flags, one per unlock block. This is the only unlock state that is saved.
	 */
	protected boolean[] _unlockBlock;
	protected transient int _unlockCount;	//可以根据_unlockBlock数组确定
	/**
	 * Last real facility id handed out. It is incremented before each create, so ids start at its
	 * value plus one.
	 */
	protected int _autoIncrementFacilityNumber;

	/**
	 * Reset to -1000 on load and decremented before each fake create, so fake ids never collide
	 * with real ids or with the -1/-2 grid markers.
	 */
	protected transient int _autoDecrementFakeFacilityNumber;	//可用负数
	
	protected List<Facility> _inMapFacilityList;
	protected transient List<Facility> _inMapFakeFacilityList;
	protected transient List<MoveOperationStackItem> _moveOperationStack;
	/**
	 * Number of in-map real facilities per configId. An absent or null entry reads as zero.
	 */
	protected transient HashMap<Integer, Integer> _facilityCountMap; 
	
	/**
	 * Last committed placement, used by findBestPosition to search near it. direction is only
	 * changed when the new placement shares a row or column with the previous one.
	 */
	protected transient int direction, preRow, preCol, preSize;		//preSize is the size of the last placed facility.
	
	/**
	 * Marks one block open and bumps the count without checking whether it was already open. It
	 * then takes every cell in the block's configured rectangle, removes any facility (real or
	 * fake) whose id it holds, and sets the cell to GRID_EMPTY.
	 */
	protected void unlockMapBlock(int unlockIndex){
	    _unlockBlock[unlockIndex] = true;
        _unlockCount++;
        MapUnlockInfoConfig.MapUnlockInfoConfigItem item = ConfigManager.getInstance().getMapUnlockInfoConfig().getByConfigId(unlockIndex);
        int i, j;
        for (i = item.top; i < item.top + item.height; i++) {
            for (j = item.left; j < item.left + item.width; j++) {
                int configId = _grid[i][j];
                Facility facility = getInMapFacilityById(configId);
                if (facility != null)
                    removeFacility(facility);
                _grid[i][j] = GRID_EMPTY;
            }
        }
	}

    /**
     * Example: block (2, 3) gives index 2 * 6 + 3 = 15. The unlock happens before the task manager
     * is told, so getExpandCount already includes the new block.
     */
    public void setUnlockPosition(int unlockRow, int unlockCol) {
		int unlockIndex = unlockRow * UNLOCK_BLOCK_SIZE + unlockCol;
		unlockMapBlock(unlockIndex);
		ClientDataManager.getInstance().markDirty();
		ClientDataManager.getInstance().getTaskManager().unlockMapAction(getExpandCount());
		SocialManager.getInstance().signUploadMap();
		GlobalSession.getMapController().getMapManager().confirmUnlockBlock();
	}
	
	/**
	 * A block qualifies only while locked and next to an open block in one of the four directions.
	 * Neighbours off the 6×6 edge read as locked through isUnlocked.
	 */
	public boolean unlockable(int unlockRow, int unlockCol){
		return !isUnlocked(unlockRow, unlockCol) && (isUnlocked(unlockRow + 1, unlockCol) ||
				isUnlocked(unlockRow - 1, unlockCol) || isUnlocked(unlockRow, unlockCol + 1) || isUnlocked(unlockRow, unlockCol - 1));
	}
	
	/**
	 * 返回
	 * 
	 * 1：可解锁
	 *
	 * 2: 不可解锁（等级不足）
	 * 
	 * 3: 不可解锁（没有恐龙）
	 * 
	 * 4: 没有可解锁的地图
	 */
	public int unlockable() {
		// With the 4 initial blocks open this is 1. Each expansion moves on to the next battle
		// config id.
		int nextLevelNumber = getNextMapNumber();
		if (nextLevelNumber > ConfigManager.getInstance()
				.getMapUnlockBattleConfig().size()) {
			// Past the last configured battle there is nothing left to unlock, so code 4 is
			// returned.
			return INIT_UNLOCK_MAP_COUNT;
		} else {
			MapUnlockBattleConfig.MapUnlockBattleConfigItem battleConfig = ConfigManager.getInstance()
					.getMapUnlockBattleConfig().getByConfigId(nextLevelNumber);
			UserData data = ClientDataManager.getInstance().getUserData();
			int userLevel = data.getLevel();
			int dinosaurCount = data.getTotalDinosaurCount();
			// A missing config item surfaces here as a NullPointerException, which is rewrapped
			// with the map number and user level for diagnosis.
			try {
				if (userLevel >= battleConfig.needLevel && dinosaurCount > 0)
					return 1;
				else if (userLevel >= battleConfig.needLevel
						&& dinosaurCount <= 0)
					return 3;
				else
					return 2;
			} catch (NullPointerException e) {
				throw new RuntimeException("MapUnlockBattleConfig: "
						+ nextLevelNumber + ", userLevel: " + userLevel, e);
			}
		}
	}
	
	public int getUnlockLevel(){
		MapUnlockBattleConfig.MapUnlockBattleConfigItem battleConfig = ConfigManager.getInstance().getMapUnlockBattleConfig()
				.getByConfigId(getNextMapNumber());
		return battleConfig.needLevel;
	}
	
	/**
	 * Builds the defending army for the next map number, runs the calculation against the campaign
	 * attack army using the shared result object from CampaignManager, and then overwrites its
	 * metadata so it reads as a map-expansion battle.
	 */
	public BattleResult openBattle() {
		Army defendArmy = TroopGenerator.genMapBattleArmy(getNextMapNumber(),
				ConfigManager.getInstance().getMapUnlockBattleConfig(),
				ConfigManager.getInstance().getDinosaurConfig(),
				ConfigManager.getInstance().getDinosaurNameConfig());
		CampaignManager mgr = ClientDataManager.getInstance()
				.getCampaignManager();
		BattleResult result = mgr.getBattleResult();
		MapUnlockBattleConfig.MapUnlockBattleConfigItem configItem  = ConfigManager.getInstance()
				.getMapUnlockBattleConfig().getByConfigId(getNextMapNumber());
		BattleCalculator.calc(mgr.getAttackArmy(), defendArmy, result,
				ClientDataManager.getInstance().getEquipmentManager()
						.getOnBodyEquipments(), null, false, 0.0F, 0, configItem.campaignLevel, 0,
				0,DinosaurPropertiesManager.getInstance(), DinosaurPropertiesManager.getNullInstance());
		// These assignments come after calc, so they replace whatever calc stored in those fields.
		result.elite = false;
		result.position = -1;
		result.gridId = CampaignGridConfig.MAP_EXPAND_BATTLE;
		result.backgroundId = 1;
		return result;
	}
	
	/**
	 * Example: 6 unlocked blocks give 6 - 4 + 1 = 3, the third expansion battle.
	 */
	protected int getNextMapNumber(){
		return _unlockCount - INIT_UNLOCK_MAP_COUNT + 1;
	}
	
	//判断该小块区域是否已经解锁
	public boolean isUnlocked(int unlockRow, int unlockCol){
		// Out-of-range block coordinates count as locked, which lets unlockable() probe neighbours
		// past the edge without an index error.
		if(unlockRow < 0 || unlockRow >= UNLOCK_BLOCK_SIZE || unlockCol < 0 || unlockCol >= UNLOCK_BLOCK_SIZE){
			return false;
		}
		return _unlockBlock[unlockRow * UNLOCK_BLOCK_SIZE + unlockCol];
	}
	
	/**
	 * Scans blocks row-major and returns the first unlockable index, or -1 when none qualifies.
	 */
	public int gainCanUnlockIndex(){
		for(int i = 0; i < UNLOCK_BLOCK_SIZE; i++){
			for(int j = 0; j < UNLOCK_BLOCK_SIZE; j++){
				if(unlockable(i, j)){
					return (i * UNLOCK_BLOCK_SIZE + j);
				}
			}
		}
		return -1;
	}

	public int getUnlockCount(){
		return _unlockCount;
	}

	public boolean[] getUnlockBlock(){
		return _unlockBlock;
	}
	
	/**
	 * Number of blocks opened beyond the initial four, for example 0 on a new game.
	 */
	public int getExpandCount() {
		return getUnlockCount() - INIT_UNLOCK_MAP_COUNT;
	}

	/**
	 * Out-of-range and GRID_INVALID cells are rejected. A cell held by a real facility, or by an
	 * id that no longer matches a listed facility, still counts as valid; only fake occupants make
	 * it invalid.
	 */
	public boolean isValidGrid(int row, int col) {
		if (row < 0 || row >= MAP_SIZE || col < 0 || col >= MAP_SIZE) {
			return false;
		}
		int id = _grid[row][col];
		if (id == GRID_INVALID) {
			return false;
		} else if (id == GRID_EMPTY) {
			return true;
		} else {
			Facility facility = getInMapFacilityById(id);
			if (facility != null && facility.isFake()) {
				return false;		//只要被FakeFacility占据的，就一定不是空的
			} else {
				return true;
			}
		}
	}
	
	/**
	 * True only for in-bounds cells with no occupant. Cells holding a real facility fail here even
	 * though isValidGrid accepts them.
	 */
	protected boolean isEmptyGrid(int row, int col) {
		return isValidGrid(row, col) && _grid[row][col] == GRID_EMPTY;
	}
	
	/**
	 * Checks the size×size square whose top-left is (row, col). Bounds are handled by isEmptyGrid,
	 * so a square running off the map simply fails.
	 */
	protected boolean isPlaceable(int row, int col, int size) {
		for (int r = row; r < row + size; ++r) {
			for (int c = col; c < col + size; ++c) {
				if (!isEmptyGrid(r, c)) {
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Search runs in three stages. First it looks at up to preSize cells along the last direction,
	 * falling through to the later directions in the switch. Next it tries all four directions
	 * interleaved by distance 1..preSize. Finally it scans the whole map for the placeable square
	 * with the smallest Manhattan distance.
	 */
	protected Vector2d findBestPosition(int fromRow, int fromCol, int size) {
		int i = 1;
		// 先沿上次移动的方向寻找，再依次尝试后面的方向
		switch(direction) {
		case Map.DIRECTION_UP:
			for (i = 1; i <= preSize; ++i) {
				if (isPlaceable(fromRow - i, fromCol, size)) {
					return Vector2d.of(fromRow - i, fromCol);
				}
			}
		case Map.DIRECTION_RIGHT:
			for (i = 1; i <= preSize; ++i) {
				if (isPlaceable(fromRow, fromCol + i, size)) {
					return Vector2d.of(fromRow, fromCol + i);
				}
			}
		case Map.DIRECTION_DOWN:
			for (i = 1; i <= preSize; ++i) {
				if (isPlaceable(fromRow + i, fromCol, size)) {
					return Vector2d.of(fromRow + i, fromCol);
				}
			}
		case Map.DIRECTION_LEFT:
			for (i = 1; i <= preSize; ++i) {
				if (isPlaceable(fromRow, fromCol - i, size)) {
					return Vector2d.of(fromRow, fromCol - i);
				}
			}
		}

		
		// When preSize is 0, as right after load or on a new game, both neighbour stages do no
		// work and the full scan decides.
		for (i = 1; i <= preSize; ++i) {
			if (isPlaceable(fromRow - i, fromCol, size)) {
				return Vector2d.of(fromRow - i, fromCol);
			} else if (isPlaceable(fromRow, fromCol + i, size)) {
				return Vector2d.of(fromRow, fromCol + i);
			} else if (isPlaceable(fromRow + i, fromCol, size)) {
				return Vector2d.of(fromRow + i, fromCol);
			} else if (isPlaceable(fromRow, fromCol - i, size)) {
				return Vector2d.of(fromRow, fromCol - i);
			}
		}
		
		int bestRow = -1;
		int bestCol = -1;
		int bestDistance = Integer.MAX_VALUE;
		for (int r = 0; r < MAP_SIZE; ++r) {
			for (int c = 0; c < MAP_SIZE; ++c) {
				if (isPlaceable(r, c, size)) {
					int distance = Math.abs(r - fromRow) + Math.abs(c - fromCol);
					// Strict less-than keeps the first square found in row-major order among equal
					// distances.
					if (distance < bestDistance) {
						bestRow = r;
						bestCol = c;
						bestDistance = distance;
					}
				}
			}
		}
		// If nothing fits anywhere, the castle coordinates are returned; the checked put that
		// follows will then write no cells.
		if (bestDistance == Integer.MAX_VALUE) {
			bestRow = CASTLE_ROW;
			bestCol = CASTLE_COL;
		}
		return Vector2d.of(bestRow, bestCol);
	}
	

	/**
	 * 从地图外直接新建一个Facility
	 */
	public Facility createFacility(int configId, int fromRow, int fromCol) {
		// The facility is listed at once, but its cells are written only if the chosen square is
		// empty. commitCreateFacility later detects an unwritten placement through
		// checkFacilityPostionValid.
		FacilityConfig.FacilityConfigItem config = ConfigManager.getInstance().getFacilityConfig().getByConfigId(configId);
		Vector2d best = findBestPosition(fromRow, fromCol, config.size);
		++_autoIncrementFacilityNumber;
		Facility facility = Facility.create(_autoIncrementFacilityNumber, configId, false);
		_inMapFacilityList.add(facility);
		putFacilityInGrid(facility, best.row, best.col, true);
		return facility;
	}
	
	//只是新建，但不放入地图中
	public Facility createFacility(int configId) {
		++_autoIncrementFacilityNumber;
		return Facility.create(_autoIncrementFacilityNumber, configId, false);
	}

	//FakeFacility新建，只能放在不可放置的格子上
	public Facility createFakeFacility(int configId, int row, int col) {
		FacilityConfig.FacilityConfigItem config = ConfigManager.getInstance().getFacilityConfig().getByConfigId(configId);
		for (int r = row; r < config.size + row; ++r) {
			for (int c = col; c < config.size + col; ++c) {
					if (_grid[r][c] != GRID_INVALID) {
						return null;
					}
				}
			}
		
		--_autoDecrementFakeFacilityNumber;
		Facility facility = Facility.create(_autoDecrementFakeFacilityNumber, configId, true);
		_inMapFakeFacilityList.add(facility);
		// The unchecked put is needed because the target cells are GRID_INVALID, which isPlaceable
		// would reject.
		putFacilityInGrid(facility, row, col, false);
		return facility;
	}

	/**
	 * Puts a warehouse facility tentatively on the map near the given point and sets its status to
	 * 0, the same status buildDataAfterLoad drops on load. The warehouse entry stays until
	 * commitTakeFromWarehouseToMap succeeds.
	 */
	public Facility takeFromWarehouseToMap(int configId, int level, int fromRow, int fromCol) {
		Facility facility = ClientDataManager.getInstance().getWarehouse().findFacility(configId, level);
		FacilityConfig.FacilityConfigItem config = facility.getConfigItem();
		Vector2d best = findBestPosition(fromRow, fromCol, config.size);
		_inMapFacilityList.add(facility);
		putFacilityInGrid(facility, best.row, best.col);
		facility.setStatus(0);
		return facility;
	}
	
	//从仓库放置-完成
	public void commitTakeFromWarehouseToMap(Facility facility) {			
		// On success the build time fields start from 0 rather than from the current time as in
		// commitCreateFacility, and the warehouse copy is removed. On failure the facility leaves
		// the map, and since the warehouse was never changed it stays stored.
		if (checkFacilityPostionValid(facility)) {
			FacilityConstructConfig.FacilityConstructConfigItem constructConfigItem = facility.getConstructConfigItem();
			long duration = constructConfigItem.duration;
			if (duration == 0) {
				facility.setStatus(2);
				duration = 0;
				facility.setBuildTimeFields(0, 1, duration);
			} else {
				facility.setStatus(1);
				facility.setBuildTimeFields(0, 1, duration);
			}
			facility.update();
			updatePreLocation(facility.getRow(), facility.getCol(), facility.getConfigItem().size);
			ClientDataManager.getInstance().getUserData().increasePopulationLimit(facility);
			ClientDataManager.getInstance().getWarehouse().remove(facility);
			ClientDataManager.getInstance().getMap().increaseFacilityCount(facility.getConfigId());
			ClientDataManager.getInstance().getTaskManager().buildFacilityAction(facility.getConfigId());
		}
		else {
			removeFacilityFromGrid(facility);
			_inMapFacilityList.remove(facility);
		}
		_moveOperationStack.clear();
		ClientDataManager.getInstance().markDirty();
	}
	
	//撤销
	public void cancelTakeFromWarehouseToMap(Facility facility) {
		takeFromMapToWarehouse(facility, false);
		_moveOperationStack.clear();
	}
	
	public void takeFromMapToWarehouse(Facility facility) {
		takeFromMapToWarehouse(facility, true);
		ClientDataManager.getInstance().markDirty();
	}
	
	/**
	 * Miracle buff rates are cleared on both paths. Counts, warehouse membership and population
	 * limit change only when isReducePopulation is true.
	 */
	protected void takeFromMapToWarehouse(Facility facility, boolean isReducePopulation) {
		removeFacilityFromGrid(facility);
		_inMapFacilityList.remove(facility);
		ClientDataManager.getInstance().getUserData().clearMiracleBuffRate(facility);
		if (isReducePopulation) {
			reduceFacilityCount(facility.getConfigId());
			ClientDataManager.getInstance().getWarehouse().add(facility);
			ClientDataManager.getInstance().getUserData().reducePopulationLimit(facility);
		}
	}
	
	protected void putFacilityInGrid(Facility facility, int row, int col) {
		putFacilityInGrid(facility, row, col, true);
	}
	
	/**
	 * The position is recorded even when the checked write is skipped, so the facility can report
	 * a position that the grid does not reflect.
	 */
	protected void putFacilityInGrid(Facility facility, int row, int col, boolean checkPlaceable) {
		FacilityConfig.FacilityConfigItem config = facility.getConfigItem();
		facility.setPosition(row, col);
		if (!checkPlaceable || checkPlaceable && isPlaceable(row, col, config.size)) {
			for (int r = row; r < config.size + row; ++r) {
				for (int c = col; c < config.size + col; ++c) {
						_grid[r][c] = facility.getId();
				}
			}
		}
	}
	
	/**
	 * Valid only if every cell of the square carries this facility's id. For example, size 2 at
	 * (10,10) checks (10,10), (10,11), (11,10) and (11,11).
	 */
	public boolean checkFacilityPostionValid(Facility facility) {
		int row = facility.getRow();
		int col = facility.getCol();
		FacilityConfig.FacilityConfigItem config = facility.getConfigItem();
		for (int r = row; r < config.size + row; ++r) {
			for (int c = col; c < config.size + col; ++c) {
				if (_grid[r][c] != facility.getId()) {
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Unlike isPlaceable, cells already holding facilityId are allowed, so a facility can be
	 * tested against a spot overlapping its current one.
	 */
	public boolean checkMovePostionValid(int facilityId, int row, int col, int size) {
		for (int r = row; r < row + size; ++r) {
			for (int c = col; c < col + size; ++c) {
				if (_grid[r][c] != GRID_EMPTY && _grid[r][c] != facilityId) {
					return false;
				}
			}
		}
		
		return true;
	}	

	/**
	 * Only cells still holding this id are cleared, so cells overwritten by another facility are
	 * left intact. Fake cells go back to GRID_INVALID and real ones to GRID_EMPTY.
	 */
	protected void removeFacilityFromGrid(Facility facility) {
		int row = facility.getRow();
		int col = facility.getCol();
		FacilityConfig.FacilityConfigItem config = facility.getConfigItem();
		for (int r = row; r < config.size + row; ++r) {
			for (int c = col; c < config.size + col; ++c) {
				if (_grid[r][c] == facility.getId()) {
					if (facility.isFake()) {
						_grid[r][c] = GRID_INVALID;
					} else {
						_grid[r][c] = GRID_EMPTY;
					}
				}
			}
		}
	}
	
	/**
	 * Commits a new placement: it sets status and build times, applies exp and resource costs,
	 * raises the population limit, and records the count and task progress. An invalid placement
	 * only drops the list entry and clears no grid cells, unlike cancelCreateFacility.
	 */
	public void commitCreateFacility(Facility facility) {
		if (checkFacilityPostionValid(facility)) {
			FacilityConstructConfig.FacilityConstructConfigItem constructConfigItem = facility.getConstructConfigItem();
			long duration = constructConfigItem.duration;
			if (duration == 0) {
				facility.setStatus(2);
				if (facility.getConfigItem().functionType == 21)
					facility.setBuildTimeFields(ClientDataManager.getInstance().getTime(), 1, 0);
				else
					facility.setBuildTimeFields(ClientDataManager.getInstance().getTime(), 0, 0);
			} else {
				facility.setStatus(1);
				facility.setBuildTimeFields(ClientDataManager.getInstance().getTime(), 1, duration);
			}
			updatePreLocation(facility.getRow(), facility.getCol(), facility.getConfigItem().size);
			UserData userData = ClientDataManager.getInstance().getUserData();
			userData.addExp(constructConfigItem.gainExp);
			userData.addGrass(-constructConfigItem.costGrass);
			userData.addMeat(-constructConfigItem.costMeat);
			userData.addStone(-constructConfigItem.costStone);
			// A crystal cost is charged and logged only when nonzero.
			if(constructConfigItem.costCrystal != 0){
				userData.addCrystal(-constructConfigItem.costCrystal);
				FlurryHelper.logFacilitySpeedUpEvent("buildFacility",constructConfigItem.costCrystal,facility.getConfigId());
			}
			userData.increasePopulationLimit(facility);
			ClientDataManager.getInstance().getMap().increaseFacilityCount(facility.getConfigId());
			ClientDataManager.getInstance().getTaskManager().buildFacilityAction(facility.getConfigId());
		}
		else {
			_inMapFacilityList.remove(facility);
		}
		_moveOperationStack.clear();
		ClientDataManager.getInstance().markDirty();
	}
	
	/**
	 * Example: previous (70,70) and new (70,74) set DIRECTION_RIGHT. A diagonal move keeps the old
	 * direction but still updates the anchor and size.
	 */
	protected void updatePreLocation(int row, int col, int size) {
		if (preRow == row) {
			if (col > preCol) {
				direction = DIRECTION_RIGHT;
			} else if (col < preCol) {
				direction = DIRECTION_LEFT;
			}
		} else if (preCol == col) {
			if (row > preRow) {
				direction = DIRECTION_DOWN;
			} else if (row < preRow) {
				direction = DIRECTION_UP;
			}
		}
		
		preRow = row;
		preCol = col;
		preSize = size;

	}
	
	public void cancelCreateFacility(Facility facility) {
		removeFacilityFromGrid(facility);
		_inMapFacilityList.remove(facility);
		_moveOperationStack.clear();
	}

	/**
	 * Any earlier move left in an invalid spot is rolled back first, so at most the latest move
	 * can be unresolved. The facility is lifted off the grid before the checked put, so the new
	 * square may overlap its own old cells; if the put fails it keeps the new position but holds
	 * no cells.
	 */
	public void moveFacilityTo(Facility facility, int toRow, int toCol) {
		rollBackLastInvalidItem();
		int fromRow = facility.getRow();
		int fromCol = facility.getCol();
		removeFacilityFromGrid(facility);
		putFacilityInGrid(facility, toRow, toCol);
		_moveOperationStack.add(new MoveOperationStackItem(facility.getId(), fromRow, fromCol));
	}
	
	//撤销最后一次失败的移动.
	public void rollBackLastInvalidItem() {
		if (_moveOperationStack.size() > 0) {
			MoveOperationStackItem lastItem = _moveOperationStack.get(_moveOperationStack.size() - 1);
			Facility lastFacility = getInMapFacilityById(lastItem._id);
			if (lastFacility != null) {
				if (!checkFacilityPostionValid(lastFacility)) {
					rollBackMoveAction(lastItem);
					_moveOperationStack.remove(lastItem);
				}				
			}
		}
	}
	
	//撤销一次移动-撤销方法
	protected void rollBackMoveAction(MoveOperationStackItem item) {
		Facility facility = getInMapFacilityById(item._id);
		if (facility != null) {
			removeFacilityFromGrid(facility);
			putFacilityInGrid(facility, item._fromRow, item._fromCol);			
		}
	}
	
	//从_inMapFacilityList或_inMapFakeFacilityList取一个Facility
	protected Facility getInMapFacilityById(int id) {
		Facility facility = null;
		if (_inMapFacilityList != null) {
			for (int i = 0; i < _inMapFacilityList.size(); ++i) {
				facility = _inMapFacilityList.get(i);
				if (facility.getId() == id) {
					return facility;
				}
			}
		}
		if (_inMapFakeFacilityList != null) {
			for (int i = 0; i < _inMapFakeFacilityList.size(); ++i) {
				facility = _inMapFakeFacilityList.get(i);
				if (facility.getId() == id) {
					return facility;
				}
			}
		}
		
		return null;
	}
	
	//提交移动
	public void commitEditFacilities() {
		rollBackLastInvalidItem();
		_moveOperationStack.clear();
		ClientDataManager.getInstance().markDirty();
	}
	
	/**
	 * Undoes moves newest first so that a facility moved several times ends at its earliest
	 * origin, and each earlier spot is freed before it is refilled.
	 */
	public void cancelEditFacilities() {
		for (int i = _moveOperationStack.size() - 1; i >= 0; --i) {
			rollBackMoveAction(_moveOperationStack.get(i));
		}
		_moveOperationStack.clear();
	}
	
	public boolean hasFacilityMoved() {
		return !_moveOperationStack.isEmpty();
	}
	
	public List<Facility> getInMapFacilityList() {
		return _inMapFacilityList;
	}
	
	public List<Facility> getInMapFakeFacilityList() {
		return _inMapFakeFacilityList;
	}

	/**
	 * Removes from both lists because the facility may be real or fake. Only real facilities carry
	 * counts, buffs and population.
	 */
	void removeFacility(Facility facility) {
		removeFacilityFromGrid(facility);
		_inMapFacilityList.remove(facility);		//从地图上删除
		_inMapFakeFacilityList.remove(facility);
		if (!facility.isFake()) {	//被真实Facility而不是FakeFacility所占据的格子才需要为人口等信息作处理
			ClientDataManager.getInstance().getMap().reduceFacilityCount(facility.getConfigId());
			ClientDataManager.getInstance().getUserData().clearMiracleBuffRate(facility);
			ClientDataManager.getInstance().getUserData().reducePopulationLimit(facility);	//人口减少
		}
		facility.setDeleted();
	}
	
	/**
	 * The limit comes from the count-limit config for this configId at the user's current level;
	 * reaching it exactly already counts as reached.
	 */
	public boolean isFacilityCountLimitReached(int configId) {
		int limit = ConfigManager.getInstance().getFacilityCountLimitConfig()
											   .getConfigItem(configId, ClientDataManager.getInstance().getUserData()._level);
		int value = getFacilityCount(configId);
		return value >= limit;
	}

	public int getFacilityCount(int configId) {
		Integer value = _facilityCountMap.get(configId);
		if(value == null) {
			value = 0;
		}
		
		return value;
	}
	
	/**
	 * Counts listed facilities of this config whose level is at least the given one, so level 0 or
	 * below counts them all.
	 */
	public int getSpecifedLevelFacilityCount(int configId, int level) {
		int count = 0;
		int size = _inMapFacilityList.size();
		for (int i = 0; i < size; ++i) {
			Facility facility = _inMapFacilityList.get(i);
			if (facility.getConfigId() == configId && facility.getLevel() >= level) {
				++count;
			}
		}
		return count;
	}
	
	/**
	 * Returns the first facility in list order matching the rule for the given action type.
	 * Unlisted action types always give null.
	 */
	public Facility findFacilityByActionInfo(int actionType, int actionTarget){
		if (_inMapFacilityList != null) {
			for (int i = 0; i < _inMapFacilityList.size(); ++i) {
				Facility facility = _inMapFacilityList.get(i);
				FacilityConfig.FacilityConfigItem config = facility.getConfigItem();
				if(actionType == 3 || actionType == 13){
					if(config.functionType == 31 && config.dinosaurId == actionTarget){
						return facility;
					}
				}else if(actionType == 2 || actionType == 15){
					if(config.functionType == 1 || 
							config.functionType == 2){
						if(facility.getOutputConfigItem().outputType == actionTarget){
							return facility;
						}
					}
				}else if(actionType == 11){
					if(facility.getConfigId() == actionTarget){
						return facility;
					}
				}
			}
		}
		return null;
	}

	/**
	 * A missing or null entry starts at 1.
	 */
	void increaseFacilityCount(int configId) {
		Integer value = _facilityCountMap.get(configId);
		value = (value == null) ? (1) : (value + 1);
		_facilityCountMap.put(configId, value);
	}
	
	/**
	 * When the count falls to zero the entry is stored as null, which getFacilityCount reads back
	 * as 0.
	 */
	void reduceFacilityCount(int configId) {
		Integer value = _facilityCountMap.get(configId);
		value -= 1;
		if(value == 0){
			value = null;
		}
		_facilityCountMap.put(configId, value);
	}
	
	public void moveFakeFacility(Facility facility, int toRow, int toCol) {
		// Only the anchor cell is bounds-checked here. A square reaching past the edge is rejected
		// in the loop below.
		if (toRow < 0 || toRow >= MAP_SIZE || toCol < 0 || toCol >= MAP_SIZE || !facility.isFake()) {
			return;
		}
		// Fake facilities may move only onto GRID_INVALID cells or onto cells they already hold.
		boolean canMove = true;
		int size = facility.getConfigItem().size;
		for (int r = toRow; r < toRow + size; ++r) {
			for (int c = toCol; c < toCol + size; ++c) {
					if (r >= MAP_SIZE || c >= MAP_SIZE || _grid[r][c] != GRID_INVALID && _grid[r][c] != facility.getId()) {
						canMove = false;
						break;	//不能移动到已经被其他放置物占据的格子上.
					}
				}
			}
		if (canMove) {
			// The old square is reset before the new one is written, so overlapping cells end up
			// with the facility id rather than GRID_INVALID.
			for (int r = facility.getRow(); r < facility.getRow() + size; ++r) {
				for (int c = facility.getCol(); c < facility.getCol() + size; ++c) {
					_grid[r][c] = GRID_INVALID;
				}
			}
			for (int r = toRow; r < toRow + size; ++r) {
				for (int c = toCol; c < toCol + size; ++c) {
					_grid[r][c] = facility.getId();
				}
			}
			facility.setPosition(toRow, toCol);
		}
	}
	
	/**
	 * Returns null for out-of-range, empty and invalid cells.
	 */
	public Facility getFacilityInGrid(int row, int col) {
		if (row < 0 || row >= MAP_SIZE || col < 0 || col >= MAP_SIZE) {
			return null;
		} else {
			return getInMapFacilityById(_grid[row][col]);
		}
	}
	
	public int getGridValue(int row, int col) {
		return _grid[row][col];
	}
	
	public int getDinosaurPopulationInBuild(){
		int count = 0;
		DinosaurConfig dinosaurConfig = ConfigManager.getInstance().getDinosaurConfig();
		for(int i = 0; i < _inMapFacilityList.size(); i++){
			Facility f = _inMapFacilityList.get(i);
			int status = f.getStatus();
			if(f.getConfigItem().functionType == 31
					&& (status == 3
					 || status == 4)){
				int outputCount = f.getOutputConfigItem().outputCount;
				count += outputCount * dinosaurConfig.getByConfigId(f.getConfigItem().dinosaurId).population;
			}
		}
		return count;
	}
	
	public Facility getMiracleByFunctionType(int functionType){
		for(int i = 0; i < _inMapFacilityList.size(); i++){
			Facility facility = _inMapFacilityList.get(i);
			
			if(facility.getConfigItem().functionType == functionType){
				return facility;
			}
		}
		
		return null;
	}
	
	@Override
	public void buildDataAfterLoad(Archive archive){
		initGrid();
		initBlock();
		_unlockCount=0;
		_autoDecrementFakeFacilityNumber = -1000;
		List<Facility> remove = new ArrayList<Facility>();
		for (int i = 0; i < _inMapFacilityList.size(); i++){
			Facility f = _inMapFacilityList.get(i);
			// Status 0 is the value set by takeFromWarehouseToMap before a commit, so such
			// tentative placements are dropped.
			if(f.getStatus() == 0){
				remove.add(f);
			}
		}
		for(int i = 0; i < remove.size(); i++)
			_inMapFacilityList.remove(remove.get(i));
		_inMapFakeFacilityList = new ArrayList<Facility>();
		_moveOperationStack = new ArrayList<MoveOperationStackItem>();
		_facilityCountMap = new HashMap<Integer, Integer>();
		for (int i = 0; i < _unlockBlock.length; ++i) {
			if (_unlockBlock[i]) {
				unlockMapBlock(i);
			}
		}
		MapParser parser = MapParser.getInstance();
		parser.parse();
		parser.fillDecor(this);
		for (int i = 0; i < _inMapFacilityList.size(); ++i) {
			Facility facility = _inMapFacilityList.get(i);
			putFacilityInGrid(facility, facility.getRow(), facility.getCol());
			increaseFacilityCount(facility.getConfigId());
		}
		
		// Resets placement hints. preSize 0 makes the next findBestPosition use only the full-map
		// scan.
		direction = DIRECTION_LEFT;
		preRow = 0;
		preCol = 0;
		preSize = 0;
	}

	@Override
	public void initNewGameData() {
		initGrid();
		initBlock();
		_inMapFacilityList = new ArrayList<Facility>();
		Facility facility = createFacility(8, 0, 0);
		facility.setPosition(CASTLE_ROW, CASTLE_COL);
		facility.setStatus(2);
		
		facility = createFacility(9, 0, 0);
		facility.setPosition(STORE_ROW, STORE_COL);
		facility.setStatus(2);
        
		facility = createFacility(10, 0, 0);
		facility.setPosition(ARENA_ROW, ARENA_COL);
		facility.setStatus(2);
		
	}
	
	/**
	 * Allocates and fills only when the grid is absent, so an existing grid keeps its contents.
	 */
	protected void initGrid() {
		if (_grid == null) {
			_grid = new int[MAP_SIZE][MAP_SIZE];
			for (int i = 0; i < MAP_SIZE; ++i) {
				for (int j = 0; j < MAP_SIZE; ++j) {
					_grid[i][j] = GRID_INVALID;
				}
			}
		}
	}
	
	protected void initBlock() {
		if (_unlockBlock == null) {
			_unlockBlock = new boolean[UNLOCK_BLOCK_SIZE * UNLOCK_BLOCK_SIZE];
			Arrays.fill(_unlockBlock, false);
			// Indexes 14, 15, 20 and 21 are blocks (2,2), (2,3), (3,2) and (3,3), the central 2×2
			// of the 6×6 layout. This matches INIT_UNLOCK_MAP_COUNT.
			_unlockBlock[14] = true;
			_unlockBlock[15] = true;
			_unlockBlock[20] = true;
			_unlockBlock[21] = true;
		}
	}
	

	@Override
	public void castToLocalVersion(Archive archive){	
        if (_autoIncrementFacilityNumber < 0){
        	_autoIncrementFacilityNumber = 0;
        }
        List<Facility> remove = new ArrayList<Facility>();
        for (int i= 0; i < _inMapFacilityList.size(); i++){
        	Facility f = _inMapFacilityList.get(i);
        	if(f.getId() < 0 || f.getRow() < 0 || f.getRow() >= MAP_SIZE
        			|| f.getCol() < 0 || f.getCol() >= MAP_SIZE
        			|| f.getLevel() < 0 || f.getDuration() < 0
        			|| f.getDurationId() < 0){
        		remove.add(f);
        	}else{
        		FacilityConfig.FacilityConfigItem configItem = f.getConfigItem();
        		if(configItem == null){
        			remove.add(f);
        		}
        	}
        }
        
        for(int i = 0; i < remove.size(); i++){
        	_inMapFacilityList.remove(remove.get(i));
        }
        
        boolean[] loadUnlockBlock = _unlockBlock;
        // An unlock array of the wrong length is resized to 36, keeping the leading flags; extra
        // slots stay false and surplus ones are discarded.
        if(loadUnlockBlock.length != UNLOCK_BLOCK_SIZE * UNLOCK_BLOCK_SIZE){
        	_unlockBlock = new boolean[UNLOCK_BLOCK_SIZE * UNLOCK_BLOCK_SIZE];
        	for(int i = 0; i < _unlockBlock.length; i++){
        		if(i < loadUnlockBlock.length){
        			_unlockBlock[i] = loadUnlockBlock[i];
        		}
        	}
        	
        }
	}
	
	@Override
	public boolean verify(Archive archive) {
		return true;
	}

	/**
	 * One recorded move: the facility id and the anchor it had before the move.
	 */
	protected class MoveOperationStackItem {
		protected final int _id;
		protected final int _fromRow;
		protected final int _fromCol;
		
		protected MoveOperationStackItem(int id, int fromRow, int fromCol) {
			_id = id;
			_fromRow = fromRow;
			_fromCol = fromCol;
		}
	}
	
	/**
	 * Mutable row/col pair used as the return value of findBestPosition.
	 */
	protected static class Vector2d {
		public int row;
		public int col;
		
		public static Vector2d of(int r, int c) {
			Vector2d v = new Vector2d();
			v.row = r;
			v.col = c;
			return v;
		}
	}
}
