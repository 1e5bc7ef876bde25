/*
 * An abstract row of tiles that a subclass rebuilds only when its integer input changes, so
 * repeated equal inputs cost nothing.
 */
package com.melverio.game.drawable.frames;

import com.melverio.game.textures.Texture;

public abstract class TileSequence extends TileFrames {
    
    protected int[] _data;
    
    protected int _lastinput;

    public TileSequence(Texture texture, float margin, int maxchars) {
        super(texture, margin, maxchars);
    }
    
    public TileSequence(Texture texture, float charwidth, float charheight,
            float margin, int maxchars) {
        super(texture, charwidth, charheight, margin, maxchars);
    }
    
    public void setInput(int input){
        
        // _lastinput starts at 0, so a first call with 0 never reaches update.
        if( input != _lastinput){
            update(input);
            _lastinput = input;
        }
    }
    
    protected abstract void update(int input);

}
