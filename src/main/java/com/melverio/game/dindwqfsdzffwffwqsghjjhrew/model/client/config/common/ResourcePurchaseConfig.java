/*
 * Defines nine fixed offers that trade a cost in costMojo for an amount of one of three resource
 * types, with three tiers per type. Tiers share cost and icon across types: cost 5 goes with icon
 * 1, 25 with icon 2 and 50 with icon 3. The table and item class reach the AConfig base through
 * internalItems and getItemClass, and items can also be parsed from a map of strings.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.AConfig;

import java.util.HashMap;

public class ResourcePurchaseConfig extends AConfig<ResourcePurchaseConfig.ResourcePurchaseConfigItem> {

    public static class ResourcePurchaseConfigItem extends AConfigItem {
        public final int type;
        public final int amount;
        public final int costMojo;
        public final int iconId;

        protected ResourcePurchaseConfigItem(int id, int type, int amount, int costMojo, int iconId) {
            super(id);
            this.type = type;
            this.amount = amount;
            this.costMojo = costMojo;
            this.iconId = iconId;
        }

        /**
         * Each of type, amount, costMojo and iconId must be present as a decimal string, otherwise
         * parseInt throws NumberFormatException.
         */
        protected ResourcePurchaseConfigItem(HashMap<String, String> data) {
            super(data);
            this.type = Integer.parseInt(data.get("type"));
            this.amount = Integer.parseInt(data.get("amount"));
            this.costMojo = Integer.parseInt(data.get("costMojo"));
            this.iconId = Integer.parseInt(data.get("iconId"));
        }
    }


    /**
     * Larger tiers give more per unit of cost: for type 1 that is 1500/5 = 300, 8000/25 = 320 and
     * 18000/50 = 360, and types 2 and 3 rise the same way.
     */
    private static final ResourcePurchaseConfigItem[] _items = new ResourcePurchaseConfigItem[]{
            new ResourcePurchaseConfigItem(1, 1, 1500, 5, 1),
            new ResourcePurchaseConfigItem(2, 1, 8000, 25, 2),
            new ResourcePurchaseConfigItem(3, 1, 18000, 50, 3),
            new ResourcePurchaseConfigItem(4, 2, 900, 5, 1),
            new ResourcePurchaseConfigItem(5, 2, 4800, 25, 2),
            new ResourcePurchaseConfigItem(6, 2, 10800, 50, 3),
            new ResourcePurchaseConfigItem(7, 3, 700, 5, 1),
            new ResourcePurchaseConfigItem(8, 3, 3700, 25, 2),
            new ResourcePurchaseConfigItem(9, 3, 8300, 50, 3),

    };

    @Override
    protected ResourcePurchaseConfigItem[] internalItems() {
        return _items;
    }

    @Override
    protected Class<ResourcePurchaseConfigItem> getItemClass() {
        return ResourcePurchaseConfigItem.class;
    }

}
