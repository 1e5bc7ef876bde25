/*
 * Holds only static final int constants inside static nested classes, with no methods and no
 * mutable fields. The groups carry the numbers 0 and 6 through 25, rising in declaration order.
 * Within each group the indices form an unbroken run from 0, so a group with n constants ends at
 * index n - 1. Matching a value's group against a class's __ID tells which nested class it came
 * from, and the index then picks the entry within that class.
 */
package com.melverio;

/**
 * Each nested class is one group of int IDs, and every ID packs two numbers: the group number
 * shifted left 16 bits, ORed with an index in the low 16 bits. In Java << binds tighter than |, so
 * 6<<16|0 means (6<<16)|0 without parentheses. The group comes back as id >> 16 and the index as
 * id & 0xFFFF. These are compile-time constants, so classes using them hold copies of the values
 * and must be recompiled when a number here changes.
 */
public class ComponentIds {
	
	/**
	 * Group 0 holds only TEXTBUFFER, whose value is 0. An int field that was never assigned also
	 * defaults to 0 in Java, so such a field compares equal to TEXTBUFFER.
	 */
	public static class framework
	{
		
		/**
		 * This uses a 20-bit shift where every other group uses 16, but 0 shifted by any amount is
		 * 0. The value is therefore 0 and still reads back as group 0, index 0 under the 16-bit
		 * split.
		 */
		public static final int TEXTBUFFER = 0<<20;
		
		/**
		 * __ID in every group equals the number shifted into the high bits of that group's
		 * constants. The two must be changed together or they stop agreeing.
		 */
		public static final int __ID = 0;
		
	}
	/**
	 * DAGGER takes index 0 ahead of the B_ names, so in this group the numbering follows
	 * declaration order, not alphabetical order.
	 */
	public static class campaign
	{
		/**
		 * 6<<16 is 6 * 65536 = 393216, so this ID is 393216 and the next one is 393217. Because
		 * the index stays below 65536, the | gives the same result as adding the index.
		 */
		public static final int DAGGER = 6<<16|0;
		public static final int B_BUTTON_01 = 6<<16|1;
		public static final int B_BUTTON_02 = 6<<16|2;
		public static final int B_MAP = 6<<16|3;
		public static final int BOSS_CD = 6<<16|4;
		public static final int BOSS_LEVEL_BG = 6<<16|5;
		public static final int BUTTON_BG = 6<<16|6;
		public static final int CAMPAIGN_ATTRI = 6<<16|7;
		public static final int CAMPAIGN_AUTO = 6<<16|8;
		/**
		 * The _A and _B pair takes the consecutive indices 9 and 10, giving 393225 and 393226.
		 */
		public static final int CAMPAIGN_BATTLE_97_A = 6<<16|9;
		public static final int CAMPAIGN_BATTLE_97_B = 6<<16|10;
		public static final int CAMPAIGN_BATTLE_TITLE_NEW = 6<<16|11;
		public static final int CAMPAIGN_BOSS_ICON = 6<<16|12;
		public static final int CAMPAIGN_BOSS_ICON_B = 6<<16|13;
		public static final int CAMPAIGN_BOTTOMBAR = 6<<16|14;
		public static final int CAMPAIGN_BUTTON = 6<<16|15;
		public static final int CAMPAIGN_BUTTON_BG = 6<<16|16;
		public static final int CAMPAIGN_CHEST_ICON = 6<<16|17;
		public static final int CAMPAIGN_CHEST_ICON_B = 6<<16|18;
		public static final int CAMPAIGN_DINOSAUR_BAR_BG = 6<<16|19;
		public static final int CAMPAIGN_DINOSAUR_BAR_FG = 6<<16|20;
		public static final int CAMPAIGN_FLEE = 6<<16|21;
		public static final int CAMPAIGN_NUMBER = 6<<16|22;
		public static final int CAMPAIGN_SELECT = 6<<16|23;
		public static final int CAMPAIGN_TROOP_SIGN = 6<<16|24;
		public static final int ICON_ANIMA = 6<<16|25;
		public static final int ICON_EMPTY = 6<<16|26;
		public static final int ICON_GRASS = 6<<16|27;
		public static final int ICON_MEAT = 6<<16|28;
		/**
		 * LOOP_ARROW_02 and LOOP_ARROW_03 take 29 and 30, ahead of LOOP_ARRROW_01, so the number
		 * in these names does not give the index.
		 */
		public static final int LOOP_ARROW_02 = 6<<16|29;
		public static final int LOOP_ARROW_03 = 6<<16|30;
		/**
		 * Index 31 is the last one in this group, giving 393216 + 31 = 393247. A new entry here
		 * would take index 32.
		 */
		public static final int LOOP_ARRROW_01 = 6<<16|31;
		
