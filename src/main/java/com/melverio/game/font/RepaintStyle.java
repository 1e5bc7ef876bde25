/*
 * A ParsedStyle that copies the loader's cached commands when bound and lets its text be
 * overwritten in place; update writes from index 0, so new text must fit the char array.
 */
package com.melverio.game.font;

public class RepaintStyle extends ParsedStyle {
	public int _cmdcount;
	public int[] _commands;

	public void update(String text) {
		char[] chars = text.toCharArray();
		System.arraycopy(chars, 0, _chars, 0, chars.length);
	}

	public void updateTail(String app) {
		char[] chars = app.toCharArray();
		System.arraycopy(chars, 0, _chars, _charsCount - chars.length,
				chars.length);
	}

	@Override
	public void onBinding(TextLoader parser) {
		_cmdcount = parser._cachCount;
		_commands = new int[_cmdcount];
		System.arraycopy(parser._commandCach, 0, _commands, 0, _cmdcount);
	}
}
