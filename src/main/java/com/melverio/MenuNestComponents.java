/*
 * Builds four Component objects, each from image paths with declared sizes and a texture array
 * that refers to those images by index. Each method lists its OpenGLImage entries in an array
 * initializer and then builds its Texture array in a second initializer. The arrays go to the
 * Component constructor with resource, mgr and a fixed integer. PlistTexture entries take a region
 * of one shared image through eight float values, while plain Texture entries wrap a whole image
 * at a width and height of their own. The lengths come from the initializers, so adding an entry
 * cannot overflow an array, but it shifts every later index.
 */
package com.melverio;

import android.content.res.Resources;

import com.melverio.game.model.Component;
import com.melverio.game.model.ComponentManager;
import com.melverio.game.textures.OpenGLImage;
import com.melverio.game.textures.PlistTexture;
import com.melverio.game.textures.Texture;

/**
 * This class holds only static factories. Each call builds fresh image and texture arrays and a
 * new Component, so nothing is shared or cached between two calls, even to the same method.
 */
public class MenuNestComponents {
	/**
	 * Builds the menu component from one 512 by 512 atlas plus 26 separate grass, meats, moshi and
	 * stone images. resource and mgr are handed to Component unchanged and are never read here.
	 */
	public static final Component initmenu(Resources resource,
			ComponentManager mgr) {
		// imgs[0] must stay the atlas, because every PlistTexture in tarr points at it by index.
		// Each of the other 26 files is read by exactly one plain Texture, in the same order as
		// listed here.
		OpenGLImage[] imgs = new OpenGLImage[] {
				new OpenGLImage("images/plist/menu.png", 512.0f, 512.0f),

				new OpenGLImage("images/menu/resource_grass_big.png", 128.0f,
						128.0f),
				new OpenGLImage("images/menu/resource_grass_big_2.png", 128.0f,
						128.0f),
				new OpenGLImage("images/menu/resource_grass_big_3.png", 128.0f,
						128.0f),
				new OpenGLImage("images/menu/resource_grass_big_4.png", 128.0f,
						128.0f),
				new OpenGLImage("images/menu/resource_grass_small_01.png",
						64.0f, 64.0f),
				new OpenGLImage("images/menu/resource_grass_small_02.png",
						64.0f, 64.0f),
				new OpenGLImage("images/menu/resource_grass_small_03.png",
						64.0f, 64.0f),
				new OpenGLImage("images/menu/resource_grass_small_04.png",
						64.0f, 64.0f),
				new OpenGLImage("images/menu/resource_meats_big.png", 128.0f,
						128.0f),
				new OpenGLImage("images/menu/resource_meats_big_2.png", 128.0f,
						128.0f),
				new OpenGLImage("images/menu/resource_meats_big_3.png", 128.0f,
						128.0f),
				new OpenGLImage("images/menu/resource_meats_big_4.png", 128.0f,
						128.0f),
				new OpenGLImage("images/menu/resource_meats_small_01.png",
						64.0f, 64.0f),
				new OpenGLImage("images/menu/resource_meats_small_02.png",
						64.0f, 64.0f),
				new OpenGLImage("images/menu/resource_meats_small_03.png",
						64.0f, 64.0f),
				new OpenGLImage("images/menu/resource_meats_small_04.png",
						64.0f, 64.0f),
				new OpenGLImage("images/menu/resource_moshi_big.png", 128.0f,
						128.0f),
				new OpenGLImage("images/menu/resource_moshi_small.png", 64f,
						64f),
				new OpenGLImage("images/menu/resource_stone_big.png", 128.0f,
						128.0f),
				new OpenGLImage("images/menu/resource_stone_big_2.png", 128.0f,
						128.0f),
				new OpenGLImage("images/menu/resource_stone_big_3.png", 128.0f,
						128.0f),
				new OpenGLImage("images/menu/resource_stone_big_4.png", 128.0f,
						128.0f),
				new OpenGLImage("images/menu/resource_stone_small_01.png",
						64.0f, 64.0f),
				new OpenGLImage("images/menu/resource_stone_small_02.png",
						64.0f, 64.0f),
				new OpenGLImage("images/menu/resource_stone_small_03.png",
						64.0f, 64.0f),
				new OpenGLImage("images/menu/resource_stone_small_04.png",
						64.0f, 64.0f),

		};

		// Positions in this array are fixed by order. Entries 0 to 53 are regions of the shared
		// atlas imgs[0]. Entries 54 to 79 wrap imgs[1] to imgs[26] in turn, so imgs[k] sits at
		// tarr[53 + k]: imgs[1] at 54, imgs[26] at 79. Entries 80 to 84 are atlas regions again.
		// Inserting anything before the end moves every later position.
		Texture[] tarr = new Texture[] {
				new PlistTexture(imgs[0], 138.000000f, 172.000000f, 91.000000f,
						51.000000f, 1.000000f, 2.000000f, 87.000000f,
						49.000000f),
				new PlistTexture(imgs[0], -2.000000f, 333.000000f, 80.000000f,
						80.000000f, 3.000000f, 2.000000f, 74.000000f,
						76.000000f),
				new PlistTexture(imgs[0], -2.000000f, 256.000000f, 80.000000f,
						80.000000f, 3.000000f, 2.000000f, 74.000000f,
						76.000000f),
				new PlistTexture(imgs[0], 411.000000f, 424.000000f, 64.000000f,
						46.000000f, 10.000000f, 3.000000f, 44.000000f,
						40.000000f),
				new PlistTexture(imgs[0], 211.000000f, 316.000000f, 64.000000f,
						46.000000f, 7.000000f, 4.000000f, 52.000000f,
						42.000000f),
				new PlistTexture(imgs[0], 151.000000f, 409.000000f, 73.000000f,
						73.000000f, 2.000000f, 1.000000f, 69.000000f,
						69.000000f),
				new PlistTexture(imgs[0], 423.000000f, 357.000000f, 62.000000f,
						20.000000f, 0.000000f, 0.000000f, 62.000000f,
						20.000000f),
				new PlistTexture(imgs[0], 312.000000f, 92.000000f, 73.000000f,
						73.000000f, 0.000000f, 0.000000f, 73.000000f,
						73.000000f),

				new PlistTexture(imgs[0], 449.000000f, 69.000000f, 64.000000f,
						64.000000f, 9.000000f, 7.000000f, 46.000000f,
						44.000000f),
				new PlistTexture(imgs[0], 231.000000f, 354.000000f, 64.000000f,
						64.000000f, 9.000000f, 9.000000f, 46.000000f,
						46.000000f),
				new PlistTexture(imgs[0], 77.000000f, 410.000000f, 75.000000f,
						75.000000f, 0.000000f, 0.000000f, 75.000000f,
						75.000000f),
				new PlistTexture(imgs[0], 76.000000f, 334.000000f, 75.000000f,
						75.000000f, 0.000000f, 0.000000f, 75.000000f,
						75.000000f),
				new PlistTexture(imgs[0], 245.000000f, 480.000000f, 23.000000f,
						23.000000f, 1.000000f, 1.000000f, 21.000000f,
						21.000000f),
				new PlistTexture(imgs[0], 464.000000f, 110.000000f, 64.000000f,
						64.000000f, 21.000000f, 11.000000f, 26.000000f,
						36.000000f),
				new PlistTexture(imgs[0], 441.000000f, 110.000000f, 64.000000f,
						64.000000f, 17.000000f, 11.000000f, 26.000000f,
						36.000000f),
				new PlistTexture(imgs[0], 451.000000f, 414.000000f, 64.000000f,
						64.000000f, 15.000000f, 9.000000f, 34.000000f,
						44.000000f),
				new PlistTexture(imgs[0], 411.000000f, 459.000000f, 64.000000f,
						64.000000f, 8.000000f, 9.000000f, 44.000000f,
						42.000000f),
				new PlistTexture(imgs[0], 354.000000f, 433.000000f, 64.000000f,
						64.000000f, 0.000000f, 0.000000f, 64.000000f,
						64.000000f),
				new PlistTexture(imgs[0], 356.000000f, 368.000000f, 64.000000f,
						64.000000f, 0.000000f, 0.000000f, 64.000000f,
						64.000000f),

				new PlistTexture(imgs[0], 219.000000f, 249.000000f, 70.000000f,
						70.000000f, 1.000000f, 2.000000f, 68.000000f,
						68.000000f),
				new PlistTexture(imgs[0], 226.000000f, 180.000000f, 70.000000f,
						70.000000f, 1.000000f, 2.000000f, 68.000000f,
						68.000000f),
				new PlistTexture(imgs[0], 235.000000f, 92.000000f, 76.000000f,
						76.000000f, 0.000000f, 0.000000f, 76.000000f,
						76.000000f),
				new PlistTexture(imgs[0], 76.000000f, 258.000000f, 75.000000f,
						75.000000f, 0.000000f, 0.000000f, 75.000000f,
						75.000000f),
				new PlistTexture(imgs[0], 1.000000f, 412.000000f, 75.000000f,
						75.000000f, 0.000000f, 0.000000f, 75.000000f,
						75.000000f),
				new PlistTexture(imgs[0], 411.000000f, 374.000000f, 64.000000f,
						64.000000f, 10.000000f, 4.000000f, 44.000000f,
						48.000000f),
				new PlistTexture(imgs[0], 291.000000f, 182.000000f, 70.000000f,
						70.000000f, 5.000000f, 0.000000f, 60.000000f,
						70.000000f),
				new PlistTexture(imgs[0], 218.000000f, 410.000000f, 70.000000f,
						70.000000f, 5.000000f, 0.000000f, 60.000000f,
						70.000000f),
				new PlistTexture(imgs[0], 416.000000f, 222.000000f, 70.000000f,
						70.000000f, 6.000000f, 3.000000f, 58.000000f,
						66.000000f),
				new PlistTexture(imgs[0], 415.000000f, 155.000000f, 70.000000f,
						70.000000f, 6.000000f, 3.000000f, 58.000000f,
						66.000000f),
				new PlistTexture(imgs[0], 480.000000f, 157.000000f, 25.000000f,
						25.000000f, 0.000000f, 1.000000f, 25.000000f,
						23.000000f),
				new PlistTexture(imgs[0], 452.000000f, 376.000000f, 64.000000f,
						46.000000f, 14.000000f, 2.000000f, 34.000000f,
						44.000000f),
				new PlistTexture(imgs[0], 262.000000f, 1.000000f, 98.000000f,
						90.000000f, 0.000000f, 0.000000f, 96.000000f,
						90.000000f),
				new PlistTexture(imgs[0], 464.000000f, 468.000000f, 36.000000f,
						27.000000f, 0.000000f, 0.000000f, 36.000000f,
						27.000000f),
				new PlistTexture(imgs[0], 152.000000f, 372.000000f, 87.000000f,
						37.000000f, 0.000000f, 0.000000f, 87.000000f,
						37.000000f),
				new PlistTexture(imgs[0], 480.000000f, 180.000000f, 25.000000f,
						25.000000f, 0.000000f, 2.000000f, 25.000000f,
						21.000000f),
				new PlistTexture(imgs[0], 1.000000f, 215.000000f, 132.000000f,
						42.000000f, 0.000000f, 0.000000f, 132.000000f,
						42.000000f),
				new PlistTexture(imgs[0], 199.000000f, 479.000000f, 25.000000f,
						25.000000f, 1.000000f, 1.000000f, 21.000000f,
						23.000000f),
				new PlistTexture(imgs[0], 421.000000f, 287.000000f, 70.000000f,
						70.000000f, 2.000000f, 5.000000f, 64.000000f,
						64.000000f),
				new PlistTexture(imgs[0], 355.000000f, 233.000000f, 70.000000f,
						70.000000f, 2.000000f, 5.000000f, 64.000000f,
						64.000000f),
				new PlistTexture(imgs[0], 1.000000f, 1.000000f, 260.000000f,
						90.000000f, 0.000000f, 0.000000f, 260.000000f,
						90.000000f),
				new PlistTexture(imgs[0], 1.000000f, 174.000000f, 137.000000f,
						42.000000f, 0.000000f, 0.000000f, 137.000000f,
						40.000000f),
				new PlistTexture(imgs[0], 222.000000f, 481.000000f, 25.000000f,
						25.000000f, 0.000000f, 0.000000f, 23.000000f,
						23.000000f),
				new PlistTexture(imgs[0], 1.000000f, 92.000000f, 233.000000f,
						81.000000f, 0.000000f, 0.000000f, 233.000000f,
						81.000000f),
				new PlistTexture(imgs[0], 455.000000f, 1.000000f, 52.000000f,
						52.000000f, 0.000000f, 0.000000f, 52.000000f,
						52.000000f),
				new PlistTexture(imgs[0], 269.000000f, 320.000000f, 17.000000f,
						17.000000f, 2.000000f, 0.000000f, 13.000000f,
						17.000000f),
				new PlistTexture(imgs[0], 235.000000f, 169.000000f, 91.000000f,
						12.000000f, 0.000000f, 0.000000f, 91.000000f,
						12.000000f),
				new PlistTexture(imgs[0], 1.000000f, 488.000000f, 91.000000f,
						12.000000f, 0.000000f, 0.000000f, 91.000000f,
						12.000000f),
				new PlistTexture(imgs[0], 285.000000f, 379.000000f, 70.000000f,
						70.000000f, 2.000000f, 4.000000f, 66.000000f,
						64.000000f),
				new PlistTexture(imgs[0], 287.000000f, 314.000000f, 70.000000f,
						70.000000f, 2.000000f, 4.000000f, 66.000000f,
						64.000000f),
				new PlistTexture(imgs[0], 354.000000f, 299.000000f, 70.000000f,
						70.000000f, 2.000000f, 4.000000f, 66.000000f,
						64.000000f),
				new PlistTexture(imgs[0], 287.000000f, 249.000000f, 70.000000f,
						70.000000f, 2.000000f, 4.000000f, 66.000000f,
						64.000000f),
				new PlistTexture(imgs[0], 152.000000f, 480.000000f, 48.000000f,
						30.000000f, 1.000000f, 0.000000f, 46.000000f,
						30.000000f),
				new PlistTexture(imgs[0], 359.000000f, 0.000000f, 95.000000f,
						84.000000f, 0.000000f, 1.000000f, 95.000000f,
						82.000000f),
				new PlistTexture(imgs[0], 455.000000f, 53.000000f, 45.000000f,
						23.000000f, 0.000000f, 1.000000f, 45.000000f,
						21.000000f),

				new Texture(imgs[1], 128f, 128f),
				new Texture(imgs[2], 128f, 128f),
				new Texture(imgs[3], 128f, 128f),
				new Texture(imgs[4], 128f, 128f),
				new Texture(imgs[5], 64f, 64f),
				new Texture(imgs[6], 64f, 64f),
				new Texture(imgs[7], 64f, 64f),
				new Texture(imgs[8], 64f, 64f),
				new Texture(imgs[9], 128f, 128f),
				new Texture(imgs[10], 128f, 128f),
				new Texture(imgs[11], 128f, 128f),
				new Texture(imgs[12], 128f, 128f),
				new Texture(imgs[13], 64f, 64f),
				new Texture(imgs[14], 64f, 64f),
				new Texture(imgs[15], 64f, 64f),
				new Texture(imgs[16], 64f, 64f),
				new Texture(imgs[17], 128f, 128f),
				new Texture(imgs[18], 64f, 64f),

				new Texture(imgs[19], 128f, 128f),
				new Texture(imgs[20], 128f, 128f),
				new Texture(imgs[21], 128f, 128f),
				new Texture(imgs[22], 128f, 128f),
				new Texture(imgs[23], 64f, 64f),
				new Texture(imgs[24], 64f, 64f),
				new Texture(imgs[25], 64f, 64f),
				new Texture(imgs[26], 64f, 64f),
				new PlistTexture(imgs[0], 284.000000f, 448.000000f, 51.000000f,
						42.000000f, 0.000000f, 0.000000f, 51.000000f,
						42.000000f),
				new PlistTexture(imgs[0], 146.000000f, 296.000000f, 75.000000f,
						75.000000f, 6.000000f, 2.000000f, 65.000000f,
						73.000000f),
				new PlistTexture(imgs[0], 148.000000f, 222.000000f, 75.000000f,
						75.000000f, 4.000000f, 2.000000f, 67.000000f,
						73.000000f),
				new PlistTexture(imgs[0], 351.000000f, 163.000000f, 75.000000f,
						75.000000f, 6.000000f, 3.000000f, 63.000000f,
						71.000000f),
				new PlistTexture(imgs[0], 384.000000f, 83.000000f, 75.000000f,
						75.000000f, 2.000000f, 1.000000f, 71.000000f,
						73.000000f), };
		// The integer passed to Component is 35 here, and 36, 37 and 38 in the other methods of
		// this class; no two of them share a value.
		return new Component(resource, mgr, 35, imgs, tarr);
	}

