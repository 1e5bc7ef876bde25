package com.melverio;

import android.content.res.Resources;

import com.melverio.game.model.Component;
import com.melverio.game.model.ComponentManager;
import com.melverio.game.textures.OpenGLImage;
import com.melverio.game.textures.PlistTexture;
import com.melverio.game.textures.Texture;

/*
 * Builds the game's components from their images and textures.
 */
public class D {

    /**
     * Count of fixed component ids. Bag ids are placed after this range, so raising the number of
     * fixed components means raising this value too.
     */
    public static final int COMPONENTS = 47;

	/**
	 * Returns a manager filled with every component built by init.
	 */
	public static ComponentManager createCompMgr(Resources resource) {
		ComponentManager mgr = new ComponentManager();
				
		// The argument is evaluated first, so every Component is constructed with mgr before
		// mgr.init runs. A Component constructor therefore sees a manager that has not been
		// initialised yet.
		mgr.init(init(resource, mgr));
		
		return mgr;
		
	}

	/**
	 * Moves a bag index past the fixed component ids so the two never overlap. For example, bag 0
	 * becomes 47 and bag 3 becomes 50.
	 */
	public static int genComponentId(int bagIndex){
		return bagIndex + COMPONENTS;
	}

    /**
     * Component 0 has one 512x512 image that is used whole as a single sprite.
     */
    public static final Component initframework(Resources resource, ComponentManager mgr){
        OpenGLImage[] textures = new OpenGLImage[1];
        textures[0] = new OpenGLImage("images/framework/textbuffer.png", 512, 512);

        Texture[] spriteinfos = new Texture[1];
        spriteinfos[0] = new Texture(textures[0], 512, 512);

        return new Component(resource, mgr, 0, textures, spriteinfos);
    }

    /**
     * Component 1. Each PlistTexture picks its image by index into textures, so reordering
     * textures silently moves sprites onto the wrong image.
     */
    public static final Component initEquipmentStore(Resources resource, ComponentManager mgr){
        OpenGLImage[] textures = new OpenGLImage[4];
        textures[0] = new OpenGLImage("images/plist/EquipmentStore_bg.jpg", 1024, 512);
        textures[1] = new OpenGLImage("images/plist/EquipmentStore_2.png", 128, 128);
        textures[2] = new OpenGLImage("images/plist/EquipmentStore_1.png", 512, 64);
        textures[3] = new OpenGLImage("images/EquipmentStore/Jurassic_Shop.png", 256, 64);

        // Array lengths are fixed by hand. Adding a sprite without raising the length throws
        // ArrayIndexOutOfBoundsException, and a slot left unset stays null.
        Texture[] spriteinfos = new Texture[11];
        // Integer literals with a leading zero, such as 00 or 05, are octal in Java. They equal
        // their decimal value only while every digit is below 8. Writing 010 gives 8, and 08 or 09
        // will not compile. Float literals such as 019.0f or 08.0f are decimal and are not
        // affected.
        spriteinfos[0] = new PlistTexture(textures[2], 277, 1, 105, 53, 00, 00, 102, 50 );
        // The sprite is 252x44 inside a 256x64 image, so it does not cover the whole image.
        spriteinfos[1] = new Texture(textures[3], 252.0f, 44.0f);
        spriteinfos[2] = new PlistTexture(textures[1], 002.0f, 01.0f, 093.0f, 83.0f, 00.0f, 01.0f, 092.0f, 82.0f);
        spriteinfos[3] = new PlistTexture(textures[2], 380, 00, 64, 64, 00, 00, 64, 64 );
        // Takes an 800x480 region from the 1024x512 background image.
        spriteinfos[4] = new PlistTexture(textures[0], 000, 000, 800, 480, 00, 00, 800, 480 );
        spriteinfos[5] = new PlistTexture(textures[2], 445, 1, 33, 33, 00, 00, 33, 33 );
        spriteinfos[6] = new PlistTexture(textures[2], 34, 28, 33, 33, 00, 00, 33, 33 );
        spriteinfos[7] = new PlistTexture(textures[2], 0, 1, 276, 24, 01, 00, 275, 24 );
        spriteinfos[8] = new PlistTexture(textures[1], 94, 02, 28, 28, 02, 00, 24, 27 );
        spriteinfos[9] = new PlistTexture(textures[1], 20, 82, 97, 28, 10, 04, 86, 21 );
        spriteinfos[10] = new PlistTexture(textures[1], 001.0f, 85.0f, 28.0f, 28.0f, 01.0f, 01.0f, 26.0f, 26.0f);
        return new Component(resource, mgr, 1, textures, spriteinfos);
    }

    /**
     * Component 2 has one 64x64 image used whole.
     */
    public static final Component initadvertise(Resources resource, ComponentManager mgr){
        OpenGLImage[] textures = new OpenGLImage[1];
        textures[0] = new OpenGLImage("images/advertise/advertise_bg.png", 64, 64);

        Texture[] spriteinfos = new Texture[1];
        spriteinfos[0] = new Texture(textures[0], 64, 64);

        return new Component(resource, mgr, 2, textures, spriteinfos);
    }

    /**
     * Component 3. Its sprites mix two images, so the sprite index does not tell which image a
     * sprite comes from.
     */
    public static final Component initarena(Resources resource, ComponentManager mgr){
        OpenGLImage[] textures = new OpenGLImage[2];
        textures[0] = new OpenGLImage("images/plist/arena_2.png", 512, 256);
        textures[1] = new OpenGLImage("images/plist/arena_1.png", 512, 128);

        Texture[] spriteinfos = new Texture[14];
        spriteinfos[0] = new PlistTexture(textures[1], 63, 74, 295, 15, 00, 00, 295, 15 );
        spriteinfos[1] = new PlistTexture(textures[1], 63, 90, 295, 15, 00, 00, 295, 15 );
        spriteinfos[2] = new PlistTexture(textures[0], 220, 107, 180, 38, 03, 06, 172, 31 );
        spriteinfos[3] = new PlistTexture(textures[0], 221.0f, -01.0f, 222.0f, 117.0f, 02.0f, 02.0f, 219.0f, 111.0f);
        spriteinfos[4] = new PlistTexture(textures[0], -08.0f, -06.0f, 236.0f, 236.0f, 09.0f, 07.0f, 221.0f, 221.0f);
        spriteinfos[5] = new PlistTexture(textures[0], 440, 63, 50, 50, 03, 03, 44, 44 );
        spriteinfos[6] = new PlistTexture(textures[0], 439, 153, 45, 45, 04, 02, 40, 43 );
        spriteinfos[7] = new PlistTexture(textures[0], 439, 109, 45, 45, 04, 02, 40, 43 );
        spriteinfos[8] = new PlistTexture(textures[0], 223, 190, 70, 46, 00, 01, 70, 45 );
        spriteinfos[9] = new PlistTexture(textures[0], 223, 144, 70, 46, 00, 01, 70, 45 );
        spriteinfos[10] = new PlistTexture(textures[1], 0, 1, 32, 37, 01, 00, 30, 37 );
        spriteinfos[11] = new PlistTexture(textures[1], 0, 37, 64, 78, 01, 02, 61, 75 );
        spriteinfos[12] = new PlistTexture(textures[0], 443, 1, 64, 64, 00, 00, 64, 64 );
        spriteinfos[13] = new PlistTexture(textures[1], 63, 1, 72, 72, 00, 00, 72, 72 );
        return new Component(resource, mgr, 3, textures, spriteinfos);
    }

