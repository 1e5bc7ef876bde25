/*
 * Hosts the GL surface and acts as its renderer, passing each GL callback to the game. On each
 * frame it first handles queued touch and key events, then lets the game update and draw, then
 * checks the client model once it is ready. On a size change it keeps a landscape size, records
 * the previous one and asks the game to lay itself out again. On surface creation it resets the
 * game to loading and reloads its GL resources.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew;

import android.app.Activity;
import android.opengl.GLSurfaceView;

import com.melverio.game.GLConfigChooser;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.SimpleRenderer;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.math.FastMath;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.TextureUtil;
import com.melverio.game.events.KeyDispatcher;
import com.melverio.game.events.TouchDispatcher;
import com.melverio.game.layout.Screen;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class BaseGraphics implements IGraphics, GLSurfaceView.Renderer {

	public static final int DESIGNED_SCREEN_WIDTH = 800;
	public static final int DESIGNED_SCREEN_HEIGHT = 480;

	protected Activity app;
	protected GLSurfaceView view;
	protected DinosaurGame game;

	/**
	 * Current and previous landscape size start at the designed 800x480, so a first surface of
	 * that size triggers no resize.
	 */
	protected int width = DESIGNED_SCREEN_WIDTH;
	protected int height = DESIGNED_SCREEN_HEIGHT;
	protected int oldWidth = DESIGNED_SCREEN_WIDTH;
	protected int oldHeight = DESIGNED_SCREEN_HEIGHT;

	public BaseGraphics(Activity app, DinosaurGame game) {
		this(app, game, new GLSurfaceView(app));
	}

	public BaseGraphics(Activity app, DinosaurGame game, GLSurfaceView view) {
		this.app = app;
		this.game = game;

		GLConfigChooser eglChooser = new GLConfigChooser();
		eglChooser.addConfig(5, 6, 5, 0, 0, 1);
		eglChooser.addConfig(4, 4, 4, 0, 0, 1);
		eglChooser.addConfig(4, 4, 4, 0, 0, 0);

		// GLSurfaceView requires the config chooser to be set before setRenderer, which starts the
		// render thread.
		this.view = view;
		this.view.setEGLConfigChooser(eglChooser);
		this.view.setRenderer(this);
		this.view.requestFocus();
		this.view.setFocusableInTouchMode(true);
		this.view.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
	}

	public GLSurfaceView getView() {
		return view;
	}

	public void onDrawFrame(GL10 gl) {
		// Queued input is dispatched on the render thread before the game renders this frame.
		TouchDispatcher.getInstance().handleMotionEvent();
        KeyDispatcher.getInstance().handleKeyEvent();
		game.render(gl);
		if(ClientDataManager.isReady()) {
			ClientDataManager.getInstance().checkModelEveryFrame();
		}
		
	}

	public void onSurfaceChanged(GL10 gl, int w, int h) {
		// The sides are swapped so that width is the longer one; a 480x800 surface is handled as
		// 800x480.
		if (w < h) {
			int temp = w;
			w = h;
			h = temp;
		}
		// The layout is redone only when the size has really changed and is not square. For
		// example, 1280x720 after 800x480 stores 800x480 as the old size and calls resize, while a
		// repeated 800x480 skips it.
		if ((FastMath.abs(w - width) > 0.1f || FastMath.abs(h - height) > 0.1f)
				&& w != h) {

			oldWidth = width;
			oldHeight = height;
			width = w;
			height = h;
			Screen.CURRENT_SCREEN.setBounds(width, height);

			game.resize();
		}

        // The renderer defaults and the GL handle used for textures are refreshed on every surface
        // change, whether or not the size changed.
        SimpleRenderer.getInstance().setDefaultParameter(gl);

		TextureUtil.setGL(gl);

	}

	public void onSurfaceCreated(GL10 gl, EGLConfig eglConfig) {
		game.loading();
		game.loadGLResource(gl);
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public float getOldWidth() {
		return oldWidth;
	}

	public float getOldHeight() {
		return oldHeight;
	}

	@Override
	public void resume() {
		view.onResume();
	}

	@Override
	public void pause() {
		view.onPause();
	}

	public float getDesignedWidth() {
		return DESIGNED_SCREEN_WIDTH;
	}

	public float getDesignedHeight() {
		return DESIGNED_SCREEN_HEIGHT;
	}
}
