/*
 * Defines a fixed table of eighteen creature stat rows, keyed by config ids 1 to 18. The type
 * field splits the rows into three groups of six. internalItems hands the table to the AConfig
 * base, and getItemClass names the item class. Items can also be built from string key/value maps.
 * Each item turns a count into a number of display units through getDisplayUnitAmount.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.AConfig;

import java.util.HashMap;

public class DinosaurConfig extends AConfig<DinosaurConfig.DinosaurConfigItem> {

	/**
	 * Codes held in an item's type field: in the table, ids 1-6 use 1, ids 7-12 use 2 and ids
	 * 13-18 use 3.
	 */
	public static final int CARNIVOROUS_DINOSAUR = 1;
	public static final int HERBIVOROUS_DINOSAUR = 2;
	public static final int WILD_ANIMAL = 3;

	/**
	 * Paired lower and upper limits for the hp, atk, def and spd stats.
	 */
	public static final int VAL_HP_MIN = 0;
	public static final int VAL_HP_MAX = 2271;
	public static final int VAL_ATK_MIN = -10;
	public static final int VAL_ATK_MAX = 132;
	public static final int VAL_DEF_MIN = -10;
	public static final int VAL_DEF_MAX = 104;
	public static final int VAL_SPD_MIN = 4;
	public static final int VAL_SPD_MAX = 32;

	/**
	 * Columns follow the first constructor: id, type, strength, population, hp, atk, def, spd, cs,
	 * eva, displayLimit, reachCount.
	 */
	private final static DinosaurConfigItem[] _items = {
			new DinosaurConfigItem(1, 1, 30, 1, 280, 9, 7, 7, 5, 5, 5, 5000),
			new DinosaurConfigItem(2, 1, 80, 2, 526, 21, 18, 12, 6, 6, 5, 3800),
			new DinosaurConfigItem(3, 1, 160, 3, 745, 39, 24, 16, 7, 7, 4, 2880),
			new DinosaurConfigItem(4, 1, 355, 5, 965, 60, 32, 28, 9, 9, 3, 1650),
			new DinosaurConfigItem(5, 1, 760, 8, 1453, 92, 66, 23, 12, 12, 3, 1200),
			new DinosaurConfigItem(6, 1, 1300, 10, 1860, 120, 75, 26, 16, 16, 2, 650),
			new DinosaurConfigItem(7, 2, 28, 1, 352, 7, 8, 6, 5, 5, 5, 6000),
			new DinosaurConfigItem(8, 2, 75, 2, 593, 18, 22, 11, 6, 6, 3, 4250),
			new DinosaurConfigItem(9, 2, 150, 3, 834, 34, 34, 13, 7, 7, 3, 3180),
			new DinosaurConfigItem(10, 2, 333, 5, 1348, 45, 53, 18, 9, 9, 3, 1860),
			new DinosaurConfigItem(11, 2, 720, 8, 1590, 61, 78, 22, 11, 11, 3, 1330),
			new DinosaurConfigItem(12, 2, 1200, 10, 2027, 80, 92, 24, 13, 13, 1, 740),
			new DinosaurConfigItem(13, 3, 26, 1, 155, 6, 5, 11, 5, 5, 5, 8400),
			new DinosaurConfigItem(14, 3, 70, 2, 357, 18, 18, 14, 6, 6, 5, 5600),
			new DinosaurConfigItem(15, 3, 140, 3, 450, 36, 34, 17, 7, 7, 5, 4160),
			new DinosaurConfigItem(16, 3, 311, 5, 790, 56, 52, 21, 9, 9, 3, 2120),
			new DinosaurConfigItem(17, 3, 663, 8, 970, 81, 78, 26, 11, 11, 3, 1500),
			new DinosaurConfigItem(18, 3, 1105, 10, 1480, 90, 90, 30, 13, 13, 3, 815) };

	@Override
	protected DinosaurConfigItem[] internalItems() {
		return _items;
	}

	public static class DinosaurConfigItem extends AConfigItem {

		public final int type;
		public final int strength;
		public final int population;
		public final int hp;
		public final int atk;
		public final int def;
		public final int spd;
		public final int cs;
		public final int eva;
		public final int displayLimit;
		public final int reachCount;

		public DinosaurConfigItem(int configId, int type, int strength, int population, int hp, int atk, int def, int spd, int cs, int eva, int displayLimit, int reachCount) {
			super(configId);
			this.type = type;
			this.strength = strength;
			this.population = population;
			this.hp = hp;
			this.atk = atk;
			this.def = def;
			this.spd = spd;
			this.cs = cs;
			this.eva = eva;
			this.displayLimit = displayLimit;
			this.reachCount = reachCount;
		}

		/**
		 * Every key must be present and hold a decimal integer; otherwise Integer.parseInt throws
		 * NumberFormatException. The config id is read by the superclass constructor.
		 */
		public DinosaurConfigItem(HashMap<String, String> values) {
			super(values);
			this.type = Integer.parseInt(values.get("type"));
			this.strength = Integer.parseInt(values.get("strength"));
			this.population = Integer.parseInt(values.get("population"));
			this.hp = Integer.parseInt(values.get("hp"));
			this.atk = Integer.parseInt(values.get("atk"));
			this.def = Integer.parseInt(values.get("def"));
			this.spd = Integer.parseInt(values.get("spd"));
			this.cs = Integer.parseInt(values.get("cs"));
			this.eva = Integer.parseInt(values.get("eva"));
			this.displayLimit = Integer.parseInt(values.get("displayLimit"));
			this.reachCount = Integer.parseInt(values.get("reachCount"));
		}

		/**
		 * Scales count against reachCount onto a triangular number and returns how many steps 1,
		 * 2, 3, … it takes to use it up. Example: displayLimit 5, reachCount 5000, count 2500
		 * gives k 4, total 10, a 5; subtracting 1, 2, 3 makes a -1 after three steps, so the
		 * result is 3. A count of 0 gives 1, and a negative count skips the loop and gives 0.
		 */
		public int getDisplayUnitAmount(int count) {
            // A displayLimit of 1 or less, or a count at or above reachCount, returns displayLimit
            // unchanged.
            if(displayLimit > 1 && count < reachCount) {
                int k=displayLimit-1;
                int total = (1+k)*k/2;
                // The float ratio stays below 1 here, so a is at most total - 1 and the loop
                // returns at most k.
                int a = (int) (1.0f*count/reachCount*total);
                int i=0;
                int tmp = 1;
                while(a >= 0) {
                    i++;
                    a -= tmp;
                    tmp++;
                }
                return i;
            }
            return displayLimit;
        }
	}

	@Override
	protected Class<DinosaurConfigItem> getItemClass() {
		return DinosaurConfigItem.class;
	}
}
