/*
 * Creates a Component per screen. Each method allocates OpenGLImage objects for its files at
 * power-of-two sizes, wraps them as Texture or PlistTexture entries in tarr, and hands both arrays
 * with a fixed id to the Component constructor along with the caller's Resources and
 * ComponentManager. The ids 39 to 46 are the __ID values of the same-named ScreenIds groups, and
 * each ScreenIds index equals a tarr position: ScreenIds.worldmap.LINE, index 2, names tarr[2] of
 * component 46. The nested classes encode handles the same way for ids 1 to 5. Methods share no
 * state; each call builds new arrays and a new Component.
 */
package com.melverio;

import android.content.res.Resources;

import com.melverio.game.model.Component;
import com.melverio.game.model.ComponentManager;
import com.melverio.game.textures.OpenGLImage;
import com.melverio.game.textures.PlistTexture;
import com.melverio.game.textures.Texture;

/**
 * Builds the image and texture tables for each UI component. Within a component, a texture is
 * found by its position in tarr, so entries may only be appended, never reordered, without
 * updating the matching constants.
 */
public class TaskUserComponents {

	/**
	 * Four single-image textures. The texture sizes may be smaller than the image sizes, since
	 * each image is allocated at a power-of-two size (here 64) while the drawn texture can be 38
	 * or 26.
	 */
	public static final Component initnest_info(Resources resource,
			ComponentManager mgr) {
		OpenGLImage[] imgs = {
				new OpenGLImage("images/nest_info/item_bg.png", 64, 64),//0
				new OpenGLImage("images/nest_info/nest_info_cover.png", 64, 64),//1
				new OpenGLImage("images/nest_info/pop.png", 32, 32),//2
				new OpenGLImage("images/nest_info/resource_dinosaur.png", 64, 64)//3
		};
		// Positions 0 to 3 here are the indices of ScreenIds.nest_info. Texture 3 uses its full
		// 64x64 image, while textures 0 and 1 take 38x38 of 64x64 images and texture 2 takes 26x26
		// of a 32x32 image.
		Texture[] tarr = {
				/*0*/	 new Texture(imgs[0],38,38),
				/*1*/	 new Texture(imgs[1],38,38),
				/*2*/	 new Texture(imgs[2],26,26),
				/*3*/	 new Texture(imgs[3],64,64)
		};
		// The id 39 must match this method's slot in init.
		return new Component(resource,mgr,39,imgs,tarr);
	}

	
	/**
	 * Three of the four PlistTexture entries read from imgs[1], so new_guide_1.png backs textures
	 * 0, 1 and 3, and new_guide_2.png backs only texture 2.
	 */
	public static final Component initnew_guide(Resources resource,
			ComponentManager mgr) {
		// The array order does not follow the file numbering: new_guide_2 is image 0. Every tarr
		// entry below refers to an image by this index, not by its file name.
		OpenGLImage[] imgs = {
				new OpenGLImage("images/plist/new_guide_2.png", 512, 512),//0
				new OpenGLImage("images/plist/new_guide_1.png", 1024, 256)//1
		};
		// Every PlistTexture here reads from an entry of imgs, so the imgs index must stay valid
		// if that array changes.
		Texture[] tarr = {
				/*0*/	 new PlistTexture(imgs[1],487,4,540,236,2,0,535,234),
				/*1*/	 new PlistTexture(imgs[1],52,138,64,64,0,0,64,64),
				/*2*/	 new PlistTexture(imgs[0],-3,1,286,442,4,0,279,441),
				/*3*/	 new PlistTexture(imgs[1],-1,3,493,84,1,2,491,82)
		};
		// The id 40 must match this method's slot in init.
		return new Component(resource,mgr,40,imgs,tarr);
	}

	
	public static final Component inittalk(Resources resource,
			ComponentManager mgr) {
		// One 1024x64 sheet backs this whole component, so every tarr entry below passes imgs[0].
		OpenGLImage[] imgs = {
				new OpenGLImage("images/plist/talk.png", 1024, 64)//0
		};
		// The six positions line up with ScreenIds.talk, from TALK_ARROW_DOWN at 0 to TALK_SKIP_B
		// at 5.
		Texture[] tarr = {
				/*0*/	 new PlistTexture(imgs[0],867,21,33,19,0,0,33,19),
				/*1*/	 new PlistTexture(imgs[0],1,33,551,38,0,0,543,29),
				/*2*/	 new PlistTexture(imgs[0],867,-11,147,38,0,12,147,19),
				/*3*/	 new PlistTexture(imgs[0],1,-6,551,38,0,7,543,31),
				/*4*/	 new PlistTexture(imgs[0],545,1,160,49,0,0,160,49),
				/*5*/	 new PlistTexture(imgs[0],706,1,160,49,0,0,160,49)
		};
		// The id 41 must match this method's slot in init.
		return new Component(resource,mgr,41,imgs,tarr);
	}

	
	public static final Component inittask_descrip(Resources resource,
			ComponentManager mgr) {
		// Five packed sheets plus one standalone image. Image 5 is wrapped in a plain Texture
		// rather than a PlistTexture.
		OpenGLImage[] imgs = {
				new OpenGLImage("images/plist/task_descrip_main.png", 128, 512),//0
				new OpenGLImage("images/plist/task_descrip_4.png", 512, 512),//1
				new OpenGLImage("images/plist/task_descrip_3.png", 512, 512),//2
				new OpenGLImage("images/plist/task_descrip_2.png", 512, 512),//3
				new OpenGLImage("images/plist/task_descrip_1.png", 512, 512),//4
				new OpenGLImage("images/task_descrip/population_limit.png", 64, 64)//5
		};
		// The 21 positions match ScreenIds.task_descrip's indices 0x0000 to 0x0014. Entries 9 to
		// 12 each read a different sheet, imgs[4] down to imgs[1], so NPC_0n uses
		// task_descrip_n.png. Entry 14 is the plain Texture on imgs[5], and every other entry
		// reads imgs[0], the 128x512 main sheet.
		Texture[] tarr = {
				/*0*/	 new PlistTexture(imgs[0],0,46,123,46,1,1,122,45),
				/*1*/	 new PlistTexture(imgs[0],0,0,123,46,1,1,122,45),
				/*2*/	 new PlistTexture(imgs[0],1,303,70,46,0,1,70,45),
				/*3*/	 new PlistTexture(imgs[0],0,165,78,46,1,1,77,45),
				/*4*/	 new PlistTexture(imgs[0],1,257,70,46,0,1,70,45),
				/*5*/	 new PlistTexture(imgs[0],0,211,78,46,1,1,77,45),
				/*6*/	 new PlistTexture(imgs[0],105,98,20,291,1,1,19,288),
				/*7*/	 new PlistTexture(imgs[0],83,97,20,291,0,1,20,289),
				/*8*/	 new PlistTexture(imgs[0],71,388,64,64,8,12,47,43),
				/*9*/	 new PlistTexture(imgs[4],16,-15,345,310,0,28,345,278),
				/*10*/	 new PlistTexture(imgs[3],38,39,345,310,22,0,285,306),
				/*11*/	 new PlistTexture(imgs[2],62,31,345,310,41,8,286,299),
				/*12*/	 new PlistTexture(imgs[1],-25,34,345,310,67,9,265,298),
				/*13*/	 new PlistTexture(imgs[0],-4,348,64,64,5,2,59,55),
				/*14*/	 new Texture(imgs[5],64,64),
				/*15*/	 new PlistTexture(imgs[0],-4,414,64,64,5,12,55,43),
				/*16*/	 new PlistTexture(imgs[0],10,479,27,29,0,0,27,29),
				/*17*/	 new PlistTexture(imgs[0],0,406,58,20,1,0,57,19),
				/*18*/	 new PlistTexture(imgs[0],48,474,31,32,0,0,31,32),
				/*19*/	 new PlistTexture(imgs[0],80,463,46,40,2,1,44,38),
				/*20*/	 new PlistTexture(imgs[0],1,93,78,72,0,0,78,72)
		};
		// The id 42 must match this method's slot in init.
		return new Component(resource,mgr,42,imgs,tarr);
	}

	
	public static final Component inittask_reward(Resources resource,
			ComponentManager mgr) {
		// Each declared image size is a power of two at least as large as the texture size chosen
		// for it below, e.g. 618x67 inside 1024x128 and 49x367 inside 64x512.
		OpenGLImage[] imgs = {
				new OpenGLImage("images/task_reward/taskreward_xp.png", 128, 64),//0
				new OpenGLImage("images/task_reward/task_complete_border_left.png", 64, 512),//1
				new OpenGLImage("images/task_reward/task_complete_border_right.png", 64, 512),//2
				new OpenGLImage("images/task_reward/task_complete_item_bg.png", 128, 128),//3
				new OpenGLImage("images/task_reward/task_complete_title.png", 1024, 128)//4
		};
		// The tarr order differs from the imgs order: texture 4 uses image 0. Any constants for
		// this component follow tarr, not imgs.
		Texture[] tarr = {
				/*0*/	 new Texture(imgs[1],49,367),
				/*1*/	 new Texture(imgs[2],49,367),
				/*2*/	 new Texture(imgs[3],113,108),
				/*3*/	 new Texture(imgs[4],618,67),
				/*4*/	 new Texture(imgs[0],73,53)
		};
		// The id 43 must match this method's slot in init.
		return new Component(resource,mgr,43,imgs,tarr);
	}

	
	public static final Component inituser_avatar(Resources resource,
			ComponentManager mgr) {
		// All six images are declared 128x128, the JPEG avatars as well as border.png.
		OpenGLImage[] imgs = {
				new OpenGLImage("images/user_avatar/avatar_01.jpg", 128, 128),//0
				new OpenGLImage("images/user_avatar/avatar_02.jpg", 128, 128),//1
				new OpenGLImage("images/user_avatar/avatar_03.jpg", 128, 128),//2
				new OpenGLImage("images/user_avatar/avatar_04.jpg", 128, 128),//3
				new OpenGLImage("images/user_avatar/border.png", 128, 128),//4
				new OpenGLImage("images/user_avatar/default_avatar.jpg", 128, 128)//5
		};
		// Each texture uses the full 128x128 of image i at position i, so ScreenIds.user_avatar
		// index i names image i, e.g. DEFAULT_AVATAR (5) names default_avatar.jpg.
		Texture[] tarr = {
				/*0*/	 new Texture(imgs[0],128,128),
				/*1*/	 new Texture(imgs[1],128,128),
				/*2*/	 new Texture(imgs[2],128,128),
				/*3*/	 new Texture(imgs[3],128,128),
				/*4*/	 new Texture(imgs[4],128,128),
				/*5*/	 new Texture(imgs[5],128,128)
		};
		// The id 44 must match this method's slot in init.
		return new Component(resource,mgr,44,imgs,tarr);
	}

	
	public static final Component inituser_menu(Resources resource,
			ComponentManager mgr) {
		// A single 1024x512 sheet backs all 22 textures of this component.
		OpenGLImage[] imgs = {
				new OpenGLImage("images/plist/user_menu.png", 1024, 512)//0
		};
		// Positions 0 to 21 are ScreenIds.user_menu's indices 0x0000 to 0x0015, so BG_2 is entry 0
		// and TAB_ICON_PROFILE is entry 21.
		Texture[] tarr = {
				/*0*/	 new PlistTexture(imgs[0],1,1,725,340,0,0,725,340),
				/*1*/	 new PlistTexture(imgs[0],727,1,203,323,0,0,203,323),
				/*2*/	 new PlistTexture(imgs[0],710,396,228,45,0,0,228,45),
				/*3*/	 new PlistTexture(imgs[0],708,347,228,45,0,0,228,45),
				/*4*/	 new PlistTexture(imgs[0],459,345,228,45,0,0,228,45),
				/*5*/	 new PlistTexture(imgs[0],461,395,228,45,0,0,228,45),
				/*6*/	 new PlistTexture(imgs[0],976,95,51,48,6,2,37,44),
				/*7*/	 new PlistTexture(imgs[0],477,451,53,52,3,4,50,45),
				/*8*/	 new PlistTexture(imgs[0],528,453,53,52,4,4,44,45),
				/*9*/	 new PlistTexture(imgs[0],970,284,51,48,4,8,44,34),
				/*10*/	 new PlistTexture(imgs[0],977,46,51,48,9,8,30,34),
				/*11*/	 new PlistTexture(imgs[0],949,382,51,48,3,3,45,42),
				/*12*/	 new PlistTexture(imgs[0],946,332,51,48,3,3,36,42),
				/*13*/	 new PlistTexture(imgs[0],968,244,51,48,4,6,44,36),
				/*14*/	 new PlistTexture(imgs[0],976,2,51,48,5,7,40,35),
				/*15*/	 new PlistTexture(imgs[0],931,1,48,242,0,0,48,242),
				/*16*/	 new PlistTexture(imgs[0],887,449,128,60,0,0,128,60),
				/*17*/	 new PlistTexture(imgs[0],1,342,446,167,0,0,446,167),
				/*18*/	 new PlistTexture(imgs[0],585,486,295,21,0,0,295,21),
				/*19*/	 new PlistTexture(imgs[0],586,453,295,21,3,2,290,17),
				/*20*/	 new PlistTexture(imgs[0],938,290,31,30,0,0,31,30),
				/*21*/	 new PlistTexture(imgs[0],934,248,32,34,0,0,32,34)
		};
		// The id 45 must match this method's slot in init.
		return new Component(resource,mgr,45,imgs,tarr);
	}

	
	public static final Component initworldmap(Resources resource,
			ComponentManager mgr) {
		// The image sizes are all powers of two, including the 128x4 line image. A replacement
		// image needs a size declared the same way.
		OpenGLImage[] imgs = {
				new OpenGLImage("images/plist/worldmap_bg.jpg", 1024, 512),//0
				new OpenGLImage("images/worldmap/line.png", 128, 4),//1
				new OpenGLImage("images/worldmap/worldmap_complete_icon.png", 64, 64),//2
				new OpenGLImage("images/worldmap/WorldMap_CurrentCampaign.png", 64, 64),//3
				new OpenGLImage("images/worldmap/worldmap_fighting.png", 64, 64),//4
				new OpenGLImage("images/worldmap/worldmap_fighting_strong.png", 64, 64),//5
				new OpenGLImage("images/worldmap/WorldMap_selected.png", 128, 64)//6
		};
		// Only entry 3, the background on the JPEG sheet, is a PlistTexture; the rest are plain
		// Textures. The order follows ScreenIds.worldmap, so entry 0 wraps imgs[3], the
		// CurrentCampaign image, matching WORLDMAP_CURRENTCAMPAIGN = index 0, and entry 2 is the
		// 128x4 line matching LINE = index 2.
		Texture[] tarr = {
				/*0*/	 new Texture(imgs[3],62,61),
				/*1*/	 new Texture(imgs[6],94,46),
				/*2*/	 new Texture(imgs[1],128,4),
				/*3*/	 new PlistTexture(imgs[0],0,0,800,480,0,0,800,480),
				/*4*/	 new Texture(imgs[2],62,61),
				/*5*/	 new Texture(imgs[4],62,61),
				/*6*/	 new Texture(imgs[5],62,61)
		};
		// The id 46 must match this method's slot in init. This is the last entry, so a new
		// component would take id 47.
		return new Component(resource,mgr,46,imgs,tarr);
	}

	
	/**
	 * Texture handles for the arena component. The constants are numbered in the order of its
	 * texture array, so adding a texture in the middle of that array means renumbering everything
	 * after it.
	 */
	public static class arena{
		/**
		 * Must equal the slot of initarena in init (3). A mismatch makes every constant below
		 * point into another component.
		 */
		public static final int __ID = 3;
		/**
		 * Each constant packs the component id into the high 16 bits and the texture's index in
		 * that component's texture array into the low 16 bits. For example, ARENA_FLASH is (3 <<
		 * 16) | 4 = 196612. The low part must stay below 65536, or it would spill into the id
		 * bits.
		 */
		public static final int ARENA_BAR_01 = (__ID << 16) | 0;
		public static final int ARENA_BAR_BG = (__ID << 16) | 1;
		public static final int ARENA_CONNECTING = (__ID << 16) | 2;
		public static final int ARENA_ERROR = (__ID << 16) | 3;
		public static final int ARENA_FLASH = (__ID << 16) | 4;
		public static final int ARENA_LOADING = (__ID << 16) | 5;
		public static final int ARENA_LOOK_ENIMY_01 = (__ID << 16) | 6;
		public static final int ARENA_LOOK_ENIMY_02 = (__ID << 16) | 7;
		/**
		 * B_GO_01 here is (3<<16)|8 = 196616, while ScreenIds.task_descrip.B_GO_01 is (42<<16)+2 =
		 * 2752514. Names repeat across components, but the id part keeps the values apart.
		 */
		public static final int B_GO_01 = (__ID << 16) | 8;
		public static final int B_GO_02 = (__ID << 16) | 9;
		public static final int ICON_EGG = (__ID << 16) | 10;
		public static final int REWARD_EGG = (__ID << 16) | 11;
		public static final int VIEW_EQUIP_BG = (__ID << 16) | 12;
		public static final int VIEW_EQUIP_GRID_FG = (__ID << 16) | 13;
	}

