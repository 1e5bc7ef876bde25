/*
 * Keeps two parallel collections per free dinosaur: a draw list of Elements that sort reorders by
 * key, and a list of FreeDinosaur state machines that update steps each frame. createElement adds
 * to both and marks the list unsorted. Each step onto a new cell sets _sortDirty, so the next sort
 * call reorders before drawing. confirmUnlockBlock removes entries whose facility is deleted from
 * both lists and releases their sprites.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset.SpriteManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.FrameAnimation;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.FrameAnimationEntity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.elements.Element;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Facility;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Map;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.util.Array;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.util.RadixSort;
import com.melverio.game.global.GlobalSession;

import java.util.ArrayList;
import java.util.Random;

/**
 * The free dinosaurs of the map's dinosaur layer. Each one stands a while, then walks a few cells
 * in one direction, moving its fake facility with Map.moveFakeFacility, which only lets it onto
 * cells nothing can be built on; now and then it plays its special action after a walk.
 */
public class FreeDinosaurManager {
	private static final int STATE_STANDBY = 0;
	private static final int STATE_WALK = 1;
	private static final int STATE_SPECIAL = 2;

	private static final int MAX_STEPS = 3;

	/**
	 * Row and column steps; a row step goes right and down on screen, a column step left and down.
	 */
	private static final int[][] DIRECTIONS = { { 1, 0 }, { -1, 0 }, { 0, 1 }, { 0, -1 } };

	/**
	 * Kept sorted by sort key for drawing; _dinosaurs holds the walking state in creation order.
	 */
	private Array<Element> _dinosaurList = new Array<Element>();
	/**
	 * Scratch buffer for RadixSort, grown to the list size before each sort.
	 */
	private Array<Element> _tempArray = new Array<Element>();
	private ArrayList<FreeDinosaur> _dinosaurs = new ArrayList<FreeDinosaur>();
	/**
	 * Set by createElement and by each successful step, and cleared after sorting.
	 */
	private boolean _sortDirty = false;

	/**
	 * Drops the dinosaurs without releasing their sprites.
	 */
	public void clear() {
		_dinosaurList.clear();
		_dinosaurs.clear();
	}

	public void createElement(Facility facility, int imageId, int row, int col) {
		Element element = SpriteManager.getInstance().getDinosaurElement(imageId, row, col);
		element.bindingFacility(facility);
		// Dinosaur slot of the asset keys, so the sprite can be released by its keys.
		element.assetKeys[1] = "map/dinosaur/" + imageId;
		_dinosaurList.add(element);
		_dinosaurs.add(new FreeDinosaur(element));
		_sortDirty = true;
	}

	/**
	 * Moves the dinosaurs of the map on show and advances their animations.
	 */
	public void update() {
		// Milliseconds since the last frame, shared by all dinosaurs this frame.
		long dt = GlobalSession.getGame().getLastSpanTime();
		Map map = GlobalSession.getMapController().getMapManager().getMap();
		for (int i = 0; i < _dinosaurs.size(); i++) {
			_dinosaurs.get(i).update(dt, map);
		}
	}

	/**
	 * Sorts by sort key, only after a dinosaur has changed cell or been added.
	 */
	public void sort() {
		if (_sortDirty) {
			_tempArray.ensureCapacity(_dinosaurList.size());
			RadixSort.sort(_dinosaurList.items, _tempArray.items, _dinosaurList.size());
			_sortDirty = false;
		}
	}

	public Array<Element> getDinosaurList() {
		return _dinosaurList;
	}

	/**
	 * Unlocking a block deletes the fake facilities on it; their dinosaurs go too.
	 */
	public void confirmUnlockBlock() {
		// Walks backwards so removing index i does not shift the entries still to visit.
		for (int i = _dinosaurs.size() - 1; i >= 0; i--) {
			Element element = _dinosaurs.get(i).element;
			Facility facility = element.getFacility();
			if (facility.isDeleted()) {
				_dinosaurs.remove(i);
				// Found by value, because sort reorders _dinosaurList and its indices no longer
				// match those of _dinosaurs.
				_dinosaurList.removeValue(element, true);
				SpriteManager.getInstance().releaseElementByFacility(facility);
			}
		}
	}

	private class FreeDinosaur {
		Element element;
		int state;
		long timer;
		/**
		 * Cells left in the current walk, counting the one in progress.
		 */
		int steps;
		int dRow;
		int dCol;
		int frameIndex;
		/**
		 * Screen positions of the current cell step; walked and length use the same units, so
		 * walked / length is the progress from 0 to 1.
		 */
		float fromX;
		float fromY;
		float toX;
		float toY;
		float walked;
		float length;

		FreeDinosaur(Element element) {
			this.element = element;
			startStandby();
		}

