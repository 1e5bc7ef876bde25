/*
 * Holds the player's campaign progress and attack army, and turns a finished battle into saved
 * state. The outcome of a battle sits in the transient _result, which is recreated empty in
 * buildDataAfterLoad. checkAfterBattle logs that result and updates tasks and equipment, retreatAt
 * rewrites it for an early exit, and commitBattleResult closes the campaign battle, applies troop
 * losses and adds the rewards. Campaigns are stored in config order with ids 1 to n, so an id
 * minus one gives its list index. Mutators such as setAttackArmy, autoArrangeAttackArmy,
 * commitBattleResult and rollbackToGuide finish by calling markDirty on ClientDataManager.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.Archive;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ISavedData;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.campaign.CampaignGridConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.campaign.EliteBattleConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.DinosaurConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.card.CardManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.UserData;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.equipment.Equipment;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.social.SocialManager;
import com.melverio.game.util.FlurryHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class CampaignManager extends Object implements ISavedData {

    /**
     * Returned by getLastUnlockedCampaignId when no campaign in the list is unlocked.
     */
    public static final int NO_LOCKED_CAMPAIGN_ID = 0;
    public static final int ATTACK_TYPE_MISS = 1;
    public static final int ATTACK_TYPE_NORMAL = 2;
    public static final int ATTACK_TYPE_CS = 3;

    /**
     * Config id stored in an Army slot that holds no troop; such slots are skipped when losses,
     * defeats and strength are counted.
     */
    public static final int EMPTY_TROOP_ID = -1;

    /**
     * One-based campaign id; getRecentCampaign reads list index _recentCampaignId - 1.
     */
    private int _recentCampaignId;
    private ArrayList<Campaign> _campaignList;

    private Army _attackArmy;

    private HashMap<Integer, Army> _randomArmyMap;
    private HashMap<Integer, Long> _eliteStartTimeMap;
    private HashSet<Integer> _elitePassed;

    /**
     * Outcome of the current battle, read by commitBattleResult, retreatAt and checkAfterBattle;
     * it is transient, so buildDataAfterLoad replaces it with a new BattleResult.
     */
    private transient BattleResult _result;

    private static final long serialVersionUID = 1L;
    public BattleResult getBattleResult() {
        return _result;
    }

    /**
     * Applies the current result. Elite grids and positive grid ids close the matching campaign
     * battle. Arena results go to the arena manager and then fall through to the shared step. Card
     * and friend results are handed off and return before any troop loss or reward is applied. The
     * shared step removes wastage from the attack army and from the owned dinosaur counts, then
     * adds all five rewards.
     */
    public void commitBattleResult() {
        int campaignId = ConfigManager.getInstance().getCampaignConfig().getCampaignIdByGridId(_result.gridId);

        if (_result.elite) {
            Campaign campaign = getCampaign(campaignId);
            campaign.closeEliteBattle();
        }
        else {
            if (_result.gridId > 0) {
                Campaign campaign = getCampaign(campaignId);
                campaign.closeRandomBattle();
            }
            else if (_result.gridId == CampaignGridConfig.ARENA_BATTLE) {
                ClientDataManager.getInstance().getArenaManager().processResult(_result);
            }
            else if (_result.gridId == CampaignGridConfig.CARD_GAME_BATTLE) {
                CardManager.getInstance().processResult(_result);
                return;
            }
            else if (_result.gridId == CampaignGridConfig.FRIEND_BATTLE) {
                SocialManager.getInstance().processResult(_result);
                return;
            }
        }

        // Wastage index i matches attack army index i. A slot that drops to zero or below is reset
        // to empty with count 0, so a loss larger than the slot never leaves a negative count.
        UserData userData = ClientDataManager.getInstance().getUserData();
        for (int i = 0; i < _result.wastage.configIds.length; ++i)
            if (_result.wastage.configIds[i] != EMPTY_TROOP_ID) {
                _attackArmy.counts[i] -= _result.wastage.counts[i];
                if (_attackArmy.counts[i] <= 0) {
                    _attackArmy.configIds[i] = CampaignManager.EMPTY_TROOP_ID;
                    _attackArmy.counts[i] = 0;
                }
                userData.addDinosaurCount(_result.wastage.configIds[i], -_result.wastage.counts[i]);
            }

        // Population is recalculated after the dinosaur counts change, so it includes the losses
        // just removed.
        ClientDataManager.getInstance().getUserData().calcPopulation();

        userData.addSP(_result.sp);
        userData.addExp(_result.exp);
        userData.addStone(_result.stone);
        userData.addGrass(_result.grass);
        userData.addMeat(_result.meat);

        ClientDataManager.getInstance().getUserData().setResurge(_result.wastage);
        ClientDataManager.getInstance().markDirty();
    }

    /**
     * Turns the result into a retreat at replay index step: no pass, no equipment, no resources,
     * and every replay item from step onward is undone and removed. Enemy hits on the player give
     * that loss back in wastage. Player hits give the defender back its troops, and the slot's
     * config id is restored from dInitArmy once its count is positive again. Example: step 4 of 10
     * items undoes and drops items 4 to 9 and keeps 0 to 3.
     */
    public void retreatAt(int step) {
        _result.passed = false;
        _result.equipment = null;
        _result.meat = _result.grass = _result.stone = _result.sp = _result.exp = 0;
        List<BattleReplayItem> replayList = _result.replay.items;
        for (int i = step; i < replayList.size(); ++i) {
            BattleReplayItem replayItem = replayList.get(i);
            if (!replayItem.playerAttack && replayItem.loss > 0) {
                _result.wastage.counts[replayItem.dIndex] -= replayItem.loss;
            }

            if (replayItem.playerAttack && replayItem.loss > 0) {
                _result.replay.dArmy.counts[replayItem.dIndex] += replayItem.loss;
                if (_result.replay.dArmy.counts[replayItem.dIndex] > 0) {
                    _result.replay.dArmy.configIds[replayItem.dIndex] = _result.replay.dInitArmy.configIds[replayItem.dIndex];
                }
            }
        }

        // Removes from the end backwards so the indices still to be deleted do not shift.
        for (int i = replayList.size() - 1; i >= step; i--) {
            replayList.remove(i);
        }
        // The player loss left after the undo picks the analytics event: any loss logs escape, and
        // none logs noLossEscape.
        int count = 0;
        for (int i = 0; i < _result.wastage.counts.length; i++) {
            count += _result.wastage.counts[i];
        }
        if (count > 0) {
            onBattleEvent("escape");
        } else
            onBattleEvent("noLossEscape");
    }


    /**
     * Sends one analytics event whose kind depends on gridId. Arena, map-expansion and positive
     * campaign grids get casualty, gear and strength figures, card and friend battles get only the
     * result string, and any other grid id logs nothing. The gear figures are sums of required
     * level and color level over worn equipment, with empty slots skipped.
     */
    private void onBattleEvent(String result) {
        ClientDataManager clientDataManager = ClientDataManager.getInstance();
        Equipment[] equipments = clientDataManager.getEquipmentManager().getOnBodyEquipments().getOnBodyEquipmentList();
        int requiredLevelSum = 0;
        int colorLevelSum = 0;
        for (int i = 0; i < equipments.length; i++) {
            Equipment equipment = equipments[i];
            if (equipment != null) {
                requiredLevelSum += equipment.getRequiredLevel();
                colorLevelSum += equipment.getColorLevel();
            }
        }

        int casualties = calcCasualties();
        int strengthRate = calcStrengthRate();
        int gridId = _result.gridId;
        if (gridId == CampaignGridConfig.ARENA_BATTLE) {
            FlurryHelper.logArenaBattleEvent(result, casualties, requiredLevelSum, colorLevelSum, strengthRate);
        } else if (gridId == CampaignGridConfig.MAP_EXPAND_BATTLE) {
            int mapExpandLevel= clientDataManager.getMap().getExpandCount();
            FlurryHelper.logExpandBattleEvent(result, casualties, requiredLevelSum, colorLevelSum, strengthRate,mapExpandLevel);
        } else if (gridId == CampaignGridConfig.CARD_GAME_BATTLE) {
            FlurryHelper.logCardBattleEvent(result);
        } else if(gridId == CampaignGridConfig.FRIEND_BATTLE) {
            FlurryHelper.logFriendBattleEvent(result);
        } else if (gridId > 0) {
            FlurryHelper.logBattleEvent(result, casualties, requiredLevelSum, colorLevelSum, strengthRate,
                    ConfigManager.getInstance().getCampaignConfig().getCampaignIdByGridId(gridId), gridId, _result.boss,
                    _result.eliteHavePassed);
        }
    }

    /**
     * Percent of the attacking troops lost, rounded to the nearest multiple of 5, counting only
     * slots filled at the start. A nonzero loss never shows as 0 (it becomes 1), and a partial
     * loss never shows as 100 (it becomes 99). Example: 3 lost of 7 is 42.9, and (42.9 + 2.5) / 5
     * truncates to 9, giving 45. 39 lost of 40 is 97.5, which rounds to 100 and is reported as 99.
     * With no starting troops the result is 0.
     */
    private int calcCasualties(){
        int n = 0;
        int m = 0;
        for (int i = 0; i < _result.replay.aInitArmy.configIds.length; ++i) {
            if (_result.replay.aInitArmy.configIds[i] != CampaignManager.EMPTY_TROOP_ID) {
                n += _result.replay.aInitArmy.counts[i];
                m += _result.wastage.counts[i];
            }
        }
        int casualties = 0;
        if (n > 0) {
            float originCasualties = 100f * m / n;
            casualties = (int) ((originCasualties + 2.5f) / 5) * 5;
            if (casualties == 0) {
                if (m > 0) {
                    casualties =1;
                }
            } else if (casualties == 100 && n != m) {
                casualties = 99;
            }
        }
        return casualties;
    }

    /**
     * Own starting strength as a percent of the rival's, rounded to the nearest multiple of 5 in
     * the same way as calcCasualties. A positive strength that rounds to 0 becomes 1, and any
     * value above 200 is reported as 201. Example: 300 against 140 is 214.3, which rounds to 215
     * and is reported as 201; exactly 200 stays 200.
     */
    private int calcStrengthRate(){
        int selfStrength = _result.replay.aInitArmy.getTotalStrength();
        int rivalStrength = _result.replay.dInitArmy.getTotalStrength();
        float originStrengthRate = 100f * selfStrength/ rivalStrength;
        int strengthRate = (int) ((originStrengthRate + 2.5f) / 5) * 5;
        if(strengthRate == 0) {
            if(selfStrength > 0) {
                strengthRate = 1;
            }
        }else if(strengthRate  > 200) {
            strengthRate = 201;
        }
        return strengthRate;
    }

    /**
     * Post-battle bookkeeping on the current result. It logs win or fail. Except for card and
     * friend battles, it then grants the dropped equipment, credits tasks for each enemy troop
     * wiped out, counts the battle, credits wins and boss kills, and confirms each campaign that
     * reports itself passed.
     */
    public void checkAfterBattle() {

        String result;
        if (_result.passed) {
            result = "win";
        } else
            result = "fail";

        onBattleEvent(result);

        int gridId = _result.gridId;
        if(gridId == CampaignGridConfig.CARD_GAME_BATTLE || gridId == CampaignGridConfig.FRIEND_BATTLE){
            return;
        }
        ClientDataManager clientDataManager = ClientDataManager.getInstance();
        clientDataManager.getEquipmentManager().addNewEquipment(_result.equipment);

        // An enemy slot counts as defeated when it started filled and ends at count 0; the task is
        // given that slot's starting count.
        for (int i = 0; i < _result.replay.dInitArmy.configIds.length; ++i) {
            if (_result.replay.dInitArmy.configIds[i] != CampaignManager.EMPTY_TROOP_ID && _result.replay.dArmy.counts[i] == 0) {
                clientDataManager.getTaskManager().defeatTroopAction(_result.replay.dInitArmy.configIds[i], _result.replay.dInitArmy.counts[i]);
            }
        }
        clientDataManager.getTaskManager().updateBattleTimes();
        if (_result.passed) {
            clientDataManager.getTaskManager().winBattleAction();
            clientDataManager.getDailyTaskManager().winWar();
            if (_result.boss) {
                clientDataManager.getTaskManager().defeatCampaignBossAction(_result.gridId);
                clientDataManager.getDailyTaskManager().defeatBoss();
            }
        }
        clientDataManager.markDirty();

        int size = _campaignList.size();
        for (int i = 0; i<size; i++) {
            Campaign campaign = _campaignList.get(i);
            if (campaign.isPassed()) {
                campaign.confirmPassed();
            }
        }
    }

    /**
     * Writes configId and count into one attack army slot, so index must lie within the army's
     * slots, and flags the army for upload through SocialManager.
     */
    public void setAttackArmy(int index, int configId, int count) {
        _attackArmy.configIds[index] = configId;
        _attackArmy.counts[index] = count;
        SocialManager.getInstance().signUploadArmy();
        ClientDataManager.getInstance().markDirty();
    }

    /**
     * Rebuilds the attack army from scratch. Each dinosaur type the player owns is capped at the
     * level's sendTroopLimit, weighted as strength times count, and offered to sort. sort keeps
     * the slots in descending order of that power, so the strongest types fill the army.
     */
    public void autoArrangeAttackArmy() {
        Arrays.fill(_attackArmy.configIds, EMPTY_TROOP_ID);
        Arrays.fill(_attackArmy.counts, 0);

        UserData userData = ClientDataManager.getInstance().getUserData();
        DinosaurConfig config = ConfigManager.getInstance().getDinosaurConfig();
        int limit = ConfigManager.getInstance().getUserLevelConfig().getByConfigId(userData.getLevel()).sendTroopLimit;
        for (DinosaurConfig.DinosaurConfigItem item = config.first(); item != null; item = config.next(item)) {
            int count = userData.getDinosaurCount(item.configId);
            if (count > limit) {
                count = limit;
            }
            int power = item.strength * count;
            sort(item.configId, count, power);
        }
        SocialManager.getInstance().signUploadArmy();
        ClientDataManager.getInstance().markDirty();
    }

    /**
     * Inserts one troop into the slots, which are held in descending order of power. The scan runs
     * to index 0 without stopping, so loc ends at the lowest slot whose power is below the new
     * power. A slot whose config lookup gives no item counts as power 0. Slots from loc onward
     * shift one place toward the end, and the last one falls off. Example: powers [50, 30, 0] and
     * new power 40 give loc 1 and the result [50, 40, 30]. A power of 0 never beats any slot, so
     * it is not inserted.
     */
    private void sort(int configId, int count, int power) {
        int loc = -1;
        for (int i = _attackArmy.configIds.length - 1; i >= 0; --i) {
            int tPower = 0;
            DinosaurConfig.DinosaurConfigItem tItem = ConfigManager.getInstance().getDinosaurConfig().getByConfigId(_attackArmy.configIds[i]);
            if (tItem != null) {
                tPower = tItem.strength * _attackArmy.counts[i];
            }
            if (power > tPower) {
                loc = i;
            }
        }
        if (loc != -1) {
            for (int i = _attackArmy.configIds.length - 1; i >= loc; --i) {
                if (i + 1 < _attackArmy.configIds.length) {
                    _attackArmy.configIds[i + 1] = _attackArmy.configIds[i];
                    _attackArmy.counts[i + 1] = _attackArmy.counts[i];
                }
            }
            _attackArmy.configIds[loc] = configId;
            _attackArmy.counts[loc] = count;
        }
    }

    /**
     * Refills each filled slot with the player's full owned count of that type; empty slots stay
     * empty.
     */
    public void beefUp() {
        UserData userData = ClientDataManager.getInstance().getUserData();
        for (int i = 0; i < _attackArmy.configIds.length; ++i) {
            if (_attackArmy.configIds[i] != CampaignManager.EMPTY_TROOP_ID) {
                _attackArmy.counts[i] = userData.getDinosaurCount(_attackArmy.configIds[i]);
            }
        }
    }

    public Army getAttackArmy() {
        return _attackArmy;
    }

    public HashMap<Integer, Army> getArmyMap() {
        return _randomArmyMap;
    }

    public HashMap<Integer, Long> getStartTimeMap() {
        return _eliteStartTimeMap;
    }

    public ArrayList<Campaign> getCampaignList() {
        return _campaignList;
    }

    /**
     * Linear search by config id; returns null when no campaign has that id.
     */
    public Campaign getCampaign(int configId) {
        Campaign result = null;
        int size = _campaignList.size();
        for (int i = 0; i< size; i++) {
            Campaign campaign = _campaignList.get(i);
            if (campaign.getConfigId() == configId) {
                result = campaign;
                break;
            }
        }
        return result;
    }

    /**
     * Relies on the list holding campaigns in id order starting at 1, as built in initNewGameData.
     */
    public Campaign getRecentCampaign() {
        return _campaignList.get(_recentCampaignId - 1);
    }

    public void setRecentCampaignId(int id) {
        _recentCampaignId = id;
        ClientDataManager.getInstance().markDirty();
    }

    /**
     * Unlocks only the first still-locked campaign in list order, so campaigns open one at a time;
     * does nothing when all are unlocked.
     */
    protected void unlockNextCampaign() {
        int size = _campaignList.size();
        for (int i = 0; i<size; i++) {
            Campaign campaign = _campaignList.get(i);
            if (!campaign.hasUnlocked()) {
                campaign.unlock();
                break;
            }
        }
    }

    /**
     * Scans from the end, so it returns the last unlocked campaign in list order, or
     * NO_LOCKED_CAMPAIGN_ID when none is unlocked.
     */
    public int getLastUnlockedCampaignId() {
        int result = NO_LOCKED_CAMPAIGN_ID;
        int size = _campaignList.size();
        for (int i = size - 1; i >= 0; i--) {
            Campaign campaign = _campaignList.get(i);
            if (campaign.hasUnlocked()) {
                result = campaign.getConfigId();
                break;
            }
        }
        return result;
    }

    /**
     * Maps the elite id to its grid through the grid config, then maps that grid to its campaign.
     */
    public int getCampaignIdByEliteId(int eliteId) {
        CampaignGridConfig gridConfig = ConfigManager.getInstance().getCampaignGridConfig();
        int gridId = gridConfig.getGridIdByEliteId(eliteId);

        return ConfigManager.getInstance().getCampaignConfig().getCampaignIdByGridId(gridId);
    }

    public int getCampaignIdByChestId(int chestId) {
        CampaignGridConfig gridConfig = ConfigManager.getInstance().getCampaignGridConfig();
        int gridId = gridConfig.getGridIdByChestId(chestId);

        return ConfigManager.getInstance().getCampaignConfig().getCampaignIdByGridId(gridId);
    }

    public HashSet<Integer> getElitePassed() {
        return _elitePassed;
    }

    /**
     * Resets progress to the tutorial start. It reinitialises the first campaign as id 1, unlocks
     * the first still-locked campaign, sets the recent campaign to 1, empties the equipment
     * package and takes back 10 experience.
     */
    public void rollbackToGuide() {
        _campaignList.get(0).init(1);
        unlockNextCampaign();
        _recentCampaignId = 1;
        ClientDataManager.getInstance().getEquipmentManager().getInPackageEquipments().clear();
        ClientDataManager.getInstance().getEquipmentManager().updateNewEquipment();
        ClientDataManager.getInstance().getUserData().addExp(-10);
        ClientDataManager.getInstance().markDirty();
    }

    /**
     * The grid's encounterId selects the elite battle config, and the result is that config's
     * userLevel minus 2, so userLevel 12 gives 10.
     */
    public int getEliteLevel(int gridId) {
        CampaignGridConfig gridConfig = ConfigManager.getInstance().getCampaignGridConfig();
        int encounterId = gridConfig.getByConfigId(gridId).encounterId;
        EliteBattleConfig eliteConfig = ConfigManager.getInstance().getEliteBattleConfig();
        int level = eliteConfig.getByConfigId(encounterId).userLevel;
        return level - 2;
    }

    /**
     * Every archive passes; nothing is checked.
     */
    @Override
    public boolean verify(Archive archive) {
        return true;
    }

    @Override
    public void castToLocalVersion(Archive archive) {
    }

    /**
     * Recreates the transient _result, then lets each campaign rebuild its own data from the
     * archive.
     */
    @Override
    public void buildDataAfterLoad(Archive archive) {
        _result = new BattleResult();
        int size = _campaignList.size();
        for (int i = 0; i < size; i++) {
            Campaign campaign = _campaignList.get(i);
            campaign.buildDataAfterLoad(archive);
        }
    }

    /**
     * Creates one campaign per config entry with ids 1 to size in order, which getRecentCampaign's
     * id-minus-one indexing depends on. Then it unlocks the first campaign, sets the recent id to
     * 1 and starts a new Army(3) as the attack army.
     */
    @Override
    public void initNewGameData() {
        _randomArmyMap = new HashMap<Integer, Army>();
        _eliteStartTimeMap = new HashMap<Integer, Long>();
        _elitePassed = new HashSet<Integer>();

        int size = ConfigManager.getInstance().getCampaignConfig().size();
        _campaignList = new ArrayList<Campaign>(size);
        for (int i = 1; i <= size; i++) {
            Campaign c = new Campaign();
            c.init(i);
            _campaignList.add(c);
        }
        unlockNextCampaign();
        _recentCampaignId = 1;
        _attackArmy = new Army(3);
    }



}
