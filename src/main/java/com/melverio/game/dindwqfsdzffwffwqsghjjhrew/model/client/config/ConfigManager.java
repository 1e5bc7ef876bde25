/*
 * Builds one shared instance of every game config table, plus shop tab lists and a dinosaur
 * ordering derived from them. The nested holder class creates the single ConfigManager the first
 * time getInstance is called. Field initializers load each table through createConfig, which
 * instantiates it and calls its init. Only after that does the constructor run init, which fills
 * the shop tabs from the facility and resource purchase tables and sorts dinosaur ids by unlock
 * level. All derived data is computed once, and every caller receives the same mutable objects.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.campaign.CampaignConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.campaign.CampaignEquipmentEffectConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.campaign.CampaignGridConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.campaign.CampaignNameConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.campaign.ChestConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.campaign.EliteBattleConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.campaign.EnemyNameConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.campaign.RandomBattleConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.DinosaurConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.DinosaurNameConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.DinosaurUpgradeConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.FacilityConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.FacilityConstructConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.FacilityCountLimitConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.FacilityNameConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.FacilityOutputConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.MapUnlockBattleConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.MapUnlockInfoConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.ResourcePurchaseConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.UserLevelConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.equipment.BasicAbilityTextFormatConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.equipment.EquipmentFixedConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.equipment.EquipmentNameBasicAccessoriesConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.equipment.EquipmentNameBasicArmorConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.equipment.EquipmentNameBasicBootsConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.equipment.EquipmentNameBasicGlovesConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.equipment.EquipmentNameBasicHelmConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.equipment.EquipmentNameBasicWeaponConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.equipment.EquipmentNameFixedConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.equipment.EquipmentNameQualityConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.equipment.EquipmentNameSpecialConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.equipment.EquipmentPriceConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.equipment.EquipmentRandomConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.equipment.EquipmentSuitConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.equipment.IncreaseValueConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.equipment.SpecialAbilityTextFormatConfig;
import com.melverio.game.core.model.client.config.guide.GuideConfig;
import com.melverio.game.core.model.client.config.guide.GuideConversationConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.task.DailyTaskActionTextFormatConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.task.DailyTaskConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.task.DailyTaskContentConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.task.DailyTaskNameTextFormatConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.task.TaskActionTextFormatConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.task.TaskConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.task.TaskConversationConfig;

import java.util.ArrayList;

/**
 * Everything here is built during construction and then only read back. Whatever a caller changes
 * in a returned list or array is seen by every other caller of the singleton.
 */
public class ConfigManager {

