/*
 * Turns fixed asset paths and numbers into Component objects. Each public static method creates
 * OpenGLImage objects for one or more image files, then wraps regions of them in Texture or
 * PlistTexture objects that point back to those images by array slot. It hands both arrays, plus a
 * fixed int id, to the Component constructor. The Resources and ComponentManager arguments are
 * never read here; they are only forwarded to Component. The methods do not call each other and
 * need no order, and the only link between an image and its textures is the imgs[n] reference
 * written on each texture line.
 */
package com.melverio;

import android.content.res.Resources;

import com.melverio.game.model.Component;
import com.melverio.game.model.ComponentManager;
import com.melverio.game.textures.OpenGLImage;
import com.melverio.game.textures.PlistTexture;
import com.melverio.game.textures.Texture;

/**
 * Each factory builds one Component from a fixed list of images and textures. The methods share no
 * state, so every call creates new image and texture objects.
 */
public class CityMarketComponents {

    /**
     * Builds the Component with id 29. Both arrays are sized to exactly the slots filled below, so
     * adding an entry means raising the array length too. A slot left unfilled would reach
     * Component as null.
     */
    public static final Component initloading(final Resources resource, final ComponentManager mgr) {
        // Every image size in this file is a power of two, such as 1024 by 512, 256 by 512 or 128
        // by 16; the 800 by 480 values below fit inside the 1024 by 512 image.
        OpenGLImage[] imgs = new OpenGLImage[2];
        // Slots 0 to 12 are each assigned once below; an assignment to textures[13] would compile
        // but throw ArrayIndexOutOfBoundsException when the method runs.
        Texture[] textures = new Texture[13];
        // Textures refer to images by array index, so reordering imgs means updating every imgs[n]
        // reference below it.
        imgs[0] = new OpenGLImage("images/plist/loading_2.jpg", 1024f, 512f);
        // In every entry built from this 256 by 512 image, the second argument plus the fourth
        // stays within 256 and the third plus the fifth stays within 512. For example, slot 5
        // gives 117 + 119 = 236 and slot 7 gives 452 + 44 = 496.
        imgs[1] = new OpenGLImage("images/plist/loading_1.png", 256f, 512f);
        // Slots 0 and 1 match in every argument except the third, -2 and 81, which are 83 apart.
        textures[0] = new PlistTexture(imgs[1], -2f, -2f, 165f, 85f, 3f, 3f, 161f, 82f);
        textures[1] = new PlistTexture(imgs[1], -2f, 81f, 165f, 85f, 3f, 3f, 161f, 82f);
        // Slots 2 and 3 differ only in the third argument, and 166 + 108 = 274, so slot 3's third
        // argument equals slot 2's third plus fifth.
        textures[2] = new PlistTexture(imgs[1], 0f, 166f, 193f, 108f, 1f, 1f, 190f, 107f);
        textures[3] = new PlistTexture(imgs[1], 0f, 274f, 193f, 108f, 1f, 1f, 190f, 107f);
        textures[4] = new PlistTexture(imgs[1], 1f, 378f, 119f, 75f, 0f, 5f, 115f, 70f);
        textures[5] = new PlistTexture(imgs[1], 117f, 378f, 119f, 75f, 0f, 5f, 115f, 70f);
        // This is the only entry taken from imgs[0]; all other loading entries come from imgs[1].
        textures[6] = new PlistTexture(imgs[0], 0f, 0f, 800f, 480f, 0f, 0f, 800f, 480f);
        // Slots 7 to 10 all pass 44 and 44 as the fourth and fifth arguments but differ in the
        // first two and last four values, so they are not interchangeable.
        textures[7] = new PlistTexture(imgs[1], 91f, 452f, 44f, 44f, 0f, 2f, 37f, 42f);
        textures[8] = new PlistTexture(imgs[1], 129f, 452f, 44f, 44f, 0f, 2f, 44f, 42f);
        textures[9] = new PlistTexture(imgs[1], 1f, 450f, 44f, 44f, 0f, 4f, 44f, 38f);
        textures[10] = new PlistTexture(imgs[1], 46f, 451f, 44f, 44f, 0f, 3f, 44f, 39f);
        textures[11] = new PlistTexture(imgs[1], 174f, 454f, 53f, 25f, 0f, 0f, 53f, 24f);
        textures[12] = new PlistTexture(imgs[1], 193f, 35f, 53f, 25f, 4f, 4f, 45f, 16f);
        // The texture array is passed in this order, so moving an entry changes its index inside
        // the Component.
        return new Component(resource, mgr, 29, imgs, textures);
    }


