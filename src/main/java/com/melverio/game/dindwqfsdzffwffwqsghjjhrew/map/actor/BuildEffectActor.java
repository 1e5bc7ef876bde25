/*
 * Sweeps a public rotation angle back and forth between MIN_ROTATION and MAX_ROTATION for another
 * class to read each frame.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.actor;

/**
 * Hammer swing of a construction site. Nothing is bound: BuildEffect reads rotation and turns its
 * hammers itself. reset(speed) starts the swing at speed degrees per 100 ms.
 */
public class BuildEffectActor extends AbstractActor<Object> {
	/**
	 * The swing stays above 0, because BuildEffect turns the right hammer by rotation - 90 above 0
	 * and by rotation + 90 otherwise; at 0 it would flip.
	 */
	private static final float MIN_ROTATION = 10;
	private static final float MAX_ROTATION = 90;

	/**
	 * Starts at the top of the swing and moves down first, because _direction is -1.
	 */
	public float rotation = MAX_ROTATION;

	private float _speed;
	private int _direction = -1;

	@Override
	public void reset(Object... objects) {
		super.reset();
		_speed = ((Number) objects[0]).floatValue();
		rotation = MAX_ROTATION;
		_direction = -1;
	}

	@Override
	public void act(long deltaTime) {
		if (!isPlaying) {
			return;
		}
		// Example: speed 30 over 50 ms changes rotation by 30 * 50 / 100 = 15 degrees.
		rotation += _direction * _speed * deltaTime / 100f;
		// Clamping and reversing keep rotation within 10 to 90 even after a long frame.
		if (rotation >= MAX_ROTATION) {
			rotation = MAX_ROTATION;
			_direction = -1;
		} else if (rotation <= MIN_ROTATION) {
			rotation = MIN_ROTATION;
			_direction = 1;
		}
	}
}
