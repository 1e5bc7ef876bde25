package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.elements;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset.SpriteManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.Sprite;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.MapManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.pools.FactoryManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.sprites.Bubble;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.sprites.ProgressBar;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.arena.ArenaManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Facility;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.equipment.EquipmentStore;
import com.melverio.game.global.GlobalSession;

import javax.microedition.khronos.opengles.GL10;

/**
 * 正常状态下的地图元素。
 */
public class BuildingElement extends StateElement {

	/**
	 * Created fresh for statuses 1 and 5 and dropped (not pooled) when the status leaves them.
	 */
	private Sprite _buildEffect;

	private Sprite _produceEffect;

	/**
	 * Last facility status seen; -1 means unbound, so the first checkState after clean() always
	 * sees a change.
	 */
	private int _buildingStatus = -1;

	/**
	 * Milliseconds until the progress bar is refreshed again; starts at -1 so the first draw
	 * refreshes at once.
	 */
	private long timer = -1;

	@Override
	public void bindingFacility(Facility data) {
		super.bindingFacility(data);
		_buildingStatus = data.getStatus();
		getBubbleProduce(data.getStatus());
	}

	@Override
	public void drawChildren(GL10 gl) {
		super.drawChildren(gl);
		if (_buildEffect != null) {
			_buildEffect.draw(gl);
		}
		if(MapManager.isShowAdditionalSprite){
			if(MapManager.isShowProduceAnimation){
				// Status 2 shows the bubble here unless a harvest is playing; other statuses show
				// the progress effect.
				if(_buildingStatus == 2 && _state != STATE_HARVEST){
						if(_bubble != null){
							_bubble.draw(gl);
						}
				}else{
					if (_produceEffect != null) {
						timer -= GlobalSession.getGame().getLastSpanTime();
						// Refresh the progress bar every 500 ms rather than every frame.
						if (timer <= 0) {
							((ProgressBar) _produceEffect).setValue(_facility
									.getPastTimeRate());
							timer = 500;
						}
						_produceEffect.draw(gl);
					}
				}
			}
			
			// A STATE_BUBBLE bubble is drawn here too, so in status 2 it can be drawn twice in one
			// frame.
			if (_state == STATE_BUBBLE) {
				_bubble.draw(gl);
			}
			if(_state == STATE_HARVEST){
				_harvest.draw(gl);
			}
		}
	}

	/**
	 * Returns true if the base hit test passes, or if the bubble or produce effect is touched in
	 * element-local coordinates.
	 */
	public boolean onTouch(float x, float y) {
		boolean result = true;
		if (!super.onTouch(x, y)) {
			// Child sprites are placed relative to the element, so the touch point is shifted by
			// its position first.
			x = x - getX();
			y = y - getY();
			if (_bubble != null
					&& (_state == STATE_BUBBLE || MapManager.isShowProduceAnimation)
					&& _bubble.onTouch(x, y)) {
				return result;
			}
			if (MapManager.isShowProduceAnimation && _produceEffect != null && _produceEffect.onTouch(x, y)) {
				return result;
			}
			return !result;
		}
		return result;
	}

	/**
	 * Order matters: the base harvest state runs first, then the arena/store bubble, then status
	 * changes.
	 */
	protected void checkState() {
		super.checkState();
		checkAEStatus();
		int status = _facility.getStatus();
		if (status != _buildingStatus) {
			// Entering or leaving status 1 or 5 swaps the main sprite, as building sprites differ
			// from finished ones.
			if (status == 1
					|| status == 5
					|| _buildingStatus == 5
					|| _buildingStatus == 1) {
				SpriteManager.getInstance().getElementByFacility(_facility,
						this);
			}
			getBubbleProduce(status);
			// Stored after getBubbleProduce so the change is handled once per transition.
			_buildingStatus = status;
		}
	}

