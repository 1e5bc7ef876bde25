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

}
