/*
 * Animates a sprite's y over a fixed time with an easing curve and hides it when the time is up;
 * reset sets the start position and makes the sprite visible.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.actor;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.Sprite;

/**
 * Floats a harvest popup or a damage number upward, then hides it. reset(startY) or
 * reset(startY, durationMs) shows the sprite at startY; x is left as it is.
 */
public class HarvestActor extends AbstractActor<Sprite> {
	private static final long DEFAULT_DURATION = 1400;
	private static final float RISE = 80;

	private float _startY;
	private long _duration;
	private long _time;

	@Override
	public void reset(Object... objects) {
		super.reset();
		_startY = ((Number) objects[0]).floatValue();
		// Optional second argument; otherwise DEFAULT_DURATION applies.
		_duration = objects.length > 1 ? ((Number) objects[1]).longValue() : DEFAULT_DURATION;
		_time = 0;
		_boundObject.setPostion(_boundObject.getX(), _startY);
		_boundObject.setVisible(true);
	}

	@Override
	public void act(long deltaTime) {
		_time += deltaTime;
		if (_time >= _duration) {
			// A hidden sprite tells its owner the popup is over.
			_boundObject.setVisible(false);
			stop();
			return;
		}
		// Rises RISE units in all, fast at first and slowing to a stop at the top.
		float t = (float) _time / _duration;
		// t * (2 - t) is 0 at t = 0 and 1 at t = 1; halfway it is 0.75, so 60 of the 80 units have
		// been risen.
		_boundObject.setPostion(_boundObject.getX(), _startY + RISE * t * (2 - t));
	}
}
