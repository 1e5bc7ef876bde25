package com.melverio.game.widget;

import com.melverio.game.drawable.container.CombineDrawable;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.drawable.frame.PartialFrame;
import com.melverio.game.textures.Texture;

import javax.microedition.khronos.opengles.GL10;

public class ProgressBar extends CombineDrawable {

	private Frame _bg;
	
	private PartialFrame _fg;
	
	private float _start;
	
	private float _length;
	
	private boolean _vertical;
	
	private ProgressBar(Texture bg, Texture fg) {
		_bg = new Frame(bg);
		_fg = new PartialFrame(fg);
		_width = bg._width;
		_height = bg._height;
	}
	
	public ProgressBar(Texture bg, Texture fg, float start, float end) {
		this(bg, fg, start, end, false);
	}

	public ProgressBar(Texture bg, Texture fg,
			float start, float end, boolean vertical) {
		this(bg, fg);
		_start = start;
		// start and end are positions within the foreground along the bar axis.
		_length = end - start;
		_vertical = vertical;
	}
	
	/**
	 * the common progress bar, the background and the forground has connect by the bar's position it self
	 * @param bg
	 * @param fg
	 * @param start the begin position of the progress bar to the bar background
	 * @param end
	 * @return
	 */
	public static ProgressBar createBar(Texture bg, Texture fg, float start, float end){
		return new ProgressBar(bg, fg, start, end);
	}

	/**
	 * the close progress is used for two piece progress bar
	 * so the progress's range has been closed in it self's picture, all the frame has been set to (0,0,w,h)
	 * but the setRect use the size of the rect to draw
	 * @param bg
	 * @param fg
	 * @return
	 */
	public static ProgressBar createCloseBar(Texture bg, Texture fg){
		return createCloseBar(bg, fg, false);
	}
	
	/**
	 * the close progress is used for two piece progress bar
	 * so the progress's range has been closed in it self's picture, all the frame has been set to (0,0,w,h)
	 * but the setRect use the size of the rect to draw
	 * @param bg
	 * @param fg
	 * @return
	 */
	public static ProgressBar createCloseBar(Texture bg, Texture fg, boolean vertical){
		ProgressBar pb = new ProgressBar(bg, fg);
		if(vertical){
			// Close bars take the range from the foreground texture's own bounds.
			pb._start = fg.getMinY();
			pb._length = fg.getMaxY() - pb._start;
		}
		else{
			pb._start = fg.getMinX();
			pb._length = fg.getMaxX() - pb._start;
		}
		pb._vertical = vertical;
		return pb;
	}
	
	/**
	 * percent is expected to lie in 0..1; the filled length is _length * percent, e.g. start 10
	 * and length 80 at 0.5 fill from 10 to 50.
	 */
	public void setPercent(float percent){
		if(_vertical){
			_fg.setRect(0, _start,  _width, _length * percent);
		}
		else{
			_fg.setRect(_start, 0,  _length * percent, _height);
		}
	}

	@Override
	protected void drawComponent(GL10 gl) {
		_bg.drawing(gl);
		_fg.drawing(gl);
	}
}
