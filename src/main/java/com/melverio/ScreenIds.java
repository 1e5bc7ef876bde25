/*
 * Defines int resource handles for screens, one nested class per screen, each packing a group
 * number from its __ID into the upper 16 bits and a position into the lower 16 bits. All values
 * are constant expressions, so they can serve as switch case labels and need no set-up or call
 * order. The group numbers 39 to 46 are the same ids that TaskUserComponents passes to new
 * Component. In each of those groups the index equals a position in that component's texture
 * array, so one constant names one texture. Nothing here holds state or changes at run time.
 */
package com.melverio;

/**
 * Nested classes that group resource ID constants for each screen.
 * Each constant is built as (__ID << 16) + index.
 */
public class ScreenIds
{
	/**
	 * Every nested class here keeps the same pattern: one __ID and constants of the form
	 * (__ID<<16)+index with indices starting at 0x0000. Each group is thus a disjoint block of
	 * 65536 values, e.g. friend_map spans 1703936 to 1769471.
	 */
	public static class friend_map
	{
		/**
		 * __ID fills the upper 16 bits of every constant in this class, so it must differ from
		 * every other group's __ID or two resources get the same value. The groups in this file
		 * use 26 to 46 in order. For example, PREVIOUS_01 = 26<<16 = 1703936 and RANDOM_STAR =
		 * 1703936+0x11 = 1703953.
		 */
		public static final int __ID						= 26;

		/**
		 * The index sits in the lower 16 bits and must stay in 0x0000 to 0xFFFF. An index of
		 * 0x10000 here would carry into the __ID part and give 27<<16 = 1769472, the same value as
		 * level.LEVELUP_BG. The two parts can be split again as id >> 16 and id & 0xFFFF, e.g.
		 * 1703953 gives 26 and 0x11.
		 */
		public static final int PREVIOUS_01				= (__ID<<16)+0x0000;
		/**
		 * The + used throughout this file gives the same value as the | used in
		 * TaskUserComponents, because __ID<<16 has all of its low 16 bits zero. For example,
		 * (26<<16)+1 and (26<<16)|1 are both 1703937. The two forms only start to differ once an
		 * index exceeds 0xFFFF.
		 */
		public static final int PREVIOUS_02				= (__ID<<16)+0x0001;
		public static final int CAMPAIGN_BUTTON_CD		= (__ID<<16)+0x0002;
		public static final int CHALLENGE_BG			= (__ID<<16)+0x0003;
		public static final int FACEBOOK_ICON			= (__ID<<16)+0x0004;
		public static final int FRIEND_BG_1				= (__ID<<16)+0x0005;
		public static final int FRIEND_BG_2				= (__ID<<16)+0x0006;
		public static final int FRIENDS_HOME_LV1		= (__ID<<16)+0x0007;
		public static final int FRIENDS_HOME_LV2		= (__ID<<16)+0x0008;
		public static final int FRIENDS_HOME_LV3		= (__ID<<16)+0x0009;
		public static final int FRIENDS_HOME_LV4		= (__ID<<16)+0x000a;
		public static final int INFO_BG_01				= (__ID<<16)+0x000b;
		public static final int INFO_BG_02				= (__ID<<16)+0x000c;
		public static final int INFO_BG_03				= (__ID<<16)+0x000d;
		public static final int INVITE					= (__ID<<16)+0x000e;
		public static final int NEXT_01					= (__ID<<16)+0x000f;
		public static final int NEXT_02					= (__ID<<16)+0x0010;
		/**
		 * RANDOM_STAR holds the highest index in friend_map, 0x0011, so the group has 18 constants
		 * and the next one appended would take 0x0012 = 1703954.
		 */
		public static final int RANDOM_STAR				= (__ID<<16)+0x0011;
	}
	
	/**
	 * level holds five constants, LEVELUP_BG to LEVELUP_ICON_STONE, with values 1769472 to
	 * 1769476.
	 */
	public static class level
	{
		/**
		 * 27 directly follows friend_map's 26, so this block starts at 27<<16 = 1769472, one past
		 * the last value friend_map could ever reach, 1769471.
		 */
		public static final int __ID						= 27;
		
		/**
		 * Within a group the indices start at 0x0000 and rise by one, so a new constant appended
		 * here would take 0x0005. Reusing an index already in the group gives two names the same
		 * value, and nothing in this class rejects that.
		 */
		public static final int LEVELUP_BG				= (__ID<<16)+0x0000;
		public static final int LEVELUP_ICON_CRYSTAL	= (__ID<<16)+0x0001;
		public static final int LEVELUP_ICON_GRASS		= (__ID<<16)+0x0002;
		public static final int LEVELUP_ICON_MEAT		= (__ID<<16)+0x0003;
		public static final int LEVELUP_ICON_STONE		= (__ID<<16)+0x0004;
	}
	
