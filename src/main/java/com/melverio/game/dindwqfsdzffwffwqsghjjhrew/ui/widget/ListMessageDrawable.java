/*
 * A progress message list that draws the highlight only for rows up to a set count; rows past it
 * get no highlight.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget;

import com.melverio.game.drawable.IDrawAble;
import com.melverio.game.textures.Texture;
import com.melverio.game.widget.ListProgressMsg;
import com.melverio.game.widget.Scrollable;

import javax.microedition.khronos.opengles.GL10;

public class ListMessageDrawable extends ListProgressMsg {
    
    /**
     * -1 means no row from index 0 upward is highlighted until setRealElement is called.
     */
    private int _elementindex = -1;
    
    public ListMessageDrawable(Scrollable.LayoutParam param, IDrawAble hightlight, Texture under, Texture above){
        super(param, hightlight, under, above);
    }

    public ListMessageDrawable(Scrollable.LayoutParam param, Texture under, Texture above){
       super(param, under, above);
    }
    
    @Override
    public void drawHightLight(int index, GL10 gl) {
        if(index <= _elementindex)
            super.drawHightLight(index, gl);
    }
    
    public void setRealElement(int realelement){
        // Converts a count to the last highlighted index: setRealElement(3) highlights rows 0, 1
        // and 2.
        _elementindex = realelement - 1;
    }
}
