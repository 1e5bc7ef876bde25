/*
 * Collects tile indices in an int array with NIO-like position and limit, then hands the range
 * from position to limit to a TileFrames through flush. Head appends write forward after clear()
 * and need flip() before flush. Tail appends write backward from the end after empty(), which
 * leaves the content right-aligned and ready to flush as it is.
 */
package com.melverio.game.drawable.frames;

import com.melverio.game.utils.DigitUtil;

public class TileSetup {
    
    private int _limit;

    private int _position;

    private int _capacity;
    
    private int[] _data;
    
    private TileFrames _tiles;

    public TileSetup(int length, TileFrames tiles) {
        _capacity = length;
        _data = new int[length];
        _tiles = tiles;
    }

    public void flip() {
        _limit = _position;
        _position = 0;
    }

    public void clear() {
        _position = 0;
        _limit = _capacity;
    }
    
    public void appendNumHead(int num){
        _position = DigitUtil.intToDigitsHead(num, _data, _position);
    }
    
    public void appendNumTail(int num){
        _position = DigitUtil.intToDigits(num, _data, _position);
    }

    public void appendHead(int value){
        // Nothing checks bounds: writing past the capacity, or below 0 in the tail methods, throws
        // ArrayIndexOutOfBoundsException.
        _data[_position++] = value;
    }
    
    public void appendTail(int value){
        _data[--_position] = value;
    }
    
    public void appendStringHead(String s) {
       
            if (s == null || s.length() == 0) {
                return;
            }
            int len = s.length();
            for (int i = 0; i < len; i++) {
                _data[_position++] = s.charAt(i);
            }

    }

    public void appendStringTail(String s) {
       
            if (s == null || s.length() == 0) {
                return;
            }
            int len = s.length();
            for (int i = len - 1; i >= 0; i--) {
               // Characters are written from the last one backwards, so the string reads in order
               // when read forward.
               _data[--_position] = s.charAt(i);
            }

    }
    
    public void appendCharHead(char []c, int offset) {

        if (c == null || c.length == 0) {
            return;
        }
        int len = c.length;
        for (int i = 0; i < len; i++) {
            // The offset turns character codes into tile indices; an offset of -'0' maps '7' to
            // tile 7.
            _data[_position++] = c[i] + offset;
        }

    }
    
    public void appendCharTail(char []c, int offset) {

        if (c == null || c.length == 0) {
            return;
        }
        int len = c.length;
        for (int i = len - 1; i >= 0; i--) {
            _data[--_position] = c[i] + offset;
        }

    }
    
    public void empty(){
        _position = _limit = _capacity;
    }
    public void flush() {
        // After empty() on a capacity of 8 and three tail appends, position is 5 and limit is 8,
        // so indices 5 to 7 are sent with length 3.
        _tiles.update(_data,(_position ) , (_limit - _position ));
        
    }

}