	public static class level_2
	{
		/**
		 * 28 places this block at 1835008 to 1900543, between level (27) and loading (29).
		 */
		public static final int __ID						= 28;
		
		/**
		 * level_2 holds a single index, so ARROW_NEW is just 28<<16 = 1835008. It shares no value
		 * with level (27) even though the names are related, because the __ID differs.
		 */
		public static final int ARROW_NEW				= (__ID<<16)+0x0000;
	}	
	
	/**
	 * loading holds 13 constants at indices 0x0000 to 0x000c, and each _01/_02 pair takes adjacent
	 * indices. For example, B_PLAY_01 = (29<<16)+2 = 1900544+2 = 1900546 and B_PLAY_02 = 1900547.
	 */
	public static class loading
	{
		public static final int __ID						= 29;
		
		public static final int B_MORE_01				= (__ID<<16)+0x0000;
		public static final int B_MORE_02				= (__ID<<16)+0x0001;
		public static final int B_PLAY_01				= (__ID<<16)+0x0002;
		public static final int B_PLAY_02				= (__ID<<16)+0x0003;
		public static final int B_RATE_01				= (__ID<<16)+0x0004;
		public static final int B_RATE_02				= (__ID<<16)+0x0005;
		public static final int COVER					= (__ID<<16)+0x0006;
		public static final int LOADING_MUSIC_01		= (__ID<<16)+0x0007;
		public static final int LOADING_MUSIC_02		= (__ID<<16)+0x0008;
		public static final int LOADING_SOUND_01		= (__ID<<16)+0x0009;
		public static final int LOADING_SOUND_02		= (__ID<<16)+0x000a;
		public static final int MORE_NEW				= (__ID<<16)+0x000b;
		/**
		 * MORE_NEW2 holds the highest index here, 0x000c = 12, so the next constant appended to
		 * loading would take 0x000d.
		 */
		public static final int MORE_NEW2				= (__ID<<16)+0x000c;
	}
	
	public static class maincity
	{
		/**
		 * 30<<16 = 1966080, so maincity's values run from ARROW = 1966080 to TAB_FORMATION =
		 * 1966080+10 = 1966090.
		 */
		public static final int __ID						= 30;
		
		public static final int ARROW					= (__ID<<16)+0x0000;	
		public static final int BG						= (__ID<<16)+0x0001;
		public static final int CENTRAL_BASE			= (__ID<<16)+0x0002;
		public static final int GRADE_BG				= (__ID<<16)+0x0003;
		public static final int GRADE_NUMBER			= (__ID<<16)+0x0004;	
		public static final int ICON_ATTRI				= (__ID<<16)+0x0005;
		public static final int LEFT_BG					= (__ID<<16)+0x0006;	
		/**
		 * RIGHT_BG skips 0x0007 because MAINCITY_TAB_FORMATION, declared at the end of this class,
		 * already uses that index.
		 */
		public static final int RIGHT_BG				= (__ID<<16)+0x0008;		
		public static final int TAB_DINOSAUR			= (__ID<<16)+0x0009;
		/**
		 * TAB_FORMATION (0x000a) and MAINCITY_TAB_FORMATION (0x0007) are two distinct values,
		 * 1966090 and 1966087, despite their similar names.
		 */
		public static final int TAB_FORMATION			= (__ID<<16)+0x000a;	
		/**
		 * MAINCITY_TAB_FORMATION is declared last but holds index 0x0007, the slot between LEFT_BG
		 * (0x0006) and RIGHT_BG (0x0008). So maincity still covers 0x0000 to 0x000a with no gap
		 * and no repeat. Its value is (30<<16)+7 = 1966080+7 = 1966087.
		 */
		public static final int MAINCITY_TAB_FORMATION	= (__ID<<16)+0x0007;
	}
	
	public static class manufactureProducing
	{
		/**
		 * manufactureProducing holds seven constants from 31<<16 = 2031616 (BG) to 2031622
		 * (PB_FG).
		 */
		public static final int __ID						= 31;
		