		/**
		 * Group numbers must differ between classes. If two groups shared a number, IDs with the
		 * same index in both would be equal ints.
		 */
		public static final int __ID = 6;
		
	}
	/**
	 * 7<<16 is 458752, so this group runs from 458752 for GRASSMAP to 458757 for WASTELAND.
	 */
	public static class campaign_2
	{
		/**
		 * A new group such as this one starts again at index 0. Its IDs still differ from
		 * campaign's because the high bits are 7 instead of 6.
		 */
		public static final int GRASSMAP = 7<<16|0;
		public static final int ICEMAP = 7<<16|1;
		public static final int LAKE = 7<<16|2;
		public static final int SAND = 7<<16|3;
		public static final int VOLCANOMAP = 7<<16|4;
		public static final int WASTELAND = 7<<16|5;
		
		public static final int __ID = 7;
		
	}
	/**
	 * 8<<16 is 524288, and the eight constants here run from 524288 to 524295.
	 */
	public static class campaign_battle_animation
	{
		public static final int CAMPAIGN_BATTLE_ANIMATION_BG_01 = 8<<16|0;
		public static final int CAMPAIGN_BATTLE_ANIMATION_BG_02 = 8<<16|1;
		public static final int CAMPAIGN_BATTLE_ANIMATION_EFFECT_1 = 8<<16|2;
		public static final int CAMPAIGN_BATTLE_ANIMATION_EFFECT_2 = 8<<16|3;
		public static final int CAMPAIGN_BATTLE_ANIMATION_EFFECT_3 = 8<<16|4;
		public static final int CAMPAIGN_BATTLE_ANIMATION_EFFECT_4 = 8<<16|5;
		public static final int CAMPAIGN_BATTLE_ANIMATION_WORD_S = 8<<16|6;
		public static final int CAMPAIGN_BATTLE_ANIMATION_WORD_V = 8<<16|7;
		
		public static final int __ID = 8;
		
	}
	/**
	 * Indices follow the text order of the names, not the number in them. LEFT_10 is index 1 and
	 * LEFT_2 is index 10, so an index cannot be computed from the suffix.
	 */
	public static class campaign_battle_animation_dinosaurs
	{
		/**
		 * 9<<16 is 589824, so LEFT_1 is 589824 and LEFT_10 is 589825.
		 */
		public static final int LEFT_1 = 9<<16|0;
		public static final int LEFT_10 = 9<<16|1;
		public static final int LEFT_11 = 9<<16|2;
		public static final int LEFT_12 = 9<<16|3;
		public static final int LEFT_13 = 9<<16|4;
		public static final int LEFT_14 = 9<<16|5;
		public static final int LEFT_15 = 9<<16|6;
		public static final int LEFT_16 = 9<<16|7;
		public static final int LEFT_17 = 9<<16|8;
		public static final int LEFT_18 = 9<<16|9;
		public static final int LEFT_2 = 9<<16|10;
		public static final int LEFT_3 = 9<<16|11;
		public static final int LEFT_4 = 9<<16|12;
		public static final int LEFT_5 = 9<<16|13;
		public static final int LEFT_6 = 9<<16|14;
		public static final int LEFT_7 = 9<<16|15;
		public static final int LEFT_8 = 9<<16|16;
		/**
		 * LEFT_9 closes the LEFT_ run at index 17, making 18 names from 0 to 17.
		 */
		public static final int LEFT_9 = 9<<16|17;
		/**
		 * The RIGHT_ entries continue the same count after the 18 LEFT_ entries, so RIGHT_1 is
		 * index 18 rather than 0.
		 */
		public static final int RIGHT_1 = 9<<16|18;
		public static final int RIGHT_10 = 9<<16|19;
		public static final int RIGHT_11 = 9<<16|20;
		public static final int RIGHT_12 = 9<<16|21;
		public static final int RIGHT_13 = 9<<16|22;
		public static final int RIGHT_14 = 9<<16|23;
		public static final int RIGHT_15 = 9<<16|24;
		public static final int RIGHT_16 = 9<<16|25;
		public static final int RIGHT_17 = 9<<16|26;
		public static final int RIGHT_18 = 9<<16|27;
		public static final int RIGHT_2 = 9<<16|28;
		public static final int RIGHT_3 = 9<<16|29;
		public static final int RIGHT_4 = 9<<16|30;
		public static final int RIGHT_5 = 9<<16|31;
		public static final int RIGHT_6 = 9<<16|32;
		public static final int RIGHT_7 = 9<<16|33;
		public static final int RIGHT_8 = 9<<16|34;
		/**
		 * RIGHT_9 is 589824 + 35 = 589859, the last of the 36 IDs in this group.
		 */
		public static final int RIGHT_9 = 9<<16|35;
		