    /**
     * Shop tab of facility config ids, built by initTabContent, where slot k holds the item whose
     * indexInShop is k + 1.
     */
    private ArrayList<Integer> _tabContentBuilding;
    private ArrayList<Integer> _tabContentMiracle;
    private ArrayList<Integer> _tabContentDecor;
    private ArrayList<Integer> _tabContentNest;
    /**
     * Config ids of resource purchase items in the order the purchase table iterates them, not
     * placed by any shop index.
     */
    private ArrayList<Integer> _tabResourcePurchase;
    /**
     * Dinosaur ids 1 to 18 in ascending order of the level at which each one's facility can first
     * be built.
     */
    private int[] _sortedDinosaurIds;
    /**
     * Field initializers run in textual order before the constructor body. Every table, including
     * the facility, construct and purchase tables that init relies on, is loaded before init runs.
     */
    private DinosaurConfig _dinosaurConfig = createConfig(DinosaurConfig.class);
    private DinosaurNameConfig _dinosaurNameConfig = createConfig(DinosaurNameConfig.class);
    private FacilityConfig _facilityConfig = createConfig(FacilityConfig.class);
    private FacilityNameConfig _facilityNameConfig = createConfig(FacilityNameConfig.class);
    private FacilityConstructConfig _facilityConstructConfig = createConfig(FacilityConstructConfig.class);
    private FacilityOutputConfig _facilityOutputConfig = createConfig(FacilityOutputConfig.class);
    private FacilityCountLimitConfig _facilityCountLimitConfig = createConfig(FacilityCountLimitConfig.class);
    private MapUnlockInfoConfig _mapUnlockInfoConfig = createConfig(MapUnlockInfoConfig.class);
    private UserLevelConfig _userLevelConfig = createConfig(UserLevelConfig.class);
    private CampaignConfig _campaignConfig = createConfig(CampaignConfig.class);
    private CampaignNameConfig _campaignNameConfig = createConfig(CampaignNameConfig.class);
    private CampaignGridConfig _campaignGridConfig = createConfig(CampaignGridConfig.class);
    private ChestConfig _chestConfig = createConfig(ChestConfig.class);
    private EliteBattleConfig _eliteBattleConfig = createConfig(EliteBattleConfig.class);
    private RandomBattleConfig _randomBattleConfig = createConfig(RandomBattleConfig.class);
    private CampaignEquipmentEffectConfig _campaignEquipmentEffectConfig = createConfig(CampaignEquipmentEffectConfig.class);
    private EquipmentRandomConfig _equipmentRandomConfig = createConfig(EquipmentRandomConfig.class);
    private EquipmentSuitConfig _equipmentSuitConfig = createConfig(EquipmentSuitConfig.class);
    private EquipmentFixedConfig _equipmentFixedConfig = createConfig(EquipmentFixedConfig.class);
    private EquipmentNameBasicAccessoriesConfig _equipmentNameBasicAccessoriesConfig = createConfig(EquipmentNameBasicAccessoriesConfig.class);
    private EquipmentNameBasicArmorConfig _equipmentNameBasicArmorConfig = createConfig(EquipmentNameBasicArmorConfig.class);
    private EquipmentNameBasicBootsConfig _equipmentNameBasicBootsConfig = createConfig(EquipmentNameBasicBootsConfig.class);
    private EquipmentNameBasicGlovesConfig _equipmentNameBasicGlovesConfig = createConfig(EquipmentNameBasicGlovesConfig.class);
    private EquipmentNameBasicHelmConfig _equipmentNameBasicHelmConfig = createConfig(EquipmentNameBasicHelmConfig.class);
    private EquipmentNameBasicWeaponConfig _equipmentNameBasicWeaponConfig = createConfig(EquipmentNameBasicWeaponConfig.class);
    private EquipmentNameQualityConfig _equipmentNameQualityConfig = createConfig(EquipmentNameQualityConfig.class);
    private EquipmentNameSpecialConfig _equipmentNameSpecialConfig = createConfig(EquipmentNameSpecialConfig.class);
    private EquipmentNameFixedConfig _equipmentNameFixedConfig = createConfig(EquipmentNameFixedConfig.class);
    private IncreaseValueConfig _increaseValueConfig = createConfig(IncreaseValueConfig.class);
    private EquipmentPriceConfig _equipmentPriceConfig = createConfig(EquipmentPriceConfig.class);
    private SpecialAbilityTextFormatConfig _specialAbilityTextFormatConfig = createConfig(SpecialAbilityTextFormatConfig.class);
    private BasicAbilityTextFormatConfig _basicAbilityTextFormatConfig = createConfig(BasicAbilityTextFormatConfig.class);
    private TaskConfig _taskConfig = createConfig(TaskConfig.class);
    private TaskConversationConfig _taskConversationConfig = createConfig(TaskConversationConfig.class);
    private TaskActionTextFormatConfig _taskActionTextFormatConfig = createConfig(TaskActionTextFormatConfig.class);
    private MapUnlockBattleConfig _mapUnlockBattleConfig = createConfig(MapUnlockBattleConfig.class);
    private EnemyNameConfig _enemyNameConfig = createConfig(EnemyNameConfig.class);
    private GuideConfig _guideConfig = createConfig(GuideConfig.class);
    private GuideConversationConfig _guideConversationConfig = createConfig(GuideConversationConfig.class);
    private DailyTaskConfig _dailyTaskConfig = createConfig(DailyTaskConfig.class);
    private DailyTaskContentConfig _dailyTaskContentConfig = createConfig(DailyTaskContentConfig.class);
    private DailyTaskActionTextFormatConfig _dailyTaskActionTextFormatConfig = createConfig(DailyTaskActionTextFormatConfig.class);
    private DailyTaskNameTextFormatConfig _dailyTaskNameTextFormatConfig = createConfig(DailyTaskNameTextFormatConfig.class);
    private ResourcePurchaseConfig _resourcePurchaseConfig = createConfig(ResourcePurchaseConfig.class);
    private DinosaurUpgradeConfig _dinosaurUpgradeConfig = createConfig(DinosaurUpgradeConfig.class);

