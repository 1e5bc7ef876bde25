/*
 * Builds the game's fixed set of components, each from a list of images plus texture entries cut
 * from them. createCompMgr makes one ComponentManager, passes it to init so that every builder
 * receives it, and then hands init's array back to that same manager through mgr.init. init calls
 * one builder per slot in array order; the builders for slots 25 to 46 come from the four
 * statically imported classes. Each builder fills an OpenGLImage array, then a Texture array whose
 * entries point into it by index, and wraps both in a Component with the resources, the manager
 * and its slot number. COMPONENTS matches the length of init's array, and genComponentId counts
 * further ids on from it.
 */
package com.melverio;

import android.content.res.Resources;

import com.melverio.game.model.Component;
import com.melverio.game.model.ComponentManager;
import com.melverio.game.textures.OpenGLImage;
import com.melverio.game.textures.PlistTexture;
import com.melverio.game.textures.Texture;

import static com.melverio.EquipmentLevelComponents.*;
import static com.melverio.CityMarketComponents.*;
import static com.melverio.MenuNestComponents.*;
import static com.melverio.TaskUserComponents.*;

/*
 * Builds the game's components from their images and textures.
 */
public class D {

    /**
     * Equals the number of entries init returns (slots 0 to 46), so it is the first number no
     * fixed component uses. If a builder is added to init without raising this value, the new slot
     * 47 and genComponentId(0) would give the same number.
     */
    public static final int COMPONENTS = 47;

	/**
	 * Returns the manager that owns every fixed component. The same Resources object is passed,
	 * unchanged, to every builder and from there to every Component constructor.
	 */
	public static ComponentManager createCompMgr(Resources resource) {
		ComponentManager mgr = new ComponentManager();
				
		// The argument is evaluated first, so all 47 builders run and each Component is
		// constructed holding this manager before mgr.init receives the array. Calling mgr.init
		// any earlier would leave it with nothing to take.
		mgr.init(init(resource, mgr));
		
		return mgr;
		
	}

	/**
	 * Counts on from the end of the fixed slots. With COMPONENTS at 47, bagIndex 0 gives 47 and
	 * bagIndex 3 gives 50. There is no range check, so a negative index such as -5 yields 42,
	 * which is also the number of a fixed slot in init.
	 */
	public static int genComponentId(int bagIndex){
		return bagIndex + COMPONENTS;
	}

    /**
     * Slot 0 wraps one 512 by 512 image in a single plain Texture given that same width and
     * height.
     */
    public static final Component initframework(Resources resource, ComponentManager mgr){
        OpenGLImage[] textures = new OpenGLImage[1];
        textures[0] = new OpenGLImage("images/framework/textbuffer.png", 512, 512);

        Texture[] spriteinfos = new Texture[1];
        spriteinfos[0] = new Texture(textures[0], 512, 512);

        return new Component(resource, mgr, 0, textures, spriteinfos);
    }

