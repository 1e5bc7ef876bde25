/*
 * Fills a caller-supplied Font from an XML description with a streaming SAX handler. startElement
 * copies font fields as elements arrive, registers each char glyph at once and attaches the
 * following kerning elements to the latest glyph. endDocument then turns every stored pixel rect
 * into texture coordinates. parse opens and closes the stream itself. Parse and number errors are
 * only printed, so the Font may be left partly filled.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.font.bitmapfont.parser;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset.file.FileHandle;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.font.bitmapfont.CharGlyph;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.font.bitmapfont.Font;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.font.bitmapfont.FontType;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.font.bitmapfont.KerningPair;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a font description into a Font. Only GHL descriptions are read:
 * <pre>
 * &lt;font type="GHL"&gt;
 *  &lt;description family="..." style="..." size="20"/&gt;
 *  &lt;metrics ascender="..." descender="..." height="..."/&gt;
 *  &lt;texture width="W" height="H" file="..."/&gt;
 *  &lt;chars&gt;
 *   &lt;char id="X" rect="x y w h" offset="ox oy" advance="a"&gt;
 *    &lt;kerning id="Y" advance="k"/&gt;
 *   &lt;/char&gt;
 *  &lt;/chars&gt;
 * &lt;/font&gt;
 * </pre>
 * id is the character itself. rect is in texture pixels from the top-left; offset is the left
 * bearing and the height of the glyph's top above the baseline.
 */
public class FontParserFactory {

	public static void parse(FontType type, Font font, FileHandle fontDes) {
		if (type != FontType.GHL) {
			// Unsupported types throw before the stream is opened.
			throw new UnsupportedOperationException("Font type not supported: " + type);
		}
		InputStream in = fontDes.read();
		try {
			// Each call gets a new parser and handler, because the handler keeps state for one
			// file.
			SAXParserFactory.newInstance().newSAXParser().parse(in, new GHLHandler(font));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// Closed in finally, so also after a failed parse.
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private static class GHLHandler extends DefaultHandler {
		private Font _font;
		private float _textureWidth;
		private float _textureHeight;
		/**
		 * The char element started last, which the kerning elements that follow are added to.
		 */
		private CharGlyph _glyph;

		/**
		 * UVs are set at the end, so the texture size may come after the glyphs.
		 */
		private ArrayList<CharGlyph> _glyphs = new ArrayList<CharGlyph>();
		/**
		 * Index-aligned with _glyphs: rect i belongs to glyph i.
		 */
		private ArrayList<float[]> _rects = new ArrayList<float[]>();

		GHLHandler(Font font) {
			_font = font;
		}

		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes) {
			if ("description".equals(qName)) {
				_font.family = attributes.getValue("family");
				_font.style = attributes.getValue("style");
				// Decimal sizes are truncated by the cast, so 20.7 gives 20.
				_font.size = (int) Float.parseFloat(attributes.getValue("size"));
			} else if ("metrics".equals(qName)) {
				_font.height = (int) Float.parseFloat(attributes.getValue("height"));
			} else if ("texture".equals(qName)) {
				_textureWidth = Float.parseFloat(attributes.getValue("width"));
				_textureHeight = Float.parseFloat(attributes.getValue("height"));
			} else if ("char".equals(qName)) {
				float[] rect = parseNumbers(attributes.getValue("rect"));
				float[] offset = parseNumbers(attributes.getValue("offset"));
				_glyph = new CharGlyph();
				// Only the first code point of id is used.
				_glyph.charCode = attributes.getValue("id").codePointAt(0);
				_glyph.width = (int) rect[2];
				_glyph.height = (int) rect[3];
				_glyph.bearingX = (int) offset[0];
				_glyph.bearingY = (int) offset[1];
				_glyph.advanceX = Float.parseFloat(attributes.getValue("advance"));
				_font.chars.put(_glyph.charCode, _glyph);
				_glyphs.add(_glyph);
				_rects.add(rect);
			} else if ("kerning".equals(qName)) {
				KerningPair pair = new KerningPair();
				pair.charCode = attributes.getValue("id").codePointAt(0);
				pair.kerning = Float.parseFloat(attributes.getValue("advance"));
				_glyph.addKerningPair(pair);
			}
		}

		@Override
		public void endDocument() {
			for (int i = 0; i < _glyphs.size(); i++) {
				CharGlyph glyph = _glyphs.get(i);
				float[] rect = _rects.get(i);
				// Dividing by the texture size maps pixels to 0..1, with v growing downward. Rect
				// 64 32 16 20 on a 256 by 128 texture gives u0 0.25, v0 0.25, u1 80 / 256 = 0.3125
				// and v1 52 / 128 = 0.40625.
				glyph.u0 = rect[0] / _textureWidth;
				glyph.v0 = rect[1] / _textureHeight;
				glyph.u1 = (rect[0] + rect[2]) / _textureWidth;
				glyph.v1 = (rect[1] + rect[3]) / _textureHeight;
			}
		}

		private static float[] parseNumbers(String text) {
			// Trimming and splitting on whitespace runs let numbers be separated by any amount of
			// spacing.
			String[] parts = text.trim().split("\\s+");
			float[] numbers = new float[parts.length];
			for (int i = 0; i < parts.length; i++) {
				numbers[i] = Float.parseFloat(parts[i]);
			}
			return numbers;
		}
	}
}