		public static final int __ID = 9;
		
	}
	/**
	 * 10<<16 is 655360, so the two IDs here are 655360 and 655361.
	 */
	public static class campaign_chestopen
	{
		public static final int BOX_ICON = 10<<16|0;
		public static final int BOX_TITLE = 10<<16|1;
		
		public static final int __ID = 10;
		
	}
	/**
	 * 11<<16 is 720896. The four CAMPAIGN_RESULT_BORDER_ constants take indices 4 to 7 in the
	 * order BOTTOM, LEFT, RIGHT, TOP.
	 */
	public static class campaign_result
	{
		public static final int AVATAR_BORDER = 11<<16|0;
		public static final int BLINGBLING = 11<<16|1;
		public static final int CAMPAIGN_RESULT_BG = 11<<16|2;
		public static final int CAMPAIGN_RESULT_BG_2 = 11<<16|3;
		public static final int CAMPAIGN_RESULT_BORDER_BOTTOM = 11<<16|4;
		public static final int CAMPAIGN_RESULT_BORDER_LEFT = 11<<16|5;
		public static final int CAMPAIGN_RESULT_BORDER_RIGHT = 11<<16|6;
		public static final int CAMPAIGN_RESULT_BORDER_TOP = 11<<16|7;
		public static final int CAMPAIGN_RESULT_LINE = 11<<16|8;
		public static final int CAMPAIGN_RESULT_LOST = 11<<16|9;
		public static final int CAMPAIGN_RESULT_WIN = 11<<16|10;
		
		public static final int __ID = 11;
		
	}
	/**
	 * 12<<16 is 786432, giving 786432 for COMFIRM_BUTTON through 786437 for LOADING_BGNEW.
	 */
	public static class confirm
	{
		public static final int COMFIRM_BUTTON = 12<<16|0;
		public static final int COMFIRM_BUTTON_2 = 12<<16|1;
		public static final int COMMON_CONFIRM = 12<<16|2;
		public static final int CONFIRM_CRYSTAL = 12<<16|3;
		public static final int ICON_NOT_ENOUGH_RES = 12<<16|4;
		public static final int LOADING_BGNEW = 12<<16|5;
		
