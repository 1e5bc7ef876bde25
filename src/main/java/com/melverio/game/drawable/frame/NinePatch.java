package com.melverio.game.drawable.frame;

import com.melverio.game.drawable.CommonDrawable;
import com.melverio.game.textures.Texture;

/**
 * Base for drawables whose texture is split into fixed borders and a stretch block; the stretch
 * rectangle and the content rectangle are kept in original texture units, while _width/_height
 * hold the drawn size.
 */
public abstract class NinePatch extends CommonDrawable {

    public static final int STRETCH_ALL = 0;
    public static final int STRETCH_HEIGHT = 1;
    public static final int STRETCH_WIDTH = 2;
    protected float _stretchx;
    protected float _stretchy;
    protected float _stretchwidth;
    protected float _stretchheight;
    protected float _originalw; //原始的宽度
    protected float _originalh; //原始的高度
    
    private float _contentwidth; //content区域的宽度
    private float _contentheight; //content区域的高度

    private float _contentx;
    private float _contenty;

    
    public NinePatch(Texture texture) {
        // init() runs before bindTexture so subclasses can allocate their buffers first; rebind()
        // then needs those buffers and the stretch values set by bindTexture.
        init();
        bindTexture(texture);
        rebind();
    }
    

    protected void bindTexture(Texture texture) {
        _originalw = _width = texture._width;
        _originalh = _height = texture._height;
        _contentwidth = _width;
        _contentheight = _height;
        _texture = texture;
        // By default the whole texture is the stretch block and the content area, so a fresh patch
        // scales like a plain frame until setStretch or setContext narrows them.
        _stretchx = _contentx = 0;
        _stretchy = _contenty = 0;
        _stretchwidth =  _width;
        _stretchheight = _height;
    }
    
    public static NinePatch create9P(Texture texture) {
        return new General9patch(texture);
    }
    
    /**
     * @param type
     * @see STRETCH_ALL
     * @see STRETCH_HEIGHT
     * @see STRETCH_WIDTH
     */
    public static NinePatch create9P(Texture texture, int type) {
        NinePatch ninepatch;
        switch (type) {
        case STRETCH_HEIGHT:
            ninepatch = new Sweep9patch(texture, false);
            break;
        case STRETCH_WIDTH:
            ninepatch = new Sweep9patch(texture, true);
            break;
        case STRETCH_ALL:
        // Any unknown type falls back to stretching in both directions.
        default:
            ninepatch = new General9patch(texture);
            break;
        }
        return ninepatch;
    }
    
    /**
     * 设置拉伸区域
     * @param x x坐标
     * @param y y坐标
     * @param w 宽度
     * @param h 高度
     */
    public void setStretch(float x, float y, float w, float h) {
        _stretchwidth = w;
        _stretchheight = h;
        _stretchx = x;
        _stretchy = y;
    }
    
    /**
     * 设置拉伸区域
     * @param w 宽度
     * @param h 高度
     */
    public void setStretch(float w, float h) {
        _stretchwidth = w;
        _stretchheight = h;
        // Centres the stretch block: with a 100 wide texture and w = 40, _stretchx = 30.
        _stretchx = (_originalw - w) / 2;
        _stretchy = (_originalh - h) / 2;
    }

    /**
     * 设置拉伸区域，以拉伸块为中心
     * @param left 左边距
     * @param top 上边距
     * @param right 右边距
     * @param bottom 下边距
     */
    public void setStretchPadding(float left, float top, float right,
            float bottom) {
        _stretchx = left;
        // The y origin is the bottom edge, so the bottom margin sets _stretchy and top only
        // shrinks the height.
        _stretchy = bottom;
        _stretchwidth = _originalw - left - right;
        _stretchheight = _originalh - bottom - top;
    }

    /**
     * 设置拉伸区域，以拉伸块为中心，水平和竖直的边距参数相同
     * @param horizontal 水平边距
     * @param vertical 竖直边距
     */
    public void setStretchPadding(float horizontal, float vertical) {
        setStretchPadding(horizontal, vertical, horizontal, vertical);
    }
    
    /**
     * 设置拉伸区域，以拉伸块为中心，上下左右的边距参数相同
     * @param margin 边距
     */
    public void setStretchPadding(float margin) {
        setStretchPadding(margin, margin, margin, margin);
    }

    /**
     * 设置content区域
     * @param x x坐标
     * @param y y坐标
     * @param w 宽度
     * @param h 高度
     */
    public void setContext(float x, float y, float w, float h) {
        _contentx = x;
        _contenty = y;
        _contentwidth = w;
        _contentheight = h;
    }
    
    /**
     * 设置content区域，以拉伸块为中心
     * @param w 宽度
     * @param h 高度
     */
    public void setContext(float w, float h) {
        // Centres the content area the same way as setStretch(w, h).
        _contentx = (_originalw - w) / 2;
        _contenty = (_originalh - h) / 2;
        _contentwidth = w;
        _contentheight = h;
    }
    
    /**
     * 设置Content区域，以拉伸块为中心，水平和竖直的边距参数相同
     * @param padding_h 水平边距
     * @param padding_v 竖直边距
     */
    public void setContextPadding(float padding_h,  float padding_v) {
        setContextPadding(padding_h, padding_v, padding_h, padding_v);
    }
    
    /**
     * 设置Content区域, 以拉伸块为中心，上下左右的边距参数相同
     * @param padding 边距
     */
    public void setContextPadding(float padding) {
        setContextPadding(padding, padding, padding, padding);
    }
    /**
     * 设置Context区域，以拉伸块为中心
     * @param left 左边距
     * @param top 上边距
     * @param right 右边距
     * @param bottom 下边距
     */
    public void setContextPadding(float left, float top, float right,
            float bottom) {
        _contentx = left;
        // As with the stretch padding, y is measured from the bottom margin.
        _contenty = bottom;
        _contentwidth = _originalw - left - right;
        _contentheight = _originalh - bottom - top;
    }
    
    public void refresh() {
        // Re-applies the current alignment, e.g. after the content or stretch area changed.
        aline(_alinex, _aliney);
    }

    public void setContentSize(float w, float h) {
        // Grows the frame by the same amount the content area must grow: original 100, content 60,
        // wanted content 80 gives a frame width of 120.
        w = _originalw + w - _contentwidth;
        w = (w < _originalw) ? _originalw : w;
        h = _originalh + h - _contentheight;
        h = (h < _originalh) ? _originalh : h;
        setSize(w, h);
    }
    
    public void setSize(float w, float h) {
        // A patch never shrinks below its original texture size, so the fixed borders are never
        // squeezed.
        w = (w < _originalw) ? _originalw : w;
        h = (h < _originalh) ? _originalh : h;
        _width = w;
        _height= h;
        aline(_alinex, _aliney);
        // Alignment uses the new size first; rebind then rebuilds the vertices for that size.
        rebind();
    }
    
    protected abstract void init();

    protected abstract void rebind();

}