    /**
     * Private, so the only instance is the one made by SingletonHolder. init must stay after the
     * field initializers because it reads _facilityConfig, _facilityConstructConfig and
     * _resourcePurchaseConfig.
     */
    private ConfigManager() {
        init();
    }

    /**
     * The first call triggers SingletonHolder's class initialization, which builds everything. If
     * construction throws, that first call fails with ExceptionInInitializerError instead of
     * returning.
     */
    public static ConfigManager getInstance() {
        return SingletonHolder._instance;
    }

    /**
     * Creates a config through its no-argument constructor and calls its init before handing it
     * back, so every field holds an already initialized table.
     */
    private <T extends AConfig<?>> T createConfig(Class<T> clazz) {
        try {
            // Needs an accessible no-argument constructor on clazz. Otherwise the reflective call
            // throws and construction of the manager stops.
            T t = clazz.newInstance();
            t.init();
            return t;
        } catch (Exception e) {
            // Any failure, whether reflective or thrown by the table's own init, is wrapped
            // unchecked. Because this runs inside field initialization, it aborts the whole
            // singleton.
            throw new RuntimeException(e);
        }
    }

    /**
     * The tab lists are built first. The dinosaur sort reads only the facility and construct
     * tables, so the two steps do not depend on each other's results.
     */
    private void init() {
        initTabContent();
        initSortedDinosaurIds();
    }

    private void initSortedDinosaurIds() {
        // The id range is fixed at 1 to 18. A dinosaur id outside it never appears in the sorted
        // array.
        _sortedDinosaurIds = new int[18];
        for (int i = 0; i < 18; i++) {
            _sortedDinosaurIds[i] = i + 1;
        }

        // order dinosaur ids by the level at which their facility can first be built
        for (int i = 0; i < _sortedDinosaurIds.length - 1; i++) {
            int iLevel = getUnlockLevel(_sortedDinosaurIds[i]);
            for (int j = i + 1; j < _sortedDinosaurIds.length; j++) {
                int jLevel = getUnlockLevel(_sortedDinosaurIds[j]);
                // Only a strictly higher level causes a swap, but ties are not kept in id order.
                // With levels id1=2, id2=2, id3=1, the result is [3,2,1], so id2 comes before id1.
                if (iLevel > jLevel) {
                    int temp = _sortedDinosaurIds[i];
                    _sortedDinosaurIds[i] = _sortedDinosaurIds[j];
                    _sortedDinosaurIds[j] = temp;

                    // Slot i now holds a different id, so the following j comparisons must use
                    // that id's level. A stale, larger level would trigger further swaps that push
                    // smaller levels out of place.
                    iLevel = getUnlockLevel(_sortedDinosaurIds[i]);
                }
            }
        }
    }

