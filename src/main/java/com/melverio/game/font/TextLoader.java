/*
 * Places runs of characters into free rectangles of a shared texture atlas, draws them there and
 * builds the quads that show them. appendText takes room from TextSpace and records each placed
 * piece as an 8-int command. load rasterizes each command through a BytesCanvas and uploads it,
 * and bindChars turns the same commands into vertex and texture bytes. startBinding resets the
 * quad buffers, which then collect every line until initText copies them into the frame.
 */
package com.melverio.game.font;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.util.FloatMath;

import com.melverio.game.font.frame.DrawableText;
import com.melverio.game.textures.Texture;
import com.melverio.game.textures.utils.FillBuffers;
import com.melverio.game.textures.utils.FrameFiller;
import com.melverio.game.textures.utils.TextureUtil;
import com.melverio.game.utils.ByteUtil;

import java.nio.ByteBuffer;
import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

public class TextLoader {

	public static final int CMD_DRAW = 0;
	public static final int RECT_OFFSET = 8;
	/**
	 * With a margin of 1, runs up to 48 high are drawn on a small canvas and taller ones take the
	 * exceed path in load.
	 */
	private static final int SMALL_HEIGHT = 50;
	
	private Texture _glImage;
	private TextSpace _space;
	/**
	 * 8 ints per command: CMD_DRAW, style index, char start, exclusive char end, atlas x, atlas y,
	 * width, height.
	 */
	public int[] _commands;
	private Paint _Paint;

	public int _partcount;
	public int _cmdcount;
	public int _cmdstart;

	public int _cachCount;
	public int[] _commandCach;
	public byte[] _tbuffer;
	public byte[] _vbuffer;

	private int _bufferRects;
	private BytesCanvas exceed;
	private BytesCanvas[] canvas;

	public TextLoader(Texture glImage, TextPool textPool) {
		_glImage = glImage;
		_space = new TextSpace(textPool, (int) _glImage._width,
				(int) _glImage._height);
		_Paint = new Paint();
		_Paint.setAntiAlias(true);

		_commands = new int[256 * 6];
		_commandCach = new int[256 * 8];
		_cachCount = 0;
		_tbuffer = new byte[256 * 8 * 4];
		_vbuffer = new byte[256 * 8 * 4];

		canvas = new BytesCanvas[4];
		canvas[0] = new BytesCanvas(128, SMALL_HEIGHT, 1);
		canvas[1] = new BytesCanvas(256, SMALL_HEIGHT, 1);
		canvas[2] = new BytesCanvas(384, SMALL_HEIGHT, 1);
		canvas[3] = new BytesCanvas((int) _glImage._width, SMALL_HEIGHT , 1);

		exceed = new BytesCanvas((int) _glImage._width,
				((int) _glImage._height) / 2, 1 , false);
	}

	public void startBinding() {
		_bufferRects = 0;
		_cachCount = 0;
	}

	public void resetCmd() {
		_cmdcount = 0;
	}

	public void load(ParsedStyle text, GL10 gl) {

		int margin = _space.getMargin();
		char[] chars = text.getChars();
		// Reads the commands that appendText or loadCmd left, drawing each char range with its
		// style's paint and uploading it into its atlas rectangle.
		for (int i = 0; i < _cmdcount; i += RECT_OFFSET) {
			if(_commands[i + 7] > SMALL_HEIGHT - margin*2){
				Bitmap temp = Bitmap.createBitmap(_commands[i + 6] + margin*2, _commands[i + 7] + margin*2,
						Bitmap.Config.ARGB_8888);
				text.applyPaint(_Paint, _commands[i + 1]);
				exceed.draw(temp, chars, _commands[i + 2], _commands[i + 3],
						text._styles[_commands[i + 1]]._ascentI, _Paint);
				temp.recycle();
				exceed.load(_glImage, gl, _commands[i + 4], _commands[i + 5],
						_commands[i + 6], _commands[i + 7]);	
			}else{
				BytesCanvas canvas = findCanvas(_commands[i + 6]);
				text.applyPaint(_Paint, _commands[i + 1]);
				canvas.draw(chars, _commands[i + 2], _commands[i + 3],
						text._styles[_commands[i + 1]]._ascentI, _Paint);

				canvas.load(_glImage, gl, _commands[i + 4], _commands[i + 5],
						_commands[i + 6], _commands[i + 7]);	
			}
		}
	}

	// first canvas wider than the text, else the widest one
	private BytesCanvas findCanvas(int width){
		for(int i = 0; i < canvas.length; i++){
			if(width < canvas[i].getWidth())return canvas[i];
		}
		return canvas[canvas.length - 1];
	}
	
	public void saveTextBitmap(Bitmap bt) {
	}

	/**
	 * Writes at _cmdcount; the array grows when a pass has more areas than it holds.
	 */
	public void addDrawArea(int style, int cstart, int cend, int startx,
			int starty, int width, int height) {
		_commands = TextSpanWritter.ensure(_commands, _cmdcount + RECT_OFFSET);
		_commands[_cmdcount] = CMD_DRAW;
		_commands[_cmdcount + 1] = style;
		_commands[_cmdcount + 2] = cstart;
		_commands[_cmdcount + 3] = cend;
		_commands[_cmdcount + 4] = startx;
		_commands[_cmdcount + 5] = starty;
		_commands[_cmdcount + 6] = width;
		_commands[_cmdcount + 7] = height;
		_cmdcount += RECT_OFFSET;
	}

