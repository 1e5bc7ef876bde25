/*
 * Selects which description format FontParserFactory uses to parse a font.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.font.bitmapfont;

public enum FontType {
	
	Divo,
	
	GHL,
	Angle;

}
