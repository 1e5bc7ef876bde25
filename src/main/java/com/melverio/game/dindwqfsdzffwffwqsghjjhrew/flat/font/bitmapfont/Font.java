/*
 * Builds a bitmap font: a texture plus a map from character code to CharGlyph. One constructor
 * lays out glyphs from a fixed-size grid. The other lets a parser fill the font from a description
 * file, then keys, registers and loads the texture. getGlyph substitutes a glyph taken from the
 * map when a code has none.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.font.bitmapfont;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset.file.FileHandle;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.font.bitmapfont.parser.FontParserFactory;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.Texture;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.util.IntMap;

public class Font {
	public String family;
	public int size;
	public String style;
	public int height;
	public String name;

	public IntMap<CharGlyph> chars = new IntMap<CharGlyph>();
	public Texture fontTexture;

	public Font(FileHandle textureFile, String characters, float tWidth,
			float tHeight, float cWidth, float cHeight, int row, int col,
			int offsetWidth) {
		fontTexture = new Texture(textureFile.getPath(), textureFile, tWidth,
				tHeight, cWidth, cHeight);
		fontTexture.register();
		fontTexture.load();

		// Cell size is the texture size divided by the grid columns and rows; e.g. tWidth 256 over
		// 16 columns gives 16.
		int charWidth = (int) (tWidth / col);
		int charHeight = (int) (tHeight / row);

		CharGlyph glyph;
		int len = characters.length();
		for (int i = 0; i < len; i++) {
			glyph = new CharGlyph();

			glyph.bearingX = 0;
			glyph.bearingY = charHeight;
			// Each character i takes the i-th cell along the top row. Dividing by cWidth and
			// cHeight scales pixels to texture coordinates, and V always starts at 0.
			glyph.u0 = charWidth * i / cWidth;
			glyph.v0 = 0 / cHeight;
			glyph.width = charWidth;
			glyph.height = charHeight;
			glyph.u1 = glyph.width / cWidth + glyph.u0;
			glyph.v1 = glyph.height / cHeight + glyph.v0;
			glyph.advanceX = charWidth + offsetWidth;
			glyph.charCode = characters.charAt(i);

			chars.put(glyph.charCode, glyph);
		}
	}

	public Font(FontType type, FileHandle fontDes, FileHandle textureFile) {
		fontTexture = new Texture();
		FontParserFactory.parse(type, this, fontDes);

		fontTexture.setFileHandle(textureFile);
		// The texture key is the file name without directory or extension; e.g. fonts/arial.png
		// gives arial.
		String[] paths = fontTexture.getFileHandle().getPath().split("[.]")[0]
				.split("[/]");
		fontTexture.setKey(paths[paths.length - 1]);

		fontTexture.register();
		fontTexture.load();
	}

	public CharGlyph getGlyph(int ch) {
		CharGlyph glyph = chars.get(ch);
		if (glyph == null) {
			// A missing code falls back to the first entry the map's iterator yields.
			glyph = chars.iterator().next().getValue();
		}
		return glyph;
	}

}
