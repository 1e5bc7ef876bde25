/*
 * Splits marked text into plain text and colour ranges. parseText walks the string once, copying
 * ordinary characters and turning each valid tag into a Range whose start is the plain-text length
 * at that point. Both buffers are reused and reset on every parse, so getPlainText and getTags
 * describe only the last parsed text, and one instance should not be shared between threads.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.font.bitmapfont;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.math.Color4;

import java.util.ArrayList;

/**
 * Colour markup of bitmap-font text: "#RRGGBBAA#" (8 hex digits) colours the text after it, up to
 * the next tag. For example "#990000FF#+12" is "+12" in dark red. A '#' that does not start such a
 * tag is plain text.
 */
public class ColorTags {
	private static final int TAG_LENGTH = 10;

	/**
	 * Colour from a start index of the plain text on.
	 */
	public static class Range {
		public int start;
		public Color4 color = new Color4();
	}

	private StringBuilder _plainText = new StringBuilder();
	private ArrayList<Range> _tags = new ArrayList<Range>();

	public void parseText(String markedText) {
		_plainText.setLength(0);
		_tags.clear();
		int i = 0;
		int length = markedText.length();
		while (i < length) {
			if (isTag(markedText, i)) {
				// Eight hex digits may exceed an int, hence long. Bytes from high to low are red,
				// green, blue and alpha, each scaled to 0..1: for 990000FF, red is 0x99 = 153,
				// giving 0.6, and alpha is 255, giving 1.
				long rgba = Long.parseLong(markedText.substring(i + 1, i + TAG_LENGTH - 1), 16);
				Range range = new Range();
				// Two tags in a row get the same start, and text before the first tag has no
				// range.
				range.start = _plainText.length();
				range.color.set(((rgba >> 24) & 0xFF) / 255f, ((rgba >> 16) & 0xFF) / 255f,
						((rgba >> 8) & 0xFF) / 255f, (rgba & 0xFF) / 255f);
				_tags.add(range);
				i += TAG_LENGTH;
			} else {
				_plainText.append(markedText.charAt(i));
				i++;
			}
		}
	}

	private static boolean isTag(String text, int start) {
		// All ten characters must fit, with '#' at both ends and eight hex digits between.
		// Otherwise, as with "#12#", the '#' is copied as text.
		if (start + TAG_LENGTH > text.length() || text.charAt(start) != '#'
				|| text.charAt(start + TAG_LENGTH - 1) != '#') {
			return false;
		}
		for (int i = start + 1; i < start + TAG_LENGTH - 1; i++) {
			if (Character.digit(text.charAt(i), 16) < 0) {
				return false;
			}
		}
		return true;
	}

	public String getPlainText() {
		return _plainText.toString();
	}

	/**
	 * Ranges in order of their start; null when the text had no tag.
	 */
	public ArrayList<Range> getTags() {
		// An empty list is returned as null, so callers must check for null or use hasColor.
		return _tags.isEmpty() ? null : _tags;
	}

	public boolean hasColor() {
		return !_tags.isEmpty();
	}
}
