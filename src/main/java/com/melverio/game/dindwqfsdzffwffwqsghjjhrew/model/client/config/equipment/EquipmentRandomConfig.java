/*
 * Holds four fixed rows, one for each color level from 1 to 4, each with two type counts, an
 * increase range and a drop level, exposed to the AConfig base the same way as the price table. It
 * has no lookup method of its own, and rows can also be parsed from a string map.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.equipment;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.AConfig;

import java.util.HashMap;

public class EquipmentRandomConfig extends AConfig<EquipmentRandomConfig.EquipmentRandomConfigItem>
{
    @Override
    protected EquipmentRandomConfigItem[] internalItems()
    {
        return _items;
    }

    @Override
    protected Class<EquipmentRandomConfigItem> getItemClass()
    {
        return EquipmentRandomConfigItem.class;
    }

    /**
     * Each row's id equals its colorLevel. increaseMin stays at 1 while increaseMax climbs from 9
     * to 12, and dropLevel goes 1, 9, 18, 27.
     */
    private static final EquipmentRandomConfigItem[] _items = {
            new EquipmentRandomConfigItem(1, 1, 1, 0, 1, 9, 1),
            new EquipmentRandomConfigItem(2, 2, 1, 1, 1, 10, 9),
            new EquipmentRandomConfigItem(3, 3, 2, 1, 1, 11, 18),
            new EquipmentRandomConfigItem(4, 4, 2, 2, 1, 12, 27),
    };

    public static class EquipmentRandomConfigItem extends AConfigItem
    {
        public final int colorLevel;
        public final int basicTypeCount;
        public final int specialTypeCount;
        public final int increaseMin;
        public final int increaseMax;
        public final int dropLevel;

        /**
         * The constructor is protected, so only code in this package or in subclasses can build
         * rows from numbers. Its arguments follow the field order.
         */
        protected EquipmentRandomConfigItem(final int id, final int colorLevel, final int basicTypeCount, final int specialTypeCount, final int increaseMin, final int increaseMax, final int dropLevel)
        {
            super(id);
            this.colorLevel = colorLevel;
            this.basicTypeCount = basicTypeCount;
            this.specialTypeCount = specialTypeCount;
            this.increaseMin = increaseMin;
            this.increaseMax = increaseMax;
            this.dropLevel = dropLevel;
        }

        /**
         * Each key must hold a decimal int. A missing or malformed value makes Integer.parseInt
         * throw NumberFormatException, and the row is not built.
         */
        public EquipmentRandomConfigItem(final HashMap<String, String> ht)
        {
            super(ht);
            colorLevel = Integer.parseInt(ht.get("colorLevel"));
            basicTypeCount = Integer.parseInt(ht.get("basicTypeCount"));
            specialTypeCount = Integer.parseInt(ht.get("specialTypeCount"));
            increaseMin = Integer.parseInt(ht.get("increaseMin"));
            increaseMax = Integer.parseInt(ht.get("increaseMax"));
            dropLevel = Integer.parseInt(ht.get("dropLevel"));
        }
    }
}
