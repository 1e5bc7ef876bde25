/*
 * Defines a fixed table of 60 player levels, each with an experience threshold, a send-troop
 * limit, amounts of stone, grass, meat and crystal, and a base population. The table and item
 * class reach the AConfig base through internalItems and getItemClass, and items can also be
 * parsed from a map of strings. Both constructors set the send-troop limit to Integer.MAX_VALUE
 * whatever the input, so no limit value in the table or in map data has any effect.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.AConfig;

import java.util.HashMap;

public class UserLevelConfig extends AConfig<UserLevelConfig.UserLevelConfigItem> {

    /**
     * Per-level record whose fields are all final and set once in a constructor.
     */
    public static class UserLevelConfigItem extends AConfigItem {

        public final int needExp;
        public final int sendTroopLimit;
        public final int stone;
        public final int grass;
        public final int meat;
        public final int crystal;
        public final int basePopulation;

        /**
         * Arguments follow the table's column order: id, needExp, sendtroops, stone, grass, meat,
         * crystal, pop. The pop value is stored as basePopulation, which in the table rises at
         * every level, from 50 at level 1 to 37226 at level 60.
         */
        public UserLevelConfigItem(int id, int needExp, int sendtroops, int stone, int grass, int meat, int crystal, int pop) {
            super(id);
            this.needExp = needExp;
            // troop sending is unlimited; the sendtroops argument is ignored
            this.sendTroopLimit = Integer.MAX_VALUE;
            this.stone = stone;
            this.grass = grass;
            this.meat = meat;
            this.crystal = crystal;
            this.basePopulation = pop;
        }

        /**
         * Reads needExp, stone, grass, meat, crystal and basePopulation as decimal strings; a
         * missing or non-numeric entry makes parseInt throw NumberFormatException. No troop-limit
         * key is read at all.
         */
        public UserLevelConfigItem(HashMap<String, String> data) {
            super(data);
            this.needExp = Integer.parseInt(data.get("needExp"));
            // Matches the value set by the other constructor, so a level has the same limit
            // whichever path built it.
            this.sendTroopLimit = Integer.MAX_VALUE;
            this.stone = Integer.parseInt(data.get("stone"));
            this.grass = Integer.parseInt(data.get("grass"));
            this.meat = Integer.parseInt(data.get("meat"));
            this.crystal = Integer.parseInt(data.get("crystal"));
            this.basePopulation = Integer.parseInt(data.get("basePopulation"));
        }
    }

    /**
     * Ids run 1 to 60 in order, and needExp rises at every step, from 50 at level 1 to 840300 at
     * level 60. The third argument is 0 on every row and is discarded. Stone is id * 100 from
     * level 2 on (200 at level 2, 6000 at level 60) and 0 at level 1. Grass and meat are 0 on
     * every row, and crystal is 1 on every row except level 1.
     */
    private static final UserLevelConfigItem[] _items = new UserLevelConfigItem[]{
            new UserLevelConfigItem(1, 50, 0, 0, 0, 0, 0, 50),
            new UserLevelConfigItem(2, 120, 0, 200, 0, 0, 1, 100),
            new UserLevelConfigItem(3, 300, 0, 300, 0, 0, 1, 140),
            new UserLevelConfigItem(4, 500, 0, 400, 0, 0, 1, 250),
            new UserLevelConfigItem(5, 1000, 0, 500, 0, 0, 1, 375),
            new UserLevelConfigItem(6, 1400, 0, 600, 0, 0, 1, 543),
            new UserLevelConfigItem(7, 1800, 0, 700, 0, 0, 1, 711),
            new UserLevelConfigItem(8, 2600, 0, 800, 0, 0, 1, 879),
            new UserLevelConfigItem(9, 3200, 0, 900, 0, 0, 1, 1047),
            new UserLevelConfigItem(10, 3800, 0, 1000, 0, 0, 1, 1238),
            new UserLevelConfigItem(11, 4600, 0, 1100, 0, 0, 1, 1474),
            new UserLevelConfigItem(12, 5600, 0, 1200, 0, 0, 1, 1737),
            new UserLevelConfigItem(13, 6800, 0, 1300, 0, 0, 1, 1976),
            new UserLevelConfigItem(14, 8000, 0, 1400, 0, 0, 1, 2266),
            new UserLevelConfigItem(15, 9400, 0, 1500, 0, 0, 1, 2576),
            new UserLevelConfigItem(16, 11000, 0, 1600, 0, 0, 1, 2906),
            new UserLevelConfigItem(17, 13000, 0, 1700, 0, 0, 1, 3256),
            new UserLevelConfigItem(18, 15000, 0, 1800, 0, 0, 1, 3626),
            new UserLevelConfigItem(19, 17000, 0, 1900, 0, 0, 1, 4016),

            new UserLevelConfigItem(20, 19200, 0, 2000, 0, 0, 1, 4426),
            new UserLevelConfigItem(21, 22500, 0, 2100, 0, 0, 1, 4856),
            new UserLevelConfigItem(22, 26000, 0, 2200, 0, 0, 1, 5306),
            new UserLevelConfigItem(23, 30000, 0, 2300, 0, 0, 1, 5776),
            new UserLevelConfigItem(24, 34500, 0, 2400, 0, 0, 1, 6266),
            new UserLevelConfigItem(25, 39500, 0, 2500, 0, 0, 1, 6776),
            new UserLevelConfigItem(26, 45040, 0, 2600, 0, 0, 1, 7306),
            new UserLevelConfigItem(27, 51160, 0, 2700, 0, 0, 1, 7856),
            new UserLevelConfigItem(28, 57900, 0, 2800, 0, 0, 1, 8426),
            new UserLevelConfigItem(29, 65300, 0, 2900, 0, 0, 1, 9016),
            new UserLevelConfigItem(30, 73400, 0, 3000, 0, 0, 1, 9626),
            new UserLevelConfigItem(31, 82240, 0, 3100, 0, 0, 1, 10256),
            new UserLevelConfigItem(32, 91860, 0, 3200, 0, 0, 1, 10906),
            new UserLevelConfigItem(33, 102300, 0, 3300, 0, 0, 1, 11576),
            new UserLevelConfigItem(34, 113600, 0, 3400, 0, 0, 1, 12266),

            new UserLevelConfigItem(35, 125800, 0, 3500, 0, 0, 1, 12976),
            new UserLevelConfigItem(36, 138940, 0, 3600, 0, 0, 1, 13706),
            new UserLevelConfigItem(37, 153060, 0, 3700, 0, 0, 1, 14456),
            new UserLevelConfigItem(38, 168200, 0, 3800, 0, 0, 1, 15226),
            new UserLevelConfigItem(39, 184400, 0, 3900, 0, 0, 1, 16016),

            new UserLevelConfigItem(40, 201700, 0, 4000, 0, 0, 1, 16826),
            new UserLevelConfigItem(41, 220140, 0, 4100, 0, 0, 1, 17656),
            new UserLevelConfigItem(42, 239760, 0, 4200, 0, 0, 1, 18506),
            new UserLevelConfigItem(43, 260600, 0, 4300, 0, 0, 1, 19376),
            new UserLevelConfigItem(44, 282700, 0, 4400, 0, 0, 1, 20266),

            new UserLevelConfigItem(45, 306100, 0, 4500, 0, 0, 1, 21176),
            new UserLevelConfigItem(46, 330840, 0, 4600, 0, 0, 1, 22106),
            new UserLevelConfigItem(47, 356960, 0, 4700, 0, 0, 1, 23056),
            new UserLevelConfigItem(48, 384500, 0, 4800, 0, 0, 1, 24026),
            new UserLevelConfigItem(49, 413500, 0, 4900, 0, 0, 1, 25016),

            new UserLevelConfigItem(50, 444000, 0, 5000, 0, 0, 1, 26026),
            new UserLevelConfigItem(51, 476040, 0, 5100, 0, 0, 1, 27056),
            new UserLevelConfigItem(52, 509660, 0, 5200, 0, 0, 1, 28106),
            new UserLevelConfigItem(53, 544900, 0, 5300, 0, 0, 1, 29176),
            new UserLevelConfigItem(54, 581800, 0, 5400, 0, 0, 1, 30266),

            new UserLevelConfigItem(55, 620400, 0, 5500, 0, 0, 1, 31376),
            new UserLevelConfigItem(56, 660740, 0, 5600, 0, 0, 1, 32506),
            new UserLevelConfigItem(57, 702860, 0, 5700, 0, 0, 1, 33656),
            new UserLevelConfigItem(58, 746800, 0, 5800, 0, 0, 1, 34826),
            new UserLevelConfigItem(59, 792600, 0, 5900, 0, 0, 1, 36016),

            new UserLevelConfigItem(60, 840300, 0, 6000, 0, 0, 1, 37226),
    };

    @Override
    protected UserLevelConfigItem[] internalItems() {
        // Returns the one static array, not a copy, shared by every instance.
        return _items;
    }

    @Override
    protected Class<UserLevelConfigItem> getItemClass() {
        return UserLevelConfigItem.class;
    }

}
