/*
 * Holds four quality-tier names, ids 1 to 4, in English, Simplified Chinese and Korean, supplied
 * to the text-config base through internalItems and getItemClass like the other equipment name
 * tables.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.equipment;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ATextConfig;

import java.util.HashMap;

public class EquipmentNameQualityConfig extends
		ATextConfig<EquipmentNameQualityConfig.EquipmentNameQualityConfigItem> {
	/**
	 * English and Korean strings end in a space while Chinese ones do not, so concatenating "Rare
	 * " with "Sword" yields "Rare Sword", while Chinese text joins with no gap.
	 */
	private final static EquipmentNameQualityConfigItem[] _items = {
			new EquipmentNameQualityConfigItem(1, "Ordinary ", "普通的", "일반의 "),
			new EquipmentNameQualityConfigItem(2, "Good ", "优质的", "양질의 "),
			new EquipmentNameQualityConfigItem(3, "Rare ", "稀有的", "희소의 "),
			new EquipmentNameQualityConfigItem(4, "Legendary ", "传奇的", "전기의 "),
	};

	@Override
	protected EquipmentNameQualityConfigItem[] internalItems() {
		return _items;
	}

	@Override
	protected Class<EquipmentNameQualityConfigItem> getItemClass() {
		return EquipmentNameQualityConfigItem.class;
	}

	public static class EquipmentNameQualityConfigItem extends ATextConfigItem {

		protected EquipmentNameQualityConfigItem(int configId, String en_us,
				String zh_cn, String ko) {
			super(configId, en_us, zh_cn, ko);
		}

		protected EquipmentNameQualityConfigItem(HashMap<String, String> values) {
			super(values);
		}

	}

}
