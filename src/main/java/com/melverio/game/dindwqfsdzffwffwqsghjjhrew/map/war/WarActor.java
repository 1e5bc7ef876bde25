/*
 * Each actor pairs battle numbers with a WarSprite: setWarSprite must come first, then
 * bindDinasaurSprite and setTotalHealthPoints for each battle. A replay sets a state with
 * endCurAndSetState, may report losses with lossDinosaurDamage, and calls update each frame.
 * update offsets the sprite's dinosaur group for the lunge or recoil and returns to idle after
 * WarLayer.STEP_TIME. Enemy losses create TreasureActors, which go to the layer's treasure layer.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.war;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset.SpriteManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.Sprite;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.DinosaurConfig;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.util.FlurryHelper;

import java.util.Random;

/**
 * One troop slot of a battle (0-2 the player's, 3-5 the enemy's), kept across battles. It holds
 * the slot's unit count and hit points, shows them on its WarSprite and plays the slot's part of
 * each replay step: state 1 attacks (light rings and a lunge toward the other side), state 2 is
 * hit (hurt effect, damage number and a recoil), 0 is idle. Every loss of an enemy slot drops a
 * treasure that the player can pick up.
 */
public class WarActor {
	private static final int STATE_IDLE = 0;
	private static final int STATE_ATTACK = 1;
	private static final int STATE_HURT = 2;

	/**
	 * The lunge lasts 400 ms of the step and peaks at 40 units halfway through.
	 */
	private static final long LUNGE_TIME = 400;
	private static final float LUNGE_DISTANCE = 40;

	/**
	 * As long as the hurt effect's animation (350 ms, WarLayer.initSprite).
	 */
	private static final long HURT_TIME = 350;

	/**
	 * Recoil by hurt type: 0 even, 1 hit by the type that beats this one, 2 by the type it beats.
	 */
	private static final float[] RECOIL_DISTANCES = { 10, 20, 5 };

	/**
	 * Loot by dinosaur type (1 carnivore, 2 herbivore, 3 wild): resource type 3 meat, 2 grass and
	 * 1 stone, which the bone picture stands for.
	 */
	private static final int[] TREASURE_TYPES = { 3, 2, 1 };
	private static final String[] TREASURE_ICONS = { "map/additional/battle/treasure/meat.jpg",
			"map/additional/battle/treasure/grass.jpg", "map/additional/battle/treasure/bone.jpg" };
	private static final float TREASURE_SIZE = 70;

	/**
	 * Each lost unit is worth its strength divided by this, at least 1 in all.
	 */
	private static final int TREASURE_STRENGTH_DIVISOR = 10;

	protected boolean isActive = false;
	protected int _remainHealthPoints;
	protected int _dinosaurType;
	protected int _dinosaurId;

	private WarLayer _warLayer;
	private WarSprite _warSprite;
	private boolean _isAttacker;
	private int _totalCount;
	private int _remainCount;
	private int _totalHealthPoints;
	private int _state = STATE_IDLE;
	private long _stateTime;
	private int _hurtType;

	public WarActor(WarLayer warLayer) {
		_warLayer = warLayer;
	}

	public void setWarSprite(WarSprite warSprite) {
		_warSprite = warSprite;
	}

	public WarSprite getBoundWarSprite() {
		return _warSprite;
	}

	public void bindDinasaurSprite(Sprite dinosaur, int configId, boolean isAttacker, boolean elite) {
		_dinosaurId = configId;
		// The type comes from config and indexes arrays as type - 1, so it must be 1 to 3.
		_dinosaurType = getConfigItem().type;
		_isAttacker = isAttacker;
		_warSprite.setDinosaurSprite(dinosaur);
		// The plain icon gives way to the type icon; the boss mark shows only on the enemy of an
		// elite battle.
		_warSprite._dinosaurIcon.setEntity(SpriteManager.getInstance()
				.referenceSprite(WarSprite.iconBKeys[_dinosaurType - 1]).getEntity());
		_warSprite._bossIcon.setVisible(elite && !isAttacker);
	}

	public void setTotalHealthPoints(int count, int hp) {
		_totalCount = count;
		// Counts and hit points start full, and lossDinosaurDamage counts them down.
		_remainCount = count;
		_totalHealthPoints = hp;
		_remainHealthPoints = hp;
		// The figure count only falls as units are lost, so the starting count sets the formation.
		_warSprite.setDinosaurShowLimit(getConfigItem().getDisplayUnitAmount(count));
		// Shows full bars: remaining equals total for both count and hit points.
		_warSprite.setDinosaurHealthPoints(_dinosaurId, count, count, hp, hp);
	}

	/**
	 * Ends the effects of the current state and starts those of the new one.
	 */
	public void endCurAndSetState(int state) {
		// Undoes only the effect of the old state; idle has none.
		if (_state == STATE_ATTACK) {
			_warSprite.hideLightRings();
		} else if (_state == STATE_HURT) {
			_warSprite.hideHurtEffect();
		}
		// Every change also brings the dinosaurs back to their rest position.
		setMove(0);

		_state = state;
		// update measures the lunge, the recoil and the step length from this zero.
		_stateTime = 0;
		if (_state == STATE_ATTACK) {
			_warSprite.showLightRings();
		} else if (_state == STATE_HURT) {
			_warSprite.showHurtEffect();
		}
	}

