/*
 * Keeps the equipment a character is wearing, one piece per slot, together with running totals of
 * every stat bonus those pieces give. wear and unwear are the only paths that change the totals.
 * wear first takes off whatever sits in the target slot, then adds the new piece's base stats,
 * special stats and suit bonus, and unwear removes the same three groups. Suit bonuses depend on
 * how many pieces of a suit are worn, so a per-suit counter is kept and checked against the suit
 * config at each change. The getters only read the totals, which are never recomputed from
 * scratch.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.equipment;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.equipment.EquipmentSuitConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.equipment.IncreaseValueConfig;

import java.util.Arrays;
import java.util.HashMap;

/**
 * 身上装备的缓存。
 */
public class OnBodyEquipments {

    private static final long serialVersionUID = 1L;

    /**
     * Indexed by Equipment.getType(), so a type must lie in 0..6; null marks an empty slot.
     */
    private Equipment[] _onBodyEquipments = new Equipment[7];

    /**
     * Attack bonus per target id, filled by special or suit effect type 5; a target id must lie in
     * 0..18.
     */
    private int[] _targetAtkBuff = new int[19];

    /**
     * Defense bonus per target id, filled by special or suit effect type 6; a target id must lie
     * in 0..18.
     */
    private int[] _targetDefBuff = new int[19];

    /**
     * Damage increase per damage type, filled by effect type 7; the type index must lie in 0..3.
     */
    private int[] _typeDamageIncreaseBuff = new int[4];

    /**
     * Damage decrease per damage type, filled by effect type 8; the type index must lie in 0..3.
     */
    private int[] _typeDamageDecreaseBuff = new int[4];

    /**
     * Base-stat totals: base types 1 to 4 feed HP, attack, defense and speed in that order.
     */
    private int _hpBuff;
    private int _atkBuff;
    private int _defBuff;
    private int _spdBuff;

    /**
     * Special-stat totals from special or suit effect types 1 to 4, in declaration order.
     */
    private int _csBuff;
    private int _evaBuff;
    private int _csDamageBuff;
    private int _equipmentBuff;

    /**
     * Pieces currently worn per suit id. After the last piece of a suit is removed, its entry
     * stays in the map with a count of 0.
     */
    private HashMap<Integer, Integer> _suitCount = new HashMap<Integer, Integer>();

    private EquipmentSuitConfig _equipmentSuitConfig;
    private IncreaseValueConfig _increaseValueConfig;

    public OnBodyEquipments(EquipmentSuitConfig equipmentSuitConfig, IncreaseValueConfig increaseValueConfig) {
        _equipmentSuitConfig = equipmentSuitConfig;
        _increaseValueConfig = increaseValueConfig;
    }

    /**
     * Returns the slot array itself, indexed by equipment type, with null for an empty slot; buff
     * totals are updated only through wear and unwear.
     */
    public Equipment[] getOnBodyEquipmentList() {
        return _onBodyEquipments;
    }

    /**
     * The slot is chosen by the piece's type. The old piece must be unworn first so that its
     * bonuses are subtracted before the new ones are added; otherwise the totals would hold both.
     * Wearing the same object again unwears and re-wears it, leaving the totals unchanged.
     */
    public void wear(Equipment equipment) {

        // 查找身上对应类型的装备，如有就脱掉。
        Equipment onBodyE = _onBodyEquipments[equipment.getType()];
        if (onBodyE != null) {
            unwear(onBodyE);
        }
        _onBodyEquipments[equipment.getType()] = equipment;
        equipment._status = 1;

        // 更新各个属性buff
        updateBuffWear(equipment);
    }

    /**
     * Adds every bonus of one piece, and unknown base or special types are skipped. _baseTypes
     * must not be null, while a null _specialTypes means no special stats. _specialTargets is read
     * only for types 5 to 8, where it picks the array slot. This must mirror updateBuffUnwear
     * exactly, so that wearing and then unwearing restores every total.
     */
    private void updateBuffWear(Equipment equipment) {

        // 装备基础属性：
        for (int i = 0; i < equipment._baseTypes.length; i++) {
            int baseType = equipment._baseTypes[i];
            if (baseType == 1) {
                _hpBuff += equipment._baseValues[i];
            } else if (baseType == 2) {
                _atkBuff += equipment._baseValues[i];
            } else if (baseType == 3) {
                _defBuff += equipment._baseValues[i];
            } else if (baseType == 4) {
                _spdBuff += equipment._baseValues[i];
            }
        }

        // 装备的特殊属性
        if (equipment._specialTypes != null) {
            for (int i = 0; i < equipment._specialTypes.length; i++) {
                int specialType = equipment._specialTypes[i];
                if (specialType == 1) {
                    _csBuff += equipment._specialValues[i];
                } else if (specialType == 2) {
                    _evaBuff += equipment._specialValues[i];
                } else if (specialType == 3) {
                    _csDamageBuff += equipment._specialValues[i];

                } else if (specialType == 4) {
                    _equipmentBuff += equipment._specialValues[i];
                } else if (specialType == 5) {
                    _targetAtkBuff[equipment._specialTargets[i]] += equipment._specialValues[i];
                } else if (specialType == 6) {
                    _targetDefBuff[equipment._specialTargets[i]] += equipment._specialValues[i];
                } else if (specialType == 7) {
                    _typeDamageIncreaseBuff[equipment._specialTargets[i]] += equipment._specialValues[i];
                } else if (specialType == 8) {
                    _typeDamageDecreaseBuff[equipment._specialTargets[i]] += equipment._specialValues[i];
                }
            }
        }

        // 套装特效
        if (equipment._suitId > 0) {
            // A suit id of 0 or below means the piece belongs to no suit.
            addSuitElement(equipment._suitId);
        }
    }