		public static final int BG						= (__ID<<16)+0x0000;
		public static final int BORDER_BOTTOM			= (__ID<<16)+0x0001;	
		public static final int BORDER_LEFT				= (__ID<<16)+0x0002;
		public static final int BORDER_RIGHT			= (__ID<<16)+0x0003;
		public static final int BORDER_TOP				= (__ID<<16)+0x0004;	
		public static final int PB_BG					= (__ID<<16)+0x0005;
		public static final int PB_FG					= (__ID<<16)+0x0006;
	}
	
	public static class manufacturePurchase
	{
		/**
		 * BORDER_LEFT and BORDER_RIGHT take indices 2 and 3 here and also in manufactureProducing,
		 * but the blocks differ. Here they are (32<<16)+2 = 2097154 and 2097155, while there they
		 * are 2031618 and 2031619.
		 */
		public static final int __ID						= 32;
		
		public static final int B_01					= (__ID<<16)+0x0000;	
		public static final int B_02					= (__ID<<16)+0x0001;
		public static final int BORDER_LEFT				= (__ID<<16)+0x0002;
		public static final int BORDER_RIGHT			= (__ID<<16)+0x0003;
	}
	
	public static class market
	{
		/**
		 * market holds 27 constants at indices 0x0000 to 0x001a, so Z_MARKET = (33<<16)+26 =
		 * 2162688+26 = 2162714, and a new constant would take 0x001b.
		 */
		public static final int __ID						= 33;
		
		public static final int ICON_BEAST							= (__ID<<16)+0x0000;		
		public static final int ICON_CARNIVORE						= (__ID<<16)+0x0001;	
		public static final int ICON_HERBIVORE						= (__ID<<16)+0x0002;
		public static final int ITEM_HIGHLIGHT_BG					= (__ID<<16)+0x0003;
		public static final int MARKET_BG_ITEM2_NEW					= (__ID<<16)+0x0004;		
		public static final int MARKET_BG_ITEM_NEW					= (__ID<<16)+0x0005;	
		public static final int MARKET_BUILDING_ICON				= (__ID<<16)+0x0006;
		public static final int MARKET_BUTTON_A						= (__ID<<16)+0x0007;
		public static final int MARKET_BUTTON_B						= (__ID<<16)+0x0008;		
		public static final int MARKET_CLOSE						= (__ID<<16)+0x0009;	
		public static final int MARKET_DECOR_ICON					= (__ID<<16)+0x000a;
		public static final int MARKET_ICON_GRASS					= (__ID<<16)+0x000b;
		public static final int MARKET_ICON_INFO_A					= (__ID<<16)+0x000c;
		public static final int MARKET_ICON_INFO_B					= (__ID<<16)+0x000d;		
		public static final int MARKET_ICON_MEATS					= (__ID<<16)+0x000e;	
		public static final int MARKET_ICON_MOSHI					= (__ID<<16)+0x000f;
		public static final int MARKET_ICON_STONE					= (__ID<<16)+0x0010;
		public static final int MARKET_LOCK							= (__ID<<16)+0x0011;
		public static final int MARKET_MIRACLE_ICON					= (__ID<<16)+0x0012;		
		public static final int MARKET_NEST_ICON					= (__ID<<16)+0x0013;	
		public static final int MARKET_RES_ICON						= (__ID<<16)+0x0014;
		public static final int MARKET_REWARD_ICON					= (__ID<<16)+0x0015;		
		public static final int MARKET_TAB_BUTTON_A					= (__ID<<16)+0x0016;	
		public static final int MARKET_TAB_BUTTON_B					= (__ID<<16)+0x0017;
		public static final int MARKET_UNLOCK_FACILITY				= (__ID<<16)+0x0018;	
		public static final int TIPS_BG								= (__ID<<16)+0x0019;
		public static final int Z_MARKET							= (__ID<<16)+0x001a;		
	}
	
	public static class market_2
	{
		public static final int __ID						= 34;
		
		/**
		 * market_2 has its own __ID 34, so MARKET_BG here is 34<<16 = 2228224. It does not clash
		 * with market.ICON_BEAST, which is 33<<16 = 2162688, although both take index 0x0000.
		 */
		public static final int MARKET_BG					= (__ID<<16)+0x0000;
		public static final int MARKET_FG					= (__ID<<16)+0x0001;
		public static final int MARKET_SCROLLBAR			= (__ID<<16)+0x0002;	
		/**
		 * MARKET_SCROLLBAR_BG ends market_2 at index 0x0003, giving 2228224+3 = 2228227.
		 */
		public static final int MARKET_SCROLLBAR_BG			= (__ID<<16)+0x0003;
	}
	
