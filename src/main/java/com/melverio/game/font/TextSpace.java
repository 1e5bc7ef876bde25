/*
 * Hands out free rectangles of a fixed-size atlas in rows, left to right. Callers read the free
 * origin and size, then report what they used through append; when rows run out, clear restarts at
 * the top and resigns the pool.
 */
package com.melverio.game.font;

public class TextSpace {

    public static final int TEXT_MARGIN = 1;
    public static final int TEXT_WRAP = 1;

    public int _startx;
    public int _starty;
    /**
     * Bottom of the tallest rect in the current row; the next row starts there.
     */
    public int _nextstarty;
    public int _x1;
    public int _y1up;
    public int _y1down;
    public int _x2;
    public int _y2up;
    public int _y2down;
    public int _areaw;
    public int _areah;

    private TextPool _pool;

    public TextSpace(TextPool pool, int width, int height) {
        _areaw = width;
        _areah = height;
        _pool = pool;
        clear();
    }

    public void clear() {
        int solidMin = getSolidMin();
        _nextstarty = solidMin;
        _starty = solidMin;
        _startx = solidMin;
        _pool.resign();
    }
    
    // anchored at 0
    private int getSolidMin() {
        return 0;
    }

    // bitmap end point
    private int getSolidMax(int width) {
    	// not exceeds width
        return width - TEXT_MARGIN + 1;
    }

    // areaEnd is width or height
    private int getSolidWidth(int start, int areaEnd) {
        // bitmap area
        return getSolidMax(areaEnd) - start - 2 * TEXT_WRAP;
    }

    private int getBorderGap(int current, int end) {
    	return end - current - TEXT_MARGIN;
	}
    
    public int getSolidWrapper(){
    	return TEXT_WRAP;
    }
    
    /**
     * With both constants at 1 this is _areaw - _startx - 2; a 512-wide atlas at _startx 100
     * leaves 410.
     */
    public int getDrawableWidth() {
        return getSolidWidth(_startx, _areaw);
    }

    public int getDrawableHeight() {
        return getSolidWidth(_starty, _areah);
    }

    public int getLoadingX() {
        return _startx + TEXT_MARGIN - TEXT_WRAP;
    }

    public int getLoadingY() {
        return _starty + TEXT_MARGIN - TEXT_WRAP;
    }

    public int getSolidX(){
        return _startx + TEXT_MARGIN;
    }

    public int getSolidY(){
        return _starty + TEXT_MARGIN;
    }

    public int getMargin(){
        return TEXT_MARGIN;
    }

    /**
     * Example on a 512-wide atlas: x 1, width 100 gives sx 101 and 409 free, so _startx becomes
     * 101 and the next getSolidX is 102, one margin pixel after the rect.
     */
    public void append(int x, int y, int width, int height) {
        int ny = y + height;
        if (ny > _nextstarty) {
            _nextstarty = ny;
        }
        int sx = x + width;
        int leftx = getSolidWidth(sx, _areaw);
        // No room left in the row: a new row starts at the row's lowest bottom, and clear runs if
        // no height remains below it.
        if (leftx <= 0) {
            _startx = getSolidMin();
            _starty = _nextstarty;
            if (getSolidWidth(_nextstarty, _areah) <= 0) {
                clear();
            }
        } else {
            _startx = sx;
            // gap is _areah - _nextstarty - 1; a negative value means the row already reaches past
            // the atlas bottom.
            int gap = getBorderGap(_nextstarty, _areah);
            if (gap < 0) {
                clear();
            }
        }

    }
}
