/*
 * FontManager is a singleton registry of Font objects that are looked up by name. reset discards
 * the current instance and builds a new one holding four default fonts: one read from an XML
 * description and three built from digit images. getInstance alone returns an empty registry until
 * reset has run. reloadFontTexture reloads each registered font's texture in registration order.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.font;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset.file.FileHandle;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.font.bitmapfont.Font;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.font.bitmapfont.FontType;

import java.util.ArrayList;

public class FontManager {
	public static final String DEFAULT_FONT = "default_font";
	public static final String DINOSAUR_NUM_FONT = "dinosaur_num";
	public static final String TREASURE_FONT = "treasure_font";
	public static final String BATTLE_FONT = "battle_font";

	private static FontManager _instance;

	private ArrayList<Font> mRegistedFonts = new ArrayList<Font>();

	private FontManager() {

	}

	/**
	 * Double-checked locking on the class, so only the first concurrent caller creates the
	 * instance.
	 */
	public static FontManager getInstance() {
		if (_instance == null) {
			synchronized (FontManager.class) {
				if (_instance == null) {
					_instance = new FontManager();
				}
			}
		}
		return _instance;
	}

	/**
	 * Scans from the end, so when two fonts share a name the most recently registered one wins;
	 * returns null if none matches.
	 */
	public Font getFontByName(String name) {
		for (int i = mRegistedFonts.size() - 1; i > -1; --i) {
			Font font = mRegistedFonts.get(i);
			if (font.name.equals(name)) {
				return font;
			}
		}
		return null;
	}

	/**
	 * Duplicates are not checked; a later font with the same name shadows the earlier one in
	 * getFontByName.
	 */
	public void registFont(Font font) {
		mRegistedFonts.add(font);
	}

	public void reloadFontTexture() {
		for (int i = 0; i < mRegistedFonts.size(); ++i) {
			Font font = mRegistedFonts.get(i);
			font.fontTexture.load();
		}
	}

	/**
	 * Code that still holds the old instance keeps its old font list.
	 */
	public static void reset() {
		_instance = null;

		getInstance().createDefaultFonts();
	}

	private void createDefaultFonts() {
		// create default fonts
		Font font = new Font(FontType.GHL, new FileHandle(
				"map/additional/eras_demi_itc_regular_20.xml"), new FileHandle(
				"map/additional/eras_demi_itc_regular_20.PNG"));
		font.name = DEFAULT_FONT;

		// Each image font gets the characters in the image as a string, in glyph order; the
		// numbers are passed to Font unchanged.
		Font treasureFont = new Font(
				new FileHandle(
						"map/additional/battle/treasure/treasure_nums.png"),
				"0123456789-", 198, 21, 256, 32, 1, 11, -7);
		treasureFont.name = TREASURE_FONT;

		Font battleFont = new Font(new FileHandle(
				"map/additional/battle/z_nums.png"), "-0123456789", 231, 27,
				256, 32, 1, 11, -4);
		battleFont.name = BATTLE_FONT;

		Font dinosaurNumFont = new Font(new FileHandle(
				"map/additional/battle/war_num_zi.png"), "0123456789K", 143, 17,
				256, 32, 1, 11, 0);
		dinosaurNumFont.name = DINOSAUR_NUM_FONT;

		// All four default fonts have different names, so registration order does not affect
		// lookup.
		registFont(font);
		registFont(battleFont);
		registFont(treasureFont);
		registFont(dinosaurNumFont);
	}
}
