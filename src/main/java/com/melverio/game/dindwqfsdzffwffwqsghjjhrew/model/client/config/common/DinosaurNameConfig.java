/*
 * Stores the creature names for ids 1 to 18 in English, English plural, Chinese and Korean. Both
 * lookups walk the items with first() and next() and compare each one. getConfigIdByName maps a
 * name in any stored language to its id. getText picks the text for an id based on the global
 * Configs.sLocale value.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ATextConfig;
import com.melverio.game.global.Configs;

import java.util.HashMap;

public class DinosaurNameConfig extends ATextConfig<DinosaurNameConfig.DinosaurNameConfigItem> {

	public static final int NO_SUCH_DINOSAUR = -1;

	private final static DinosaurNameConfigItem[] _items = {
			new DinosaurNameConfigItem(1, "Raptor", "Raptor", "迅猛龙", "벨로시랩터"),
			new DinosaurNameConfigItem(2, "Varanus", "Varanuses", "古巨蜥", "메갈라니아"),
			new DinosaurNameConfigItem(3, "Deinosuchus", "Deinosuchuses", "恐鳄", "데이노수쿠스"),
			new DinosaurNameConfigItem(4, "Pterosaur", "Pterosaurs", "翼龙", "익룡"),
			new DinosaurNameConfigItem(5, "T.rex", "T.rexes", "霸王龙", "티라노사우루스"),
			new DinosaurNameConfigItem(6, "Spinosaur", "Spinosaurs", "棘背龙","스피노사우루스"),
			new DinosaurNameConfigItem(7, "Tylosteus", "Tylosteus", "肿头龙", "파키케팔로사우루스"), 
			new DinosaurNameConfigItem(8, "Hadrosaur", "Hadrosaurs", "鸭嘴龙", "하드로사우르스"),
			new DinosaurNameConfigItem(9, "Ankylosaur", "Ankylosaurs", "甲龙", "안킬로사우루스"),
			new DinosaurNameConfigItem(10, "Torosaur", "Torosaurs", "角龙", "세라톱스"),
			new DinosaurNameConfigItem(11, "Stegosaur", "Stegosaurs", "剑龙", "스테고사우르스"),
			new DinosaurNameConfigItem(12, "Diplodocus", "Diplodocuses", "梁龙", "리프로도커스"),
			new DinosaurNameConfigItem(13, "Gastornis", "Gastornises", "恐鸟", "가스토르니스"),
			new DinosaurNameConfigItem(14, "Titanothere", "Titanotheres", "雷兽", "티타노데어"),
			new DinosaurNameConfigItem(15, "Smilodon", "Smilodon" , "剑齿虎", "스밀로돈"),
			new DinosaurNameConfigItem(16, "Cave bear", "Cave bears", "洞熊", "케이브베어"), 
			new DinosaurNameConfigItem(17, "Mammoth", "Mammoths", "猛犸象", "매머드"),
			new DinosaurNameConfigItem(18, "King Kong", "King Kong", "金刚", "킹콩")
			 };

	/**
	 * The first item whose English, Chinese or Korean name matches, ignoring case, wins. The
	 * plural is not compared, so "Raptors" finds nothing. A null or unknown name returns
	 * NO_SUCH_DINOSAUR.
	 */
	public int getConfigIdByName(String name) {
		for (DinosaurNameConfig.DinosaurNameConfigItem configItem = first(); configItem != null; configItem = next(configItem)) {
			if (configItem.en_us.equalsIgnoreCase(name) || configItem.zh_cn.equalsIgnoreCase(name) || configItem.ko.equalsIgnoreCase(name)) {
				return configItem.configId;
			}
		}
		return NO_SUCH_DINOSAUR;
	}

    /**
     * Returns null when the id is absent or when sLocale is not 1, 2 or 3.
     */
    public final String getText(int configId, boolean plural) {
        for (DinosaurNameConfigItem item = first(); item != null; item = next(item))  {
            if (item.configId == configId) {
                if(Configs.sLocale == 1) {
                    // The plural flag only matters for locale 1. Chinese and Korean always return
                    // the single stored form.
                    return plural ? item.plural : item.en_us;
                }
                if(Configs.sLocale == 2) {
                    return item.zh_cn;
                }
				if(Configs.sLocale == 3) {
					return item.ko;
				}
            }
        }
        return null;
    }

	@Override
	protected DinosaurNameConfigItem[] internalItems() {
		return _items;
	}

	public static class DinosaurNameConfigItem extends ATextConfigItem {

        public final String plural;

		protected DinosaurNameConfigItem(int configId, String en_us, String plural, String zh_cn, String ko) {
			super(configId, en_us, zh_cn, ko);
			this.plural = plural;
		}

		/**
		 * A missing "plural" key leaves plural null.
		 */
		protected DinosaurNameConfigItem(HashMap<String, String> values) {
			super(values);
            this.plural = values.get("plural");
		}
	}

	@Override
	protected Class<DinosaurNameConfig.DinosaurNameConfigItem> getItemClass() {
		return DinosaurNameConfig.DinosaurNameConfigItem.class;
	}
}
