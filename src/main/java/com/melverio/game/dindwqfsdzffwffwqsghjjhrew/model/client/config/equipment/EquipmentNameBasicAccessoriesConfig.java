/*
 * Provides ten localized item names, each an id with English, Chinese and Korean text, and passes
 * them to the shared text-config base through the internalItems and getItemClass overrides. Items
 * come either from the static array through the four-argument constructor or from a string map
 * handed unchanged to the base class.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.equipment;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ATextConfig;

import java.util.HashMap;

public class EquipmentNameBasicAccessoriesConfig extends ATextConfig<EquipmentNameBasicAccessoriesConfig.EquipmentNameBasicAccessoriesConfigItem> {

	/**
	 * Ids run 1 to 10 with two distinct names: ids 1, 2, 5, 7 and 8 are Necklace and ids 3, 4, 6,
	 * 9 and 10 are Ring, each row giving the same word in all three languages.
	 */
	private static final EquipmentNameBasicAccessoriesConfigItem[] _items = new EquipmentNameBasicAccessoriesConfigItem[]{
		new EquipmentNameBasicAccessoriesConfigItem(1,"Necklace","项链","네크리스"),
		new EquipmentNameBasicAccessoriesConfigItem(2,"Necklace","项链","네크리스"),
		new EquipmentNameBasicAccessoriesConfigItem(3,"Ring","戒指","반지"),
		new EquipmentNameBasicAccessoriesConfigItem(4,"Ring","戒指","반지"),
		new EquipmentNameBasicAccessoriesConfigItem(5,"Necklace","项链","네크리스"),
		new EquipmentNameBasicAccessoriesConfigItem(6,"Ring","戒指","반지"),
		new EquipmentNameBasicAccessoriesConfigItem(7,"Necklace","项链","네크리스"),
		new EquipmentNameBasicAccessoriesConfigItem(8,"Necklace","项链","네크리스"),
		new EquipmentNameBasicAccessoriesConfigItem(9,"Ring","戒指","반지"),
		new EquipmentNameBasicAccessoriesConfigItem(10,"Ring","戒指","반지")
	};
	
	/* (non-Javadoc)
	 * @see com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.AConfig#internalItems()
	 */
	@Override
	protected EquipmentNameBasicAccessoriesConfigItem[] internalItems() {
		return _items;
	}

	/* (non-Javadoc)
	 * @see com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.AConfig#getItemClass()
	 */
	@Override
	protected Class<EquipmentNameBasicAccessoriesConfigItem> getItemClass() {
		return EquipmentNameBasicAccessoriesConfigItem.class;
	}
	
	public static class EquipmentNameBasicAccessoriesConfigItem extends ATextConfigItem{

		/**
		 * Argument order is English, Chinese, Korean; swapping two strings compiles silently and
		 * places text under the wrong language.
		 */
		public EquipmentNameBasicAccessoriesConfigItem(int configId,
				String en_us, String zh_cn, String ko) {
			super(configId, en_us, zh_cn, ko);
		}

		/**
		 * Map-based path for items defined outside the static table; reading the keys is left
		 * entirely to the base class.
		 */
		public EquipmentNameBasicAccessoriesConfigItem(
				HashMap<String, String> values) {
			super(values);
		}

	}



}