	public static class EquipmentStore{
		/**
		 * Matches slot 1 of init (initEquipmentStore). The classes here are not declared in id
		 * order, so check the id rather than the position of the class.
		 */
		public static final int __ID = 1;
		/**
		 * With id 1 this group runs from EQUIPMENTSTORE_LEAF = 1<<16 = 65536 to EQUIPMENT_STONE =
		 * 65546. Because the smallest id in this file is 1, no handle here is 0.
		 */
		public static final int EQUIPMENTSTORE_LEAF = (__ID << 16) | 0;
		public static final int JURASSIC_SHOP = (__ID << 16) | 1;
		public static final int CLOSED = (__ID << 16) | 2;
		public static final int EMPTY_SLOT = (__ID << 16) | 3;
		public static final int EQUIPMENTSTORE_BG = (__ID << 16) | 4;
		public static final int EQUIPMENTSTORE_FG_01 = (__ID << 16) | 5;
		public static final int EQUIPMENTSTORE_FG_02 = (__ID << 16) | 6;
		public static final int EQUIPMENTSTORE_NAMEBG = (__ID << 16) | 7;
		public static final int EQUIPMENT_CRYSTAL = (__ID << 16) | 8;
		public static final int EQUIPMENT_PRICEBG = (__ID << 16) | 9;
		public static final int EQUIPMENT_STONE = (__ID << 16) | 10;
	}
	