	/**
	 * Builds the miracle info component from four border strips, six m images and two miracle_pb
	 * images. resource and mgr go to Component unchanged.
	 */
	public static final Component initmiracle_info(Resources resource,
			ComponentManager mgr) {
		// The borders come in file-name order (bottom, left, right, top), not clockwise, and tarr
		// follows that same order.
		OpenGLImage[] imgs = new OpenGLImage[] {
				new OpenGLImage("images/miracle_info/border_bottom.png", 512f, 32f),
				new OpenGLImage("images/miracle_info/border_left.png", 32f, 512f),
				new OpenGLImage("images/miracle_info/border_right.png", 32f, 512f),
				new OpenGLImage("images/miracle_info/border_top.png", 512f, 32f),
				new OpenGLImage("images/miracle_info/m1.png", 256f, 256f),
				new OpenGLImage("images/miracle_info/m2.png", 256f, 256f),
				new OpenGLImage("images/miracle_info/m3.png", 256f, 256f),
				new OpenGLImage("images/miracle_info/m4.png", 256f, 256f),
				new OpenGLImage("images/miracle_info/m5.png", 256f, 256f),
				new OpenGLImage("images/miracle_info/m6.png", 256f, 256f),
				new OpenGLImage("images/miracle_info/miracle_pb_bg.png", 512f, 16f),
				new OpenGLImage("images/miracle_info/miracle_pb_fg.png", 512f, 16f)
		};
		// Unlike the other methods, the sizes given here differ from the declared image sizes. The
		// horizontal borders use 296 by 26 against 512 by 32, and the vertical ones 26 by 412
		// against 32 by 512. The m images use 256 by 200 against 256 by 256, and the miracle_pb
		// images 265 by 15 against 512 by 16. Each tarr[i] wraps imgs[i], so both arrays must keep
		// the same order.
		Texture[] tarr = new Texture[] {
				new Texture(imgs[0], 296f, 26f),
				new Texture(imgs[1], 26f, 412f),
				new Texture(imgs[2], 26f, 412f),
				new Texture(imgs[3], 296f, 26f),

				new Texture(imgs[4], 256f, 200f),
				new Texture(imgs[5], 256f, 200f),
				new Texture(imgs[6], 256f, 200f),
				new Texture(imgs[7], 256f, 200f),
				new Texture(imgs[8], 256f, 200f),
				new Texture(imgs[9], 256f, 200f),

				new Texture(imgs[10], 265f, 15f),
				new Texture(imgs[11], 265f, 15f)
		};
		// The Component receives imgs and tarr as built, twelve entries each. Every Texture here
		// is plain and wraps the image at its own index, so tarr[i] and imgs[i] always name the
		// same file; for example, tarr[10] is miracle_pb_bg at 265 by 15. An image added without a
		// matching Texture has no texture in this method. A Texture that names imgs[12] with no
		// twelfth-index image throws ArrayIndexOutOfBoundsException while the initializer runs.
		return new Component(resource, mgr, 36, imgs, tarr);
	}