    public static final Component initEquipmentStore(Resources resource, ComponentManager mgr){
        // Every OpenGLImage size in this class is a power of two (64 to 1024). The sizes given to
        // Texture and PlistTexture, such as 800 by 480, are not.
        OpenGLImage[] textures = new OpenGLImage[4];
        textures[0] = new OpenGLImage("images/plist/EquipmentStore_bg.jpg", 1024, 512);
        textures[1] = new OpenGLImage("images/plist/EquipmentStore_2.png", 128, 128);
        textures[2] = new OpenGLImage("images/plist/EquipmentStore_1.png", 512, 64);
        textures[3] = new OpenGLImage("images/EquipmentStore/Jurassic_Shop.png", 256, 64);

        // Entry positions do not follow image order. Entry 0 reads image 2, entry 4 reads the
        // background image 0, and entry 1 reads the shop image 3.
        Texture[] spriteinfos = new Texture[11];
        // In Java a leading zero makes an int literal octal. Every such literal in this class (00,
        // 01, 02, 04, 005, 000) uses only digits below 8, so it keeps the value it shows. A new
        // literal written as 010 would mean 8, while float literals like 019.0f stay decimal.
        spriteinfos[0] = new PlistTexture(textures[2], 277, 1, 105, 53, 00, 00, 102, 50 );
        // The only plain Texture in this slot. It is sized 252 by 44 against its 256 by 64 image,
        // so the Texture size is given separately rather than copied from the image.
        spriteinfos[1] = new Texture(textures[3], 252.0f, 44.0f);
        // Written with float literals while neighbouring rows use ints. Both forms supply eight
        // values in the same positional order.
        spriteinfos[2] = new PlistTexture(textures[1], 002.0f, 01.0f, 093.0f, 83.0f, 00.0f, 01.0f, 092.0f, 82.0f);
        spriteinfos[3] = new PlistTexture(textures[2], 380, 00, 64, 64, 00, 00, 64, 64 );
        // Entry 4 is the only one reading the 1024 by 512 jpg. It repeats 800 and 480 in its
        // third, fourth, seventh and eighth positions.
        spriteinfos[4] = new PlistTexture(textures[0], 000, 000, 800, 480, 00, 00, 800, 480 );
        spriteinfos[5] = new PlistTexture(textures[2], 445, 1, 33, 33, 00, 00, 33, 33 );
        spriteinfos[6] = new PlistTexture(textures[2], 34, 28, 33, 33, 00, 00, 33, 33 );
        spriteinfos[7] = new PlistTexture(textures[2], 0, 1, 276, 24, 01, 00, 275, 24 );
        spriteinfos[8] = new PlistTexture(textures[1], 94, 02, 28, 28, 02, 00, 24, 27 );
        spriteinfos[9] = new PlistTexture(textures[1], 20, 82, 97, 28, 10, 04, 86, 21 );
        spriteinfos[10] = new PlistTexture(textures[1], 001.0f, 85.0f, 28.0f, 28.0f, 01.0f, 01.0f, 26.0f, 26.0f);
        // Slot number 1 matches this builder's place in init's array.
        return new Component(resource, mgr, 1, textures, spriteinfos);
    }

    /**
     * Slot 2 has the same one-image, one-entry shape as slot 0, here at 64 by 64.
     */
    public static final Component initadvertise(Resources resource, ComponentManager mgr){
        OpenGLImage[] textures = new OpenGLImage[1];
        textures[0] = new OpenGLImage("images/advertise/advertise_bg.png", 64, 64);

        Texture[] spriteinfos = new Texture[1];
        spriteinfos[0] = new Texture(textures[0], 64, 64);

        return new Component(resource, mgr, 2, textures, spriteinfos);
    }

