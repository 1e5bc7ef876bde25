/*
 * Sets, per daily task action, how many times it must be done, limited to a range of user levels.
 * getDailyTaskContentConfigItem turns an action id and a level into the matching entry by walking
 * indexes 0 to size() minus 1 through the base class's getBySequentialIndex.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.task;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.AConfig;

import java.util.HashMap;

public class DailyTaskContentConfig extends AConfig<DailyTaskContentConfig.DailyTaskContentConfigItem> {

    @Override
    protected Class<DailyTaskContentConfigItem> getItemClass() {
        return DailyTaskContentConfigItem.class;
    }

    /**
     * Config ids differ from action ids: item 1 is action 5 with amount 1, and item 3 is action 1
     * with amount 12. Every range covers levels 1 to 1000.
     */
    private static final DailyTaskContentConfigItem[] _items = new DailyTaskContentConfigItem[]{
            new DailyTaskContentConfigItem(1/* configId */, 5/* acitonId */, 1/* amount */,
                    1/* lowerLevel */, 1000/* upperLevel */),
            new DailyTaskContentConfigItem(2, 4, 5, 1, 1000), new DailyTaskContentConfigItem(3, 1, 12, 1, 1000),
            new DailyTaskContentConfigItem(4, 2, 8, 1, 1000), new DailyTaskContentConfigItem(5, 3, 30, 1, 1000)};

    /**
     * Returns the first item whose actionId matches and whose level range includes userLevel at
     * both ends. For example, action 3 at level 50 gives item 5 with amount 30, while level 0 or
     * 1001 gives null, as does an unknown action. If two ranges for one action overlap, the lower
     * index wins.
     */
    public DailyTaskContentConfigItem getDailyTaskContentConfigItem(int actionId, int userLevel) {
        DailyTaskContentConfigItem cTaskItem;
        int size = this.size();
        for (int i = 0; i < size; i++) {
            cTaskItem = this.getBySequentialIndex(i);
            if (actionId == cTaskItem.actionId && userLevel >= cTaskItem.lowerLevel
                    && userLevel <= cTaskItem.upperLevel) {
                return cTaskItem;
            }
        }
        return null;
    }

    @Override
    protected DailyTaskContentConfigItem[] internalItems() {
        return _items;
    }

    public static class DailyTaskContentConfigItem extends AConfig.AConfigItem {

        public final int actionId;
        public final int amount;
        public final int lowerLevel;
        public final int upperLevel;

        protected DailyTaskContentConfigItem(int configId, int acitonId, int amount, int lowerLevel, int upperLevel) {
            super(configId);

            this.actionId = acitonId;
            this.amount = amount;
            this.lowerLevel = lowerLevel;
            this.upperLevel = upperLevel;
        }

        protected DailyTaskContentConfigItem(HashMap<String, String> values) {
            super(values);

            this.actionId = Integer.valueOf(values.get("actionId"));
            this.amount = Integer.valueOf(values.get("amount"));
            this.lowerLevel = Integer.valueOf(values.get("lowerLevel"));
            this.upperLevel = Integer.valueOf(values.get("upperLevel"));
        }
    }
}
