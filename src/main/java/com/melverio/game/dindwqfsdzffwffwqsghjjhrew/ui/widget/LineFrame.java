/*
 * A repeating-texture frame stretched between two points. setStartPoint places it at the start,
 * and setEndPoint turns it toward the end point and sets its width to the distance between them.
 * The end point must be set after the start, because the angle and the length are computed from
 * the stored start.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget;

import android.util.FloatMath;

import com.melverio.game.drawable.frame.RepeatFrame;
import com.melverio.game.textures.Texture;
import com.melverio.game.textures.utils.FillBuffers;
import com.melverio.game.textures.utils.TextureUtil;
import com.melverio.game.textures.utils.TranslateMatrix;
import com.melverio.game.utils.MathUtil;

public class LineFrame extends RepeatFrame{

    public LineFrame(Texture glTexture){
       super(glTexture, glTexture._width, glTexture._height);
    }
    
    float startX;
    float startY;
    float endX;
    float endY;
    public void setStartPoint(float startx, float starty){
        startX = startx;
        startY = starty;
        layoutTo(_alinex, _aliney, startX, startY);
    }
    
    public void setEndPoint(float endx, float endy){
        endX = endx;
        endY = endy;
        _degree = MathUtil.toDegrees(MathUtil.getDegreeX(startX, startY, endX, endY));
        // Euclidean distance between the points: for start (0, 0) and end (3, 4) the width becomes
        // 5.
        _width = FloatMath.sqrt((startX - endX) * (startX - endX) + (endY - startY) * (endY - startY));
        
        FillBuffers flocal = TextureUtil.getFillBuffer();
        TranslateMatrix tm = flocal._simpleTm;
        tm.identity();
        tm.translatef(0, 0, 0);
        bind(0, 0, _width, _height, tm);
        
    }
    
}
