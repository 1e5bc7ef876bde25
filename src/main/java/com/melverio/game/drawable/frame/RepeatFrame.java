/*
 * Binds a width by height region of the texture that starts at (x, y). The short constructor
 * starts that region at (0, 0).
 */
package com.melverio.game.drawable.frame;

import com.melverio.game.textures.Texture;
import com.melverio.game.textures.utils.FillBuffers;
import com.melverio.game.textures.utils.TextureUtil;
import com.melverio.game.textures.utils.TranslateMatrix;

public class RepeatFrame extends Frame {
    public RepeatFrame(Texture texture, float x, float y, float width, float height) {
        _texture = texture;
        _width = width;
        _height = height;
        
        FillBuffers buffers = TextureUtil.getFillBuffer();
        
        TranslateMatrix simpleTm = buffers._simpleTm;
        simpleTm.identity();
        // Translating by (-x, -y) moves the region's vertices back to the origin, so the frame's
        // geometry starts at (0, 0) whatever x and y are.
        simpleTm.translatef(-x, -y, 0);
        
        bind(x, y, x + width, y + height, simpleTm);
    }
    
    /**
     * 此构造函数默认以左下角为坐标原点
     */
    public RepeatFrame(Texture texture, float width, float height) {
        this(texture, 0, 0, width, height);
    }   
}
