/*
 * Shows a non-negative int or long as a row of tiles. The number is converted with DigitUtil into
 * the end of _digits and passed to TileFrames.update. An optional prefix tile can go before the
 * digits and an optional suffix tile after them, and -1 turns either one off. A redraw is skipped
 * when the number equals the previous one. As a result, a change to the prefix or suffix shows
 * only after the number changes.
 */
package com.melverio.game.drawable.frames;

import com.melverio.game.textures.Texture;
import com.melverio.game.utils.DigitUtil;

public class NumberFrames extends TileFrames {

    public int _number;
    public long _numberL;
    /**
     * Negative input is clamped to 0, so these starting values never match a real number and the
     * first set always updates.
     */
    public int _previous = Integer.MIN_VALUE;
    public long _previousL = Long.MIN_VALUE;
    public int _prefix = -1;
    public int _suffix = -1;
    public int[] _digits;

    public NumberFrames(Texture texture, float width, float height,
            float margin, int maxchars) {
        super(texture, width, height, margin, maxchars);
        _digits = new int[maxchars];
    }
    
    public NumberFrames(Texture texture, float margin, int maxchars) {
        super(texture, margin, maxchars);
        _digits = new int[maxchars];
    }
    
    public static NumberFrames getLongNumber(Texture texture, float width, float height, float margin) {
        // 25 tile slots are enough for a long, including a prefix or suffix.
        return new NumberFrames(texture, width, height, margin, 25);
    }
    
    public static NumberFrames getLongNumber(Texture texture, float margin) {
        return new NumberFrames(texture, margin, 25);
    }
    
    /**
     * 负数按0显示
     */
    public void setNumber(int number) {
        _number = (number < 0) ? 0 : number;
        updateDigit();
    }
    
    public void setNumberL(long number) {
        _numberL = (number < 0) ? 0 : number;
        updateDigitL();
    }

    public static int toDigits(int number, int[] digits) {
        return toDigits(number, digits, digits.length);
    }

    public static int toDigits(int number, int[] digits, int chars) {
        return DigitUtil.intToDigits(number, digits, chars);
    }

    public static int toDigits(int number, int prefix, int[] digits, int chars) {
        int start = DigitUtil.intToDigits(number, digits, chars);
        // The returned start is the index of the first digit, so the prefix goes directly before
        // it.
        digits[--start] = prefix;
        return start;
    }

    public static int toDigits(int number, int prefix, int[] digits) {
        int start = DigitUtil.intToDigits(number, digits, digits.length);
        digits[--start] = prefix;
        return start;
    }

    public void updateDigit() {
        if (_number != _previous) {
            _previous = _number;
            int start = DigitUtil.intToDigits(_number, _digits, maxchars);
            start = updatePrefix(start);
            start = updateSuffix(start);
            // The digits are right-aligned, so the number of tiles shown is maxchars minus the
            // first used index.
            update(_digits, start, maxchars - start);
        }
    }

    public void updateDigitL() {
        if (_numberL != _previousL) {
            _previousL = _numberL;
            int start = DigitUtil.intToDigitsL(_numberL, _digits, maxchars);
            start = updatePrefix(start);
            start = updateSuffix(start);
            update(_digits, start, maxchars - start);
        }
    }

    private int updatePrefix(int start) {
        if (_prefix != -1) {
            _digits[--start] = _prefix;
        }
        return start;
    }

    private int updateSuffix(int start) {
        if (_suffix != -1) {
            // Each digit moves one slot to the left to free the last slot for the suffix. For
            // example, with maxchars 5 and 42 in slots 3 and 4, start becomes 2, the digits move
            // to slots 2 and 3, and the suffix goes in slot 4.
            start--;
            for (int i = start; i < _digits.length - 1; i++) {
                _digits[i] = _digits[i + 1];
            }
            _digits[_digits.length - 1] = _suffix;
        }

        return start;
    }

    public void setPrefix(int repl) {
        _prefix = repl;
    }

    public void setSuffix(int repl) {
        _suffix = repl;
    }
}
