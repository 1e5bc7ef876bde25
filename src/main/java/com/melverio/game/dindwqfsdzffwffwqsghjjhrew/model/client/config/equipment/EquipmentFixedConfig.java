/*
 * Defines a fixed table of 36 equipment rows, each a config id followed by twelve int attributes,
 * and passes that table and its row class to the base config through the two overrides. A row can
 * be built positionally, as the static array does, or from a string map whose values are parsed as
 * ints. Every attribute is a public final field, so a row cannot change after construction.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.equipment;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.AConfig;

import java.util.HashMap;

public class EquipmentFixedConfig extends AConfig<EquipmentFixedConfig.EquipmentFixedConfigItem> {

	/**
	 * Each row's 13 arguments follow the constructor order configId, colorLevel, type, two basic
	 * type/level pairs, two special type/level pairs, suitId, requiredLevel; row 19 thus gives
	 * type 3, basicType1 2 at level 10 and basicType2 4 at level 14. In all 36 rows colorLevel is
	 * 4, suitId is 0 and requiredLevel is 30, ids 1 to 24 cycle type through 1 to 4, ids 25 to 30
	 * use type 5 and ids 31 to 36 type 6, and the second special pair repeats the first.
	 */
	private static final EquipmentFixedConfigItem[] _items = new EquipmentFixedConfigItem[]{
		new EquipmentFixedConfigItem(1,4,1,4,11,1,13,1,13,1,13,0,30),
		new EquipmentFixedConfigItem(2,4,2,3,12,2,13,2,12,2,12,0,30),
		new EquipmentFixedConfigItem(3,4,3,1,13,2,13,2,12,2,12,0,30),
		new EquipmentFixedConfigItem(4,4,4,3,12,4,13,4,13,4,13,0,30),
		new EquipmentFixedConfigItem(5,4,1,1,13,2,12,1,12,1,12,0,30),
		new EquipmentFixedConfigItem(6,4,2,3,12,2,13,2,13,2,13,0,30),
		new EquipmentFixedConfigItem(7,4,3,1,13,2,12,1,13,1,13,0,30),
		new EquipmentFixedConfigItem(8,4,4,4,12,2,13,3,12,3,12,0,30),
		new EquipmentFixedConfigItem(9,4,1,2,12,1,13,3,12,3,12,0,30),
		new EquipmentFixedConfigItem(10,4,2,3,13,1,13,1,12,1,12,0,30),
		new EquipmentFixedConfigItem(11,4,3,3,11,1,13,3,13,3,13,0,30),
		new EquipmentFixedConfigItem(12,4,4,4,13,1,12,2,13,2,13,0,30),
		new EquipmentFixedConfigItem(13,4,1,1,12,3,13,3,13,3,13,0,30),
		new EquipmentFixedConfigItem(14,4,2,1,13,3,13,2,12,2,12,0,30),
		new EquipmentFixedConfigItem(15,4,3,2,13,3,12,1,12,1,12,0,30),
		new EquipmentFixedConfigItem(16,4,4,4,11,3,13,2,13,2,13,0,30),
		new EquipmentFixedConfigItem(17,4,1,2,13,4,12,1,12,1,12,0,30),
		new EquipmentFixedConfigItem(18,4,2,2,12,4,13,3,13,3,13,0,30),
		new EquipmentFixedConfigItem(19,4,3,2,10,4,14,1,13,1,13,0,30),
		new EquipmentFixedConfigItem(20,4,4,2,14,4,10,3,12,3,12,0,30),
		new EquipmentFixedConfigItem(21,4,1,4,13,1,12,4,13,4,13,0,30),
		new EquipmentFixedConfigItem(22,4,2,2,13,1,12,4,13,4,13,0,30),
		new EquipmentFixedConfigItem(23,4,3,4,12,3,13,4,12,4,12,0,30),
		new EquipmentFixedConfigItem(24,4,4,3,13,2,13,4,12,4,12,0,30),
		new EquipmentFixedConfigItem(25,4,5,2,13,1,13,3,12,3,12,0,30),
		new EquipmentFixedConfigItem(26,4,5,2,12,1,13,1,13,1,13,0,30),
		new EquipmentFixedConfigItem(27,4,5,2,13,3,13,1,12,1,12,0,30),
		new EquipmentFixedConfigItem(28,4,5,2,12,3,13,4,13,4,13,0,30),
		new EquipmentFixedConfigItem(29,4,5,2,13,4,12,1,13,1,13,0,30),
		new EquipmentFixedConfigItem(30,4,5,2,12,4,13,2,13,2,13,0,30),
		new EquipmentFixedConfigItem(31,4,6,4,13,2,12,1,13,1,13,0,30),
		new EquipmentFixedConfigItem(32,4,6,4,13,3,13,3,12,3,12,0,30),
		new EquipmentFixedConfigItem(33,4,6,1,13,2,12,2,13,2,13,0,30),
		new EquipmentFixedConfigItem(34,4,6,3,13,2,13,4,12,4,12,0,30),
		new EquipmentFixedConfigItem(35,4,6,1,13,4,12,3,13,3,13,0,30),
		new EquipmentFixedConfigItem(36,4,6,1,13,3,12,1,13,1,13,0,30)
	};
	
	/* (non-Javadoc)
	 * @see com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.AConfig#internalItems()
	 */
	@Override
	protected EquipmentFixedConfigItem[] internalItems() {
		return _items;
	}

	/* (non-Javadoc)
	 * @see com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.AConfig#getItemClass()
	 */
	@Override
	protected Class<EquipmentFixedConfigItem> getItemClass() {
		// Returns the nested row class, matching the element type of _items.
		return EquipmentFixedConfigItem.class;
	}
	
	public static class EquipmentFixedConfigItem extends AConfigItem {

		public final int colorLevel;
		public final int type;
		/**
		 * The basic attributes come in type/level pairs; in the table every basic level lies
		 * between 10 and 14.
		 */
		public final int basicType1;
		public final int basicLevel1;
		public final int basicType2;
		public final int basicLevel2;
		/**
		 * The special attributes use the same type/level layout; in the table their levels are 12
		 * or 13.
		 */
		public final int specialType1;
		public final int specialLevel1;
		public final int specialType2;
		public final int specialLevel2;
		public final int suitId;
		public final int requiredLevel;
		
		/**
		 * Positional constructor used by the static table; because every parameter is an int,
		 * swapping two arguments compiles without error and silently stores a value in the wrong
		 * field.
		 */
		public EquipmentFixedConfigItem(int configId,int colorLevel,int type,int basicType1,int basicLevel1,int basicType2,int basicLevel2,int specialType1,int specialLevel1,int specialType2,int specialLevel2,int suitId,int requiredLevel){
			super(configId);
			this.colorLevel = colorLevel;
			this.type = type;
			this.basicType1 = basicType1;
			this.basicLevel1 = basicLevel1;
			this.basicType2 = basicType2;
			this.basicLevel2 = basicLevel2;
			this.specialType1 = specialType1;
			this.specialLevel1 = specialLevel1;
			this.specialType2 = specialType2;
			this.specialLevel2 = specialLevel2;
			this.suitId = suitId;
			this.requiredLevel = requiredLevel;
		}

		/**
		 * Builds a row from a map keyed by the field names after the base class receives the whole
		 * map; a missing key passes null to Integer.parseInt and a non-numeric value fails the
		 * same way, both throwing NumberFormatException and aborting construction.
		 */
		public EquipmentFixedConfigItem(HashMap<String, String> values) {
			super(values);
			this.colorLevel = Integer.parseInt(values.get("colorLevel"));
			this.type = Integer.parseInt(values.get("type"));
			this.basicType1 = Integer.parseInt(values.get("basicType1"));
			this.basicLevel1 = Integer.parseInt(values.get("basicLevel1"));
			this.basicType2 = Integer.parseInt(values.get("basicType2"));
			this.basicLevel2 = Integer.parseInt(values.get("basicLevel2"));
			this.specialType1 = Integer.parseInt(values.get("specialType1"));
			this.specialLevel1 = Integer.parseInt(values.get("specialLevel1"));
			this.specialType2 = Integer.parseInt(values.get("specialType2"));
			this.specialLevel2 = Integer.parseInt(values.get("specialLevel2"));
			this.suitId = Integer.parseInt(values.get("suitId"));
			this.requiredLevel = Integer.parseInt(values.get("requiredLevel"));
		}

		
	}

}
