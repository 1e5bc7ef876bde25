package com.melverio;

import android.content.res.Resources;

import com.melverio.game.model.Component;
import com.melverio.game.model.ComponentManager;
import com.melverio.game.textures.OpenGLImage;
import com.melverio.game.textures.PlistTexture;
import com.melverio.game.textures.Texture;

/**
 * Static builders that create the image and texture components for the campaign, decor and
 * dinosaur unlock screens.
 */
public class D {

    /**
     * Builds component 9 from 36 frames, 18 left then 18 right. Files are listed in string order,
     * not frame order. Index 0 is left_1, indices 1 to 9 are left_10 to left_18, and indices 10 to
     * 17 are left_2 to left_9. The right set repeats this 18 slots later, so right_1 is index 18
     * and right_2 is index 28.
     */
    public static final Component initcampaign_battle_animation_dinosaurs(Resources resource, ComponentManager mgr) {
        // Both array lengths must match the number of slots filled below. A slot left unset stays
        // null and is handed to the Component as is.
        final OpenGLImage[] images = new OpenGLImage[36];
        final Texture[] texture = new Texture[36];
        // Each image is 512 by 256, a power of two on both sides. The texture drawn from it uses
        // only 358 by 140 of that area.
        images[0] = new OpenGLImage("images/campaign_battle_animation_dinosaurs/left_1.png", 512f, 256f);
        images[1] = new OpenGLImage("images/campaign_battle_animation_dinosaurs/left_10.png", 512f, 256f);
        images[2] = new OpenGLImage("images/campaign_battle_animation_dinosaurs/left_11.png", 512f, 256f);
        images[3] = new OpenGLImage("images/campaign_battle_animation_dinosaurs/left_12.png", 512f, 256f);
        images[4] = new OpenGLImage("images/campaign_battle_animation_dinosaurs/left_13.png", 512f, 256f);
        images[5] = new OpenGLImage("images/campaign_battle_animation_dinosaurs/left_14.png", 512f, 256f);
        images[6] = new OpenGLImage("images/campaign_battle_animation_dinosaurs/left_15.png", 512f, 256f);
        images[7] = new OpenGLImage("images/campaign_battle_animation_dinosaurs/left_16.png", 512f, 256f);
        images[8] = new OpenGLImage("images/campaign_battle_animation_dinosaurs/left_17.png", 512f, 256f);
        images[9] = new OpenGLImage("images/campaign_battle_animation_dinosaurs/left_18.png", 512f, 256f);
        images[10] = new OpenGLImage("images/campaign_battle_animation_dinosaurs/left_2.png", 512f, 256f);
        images[11] = new OpenGLImage("images/campaign_battle_animation_dinosaurs/left_3.png", 512f, 256f);
        images[12] = new OpenGLImage("images/campaign_battle_animation_dinosaurs/left_4.png", 512f, 256f);
        images[13] = new OpenGLImage("images/campaign_battle_animation_dinosaurs/left_5.png", 512f, 256f);
        images[14] = new OpenGLImage("images/campaign_battle_animation_dinosaurs/left_6.png", 512f, 256f);
        images[15] = new OpenGLImage("images/campaign_battle_animation_dinosaurs/left_7.png", 512f, 256f);
        images[16] = new OpenGLImage("images/campaign_battle_animation_dinosaurs/left_8.png", 512f, 256f);
        images[17] = new OpenGLImage("images/campaign_battle_animation_dinosaurs/left_9.png", 512f, 256f);
        images[18] = new OpenGLImage("images/campaign_battle_animation_dinosaurs/right_1.png", 512f, 256f);
        images[19] = new OpenGLImage("images/campaign_battle_animation_dinosaurs/right_10.png", 512f, 256f);
        images[20] = new OpenGLImage("images/campaign_battle_animation_dinosaurs/right_11.png", 512f, 256f);
        images[21] = new OpenGLImage("images/campaign_battle_animation_dinosaurs/right_12.png", 512f, 256f);
        images[22] = new OpenGLImage("images/campaign_battle_animation_dinosaurs/right_13.png", 512f, 256f);
        images[23] = new OpenGLImage("images/campaign_battle_animation_dinosaurs/right_14.png", 512f, 256f);
        images[24] = new OpenGLImage("images/campaign_battle_animation_dinosaurs/right_15.png", 512f, 256f);
        images[25] = new OpenGLImage("images/campaign_battle_animation_dinosaurs/right_16.png", 512f, 256f);
        images[26] = new OpenGLImage("images/campaign_battle_animation_dinosaurs/right_17.png", 512f, 256f);
        images[27] = new OpenGLImage("images/campaign_battle_animation_dinosaurs/right_18.png", 512f, 256f);
        images[28] = new OpenGLImage("images/campaign_battle_animation_dinosaurs/right_2.png", 512f, 256f);
        images[29] = new OpenGLImage("images/campaign_battle_animation_dinosaurs/right_3.png", 512f, 256f);
        images[30] = new OpenGLImage("images/campaign_battle_animation_dinosaurs/right_4.png", 512f, 256f);
        images[31] = new OpenGLImage("images/campaign_battle_animation_dinosaurs/right_5.png", 512f, 256f);
        images[32] = new OpenGLImage("images/campaign_battle_animation_dinosaurs/right_6.png", 512f, 256f);
        images[33] = new OpenGLImage("images/campaign_battle_animation_dinosaurs/right_7.png", 512f, 256f);
        images[34] = new OpenGLImage("images/campaign_battle_animation_dinosaurs/right_8.png", 512f, 256f);
        images[35] = new OpenGLImage("images/campaign_battle_animation_dinosaurs/right_9.png", 512f, 256f);
        // Textures are built only after every image slot is filled, because each one reads
        // images[i] and an earlier read would get null. Texture i always wraps image i here, so a
        // new frame goes at the same index in both arrays.
        texture[0] = new Texture(images[0], 358f, 140f);
        texture[1] = new Texture(images[1], 358f, 140f);
        texture[2] = new Texture(images[2], 358f, 140f);
        texture[3] = new Texture(images[3], 358f, 140f);
        texture[4] = new Texture(images[4], 358f, 140f);
        texture[5] = new Texture(images[5], 358f, 140f);
        texture[6] = new Texture(images[6], 358f, 140f);
        texture[7] = new Texture(images[7], 358f, 140f);
        texture[8] = new Texture(images[8], 358f, 140f);
        texture[9] = new Texture(images[9], 358f, 140f);
        texture[10] = new Texture(images[10], 358f, 140f);
        texture[11] = new Texture(images[11], 358f, 140f);
        texture[12] = new Texture(images[12], 358f, 140f);
        texture[13] = new Texture(images[13], 358f, 140f);
        texture[14] = new Texture(images[14], 358f, 140f);
        texture[15] = new Texture(images[15], 358f, 140f);
        texture[16] = new Texture(images[16], 358f, 140f);
        texture[17] = new Texture(images[17], 358f, 140f);
        texture[18] = new Texture(images[18], 358f, 140f);
        texture[19] = new Texture(images[19], 358f, 140f);
        texture[20] = new Texture(images[20], 358f, 140f);
        texture[21] = new Texture(images[21], 358f, 140f);
        texture[22] = new Texture(images[22], 358f, 140f);
        texture[23] = new Texture(images[23], 358f, 140f);
        texture[24] = new Texture(images[24], 358f, 140f);
        texture[25] = new Texture(images[25], 358f, 140f);
        texture[26] = new Texture(images[26], 358f, 140f);
        texture[27] = new Texture(images[27], 358f, 140f);
        texture[28] = new Texture(images[28], 358f, 140f);
        texture[29] = new Texture(images[29], 358f, 140f);
        texture[30] = new Texture(images[30], 358f, 140f);
        texture[31] = new Texture(images[31], 358f, 140f);
        texture[32] = new Texture(images[32], 358f, 140f);
        texture[33] = new Texture(images[33], 358f, 140f);
        texture[34] = new Texture(images[34], 358f, 140f);
        texture[35] = new Texture(images[35], 358f, 140f);
        // Each builder in this class passes its own number here, running from 9 to 15.
        final Component component = new Component(resource, mgr, 9, images, texture);
        return component;
    }

