/*
 * Keeps a battle force as parallel arrays of troop slots: configIds names the dinosaur config in
 * each slot, with -1 for an empty slot, and counts holds how many are in it. Strength and
 * population are worked out on demand from ConfigManager's dinosaur config, each multiplied by the
 * slot count. The no-argument constructor leaves the arrays null, so they must be assigned before
 * clear, copy or any sum runs. The ISavedData hooks do no work and verify always passes.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.Archive;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ISavedData;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.DinosaurConfig;

import java.util.Arrays;

public class Army implements ISavedData {

	private static final long serialVersionUID = 1L;
	public static final int DEFAULT_TROOP_COUNT = 3;
	
	public Army() {
		
	}
	/**
	 * Creates troopCount empty slots; BattleResult sizes them with DEFAULT_TROOP_COUNT.
	 */
	public Army(int troopCount) {
		 configIds = new int[troopCount];
		 counts = new int[troopCount];
		 clear();
	}
	public void clear() {
		Arrays.fill(configIds, -1);
		Arrays.fill(counts, 0);
		exp = 0;
	}
	
	/**
	 * The parameter is the source: its values are copied into this army, so this army's arrays
	 * must be at least as long as dest's or arraycopy throws IndexOutOfBoundsException.
	 */
	public void copy(Army dest) {
		System.arraycopy(dest.configIds, 0, this.configIds, 0, dest.configIds.length);
		System.arraycopy(dest.counts, 0, this.counts, 0,dest.counts.length);
		this.exp = dest.exp;
	}

	public int getTotalCount() {
		int result = 0;
		// Empty slots hold 0 after clear, so adding every slot gives the troop total.
		for (int i = 0; i < configIds.length; i++) {
				result+= counts[i];
		}
		return result;
	}
	
	/**
	 * Every slot with this config id adds count times strength, so split slots add up: slots of 5
	 * and 2 with strength 10 give 70.
	 */
	public int getTroopStrength(int troopId) {
		int result = 0;
		for (int i = 0; i < configIds.length; i++) {
			if (configIds[i] == troopId) {
				DinosaurConfig.DinosaurConfigItem dci = ConfigManager.getInstance().getDinosaurConfig().getByConfigId(configIds[i]);
				result += counts[i] * dci.strength;
			} 
		}
		return result;
	}
	
	public int getTotalStrength() {
		int result = 0;
		for (int i = 0; i < configIds.length; i++) {
			if (configIds[i] != -1) {
				DinosaurConfig.DinosaurConfigItem dci = ConfigManager.getInstance().getDinosaurConfig().getByConfigId(configIds[i]);
				result += counts[i] * dci.strength;
			}
		}
		return result;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		int pop = 0;
		for (int i = 0; i < configIds.length; i++) {
			if (configIds[i] == -1) {
				sb.append("()");
			} else {
				sb.append("(" +  ConfigManager.getInstance().getDinosaurNameConfig().getText(configIds[i]));
				sb.append("," + counts[i] + ")");
				DinosaurConfig.DinosaurConfigItem dci = ConfigManager.getInstance().getDinosaurConfig().getByConfigId(configIds[i]);
				// A slot of 4 whose dinosaur has population 2 adds 8.
				pop += dci.population * counts[i];
			}
		}
		sb.append(" population: ");
		sb.append(pop);
		return sb.toString();
	}
	
	public int[] configIds;
	public int[] counts;
    public int exp;
    public int totalStrength;
	
	@Override
	public void initNewGameData() {
		// do nothing
	}

	@Override
	public void buildDataAfterLoad(Archive archive) {
		// do nothing
	}

	@Override
	public void castToLocalVersion(Archive archive) {
		// do nothing
	}

	@Override
	public boolean verify(Archive archive) {
		return true;
	}
}
