/*
 * A FontStyle plus a range of chars, so each span of a Spannable carries its own style.
 */
package com.melverio.game.font;

public class Span extends FontStyle {

	public int _start;
	public int _length;

	private char[] _chars;

	public boolean _parsed;

	public Span(int begin, int end) {
		_start = begin;
		_length = end;
	}

	public Span(String text, String font, int size, boolean bold,
			float italics, boolean underline, int color) {
		super(font, size, bold, italics, underline, color);
		setValue(text);
	}

	public Span(String text, String font, int size, int color) {
		super(font, size, false, 0, false, color);
		setValue(text);
	}

	public Span(String text, String font, int size) {
		super(font, size, false, 0, false, 0xFF000000);
		setValue(text);
	}

	public Span(String text, FontStyle style) {
		this.set(style);
		setValue(text);
	}

	public Span(char[] chars, int start, int len, FontStyle style) {
		this.set(style);
		setValue(chars, start, len);
	}

	public Span(FontStyle style) {
		this.set(style);
	}

	public void setValue(String text) {
		_chars = text.toCharArray();
		_start = 0;
		_length = _chars.length;
	}

	/**
	 * Keeps the caller's array instead of copying it, so later changes to that array change the
	 * span; setValue(String) makes its own array.
	 */
	public void setValue(char[] chars, int start, int length) {
		_chars = chars;
		_start = start;
		_length = length;
	}

	/**
	 * Goes through the FontStyle constructor, so the copy gets the style fields via set but no
	 * chars and a length of 0.
	 */
	public Span copy() {
		return new Span(this);
	}

	public int read(StringBuffer buffer) {
		buffer.append(_chars, _start, _length);
		return _length;
	}

	public int read(char[] outchars) {
		System.arraycopy(_chars, _start, outchars, 0, _length);
		return _length;
	}

	public int length() {
		return _length;
	}
}
