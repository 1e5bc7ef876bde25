/*
 * Adds English, Simplified Chinese and Korean strings to each config item, and maps between
 * configId and text in the language that Configs.sLocale selects. Both lookups walk the table from
 * first() through next(), so they see AConfig's order and need a non-empty table.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config;

import com.melverio.game.global.Configs;

import java.util.HashMap;

public abstract class ATextConfig<T extends ATextConfig.ATextConfigItem> extends AConfig<T> {

    public abstract static class ATextConfigItem extends AConfigItem {

        public final String en_us;

        public final String zh_cn;

        public final String ko;


        protected ATextConfigItem(int configId, String en_us, String zh_cn, String ko) {
            super(configId);
            this.en_us = en_us;
            this.zh_cn = zh_cn;
            this.ko = ko;
        }


        protected ATextConfigItem(HashMap<String, String> values) {
            super(values);
            en_us = values.get("en_us");
            zh_cn = values.get("zh_cn");
            ko = values.get("ko");
        }
    }


    public final String getText(int configId) {
        // If sLocale is outside 1 to 3, no branch returns on a matching id, so the walk goes on
        // and the method ends with null.
        for (T item = first(); item != null; item = next(item)) {
            if (item.configId == configId) {
                // sLocale: 1 = English, 2 = Simplified Chinese, 3 = Korean
                if (Configs.sLocale == 1) {
                    return item.en_us;
                } else if (Configs.sLocale == 2) {
                    return item.zh_cn;
                } else if (Configs.sLocale == 3) {
                    return item.ko;
                }
            }
        }
        return null;
    }


    public final T getByText(String text) {
        // Compares text exactly against the one column that sLocale selects and skips null
        // entries; the first match in table order wins, so duplicate texts resolve to the earlier
        // item.
        for (T item = first(); item != null; item = next(item)) {
            if (Configs.sLocale == 1) {
                if (item.en_us != null && item.en_us.equals(text)) {
                    return item;
                }
            } else if (Configs.sLocale == 2) {
                if (item.zh_cn != null && item.zh_cn.equals(text)) {
                    return item;
                }
            } else if (Configs.sLocale == 3) {
                if (item.ko != null && item.ko.equals(text)) {
                    return item;

                }
            }
        }
        return null;
    }

}
