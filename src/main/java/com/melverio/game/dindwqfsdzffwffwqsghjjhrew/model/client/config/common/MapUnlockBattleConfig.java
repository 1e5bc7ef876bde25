/*
 * Holds a fixed table of 26 map-unlock battle entries with ids 1 to 26. Each entry gives the
 * required player level, an attacking troop list, the troop amounts, an experience reward and a
 * linked campaign level. Troop names and amounts are each stored as one space-separated string, so
 * any user of them must split the text itself. The class also defines integer constants, including
 * the error codes for a failed unlock.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.AConfig;

import java.util.HashMap;

public class MapUnlockBattleConfig extends
        AConfig<MapUnlockBattleConfig.MapUnlockBattleConfigItem> {
    /**
     * BACKGROUND_ID and CAN_UNLOCK_MAP both equal 1, so they cannot be told apart by value alone
     * and should only be compared in their own context.
     */
    public static final int BACKGROUND_ID = 1;
    public static final int CAN_UNLOCK_MAP = 1;
    /**
     * 服务器返回的错误码。
     */
    public static final int ERROR_CODE_DINOSAUR_SCARCITY = 3;// 恐龙不足
    public static final int ERROR_CODE_LOW_LEVEL = 2;// 等级不足
    /**
     * The three error codes are 2, 3 and 4 and do not overlap, so a returned code matches at most
     * one of them.
     */
    public static final int ERROR_CODE_UPPER_LIMIT = 4;// 上限

    @Override
    protected MapUnlockBattleConfigItem[] internalItems() {
        // Returns the static array itself, so every instance shares one table.
        return _items;
    }

    @Override
    protected Class<MapUnlockBattleConfigItem> getItemClass() {
        return MapUnlockBattleConfigItem.class;
    }

    /**
     * needLevel rises by 2 per row, from 10 to 60, and exp rises on every row, from 50 to 14500.
     * campaignLevel never decreases but repeats, so it alone does not identify an entry; rows 3
     * and 4 both map to campaign level 3. Every row lists as many troop names as amounts. In row
     * 6, for example, splitting both strings on spaces lines up the first name with 367 and the
     * other two with 357.
     */
    private static final MapUnlockBattleConfigItem[] _items = {
            new MapUnlockBattleConfigItem(
                    1,
                    10,
                    "迅猛龙 恐鸟",
                    "500 500",
                    50,
                    1),
            new MapUnlockBattleConfigItem(
                    2,
                    12,
                    "肿头龙 迅猛龙",
                    "850 880",
                    80,
                    2),
            new MapUnlockBattleConfigItem(
                    3,
                    14,
                    "雷兽 鸭嘴龙",
                    "500 480",
                    120,
                    3),
            new MapUnlockBattleConfigItem(
                    4,
                    16,
                    "古巨蜥 雷兽",
                    "700 700",
                    150,
                    3),
            new MapUnlockBattleConfigItem(
                    5,
                    18,
                    "鸭嘴龙 古巨蜥",
                    "840 840",
                    200,
                    4),
            new MapUnlockBattleConfigItem(
                    6,
                    20,
                    "剑齿虎 甲龙 恐鳄",
                    "367 357 357",
                    300,
                    5),
            new MapUnlockBattleConfigItem(
                    7,
                    22,
                    "甲龙 恐鳄 剑齿虎",
                    "577 546 546",
                    400,
                    5),
            new MapUnlockBattleConfigItem(
                    8,
                    24,
                    "恐鳄 剑齿虎 甲龙",
                    "714 682 682",
                    500,
                    6),
            new MapUnlockBattleConfigItem(
                    9,
                    26,
                    "洞熊 剑齿虎 恐鳄",
                    "396 1058 1058",
                    600,
                    7),
            new MapUnlockBattleConfigItem(
                    10,
                    28,
                    "翼龙 甲龙 恐鳄",
                    "441 1102 1102",
                    800,
                    7),
            new MapUnlockBattleConfigItem(
                    11,
                    30,
                    "角龙 恐鳄 甲龙",
                    "561 1303 1280",
                    1000,
                    8),
            new MapUnlockBattleConfigItem(
                    12,
                    32,
                    "翼龙 洞熊 角龙",
                    "924 843 819",
                    1200,
                    9),
            new MapUnlockBattleConfigItem(
                    13,
                    34,
                    "角龙 翼龙 洞熊",
                    "1069 1069 1069",
                    1500,
                    9),
            new MapUnlockBattleConfigItem(
                    14,
                    36,
                    "洞熊 角龙 翼龙",
                    "1425 1306 1306",
                    1900,
                    10),
            new MapUnlockBattleConfigItem(
                    15,
                    38,
                    "猛犸象 翼龙 角龙",
                    "307 1969 1969",
                    2400,
                    11),
            new MapUnlockBattleConfigItem(
                    16,
                    40,
                    "霸王龙 角龙 洞熊",
                    "369 2216 2216",
                    3000,
                    11),
            new MapUnlockBattleConfigItem(
                    17,
                    42,
                    "剑龙 洞熊 翼龙",
                    "1019 2548 2676",
                    3700,
                    12),
            new MapUnlockBattleConfigItem(
                    18,
                    44,
                    "霸王龙 剑龙 猛犸象",
                    "1401 1401 1401",
                    4500,
                    13),
            new MapUnlockBattleConfigItem(
                    19,
                    46,
                    "猛犸象 霸王龙 剑龙",
                    "1878 1878 1878",
                    5400,
                    13),
            new MapUnlockBattleConfigItem(
                    20,
                    48,
                    "剑龙 猛犸象 霸王龙",
                    "2147 2013 2013",
                    6400,
                    14),
            new MapUnlockBattleConfigItem(
                    21,
                    50,
                    "金刚 猛犸象 霸王龙",
                    "498 3049 3326",
                    7500,
                    15),
            new MapUnlockBattleConfigItem(
                    22,
                    52,
                    "梁龙 剑龙 猛犸象",
                    "1108 4019 4019",
                    8700,
                    15),
            new MapUnlockBattleConfigItem(
                    23,
                    54,
                    "棘背龙 霸王龙 剑龙",
                    "1287 4576 4576",
                    10000,
                    16),
            new MapUnlockBattleConfigItem(
                    24,
                    56,
                    "金刚 棘背龙 梁龙",
                    "2948 2948 3095",
                    11400,
                    17),
            new MapUnlockBattleConfigItem(
                    25,
                    58,
                    "梁龙 金刚 棘背龙",
                    "3339 3339 3491",
                    12900,
                    18),
            new MapUnlockBattleConfigItem(
                    26,
                    60,
                    "棘背龙 梁龙 金刚",
                    "4373 3905 3748",
                    14500,
                    18)
    };

    /**
     * Each field is final and is set in one of the two constructors, so an entry does not change
     * after it is built.
     */
    public static class MapUnlockBattleConfigItem extends AConfigItem {
        // 解锁所需玩家等级
        public final int needLevel;
        // 进攻部队
        public final String troop;
        // 部队数量
        public final String amount;
        // 获得经验
        public final int exp;
        // 对应关卡
        public final int campaignLevel;

        /**
         * Used by the static table; it stores the values without any checks, so troop and amount
         * strings with different token counts are accepted.
         */
        public MapUnlockBattleConfigItem(int configId, int needLevel, String troop,
                                         String amount, int exp, int campaignLevel) {
            super(configId);
            this.needLevel = needLevel;
            this.troop = troop;
            this.amount = amount;
            this.exp = exp;
            this.campaignLevel = campaignLevel;
        }

        public MapUnlockBattleConfigItem(HashMap<String, String> values) {
            super(values);
            // Integer.parseInt throws NumberFormatException when needLevel, exp or campaignLevel
            // is absent (null) or not a plain integer, so a malformed map fails construction.
            this.needLevel = Integer.parseInt(values.get("needLevel"));
            // troop and amount are stored without parsing and are simply null when their keys are
            // missing.
            this.troop = values.get("troop");
            this.amount = values.get("amount");
            this.exp = Integer.parseInt(values.get("exp"));
            this.campaignLevel = Integer.parseInt(values.get("campaignLevel"));
        }
    }// end of item class

}
