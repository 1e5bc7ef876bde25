/*
 * Text whose parsed style is edited in place through update and updateTail. Its load tells a
 * pool-side change, which triggers a full load and realignment, apart from a local edit, which
 * only asks the pool to rebind.
 */
package com.melverio.game.font.frame;

import com.melverio.game.font.DrawPrefference;
import com.melverio.game.font.RepaintStyle;
import com.melverio.game.font.TextPool;
import com.melverio.game.textures.Texture;

import javax.microedition.khronos.opengles.GL10;

public class FixStyleText extends DrawableText<RepaintStyle>{

    public FixStyleText(TextPool textPool, Texture tex, RepaintStyle parsedStyle, DrawPrefference prep) {
        super(textPool, tex, parsedStyle, prep);
        // Replaces the timestamp taken by the parent constructor, so the first isExpired check
        // reports expiry unless the pool's timestamp is 0.
        _poolts = 0;
    }

    public FixStyleText(TextPool textPool, Texture tex, RepaintStyle parsedStyle) {
        super(textPool, tex, parsedStyle);
        _poolts = 0;
    }

    public void update(String text){
        _parsedstyle.update(text);
        _dirty = true;
    }
    
    public void updateTail(String text){
        _parsedstyle.updateTail(text);
        _dirty = true;
    }
    
   public void load(GL10 gl){
       if (_pool.isDirty(this)){
           _pool.load(this, _parsedstyle, gl);
           aline(_alinex, _aliney);
       }else if (isDirty()){
           _pool.rebind(this, _parsedstyle, gl);
       }
       // Cleared on every call, even when neither branch ran, unlike the parent's load.
       _dirty = false;
   }

}
