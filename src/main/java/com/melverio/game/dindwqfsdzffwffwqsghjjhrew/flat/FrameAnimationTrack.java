/*
 * Steps a FrameAnimation through its current block. update adds elapsed time and, once that passes
 * the block's delay, moves the frame index forward by quad and stores the new frame entity on the
 * animation. reset returns the index to frame 0.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat;

public class FrameAnimationTrack implements Cloneable {
	protected FrameAnimation _animation;

	public int quad = 1;

	private int _localFrameIndex;
	private long _localAnimationTime;

	public FrameAnimationTrack(FrameAnimation animation) {
		_animation = animation;
	}

	public FrameAnimation getFrameAnimation() {
		return _animation;
	}

	public int getFrameIndex() {
		return _localFrameIndex;
	}

	public float getAnimFrameTime() {
		return _localAnimationTime;
	}

	public void reset() {
		_localAnimationTime = 0;
		_localFrameIndex = 0;

		FrameAnimationBlock currBlock = _animation.getCurrentBlock();
		if (currBlock != null) {
			_animation._currEntity = currBlock.getFrameEntity(_localFrameIndex);
		}
	}

	public void update(long dTime) {
		FrameAnimationBlock currBlock = _animation.getCurrentBlock();
		if (currBlock != null) {
			_localAnimationTime += dTime;
			// Only a strictly greater time counts, and leftover time is dropped. With delay 150
			// and steps of 100, the frame changes on the second step and the count restarts at 0.
			if (_localAnimationTime > currBlock.getDelayTime()) {
				_localAnimationTime = 0;

				_localFrameIndex += quad * 1;

				// Once the drawn frames would pass the end, a looping block wraps to its first
				// frame. A non-looping block holds its last frames and pauses the whole animation.
				if (currBlock.getBlockBeginFrameIndex() + _localFrameIndex + quad - 1 > currBlock
						.getBlockEndFrameIndex()) {
					// Take begin 4, end 7 and quad 1: index 3 steps to 4, and 4+4+0 = 8 > 7. A
					// looping block goes back to 0; a non-looping block stops at 7-4-0 = 3.
					if (currBlock.isLoop()) {
						_localFrameIndex = 0;
					} else {
						_localFrameIndex = currBlock.getBlockEndFrameIndex()
								- currBlock.getBlockBeginFrameIndex() - (quad - 1);
						_animation.pause();
					}
				}

				_animation._currEntity = currBlock
						.getFrameEntity(_localFrameIndex);
			}
		}
	}

	public FrameAnimationTrack clone() {
		try {
			FrameAnimationTrack animationTrack = (FrameAnimationTrack) super
					.clone();
			return animationTrack;
		} catch (CloneNotSupportedException e) {
			throw new Error(e.toString());
		}
	}

}
