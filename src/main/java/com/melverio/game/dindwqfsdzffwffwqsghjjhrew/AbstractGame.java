/*
 * Keeps a pausable game clock and runs the subclass's per-frame update from updateFrame. The clock
 * starts on the first updateFrame call and adds real elapsed time only while the game is not
 * paused. It exposes the total game time and the span added by the last frame. pause, resume and
 * stop change the flags it reads, all under the same lock.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew;

import android.util.Log;

import javax.microedition.khronos.opengles.GL10;

public abstract class AbstractGame {
	
	private boolean _isGameStarted = false;
	private boolean _isGamePaused;

	private long _lastGameTime;

	private long _totalGameTime;
	private long _prevMark;
	
	/* For FPS */
	private boolean _isPrintFPS = false;
	private int frames;
	private int fps;
	private long frameStart = 0;

	public AbstractGame() {
		super();
	}

	/*
	 * Update frame. Advances the game time unless paused and calls updateFrameImpl.
	 */
	public synchronized void updateFrame() {
		long gameTime = 0;
		
		if(!_isGameStarted) {
			_prevMark = System.currentTimeMillis();
			_totalGameTime = 0;
			_isGameStarted = true;
		}
		
		if(!_isGamePaused) {
			_lastGameTime = _totalGameTime;

			long now = System.currentTimeMillis();
			// Only the real time since the last mark is added, and resume moves that mark. If the
			// game is paused at 5000 ms and resumed 3 s later, the next frame adds only the time
			// since resume, not the 3 s.
			long lastSpan = now - _prevMark;
			_totalGameTime += lastSpan;
			_prevMark = now;

			updateFrameImpl();

			if(_isPrintFPS) {
				gameTime = _totalGameTime;
				// Frames are counted against game time, so time spent paused does not enter the
				// rate.
				if (gameTime - frameStart > 1000) { // 1 second has passed
														// or more
					fps = frames;
					frames = 0;
					frameStart = gameTime;
					Log.e("sdaf", "FPS: " + fps);
				}
	
				++frames;
			}
		}
	}

	protected abstract void updateFrameImpl();
	
	public abstract void drawLoading(GL10 gl);

	public abstract void render(GL10 gl);

	public synchronized void pause() {
		_isGamePaused = true;
	}

	public synchronized void resume() {
		_isGamePaused = false;
		_prevMark = System.currentTimeMillis();
	}
	
	public synchronized boolean isPaused() {
		return _isGamePaused;
	}

	/**
	 * The next updateFrame restarts the total at 0. This returns the cleared flag, which is always
	 * false.
	 */
	public synchronized boolean stop() {
		_isGameStarted = false;
		return _isGameStarted;
	}

	public long getGameTime() {
		return _totalGameTime >= 0 ? _totalGameTime : 0;
	}
	
	public long getLastSpanTime() {
		long delta = _totalGameTime - _lastGameTime;
		return delta < 0 ? 0 : delta;
	}

	public int getFramesPerSecond() {
		return fps;
	}
}
