/*
 * Holds one campaign cell's opened and passed flags and its grid config id, and keeps elite
 * cooldown timing in CampaignManager's start-time map under that id. commitResult stores what it
 * is about to change in the transient _army and _time so that rollback can restore it; a load
 * clears both. pack and unpack give a comma-separated text form: config 1203, opened but not
 * passed, becomes "1203,T,F".
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.Archive;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ISavedData;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.campaign.CampaignGridConfig;
import com.melverio.game.util.FlurryHelper;

public class CampaignGrid implements ISavedData {
	private static final long serialVersionUID = 1L;

	private boolean _opened;
	private boolean _passed;
	private int _configId;

	/**
	 * Set from _passed only on load, so rollback clears passed state gained in this session but
	 * keeps what was saved.
	 */
	private transient boolean _preliminaryPassed;

	private transient Army _army;
	
	private transient Long _time;

	public CampaignGridConfig.CampaignGridConfigItem getCampaignGridConfigItem() {
		return ConfigManager.getInstance().getCampaignGridConfig()
				.getByConfigId(_configId);
	}
	
	/**
	 * Zero for an unpassed cell. For a passed cell it is the elite cooldown times 1000 minus the
	 * time since the start stamp, floored at 0.
	 */
	public long getRemainCDTime() {
		long remain = 0; 
		if (!_passed) {
			remain = 0;
		} else {
			long spend = ClientDataManager.getInstance().getTime() - 
				ClientDataManager.getInstance().getCampaignManager().getStartTimeMap().get(this._configId);
			remain = ConfigManager.getInstance().getEliteBattleConfig().getByConfigId(this.getCampaignGridConfigItem().encounterId).coolDownTime*1000L - spend;
			if (remain <= 0) remain = 0;
		}
		return remain;
	}
	
	// one crystal per started half hour of remaining cool down
	public int costMojo() {
		// A remaining time of 1 to 1800000 costs 1 and 1800001 costs 2. With 0 remaining, integer
		// division of -1 gives 0, so the result is still 1; refresh avoids this by checking first.
		return (int) ((getRemainCDTime() - 1) / 1800000L) + 1;
	}
	
	public void refresh() {
		if (getRemainCDTime() > 0) {
			int costCrystal = costMojo();
			ClientDataManager.getInstance().getUserData().addCrystal(-costCrystal);
			FlurryHelper.logCrystalSpendEvent("bossRefresh", costCrystal);
		}
		// A start stamp of 0 makes the elapsed time the whole clock value, so the cooldown reads
		// as over once that exceeds it; the reset happens even when nothing was charged.
		ClientDataManager.getInstance().getCampaignManager().getStartTimeMap().put(_configId, 0L);
		ClientDataManager.getInstance().markDirty();
	}

	public void commitResult(BattleResult result, Army attackArmy) {
		CampaignGridConfig.CampaignGridConfigItem cgci = ConfigManager.getInstance().getCampaignGridConfig().getByConfigId(_configId);
		// On a random-battle win the cached enemy army is taken out of the map and kept so
		// rollback can put it back.
		if (cgci.encounterType == 1 && result.passed) {
			_army = ClientDataManager.getInstance().getCampaignManager().getArmyMap().remove(_configId);
		}
		if (cgci.encounterType == 3 && result.passed) {
			// On an elite win the old start stamp is kept, and the cooldown restarts from the
			// current time.
			this._time = ClientDataManager.getInstance().getCampaignManager().getStartTimeMap().get(_configId);
			ClientDataManager.getInstance().getCampaignManager().getStartTimeMap().put(_configId, ClientDataManager.getInstance().getTime());
		}
	}

	protected void rollback(BattleResult result, Army attackArmy) {
		CampaignGridConfig.CampaignGridConfigItem cgci = ConfigManager.getInstance().getCampaignGridConfig().getByConfigId(_configId);
		if (cgci.encounterType == 1) {
			ClientDataManager.getInstance().getCampaignManager().getArmyMap().put(_configId, _army);
		}
		if (cgci.encounterType == 3) {
			// If no stamp was kept in this session, 0 is restored.
			ClientDataManager.getInstance().getCampaignManager().getStartTimeMap().put(_configId, _time==null?0L:_time.longValue());
		}
		// Cells passed before the last load keep their flags.
		if (!_preliminaryPassed) {
			_opened = false;
			_passed = false;
		}
	}

	public void init(int configId) {
		_configId = configId;
		_opened = false;
		_passed = false;
	}

	public int getId() {
		return _configId;
	}

	public boolean isOpened() {
		return this._opened;
	}

	public void setOpened(boolean opened) {
		this._opened = opened;
	}

	public boolean isPassed() {
		return this._passed;
	}

	public void setPassed() {
		this._passed = true;
	}
	
	public void pack(StringBuilder sb) {
		sb.append(_configId);
		sb.append(',');
		sb.append(_opened?"T":"F");
		sb.append(',');
		sb.append(_passed?"T":"F");
	}
	
	public void unpack(String data) {
		// Any second or third field other than "T" reads as false. Fewer than three fields throw
		// ArrayIndexOutOfBoundsException, and a non-numeric id throws NumberFormatException.
		String[] items = data.split(",");
		_configId = Integer.valueOf(items[0]);
		_opened = "T".equals(items[1]);
		_passed = "T".equals(items[2]);
	}

	@Override
	public void initNewGameData() {

	}

	@Override
	public void buildDataAfterLoad(Archive res) {
		this._preliminaryPassed = this._passed;
		this._army = null;
		this._time = null;
	}

	@Override
	public void castToLocalVersion(Archive version) {
	}

	@Override
	public boolean verify(Archive version) {
		return true;
	}
}