	/**
	 * @param type 1 miss, 2 normal, 3 critical hit
	 */
	public void lossDinosaurDamage(int loss, int damage, int type) {
		// Remaining values are not clamped; update treats a count of 0 or below as wiped out.
		_remainCount -= loss;
		_remainHealthPoints -= damage;
		_warSprite.setDinosaurHealthPoints(_dinosaurId, _remainCount, _totalCount, _remainHealthPoints,
				_totalHealthPoints);
		_warSprite.showDamageHavest(_dinosaurType, damage, type);
		_warLayer.computeHp();
		// Only the enemy side drops loot, and only when units were actually lost.
		if (!_isAttacker && loss > 0) {
			dropTreasure(loss);
		}
	}

	public void setHurtType(int hurtType) {
		// Indexes RECOIL_DISTANCES, so it must be 0 to 2; it is read only while hurt.
		_hurtType = hurtType;
	}

	public void update(long dt) {
		if (_state == STATE_IDLE) {
			return;
		}
		// Idle returns early, so time runs only while attacking or hurt.
		_stateTime += dt;
		if (_state == STATE_ATTACK) {
			// At 200 ms the lunge is the full 40 units; from 400 ms on, the dinosaurs stand at 0
			// for the rest of the step.
			setMove(_stateTime < LUNGE_TIME ? LUNGE_DISTANCE * sinOfHalfTurn(_stateTime, LUNGE_TIME) : 0);
		} else if (_stateTime < HURT_TIME) {
			// Negative means away from the other side; hurt type 1 at 175 ms recoils sin(pi / 2) *
			// 20 = 20 units.
			setMove(-RECOIL_DISTANCES[_hurtType] * sinOfHalfTurn(_stateTime, HURT_TIME));
		} else {
			setMove(0);
			_warSprite.hideHurtEffect();
			// A slot that has lost all its units stops drawing its dinosaurs.
			if (_remainCount <= 0) {
				_warSprite.clean();
			}
		}
		// A state lasts one replay step, as the next step may leave this slot out.
		if (_stateTime >= WarLayer.STEP_TIME) {
			endCurAndSetState(STATE_IDLE);
		}
	}

	/**
	 * Goes from 0 up to 1 and back to 0 as time runs from 0 to duration.
	 */
	private static float sinOfHalfTurn(long time, long duration) {
		return (float) Math.sin(Math.PI * time / duration);
	}

	/**
	 * Shifts the dinosaurs along x, positive toward the other side.
	 */
	private void setMove(float distance) {
		// Multiplying by _isLeft sets the sign for the slot's side; y is taken from move[1]
		// unchanged.
		_warSprite.move[0] = distance * _warSprite._isLeft;
		_warSprite.getDinosaurGroup().setPostion(_warSprite.move[0], _warSprite.move[1]);
	}

	private void dropTreasure(int loss) {
		int index = _dinosaurType - 1;
		// Integer division floors: loss 3 at strength 25 gives 75 / 10 = 7 items, and loss 1 at
		// strength 5 gives 0, which is raised to 1.
		int count = Math.max(1, loss * getConfigItem().strength / TREASURE_STRENGTH_DIVISOR);

		TreasureSprite sprite = new TreasureSprite();
		// Hit box for picking it up, the size of its frame.
		sprite.setWidthHeight(TREASURE_SIZE, TREASURE_SIZE);
		// The glow comes on when the treasure first lands.
		sprite.flowLightSprite.setVisible(false);
		// The icon's shown count and the actor's count are the same value.
		sprite.setIconEntity(SpriteManager.getInstance()
				.getSpriteByPath(TREASURE_ICONS[index], 0, 0, TREASURE_SIZE, TREASURE_SIZE).getEntity(), count);

		TreasureActor treasure = new TreasureActor();
		treasure.bindObject(sprite);
		treasure.type = TREASURE_TYPES[index];
		treasure.count = count;
		// Offset by TREASURE_SIZE in y from the slot's sprite.
		treasure.position.set(_warSprite.getX(), _warSprite.getY() + TREASURE_SIZE);
		// Tossed up and toward the player's side, on the left.
		Random random = GlobalSession.getRandom();
		// x from -60 to -139 and y from 120 to 239, by the nextInt bounds.
		treasure.velocity.set(-60 - random.nextInt(80), 120 + random.nextInt(120));
		treasure.setState(TreasureActor.FLOP_STATE);
		// Placed now, as the layer has already moved its treasures this frame.
		sprite.setPostion(treasure.position.x, treasure.position.y);
		_warLayer.getTreasureLayer().addTreasureActor(treasure);
		FlurryHelper.logBattleResourceDrop(treasure.type, count);
	}

	private DinosaurConfig.DinosaurConfigItem getConfigItem() {
		// Looked up by config id on every call, so any change to _dinosaurId affects all later
		// reads.
		return ConfigManager.getInstance().getDinosaurConfig().getByConfigId(_dinosaurId);
	}
}
