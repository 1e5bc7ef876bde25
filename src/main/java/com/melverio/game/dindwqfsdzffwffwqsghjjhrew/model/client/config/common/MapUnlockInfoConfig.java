/*
 * Defines a fixed table of 36 rectangles laid out as a six-by-six grid of 15-by-15 cells, with
 * every cell shifted down and right by a shared margin. Each item stores an id plus top, left,
 * width and height. The table and the item type reach the generic AConfig base through
 * internalItems and getItemClass. Items can also be built from a map of strings, and that path
 * applies the same margin shift, so both paths give the same coordinates for the same input.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.AConfig;

import java.util.HashMap;

public class MapUnlockInfoConfig extends AConfig<MapUnlockInfoConfig.MapUnlockInfoConfigItem> {

    /**
     * Holds one cell's rectangle: top and left are stored already shifted by MARGIN_SIZE, while
     * width and height are kept exactly as given.
     */
    public static class MapUnlockInfoConfigItem extends AConfigItem {

        public final int top;
        public final int left;
        public final int width;
        public final int height;

        /**
         * Callers pass unshifted grid coordinates; for id 7, top 15 and left 15 are stored as 45
         * and 45.
         */
        public MapUnlockInfoConfigItem(int id, int top, int left, int width, int height) {
            super(id);
            this.top = top + MapUnlockInfoConfig.MARGIN_SIZE;
            this.left = left + MapUnlockInfoConfig.MARGIN_SIZE;
            this.width = width;
            this.height = height;
        }

        /**
         * Reads top, left, width and height as decimal strings; a missing key hands parseInt a
         * null, and that or a non-numeric value ends in NumberFormatException. The margin is added
         * here too, so source data must hold unshifted values or the shift is applied twice.
         */
        public MapUnlockInfoConfigItem(HashMap<String, String> data) {
            super(data);
            this.top = Integer.parseInt(data.get("top")) + MapUnlockInfoConfig.MARGIN_SIZE;
            this.left = Integer.parseInt(data.get("left")) + MapUnlockInfoConfig.MARGIN_SIZE;
            this.width = Integer.parseInt(data.get("width"));
            this.height = Integer.parseInt(data.get("height"));
        }
    }

    /**
     * Applied to both top and left; it is a compile-time constant, so it is already set when the
     * static table is built, e.g. the last cell (grid 75,75) lands at top 105 and left 105 and
     * reaches 120 with its size of 15.
     */
    public static final int MARGIN_SIZE = 30;

    /**
     * Ids run row by row: id = row * 6 + column, top = row * 15 and left = column * 15 before the
     * margin, so the unshifted grid spans 90 by 90.
     */
    private static final MapUnlockInfoConfigItem[] _items = new MapUnlockInfoConfigItem[]{
            new MapUnlockInfoConfigItem(0, 0, 0, 15, 15),
            new MapUnlockInfoConfigItem(1, 0, 15, 15, 15),
            new MapUnlockInfoConfigItem(2, 0, 30, 15, 15),
            new MapUnlockInfoConfigItem(3, 0, 45, 15, 15),
            new MapUnlockInfoConfigItem(4, 0, 60, 15, 15),
            new MapUnlockInfoConfigItem(5, 0, 75, 15, 15),

            new MapUnlockInfoConfigItem(6, 15, 0, 15, 15),
            new MapUnlockInfoConfigItem(7, 15, 15, 15, 15),
            new MapUnlockInfoConfigItem(8, 15, 30, 15, 15),
            new MapUnlockInfoConfigItem(9, 15, 45, 15, 15),
            new MapUnlockInfoConfigItem(10, 15, 60, 15, 15),
            new MapUnlockInfoConfigItem(11, 15, 75, 15, 15),

            new MapUnlockInfoConfigItem(12, 30, 0, 15, 15),
            new MapUnlockInfoConfigItem(13, 30, 15, 15, 15),
            new MapUnlockInfoConfigItem(14, 30, 30, 15, 15),
            new MapUnlockInfoConfigItem(15, 30, 45, 15, 15),
            new MapUnlockInfoConfigItem(16, 30, 60, 15, 15),
            new MapUnlockInfoConfigItem(17, 30, 75, 15, 15),


            new MapUnlockInfoConfigItem(18, 45, 0, 15, 15),
            new MapUnlockInfoConfigItem(19, 45, 15, 15, 15),
            new MapUnlockInfoConfigItem(20, 45, 30, 15, 15),
            new MapUnlockInfoConfigItem(21, 45, 45, 15, 15),
            new MapUnlockInfoConfigItem(22, 45, 60, 15, 15),
            new MapUnlockInfoConfigItem(23, 45, 75, 15, 15),

            new MapUnlockInfoConfigItem(24, 60, 0, 15, 15),
            new MapUnlockInfoConfigItem(25, 60, 15, 15, 15),
            new MapUnlockInfoConfigItem(26, 60, 30, 15, 15),
            new MapUnlockInfoConfigItem(27, 60, 45, 15, 15),
            new MapUnlockInfoConfigItem(28, 60, 60, 15, 15),
            new MapUnlockInfoConfigItem(29, 60, 75, 15, 15),

            new MapUnlockInfoConfigItem(30, 75, 0, 15, 15),
            new MapUnlockInfoConfigItem(31, 75, 15, 15, 15),
            new MapUnlockInfoConfigItem(32, 75, 30, 15, 15),
            new MapUnlockInfoConfigItem(33, 75, 45, 15, 15),
            new MapUnlockInfoConfigItem(34, 75, 60, 15, 15),
            new MapUnlockInfoConfigItem(35, 75, 75, 15, 15),
    };

    @Override
    protected MapUnlockInfoConfigItem[] internalItems() {
        // Returns the one static array, not a copy, shared by every instance.
        return _items;
    }

    @Override
    protected Class<MapUnlockInfoConfigItem> getItemClass() {
        return MapUnlockInfoConfigItem.class;
    }

}
