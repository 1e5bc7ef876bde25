/*
 * Builds a SimpleEntity that draws through its own FrameAnimation. When the track's quad is 1, it
 * draws the current frame entity; otherwise it draws quad consecutive frames of the current block,
 * starting at the track's frame index. clone gives the copy its own animation, which points back
 * at the copy.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat;

import javax.microedition.khronos.opengles.GL10;

public class FrameAnimationEntity extends SimpleEntity implements Cloneable {

	private FrameAnimation _animation;

	public FrameAnimationEntity() {
		super();
		_animation = new FrameAnimation(this);
	}

	public FrameAnimationEntity(int frameCount, int frameDelay) {
		this();
	}

	public FrameAnimation getAnimation() {
		return _animation;
	}

	public void draw(GL10 gl) {
		if (_animation.getAnimationTrack().quad == 1) {
			SimpleEntity currFrame = _animation.getCurrentFrameEntity();
			if (currFrame != null) {
				currFrame.draw(gl);
			}
		} else {
			int quad = _animation.getAnimationTrack().quad;
			FrameAnimationBlock block = _animation.getCurrentBlock();

			int frameIndex = _animation.getAnimationTrack().getFrameIndex();
			SimpleEntity currFrame;
			// With quad 2 and frame index 4, frames 4 and 5 of the block are drawn.
			for (int i = 0; i < quad; i++) {
				currFrame = block.getFrameEntity(i + frameIndex);
				if (currFrame != null) {
					currFrame.draw(gl);
				}
			}
		}
	}

	public FrameAnimationEntity clone() {
		FrameAnimationEntity entity = (FrameAnimationEntity) super.clone();
		entity._animation = _animation.clone();
		entity._animation._animEntity = entity;
		return entity;
	}
}