    /**
     * Component 4 has fifteen 128x128 images, and each one is a full-image sprite.
     */
    public static final Component initbuilding(Resources resource, ComponentManager mgr){
        OpenGLImage[] textures = new OpenGLImage[15];
        textures[0] = new OpenGLImage("images/building/building_01.png", 128, 128);
        textures[1] = new OpenGLImage("images/building/building_02.png", 128, 128);
        textures[2] = new OpenGLImage("images/building/building_03.png", 128, 128);
        textures[3] = new OpenGLImage("images/building/building_04.png", 128, 128);
        textures[4] = new OpenGLImage("images/building/building_05.png", 128, 128);
        textures[5] = new OpenGLImage("images/building/building_06.png", 128, 128);
        textures[6] = new OpenGLImage("images/building/building_07.png", 128, 128);
        textures[7] = new OpenGLImage("images/building/building_08.png", 128, 128);
        textures[8] = new OpenGLImage("images/building/building_09.png", 128, 128);
        textures[9] = new OpenGLImage("images/building/building_10.png", 128, 128);
        textures[10] = new OpenGLImage("images/building/building_11.png", 128, 128);
        textures[11] = new OpenGLImage("images/building/building_12.png", 128, 128);
        textures[12] = new OpenGLImage("images/building/building_13.png", 128, 128);
        textures[13] = new OpenGLImage("images/building/building_14.png", 128, 128);
        textures[14] = new OpenGLImage("images/building/building_15.png", 128, 128);

        // Sprite i always uses image i here. Keep both arrays the same length and order when
        // adding a building.
        Texture[] spriteinfos = new Texture[15];
        spriteinfos[0] = new Texture(textures[0], 128, 128);
        spriteinfos[1] = new Texture(textures[1], 128, 128);
        spriteinfos[2] = new Texture(textures[2], 128, 128);
        spriteinfos[3] = new Texture(textures[3], 128, 128);
        spriteinfos[4] = new Texture(textures[4], 128, 128);
        spriteinfos[5] = new Texture(textures[5], 128, 128);
        spriteinfos[6] = new Texture(textures[6], 128, 128);
        spriteinfos[7] = new Texture(textures[7], 128, 128);
        spriteinfos[8] = new Texture(textures[8], 128, 128);
        spriteinfos[9] = new Texture(textures[9], 128, 128);
        spriteinfos[10] = new Texture(textures[10], 128, 128);
        spriteinfos[11] = new Texture(textures[11], 128, 128);
        spriteinfos[12] = new Texture(textures[12], 128, 128);
        spriteinfos[13] = new Texture(textures[13], 128, 128);
        spriteinfos[14] = new Texture(textures[14], 128, 128);

        return new Component(resource, mgr, 4, textures, spriteinfos);
    }

    /**
     * Component 5. Some coordinates are negative and are passed through unchanged.
     */
    public static final Component initbuilding_progress(Resources resource, ComponentManager mgr){
        OpenGLImage[] textures = new OpenGLImage[2];
        textures[0] = new OpenGLImage("images/plist/building_progress_2.png", 64, 256);
        textures[1] = new OpenGLImage("images/plist/building_progress_1.png", 64, 128);

        Texture[] spriteinfos = new Texture[4];
        spriteinfos[0] = new PlistTexture(textures[0], 021.0f, -019.0f, 019.0f, 219.0f, 00.0f, 20.0f, 019.0f, 179.0f);
        spriteinfos[1] = new PlistTexture(textures[0], 001.0f, -019.0f, 019.0f, 219.0f, 00.0f, 20.0f, 019.0f, 179.0f);
        spriteinfos[2] = new PlistTexture(textures[1], -01.0f, 045.0f, 048.0f, 048.0f, 02.0f, 03.0f, 043.0f, 042.0f);
        spriteinfos[3] = new PlistTexture(textures[1], -02.0f, 000.0f, 048.0f, 048.0f, 03.0f, 01.0f, 042.0f, 046.0f);
        return new Component(resource, mgr, 5, textures, spriteinfos);
    }

    /**
     * Component 6 has 32 sprites taken from two images. Several sprites repeat the same size at
     * different positions and are told apart only by their index.
     */
    public static final Component initcampaign(Resources resource, ComponentManager mgr){
        OpenGLImage[] textures = new OpenGLImage[2];
        textures[0] = new OpenGLImage("images/plist/campaign_2.png", 256, 256);
        textures[1] = new OpenGLImage("images/plist/campaign_1.png", 1024, 256);

        Texture[] spriteinfos = new Texture[32];
        spriteinfos[0] = new PlistTexture(textures[0], 139.0f, 35.0f, 64.0f, 64.0f, 15.0f, 8.0f, 37.0f, 48.0f);
        spriteinfos[1] = new PlistTexture(textures[1], 381, 185, 72, 57, 01, 00, 71, 56 );
        spriteinfos[2] = new PlistTexture(textures[1], 453, 185, 72, 57, 01, 00, 71, 56 );
        spriteinfos[3] = new PlistTexture(textures[0], 114, -01, 55, 25, 04, 02, 48, 20 );
        spriteinfos[4] = new PlistTexture(textures[1], 713, 180, 76, 76, 00, 00, 76, 76 );
        spriteinfos[5] = new PlistTexture(textures[0], 000.0f, 000.0f, 054.0f, 024.0f, 01.0f, 01.0f, 048.0f, 018.0f);
        spriteinfos[6] = new PlistTexture(textures[0], 63, 158, 80, 80, 02, 00, 77, 79 );
        spriteinfos[7] = new PlistTexture(textures[0], 120, 43, 34, 34, 01, 00, 32, 33 );
        spriteinfos[8] = new PlistTexture(textures[0], 077.0f, 89.0f, 76.0f, 76.0f, 12.0f, 5.0f, 51.0f, 63.0f);
        spriteinfos[9] = new PlistTexture(textures[1], 900, 1, 97, 97, 00, 00, 97, 97 );
        spriteinfos[10] = new PlistTexture(textures[1], 802, 1, 97, 97, 00, 00, 97, 97 );
        spriteinfos[11] = new PlistTexture(textures[1], 193, 100, 800, 84, 00, 00, 800, 79 );
        spriteinfos[12] = new PlistTexture(textures[1], 0, 97, 97, 97, 01, 03, 95, 84 );
        spriteinfos[13] = new PlistTexture(textures[1], 96, 97, 97, 97, 01, 03, 95, 84 );
        spriteinfos[14] = new PlistTexture(textures[1], 001.0f, 001.0f, 800.0f, 098.0f, 00.0f, 00.0f, 800.0f, 098.0f);
        spriteinfos[15] = new PlistTexture(textures[1], 936, 180, 76, 76, 00, 00, 76, 76 );
        spriteinfos[16] = new PlistTexture(textures[1], 845, 180, 76, 76, 00, 00, 76, 76 );
        spriteinfos[17] = new PlistTexture(textures[1], 296, 169, 97, 97, 11, 16, 74, 66 );
        spriteinfos[18] = new PlistTexture(textures[1], 221.0f, 169.0f, 97.0f, 97.0f, 11.0f, 16.0f, 74.0f, 66.0f);
        spriteinfos[19] = new PlistTexture(textures[1], 526, 185, 88, 15, 00, 00, 88, 15 );
        spriteinfos[20] = new PlistTexture(textures[1], 613, 183, 88, 15, 02, 02, 84, 11 );
        spriteinfos[21] = new PlistTexture(textures[0], 183.0f, 36.0f, 64.0f, 64.0f, 9.0f, 7.0f, 48.0f, 50.0f);
        // This is the only entry in this component that passes two extra trailing arguments.
        spriteinfos[22] = new PlistTexture(textures[0], 000.0f, 021.0f, 234.0f, 021.0f, 01.0f, 01.0f, 232.0f, 020.0f, 1, 13);
        spriteinfos[23] = new PlistTexture(textures[0], -07.0f, 153.0f, 76.0f, 76.0f, 08.0f, 05.0f, 63.0f, 64.0f);
        spriteinfos[24] = new PlistTexture(textures[0], 140.0f, 91.0f, 70.0f, 70.0f, 01.0f, 03.0f, 69.0f, 63.0f);
        spriteinfos[25] = new PlistTexture(textures[0], 60, 42, 30, 30, 01, 01, 29, 28 );
        spriteinfos[26] = new PlistTexture(textures[0], 090.0f, 42.0f, 30.0f, 30.0f, 01.0f, 01.0f, 29.0f, 28.0f);
        spriteinfos[27] = new PlistTexture(textures[0], 30, 42, 30, 30, 01, 01, 29, 28 );
        spriteinfos[28] = new PlistTexture(textures[0], 000.0f, 42.0f, 30.0f, 30.0f, 01.0f, 01.0f, 29.0f, 28.0f);
        spriteinfos[29] = new PlistTexture(textures[0], 45, 93, 43, 60, 00, 01, 43, 59 );
        spriteinfos[30] = new PlistTexture(textures[0], 49, 000, 69, 22, 01, 01, 67, 20 );
        spriteinfos[31] = new PlistTexture(textures[0], 001.0f, 91.0f, 43.0f, 60.0f, 00.0f, 03.0f, 43.0f, 56.0f);

        return new Component(resource, mgr, 6, textures, spriteinfos);
    }

