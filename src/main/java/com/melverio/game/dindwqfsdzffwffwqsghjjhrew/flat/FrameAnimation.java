/*
 * Holds an entity's animation as an ordered list of blocks, each a run of frames with an id, plus
 * one track that steps through the current block. setCurrentBlock picks a block and resets the
 * track, which sets the current frame entity. update then passes elapsed time to the track only
 * while the animation is running. A non-looping block pauses the animation at its end;
 * setCurrentBlock doesn't restart it, but run() does.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat;

import java.util.ArrayList;

public class FrameAnimation implements Cloneable {
	public static final int DEFAULT_ANIMATION_BLOCK_ID = 0;

	protected FrameAnimationEntity _animEntity;
	private ArrayList<FrameAnimationBlock> _blocks;

	private FrameAnimationTrack _track;
	private FrameAnimationBlock _currBlock;
	private boolean looping = true;
	private float power = 1.0f;
	protected boolean _isRuning = true;

	protected SimpleEntity _currEntity;

	public FrameAnimation(FrameAnimationEntity animEntity) {
		_animEntity = animEntity;
		_blocks = new ArrayList<FrameAnimationBlock>();
		_track = new FrameAnimationTrack(this);
	}

	public FrameAnimationBlock addAnimationBlock() {
		return addAnimationBlock(_blocks.size());
	}

	/**
	 * The new block's global frame numbering starts one past the previous block's end index. If
	 * the previous block has no frames, that end is -1, so the new block starts at 0.
	 */
	public FrameAnimationBlock addAnimationBlock(int animId) {
		FrameAnimationBlock block;
		if (_blocks.size() > 0) {
			block = new FrameAnimationBlock(_animEntity, animId, _blocks.get(
					_blocks.size() - 1).getBlockEndFrameIndex() + 1);
		} else {
			block = new FrameAnimationBlock(_animEntity, animId);
		}

		_blocks.add(block);
		return block;
	}

	public int getBlockCount() {
		return _blocks.size();
	}

	public FrameAnimationBlock getBlock(int i) {
		return _blocks.get(i);
	}

	public FrameAnimationTrack getAnimationTrack() {
		return _track;
	}

	public void update(long dTime) {
		if (_isRuning) {
			_track.update(dTime);
		}
	}

	public float getAnimationPower() {
		return power;
	}

	public void setAnimationPower(float power) {
		this.power = power;
	}

	public boolean isAnimationLoop() {
		return looping;
	}

	public void isAnimationLoop(boolean loop) {
		this.looping = loop;
	}

	public FrameAnimationBlock getCurrentBlock() {
		return _currBlock;
	}

	public void pause() {
		_isRuning = false;
	}

	public void run() {
		_isRuning = true;
	}

	public boolean isRunning() {
		return _isRuning;
	}

	public SimpleEntity getCurrentFrameEntity() {
		return _currEntity;
	}

	/**
	 * Matches blockId against each block's id, not its list position. An unknown id clears the
	 * current block, but the track is still reset. With no blocks, nothing changes.
	 */
	public void setCurrentBlock(int blockId) {
		if (getBlockCount() > 0) {
			int fblockId = -1;
			for (int i = 0; i < getBlockCount(); i++) {
				if (getBlock(i).getBlockId() == blockId) {
					fblockId = i;
					break;
				}
			}
			if (fblockId >= 0) {
				_currBlock = getBlock(fblockId);
			} else {
				_currBlock = null;
			}

			// clean track
			_track.reset();
		}
	}

	/**
	 * Object.clone shares the block list, the current block and the current frame entity with this
	 * animation. Only the track is copied, and it is pointed at the new animation.
	 */
	public FrameAnimation clone() {
		FrameAnimation animation = null;
		try {
			animation = (FrameAnimation) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		animation._track = _track.clone();
		animation._track._animation = animation;

		return animation;
	}

}
