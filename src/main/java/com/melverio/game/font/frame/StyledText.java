/*
 * Fixes the parsed style type to ParsedStyle and forwards each constructor to DrawableText
 * unchanged. Of the two copy constructors, only the one taking a DrawPrefference has the pool
 * recompute size.
 */
package com.melverio.game.font.frame;

import com.melverio.game.font.DrawPrefference;
import com.melverio.game.font.ParsedStyle;
import com.melverio.game.font.TextPool;
import com.melverio.game.textures.Texture;

public class StyledText extends DrawableText<ParsedStyle>{

    public StyledText(TextPool textPool, Texture tex, ParsedStyle parsedStyle, DrawPrefference prep) {
        super(textPool, tex, parsedStyle, prep);
    }

    public StyledText(TextPool textPool, Texture tex, ParsedStyle parsedStyle) {
        super(textPool, tex, parsedStyle);
    }

    public StyledText(DrawableText<ParsedStyle> other, DrawPrefference config) {
        super(other, config);
    }

    public StyledText(DrawableText<ParsedStyle> other) {
        super(other);
    }

}