	/**
	 * Builds the market component from one atlas image. resource and mgr go to Component
	 * unchanged.
	 */
	public static final Component initmoshi_market(Resources resource,
			ComponentManager mgr) {
		// The trailing comma after the single entry adds no element, so imgs.length is 1 and
		// imgs[0] is the only valid index. Every PlistTexture in tarr uses that index, and a
		// reference to imgs[1] would throw ArrayIndexOutOfBoundsException. The largest third value
		// among the seven regions is 240, which is below the declared width of 256.
		OpenGLImage[] imgs = new OpenGLImage[] {
				new OpenGLImage("images/plist/moshi_market.png", 256f, 256f),

		};

		// All seven entries are regions of the single atlas imgs[0], declared at 256 by 256, and
		// their order gives their positions 0 to 6.
		Texture[] tarr = new Texture[] {
				new PlistTexture(imgs[0], 1.000000f, 93.000000f, 88.000000f,
						34.000000f, 0.000000f, 1.000000f, 88.000000f,
						32.000000f),
				new PlistTexture(imgs[0], 134.000000f, 190.000000f, 57.000000f,
						57.000000f, 2.000000f, 1.000000f, 55.000000f,
						55.000000f),
				new PlistTexture(imgs[0], 1.000000f, 42.000000f, 207.000000f,
						51.000000f, 0.000000f, 0.000000f, 207.000000f,
						51.000000f),
				new PlistTexture(imgs[0], 182.000000f, 96.000000f, 84.000000f,
						79.000000f, 9.000000f, 5.000000f, 63.000000f,
						72.000000f),
				new PlistTexture(imgs[0], 97.000000f, 99.000000f, 84.000000f,
						79.000000f, 4.000000f, 6.000000f, 75.000000f,
						72.000000f),
				new PlistTexture(imgs[0], 1.000000f, 127.000000f, 84.00000f,
						79.000000f, 0.000000f, 0.000000f, 81.000000f,
						79.000000f),
				new PlistTexture(imgs[0], -1.000000f, -3.000000f, 240.000000f,
						49.000000f, 2.000000f, 4.000000f, 236.000000f,
						40.000000f)

		};

		// The entry at position 5 is written as 84.00000f, with five zeros where its neighbours
		// use six, but it is the same float 84. The last entry has negative first and second
		// values, -1 and -3, which go to PlistTexture unchanged because nothing in this method
		// checks them. The Component receives one image and seven textures, at positions 0 to 6.
		return new Component(resource, mgr, 37, imgs, tarr);
	}

