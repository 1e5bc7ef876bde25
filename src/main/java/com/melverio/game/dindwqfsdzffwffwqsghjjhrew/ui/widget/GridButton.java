/*
 * A grid cell button that always draws its base frame. Only while the cell is not empty does it
 * also draw an overlay, a foreground and, if selected, a selection frame on top, in that order.
 * The overlay, foreground and selection drawables are each centred on the base frame when set.
 * Emptiness also gates selection: setSelect stores true only on a non-empty cell.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget;

import com.melverio.game.drawable.AbstractDrawable;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.textures.Texture;
import com.melverio.game.ui.AbstractButton;

import javax.microedition.khronos.opengles.GL10;

/**
 * 普通按钮
 * 
 */
public class GridButton extends AbstractButton {

    /**
     * Overlay drawn only on a non-empty cell; it is null until setUnEmptyT is called and again
     * after resetUnEmpty.
     */
    protected AbstractDrawable _unemptyt;

    protected AbstractDrawable _normalt;

    protected AbstractDrawable _disablet;

    protected AbstractDrawable _selected;
    
    protected AbstractDrawable _fg;
    
    /**
     * Both flags start as not selected and empty, so a new button draws only its base frame.
     */
    private boolean _isSelect;
    
    private boolean _isEmpty;

    public GridButton(Texture normal, Texture fg, int id) {
        super(normal._width, normal._height);
        this._normalt = new Frame(normal);
        // The disabled look reuses the normal texture in a separate Frame.
        this._disablet = new Frame(normal);
        if (fg != null) {
            this._fg = new Frame(fg);
            // Centres the foreground on the base frame; without a foreground texture _fg stays
            // null and is skipped when drawing.
            LayoutUtil.layout(_fg, 0.5f, 0.5f, _normalt, 0.5f, 0.5f, 0, 1);
        }
        
        this._visiable = true;
        
        this._isSelect = false;
        this._isEmpty = true;

        this._width = _normalt.getWidth();
        this._height = _normalt.getHeight();

        this._buttonId = id;
        
    }

    public GridButton(AbstractDrawable normal, AbstractDrawable fg, int id) {
        super(normal.getWidth(), normal.getHeight());
        this._normalt = normal;
        // Here the disabled and normal looks are the same drawable object.
        this._disablet = normal;

        this._fg = fg;
        if (fg != null) {
            LayoutUtil.layout(_fg, 0.5f, 0.5f, _normalt, 0.5f, 0.5f, 0, 1);
        }
        this._visiable = true;
        
        this._isSelect = false;
        this._isEmpty = true;

        this._width = _normalt.getWidth();
        this._height = _normalt.getHeight();
        this._buttonId = id;
    }

    public void setSelect(boolean isSelect){
        // An empty cell cannot become selected. Making a selected cell empty later keeps the flag,
        // but drawComponent then skips drawUnEmpty, so no selection shows.
        if(!_isEmpty){
            _isSelect = isSelect;
        }
        else{
            _isSelect = false;
        }
    }
    
    @Override
    protected void drawComponent(GL10 gl) {
        if (_visiable) {
            // The base frame is drawn first so the overlay, foreground and selection appear above
            // it.
            drawNormal(gl);
            if(!_isEmpty){
                drawUnEmpty(gl);
            }
        }
    }
    
    public void setSelectedT(AbstractDrawable realSelected) {
        _selected = realSelected;
        LayoutUtil.layout(_selected, 0.5f, 0.5f, _normalt, 0.5f, 0.5f);
    }

    public void setSelectedT(Texture realSelected) {
        _selected = new Frame(realSelected);
        LayoutUtil.layout(_selected, 0.5f, 0.5f, _normalt, 0.5f, 0.5f);
    }

    public void setUnEmptyT(Texture unempty) {
        _unemptyt = new Frame(unempty);
        LayoutUtil.layout(_unemptyt, 0.5f, 0.5f, _normalt, 0.5f, 0.5f);
    }
    
    public void setUnEmptyT(AbstractDrawable unempty) {
        _unemptyt = unempty;
        LayoutUtil.layout(_unemptyt, 0.5f, 0.5f, _normalt, 0.5f, 0.5f);
    }
    
    public void resetUnEmpty(){
        _unemptyt = null;
    }
    
    public void setEmpty(boolean isEmpty){
        this._isEmpty = isEmpty;
    }

    protected void drawNormal(GL10 gl) {
        _normalt.drawing(gl);
    }
    
    protected void drawUnEmpty(GL10 gl) {
        if(_unemptyt != null){
            _unemptyt.drawing(gl);
        }
        if(_fg != null){
            _fg.drawing(gl);
        }
        if(_isSelect)
            drawSelected(gl);
    }

    protected void drawSelected(GL10 gl) {
        if(_selected != null){
            _selected.drawing(gl);
        }
    }
    
    @Override
    protected void drawDisable(GL10 gl) {
        _disablet.drawing(gl);
    }
    
    public boolean isEmpty(){
        return _isEmpty;
    }

}
