/*
 * Stores one run of frame entities with an id, a frame delay (150 by default) that the track
 * compares with its accumulated time, and a loop flag. It also keeps its begin and end positions
 * in the animation's global frame numbering. addFrame grows the end index, and the track reads
 * these indices to decide when to wrap or stop.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat;

import java.util.ArrayList;

public class FrameAnimationBlock implements Cloneable {
	private int _blockId;
	private ArrayList<SimpleEntity> _frames;
	protected int _blockBeginFrameIndex;
	private int _blockEndFrameIndex = -1;

	private boolean _isLoop = true;

	protected FrameAnimationEntity _animEntity;

	private long _delay = 150;

	public FrameAnimationBlock(FrameAnimationEntity animEntity, int animId,
			int blockBeginFrameIndex) {
		_animEntity = animEntity;
		_blockId = animId;
		_frames = new ArrayList<SimpleEntity>();
		_blockBeginFrameIndex = blockBeginFrameIndex;
	}

	public FrameAnimationBlock(FrameAnimationEntity animEntity, int animId) {
		this(animEntity, animId, 0);
	}

	public int getBlockId() {
		return _blockId;
	}

	public long getDelayTime() {
		return _delay;
	}

	public void setFrameDelayTime(long delay) {
		this._delay = delay;
	}

	public boolean isLoop() {
		return _isLoop;
	}

	public void setAnimLoop(boolean loop) {
		_isLoop = loop;
	}

	/**
	 * The first frame sets end equal to begin, and each later frame adds one. For example, begin 4
	 * with three frames gives end 6 and a count of 3.
	 */
	public void addFrame(SimpleEntity entity) {
		_frames.add(entity);

		if (_blockEndFrameIndex == -1) {
			_blockEndFrameIndex = _blockBeginFrameIndex - 1;
		}

		_blockEndFrameIndex++;
	}

	public int getBlockBeginFrameIndex() {
		return _blockBeginFrameIndex;
	}

	public int getBlockEndFrameIndex() {
		return _blockEndFrameIndex;
	}

	public int getBlockFrameCount() {
		return _blockEndFrameIndex - _blockBeginFrameIndex + 1;
	}

	/**
	 * index is local to this block and counts from 0; it is not a global frame number.
	 */
	public SimpleEntity getFrameEntity(int index) {
		return _frames.get(index);
	}

	public FrameAnimationBlock clone() {
		try {
			return (FrameAnimationBlock) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new Error(e.toString());
		}
	}
}
