/*
 * Keeps the player's stored facilities as one persisted list, plus three summaries derived from it
 * that count copies per config id and level. add and remove update the full list. They then route
 * the facility by its config's functionType (31 to nest, 21 to decor, any other to building) into
 * one summary, where addInner and removeInner keep a sorted count per (configId, level) pair. The
 * summaries are transient and exist only after buildDataAfterLoad rebuilds them from the full
 * list. So initNewGameData or a load must create the full list, and buildDataAfterLoad must run
 * before add or remove.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.Archive;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ISavedData;

import java.util.ArrayList;
import java.util.List;

public class Warehouse implements ISavedData {

	/**
	 * 玩家仓库中的设施集合。
	 */
	private List<Facility> _inWarehouseFacilityList;

	// ////////////////////////如下集合均从_inWarehouseFacilityList派生///////////////////////////////////
	/**
	 * 仓库中的休息设施
	 */
	private transient List<WarehouseItem> _inWarehouseNestContent;
	/**
	 * 仓库中的建筑设施
	 */
	private transient List<WarehouseItem> _inWarehouseBuildingContent;
	/**
	 * 仓库中的装饰设施
	 */
	private transient List<WarehouseItem> _inWarehouseDecorContent;
	/**
	 * One summary row for a (configId, level) pair; _count starts at 0 and is changed only by the
	 * enclosing Warehouse, which can reach the private field directly.
	 */
	public class WarehouseItem {
		public final int configId;
		public final int level;
		private int _count;

		public WarehouseItem(int configId, int level) {
			this.configId = configId;
			this.level = level;
		}
		
		public int getCount(){
			return _count;
		}
	}

	// ////////////////////////辅助方法///////////////////////////////////////

	/**
	 * 将设施加入仓库。并同时维护各子集列表
	 */
	public void add(Facility facility) {
		_inWarehouseFacilityList.add(facility);
		int functionType = facility.getConfigItem().functionType;
		// 31: 休息设施, 21: 装饰设施
		if (functionType == 31) {
			addInner(_inWarehouseNestContent, facility);
		} else if (functionType == 21) {
			addInner(_inWarehouseDecorContent, facility);
		} else {
			addInner(_inWarehouseBuildingContent, facility);
		}
	}

	/**
	 * Either bumps the count of the row matching the facility's config id and level, or inserts a
	 * new row with count 1. The new row's position is the number of rows that sort before it, so
	 * the list stays ordered by ascending config id and, within one config id, by descending
	 * level. For example, inserting (5,2) into [(5,3),(5,1),(7,2)] counts only (5,3), so the index
	 * is 1.
	 */
	private void addInner(List<WarehouseItem> wiList, Facility facility) {
		boolean needCreate = true;
		int size = wiList.size();
		for (int i = 0; i < size; i++) {
			WarehouseItem wi = wiList.get(i);
			if (wi.configId == facility.getConfigId()
					&& wi.level == facility.getLevel()) {
				// existing item
				wi._count++;
				needCreate = false;
				break;
			}
		}
		if (needCreate) {
			WarehouseItem wi = new WarehouseItem(facility.getConfigId(),
					facility.getLevel());
			wi._count++;
			// //////////insert sort/////////////////
			int index = 0;
			for (int i = 0, s = wiList.size(); i < s; i++) {
				WarehouseItem w = wiList.get(i);
				if (facility.getConfigId() > w.configId) {
					index++;
				} else if (facility.getConfigId() == w.configId) {
					if (facility.getLevel() < w.level) {
						index++;
					}
				}
			}
			wiList.add(index, wi);
		}

	}

	/**
	 * 将设施从仓库内移除，并维护各子集列表
	 */
	void remove(Facility facility) {
		// List.remove(Object) drops the first element equal to this facility, by equals.
		_inWarehouseFacilityList.remove(facility);
		int functionType = facility.getConfigItem().functionType;
		if (functionType == 31) {
			removeInner(_inWarehouseNestContent, facility);
		} else if (functionType == 21) {
			removeInner(_inWarehouseDecorContent, facility);
		} else {
			removeInner(_inWarehouseBuildingContent, facility);
		}
	}
	/**
	 * Decrements the matching row and deletes it when its count reaches 0, so a summary never
	 * keeps a zero row; a facility with no matching row leaves the list unchanged.
	 */
	private void removeInner(List<WarehouseItem> wiList, Facility facility){
		for (int i = 0, s = wiList.size(); i < s; i++) {
			WarehouseItem wi = wiList.get(i);
			if (wi.configId == facility.getConfigId() && wi.level == facility.getLevel()) {
				// existing item
				wi._count--;
				if(wi._count == 0){
					// The break right after keeps the loop from reading past the now shorter list.
					wiList.remove(wi);
				}
				break;
			}
		}

	}

	/**
	 * 在当前仓库中返回指定配置id，指定level的实例，若不存在则返回null
	 */
	Facility findFacility(int configId, int level) {
		// Returns the first match in the full list's insertion order.
		Facility result = null;
		for (int i = 0, s = _inWarehouseFacilityList.size(); i < s; i++) {
			Facility f = _inWarehouseFacilityList.get(i);
			if (f.getConfigId() == configId && f.getLevel() == level) {
				result = f;
				break;
			}
		}
		return result;
	}

	// ////////////////////////对外提供的getter///////////////////////////////////

	public List<WarehouseItem> getInWarehouseBuildingContent() {
		// The summary getters return the live lists, so they are null before buildDataAfterLoad
		// and reflect later add and remove calls.
		return _inWarehouseBuildingContent;
	}

	public List<WarehouseItem> getInWarehouseDecorContent() {
		return _inWarehouseDecorContent;
	}

	public List<WarehouseItem> getInWarehouseNestContent() {
		return _inWarehouseNestContent;
	}

	public int getInWarehouseFacilityCount(int configId) {
		int remain = 0;
		for (int i = 0, s = _inWarehouseFacilityList.size(); i < s; i++) {
			Facility f = _inWarehouseFacilityList.get(i);
			if (f.getConfigId() == configId) {
				remain++;
			}
		}
		return remain;
	}

	/**
	 * Counts copies of configId at the given level or higher, e.g. stored levels 1, 2 and 4 with
	 * level 2 give 2.
	 */
	public int getInWarehouseSpecifedLevelFacilityCount(int configId, int level) {
		int remain = 0;
		for (int i = 0, s = _inWarehouseFacilityList.size(); i < s; i++) {
			Facility f = _inWarehouseFacilityList.get(i);
			if (f.getConfigId() == configId && f.getLevel() >= level) {
				remain++;
			}
		}
		return remain;
	}

	/**
	 * Exact-level count, unlike the at-or-above count of the method before it.
	 */
	public int getInWarehouseFacilityCount(int configId, int level) {
		int remain = 0;
		for (int i = 0, s = _inWarehouseFacilityList.size(); i < s; i++) {
			Facility f = _inWarehouseFacilityList.get(i);
			if (f.getConfigId() == configId && f.getLevel() == level) {
				remain++;
			}
		}
		return remain;
	}

	// ////////////////////////////////实现ISavedData接口///////////////////////////
	private static final long serialVersionUID = 1L;

	@Override
	public void initNewGameData() {
		_inWarehouseFacilityList = new ArrayList<Facility>();
	}

	@Override
	public boolean verify(Archive archive) {
		return true;
	}

	@Override
	public void castToLocalVersion(Archive archive) {
	}

	@Override
	public void buildDataAfterLoad(Archive archive) {
		// Fresh lists drop any earlier summary; each stored facility then goes through the same
		// routing as add, without being appended to the full list again.
		_inWarehouseBuildingContent = new ArrayList<WarehouseItem>();
		_inWarehouseDecorContent = new ArrayList<WarehouseItem>();
		_inWarehouseNestContent = new ArrayList<WarehouseItem>();

		for (int i = 0; i < _inWarehouseFacilityList.size(); i++) {
			Facility facility = _inWarehouseFacilityList.get(i);
			int functionType = facility.getConfigItem().functionType;
			if (functionType == 31) {
				addInner(_inWarehouseNestContent, facility);
			} else if (functionType == 21) {
				addInner(_inWarehouseDecorContent, facility);
			} else {
				addInner(_inWarehouseBuildingContent, facility);
			}
		}
	}

}
