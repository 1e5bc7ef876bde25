/*
 * Holds eight text templates for special abilities, each with English, Chinese and Korean text
 * plus a type code, and hands them to the base class through internalItems.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.equipment;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ATextFormatConfig;

import java.util.HashMap;

public class  SpecialAbilityTextFormatConfig
		extends
			ATextFormatConfig<SpecialAbilityTextFormatConfig.SpecialAbilityTextFormatConfigItem> {

	/**
	 * Templates use Java format syntax: %% prints a literal percent sign, and %1$s or %2$d pick
	 * arguments by position. Type 1 rows take one integer, type 2 rows take a string then an
	 * integer, and type 3 rows take an integer then a string. Positional indices let the Korean
	 * text put the string first without changing argument order. For example, formatting row 5's
	 * English text with ("X", 4) yields "Attack of X +4".
	 */
	private static final SpecialAbilityTextFormatConfigItem[] _items = new SpecialAbilityTextFormatConfigItem[]{new SpecialAbilityTextFormatConfigItem(1,"Critical strike rating +%d%%","+%d%%暴击率","크리티컬 히트 +%d%%",1), new SpecialAbilityTextFormatConfigItem(2,"Dodge rating +%d%%","+%d%%闪避率","회피율 +%d%%",1), new SpecialAbilityTextFormatConfigItem(3,"Critical strike damage +%d%%","+%d%%暴击伤害","크리티컬 데미지 +%d%%",1), new SpecialAbilityTextFormatConfigItem(4,"Chance of finding equipment +%d%%","+%d%%装备掉落率","장비 탈락율 +%d%%",1), new SpecialAbilityTextFormatConfigItem(5,"Attack of %1$s +%2$d","+%1$s%2$d点攻击","%1$s 공격력 +%2$d",2), new SpecialAbilityTextFormatConfigItem(6,"Defense of %1$s +%2$d","+%1$s%2$d点防御","%1$s 방어력 +%2$d",2), new SpecialAbilityTextFormatConfigItem(7,"Damage to %2$s +%1$d%%","+%1$d%%对%2$s的伤害","%2$s에 대한 데미지 +%1$d%%",3), new SpecialAbilityTextFormatConfigItem(8,"Damage caused by %2$s -%1$d%%","-%1$d%%受到%2$s的伤害","%2$s한테서 받는 데미지 -%1$d%%",3)};

	@Override
	protected SpecialAbilityTextFormatConfigItem[] internalItems() {
		return _items;
	}

	@Override
	protected Class<SpecialAbilityTextFormatConfigItem> getItemClass() {
		return SpecialAbilityTextFormatConfigItem.class;
	}

	public static class SpecialAbilityTextFormatConfigItem extends ATextFormatConfigItem {

		/**
		 * Arguments run configId, then the English, Chinese and Korean templates, then the type
		 * code, as the table rows show.
		 */
		protected SpecialAbilityTextFormatConfigItem(int configId, String en_us, String zh_cn, String ko, int type) {
			super(configId, en_us, zh_cn, ko, type);
		}

		protected SpecialAbilityTextFormatConfigItem(HashMap<String, String> values) {
			super(values);
		}
		
	}

}
