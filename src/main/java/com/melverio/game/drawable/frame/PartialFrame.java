/*
 * Crops a texture to a sub-rectangle given in texture-relative coordinates. A rectangle that
 * misses the texture completely hides the frame; one that overlaps is clamped to the texture
 * bounds before bind. The setRect methods only change which part of the texture is bound. The
 * resize methods also move the center, set width and height to the rectangle's, and re-apply the
 * stored alignment through aline. wipe rebinds the whole texture and makes the frame visible
 * again.
 */
package com.melverio.game.drawable.frame;

import com.melverio.game.textures.Texture;

public class PartialFrame extends Frame {
    
    public PartialFrame(Texture frame) {
        super(frame);
    }
   
    /**
     * @param frame 要裁减的原始texture
     * @param original_w 裁剪区域的宽
     * @param original_h 裁剪区域的高
     */
    public PartialFrame(Texture frame, float original_w, float original_h) {
        _texture = frame;
        // The frame keeps the full texture size here while only the original_w by original_h
        // region starting at (0, 0) is bound.
        _width = frame._width;
        _height = frame._height;
        setRect(0, 0, original_w, original_h);
    }

    public void setRect(float x, float y, float width, float height) {
        setRectFlat(x, y, x + width, y + height);
    }
    
    /**
     * 该方法会更改数据
     */
    public void resizeRect(float x, float y, float width, float height) {
        setRect(x, y, width, height);
        // The center is set to the rectangle's (x, y) corner before aline re-applies the stored
        // alignment to the new width and height.
        _centerx = x;
        _centery = y;
        _width =  width;
        _height = height;
        aline(_alinex, _aliney);
    }

    /**
     * 该方法会更改数据
     */
    public void resizeRectFlat(float l, float t, float r, float b) {
        setRectFlat(l, t, r, b);
        _centerx = l;
        _centery = t;
        _width =  r - l;
        _height = b - t;
        aline(_alinex, _aliney);
    }
    
    /**
     * 该方法会更改数据
     */
    public void resizeWidth(float x, float width) {
        // Spans the full texture height from y = 0, so only the horizontal extent changes.
        resizeRect(x, 0, width, _texture._height);
    }
    
    /**
     * 该方法会更改数据
     */
    public void resizeHeight(float y, float height) {
        resizeRect(0, y, _texture._width, height);
    }
    
    /**
     * 用于进行纹理的切割, 相对坐标
     */
    public void setRectFlat(float l, float t, float r, float b) {        
        // A rectangle lying wholly outside the texture is rejected. For example, l = 120 on a
        // texture whose getMaxX is 100 sets the frame invisible and returns without calling bind,
        // so the buffers bound earlier stay as they were.
        if (l > _texture.getMaxX() || r < _texture.getMinX()
                || t > _texture.getMaxY() || b < _texture.getMinY()) {
            _visiable = false;
            return;
        }
        _visiable = true;
        //把越界的点限制在texture范围内
        l = l < _texture.getMinX() ? _texture.getMinX() : l;
        r = r > _texture.getMaxX() ? _texture.getMaxX() : r;
        t = t < _texture.getMinY() ? _texture.getMinY() : t;
        b = b > _texture.getMaxY() ? _texture.getMaxY() : b;
        bind(l, t, r, b);
    }
    
    /**
     * 重新绑定整个texture并设为可见
     */
    public void wipe() {
        bindVisiable();
        _visiable = true;
    }
}
