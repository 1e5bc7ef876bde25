/*
 * One step of a battle replay, held as public fields.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign;

public class BattleReplayItem {

	public int type;

	public int aIndex;

	public int dIndex;

	public boolean playerAttack;

	public int damage;

	public int loss;
}