    /**
     * Component 7 has six 1024x512 backgrounds. Each sprite takes the same 800x480 region at the
     * origin.
     */
    public static final Component initcampaign_2(Resources resource, ComponentManager mgr){
        OpenGLImage[] textures = new OpenGLImage[6];
        textures[0] = new OpenGLImage("images/plist/campaign_2_wasteland.jpg", 1024, 512);
        textures[1] = new OpenGLImage("images/plist/campaign_2_volcanomap.jpg", 1024, 512);
        textures[2] = new OpenGLImage("images/plist/campaign_2_sand.jpg", 1024, 512);
        textures[3] = new OpenGLImage("images/plist/campaign_2_lake.jpg", 1024, 512);
        textures[4] = new OpenGLImage("images/plist/campaign_2_icemap.jpg", 1024, 512);
        textures[5] = new OpenGLImage("images/plist/campaign_2_grassmap.jpg", 1024, 512);

        // Sprite order runs opposite to image order: sprite 0 uses image 5, and sprite 5 uses
        // image 0. Adding a map means placing it correctly in both arrays.
        Texture[] spriteinfos = new Texture[6];
        spriteinfos[0] = new PlistTexture(textures[5], 000.0f, 000.0f, 800.0f, 480.0f, 00.0f, 00.0f, 800.0f, 480.0f);
        spriteinfos[1] = new PlistTexture(textures[4], 000.0f, 000.0f, 800.0f, 480.0f, 00.0f, 00.0f, 800.0f, 480.0f);
        spriteinfos[2] = new PlistTexture(textures[3], 000.0f, 000.0f, 800.0f, 480.0f, 00.0f, 00.0f, 800.0f, 480.0f);
        spriteinfos[3] = new PlistTexture(textures[2], 000.0f, 000.0f, 800.0f, 480.0f, 00.0f, 00.0f, 800.0f, 480.0f);
        spriteinfos[4] = new PlistTexture(textures[1], 000.0f, 000.0f, 800.0f, 480.0f, 00.0f, 00.0f, 800.0f, 480.0f);
        spriteinfos[5] = new PlistTexture(textures[0], 000.0f, 000.0f, 800.0f, 480.0f, 00.0f, 00.0f, 800.0f, 480.0f);
        return new Component(resource, mgr, 7, textures, spriteinfos);
    }

    /**
     * Component 8. The four images differ in size and format, and sprites 2 to 4 share one 306x223
     * outer size with different inner values.
     */
    public static final Component initcampaign_battle_animation(Resources resource, ComponentManager mgr){
        OpenGLImage[] textures = new OpenGLImage[4];
        textures[0] = new OpenGLImage("images/plist/campaign_battle_animation_aaa.png", 128, 256);
        textures[1] = new OpenGLImage("images/plist/campaign_battle_animation_3.png", 512, 512);
        textures[2] = new OpenGLImage("images/plist/campaign_battle_animation_2.png", 256, 512);
        textures[3] = new OpenGLImage("images/plist/campaign_battle_animation_1.jpg", 512, 512);

        Texture[] spriteinfos = new Texture[8];
        spriteinfos[0] = new PlistTexture(textures[3], 44, 242, 400, 140, 01, 00, 398, 140 );
        spriteinfos[1] = new PlistTexture(textures[3], 36, 44, 400, 140, 01, 00, 398, 140 );
        spriteinfos[2] = new PlistTexture(textures[2], -69.0f, 123.0f, 306.0f, 223.0f, 70.0f, 44.0f, 177.0f, 148.0f);
        spriteinfos[3] = new PlistTexture(textures[2], -48.0f, -32.0f, 306.0f, 223.0f, 49.0f, 33.0f, 215.0f, 165.0f);
        spriteinfos[4] = new PlistTexture(textures[1], -14.0f, 000.0f, 306.0f, 223.0f, 19.0f, 05.0f, 286.0f, 216.0f);
        spriteinfos[5] = new PlistTexture(textures[1], 005, 226, 306, 223, 00, 00, 306, 223 );
        spriteinfos[6] = new PlistTexture(textures[0], 1, 1, 67, 76, 00, 00, 67, 76 );
        spriteinfos[7] = new PlistTexture(textures[0], 1, 78, 107, 93, 00, 00, 107, 93 );
        return new Component(resource, mgr, 8, textures, spriteinfos);
    }

	/**
	 * Static builders that create the image and texture components for the campaign, decor and
	 * dinosaur unlock screens.
	 */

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

	/**
	 * Each factory builds new image and texture objects on every call and wraps them in a Component.
	 * Texture arrays refer to images only by index into the images array built just before them.
	 */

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

	/*
	 * Factory methods that create the equipment, friend map and level components from
	 * their image and texture lists.
	 */

