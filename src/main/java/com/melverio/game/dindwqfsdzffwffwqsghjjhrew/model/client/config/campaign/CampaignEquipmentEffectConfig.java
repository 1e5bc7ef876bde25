package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.campaign;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.AConfig;

import java.util.HashMap;

public class CampaignEquipmentEffectConfig extends AConfig<CampaignEquipmentEffectConfig.CampaignEquipmentEffectConfigItem> {

	@Override
	protected CampaignEquipmentEffectConfigItem[] internalItems() {
		return _items;
	}

	@Override
	protected Class<CampaignEquipmentEffectConfigItem> getItemClass() {
		return CampaignEquipmentEffectConfigItem.class;
	}

	/**
	 * Rows 1 to 3 are all zero, and every column is nondecreasing as the config id rises. For
	 * example, hp goes from 50 at id 4 to 2400 at id 18, eva first goes above zero at id 7, and
	 * csd first goes above zero at id 8.
	 */
	private static final CampaignEquipmentEffectConfigItem[] _items = new CampaignEquipmentEffectConfigItem[] {
			new CampaignEquipmentEffectConfigItem(1,0,0,0,0,0,0,0),
			new CampaignEquipmentEffectConfigItem(2,0,0,0,0,0,0,0),
			new CampaignEquipmentEffectConfigItem(3,0,0,0,0,0,0,0),
			new CampaignEquipmentEffectConfigItem(4,50,0,0,10,4,0,0),
			new CampaignEquipmentEffectConfigItem(5,55,3,3,13,4,0,0),
			new CampaignEquipmentEffectConfigItem(6,90,12,12,16,12,0,0),
			new CampaignEquipmentEffectConfigItem(7,120,20,18,20,15,5,0),
			new CampaignEquipmentEffectConfigItem(8,160,27,25,24,20,5,10),
			new CampaignEquipmentEffectConfigItem(9,200,36,30,29,20,5,10),
			new CampaignEquipmentEffectConfigItem(10,280,42,36,33,25,7,12),
			new CampaignEquipmentEffectConfigItem(11,360,56,43,36,35,16,20),
			new CampaignEquipmentEffectConfigItem(12,420,66,51,39,40,16,20),
			new CampaignEquipmentEffectConfigItem(13,600,90,62,44,45,20,20),
			new CampaignEquipmentEffectConfigItem(14,1000,110,74,53,55,25,25),
			new CampaignEquipmentEffectConfigItem(15,1400,145,95,58,60,30,30),
			new CampaignEquipmentEffectConfigItem(16,1700,160,105,63,60,30,30),
			new CampaignEquipmentEffectConfigItem(17,2000,190,120,75,60,30,35),
			new CampaignEquipmentEffectConfigItem(18,2400,230,140,90,70,40,40),
	};

	public static class CampaignEquipmentEffectConfigItem extends AConfigItem {
		/**
		 * These constructors are protected, unlike the public ones in the other campaign item
		 * classes, so only code in this package or subclasses can build rows directly.
		 */
		protected CampaignEquipmentEffectConfigItem(int configId, int hp, int atk, int def, int spd, int cs, int eva, int csd) {
			super(configId);
			this.hp = hp;
			this.atk = atk;
			this.def = def;
			this.spd = spd;
			this.cs = cs;
			this.eva = eva;
			this.csd = csd;
		}
		
		/**
		 * Each of the seven keys must be present and numeric, or Integer.parseInt throws
		 * NumberFormatException.
		 */
		protected CampaignEquipmentEffectConfigItem(HashMap<String, String> values) {
			super(values);
			this.hp = Integer.parseInt(values.get("hp"));
			this.atk = Integer.parseInt(values.get("atk"));
			this.def = Integer.parseInt(values.get("def"));
			this.spd = Integer.parseInt(values.get("spd"));
			this.cs = Integer.parseInt(values.get("cs"));
			this.eva = Integer.parseInt(values.get("eva"));
			this.csd = Integer.parseInt(values.get("csd"));
		}

		public final int hp;

		public final int atk;
		
		public final int def;
		
		public final int spd;
		
		public final int cs;
		
		public final int eva;
		
		public final int csd;
	}
	
	
}