    /**
     * Builds component 10 with one texture per image: a 45 by 47 icon from a 64 by 64 image and a
     * 541 by 84 title from a 1024 by 128 image.
     */
    public static final Component initcampaign_chestopen(Resources resource, ComponentManager mgr) {
        final OpenGLImage[] images = new OpenGLImage[2];
        final Texture[] texture = new Texture[2];
        images[0] = new OpenGLImage("images/campaign_chestopen/box_icon.png", 64f, 64f);
        images[1] = new OpenGLImage("images/campaign_chestopen/box_title.png", 1024f, 128f);
        texture[0] = new Texture(images[0], 45f, 47f);
        texture[1] = new Texture(images[1], 541f, 84f);
        final Component component = new Component(resource, mgr, 10, images, texture);
        return component;
    }

    /**
     * Builds component 11, where three atlas images are shared by eleven textures, so texture
     * indices do not follow image indices. Image slots do not follow file suffixes either:
     * images[1] is campaign_result_2.png and images[2] is campaign_result_1.png.
     */
    public static final Component initcampaign_result(Resources resource, ComponentManager mgr) {
        final OpenGLImage[] images = new OpenGLImage[3];
        final Texture[] texture = new Texture[11];
        images[0] = new OpenGLImage("images/plist/campaign_result_bg.jpg", 1024f, 512f);
        images[1] = new OpenGLImage("images/plist/campaign_result_2.png", 128f, 512f);
        images[2] = new OpenGLImage("images/plist/campaign_result_1.png", 1024f, 256f);
        // Most textures read from images[2]. Only texture 2 uses the jpg background, and only
        // textures 5 and 6 use images[1]. Moving an image to another slot changes every texture
        // that names that slot.
        texture[0] = new PlistTexture(images[2], 769f, 1f, 53f, 53f, 0f, 0f, 53f, 53f);
        texture[1] = new PlistTexture(images[2], 534f, 0f, 236f, 236f, 2f, 1f, 232f, 231f);
        texture[2] = new PlistTexture(images[0], 0f, 0f, 573f, 395f, 0f, 0f, 573f, 395f);
        texture[3] = new PlistTexture(images[2], 1f, 229f, 404f, 24f, 0f, 0f, 404f, 24f);
        texture[4] = new PlistTexture(images[2], 1f, 195f, 523f, 49f, 0f, 16f, 523f, 17f);
        texture[5] = new PlistTexture(images[1], -2f, 11f, 49f, 418f, 14f, 17f, 35f, 385f);
        texture[6] = new PlistTexture(images[1], 71f, 8f, 49f, 418f, 0f, 19f, 32f, 383f);
        texture[7] = new PlistTexture(images[2], 1f, 175f, 523f, 49f, 0f, 16f, 523f, 19f);
        texture[8] = new PlistTexture(images[2], 1f, 183f, 534f, 7f, 0f, 0f, 534f, 7f);
        texture[9] = new PlistTexture(images[2], 1f, 90f, 492f, 92f, 0f, 0f, 492f, 92f);
        texture[10] = new PlistTexture(images[2], -4f, -1f, 492f, 92f, 5f, 2f, 483f, 88f);
        final Component component = new Component(resource, mgr, 11, images, texture);
        return component;
    }