    /**
     * Builds the Component with id 30. It mixes PlistTexture entries with plain Texture entries
     * for the two images under images/maincity.
     */
    public static final Component initmaincity(final Resources resource, final ComponentManager mgr) {
        // imgs[0] and imgs[1] come from images/plist and feed only PlistTexture entries, while
        // imgs[2] and imgs[3] are the only images wrapped by plain Texture here.
        OpenGLImage[] imgs = new OpenGLImage[4];
        Texture[] textures = new Texture[11];
        imgs[0] = new OpenGLImage("images/plist/maincity_bg.jpg", 1024f, 512f);
        imgs[1] = new OpenGLImage("images/plist/maincity_1.png", 1024f, 512f);
        imgs[2] = new OpenGLImage("images/maincity/grade_bg.png", 32f, 32f);
        imgs[3] = new OpenGLImage("images/maincity/grade_number.png", 128f, 16f);
        textures[0] = new PlistTexture(imgs[1], 758f, 1f, 31f, 30f, 0f, 0f, 31f, 30f);
        // These 800 by 480 values start at 1 on both axes, giving 801 and 481, which still fit the
        // 1024 by 512 image.
        textures[1] = new PlistTexture(imgs[0], 1f, 1f, 800f, 480f, 0f, 0f, 800f, 480f);
        textures[2] = new PlistTexture(imgs[1], 398f, 332f, 266f, 44f, 5f, 4f, 257f, 33f);
        textures[3] = new Texture(imgs[2], 23f, 23f);
        // This call passes two int literals after the floats, so Java resolves it to a different
        // Texture constructor than the three-argument call on the line above.
        textures[4] = new Texture(imgs[3], 78f, 14f, 1, 6);
        textures[5] = new PlistTexture(imgs[1], 395f, 461f, 49f, 35f, 8f, 3f, 35f, 29f);
        // Slots 6 and 8 are the largest regions taken from imgs[1]. Slot 8 spans 1 + 401 = 402 on
        // the second argument, and slot 6 begins at 403.
        textures[6] = new PlistTexture(imgs[1], 403f, 1f, 354f, 334f, 0f, 0f, 354f, 334f);
        textures[7] = new PlistTexture(imgs[1], 402f, 399f, 49f, 35f, 1f, 2f, 47f, 30f);
        textures[8] = new PlistTexture(imgs[1], 1f, 1f, 401f, 319f, 0f, 0f, 401f, 319f);
        textures[9] = new PlistTexture(imgs[1], 403f, 370f, 59f, 30f, 0f, 0f, 59f, 30f);
        textures[10] = new PlistTexture(imgs[1], 403f, 432f, 38f, 31f, 0f, 0f, 38f, 31f);
        // Ids run from 29 to 34 across these factories, one per method, and no two factories pass
        // the same id.
        return new Component(resource, mgr, 30, imgs, textures);
    }

    /**
     * Builds the Component with id 31. Slots 2 and 3 are the left and right borders, placed
     * between PlistTexture entries, so texture order does not follow image order.
     */
    public static final Component initmanufactureProducing(final Resources resource, final ComponentManager mgr) {
        // imgs[0] is the only JPEG here and only slot 0 uses it; 1 + 241 = 242 and 1 + 292 = 293
        // fit its 256 by 512 size.
        OpenGLImage[] imgs = new OpenGLImage[4];
        Texture[] textures = new Texture[7];
        imgs[0] = new OpenGLImage("images/plist/manufactureProducing_bg.jpg", 256f, 512f);
        imgs[1] = new OpenGLImage("images/plist/manufactureProducing_1.png", 512f, 64f);
        imgs[2] = new OpenGLImage("images/manufactureProducing/border_left.png", 32f, 512f);
        imgs[3] = new OpenGLImage("images/manufactureProducing/border_right.png", 32f, 512f);
        textures[0] = new PlistTexture(imgs[0], 1f, 1f, 241f, 292f, 0f, 0f, 241f, 292f);
        // imgs[1] is only 64 high, and the third plus fifth arguments of its entries stay within
        // that: 37 + 21 = 58 for slot 1, 17 + 19 = 36 for slot 4, and 1 + 15 = 16 for slots 5 and
        // 6.
        textures[1] = new PlistTexture(imgs[1], 1f, 37f, 263f, 21f, 0f, 0f, 262f, 21f);
        // Slots 2 and 3 pass the same 19 by 312 values for two different 32 by 512 images.
        textures[2] = new Texture(imgs[2], 19f, 312f);
        textures[3] = new Texture(imgs[3], 19f, 312f);
        textures[4] = new PlistTexture(imgs[1], -2f, 17f, 263f, 19f, 3f, 0f, 258f, 19f);
        // Slots 5 and 6 share the size 185 by 15. Slot 5 reaches 1 + 185 = 186 on the second
        // argument, and slot 6 begins at 187.
        textures[5] = new PlistTexture(imgs[1], 1f, 1f, 185f, 15f, 0f, 0f, 185f, 15f);
        textures[6] = new PlistTexture(imgs[1], 187f, 1f, 185f, 15f, 0f, 0f, 185f, 15f);
        return new Component(resource, mgr, 31, imgs, textures);
    }

