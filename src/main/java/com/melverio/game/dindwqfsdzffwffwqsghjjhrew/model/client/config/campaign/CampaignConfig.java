/*
 * Holds a fixed table of eighteen campaign entries, each giving a grid of row by col cells, a
 * starting grid id (entranceId), an icon id and a background id, and maps a global grid id back to
 * the campaign that contains it. The AConfig base gets the table through internalItems and the
 * item type through getItemClass, while getCampaignIdByGridId walks the items via first and next.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.campaign;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.AConfig;

import java.util.HashMap;

public class CampaignConfig extends AConfig<CampaignConfig.CampaignConfigItem> {

	@Override
	protected CampaignConfigItem[] internalItems() {
		return _items;
	}

	@Override
	protected Class<CampaignConfigItem> getItemClass() {
		return CampaignConfigItem.class;
	}

	/**
	 * The entranceId values are laid out so each campaign's range starts right after the previous
	 * one ends: entry 1 spans 1 to 15 (3 by 5 cells) and entry 2 starts at 16.
	 */
	private static final CampaignConfigItem[] _items = new CampaignConfigItem[] {
			new CampaignConfigItem(1, 3, 5, 1, 1, 6),
			new CampaignConfigItem(2, 3, 6, 16, 1, 5),
			new CampaignConfigItem(3, 3, 6, 34, 2, 1),
			new CampaignConfigItem(4, 3, 7, 52, 1, 6),
			new CampaignConfigItem(5, 3, 7, 73, 1, 2),
			new CampaignConfigItem(6, 4, 7, 94, 1, 2),
			new CampaignConfigItem(7, 4, 7, 122, 1, 2),
			new CampaignConfigItem(8, 4, 7, 150, 1, 6),
			new CampaignConfigItem(9, 4, 8, 178, 1, 4),
			new CampaignConfigItem(10, 4, 8, 210, 1, 4),
			new CampaignConfigItem(11, 4, 8, 242, 1, 4),
			new CampaignConfigItem(12, 4, 9, 274, 1, 1),
			new CampaignConfigItem(13, 4, 9, 310, 1, 3),
			new CampaignConfigItem(14, 4, 9, 346, 1, 3),
			new CampaignConfigItem(15, 5, 9, 382, 2, 3),
			new CampaignConfigItem(16, 5, 9, 427, 1, 1),
			new CampaignConfigItem(17, 5, 9, 472, 1, 1),
			new CampaignConfigItem(18, 5, 10, 517, 1, 1), };

	public static class CampaignConfigItem extends AConfigItem {

		public CampaignConfigItem(int configId, int row, int col, int entranceId, int iconId, int backgroundId) {
			super(configId);
			this.row = row;
			this.col = col;
			this.entranceId = entranceId;
			this.iconId = iconId;
			this.backgroundId = backgroundId;
		}

		/**
		 * Integer.parseInt throws NumberFormatException if any of these keys is missing, which
		 * gives null, or holds a non-numeric value.
		 */
		public CampaignConfigItem(HashMap<String, String> values) {
			super(values);
			this.row = Integer.parseInt(values.get("row"));
			this.col = Integer.parseInt(values.get("col"));
			this.entranceId = Integer.parseInt(values.get("entranceId"));
			this.iconId = Integer.parseInt(values.get("iconId"));
			this.backgroundId = Integer.parseInt(values.get("backgroundId"));
		}

		public final int row;

		public final int col;

		public final int entranceId;

		public final int iconId;

		public final int backgroundId;
	}

	/**
	 * Each campaign covers the grid ids from its entranceId through entranceId + row * col - 1.
	 * @param gridId global grid id
	 * @return the campaignConfigId whose range contains this gridId, or 0 if none does
	 */
	public int getCampaignIdByGridId(int gridId) {
		for (CampaignConfigItem item = first(); item != null; item = next(item)) {
			int start = item.entranceId;
			// Example: entry 2 ends at 16 + 3 * 6 - 1 = 33, so gridId 20 returns 2, while gridId
			// 567, past entry 18's end of 517 + 50 - 1 = 566, matches no entry and yields 0.
			int end = start + item.row * item.col - 1;
			if (gridId >= start && gridId <= end)
				return item.configId;
		}
		return 0;
	}
}
