/*
 * Lays a ParsedStyle's characters out into lines for a wrap width, then drives a TextLoader to
 * place and draw each line. prepare walks the word wraps, measures them and emits 4-int records
 * into _result: LOAD_CHARS runs of one style, split at style boundaries by write, and LOAD_LINE
 * markers. Alongside, it fills _linemap with a result range per non-empty line and _lposition with
 * its x, y, ascent, width and height. init must run before prepare, and bind reads what prepare
 * left.
 */
package com.melverio.game.font;

import com.melverio.game.font.frame.DrawableText;

import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

public class TextSpanWritter {
	public static final int LOAD_CHARS = 0;
	public static final int LOAD_NONE = -1;
	public static final int LOAD_LINE = 1;

	public static final int DATA_OFFSET = 5;

	/**
	 * Wrap records of 4 ints: a hard-break flag, a segment end, the index a line broken after the
	 * segment resumes at, and a style index.
	 */
	public int[] _wraps;
	public int _wCount;

	/**
	 * Style runs of 4 ints with the style index at +1 and start and length at +2 and +3;
	 * _partCount is the offset write has reached.
	 */
	public int[] _styledParts;
	private int _parsedParts;
	private int _partCount;

	public int[] _result;
	public int _rCount;
	int i;

	private int _lastchar;

	private float _width;
	private float _height;

	private float _linewidth;
	private int _linestart;
	private float _maxDescent;
	private float _maxAscent;

	public FontStyle[] _styles;

	/**
	 * Triples per line: start and end offsets into _result, then the line's offset into
	 * _lposition.
	 */
	public int[] _linemap;
	public int _lineIndex;
	public float[] _lposition;
	public int _pindex;

	public TextSpanWritter() {
		i = 0;
		_wraps = new int[256 * 4];
		_styledParts = new int[256 * 4];

		_result = new int[256 * 4];
		_rCount = 0;

		_lastchar = 0;

		_styles = new FontStyle[64];

		_linemap = new int[128];

		_lposition = new float[256];

	}

	public void init(ParsedStyle ps) {
		_wraps = ensure(_wraps, ps._wrapcount);
		_styledParts = ensure(_styledParts, ps._parts);
		System.arraycopy(ps._lineWraps, 0, _wraps, 0, _wCount = ps._wrapcount);
		System.arraycopy(ps._commands, 0, _styledParts, 0,
				_parsedParts = ps._parts);

		_partCount = 0;
		_rCount = 0;
		_lastchar = 0;
		_height = 0f;
		_width = 0;
		_maxDescent = 0f;
		_maxAscent = 0f;

		System.arraycopy(ps._styles, 0, _styles, 0, ps._styles.length);

		_lineIndex = 0;
		_pindex = 0;

		_result[0] = -1;
		_result[1] = -1;
		_result[3] = -1;

	}

	/**
	 * Only the start slot is written here; lineEnd fills the rest and advances _lineIndex, so a
	 * line without chars is overwritten by the next lineStart.
	 */
	private void lineStart() {
		_linemap = ensure(_linemap, _lineIndex + 3);
		_linemap[_lineIndex] = _rCount;
		_linestart = _lastchar;
		_maxDescent = 0f;
		_maxAscent = 0f;
	}

	private void lineAppend(FontStyle style) {
		int heith = style._heightI;
		int ascent = style._ascentI;
		if (ascent > _maxAscent) {
			_maxAscent = ascent;
		}
		if (heith - ascent > _maxDescent) {
			_maxDescent = heith - ascent;
		}
	}

	private void lineEnd() {
		// y is minus the height of the lines above. Even an empty line adds its height, so
		// consecutive hard breaks leave the vertical space of their styles.
		int chars = _lastchar - _linestart;
		if (chars > 0) {
			_linemap[_lineIndex + 1] = _rCount;
			_linemap[_lineIndex + 2] = _pindex;
			_lineIndex += 3;

			_lposition = ensure(_lposition, _pindex + DATA_OFFSET);
			_lposition[_pindex] = 0;
			_lposition[_pindex + 1] = -_height;
			_lposition[_pindex + 2] = _maxAscent;
			_lposition[_pindex + 3] = _linewidth;
			_lposition[_pindex + 4] = _maxAscent + _maxDescent;
			_pindex += 5;

			if (_linewidth > _width) {
				_width = _linewidth;
			}
		}
		_height += _maxAscent + _maxDescent;
	}