	/**
	 * Builds the equipment component: 64 source images and 83 textures. Textures refer to images
	 * by array index, so the order of both lists has to stay fixed.
	 */
	public static final Component initequipment(Resources resource, ComponentManager manager) {
		
		final int TEXTURE_WIDTH = 64;
		final int TEXTURE_HEIGHT = 64;
		
		// Slots 0-3 hold the sheet images and slots 4-63 the single icons. The size must equal the
		// number of assignments below: one more throws ArrayIndexOutOfBoundsException, one fewer
		// leaves a null slot at the end.
		final OpenGLImage[] images = new OpenGLImage[64];
		
		int base = 0;
		images[base++] = new OpenGLImage("images/plist/equipment_4.png", 512, 512);
		images[base++] = new OpenGLImage("images/plist/equipment_3.png", 512, 512);
		images[base++] = new OpenGLImage("images/plist/equipment_2.jpg", 1024, 512);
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
		images[base++] = new OpenGLImage("images/equipment/suit_weapon_1.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_weapon_10.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_weapon_2.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_weapon_3.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_weapon_4.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_weapon_5.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_weapon_6.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_weapon_7.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_weapon_8.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		images[base++] = new OpenGLImage("images/equipment/suit_weapon_9.jpg", TEXTURE_WIDTH, TEXTURE_HEIGHT);
		
		// 83 is 23 sheet frames plus the 60 icons. Inserting an entry shifts the position of every
		// later texture.
		final Texture[] arr = new Texture[83];
		
		base = 0;
		// Frames bind to images[0..3] by index alone. Reordering the four sheet images above moves
		// these frames onto a different sheet without any error.
		arr[base++] = new PlistTexture(images[3],  105, 65, 74, 74, 4, 3, 66, 66);
		arr[base++] = new PlistTexture(images[3],  105, -2, 74, 74, 4, 3, 66, 66);
		arr[base++] = new PlistTexture(images[3],  -3, 176, 74, 74, 4, 3, 66, 66);
		arr[base++] = new PlistTexture(images[0],  275, 1, 80, 80, 1, 0, 78, 78);
		arr[base++] = new PlistTexture(images[0],  1, 310, 74, 74, 0, 0, 74, 74);
		arr[base++] = new PlistTexture(images[3],  176, 1, 58, 61, 0, 0, 58, 61);
		arr[base++] = new PlistTexture(images[3],  234, 201, 17, 20, 1, 1, 16, 19);
		arr[base++] = new PlistTexture(images[3],  1, 1, 107, 22, 0, 0, 107, 22);
		// This 800 by 480 frame is cut from images[2], declared as 1024 by 512. Every image size
		// declared in this class is a power of two, while frames like this one are not.
		arr[base++] = new PlistTexture(images[2],  0, 0, 800, 480, 0, 0, 800, 480);
		arr[base++] = new PlistTexture(images[1],  1, 1, 391, 432, 0, 0, 391, 432);
		arr[base++] = new PlistTexture(images[3],  176, 63, 52, 52, 0, 0, 52, 52);

		arr[base++] = new PlistTexture(images[3],  226, -9, 64, 64, 9, 10, 50, 48);
		arr[base++] = new PlistTexture(images[3],  168, 105, 64, 64, 8, 11, 50, 47);
		arr[base++] = new PlistTexture(images[3],  224, 87, 64, 64, 11, 12, 43, 46);
		arr[base++] = new PlistTexture(images[3],  225, 41, 64, 64, 10, 9, 44, 48);
		arr[base++] = new PlistTexture(images[3],  167, 159, 64, 64, 9, 5, 50, 53);
		arr[base++] = new PlistTexture(images[3],  224, 141, 64, 64, 11, 5, 43, 55);

		arr[base++] = new PlistTexture(images[3],  109, 135, 66, 66, 0, 0, 66, 66);
		arr[base++] = new PlistTexture(images[3],  1, 106, 72, 72, 0, 0, 72, 72);
		
		arr[base++] = new PlistTexture(images[0],  1, 1, 274, 308, 0,  0, 274, 308);
		arr[base++] = new PlistTexture(images[0],  355, 1, 82, 78, 0,  0, 82, 78);
		arr[base++] = new PlistTexture(images[3],  1, 11, 83, 55, 0,  13, 83, 42);
		arr[base++] = new PlistTexture(images[3],  1, 50, 83, 55, 0,  17, 83, 38);
		
		// arr[23 + k] wraps images[4 + k]. For example, arr[24] is suit_accessories_10 and arr[82]
		// is images[63], suit_weapon_9. Texture slots per kind: accessories 23-32, armor 33-42,
		// hand 43-52, head 53-62, shoe 63-72, weapon 73-82.
		arr[base++] = new Texture(images[4],  TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[5],  TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[6],  TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[7],  TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[8],  TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[9],  TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[10], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[11], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[12], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[13], TEXTURE_WIDTH, TEXTURE_HEIGHT);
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
		arr[base++] = new Texture(images[34], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[35], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[36], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[37], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[38], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[39], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[40], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[41], TEXTURE_WIDTH, TEXTURE_HEIGHT);

		arr[base++] = new Texture(images[42], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[43], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[44], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[45], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[46], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[47], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[48], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[49], TEXTURE_WIDTH, TEXTURE_HEIGHT);
		arr[base++] = new Texture(images[50], TEXTURE_WIDTH, TEXTURE_HEIGHT);

		arr[base++] = new Texture(images[51], TEXTURE_WIDTH, TEXTURE_HEIGHT);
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
		
		final OpenGLImage[] images = new OpenGLImage[3];
		

		images[0] = new OpenGLImage("images/plist/friend_map_bg2.jpg", 512, 512);
		images[1] = new OpenGLImage("images/plist/friend_map_bg1.jpg", 1024, 512);
		images[2] = new OpenGLImage("images/plist/friend_map.png", 512, 256);
		
		// Sized to the 18 assignments below. The same bound rules apply as for the equipment
		// arrays.
		final Texture[] arr = new Texture[18];
		
		int base = 0;
		arr[base++] = new PlistTexture(images[2],  409, 149, 28, 44, 2, 2, 25, 41);
		arr[base++] = new PlistTexture(images[2],  409, 65, 28, 44, 2, 2, 25, 41);
		arr[base++] = new PlistTexture(images[2],  311, 89, 76, 76, 0, 0, 76, 76);
		arr[base++] = new PlistTexture(images[2],  309, 62, 99, 27, 2, 0, 97, 26);
		arr[base++] = new PlistTexture(images[2],  411, 37, 29, 29, 0, 0, 29, 29);
		// These two frames take the full width and the first 480 of 512 rows of images[1] and
		// images[0]. They are the only frames here not cut from images[2].
		arr[base++] = new PlistTexture(images[1],  0, 0, 1024, 480, 0, 0, 1024, 480);
		arr[base++] = new PlistTexture(images[0],  0, 0, 512, 480, 0, 0, 512, 480);
		arr[base++] = new PlistTexture(images[2],  301, -28, 120, 90, 10, 29, 99, 60);
		arr[base++] = new PlistTexture(images[2],  185, 155, 120, 90, 8, 23, 105, 66);
		arr[base++] = new PlistTexture(images[2],  188, 88, 120, 90, 5, 3, 109, 86);
		arr[base++] = new PlistTexture(images[2],  191, 0, 120, 90, 2, 1, 117, 89);
		arr[base++] = new PlistTexture(images[2],  0, 70, 193, 71, 1, 1, 191, 69);
		arr[base++] = new PlistTexture(images[2],  0, 0, 193, 71, 1, 1, 191, 69);
		arr[base++] = new PlistTexture(images[2],  -3, 137, 193, 71, 4, 4, 183, 61);
		arr[base++] = new PlistTexture(images[2],  410, 0, 36, 36, 1, 1, 35, 35);
		arr[base++] = new PlistTexture(images[2],  408, 107, 28, 44, 3, 2, 25, 41);
		arr[base++] = new PlistTexture(images[2],  408, 191, 28, 44, 3, 2, 25, 41);
		arr[base++] = new PlistTexture(images[2],  311, 166, 56, 56, 0, 0, 56, 56);
		
		return new Component(resource, manager, 26, images, arr);
	}
	/**
	 * Builds the level component: one 800 by 480 frame from a 1024 by 512 image, followed by four
	 * icons.
	 */
	public static final Component initlevel(Resources resource, ComponentManager manager) {
		
		final OpenGLImage[] images = new OpenGLImage[5];
		
		images[0] = new OpenGLImage("images/plist/level_bg.jpg", 1024, 512);
		images[1] = new OpenGLImage("images/level/levelup_icon_crystal.png", 64, 64);
		images[2] = new OpenGLImage("images/level/levelup_icon_grass.png", 64, 64);
		images[3] = new OpenGLImage("images/level/levelup_icon_meat.png", 64, 64);
		images[4] = new OpenGLImage("images/level/levelup_icon_stone.png", 64, 64);
		
		final Texture[] arr = new Texture[5];
		
		int base = 0;
		arr[base++] = new PlistTexture(images[0],  0, 0, 800, 480, 0, 0, 800, 480);
		// Each icon image is declared as 64 by 64 while its Texture is given 53 by 53. The texture
		// size is passed separately from the image size, and here the two differ.
		arr[base++] = new Texture(images[1],  53, 53);
		arr[base++] = new Texture(images[2],  53, 53);
		arr[base++] = new Texture(images[3],  53, 53);
		arr[base++] = new Texture(images[4],  53, 53);
		
		return new Component(resource, manager, 27, images, arr);
	}
	
	/**
	 * Builds a component with a single 64 by 64 image and a single texture.
	 */
	public static final Component initlevel_2(Resources resource, ComponentManager manager) {
		
		final OpenGLImage[] images = new OpenGLImage[1];
		
		images[0] = new OpenGLImage("images/level_2/arrow_new.png", 64, 64);
		
		final Texture[] arr = new Texture[1];
		
		// The texture size 42 by 64 differs from the image size 64 by 64. Only the height matches.
		arr[0] = new Texture(images[0], 42, 64);
		
		return new Component(resource, manager, 28, images, arr);
	}

	/**
	 * Each factory builds one Component from a fixed list of images and textures. The methods share no
	 * state, so every call creates new image and texture objects.
	 */

    /**
     * Builds the Component with id 29. Both arrays are sized to exactly the slots filled below, so
     * adding an entry means raising the array length too. A slot left unfilled would reach
     * Component as null.
     */
    public static final Component initloading(final Resources resource, final ComponentManager mgr) {
        // Every image size in this file is a power of two, such as 1024 by 512, 256 by 512 or 128
        // by 16; the 800 by 480 values below fit inside the 1024 by 512 image.
        OpenGLImage[] imgs = new OpenGLImage[2];
        Texture[] textures = new Texture[13];
        // Textures refer to images by array index, so reordering imgs means updating every imgs[n]
        // reference below it.
        imgs[0] = new OpenGLImage("images/plist/loading_2.jpg", 1024f, 512f);
        imgs[1] = new OpenGLImage("images/plist/loading_1.png", 256f, 512f);
        textures[0] = new PlistTexture(imgs[1], -2f, -2f, 165f, 85f, 3f, 3f, 161f, 82f);
        textures[1] = new PlistTexture(imgs[1], -2f, 81f, 165f, 85f, 3f, 3f, 161f, 82f);
        textures[2] = new PlistTexture(imgs[1], 0f, 166f, 193f, 108f, 1f, 1f, 190f, 107f);
        textures[3] = new PlistTexture(imgs[1], 0f, 274f, 193f, 108f, 1f, 1f, 190f, 107f);
        textures[4] = new PlistTexture(imgs[1], 1f, 378f, 119f, 75f, 0f, 5f, 115f, 70f);
        textures[5] = new PlistTexture(imgs[1], 117f, 378f, 119f, 75f, 0f, 5f, 115f, 70f);
        // This is the only entry taken from imgs[0]; all other loading entries come from imgs[1].
        textures[6] = new PlistTexture(imgs[0], 0f, 0f, 800f, 480f, 0f, 0f, 800f, 480f);
        textures[7] = new PlistTexture(imgs[1], 91f, 452f, 44f, 44f, 0f, 2f, 37f, 42f);
        textures[8] = new PlistTexture(imgs[1], 129f, 452f, 44f, 44f, 0f, 2f, 44f, 42f);
        textures[9] = new PlistTexture(imgs[1], 1f, 450f, 44f, 44f, 0f, 4f, 44f, 38f);
        textures[10] = new PlistTexture(imgs[1], 46f, 451f, 44f, 44f, 0f, 3f, 44f, 39f);
        textures[11] = new PlistTexture(imgs[1], 174f, 454f, 53f, 25f, 0f, 0f, 53f, 24f);
        textures[12] = new PlistTexture(imgs[1], 193f, 35f, 53f, 25f, 4f, 4f, 45f, 16f);
        // The texture array is passed in this order, so moving an entry changes its index inside
        // the Component.
        Component c = new Component(resource, mgr, 29, imgs, textures);
        return c;
    }


    /**
     * Builds the Component with id 30. It mixes PlistTexture entries with plain Texture entries
     * for the two images under images/maincity.
     */
    public static final Component initmaincity(final Resources resource, final ComponentManager mgr) {
        OpenGLImage[] imgs = new OpenGLImage[4];
        Texture[] textures = new Texture[11];
        imgs[0] = new OpenGLImage("images/plist/maincity_bg.jpg", 1024f, 512f);
        imgs[1] = new OpenGLImage("images/plist/maincity_1.png", 1024f, 512f);
        imgs[2] = new OpenGLImage("images/maincity/grade_bg.png", 32f, 32f);
        imgs[3] = new OpenGLImage("images/maincity/grade_number.png", 128f, 16f);
        textures[0] = new PlistTexture(imgs[1], 758f, 1f, 31f, 30f, 0f, 0f, 31f, 30f);
        textures[1] = new PlistTexture(imgs[0], 1f, 1f, 800f, 480f, 0f, 0f, 800f, 480f);
        textures[2] = new PlistTexture(imgs[1], 398f, 332f, 266f, 44f, 5f, 4f, 257f, 33f);
        textures[3] = new Texture(imgs[2], 23f, 23f);
        textures[4] = new Texture(imgs[3], 78f, 14f, 1, 6);
        textures[5] = new PlistTexture(imgs[1], 395f, 461f, 49f, 35f, 8f, 3f, 35f, 29f);
        textures[6] = new PlistTexture(imgs[1], 403f, 1f, 354f, 334f, 0f, 0f, 354f, 334f);
        textures[7] = new PlistTexture(imgs[1], 402f, 399f, 49f, 35f, 1f, 2f, 47f, 30f);
        textures[8] = new PlistTexture(imgs[1], 1f, 1f, 401f, 319f, 0f, 0f, 401f, 319f);
        textures[9] = new PlistTexture(imgs[1], 403f, 370f, 59f, 30f, 0f, 0f, 59f, 30f);
        textures[10] = new PlistTexture(imgs[1], 403f, 432f, 38f, 31f, 0f, 0f, 38f, 31f);
        // Ids run from 29 to 34 across these factories, one per method, and no two factories pass
        // the same id.
        Component c = new Component(resource, mgr, 30, imgs,
                textures);
        return c;
    }

    /**
     * Builds the Component with id 31. Slots 2 and 3 are the left and right borders, placed
     * between PlistTexture entries, so texture order does not follow image order.
     */
    public static final Component initmanufactureProducing(final Resources resource, final ComponentManager mgr) {
        OpenGLImage[] imgs = new OpenGLImage[4];
        Texture[] textures = new Texture[7];
        imgs[0] = new OpenGLImage("images/plist/manufactureProducing_bg.jpg", 256f, 512f);
        imgs[1] = new OpenGLImage("images/plist/manufactureProducing_1.png", 512f, 64f);
        imgs[2] = new OpenGLImage("images/manufactureProducing/border_left.png", 32f, 512f);
        imgs[3] = new OpenGLImage("images/manufactureProducing/border_right.png", 32f, 512f);
        textures[0] = new PlistTexture(imgs[0], 1f, 1f, 241f, 292f, 0f, 0f, 241f, 292f);
        textures[1] = new PlistTexture(imgs[1], 1f, 37f, 263f, 21f, 0f, 0f, 262f, 21f);
        textures[2] = new Texture(imgs[2], 19f, 312f);
        textures[3] = new Texture(imgs[3], 19f, 312f);
        textures[4] = new PlistTexture(imgs[1], -2f, 17f, 263f, 19f, 3f, 0f, 258f, 19f);
        textures[5] = new PlistTexture(imgs[1], 1f, 1f, 185f, 15f, 0f, 0f, 185f, 15f);
        textures[6] = new PlistTexture(imgs[1], 187f, 1f, 185f, 15f, 0f, 0f, 185f, 15f);
        Component c = new Component(resource, mgr, 31, imgs,
                textures);
        return c;
    }

    /**
     * Builds the Component with id 32, using plain Texture entries only. Slots 0 and 1 come from
     * imgs[2] and imgs[3], and slots 2 and 3 come from the border images in imgs[0] and imgs[1].
     */
    public static final Component initmanufacturePurchase(final Resources resource, final ComponentManager mgr) {
        OpenGLImage[] imgs = new OpenGLImage[4];
        Texture[] textures = new Texture[4];
        imgs[0] = new OpenGLImage("images/manufacturePurchase/border_left.png", 32f, 512f);
        imgs[1] = new OpenGLImage("images/manufacturePurchase/border_right.png", 32f, 512f);
        imgs[2] = new OpenGLImage("images/manufacturePurchase/b_01.png", 256f, 64f);
        imgs[3] = new OpenGLImage("images/manufacturePurchase/b_02.png", 256f, 64f);
        textures[0] = new Texture(imgs[2], 140f, 56f);
        textures[1] = new Texture(imgs[3], 140f, 56f);
        textures[2] = new Texture(imgs[0], 20f, 349f);
        textures[3] = new Texture(imgs[1], 20f, 349f);
        Component c = new Component(resource, mgr, 32, imgs,
                textures);
        return c;
    }

    /**
     * Builds the Component with id 33. All 27 textures come from the single market.png image, so
     * replacing that image affects every slot.
     */
    public static final Component initmarket(final Resources resource, final ComponentManager mgr) {
        OpenGLImage[] imgs = new OpenGLImage[1];
        Texture[] textures = new Texture[27];
        imgs[0] = new OpenGLImage("images/plist/market.png", 1024f, 512f);
        textures[0] = new PlistTexture(imgs[0], 519f, 380f, 44f, 44f, 1f, 1f, 42f, 42f);
        textures[1] = new PlistTexture(imgs[0], 519f, 423f, 44f, 44f, 1f, 1f, 42f, 42f);
        textures[2] = new PlistTexture(imgs[0], 519f, 337f, 44f, 44f, 1f, 1f, 42f, 42f);
        textures[3] = new PlistTexture(imgs[0], 608f, 56f, 32f, 32f, 0f, 0f, 32f, 32f);
        textures[4] = new PlistTexture(imgs[0], 325f, 0f, 195f, 322f, 1f, 1f, 193f, 319f);
        textures[5] = new PlistTexture(imgs[0], 1f, 148f, 195f, 322f, 0f, 1f, 195f, 320f);
        textures[6] = new PlistTexture(imgs[0], 602f, -5f, 49f, 35f, 6f, 6f, 37f, 26f);
        textures[7] = new PlistTexture(imgs[0], 518f, 91f, 83f, 53f, 2f, 2f, 79f, 50f);
        textures[8] = new PlistTexture(imgs[0], 518f, 142f, 83f, 53f, 2f, 2f, 79f, 50f);
        textures[9] = new PlistTexture(imgs[0], 593f, 141f, 56f, 53f, 15f, 12f, 30f, 27f);
        textures[10] = new PlistTexture(imgs[0], 518f, 263f, 49f, 35f, 2f, 5f, 44f, 24f);
        textures[11] = new PlistTexture(imgs[0], 608f, 203f, 27f, 27f, 0f, 2f, 27f, 24f);
        textures[12] = new PlistTexture(imgs[0], 608f, 89f, 31f, 31f, 0f, 0f, 31f, 31f);
        textures[13] = new PlistTexture(imgs[0], 608f, 121f, 31f, 31f, 0f, 0f, 31f, 31f);
        textures[14] = new PlistTexture(imgs[0], 608f, 179f, 27f, 27f, 0f, 2f, 27f, 23f);
        textures[15] = new PlistTexture(imgs[0], 605f, 279f, 27f, 27f, 3f, 2f, 20f, 23f);
        textures[16] = new PlistTexture(imgs[0], 607f, 229f, 27f, 27f, 1f, 1f, 24f, 24f);
        textures[17] = new PlistTexture(imgs[0], 518f, 193f, 65f, 75f, 2f, 2f, 62f, 72f);
        textures[18] = new PlistTexture(imgs[0], 594f, 250f, 49f, 35f, 14f, 5f, 21f, 25f);
        textures[19] = new PlistTexture(imgs[0], 515f, 463f, 49f, 35f, 5f, 4f, 38f, 29f);
        textures[20] = new PlistTexture(imgs[0], 600f, 24f, 49f, 35f, 8f, 4f, 32f, 27f);
        textures[21] = new PlistTexture(imgs[0], 518f, 292f, 47f, 45f, 2f, 1f, 44f, 44f);
        textures[22] = new PlistTexture(imgs[0], 519f, 46f, 89f, 46f, 1f, 1f, 87f, 45f);
        textures[23] = new PlistTexture(imgs[0], 519f, 0f, 89f, 46f, 1f, 1f, 87f, 45f);
        textures[24] = new PlistTexture(imgs[0], 321f, 349f, 128f, 128f, 5f, 7f, 123f, 119f);
        textures[25] = new PlistTexture(imgs[0], 0f, 0f, 326f, 151f, 1f, 1f, 324f, 147f);
        textures[26] = new PlistTexture(imgs[0], 300f, 317f, 190f, 38f, 26f, 4f, 146f, 34f);
        Component c = new Component(resource, mgr, 33, imgs,
                textures);
        return c;
    }


    /**
     * Builds the Component with id 34. All four textures come from one 1024 by 512 image.
     */
    public static final Component initmarket_2(final Resources resource, final ComponentManager mgr) {
        OpenGLImage[] imgs = new OpenGLImage[1];
        Texture[] textures = new Texture[4];
        imgs[0] = new OpenGLImage("images/plist/market_2.png", 1024f, 512f);
        textures[0] = new PlistTexture(imgs[0], 802f, 1f, 2f, 360f, 0f, 0f, 2f, 360f);
        textures[1] = new PlistTexture(imgs[0], 1f, 1f, 800f, 480f, 0f, 0f, 800f, 480f);
        textures[2] = new PlistTexture(imgs[0], 1f, 489f, 72f, 4f, 0f, 0f, 72f, 4f);
        textures[3] = new PlistTexture(imgs[0], 1f, 482f, 72f, 6f, 0f, 0f, 72f, 6f);
        Component c = new Component(resource, mgr, 34, imgs,
                textures);
        return c;
    }



	/**
	 * This class holds only static factories. Each call builds fresh image and texture arrays and a
	 * new Component, so nothing is shared or cached between two calls, even to the same method.
	 */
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
		Component ret = new Component(resource, mgr, 35, imgs, tarr);
		return ret;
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
		Component ret = new Component(resource, mgr, 36, imgs, tarr);
		return ret;
	}

