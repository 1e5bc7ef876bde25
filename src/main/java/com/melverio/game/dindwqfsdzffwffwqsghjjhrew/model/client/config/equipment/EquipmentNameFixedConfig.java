/*
 * Declares a localized name table whose items also carry an integer icon id; no entries are built
 * in, so internalItems returns an empty array.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.equipment;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ATextConfig;

import java.util.HashMap;

public class EquipmentNameFixedConfig extends ATextConfig<EquipmentNameFixedConfig.EquipmentNameFixedConfigItem> {
	private final static EquipmentNameFixedConfigItem[] _items = {

	};

	@Override
	protected EquipmentNameFixedConfigItem[] internalItems() {
		return _items;
	}

	@Override
	protected Class<EquipmentNameFixedConfigItem> getItemClass() {
		return EquipmentNameFixedConfigItem.class;
	}

	public static class EquipmentNameFixedConfigItem extends ATextConfigItem {
		public final int iconId;

		public EquipmentNameFixedConfigItem(int configId, String en_us, String zh_cn, String ko, int iconId) {
			super(configId, en_us, zh_cn, ko);
			this.iconId = iconId;
		}

		public EquipmentNameFixedConfigItem(HashMap<String, String> values) {
			super(values);
			// Integer.parseInt throws NumberFormatException when the iconId key is missing or its
			// value is not a decimal int, so such a row fails construction.
			iconId = Integer.parseInt(values.get("iconId"));
		}
	}
}
