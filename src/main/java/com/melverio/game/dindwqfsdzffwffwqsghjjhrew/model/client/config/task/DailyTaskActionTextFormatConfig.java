/*
 * Gives each daily task action its description in English, Chinese and Korean, keyed by the same
 * ids 1 to 5 as the ACTION_ID constants in DailyTaskConfig. The items reach ATextFormatConfig
 * through getItemClass and internalItems, and both item constructors only forward to the base
 * item.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.task;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ATextFormatConfig;

import java.util.HashMap;

public class DailyTaskActionTextFormatConfig extends ATextFormatConfig<DailyTaskActionTextFormatConfig.DailyTaskActionTextFormatConfigItem> {

    @Override
    protected Class<DailyTaskActionTextFormatConfigItem> getItemClass() {
        return DailyTaskActionTextFormatConfigItem.class;
    }

    /**
     * Each %d takes one integer, the task's count; for example action 1 with amount 12 from
     * DailyTaskContentConfig reads "Beat boss 12 times". Entry 5 has no %d, so no count appears in
     * its text. The last argument equals the config id in every entry.
     */
    private static final DailyTaskActionTextFormatConfigItem[] _items = new DailyTaskActionTextFormatConfigItem[]{new DailyTaskActionTextFormatConfigItem(1, "Beat boss %d times", "击败%d次关卡boss", "관문boss %d번 격파", 1), new DailyTaskActionTextFormatConfigItem(2, "Collect %d pieces of equipment", "获得%d个装备", "%d개 장비 획득", 2), new DailyTaskActionTextFormatConfigItem(3, "Win %d battles", "获得%d场战斗的胜利", "전투의 승리를 %d회 거둠", 3), new DailyTaskActionTextFormatConfigItem(4, "Beat rivals at arena %d times", "去竞技场击败%d次对手", "경기장에 가서 적수를 %d번 격파", 4), new DailyTaskActionTextFormatConfigItem(5, "Take a snapshot to share with friends", "拍照分享", "사진 함께 나누기", 5)};

    @Override
    protected DailyTaskActionTextFormatConfigItem[] internalItems() {
        return _items;
    }

    public static class DailyTaskActionTextFormatConfigItem extends ATextFormatConfig.ATextFormatConfigItem {

        protected DailyTaskActionTextFormatConfigItem(int configId, String en_us, String zh_cn, String ko, int type) {
            super(configId, en_us, zh_cn, ko, type);
        }

        protected DailyTaskActionTextFormatConfigItem(HashMap<String, String> values) {
            super(values);
        }

    }
}