    /**
     * The level comes from the construct entry for the dinosaur's facility with second argument 1,
     * the first build. Each dinosaur id must map to a facility that has such an entry, or reading
     * satisfyLevel on a missing item throws.
     */
    private int getUnlockLevel(int dinosaurId) {
        int facilityId = getFacilityConfig().getFacilityConfigId(dinosaurId);
        FacilityConstructConfig.FacilityConstructConfigItem constructConfigItem = getFacilityConstructConfig().getConfigItem(facilityId, 1);
        return constructConfigItem.satisfyLevel;
    }

    /**
     * Uses two passes over the facility table. The first counts the listed items in each tab, so
     * the lists can be pre-sized. The second places each config id at its shop slot.
     */
    private void initTabContent() {
        int sizeBuilding = 0;
        int sizeMiracle = 0;
        int sizeDecor = 0;
        int sizeNest = 0;

        // The table is walked with first/next until next returns null. An empty table leaves every
        // tab list empty.
        for (FacilityConfig.FacilityConfigItem item = _facilityConfig.first(); item != null; item = _facilityConfig.next(item)) {
            // Items with indexInShop of 0 or less are not shown in any shop tab, and both passes
            // skip them.
            if (item.indexInShop > 0) {
                // Counting uses literal function types: 1 and 2 for buildings, 11 through 16 for
                // miracles, 21 for decor and 31 for nests. Any other type is not counted.
                if (item.functionType == 1 || item.functionType == 2) {
                    sizeBuilding++;
                } else if (item.functionType == 15 || item.functionType == 14 || item.functionType == 13
                        || item.functionType == 16 || item.functionType == 11 || item.functionType == 12) {
                    sizeMiracle++;
                } else if (item.functionType == 21) {
                    sizeDecor++;
                } else if (item.functionType == 31) {
                    sizeNest++;
                }
            }
        }

        // The capacity for the purchase list comes from the table's own size. Unlike the facility
        // tabs, this list is filled with add, so the capacity is only a sizing hint.
        int sizePurchase = _resourcePurchaseConfig.size();

        _tabContentBuilding = new ArrayList<>(sizeBuilding);
        _tabContentMiracle = new ArrayList<>(sizeMiracle);
        _tabContentDecor = new ArrayList<>(sizeDecor);
        _tabContentNest = new ArrayList<>(sizeNest);
        _tabResourcePurchase = new ArrayList<>(sizePurchase);
        // Each list is filled with nulls up to its count because ArrayList.set only accepts an
        // index below the current size. Pre-sizing the capacity alone creates no slots.
        int i = 0;
        for (i = 0; i < sizeBuilding; i++) {
            _tabContentBuilding.add(null);
        }
        for (i = 0; i < sizeMiracle; i++) {
            _tabContentMiracle.add(null);
        }
        for (i = 0; i < sizeDecor; i++) {
            _tabContentDecor.add(null);
        }
        for (i = 0; i < sizeNest; i++) {
            _tabContentNest.add(null);
        }

        // The second pass classifies items with FacilityConfig's predicates rather than the
        // literals above. For each tab, those predicates and the counting literals must accept the
        // same function types, or set is called on a list that has no such slot.
        for (FacilityConfig.FacilityConfigItem item = _facilityConfig.first(); item != null; item = _facilityConfig.next(item)) {
            if (item.indexInShop <= 0) continue;

            if (FacilityConfig.isResourceBuilding(item.functionType)) {
                // indexInShop is 1-based and must lie in 1..count for its tab. For example,
                // building items with indices 1 and 2 give count 2 and fill slots 0 and 1. An
                // index above the count throws IndexOutOfBoundsException, and a repeated index
                // overwrites the earlier id and leaves another slot null.
                _tabContentBuilding.set(item.indexInShop - 1, item.configId);
            } else if (FacilityConfig.isMiracle(item.functionType)) {
                _tabContentMiracle.set(item.indexInShop - 1, item.configId);
            } else if (FacilityConfig.isDecor(item.functionType)) {
                _tabContentDecor.set(item.indexInShop - 1, item.configId);
            } else if (FacilityConfig.isNest(item.functionType)) {
                _tabContentNest.set(item.indexInShop - 1, item.configId);
            }
        }

        // Appends in iteration order with no filtering, so every purchase item appears once per
        // table entry.
        for (ResourcePurchaseConfig.ResourcePurchaseConfigItem item = _resourcePurchaseConfig.first(); item != null; item = _resourcePurchaseConfig.next(item)) {
            _tabResourcePurchase.add(item.configId);
        }
    }

