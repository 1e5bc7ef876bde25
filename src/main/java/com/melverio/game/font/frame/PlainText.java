/*
 * Single-style text: setText reparses the string through the pool using the kept FontStyle, then
 * recomputes size. The colour and size setters update both that FontStyle and the first parsed
 * style entry, so a change shows at once and also survives the next setText.
 */
package com.melverio.game.font.frame;

import com.melverio.game.font.DrawPrefference;
import com.melverio.game.font.FontStyle;
import com.melverio.game.font.ParsedStyle;
import com.melverio.game.font.TextPool;
import com.melverio.game.textures.Texture;

public class PlainText extends StyledText{
    private FontStyle _style;
    
    public PlainText(TextPool textPool, Texture tex, FontStyle style, ParsedStyle parsedStyle) {
        super(textPool, tex, parsedStyle);
        _style = style;
    }

    public PlainText(TextPool textPool, Texture tex, FontStyle style, ParsedStyle parsedStyle, DrawPrefference drawPref) {
        super(textPool, tex, parsedStyle, drawPref);
        _style = style;
    }

    public void setText(String string){
        _pool.parseSimple(_style, string, _parsedstyle);
        _pool.calcSize(this, _parsedstyle);
        _dirty = true;
    }
    
    public void setColor(int color){
        _style.color(color);
        // Only entry 0 is changed; other parsed entries keep their old values, and an empty
        // _styles array throws here.
        _parsedstyle._styles[0].color(color);
        _dirty = true;
    }

    public void setFontSize(int size){
        _style.size(size);
        _parsedstyle._styles[0].size(size);
        _dirty = true;
    }
    
}
