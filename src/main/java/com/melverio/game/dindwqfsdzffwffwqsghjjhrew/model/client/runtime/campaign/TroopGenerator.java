/*
 * Builds enemy armies of three slots from battle configs, using static methods that keep no state
 * between calls. Random battles choose troop types from a space-separated name list, shuffle the
 * slots and spread a strength budget over them using the supplied Random. Elite and map-unlock
 * battles read fixed names and amounts, and elite amounts are raised by 10 percent. Each army
 * built here records its total strength and the config's exp value.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.campaign.EliteBattleConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.campaign.RandomBattleConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.DinosaurConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.DinosaurNameConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.MapUnlockBattleConfig;

import java.util.Random;

public class TroopGenerator {

    /**
     * Share of the strength budget, divided over the three slots, that each filled slot gets as a
     * base before the random fill.
     */
    private static final float STRENGTH_MIN_FACTOR = 0.5f;

    /**
     * troopCount is capped at 3. Slots below troopCount take the listed names in order, and slots
     * past the length of the list take a random listed name; for example, troopType "A B" with
     * troopCount 3 fills slot 2 with A or B.
     */
    public static Army genRandomArmy(RandomBattleConfig.RandomBattleConfigItem rbci, DinosaurConfig dinosaurConfig, DinosaurNameConfig dinosaurNameConfig, Random random) {

        String[] troopType = rbci.troopType.split(" ");
        Army army = new Army(3);

        int troopCount = rbci.troopCount;
        if (troopCount > 3) {
            troopCount = 3;
        }

        for (int i = 0; i < troopCount; ++i) {
            if (i < troopType.length) {
                army.configIds[i] = dinosaurNameConfig.getConfigIdByName(troopType[i]);
            } else {
                army.configIds[i] = dinosaurNameConfig.getConfigIdByName(troopType[random.nextInt(troopType.length)]);
            }
        }
        // Swaps each slot with a randomly chosen slot, so filled and empty slots land in random
        // positions.
        for (int i = 0; i < army.configIds.length; i++) {
            int swap = random.nextInt(army.configIds.length);
            int temp = army.configIds[i];
            army.configIds[i] = army.configIds[swap];
            army.configIds[swap] = temp;
        }

        // The budget is power raised by 5 percent. Example: power 1000 gives remain 1050 and min
        // 175, so a troop of strength 40 starts at 175 / 40 = 4 units and takes 160 from the
        // budget. Each filled slot gets at least 1 unit.
        int min = (int)(STRENGTH_MIN_FACTOR * rbci.power * 1.05 / army.configIds.length);
        int remain = (int) (rbci.power * 1.05);

        for (int i = 0; i < army.configIds.length; ++i) {
            if (army.configIds[i] != CampaignManager.EMPTY_TROOP_ID) {
                DinosaurConfig.DinosaurConfigItem dci = dinosaurConfig.getByConfigId(army.configIds[i]);
                army.counts[i] = min / dci.strength;
                if (army.counts[i] < 1) {
                    army.counts[i] = 1;
                }
                remain -= army.counts[i] * dci.strength;
            }
        }

        int strength;
        // Spends the rest of the budget. A random filled slot gets as many units as a random value
        // below remain can buy. When that buys none, the weakest filled troop takes remain /
        // strength units, or 1 if that is 0. Each pass that reaches a filled slot therefore lowers
        // remain, and the loop ends, possibly a little below zero.
        while (remain > 0) {
            int pick = random.nextInt(army.configIds.length);
            if (army.configIds[pick] != CampaignManager.EMPTY_TROOP_ID) {

                DinosaurConfig.DinosaurConfigItem dci = dinosaurConfig.getByConfigId(army.configIds[pick]);
                int value = random.nextInt(remain);

                int number = value / dci.strength;
                if (number == 0) {
                    strength = Integer.MAX_VALUE;
                    for (int i = 0; i < army.configIds.length; ++i) {
                        if (army.configIds[i] != CampaignManager.EMPTY_TROOP_ID) {
                            int tStrength = dinosaurConfig.getByConfigId(army.configIds[i]).strength;
                            if (tStrength < strength) {
                                pick = i;
                                strength = tStrength;
                            }
                        }
                    }
                    dci = dinosaurConfig.getByConfigId(army.configIds[pick]);
                    number = remain / dci.strength;
                    if (number == 0) {
                        number = 1;
                    }
                }

                army.counts[pick] += number;
                remain -= dci.strength * number;
            }
        }

        // totalStrength is summed from the final counts, so it includes any overshoot past the
        // budget.
        for (int i = 0; i < army.configIds.length; ++i) {
            if (army.configIds[i] != CampaignManager.EMPTY_TROOP_ID) {
                DinosaurConfig.DinosaurConfigItem dci = dinosaurConfig.getByConfigId(army.configIds[i]);
                army.totalStrength += dci.strength * army.counts[i];
            }
        }

        army.exp = rbci.exp;

        return army;
    }


    /**
     * Looks up the item by configId and delegates to the item-based overload.
     */
    public static Army genRandomArmy(int configId,
                                     RandomBattleConfig randomBattleConfig,
                                     DinosaurConfig dinosaurConfig,
                                     DinosaurNameConfig dinosaurNameConfig,
                                     Random random) {
        RandomBattleConfig.RandomBattleConfigItem rbci = randomBattleConfig.getByConfigId(configId);
        return genRandomArmy(rbci, dinosaurConfig, dinosaurNameConfig, random);
    }

    /**
     * Uses at most the first three names and pairs each with the amount at the same position, so
     * amount must hold at least as many numbers as the names used. Each amount is raised by 10
     * percent and truncated: 10 becomes 11, and 15 becomes 16.
     */
    public static Army genEliteArmy(int gridId, int configId, EliteBattleConfig eliteBattleConfig, DinosaurConfig dinosaurConfig, DinosaurNameConfig dinosaurNameConfig) {
        EliteBattleConfig.EliteBattleConfigItem ebci = eliteBattleConfig.getByConfigId(configId);
        String[] troopType = ebci.troop.split(" ");
        String[] amounts = ebci.amount.split(" ");

        Army army = new Army(3);

        int mimTroops = 3;
        if (troopType.length < 3) {
            mimTroops = troopType.length;
        }

        for (int i = 0; i < mimTroops; ++i) {
            DinosaurConfig.DinosaurConfigItem dci = dinosaurConfig.getByConfigId(dinosaurNameConfig.getConfigIdByName(troopType[i]));
            army.configIds[i] = dci.configId;
            army.counts[i] = (int) (Integer.parseInt(amounts[i])*1.1);
            army.totalStrength += army.counts[i] * dci.strength;
        }

        army.exp = ebci.exp;
        return army;
    }


    /**
     * Builds the army the same way as genEliteArmy, but uses the amounts as written, with no
     * increase.
     */
    public static Army genMapBattleArmy(int configId,
                                        MapUnlockBattleConfig mapUnlockBattleConfig,
                                        DinosaurConfig dinosaurConfig,
                                        DinosaurNameConfig dinosaurNameConfig) {

        int mimTroops = 3;
        MapUnlockBattleConfig.MapUnlockBattleConfigItem mubci = mapUnlockBattleConfig.getByConfigId(configId);
        String[] troopType = mubci.troop.split(" ");
        String[] amounts = mubci.amount.split(" ");

        Army army = new Army(3);
        if (troopType.length < 3) {
            mimTroops = troopType.length;
        }
        for (int i = 0; i < mimTroops; ++i) {
            DinosaurConfig.DinosaurConfigItem dci = dinosaurConfig.getByConfigId(dinosaurNameConfig.getConfigIdByName(troopType[i]));
            army.configIds[i] = dci.configId;
            army.counts[i] = Integer.parseInt(amounts[i]);
            army.totalStrength += army.counts[i] * dci.strength;
        }
        army.exp = mubci.exp;
        return army;
    }

}
