/*
 * Lists guide conversations as chains: each item's nextId names the conversation that follows it,
 * and 0 ends the chain, since no item has id 0. Start ids such as 11 or 51 come from GuideConfig
 * steps.
 */
package com.melverio.game.core.model.client.config.guide;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.AConfig;

import java.util.HashMap;

public class GuideConversationConfig extends AConfig<GuideConversationConfig.GuideConversationConfigItem> {

    @Override
    protected Class<GuideConversationConfigItem> getItemClass() {
        return GuideConversationConfigItem.class;
    }

    /**
     * Traced chains: 51 goes to 52, 71 to 72 and 81 to 82, each then ending at 0; 11, 21 and 91
     * end at once.
     */
    private static final GuideConversationConfigItem[] _items = new GuideConversationConfigItem[]{new GuideConversationConfigItem(11, 0), new GuideConversationConfigItem(21, 0), new GuideConversationConfigItem(51, 52), new GuideConversationConfigItem(52, 0), new GuideConversationConfigItem(71, 72), new GuideConversationConfigItem(72, 0), new GuideConversationConfigItem(81, 82), new GuideConversationConfigItem(82, 0), new GuideConversationConfigItem(91, 0)};

    @Override
    protected GuideConversationConfigItem[] internalItems() {
        return _items;
    }

    public static class GuideConversationConfigItem extends AConfig.AConfigItem {

        public final int nextId;

        public GuideConversationConfigItem(int configId, int nextId) {
            super(configId);

            this.nextId = nextId;
        }

        public GuideConversationConfigItem(HashMap<String, String> values) {
            super(values);

            // A missing or non-numeric nextId makes parseInt throw NumberFormatException.
            this.nextId = Integer.parseInt(values.get("nextId"));
        }
    }
}
