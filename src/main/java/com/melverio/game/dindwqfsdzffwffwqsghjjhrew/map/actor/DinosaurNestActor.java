/*
 * Runs the same standby, walk and special cycle as the free dinosaurs, but with free movement:
 * targets are random points around _home instead of map cells, and the sprite moves straight
 * toward its target at a fixed speed on each act call. State, timer and target live in the actor,
 * while timings and chances come from the nest element's moveData. So bindObject and bindElement
 * must both come before initMoveVelocity.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.actor;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.FrameAnimation;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.FrameAnimationEntity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.Sprite;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.DinosaurMoveData;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.elements.NestElement;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.math.Vector2f;
import com.melverio.game.global.GlobalSession;

import java.util.Random;

/**
 * Lets the dinosaur of a nest wander in front of the nest, in the element's own coordinates:
 * standby for a while, walk to a random point near where it was placed, now and then play its
 * special action, and again. It runs from initMoveVelocity on; the owner calls act every frame and
 * updates the dinosaur's animation itself.
 */
public class DinosaurNestActor extends AbstractActor<Sprite> {
	private static final int STATE_STANDBY = 0;
	private static final int STATE_WALK = 1;
	private static final int STATE_SPECIAL = 2;

	/**
	 * Speed factor of each velocity mode: 0 for the big dinosaur of nest 10012, 1 for nest 10005,
	 * 2 for the others.
	 */
	private static final float[] VELOCITY_RATES = { 0.5f, 0.75f, 1f };

	/**
	 * Half-width of the wandering area per grid cell of nest size; the area is the upper half of
	 * a rhombus around the starting point, so a size 6 nest gives 48 units to each side.
	 */
	private static final float WANDER_RANGE = 8;

	private NestElement _element;
	private int _state;
	private long _timer;
	private int _frameIndex;
	private float _speed;
	/**
	 * Start position captured in initMoveVelocity; every target is chosen relative to it, so the
	 * dinosaur does not drift away over many walks.
	 */
	private Vector2f _home = new Vector2f();
	private Vector2f _target = new Vector2f();

	public void bindElement(NestElement element) {
		_element = element;
	}

	/**
	 * The dinosaur must be bound and placed first: its position is the centre of its wandering.
	 */
	public void initMoveVelocity(int mode) {
		// Example: moveData.speed 50 in mode 1 gives 37.5 units a second.
		_speed = _element.moveData.speed * VELOCITY_RATES[mode];
		_home.set(_boundObject.getX(), _boundObject.getY());
		// Sets isPlaying, without which act does nothing.
		reset();
		startStandby();
	}

	@Override
	public void act(long deltaTime) {
		if (!isPlaying) {
			return;
		}
		if (_state == STATE_STANDBY) {
			_timer -= deltaTime;
			if (_timer <= 0) {
				startWalk();
			}
		} else if (_state == STATE_WALK) {
			float dx = _target.x - _boundObject.getX();
			float dy = _target.y - _boundObject.getY();
			// Distance is recomputed from the current position each frame rather than stored.
			float distance = (float) Math.sqrt(dx * dx + dy * dy);
			float step = _speed * deltaTime / 1000f;
			// Arriving whenever the step would reach or pass the target also covers distance 0, so
			// the division below only runs with distance > 0.
			if (step >= distance) {
				_boundObject.setPostion(_target.x, _target.y);
				if (canPlaySpecial()) {
					startSpecial();
				} else {
					startStandby();
				}
			} else {
				// Moves step units along the unit vector toward the target.
				_boundObject.setPostion(_boundObject.getX() + dx * step / distance,
						_boundObject.getY() + dy * step / distance);
			}
		} else {
			// The special action ends when its block wraps back to its first frame.
			int index = getAnimation().getAnimationTrack().getFrameIndex();
			if (index < _frameIndex) {
				startStandby();
			} else {
				_frameIndex = index;
			}
		}
	}

	private void startStandby() {
		_state = STATE_STANDBY;
		getAnimation().setCurrentBlock(0);
		DinosaurMoveData data = _element.moveData;
		// Same range as the free dinosaurs: pause 2000 waits 1000 to 2000 ms.
		_timer = data.pause / 2 + GlobalSession.getRandom().nextInt(data.pause / 2 + 1);
	}

	private void startWalk() {
		Random random = GlobalSession.getRandom();
		float range = WANDER_RANGE * _element.getSize();
		// dx is uniform between -range and range.
		float dx = (random.nextFloat() * 2 - 1) * range;
		// dy lies between 0 and (range - |dx|) / 2, which keeps the target inside the rhombus
		// edge; with range 48 and dx 16, dy is at most 16.
		float dy = random.nextFloat() * (range - Math.abs(dx)) / 2;
		_target.set(_home.x + dx, _home.y + dy);
		// The pictures face right; walking left mirrors them.
		_boundObject.setScale(_target.x < _boundObject.getX() ? -1 : 1, 1);
		_state = STATE_WALK;
		getAnimation().setCurrentBlock(1);
	}

	private void startSpecial() {
		_state = STATE_SPECIAL;
		// Zero so that the first special frame is not taken for a wrap.
		_frameIndex = 0;
		getAnimation().setCurrentBlock(2);
	}

	/**
	 * A special block of one frame never wraps, so it is not played.
	 */
	private boolean canPlaySpecial() {
		FrameAnimation animation = getAnimation();
		return GlobalSession.getRandom().nextInt(100) < _element.moveData.specialChance
				&& animation.getBlock(2).getBlockFrameCount() > animation.getAnimationTrack().quad;
	}

	private FrameAnimation getAnimation() {
		return ((FrameAnimationEntity) _boundObject.getChild(1).getEntity()).getAnimation();
	}
}
