/*
 * Keeps up to ten recent points in a ring buffer. addPoint appends a point and trims old ones by
 * time; computeCurrentVelocity then measures from the oldest kept point to the newest.
 */
package com.melverio.game.widget;

/**
 * Tracks the touch points of a drag and gives the velocity of its last moments, used to start a
 * fling. Points older than the window before the latest one are dropped.
 */
public class VelocityTracker {

	private static final long WINDOW = 100;
	private static final int SIZE = 10;

	private final float[] _x = new float[SIZE];
	private final float[] _y = new float[SIZE];
	private final long[] _time = new long[SIZE];
	private int _start;
	private int _count;

	private float _vx;
	private float _vy;

	public static VelocityTracker obtain() {
		return new VelocityTracker();
	}

	public void addPoint(float x, float y, long time) {
		// The slot after the newest point; when the buffer is full it is _start itself, so the
		// oldest point is overwritten and _start moves on.
		int i = (_start + _count) % SIZE;
		if (_count == SIZE) {
			_start = (_start + 1) % SIZE;
		} else {
			_count++;
		}
		_x[i] = x;
		_y[i] = y;
		_time[i] = time;
		// The newest point always stays; for example, with points at times 0 and 50, adding one at
		// 120 drops 0, since 120 - 0 > 100.
		while (_count > 1 && time - _time[_start] > WINDOW) {
			_start = (_start + 1) % SIZE;
			_count--;
		}
	}

	/**
	 * Velocity over the tracked points, in pixels per units milliseconds.
	 */
	public void computeCurrentVelocity(int units) {
		_vx = 0;
		_vy = 0;
		if (_count < 2) {
			return;
		}
		int last = (_start + _count - 1) % SIZE;
		long dt = _time[last] - _time[_start];
		// Equal or backward times leave the velocity at 0.
		if (dt > 0) {
			// Only the two end points count; going from x 10 at time 50 to x 70 at time 120 with
			// units 1000 gives 60 * 1000 / 70, about 857.
			_vx = (_x[last] - _x[_start]) * units / dt;
			_vy = (_y[last] - _y[_start]) * units / dt;
		}
	}

	public float getXVelocity() {
		return _vx;
	}

	public float getYVelocity() {
		return _vy;
	}

	public void clear() {
		_start = 0;
		_count = 0;
	}
}