    /**
     * Builds component 12, where all six textures are regions of the single 512 by 512 confirm
     * atlas.
     */
    public static final Component initconfirm(Resources resource, ComponentManager mgr) {
        final OpenGLImage[] images = new OpenGLImage[1];
        final Texture[] texture = new Texture[6];
        images[0] = new OpenGLImage("images/plist/confirm.png", 512f, 512f);
        texture[0] = new PlistTexture(images[0], 1f, 378f, 172f, 68f, 0f, 0f, 172f, 68f);
        texture[1] = new PlistTexture(images[0], 182f, 288f, 172f, 68f, 0f, 0f, 172f, 68f);
        texture[2] = new PlistTexture(images[0], -6f, -7f, 450f, 298f, 7f, 8f, 441f, 286f);
        texture[3] = new PlistTexture(images[0], 79f, 266f, 124f, 124f, 26f, 22f, 76f, 86f);
        texture[4] = new PlistTexture(images[0], 0f, 287f, 106f, 92f, 1f, 1f, 103f, 89f);
        texture[5] = new PlistTexture(images[0], 174f, 378f, 36f, 36f, 0f, 0f, 36f, 36f);
        final Component component = new Component(resource, mgr, 12, images, texture);
        return component;
    }

    /**
     * Builds component 13 from 37 decor images of 128 by 128. Each is drawn at full size by the
     * texture at the same index.
     */
    public static final Component initdecor(Resources resource, ComponentManager mgr) {
        final OpenGLImage[] images = new OpenGLImage[37];
        final Texture[] texture = new Texture[37];
        // decor_01 to decor_10 sit at index n - 1, so decor_10 is index 9.
        images[0] = new OpenGLImage("images/decor/decor_01.png", 128f, 128f);
        images[1] = new OpenGLImage("images/decor/decor_02.png", 128f, 128f);
        images[2] = new OpenGLImage("images/decor/decor_03.png", 128f, 128f);
        images[3] = new OpenGLImage("images/decor/decor_04.png", 128f, 128f);
        images[4] = new OpenGLImage("images/decor/decor_05.png", 128f, 128f);
        images[5] = new OpenGLImage("images/decor/decor_06.png", 128f, 128f);
        images[6] = new OpenGLImage("images/decor/decor_07.png", 128f, 128f);
        images[7] = new OpenGLImage("images/decor/decor_08.png", 128f, 128f);
        images[8] = new OpenGLImage("images/decor/decor_09.png", 128f, 128f);
        images[9] = new OpenGLImage("images/decor/decor_10.png", 128f, 128f);
        // decor_10001 to decor_10003 sort between decor_10 and decor_11, so they take indices 10
        // to 12. From decor_11 on, decor_n sits at index n + 2, ending with decor_34 at 36.
        images[10] = new OpenGLImage("images/decor/decor_10001.png", 128f, 128f);
        images[11] = new OpenGLImage("images/decor/decor_10002.png", 128f, 128f);
        images[12] = new OpenGLImage("images/decor/decor_10003.png", 128f, 128f);
        images[13] = new OpenGLImage("images/decor/decor_11.png", 128f, 128f);
        images[14] = new OpenGLImage("images/decor/decor_12.png", 128f, 128f);
        images[15] = new OpenGLImage("images/decor/decor_13.png", 128f, 128f);
        images[16] = new OpenGLImage("images/decor/decor_14.png", 128f, 128f);
        images[17] = new OpenGLImage("images/decor/decor_15.png", 128f, 128f);
        images[18] = new OpenGLImage("images/decor/decor_16.png", 128f, 128f);
        images[19] = new OpenGLImage("images/decor/decor_17.png", 128f, 128f);
        images[20] = new OpenGLImage("images/decor/decor_18.png", 128f, 128f);
        images[21] = new OpenGLImage("images/decor/decor_19.png", 128f, 128f);
        images[22] = new OpenGLImage("images/decor/decor_20.png", 128f, 128f);
        images[23] = new OpenGLImage("images/decor/decor_21.png", 128f, 128f);
        images[24] = new OpenGLImage("images/decor/decor_22.png", 128f, 128f);
        images[25] = new OpenGLImage("images/decor/decor_23.png", 128f, 128f);
        images[26] = new OpenGLImage("images/decor/decor_24.png", 128f, 128f);
        images[27] = new OpenGLImage("images/decor/decor_25.png", 128f, 128f);
        images[28] = new OpenGLImage("images/decor/decor_26.png", 128f, 128f);
        images[29] = new OpenGLImage("images/decor/decor_27.png", 128f, 128f);
        images[30] = new OpenGLImage("images/decor/decor_28.png", 128f, 128f);
        images[31] = new OpenGLImage("images/decor/decor_29.png", 128f, 128f);
        images[32] = new OpenGLImage("images/decor/decor_30.png", 128f, 128f);
        images[33] = new OpenGLImage("images/decor/decor_31.png", 128f, 128f);
        images[34] = new OpenGLImage("images/decor/decor_32.png", 128f, 128f);
        images[35] = new OpenGLImage("images/decor/decor_33.png", 128f, 128f);
        images[36] = new OpenGLImage("images/decor/decor_34.png", 128f, 128f);
        texture[0] = new Texture(images[0], 128f, 128f);
        texture[1] = new Texture(images[1], 128f, 128f);
        texture[2] = new Texture(images[2], 128f, 128f);
        texture[3] = new Texture(images[3], 128f, 128f);
        texture[4] = new Texture(images[4], 128f, 128f);
        texture[5] = new Texture(images[5], 128f, 128f);
        texture[6] = new Texture(images[6], 128f, 128f);
        texture[7] = new Texture(images[7], 128f, 128f);
        texture[8] = new Texture(images[8], 128f, 128f);
        texture[9] = new Texture(images[9], 128f, 128f);
        texture[10] = new Texture(images[10], 128f, 128f);
        texture[11] = new Texture(images[11], 128f, 128f);
        texture[12] = new Texture(images[12], 128f, 128f);
        texture[13] = new Texture(images[13], 128f, 128f);
        texture[14] = new Texture(images[14], 128f, 128f);
        texture[15] = new Texture(images[15], 128f, 128f);
        texture[16] = new Texture(images[16], 128f, 128f);
        texture[17] = new Texture(images[17], 128f, 128f);
        texture[18] = new Texture(images[18], 128f, 128f);
        texture[19] = new Texture(images[19], 128f, 128f);
        texture[20] = new Texture(images[20], 128f, 128f);
        texture[21] = new Texture(images[21], 128f, 128f);
        texture[22] = new Texture(images[22], 128f, 128f);
        texture[23] = new Texture(images[23], 128f, 128f);
        texture[24] = new Texture(images[24], 128f, 128f);
        texture[25] = new Texture(images[25], 128f, 128f);
        texture[26] = new Texture(images[26], 128f, 128f);
        texture[27] = new Texture(images[27], 128f, 128f);
        texture[28] = new Texture(images[28], 128f, 128f);
        texture[29] = new Texture(images[29], 128f, 128f);
        texture[30] = new Texture(images[30], 128f, 128f);
        texture[31] = new Texture(images[31], 128f, 128f);
        texture[32] = new Texture(images[32], 128f, 128f);
        texture[33] = new Texture(images[33], 128f, 128f);
        texture[34] = new Texture(images[34], 128f, 128f);
        texture[35] = new Texture(images[35], 128f, 128f);
        texture[36] = new Texture(images[36], 128f, 128f);
        final Component component = new Component(resource, mgr, 13, images, texture);
        return component;
    }