    public static final Component initarena(Resources resource, ComponentManager mgr){
        // Image 0 is 512 by 256 and image 1 is 512 by 128. The fourteen entries below switch
        // between them in no fixed order.
        OpenGLImage[] textures = new OpenGLImage[2];
        textures[0] = new OpenGLImage("images/plist/arena_2.png", 512, 256);
        textures[1] = new OpenGLImage("images/plist/arena_1.png", 512, 128);

        Texture[] spriteinfos = new Texture[14];
        // Entries 0 and 1 are identical except for the second value (74 against 90), so they take
        // two same-sized regions from image 1.
        spriteinfos[0] = new PlistTexture(textures[1], 63, 74, 295, 15, 00, 00, 295, 15 );
        spriteinfos[1] = new PlistTexture(textures[1], 63, 90, 295, 15, 00, 00, 295, 15 );
        spriteinfos[2] = new PlistTexture(textures[0], 220, 107, 180, 38, 03, 06, 172, 31 );
        // Negative values such as -01.0f and -06.0f are passed as they stand. Being float
        // literals, their leading zeros do not make them octal.
        spriteinfos[3] = new PlistTexture(textures[0], 221.0f, -01.0f, 222.0f, 117.0f, 02.0f, 02.0f, 219.0f, 111.0f);
        spriteinfos[4] = new PlistTexture(textures[0], -08.0f, -06.0f, 236.0f, 236.0f, 09.0f, 07.0f, 221.0f, 221.0f);
        spriteinfos[5] = new PlistTexture(textures[0], 440, 63, 50, 50, 03, 03, 44, 44 );
        // Entries 6 and 7 differ only in the second value (153 against 109). Entries 8 and 9 below
        // likewise differ only in that value (190 against 144).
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
     * Slot 4 pairs fifteen separate 128 by 128 files with fifteen Textures of the same size. Index
     * i always holds file building_ numbered i + 1, so index 0 is building_01 and index 14 is
     * building_15.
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

        // Entry i reads textures[i]. A Texture array longer than the image array here would throw
        // ArrayIndexOutOfBoundsException when it is filled.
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

    public static final Component initbuilding_progress(Resources resource, ComponentManager mgr){
        // Slot 5 uses two tall atlases, 64 by 256 and 64 by 128. Two entries read each of them.
        OpenGLImage[] textures = new OpenGLImage[2];
        textures[0] = new OpenGLImage("images/plist/building_progress_2.png", 64, 256);
        textures[1] = new OpenGLImage("images/plist/building_progress_1.png", 64, 128);

        Texture[] spriteinfos = new Texture[4];
        // Entries 0 and 1 share every value except the first (21 against 1). The -019.0f is a
        // float literal, so it reads as -19 and not as an octal number.
        spriteinfos[0] = new PlistTexture(textures[0], 021.0f, -019.0f, 019.0f, 219.0f, 00.0f, 20.0f, 019.0f, 179.0f);
        spriteinfos[1] = new PlistTexture(textures[0], 001.0f, -019.0f, 019.0f, 219.0f, 00.0f, 20.0f, 019.0f, 179.0f);
        // Entries 2 and 3 both start at negative first values (-1 and -2). These are passed
        // through unchanged.
        spriteinfos[2] = new PlistTexture(textures[1], -01.0f, 045.0f, 048.0f, 048.0f, 02.0f, 03.0f, 043.0f, 042.0f);
        spriteinfos[3] = new PlistTexture(textures[1], -02.0f, 000.0f, 048.0f, 048.0f, 03.0f, 01.0f, 042.0f, 046.0f);
        return new Component(resource, mgr, 5, textures, spriteinfos);
    }

    public static final Component initcampaign(Resources resource, ComponentManager mgr){
        // Slot 6 has two atlases: image 0 is 256 by 256 and image 1 is 1024 by 256. The thirty-two
        // entries below reference them in mixed order.
        OpenGLImage[] textures = new OpenGLImage[2];
        textures[0] = new OpenGLImage("images/plist/campaign_2.png", 256, 256);
        textures[1] = new OpenGLImage("images/plist/campaign_1.png", 1024, 256);

        Texture[] spriteinfos = new Texture[32];
        spriteinfos[0] = new PlistTexture(textures[0], 139.0f, 35.0f, 64.0f, 64.0f, 15.0f, 8.0f, 37.0f, 48.0f);
        spriteinfos[1] = new PlistTexture(textures[1], 381, 185, 72, 57, 01, 00, 71, 56 );
        spriteinfos[2] = new PlistTexture(textures[1], 453, 185, 72, 57, 01, 00, 71, 56 );
        // -01 is an octal int literal equal to -1.
        spriteinfos[3] = new PlistTexture(textures[0], 114, -01, 55, 25, 04, 02, 48, 20 );
        spriteinfos[4] = new PlistTexture(textures[1], 713, 180, 76, 76, 00, 00, 76, 76 );
        spriteinfos[5] = new PlistTexture(textures[0], 000.0f, 000.0f, 054.0f, 024.0f, 01.0f, 01.0f, 048.0f, 018.0f);
        spriteinfos[6] = new PlistTexture(textures[0], 63, 158, 80, 80, 02, 00, 77, 79 );
        spriteinfos[7] = new PlistTexture(textures[0], 120, 43, 34, 34, 01, 00, 32, 33 );
        spriteinfos[8] = new PlistTexture(textures[0], 077.0f, 89.0f, 76.0f, 76.0f, 12.0f, 5.0f, 51.0f, 63.0f);
        spriteinfos[9] = new PlistTexture(textures[1], 900, 1, 97, 97, 00, 00, 97, 97 );
        spriteinfos[10] = new PlistTexture(textures[1], 802, 1, 97, 97, 00, 00, 97, 97 );
        // Entries 11 and 14 both read image 1 and share the 800 in their third and seventh
        // positions. Entry 11 is written with ints and entry 14 with floats.
        spriteinfos[11] = new PlistTexture(textures[1], 193, 100, 800, 84, 00, 00, 800, 79 );
        spriteinfos[12] = new PlistTexture(textures[1], 0, 97, 97, 97, 01, 03, 95, 84 );
        spriteinfos[13] = new PlistTexture(textures[1], 96, 97, 97, 97, 01, 03, 95, 84 );
        spriteinfos[14] = new PlistTexture(textures[1], 001.0f, 001.0f, 800.0f, 098.0f, 00.0f, 00.0f, 800.0f, 098.0f);
        spriteinfos[15] = new PlistTexture(textures[1], 936, 180, 76, 76, 00, 00, 76, 76 );
        spriteinfos[16] = new PlistTexture(textures[1], 845, 180, 76, 76, 00, 00, 76, 76 );
        // Entries 17 and 18 differ only in the first value (296 against 221). One is written with
        // ints and the other with floats.
        spriteinfos[17] = new PlistTexture(textures[1], 296, 169, 97, 97, 11, 16, 74, 66 );
        spriteinfos[18] = new PlistTexture(textures[1], 221.0f, 169.0f, 97.0f, 97.0f, 11.0f, 16.0f, 74.0f, 66.0f);
        spriteinfos[19] = new PlistTexture(textures[1], 526, 185, 88, 15, 00, 00, 88, 15 );
        spriteinfos[20] = new PlistTexture(textures[1], 613, 183, 88, 15, 02, 02, 84, 11 );
        spriteinfos[21] = new PlistTexture(textures[0], 183.0f, 36.0f, 64.0f, 64.0f, 9.0f, 7.0f, 48.0f, 50.0f);
        // This row adds two int arguments, 1 and 13, after the usual eight, so it calls a
        // different PlistTexture constructor from the eight-value rows around it.
        spriteinfos[22] = new PlistTexture(textures[0], 000.0f, 021.0f, 234.0f, 021.0f, 01.0f, 01.0f, 232.0f, 020.0f, 1, 13);
        spriteinfos[23] = new PlistTexture(textures[0], -07.0f, 153.0f, 76.0f, 76.0f, 08.0f, 05.0f, 63.0f, 64.0f);
        spriteinfos[24] = new PlistTexture(textures[0], 140.0f, 91.0f, 70.0f, 70.0f, 01.0f, 03.0f, 69.0f, 63.0f);
        spriteinfos[25] = new PlistTexture(textures[0], 60, 42, 30, 30, 01, 01, 29, 28 );
        // Entries 25 to 28 share every value except the first (60, 90, 30, 0). 090.0f is a float
        // literal and reads as 90. Written as the int 090 it would not compile, because 9 is not
        // an octal digit.
        spriteinfos[26] = new PlistTexture(textures[0], 090.0f, 42.0f, 30.0f, 30.0f, 01.0f, 01.0f, 29.0f, 28.0f);
        spriteinfos[27] = new PlistTexture(textures[0], 30, 42, 30, 30, 01, 01, 29, 28 );
        spriteinfos[28] = new PlistTexture(textures[0], 000.0f, 42.0f, 30.0f, 30.0f, 01.0f, 01.0f, 29.0f, 28.0f);
        spriteinfos[29] = new PlistTexture(textures[0], 45, 93, 43, 60, 00, 01, 43, 59 );
        spriteinfos[30] = new PlistTexture(textures[0], 49, 000, 69, 22, 01, 01, 67, 20 );
        spriteinfos[31] = new PlistTexture(textures[0], 001.0f, 91.0f, 43.0f, 60.0f, 00.0f, 03.0f, 43.0f, 56.0f);

        return new Component(resource, mgr, 6, textures, spriteinfos);
    }

    public static final Component initcampaign_2(Resources resource, ComponentManager mgr){
        // Slot 7 loads six 1024 by 512 background files. Each is later wrapped by one entry with
        // identical values.
        OpenGLImage[] textures = new OpenGLImage[6];
        textures[0] = new OpenGLImage("images/plist/campaign_2_wasteland.jpg", 1024, 512);
        textures[1] = new OpenGLImage("images/plist/campaign_2_volcanomap.jpg", 1024, 512);
        textures[2] = new OpenGLImage("images/plist/campaign_2_sand.jpg", 1024, 512);
        textures[3] = new OpenGLImage("images/plist/campaign_2_lake.jpg", 1024, 512);
        textures[4] = new OpenGLImage("images/plist/campaign_2_icemap.jpg", 1024, 512);
        textures[5] = new OpenGLImage("images/plist/campaign_2_grassmap.jpg", 1024, 512);

        Texture[] spriteinfos = new Texture[6];
        // Sprite order is the reverse of image order: entry i reads image 5 - i. Entry 0 is
        // therefore the grassmap file at textures[5], and entry 5 is the wasteland file at
        // textures[0].
        spriteinfos[0] = new PlistTexture(textures[5], 000.0f, 000.0f, 800.0f, 480.0f, 00.0f, 00.0f, 800.0f, 480.0f);
        spriteinfos[1] = new PlistTexture(textures[4], 000.0f, 000.0f, 800.0f, 480.0f, 00.0f, 00.0f, 800.0f, 480.0f);
        spriteinfos[2] = new PlistTexture(textures[3], 000.0f, 000.0f, 800.0f, 480.0f, 00.0f, 00.0f, 800.0f, 480.0f);
        spriteinfos[3] = new PlistTexture(textures[2], 000.0f, 000.0f, 800.0f, 480.0f, 00.0f, 00.0f, 800.0f, 480.0f);
        spriteinfos[4] = new PlistTexture(textures[1], 000.0f, 000.0f, 800.0f, 480.0f, 00.0f, 00.0f, 800.0f, 480.0f);
        spriteinfos[5] = new PlistTexture(textures[0], 000.0f, 000.0f, 800.0f, 480.0f, 00.0f, 00.0f, 800.0f, 480.0f);
        return new Component(resource, mgr, 7, textures, spriteinfos);
    }

    public static final Component initcampaign_battle_animation(Resources resource, ComponentManager mgr){
        // Slot 8 mixes three png atlases with one jpg at index 3. The eight entries use all four
        // images.
        OpenGLImage[] textures = new OpenGLImage[4];
        textures[0] = new OpenGLImage("images/plist/campaign_battle_animation_aaa.png", 128, 256);
        textures[1] = new OpenGLImage("images/plist/campaign_battle_animation_3.png", 512, 512);
        textures[2] = new OpenGLImage("images/plist/campaign_battle_animation_2.png", 256, 512);
        textures[3] = new OpenGLImage("images/plist/campaign_battle_animation_1.jpg", 512, 512);

        Texture[] spriteinfos = new Texture[8];
        // Entries 0 and 1 both read the jpg image 3 and differ only in their first two values (44,
        // 242 against 36, 44).
        spriteinfos[0] = new PlistTexture(textures[3], 44, 242, 400, 140, 01, 00, 398, 140 );
        spriteinfos[1] = new PlistTexture(textures[3], 36, 44, 400, 140, 01, 00, 398, 140 );
        // Entries 2 to 4 share the 306 by 223 values in their third and fourth positions but begin
        // at negative first values. Entry 5 below repeats that pair with no negative values.
        spriteinfos[2] = new PlistTexture(textures[2], -69.0f, 123.0f, 306.0f, 223.0f, 70.0f, 44.0f, 177.0f, 148.0f);
        spriteinfos[3] = new PlistTexture(textures[2], -48.0f, -32.0f, 306.0f, 223.0f, 49.0f, 33.0f, 215.0f, 165.0f);
        spriteinfos[4] = new PlistTexture(textures[1], -14.0f, 000.0f, 306.0f, 223.0f, 19.0f, 05.0f, 286.0f, 216.0f);
        // 005 is an octal int literal but still means 5, since both of its digits are below 8.
        spriteinfos[5] = new PlistTexture(textures[1], 005, 226, 306, 223, 00, 00, 306, 223 );
        spriteinfos[6] = new PlistTexture(textures[0], 1, 1, 67, 76, 00, 00, 67, 76 );
        spriteinfos[7] = new PlistTexture(textures[0], 1, 78, 107, 93, 00, 00, 107, 93 );
        return new Component(resource, mgr, 8, textures, spriteinfos);
    }

	/**
	 * Static builders that create the image and texture components for the campaign, decor and
	 * dinosaur unlock screens.
	 */

    public static final Component initcampaign_battle_animation_dinosaurs(Resources resource, ComponentManager mgr) {
        // Slot 9 loads thirty-six separate 512 by 256 files. Each is paired one-to-one with a 358
        // by 140 Texture at the same index.
        final OpenGLImage[] images = new OpenGLImage[36];
        final Texture[] texture = new Texture[36];
        images[0] = new OpenGLImage("images/campaign_battle_animation_dinosaurs/left_1.png", 512f, 256f);
        // Files are listed in string sort order, not numeric order. Index 1 holds left_10, left_18
        // sits at index 9, and left_2 sits at index 10. Indices 18 to 35 repeat the pattern for
        // right_ files, so index 19 is right_10 and index 28 is right_2.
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
        // texture[i] always wraps images[i], so the string-sorted file order carries straight over
        // to the texture indices.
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
        // Each builder passes its own number here, its slot in init.
        return new Component(resource, mgr, 9, images, texture);
    }

    public static final Component initcampaign_chestopen(Resources resource, ComponentManager mgr) {
        // Slot 10 wraps two files with one plain Texture each. The Texture sizes (45 by 47, 541 by
        // 84) are smaller than the image sizes (64 by 64, 1024 by 128) and are set independently
        // of them.
        final OpenGLImage[] images = new OpenGLImage[2];
        final Texture[] texture = new Texture[2];
        images[0] = new OpenGLImage("images/campaign_chestopen/box_icon.png", 64f, 64f);
        images[1] = new OpenGLImage("images/campaign_chestopen/box_title.png", 1024f, 128f);
        texture[0] = new Texture(images[0], 45f, 47f);
        texture[1] = new Texture(images[1], 541f, 84f);
        return new Component(resource, mgr, 10, images, texture);
    }

    public static final Component initcampaign_result(Resources resource, ComponentManager mgr) {
        final OpenGLImage[] images = new OpenGLImage[3];
        // Three images but eleven entries: most entries read the 1024 by 256 atlas at image 2.
        final Texture[] texture = new Texture[11];
        images[0] = new OpenGLImage("images/plist/campaign_result_bg.jpg", 1024f, 512f);
        images[1] = new OpenGLImage("images/plist/campaign_result_2.png", 128f, 512f);
        images[2] = new OpenGLImage("images/plist/campaign_result_1.png", 1024f, 256f);
        texture[0] = new PlistTexture(images[2], 769f, 1f, 53f, 53f, 0f, 0f, 53f, 53f);
        texture[1] = new PlistTexture(images[2], 534f, 0f, 236f, 236f, 2f, 1f, 232f, 231f);
        // Entry 2 is the only entry reading the jpg image 0, and entries 5 and 6 are the only ones
        // reading the tall image 1.
        texture[2] = new PlistTexture(images[0], 0f, 0f, 573f, 395f, 0f, 0f, 573f, 395f);
        texture[3] = new PlistTexture(images[2], 1f, 229f, 404f, 24f, 0f, 0f, 404f, 24f);
        // Entries 4 and 7 share the 523 by 49 values in their third and fourth positions. They
        // differ in the second value (195 against 175) and the last value (17 against 19).
        texture[4] = new PlistTexture(images[2], 1f, 195f, 523f, 49f, 0f, 16f, 523f, 17f);
        texture[5] = new PlistTexture(images[1], -2f, 11f, 49f, 418f, 14f, 17f, 35f, 385f);
        texture[6] = new PlistTexture(images[1], 71f, 8f, 49f, 418f, 0f, 19f, 32f, 383f);
        texture[7] = new PlistTexture(images[2], 1f, 175f, 523f, 49f, 0f, 16f, 523f, 19f);
        texture[8] = new PlistTexture(images[2], 1f, 183f, 534f, 7f, 0f, 0f, 534f, 7f);
        texture[9] = new PlistTexture(images[2], 1f, 90f, 492f, 92f, 0f, 0f, 492f, 92f);
        // Entry 10 repeats entry 9's third and fourth values (492, 92) but starts at -4, -1, and
        // its other values differ too.
        texture[10] = new PlistTexture(images[2], -4f, -1f, 492f, 92f, 5f, 2f, 483f, 88f);
        return new Component(resource, mgr, 11, images, texture);
    }

    public static final Component initconfirm(Resources resource, ComponentManager mgr) {
        // Slot 12 has a single 512 by 512 image. All six entries below reference that one
        // OpenGLImage instance.
        final OpenGLImage[] images = new OpenGLImage[1];
        final Texture[] texture = new Texture[6];
        images[0] = new OpenGLImage("images/plist/confirm.png", 512f, 512f);
        // Entries 0 and 1 share the 172 by 68 values and differ only in their first two values.
        texture[0] = new PlistTexture(images[0], 1f, 378f, 172f, 68f, 0f, 0f, 172f, 68f);
        texture[1] = new PlistTexture(images[0], 182f, 288f, 172f, 68f, 0f, 0f, 172f, 68f);
        texture[2] = new PlistTexture(images[0], -6f, -7f, 450f, 298f, 7f, 8f, 441f, 286f);
        texture[3] = new PlistTexture(images[0], 79f, 266f, 124f, 124f, 26f, 22f, 76f, 86f);
        texture[4] = new PlistTexture(images[0], 0f, 287f, 106f, 92f, 1f, 1f, 103f, 89f);
        texture[5] = new PlistTexture(images[0], 174f, 378f, 36f, 36f, 0f, 0f, 36f, 36f);
        return new Component(resource, mgr, 12, images, texture);
    }

    public static final Component initdecor(Resources resource, ComponentManager mgr) {
        // Slot 13 pairs thirty-seven 128 by 128 files one-to-one with full-size Textures at
        // matching indices.
        final OpenGLImage[] images = new OpenGLImage[37];
        final Texture[] texture = new Texture[37];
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
        // The three decor_1000 files sort between decor_10 and decor_11. For indices 0 to 9 the
        // index is the file number minus one, but from index 13 on it is the file number plus two:
        // index 13 is decor_11 and index 36 is decor_34.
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
        // The texture array has the same length, 37, as the image array, and texture[i] reads
        // images[i].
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
        return new Component(resource, mgr, 13, images, texture);
    }

    public static final Component initdinosaour_unlock_1(Resources resource, ComponentManager mgr) {
        // Slot 14's three images have very different shapes: 64 by 512, 1024 by 64 and 1024 by
        // 512.
        final OpenGLImage[] images = new OpenGLImage[3];
        final Texture[] texture = new Texture[9];
        images[0] = new OpenGLImage("images/plist/dinosaour_unlock_1_others2.png", 64f, 512f);
        images[1] = new OpenGLImage("images/plist/dinosaour_unlock_1_others.png", 1024f, 64f);
        images[2] = new OpenGLImage("images/plist/dinosaour_unlock_1_1.jpg", 1024f, 512f);
        // Entries 3 and 4 read the tall image 0, and entry 6 reads the jpg image 2. All the others
        // read image 1.
        texture[0] = new PlistTexture(images[1], 611f, 33f, 114f, 13f, 0f, 0f, 114f, 13f);
        texture[1] = new PlistTexture(images[1], 609f, 45f, 114f, 13f, 2f, 2f, 110f, 9f);
        texture[2] = new PlistTexture(images[1], 1f, 1f, 610f, 20f, 0f, 0f, 609f, 20f);
        texture[3] = new PlistTexture(images[0], 22f, 0f, 20f, 396f, 0f, 1f, 20f, 393f);
        texture[4] = new PlistTexture(images[0], 1f, 0f, 20f, 396f, 0f, 1f, 20f, 394f);
        texture[5] = new PlistTexture(images[1], -1f, 22f, 610f, 20f, 2f, 0f, 607f, 20f);
        texture[6] = new PlistTexture(images[2], 0f, 0f, 591f, 377f, 0f, 0f, 591f, 377f);
        texture[7] = new PlistTexture(images[1], 610f, 23f, 128f, 9f, 1f, 0f, 127f, 9f);
        // Uses the same ten-argument form as campaign entry 22, here with 1 and 10 as the extra
        // ints.
        texture[8] = new PlistTexture(images[1], 610f, 0f, 180f, 23f, 1f, 1f, 179f, 21f, 1, 10);
        return new Component(resource, mgr, 14, images, texture);
    }

    public static final Component initdinosaour_unlock_2(Resources resource, ComponentManager mgr) {
        // Slot 15 places all five entries on one 1024 by 512 image. Four of them share 377 as
        // their fourth value.
        final OpenGLImage[] images = new OpenGLImage[1];
        final Texture[] texture = new Texture[5];
        images[0] = new OpenGLImage("images/plist/dinosaour_unlock_2.png", 1024f, 512f);
        // Negative second values such as -48 and -110 are passed to PlistTexture as they stand.
        texture[0] = new PlistTexture(images[0], 677f, -48f, 270f, 377f, 47f, 49f, 213f, 305f);
        texture[1] = new PlistTexture(images[0], 395f, -110f, 334f, 377f, 7f, 111f, 321f, 199f);
        texture[2] = new PlistTexture(images[0], -5f, -47f, 411f, 246f, 6f, 48f, 400f, 189f);
        texture[3] = new PlistTexture(images[0], -10f, 118f, 354f, 377f, 11f, 73f, 324f, 277f);
        texture[4] = new PlistTexture(images[0], 391f, 102f, 321f, 377f, 11f, 99f, 303f, 194f);
        return new Component(resource, mgr, 15, images, texture);
    }


	/**
	 * Slot 16 is written with array initializers instead of indexed assignments. Each entry's
	 * position in the braces is its index, exactly as with textures[i] assignments.
	 */
	public static final Component initdinosaour_unlock_3(Resources r, ComponentManager manager) {
		OpenGLImage[] images;
		Texture[] textures;
		images = new OpenGLImage[]{
			new OpenGLImage("images/plist/dinosaour_unlock_3.png", 1024, 512)
		};
		// Three entries, all on images[0] and each with 377 as its fourth value. The first values
		// (257, 539, -21) are not in ascending order.
		textures = new Texture[]{
			new PlistTexture(images[0], 257, -56, 297, 377, 17, 57, 274, 300),
			new PlistTexture(images[0], 539, -51, 455, 377, 10, 52, 442, 316),
			new PlistTexture(images[0], -21, -45, 298, 377, 22, 46, 272, 321)
		};
		return new Component(r, manager, 16, images, textures);
	}
	/**
	 * Slot 17 has the same shape as slot 16: one image and three entries, each with 377 as its
	 * fourth value.
	 */
	public static final Component initdinosaour_unlock_4(Resources r, ComponentManager manager) {
		OpenGLImage[] images;
		Texture[] textures;
		images = new OpenGLImage[]{
			new OpenGLImage("images/plist/dinosaour_unlock_4.png", 1024, 512)
		};
		// The entries run from the largest first value (666) down to the smallest (-2), so index
		// order here is not left-to-right by that value.
		textures = new Texture[]{
			new PlistTexture(images[0], 666, -44, 300, 377, 0, 45, 292, 310),
			new PlistTexture(images[0], 346, -41, 334, 377, 12, 42, 307, 328),
			new PlistTexture(images[0], -2, -34, 364, 377, 3, 35, 356, 295)
		};
		return new Component(r, manager, 17, images, textures);
	}
	/**
	 * Slot 18 puts two entries on one image. The second entry uses 338, not 377, as its fourth
	 * value.
	 */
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
	/**
	 * Slot 19 puts two entries on one image. The first uses 277 as its fourth value and the second
	 * uses 377.
	 */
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
		// Slot 20 places all twenty-one entries on a single 1024 by 512 image.
		images = new OpenGLImage[]{
			new OpenGLImage("images/plist/dinosaur_card.png", 1024, 512)
		};
		// Positions are indices: the three 16 by 16 rows are 8 to 10, the six 26 by 26 rows are 14
		// to 19, and the last row is index 20. Only index 4 uses the ten-argument form, with 1 and
		// 11 as the extra ints.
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
	public static final Component initdinosaur_icon(Resources r, ComponentManager manager) {
		OpenGLImage[] images;
		Texture[] textures;
		// Slot 21 holds dinosaur_01 to dinosaur_18 at indices 0 to 17, with dinosaur_locked last
		// at index 18.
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
		// Each image becomes a 73 by 73 Texture, and textures[i] reads images[i]. An icon file
		// inserted above needs its Texture at the same position, and dinosaur_locked's index moves
		// with it.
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
		// Slot 22 places three entries on one 1024 by 512 image.
		images = new OpenGLImage[]{
			new OpenGLImage("images/plist/dinosaur_unlock.png", 1024, 512)
		};
		// The first two entries begin at a negative value (-82 in the second position, -3 in the
		// first) and are passed through unchanged.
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
		// Slot 23 places eleven entries on this one image.
		images = new OpenGLImage[]{
			new OpenGLImage("images/plist/melverio_logo.png", 1024, 512)
		};
		// Entries 2 to 6 share 172 and 204 in their third and fourth positions. Entries 7 to 9
		// share 489 in the third position. The last entry is the only one using 800.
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
		// Slot 24 has three images: a jpg at index 0 and two 512 by 512 png atlases at 1 and 2.
		images = new OpenGLImage[]{
			new OpenGLImage("images/plist/dropEgg_fg.jpg", 1024, 512),
			new OpenGLImage("images/plist/dropEgg_2.png", 512, 512),
			new OpenGLImage("images/plist/dropEgg_1.png", 512, 512)
		};
		// Entries 0, 2 and 10 differ only in their first value (158, -2, 318) and all read image
		// 2.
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

	public static final Component[] init(Resources resource, ComponentManager mgr) {
		// Java evaluates array initializers left to right, so the builders run from slot 0 upward,
		// each receiving the same resource and mgr. The trailing comma after the last entry adds
		// no element. A builder inserted mid-list shifts every later slot and the count that
		// COMPONENTS must match.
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
		// Each call builds new image and texture objects for all 47 slots, so calling init twice
		// yields two separate sets of components.
		return comps;
	}
}