		public static final int __ID = 12;
		
	}
	/**
	 * 13<<16 is 851968. DECOR_01 to DECOR_10 have index n - 1, so DECOR_10 is 851968 + 9 = 851977.
	 */
	public static class decor
	{
		public static final int DECOR_01 = 13<<16|0;
		public static final int DECOR_02 = 13<<16|1;
		public static final int DECOR_03 = 13<<16|2;
		public static final int DECOR_04 = 13<<16|3;
		public static final int DECOR_05 = 13<<16|4;
		public static final int DECOR_06 = 13<<16|5;
		public static final int DECOR_07 = 13<<16|6;
		public static final int DECOR_08 = 13<<16|7;
		public static final int DECOR_09 = 13<<16|8;
		public static final int DECOR_10 = 13<<16|9;
		/**
		 * DECOR_10001 to DECOR_10003 sit between DECOR_10 and DECOR_11 in text order. This pushes
		 * DECOR_11 to index 13.
		 */
		public static final int DECOR_10001 = 13<<16|10;
		public static final int DECOR_10002 = 13<<16|11;
		public static final int DECOR_10003 = 13<<16|12;
		/**
		 * From here on, DECOR_n has index n + 2, so DECOR_34 is index 36 and the group's highest
		 * ID is 851968 + 36 = 852004.
		 */
		public static final int DECOR_11 = 13<<16|13;
		public static final int DECOR_12 = 13<<16|14;
		public static final int DECOR_13 = 13<<16|15;
		public static final int DECOR_14 = 13<<16|16;
		public static final int DECOR_15 = 13<<16|17;
		public static final int DECOR_16 = 13<<16|18;
		public static final int DECOR_17 = 13<<16|19;
		public static final int DECOR_18 = 13<<16|20;
		public static final int DECOR_19 = 13<<16|21;
		public static final int DECOR_20 = 13<<16|22;
		public static final int DECOR_21 = 13<<16|23;
		public static final int DECOR_22 = 13<<16|24;
		public static final int DECOR_23 = 13<<16|25;
		public static final int DECOR_24 = 13<<16|26;
		public static final int DECOR_25 = 13<<16|27;
		public static final int DECOR_26 = 13<<16|28;
		public static final int DECOR_27 = 13<<16|29;
		public static final int DECOR_28 = 13<<16|30;
		public static final int DECOR_29 = 13<<16|31;
		public static final int DECOR_30 = 13<<16|32;
		public static final int DECOR_31 = 13<<16|33;
		public static final int DECOR_32 = 13<<16|34;
		public static final int DECOR_33 = 13<<16|35;
		public static final int DECOR_34 = 13<<16|36;
		
		public static final int __ID = 13;
		
	}
	/**
	 * Groups 14 to 19 hold the six dinosaour_unlock_ classes in numeric order, and 14<<16 is
	 * 917504.
	 */
	public static class dinosaour_unlock_1
	{
		public static final int ATT_BG = 14<<16|0;
		public static final int ATT_FG = 14<<16|1;
		public static final int BORDER_BOTTOM = 14<<16|2;
		public static final int BORDER_LEFT = 14<<16|3;
		public static final int BORDER_RIGHT = 14<<16|4;
		public static final int BORDER_TOP = 14<<16|5;
		public static final int DINOSAOUR_UNLOCK_BG = 14<<16|6;
		public static final int DIVIDER = 14<<16|7;
		/**
		 * NUMBER at index 8 is the last of nine IDs, so this group ends at 917512.
		 */
		public static final int NUMBER = 14<<16|8;
		
		public static final int __ID = 14;
		
	}
	/**
	 * Names of the DINOSAOUR_UNLOCK_NN form are spread over groups 15 to 19 and 22, and their
	 * indices restart at 0 in each class, so NN never gives the index or the group.
	 */
	public static class dinosaour_unlock_2
	{
		public static final int DINOSAOUR_UNLOCK_03_A = 15<<16|0;
		public static final int DINOSAOUR_UNLOCK_08_A = 15<<16|1;
		public static final int DINOSAOUR_UNLOCK_10_B = 15<<16|2;
		public static final int DINOSAOUR_UNLOCK_13_A = 15<<16|3;
		public static final int DINOSAOUR_UNLOCK_15_A = 15<<16|4;
		
		public static final int __ID = 15;
		
	}
	/**
	 * 16<<16 is 1048576, the first group value above one million; the three IDs here end at
	 * 1048578.
	 */
	public static class dinosaour_unlock_3
	{
		public static final int DINOSAOUR_UNLOCK_14_A = 16<<16|0;
		public static final int DINOSAOUR_UNLOCK_17_A = 16<<16|1;
		public static final int DINOSAOUR_UNLOCK_18_A = 16<<16|2;
		
