/*
 * Holds the screen size in one static instance made by createCurrentScreen, normalised to
 * landscape so width is never smaller than height; setBounds normalises later sizes the same way.
 */
package com.melverio.game.layout;

public class Screen {

    private int _width;
    private int _height;

    /**
     * Null until createCurrentScreen runs.
     */
    public static Screen CURRENT_SCREEN;


    private Screen(int width, int height) {
        _width = width;
        _height = height;
    }

    /**
     * Compares the shorter and longer sides, so 480x800 equals 800x480.
     */
    @Override
    public boolean equals(Object obj) {

        if(obj == this) return true;

        if(!(obj instanceof Screen)) return false;

        Screen b = (Screen) obj;

        int wa = Math.min(_width, _height);
        int ha = Math.max(_width, _height);

        int wb = Math.min(b._width,  b._height);
        int hb = Math.max(b._width,  b._height);

        if(wa != wb) return false;

        if(ha != hb) return false;

        return true;

    }

    /**
     * Swaps the arguments when width is below height, so (480, 800) gives width 800 and height
     * 480; it replaces any earlier instance.
     */
    public static void createCurrentScreen(int width, int height) {
        int w;
        int h ;

        if(width < height) {
            w = height;
            h = width;
        } else {
            w = width;
            h = height;
        }

        CURRENT_SCREEN = new Screen(w, h);
    }

    public void setBounds(int width, int height) {
        if(width < height) {
            _width = height;
            _height = width;
        } else {
            _width = width;
            _height = height;
        }
    }


    public int getWidth() {
        return _width;
    }

    public int getHeight() {
        return _height;
    }


}
