/*
 * Maps game-side numbers (dinosaur, facility, avatar, campaign, colour level and equipment ids) to
 * asset paths, texture ids or colours through static tables and switch arithmetic, with no mutable
 * state. Most lookups take 1-based ids and subtract one before indexing; getAvatarTextureId is
 * 0-based. Some methods fall back to a default or sentinel on unknown input, while the plain array
 * lookups throw ArrayIndexOutOfBoundsException.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.util;

public class TextureIDUtil {

	/**
	 * Eighteen left-side asset paths; entry k-1 holds left_k.jpg, so the order must match the ids,
	 * and rightDinoPath must keep the same length.
	 */
	final static String[] leftDinoPath = { "images/campaign_battle_animation_dinosaurs/left_1.jpg",
			"images/campaign_battle_animation_dinosaurs/left_2.jpg", "images/campaign_battle_animation_dinosaurs/left_3.jpg", "images/campaign_battle_animation_dinosaurs/left_4.jpg",
			"images/campaign_battle_animation_dinosaurs/left_5.jpg", "images/campaign_battle_animation_dinosaurs/left_6.jpg", "images/campaign_battle_animation_dinosaurs/left_7.jpg",
			"images/campaign_battle_animation_dinosaurs/left_8.jpg", "images/campaign_battle_animation_dinosaurs/left_9.jpg", "images/campaign_battle_animation_dinosaurs/left_10.jpg",
			"images/campaign_battle_animation_dinosaurs/left_11.jpg", "images/campaign_battle_animation_dinosaurs/left_12.jpg", "images/campaign_battle_animation_dinosaurs/left_13.jpg",
			"images/campaign_battle_animation_dinosaurs/left_14.jpg", "images/campaign_battle_animation_dinosaurs/left_15.jpg", "images/campaign_battle_animation_dinosaurs/left_16.jpg",
			"images/campaign_battle_animation_dinosaurs/left_17.jpg", "images/campaign_battle_animation_dinosaurs/left_18.jpg" };

	final static String[] rightDinoPath = { "images/campaign_battle_animation_dinosaurs/right_1.jpg", "images/campaign_battle_animation_dinosaurs/right_2.jpg",
			"images/campaign_battle_animation_dinosaurs/right_3.jpg", "images/campaign_battle_animation_dinosaurs/right_4.jpg", "images/campaign_battle_animation_dinosaurs/right_5.jpg",
			"images/campaign_battle_animation_dinosaurs/right_6.jpg", "images/campaign_battle_animation_dinosaurs/right_7.jpg", "images/campaign_battle_animation_dinosaurs/right_8.jpg",
			"images/campaign_battle_animation_dinosaurs/right_9.jpg", "images/campaign_battle_animation_dinosaurs/right_10.jpg", "images/campaign_battle_animation_dinosaurs/right_11.jpg",
			"images/campaign_battle_animation_dinosaurs/right_12.jpg", "images/campaign_battle_animation_dinosaurs/right_13.jpg",
			"images/campaign_battle_animation_dinosaurs/right_14.jpg", "images/campaign_battle_animation_dinosaurs/right_15.jpg", "images/campaign_battle_animation_dinosaurs/right_16.jpg",
			"images/campaign_battle_animation_dinosaurs/right_17.jpg", "images/campaign_battle_animation_dinosaurs/right_18.jpg" };

    /**
     * Accepts only ids 1 through 18 and shifts them to 0-based indices; for example id 5 with
     * isLeft false returns the right_5.jpg path. Any other id returns null, so callers must check
     * before loading.
     */
    public static String getDinosaurImgPath(int id, boolean isLeft){
        if (id >= 1 && id <= 18) {
			if (isLeft) {
				return leftDinoPath[id - 1];
			} else {
				return rightDinoPath[id - 1];
			}
		}else{
		    return null;
		}
    }
    
	/**
	 * <p>
	 * 设施纹理 <br>
	 * 设施id:<br>
	 * 1 箭塔 2 冰塔 3 炮塔  11 魔法屏障  12 力量护罩  13 灵敏护罩  14 坚硬护罩  15 抗魔护罩  16 守护护罩  21 猛兽  31 部队密码  41 总部  0 空位传送门 100 传送门  <br>
	 * 
	 * type: 设施id<br>
	 * textureID: 纹理id <br>
	 * <p> 
	 * @param type
	 * @param textureID
	 * @return
	 */
	public static int getFacilityTextureID(int type, int textureID) {
		int index = -1;
		// The result stays -1 unless a case assigns it, and -1 is replaced by the fallback id
		// below. Types 1 and 2 share one base: type 2 with textureID 3 gives 262144 + 2 = 262146.
		switch (type) {
		case 1:
			//箭塔
		case 2:
			//冰塔
			index = 262144 + (textureID - 1);
			break;
		case 11:  ///魔法护罩
		case 13: //灵敏护罩
		case 14: //坚硬护罩
		case 15: //抗魔护罩
		case 16: //守护护罩
			// Types 11 and 13 to 16 share one base, so textureID 1 yields 262150 for each of them,
			// while type 12 ignores textureID.
			index = 262150 + (textureID - 1);
			break;
		case 12:
			index = 262153;
			break;
		case 21: //猛兽
			// The 10001-and-up test comes first; textureID 10003 gives 851978 + 2 = 851980. Values
			// 0 or below and 35 through 10000 match no branch and leave index at -1.
			if (10001 <= textureID) { //怪兽口
				index = 851978 + (textureID - 10001);
			} else if (1 <= textureID && textureID <= 10) { //基础猛兽
				index = 851968 + (textureID - 1);
			} else if (11 <= textureID && textureID <= 34) { //怪兽身体
				index = 851981 + (textureID - 11);
			}
			break;
		case 31:
			index = 2490368 + textureID - 1;
			break;
		case 43:
			index = 262158;
			break;	
		default:
			break;
		}
		// Every unmatched type, and any type 21 textureID outside its three ranges, ends here with
		// 2162712.
		if (-1 == index) {
			index=2162712;
		}
		return index;
	}
	
	//获取恐龙纹理
	private static int[] _dinosaurTextureIDs = new int[] { 0x160000, 0x160001, 0x0F0000, 0x130000, 0x160002, 0x110000, 0x110001, 0x0F0001, 0x110002, 0x0F0002, 0x120000, 0x120001, 0x0F0003, 0x100000, 0x0F0004, 0x130001, 0x100001, 0x100002 };
	/**
	 * Expects dinosaurID 1 to 18 for the 18-entry table; there is no bounds check, so 0 or 19
	 * throw ArrayIndexOutOfBoundsException. The left and right battle lookups below follow the
	 * same rule.
	 */
	public static int getUnlockDinosaurTextureID(int dinosaurID){
		return _dinosaurTextureIDs[dinosaurID - 1];
	}

	///获取相应战斗恐龙左侧纹理ID
	private static int[] _left_textureIDs = new int[] { 0x090000, 0x09000a, 0x09000b, 0x09000c, 0x09000d, 0x09000e, 0x09000f, 0x090010, 0x090011, 0x090001, 0x090002, 0x090003, 0x090004, 0x090005, 0x090006, 0x090007, 0x090008, 0x090009 };
	public static int getBattleDinosaurLeftTextureID(int DinosaurID){
		return _left_textureIDs[DinosaurID - 1];
	}
	
	///获取相应战斗恐龙右边纹理ID
	private static int[] _right_textureIDs = new int[] { 0x090012, 0x09001c, 0x09001d, 0x09001e, 0x09001f, 0x090020, 0x090021, 0x090022, 0x090023, 0x090013, 0x090014, 0x090015, 0x090016, 0x090017, 0x090018, 0x090019, 0x09001a, 0x09001b };
	public static int getBattleDinosaurRightTextureID(int DinosaurID){
		return _right_textureIDs[DinosaurID - 1];
	}
	
	private static int[] _avatarIDs = new int[] { 0x2c0005, 0x2c0000, 0x2c0001, 0x2c0002, 0x2c0003 };
	/**
	 * Unlike the other lookups, photoId is 0-based: 0 to 4 are valid, and 0 returns 0x2c0005.
	 */
	public static int getAvatarTextureId(int photoId) {
		return _avatarIDs[photoId];
	}

	private static int[] _bgIDs = new int[] { 0x070000, 0x070004, 0x070001, 0x070002, 0x070003, 0x070005 };
	/**
	 * indexID is 1-based; values above the table length return -1, so 6 is the highest valid
	 * index.
	 */
	public static int getCampaignBackground(int indexID) {
		if(indexID <= _bgIDs.length){
			return _bgIDs[indexID-1];
		}
		return -1;
	}
	
	private static int[] _bgColors = new int[] { 0xffffffff, 0xfffffc00, 0xffffffff, 0xff00fcff, 0xff5b3219, 0xffffffff };
	/**
	 * Bounds-checks against _bgIDs rather than _bgColors, so the two arrays must keep the same
	 * length (six each) for an index to stay in range.
	 */
	public static int getCampaignNameColor(int indexID) {
		if(indexID <= _bgIDs.length){
			return _bgColors[indexID-1];
		}
		return -1;
	}
	
	private static int[] ids = new int[] { 0x190004, 0x190001, 0x190000, 0x190002 };
	public static int getFgTextureID(int colorLevel) {
		// Accepts levels 1 to 4; anything else, including 0 and negatives, returns the level-1 id
		// instead of throwing.
		if (0 < colorLevel && colorLevel < ids.length + 1) {
			return ids[colorLevel - 1];
		}

		return ids[0];
	}
	
	// 装备id 装备图标 TextureID映射表
	//            危    货    熊    根    晶    瓶                         TYPE
	private static final int[][] equipementIcons = { 
			{},
			{ -1, 0x190035, 0x190021, 0x19002b, 0x19003f, 0x190049, 0x190017 },
			{ -1, 0x190037, 0x190023, 0x19002d, 0x190041, 0x19004b, 0x190019 }, 
			{ -1, 0x190038, 0x190024, 0x19002e, 0x190042, 0x19004c, 0x19001a }, 
			{ -1, 0x190039, 0x190025, 0x19002f, 0x190043, 0x19004d, 0x19001b },
			{ -1, 0x19003a, 0x190026, 0x190030, 0x190044, 0x19004e, 0x19001c }, 
			{ -1, 0x19003b, 0x190027, 0x190031, 0x190045, 0x19004f, 0x19001d }, 
			{ -1, 0x19003c, 0x190028, 0x190032, 0x190046, 0x190050, 0x19001e }, 
			{ -1, 0x19003d, 0x190029, 0x190033, 0x190047, 0x190051, 0x19001f }, 
			{ -1, 0x19003e, 0x19002a, 0x190034, 0x190048, 0x190052, 0x190020 }, 
			{ -1, 0x190036, 0x190022, 0x19002c, 0x190040, 0x19004a, 0x190018 } };

	/**
	 * Row 0 of the table is empty and column 0 of each row holds -1, so rows are indexed by
	 * 1-based iconId and columns by 1-based type. For example type 2 with iconId 3 reads
	 * equipementIcons[3][2], which is 0x190024.
	 */
	public static int getTextureID(int type, int iconId) {
		//type : 1-6 危槽 货槽 熊槽 根槽 晶槽 吞噬槽
		if(type<1||type>6){
			return 0;
		}
		
		if(iconId>=1&&iconId<equipementIcons.length){
			return equipementIcons[iconId][type];
		}
		// An iconId outside 1 to 10 falls back to row 1, giving the same icon as iconId 1 for that
		// type.
		return equipementIcons[1][type];
		
	}

}