    /**
     * Builds component 14, where nine textures share two atlas strips and a 1024 by 512 jpg
     * background.
     */
    public static final Component initdinosaour_unlock_1(Resources resource, ComponentManager mgr) {
        final OpenGLImage[] images = new OpenGLImage[3];
        final Texture[] texture = new Texture[9];
        // images[0] holds the ..._others2 file and images[1] holds the ..._others file, so slot
        // order runs opposite to the names. Check this before matching a texture to its file.
        images[0] = new OpenGLImage("images/plist/dinosaour_unlock_1_others2.png", 64f, 512f);
        images[1] = new OpenGLImage("images/plist/dinosaour_unlock_1_others.png", 1024f, 64f);
        images[2] = new OpenGLImage("images/plist/dinosaour_unlock_1_1.jpg", 1024f, 512f);
        texture[0] = new PlistTexture(images[1], 611f, 33f, 114f, 13f, 0f, 0f, 114f, 13f);
        texture[1] = new PlistTexture(images[1], 609f, 45f, 114f, 13f, 2f, 2f, 110f, 9f);
        texture[2] = new PlistTexture(images[1], 1f, 1f, 610f, 20f, 0f, 0f, 609f, 20f);
        // Textures 3 and 4 are the only ones cut from the tall 64 by 512 strip. Texture 6 is the
        // only one from the background, and every other texture reads images[1].
        texture[3] = new PlistTexture(images[0], 22f, 0f, 20f, 396f, 0f, 1f, 20f, 393f);
        texture[4] = new PlistTexture(images[0], 1f, 0f, 20f, 396f, 0f, 1f, 20f, 394f);
        texture[5] = new PlistTexture(images[1], -1f, 22f, 610f, 20f, 2f, 0f, 607f, 20f);
        texture[6] = new PlistTexture(images[2], 0f, 0f, 591f, 377f, 0f, 0f, 591f, 377f);
        texture[7] = new PlistTexture(images[1], 610f, 23f, 128f, 9f, 1f, 0f, 127f, 9f);
        // This is the only texture in the class built with two extra int values, 1 and 10, after
        // the usual eight floats.
        texture[8] = new PlistTexture(images[1], 610f, 0f, 180f, 23f, 1f, 1f, 179f, 21f, 1, 10);
        final Component component = new Component(resource, mgr, 14, images, texture);
        return component;
    }

    /**
     * Builds component 15, where all five textures come from one 1024 by 512 image. Several pass
     * negative leading values, which go to PlistTexture unchanged.
     */
    public static final Component initdinosaour_unlock_2(Resources resource, ComponentManager mgr) {
        final OpenGLImage[] images = new OpenGLImage[1];
        final Texture[] texture = new Texture[5];
        images[0] = new OpenGLImage("images/plist/dinosaour_unlock_2.png", 1024f, 512f);
        texture[0] = new PlistTexture(images[0], 677f, -48f, 270f, 377f, 47f, 49f, 213f, 305f);
        texture[1] = new PlistTexture(images[0], 395f, -110f, 334f, 377f, 7f, 111f, 321f, 199f);
        texture[2] = new PlistTexture(images[0], -5f, -47f, 411f, 246f, 6f, 48f, 400f, 189f);
        texture[3] = new PlistTexture(images[0], -10f, 118f, 354f, 377f, 11f, 73f, 324f, 277f);
        texture[4] = new PlistTexture(images[0], 391f, 102f, 321f, 377f, 11f, 99f, 303f, 194f);
        final Component component = new Component(resource, mgr, 15, images, texture);
        return component;
    }
}
