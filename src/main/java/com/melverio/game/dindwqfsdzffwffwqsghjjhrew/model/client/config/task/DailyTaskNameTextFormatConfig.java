/*
 * Supplies the display title of each daily task in English, Chinese and Korean, with ids 1 to 5
 * matching the ACTION_ID constants in DailyTaskConfig; the base ATextFormatConfig gets them
 * through the two overrides.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.task;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ATextFormatConfig;

import java.util.HashMap;

public class DailyTaskNameTextFormatConfig extends ATextFormatConfig<DailyTaskNameTextFormatConfig.DailyTaskNameTextFormatConfigItem> {

    @Override
    protected Class<DailyTaskNameTextFormatConfigItem> getItemClass() {
        return DailyTaskNameTextFormatConfigItem.class;
    }

    /**
     * Titles hold no format specifiers, unlike the action texts, so they read the same whatever
     * count a task has; the last argument repeats the config id in each entry.
     */
    private static final DailyTaskNameTextFormatConfigItem[] _items = new DailyTaskNameTextFormatConfigItem[]{new DailyTaskNameTextFormatConfigItem(1, "Sweep all", "过关斩将", "관문을 통과하고 적장을 베기", 1), new DailyTaskNameTextFormatConfigItem(2, "Sharp weapons", "神兵利器", "신병이기", 2), new DailyTaskNameTextFormatConfigItem(3, "The conquerer", "征战四方", "사방으로 출정", 3), new DailyTaskNameTextFormatConfigItem(4, "God of war", "战神再世", "군신 부활", 4), new DailyTaskNameTextFormatConfigItem(5, "Share", "分享成就", "성과 나누기", 5)};

    @Override
    protected DailyTaskNameTextFormatConfigItem[] internalItems() {
        return _items;
    }

    public static class DailyTaskNameTextFormatConfigItem extends ATextFormatConfig.ATextFormatConfigItem {

        protected DailyTaskNameTextFormatConfigItem(int configId, String en_us, String zh_cn, String ko, int type) {
            super(configId, en_us, zh_cn, ko, type);
        }

        protected DailyTaskNameTextFormatConfigItem(HashMap<String, String> values) {
            super(values);
        }

    }
}
