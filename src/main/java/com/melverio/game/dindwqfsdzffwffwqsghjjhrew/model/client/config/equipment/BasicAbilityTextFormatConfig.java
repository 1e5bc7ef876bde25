/*
 * Holds a fixed table of four stat-bonus text templates, each given in English, Chinese and Korean
 * plus an int type, and hands that table and its item class to the base config through the two
 * overrides. The templates are java.util.Formatter patterns in which %% prints a literal percent
 * sign, so the row with id 2 formatted with 15 reads "+15% Attack".
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.equipment;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ATextFormatConfig;

import java.util.HashMap;

public class BasicAbilityTextFormatConfig extends ATextFormatConfig<BasicAbilityTextFormatConfig. BasicAbilityTextFormatConfigItem> {

	/**
	 * Rows whose templates use %d carry type 1 and rows using %s carry type 2; a %d pattern given
	 * a non-integer argument throws IllegalFormatConversionException.
	 */
	private static final BasicAbilityTextFormatConfigItem[] _items = new BasicAbilityTextFormatConfigItem[]{
		new BasicAbilityTextFormatConfigItem(1,"+%s%% Life","+%s%%生命","+%s%% 생명",2),
		new BasicAbilityTextFormatConfigItem(2,"+%d%% Attack","+%d%%攻击","+%d%% 공격",1),
		new BasicAbilityTextFormatConfigItem(3,"+%d%% Defense","+%d%%防御","+%d%% 방어",1),
		new BasicAbilityTextFormatConfigItem(4,"+%s Speed","+%s点速度","+%s 속도",2)
	};
	
	/* (non-Javadoc)
	 * @see com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.AConfig#internalItems()
	 */
	@Override
	protected BasicAbilityTextFormatConfigItem[] internalItems() {
		return _items;
	}

	/* (non-Javadoc)
	 * @see com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.AConfig#getItemClass()
	 */
	@Override
	protected Class<BasicAbilityTextFormatConfigItem> getItemClass() {
		// Gives the base class the item type as a runtime Class value, which the generic parameter
		// alone does not supply after erasure.
		return BasicAbilityTextFormatConfigItem.class;
	}
	
	public static class BasicAbilityTextFormatConfigItem extends ATextFormatConfigItem{

		protected BasicAbilityTextFormatConfigItem(int configId, String en_us,
				String zh_cn, String ko, int type) {
			super(configId, en_us, zh_cn, ko, type);
		}

		protected BasicAbilityTextFormatConfigItem(HashMap<String, String> values) {
			super(values);
		}
		
	}

}