	/**
	 * Builds the nest component from 18 separate 128 by 128 images, nest_01 to nest_18. resource
	 * and mgr go to Component unchanged.
	 */
	public static final Component initnest(Resources resource, ComponentManager mgr) {
		// The file order here sets the texture positions in tarr, so a renamed or reordered file
		// shifts which index each nest image answers to.
		OpenGLImage[] imgs = new OpenGLImage[] {
				new OpenGLImage("images/nest/nest_01.png", 128f, 128f),
				new OpenGLImage("images/nest/nest_02.png", 128f, 128f),
				new OpenGLImage("images/nest/nest_03.png", 128f, 128f),
				new OpenGLImage("images/nest/nest_04.png", 128f, 128f),
				new OpenGLImage("images/nest/nest_05.png", 128f, 128f),
				new OpenGLImage("images/nest/nest_06.png", 128f, 128f),
				new OpenGLImage("images/nest/nest_07.png", 128f, 128f),
				new OpenGLImage("images/nest/nest_08.png", 128f, 128f),
				new OpenGLImage("images/nest/nest_09.png", 128f, 128f),
				new OpenGLImage("images/nest/nest_10.png", 128f, 128f),
				new OpenGLImage("images/nest/nest_11.png", 128f, 128f),
				new OpenGLImage("images/nest/nest_12.png", 128f, 128f),
				new OpenGLImage("images/nest/nest_13.png", 128f, 128f),
				new OpenGLImage("images/nest/nest_14.png", 128f, 128f),
				new OpenGLImage("images/nest/nest_15.png", 128f, 128f),
				new OpenGLImage("images/nest/nest_16.png", 128f, 128f),
				new OpenGLImage("images/nest/nest_17.png", 128f, 128f),
				new OpenGLImage("images/nest/nest_18.png", 128f, 128f) };

		// The mapping is one to one: tarr[i] wraps imgs[i] at the full declared size. The index is
		// one less than the number in the file name, so nest_05.png at imgs[4] is tarr[4].
		Texture[] tarr = new Texture[] { new Texture(imgs[0], 128f, 128f),
				new Texture(imgs[1], 128f, 128f),
				new Texture(imgs[2], 128f, 128f),
				new Texture(imgs[3], 128f, 128f),
				new Texture(imgs[4], 128f, 128f),
				new Texture(imgs[5], 128f, 128f),
				new Texture(imgs[6], 128f, 128f),
				new Texture(imgs[7], 128f, 128f),
				new Texture(imgs[8], 128f, 128f),
				new Texture(imgs[9], 128f, 128f),
				new Texture(imgs[10], 128f, 128f),
				new Texture(imgs[11], 128f, 128f),
				new Texture(imgs[12], 128f, 128f),
				new Texture(imgs[13], 128f, 128f),
				new Texture(imgs[14], 128f, 128f),
				new Texture(imgs[15], 128f, 128f),
				new Texture(imgs[16], 128f, 128f),
				new Texture(imgs[17], 128f, 128f) };
		// Both arrays hold 18 entries, and tarr[17] wraps nest_18.png at imgs[17], the last index.
		// Every image and texture here uses 128 by 128, so, unlike in initmiracle_info, no texture
		// is given a size that differs from its image. A new nest image appended to imgs needs a
		// Texture appended to tarr as well, or no texture will wrap it.
		return new Component(resource, mgr, 38, imgs, tarr);
	}
}
