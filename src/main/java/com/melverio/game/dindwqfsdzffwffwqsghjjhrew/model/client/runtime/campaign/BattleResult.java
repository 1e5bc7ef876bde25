/*
 * Collects a battle's outcome: resources and experience won, losses on each side, flags for the
 * kind of battle, the reward, and the replay. init must run before a battle is recorded; it lazily
 * makes any missing armies and arrays, copies both sides into the replay, and gives the loss
 * armies the same slot config ids. clear resets values in place so the object and everything it
 * created can be reused.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.equipment.Equipment;

public class BattleResult {
	public Equipment equipment;

	public int meat;
	public int grass;
	public int stone;
	public int sp;
	public int exp;
	public int gridId;
	public Army wastage;
	public Army enemyWastage;

	public int rewardType;
	public int rewardId;
	public int amount;

	public boolean passed;
	public boolean elite;
	public boolean boss;
	public boolean eliteHavePassed;
	public int position;

	public BattleReplay replay;
	public int backgroundId;
	
	protected void clear() {
		meat = 0;
		grass = 0;
		stone = 0;
		sp = 0;
		exp = 0;
		passed = false;
		elite = false;
		boss = false;
		eliteHavePassed = false;
		// The only field reset to -1; other numbers go to 0, and backgroundId is left as is.
		position = -1;
		gridId = 0;
		rewardType = 0;
		rewardId = 0;
		amount = 0;
		if (wastage != null) {
			wastage.clear();
		}
		if (enemyWastage != null) {
			enemyWastage.clear();
		}
		if (replay != null) {
			replay.clear();
		}
		equipment = null;
	}

	protected void init(Army attackArmy, Army defendArmy) {
		if (replay == null) {
			replay = new BattleReplay();
		}
		
		if (replay.aInitArmy == null) {
			replay.aInitArmy = new Army(Army.DEFAULT_TROOP_COUNT);
		}
		// copy needs attackArmy to have no more slots than DEFAULT_TROOP_COUNT, the size made
		// here.
		replay.aInitArmy.copy(attackArmy);
		
		if (replay.dInitArmy == null) {
			replay.dInitArmy = new Army(Army.DEFAULT_TROOP_COUNT);
		}
		replay.dInitArmy.copy(defendArmy);
		
		if (replay.aArmy == null) {
			replay.aArmy = new Army(Army.DEFAULT_TROOP_COUNT);
		}
		replay.aArmy.copy(attackArmy);
		
		if (replay.dArmy == null) {
			replay.dArmy = new Army(Army.DEFAULT_TROOP_COUNT);
		}
		replay.dArmy.copy(defendArmy);
		
		if (replay.aHps == null) {
			replay.aHps = new int[Army.DEFAULT_TROOP_COUNT];
		}
		
		if (replay.dHps == null) {
			replay.dHps = new int[Army.DEFAULT_TROOP_COUNT];
		}
		
		if (wastage == null) {
			wastage = new Army(Army.DEFAULT_TROOP_COUNT);
		}
		// Only config ids are copied, so the loss armies get the attacker's and defender's slot
		// layout with counts of zero when fresh or after clear.
		for (int i = 0; i < replay.aArmy.configIds.length; i++) {
			wastage.configIds[i] = replay.aArmy.configIds[i];
		}
		
		if (enemyWastage == null) {
			enemyWastage = new Army(Army.DEFAULT_TROOP_COUNT);
		}
		
		for (int i = 0; i < replay.dArmy.configIds.length; i++) {
			enemyWastage.configIds[i] = replay.dArmy.configIds[i];
		}
	}

	@Override
	public String toString() {
		return "exp:" + exp + ", sp:" + sp + ", passed:"
				+ passed + ", wastage:" + wastage.toString();
	}
}
