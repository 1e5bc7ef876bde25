/*
 * Holds a parsed styled text: its chars, one measured width per char, its styles, line-wrap
 * records, and four-int CMD_DRAW records that each name a style index, a first char and a length.
 * The methods measure char ranges, find CJK or Hangul break points, draw a range with its style,
 * and test whether two placed regions overlap.
 */
package com.melverio.game.font;

import android.graphics.Canvas;
import android.graphics.Paint;

public class ParsedStyle {
	public static final int CMD_DRAW = 16;
	public static final int CMD_POSITION = 18;
	private static final int DRAW_OFFSET = 4;

	public static final int LOCALE_US = 0;
	public static final int LOCALE_CN = 1;
	/**
	 * Each new instance copies this mutable default into _locale, so a change only affects
	 * instances made afterwards.
	 */
	public static int DEF_LOCALE = LOCALE_US;

	public int _locale;

	public int _parts;
	public int _rectCount;

	public int[] _commands;
	public FontStyle[] _styles;
	public char[] _chars;
	public float[] _widths;
	public int _charsCount;

	public boolean _dirty;

	public int _startx;
	public int _starty;
	public int _starty2;

	public int _endx;
	public int _endy;
	public int _endy2;

	public int[] _lineWraps;
	public int _wrapcount;

	public ParsedStyle() {
		_locale = DEF_LOCALE;
	}

	public void init(FontStyle[] styles, char[] chars, float[] widths,
			int charCount, int[] commands, int partsCount, int[] lineWraps,
			int wrapCount) {
		_chars = chars;
		_commands = commands;
		_parts = partsCount;
		_widths = widths;
		_styles = styles;
		_lineWraps = lineWraps;
		_wrapcount = wrapCount;
	}

	/**
	 * Writes one draw record at index and returns the index for the next one, four ints further
	 * on.
	 */
	public static int addTextPart(int[] commands, int index, int style,
			int beginchar, int charsLen) {
		commands[index] = CMD_DRAW;
		commands[index + 1] = style;
		commands[index + 2] = beginchar;
		commands[index + 3] = charsLen;
		return index + DRAW_OFFSET;
	}

	public boolean isOverride(ParsedStyle snippet) {
		return ifEndStarOverlap(snippet, this)
				|| ifEndStarOverlap(this, snippet);
	}

	/**
	 * When t1._endy2 lies in [t2._starty, t2._starty2) and t1._endy is above t2._starty, the two
	 * share a line band and only x decides; any other case with t1._endy2 at or below t2._starty
	 * overlaps. Example: endy 10, endy2 30 against starty 20, starty2 40 is true only if t1._endx
	 * >= t2._startx.
	 */
	private static boolean ifEndStarOverlap(ParsedStyle t1, ParsedStyle t2) {
		boolean overlap = false;
		if (t1._endy2 >= t2._starty) {
			if (t1._endy2 < t2._starty2 && t1._endy < t2._starty) {
				if (t1._endx >= t2._startx) {
					overlap = true;
				}

			} else {
				overlap = true;
			}
		}
		return overlap;
	}

	public void onBinding(TextLoader pasrer) {
		return;
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		// CMD_DRAW is printed; any other value in _commands is skipped by one four-int command.
		for (int i = 0, l = _commands.length; i < l;) {
			switch (_commands[i]) {
			case CMD_DRAW:
				drawCmdToString(i, buffer);
				i += DRAW_OFFSET;
				break;
			default:
				i += DRAW_OFFSET;
			}
		}
		return buffer.toString();
	}

	private void drawCmdToString(int index, StringBuffer buffer) {
		buffer.append("CMD_DRAW:{\n");

		// region print text
		buffer.append("    ");
		int charStart = _commands[index + 2];
		int charLength = _commands[index + 3];

		buffer.append("chars[" + charStart + "," + (charStart + charLength)
				+ "]:{");
		for (int i = 0; i < charLength; i++) {
			buffer.append(_chars[charStart + i]);
		}
		buffer.append("}\n");
		// endregion

		// region print style
		buffer.append("    ");
		buffer.append("style:");
		_styles[_commands[index + 1]].toString(buffer);
		buffer.append('\n');
		// endregion

		// region print style
		buffer.append("    ");
		buffer.append("style:");
		_styles[_commands[index + 1]].toString(buffer);
		buffer.append('\n');
		// endregion

		buffer.append("}\n");
	}

	public float measureTextWidth(int index, int end) {
		float width = 0;
		for (int i = index; i < end; i++) {
			width += _widths[i];
		}
		return width;
	}

	/**
	 * Returns the last CJK or Hangul char index seen, and stops once the summed widths exceed
	 * width and such a char is found; 0 means none. With ideographs of width 10 from index 5 and a
	 * width of 25, the sum passes 25 at index 7, which is returned.
	 */
	public int findChineseSplit(int index, int end, float width) {
		float charwidth = 0;
		int ci = 0;
		char c;
		for (int i = index; i < end; i++) {
			c = _chars[i];
			if (checkChar(c)) {
				ci = i;
			}
			charwidth += _widths[i];
			if (charwidth > width && ci != 0)
				break;
		}
		return ci;
	}

	public static boolean checkChar(char oneChar) {
		return (0xF900 <= oneChar && oneChar <= 0xFA2D)
				|| (oneChar >= 0x4e00 && oneChar <= 0x9fa5)
				|| (oneChar >= 0xAC00 && oneChar <= 0xD7FF);
	}

	/**
	 * Draws at x 0 with the baseline at _ascentI, the rounded-up ascent, so glyph tops start near
	 * y 0.
	 */
	public void drawChars(Canvas canvas, Paint paint, int fontIndex,
			int charIndex, int charEnd) {
		_styles[fontIndex].apple(paint);
		canvas.drawText(_chars, charIndex, charEnd - charIndex, 0,
				_styles[fontIndex]._ascentI, paint);
	}

	public FontStyle getFontStyle(int fontIndex) {
		return _styles[fontIndex];
	}

	public String print(int startChar, int endChar) {
		return new String(_chars, startChar, endChar - startChar);
	}

	public char[] getChars() {
		return _chars;
	}

	public void applyPaint(Paint paint, int fontIndex) {
		_styles[fontIndex].apple(paint);
	}
}
