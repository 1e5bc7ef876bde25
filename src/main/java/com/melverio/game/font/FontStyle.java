package com.melverio.game.font;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Font settings plus metrics derived from a Paint; the metric fields are filled only by
 * initTypeFace.
 */
public class FontStyle {

	public float _bottom;
	public float _top;
	public float _ascent;
	public float _descent;
	public int _ascentI;
	public int _heightI;

	/**
	 * font name.
	 */
	public String _font;

	/**
	 * text size.
	 */
	public int _size;

	/**
	 * is bold.
	 */
	public boolean _bold;

	/**
	 * italics,
	 */
	public float _italics;

	/**
	 * shows underline.
	 */
	public boolean _underline;

	/**
	 * color.
	 */
	public int _color;

	public Typeface _fonttype;

	public FontStyle() {

	}

	/**
	 * Constructs a FontStyle object.
	 * 
	 * @param font
	 *            the text font.
	 * @param size
	 *            the text size.
	 * @param bold
	 *            is bold?
	 * @param italics
	 *            italics.
	 * @param underline
	 *            shows underline?
	 * @param color
	 *            text color.
	 */
	public FontStyle(String font, int size, boolean bold, float italics,
			boolean underline, int color) {

		_font = font;
		_size = size;
		_bold = bold;
		_italics = italics;
		_underline = underline;
		_color = color;
	}

	/**
	 * Constructs a FontStyle object cloned from style
	 * 
	 * @param style
	 *            the style need be cloned
	 */
	public FontStyle(FontStyle style) {
		this.set(style);
	}

	/**
	 * Constructs a FontStyle object.
	 * 
	 * @param defaultFontFamily
	 *            the font.
	 * @param size
	 *            the text size.
	 * @param color
	 *            text color.
	 */
	public FontStyle(String defaultFontFamily, int size, int color) {
		this(defaultFontFamily, size, false, 0, false, color);
	}

	public FontStyle(String defaultFontFamily, int size, boolean bold, int color) {
		this(defaultFontFamily, size, bold, 0, false, color);
	}

	/**
	 * Constructs a FontStyle object.
	 * 
	 * @param defaultFontFamily
	 *            the font.
	 * @param size
	 *            the text size.
	 */
	public FontStyle(String defaultFontFamily, int size) {
		this(defaultFontFamily, size, false, 0, false, 0xFF000000);
	}

	/**
	 * copies the style parameters from another style.
	 * 
	 * @param style
	 *            the source style.
	 */
	public void set(FontStyle style) {
		_bold = style._bold;
		_italics = style._italics;
		_underline = style._underline;
		_font = style._font;
		_size = style._size;
		_color = style._color;
		return;
	}

	/**
	 * to set the size parameter.
	 * 
	 * @param size
	 *            size.
	 * @return FontStyle.
	 */
	public FontStyle size(int size) {
		_size = size;
		return this;
	}

	/**
	 * to set the italics parameter.
	 * 
	 * @param italics
	 *            italic.
	 * @return FontStyle.
	 */
	public FontStyle italics(float italics) {
		_italics = italics;
		return this;
	}

	/**
	 * to set the font parameter.
	 * 
	 * @param font
	 *            font.
	 * @return FontStyle.
	 */
	public FontStyle font(String font) {
		_font = font;
		return this;
	}

	/**
	 * to set the underline parameter.
	 * 
	 * @param underline
	 *            underline.
	 * @return FontStyle.
	 */
	public FontStyle underline(boolean underline) {
		_underline = underline;
		return this;
	}

	/**
	 * to set the bold parameter.
	 * 
	 * @param bold
	 *            bold.
	 * @return FontStyle.
	 */
	public FontStyle bold(boolean bold) {
		_bold = bold;
		return this;
	}

	/**
	 * to set the color parameter.
	 * 
	 * @param color
	 *            color.
	 * @return FontStyle.
	 */
	public FontStyle color(int color) {
		_color = color;
		return this;
	}

	public void toString(StringBuffer buff) {

		buff.append('{');
		buff.append("font:" + _font);
		buff.append(", size:" + _size);
		buff.append(", color:" + Integer.toString(_color));
		buff.append(", italics:" + Float.toString(_italics));
		buff.append(", bold:" + _bold);
		buff.append(", underline:" + _underline);
		buff.append('}');
	}

	public void initTypeFace(float top, float ascent, float descent,
			float bottom) {
		_top = top;
		_ascent = ascent;
		_descent = descent;
		_bottom = bottom;
		// Ascent is negative above the baseline, so this gives whole pixels above it, e.g. ascent
		// -11.2 gives 12.
		_ascentI = (int) -Math.floor(ascent);
		// Line height in whole pixels, e.g. ascent -11.2 and descent 3.1 give 12 + 4 = 16.
		_heightI = (int) (_ascentI + Math.ceil(descent));
	}

	/**
	 * Italics is not applied to the paint here.
	 */
	public void apple(Paint paint) {
		paint.setTypeface(_fonttype);
		paint.setTextSize(_size);
		paint.setFakeBoldText(_bold);
		paint.setUnderlineText(_underline);
		paint.setColor(_color);
	}

	public void apple100(Paint paint,int scale) {
		paint.setTypeface(_fonttype);
		// The text size is multiplied by scale.
		paint.setTextSize(_size*scale);
		paint.setFakeBoldText(_bold);
		paint.setUnderlineText(_underline);
		paint.setColor(_color);
	}

	public void setTypeface(Typeface type) {
		_fonttype = type;
	}
}
