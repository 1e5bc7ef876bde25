/*
 * Draws the whole texture region stretched to w by h and offset by (x, y). The region is scaled by
 * w over the texture width and h over the texture height, so a 64-wide texture with w = 128 is
 * drawn twice as wide. The result is written once as a strip into the frame's buffers.
 */
package com.melverio.game.drawable.frame;

import com.melverio.game.textures.Texture;
import com.melverio.game.textures.utils.FillBuffers;
import com.melverio.game.textures.utils.FrameFiller;
import com.melverio.game.textures.utils.TextureUtil;
import com.melverio.game.textures.utils.TransformMatrix;

/**
 * draw rect directly
 */
public class RectFrame extends Frame {
   
    public RectFrame(Texture texture, float w, float h) {
        this(texture, 0, 0, w, h);
    }
    
    public RectFrame(Texture texture, float x, float y, float w, float h) {
        _texture = texture;

        // The fill buffers come from TextureUtil and are shared, so the matrix and filler are
        // reset before use.
        FillBuffers buffers = TextureUtil.getFillBuffer();
 
        TransformMatrix tm = buffers._tm;
        tm.identity();
        tm.translatef(x, y, 0.0f);
        tm.scalef(w/texture._width, h/texture._height, 1.0f);
        
        FrameFiller fFiller = buffers._fFiller;
        fFiller.clear();
        fFiller.addPoints(_texture.getMinX(), _texture.getMinY(), _texture.getMaxX(), _texture.getMaxY(), tm, _texture);
        fFiller.appendStrip(_verticesBytes, _textureBytes);
        // Rewinds both buffers so drawing reads them from the first vertex.
        _verticesBytes.position(0);
        _textureBytes.position(0);
        
        _width = w;
        _height = h;
        // The center is the negated offset.
        _centerx = -x;
        _centery = -y;
    }
}
