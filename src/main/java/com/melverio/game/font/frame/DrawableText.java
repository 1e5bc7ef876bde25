/*
 * Wraps text from a TextPool as a drawable whose vertex and texture buffers are filled lazily by
 * that pool. A dirty flag and a saved copy of the pool's timestamp decide when a reload is needed.
 * load runs at the start of every drawing call, so edits made through setters or by the pool show
 * up on the next frame. Copies share the pool, parsed style and texture objects with their source,
 * and they start dirty.
 */
package com.melverio.game.font.frame;

import com.melverio.game.drawable.CommonDrawable;
import com.melverio.game.font.DrawPrefference;
import com.melverio.game.font.ParsedStyle;
import com.melverio.game.font.TextPool;
import com.melverio.game.listeners.IDataReceiver;
import com.melverio.game.listeners.IDataSource;
import com.melverio.game.textures.Texture;

import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL10;

public class DrawableText<E extends ParsedStyle> extends CommonDrawable implements IDataReceiver{

    /**
     * Shared by every instance built without an explicit preference, so changing the object
     * returned by getDrawPreffer on one of them changes all of them; use setDrawPreffer to give
     * one instance its own preference.
     */
    private static final DrawPrefference DEFAULT_PREFFER = getDefault();

    /**
     * Starts true so the first load always pulls buffers from the pool.
     */
    protected boolean _dirty = true;
    protected TextPool _pool;
    protected E _parsedstyle;
    protected DrawPrefference _drawPrep = DEFAULT_PREFFER;
    /**
     * Last pool timestamp seen; isExpired compares the pool's current value against it and
     * advances it.
     */
    protected long _poolts;
    
    public DrawableText(TextPool textPool, Texture tex, E parsedStyle){
        _drawtype = 4;
        _pool = textPool;
        _poolts = textPool.getTimeStamp();
        
        _parsedstyle = parsedStyle;
        _texture = tex;
    }

    public DrawableText(TextPool textPool, Texture tex, E parsedStyle, DrawPrefference prep){
        _drawtype = 4;
        _pool = textPool;
        _poolts = textPool.getTimeStamp();
        
        _parsedstyle = parsedStyle;
        _texture = tex;
        _drawPrep = prep;
    }
    
    public DrawableText(DrawableText<E> other){
        _drawtype = 4;
        
        _pool = other._pool;
        _poolts = other._poolts;
        _parsedstyle = other._parsedstyle;
        _texture = other._texture;
        _drawPrep = other._drawPrep;
        _dirty = true;
    }

    public DrawableText(DrawableText<E> other, DrawPrefference config){
        _drawtype = 4;
        
        _pool = other._pool;
        _poolts = other._poolts;
        _parsedstyle = other._parsedstyle;
        _texture = other._texture;
        _drawPrep = config;
        _dirty = true;
        
        // _drawPrep is assigned before this call, so the pool works with config rather than the
        // source's preference; the other copy constructor skips this step.
        _pool.calcSize(this, _parsedstyle);
    }
    
    private static DrawPrefference getDefault() {
        DrawPrefference prep = new DrawPrefference();
        prep.setLineWrap(false);
        prep.setAline(0);
        
        return prep;
    }
    
    public void refresh(){
        aline(_alinex, _aliney);
    }
    public void drawing(GL10 gl){
        // Loading before the parent draws keeps the buffers current for this frame.
        load(gl);
        super.drawing(gl);
    }
    
    public void load(GL10 gl){
        // Reloads when this text was marked dirty or the pool reports it dirty. Alignment is
        // re-applied after the pool has loaded, and the flag is cleared only on this path.
        if (isDirty() || _pool.isDirty(this)){
            _pool.load(this, _parsedstyle, gl);
            aline(_alinex, _aliney);
            _dirty = false;
        }
    }
    
    public boolean needReload(){
        // Short-circuits: when dirty, isExpired is not called and the stored timestamp is not
        // advanced. Otherwise the call itself consumes the expiry, so a second call returns false
        // until the pool's timestamp changes again.
        return isDirty() || isExpired(_pool);
    }
    public boolean isDirty(){
        return _dirty;
    }
    
    public void setDirty(boolean isdirty){
        _dirty = isdirty;
    }

    public void rebind(ByteBuffer tex, ByteBuffer vertices, int pointCount) {
        _textureBytes = tex;
        _verticesBytes = vertices;
        _pointcount = pointCount;
    }

    public void setSize(float w, float h, float cx, float cy) {
        _width = w;
        _height = h;   
        _centerx = cx;
        _centery = cy;
        // Alignment is re-applied once the new dimensions are stored.
        aline(_alinex, _aliney);
    }

    public DrawPrefference getDrawPreffer() {
        return _drawPrep;
    }

    public void setDrawPreffer(DrawPrefference drawPreffer) {
        _drawPrep = drawPreffer;
    }

    public E getParsedStyle() {
        return _parsedstyle;
    }

    public long getPoolts() {
        return _poolts;
    }

    public void setPoolts(long ts) {
        _poolts = ts;
    }

    /**
     * Reports and consumes a timestamp change: with 5 stored and a source reporting 7, it returns
     * true and stores 7, and a repeat call against 7 returns false.
     */
    @Override
    public boolean isExpired(IDataSource source) {
        long ts = source.getTimeStamp();
        boolean result = false;
        if (ts != _poolts) {
            result = true;
            _poolts = ts;
        }
        
        return result;
    }
}