	public static class menu
	{
		/**
		 * menu is the largest group, with indices running without gaps from 0x0000 to 0x0054, 85
		 * constants in all. Its last constant TASK_ICON_04 is (35<<16)+84 = 2293760+84 = 2293844.
		 * It stays far below the 0xFFFF limit of one group.
		 */
		public static final int __ID						= 35;
		
		/**
		 * menu's block starts at 35<<16 = 2293760, so the five EXPAND_ constants take 2293760 to
		 * 2293764.
		 */
		public static final int EXPAND_BG							= (__ID<<16)+0x0000;	
		public static final int EXPAND_BUTTON_01					= (__ID<<16)+0x0001;
		public static final int EXPAND_BUTTON_02					= (__ID<<16)+0x0002;
		public static final int EXPAND_CANCEL						= (__ID<<16)+0x0003;		
		public static final int EXPAND_OK							= (__ID<<16)+0x0004;	
		public static final int FORMATION_MASK						= (__ID<<16)+0x0005;
		public static final int FORMATION_NUM_BG_2					= (__ID<<16)+0x0006;
		public static final int FORMATION_SELECTED					= (__ID<<16)+0x0007;		
		public static final int FRIEND_ATTACK						= (__ID<<16)+0x0008;	
		public static final int FRIEND_MENU_ICON					= (__ID<<16)+0x0009;
		public static final int ICON_CARD							= (__ID<<16)+0x000a;
		public static final int ICON_CARD_B							= (__ID<<16)+0x000b;		
		public static final int LEVEL_BG							= (__ID<<16)+0x000c;	
		public static final int MENU_ARROW_2						= (__ID<<16)+0x000d;
		public static final int MENU_ARROW_2_B						= (__ID<<16)+0x000e;
		public static final int MENU_BATTLE							= (__ID<<16)+0x000f;		
		public static final int MENU_BUILD							= (__ID<<16)+0x0010;	
		public static final int MENU_BUTTON_A						= (__ID<<16)+0x0011;
		public static final int MENU_BUTTON_B_NEW					= (__ID<<16)+0x0012;
		public static final int MENU_EDIT							= (__ID<<16)+0x0013;		
		public static final int MENU_EDIT_B							= (__ID<<16)+0x0014;	
		public static final int MENU_EDIT_BUTTON_B					= (__ID<<16)+0x0015;	
		public static final int MENU_EGG							= (__ID<<16)+0x0016;	
		public static final int MENU_EGG_B							= (__ID<<16)+0x0017;	
		public static final int MENU_EQUIPMENT						= (__ID<<16)+0x0018;
		public static final int MENU_EXPAND							= (__ID<<16)+0x0019;		
		public static final int MENU_EXPAND_B						= (__ID<<16)+0x001a;
		public static final int MENU_FRIENDS						= (__ID<<16)+0x001b;
		public static final int MENU_FRIENDS_B						= (__ID<<16)+0x001c;	
		public static final int MENU_GRASS							= (__ID<<16)+0x001d;
		public static final int MENU_ICON_SELL						= (__ID<<16)+0x001e;		
		public static final int MENU_LB_BG							= (__ID<<16)+0x001f;	
		public static final int MENU_LEEF_01						= (__ID<<16)+0x0020;
		public static final int MENU_LEEF_02						= (__ID<<16)+0x0021;
		public static final int MENU_MEATS							= (__ID<<16)+0x0022;		
		public static final int MENU_MOJO_BG						= (__ID<<16)+0x0023;	
		public static final int MENU_MOSHI							= (__ID<<16)+0x0024;
		public static final int MENU_PHOTO							= (__ID<<16)+0x0025;
		public static final int MENU_PHOTO_B						= (__ID<<16)+0x0026;		
		public static final int MENU_RB_BG							= (__ID<<16)+0x0027;	
		public static final int MENU_RESOURCE_BG					= (__ID<<16)+0x0028;
		public static final int MENU_STONE							= (__ID<<16)+0x0029;
		public static final int MENU_USER_BG						= (__ID<<16)+0x002a;
		public static final int MENU_USER_PHOTO_FG					= (__ID<<16)+0x002b;		
		public static final int MENU_USER_POP_ICON					= (__ID<<16)+0x002c;	
		public static final int MENU_USER_PROGRESSBAR_BG			= (__ID<<16)+0x002d;
		public static final int MENU_USER_PROGRESSBAR_FG			= (__ID<<16)+0x002e;
		public static final int MENU_WATCH							= (__ID<<16)+0x002f;		
		public static final int MENU_WATCH_B						= (__ID<<16)+0x0030;	
		public static final int MENU_WATCHNEW_01					= (__ID<<16)+0x0031;	
		public static final int MENU_WATCHNEW_02					= (__ID<<16)+0x0032;	
		public static final int NEW									= (__ID<<16)+0x0033;	
		public static final int PHOTO								= (__ID<<16)+0x0034;
		public static final int POPULATION_BG						= (__ID<<16)+0x0035;		
		/**
		 * The RESOURCE_ constants come in runs of four BIG and four SMALL for grass (0x0036 to
		 * 0x003d), meats (0x003e to 0x0045) and stone (0x0048 to 0x004f), while moshi has only one
		 * of each at 0x0046 and 0x0047. For example, RESOURCE_MEATS_BIG = 2293760+62 = 2293822.
		 */
		public static final int RESOURCE_GRASS_BIG					= (__ID<<16)+0x0036;	
		public static final int RESOURCE_GRASS_BIG_2				= (__ID<<16)+0x0037;
		public static final int RESOURCE_GRASS_BIG_3				= (__ID<<16)+0x0038;
		public static final int RESOURCE_GRASS_BIG_4				= (__ID<<16)+0x0039;
		public static final int RESOURCE_GRASS_SMALL_01				= (__ID<<16)+0x003a;		
		public static final int RESOURCE_GRASS_SMALL_02				= (__ID<<16)+0x003b;	
		public static final int RESOURCE_GRASS_SMALL_03				= (__ID<<16)+0x003c;
		public static final int RESOURCE_GRASS_SMALL_04				= (__ID<<16)+0x003d;
		public static final int RESOURCE_MEATS_BIG					= (__ID<<16)+0x003e;		
		public static final int RESOURCE_MEATS_BIG_2				= (__ID<<16)+0x003f;	
		public static final int RESOURCE_MEATS_BIG_3				= (__ID<<16)+0x0040;
		public static final int RESOURCE_MEATS_BIG_4				= (__ID<<16)+0x0041;
		public static final int RESOURCE_MEATS_SMALL_01				= (__ID<<16)+0x0042;		
		public static final int RESOURCE_MEATS_SMALL_02				= (__ID<<16)+0x0043;	
		public static final int RESOURCE_MEATS_SMALL_03				= (__ID<<16)+0x0044;
		public static final int RESOURCE_MEATS_SMALL_04				= (__ID<<16)+0x0045;
		public static final int RESOURCE_MOSHI_BIG					= (__ID<<16)+0x0046;		
		public static final int RESOURCE_MOSHI_SMALL				= (__ID<<16)+0x0047;	
		public static final int RESOURCE_STONE_BIG					= (__ID<<16)+0x0048;
		public static final int RESOURCE_STONE_BIG_2				= (__ID<<16)+0x0049;
		public static final int RESOURCE_STONE_BIG_3				= (__ID<<16)+0x004a;		
		public static final int RESOURCE_STONE_BIG_4				= (__ID<<16)+0x004b;	
		public static final int RESOURCE_STONE_SMALL_01				= (__ID<<16)+0x004c;
		public static final int RESOURCE_STONE_SMALL_02				= (__ID<<16)+0x004d;
		public static final int RESOURCE_STONE_SMALL_03				= (__ID<<16)+0x004e;		
		public static final int RESOURCE_STONE_SMALL_04				= (__ID<<16)+0x004f;	
		/**
		 * TASK_COMPLETE_ICON takes 0x0050 = 80, and TASK_ICON_01 to TASK_ICON_04 follow at 81 to
		 * 84, so TASK_ICON_n is 2293760+80+n.
		 */
		public static final int TASK_COMPLETE_ICON					= (__ID<<16)+0x0050;
		public static final int TASK_ICON_01						= (__ID<<16)+0x0051;
		public static final int TASK_ICON_02						= (__ID<<16)+0x0052;		
		public static final int TASK_ICON_03						= (__ID<<16)+0x0053;	
		public static final int TASK_ICON_04						= (__ID<<16)+0x0054;	
	}
	