    /**
     * Builds the Component with id 32, using plain Texture entries only. Slots 0 and 1 come from
     * imgs[2] and imgs[3], and slots 2 and 3 come from the border images in imgs[0] and imgs[1].
     */
    public static final Component initmanufacturePurchase(final Resources resource, final ComponentManager mgr) {
        // The border images take imgs slots 0 and 1 here, while initmanufactureProducing keeps
        // them in imgs[2] and imgs[3]. In both methods the border textures land in texture slots 2
        // and 3.
        OpenGLImage[] imgs = new OpenGLImage[4];
        Texture[] textures = new Texture[4];
        imgs[0] = new OpenGLImage("images/manufacturePurchase/border_left.png", 32f, 512f);
        imgs[1] = new OpenGLImage("images/manufacturePurchase/border_right.png", 32f, 512f);
        imgs[2] = new OpenGLImage("images/manufacturePurchase/b_01.png", 256f, 64f);
        imgs[3] = new OpenGLImage("images/manufacturePurchase/b_02.png", 256f, 64f);
        // The 140 by 56 values fit inside the 256 by 64 images they are taken from.
        textures[0] = new Texture(imgs[2], 140f, 56f);
        textures[1] = new Texture(imgs[3], 140f, 56f);
        // These border values, 20 by 349, differ from the 19 by 312 used by
        // initmanufactureProducing, although both pairs of border images are 32 by 512.
        textures[2] = new Texture(imgs[0], 20f, 349f);
        textures[3] = new Texture(imgs[1], 20f, 349f);
        return new Component(resource, mgr, 32, imgs, textures);
    }

