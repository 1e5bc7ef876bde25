/*
 * Base container for game dialogs. It takes its size from explicit dimensions, a texture or the
 * full screen, draws its children in insertion order and tracks a show and hide status. hide()
 * sets the status to invisible, or, when animation is needed, to the end-animation state and
 * passes the view to UIController.showSprite. In both cases it clears the map's selected element.
 * Subclasses override onTouch, OnKeyUp, update and the component hooks, and can use helpers that
 * stack frames or place a popup beside a point.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.melverio.game.drawable.AbstractDrawable;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.container.DrawableContainer;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.model.AbstractContext;
import com.melverio.game.textures.Texture;

import javax.microedition.khronos.opengles.GL10;

/**
 * DialogContainer which extends DrawableContainer
 */
public class DialogContainer extends DrawableContainer {

	/**
	 * Returned by getViewPriority; subclasses can raise it.
	 */
	protected int _priority = 0;

	// status const
	public final static int STATUS_PLAYING_START_ANIMATION = 0;
	public final static int STATUS_VISIBLE = 1;
	public final static int STATUS_PLAYING_END_ANIMATION = 2;
	public final static int STATUS_INVISIBLE = 3;

	/**
	 * Starts invisible. isDialogVisible treats every other status as visible, including both
	 * animation states.
	 */
	protected int _status = STATUS_INVISIBLE;

	protected boolean _isNeedAnimation = false;

	protected boolean _isFullScreen = true;

	protected AbstractContext _context;
	protected UIController _uiController;

	public DialogContainer(float width, float height) {
		super(width, height);
	}

	// full screen container
	public DialogContainer(AbstractContext context, UIController uiController) {
		// Covers the whole context, with its (0,0) corner pinned to the context's (0,0) corner.
		super(context.getWidth(), context.getHeight());

		LayoutUtil.layout(this, 0, 0, context, 0, 0);

		_context = context;
		_uiController = uiController;
	}

	public DialogContainer(Texture t) {
		// Sets only the size. _context and _uiController stay unset, so texture lookups and hide()
		// need the subclass to assign them.
		super(t._width, t._height);
	}

	public int getViewPriority() {
		return _priority;
	}

	protected DrawableContainer wrapScaleDrawble(AbstractDrawable drawable) {
		DrawableContainer container = new DrawableContainer(
				drawable.getRectWidth(), drawable.getRectHeight());
		container.addChildRel(drawable, 0.5f, 0.5f, 0.5f, 0.5f);
		return container;
	}

	public boolean onTouch(float x, float y, MotionEvent event) {
		return false;
	}

	public void update() {
		return;
	}

	public Texture getGLTexture(int id) {
		return _context.getGLTexture(id);
	}

	public boolean contains(float x, float y) {

		// Takes local coordinates, and points on the edges count as inside.
		return x >= 0 && x <= _width && y >= 0 && y <= _height;
	}

	public boolean isNeedAnimationView() {
		return _isNeedAnimation;
	}

	public boolean isFullScreenView() {
		return _isFullScreen;
	}

	public void setStatus(int status) {
		_status = status;
	}

	public int getStatus() {
		return _status;
	}

	public boolean isPlayingEndAnimation() {
		return _status == STATUS_PLAYING_END_ANIMATION;
	}

	public boolean isPlayingStartAnimation() {
		return _status == STATUS_PLAYING_START_ANIMATION;
	}

	/**
	 * combine two frames, the container takes its size from a and b is
	 * centered on a
	 */
	public DrawableContainer combinTwo(Frame a, Frame b) {
		return combinTwo(a, b, 0, 0);
	}

	/**
	 * The container takes a's size, and b is centred on a and then shifted by offx and offy.
	 */
	public DrawableContainer combinTwo(Frame a, Frame b, float offx, float offy) {

		DrawableContainer out = new DrawableContainer(a);
		out.addChild(a);
		out.addChild(b);
		LayoutUtil.layout(b, 0.5f, 0.5f, a, 0.5f, 0.5f, offx, offy);
		return out;
	}

	/**
	 * combine two textures, the frame of b is centered on the frame of a
	 */
	public DrawableContainer combineTwo(Texture a, Texture b) {
		Frame ae = new Frame(a);
		Frame be = new Frame(b);
		DrawableContainer c = new DrawableContainer(ae);
		c.addChild(ae);
		c.addChild(be);
		LayoutUtil.layout(be, 0.5f, 0.5f, ae, 0.5f, 0.5f);
		return c;
	}

	public DrawableContainer combinThree(Frame a, Frame b, Frame c) {
		DrawableContainer out = new DrawableContainer(a);
		out.addChild(a);
		out.addChild(b);
		out.addChild(c);
		LayoutUtil.layout(b, 0.5f, 0.5f, a, 0.5f, 0.5f);
		LayoutUtil.layout(c, 0.5f, 0.5f, a, 0.5f, 0.5f);
		return out;
	}

	// place the view beside x, keeping it within the screen bounds
	public void initPosition(float x, float y, float hr) {
		// Places the view beside a point inside a 640 by 320 area centred on the origin. For
		// example, x=-100, hr=40 and width 450 put the left edge at v=-80 with h=0. Since -80+450
		// exceeds 320, v becomes -130.
		float v = 0, h = 0f;
		if (x > 0) {
			v = x - hr * 0.5f;
			h = 1f;

			// Here v is the right edge, so this check keeps the left edge at -320 or further
			// right.
			if (v - this._width < -320)
				v = -320 + this._width;

		} else {
			v = x + hr * 0.5f;
			h = 0f;

			if (v + this._width > 320)
				v = 320 - this._width;
		}

		// The view is pulled inside -160 to 160 vertically when it fits, and is otherwise centred
		// at 0. For example, height 100 at y=140 reaches 190, so y becomes 110; height 400 can
		// never fit, so y becomes 0.
		if (y - this._height * 0.5f < -160 && this._height * 0.5f < 160)
			y = -160 + this._height * 0.5f;
		else if (y + this._height * 0.5f > 160 && this._height * 0.5f < 160)
			y = 160 - this._height * 0.5f;
		else if (y - this._height * 0.5f < -160
				|| y + this._height * 0.5f > 160)
			y = 0;

		this.layoutTo(h, 0.5f, v, y);
	}
	/**
	 * called before the dialog is hidden
	 */
	public void callBeforeHide() {
	};

	/**
	 * hide current Dialog, playing the end animation if needed.
	 */
	protected void hide() {
		if (!_isNeedAnimation) {
			_status = STATUS_INVISIBLE;
		} else {
			_status = STATUS_PLAYING_END_ANIMATION;
			// With animation the status is not invisible, so isDialogVisible still reports true
			// during the end animation.
			_uiController.showSprite(this);
		}

		GlobalSession.getMapController().getMapManager()
				.clearSelectedElement();
	}

	public boolean isDialogVisible() {
		return _status != STATUS_INVISIBLE;
	};

	// load component need by current view
	public void loadComponent() {
		return;
	}

	// unload component need by current view
	public void unloadComponent() {
		return;
	}

	@Override
	protected void drawComponent(GL10 gl) {

		for (int i = 0; i < _count; i++) {
			// Draws children in insertion order, so later children appear over earlier ones.
			_children[i].drawing(gl);
		}
	}

	public boolean OnKeyUp(int keyCode, KeyEvent event) {
		// Back hides the dialog, and every key is reported as handled.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			this.hide();
			break;
		}
		return true;
	}
}