	/**
	 * Writing begins at _lastchar, raised to start first, so chars between the previous write and
	 * start are skipped. A run is passed only once fully written, so the next call resumes inside
	 * the same run.
	 */
	private void write(int start, int endc) {
		while (_partCount < _parsedParts) {
			int styledend = getStyleEnd(_partCount);
			if (start < styledend) {
				if (start > _lastchar) {
					_lastchar = start;
				}
				if (endc < styledend) {
					writeStyledChars(_partCount, _lastchar, endc);
					_lastchar = endc;
					return;
				} else {
					writeStyledChars(_partCount, _lastchar, styledend);
					_lastchar = styledend;
				}
			}
			_partCount += 4;
		}
	}

	private int getStyleEnd(int cmd) {
		return _styledParts[cmd + 2] + _styledParts[cmd + 3];
	}

	static int[] ensure(int[] a, int size) {
		return size <= a.length ? a : Arrays.copyOf(a, Math.max(size, a.length * 2));
	}

	private static float[] ensure(float[] a, int size) {
		return size <= a.length ? a : Arrays.copyOf(a, Math.max(size, a.length * 2));
	}

	private void writeStyledChars(int partId, int start, int end) {
		if (start != end) {
			// if connected with last writed, just extend last cmd range
			if (_rCount > 0 && _result[_rCount - 4] == LOAD_CHARS
                    && _result[_rCount - 3] == _styledParts[partId + 1]
                    && _result[_rCount - 1] == start) {
				/* all correct, just extend last cmd range */
				_result[_rCount - 1] = end;
			} else {
				// (style, start, end), end is exclusive
				_result = ensure(_result, _rCount + 4);
				_result[_rCount] = LOAD_CHARS;
				_result[_rCount + 1] = _styledParts[partId + 1];
				_result[_rCount + 2] = start;
				_result[_rCount + 3] = end;
				_rCount += 4;
                // Only a new record updates the line's metrics; an extended one has the same
                // style, which is already counted.
                lineAppend(_styles[_styledParts[partId + 1]]);
			}
		}
	}

	private void writeSoftLine(int start) {
		lineEnd();

		// Skips runs ending at or before the break, so the marker carries the style of the run
		// holding the new line's first char.
		while (getStyleEnd(_partCount) <= start) {
			_partCount += 4;
		}

		if (start > _lastchar) {
			_lastchar = start;
		}

		_result = ensure(_result, _rCount + 4);
		_result[_rCount] = LOAD_LINE;
		_result[_rCount + 1] = _styledParts[_partCount + 1];
		_rCount += 4;

        // lineStart follows the marker so the new line's result range holds only LOAD_CHARS
        // records, which bind passes to appendText.
        lineStart();
        lineAppend(_styles[_styledParts[_partCount + 1]]);
	}

	private void writeNewLine(int style) {
		lineEnd();
		_result = ensure(_result, _rCount + 4);

		_result[_rCount] = LOAD_LINE;
		_result[_rCount + 1] = style;
		_rCount += 4;

        lineStart();
        lineAppend(_styles[style]);
	}

