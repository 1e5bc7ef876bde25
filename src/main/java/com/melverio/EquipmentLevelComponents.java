/*
 * Builds four Component objects, each from an array of OpenGLImage entries and an array of
 * textures that point back into that image array by index. Every method fills its images first and
 * then its textures, and each texture is either a PlistTexture cut from one image by eight values
 * or a plain Texture that wraps a whole image at a width and height of its own. Both arrays go to
 * the Component constructor together with the Resources, the ComponentManager and a fixed integer.
 * The methods share no state, since each call builds new arrays and objects, so they can run in
 * any order.
 */
package com.melverio;

import android.content.res.Resources;

import com.melverio.game.model.Component;
import com.melverio.game.model.ComponentManager;
import com.melverio.game.textures.OpenGLImage;
import com.melverio.game.textures.PlistTexture;
import com.melverio.game.textures.Texture;

/*
 * Factory methods that create the equipment, friend map and level components from
 * their image and texture lists.
 */
public class EquipmentLevelComponents {

	/**
	 * Builds the equipment component: 64 source images and 83 textures. Textures refer to images
	 * by array index, so the order of both lists has to stay fixed.
	 */
	public static final Component initequipment(Resources resource, ComponentManager manager) {
		
		// This constant serves as both the declared width of every icon image and the width of the
		// Texture that wraps it. Changing it changes both sides for all 60 icons at once.
		final int TEXTURE_WIDTH = 64;
		// The height matches the width, so the icons are square. The sheet images and their frames
		// use neither constant.
		final int TEXTURE_HEIGHT = 64;
		
		// Slots 0-3 hold the sheet images and slots 4-63 the single icons. The size must equal the
		// number of assignments below: one more throws ArrayIndexOutOfBoundsException, one fewer
		// leaves a null slot at the end.
		final OpenGLImage[] images = new OpenGLImage[64];
		
		// base is a running write index. Each images[base++] writes the current slot and then
		// advances, so after the last assignment base equals 64, the array length.
		int base = 0;
		// The sheet images give explicit sizes instead of the constants. images[0] holds the
		// frames at arr[3], arr[4], arr[19] and arr[20].
		images[base++] = new OpenGLImage("images/plist/equipment_4.png", 512, 512);
		// images[1] is read by a single frame, arr[9], whose first four values are 1, 1, 391 and
		// 432.
		images[base++] = new OpenGLImage("images/plist/equipment_3.png", 512, 512);
		// This is the only JPEG sheet, and only the frame at arr[8] reads it.
		images[base++] = new OpenGLImage("images/plist/equipment_2.jpg", 1024, 512);
		// Most frames point at images[3]. One example is arr[2], whose second value 176 plus its
		// fourth value 74 gives 250, just under this image's declared 256.
		images[base++] = new OpenGLImage("images/plist/equipment_1.png", 512, 256);
		
		// Icons come in six kinds of ten, listed in string order, so _10 follows _1. For example,
		// images[4] is suit_accessories_1 and images[5] is suit_accessories_10. Image slots per
		// kind: accessories 4-13, armor 14-23, hand 24-33, head 34-43, shoe 44-53, weapon 54-63.
		images[base++] = new OpenGLImage("images/equipment/suit_accessories_1.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_accessories_10.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_accessories_2.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_accessories_3.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_accessories_4.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_accessories_5.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_accessories_6.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_accessories_7.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_accessories_8.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_accessories_9.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		// Every icon is a .jpg read at the constant size, and only the path changes from line to
		// line. A new icon therefore needs a matching Texture further down as well as this entry.
		images[base++] = new OpenGLImage("images/equipment/suit_armor_1.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_armor_10.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_armor_2.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_armor_3.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_armor_4.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_armor_5.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_armor_6.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_armor_7.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_armor_8.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_armor_9.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		// The hand block starts here. Each block opens with its _1 file and closes with its _9
		// file.
		images[base++] = new OpenGLImage("images/equipment/suit_hand_1.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_hand_10.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_hand_2.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_hand_3.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_hand_4.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_hand_5.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_hand_6.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_hand_7.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_hand_8.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_hand_9.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_head_1.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_head_10.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_head_2.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_head_3.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_head_4.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_head_5.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_head_6.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_head_7.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_head_8.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_head_9.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_shoe_1.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_shoe_10.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_shoe_2.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_shoe_3.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_shoe_4.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_shoe_5.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_shoe_6.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_shoe_7.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_shoe_8.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_shoe_9.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		// The weapon block is the last of the six, so appending a new kind after it keeps every
		// earlier slot in place.
		images[base++] = new OpenGLImage("images/equipment/suit_weapon_1.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_weapon_10.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_weapon_2.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_weapon_3.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_weapon_4.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_weapon_5.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_weapon_6.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_weapon_7.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_weapon_8.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		// After this line base is 64. An extra entry needs both a larger array and a new Texture
		// line, or the image is loaded with no texture pointing at it.
		images[base++] = new OpenGLImage("images/equipment/suit_weapon_9.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		
		// 83 is 23 sheet frames plus the 60 icons. Inserting an entry shifts the position of every
		// later texture.
		final Texture[] arr = new Texture[83];
		
		// base is reset so that the same counter now indexes arr. It reaches 83 after the last
		// Texture line, which equals arr.length.
		base = 0;
		// Frames bind to images[0..3] by index alone. Reordering the four sheet images above moves
		// these frames onto a different sheet without any error.
		arr[base++] = new PlistTexture(images[3],  105, 65, 74, 74, 4, 3, 66, 66);
		// arr[1] has the same third to eighth values as arr[0] and differs only in its second
		// value. The -2 is passed through unchanged, since nothing in this method checks for
		// negative values.
		arr[base++] = new PlistTexture(images[3],  105, -2, 74, 74, 4, 3, 66, 66);
		// In arr[2] the negative first value, -3, is likewise passed on as given. The third to
		// eighth values again repeat those of arr[0].
		arr[base++] = new PlistTexture(images[3],  -3, 176, 74, 74, 4, 3, 66, 66);
		// arr[3] is the first frame on images[0]. Its first value plus its third, 275 + 80, equals
		// 355, which is the first value of arr[20].
		arr[base++] = new PlistTexture(images[0],  275, 1, 80, 80, 1, 0, 78, 78);
		// In arr[4] the fifth and sixth values are zero, and the seventh and eighth repeat the
		// third and fourth. Most frames follow that pattern, and those that do not, such as
		// arr[0], have smaller seventh and eighth values.
		arr[base++] = new PlistTexture(images[0],  1, 310, 74, 74, 0, 0, 74, 74);
		// arr[5] has unequal third and fourth values, 58 and 61, and keeps them unchanged in the
		// seventh and eighth places.
		arr[base++] = new PlistTexture(images[3],  176, 1, 58, 61, 0, 0, 58, 61);
		// arr[6] has the smallest values in this method, 17 by 20, with 16 by 19 in the last two
		// places.
		arr[base++] = new PlistTexture(images[3],  234, 201, 17, 20, 1, 1, 16, 19);
		// arr[7] starts at 1, 1 on images[3] and is the widest frame on that sheet, at 107.
		arr[base++] = new PlistTexture(images[3],  1, 1, 107, 22, 0, 0, 107, 22);
		// This 800 by 480 frame is cut from images[2], declared as 1024 by 512. Every image size
		// declared in this class is a power of two, while frames like this one are not.
		arr[base++] = new PlistTexture(images[2],  0, 0, 800, 480, 0, 0, 800, 480);
		// arr[9] is the only texture of any kind that refers to images[1].
		arr[base++] = new PlistTexture(images[1],  1, 1, 391, 432, 0, 0, 391, 432);
		// arr[10] is the last frame before the group of six that follows.
		arr[base++] = new PlistTexture(images[3],  176, 63, 52, 52, 0, 0, 52, 52);

		// arr[11] to arr[16] all give 64 as their third and fourth values and differ in the rest.
		// arr[11] starts with a negative second value of -9, which is passed through as given.
		arr[base++] = new PlistTexture(images[3],  226, -9, 64, 64, 9, 10, 50, 48);
		arr[base++] = new PlistTexture(images[3],  168, 105, 64, 64, 8, 11, 50, 47);
		arr[base++] = new PlistTexture(images[3],  224, 87, 64, 64, 11, 12, 43, 46);
		// arr[14] shares 64 by 64 with its group, but its last four values are 10, 9, 44 and 48.
		arr[base++] = new PlistTexture(images[3],  225, 41, 64, 64, 10, 9, 44, 48);
		arr[base++] = new PlistTexture(images[3],  167, 159, 64, 64, 9, 5, 50, 53);
		arr[base++] = new PlistTexture(images[3],  224, 141, 64, 64, 11, 5, 43, 55);

		// arr[17] and arr[18] both keep their third and fourth values unchanged in the last two
		// places, at 66 and 72 respectively.
		arr[base++] = new PlistTexture(images[3],  109, 135, 66, 66, 0, 0, 66, 66);
		arr[base++] = new PlistTexture(images[3],  1, 106, 72, 72, 0, 0, 72, 72);
		
		// arr[19] and arr[20] are the last frames on images[0]. Their 274 by 308 and 82 by 78
		// values are the largest and second largest third and fourth values on that sheet.
		arr[base++] = new PlistTexture(images[0],  1, 1, 274, 308, 0,  0, 274, 308);
		arr[base++] = new PlistTexture(images[0],  355, 1, 82, 78, 0,  0, 82, 78);
		// arr[21] and arr[22] share a first value of 1 and the 83 by 55 size, and differ in their
		// second, sixth and eighth values: 11 against 50, 13 against 17, and 42 against 38.
		arr[base++] = new PlistTexture(images[3],  1, 11, 83, 55, 0,  13, 83, 42);
		// arr[22] is the last frame, so base is 23 here, the index where the plain icon textures
		// begin.
		arr[base++] = new PlistTexture(images[3],  1, 50, 83, 55, 0,  17, 83, 38);
		
		// arr[23 + k] wraps images[4 + k]. For example, arr[24] is suit_accessories_10 and arr[82]
		// is images[63], suit_weapon_9. Texture slots per kind: accessories 23-32, armor 33-42,
		// hand 43-52, head 53-62, shoe 63-72, weapon 73-82.
		arr[base++] = new Texture(images[4],  TEXTURE_WIDTH, TEXTURE_HEIGHT);
		// Every plain Texture below receives the same constants its image was declared with, so
		// each icon is used at its full declared size.
		arr[base++] = new Texture(images[5],  TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[6],  TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[7],  TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[8],  TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[9],  TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[10], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[11], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[12], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[13], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		// arr[33] wraps images[14], the first armor icon, and closes the first run, which is
		// eleven lines long.
		arr[base++] = new Texture(images[14], TEXTURE_WIDTH, TEXTURE_HEIGHT);

		// Blank lines in this run group entries by nine and do not mark item kinds. images[15]
		// here is suit_armor_10, and images[14] above is suit_armor_1.
		arr[base++] = new Texture(images[15], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[16], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[17], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[18], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[19], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[20], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[21], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[22], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[23], TEXTURE_WIDTH, TEXTURE_HEIGHT);

		// arr[43] wraps images[24], the first hand icon. Here a blank line happens to coincide
		// with a change of kind.
		arr[base++] = new Texture(images[24], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[25], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[26], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[27], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[28], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[29], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[30], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[31], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[32], TEXTURE_WIDTH, TEXTURE_HEIGHT);

		arr[base++] = new Texture(images[33], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		// arr[53] wraps images[34], the first head icon, and sits in the middle of a group of
		// nine.
		arr[base++] = new Texture(images[34], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[35], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[36], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[37], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[38], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[39], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[40], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[41], TEXTURE_WIDTH, TEXTURE_HEIGHT);

		arr[base++] = new Texture(images[42], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		// arr[63] wraps images[44], the first shoe icon.
		arr[base++] = new Texture(images[43], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[44], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[45], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[46], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[47], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[48], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[49], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[50], TEXTURE_WIDTH, TEXTURE_HEIGHT);

		arr[base++] = new Texture(images[51], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		// arr[73] wraps images[54], the first weapon icon.
		arr[base++] = new Texture(images[52], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[53], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[54], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[55], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[56], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[57], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[58], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[59], TEXTURE_WIDTH, TEXTURE_HEIGHT);

		arr[base++] = new Texture(images[60], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[61], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[62], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		// This is the last index of both arrays. A new icon must be appended to both, with its
		// Texture after this line, so that arr[23 + k] keeps matching images[4 + k].
		arr[base++] = new Texture(images[63], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		
		// The image and texture arrays go in together, so texture indexes stay valid against this
		// images array. The shown factories pass 25, 26, 27 and 28 in turn.
		return new Component(resource, manager, 25, images, arr);
	}

	/**
	 * Builds the friend map component: three images and 18 frames. All of the frames are
	 * PlistTexture, and most are cut from images[2].
	 */
	public static final Component initfriend_map(Resources resource, ComponentManager manager) {
		
		// The slots are assigned by literal index instead of a counter, so each path's slot is
		// fixed by its own line, and reordering these lines does not move them.
		final OpenGLImage[] images = new OpenGLImage[3];
		

		// images[0] is read only by the frame at arr[6].
		images[0] = new OpenGLImage("images/plist/friend_map_bg2.jpg", 512, 512);
		// images[1] is read only by the frame at arr[5].
		images[1] = new OpenGLImage("images/plist/friend_map_bg1.jpg", 1024, 512);
		// images[2] is read by the other 16 frames.
		images[2] = new OpenGLImage("images/plist/friend_map.png", 512, 256);
		
		// Sized to the 18 assignments below. The same bound rules apply as for the equipment
		// arrays.
		final Texture[] arr = new Texture[18];
		
		// Here base only indexes arr, and it ends at 18.
		int base = 0;
		// arr[0] and arr[1] share every value except the second, 149 against 65. arr[15] and
		// arr[16] also use 28 by 44, but with 3 instead of 2 as their fifth value.
		arr[base++] = new PlistTexture(images[2],  409, 149, 28, 44, 2, 2, 25, 41);
		arr[base++] = new PlistTexture(images[2],  409, 65, 28, 44, 2, 2, 25, 41);
		// In arr[2] the fifth and sixth values are zero, and the last two repeat the third and
		// fourth at 76.
		arr[base++] = new PlistTexture(images[2],  311, 89, 76, 76, 0, 0, 76, 76);
		arr[base++] = new PlistTexture(images[2],  309, 62, 99, 27, 2, 0, 97, 26);
		// arr[4] is a 29 by 29 frame with its values unchanged in the last two places.
		arr[base++] = new PlistTexture(images[2],  411, 37, 29, 29, 0, 0, 29, 29);
		// These two frames take the full width and the first 480 of 512 rows of images[1] and
		// images[0]. They are the only frames here not cut from images[2].
		arr[base++] = new PlistTexture(images[1],  0, 0, 1024, 480, 0, 0, 1024, 480);
		arr[base++] = new PlistTexture(images[0],  0, 0, 512, 480, 0, 0, 512, 480);
		// arr[7] to arr[10] all give 120 by 90 as their third and fourth values. arr[7] has a
		// negative second value of -28, which is passed through as given.
		arr[base++] = new PlistTexture(images[2],  301, -28, 120, 90, 10, 29, 99, 60);
		arr[base++] = new PlistTexture(images[2],  185, 155, 120, 90, 8, 23, 105, 66);
		arr[base++] = new PlistTexture(images[2],  188, 88, 120, 90, 5, 3, 109, 86);
		arr[base++] = new PlistTexture(images[2],  191, 0, 120, 90, 2, 1, 117, 89);
		// arr[11] to arr[13] share 193 by 71. arr[11] and arr[12] differ only in their second
		// value, 70 against 0.
		arr[base++] = new PlistTexture(images[2],  0, 70, 193, 71, 1, 1, 191, 69);
		arr[base++] = new PlistTexture(images[2],  0, 0, 193, 71, 1, 1, 191, 69);
		// arr[13] starts at -3 and has 4, 4 as its fifth and sixth values, where its two
		// neighbours have 1, 1.
		arr[base++] = new PlistTexture(images[2],  -3, 137, 193, 71, 4, 4, 183, 61);
		arr[base++] = new PlistTexture(images[2],  410, 0, 36, 36, 1, 1, 35, 35);
		arr[base++] = new PlistTexture(images[2],  408, 107, 28, 44, 3, 2, 25, 41);
		arr[base++] = new PlistTexture(images[2],  408, 191, 28, 44, 3, 2, 25, 41);
		// arr[17] is the final slot, so base reaches 18 after this line.
		arr[base++] = new PlistTexture(images[2],  311, 166, 56, 56, 0, 0, 56, 56);
		
		// This method passes 26, while the other methods in this class pass 25, 27 and 28.
		return new Component(resource, manager, 26, images, arr);
	}
	/**
	 * Builds the level component: one 800 by 480 frame from a 1024 by 512 image, followed by four
	 * icons.
	 */
	public static final Component initlevel(Resources resource, ComponentManager manager) {
		
		// There are five images, and each is used by exactly one texture at the same index.
		final OpenGLImage[] images = new OpenGLImage[5];
		
		// images[0] is read only by the frame at arr[0].
		images[0] = new OpenGLImage("images/plist/level_bg.jpg", 1024, 512);
		// images[1] to images[4] are separate icon files. Plain Texture objects in arr[1] to
		// arr[4] read them whole.
		images[1] = new OpenGLImage("images/level/levelup_icon_crystal.png", 64, 64);
		images[2] = new OpenGLImage("images/level/levelup_icon_grass.png", 64, 64);
		images[3] = new OpenGLImage("images/level/levelup_icon_meat.png", 64, 64);
		images[4] = new OpenGLImage("images/level/levelup_icon_stone.png", 64, 64);
		
		// There is one slot per image, and arr[i] uses images[i] for every i from 0 to 4.
		final Texture[] arr = new Texture[5];
		
		int base = 0;
		// The eight values are the same as those of the frame at arr[8] in initequipment, over an
		// image with the same declared 1024 by 512 size.
		arr[base++] = new PlistTexture(images[0],  0, 0, 800, 480, 0, 0, 800, 480);
		// Each icon image is declared as 64 by 64 while its Texture is given 53 by 53. The texture
		// size is passed separately from the image size, and here the two differ.
		arr[base++] = new Texture(images[1],  53, 53);
		arr[base++] = new Texture(images[2],  53, 53);
		arr[base++] = new Texture(images[3],  53, 53);
		arr[base++] = new Texture(images[4],  53, 53);
		
		// This method passes 27, the third of the integers 25 to 28 used in this class.
		return new Component(resource, manager, 27, images, arr);
	}
	
	/**
	 * Builds a component with a single 64 by 64 image and a single texture.
	 */
	public static final Component initlevel_2(Resources resource, ComponentManager manager) {
		
		final OpenGLImage[] images = new OpenGLImage[1];
		
		// This is the only image in the method, so images[0] is the only valid index.
		images[0] = new OpenGLImage("images/level_2/arrow_new.png", 64, 64);
		
		final Texture[] arr = new Texture[1];
		
		// The texture size 42 by 64 differs from the image size 64 by 64. Only the height matches.
		arr[0] = new Texture(images[0], 42, 64);
		
		// This method passes 28, the highest of the integers passed in this class.
		return new Component(resource, manager, 28, images, arr);
	}
}
