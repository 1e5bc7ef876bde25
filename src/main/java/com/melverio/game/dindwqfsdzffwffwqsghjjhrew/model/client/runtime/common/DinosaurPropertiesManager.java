/*
 * Tracks upgrade levels of dinosaur hit points, attack, defense and speed, prices the next upgrade
 * in crystals, and turns levels into stat values from DinosaurConfig base values plus
 * DinosaurUpgradeConfig per-level increments. getInstance works on the player's saved list in
 * ClientDataManager, while getNullInstance and getEnemyInstance each keep a separate in-memory
 * list that clear empties. Property types follow the mapping given in
 * upgradeDinosaurPropertiesInfo, and any type other than 1, 2 or 4 is treated as defense.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.DinosaurConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.DinosaurUpgradeConfig;
import com.melverio.game.util.FlurryHelper;

import java.util.ArrayList;

public class DinosaurPropertiesManager {

    private static class DinosaurPropertiesManagerHolder {
        public static final DinosaurPropertiesManager INSTANCE = new DinosaurPropertiesManager(false);
        public static final DinosaurPropertiesManager NULL_INSTANCE = new DinosaurPropertiesManager(true);
        public static final DinosaurPropertiesManager ENEMY_INSTANCE = new DinosaurPropertiesManager(true);
    }
    
    public static final int MAX_LEVEL = 6;
    
    /**
     * True for both the null and enemy instances, which then use their own list instead of the
     * saved one.
     */
    private boolean _isEnemy;

    ArrayList<DinosaurPropertiesInfo> _dinosaurPropertiesInfoList;
    
    public static DinosaurPropertiesManager getInstance() {
        return DinosaurPropertiesManagerHolder.INSTANCE;
    }
    
    public static DinosaurPropertiesManager getNullInstance(){
        return DinosaurPropertiesManagerHolder.NULL_INSTANCE;
    }
    
    public static DinosaurPropertiesManager getEnemyInstance(){
        return DinosaurPropertiesManagerHolder.ENEMY_INSTANCE;
    }
    
    private DinosaurPropertiesManager(boolean isEnemy){
        _isEnemy = isEnemy;
        if(_isEnemy){
            _dinosaurPropertiesInfoList = new ArrayList<DinosaurPropertiesInfo>();
        }
    }
    
    /**
     * Does nothing on the player instance, so saved levels are never wiped here.
     */
    public void clear(){
        if(_isEnemy){
            _dinosaurPropertiesInfoList.clear();
        }        
    }

    public ArrayList<DinosaurPropertiesInfo> getDinosaurPropertiesInfoList() {
        return _isEnemy ? _dinosaurPropertiesInfoList : ClientDataManager.getInstance().getDinosaurPropertiesData()._dinosaurPropertiesInfoList;
    }
    
    /**
     * Linear search by id; returns null when the dinosaur has no entry, which level reads treat as
     * level 1.
     */
    public DinosaurPropertiesInfo getDinosaurPropertiesInfo(int dinosaurId){
        ArrayList<DinosaurPropertiesInfo> list = getDinosaurPropertiesInfoList();
        for(int i = 0; i < list.size(); i++){
            DinosaurPropertiesInfo info = list.get(i);
            if(info.dinosaurId == dinosaurId){
                return info;
            }
        }
        return null;
    }
    
    /**
     * Creates an entry at level 1 on first upgrade. The cost is computed before the increment, so
     * it is the price of the current level. Example: a first-group dinosaur at level 1 costs 1 * 2
     * * 1 = 2 crystals and moves to level 2. The stored level can go past MAX_LEVEL, but reads cap
     * it.
     */
    public void upgradeDinosaurPropertiesInfo(int dinosaurId, int propertyType){
        DinosaurPropertiesInfo info = getDinosaurPropertiesInfo(dinosaurId);
        if(info == null){
            info = new DinosaurPropertiesInfo();
            info.init(dinosaurId);
            ArrayList<DinosaurPropertiesInfo> list = getDinosaurPropertiesInfoList();
            list.add(info);
        }

        int cost = getNextLevelPropertyCost(dinosaurId, propertyType);
        // Deducts by passing the negated cost.
        ClientDataManager.getInstance().getUserData().addCrystal(-cost);
        int propertyLevel = 0;
        // property types: 1 = hp, 2 = atk, 3 = def, 4 = spd
        if (propertyType == 1) {
            info.hpLevel++;
            propertyLevel = info.hpLevel;
        } else if (propertyType == 4) {
            info.spdLevel++;
            propertyLevel = info.spdLevel;
        } else if (propertyType == 2) {
            info.atkLevel++;
            propertyLevel = info.atkLevel;
        } else {
            info.defLevel++;
            propertyLevel = info.defLevel;
        }
        
        // Crystals and a level both changed, so a save is requested straight away.
        ClientDataManager.getInstance().markImmediatelySave();
        FlurryHelper.logDinosaurUpgradeEvent(cost, dinosaurId, propertyType, propertyLevel);
    }
    
    /**
     * Cost is level * 2 * (group + 1), where the group is the dinosaur's index in the sorted id
     * list divided by 3; an id not in the list falls in group 0. Example: index 4 gives group 1,
     * so level 3 costs 3 * 2 * 2 = 12.
     */
    public int getNextLevelPropertyCost(int dinosaurId, int propertyType){
        int level = getDinosaurPropertyLevel(dinosaurId, propertyType);
        int[] allSummonArray = ConfigManager.getInstance().getSortedDinosaurIds();
        int j = 0;
        for (int i = 0; i < allSummonArray.length; i++) {
            if (allSummonArray[i] == dinosaurId) {
                // dinosaurs are grouped by three
                j = i / 3;
                break;
            }
        }
        return level * 2 * (j + 1);
    }
    
    /**
     * Per-level gain: hit points as configured, the other properties divided by 10, matching the
     * step used in getProperty.
     */
    public float getImprovePropertyPoint(int dinosaurId, int propertyType){
        DinosaurUpgradeConfig.DinosaurUpgradeConfigItem dui = ConfigManager.getInstance().getDinosaurUpgradeConfig().getByConfigId(dinosaurId);
        float result;
        if (propertyType == 1) {
            result = dui.hp;
        } else if (propertyType == 4){
            result = dui.spd / 10f;
        } else if (propertyType == 2) {
            result = dui.atk / 10f;
        } else {
            result = dui.def / 10f;
        }
        return result;
    } 
    
    /**
     * Defaults to level 1 when there is no entry, and caps at MAX_LEVEL; a stored 8 reads as 6.
     */
    private int getDinosaurPropertyLevel(int dinosaurId, int propertyType){
        DinosaurPropertiesInfo info = getDinosaurPropertiesInfo(dinosaurId);
        int level = 1;
        if (info != null) {
            if (propertyType == 1) {
                level = info.hpLevel;
            } else if (propertyType == 4) {
                level = info.spdLevel;   
            } else if (propertyType == 2) {
                level = info.atkLevel;
            } else {
                level = info.defLevel;
            }
        }
        return level > MAX_LEVEL ? MAX_LEVEL : level;
    }
    
    public float getHp(int dinosaurId){
        return getProperty(dinosaurId, 1);
    }
    
    public float getAtk(int dinosaurId){
        return getProperty(dinosaurId, 2);
    }
    
    public float getDef(int dinosaurId){
        return getProperty(dinosaurId, 3);
    }
    
    public float getSpd(int dinosaurId){
        return getProperty(dinosaurId, 4);
    }
    
    /**
     * Base value plus the per-level gain times (level - 1). Example: base attack 20, upgrade
     * attack 15, level 3 gives 20 + 1.5 * 2 = 23.
     */
    private float getProperty(int dinosaurId, int propertyType){
        DinosaurConfig.DinosaurConfigItem dinosaurConfigItem = ConfigManager.getInstance().getDinosaurConfig().getByConfigId(dinosaurId);
        DinosaurUpgradeConfig.DinosaurUpgradeConfigItem dinosaurUpgradeConfigItem = ConfigManager.getInstance().getDinosaurUpgradeConfig().getByConfigId(dinosaurId);
        int level = getDinosaurPropertyLevel(dinosaurId, propertyType);
        float result;
        if (propertyType == 1) {
            result = dinosaurConfigItem.hp + dinosaurUpgradeConfigItem.hp * (level - 1);
        } else if (propertyType == 4){
            result = dinosaurConfigItem.spd + dinosaurUpgradeConfigItem.spd / 10f * (level - 1);
        } else if (propertyType == 2) {
            result = dinosaurConfigItem.atk + dinosaurUpgradeConfigItem.atk / 10f * (level - 1);
        } else  {
            result = dinosaurConfigItem.def + dinosaurUpgradeConfigItem.def / 10f * (level - 1);
        }
        return result;
    }
}