	/**
	 * Builds the market component from one atlas image. resource and mgr go to Component
	 * unchanged.
	 */
	public static final Component initmoshi_market(Resources resource,
			ComponentManager mgr) {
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

		Component ret = new Component(resource, mgr, 37, imgs, tarr);
		return ret;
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
		Component ret = new Component(resource, mgr, 38, imgs, tarr);
		return ret;
	}

	/**
	 * Builds the image and texture tables for each UI component. Within a component, a texture is
	 * found by its position in tarr, so entries may only be appended, never reordered, without
	 * updating the matching constants.
	 */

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
		Texture[] tarr = {
				/*0*/	 new Texture(imgs[0],38,38),
				/*1*/	 new Texture(imgs[1],38,38),
				/*2*/	 new Texture(imgs[2],26,26),
				/*3*/	 new Texture(imgs[3],64,64)
		};
		// The id 39 must match this method's slot in init.
		return new Component(resource,mgr,39,imgs,tarr);
	}

	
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
		OpenGLImage[] imgs = {
				new OpenGLImage("images/plist/talk.png", 1024, 64)//0
		};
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
		OpenGLImage[] imgs = {
				new OpenGLImage("images/user_avatar/avatar_01.jpg", 128, 128),//0
				new OpenGLImage("images/user_avatar/avatar_02.jpg", 128, 128),//1
				new OpenGLImage("images/user_avatar/avatar_03.jpg", 128, 128),//2
				new OpenGLImage("images/user_avatar/avatar_04.jpg", 128, 128),//3
				new OpenGLImage("images/user_avatar/border.png", 128, 128),//4
				new OpenGLImage("images/user_avatar/default_avatar.jpg", 128, 128)//5
		};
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
		OpenGLImage[] imgs = {
				new OpenGLImage("images/plist/user_menu.png", 1024, 512)//0
		};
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
	 * Builds every component in one array. Each call's position must equal the id that call passes
	 * to Component (initnest_info passes 39 and sits at slot 39), and it must match the __ID of
	 * the nested constant class, so inserting or reordering an entry here shifts every later id.
	 */
	public static final Component[] init(Resources resource, ComponentManager mgr) {
		Component[] comps = {
				initframework(resource, mgr),	//0
				initEquipmentStore(resource, mgr),	//1
				initadvertise(resource, mgr),	//2
				initarena(resource, mgr),	//3
				initbuilding(resource, mgr),	//4
				initbuilding_progress(resource, mgr),	//5
				initcampaign(resource, mgr),	//6
				initcampaign_2(resource, mgr),	//7
				initcampaign_battle_animation(resource, mgr),	//8
				initcampaign_battle_animation_dinosaurs(resource, mgr),	//9
				initcampaign_chestopen(resource, mgr),	//10
				initcampaign_result(resource, mgr),	//11
				initconfirm(resource, mgr),	//12
				initdecor(resource, mgr),	//13
				initdinosaour_unlock_1(resource, mgr),	//14
				initdinosaour_unlock_2(resource, mgr),	//15
				initdinosaour_unlock_3(resource, mgr),	//16
				initdinosaour_unlock_4(resource, mgr),	//17
				initdinosaour_unlock_5(resource, mgr),	//18
				initdinosaour_unlock_6(resource, mgr),	//19
				initdinosaur_card(resource, mgr),	//20
				initdinosaur_icon(resource, mgr),	//21
				initdinosaur_unlock(resource, mgr),	//22
				initdroidhen_logo(resource, mgr),	//23
				initdropEgg(resource, mgr),	//24
				initequipment(resource, mgr),	//25
				initfriend_map(resource, mgr),	//26
				initlevel(resource, mgr),	//27
				initlevel_2(resource, mgr),	//28
				initloading(resource, mgr),	//29
				initmaincity(resource, mgr),	//30
				initmanufactureProducing(resource, mgr),	//31
				initmanufacturePurchase(resource, mgr),	//32
				initmarket(resource, mgr),	//33
				initmarket_2(resource, mgr),	//34
				initmenu(resource, mgr),	//35
				initmiracle_info(resource, mgr),	//36
				initmoshi_market(resource, mgr),	//37
				initnest(resource, mgr),	//38
				initnest_info(resource, mgr),	//39
				initnew_guide(resource, mgr),	//40
				inittalk(resource, mgr),	//41
				inittask_descrip(resource, mgr),	//42
				inittask_reward(resource, mgr),	//43
				inituser_avatar(resource, mgr),	//44
				inituser_menu(resource, mgr),	//45
				initworldmap(resource, mgr),	//46
		};
		// The array length, 47, is one more than the highest id used.
		return comps;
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
		public static final int ADVERTISE_BG = (__ID << 16) | 0;
	}
	
	public static class building{
		public static final int __ID = 4;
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
		public static final int __ID = 5;
		public static final int BORDER_LEFT = (__ID << 16) | 0;
		public static final int BORDER_RIGHT = (__ID << 16) | 1;
		public static final int ICON_BUILDING = (__ID << 16) | 2;
		public static final int ICON_UPGRADING = (__ID << 16) | 3;
	}
	

	/**
	 * Each nested class is one group of int IDs, and every ID packs two numbers: the group number
	 * shifted left 16 bits, ORed with an index in the low 16 bits. In Java << binds tighter than |, so
	 * 6<<16|0 means (6<<16)|0 without parentheses. The group comes back as id >> 16 and the index as
	 * id & 0xFFFF. These are compile-time constants, so classes using them hold copies of the values
	 * and must be recompiled when a number here changes.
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
		public static final int RIGHT_9 = 9<<16|35;
		
		public static final int __ID = 9;
		
	}
	public static class campaign_chestopen
	{
		public static final int BOX_ICON = 10<<16|0;
		public static final int BOX_TITLE = 10<<16|1;
		
		public static final int __ID = 10;
		
	}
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
		public static final int NUMBER = 14<<16|8;
		
		public static final int __ID = 14;
		
	}
	public static class dinosaour_unlock_2
	{
		public static final int DINOSAOUR_UNLOCK_03_A = 15<<16|0;
		public static final int DINOSAOUR_UNLOCK_08_A = 15<<16|1;
		public static final int DINOSAOUR_UNLOCK_10_B = 15<<16|2;
		public static final int DINOSAOUR_UNLOCK_13_A = 15<<16|3;
		public static final int DINOSAOUR_UNLOCK_15_A = 15<<16|4;
		
		public static final int __ID = 15;
		
	}
	public static class dinosaour_unlock_3
	{
		public static final int DINOSAOUR_UNLOCK_14_A = 16<<16|0;
		public static final int DINOSAOUR_UNLOCK_17_A = 16<<16|1;
		public static final int DINOSAOUR_UNLOCK_18_A = 16<<16|2;
		
		public static final int __ID = 16;
		
	}
	public static class dinosaour_unlock_4
	{
		public static final int DINOSAOUR_UNLOCK_06_A = 17<<16|0;
		public static final int DINOSAOUR_UNLOCK_07_A = 17<<16|1;
		public static final int DINOSAOUR_UNLOCK_09_A = 17<<16|2;
		
		public static final int __ID = 17;
		
	}
	public static class dinosaour_unlock_5
	{
		public static final int DINOSAOUR_UNLOCK_11_A = 18<<16|0;
		public static final int DINOSAOUR_UNLOCK_12_C = 18<<16|1;
		
		public static final int __ID = 18;
		
	}
	public static class dinosaour_unlock_6
	{
		public static final int DINOSAOUR_UNLOCK_04_B = 19<<16|0;
		public static final int DINOSAOUR_UNLOCK_16_A = 19<<16|1;
		
		public static final int __ID = 19;
		
	}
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
		public static final int EQUIPMENT_ICON_ARMOR = 20<<16|14;
		public static final int EQUIPMENT_ICON_DECOR = 20<<16|15;
		public static final int EQUIPMENT_ICON_FOOT = 20<<16|16;
		public static final int EQUIPMENT_ICON_HAND = 20<<16|17;
		public static final int EQUIPMENT_ICON_HELMET = 20<<16|18;
		public static final int EQUIPMENT_ICON_WEAPON = 20<<16|19;
		public static final int NPC5 = 20<<16|20;
		
		public static final int __ID = 20;
		
	}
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
	public static class dinosaur_unlock
	{
		public static final int DINOSAOUR_UNLOCK_01_B = 22<<16|0;
		public static final int DINOSAOUR_UNLOCK_02_B = 22<<16|1;
		public static final int DINOSAOUR_UNLOCK_05_A = 22<<16|2;
		
		public static final int __ID = 22;
		
	}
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
		public static final int DROPEGG_CIRCLE = 24<<16|13;
		public static final int DROPEGG_EGG = 24<<16|0;
		public static final int DROPEGG_EGG_SMALL = 24<<16|1;
		public static final int DROPEGG_FG = 24<<16|15;
		public static final int DROPEGG_GOLDENEGG = 24<<16|2;
		public static final int DROPEGG_GOLDENEGG_SMALL = 24<<16|3;
		public static final int DROPEGG_HAMMER = 24<<16|4;
		public static final int DROPEGG_HOOK = 24<<16|5;
		public static final int DROPEGG_LEAF_LEFT = 24<<16|7;
		public static final int DROPEGG_LEAF_LEFTDOWN = 24<<16|8;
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
        public static final int TASK_SIGN = 24<<16|19;
		
		public static final int __ID = 24;
		
	}
	/**
	 * This is the largest group here, using indices 0 to 82. The low 16 bits still allow up to
	 * 65535 per group before an index would spill into the group bits.
	 */
	public static class equipment
	{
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
	

	/**
	 * Nested classes that group resource ID constants for each screen.
	 * Each constant is built as (__ID << 16) + index.
	 */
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
		public static final int RANDOM_STAR				= (__ID<<16)+0x0011;
	}
	
	public static class level
	{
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
		public static final int __ID						= 28;
		
		/**
		 * level_2 holds a single index, so ARROW_NEW is just 28<<16 = 1835008. It shares no value
		 * with level (27) even though the names are related, because the __ID differs.
		 */
		public static final int ARROW_NEW				= (__ID<<16)+0x0000;
	}	
	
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
		public static final int MORE_NEW2				= (__ID<<16)+0x000c;
	}
	
	public static class maincity
	{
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
		public static final int __ID						= 32;
		
		public static final int B_01					= (__ID<<16)+0x0000;	
		public static final int B_02					= (__ID<<16)+0x0001;
		public static final int BORDER_LEFT				= (__ID<<16)+0x0002;
		public static final int BORDER_RIGHT			= (__ID<<16)+0x0003;
	}
	
	public static class market
	{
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
		public static final int TASK_COMPLETE_ICON					= (__ID<<16)+0x0050;
		public static final int TASK_ICON_01						= (__ID<<16)+0x0051;
		public static final int TASK_ICON_02						= (__ID<<16)+0x0052;		
		public static final int TASK_ICON_03						= (__ID<<16)+0x0053;	
		public static final int TASK_ICON_04						= (__ID<<16)+0x0054;	
	}
	
	public static class miracle_info
	{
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
		public static final int __ID							= 40;
		
		public static final int GUIDE_BG					= (__ID<<16)+0x0000;
		public static final int GUIDE_BORDER				= (__ID<<16)+0x0001;
		public static final int NPC							= (__ID<<16)+0x0002;		
		public static final int WELCOME						= (__ID<<16)+0x0003;	
	}
	
	public static class talk
	{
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
		public static final int TASK_COMPLETE_BORDER_LEFT			= (__ID<<16)+0x0000;
		public static final int TASK_COMPLETE_BORDER_RIGHT			= (__ID<<16)+0x0001;
		public static final int TASK_COMPLETE_ITEM_BG				= (__ID<<16)+0x0002;
		public static final int TASK_COMPLETE_TITLE					= (__ID<<16)+0x0003;
	}
	
	public static class user_avatar
	{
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
		public static final int WORLDMAP_CURRENTCAMPAIGN			= (__ID<<16)+0x0000;
		public static final int WORLDMAP_FIGHTING					= (__ID<<16)+0x0005;
		public static final int WORLDMAP_FIGHTING_STRONG			= (__ID<<16)+0x0006;
		public static final int WORLDMAP_SELECTED					= (__ID<<16)+0x0001;
	}
	
}
