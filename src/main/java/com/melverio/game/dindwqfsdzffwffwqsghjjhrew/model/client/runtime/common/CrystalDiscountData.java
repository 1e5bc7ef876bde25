/*
 * Holds the saved crystal discount and activity-notice state: a discount rate with its begin and
 * end times, a clock offset, a notice picture URL with a version code, the activity start and end
 * times and a required level. initNewGameData zeroes every number and nulls the URL; the load
 * hooks do nothing and verify accepts any archive.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.Archive;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ISavedData;

public class CrystalDiscountData implements ISavedData{
	
	private static final long serialVersionUID = 1L;
	
	protected int _rate;
	protected long _begin;
	protected long _end;
	protected long _spanTime;
	protected String _url;
	protected int _versionCode;
	protected long _actStart;
	protected long _actEnd;
	protected int _reqLevel;

	public CrystalDiscountData() {

	}

	@Override
	public void initNewGameData() {
        _rate = 0;
        _begin = 0;
        _end = 0;
        _spanTime = 0;
        _url = null;
        _versionCode = 0;
        _actStart = 0;
        _actEnd = 0;
        _reqLevel = 0;
    }

	@Override
	public void castToLocalVersion(Archive fromArchive) {

	}

	@Override
	public void buildDataAfterLoad(Archive fromArchive) {

	}

	@Override
	public boolean verify(Archive fromArchive) {
		return true;
	}
}