	public static class miracle_info
	{
		/**
		 * 36<<16 = 2359296. The group runs to MIRACLE_PB_FG = 2359307, and M1 to M6 sit at indices
		 * 4 to 9, so Mn = 2359296+3+n.
		 */
		public static final int __ID							= 36;
		
		/**
		 * BORDER_ names recur in manufactureProducing, manufacturePurchase and task_descrip. Each
		 * carries its group's __ID, so miracle_info.BORDER_BOTTOM = 36<<16 = 2359296, while
		 * manufactureProducing.BORDER_BOTTOM = (31<<16)+1 = 2031617.
		 */
		public static final int BORDER_BOTTOM				= (__ID<<16)+0x0000;
		public static final int BORDER_LEFT					= (__ID<<16)+0x0001;		
		public static final int BORDER_RIGHT				= (__ID<<16)+0x0002;	
		public static final int BORDER_TOP					= (__ID<<16)+0x0003;	
		public static final int M1							= (__ID<<16)+0x0004;
		public static final int M2							= (__ID<<16)+0x0005;
		public static final int M3							= (__ID<<16)+0x0006;		
		public static final int M4							= (__ID<<16)+0x0007;	
		public static final int M5							= (__ID<<16)+0x0008;	
		public static final int M6							= (__ID<<16)+0x0009;	
		public static final int MIRACLE_PB_BG				= (__ID<<16)+0x000a;
		public static final int MIRACLE_PB_FG				= (__ID<<16)+0x000b;		
	}
	
