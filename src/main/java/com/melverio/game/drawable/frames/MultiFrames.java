/*
 * Packs the quads of several textures into one vertex buffer and one texture-coordinate buffer, so
 * all of them are drawn as triangles in a single call. Each quad is placed with an identity matrix
 * at its own texture's coordinates. The first texture gives the bound texture, width and height,
 * so an empty array fails at index 0.
 */
package com.melverio.game.drawable.frames;

import com.melverio.game.drawable.CommonDrawable;
import com.melverio.game.textures.Texture;
import com.melverio.game.textures.utils.FillBuffers;
import com.melverio.game.textures.utils.FrameFiller;
import com.melverio.game.textures.utils.TextureUtil;
import com.melverio.game.textures.utils.TranslateMatrix;
import com.melverio.game.utils.ByteUtil;

/**
 * 1个buffer, 多个不同的texture draw
 */
public class MultiFrames extends CommonDrawable {
    
    public MultiFrames(Texture[] textureList) {
        _texture = textureList[0];
        _width = _texture._width;
        _height = _texture._height;
        int len = textureList.length;
        _drawtype = 4;
        // Each quad takes 48 bytes of texture coordinates and 72 bytes of positions, with 6
        // vertices per quad.
        _textureBytes = ByteUtil.byteBuffer(len * 48);
        _verticesBytes = ByteUtil.byteBuffer(len * 72);

        _pointcount = len * 6;
        FillBuffers buffers = TextureUtil.getFillBuffer();
        TranslateMatrix matrix = buffers._simpleTm;
        matrix.identity();
        
        FrameFiller tempFiller = buffers._fFiller;
        
        for (int i = 0; i < len; i++) {
            
            Texture texture = textureList[i];
            
            tempFiller.clear();
            tempFiller.addPoints(texture.getMinX(), texture.getMinY(), texture.getMaxX(), texture.getMaxY(), matrix, texture);
            tempFiller.appendTriangles(_verticesBytes, _textureBytes);
        }

        _verticesBytes.position(0);
        _textureBytes.position(0);
    }
    
    /**
     * Sets only the triangles draw type, leaving the buffers, size and point count to the
     * subclass.
     */
    protected MultiFrames() {
        _drawtype = 4;
    }
   
    
}
