/*
 * Supplies ten localized armor names, each an id with English, Chinese and Korean text, to the
 * shared text-config base through the internalItems and getItemClass overrides. Items are built
 * either from the static array with the four-argument constructor or from a string map passed
 * straight to the base class.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.equipment;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ATextConfig;

import java.util.HashMap;

public class EquipmentNameBasicArmorConfig extends ATextConfig<EquipmentNameBasicArmorConfig.EquipmentNameBasicArmorConfigItem> {

	/**
	 * Each id from 1 to 10 carries the identical name Armor in every language, so any id in that
	 * range maps to the same text.
	 */
	private static final EquipmentNameBasicArmorConfigItem[] _items = new EquipmentNameBasicArmorConfigItem[]{
		new EquipmentNameBasicArmorConfigItem(1,"Armor","甲","아머"),
		new EquipmentNameBasicArmorConfigItem(2,"Armor","甲","아머"),
		new EquipmentNameBasicArmorConfigItem(3,"Armor","甲","아머"),
		new EquipmentNameBasicArmorConfigItem(4,"Armor","甲","아머"),
		new EquipmentNameBasicArmorConfigItem(5,"Armor","甲","아머"),
		new EquipmentNameBasicArmorConfigItem(6,"Armor","甲","아머"),
		new EquipmentNameBasicArmorConfigItem(7,"Armor","甲","아머"),
		new EquipmentNameBasicArmorConfigItem(8,"Armor","甲","아머"),
		new EquipmentNameBasicArmorConfigItem(9,"Armor","甲","아머"),
		new EquipmentNameBasicArmorConfigItem(10,"Armor","甲","아머")
	};
	
	/* (non-Javadoc)
	 * @see com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.AConfig#internalItems()
	 */
	@Override
	protected EquipmentNameBasicArmorConfigItem[] internalItems() {
		return _items;
	}

	/* (non-Javadoc)
	 * @see com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.AConfig#getItemClass()
	 */
	@Override
	protected Class<EquipmentNameBasicArmorConfigItem> getItemClass() {
		return EquipmentNameBasicArmorConfigItem.class;
	}
	
	public static class EquipmentNameBasicArmorConfigItem extends ATextConfigItem{

		/**
		 * Strings are taken in the order English, Chinese, Korean; a swapped pair still compiles
		 * but files text under the wrong language.
		 */
		public EquipmentNameBasicArmorConfigItem(int configId, String en_us,
				String zh_cn, String ko) {
			super(configId, en_us, zh_cn, ko);
		}

		/**
		 * Map-based path whose keys are read only by the base class.
		 */
		public EquipmentNameBasicArmorConfigItem(HashMap<String, String> values) {
			super(values);
		}

	}
	



}