		public static final int __ID = 16;
		
	}
	/**
	 * 17<<16 is 1114112, and the three IDs run to 1114114.
	 */
	public static class dinosaour_unlock_4
	{
		public static final int DINOSAOUR_UNLOCK_06_A = 17<<16|0;
		public static final int DINOSAOUR_UNLOCK_07_A = 17<<16|1;
		public static final int DINOSAOUR_UNLOCK_09_A = 17<<16|2;
		
		public static final int __ID = 17;
		
	}
	/**
	 * 18<<16 is 1179648, giving 1179648 and 1179649.
	 */
	public static class dinosaour_unlock_5
	{
		public static final int DINOSAOUR_UNLOCK_11_A = 18<<16|0;
		public static final int DINOSAOUR_UNLOCK_12_C = 18<<16|1;
		
		public static final int __ID = 18;
		
	}
	/**
	 * 19<<16 is 1245184, giving 1245184 and 1245185.
	 */
	public static class dinosaour_unlock_6
	{
		public static final int DINOSAOUR_UNLOCK_04_B = 19<<16|0;
		public static final int DINOSAOUR_UNLOCK_16_A = 19<<16|1;
		
		public static final int __ID = 19;
		
	}
	/**
	 * 20<<16 is 1310720. The 21 constants here use indices 0 to 20, ending with NPC5 at 1310740.
	 */
	public static class dinosaur_card
	{
		public static final int ANDY_AVATAR = 20<<16|0;
		public static final int BORDER = 20<<16|1;
		public static final int CARD_BACK = 20<<16|2;
		public static final int CARD_ICON_NEXT = 20<<16|3;
		public static final int CARD_NUMBER = 20<<16|4;
		public static final int CARD_SIGN = 20<<16|5;
		public static final int CARD_TEXT_BG = 20<<16|6;
		public static final int DINOSAUR_CARD_BG = 20<<16|7;
		public static final int DINOSAUR_CARD_NAME_BG_BLUE = 20<<16|8;
		public static final int DINOSAUR_CARD_NAME_BG_GREEN = 20<<16|9;
		public static final int DINOSAUR_CARD_NAME_BG_RED = 20<<16|10;
		public static final int DINOSAUR_CARD_NUM_BG = 20<<16|11;
		public static final int DINOSAUR_CARDS = 20<<16|12;
		public static final int EQUIPMENT_CARD_BG = 20<<16|13;
		/**
		 * The six EQUIPMENT_ICON_ constants follow EQUIPMENT_CARD_BG at 13 and take indices 14 to
		 * 19, in name order ARMOR, DECOR, FOOT, HAND, HELMET, WEAPON.
		 */
		public static final int EQUIPMENT_ICON_ARMOR = 20<<16|14;
		public static final int EQUIPMENT_ICON_DECOR = 20<<16|15;
		public static final int EQUIPMENT_ICON_FOOT = 20<<16|16;
		public static final int EQUIPMENT_ICON_HAND = 20<<16|17;
		public static final int EQUIPMENT_ICON_HELMET = 20<<16|18;
		public static final int EQUIPMENT_ICON_WEAPON = 20<<16|19;
		public static final int NPC5 = 20<<16|20;
		