    /**
     * Raises the suit count first and then looks up the bonus for the new count, so each count
     * threshold contributes its own bonus once. Example: the second piece of suit 5 raises the
     * count to 2 and adds the effect of item (5, 2), while a null item for that count adds
     * nothing. The item's specialLevel selects the IncreaseValueConfig row, and specialType
     * chooses which of its fields is added.
     */
    private void addSuitElement(int suitId) {
        int currentCount = 0;
        if (_suitCount.get(suitId) != null) {
            currentCount = _suitCount.get(suitId);
        }

        currentCount++;
        _suitCount.put(suitId, currentCount);
        EquipmentSuitConfig.EquipmentSuitConfigItem suitConfigItem = _equipmentSuitConfig.getEquipmentSuitConfigItem(suitId, currentCount);

        if (suitConfigItem != null) {
            int effectType = suitConfigItem.specialType;
            // Looked up only when a suit item exists; the row found here is read without a null
            // check.
            IncreaseValueConfig.IncreaseValueConfigItem increaseConfigItem = _increaseValueConfig.getByConfigId(suitConfigItem.specialLevel);


            if (effectType == 1) {

                _csBuff += increaseConfigItem.cs;

            } else if (effectType == 2) {

                _evaBuff += increaseConfigItem.eva;

            } else if (effectType == 3) {

                _csDamageBuff += increaseConfigItem.csDamage;

            } else if (effectType == 4) {

                _equipmentBuff += increaseConfigItem.equipment;

            } else if (effectType == 5) {

                _targetAtkBuff[suitConfigItem.specialTarget] += increaseConfigItem.targetAtk;

            } else if (effectType == 6) {

                _targetDefBuff[suitConfigItem.specialTarget] += increaseConfigItem.targetDef;

            } else if (effectType == 7) {
                _typeDamageIncreaseBuff[suitConfigItem.specialTarget] += increaseConfigItem.typeDemageIncrease;

            } else if (effectType == 8) {
                _typeDamageDecreaseBuff[suitConfigItem.specialTarget] += increaseConfigItem.typeDemageDecrease;
            }

        }
    }

    /**
     * Does nothing for null, or when the slot of that type holds a different object (compared by
     * identity), so a piece that is not worn cannot subtract bonuses it never added. A removed
     * piece gets status 2.
     */
    public void unwear(Equipment equipment) {

        // 判断是否有，没有的话不用做任何操作
        if (equipment == null || _onBodyEquipments[equipment.getType()] != equipment)
            return;

        // 脱下装备，改变状态
        _onBodyEquipments[equipment.getType()] = null;
        equipment._status = 2;

        // 更新各个属性buff
        updateBuffUnwear(equipment);
    }

    /**
     * Exact inverse of updateBuffWear: it subtracts the same fields in the same groups.
     */
    private void updateBuffUnwear(Equipment equipment) {

        // 装备基础属性：
        for (int i = 0; i < equipment._baseTypes.length; i++) {
            int baseType = equipment._baseTypes[i];
            if (baseType == 1) {
                _hpBuff -= equipment._baseValues[i];
            } else if (baseType == 2) {
                _atkBuff -= equipment._baseValues[i];
            } else if (baseType == 3) {
                _defBuff -= equipment._baseValues[i];
            } else if (baseType == 4) {
                _spdBuff -= equipment._baseValues[i];
            }
        }

        // 装备的特殊属性
        if (equipment._specialTypes != null) {
            for (int i = 0; i < equipment._specialTypes.length; i++) {
                int specialType = equipment._specialTypes[i];
                if (specialType == 1) {
                    _csBuff -= equipment._specialValues[i];
                } else if (specialType == 2) {
                    _evaBuff -= equipment._specialValues[i];
                } else if (specialType == 3) {
                    _csDamageBuff -= equipment._specialValues[i];

                } else if (specialType == 4) {
                    _equipmentBuff -= equipment._specialValues[i];
                } else if (specialType == 5) {
                    _targetAtkBuff[equipment._specialTargets[i]] -= equipment._specialValues[i];
                } else if (specialType == 6) {
                    _targetDefBuff[equipment._specialTargets[i]] -= equipment._specialValues[i];
                } else if (specialType == 7) {
                    _typeDamageIncreaseBuff[equipment._specialTargets[i]] -= equipment._specialValues[i];
                } else if (specialType == 8) {
                    _typeDamageDecreaseBuff[equipment._specialTargets[i]] -= equipment._specialValues[i];
                }
            }
        }

        // 套装特效
        if (equipment._suitId > 0) {
            reduceSuitElement(equipment._suitId);
        }
    }