    /**
     * Returns the internal list itself. A slot stays null if no listed item claimed that shop
     * index.
     */
    public ArrayList<Integer> getTabContentBuilding() {
        return _tabContentBuilding;
    }

    public ArrayList<Integer> getTabContentMiracle() {
        return _tabContentMiracle;
    }

    public ArrayList<Integer> getTabContentDecor() {
        return _tabContentDecor;
    }

    public ArrayList<Integer> getTabContentNest() {
        return _tabContentNest;
    }

    /**
     * Returns the internal list, in purchase table order.
     */
    public ArrayList<Integer> getResourcePurchase() {
        return _tabResourcePurchase;
    }

    /**
     * Returns the internal array. Reordering it changes the order every other caller sees.
     */
    public int[] getSortedDinosaurIds() {
        return _sortedDinosaurIds;
    }

    /**
     * Recomputes the unlock level on each call, with no caching. Example: with a required level of
     * 5, user level 5 gives true and user level 4 gives false.
     */
    public boolean isDinosaurUnlocked(int userLevel, int dinosaurId) {
        int needLevel = getUnlockLevel(dinosaurId);
        return userLevel >= needLevel;
    }

    /**
     * From here to the end of the class, each getter returns the table instance loaded once during
     * construction; none of them reload or copy it.
     */
    public DinosaurConfig getDinosaurConfig() {
        return _dinosaurConfig;
    }

    public DinosaurNameConfig getDinosaurNameConfig() {
        return _dinosaurNameConfig;
    }

    public FacilityConfig getFacilityConfig() {
        return _facilityConfig;
    }

    public FacilityNameConfig getFacilityNameConfig() {
        return _facilityNameConfig;
    }

    public FacilityConstructConfig getFacilityConstructConfig() {
        return _facilityConstructConfig;
    }

    public FacilityOutputConfig getFacilityOutputConfig() {
        return _facilityOutputConfig;
    }

    public FacilityCountLimitConfig getFacilityCountLimitConfig() {
        return _facilityCountLimitConfig;
    }

    public MapUnlockInfoConfig getMapUnlockInfoConfig() {
        return _mapUnlockInfoConfig;
    }

    public UserLevelConfig getUserLevelConfig() {
        return _userLevelConfig;
    }

    public CampaignConfig getCampaignConfig() {
        return _campaignConfig;
    }

    public CampaignNameConfig getCampaignNameConfig() {
        return _campaignNameConfig;
    }

    public CampaignGridConfig getCampaignGridConfig() {
        return _campaignGridConfig;
    }

    public ChestConfig getChestConfig() {
        return _chestConfig;
    }

    public EliteBattleConfig getEliteBattleConfig() {
        return _eliteBattleConfig;
    }

    public RandomBattleConfig getRandomBattleConfig() {
        return _randomBattleConfig;
    }

    public CampaignEquipmentEffectConfig getCampaignEquipmentEffectConfig() {
        return _campaignEquipmentEffectConfig;
    }

    /**
     * These task tables are loaded alongside the equipment tables during construction. Their field
     * order does not matter, since no initializer reads another table.
     */
    public TaskConfig getTaskConfig() {
        return _taskConfig;
    }

    public TaskConversationConfig getTaskConversationConfig() {
        return _taskConversationConfig;
    }

    public EquipmentRandomConfig getEquipmentRandomConfig() {
        return _equipmentRandomConfig;
    }

    public EquipmentSuitConfig getEquipmentSuitConfig() {
        return _equipmentSuitConfig;
    }

