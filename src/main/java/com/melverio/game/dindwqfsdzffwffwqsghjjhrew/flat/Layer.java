/*
 * Draws a node's children in list order, casting each child to Sprite before calling its draw, so
 * every child must be a Sprite or the cast throws.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat;

import javax.microedition.khronos.opengles.GL10;

public class Layer extends Sprite {

    @Override
    public void drawChildren(GL10 gl) {
        int index = 0;
     
        if(_children != null) {
            int count = _children.size();
            for(index = 0; index < count; index++){
                if(isChildVisible((Sprite)_children.get(index))){
                    ((Sprite)_children.get(index)).draw(gl);
                }
                
            }
        }
    }
    
    private boolean isChildVisible(Sprite sprite){
        return true;
        
    }
}
