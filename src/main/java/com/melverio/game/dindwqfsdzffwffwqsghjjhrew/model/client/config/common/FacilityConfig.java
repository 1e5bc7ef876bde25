/*
 * Defines a fixed table of facility entries (resource buildings, entry buildings, miracles,
 * decorations and nests) that the AConfig base class serves through internalItems and
 * getItemClass, plus integer codes that classify those entries. Each FacilityConfigItem carries a
 * footprint size, an image directory and id, a linked dinosaur id, a shop slot, a function code
 * and a moveable flag. getFacilityConfigId walks the entries with the base class's first/next
 * calls to map a dinosaur id back to a facility id. The static is* helpers each test a function
 * code against one category. Entries are built either from literal arguments, as in the table, or
 * from a map of string field values.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.AConfig;

import java.util.HashMap;

public class FacilityConfig extends AConfig<FacilityConfig.FacilityConfigItem> {

	// outputTypeid

	public static final int OUTPUT_RESOURCE_STONE = 1;
	public static final int OUTPUT_RESOURCE_GRASS = 2;
	public static final int OUTPUT_RESOURCE_MEAT = 3;

	public static final int OUTPUT_POPULATION = 21;

	public static final int OUTPUT_DINOSAUR = 31;

	/**
	 * Output codes share numbers with function codes: 1 and 2 equal
	 * FUNCTION_PRODUCE_RESOURCE_RANGE and CHOOSE, 11 and 12 equal two miracle codes, and 31 equals
	 * FUNCTION_PRODUCE_DINOSAUR, so a value must be read knowing which set it came from;
	 * isMiracle(OUTPUT_CRYSTAL), for example, returns true.
	 */
	public static final int OUTPUT_CRYSTAL = 11;

	public static final int OUTPUT_BUFF_RATE = 12;

	// configdata functionType
	public static final int FUNCTION_ENTRY_MAIN_CITY = 41;
	public static final int FUNCTION_ENTRY_EQUIPMENT_STORE = 42;
	public static final int FUNCTION_ENTRY_ARENA = 43;

	/**
	 * The six miracle codes are exactly 11 through 16, and isMiracle checks each one by name, so a
	 * new miracle code must be added there as well.
	 */
	public static final int FUNCTION_MIRACLE_INCREASE_GAIN_EXP = 15;
	public static final int FUNCTION_MIRACLE_INCREASE_GAIN_RES = 14;
	public static final int FUNCTION_MIRACLE_PRODUCE_CRYSTAL = 13;
	public static final int FUNCTION_MIRACLE_REDUCE_ARENA_LOSS = 11;
	public static final int FUNCTION_MIRACLE_REDUCE_COST_RESOURCE = 16;
	public static final int FUNCTION_MIRACLE_RESURGE = 12;

	public static final int FUNCTION_PRODUCE_RESOURCE_RANGE = 1;
	public static final int FUNCTION_PRODUCE_RESOURCE_CHOOSE = 2;
	/**
	 * isDecor accepts only this code; the festival code 22 below is not counted as decor by it,
	 * and no table row uses 22.
	 */
	public static final int FUNCTION_STATIC_ACCUMULATE = 21;
	public static final int FUNCTION_STATIC_ACCUMULATE_FESTIVAL = 22; // 节日
	public static final int FUNCTION_PRODUCE_DINOSAUR = 31; // 恐龙巢

	/**
	 * Within each group the shop slots are a permutation: the four resource buildings use 1 to 4,
	 * miracles 1 to 6, nests 10001 to 10018 use 1 to 18, and decor 1001 to 1034 use 1 to 30 once
	 * each, with 1003, 1010, 1014 and 1026 set to -1. Entries 8, 9, 10, 5001 and 5002 also hold
	 * -1, and nests 11001 to 11018 hold 0. Each nest dinosaur id 1 to 18 appears twice, once in a
	 * moveable 100xx row and once in a non-moveable 110xx row.
	 */
	private static final FacilityConfigItem[] _items = new FacilityConfigItem[] {

	new FacilityConfigItem(2, 6, "building", 2, 0, 1, FUNCTION_PRODUCE_RESOURCE_CHOOSE, true),
			new FacilityConfigItem(4, 6, "building", 4, 0, 2, FUNCTION_PRODUCE_RESOURCE_CHOOSE, true),
			new FacilityConfigItem(5, 6, "building", 5, 0, 3, FUNCTION_PRODUCE_RESOURCE_CHOOSE, true),
			new FacilityConfigItem(6, 6, "building", 6, 0, 4, FUNCTION_PRODUCE_RESOURCE_CHOOSE, true),
			new FacilityConfigItem(8, 7, "building", 8, 0, -1, FUNCTION_ENTRY_MAIN_CITY, false),
			new FacilityConfigItem(9, 6, "building", 9, 0, -1, FUNCTION_ENTRY_EQUIPMENT_STORE, true),
			new FacilityConfigItem(10, 7, "building", 10, 0, -1, FUNCTION_ENTRY_ARENA, true),

			new FacilityConfigItem(101, 11, "miracle", 1, 0, 3, FUNCTION_MIRACLE_INCREASE_GAIN_EXP, true),
			new FacilityConfigItem(102, 8, "miracle", 2, 0, 6, FUNCTION_MIRACLE_REDUCE_COST_RESOURCE, true),
			new FacilityConfigItem(103, 11, "miracle", 3, 0, 5, FUNCTION_MIRACLE_INCREASE_GAIN_RES, true),
			new FacilityConfigItem(104, 10, "miracle", 4, 0, 2, FUNCTION_MIRACLE_RESURGE, true),
			new FacilityConfigItem(105, 6, "miracle", 5, 0, 1, FUNCTION_MIRACLE_REDUCE_ARENA_LOSS, true),
			new FacilityConfigItem(106, 10, "miracle", 6, 0, 4, FUNCTION_MIRACLE_PRODUCE_CRYSTAL, true),

			new FacilityConfigItem(1001, 2, "decor", 1, 0, 10, FUNCTION_STATIC_ACCUMULATE, true),
			new FacilityConfigItem(1002, 3, "decor", 2, 0, 2, FUNCTION_STATIC_ACCUMULATE, true),
			new FacilityConfigItem(1003, 2, "decor", 3, 0, -1, FUNCTION_STATIC_ACCUMULATE, true),

			new FacilityConfigItem(1004, 3, "decor", 4, 0, 7, FUNCTION_STATIC_ACCUMULATE, true),
			new FacilityConfigItem(1005, 2, "decor", 5, 0, 6, FUNCTION_STATIC_ACCUMULATE, true),
			new FacilityConfigItem(1006, 2, "decor", 6, 0, 4, FUNCTION_STATIC_ACCUMULATE, true),
			new FacilityConfigItem(1007, 3, "decor", 7, 0, 3, FUNCTION_STATIC_ACCUMULATE, true),

			new FacilityConfigItem(1008, 3, "decor", 8, 0, 5, FUNCTION_STATIC_ACCUMULATE, true),
			new FacilityConfigItem(1009, 3, "decor", 9, 0, 8, FUNCTION_STATIC_ACCUMULATE, true),
			new FacilityConfigItem(1010, 2, "decor", 10, 0, -1, FUNCTION_STATIC_ACCUMULATE, true),

			new FacilityConfigItem(1011, 2, "decor", 11, 0, 9, FUNCTION_STATIC_ACCUMULATE, true),
			new FacilityConfigItem(1012, 2, "decor", 12, 0, 12, FUNCTION_STATIC_ACCUMULATE, true),
			new FacilityConfigItem(1013, 2, "decor", 13, 0, 1, FUNCTION_STATIC_ACCUMULATE, true),
			new FacilityConfigItem(1014, 2, "decor", 14, 0, -1, FUNCTION_STATIC_ACCUMULATE, true),

			new FacilityConfigItem(1015, 2, "decor", 15, 0, 14, FUNCTION_STATIC_ACCUMULATE, true),
			new FacilityConfigItem(1016, 2, "decor", 16, 0, 16, FUNCTION_STATIC_ACCUMULATE, true),
			new FacilityConfigItem(1017, 3, "decor", 17, 0, 13, FUNCTION_STATIC_ACCUMULATE, true),
			new FacilityConfigItem(1018, 6, "decor", 18, 0, 15, FUNCTION_STATIC_ACCUMULATE, true),
			new FacilityConfigItem(1019, 3, "decor", 19, 0, 17, FUNCTION_STATIC_ACCUMULATE, true),
			new FacilityConfigItem(1020, 2, "decor", 20, 0, 19, FUNCTION_STATIC_ACCUMULATE, true),
			new FacilityConfigItem(1021, 2, "decor", 21, 0, 22, FUNCTION_STATIC_ACCUMULATE, true),

			new FacilityConfigItem(1022, 3, "decor", 22, 0, 20, FUNCTION_STATIC_ACCUMULATE, true),
			new FacilityConfigItem(1023, 3, "decor", 23, 0, 23, FUNCTION_STATIC_ACCUMULATE, true),
			new FacilityConfigItem(1024, 4, "decor", 24, 0, 25, FUNCTION_STATIC_ACCUMULATE, true),

			new FacilityConfigItem(1025, 3, "decor", 25, 0, 28, FUNCTION_STATIC_ACCUMULATE, true),
			new FacilityConfigItem(1026, 2, "decor", 26, 0, -1, FUNCTION_STATIC_ACCUMULATE, true),
			new FacilityConfigItem(1027, 3, "decor", 27, 0, 21, FUNCTION_STATIC_ACCUMULATE, true),
			new FacilityConfigItem(1028, 3, "decor", 28, 0, 24, FUNCTION_STATIC_ACCUMULATE, true),

			new FacilityConfigItem(1029, 4, "decor", 29, 0, 26, FUNCTION_STATIC_ACCUMULATE, true),
			new FacilityConfigItem(1030, 4, "decor", 30, 0, 27, FUNCTION_STATIC_ACCUMULATE, true),

			new FacilityConfigItem(1031, 4, "decor", 31, 0, 11, FUNCTION_STATIC_ACCUMULATE, true),
			new FacilityConfigItem(1032, 4, "decor", 32, 0, 18, FUNCTION_STATIC_ACCUMULATE, true),
			new FacilityConfigItem(1033, 5, "decor", 33, 0, 29, FUNCTION_STATIC_ACCUMULATE, true),
			new FacilityConfigItem(1034, 5, "decor", 34, 0, 30, FUNCTION_STATIC_ACCUMULATE, true),

			new FacilityConfigItem(5001, 10, "decor", 10001, 0, -1, FUNCTION_STATIC_ACCUMULATE, true),
			new FacilityConfigItem(5002, 11, "decor", 10002, 0, -1, FUNCTION_STATIC_ACCUMULATE, true),

			// nests
			new FacilityConfigItem(10001, 6, "nest", 1, 1, 3, FUNCTION_PRODUCE_DINOSAUR, true),
			new FacilityConfigItem(10002, 7, "nest", 2, 2, 6, FUNCTION_PRODUCE_DINOSAUR, true),
			new FacilityConfigItem(10003, 7, "nest", 3, 3, 9, FUNCTION_PRODUCE_DINOSAUR, true),
			new FacilityConfigItem(10004, 8, "nest", 4, 4, 12, FUNCTION_PRODUCE_DINOSAUR, true),
			new FacilityConfigItem(10005, 9, "nest", 5, 5, 15, FUNCTION_PRODUCE_DINOSAUR, true),
			new FacilityConfigItem(10006, 11, "nest", 6, 6, 18, FUNCTION_PRODUCE_DINOSAUR, true),

			new FacilityConfigItem(10007, 6, "nest", 7, 7, 2, FUNCTION_PRODUCE_DINOSAUR, true),
			new FacilityConfigItem(10008, 7, "nest", 8, 8, 5, FUNCTION_PRODUCE_DINOSAUR, true),
			new FacilityConfigItem(10009, 8, "nest", 9, 9, 8, FUNCTION_PRODUCE_DINOSAUR, true),
			new FacilityConfigItem(10010, 7, "nest", 10, 10, 11, FUNCTION_PRODUCE_DINOSAUR, true),
			new FacilityConfigItem(10011, 8, "nest", 11, 11, 14, FUNCTION_PRODUCE_DINOSAUR, true),
			new FacilityConfigItem(10012, 9, "nest", 12, 12, 17, FUNCTION_PRODUCE_DINOSAUR, true),

			new FacilityConfigItem(10013, 6, "nest", 13, 13, 1, FUNCTION_PRODUCE_DINOSAUR, true),
			new FacilityConfigItem(10014, 7, "nest", 14, 14, 4, FUNCTION_PRODUCE_DINOSAUR, true),
			new FacilityConfigItem(10015, 7, "nest", 15, 15, 7, FUNCTION_PRODUCE_DINOSAUR, true),
			new FacilityConfigItem(10016, 7, "nest", 16, 16, 10, FUNCTION_PRODUCE_DINOSAUR, true),
			new FacilityConfigItem(10017, 6, "nest", 17, 17, 13, FUNCTION_PRODUCE_DINOSAUR, true),
			new FacilityConfigItem(10018, 9, "nest", 18, 18, 16, FUNCTION_PRODUCE_DINOSAUR, true),

			new FacilityConfigItem(11001, 2, "nest", 1, 1, 0, FUNCTION_PRODUCE_DINOSAUR, false),
			new FacilityConfigItem(11002, 2, "nest", 2, 2, 0, FUNCTION_PRODUCE_DINOSAUR, false),
			new FacilityConfigItem(11003, 2, "nest", 3, 3, 0, FUNCTION_PRODUCE_DINOSAUR, false),
			new FacilityConfigItem(11004, 2, "nest", 4, 4, 0, FUNCTION_PRODUCE_DINOSAUR, false),
			new FacilityConfigItem(11005, 2, "nest", 5, 5, 0, FUNCTION_PRODUCE_DINOSAUR, false),
			new FacilityConfigItem(11006, 2, "nest", 6, 6, 0, FUNCTION_PRODUCE_DINOSAUR, false),
			new FacilityConfigItem(11007, 2, "nest", 7, 7, 0, FUNCTION_PRODUCE_DINOSAUR, false),
			new FacilityConfigItem(11008, 2, "nest", 8, 8, 0, 31, false),
			new FacilityConfigItem(11009, 2, "nest", 9, 9, 0, 31, false),
			new FacilityConfigItem(11010, 2, "nest", 10, 10, 0, 31, false),
			new FacilityConfigItem(11011, 2, "nest", 11, 11, 0, 31, false),
			new FacilityConfigItem(11012, 2, "nest", 12, 12, 0, 31, false),
			new FacilityConfigItem(11013, 2, "nest", 13, 13, 0, 31, false),
			new FacilityConfigItem(11014, 2, "nest", 14, 14, 0, 31, false),
			new FacilityConfigItem(11015, 2, "nest", 15, 15, 0, 31, false),
			new FacilityConfigItem(11016, 2, "nest", 16, 16, 0, 31, false),
			new FacilityConfigItem(11017, 2, "nest", 17, 17, 0, 31, false),
			new FacilityConfigItem(11018, 2, "nest", 18, 18, 0, 31, false),

	};

	/**
	 * Returns the configId of the first moveable entry whose dinosaurId equals the argument, in
	 * the order first() and next() yield entries, or 0 when none matches. Because the 110xx nests
	 * are not moveable, dinosaur 3 yields 10003, never 11003. Non-nest entries all have dinosaurId
	 * 0 and all but entry 8 are moveable, so an argument of 0 returns one of them rather than 0.
	 */
	public int getFacilityConfigId(int dinosaurId) {
		FacilityConfigItem item = first();
		// The loop ends only on a match or when next returns null after the last entry.
		while (item != null) {
			if (item.moveable && item.dinosaurId == dinosaurId) {
				return item.configId;
			}
			item = next(item);
		}
		return 0;
	}

	@Override
	protected FacilityConfigItem[] internalItems() {
		return _items;
	}

	@Override
	protected Class<FacilityConfigItem> getItemClass() {
		// Gives the base class the concrete item type that pairs with the rows from internalItems.
		return FacilityConfigItem.class;
	}

	/**
	 * Tests against the FUNCTION_MIRACLE_* codes only.
	 */
	public static boolean isMiracle(int type) {
		// Compares against the six codes 11 to 16 one at a time; any other int, including the
		// decor, nest and entry codes, falls through to false.
		if (type == FUNCTION_MIRACLE_INCREASE_GAIN_EXP || type == FUNCTION_MIRACLE_REDUCE_ARENA_LOSS
				|| type == FUNCTION_MIRACLE_INCREASE_GAIN_RES || type == FUNCTION_MIRACLE_PRODUCE_CRYSTAL
				|| type == FUNCTION_MIRACLE_REDUCE_COST_RESOURCE || type == FUNCTION_MIRACLE_RESURGE) {
			return true;

		}
		return false;
	}

	public static boolean isDecor(int type) {
		if (type == FUNCTION_STATIC_ACCUMULATE) {
			return true;
		}
		return false;
	}

	public static boolean isResourceBuilding(int value) {
		// True for 1 (FUNCTION_PRODUCE_RESOURCE_RANGE) and 2 (FUNCTION_PRODUCE_RESOURCE_CHOOSE),
		// written as literals, so changing either constant would not change this test; the four
		// resource buildings in the table all use 2.
		return value == 2 || value == 1;
	}

	public static boolean isNest(int value) {
		// Also true for rows 11008 to 11018, which write 31 directly rather than the constant,
		// since the two are the same value.
		return value == FUNCTION_PRODUCE_DINOSAUR;
	}

	/**
	 * One immutable row of the table: every field is public and final, set once by one of the two
	 * constructors, and the AConfigItem parent receives the configId or the map.
	 */
	public static class FacilityConfigItem extends AConfigItem {
		public final int size; // 尺寸
		public final String imageDir;
		public final int imageId;
		public final int dinosaurId; // 对应恐龙

		public final int indexInShop;
		public final int functionType;
		public final boolean moveable;

		/**
		 * Arguments come in the order configId, size, imageDir, imageId, dinosaurId, indexInShop,
		 * functionType, moveable; the table rows follow this order by position, so swapping two
		 * int parameters would misassign every row without a compile error.
		 */
		public FacilityConfigItem(int configId, int size, String imageDir, int imageId, int dinosaurId,
				int indexInShop, int functionType, boolean moveable) {
			super(configId);

			this.size = size;
			this.imageDir = imageDir;
			this.imageId = imageId;
			this.dinosaurId = dinosaurId;
			this.indexInShop = indexInShop;
			this.functionType = functionType;
			this.moveable = moveable;
		}

		/**
		 * Reads each field by key: a missing or non-numeric value for any int key makes
		 * Integer.parseInt throw NumberFormatException, a missing imageDir leaves the field null,
		 * and moveable is true only when the text is "true" in any letter case, otherwise false.
		 */
		public FacilityConfigItem(HashMap<String, String> itemMap) {
			super(itemMap);
			this.size = Integer.parseInt(itemMap.get("size"));
			this.imageDir = itemMap.get("imageDir");
			this.imageId = Integer.parseInt(itemMap.get("imageId"));
			this.dinosaurId = Integer.parseInt(itemMap.get("dinosaurId"));

			this.indexInShop = Integer.parseInt(itemMap.get("indexInShop"));
			this.functionType = Integer.parseInt(itemMap.get("functionType"));
			this.moveable = Boolean.parseBoolean(itemMap.get("moveable"));
		}

	}
}
