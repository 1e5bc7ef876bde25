/*
 * Holds a fixed table of hp, atk, def and spd amounts, one row for each config id from 1 to 18. In
 * every row the spd amount is 4. internalItems hands the table to the AConfig base, and
 * getItemClass names the item class. Items can also be parsed from string key/value maps.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.AConfig;

import java.util.HashMap;

public class DinosaurUpgradeConfig extends AConfig<DinosaurUpgradeConfig.DinosaurUpgradeConfigItem>{

	/**
	 * Columns follow the first constructor: id, hp, atk, def, spd.
	 */
	private final static DinosaurUpgradeConfigItem[] _items = {
		new DinosaurUpgradeConfigItem(1, 9, 5, 5, 4),
		new DinosaurUpgradeConfigItem(2, 16, 5, 5, 4),
		new DinosaurUpgradeConfigItem(3, 22, 10, 5, 4),
		new DinosaurUpgradeConfigItem(4, 29, 15, 10, 4),
		new DinosaurUpgradeConfigItem(5, 44, 25, 10, 4),
		new DinosaurUpgradeConfigItem(6, 56, 30, 20, 4),
		new DinosaurUpgradeConfigItem(7, 11, 5, 5, 4),
		new DinosaurUpgradeConfigItem(8, 18, 5, 5, 4),
		new DinosaurUpgradeConfigItem(9, 25, 10, 10, 4),
		new DinosaurUpgradeConfigItem(10, 41, 10, 15, 4),
		new DinosaurUpgradeConfigItem(11, 48, 15, 20, 4),
		new DinosaurUpgradeConfigItem(12, 61, 20, 30, 4),
		new DinosaurUpgradeConfigItem(13, 5, 5, 5, 4),
		new DinosaurUpgradeConfigItem(14, 11, 5, 5, 4),
		new DinosaurUpgradeConfigItem(15, 14, 10, 10, 4),
		new DinosaurUpgradeConfigItem(16, 24, 15, 15, 4),
		new DinosaurUpgradeConfigItem(17, 29, 20, 20, 4),
		new DinosaurUpgradeConfigItem(18, 45, 25, 25, 4) };

	@Override
	protected DinosaurUpgradeConfigItem[] internalItems() {
		return _items;
	}

	public static class DinosaurUpgradeConfigItem extends AConfigItem {

		public final int hp;
		public final int atk;
		public final int def;
		public final int spd;

		protected DinosaurUpgradeConfigItem(int configId, int hp, int atk, int def, int spd) {
			super(configId);

			this.hp = hp;
			this.atk = atk;
			this.def = def;
			this.spd = spd;
		}

		/**
		 * Each of the four keys must be present and hold a decimal integer; otherwise
		 * Integer.parseInt throws NumberFormatException. The config id is read by the superclass
		 * constructor.
		 */
		protected DinosaurUpgradeConfigItem(HashMap<String, String> values) {
			super(values);

			this.hp = Integer.parseInt(values.get("hp"));
			this.atk = Integer.parseInt(values.get("atk"));
			this.def = Integer.parseInt(values.get("def"));
			this.spd = Integer.parseInt(values.get("spd"));
		}
	}

	@Override
	protected Class<DinosaurUpgradeConfig.DinosaurUpgradeConfigItem> getItemClass() {
		return DinosaurUpgradeConfig.DinosaurUpgradeConfigItem.class;
	}
}
