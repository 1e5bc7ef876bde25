/*
 * Extends text config items with an integer type, read either directly or from a "type" key. The
 * lookups are inherited unchanged.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config;

import java.util.HashMap;

public abstract class ATextFormatConfig<T extends ATextFormatConfig.ATextFormatConfigItem> extends ATextConfig<T> {

    public abstract static class ATextFormatConfigItem extends ATextConfigItem {

        public final int type;


        protected ATextFormatConfigItem(int configId, String en_us, String zh_cn, String ko, int type) {
            super(configId, en_us, zh_cn, ko);
            this.type = type;
        }


        protected ATextFormatConfigItem(HashMap<String, String> values) {
            super(values);
            // A missing or non-numeric "type" makes parseInt throw NumberFormatException after
            // super(values) has already parsed configId and the texts.
            type = Integer.parseInt(values.get("type"));
        }
    }
}
