/*
 * A nine-patch that stretches along only one axis, drawn as a single 8-point triangle strip.
 * rebind first adds the fixed left part (or bottom part) up to the start of the stretch area. It
 * then shifts the matrix by the amount the frame has grown and adds the part from the end of the
 * stretch area to the texture edge. The strip joins the two parts, so the space between them is
 * the stretched middle.
 */
package com.melverio.game.drawable.frame;

import com.melverio.game.textures.Texture;
import com.melverio.game.textures.utils.FillBuffers;
import com.melverio.game.textures.utils.FrameFiller;
import com.melverio.game.textures.utils.TextureUtil;
import com.melverio.game.textures.utils.TranslateMatrix;
import com.melverio.game.utils.ByteUtil;

public class Sweep9patch extends NinePatch {

    private boolean _horizontal = true; //默认横向拉伸
    
    public Sweep9patch(Texture texture, boolean horizontal) {
        super(texture);
        _horizontal = horizontal;
    }
    
    public Sweep9patch(Texture texture) {
        this(texture, true);    
    }
    
    public void setHorizontal(boolean horizontal) {
        // rebind runs only when the value actually changes.
        if (horizontal == !_horizontal) {
            _horizontal = horizontal;
            rebind();
        }
    }
    
    /**
     * 不需要index buffer
     */
    protected void init() {
        // 8 points × 3 floats × 4 bytes is 96 bytes of vertices, and 8 × 2 × 4 is 64 bytes of
        // texture coordinates.
        _verticesBytes = ByteUtil.byteBuffer(96); //8points * 3f * 4byte
        _textureBytes = ByteUtil.byteBuffer(64);  //8ponts * 2f * 4byte
        // 5 is the OpenGL ES value for a triangle strip, so 8 points give 6 triangles without an
        // index buffer.
        _drawtype = 5;
        _pointcount = 8;
    }

    protected void rebind() {
        FillBuffers buffers = TextureUtil.getFillBuffer();
        FrameFiller tempFiller = buffers._fFiller;
        tempFiller.clear();
        
        TranslateMatrix tM = buffers._simpleTm;
        tM.identity();
        
        Texture texture = _texture;
        float textureMinX = texture.getMinX();
        float textureMaxX = texture.getMaxX();
        float textureMinY = texture.getMinY();
        float textureMaxY = texture.getMaxY();
        
        if(_horizontal) {
            //add left points
            tempFiller.addPoints(textureMinX, textureMinY, _stretchx, textureMaxY, tM, texture);
            //recalculate the matrix
            tM.translatef(_width - _originalw, 0.0f, 0.0f);
            tempFiller.addPoints(_stretchx + _stretchwidth, textureMinY, textureMaxX, textureMaxY, tM, texture);
        } else {
            //add bottom points
            float stretchY = _stretchy;
            // The eight-coordinate form gives both rows explicitly: the bottom edge at textureMinY
            // and the row where the stretch starts.
            tempFiller.addPoints(textureMinX, textureMinY, textureMaxX, textureMinY, textureMinX, stretchY, textureMaxX, stretchY, tM, texture);
            stretchY = _stretchy + _stretchheight;
            //recalculate the matrix
            tM.translatef(0.0f, _height - _originalh, 0.0f);
            tempFiller.addPoints(textureMinX, stretchY, textureMaxX, stretchY, textureMinX, textureMaxY, textureMaxX, textureMaxY, tM, texture);
        }
        
        tempFiller.appendStrip(_verticesBytes, _textureBytes);
        _verticesBytes.position(0);
        _textureBytes.position(0);
    }

}
