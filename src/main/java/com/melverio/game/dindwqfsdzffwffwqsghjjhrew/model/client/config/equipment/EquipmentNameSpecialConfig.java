/*
 * Supplies ten localized descriptive name parts, ids 1 to 10, in English, Simplified Chinese and
 * Korean, to the shared text-config base via internalItems and getItemClass.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.equipment;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ATextConfig;

import java.util.HashMap;

public class EquipmentNameSpecialConfig extends
		ATextConfig<EquipmentNameSpecialConfig.EquipmentNameSpecialConfigItem> {
	/**
	 * Each English and Korean entry ends in a space and each Chinese entry ends in 之, so a word
	 * appended directly needs no added separator.
	 */
	private final static EquipmentNameSpecialConfigItem[] _items =
			{ new EquipmentNameSpecialConfigItem(1, "Heroic ", "勇气之", "용기의 "),
					new EquipmentNameSpecialConfigItem(2, "Elusive ", "闪避之", "일루시브의 "),
					new EquipmentNameSpecialConfigItem(3, "Brutal ", "野蛮之", "야만의 "),
					new EquipmentNameSpecialConfigItem(4, "Fortunate ", "幸运之", "행운의 "),
					new EquipmentNameSpecialConfigItem(5, "Assassin's ", "刺客之", "킬러의 "),
					new EquipmentNameSpecialConfigItem(6, "Bloody ", "嗜血之", "블러디의 "),
					new EquipmentNameSpecialConfigItem(7, "Lord's ", "领主之", "영주의 "),
					new EquipmentNameSpecialConfigItem(8, "Dancer's ", "舞者之", "댄서의 "),
					new EquipmentNameSpecialConfigItem(9, "Thief's ", "盗贼之", "도둑의 "),
					new EquipmentNameSpecialConfigItem(10, "Ranger's ", "游侠之", "레인저의 "), };

	@Override
	protected EquipmentNameSpecialConfigItem[] internalItems() {
		return _items;
	}

	@Override
	protected Class<EquipmentNameSpecialConfigItem> getItemClass() {
		return EquipmentNameSpecialConfigItem.class;
	}

	public static class EquipmentNameSpecialConfigItem extends ATextConfigItem {

		/**
		 * Protected constructors mean that outside this package only subclasses can create items
		 * directly; the array above is built inside the class itself.
		 */
		protected EquipmentNameSpecialConfigItem(int configId, String en_us,
				String zh_cn, String ko) {
			super(configId, en_us, zh_cn, ko);
		}

		protected EquipmentNameSpecialConfigItem(HashMap<String, String> values) {
			super(values);
		}

	}

}
