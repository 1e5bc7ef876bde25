/*
 * Shows an 80×80 bubble made of a background box and one icon child, where the icon image is
 * chosen from a numeric output type. setValue maps each known type code to an asset path, swaps
 * the icon's entity only when that path changes, and hides the icon for any other code.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.sprites;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset.SpriteManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.Sprite;

public class Bubble extends Sprite {
    private static final int WIDTH = 80;
    private static final int HEIGHT = 80;

    // resource types
    public static final int RESOURCE_ZZZ = 71;
    public static final int RESOURCE_SHOP = 72;
    public static final int RESOURCE_WAR = 73;

    /**
     * Path of the image now on the icon, so repeated calls with the same type skip the sprite
     * lookup.
     */
    private String _resIconId;


    private Sprite _background;
    private Sprite _icon;

    public Bubble() {
        _width = WIDTH;
        _height = HEIGHT;
        _background = SpriteManager.getInstance().getSpriteByPath("map/additional/harvest_box.png", 0, 0, 100, 100);

        this.addChild(_background);



        // icon
        _icon = new Sprite();
        addChild(_icon);
        // The icon sits at 0.35 of the bubble height above the origin, i.e. at y = 28.
        _icon.setPostion(0, HEIGHT * 0.35f);
    }

    /**
     * Codes 1, 2, 3, 11 and 31 and the three RESOURCE_ constants each select one image; e.g. 73
     * loads war_new.png, while 5 leaves resKey null and hides the icon.
     */
    public void setValue(int outputType, Object... objects) {

        String resKey = null;
        String dirName = "images/menu/";
        if (outputType == 1) {
            resKey = dirName + "resource_stone_small_01.png";
        } else if (outputType == 2) {
            resKey = dirName + "resource_grass_small_01.png";
        }else if (outputType == 3){
            resKey = dirName + "resource_meats_small_01.png";
        } else if (outputType == 11) {
            resKey = dirName + "resource_moshi_small.png";
        } else if (outputType == 31) {
            resKey = "map/additional/resource_dinosaur.png";
        } else if (outputType == RESOURCE_ZZZ) {
            resKey = "map/additional/resource_idle.png";
        } else if (outputType == RESOURCE_SHOP) {
            resKey = "map/additional/shop_new.png";
        }else if (outputType == RESOURCE_WAR) {
            resKey = "map/additional/war_new.png";
        }

        if (resKey != null) {
            if(!resKey.equals(_resIconId)){
                _icon.setEntity(SpriteManager.getInstance().getSpriteByPath(resKey, 0, 0, 60, 60).getEntity());
                _resIconId = resKey;
            }
            // Visibility is set on every call, so an icon hidden by an unknown code reappears once
            // a known code is set again, even when its image is unchanged.
            _icon.setVisible(true);
        } else {
            _icon.setVisible(false);
        }
    }
}
