/*
 * Saved social state made of a counter and a map of Long values keyed by String. Only
 * initNewGameData creates the map and zeroes the counter. verify always passes, and the version
 * cast and post-load hooks do nothing.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.social;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.Archive;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ISavedData;

import java.util.HashMap;

public class SocialData implements ISavedData {

	protected int _ramdonAccessTimes;

	protected HashMap<String, Long> _battleTimeMap;

	private static final long serialVersionUID = 1L;

	public void clearRamdonAccessTimes() {
		_ramdonAccessTimes = 0;
	}

	@Override
	public boolean verify(Archive archive) {
		return true;
	}

	@Override
	public void castToLocalVersion(Archive archive) {

	}

	@Override
	public void initNewGameData() {
		_battleTimeMap = new HashMap<String, Long>();
		_ramdonAccessTimes = 0;
	}

	@Override
	public void buildDataAfterLoad(Archive archive) {
	}

}
