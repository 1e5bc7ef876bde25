/*
 * Facility-ownership action that counts facilities of the target config id, both on the map and in
 * the warehouse. It counts either every level or one fixed level, and names the target through the
 * facility name config.
 */
package com.melverio.game.dinosaur.model.client.runtime.task;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Map;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Warehouse;

public class ActionTypeOwnFacility extends ActionType {
	
	/**
	 * Means any level. The no-argument constructor uses it for id 1, while ids 23 and 28 to 35
	 * pass levels 2 to 10.
	 */
	private final static int ALL_LEVEL = -1;
	private int _level;
	
	public ActionTypeOwnFacility() {
		this(ALL_LEVEL);
	}
	
	public ActionTypeOwnFacility(int level) {
		super(true);
		_level = level;
	}

	@Override
	public int calculateCurrentCount(int actionTarget) {
		Map map = ClientDataManager.getInstance().getMap();
		Warehouse warehouse = ClientDataManager.getInstance().getWarehouse();
		
		int facilityCount = 0;
		
		// Stored facilities count as owned, so 2 on the map plus 1 in the warehouse gives 3.
		if (_level == ALL_LEVEL) {
			facilityCount += map.getFacilityCount(actionTarget);
			facilityCount += warehouse.getInWarehouseFacilityCount(actionTarget);
		} else {
			facilityCount += map.getSpecifedLevelFacilityCount(actionTarget, _level);
			facilityCount += warehouse.getInWarehouseSpecifedLevelFacilityCount(actionTarget, _level);
			
		}
		return facilityCount;
	}

	@Override
	protected String getTargetName(int targetObj, boolean plural) {
		return ConfigManager.getInstance().getFacilityNameConfig()
				.getText(targetObj, plural);
	}
	
}
