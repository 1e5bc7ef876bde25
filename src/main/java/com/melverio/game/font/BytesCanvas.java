/*
 * Renders a run of text into an ARGB_8888 bitmap and uploads it to a GL texture. draw erases the
 * bitmap, paints the chars offset by the margin, and copies the pixels into a byte array of four
 * bytes per pixel. load then packs the wanted rectangle plus its margin into contiguous rows and
 * passes that buffer to Texture.reload, so draw must run before load.
 */
package com.melverio.game.font;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.melverio.game.textures.Texture;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL10;

public class BytesCanvas {
	private byte[] corebytes;
	private Bitmap bitmap;
	private Canvas canvas;
	private ByteBuffer byteBuffer;
	private int width;
	private int height;
	private int margin;

	private boolean _initbitmap;

	public BytesCanvas(int width, int height, int margin) {
		this(width, height, margin, true);
	}

	public BytesCanvas(int width, int height, int margin, boolean initbitmap) {
		this.width = width;
		this.height = height;
		this.margin = margin;
		_initbitmap = initbitmap;
		if (initbitmap) {
			bitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			canvas = new Canvas(bitmap);
		} else {
			canvas = new Canvas();
		}

		corebytes = new byte[(this.width * this.height) << 2];
		byteBuffer = ByteBuffer.wrap(corebytes);
	}

	public void draw(char[] chars, int from, int to, int y, Paint p) {
		bitmap.eraseColor(0);
		canvas.drawText(chars, from, to - from, margin, margin + y, p);
		((Buffer) byteBuffer).clear();
		bitmap.copyPixelsToBuffer(byteBuffer);
	}

	public void draw(Bitmap bitmap, char[] chars, int from, int to, int y,
			Paint p) {
		bitmap.eraseColor(0);
		canvas.setBitmap(bitmap);
		canvas.drawText(chars, from, to - from, margin, margin + y, p);
		((Buffer) byteBuffer).clear();
		bitmap.copyPixelsToBuffer(byteBuffer);
	}

	public void load(Texture texture, GL10 gl, int startx, int starty,
			int width, int height) {
		// Example: canvas width 64, margin 2, region 10x12 gives packed rows of 14 pixels (56
		// bytes) and 16 rows, and row 1 moves from byte 256 to byte 56. Row 0 already sits at
		// offset 0, so the loop starts at 1, and copying in place works while the packed row is no
		// wider than the canvas.
		int fromindex = this.width;
		int toindex = width + margin * 2;
		int line = width + margin * 2;
		int fromByte = line << 2;

		// pack the rows of the drawn region tightly, one after another
		for (int y = 1, l = height + margin * 2; y < l && _initbitmap; y++) {
			System.arraycopy(corebytes, fromindex << 2, corebytes, toindex << 2,
					fromByte);
			fromindex += this.width;
			toindex += line;
		}

		((Buffer) byteBuffer).flip();
		((Buffer) byteBuffer).limit((line * (height + margin * 2)) << 2);
		texture.reload(gl, byteBuffer, startx - margin, starty - margin, width
				+ margin * 2, height + margin * 2);
	}

	public int getHeight() {
		return height - margin * 2;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public int getWidth() {
		return width - margin * 2;
	}

}