	public void printDrawCmd(ParsedStyle style) {
		for (int i = 0; i < _cmdcount; i += RECT_OFFSET) {
			System.out.println("["
					+ style.print(_commands[i + 2], _commands[i + 3]) + "]");
		}
	}

	public void bindChars(FontStyle[] styles, ParsedStyle text, float x,
			float y, float ascent) {

		// x advances by each command's measured width, so a line's commands must be in
		// left-to-right order; each quad's baseline moves by its style ascent against the line
		// ascent.
		for (int i = 0; i < _cmdcount; i += RECT_OFFSET) {
			float w = text.measureTextWidth(_commands[i + 2], _commands[i + 3]);
			appandBuffer(x,
					styles[_commands[i + 1]]._ascentI + y - ascent, _commands[i + 4],
					_commands[i + 5], _commands[i + 6], _commands[i + 7]);
			x += w;
		}

	}

	private void appandBuffer(float linex, float liney, int rectx, int recty,
			int rectwidth, int rectheight) {

		FillBuffers flocal = TextureUtil.getFillBuffer();
		FrameFiller fm = flocal._fFiller;

		fm.clear();
		fm.addTexturePoints(
				_glImage.getPicX(rectx), _glImage.getPicY(recty + rectheight),
				_glImage.getPicX(rectx + rectwidth), _glImage.getPicY(recty));
		// The quad's low y, liney - rectheight, pairs with atlas row recty + rectheight, so the
		// image's vertical axis is flipped between atlas and quad.
		fm.addVectorPoints(linex, liney - rectheight, rectwidth + linex, liney);

		// A quad is 6 vertices: 18 floats in _vbuffer and 12 in _tbuffer, 4 bytes each. Both
		// arrays start equal and double together, so checking the larger vertex need covers the
		// texture bytes too.
		if ((_bufferRects + 1) * 18 * 4 > _vbuffer.length) {
			_vbuffer = Arrays.copyOf(_vbuffer, _vbuffer.length * 2);
			_tbuffer = Arrays.copyOf(_tbuffer, _tbuffer.length * 2);
		}
		fm.appendTrianglesV(_vbuffer, _bufferRects * 18 * 4);
		fm.appendTrianglesT(_tbuffer, _bufferRects * 12 * 4);
		_bufferRects++;
	}

	public void appendText(float[] widths, int start, int end, int style,
			int textHeight) {
		while (start < end) {

			int drawx = _space.getSolidX();
			int drawy = _space.getSolidY();

			int drawW = _space.getDrawableWidth();
			int drawH = _space.getDrawableHeight();

			// A run taller than the space left is given the whole remaining area, which pushes
			// TextSpace past its last row and clears it back to the top.
			if (textHeight > drawH) {
				_space.append(drawx, drawy, drawW, drawH);

				continue;
			}

			int count = start;
			float w = 0;

			// Example: widths 10, 10, 10 with drawW 25 break at count 2 with w 30; w then drops to
			// 20 and the piece covers chars 0 to 2.
			for (; count < end; count++) {
				w += widths[count];

				if (w > drawW) {
					break;
				}
			}

			// Not one char fits the rest of the row: a height of minus the margin closes the row
			// without lowering its bottom, and the loop retries on the next row.
			if (count == start) {

				_space.append(drawx, drawy, drawW, -_space.getMargin());
				continue;

			} else {
				if (count < end) {
					w -= widths[count];
				}
			}

			_space.append(drawx, drawy, (int) FloatMath.ceil(w), textHeight);
			addDrawArea(style, start, count, drawx, drawy,
					(int) FloatMath.ceil(w), textHeight);

			start = count;
		}
	}

	public <E extends ParsedStyle> void initText(DrawableText<E> st) {
		// Copies only the rectangles written since startBinding.
		ByteBuffer bf = ByteUtil.byteBuffer(_bufferRects * 12 * 4);
		ByteBuffer vf = ByteUtil.byteBuffer(_bufferRects * 18 * 4);

		bf.put(_tbuffer, 0, _bufferRects * 12 * 4);
		bf.position(0);
		vf.put(_vbuffer, 0, _bufferRects * 18 * 4);
		vf.position(0);

		st.rebind(bf, vf, _bufferRects * 2 * 3);
	}

	/**
	 * Lets updateText redraw text into atlas rectangles reserved earlier, with no call to
	 * appendText.
	 */
	public void loadCmd(int[] commands, int count) {
		_cmdcount = count;
		_commands = TextSpanWritter.ensure(_commands, count);
		System.arraycopy(commands, 0, _commands, 0, count);
	}

	public void cachLoad() {

		_commandCach = TextSpanWritter.ensure(_commandCach, _cachCount + _cmdcount);
		System.arraycopy(_commands, 0, _commandCach, _cachCount, _cmdcount);

		_cachCount += _cmdcount;

	}
}