	public static class advertise{
		public static final int __ID = 2;
		/**
		 * advertise has a single texture, so its one handle is 2<<16 = 131072.
		 */
		public static final int ADVERTISE_BG = (__ID << 16) | 0;
	}
	
	public static class building{
		public static final int __ID = 4;
		/**
		 * BUILDING_n is (4<<16)|(n-1), which runs from BUILDING_01 = 262144 to BUILDING_15 =
		 * 262144|14 = 262158.
		 */
		public static final int BUILDING_01 = (__ID << 16) | 0;
		public static final int BUILDING_02 = (__ID << 16) | 1;
		public static final int BUILDING_03 = (__ID << 16) | 2;
		public static final int BUILDING_04 = (__ID << 16) | 3;
		public static final int BUILDING_05 = (__ID << 16) | 4;
		public static final int BUILDING_06 = (__ID << 16) | 5;
		public static final int BUILDING_07 = (__ID << 16) | 6;
		public static final int BUILDING_08 = (__ID << 16) | 7;
		public static final int BUILDING_09 = (__ID << 16) | 8;
		public static final int BUILDING_10 = (__ID << 16) | 9;
		public static final int BUILDING_11 = (__ID << 16) | 10;
		public static final int BUILDING_12 = (__ID << 16) | 11;
		public static final int BUILDING_13 = (__ID << 16) | 12;
		public static final int BUILDING_14 = (__ID << 16) | 13;
		public static final int BUILDING_15 = (__ID << 16) | 14;
	}
	
	public static class building_progress{
		/**
		 * Id 5 gives 327680 to 327683 for the four handles below. BORDER_LEFT here is 327680,
		 * distinct from every BORDER_ constant in ScreenIds, whose ids start at 26.
		 */
		public static final int __ID = 5;
		public static final int BORDER_LEFT = (__ID << 16) | 0;
		public static final int BORDER_RIGHT = (__ID << 16) | 1;
		public static final int ICON_BUILDING = (__ID << 16) | 2;
		public static final int ICON_UPGRADING = (__ID << 16) | 3;
	}
	
}
