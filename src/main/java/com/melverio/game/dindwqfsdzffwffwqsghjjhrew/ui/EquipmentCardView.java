/*
 * Shows one equipment item as a card: a background, a type icon near the top-right corner, the
 * item's picture near the centre, and a border frame around that picture. The constructor builds
 * the frames with default textures and places them once. setData then swaps their textures for a
 * given Equipment, choosing the border from its colour level and the icon from its type.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.equipment.Equipment;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.util.TextureIDUtil;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.model.AbstractContext;

public class EquipmentCardView extends DialogContainer {
    
    private Frame _bg;
    private Frame _icon;
    private Frame _equipment;
    private Frame _border;
    
    public EquipmentCardView(AbstractContext context, UIController uiController) {
        super(context.getGLTexture(1310733));
        _context = context;
        _uiController = uiController;        

        _bg = new Frame(_context.getGLTexture(1310733));
        _icon = new Frame(_context.getGLTexture(1310737));
        _icon.setScale(0.8f);
        _icon.setAline(0f, 1f);
        _equipment = new Frame(_context.getGLTexture(1638444));
        _border = new Frame(_context.getGLTexture(TextureIDUtil.getFgTextureID(3)));
        // Scales the border so its width equals the equipment frame's width plus 14, using the
        // widths of the textures loaded just above.
        _border.setScale((_equipment.getWidth() + 14)/_border.getWidth());
        _isFullScreen = false;
        addChildItems();
        layout();
    }
    
    @Override
    public void unloadComponent(){

        _context.unloadComponent(25);
        _context.unloadComponent(20);
        
    }
    
    private void addChildItems(){
        clear();
        addChild(_bg);
        addChild(_icon);
        addChild(_equipment);
        addChild(_border);
    }
    
    private void layout(){
        // The icon's top-right corner is offset by (-10, -8) from the background's top-right
        // corner; the border is then centred on the equipment frame rather than on the background.
        LayoutUtil.layout(_icon, 1f, 1f, _bg, 1f, 1f, -10, -8);
        LayoutUtil.layout(_equipment, 0.5f, 0.5f, _bg, 0.5f, 0.5f, 0, 8);
        LayoutUtil.layout(_border, 0.5f, 0.5f, _equipment, 0.5f, 0.5f);        
    }
    
	/**
	 * The border texture and visibility come from the colour level, the icon from the type, and
	 * the picture from both the type and the icon id.
	 */
	public void setData(Equipment equipment){
        setColorLevel(equipment.getColorLevel());
        setIcon(equipment.getType());
		_equipment.resetTexture(_context.getGLTexture(TextureIDUtil.getTextureID(equipment.getType(), equipment.getIconId())));
	}
    
    private void setIcon(int type){
        // A type outside 1 to 6 leaves the icon as it was: the texture from the previous call, or
        // the constructor's default.
        switch (type) {
            case 1:
                _icon.resetTexture(_context.getGLTexture(1310738));
                break;
            case 2:
                _icon.resetTexture(_context.getGLTexture(1310734));
                break;
            case 3:
                _icon.resetTexture(_context.getGLTexture(1310737));
                break;
            case 4:
                _icon.resetTexture(_context.getGLTexture(1310736));
                break;
            case 5:
                _icon.resetTexture(_context.getGLTexture(1310739));
                break;
            case 6:
                _icon.resetTexture(_context.getGLTexture(1310735));
                break;
            default:
                break;
        }
    }
    
    /**
     * Level 1 hides the border and every other level shows it. The texture is still swapped for
     * every level, including 1.
     */
    private void setColorLevel(int color){
        _border._visiable = true;
        switch (color) {
            case 1:
                _border._visiable = false;
                break;
            default:
                break;
        }
        _border.resetTexture(_context.getGLTexture(TextureIDUtil.getFgTextureID(color)));
    }
}
