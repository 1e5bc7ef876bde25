/*
 * Stores the player's saved progress: level and experience, stone, grass, meat, crystal and sp,
 * per-species dinosaur counts, the login streak and a pending resurge army. Transient fields
 * (population limit, buff rates, produce costs, upgrade flag) are not serialized.
 * buildDataAfterLoad rebuilds them from the level config and the facilities on the map, and
 * facilities then adjust them through the package-level increase, reduce and buff methods.
 * Mutators report to ClientDataManager's task managers and mark data dirty, while crystal changes
 * request an immediate save. onLogin runs the new-day check, assigns a device id once and commits
 * pending experience.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common;

import android.content.Context;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.text.format.Time;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.Archive;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ISavedData;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.DinosaurConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.FacilityConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.FacilityOutputConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.ResourcePurchaseConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.UserLevelConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.Army;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.util.FlurryHelper;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class UserData implements ISavedData {

	/**
	 * Dinosaur ids start at 1, so id minus this offset indexes _dinosaurs; id 1 maps to slot 0.
	 */
	private static final int INDEX_OFFSET = 1;
	
	private static final long serialVersionUID = 1L;

	public static final long ONE_HOUR_IN_MILLISECOND = (1 * 60 * 60 * 1000);
	public static final long ONE_DAY_IN_MILLISECOND = (24 * 60 * 60 * 1000);
	
	/**
	 * One Time shared by all instances and reused by checkForNewDay and dailyRefresh; each set()
	 * overwrites it, so year and yearDay are read before the next set.
	 */
	private static Time _time = new Time();

	/**
	 * Levels gained but not yet shown; getUpgradeLevel hands them out one at a time.
	 */
	int _upgradeLevels; // neet upgrade x times
	
	int _level;

	int _exp; // current exp in this level

	int _stone;

	int _grass;

	int _meat;

	int _population;
	
	transient int _populationLimit;

	int _crystal;

	int _sp;

	int[] _dinosaurs;

	private long _lastRefreshTime;

	int _continuouslyLoginDays; // counts day by day
	
	/**
	 * Zeroed by dailyRefresh and raised by commitResurge; it sets the crystal price of the next
	 * resurge.
	 */
	int _resurgeCountToday = 0;

	transient boolean _needUpgrade; // the flag that need upgrade

	boolean _showEggViewFlag;
	
	transient int _reduceArenaLossRate;
	
	transient int _increaseResRate;
	
	transient int _increaseExpRate;
	
	transient int _reduceResRate;
	
	transient int _costStone;

	transient int _costGrass;

	transient int _costMeat;
	
	private long _lastLevelUpTime;
	
	private boolean _gotCardCrystal;
	
	Army _resurge;
	
	boolean _hasRecentBattle;
	
	String _uuid;
	
	/**
	 * Experience held back until commitUncommittedExp passes it to addExp, which onLogin does.
	 */
	int _uncommittedExp;
	
	public boolean getCardCrystalFlag() {
		return _gotCardCrystal;
	}

	public void setCardCrystalFlag() {
		if(!_gotCardCrystal){
			_gotCardCrystal = true;
			ClientDataManager.getInstance().markDirty();
		}
	}

	public String getUUID(){
		return _uuid;
	}
	
	private void clearProduceDinosaurCost(){
		_costStone = _costGrass = _costMeat = 0;
	}

	public int getContinuouslyLoginDays() {
		return _continuouslyLoginDays;
	}

	public boolean isShowEggViewFlag() {
		return _showEggViewFlag;
	}

	public void resetShowEggViewFlag() {
		this._showEggViewFlag = false;
	}

	public int getLevel() {
		return _level;
	}

	public int getExp() {
		return _exp;
	}

	/**
	 * add the exp to the user and calculate the level up, further more, this
	 * function will give the resource when the user upgraded.
	 * 
	 * @param exp
	 */
	public void addExp(int exp) {
		// Level 60 acts as the cap: once reached, experience is dropped and _exp stays 0.
		if (_level < 60) {
			_exp += exp;
			ClientDataManager clientDataManager = ClientDataManager
					.getInstance();

			// Loops so one large gain can cross several levels; if level 1 needs 100 and level 2
			// needs 150, adding 300 ends at level 3 with 50 left.
			while (true) {
				UserLevelConfig.UserLevelConfigItem ulci = ConfigManager.getInstance().getUserLevelConfig().getByConfigId(_level);
				if (_exp >= ulci.needExp) {
					_exp -= ulci.needExp;
					_level++;
					_upgradeLevels++;
					
					// Rewards come from the new level's config. The limit grows by the difference
					// in base population, which keeps facility bonuses already added. A missing
					// config raises an NPE that is rethrown with the exp and level values.
					try{
						UserLevelConfig.UserLevelConfigItem config = ConfigManager.getInstance().getUserLevelConfig().getByConfigId(_level);
						addStone(config.stone);
						addGrass(config.grass);
						addMeat(config.meat);
						addCrystal(config.crystal);
						_populationLimit+=(config.basePopulation - ulci.basePopulation);
					}catch(NullPointerException e){
						String log = "exp: " + exp + ", level: "+_level+", _exp: "+_exp;
						throw new RuntimeException(log, e);
					}

					clientDataManager.getEquipmentManager().unLockEquipment(_level);
					
					clientDataManager.getTaskManager().reachLevelAction(_level);
					clientDataManager.getTaskManager().activateNewTasks();
					
					// Reports the time since the previous level-up; _lastLevelUpTime is saved, so
					// the interval spans sessions.
					long now = System.currentTimeMillis();
					long timeInterval = now - _lastLevelUpTime;
					_lastLevelUpTime = now;
					FlurryHelper.logLevelUpEvent(timeInterval);
				} else {
					break;
				}
			}
			// Counts levels still unshown from earlier calls too, not just this one.
			if(_upgradeLevels > 0){
				_needUpgrade = true;
			}

		} else {
			_exp = 0;
		}
	}

	/**
	 * Adds first, then zeroes, so the pending amount is applied once.
	 */
	public void commitUncommittedExp() {
		addExp(_uncommittedExp);
		_uncommittedExp = 0;
	}

	public boolean needUpgrade() {
		return _needUpgrade;
	}

	public void resetNeedUpgrade() {
		this._needUpgrade = false;
	}

	/**
	 * With _level 5 and two pending levels, calls return 4, then 5, then 0.
	 */
	public int getUpgradeLevel() {
		int nextLevel = 0;
		if (this._upgradeLevels > 0) {
			_upgradeLevels--;
			nextLevel = this._level - this._upgradeLevels;
		}
		return nextLevel;
	}

	/**
	 * Raises the flag again after resetNeedUpgrade while levels are still pending.
	 */
	public void checkMoreUpgrade() {
		if (this._upgradeLevels > 0) {
			this._needUpgrade = true;
		}
	}

	public int getStone() {
		return _stone;
	}

	public void addStone(int stone) {
		_stone += stone;
	}

	public int getGrass() {
		return _grass;
	}

	public void addGrass(int grass) {
		_grass += grass;
	}

	public int getMeat() {
		return _meat;
	}

	public void addMeat(int meat) {
		_meat += meat;
	}

	public int getPopulation() {
		return _population;
	}
	
	/**
	 * Sums each slot's count times that species' config population, adds dinosaurs still being
	 * produced in buildings, then reports the total. Every id from 1 to the array length needs a
	 * config entry.
	 */
	public void calcPopulation(){
		int population = 0;
		
		for(int i = 0; i < _dinosaurs.length; i++){
			int id = i+INDEX_OFFSET;
			int count = getDinosaurCount(id);
			population += ConfigManager.getInstance().getDinosaurConfig().getByConfigId(id).population * count;
		}
		
		population += ClientDataManager.getInstance().getMap().getDinosaurPopulationInBuild();
		
		_population = population;
		ClientDataManager.getInstance().getTaskManager().reachPopulationAction(_population);
		ClientDataManager.getInstance().markDirty();
	}
	
	/**
	 * Population 30 and limit 40: asking for 10 fits, asking for 11 does not.
	 */
	public boolean hasEnoughPopolation(int population){
		return _population + population <= _populationLimit;
	}

	/**
	 * Crystal reads and writes lock on this object; a change asks for an immediate save rather
	 * than just marking data dirty.
	 */
	public synchronized int getCrystal() {
		return _crystal;
	}

	public synchronized void addCrystal(int crystal) {
		_crystal += crystal;
		ClientDataManager.getInstance().markImmediatelySave();
	}

	public int getSP() {
		return _sp;
	}

	public void addSP(int points) {
		_sp += points;
	}

	public int getDinosaurCount(int dinosaurId){
		int index = dinosaurId - INDEX_OFFSET;
		return _dinosaurs[index];
	}
	
	/**
	 * An id of -1 marks an empty slot, as in Army configIds, and is skipped.
	 */
	public void addDinosaurCount(int dinosaurId, int count){
		if (dinosaurId != -1) {
			_dinosaurs[dinosaurId - INDEX_OFFSET] += count;
		}
	}

	public int getTotalDinosaurCount(){
		int count = 0;
		for(int i = 0; i < _dinosaurs.length; i++){
			count+=_dinosaurs[i];
		}
		return count;
	}

	/**
	 * The sorted id list may hold -1 entries, which are skipped.
	 */
	public int getTotalStrength() {
		int totalStrength = 0;
		int[] ids = ConfigManager.getInstance().getSortedDinosaurIds();
		for (int i = 0; i < ids.length; i++) {
			if(ids[i] != -1){
				DinosaurConfig.DinosaurConfigItem dci = ConfigManager.getInstance().getDinosaurConfig()
						.getByConfigId(ids[i]);
				totalStrength += (getDinosaurCount(ids[i]) * dci.strength);
			}
		}

		return totalStrength;
	}

	public int getReduceArenaLossBuffRate() {
		return _reduceArenaLossRate;
	}
	
	private void setReduceArenaLossBuffRate(int rate){
		_reduceArenaLossRate = rate;
	}

	public int getIncreaseResBuffRate(){
		return _increaseResRate;
	}
	
	private void setIncreaseResBuffRate(int rate){
		_increaseResRate = rate;
	}
	
	public int getIncreaseExpBuffRate(){
		return _increaseExpRate;
	}
	
	private void setIncreaseExpBuffRate(int rate){
		_increaseExpRate = rate;
	}
	
	public int getReduceResBuffRate(){
		return _reduceResRate;
	}
	
	private void setReduceResBuffRate(int rate){
		_reduceResRate = rate;
	}
	
	/**
	 * Applies the facility's output count as its buff rate, or 0 when it has no output config.
	 */
	void addMiracleBuffRate(Facility facility){
		FacilityConfig.FacilityConfigItem fci = facility.getConfigItem();
		FacilityOutputConfig.FacilityOutputConfigItem foci = facility.getOutputConfigItem();
		setMiracleBuffRate(fci.functionType,
				foci == null ? 0 : foci.outputCount);
	}
	
	void clearMiracleBuffRate(Facility facility){
		FacilityConfig.FacilityConfigItem fci = facility.getConfigItem();
		setMiracleBuffRate(fci.functionType, 0);
	}
	
	/**
	 * Function types 11, 14, 15 and 16 each set one buff; any other type is ignored.
	 */
	private void setMiracleBuffRate(int funType, int buffRate){
		switch (funType) {
		case 11:
			setReduceArenaLossBuffRate(buffRate);
			break;
		case 14:
			setIncreaseResBuffRate(buffRate);
			break;
		case 15:
			setIncreaseExpBuffRate(buffRate);
			break;
		case 16:
			setReduceResBuffRate(buffRate);
			break;
		}
	}
	
	public int getPopulationLimit(){
		return _populationLimit;
	}
	
	/**
	 * Cost per output, scaled by 10 and truncated; a stone cost of 300 with output 20 gives
	 * 300*10/20 = 150. Fails if the output config is missing.
	 */
	public void calcProduceDinosaurCost(int dinosaurId){
		clearProduceDinosaurCost();
		int itemId = ConfigManager.getInstance().getFacilityConfig().getFacilityConfigId(dinosaurId);
		FacilityOutputConfig.FacilityOutputConfigItem item = ConfigManager
				.getInstance().getFacilityOutputConfig()
				.getConfigItem(itemId,
						1, 1);
		_costStone = item.costStone * 10 / item.outputCount;
		_costGrass = item.costGrass * 10 / item.outputCount;
		_costMeat = item.costMeat * 10 / item.outputCount;
	}

	public int getCostStone() {
		return _costStone;
	}

	public int getCostGrass() {
		return _costGrass;
	}

	public int getCostMeat() {
		return _costMeat;
	}

	/**
	 * Only a facility with function type 21 and output type 21 raises the limit, and both the
	 * increase and the new limit go to the task manager.
	 */
	void increasePopulationLimit(Facility facility){
		FacilityConfig.FacilityConfigItem fci = facility.getConfigItem();
		if(fci.functionType == 21){
			FacilityOutputConfig.FacilityOutputConfigItem foci = facility.getOutputConfigItem();
			if(foci.outputType == 21){
				_populationLimit += foci.outputCount;
				ClientDataManager.getInstance().getTaskManager().increasePopulationLimit(foci.outputCount);
				ClientDataManager.getInstance().getTaskManager().reachPopulationLimitAction(_populationLimit);
			}
		}
	}
	
	/**
	 * Undoes increasePopulationLimit for the same facility types and reports only the new limit.
	 */
	void reducePopulationLimit(Facility facility){
		FacilityConfig.FacilityConfigItem fci = facility.getConfigItem();
		if(fci.functionType == 21){
			FacilityOutputConfig.FacilityOutputConfigItem foci = facility.getOutputConfigItem();
			if(foci != null && foci.outputType == 21){
				_populationLimit -= foci.outputCount;
				ClientDataManager.getInstance().getTaskManager().reachPopulationLimitAction(_populationLimit);
			}
		}
	}
	
	public boolean isUnlocked(int dinosaurId){
		return ConfigManager.getInstance().isDinosaurUnlocked(_level, dinosaurId);
	}
	
	/**
	 * Types 1 to 3 add stone, grass or meat and subtract costMojo crystals; any other type changes
	 * nothing, yet the purchase event is still logged.
	 */
	public void buyRresource(int configId) {
		ResourcePurchaseConfig.ResourcePurchaseConfigItem item = ConfigManager.getInstance()
				.getResourcePurchaseConfig().getByConfigId(configId);
		if (item.type == 1) {
			addStone(item.amount);
			addCrystal(-item.costMojo);
		} else if (item.type == 2) {
			addGrass(item.amount);
			addCrystal(-item.costMojo);
		} else if (item.type == 3) {
			addMeat(item.amount);
			addCrystal(-item.costMojo);
		}
		FlurryHelper.logResourceBuyEvent("buyResource", item.costMojo, configId);
	}

	@Override
	public void initNewGameData() {
		// 18 species slots. Slot 12, dinosaur id 13, starts with 30, matching the starting
		// population of 30.
		this._dinosaurs = new int[18];
		Arrays.fill(this._dinosaurs, 0);

		this._level = 1;
		this._exp = 0;
		
		this._stone = 2000;
		this._grass = 1200;
		this._meat = 500;
		this._population = 0;
		
		this._crystal = 10;
		this._sp = 0;
		this._upgradeLevels = 0;
		this._lastRefreshTime = 0;
		this._continuouslyLoginDays = 1;
		this._showEggViewFlag = false;
		
		this._dinosaurs[12] = 30;
		
		this._population = 30;
		
		_resurge = new Army(3);
		
		this._lastLevelUpTime = System.currentTimeMillis();
	}

	@Override
	public void buildDataAfterLoad(Archive archive) {
		// Buff rates start at 1000 before facilities set them; a buff with no matching facility
		// keeps 1000.
		this._reduceArenaLossRate = 1000;
		this._increaseResRate = 1000;
		this._increaseExpRate = 1000;
		this._reduceResRate = 1000;
		
		// The limit starts from the current level's base population, then adds population
		// facilities whose status is not 0.
		this._populationLimit = ConfigManager.getInstance().getUserLevelConfig().getByConfigId(_level).basePopulation;
		
		List<Facility> facilityList = archive.getMap().getInMapFacilityList();
		for(int i = 0; i < facilityList.size(); i++){
			Facility facility = facilityList.get(i);
			FacilityConfig.FacilityConfigItem fci = facility.getConfigItem();
			FacilityOutputConfig.FacilityOutputConfigItem foci = facility.getOutputConfigItem();
			if(facility.getStatus() != 0 && fci.functionType == 21 && foci.outputType == 21){
				_populationLimit += foci.outputCount;
			}
			// As in the running game: no buff while built, the previous level's while upgraded.
			if(facility.getStatus() == 5){
				foci = ConfigManager.getInstance().getFacilityOutputConfig().getConfigItem(facility.getConfigId(), facility.getLevel() - 1, facility.getDurationId());
			}
			if(foci!=null && facility.getStatus() != 1){
				setMiracleBuffRate(fci.functionType,
						foci.outputCount);
			}
		}
		
		// Costs read 0 until calcProduceDinosaurCost is called.
		clearProduceDinosaurCost();
		
		this._needUpgrade = false;
	}

	@Override
	public void castToLocalVersion(Archive archive) {
	}

	@Override
	public boolean verify(Archive archive) {
		return true;
	}
	
	public static Time getTime(){
		return _time;
	}
	
	/**
	 * Compares the calendar day (year and day of year) of the client time with that of the last
	 * refresh; any difference runs dailyRefresh. During the guide nothing runs, so the refresh
	 * happens on a later call.
	 */
	public void checkForNewDay(){
		if (ClientDataManager.getInstance().getGuideManager()
				.inGuide()) {
			return; //in guide couldn't check
		}
		_time.set(ClientDataManager.getInstance().getTime());
		int currentYear = _time.year;
		int currentYearDay = _time.yearDay;
		_time.set(_lastRefreshTime);
		int year = _time.year;
		int yearDay = _time.yearDay;
		if (year != currentYear
				|| yearDay != currentYearDay) {
			this.dailyRefresh();
		}
	}
	
	private void dailyRefresh(){
		_time.set(ClientDataManager.getInstance().getTime());
		int currentYear = _time.year;
		int currentYearDay = _time.yearDay;
		_time.set(_lastRefreshTime);
		int year = _time.year;
		int yearDay = _time.yearDay;
		
		int intervalDays;
		// yearDay counts from 0; if the last refresh was on day 364 of a 365-day year and now is
		// day 0 of the next, the gap is 365-364+0 = 1. Gaps of more than one year become
		// MAX_VALUE.
		if (currentYear == year) {
			intervalDays = currentYearDay - yearDay;
		} else if(currentYear - year == 1){
			intervalDays = getDaysInYear(year) - yearDay + currentYearDay;
		} else {
			intervalDays = Integer.MAX_VALUE;
		}
		// A one-day gap extends the streak. The same day keeps it, and any other gap, negative
		// included, resets it to 1. The first refresh compares against time 0, so it resets.
		if(intervalDays == 1){
			_continuouslyLoginDays++;
		}else if(intervalDays != 0){
			_continuouslyLoginDays = 1;
		}

		ClientDataManager.getInstance().getLotteryManager()
				.genEgg();
		ClientDataManager.getInstance().getDailyTaskManager()
				.refreshDailyTasks();
		
		ClientDataManager.getInstance().getSocialData().clearRamdonAccessTimes();
		
		// Storing the refresh time makes later checks the same day do nothing.
		_lastRefreshTime = ClientDataManager.getInstance().getTime();
		
		resetResurgeCountToday();
		
		ClientDataManager.getInstance().markDirty();
	}

	public void onLogin() {
		checkForNewDay();
		
		if (!ClientDataManager.getInstance().getGuideManager()
				.inGuide()) {
			_showEggViewFlag = true;
		}
		
		// The id is assigned once and then kept in saved data. getDeviceId may throw or return
		// nothing; failures are swallowed and the fallback joins the Secure.ANDROID_ID constant or
		// "MelveRio" with a random UUID.
		if(_uuid == null || _uuid.length() == 0){
			try{
				TelephonyManager tm = (TelephonyManager) GlobalSession.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
				_uuid = tm.getDeviceId();
			}catch(Throwable e){
				
			}
			if(_uuid == null || _uuid.length() == 0){
				String aid = Secure.ANDROID_ID;
				if(aid == null || aid.length() == 0){
					aid = "MelveRio";
				}
				aid = aid + "-" + UUID.randomUUID().toString();
				_uuid = aid;
			}
		}
		
		// Pending experience is applied after the daily refresh and the id setup.
		commitUncommittedExp();
	}
	
	/**
	 * Years divisible by 400 have 366 days; divisible by 100 but not 400, 365; otherwise divisible
	 * by 4, 366.
	 */
	private int getDaysInYear(int year){
		if (year % 400 == 0 || (year % 100 != 0 && year % 4 == 0)) {
			return 366;
		} else {
			return 365;
		}
	}
	
	
	/** for daily resurge */

	public int getResurgeCountToday() {
		return _resurgeCountToday;
	}
	
	private void resetResurgeCountToday(){
		_resurgeCountToday = 0;
	}

	/**
	 * The first resurge of the day costs 2 crystals, the next 3, and so on.
	 */
	public int getResurgeCrystalCost(){
		return _resurgeCountToday + 2;
	}

	/**
	 * Checks only the first three slots, the size the army gets in initNewGameData.
	 */
	public boolean needResurge() {
		return _resurge.counts[0] > 0 || _resurge.counts[1] > 0 || _resurge.counts[2] > 0;
	}

	public boolean hasRecentBattle() {
		return _hasRecentBattle;
	}

	/**
	 * The current population plus the dinosaurs to revive must fit the limit; empty slots (-1) add
	 * nothing.
	 */
	public boolean canResurge(){
		int population = _population;
		
		for(int i = 0; i < _resurge.counts.length; i++){
			int configId =_resurge.configIds[i];
			if(configId != -1){
				population += ConfigManager.getInstance().getDinosaurConfig().getByConfigId(configId).population * _resurge.counts[i];
			}
		}
		
		return population <= _populationLimit;
	}
	
	public Army getResurge() {
		return _resurge;
	}
	
	/**
	 * Does nothing unless enough crystal is available. Otherwise it pays, restores the counts,
	 * recalculates population, then clears the army and counts the resurge.
	 */
	public void commitResurge(){
		int cost = getResurgeCrystalCost();
		if(ClientDataManager.getInstance().getUserData().getCrystal() >= cost){
			ClientDataManager.getInstance().getUserData().addCrystal(-cost);
			
			FlurryHelper.logCrystalSpendEvent("resurge", cost);
			
			for (int i = 0; i < _resurge.counts.length; i++) {
				int configId = _resurge.configIds[i];
				addDinosaurCount(configId, _resurge.counts[i]);
			}
			
			calcPopulation();
			
			_resurge.clear();
			
			_resurgeCountToday++;
			
			_hasRecentBattle = false;
			
			ClientDataManager.getInstance().markDirty();
		}
	}

	/**
	 * Half of each lost count, rounded up, can be revived: 5 gives 3, 1 gives 1, 0 gives 0.
	 * wastage needs at least as many slots as _resurge.
	 */
	public void setResurge(Army wastage) {
		for(int i = 0; i < _resurge.counts.length; i++){
			this._resurge.configIds[i] = wastage.configIds[i];
			this._resurge.counts[i] = (int) Math.ceil(1f * wastage.counts[i] / 2);
		}
		this._hasRecentBattle = true;
	}
}