	public <E extends ParsedStyle> void prepare(E ps, DrawableText<E> frame, DrawPrefference drawpre) {
		float textwidth = drawpre.getWrapperedWidth();

		int prestart = 0;
		int preend = 0;

		_linewidth = 0f;
        int parts = 0;
		lineStart();
		int i = 0;
		while (i < _wCount) {

			float w = ps.measureTextWidth(prestart, _wraps[i + 1]);

			// On overflow a split inside the segment is tried first; a nonzero index from
			// findChineseSplit is taken as the cut.
			if (_linewidth + w > textwidth) {
				int cindex = ps.findChineseSplit(prestart, _wraps[i + 1],
						textwidth - _linewidth);

				if (cindex != 0) {
					_linewidth += ps.measureTextWidth(prestart, cindex);
					write(prestart, cindex);
					writeSoftLine(cindex);

					parts = 0;
					// has sub string after cindex, so set match word end to
                    // cindex
					prestart = cindex;
					preend = cindex;
                    _linewidth = 0;
					// the rest of the same wrap is measured again
					continue;
				} else {
					// parts counts segments on the line. Example: textwidth 100 with 80 used and a
					// 30-wide segment: the line breaks at preend and restarts at 30 wide.
					if (parts == 0) {
						// first is word, have to contains
						_linewidth += w;
						// write to styledCmd
						write(prestart, _wraps[i + 1]);
					} else {
						// last is word end, have to moved to the next line
						writeSoftLine(preend);
						_linewidth = ps.measureTextWidth(preend,
								_wraps[i + 1]);
						write(preend, _wraps[i + 1]);
					}
					parts = 1;
				}

			} else {
				_linewidth += w;
				write(prestart, _wraps[i + 1]);
				parts++;
			}

			prestart = _wraps[i + 1];
			preend = _wraps[i + 2];

			// hard line break
			if (_wraps[i] == 1) {
				writeNewLine(_wraps[i + 3]);
                _linewidth = 0;
                parts = 0;
			}

			i += 4;
		}

		// Closes the last line, which may be empty.
		lineEnd();

		drawpre.aline(_width, _height, _lposition, _pindex, frame);
	}

	public void testOutput(ParsedStyle ps) {
		for (int i = 0; i < _rCount; i += 4) {
			switch (_result[i]) {
			case LOAD_CHARS:
				System.out.print(new String(ps._chars, _result[i + 2],
						_result[i + 3] - _result[i + 2]));
				System.out.print("[" + _result[i + 2] + "," + _result[i + 3]
						+ "]");
				break;
			case LOAD_LINE:
				System.out.println("[softline]");
				break;
			}

		}

		for (int i = 0; i < _lineIndex; i += 3) {
			System.out
					.println("line: start:" + _linemap[i] + " ,end:" + _linemap[i+1]);
			System.out.print("    ");
			int pindex = _linemap[i+2];
			System.out.println("{x:" + _lposition[pindex] + ", y:" + _lposition[pindex + 1]
					+ ", ascent:" + (_lposition[pindex + 2] - _lposition[pindex + 1])
					+ ", width:" + _lposition[pindex + 3] + ", height:"
					+ _lposition[pindex + 4] + "}");
		}

		System.out.println("width:" + _width + ", height:" + _height);
	}

	public <E extends ParsedStyle> void bind(E ps, DrawableText<E> st,
			TextLoader loader, GL10 gl) {
		// Per line, loader commands are reset, filled by appendText, copied to the cache,
		// rasterized by load and turned into quads by bindChars; load and bindChars read what
		// appendText just made, so this order is required.
		loader.startBinding();
		for (int i = 0; i < _lineIndex; i += 3) {

			int cstart = _linemap[i];
			int cend = _linemap[i + 1];

			int positions = _linemap[i + 2];

			loader.resetCmd();

             for (int j = cstart; j < cend; j += 4) {
                 FontStyle style = _styles[_result[j + 1]];
                 loader.appendText(ps._widths, _result[j + 2], _result[j + 3],
                         _result[j + 1], style._heightI);
             }

			loader.cachLoad();

			loader.load(ps, gl);

			loader.bindChars(_styles, ps, _lposition[positions], _lposition[positions + 1],
					_lposition[positions + 2]);
		}
        // At this point _commandCach holds the draw commands of every line.
        ps.onBinding(loader);

		loader.initText(st);

	}

	public void updateText(RepaintStyle ps, TextLoader loader, GL10 gl) {
		// Reuses the stored commands' atlas rectangles and only redraws their chars; no space is
		// reserved and no quads are built.
		loader.loadCmd(ps._commands, ps._cmdcount);
		loader.load(ps, gl);
	}

}
