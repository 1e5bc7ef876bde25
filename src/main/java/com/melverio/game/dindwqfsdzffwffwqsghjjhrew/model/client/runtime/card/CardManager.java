/*
 * Runs a card mini-game as a lazily created singleton. Play is allowed once the user reaches
 * CARD_GAME_USER_LEVEL and a cooldown from _refreshTime has passed. init builds six troop offers
 * and six equipment offers. The player's picks and the computer's picks each mark an offer slot as
 * taken, filling two three-slot armies and two worn equipment sets. openBattle fights the two
 * sides through BattleCalculator, and processResult draws and grants a reward on a win, so the
 * order is init, selections, openBattle, then processResult.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.card;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.campaign.CampaignGridConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.DinosaurConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.Army;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.BattleCalculator;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.BattleResult;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.DinosaurPropertiesManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.UserData;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.equipment.Equipment;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.equipment.EquipmentGenerator;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.equipment.OnBodyEquipments;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.util.Utils;

import java.util.Arrays;
import java.util.Random;

public class CardManager {
    
    public static final int REWARD_TYPE_RES = 1;
    public static final int REWARD_TYPE_CRYSTAL = 2;

    /**
     * Reward draw weights used once the card crystal flag is set: 4 + 32 + 32 + 32 = 100, so a
     * crystal has a 4% chance.
     */
    public static final int GEN_CRYSTAL_PROBABILITY = 4;
    public static final int GEN_STONE_PROBABILITY = 32;
    public static final int GEN_GRASS_PROBABILITY = 32;
    public static final int GEN_MEAT_PROBABILITY = 32;

    /**
     * 300000 units of ClientDataManager time, which is five minutes when that clock counts
     * milliseconds.
     */
    private static final int REFRESH_TIME_INTERVAL = 5 * 60 * 1000;
    public static final int CARD_GAME_USER_LEVEL = 5;

    private static CardManager _instance = null;

    private static final int[] EQUIPMENT_TYPES = new int[]{1, 2, 3, 4, 5, 6};

    /**
     * The first call builds the instance, and its constructor stamps the refresh time, so the
     * cooldown starts at first access.
     */
    public static CardManager getInstance() {
        if (_instance == null) {
            _instance = new CardManager();
        }
        return _instance;
    }

    private boolean _gameReady;
    private long _refreshTime;

    /**
     * Parallel arrays over the six troop offer slots, holding the config id, the troop count and
     * whether either side has taken the slot.
     */
    private int[] _dinosaurIds = new int[6];
    private int[] _dinosaurCounts = new int[6];
    private boolean[] _dinosaurIdFlags = new boolean[6];
    
    /**
     * Each army has three slots, and the two counters below are the next slot to fill, so each
     * side can pick at most three times per init.
     */
    private Army _myArmy = new Army(3);
    private Army _enemyArmy = new Army(3);
    private int _myTroopsCount = 0;
    private int _enemyTroopsCount = 0;
    
    /**
     * The six equipment offers and their taken flags, indexed the same way as _equipmentColors.
     */
    private Equipment[] _equipments = new Equipment[6];
    private boolean[] _equipmentFlags = new boolean[6];
    
    private OnBodyEquipments _myEquipments = new OnBodyEquipments(ConfigManager.getInstance().getEquipmentSuitConfig(), ConfigManager.getInstance().getIncreaseValueConfig());
    private OnBodyEquipments _enemyEquipments = new OnBodyEquipments(ConfigManager.getInstance().getEquipmentSuitConfig(), ConfigManager.getInstance().getIncreaseValueConfig());
    private int[] _equipmentColors = new int[6];

    /**
     * Result of the last genReward, where a target of 1 means stone, 2 grass and 3 meat in
     * acceptReward.
     */
    private int _rewardType;
    private int _rewardTarget;
    private int _rewardAmount;
    
    private CardManager() {
        refreshTime();
    }

    public boolean canOpenBattle() {
        if (ClientDataManager.getInstance().getUserData().getLevel() < CARD_GAME_USER_LEVEL) {
            return false;
        }

        // Once the cooldown has elapsed, _gameReady latches true and stays true until
        // resetGameReady, even if the clock later reads earlier.
        if (!_gameReady) {
            // Example: with a refresh at 1000 and a time of 301000, 300000 - 300000 = 0, so the
            // game is ready.
            _gameReady = (REFRESH_TIME_INTERVAL - (ClientDataManager.getInstance().getTime() - _refreshTime)) <= 0;
        }

        return _gameReady;
    }
    
    public long getRemainTime(){
    	// Goes negative once the cooldown has passed, and canOpenBattle treats zero or below as
    	// ready.
    	return REFRESH_TIME_INTERVAL - (ClientDataManager.getInstance().getTime() - _refreshTime);
    }

    private void refreshTime() {
        _refreshTime = ClientDataManager.getInstance().getTime();
    }

    public void resetGameReady(){
        refreshTime();
        _gameReady = false;
    }

    /**
     * clearArmys resets both pick counters before new offers are made, and genEquipments also
     * strips both sides' worn gear.
     */
    public void init() {
        clearArmys();
        genDinosaurIds();
        genEquipments();
    }

    public int[] getDinosaurIds() {
        return _dinosaurIds;
    }

    public int[] getDinosaurCounts() {
        return _dinosaurCounts;
    }

    private void genDinosaurIds() {
        Arrays.fill(_dinosaurIds, -1);
        Arrays.fill(_dinosaurCounts, 0);
        Arrays.fill(_dinosaurIdFlags, false);

        int level = ClientDataManager.getInstance().getUserData().getLevel();
        int[] ids = ConfigManager.getInstance().getSortedDinosaurIds();
        // Counts only the unlocked prefix of the sorted ids and stops at the first locked one.
        int unlockCount = 0;
        for (int i = 0; i < ids.length; i++) {
            boolean unlocked = ConfigManager.getInstance().isDinosaurUnlocked(level, ids[i]);
            if (!unlocked) {
                break;
            }
            unlockCount++;
        }

        // With fewer than six unlocked ids, the first six ids are used. Otherwise the window of
        // six ends at the last group of three, counting a partial group. Example: 9 unlocked gives
        // setCount 3, a start of (3 - 2) * 3 = 3, and ids 3 to 8. The config list must hold at
        // least start + 6 ids.
        int setCount = unlockCount / 3;
        if (setCount <= 1) {
            for (int i = 0; i < _dinosaurIds.length; i++) {
                _dinosaurIds[i] = ids[i];
            }
        }
        else {
            int ex = unlockCount % 3;
            if (ex > 0) {
                setCount++;
            }
            for (int i = 0; i < _dinosaurIds.length; i++) {
                _dinosaurIds[i] = ids[(setCount - 2) * 3 + i];
            }
        }


        // The last id of the window is read before the shuffle reorders it, and it sets the
        // strength budget for every offer.
        DinosaurConfig.DinosaurConfigItem lastDinosaurConfig = ConfigManager.getInstance().getDinosaurConfig().getByConfigId(_dinosaurIds[_dinosaurIds.length - 1]);

        int baseStrength = lastDinosaurConfig.strength;
        int basePop = lastDinosaurConfig.population;
        int ex = ClientDataManager.getInstance().getUserData().getPopulationLimit();
        // Per-troop strength budget: the population limit spent entirely on this dinosaur, then
        // split three ways and cut to 80%. The integer division happens before / 3.0. Example:
        // strength 50, population 5 and limit 60 give 600, then 200, then 160.
        double maxStrength = (baseStrength * ex / basePop) / 3.0 * 0.8;

        Utils.shuffle(GlobalSession.getRandom(), _dinosaurIds);
        for (int i = 0; i < _dinosaurIds.length; i++) {
            DinosaurConfig.DinosaurConfigItem item = ConfigManager.getInstance().getDinosaurConfig().getByConfigId(_dinosaurIds[i]);
            
            // The scale runs from 0.90 to 1.10 in steps of 0.01. Example: a budget of 160,
            // strength 20 and a scale of 1.00 give a count of 8.
            double floatScale = 0.9 + GlobalSession.getRandom().nextInt(21) / 100.0;
            _dinosaurCounts[i] = (int)(floatScale * maxStrength / item.strength);
        }
    }
    
    public Army getMyArmy(){
        return _myArmy;
    }
    
    public Army getEnemyArmy(){
        return _enemyArmy;
    }

    private void clearArmys() {
        _myArmy.clear();
        _enemyArmy.clear();
        _myTroopsCount = 0;
        _enemyTroopsCount = 0;
    }

    public void selectMyTroop(int selected) {
        // The player's pick gains 5% before it is copied, and the cast truncates, so 19 * 1.05 =
        // 19.95 stays 19 while 20 becomes 21. The boost is written back into the offer array too.
        _dinosaurCounts[selected] = (int)(_dinosaurCounts[selected] * 1.05f);
        _myArmy.configIds[_myTroopsCount] = _dinosaurIds[selected];
        _myArmy.counts[_myTroopsCount++] = _dinosaurCounts[selected];
        _dinosaurIdFlags[selected] = true;
    }

    /**
     * Picks uniformly among the untaken slots by counting down to the index-th free one. Example:
     * flags T,F,T,F,F,T leave 3 free, and index 2 lands on slot 3. At least one slot must be free,
     * since nextInt(0) throws.
     */
    public int selectEnemyTroop() {
        int notSelected = 0;
        for (int i = 0; i < _dinosaurIdFlags.length; i++) {
            if (!_dinosaurIdFlags[i]) {
                notSelected++;
            }
        }

        int selected = 0;        
        int index = GlobalSession.getRandom().nextInt(notSelected) + 1;
        for (int i = 0; i < _dinosaurIdFlags.length; i++) {
            if (!_dinosaurIdFlags[i]) {
                index--;
                if (index == 0) {
                    selected = i;
                    break;
                }
            }
        }

        _enemyArmy.configIds[_enemyTroopsCount] = _dinosaurIds[selected];
        _enemyArmy.counts[_enemyTroopsCount++] = _dinosaurCounts[selected];
        _dinosaurIdFlags[selected] = true;
        return selected;
    }
    
    public Equipment[] getEquipments(){
        return _equipments;
    }

    private void genEquipments(){
        Arrays.fill(_equipments, null);
        Arrays.fill(_equipmentFlags, false);

        clearEquipmentsOnBody(_myEquipments);
        clearEquipmentsOnBody(_enemyEquipments);

        int userLevel = ClientDataManager.getInstance().getUserData().getLevel();
        int campaignId = ClientDataManager.getInstance().getCampaignManager().getLastUnlockedCampaignId();
        // Colour ceiling by user level: below 18 gives colours 1 to 2, 18 to 26 gives 1 to 3, and
        // 27 and above gives 1 to 4.
        int colorLevel = 2;
        if(userLevel >= 27){
            colorLevel = 4;
        }
        else if(userLevel >= 18){
            colorLevel = 3;
        }

        Random rand = GlobalSession.getRandom();
        // Draws three colours, each written to a pair of adjacent slots, so after the shuffle
        // every drawn colour appears on an even number of the six offers.
        for(int i = 0; i < _equipmentColors.length - 1; i += 2){
            int color = rand.nextInt(colorLevel) + 1;
            _equipmentColors[i] = color;
            _equipmentColors[i + 1] = color;
        }

        Utils.shuffle(GlobalSession.getRandom(), _equipmentColors);
        
        
        // Offer i always has type EQUIPMENT_TYPES[i], so each of the six types is offered once and
        // only the colours move.
        for(int i = 0; i < EQUIPMENT_TYPES.length; i++){
            Equipment equipment = EquipmentGenerator.genRamdonEquipment(EQUIPMENT_TYPES[i], _equipmentColors[i], userLevel, campaignId);
            EquipmentGenerator.genEquipmentName(equipment);
            _equipments[i] = equipment;
        }
    }

    private void clearEquipmentsOnBody(OnBodyEquipments onBodyEquipments){
        // The worn list is fetched once before unwearing starts.
        Equipment[] equipments = onBodyEquipments.getOnBodyEquipmentList();
        for(int i = 0; i < equipments.length; i++){
            onBodyEquipments.unwear(equipments[i]);
        }
    }

    public void selectedMyEquipment(int selectedIndex){
        // Does not check _equipmentFlags, so the caller must pass a slot that is not yet taken.
        _myEquipments.wear(_equipments[selectedIndex]);
        _equipmentFlags[selectedIndex] = true;
    }

    /**
     * Picks greedily: the highest colour among the untaken slots, then the highest required level
     * within that colour, then a random choice among the ties. Example: free colours 3,3,2 with
     * levels 10,12 pick the level 12 item of colour 3.
     */
    public int selectedEnemyEquipment(){
        int selectedIndex = 0;
        int color = 0;
        for(int i = 0; i < _equipmentFlags.length; i++){
            if(!_equipmentFlags[i] && _equipmentColors[i] > color){
                color = _equipmentColors[i];
            }
        }

        int level = 0;
        int equipmentCount = 0;
        for(int i = 0; i < _equipmentFlags.length; i++){
            if(!_equipmentFlags[i] && _equipmentColors[i] == color){
                // A higher level restarts the tie count, and an equal level adds to it, so
                // equipmentCount ends as the number of items at the top level.
                if(_equipments[i].getRequiredLevel() >= level){
                    if(_equipments[i].getRequiredLevel() > level){
                        level = _equipments[i].getRequiredLevel();
                        equipmentCount = 0;
                    }
                    equipmentCount++;
                }
            }
        }

        // Needs at least one untaken slot, or equipmentCount stays 0 and nextInt throws.
        int index = GlobalSession.getRandom().nextInt(equipmentCount) + 1;
        for(int i = 0; i < _equipmentFlags.length; i++){
            if(!_equipmentFlags[i] && _equipmentColors[i] == color && _equipments[i].getRequiredLevel() == level){
                index--;
                if(index == 0){
                    selectedIndex = i;
                    break;
                }
            }
        }

        _enemyEquipments.wear(_equipments[selectedIndex]);

        _equipmentFlags[selectedIndex] = true;
        return selectedIndex;
    }

    public OnBodyEquipments getMyEquipments(){
        return _myEquipments;
    }

    public OnBodyEquipments getEnemyEquipments(){
        return _enemyEquipments;
    }

    public int getRewardType(){
        return _rewardType;
    }

    public int getRewardTarget(){
        return _rewardTarget;
    }

    public int getRewardAmount(){
        return _rewardAmount;
    }

    private void genReward(){
        // Until a crystal has been won, the weights are 20/26/27/27 out of 100, a 20% crystal
        // chance. Winning one sets the flag, so later draws fall back to 4%.
        int crystalProb = GEN_CRYSTAL_PROBABILITY;
        int stoneProb = GEN_STONE_PROBABILITY;
        int grassProb = GEN_GRASS_PROBABILITY;
        int meatProb = GEN_MEAT_PROBABILITY;

        UserData userData = ClientDataManager.getInstance().getUserData();
        if(!userData.getCardCrystalFlag()){
            crystalProb = 20;
            stoneProb = 26;
            grassProb = 27;
            meatProb = 27;
        }

        int prob = GlobalSession.getRandom().nextInt(crystalProb + stoneProb + grassProb + meatProb);

        // A crystal draw leaves _rewardTarget at its previous value, and acceptReward ignores it
        // for crystals.
        if(prob < crystalProb){
            _rewardType = REWARD_TYPE_CRYSTAL;
            _rewardAmount = 1;
            userData.setCardCrystalFlag();
        }
        else{
            int userLevel = userData.getLevel();
            _rewardType = REWARD_TYPE_RES;            
            if(prob < crystalProb + stoneProb){
                _rewardTarget = 1;
                // Inclusive ranges for a user level L: stone 4L to 8L, grass 2L to 4L, meat
                // floor(3L/2) to twice that. Example: at L = 10 these are 40 to 80, 20 to 40 and
                // 15 to 30.
                _rewardAmount = GlobalSession.getRandom().nextInt(4 * userLevel + 1) + (4 * userLevel);
            }
            else if(prob < crystalProb + stoneProb + grassProb){
                _rewardTarget = 2;
                _rewardAmount = GlobalSession.getRandom().nextInt(2 * userLevel + 1) + (2 * userLevel);
            }
            else{
                _rewardTarget = 3;
                _rewardAmount = GlobalSession.getRandom().nextInt(3 * userLevel / 2 + 1) + (3 * userLevel / 2);
            }
        }
    }

    private void acceptReward(){
        UserData userData = ClientDataManager.getInstance().getUserData();

        // Crystals request an immediate save, while resources only mark the data dirty. Any target
        // other than 1 or 2 pays out meat.
        if (_rewardType == REWARD_TYPE_CRYSTAL) {
            userData.addCrystal(_rewardAmount);
            ClientDataManager.getInstance().markImmediatelySave();
        }
        else{
            if (_rewardTarget == 1){
                userData.addStone(_rewardAmount);
            }
            else if (_rewardTarget == 2){
                userData.addGrass(_rewardAmount);
            }
            else {
                userData.addMeat(_rewardAmount);
            }
            ClientDataManager.getInstance().markDirty();
        }
    }

    public BattleResult openBattle() {
        // Reuses the campaign manager's BattleResult object, so its previous contents are
        // overwritten by this battle.
        BattleResult result = ClientDataManager.getInstance().getCampaignManager().getBattleResult();

        // Both sides get the instance from DinosaurPropertiesManager.getNullInstance, and the
        // remaining numeric arguments are zero.
        BattleCalculator.calc(_myArmy, _enemyArmy, result, _myEquipments, _enemyEquipments, false, 0.0f, 0, 0, 0, 0, DinosaurPropertiesManager.getNullInstance(), DinosaurPropertiesManager.getNullInstance());
        result.backgroundId = 1;
        result.gridId = CampaignGridConfig.CARD_GAME_BATTLE;
        return result;
    }

    public void processResult(BattleResult result){
        // Experience is always cleared, and the cooldown is not restarted here; resetGameReady
        // does that.
        result.exp = 0;
        if(result.passed){
            genReward();
            acceptReward();
        }
    }
}
