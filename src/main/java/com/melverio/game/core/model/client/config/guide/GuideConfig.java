/*
 * Holds a fixed table of guide steps, each naming the conversation that starts it and the one that
 * finishes it by GuideConversationConfig id. The base AConfig receives the item class and the
 * built-in array through the two overrides.
 */
package com.melverio.game.core.model.client.config.guide;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.AConfig;

import java.util.HashMap;

public class GuideConfig extends AConfig<GuideConfig.GuideConfigItem> {

    @Override
    protected Class<GuideConfigItem> getItemClass() {
        return GuideConfigItem.class;
    }

    /**
     * Steps 1 to 9; 0 appears where a step has no conversation, and no conversation item uses id
     * 0, so step 9 has only a finishing one, 91.
     */
    private static final GuideConfigItem[] _items = new GuideConfigItem[]{new GuideConfigItem(1, 11, 0), new GuideConfigItem(2, 21, 0), new GuideConfigItem(3, 0, 0), new GuideConfigItem(4, 0, 0), new GuideConfigItem(5, 51, 0), new GuideConfigItem(6, 0, 0), new GuideConfigItem(7, 71, 0), new GuideConfigItem(8, 81, 0), new GuideConfigItem(9, 0, 91)};

    @Override
    protected GuideConfigItem[] internalItems() {
        return _items;
    }

    public static class GuideConfigItem extends AConfig.AConfigItem {

        public final int startConversationId;
        public final int finishConversationId;

        public GuideConfigItem(int configId, int startDialogId, int finishDialogId) {
            super(configId);

            this.startConversationId = startDialogId;
            this.finishConversationId = finishDialogId;
        }

        public GuideConfigItem(HashMap<String, String> values) {
            super(values);

            // Integer.parseInt throws NumberFormatException when a key is absent or its value is
            // not a whole number.
            startConversationId = Integer.parseInt(values.get("startConversationId"));
            finishConversationId = Integer.parseInt(values.get("finishConversationId"));
        }
    }
}
