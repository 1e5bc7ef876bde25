/*
 * Holds a fixed table of suit entries and finds the entry for a given suit and number of equipped
 * pieces. Each entry maps a suitId and equipmentCount pair to a specialType, specialTarget and
 * specialLevel. The array reaches the base class through internalItems, and getItemClass names the
 * entry type. Entries can also be built from a string map by key.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.equipment;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.AConfig;

import java.util.HashMap;

public class EquipmentSuitConfig extends
        AConfig<EquipmentSuitConfig.EquipmentSuitConfigItem> {

	/**
	 * Arguments run configId, suitId, equipmentCount, specialType, specialTarget, specialLevel, so
	 * the first entry is suit 1 at 2 pieces with specialType 8, specialTarget 3 and specialLevel
	 * 11. Each suit 1 to 6 has entries only for counts 2 and 4.
	 */
	private static final EquipmentSuitConfigItem[] _items = new EquipmentSuitConfigItem[]{new EquipmentSuitConfigItem(1,1,2,8,3,11), new EquipmentSuitConfigItem(2,1,4,7,3,13), new EquipmentSuitConfigItem(3,2,2,8,2,11), new EquipmentSuitConfigItem(4,2,4,7,2,13), new EquipmentSuitConfigItem(5,3,2,8,1,11), new EquipmentSuitConfigItem(6,3,4,7,1,13), new EquipmentSuitConfigItem(7,4,2,2,0,12), new EquipmentSuitConfigItem(8,4,4,8,1,13), new EquipmentSuitConfigItem(9,5,2,3,0,9), new EquipmentSuitConfigItem(10,5,4,1,0,12), new EquipmentSuitConfigItem(11,6,2,2,0,9), new EquipmentSuitConfigItem(12,6,4,4,0,12)};
	
	/**
	 * Scans entries by sequential index and returns the first one whose suitId and equipmentCount
	 * both match, so with a duplicate pair the earlier entry wins. Any pair not in the table, such
	 * as suit 1 with 3 pieces, gives null, which callers must check.
	 */
	public EquipmentSuitConfigItem getEquipmentSuitConfigItem(int suitId, int equipmentCount){
		EquipmentSuitConfigItem item = null;
		for (int i = 0; i < this.size(); i++) {
			item = this.getBySequentialIndex(i);
			if(suitId == item.suitId && equipmentCount == item.equipmentCount){
				return item;
			}
		}
		return null;
	}
	

        @Override
        protected EquipmentSuitConfigItem[] internalItems() {
                return _items;
        }

        @Override
        protected Class<EquipmentSuitConfigItem> getItemClass() {
                return EquipmentSuitConfigItem.class;
        }

	public static class EquipmentSuitConfigItem extends AConfigItem {
		public final int suitId;
		public final int equipmentCount;
		public final int specialType;
		public final int specialTarget;
		public final int specialLevel;

		public EquipmentSuitConfigItem(int configId,int suitId,int equipmentCount,int specialType,int specialTarget,int specialLevel){
			super(configId);
			this.suitId=suitId;
			this.equipmentCount=equipmentCount;
			this.specialType=specialType;
			this.specialTarget=specialTarget;
			this.specialLevel=specialLevel;
		}
		/**
		 * Each key must be present and hold a decimal integer, or Integer.parseInt throws
		 * NumberFormatException and no entry is built.
		 */
		public EquipmentSuitConfigItem(HashMap<String, String> values) {
			super(values);
			this.suitId=Integer.parseInt(values.get("suitId"));
			this.equipmentCount=Integer.parseInt(values.get("equipmentCount"));
			this.specialType=Integer.parseInt(values.get("specialType"));
			this.specialTarget=Integer.parseInt(values.get("specialTarget"));
			this.specialLevel=Integer.parseInt(values.get("specialLevel"));
		}
	}
}
