/*
 * Supplies ten localized boots names, each an id with English, Chinese and Korean text, to the
 * shared text-config base through the internalItems and getItemClass overrides. Items are created
 * either from the static array with the four-argument constructor or from a string map forwarded
 * to the base class.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.equipment;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ATextConfig;

import java.util.HashMap;

public class EquipmentNameBasicBootsConfig extends ATextConfig<EquipmentNameBasicBootsConfig.EquipmentNameBasicBootsConfigItem> {

	/**
	 * Ids 1 to 10 all hold the same name, Boots, in each of the three languages, so every id in
	 * that range maps to identical text.
	 */
	private static final EquipmentNameBasicBootsConfigItem[] _items = new EquipmentNameBasicBootsConfigItem[]{
		new EquipmentNameBasicBootsConfigItem(1,"Boots","靴","부츠"),
		new EquipmentNameBasicBootsConfigItem(2,"Boots","靴","부츠"),
		new EquipmentNameBasicBootsConfigItem(3,"Boots","靴","부츠"),
		new EquipmentNameBasicBootsConfigItem(4,"Boots","靴","부츠"),
		new EquipmentNameBasicBootsConfigItem(5,"Boots","靴","부츠"),
		new EquipmentNameBasicBootsConfigItem(6,"Boots","靴","부츠"),
		new EquipmentNameBasicBootsConfigItem(7,"Boots","靴","부츠"),
		new EquipmentNameBasicBootsConfigItem(8,"Boots","靴","부츠"),
		new EquipmentNameBasicBootsConfigItem(9,"Boots","靴","부츠"),
		new EquipmentNameBasicBootsConfigItem(10,"Boots","靴","부츠")
	};
	
	/* (non-Javadoc)
	 * @see com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.AConfig#internalItems()
	 */
	@Override
	protected EquipmentNameBasicBootsConfigItem[] internalItems() {
		return _items;
	}

	/* (non-Javadoc)
	 * @see com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.AConfig#getItemClass()
	 */
	@Override
	protected Class<EquipmentNameBasicBootsConfigItem> getItemClass() {
		return EquipmentNameBasicBootsConfigItem.class;
	}
	
	public static class EquipmentNameBasicBootsConfigItem extends ATextConfigItem{

		/**
		 * Strings follow the order English, Chinese, Korean; a swapped pair compiles but stores
		 * text under the wrong language.
		 */
		public EquipmentNameBasicBootsConfigItem(int configId, String en_us,
				String zh_cn, String ko) {
			super(configId, en_us, zh_cn, ko);
		}

		/**
		 * Map-based path that leaves all key reading to the base class.
		 */
		public EquipmentNameBasicBootsConfigItem(HashMap<String, String> values) {
			super(values);
		}

	}
	



}
