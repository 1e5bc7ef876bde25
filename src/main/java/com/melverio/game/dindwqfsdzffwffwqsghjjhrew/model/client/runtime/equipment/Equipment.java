/*
 * Holds one piece of equipment: identity, slot type, color grade, suit, status and parallel arrays
 * of base and special attributes, filled by other code through plain getters and setters. init
 * sizes the attribute arrays. The text methods turn a slot into display text using format strings
 * from ConfigManager's ability, suit and increase-value tables. Suit text also asks the equipment
 * manager from ClientDataManager for its element count of the suit, and setToOld notifies that
 * manager. The save hooks keep no derived state, so loading needs no rebuild step.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.equipment;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.Archive;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ISavedData;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.equipment.BasicAbilityTextFormatConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.equipment.EquipmentSuitConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.equipment.IncreaseValueConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.equipment.SpecialAbilityTextFormatConfig;
import com.melverio.game.global.GlobalSession;

public class Equipment implements ISavedData {

    public static final int BASE_HP = 1;
    public static final int BASE_ATK = 2;
    public static final int BASE_DEF = 3;
    public static final int BASE_SPD = 4;

    /**
     * Special attribute codes; getSpecialValue maps each of these eight to one column of the
     * increase-value table.
     */
    public static final int SPECIAL_CS = 1;
    public static final int SPECIAL_EVA = 2;
    public static final int SPECIAL_CS_DAMAGE = 3;
    public static final int SPECIAL_EQUIPMENT = 4;

    public static final int SPECIAL_TARGET_ATK = 5;
    public static final int SPECIAL_TARGET_DEF = 6;
    public static final int SPECIAL_TYPE_DAMAGE_INCREASE = 7;
    public static final int SPECIAL_TYPE_DAMAGE_DECREASE = 8;

    public static final int RANDOM_ICON_SET_COUNT = 5;
    public static final int RANDOM_SPECIAL_COUNT_NORMAL = 6;
    public static final int RANDOM_SPECIAL_COUNT_PURPLE = 8;

    public static final int STATUS_ON_BODY = 1;
    public static final int STATUS_IN_PACK = 2;
    public static final int STATUS_REMOVED = 3;

    public static final int TYPE_HELM = 1;
    public static final int TYPE_ARMOR = 2;
    public static final int TYPE_GLOVES = 3;
    public static final int TYPE_BOOTS = 4;
    public static final int TYPE_WEAPON = 5;
    public static final int TYPE_ACCESSORIES = 6;

    public static final int COLOR_LEVEL_NONE = 0;
    public static final int COLOR_LEVEL_WHITE = 1;
    public static final int COLOR_LEVEL_GREEN = 2;
    public static final int COLOR_LEVEL_BLUE = 3;
    public static final int COLOR_LEVEL_PURPLE = 4;
    public static final int COLOR_LEVEL_ORANGE = 5;


    /**
     * Same value as the -1 that getSuitAbilityText checks for an item with no suit.
     */
    public static final int NO_SUIT_ID = -1;

    private static final long serialVersionUID = 1L;

    /**
     * 配置表id
     */
    protected int _configId;
    /**
     * 是否是刚获得的装备
     */
    protected boolean _new;
    /**
     * 套装ID，无套装为-1
     */
    protected int _suitId;
    /**
     * 名称
     */
    protected String _name;

    /**
     * 0:未初始化
     * 1:在身上(已装备)
     * 2:在包里(未装备)
     * 3:被移除
     */
    protected int _status;

    /**
     * Target per special slot, parallel to _specialTypes and _specialValues; getSpecialAbilityText
     * uses it as a dinosaur name key or a group code depending on the format type.
     */
    protected int[] _specialTargets;

    /**
     * 基础属性类型
     */
    protected int[] _baseTypes;

    /**
     * 基础属性值（未预设置的部分为0）
     */
    protected int[] _baseValues;

    /**
     * 基础属性增强等级
     */
    protected int[] _baseLevels;

    /**
     * 特殊属性类型
     */
    protected int[] _specialTypes;

    /**
     * 特殊属性等级
     */
    protected int[] _specialLevels;

    /**
     * 特殊属性值（未预设置的部分为0）
     */
    protected int[] _specialValues;

    /**
     * 装备类型
     */
    protected int _type;
    /**
     * 装备颜色等级
     */
    protected int _colorLevel;
    /**
     * 装备图标ID
     */
    protected int _iconId;
    /**
     * 装备使用者等级要求
     */
    protected int _requiredLevel;


    public int getConfigId() {
        return _configId;
    }


    public void setConfigId(int mConfigId) {
        _configId = mConfigId;
    }


    public boolean isNew() {
        return _new;
    }


    /**
     * Clears the new flag and then has the equipment manager run updateNewEquipment, on every call
     * even when the item was already old.
     */
    public void setToOld() {
        _new = false;
        ClientDataManager.getInstance().getEquipmentManager().updateNewEquipment();
    }


    public int getIconId() {
        return _iconId;
    }


    public void setIconId(int iconId) {
        _iconId = iconId;
    }


    public int getSuitId() {
        return _suitId;
    }


    public void setSuitId(int suitId) {
        _suitId = suitId;
    }


    public String getName() {
        return _name;
    }


    public void setName(String name) {
        _name = name;
    }


    public int getStatus() {
        return _status;
    }


    public void setStatus(int status) {
        _status = status;
    }


    public int[] getSpecialTargets() {
        return _specialTargets;
    }


    public void setSpecialTargets(int[] specialTargets) {
        _specialTargets = specialTargets;
    }


    /**
     * The array getters and setters hand out and store the arrays themselves, so a caller editing
     * one changes this equipment.
     */
    public int[] getBaseTypes() {
        return _baseTypes;
    }


    public void setBaseTypes(int[] baseTypes) {
        _baseTypes = baseTypes;
    }


    public int[] getBaseValues() {
        return _baseValues;
    }


    public void setBaseValues(int[] baseValues) {
        _baseValues = baseValues;
    }


    public int[] getBaseLevels() {
        return _baseLevels;
    }


    public void setBaseLevels(int[] baseLevels) {
        _baseLevels = baseLevels;
    }


    public int[] getSpecialTypes() {
        return _specialTypes;
    }


    public void setSpecialTypes(int[] specialTypes) {
        _specialTypes = specialTypes;
    }


    public int[] getSpecialLevels() {
        return _specialLevels;
    }


    public void setSpecialLevels(int[] specialLevels) {
        _specialLevels = specialLevels;
    }


    public int[] getSpecialValues() {
        return _specialValues;
    }


    public void setSpecialValues(int[] specialValues) {
        _specialValues = specialValues;
    }


    public int getType() {
        return _type;
    }


    public void setType(int type) {
        _type = type;
    }


    public int getColorLevel() {
        return _colorLevel;
    }


    public void setColorLevel(int colorLevel) {
        _colorLevel = colorLevel;
    }


    public int getRequiredLevel() {
        return _requiredLevel;
    }


    public void setRequiredLevel(int requiredLevel) {
        _requiredLevel = requiredLevel;
    }


    /**
     * Formats base slot index using the format row for that slot's base type. Type 1 inserts the
     * raw value. Type 2 treats the value as tenths and prints a decimal digit only when it is
     * nonzero, e.g. 125 gives "12.5" and 120 gives "12". Any other format type returns null. index
     * must be below the base count passed to init.
     */
    public String getBaseAbilityText(int index) {
        String result = null;
        BasicAbilityTextFormatConfig baseAbilityTextFormatConfig = ConfigManager.getInstance().getBasicAbilityTextFormatConfig();
        if (baseAbilityTextFormatConfig.getByConfigId(_baseTypes[index]).type == 1) {
            result = String.format(baseAbilityTextFormatConfig.getText(_baseTypes[index]), _baseValues[index]);
        } else if (baseAbilityTextFormatConfig.getByConfigId(_baseTypes[index]).type == 2) {
            // value is stored in tenths
            int integer = _baseValues[index] / 10;
            int fraction = _baseValues[index] % 10;
            StringBuilder builder = new StringBuilder();
            builder.append(integer);
            if (fraction != 0) {
                builder.append(".").append(fraction);
            }
            result = String.format(baseAbilityTextFormatConfig.getText(_baseTypes[index]), builder.toString());
        }
        return result;
    }


    /**
     * Reads type, value and target from the same index of the three parallel special arrays.
     */
    public String getSpecialAbilityText(int index) {
        return getSpecialAbilityText(_specialTypes[index], _specialValues[index], _specialTargets[index]);
    }


    /**
     * Chooses the argument layout by the format row's type. Type 1 passes only the value. Type 2
     * passes the dinosaur name for target, then the value. Any other type passes the value, then a
     * group name: target 1 is carnivorous, 2 is herbivorous and anything else is wild animal.
     */
    private String getSpecialAbilityText(int type, int value, int target) {
        String result = null;
        SpecialAbilityTextFormatConfig specialAbilityTextFormatConfig = ConfigManager.getInstance().getSpecialAbilityTextFormatConfig();
        SpecialAbilityTextFormatConfig.SpecialAbilityTextFormatConfigItem configItem = specialAbilityTextFormatConfig.getByConfigId(type);
        if (configItem.type == 1) {
            result = String.format(specialAbilityTextFormatConfig.getText(configItem.configId), value);
        } else if (configItem.type == 2) {
            result = String.format(specialAbilityTextFormatConfig.getText(configItem.configId),
                    ConfigManager.getInstance().getDinosaurNameConfig().getText(target), value);
        } else {
            String targetText;
            if (target == 1) {
                targetText = GlobalSession.getApplicationContext().getString(R.string.carnivorous_dinosaur);
            } else if (target == 2) {
                targetText = GlobalSession.getApplicationContext().getString(R.string.herbivorous_dinosaur);
            } else {
                targetText = GlobalSession.getApplicationContext().getString(R.string.wild_animal);
            }
            result = String.format(specialAbilityTextFormatConfig.getText(configItem.configId), value, targetText);
        }
        return result;
    }


    /**
     * Returns null for an item with no suit; otherwise it returns two strings for the suit tiers
     * looked up with keys 2 and 4. Each string is the count, a slash and the required count,
     * followed by the tier's special ability text; a tier with no config row yields an empty
     * string. The ability value comes from getSpecialValue with the tier's own special level, not
     * from this item's arrays.
     */
    public String[] getSuitAbilityText() {
        String[] suitTexts = null;
        if (_suitId != -1) {
            int suitElementCount = ClientDataManager.getInstance().getEquipmentManager().getSuitElementCount(_suitId);
            suitTexts = new String[2];
            StringBuilder builder = new StringBuilder();
            EquipmentSuitConfig equipmentSuitConfig = ConfigManager.getInstance().getEquipmentSuitConfig();
            EquipmentSuitConfig.EquipmentSuitConfigItem configItem = equipmentSuitConfig.getEquipmentSuitConfigItem(_suitId, 2);
            if (configItem != null) {
                // The first tier shows the manager's count when it is below 2 and the tier's
                // equipmentCount otherwise, e.g. 1 gives "1/2" and 3 gives "2/2" when
                // equipmentCount is 2; the second tier shows the raw count, e.g. "3/4".
                if (suitElementCount < 2) {
                    builder.append(suitElementCount);
                } else {
                    builder.append(configItem.equipmentCount);
                }
                builder.append('/').append(configItem.equipmentCount)
                        .append(getSpecialAbilityText(configItem.specialType, getSpecialValue(configItem.specialType, configItem.specialLevel), configItem.specialTarget));
                suitTexts[0] = builder.toString();
                // Empties the builder so the second tier's text does not start with the first.
                builder.delete(0, builder.length());
            } else {
                suitTexts[0] = "";
            }
            configItem = equipmentSuitConfig.getEquipmentSuitConfigItem(_suitId, 4);
            if (configItem != null) {
                builder.append(suitElementCount).append('/').append(configItem.equipmentCount)
                        .append(getSpecialAbilityText(configItem.specialType, getSpecialValue(configItem.specialType, configItem.specialLevel), configItem.specialTarget));
                suitTexts[1] = builder.toString();
            } else {
                suitTexts[1] = "";
            }
        }
        return suitTexts;
    }


    /**
     * Fetches the increase-value row keyed by level, then returns the column matching the special
     * type; an unknown type gives 0, though the row is still fetched first.
     */
    private int getSpecialValue(int specialType, int specialLevel) {
        IncreaseValueConfig.IncreaseValueConfigItem configItem = ConfigManager.getInstance().getIncreaseValueConfig().getByConfigId(specialLevel);
        if (specialType == SPECIAL_CS) {
            return configItem.cs;
        } else if (specialType == SPECIAL_EVA) {
            return configItem.eva;
        } else if (specialType == SPECIAL_CS_DAMAGE) {
            return configItem.csDamage;
        } else if (specialType == SPECIAL_EQUIPMENT) {
            return configItem.equipment;
        } else if (specialType == SPECIAL_TARGET_ATK) {
            return configItem.targetAtk;
        } else if (specialType == SPECIAL_TARGET_DEF) {
            return configItem.targetDef;
        } else if (specialType == SPECIAL_TYPE_DAMAGE_INCREASE) {
            return configItem.typeDemageIncrease;
        } else if (specialType == SPECIAL_TYPE_DAMAGE_DECREASE) {
            return configItem.typeDemageDecrease;
        } else {
            return 0;
        }
    }


    /**
     * Allocates the three base arrays with baseCount slots and the four special arrays, targets
     * included, with specialCount slots, all zero-filled; this replaces any earlier arrays, and
     * the text methods index into them.
     */
    protected void init(int baseCount, int specialCount) {
        _baseTypes = new int[baseCount];
        _baseValues = new int[baseCount];
        _baseLevels = new int[baseCount];
        _specialTypes = new int[specialCount];
        _specialValues = new int[specialCount];
        _specialLevels = new int[specialCount];
        _specialTargets = new int[specialCount];
    }


    /**
     * Equipment keeps no new-game defaults, version conversion or rebuilt state, so these hooks
     * are empty and verify accepts every archive.
     */
    @Override
    public void initNewGameData() {
    }


    @Override
    public void castToLocalVersion(Archive archive) {

    }


    @Override
    public void buildDataAfterLoad(Archive archive) {

    }


    @Override
    public boolean verify(Archive archive) {
        return true;
    }
}
