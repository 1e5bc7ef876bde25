/*
 * Turns plain or span-styled text into a ParsedStyle. Each parse resets the LocalLineWrap and the
 * counters. For each span it then takes a pooled FontStyle copy, measures the chars with a shared
 * Paint set to that style, appends chars, widths and draw records to working buffers, and feeds
 * the chars to the line-wrap scanner. endParse copies the used parts into the result. The styles
 * of the ParsedStyle being refilled go back to the pool first, so later parses may reuse them.
 */
package com.melverio.game.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import com.melverio.game.cache.ArrayQueue;

import java.util.ArrayList;

public class ParsedStyleGen {

	private ArrayQueue<FontStyle> _stylepool;
	private FontStyle[] _styles;
	private int[] _textpieces;
	private float[] _charswidths;
	private char[] _chars;
	private float[] _tempwidth;
	private char[] _tempchars;

	private int _styleCount;
	private int _partsCount;
	private int _charCount;

	private final Paint _parsePaint = new Paint();

	public ParsedStyleGen() {
		_parsePaint.setAntiAlias(true);
		// Capacities are fixed at 64 styles, 128 four-int draw records and 1024 chars; longer
		// input makes the array copies throw.
		_styles = new FontStyle[64];
		_textpieces = new int[16 * 32];
		_charswidths = new float[32 * 32];
		_tempwidth = new float[32 * 32];
		_chars = new char[32 * 32];
		_tempchars = new char[32 * 32];

		FontStyle[] stylearray = new FontStyle[32];
		for (int i = stylearray.length - 1; i > -1; i--) {
			stylearray[i] = new FontStyle();
		}

		_stylepool = new ArrayQueue<FontStyle>(stylearray, true);
	}

	private void startParse() {
		_styleCount = 0;
		_charCount = 0;
		_partsCount = 0;
	}

	private void addSpan(Span span, Typeface tf, LocalLineWrap linewrap) {
		if (span.length() > 0) {
			int charlen = span.read(_tempchars);
			spanBegin(span, tf, linewrap);
			addSpanChars(_tempchars, 0, charlen, linewrap);
			spanEnd();
		}
	}

	/**
	 * Fresh exact-size arrays keep the result apart from the working buffers, which the next parse
	 * overwrites.
	 */
	private void endParse(LocalLineWrap linewrap, ParsedStyle style) {
		FontStyle[] styles = new FontStyle[_styleCount];
		System.arraycopy(_styles, 0, styles, 0, _styleCount);
		char[] chars = new char[_charCount];
		System.arraycopy(_chars, 0, chars, 0, _charCount);
		float[] width = new float[_charCount];
		System.arraycopy(_charswidths, 0, width, 0, _charCount);
		int[] commands = new int[_partsCount];
		System.arraycopy(_textpieces, 0, commands, 0, _partsCount);
		int[] lineWraps = new int[linewrap._wrapcount];
		System.arraycopy(linewrap._commands, 0, lineWraps, 0,
				linewrap._wrapcount);
		style.init(styles, chars, width, _charCount, commands, _partsCount,
				lineWraps, linewrap._wrapcount);
	}

	public void parseSimple(FontStyle style, Typeface tf, String text,
			LocalLineWrap linewrap, ParsedStyle parsedStyle) {
		releaseStyle(parsedStyle._styles);
		linewrap.startParse();
		startParse();
		int char_len = text.length();
		text.getChars(0, char_len, _tempchars, 0);
		spanBegin(style, tf, linewrap);
		addSpanChars(_tempchars, 0, char_len, linewrap);
		spanEnd();
		linewrap.endParse();
		endParse(linewrap, parsedStyle);
	}

	public void parseStyled(Spannable span, TextPool pool,
			LocalLineWrap linewrap, ParsedStyle parsedStyle) {
		releaseStyle(parsedStyle._styles);
		linewrap.startParse();
		startParse();
		ArrayList<Span> spans = span._spans;
		int size = spans.size();
		for (int i = 0; i < size; i++) {
			Span s = spans.get(i);
			addSpan(s, pool.findFont(s._font), linewrap);
		}
		linewrap.endParse();

		endParse(linewrap, parsedStyle);
	}

	/**
	 * Each newline splits the text into separate draw parts with a NEWLINE record between them,
	 * and the newline itself is not stored: "ab\ncd" yields parts at chars 0-1 and 2-3.
	 */
	private void addSpanChars(char[] chars, int start, int length,
			LocalLineWrap filder) {
		char c;
		int last = start;
		int end = start + length;
		for (int i = start; i < length; i++) {
			c = chars[i];
			if (c == '\n') {
				addSpanPart(chars, last, i - last, filder);
				filder.addNewLine();
				last = i + 1;
			}
		}
		addSpanPart(chars, last, end - last, filder);
	}

	/**
	 * The style must be applied to _parsePaint here because addSpanPart measures widths with that
	 * same Paint. The style goes into slot _styleCount, which spanEnd advances only after the
	 * span's parts have used it.
	 */
	private void spanBegin(FontStyle source, Typeface type, LocalLineWrap filter) {
		FontStyle style = createStyle(source);
		style.setTypeface(type);
		style.apple(_parsePaint);
		Paint.FontMetrics fm = _parsePaint.getFontMetrics();
		style.initTypeFace(fm.top, fm.ascent, fm.descent, fm.bottom);
		_styles[_styleCount] = style;
		filter.usetStyle(_styleCount);
	}

	private void spanEnd() {
		_styleCount += 1;
	}

	private void addSpanPart(char[] chars, int start, int length,
			LocalLineWrap linewrap) {
		if (length > 0) {
			System.arraycopy(chars, start, _chars, _charCount, length);
			linewrap.parse(chars, start, length);
			_parsePaint.getTextWidths(chars, start, length, _tempwidth);
			System.arraycopy(_tempwidth, 0, _charswidths, _charCount, length);
			_partsCount = ParsedStyle.addTextPart(_textpieces, _partsCount,
					_styleCount, _charCount, length);
			_charCount += length;
		}
	}

	/**
	 * Puts styles back from last to first and stops at the first put that returns false.
	 */
	public void releaseStyle(FontStyle[] styles) {
		if (styles != null) {
			FontStyle style;
			for (int i = styles.length - 1; i > -1; i--) {
				style = styles[i];
				if (_stylepool.put(style) == false)
					break;
			}
		}
	}

	/**
	 * Copies the source fields into a pooled object, or into a new one when the pool returns null.
	 * set does not copy the typeface, so spanBegin sets it.
	 */
	private FontStyle createStyle(FontStyle style) {
		FontStyle s = _stylepool.get();
		if (s == null) {
			s = new FontStyle();
		}
		s.set(style);
		return s;
	}
}