    public EquipmentFixedConfig getEquipmentFixedConfig() {
        return _equipmentFixedConfig;
    }

    public EquipmentNameBasicAccessoriesConfig getEquipmentNameBasicAccessoriesConfig() {
        return _equipmentNameBasicAccessoriesConfig;
    }

    public EquipmentNameBasicArmorConfig getEquipmentNameBasicArmorConfig() {
        return _equipmentNameBasicArmorConfig;
    }

    public EquipmentNameBasicBootsConfig getEquipmentNameBasicBootsConfig() {
        return _equipmentNameBasicBootsConfig;
    }

    public EquipmentNameBasicGlovesConfig getEquipmentNameBasicGlovesConfig() {
        return _equipmentNameBasicGlovesConfig;
    }

    public EquipmentNameBasicHelmConfig getEquipmentNameBasicHelmConfig() {
        return _equipmentNameBasicHelmConfig;
    }

    public EquipmentNameBasicWeaponConfig getEquipmentNameBasicWeaponConfig() {
        return _equipmentNameBasicWeaponConfig;
    }

    public EquipmentNameQualityConfig getEquipmentNameQualityConfig() {
        return _equipmentNameQualityConfig;
    }

    public EquipmentNameSpecialConfig getEquipmentNameSpecialConfig() {
        return _equipmentNameSpecialConfig;
    }

    public EquipmentNameFixedConfig getEquipmentNameFixedConfig() {
        return _equipmentNameFixedConfig;
    }

    public IncreaseValueConfig getIncreaseValueConfig() {
        return _increaseValueConfig;
    }

    public EquipmentPriceConfig getEquipmentPriceConfig() {
        return _equipmentPriceConfig;
    }

    public SpecialAbilityTextFormatConfig getSpecialAbilityTextFormatConfig() {
        return _specialAbilityTextFormatConfig;
    }

    public BasicAbilityTextFormatConfig getBasicAbilityTextFormatConfig() {
        return _basicAbilityTextFormatConfig;
    }

    public TaskActionTextFormatConfig getTaskActionTextFormatConfig() {
        return _taskActionTextFormatConfig;
    }

    public MapUnlockBattleConfig getMapUnlockBattleConfig() {
        return _mapUnlockBattleConfig;
    }

    public EnemyNameConfig getEnemyNameConfig() {
        return _enemyNameConfig;
    }

    /**
     * The guide tables come from a shared core package but are loaded and held exactly like the
     * game-specific tables.
     */
    public GuideConfig getGuideConfig() {
        return _guideConfig;
    }

    public GuideConversationConfig getGuideConversationConfig() {
        return _guideConversationConfig;
    }

    public DailyTaskConfig getDailyTaskConfig() {
        return _dailyTaskConfig;
    }

    public DailyTaskContentConfig getDailyTaskContentConfig() {
        return _dailyTaskContentConfig;
    }

    public DailyTaskActionTextFormatConfig getDailyTaskActionTextFormatConfig() {
        return _dailyTaskActionTextFormatConfig;
    }

    public DailyTaskNameTextFormatConfig getDailyTaskNameTextFormatConfig() {
        return _dailyTaskNameTextFormatConfig;
    }

    /**
     * This is the same instance initTabContent read to build the purchase tab. Entries added to it
     * after construction do not appear in getResourcePurchase.
     */
    public ResourcePurchaseConfig getResourcePurchaseConfig() {
        return _resourcePurchaseConfig;
    }

    public DinosaurUpgradeConfig getDinosaurUpgradeConfig() {
        return _dinosaurUpgradeConfig;
    }

    /**
     * The JVM runs this class's static initializer once, on first access, even when several
     * threads call getInstance at the same time. That defers loading every table until the manager
     * is first needed.
     */
    public static class SingletonHolder {
        /**
         * Construction failure leaves this class unusable: later accesses fail with
         * NoClassDefFoundError rather than retrying.
         */
        private static final ConfigManager _instance = new ConfigManager();
    }
}
