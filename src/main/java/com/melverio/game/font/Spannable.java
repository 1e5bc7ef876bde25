/*
 * An ordered list of styled spans that ParsedStyleGen.parseStyled turns into one parsed text, each
 * span drawn with its own style.
 */
package com.melverio.game.font;

import java.util.ArrayList;

public class Spannable {
	public ArrayList<Span> _spans;
	private FontStyle _defStyle;
	public int _local;

	public Spannable(FontStyle style) {
		_defStyle = style;
		_spans = new ArrayList<Span>();
	}

	public Spannable(Span defSpan) {
		_spans = new ArrayList<Span>();
		_spans.add(defSpan);
	}

	public Spannable(String text, String defaultFontFamily, int size) {
		_spans = new ArrayList<Span>();
		_spans.add(new Span(text, defaultFontFamily, size));
	}

	public Spannable(String text, String defaultFontFamily, int size,
			boolean bold, float italics, boolean underline, int color) {
		_spans = new ArrayList<Span>();
		_spans.add(new Span(text, defaultFontFamily, size, bold, italics,
				underline, color));
	}

	/**
	 * The char-based append methods copy the default style, which only the FontStyle constructor
	 * sets; spans from the other constructors carry their own style.
	 */
	public Span append(String text) {
		Span span = new Span(text, _defStyle);
		_spans.add(span);
		return span;
	}

	public Span append(char[] chars, int start, int length) {
		Span span = new Span(chars, start, length, _defStyle);
		_spans.add(span);
		return span;
	}

	public Span append(Span span) {
		_spans.add(span);
		return span;
	}
}
