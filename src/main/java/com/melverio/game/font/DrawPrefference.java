/*
 * Stores alignment, wrap width and line gap settings and applies them to a laid-out text's
 * per-line entries.
 */
package com.melverio.game.font;

import com.melverio.game.font.frame.DrawableText;

public class DrawPrefference {

	private boolean _linewrap;
	private float _paramx;
	private float _wrappedWidth;
	private float _lineMargin = -1;

	public float getWrapperedWidth() {
		return _linewrap ? _wrappedWidth : 2048;
	}

	public void setAline(float param) {
		_paramx = param;
	}

	public void setLineWrap(boolean wrap) {
		_linewrap = wrap;
	}

	public void setWrapedWidth(float width) {
		_wrappedWidth = width;
	}

	public void setLineMargin(float margin) {
		_lineMargin = margin;
	}

	public <E extends ParsedStyle> void aline(float width, float height,
			float[] sizes, int len, DrawableText<E> text) {

		// each entry in sizes takes 5 floats
		for (int i = 0; i < len; i += 5) {
			sizes[i] = -_paramx * sizes[i + 3];
			if (_lineMargin > 0 && i > 0) {
				sizes[i + 1] = sizes[i + 1 - 5] - _lineMargin;
			}
		}

		text.setSize(width, height, _paramx * width, height);
	}

}