	public static class moshi_market
	{
		/**
		 * moshi_market spans seven values from BUY = 37<<16 = 2424832 to TITLE = 2424838.
		 */
		public static final int __ID							= 37;
		
		public static final int BUY							= (__ID<<16)+0x0000;
		public static final int EXTRA_BG					= (__ID<<16)+0x0001;
		public static final int ITEM_BG						= (__ID<<16)+0x0002;		
		public static final int MOSHI_01					= (__ID<<16)+0x0003;	
		public static final int MOSHI_02					= (__ID<<16)+0x0004;	
		public static final int MOSHI_03					= (__ID<<16)+0x0005;	
		public static final int TITLE						= (__ID<<16)+0x0006;		
	}
	
	public static class nest
	{
		/**
		 * NEST_n sits at index n-1, so NEST_n = (38<<16)+(n-1). That makes NEST_01 = 2490368 and
		 * NEST_18 = 2490385.
		 */
		public static final int __ID							= 38;
		
		public static final int NEST_01						= (__ID<<16)+0x0000;
		public static final int NEST_02						= (__ID<<16)+0x0001;
		public static final int NEST_03						= (__ID<<16)+0x0002;		
		public static final int NEST_04						= (__ID<<16)+0x0003;	
		public static final int NEST_05						= (__ID<<16)+0x0004;	
		public static final int NEST_06						= (__ID<<16)+0x0005;	
		public static final int NEST_07						= (__ID<<16)+0x0006;
		public static final int NEST_08						= (__ID<<16)+0x0007;
		public static final int NEST_09						= (__ID<<16)+0x0008;		
		public static final int NEST_10						= (__ID<<16)+0x0009;	
		public static final int NEST_11						= (__ID<<16)+0x000a;	
		public static final int NEST_12						= (__ID<<16)+0x000b;	
		public static final int NEST_13						= (__ID<<16)+0x000c;
		public static final int NEST_14						= (__ID<<16)+0x000d;
		public static final int NEST_15						= (__ID<<16)+0x000e;		
		public static final int NEST_16						= (__ID<<16)+0x000f;	
		public static final int NEST_17						= (__ID<<16)+0x0010;	
		public static final int NEST_18						= (__ID<<16)+0x0011;	
	}
	
	public static class nest_info
	{
		/**
		 * 39 is also the id that TaskUserComponents.initnest_info gives its Component. The four
		 * indices here are the four positions of its texture array, so POP, at index 2, names the
		 * 26x26 texture made from pop.png.
		 */
		public static final int __ID							= 39;
		
		/**
		 * ITEM_BG also appears in moshi_market at 0x0002. The names repeat across groups but the
		 * values do not: this one is (39<<16)+0 = 2555904 and moshi_market.ITEM_BG is (37<<16)+2 =
		 * 2424834.
		 */
		public static final int ITEM_BG						= (__ID<<16)+0x0000;
		public static final int NEST_INFO_COVER				= (__ID<<16)+0x0001;
		public static final int POP							= (__ID<<16)+0x0002;		
		public static final int RESOURCE_DINOSAUR			= (__ID<<16)+0x0003;	
	}
	
	public static class new_guide
	{
		/**
		 * new_guide's id 40 and its indices 0 to 3 match the four textures built by initnew_guide.
		 * GUIDE_BG, index 0, is tarr[0], which reads from imgs[1] (new_guide_1.png), not
		 * new_guide_2.png.
		 */
		public static final int __ID							= 40;
		