		public static final int __ID = 20;
		
	}
	/**
	 * 21<<16 is 1376256, so DINOSAUR_01 is 1376256 and DINOSAUR_LOCKED is 1376256 + 18 = 1376274.
	 */
	public static class dinosaur_icon
	{
		/**
		 * DINOSAUR_01 to DINOSAUR_18 use zero-padded suffixes, so here the text order and the
		 * number agree. DINOSAUR_NN has index NN - 1, and DINOSAUR_LOCKED follows at 18.
		 */
		public static final int DINOSAUR_01 = 21<<16|0;
		public static final int DINOSAUR_02 = 21<<16|1;
		public static final int DINOSAUR_03 = 21<<16|2;
		public static final int DINOSAUR_04 = 21<<16|3;
		public static final int DINOSAUR_05 = 21<<16|4;
		public static final int DINOSAUR_06 = 21<<16|5;
		public static final int DINOSAUR_07 = 21<<16|6;
		public static final int DINOSAUR_08 = 21<<16|7;
		public static final int DINOSAUR_09 = 21<<16|8;
		public static final int DINOSAUR_10 = 21<<16|9;
		public static final int DINOSAUR_11 = 21<<16|10;
		public static final int DINOSAUR_12 = 21<<16|11;
		public static final int DINOSAUR_13 = 21<<16|12;
		public static final int DINOSAUR_14 = 21<<16|13;
		public static final int DINOSAUR_15 = 21<<16|14;
		public static final int DINOSAUR_16 = 21<<16|15;
		public static final int DINOSAUR_17 = 21<<16|16;
		public static final int DINOSAUR_18 = 21<<16|17;
		public static final int DINOSAUR_LOCKED = 21<<16|18;
		
		public static final int __ID = 21;
		
	}
	/**
	 * 22<<16 is 1441792. Although its names follow the dinosaour_unlock_ pattern, this group sits
	 * apart from groups 14 to 19, after dinosaur_card and dinosaur_icon.
	 */
	public static class dinosaur_unlock
	{
		public static final int DINOSAOUR_UNLOCK_01_B = 22<<16|0;
		public static final int DINOSAOUR_UNLOCK_02_B = 22<<16|1;
		public static final int DINOSAOUR_UNLOCK_05_A = 22<<16|2;
		
		public static final int __ID = 22;
		
	}
	/**
	 * 23<<16 is 1507328. GAME and GAME_F come after the MELVERIO_ entries at 8 and 9, so the
	 * numbering follows declaration order here.
	 */
	public static class melverio_logo
	{
		public static final int DH_F = 23<<16|0;
		public static final int MELVERIO_008 = 23<<16|1;
		public static final int MELVERIO_1 = 23<<16|2;
		public static final int MELVERIO_2 = 23<<16|3;
		public static final int MELVERIO_3 = 23<<16|4;
		public static final int MELVERIO_4 = 23<<16|5;
		public static final int MELVERIO_5 = 23<<16|6;
		public static final int MELVERIO_DH = 23<<16|7;
		public static final int GAME = 23<<16|8;
		public static final int GAME_F = 23<<16|9;
		public static final int LINE_01 = 23<<16|10;
		
		public static final int __ID = 23;
		
	}
	/**
	 * In this group the declaration order does not match the index order. Indices 0 to 19 are each
	 * used exactly once, spread over the list. The next free index is 20, not the position of the
	 * last line.
	 */
	public static class dropEgg
	{
		/**
		 * The index is 14 even though this is the first line of the group. Reordering lines here
		 * never changes a value, but editing a number can collide with an index used further down.
		 */
		public static final int DAILY_GOAL = 24<<16|14;
		/**
		 * 24<<16 is 1572864, so DAILY_GOAL above is 1572878 and DROPEGG_CIRCLE here is 1572877.
		 */
		public static final int DROPEGG_CIRCLE = 24<<16|13;
		public static final int DROPEGG_EGG = 24<<16|0;
		public static final int DROPEGG_EGG_SMALL = 24<<16|1;
		/**
		 * DROPEGG_FG takes 15, between DAILY_GOAL at 14 and DROPEGG_SIGN at 16 further down.
		 */
		public static final int DROPEGG_FG = 24<<16|15;
		public static final int DROPEGG_GOLDENEGG = 24<<16|2;
		public static final int DROPEGG_GOLDENEGG_SMALL = 24<<16|3;
		public static final int DROPEGG_HAMMER = 24<<16|4;
		public static final int DROPEGG_HOOK = 24<<16|5;
		public static final int DROPEGG_LEAF_LEFT = 24<<16|7;
		public static final int DROPEGG_LEAF_LEFTDOWN = 24<<16|8;
		/**
		 * DROPEGG_LEAF_RIGHTDOWN takes 6, below the 7 and 8 held by the two lines above it.
		 */
		public static final int DROPEGG_LEAF_RIGHTDOWN = 24<<16|6;
		public static final int DROPEGG_PROJECTION = 24<<16|9;
		public static final int DROPEGG_SHADOWEGG = 24<<16|10;
		public static final int DROPEGG_STAR_01 = 24<<16|11;
		public static final int DROPEGG_STAR_02 = 24<<16|12;
		public static final int DROPEGG_SIGN = 24<<16|16;
        /**
         * Indices 17 to 19 were placed after DROPEGG_SIGN at 16, so this group's highest index
         * sits at the end of the list.
         */
        public static final int FIGHTING_SIGN = 24<<16|17;
        public static final int LUCKY_EGG = 24<<16|18;
        /**
         * TASK_SIGN is 1572864 + 19 = 1572883, the highest ID in this group.
         */
        public static final int TASK_SIGN = 24<<16|19;
		
