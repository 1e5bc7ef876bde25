/*
 * Supplies ten localized helmet names, each an id with English, Chinese and Korean text, to the
 * shared text-config base through the internalItems and getItemClass overrides. Items are built
 * either from the static array with the four-argument constructor or from a string map forwarded
 * to the base class.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.equipment;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ATextConfig;

import java.util.HashMap;

public class EquipmentNameBasicHelmConfig extends ATextConfig<EquipmentNameBasicHelmConfig.EquipmentNameBasicHelmConfigItem> {

	/**
	 * Every id from 1 to 10 holds the same name, Helmet, in all three languages, so any id in that
	 * range maps to identical text.
	 */
	private static final EquipmentNameBasicHelmConfigItem[] _items = new EquipmentNameBasicHelmConfigItem[]{
		new EquipmentNameBasicHelmConfigItem(1,"Helmet","盔","헬멧"),
		new EquipmentNameBasicHelmConfigItem(2,"Helmet","盔","헬멧"),
		new EquipmentNameBasicHelmConfigItem(3,"Helmet","盔","헬멧"),
		new EquipmentNameBasicHelmConfigItem(4,"Helmet","盔","헬멧"),
		new EquipmentNameBasicHelmConfigItem(5,"Helmet","盔","헬멧"),
		new EquipmentNameBasicHelmConfigItem(6,"Helmet","盔","헬멧"),
		new EquipmentNameBasicHelmConfigItem(7,"Helmet","盔","헬멧"),
		new EquipmentNameBasicHelmConfigItem(8,"Helmet","盔","헬멧"),
		new EquipmentNameBasicHelmConfigItem(9,"Helmet","盔","헬멧"),
		new EquipmentNameBasicHelmConfigItem(10,"Helmet","盔","헬멧")
	};
	
	/* (non-Javadoc)
	 * @see com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.AConfig#internalItems()
	 */
	@Override
	protected EquipmentNameBasicHelmConfigItem[] internalItems() {
		return _items;
	}

	/* (non-Javadoc)
	 * @see com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.AConfig#getItemClass()
	 */
	@Override
	protected Class<EquipmentNameBasicHelmConfigItem> getItemClass() {
		return EquipmentNameBasicHelmConfigItem.class;
	}
	
	public static class EquipmentNameBasicHelmConfigItem extends ATextConfigItem{

		/**
		 * Strings follow the order English, Chinese, Korean; a swapped pair compiles but puts text
		 * under the wrong language.
		 */
		public EquipmentNameBasicHelmConfigItem(int configId, String en_us,
				String zh_cn, String ko) {
			super(configId, en_us, zh_cn, ko);
		}

		/**
		 * Map-based path whose keys are read only by the base class.
		 */
		public EquipmentNameBasicHelmConfigItem(HashMap<String, String> values) {
			super(values);
		}

	}
	



}
