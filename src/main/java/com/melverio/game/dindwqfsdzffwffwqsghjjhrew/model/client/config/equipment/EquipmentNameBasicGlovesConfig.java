/*
 * Supplies ten localized glove names, each an id with English, Chinese and Korean text, to the
 * shared text-config base through the internalItems and getItemClass overrides. Items are made
 * either from the static array with the four-argument constructor or from a string map forwarded
 * unchanged to the base class.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.equipment;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ATextConfig;

import java.util.HashMap;

public class EquipmentNameBasicGlovesConfig extends ATextConfig<EquipmentNameBasicGlovesConfig.EquipmentNameBasicGlovesConfigItem> {

	/**
	 * The ten ids, 1 to 10, all carry Gauntlets in English with the same Chinese and Korean text,
	 * so every id in that range maps to identical names.
	 */
	private static final EquipmentNameBasicGlovesConfigItem[] _items = new EquipmentNameBasicGlovesConfigItem[]{
		new EquipmentNameBasicGlovesConfigItem(1,"Gauntlets","护手","장갑"),
		new EquipmentNameBasicGlovesConfigItem(2,"Gauntlets","护手","장갑"),
		new EquipmentNameBasicGlovesConfigItem(3,"Gauntlets","护手","장갑"),
		new EquipmentNameBasicGlovesConfigItem(4,"Gauntlets","护手","장갑"),
		new EquipmentNameBasicGlovesConfigItem(5,"Gauntlets","护手","장갑"),
		new EquipmentNameBasicGlovesConfigItem(6,"Gauntlets","护手","장갑"),
		new EquipmentNameBasicGlovesConfigItem(7,"Gauntlets","护手","장갑"),
		new EquipmentNameBasicGlovesConfigItem(8,"Gauntlets","护手","장갑"),
		new EquipmentNameBasicGlovesConfigItem(9,"Gauntlets","护手","장갑"),
		new EquipmentNameBasicGlovesConfigItem(10,"Gauntlets","护手","장갑")
	};
	
	/* (non-Javadoc)
	 * @see com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.AConfig#internalItems()
	 */
	@Override
	protected EquipmentNameBasicGlovesConfigItem[] internalItems() {
		return _items;
	}

	/* (non-Javadoc)
	 * @see com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.AConfig#getItemClass()
	 */
	@Override
	protected Class<EquipmentNameBasicGlovesConfigItem> getItemClass() {
		return EquipmentNameBasicGlovesConfigItem.class;
	}
	
	public static class EquipmentNameBasicGlovesConfigItem extends ATextConfigItem{

		/**
		 * Strings are expected as English, Chinese, Korean; a swapped pair compiles yet places
		 * text under the wrong language.
		 */
		public EquipmentNameBasicGlovesConfigItem(int configId, String en_us,
				String zh_cn, String ko) {
			super(configId, en_us, zh_cn, ko);
		}

		/**
		 * Map-based path that leaves all key reading to the base class.
		 */
		public EquipmentNameBasicGlovesConfigItem(
				HashMap<String, String> values) {
			super(values);
		}

	}



}