		public static final int __ID = 24;
		
	}
	/**
	 * This is the largest group here, using indices 0 to 82. The low 16 bits still allow up to
	 * 65535 per group before an index would spill into the group bits.
	 */
	public static class equipment
	{
		/**
		 * The five BORDER_ constants take indices 0 to 4, so the group starts at 1638400.
		 */
		public static final int BORDER_BLUE = 25<<16|0;
		public static final int BORDER_GREEN = 25<<16|1;
		public static final int BORDER_PURPLE = 25<<16|2;
		public static final int BORDER_SELECTED = 25<<16|3;
		public static final int BORDER_WHITE = 25<<16|4;
		public static final int CLOSE_BG = 25<<16|5;
		public static final int EQUIPED_ICON = 25<<16|6;
		public static final int EQUIPMENT_BARBG = 25<<16|7;
		public static final int EQUIPMENT_BG_1 = 25<<16|8;
		public static final int EQUIPMENT_BG_2 = 25<<16|9;
		public static final int EQUIPMENT_BG_3 = 25<<16|10;
		public static final int EQUIPMENT_FG_ARMOR = 25<<16|11;
		public static final int EQUIPMENT_FG_DECOR = 25<<16|12;
		public static final int EQUIPMENT_FG_FOOT = 25<<16|13;
		public static final int EQUIPMENT_FG_HAND = 25<<16|14;
		public static final int EQUIPMENT_FG_HELMET = 25<<16|15;
		public static final int EQUIPMENT_FG_WEAPON = 25<<16|16;
		public static final int EQUIPMENT_GRID = 25<<16|17;
		public static final int EQUIPMENT_GRID_FG = 25<<16|18;
		public static final int EQUIPMENT_HERO_BG = 25<<16|19;
		public static final int EQUIPMENT_ONBODEY_FG = 25<<16|20;
		public static final int EQUIPMENT_TAB_A = 25<<16|21;
		public static final int EQUIPMENT_TAB_B = 25<<16|22;
		/**
		 * Each SUIT_ family lists _1, then _10, then _2 to _9. SUIT_ACCESSORIES_10 is therefore
		 * index 24, between _1 at 23 and _2 at 25.
		 */
		public static final int SUIT_ACCESSORIES_1 = 25<<16|23;
		public static final int SUIT_ACCESSORIES_10 = 25<<16|24;
		public static final int SUIT_ACCESSORIES_2 = 25<<16|25;
		public static final int SUIT_ACCESSORIES_3 = 25<<16|26;
		public static final int SUIT_ACCESSORIES_4 = 25<<16|27;
		public static final int SUIT_ACCESSORIES_5 = 25<<16|28;
		public static final int SUIT_ACCESSORIES_6 = 25<<16|29;
		public static final int SUIT_ACCESSORIES_7 = 25<<16|30;
		public static final int SUIT_ACCESSORIES_8 = 25<<16|31;
		public static final int SUIT_ACCESSORIES_9 = 25<<16|32;
		/**
		 * The six SUIT_ families each hold ten constants in the same pattern. Counting ACCESSORIES
		 * as family 0, family k starts at 23 + 10k: ARMOR at 33, HAND at 43, HEAD at 53, SHOE at
		 * 63 and WEAPON at 73.
		 */
		public static final int SUIT_ARMOR_1 = 25<<16|33;
		public static final int SUIT_ARMOR_10 = 25<<16|34;
		public static final int SUIT_ARMOR_2 = 25<<16|35;
		public static final int SUIT_ARMOR_3 = 25<<16|36;
		public static final int SUIT_ARMOR_4 = 25<<16|37;
		public static final int SUIT_ARMOR_5 = 25<<16|38;
		public static final int SUIT_ARMOR_6 = 25<<16|39;
		public static final int SUIT_ARMOR_7 = 25<<16|40;
		public static final int SUIT_ARMOR_8 = 25<<16|41;
		public static final int SUIT_ARMOR_9 = 25<<16|42;
		public static final int SUIT_HAND_1 = 25<<16|43;
		public static final int SUIT_HAND_10 = 25<<16|44;
		public static final int SUIT_HAND_2 = 25<<16|45;
		public static final int SUIT_HAND_3 = 25<<16|46;
		public static final int SUIT_HAND_4 = 25<<16|47;
		public static final int SUIT_HAND_5 = 25<<16|48;
		public static final int SUIT_HAND_6 = 25<<16|49;
		public static final int SUIT_HAND_7 = 25<<16|50;
		public static final int SUIT_HAND_8 = 25<<16|51;
		public static final int SUIT_HAND_9 = 25<<16|52;
		/**
		 * Inside a family, _1 is the start index and _10 is start + 1. For n from 2 to 9, _n is
		 * start + n, so SUIT_HEAD_7 is 53 + 7 = 60.
		 */
		public static final int SUIT_HEAD_1 = 25<<16|53;
		public static final int SUIT_HEAD_10 = 25<<16|54;
		public static final int SUIT_HEAD_2 = 25<<16|55;
		public static final int SUIT_HEAD_3 = 25<<16|56;
		public static final int SUIT_HEAD_4 = 25<<16|57;
		public static final int SUIT_HEAD_5 = 25<<16|58;
		public static final int SUIT_HEAD_6 = 25<<16|59;
		public static final int SUIT_HEAD_7 = 25<<16|60;
		public static final int SUIT_HEAD_8 = 25<<16|61;
		public static final int SUIT_HEAD_9 = 25<<16|62;
		public static final int SUIT_SHOE_1 = 25<<16|63;
		public static final int SUIT_SHOE_10 = 25<<16|64;
		public static final int SUIT_SHOE_2 = 25<<16|65;
		public static final int SUIT_SHOE_3 = 25<<16|66;
		public static final int SUIT_SHOE_4 = 25<<16|67;
		public static final int SUIT_SHOE_5 = 25<<16|68;
		public static final int SUIT_SHOE_6 = 25<<16|69;
		public static final int SUIT_SHOE_7 = 25<<16|70;
		public static final int SUIT_SHOE_8 = 25<<16|71;
		public static final int SUIT_SHOE_9 = 25<<16|72;
		public static final int SUIT_WEAPON_1 = 25<<16|73;
		public static final int SUIT_WEAPON_10 = 25<<16|74;
		public static final int SUIT_WEAPON_2 = 25<<16|75;
		public static final int SUIT_WEAPON_3 = 25<<16|76;
		public static final int SUIT_WEAPON_4 = 25<<16|77;
		public static final int SUIT_WEAPON_5 = 25<<16|78;
		public static final int SUIT_WEAPON_6 = 25<<16|79;
		public static final int SUIT_WEAPON_7 = 25<<16|80;
		/**
		 * SUIT_WEAPON_8 is 73 + 8 = 81, one below the group's last index.
		 */
		public static final int SUIT_WEAPON_8 = 25<<16|81;
		/**
		 * 25<<16 is 1638400, so this last ID is 1638400 + 82 = 1638482. Any group number below
		 * 32768 keeps the shifted value positive in a 32-bit int.
		 */
		public static final int SUIT_WEAPON_9 = 25<<16|82;
		
		/**
		 * With 25 in the high bits, every ID in this group falls between 1638400 and 1638400 +
		 * 65535.
		 */
		public static final int __ID = 25;
		
	}
	
}
