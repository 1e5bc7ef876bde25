/*
 * Moves the bound sprite's y along a cosine curve with a period of PERIOD ms, driven by act.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.actor;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.Sprite;

/**
 * Bobs a bubble up and down until stopped. reset(baseY, amplitude): y moves smoothly between
 * baseY and baseY + amplitude; x is left as it is.
 */
public class BubbleActor extends AbstractActor<Sprite> {
	private static final long PERIOD = 1200;

	private float _baseY;
	private float _amplitude;
	private long _time;

	@Override
	public void reset(Object... objects) {
		super.reset();
		_baseY = ((Number) objects[0]).floatValue();
		_amplitude = ((Number) objects[1]).floatValue();
		_time = 0;
	}

	@Override
	public void act(long deltaTime) {
		// Wraps at the period so the phase stays within one turn.
		_time = (_time + deltaTime) % PERIOD;
		float phase = (float) (2 * Math.PI * _time / PERIOD);
		_boundObject.setPostion(_boundObject.getX(),
				_baseY + _amplitude * (1 - (float) Math.cos(phase)) / 2);
	}
}
