/*
 * Shows a seconds count as minutes and two-digit seconds with NumberFrames tiles. The digit tiles
 * are rebuilt only during drawing, and only when the value has changed.
 */
package com.melverio.game.drawable.frames;

import com.melverio.game.textures.Texture;
import com.melverio.game.utils.DigitUtil;

import javax.microedition.khronos.opengles.GL10;

public class TimeFrame extends NumberFrames{
    
    protected int colon;
    
    protected int seconds = 0;

    public TimeFrame(Texture texture, float margin, int maxchars) {
        super(texture, margin, maxchars);
    }
    
    
    @Override
    public void drawing(GL10 gl) {
        if(seconds != _previous){
            _previous = seconds;
            int mins = seconds / 60;
            int scends = seconds % 60;
            
            int start = DigitUtil.intToDigits(scends, _digits);
            // The digits are treated as filled backward ending at maxchars, so s is how many
            // seconds digits were written. The loop pads them to two with 0 tiles.
            int s = this.maxchars - start;
            for(int i= s ;i < 2; i++){
                _digits[--start] = 0;
            }
            // For 125 seconds this yields 2, the colon tile, 0, 5.
            if(mins >0){
                _digits[--start] = this.colon;
                start = DigitUtil.intToDigits(mins, _digits, start);
            } else {
                _digits[--start] = 10;
                _digits[--start] = 0;
            }
             
            update(_digits, start, this.maxchars - start);
        }
        super.drawing(gl);
    }
    
    public void setSeconds(int seconds){
        this.seconds = seconds < 0 ? 0 : seconds;
    }
    
    public void setColon(int color){
        colon = color;
    }

}