		public static final int GUIDE_BG					= (__ID<<16)+0x0000;
		public static final int GUIDE_BORDER				= (__ID<<16)+0x0001;
		public static final int NPC							= (__ID<<16)+0x0002;		
		public static final int WELCOME						= (__ID<<16)+0x0003;	
	}
	
	public static class talk
	{
		/**
		 * talk's id 41 and its six indices match the six textures of inittalk, all built on
		 * talk.png. TALK_ARROW_DOWN is tarr[0] and TALK_SKIP_B is tarr[5].
		 */
		public static final int __ID							= 41;
		
		public static final int TALK_ARROW_DOWN				= (__ID<<16)+0x0000;
		public static final int TALK_BORDER_BOTTOM			= (__ID<<16)+0x0001;
		public static final int TALK_BORDER_RIGHT			= (__ID<<16)+0x0002;		
		public static final int TALK_BORDER_TOP				= (__ID<<16)+0x0003;	
		public static final int TALK_SKIP_A					= (__ID<<16)+0x0004;	
		public static final int TALK_SKIP_B					= (__ID<<16)+0x0005;	
	}
	
	public static class task_descrip
	{
		/**
		 * The 21 indices, 0x0000 to 0x0014, line up with the 21 entries of inittask_descrip's
		 * texture array under id 42. POPULATION_LIMIT at 0x000e is tarr[14], the only plain
		 * Texture there, built on population_limit.png.
		 */
		public static final int __ID							= 42;
		
		public static final int B_FINISH_01					= (__ID<<16)+0x0000;
		public static final int B_FINISH_02					= (__ID<<16)+0x0001;
		public static final int B_GO_01						= (__ID<<16)+0x0002;		
		public static final int B_GO_01_NEW					= (__ID<<16)+0x0003;	
		public static final int B_GO_02						= (__ID<<16)+0x0004;
		public static final int B_GO_02_NEW					= (__ID<<16)+0x0005;
		public static final int BORDER_LEFT_SHORT			= (__ID<<16)+0x0006;
		public static final int BORDER_RIGHT_SHORT			= (__ID<<16)+0x0007;	
		public static final int CHANGE_PIC_ICON				= (__ID<<16)+0x0008;	
		public static final int NPC_01						= (__ID<<16)+0x0009;	
		public static final int NPC_02						= (__ID<<16)+0x000a;
		public static final int NPC_03						= (__ID<<16)+0x000b;
		public static final int NPC_04						= (__ID<<16)+0x000c;
		public static final int PHOTO_ICON					= (__ID<<16)+0x000d;
		public static final int POPULATION_LIMIT			= (__ID<<16)+0x000e;
		public static final int RENAME_ICON					= (__ID<<16)+0x000f;
		public static final int SPEED_MOSHI_ICON			= (__ID<<16)+0x0010;
		public static final int TASK_ARROW					= (__ID<<16)+0x0011;
		public static final int TASK_BG_02					= (__ID<<16)+0x0012;
		public static final int TASK_COMPLETE				= (__ID<<16)+0x0013;
		public static final int TASK_ICON_BG				= (__ID<<16)+0x0014;
	}
	
	public static class task_reward
	{
		public static final int __ID									= 43;

		/**
		 * TASKREWARD_XP is declared first but takes index 0x0004. The value places a constant, not
		 * its declaration order. The four TASK_COMPLETE_ constants below hold 0x0000 to 0x0003.
		 * The value here is 43*65536+4 = 2818052.
		 */
		public static final int TASKREWARD_XP						= (__ID<<16)+0x0004;
		/**
		 * TASK_COMPLETE_BORDER_LEFT, index 0, is tarr[0] of inittask_reward, which wraps imgs[1],
		 * task_complete_border_left.png. The index follows tarr, not imgs.
		 */
		public static final int TASK_COMPLETE_BORDER_LEFT			= (__ID<<16)+0x0000;
		public static final int TASK_COMPLETE_BORDER_RIGHT			= (__ID<<16)+0x0001;
		public static final int TASK_COMPLETE_ITEM_BG				= (__ID<<16)+0x0002;
		public static final int TASK_COMPLETE_TITLE					= (__ID<<16)+0x0003;
	}
	
	public static class user_avatar
	{
		/**
		 * Indices 0 to 5 are the six 128x128 textures of inituser_avatar in order. So AVATAR_03 =
		 * (44<<16)+2 = 2883584+2 = 2883586 names avatar_03.jpg, and DEFAULT_AVATAR at index 5
		 * names default_avatar.jpg.
		 */
		public static final int __ID									= 44;

