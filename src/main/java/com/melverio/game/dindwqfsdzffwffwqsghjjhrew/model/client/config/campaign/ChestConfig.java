package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.campaign;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.AConfig;

import java.util.HashMap;

public class ChestConfig extends AConfig<ChestConfig.ChestConfigItem> {

	@Override
	protected ChestConfigItem[] internalItems() {
		return _items;
	}

	@Override
	protected Class<ChestConfigItem> getItemClass() {
		return ChestConfigItem.class;
	}

	public static final int REWARD_TYPE_RES = 1;
	public static final int REWARD_TYPE_DECOR = 2;
	public static final int REWARD_TYPE_RANDOM_EQUIPMENT = 3;
	

	/**
	 * These codes apply to rewardId, not rewardType, and only when rewardType is REWARD_TYPE_RES.
	 * They share the values 1 to 3 with the type codes, so the two sets must not be mixed.
	 */
	public static final int REWARD_TYPE_RES_STONE = 1;
	public static final int REWARD_TYPE_RES_GRASS = 2;
	public static final int REWARD_TYPE_RES_MEATS = 3;

	/**
	 * Example: entry 2 is type 1, id 1, amount 300, which is 300 stone. Entry 3 is type 2 with
	 * decor id 1008 and amount 1.
	 */
	private static final ChestConfigItem[] _items = new ChestConfigItem[] { new ChestConfigItem(1, 3, 1, 1), new ChestConfigItem(2, 1, 1, 300),
			new ChestConfigItem(3, 2, 1008, 1), new ChestConfigItem(4, 3, 2, 2), new ChestConfigItem(5, 1, 2, 350), new ChestConfigItem(6, 2, 1009, 1),
			new ChestConfigItem(7, 3, 2, 2), new ChestConfigItem(8, 1, 3, 500), new ChestConfigItem(9, 1, 1, 2000), new ChestConfigItem(10, 3, 3, 1),
			new ChestConfigItem(11, 2, 1017, 1), new ChestConfigItem(12, 1, 2, 1000), new ChestConfigItem(13, 1, 3, 800), new ChestConfigItem(14, 3, 3, 1),
			new ChestConfigItem(15, 2, 1019, 1), new ChestConfigItem(16, 1, 1, 4500), new ChestConfigItem(17, 1, 2, 1600), new ChestConfigItem(18, 2, 1027, 1),
			new ChestConfigItem(19, 1, 3, 1500), new ChestConfigItem(20, 3, 3, 1), new ChestConfigItem(21, 2, 1028, 1), new ChestConfigItem(22, 3, 3, 1),
			new ChestConfigItem(23, 1, 1, 8000), new ChestConfigItem(24, 3, 3, 1), };

	public static class ChestConfigItem extends AConfigItem {

		public ChestConfigItem(int configId, int rewardType, int rewardId, int amount) {
			super(configId);
			this.rewardType = rewardType;
			this.rewardId = rewardId;
			this.amount = amount;
		}

		/**
		 * Missing or non-numeric keys make Integer.parseInt throw NumberFormatException.
		 */
		public ChestConfigItem(HashMap<String, String> values) {
			super(values);
			this.rewardType = Integer.parseInt(values.get("rewardType"));
			this.rewardId = Integer.parseInt(values.get("rewardId"));
			this.amount = Integer.parseInt(values.get("amount"));
		}

		/**
		 * 1 为资源, 2 为家具, 3 为装备
		 * 
		 * @Range 1,2,3
		 */
		public final int rewardType;

		/**
		 * 
		 * 如果奖励物品为资源: 石头1，草2，肉3
		 * 
		 * 若为家具，填写相应ID
		 * 
		 */
		public final int rewardId;

		/**
		 * 
		 * 奖励物品的数量
		 * 
		 */
		public final int amount;
	}
}
