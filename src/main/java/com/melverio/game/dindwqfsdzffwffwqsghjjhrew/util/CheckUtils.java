/*
 * Read-only checks of the player's current UserData, fetched from ClientDataManager on every call.
 * Each compares a stored amount with >=, so holding exactly the cost is enough. canBuilding
 * combines them for one facility item.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.util;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.FacilityConstructConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.UserData;

/**
 * Whether the player can afford a cost or has reached a level.
 */
public class CheckUtils {

	private static UserData getUserData() {
		return ClientDataManager.getInstance().getUserData();
	}

	public static boolean isStoneEnough(int cost) {
		// For example, 100 stone against a cost of 100 is enough.
		return getUserData().getStone() >= cost;
	}

	public static boolean isGrassEnough(int cost) {
		return getUserData().getGrass() >= cost;
	}

	public static boolean isMeatEnough(int cost) {
		return getUserData().getMeat() >= cost;
	}

	public static boolean isCrystalEnough(int cost) {
		return getUserData().getCrystal() >= cost;
	}

	public static boolean isLevelEnough(int level) {
		return getUserData().getLevel() >= level;
	}

	/**
	 * The level and every resource cost of the item are met. The facility count limit is checked
	 * by the caller.
	 */
	public static boolean canBuilding(FacilityConstructConfig.FacilityConstructConfigItem item) {
		// Stops at the first requirement that is not met, and a null item gives false instead of
		// throwing. Nothing is deducted here.
		return item != null
				&& isLevelEnough(item.satisfyLevel)
				&& isStoneEnough(item.costStone)
				&& isGrassEnough(item.costGrass)
				&& isMeatEnough(item.costMeat)
				&& isCrystalEnough(item.costCrystal);
	}
}