		public static final int AVATAR_01							= (__ID<<16)+0x0000;
		public static final int AVATAR_02							= (__ID<<16)+0x0001;
		public static final int AVATAR_03							= (__ID<<16)+0x0002;
		public static final int AVATAR_04							= (__ID<<16)+0x0003;
		public static final int BORDER								= (__ID<<16)+0x0004;
		public static final int DEFAULT_AVATAR						= (__ID<<16)+0x0005;
	}
	
	public static class user_menu
	{
		/**
		 * The 22 indices, 0x0000 to 0x0015, match the 22 PlistTexture entries of inituser_menu,
		 * all on user_menu.png. The last one, TAB_ICON_PROFILE, is (45<<16)+21 = 2949120+21 =
		 * 2949141.
		 */
		public static final int __ID									= 45;

		public static final int BG_2								= (__ID<<16)+0x0000;
		public static final int BG_3								= (__ID<<16)+0x0001;
		public static final int BUTTON_BLUE_A						= (__ID<<16)+0x0002;
		public static final int BUTTON_BLUE_B						= (__ID<<16)+0x0003;
		public static final int BUTTON_GREE_A						= (__ID<<16)+0x0004;
		public static final int BUTTON_GREE_B						= (__ID<<16)+0x0005;
		public static final int ICON_ACCOUNT						= (__ID<<16)+0x0006;
		public static final int ICON_ANIM_OFF						= (__ID<<16)+0x0007;
		public static final int ICON_ANIM_ON						= (__ID<<16)+0x0008;
		public static final int ICON_MOJO_OFF						= (__ID<<16)+0x0009;
		public static final int ICON_MOJO_ON						= (__ID<<16)+0x000a;
		public static final int ICON_MUSIC_OFF						= (__ID<<16)+0x000b;
		public static final int ICON_MUSIC_ON						= (__ID<<16)+0x000c;
		public static final int ICON_SOUND_OFF						= (__ID<<16)+0x000d;
		public static final int ICON_SOUND_ON						= (__ID<<16)+0x000e;
		public static final int LINES								= (__ID<<16)+0x000f;
		public static final int OPTION_BG							= (__ID<<16)+0x0010;
		public static final int PROFILE_BG_2						= (__ID<<16)+0x0011;
		public static final int PROGRESSBAR_BG						= (__ID<<16)+0x0012;
		public static final int PROGRESSBAR_FG_GREEN				= (__ID<<16)+0x0013;
		public static final int TAB_ICON_OPTION						= (__ID<<16)+0x0014;
		public static final int TAB_ICON_PROFILE					= (__ID<<16)+0x0015;
	}
	
	/**
	 * worldmap's indices follow initworldmap's texture array. tarr[0] wraps
	 * WorldMap_CurrentCampaign.png, tarr[1] WorldMap_selected.png and tarr[2] line.png, which is
	 * why those three constants hold 0, 1 and 2 even though they are declared out of that order.
	 */
	public static class worldmap
	{
		/**
		 * 46 is the highest __ID in this file, so a new group needs a number outside 26 to 46. Any
		 * __ID below 32768 keeps the shifted value a positive int. 32768<<16 would set the sign
		 * bit and give a negative value.
		 */
		public static final int __ID									= 46;

		/**
		 * In worldmap the indices do not follow declaration order. WORLDMAP_CURRENTCAMPAIGN is
		 * 0x0000, WORLDMAP_SELECTED is 0x0001 and LINE is 0x0002, then 0x0003 to 0x0006 follow as
		 * written. A new constant here takes 0x0007, the first unused index, whatever line it is
		 * written on. LINE = 46*65536+2 = 3014658.
		 */
		public static final int LINE								= (__ID<<16)+0x0002;
		public static final int WORLDMAP_BG							= (__ID<<16)+0x0003;
		public static final int WORLDMAP_COMPLETE_ICON				= (__ID<<16)+0x0004;
		/**
		 * WORLDMAP_CURRENTCAMPAIGN = 46<<16 = 3014656 is the lowest value in the group, and
		 * WORLDMAP_FIGHTING_STRONG = 3014662 is the highest.
		 */
		public static final int WORLDMAP_CURRENTCAMPAIGN			= (__ID<<16)+0x0000;
		public static final int WORLDMAP_FIGHTING					= (__ID<<16)+0x0005;
		public static final int WORLDMAP_FIGHTING_STRONG			= (__ID<<16)+0x0006;
		public static final int WORLDMAP_SELECTED					= (__ID<<16)+0x0001;
	}
	
}