		void update(long dt, Map map) {
			// The sprite animation runs in every state; the states only choose which block it
			// plays.
			element.getSprite().update(dt);
			if (state == STATE_STANDBY) {
				timer -= dt;
				if (timer <= 0) {
					startWalk(map);
				}
			} else if (state == STATE_WALK) {
				// speed is in map units per second and dt in ms, so speed 50 over 100 ms adds 5
				// units.
				walked += element.moveData.speed * dt / 1000f;
				if (walked < length) {
					// walked < length with walked never negative implies length > 0, so this
					// division is defined.
					float t = walked / length;
					element.setPostion(fromX + (toX - fromX) * t, fromY + (toY - fromY) * t);
				} else {
					element.setPostion(toX, toY);
					// Goes on in the same direction while steps are left and the way is free.
					if (--steps > 0 && step(map)) {
						// step has already set up the next cell, so the walk goes on from the new
						// from and to positions next frame.
						return;
					}
					if (canPlaySpecial()) {
						startSpecial();
					} else {
						startStandby();
					}
				}
			} else {
				// The special action ends when its block wraps back to its first frame.
				int index = getAnimation().getAnimationTrack().getFrameIndex();
				if (index < frameIndex) {
					startStandby();
				} else {
					frameIndex = index;
				}
			}
		}

		void startStandby() {
			state = STATE_STANDBY;
			// Block 0 is standby, 1 walk and 2 special, as the three state starters set them.
			getAnimation().setCurrentBlock(0);
			int pause = element.moveData.pause;
			// Waits from pause / 2 to pause / 2 + pause / 2, so pause 2000 gives 1000 to 2000 ms;
			// the + 1 keeps nextInt's bound positive when pause is 0 or 1.
			timer = pause / 2 + GlobalSession.getRandom().nextInt(pause / 2 + 1);
		}

		/**
		 * A blocked first step means another standby, after which a new direction is tried.
		 */
		void startWalk(Map map) {
			Random random = GlobalSession.getRandom();
			int[] direction = DIRECTIONS[random.nextInt(DIRECTIONS.length)];
			dRow = direction[0];
			dCol = direction[1];
			steps = 1 + random.nextInt(MAX_STEPS);
			if (step(map)) {
				state = STATE_WALK;
				getAnimation().setCurrentBlock(1);
				// The pictures face right; walking left mirrors them.
				element.getSprite().setScale(toX < fromX ? -1 : 1, 1);
			} else {
				startStandby();
			}
		}

		/**
		 * Moves the facility one cell on and sets up the walk there; false if the map refused.
		 */
		boolean step(Map map) {
			Facility facility = element.getFacility();
			int size = element.getSize();
			int row = facility.getRow() + dRow;
			int col = facility.getCol() + dCol;
			// moveFakeFacility only checks the anchor cell against the map's edge.
			if (row < 0 || col < 0 || row + size > Map.MAP_SIZE || col + size > Map.MAP_SIZE) {
				return false;
			}
			// The map may decline the move without saying so; the facility's row and column
			// afterwards show whether it went.
			map.moveFakeFacility(facility, row, col);
			if (facility.getRow() != row || facility.getCol() != col) {
				return false;
			}
			// Position before the move, read before setPostionFromGridXY overwrites it.
			fromX = element.getX();
			fromY = element.getY();
			// The new cell decides the drawing order from the start of the step.
			element.setLogicXY(row, col);
			// Used only to read the target position; the line after next puts the sprite back at
			// the start.
			element.setPostionFromGridXY(row, col);
			toX = element.getX();
			toY = element.getY();
			element.setPostion(fromX, fromY);
			walked = 0;
			length = (float) Math.sqrt((toX - fromX) * (toX - fromX) + (toY - fromY) * (toY - fromY));
			// The logic cell changed, so the draw order must be recomputed before the next draw.
			_sortDirty = true;
			return true;
		}

		void startSpecial() {
			state = STATE_SPECIAL;
			// Zero so that the first frame of the special block counts as progress, not as a wrap.
			frameIndex = 0;
			getAnimation().setCurrentBlock(2);
		}

		/**
		 * A special block of one frame never wraps, so it is not played.
		 */
		boolean canPlaySpecial() {
			FrameAnimation animation = getAnimation();
			// nextInt(100) gives 0 to 99, so specialChance 25 plays one time in four and 0 never
			// plays.
			return GlobalSession.getRandom().nextInt(100) < element.moveData.specialChance
					&& animation.getBlock(2).getBlockFrameCount() > animation.getAnimationTrack().quad;
		}

		FrameAnimation getAnimation() {
			// The cast requires child 1 of the sprite to carry a FrameAnimationEntity.
			return ((FrameAnimationEntity) element.getSprite().getChild(1).getEntity()).getAnimation();
		}
	}
}
