/*
 * A tab button that draws exactly one of three looks, chosen on each draw with disabled first,
 * then selected, then normal. The two-argument constructors reuse the normal look for the disabled
 * state. The four-argument constructor replaces it with its own texture.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget;

import com.melverio.game.drawable.AbstractDrawable;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.textures.Texture;
import com.melverio.game.ui.AbstractButton;

import javax.microedition.khronos.opengles.GL10;

public class TabButton extends AbstractButton {

    protected AbstractDrawable _normalt;

    protected AbstractDrawable _disablet;

    protected AbstractDrawable _selected;
    
    private boolean _isSelect;

    public TabButton(Texture normal, Texture selected, int id) {
        // The super size comes from the selected look, but _width and _height are then set from
        // the normal look, so the normal size is what remains.
        super(selected._width, selected._height);
        this._normalt = new Frame(normal);
        this._disablet = new Frame(normal);
        this._selected = new Frame(selected);
        
        this._visiable = true;
        
        this._isSelect = false;

        this._width = _normalt.getWidth();
        this._height = _normalt.getHeight();

        this._buttonId = id;
    }
    
    public TabButton(AbstractDrawable normal, AbstractDrawable selected, int id) {
        super(selected.getWidth(), selected.getHeight());
        this._normalt = normal;
        // Disabled and normal share one drawable object here.
        this._disablet = normal;
        this._selected = selected;
        
        this._visiable = true;
        this._isSelect = false;

        this._width = _normalt.getWidth();
        this._height = _normalt.getHeight();

        this._buttonId = id;
    }

    public TabButton(Texture normal, Texture selected, Texture disable, int id) {
        // Builds the other frames first, then swaps in a separate disabled frame.
        this(normal, selected, id);
        this._disablet = new Frame(disable);
    }

    public void setSelect(boolean isSelect){
        _isSelect = isSelect;
    }

    @Override
    protected void drawComponent(GL10 gl) {
        if (_visiable) {
            // Disabled wins over selected: a tab that is both shows the disabled look.
            if (_disable) {
                drawDisable(gl);
            } else if (_isSelect) {
                drawSelected(gl);
            } else {
                drawNormal(gl);
            }
        }
    }

    protected void drawNormal(GL10 gl) {
        _normalt.drawing(gl);
    }
    
    protected void drawSelected(GL10 gl) {
        _selected.drawing(gl);
    }

    @Override
    protected void drawDisable(GL10 gl) {
        _disablet.drawing(gl);
    }

}