    /**
     * Builds the Component with id 33. All 27 textures come from the single market.png image, so
     * replacing that image affects every slot.
     */
    public static final Component initmarket(final Resources resource, final ComponentManager mgr) {
        // One image slot is enough, because every texture below passes imgs[0].
        OpenGLImage[] imgs = new OpenGLImage[1];
        Texture[] textures = new Texture[27];
        imgs[0] = new OpenGLImage("images/plist/market.png", 1024f, 512f);
        // Slots 0, 1 and 2 differ only in the third argument: 380, 423 and 337, which are not in
        // ascending order. The slot numbers, not these values, decide the order inside the
        // Component.
        textures[0] = new PlistTexture(imgs[0], 519f, 380f, 44f, 44f, 1f, 1f, 42f, 42f);
        textures[1] = new PlistTexture(imgs[0], 519f, 423f, 44f, 44f, 1f, 1f, 42f, 42f);
        textures[2] = new PlistTexture(imgs[0], 519f, 337f, 44f, 44f, 1f, 1f, 42f, 42f);
        textures[3] = new PlistTexture(imgs[0], 608f, 56f, 32f, 32f, 0f, 0f, 32f, 32f);
        textures[4] = new PlistTexture(imgs[0], 325f, 0f, 195f, 322f, 1f, 1f, 193f, 319f);
        textures[5] = new PlistTexture(imgs[0], 1f, 148f, 195f, 322f, 0f, 1f, 195f, 320f);
        textures[6] = new PlistTexture(imgs[0], 602f, -5f, 49f, 35f, 6f, 6f, 37f, 26f);
        // Slots 7 and 8 differ only in the third argument, 91 and 142, which are 51 apart while
        // the fifth argument is 53.
        textures[7] = new PlistTexture(imgs[0], 518f, 91f, 83f, 53f, 2f, 2f, 79f, 50f);
        textures[8] = new PlistTexture(imgs[0], 518f, 142f, 83f, 53f, 2f, 2f, 79f, 50f);
        textures[9] = new PlistTexture(imgs[0], 593f, 141f, 56f, 53f, 15f, 12f, 30f, 27f);
        textures[10] = new PlistTexture(imgs[0], 518f, 263f, 49f, 35f, 2f, 5f, 44f, 24f);
        textures[11] = new PlistTexture(imgs[0], 608f, 203f, 27f, 27f, 0f, 2f, 27f, 24f);
        // Slots 12 and 13 differ only in the third argument, 89 and 121, which are 32 apart with a
        // fifth argument of 31.
        textures[12] = new PlistTexture(imgs[0], 608f, 89f, 31f, 31f, 0f, 0f, 31f, 31f);
        textures[13] = new PlistTexture(imgs[0], 608f, 121f, 31f, 31f, 0f, 0f, 31f, 31f);
        textures[14] = new PlistTexture(imgs[0], 608f, 179f, 27f, 27f, 0f, 2f, 27f, 23f);
        textures[15] = new PlistTexture(imgs[0], 605f, 279f, 27f, 27f, 3f, 2f, 20f, 23f);
        textures[16] = new PlistTexture(imgs[0], 607f, 229f, 27f, 27f, 1f, 1f, 24f, 24f);
        textures[17] = new PlistTexture(imgs[0], 518f, 193f, 65f, 75f, 2f, 2f, 62f, 72f);
        // Slots 18 to 20 repeat the 49 by 35 pair from slots 6 and 10, each with its own position
        // and its own last four values.
        textures[18] = new PlistTexture(imgs[0], 594f, 250f, 49f, 35f, 14f, 5f, 21f, 25f);
        textures[19] = new PlistTexture(imgs[0], 515f, 463f, 49f, 35f, 5f, 4f, 38f, 29f);
        textures[20] = new PlistTexture(imgs[0], 600f, 24f, 49f, 35f, 8f, 4f, 32f, 27f);
        textures[21] = new PlistTexture(imgs[0], 518f, 292f, 47f, 45f, 2f, 1f, 44f, 44f);
        // Slots 22 and 23 differ only in the third argument, 46 and 0.
        textures[22] = new PlistTexture(imgs[0], 519f, 46f, 89f, 46f, 1f, 1f, 87f, 45f);
        textures[23] = new PlistTexture(imgs[0], 519f, 0f, 89f, 46f, 1f, 1f, 87f, 45f);
        // Slot 24 is the only 128 by 128 region; 321 + 128 = 449 and 349 + 128 = 477 fit the 1024
        // by 512 image.
        textures[24] = new PlistTexture(imgs[0], 321f, 349f, 128f, 128f, 5f, 7f, 123f, 119f);
        textures[25] = new PlistTexture(imgs[0], 0f, 0f, 326f, 151f, 1f, 1f, 324f, 147f);
        textures[26] = new PlistTexture(imgs[0], 300f, 317f, 190f, 38f, 26f, 4f, 146f, 34f);
        return new Component(resource, mgr, 33, imgs, textures);
    }


    /**
     * Builds the Component with id 34. All four textures come from one 1024 by 512 image.
     */
    public static final Component initmarket_2(final Resources resource, final ComponentManager mgr) {
        OpenGLImage[] imgs = new OpenGLImage[1];
        Texture[] textures = new Texture[4];
        imgs[0] = new OpenGLImage("images/plist/market_2.png", 1024f, 512f);
        // Slot 0 starts at 802, just after slot 1's 1 + 800 = 801 on the second argument.
        textures[0] = new PlistTexture(imgs[0], 802f, 1f, 2f, 360f, 0f, 0f, 2f, 360f);
        textures[1] = new PlistTexture(imgs[0], 1f, 1f, 800f, 480f, 0f, 0f, 800f, 480f);
        // Slots 2 and 3 both pass 72 as the fourth argument. Slot 3 ends at 482 + 6 = 488 on the
        // third argument, and slot 2 starts at 489 and ends at 493, inside 512.
        textures[2] = new PlistTexture(imgs[0], 1f, 489f, 72f, 4f, 0f, 0f, 72f, 4f);
        textures[3] = new PlistTexture(imgs[0], 1f, 482f, 72f, 6f, 0f, 0f, 72f, 6f);
        return new Component(resource, mgr, 34, imgs, textures);
    }


}
