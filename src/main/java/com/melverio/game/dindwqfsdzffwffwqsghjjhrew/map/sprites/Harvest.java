/*
 * Displays a harvest result as two rows of icon plus "+N" text: experience at the bottom and a
 * single resource 58 units above it. setValue hides any row whose amount is zero and fills the
 * visible ones. setNum renders each number into its sprite's entity with the default bitmap font
 * through the shared TextController.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.sprites;

import android.util.Log;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset.SpriteManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.SimpleEntity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.Sprite;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.font.FontManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.font.bitmapfont.Font;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.font.bitmapfont.TextController;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.HarvestResult;

public class Harvest extends Sprite {
    /**
     * Vertical gap between the experience row (y = 0) and the resource row; each number sprite
     * sits a further 20 up and numOffsetX to the right of its icon.
     */
    private float offsetY = 58;
    private float numOffsetX = 26;
    private Sprite _resourceIcon;
    private Sprite _resourceNum;
    private Sprite _expIcon;
    private Sprite _expNum;

    private Font _font;

    public Harvest() {
        _font = FontManager.getInstance().getFontByName("default_font");

        _resourceIcon = SpriteManager.getInstance().getSpriteByPath("map/additional/harvest_xp.png", 0, 0, 54, 64).clone();
        _resourceIcon.setPostion(0, offsetY * 1.0f + 0);
        addChild(_resourceIcon);

        // Number sprites draw from the font texture; their geometry is filled in later by setNum.
        _resourceNum = new Sprite(new SimpleEntity());
        _resourceNum.getEntity().setTexture(_font.fontTexture);
        _resourceNum.setPostion(numOffsetX, offsetY * 1.0f + 20);
        addChild(_resourceNum);

        _expIcon = SpriteManager.getInstance().getSpriteByPath("map/additional/harvest_xp.png", 0, 0, 64, 64).clone();
        _expIcon.setPostion(0, offsetY * 0.0f + 0);
        addChild(_expIcon);

        _expNum = new Sprite(new SimpleEntity());
        _expNum.getEntity().setTexture(_font.fontTexture);
        _expNum.setPostion(numOffsetX, offsetY * 0.0f + 20);
        addChild(_expNum);
    }

    public void setValue(HarvestResult hr) {
        // A null result only logs an error, and all rows keep whatever they showed before.
        if(hr == null){
            Log.e("sadf", "No HavestResult");
        } else {
            // Zero experience hides both the exp icon and its number; any other value, including a
            // negative one, shows them.
            if (hr.exp == 0) {
                _expNum.setVisible(false);
                _expIcon.setVisible(false);
            } else {
                _expNum.setVisible(true);
                _expIcon.setVisible(true);
                setNum(_expNum.getEntity(), hr.exp);
            }
            int num = 0;
            String resKey = null;
            String dirName = "images/menu/";
            // Only one resource is shown, picked in this fixed order: stone, grass, meat, crystal,
            // dinosaurs. With stone 0, grass 12 and meat 5, the row shows the grass icon and +12,
            // and the meat is not displayed.
            if (hr.stone != 0) {
                resKey = dirName + "resource_stone_small_01.png";
                num = hr.stone;
            } else if (hr.grass != 0) {
                resKey = dirName + "resource_grass_small_01.png";
                num = hr.grass;
            } else if (hr.meat != 0) {
                resKey = dirName + "resource_meats_small_01.png";
                num = hr.meat;
            } else if (hr.crystal != 0) {
                resKey = dirName + "resource_moshi_small.png";
                num = hr.crystal;
            } else if (hr.dinosaurs != 0) {
                resKey = "map/additional/resource_dinosaur.png";
                num = hr.dinosaurs;
            }

            // num is set only together with resKey, so a zero num means no resource field was
            // non-zero and the row is hidden.
            if (num == 0) {
                _resourceIcon.setVisible(false);
                _resourceNum.setVisible(false);
            } else {
                _resourceIcon.setVisible(true);
                _resourceNum.setVisible(true);

                if (resKey != null) {
                    _resourceIcon.setEntity(SpriteManager.getInstance().getSpriteByPath(resKey, 0, 0, 60, 60).getEntity());
                } else {
                    _resourceIcon.cleanEntity();
                }
                setNum(_resourceNum.getEntity(), num);
            }
        }
    }

    private void setNum(SimpleEntity entity, int num) {
        // The scale is set on the shared TextController singleton before parsing and is not
        // restored afterwards, so it stays in effect for later parse calls.
        TextController.getInstance().setTextScale(1.6f);
        // The plus sign follows the markup prefix, so 25 is drawn as +25 and -5 as +-5.
        TextController.getInstance().parse(_font, "#990000FF#+" + num, entity, false);
    }
}
