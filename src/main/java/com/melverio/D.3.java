package com.melverio;

import android.content.res.Resources;

import com.melverio.game.model.Component;
import com.melverio.game.model.ComponentManager;
import com.melverio.game.textures.OpenGLImage;
import com.melverio.game.textures.PlistTexture;
import com.melverio.game.textures.Texture;

/**
 * Each factory builds new image and texture objects on every call and wraps them in a Component.
 * Texture arrays refer to images only by index into the images array built just before them.
 */
public class D {

	/**
	 * All three textures are cut from the single sheet at images[0].
	 */
	public static final Component initdinosaour_unlock_3(Resources r, ComponentManager manager) {
		OpenGLImage[] images;
		Texture[] textures;
		images = new OpenGLImage[]{
			new OpenGLImage("images/plist/dinosaour_unlock_3.png", 1024, 512)
		};
		textures = new Texture[]{
			new PlistTexture(images[0], 257, -56, 297, 377, 17, 57, 274, 300),
			new PlistTexture(images[0], 539, -51, 455, 377, 10, 52, 442, 316),
			new PlistTexture(images[0], -21, -45, 298, 377, 22, 46, 272, 321)
		};
		// The third argument runs from 16 to 24 through this file, one value per method in method
		// order.
		return new Component(r, manager, 16, images, textures);
	}
	public static final Component initdinosaour_unlock_4(Resources r, ComponentManager manager) {
		OpenGLImage[] images;
		Texture[] textures;
		images = new OpenGLImage[]{
			new OpenGLImage("images/plist/dinosaour_unlock_4.png", 1024, 512)
		};
		textures = new Texture[]{
			new PlistTexture(images[0], 666, -44, 300, 377, 0, 45, 292, 310),
			new PlistTexture(images[0], 346, -41, 334, 377, 12, 42, 307, 328),
			new PlistTexture(images[0], -2, -34, 364, 377, 3, 35, 356, 295)
		};
		return new Component(r, manager, 17, images, textures);
	}
	public static final Component initdinosaour_unlock_5(Resources r, ComponentManager manager) {
		OpenGLImage[] images;
		Texture[] textures;
		images = new OpenGLImage[]{
			new OpenGLImage("images/plist/dinosaour_unlock_5.png", 1024, 512)
		};
		textures = new Texture[]{
			new PlistTexture(images[0], -5, -49, 336, 377, 6, 50, 325, 300),
			new PlistTexture(images[0], 327, -14, 591, 338, 0, 15, 556, 320)
		};
		return new Component(r, manager, 18, images, textures);
	}
	public static final Component initdinosaour_unlock_6(Resources r, ComponentManager manager) {
		OpenGLImage[] images;
		Texture[] textures;
		images = new OpenGLImage[]{
			new OpenGLImage("images/plist/dinosaour_unlock_6.png", 1024, 512)
		};
		textures = new Texture[]{
			new PlistTexture(images[0], 170, -32, 565, 277, 12, 33, 529, 238),
			new PlistTexture(images[0], -88, -53, 275, 377, 89, 54, 180, 303)
		};
		return new Component(r, manager, 19, images, textures);
	}
	public static final Component initdinosaur_card(Resources r, ComponentManager manager) {
		OpenGLImage[] images;
		Texture[] textures;
		images = new OpenGLImage[]{
			new OpenGLImage("images/plist/dinosaur_card.png", 1024, 512)
		};
		// Position in this array is the texture index, so reordering renumbers every later entry.
		// One entry passes two trailing arguments (1, 11) that the others lack; keep them with
		// that entry when moving it.
		textures = new Texture[]{
			new PlistTexture(images[0], 553, 236, 128, 128, 0, 0, 128, 128),
			new PlistTexture(images[0], 731, 341, 107, 107, 0, 0, 107, 107),
			new PlistTexture(images[0], 729, 0, 120, 170, 2, 1, 118, 169),
			new PlistTexture(images[0], 850, 158, 75, 75, 0, 0, 74, 75),
			new PlistTexture(images[0], 285, 413, 242, 29, 1, 1, 241, 27, 1, 11),
			new PlistTexture(images[0], 552, 1, 178, 185, 1, 0, 177, 185),
			new PlistTexture(images[0], 850, 1, 105, 156, 0, 0, 105, 156),
			new PlistTexture(images[0], 283, 0, 270, 381, 3, 1, 266, 380),
			new PlistTexture(images[0], 850, 345, 16, 16, 0, 0, 16, 16),
			new PlistTexture(images[0], 850, 328, 16, 16, 0, 0, 16, 16),
			new PlistTexture(images[0], 850, 362, 16, 16, 0, 0, 16, 16),
			new PlistTexture(images[0], 553, 187, 169, 48, 0, 0, 168, 48),
			new PlistTexture(images[0], 282, 376, 265, 44, 4, 6, 260, 31),
			new PlistTexture(images[0], 729, 170, 120, 170, 2, 1, 118, 169),
			new PlistTexture(images[0], 846, 248, 26, 26, 4, 4, 18, 18),
			new PlistTexture(images[0], 846, 230, 26, 26, 4, 4, 18, 17),
			new PlistTexture(images[0], 845, 287, 26, 26, 5, 4, 16, 17),
			new PlistTexture(images[0], 845, 305, 26, 26, 5, 4, 16, 18),
			new PlistTexture(images[0], 846, 268, 26, 26, 4, 3, 18, 19),
			new PlistTexture(images[0], 845, 376, 26, 26, 5, 3, 15, 20),
			new PlistTexture(images[0], -2, -2, 290, 341, 3, 3, 284, 334)
		};
		return new Component(r, manager, 20, images, textures);
	}
	/**
	 * Nineteen single-image sheets: dinosaur_01 to dinosaur_18 at indices 0 to 17, and the locked
	 * image last at 18.
	 */
	public static final Component initdinosaur_icon(Resources r, ComponentManager manager) {
		OpenGLImage[] images;
		Texture[] textures;
		images = new OpenGLImage[]{
			new OpenGLImage("images/dinosaur_icon/dinosaur_01.png", 128, 128),
			new OpenGLImage("images/dinosaur_icon/dinosaur_02.png", 128, 128),
			new OpenGLImage("images/dinosaur_icon/dinosaur_03.png", 128, 128),
			new OpenGLImage("images/dinosaur_icon/dinosaur_04.png", 128, 128),
			new OpenGLImage("images/dinosaur_icon/dinosaur_05.png", 128, 128),
			new OpenGLImage("images/dinosaur_icon/dinosaur_06.png", 128, 128),
			new OpenGLImage("images/dinosaur_icon/dinosaur_07.png", 128, 128),
			new OpenGLImage("images/dinosaur_icon/dinosaur_08.png", 128, 128),
			new OpenGLImage("images/dinosaur_icon/dinosaur_09.png", 128, 128),
			new OpenGLImage("images/dinosaur_icon/dinosaur_10.png", 128, 128),
			new OpenGLImage("images/dinosaur_icon/dinosaur_11.png", 128, 128),
			new OpenGLImage("images/dinosaur_icon/dinosaur_12.png", 128, 128),
			new OpenGLImage("images/dinosaur_icon/dinosaur_13.png", 128, 128),
			new OpenGLImage("images/dinosaur_icon/dinosaur_14.png", 128, 128),
			new OpenGLImage("images/dinosaur_icon/dinosaur_15.png", 128, 128),
			new OpenGLImage("images/dinosaur_icon/dinosaur_16.png", 128, 128),
			new OpenGLImage("images/dinosaur_icon/dinosaur_17.png", 128, 128),
			new OpenGLImage("images/dinosaur_icon/dinosaur_18.png", 128, 128),
			new OpenGLImage("images/dinosaur_icon/dinosaur_locked.png", 128, 128)
		};
		// One texture per image at the same index, so textures[18] uses the locked image. An entry
		// inserted before it shifts that index from 18.
		textures = new Texture[]{
			new Texture(images[0], 73, 73),
			new Texture(images[1], 73, 73),
			new Texture(images[2], 73, 73),
			new Texture(images[3], 73, 73),
			new Texture(images[4], 73, 73),
			new Texture(images[5], 73, 73),
			new Texture(images[6], 73, 73),
			new Texture(images[7], 73, 73),
			new Texture(images[8], 73, 73),
			new Texture(images[9], 73, 73),
			new Texture(images[10], 73, 73),
			new Texture(images[11], 73, 73),
			new Texture(images[12], 73, 73),
			new Texture(images[13], 73, 73),
			new Texture(images[14], 73, 73),
			new Texture(images[15], 73, 73),
			new Texture(images[16], 73, 73),
			new Texture(images[17], 73, 73),
			new Texture(images[18], 73, 73)
		};
		return new Component(r, manager, 21, images, textures);
	}
	public static final Component initdinosaur_unlock(Resources r, ComponentManager manager) {
		OpenGLImage[] images;
		Texture[] textures;
		images = new OpenGLImage[]{
			new OpenGLImage("images/plist/dinosaur_unlock.png", 1024, 512)
		};
		textures = new Texture[]{
			new PlistTexture(images[0], 371, -82, 307, 238, 5, 83, 295, 149),
			new PlistTexture(images[0], -3, 215, 385, 236, 4, 114, 374, 119),
			new PlistTexture(images[0], 1, -15, 362, 377, 0, 16, 355, 327)
		};
		return new Component(r, manager, 22, images, textures);
	}
	public static final Component initdroidhen_logo(Resources r, ComponentManager manager) {
		OpenGLImage[] images;
		Texture[] textures;
		images = new OpenGLImage[]{
			new OpenGLImage("images/plist/melverio_logo.png", 1024, 512)
		};
		// Eleven textures on one sheet; five share the values 172 and 204 in the third and fourth
		// arguments and differ only in the others.
		textures = new Texture[]{
			new PlistTexture(images[0], 407, 45, 513, 63, 5, 2, 505, 58),
			new PlistTexture(images[0], 166, 182, 250, 287, 13, 23, 219, 245),
			new PlistTexture(images[0], -1, -91, 172, 204, 6, 96, 122, 16),
			new PlistTexture(images[0], 4, -43, 172, 204, 1, 69, 152, 67),
			new PlistTexture(images[0], 4, 57, 172, 204, 1, 41, 164, 119),
			new PlistTexture(images[0], 178, -13, 172, 204, 1, 18, 169, 169),
			new PlistTexture(images[0], 4, 220, 172, 204, 1, 2, 169, 201),
			new PlistTexture(images[0], 409, 4, 489, 41, 3, 1, 484, 37),
			new PlistTexture(images[0], 43, 176, 489, 26, 136, 3, 218, 21),
			new PlistTexture(images[0], 48, 445, 489, 50, 131, 10, 228, 31),
			new PlistTexture(images[0], 0, -23, 800, 50, 0, 23, 800, 4)
		};
		return new Component(r, manager, 23, images, textures);
	}
	public static final Component initdropEgg(Resources r, ComponentManager manager) {
		OpenGLImage[] images;
		Texture[] textures;
		// Textures below pick these sheets by index and not in order, so swapping entries here
		// silently moves textures onto another sheet. Index 0 is the only JPEG.
		images = new OpenGLImage[]{
			new OpenGLImage("images/plist/dropEgg_fg.jpg", 1024, 512),
			new OpenGLImage("images/plist/dropEgg_2.png", 512, 512),
			new OpenGLImage("images/plist/dropEgg_1.png", 512, 512)
		};
		// Position in this array is each texture's index. Entries mix sheets 2, 1 and 0, and one
		// entry passes fractional values (14.5f, 0.5f) where the rest use whole numbers.
		textures = new Texture[]{
			new PlistTexture(images[2], 158, -1, 166, 202, 3, 2, 159, 197),
			new PlistTexture(images[1], 424, 139, 56, 56, 5, 1, 46, 55),
			new PlistTexture(images[2], -2, -1, 166, 202, 3, 2, 159, 197),
			new PlistTexture(images[1], 377, 139, 56, 56, 5, 1, 46, 55),
			new PlistTexture(images[2], 0, 197, 187, 181, 1, 2, 184, 177),
			new PlistTexture(images[1], -1, 231, 56, 56, 2, 7, 54, 49),
			new PlistTexture(images[1], 151, 0, 237, 127, 3, 1, 234, 126),
			new PlistTexture(images[1], 248, 140, 133, 93, 0, 0, 133, 88),
			new PlistTexture(images[1], 1, 1, 152, 138, 0, 0, 152, 138),
			new PlistTexture(images[1], 1, 140, 246, 97, 0, 0, 246, 97),
			new PlistTexture(images[2], 318, -1, 166, 202, 3, 2, 159, 197),
			new PlistTexture(images[2], 298, 199, 100, 138, 0, 0, 100, 136),
			new PlistTexture(images[2], 185, 199, 112, 163, 1, 0, 111, 160),
			new PlistTexture(images[2], 399, 199, 80, 80, 0, 0, 80, 80),
			new PlistTexture(images[1], 52, 235, 210, 44, 4, 3, 202, 40),
			new PlistTexture(images[0], 14.5f, 23, 767, 338, 0.5f, 0, 766, 338),
			new PlistTexture(images[2], 69, 375, 49, 35, 11, 2, 26, 30),
			new PlistTexture(images[2], -9, 371, 64, 64, 10, 6, 46, 54),
			new PlistTexture(images[1], 256, 235, 189, 44, 3, 3, 182, 40),
			new PlistTexture(images[2], 38, 377, 49, 35, 10, 0, 31, 30)
		};
		return new Component(r, manager, 24, images, textures);
	}
}