    /**
     * Runs in the reverse order of addSuitElement. The bonus is looked up for the count before
     * decrementing, which is the threshold the departing piece reached when it was added. Example:
     * with two pieces of suit 5 worn, removing one subtracts item (5, 2) and leaves the count at
     * 1.
     */
    private void reduceSuitElement(int suitId) {
        int currentCount = 0;
        if (_suitCount.get(suitId) != null) {
            currentCount = _suitCount.get(suitId);
        }

        EquipmentSuitConfig.EquipmentSuitConfigItem suitConfigItem = _equipmentSuitConfig.getEquipmentSuitConfigItem(suitId, currentCount);
        if (suitConfigItem != null) {
            int effectType = suitConfigItem.specialType;
            IncreaseValueConfig.IncreaseValueConfigItem increaseConfigItem = _increaseValueConfig.getByConfigId(suitConfigItem.specialLevel);

            if (effectType == 1) {

                _csBuff -= increaseConfigItem.cs;

            } else if (effectType == 2) {

                _evaBuff -= increaseConfigItem.eva;

            } else if (effectType == 3) {

                _csDamageBuff -= increaseConfigItem.csDamage;

            } else if (effectType == 4) {

                _equipmentBuff -= increaseConfigItem.equipment;

            } else if (effectType == 5) {

                _targetAtkBuff[suitConfigItem.specialTarget] -= increaseConfigItem.targetAtk;

            } else if (effectType == 6) {

                _targetDefBuff[suitConfigItem.specialTarget] -= increaseConfigItem.targetDef;

            } else if (effectType == 7) {
                _typeDamageIncreaseBuff[suitConfigItem.specialTarget] -= increaseConfigItem.typeDemageIncrease;

            } else if (effectType == 8) {
                _typeDamageDecreaseBuff[suitConfigItem.specialTarget] -= increaseConfigItem.typeDemageDecrease;
            }

        }

        currentCount--;
        _suitCount.put(suitId, currentCount);
    }

    /*
     * 基本属性buff
     */
    public int getHpBuff() {
        return _hpBuff;
    }

    public int getAtkBuff() {
        return _atkBuff;
    }

    public int getDefBuff() {
        return _defBuff;
    }

    public int getSpdBuff() {
        return _spdBuff;
    }

    /*
     * 附加属性buff
     */

    public int getCsBuff() {
        return _csBuff;
    }

    public int getEvaBuff() {
        return _evaBuff;
    }

    public int getCsDamageBuff() {
        return _csDamageBuff;
    }

    public int getEquipmemntBuff() {
        return _equipmentBuff;
    }

    /**
     * dinosaurId indexes the 19-entry array directly, so an id outside 0..18 throws
     * ArrayIndexOutOfBoundsException.
     */
    public int getTargetAtkBuff(int dinosaurId) {
        return _targetAtkBuff[dinosaurId];
    }

    public int getTargetDefBuff(int dinosaurId) {
        return _targetDefBuff[dinosaurId];
    }

    /**
     * type indexes the 4-entry array directly and must lie in 0..3.
     */
    public int getTypeDemageIncreaseBuff(int type) {
        return _typeDamageIncreaseBuff[type];
    }

    public int getTypeDemageDecreaseBuff(int type) {
        return _typeDamageDecreaseBuff[type];
    }

    /*
     * 获取套装装备数量
     */
    public int getSuitElementCount(int suitId) {
        // A suit that was never worn has no map entry and reports 0.
        int count = 0;
        if (_suitCount.get(suitId) != null) {
            count = _suitCount.get(suitId);
        }

        return count;
    }

    @Override
    public String toString() {
        // Multi-line dump of every scalar total and every per-target and per-type array.
        return  "basic: HP:" + _hpBuff + " ATK:" + _atkBuff + " DEF:" + _defBuff + " SPD:" + _spdBuff +
                "\nspecial: CS:" + _csBuff + " EVA:" + _evaBuff + " CSD:" + _csDamageBuff + " EQ:" + _equipmentBuff +
                "\n_targetAtkBuff: " + Arrays.toString(_targetAtkBuff) +
                "\n_targetDefBuff: " + Arrays.toString(_targetDefBuff) +
                "\n_typeDamageIncreaseBuff: " + Arrays.toString(_typeDamageIncreaseBuff) +
                "\n_typeDamageDecreaseBuff: " + Arrays.toString(_typeDamageDecreaseBuff) ;
    }
}
