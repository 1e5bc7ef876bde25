/*
 * Fixed table of the main story tasks. Each row is a TaskConfigItem, and the overrides give the
 * base config class the item type and this table. Rows form a single chain through preTaskId1, and
 * each row sets the player level it needs, up to two actions with target counts, up to two awards,
 * and the conversations shown at start and finish. getSpecifiedLevel turns an "own facility"
 * action type into the facility level it requires.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.task;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.AConfig;

public class TaskConfig extends AConfig<TaskConfig.TaskConfigItem> {

    @Override
    protected Class<TaskConfigItem> getItemClass() {
        return TaskConfigItem.class;
    }

    /**
     * Each row is (configId, iconId, preTaskId1, preTaskId2, needLevel, actionType1,
     * actionTarget1, actionTargetCount1, useCrystalInstead1, actionType2, actionTarget2,
     * actionTargetCount2, useCrystalInstead2, awardType1, awardTarget1, awardTargetCount1,
     * awardType2, awardTarget2, awardTargetCount2, startConversationId, finishConversationId).
     * The tasks form one chain; a task id is its need level times 10 plus a number, and its
     * conversation ids are the task id times 10 plus a number. Task 11 places the first
     * decoration in the shop (1013) during the guide; most later tasks ask for the boss of one
     * campaign, whose last grid is entranceId + row * col - 1. Award type 1 is a resource (target
     * 1 stone, 2 grass, 3 meat), 5 crystals and 6 exp.
     */
    private static final TaskConfigItem[] _items = new TaskConfigItem[]{
            new TaskConfigItem(11/* configId */, 1/* iconId */, 0/* preTaskId1 */, 0/* preTaskId2 */,
                    1/* needLevel */, 14/* actionType1 */, 1013/* actionTarget1 */,
                    1/* actionTargetCount1 */, 0/* useCrystalInstead1 */, 0/* actionType2 */,
                    0/* actionTarget2 */, 0/* actionTargetCount2 */, 0/* useCrystalInstead2 */,
                    1/* awardType1 */, 2/* awardTarget1 */, 100/* awardTargetCount1 */,
                    6/* awardType2 */, 0/* awardTarget2 */, 20/* awardTargetCount2 */,
                    0/* startConversationId */, 0/* finishConversationId */),
            new TaskConfigItem(44, 2, 11, 0, 4, 4, 15, 1, 5, 25, 0, 1, 2, 1, 1, 500, 6, 0, 80, 441, 445),
            new TaskConfigItem(81, 2, 44, 0, 8, 4, 33, 1, 5, 26, 0, 1, 2, 1, 2, 300, 6, 0, 160, 811, 815),
            new TaskConfigItem(124, 2, 81, 0, 12, 4, 51, 1, 8, 29, 2, 1, 5, 1, 3, 300, 6, 0, 280, 1241, 1243),
            new TaskConfigItem(162, 2, 124, 0, 16, 4, 72, 1, 10, 2, 1, 5000, 8, 5, 0, 5, 6, 0, 480, 1621, 1625),
            new TaskConfigItem(192, 2, 162, 0, 19, 4, 93, 1, 10, 19, 0, 10, 5, 1, 1, 2000, 6, 0, 720, 1921, 1925),
            new TaskConfigItem(222, 2, 192, 0, 22, 4, 121, 1, 12, 22, 0, 10, 8, 1, 2, 800, 6, 0, 960, 2221, 2225),
            new TaskConfigItem(252, 2, 222, 0, 25, 4, 149, 1, 12, 3, 13, 100, 8, 1, 3, 800, 6, 0, 1500, 2521, 2525),
            new TaskConfigItem(281, 2, 252, 0, 28, 4, 177, 1, 15, 21, 0, 8000, 10, 5, 0, 8, 6, 0, 2000, 2811, 2815),
            new TaskConfigItem(311, 2, 281, 0, 31, 4, 209, 1, 15, 30, 2, 1, 10, 1, 1, 4000, 6, 0, 3000, 3111, 3113),
            new TaskConfigItem(342, 2, 311, 0, 34, 4, 241, 1, 18, 31, 5, 1, 12, 1, 2, 1500, 6, 0, 4200, 3421, 3425),
            new TaskConfigItem(372, 2, 342, 0, 37, 4, 273, 1, 18, 32, 6, 1, 12, 1, 3, 1500, 6, 0, 5600, 3721, 3723),
            new TaskConfigItem(402, 2, 372, 0, 40, 4, 309, 1, 20, 10, 0, 10000, 15, 5, 0, 10, 6, 0, 8000, 4021, 4026),
            new TaskConfigItem(431, 2, 402, 0, 43, 4, 345, 1, 20, 33, 2, 1, 15, 1, 1, 8000, 6, 0, 11400, 4311, 4314),
            new TaskConfigItem(451, 4, 431, 0, 45, 24, 0, 300, 20, 0, 0, 0, 0, 1, 2, 3000, 6, 0, 12000, 4511, 0),
            new TaskConfigItem(461, 2, 451, 0, 46, 4, 381, 1, 22, 34, 5, 1, 15, 1, 3, 3000, 6, 0, 15800, 4611, 4613),
            new TaskConfigItem(491, 2, 461, 0, 49, 4, 426, 1, 22, 35, 2, 1, 18, 5, 0, 12, 6, 0, 21200, 4911, 4913),
            new TaskConfigItem(521, 2, 491, 0, 52, 4, 471, 1, 25, 22, 0, 50, 18, 1, 1, 15000, 6, 0, 27600, 5211, 5213),
            new TaskConfigItem(552, 2, 521, 0, 55, 4, 516, 1, 25, 1, 2, 5, 20, 1, 2, 6000, 6, 0, 35000, 5521, 5523),
            new TaskConfigItem(591, 2, 552, 0, 59, 4, 566, 1, 30, 35, 5, 1, 20, 5, 0, 20, 6, 0, 43400, 5911, 5913)};

    /**
     * Returns the one shared table. In it, each row's preTaskId1 is the configId of the row
     * before, and needLevel always equals configId / 10, for example 124 / 10 = 12.
     */
    @Override
    protected TaskConfigItem[] internalItems() {
        return _items;
    }

    /**
     * The facility level an "own facility" action type asks for: 23 asks for level 2 and 28 to 35
     * for levels 3 to 10, as ActionType.getTaskType builds them. Any other type gives 0.
     */
    public static int getSpecifiedLevel(int actionType) {
        // Type 23 is handled by itself because 24 to 27 lie between it and the 28 to 35 range and
        // are not level-bearing types.
        if (actionType == 23) {
            return 2;
        } else if (actionType >= 28 && actionType <= 35) {
            // For example, row 311's second action, type 30, asks for level 30 - 25 = 5, and type
            // 35 in rows 491 and 591 asks for level 10.
            return actionType - 25;
        }
        // Types outside these values, such as 4 or 25 in the table, need no facility level.
        return 0;
    }

    /**
     * Immutable row: every field is final and set once in the constructor. A row with actionType2
     * 0, such as 11 or 451, has zeros in all its other second-action fields.
     */
    public static class TaskConfigItem extends AConfig.AConfigItem {

        public final int iconId;
        /**
         * 0 means no prerequisite; only task 11 has none.
         */
        public final int preTaskId1;
        /**
         * 0 in every row, so no task needs a second prerequisite.
         */
        public final int preTaskId2;
        public final int needLevel;
        public final int actionType1;
        public final int actionTarget1;
        public final int actionTargetCount1;
        public final int useCrystalInstead1;
        public final int actionType2;
        public final int actionTarget2;
        public final int actionTargetCount2;
        public final int useCrystalInstead2;
        /**
         * For example, row 44 awards 500 stone (type 1, target 1) and 80 exp (type 6, target 0),
         * while row 162 awards 5 crystals (type 5, count 5).
         */
        public final int awardType1;
        public final int awardTarget1;
        public final int awardTargetCount1;
        public final int awardType2;
        public final int awardTarget2;
        public final int awardTargetCount2;
        /**
         * Task 11 has 0 for both conversation ids, and task 451 has a start conversation but 0 as
         * finishConversationId.
         */
        public final int startConversationId;
        public final int finishConversationId;

        protected TaskConfigItem(int configId, int iconId, int preTaskId1, int preTaskId2, int needLevel,
                                 int actionType1, int actionTarget1, int actionTargetCount1, int useCrystalInstead1,
                                 int actionType2, int actionTarget2, int actionTargetCount2, int useCrystalInstead2,
                                 int awardType1, int awardTarget1, int awardTargetCount1,
                                 int awardType2, int awardTarget2, int awardTargetCount2,
                                 int startConversationId, int finishConversationId) {
            super(configId);

            this.iconId = iconId;
            this.preTaskId1 = preTaskId1;
            this.preTaskId2 = preTaskId2;
            this.needLevel = needLevel;
            this.actionType1 = actionType1;
            this.actionTarget1 = actionTarget1;
            this.actionTargetCount1 = actionTargetCount1;
            this.useCrystalInstead1 = useCrystalInstead1;
            this.actionType2 = actionType2;
            this.actionTarget2 = actionTarget2;
            this.actionTargetCount2 = actionTargetCount2;
            this.useCrystalInstead2 = useCrystalInstead2;
            this.awardType1 = awardType1;
            this.awardTarget1 = awardTarget1;
            this.awardTargetCount1 = awardTargetCount1;
            this.awardType2 = awardType2;
            this.awardTarget2 = awardTarget2;
            this.awardTargetCount2 = awardTargetCount2;
            this.startConversationId = startConversationId;
            this.finishConversationId = finishConversationId;
        }
    }
}
