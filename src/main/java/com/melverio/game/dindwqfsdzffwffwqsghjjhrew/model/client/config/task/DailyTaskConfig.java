/*
 * Defines the five daily tasks, each with an icon id, an intervalDay count and a reward type. The
 * config ids line up with the ACTION_ID constants, which are also the action ids used by
 * DailyTaskContentConfig and by the daily task text configs, and rewardType takes the
 * DAILY_TASK_REWARD_TYPE values declared here.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.task;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.AConfig;

import java.util.HashMap;

public class DailyTaskConfig extends AConfig<DailyTaskConfig.DailyTaskConfigItem> {
    /**
     * Action ids, used as config ids here and as actionId in DailyTaskContentConfig.
     */
    public static final int ACTION_ID_DEFEAT_BOSS_TIMES = 1;
    public static final int ACTION_ID_GAIN_EQUIPMENT_COUNT = 2;
    public static final int ACTION_ID_WIN_WAR_TIMES = 3;
    public static final int ACTION_ID_DEFEAT_ARENA_TIMES = 4;
    public static final int ACTION_ID_SHARE_HPOTO = 5;

    /**
     * Values stored in DailyTaskConfigItem.rewardType.
     */
    public static final int DAILY_TASK_REWARD_TYPE_STONE = 1;
    public static final int DAILY_TASK_REWARD_TYPE_GRASS = 2;
    public static final int DAILY_TASK_REWARD_TYPE_MEAT = 3;
    public static final int DAILY_TASK_REWARD_TYPE_EGG = 4;

    @Override
    protected Class<DailyTaskConfigItem> getItemClass() {
        return DailyTaskConfigItem.class;
    }

    /**
     * Tasks 1 to 4 each have intervalDay 1 and reward types 1 to 4 in turn; task 5, the photo
     * share, has intervalDay 5 and reuses reward type 1, stone.
     */
    private static final DailyTaskConfigItem[] _items = new DailyTaskConfigItem[]{
            new DailyTaskConfigItem(1/* configId */, 1/* iconId */, 1/* intervalDay */,
                    1/* rewardType */),
            new DailyTaskConfigItem(2, 2, 1, 2), new DailyTaskConfigItem(3, 3, 1, 3),
            new DailyTaskConfigItem(4, 4, 1, 4), new DailyTaskConfigItem(5, 5, 5, 1)};

    @Override
    protected DailyTaskConfigItem[] internalItems() {
        return _items;
    }

    public static class DailyTaskConfigItem extends AConfig.AConfigItem {

        public final int iconId;
        public final int intervalDay;
        public final int rewardType;

        protected DailyTaskConfigItem(int configId, int iconId, int intervalDay, int rewardType) {
            super(configId);

            this.iconId = iconId;
            this.intervalDay = intervalDay;
            this.rewardType = rewardType;
        }

        protected DailyTaskConfigItem(HashMap<String, String> values) {
            super(values);

            // Integer.valueOf returns a boxed value that is unboxed into the int field; a missing
            // key throws NumberFormatException.
            this.iconId = Integer.valueOf(values.get("iconId"));
            this.intervalDay = Integer.valueOf(values.get("intervalDay"));
            this.rewardType = Integer.valueOf(values.get("rewardType"));
        }
    }
}
