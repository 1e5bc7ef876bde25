/*
 * Scans text for places where a line may break and stores each as a four-int record: type, first
 * char index, end char index and style index. parse runs a small state machine over successive
 * chunks and keeps one running char index across calls. addNewLine and endParse close any open run
 * and add a zero-width NEWLINE or END record. startParse must reset the state before each text.
 */
package com.melverio.game.font;

import java.util.Arrays;

public class LocalLineWrap {
	public static final int TYPE_NONE = 0;
	public static final int TYPE_NEWLINE = 1;
	public static final int TYPE_HYPHEN = 2;
	public static final int TYPE_SPACE = 3;
	public static final int TYPE_END = 4;

	public static final int WRAP_OFFSET = 4;

	/**
	 * Initial room for 128 wrap records; the array grows when more are needed.
	 */
	public int[] _commands = new int[32 * 16];
	public int _wrapcount = 0;

	public int _charIndex;
	public int _splitType;
	public int _splitStart;
	public int _splitEnd;
	private int _style;

	public void startParse() {
		_wrapcount = 0;
		_charIndex = 0;
		_splitType = TYPE_NONE;
		_splitEnd = 0;
		_splitStart = 0;
	}

	public void endParse() {
		wrapEnd();
		wrapBegin(TYPE_END);
		wrapEnd();
	}

	public void addNewLine() {
		wrapEnd();
		wrapBegin(TYPE_NEWLINE);
		wrapEnd();
	}

	/**
	 * A space or hyphen opens a run. Spaces extend a space run, spaces or hyphens extend a hyphen
	 * run, and any other char closes it. For "a b" the record is SPACE, 1, 2.
	 */
	public void parse(char[] chars, int start, int length) {
		int end = start + length;
		for (int i = start; i < end; i++) {
			char c = chars[i];
			switch (_splitType) {
			case TYPE_NONE:
				switch (c) {
				case '-':
					wrapBegin(TYPE_HYPHEN);
					break;
				case ' ':
					wrapBegin(TYPE_SPACE);
					break;
				}
				break;
			case TYPE_HYPHEN:
				if (c != '-' && c != ' ') {
					wrapEnd();
				}
				break;
			case TYPE_SPACE:
				if (c != ' ') {
					wrapEnd();
				}
				break;
			}
			_charIndex++;
		}
	}

	private void wrapBegin(int type) {
		if (_splitType == TYPE_NONE) {
			if (_wrapcount + WRAP_OFFSET > _commands.length) {
				_commands = Arrays.copyOf(_commands, _commands.length * 2);
			}
			_commands[_wrapcount] = _splitType = type;
			_commands[_wrapcount + 1] = _charIndex;
		}
	}

	private void wrapEnd() {
		if (_splitType != TYPE_NONE) {
			_commands[_wrapcount + 2] = _charIndex;
			_commands[_wrapcount + 3] = _style;
			_splitType = TYPE_NONE;
			_wrapcount += WRAP_OFFSET;
		}
	}

	public void usetStyle(int styleindex) {
		_style = styleindex;
	}
}
