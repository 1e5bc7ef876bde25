/*
 * Parses text into a ParsedStyle, creates drawable frames over one shared texture, and runs layout
 * and atlas upload for them. All layout and drawing go through one TextSpanWritter and one
 * TextLoader, which is why those methods are synchronized. Each factory method sizes its new frame
 * with calcSize. load repeats that layout and then writes glyph pixels and quads, while rebind
 * redraws stored commands in place.
 */
package com.melverio.game.font;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.melverio.game.font.frame.DrawableText;
import com.melverio.game.font.frame.FixStyleText;
import com.melverio.game.font.frame.PlainText;
import com.melverio.game.font.frame.StyledText;
import com.melverio.game.listeners.DataSource;
import com.melverio.game.textures.Texture;

import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

public class TextPool extends DataSource {

	private HashMap<String, Typeface> _fontMap;
	private Texture _texture;
	private ParsedStyleGen _styleGen;
	private LocalLineWrap _linewrap;
	
	private TextSpanWritter _writter;

	private TextLoader _loader;

	private final Paint _backgroundPaint;

	public TextPool(Texture texture) {
		super(0);
		_texture = texture;
		_fontMap = new HashMap<String, Typeface>();
		_styleGen = new ParsedStyleGen();
		// The TextSpace built inside TextLoader already calls resign on this pool while the later
		// fields here are still unset; resign below runs again once they are.
		this._loader = new TextLoader(texture, this);
		this._linewrap = new LocalLineWrap();
		this._writter = new TextSpanWritter();
		
		_backgroundPaint = new Paint();
		_backgroundPaint.setColor(Color.TRANSPARENT);
		_backgroundPaint.setStyle(Paint.Style.FILL);
		
		resign();

	}

	public void addFont(String fname, Typeface font) {
		// A later font under the same name replaces the earlier one.
		_fontMap.put(fname, font);
	}

	public synchronized <E extends ParsedStyle> void load(
			DrawableText<E> frame, E parsedstyle, GL10 gl) {
		// init copies wraps and style runs, prepare fills the line map and hands sizes to the
		// DrawPrefference, and bind reads that map to upload each line, so the three must run in
		// this order.
		_writter.init(parsedstyle);
		_writter.prepare(parsedstyle, frame, frame.getDrawPreffer());
		_writter.bind(parsedstyle, frame, _loader, gl);
	}

	public synchronized <E extends ParsedStyle> void calcSize(
			DrawableText<E> frame, E parsedstyle) {
		// Layout without any GL step, so a new frame knows its size before anything is drawn.
		_writter.init(parsedstyle);
		_writter.prepare(parsedstyle, frame, frame.getDrawPreffer());
	}

	public synchronized void rebind(FixStyleText frame, RepaintStyle ps, GL10 gl) {
		// updateText redraws the RepaintStyle's stored commands into their existing atlas
		// rectangles, with no new layout or quads.
		_writter.updateText(ps, _loader, gl);
	}

	private LocalLineWrap createLineWrap(int local) {
		// Any local value yields the same shared LocalLineWrap.
		switch (local) {
		case 0:
			return _linewrap;
		default:
			return _linewrap;
		}
	}

	public StyledText getText(Spannable spans) {
		ParsedStyle style = new ParsedStyle();
		parse(spans, style);
		StyledText tframe = new StyledText(this, _texture, style);
		calcSize(tframe, style);
		return tframe;
	}

	public PlainText getPlainText(FontStyle style, String str) {
		ParsedStyle ps = new ParsedStyle();
		parseSimple(style, str, ps);
		PlainText ptext = new PlainText(this, _texture, style, ps);
		calcSize(ptext, ps);
		return ptext;
	}

	public PlainText getPlainText(FontStyle style) {
		return getPlainText(style, "xxx");
	}

	public FixStyleText getReuseText(FontStyle style, String str) {
		RepaintStyle rs = new RepaintStyle();
		parseSimple(style, str, rs);
		FixStyleText ptext = new FixStyleText(this, _texture, rs);
		calcSize(ptext, rs);
		return ptext;
	}

	public StyledText getText(Spannable spans, DrawPrefference preffer) {

		ParsedStyle style = new ParsedStyle();
		parse(spans, style);

		StyledText tframe = new StyledText(this, _texture, style, preffer);
		calcSize(tframe, style);
		return tframe;

	}

	public PlainText getPlainText(FontStyle style, String str,
			DrawPrefference preffer) {

		ParsedStyle ps = new ParsedStyle();
		parseSimple(style, str, ps);

		PlainText ptext = new PlainText(this, _texture, style, ps, preffer);
		calcSize(ptext, ps);
		return ptext;
	}

	public PlainText getPlainText(FontStyle style, DrawPrefference preffer) {

		ParsedStyle ps = new ParsedStyle();
		parseSimple(style, "empty text", ps);

		PlainText ptext = new PlainText(this, _texture, style, ps, preffer);
		calcSize(ptext, ps);
		return ptext;
	}

	public PlainText getPlainText(FontStyle style, String str, int local) {
		ParsedStyle ps = new ParsedStyle();
		parseSimple(style, str, local, ps);
		PlainText ptext = new PlainText(this, _texture, style, ps);
		calcSize(ptext, ps);
		return ptext;
	}

	public synchronized void parseSimple(FontStyle style, String text,
			ParsedStyle ps) {
		parseSimple(style, text, 0, ps);
	}

	public synchronized void parseSimple(FontStyle style, String text,
			int local, ParsedStyle ps) {
		// The font is looked up by the style's font name; for an unregistered name HashMap.get
		// gives null.
		_styleGen.parseSimple(style, findFont(style._font), text,
				createLineWrap(local), ps);
	}

	public void parse(Spannable spans, ParsedStyle ps) {
		LocalLineWrap linewrap = createLineWrap(spans._local);
		_styleGen.parseStyled(spans, this, linewrap, ps);
	}

	protected Typeface findFont(String font) {
		return _fontMap.get(font);
	}

	public <E extends ParsedStyle> boolean isDirty(DrawableText<E> textFrame) {
		// True at most once per timestamp change for a frame, because the frame's copy is updated
		// before returning.
		if (textFrame.getPoolts() != _timestamp) {
			textFrame.setPoolts(_timestamp);
			return true;
		}
		return false;
	}
}
