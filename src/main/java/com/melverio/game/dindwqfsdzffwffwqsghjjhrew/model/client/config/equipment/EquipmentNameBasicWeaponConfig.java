/*
 * Lists localized weapon-type names keyed by config id, each item holding English, Simplified
 * Chinese and Korean text. The static array is handed to the generic text-config base through
 * internalItems, and getItemClass names the item type that base holds. Items can also be built
 * from a string map, which the nested item class forwards unchanged to its parent.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.equipment;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ATextConfig;

import java.util.HashMap;

public class EquipmentNameBasicWeaponConfig extends
		ATextConfig<EquipmentNameBasicWeaponConfig.EquipmentNameBasicWeaponConfigItem> {
	/**
	 * Ids 1 to 10 reuse four names, for example ids 3 and 9 both read Sword, so the text alone
	 * cannot recover an id.
	 */
	private final static EquipmentNameBasicWeaponConfigItem[] _items = {
			new EquipmentNameBasicWeaponConfigItem(1, "Axe", "斧", "도끼"), 
			new EquipmentNameBasicWeaponConfigItem(2, "Hammer", "锤", "해머"), 
			new EquipmentNameBasicWeaponConfigItem(3, "Sword", "剑", "검"), 
			new EquipmentNameBasicWeaponConfigItem(4, "Spear", "矛", "창"), 
			new EquipmentNameBasicWeaponConfigItem(5, "Spear", "矛", "창"), 
			new EquipmentNameBasicWeaponConfigItem(6, "Crossbow", "弩", "석궁"), 
			new EquipmentNameBasicWeaponConfigItem(7, "Axe", "斧", "도끼"), 
			new EquipmentNameBasicWeaponConfigItem(8, "Hammer", "锤", "해머"), 
			new EquipmentNameBasicWeaponConfigItem(9, "Sword", "剑", "검"), 
			new EquipmentNameBasicWeaponConfigItem(10, "Crossbow", "弩", "석궁"), 
	};

	@Override
	protected EquipmentNameBasicWeaponConfigItem[] internalItems() {
		return _items;
	}

	@Override
	protected Class<EquipmentNameBasicWeaponConfigItem> getItemClass() {
		return EquipmentNameBasicWeaponConfigItem.class;
	}

	public static class EquipmentNameBasicWeaponConfigItem extends
			ATextConfigItem {

		public EquipmentNameBasicWeaponConfigItem(int configId, String en_us,
				String zh_cn, String ko) {
			super(configId, en_us, zh_cn, ko);
		}

		public EquipmentNameBasicWeaponConfigItem(HashMap<String, String> values) {
			super(values);
		}
	}
}