	/**
	 * Arena and equipment store show a fixed-value bubble while their "new" flag is set and
	 * release it when cleared.
	 */
	private void checkAEStatus() {
		if (_facility.isArena()) {
			ArenaManager arenaManager = ClientDataManager.getInstance()
					.getArenaManager();
			if (arenaManager.isNew()) {
				// show bubble
				if (_bubble == null) {
					_bubble = (Bubble) FactoryManager
							.obtainObject("BubbleFactory");
					_bubble.setScale(1, 1);
					_bubble.setPostion(_alphaBits.bubbleX, _alphaBits.bubbleY);
					bubbleActor.bindObject(_bubble);
					// Bubble bobbing spans 3/8 of its scaled height above its base; at scale 1 and
					// height 80 that is 30 units.
					bubbleActor.reset(_alphaBits.bubbleY - _bubble.getHeight()
							* _bubble.getScale().y, _bubble.getHeight()
							* _bubble.getScale().y * 3 / 8);
					_bubble.setValue(73);
					_bubble.setVisible(true);
				}
			} else {
				// hide bubble
				releaseBubble();
			}
		} else if (_facility.isEquipmentStore()) {
			EquipmentStore es = ClientDataManager.getInstance()
					.getEquipmentStore();
			es.updateNewFlag();
			if (es.isNew()) {
				// show bubble
				if (_bubble == null) {
					_bubble = (Bubble) FactoryManager
							.obtainObject("BubbleFactory");
					_bubble.setScale(1, 1);
					_bubble.setPostion(_alphaBits.bubbleX, _alphaBits.bubbleY);
					bubbleActor.bindObject(_bubble);
					bubbleActor.reset(_alphaBits.bubbleY - _bubble.getHeight()
							* _bubble.getScale().y, _bubble.getHeight()
							* _bubble.getScale().y * 3 / 8);
					_bubble.setValue(72);
					_bubble.setVisible(true);
				}
			} else {
				// hide bubble
				releaseBubble();
			}
		}
	}

	/**
	 * Sets up effects for a status: 3 produce bar, 2 small bubble on nests/resource buildings, 1
	 * or 5 build effect, others none.
	 */
	private void getBubbleProduce(int status) {
		if (status == 3) {
			_produceEffect = (Sprite) FactoryManager
					.obtainObject("ProduceEffect");
			_produceEffect.setPostion(_alphaBits.bubbleX, _alphaBits.bubbleY
					- _produceEffect.getHeight() / 2);
			_buildEffect = null;
			// A harvest bubble (STATE_BUBBLE) belongs to StateElement and is left in place.
			if (_state != STATE_BUBBLE) {
				if (_bubble != null) {
					FactoryManager.releaseObject("BubbleFactory",
							_bubble);
					_bubble = null;
					bubbleActor.stop();
				}
			}
		} else if (status == 2
				&& (_facility.isNest() || _facility.isResourceBuilding())) {
			if (_bubble == null) {
				_bubble = (Bubble) FactoryManager
						.obtainObject("BubbleFactory");
			}
			_bubble.setPostion(_alphaBits.bubbleX, _alphaBits.bubbleY);
			// Status 2 bubble is drawn at 0.7 scale, smaller than harvest bubbles.
			_bubble.setScale(0.7f, 0.7f);
			
			bubbleActor.bindObject(_bubble);
			bubbleActor.reset(_alphaBits.bubbleY - _bubble.getHeight()
					* _bubble.getScale().y, _bubble.getHeight()
					* _bubble.getScale().y * 3 / 8);
			_bubble.setValue(71);
			_bubble.setVisible(true);
			FactoryManager.releaseObject(
					"ProduceEffect", _produceEffect);
			_produceEffect = null;
			_buildEffect = null;

		} else if (status == 1
				|| status == 5) {
			// Assigned before reading its height so the position uses the child build sprite's
			// size.
			_buildEffect = new Sprite();
			Sprite buildSprite = SpriteManager.getInstance().referenceSprite(
					"map/additional/effect/build_effect");
			_buildEffect.addChild(buildSprite);
			_buildEffect.setPostion(_alphaBits.bubbleX, _alphaBits.bubbleY
					- _buildEffect.getHeight() / 2);
			FactoryManager.releaseObject(
					"ProduceEffect", _produceEffect);
			_produceEffect = null;
			if (_state != STATE_BUBBLE) {
				if (_bubble != null) {
					FactoryManager.releaseObject("BubbleFactory",
							_bubble);
					_bubble = null;
					bubbleActor.stop();
				}
			}
		} else {
			FactoryManager.releaseObject(
					"ProduceEffect", _produceEffect);
			_produceEffect = null;
			_buildEffect = null;
			if (_state != STATE_BUBBLE) {
				if (_bubble != null) {
					FactoryManager.releaseObject("BubbleFactory",
							_bubble);
					_bubble = null;
					bubbleActor.stop();
				}
			}
		}
	}

	private void releaseBubble() {
		if (_bubble != null) {
			FactoryManager.releaseObject("BubbleFactory", _bubble);
			_bubble = null;
			bubbleActor.stop();
		}
	}

	public void clean() {
		super.clean();
		_buildEffect = null;
		_produceEffect = null;
		// Reset so a pooled element rebinds as if new.
		timer = -1;
		_buildingStatus = -1;
	}
}
