/*
 * Models one facility on the map: its cell, level, a status code and a timer made of a start time,
 * a duration and a duration id. Progress is lazy: getStatus, canHarvest and forceSpeedUp call
 * update, which compares the ClientDataManager clock with the timer. When the timer runs out,
 * update moves a finished build or upgrade to producing or idle, and finished production to
 * finished. produce, harvest, upgrade, sell and the speed-up methods change status and timer, move
 * resources through the user data, report to the task manager and mark the data dirty. Config rows
 * are looked up on each call from config id, level and duration id, and pack and unpack turn the
 * saved fields into one comma-separated line.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.Archive;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ISavedData;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.FacilityConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.FacilityConstructConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.FacilityOutputConfig;
import com.melverio.game.util.FlurryHelper;

public class Facility
  implements ISavedData
{
  private static final long serialVersionUID = 1L;
  /**
   * Status codes. create starts a facility in CREATING, or in IDLE when fake, and upgrade sets
   * UPGRADING. update moves UNDER_CONSTRUCTION and UPGRADING to PRODUCING or IDLE once the timer
   * runs out, and moves PRODUCING to FINISHED. harvest sends a facility back to PRODUCING or IDLE.
   */
  public static final int STATUS_CREATING = 0;
  public static final int STATUS_UNDER_CONSTRUCTION = 1;
  public static final int STATUS_IDLE = 2;
  public static final int STATUS_PRODUCING = 3;
  public static final int STATUS_FINISHED = 4;
  public static final int STATUS_UPGRADING = 5;
  public static final int STATUS_IN_STORAGE = 6;
  private int _id;
  private int _configId;
  private int _row;
  private int _col;
  private int _level;
  private int _status;
  /**
   * _startTime and _duration form the running timer, in the units of ClientDataManager.getTime();
   * update treats a duration of 0 as already elapsed. _durationId selects which output config row
   * applies.
   */
  private long _startTime;
  private int _durationId;
  private long _duration;
  /**
   * Not saved; harvest creates it on first use and then clears and refills the same instance, so
   * callers must read it before the next harvest.
   */
  private transient HarvestResult _harvestResult;
  /**
   * Set by setPosition; not saved, and not restored by unpack.
   */
  private transient boolean _positionDirty = false;
  /**
   * Only the first create overload can set this, and a fake facility starts idle instead of
   * creating; it is saved as T or F.
   */
  private boolean _fake;
  /**
   * Not saved; set only through setDeleted.
   */
  private transient boolean _deleted = false;
  public static final int CHOOSE_ONE_ALLOWED_LEVEL = 1;
  public static final int CHOOSE_TWO_ALLOWED_LEVEL = 4;
  public static final int CHOOSE_THREE_ALLOWED_LEVEL = 6;
  public static final int CHOOSE_FOUR_ALLOWED_LEVEL = 8;

  /**
   * Unlocks one choice from the start and more at the CHOOSE_*_ALLOWED_LEVEL levels 4, 6 and 8.
   */
  public static int getChooseCount()
  {
    int choooseCount = 1;
    int level = ClientDataManager.getInstance().getUserData().getLevel();
    if (level >= CHOOSE_FOUR_ALLOWED_LEVEL)
      choooseCount = 4;
    else if (level >= CHOOSE_THREE_ALLOWED_LEVEL)
      choooseCount = 3;
    else if (level >= CHOOSE_TWO_ALLOWED_LEVEL)
      choooseCount = 2;

    return choooseCount;
  }

  public HarvestResult getHarvestResult() {
    return this._harvestResult;
  }

  public int getId() {
    return this._id;
  }

  public int getConfigId() {
    return this._configId;
  }

  public int getRow()
  {
    return this._row;
  }

  public int getCol() {
    return this._col;
  }

  public int getLevel()
  {
    return this._level;
  }

  /**
   * Runs update first so the status reflects elapsed time; the other timer getters do not.
   */
  public int getStatus() {
    update();
    return this._status;
  }

  public long getStartTime() {
    return this._startTime;
  }

  public int getDurationId() {
    return this._durationId;
  }

  public long getDuration() {
    return this._duration;
  }

  public boolean isFake()
  {
    return this._fake;
  }

  /**
   * Scales gainResource by a per-mille buff rate that applies only to types 1, 2 and 3; other
   * types keep the rate at 1000, so the value is unchanged. The product is divided as integers
   * before rounding, so 10 at rate 1150 gives 11.
   */
  private int getGainResource(int type, int gainResource) {
    int buffRate = 1000;
    if ((type == 1) || (type == 2) || (type == 3)) {
      buffRate = ClientDataManager.getInstance().getUserData().getIncreaseResBuffRate();
    }

    return toUpInteger(gainResource * buffRate / 1000);
  }

  /**
   * Rounds positive fractions up: 11.2 gives 12 and 11.0 stays 11. The int cast truncates toward
   * zero, so -1.5 gives -1.
   */
  private static int toUpInteger(float value)
  {
    int result = (int)value;

    if (value > result) {
      result++;
    }
    return result;
  }

  /**
   * Divides by 1000.0F, so the fraction survives until rounding: 10 exp at rate 1150 is 11.5,
   * which yields 12.
   */
  private int getExp(int gainExp) {
    int buffRate = ClientDataManager.getInstance().getUserData().getIncreaseExpBuffRate();

    return toUpInteger(gainExp * buffRate / 1000.0F);
  }

  /**
   * Used for the type 31 costs in produce. It follows the same divide-then-round path as
   * getGainResource, so 100 at rate 900 gives 90.
   */
  protected int getCostResource(int costResource)
  {
    int buffRate = ClientDataManager.getInstance().getUserData().getReduceResBuffRate();
    return toUpInteger(costResource * buffRate / 1000);
  }

  public FacilityConfig.FacilityConfigItem getConfigItem() {
    return ConfigManager.getInstance().getFacilityConfig().getByConfigId(this._configId);
  }

  public FacilityConstructConfig.FacilityConstructConfigItem getConstructConfigItem()
  {
    return ConfigManager.getInstance().getFacilityConstructConfig().getConfigItem(this._configId, this._level);
  }

  /**
   * Returns whatever the config holds for level + 1; upgrade and improveOutputRate treat null as
   * there being no further level.
   */
  public FacilityConstructConfig.FacilityConstructConfigItem getNextLevelConstructConfigItem()
  {
    return ConfigManager.getInstance().getFacilityConstructConfig().getConfigItem(this._configId, this._level + 1);
  }

  /**
   * Keyed by config id, level and _durationId, so changing any of the three selects a different
   * row.
   */
  public FacilityOutputConfig.FacilityOutputConfigItem getOutputConfigItem()
  {
    return ConfigManager.getInstance().getFacilityOutputConfig().getConfigItem(this._configId, this._level, this._durationId);
  }

  public FacilityOutputConfig.FacilityOutputConfigItem getNextLevelOutputConfigItem()
  {
    return ConfigManager.getInstance().getFacilityOutputConfig().getConfigItem(this._configId, this._level + 1, this._durationId);
  }

  /**
   * Position stays at row 0, col 0 and is not marked dirty; the level starts at 1 and the timer is
   * cleared.
   */
  public static Facility create(int id, int facilityId, boolean isFake)
  {
    Facility facility = new Facility();
    facility._id = id;
    facility._configId = facilityId;
    facility._fake = isFake;
    facility._level = 1;
    if (isFake)
      facility._status = STATUS_IDLE;
    else {
      facility._status = STATUS_CREATING;
    }
    facility._startTime = 0L;
    facility._durationId = 0;
    facility._duration = 0L;
    return facility;
  }

  /**
   * Restores a non-fake facility from explicit values; going through setPosition marks the
   * position dirty.
   */
  public static Facility create(int id, int configId, int level, int status, long startTime, int durationId, long duration, int row, int col)
  {
    Facility facility = new Facility();

    facility._id = id;
    facility._configId = configId;
    facility._fake = false;
    facility._level = level;
    facility._status = status;
    facility._startTime = startTime;
    facility._durationId = durationId;
    facility._duration = duration;
    facility.setPosition(row, col);
    return facility;
  }

  void setPosition(int row, int col)
  {
    this._row = row;
    this._col = col;

    setPositionDirty(true);
  }

  void setStatus(int status) {
    this._status = status;
  }

  void setBuildTimeFields(long startTime, int durationId, long duration) {
    this._startTime = startTime;
    this._durationId = durationId;
    this._duration = duration;
  }

  /**
   * Does nothing until ClientDataManager reports ready. The timer counts as run out when the
   * elapsed time reaches the duration or when the duration is 0, as it is after forceSpeedUp.
   * Statuses not checked below are left as they are.
   */
  public void update()
  {
    if (ClientDataManager.isReady()) {
      long pastTime = ClientDataManager.getInstance().getTime() - this._startTime;
      if ((pastTime >= this._duration) || (this._duration == 0L)) {
        if ((this._status == STATUS_UNDER_CONSTRUCTION) || (this._status == STATUS_UPGRADING)) {
          int functionType = getConfigItem().functionType;
          if ((functionType == 1) || (functionType == 13)) {
            setStatus(STATUS_PRODUCING);

            FacilityOutputConfig.FacilityOutputConfigItem foci = getOutputConfigItem();
            // Backdates the production start by the overshoot so that time past the end of the
            // build counts toward output. For example, with start 0, duration 100 and now 130, the
            // new start is 130 - 30 = 100. With a duration of 0 the start is simply now.
            setBuildTimeFields(ClientDataManager.getInstance().getTime() - (this._duration == 0L ? 0L : pastTime - this._duration), foci.durationId, foci.duration);
          }
          else {
            setStatus(STATUS_IDLE);
          }

          // Runs on every finished build or upgrade, whatever the function type.
          ClientDataManager.getInstance().getUserData().addMiracleBuffRate(this);
        } else if (this._status == STATUS_PRODUCING) {
          setStatus(STATUS_FINISHED);
        }
      }
    }
  }

  /**
   * Only function types 2 and 31 in IDLE start a timer and pay the level's costs, and only that
   * branch stores durationId.
   */
  public void produce(int durationId) {
    int functionType = getConfigItem().functionType;
    if (((functionType == 2) || (functionType == 31)) && (this._status == STATUS_IDLE))
    {
      this._durationId = durationId;

      FacilityOutputConfig.FacilityOutputConfigItem foci = getOutputConfigItem();
      long startTime = ClientDataManager.getInstance().getTime();

      setStatus(STATUS_PRODUCING);
      setBuildTimeFields(startTime, this._durationId, foci.duration);

      UserData userData = ClientDataManager.getInstance().getUserData();
      // Type 31 costs go through getCostResource; type 2 pays the config values unchanged.
      if (functionType == 31) {
        userData.addGrass(-getCostResource(foci.costGrass));
        userData.addMeat(-getCostResource(foci.costMeat));
        userData.addStone(-getCostResource(foci.costStone));
      }
      else {
        userData.addGrass(-foci.costGrass);
        userData.addMeat(-foci.costMeat);
        userData.addStone(-foci.costStone);
      }

    }

    // These steps sit outside the idle check above, so for type 31 they run on every call, and
    // markDirty runs for every type.
    if (functionType == 31) {
      ClientDataManager.getInstance().getUserData().calcPopulation();
      ClientDataManager.getInstance().getTaskManager().produceDinosaurAction(getConfigItem().dinosaurId, getOutputConfigItem().outputCount);

      ClientDataManager.getInstance().getTaskManager().produceTroopAction(getConfigItem().dinosaurId);
    }

    ClientDataManager.getInstance().markDirty();
  }

  public boolean canHarvest() {
    update();

    return this._status == STATUS_FINISHED;
  }

  /**
   * Clamped at 0, so an overrun timer reads as no time left: duration 100, start 0 and now 130
   * give 0 rather than -30.
   */
  public long getRemainTime() {
    return Math.max(this._duration - (ClientDataManager.getInstance().getTime() - this._startTime), 0L);
  }

  /**
   * Takes the total from config rather than from _duration: the construct config while building or
   * upgrading, the output config while producing, and 0 otherwise. With a config duration of 100
   * and 25 left, it returns 0.75.
   */
  public float getPastTimeRate() {
    long duration = 0L;
    if ((this._status == STATUS_UNDER_CONSTRUCTION) || (this._status == STATUS_UPGRADING)) {
      FacilityConstructConfig.FacilityConstructConfigItem fcci = getConstructConfigItem();
      duration = fcci.duration;
    } else if (this._status == STATUS_PRODUCING) {
      FacilityOutputConfig.FacilityOutputConfigItem foci = getOutputConfigItem();
      duration = foci.duration;
    }
    return (float)(duration - getRemainTime()) / (float)duration;
  }

  /**
   * Only function type 1 gets a partial rate; every other type harvests at 1.0. Elapsed time is
   * capped at the config duration. While the timer runs, it is topped up by the config duration
   * minus _duration. Config 100, _duration 100 and 40 elapsed give 0.4; with _duration 60, the
   * same 40 become 80, giving 0.8.
   */
  private float getOutputRate()
  {
    float rate = 1.0F;
    FacilityOutputConfig.FacilityOutputConfigItem foci = getOutputConfigItem();
    if (getConfigItem().functionType == 1) {
      long pastTime = ClientDataManager.getInstance().getTime() - this._startTime;
      if (pastTime >= this._duration)
        pastTime = foci.duration;
      else {
        pastTime += foci.duration - this._duration;
      }

      rate = (float)((double)pastTime / foci.duration);
    }
    return rate;
  }

  /**
   * Does nothing when there is no output config row. Exp and the output amount are both multiplied
   * by getOutputRate and then truncated by the int cast.
   */
  public void harvest() {
    FacilityOutputConfig.FacilityOutputConfigItem foci = getOutputConfigItem();
    if (foci != null) {
      if (this._harvestResult == null) {
        this._harvestResult = new HarvestResult();
      }
      this._harvestResult.clear();

      int resid = 0;
      int count = 0;

      float outputRate = getOutputRate();

      UserData userData = ClientDataManager.getInstance().getUserData();

      this._harvestResult.exp = ((int)(getExp(foci.gainExp) * outputRate));
      userData.addExp(this._harvestResult.exp);

      // Output types 1 to 3 get the resource buff, while 11 and 31 use the raw count. Any other
      // type grants only exp and reports resid 0 and count 0. Example: count 100, buff 1200 and
      // rate 0.5 give 120, then 60 stone.
      switch (foci.outputType) {
      case 1:
        this._harvestResult.stone = ((int)(getGainResource(foci.outputType, foci.outputCount) * outputRate));
        userData.addStone(this._harvestResult.stone);
        resid = 1;
        count = this._harvestResult.stone;
        break;
      case 2:
        this._harvestResult.grass = ((int)(getGainResource(foci.outputType, foci.outputCount) * outputRate));
        userData.addGrass(this._harvestResult.grass);
        resid = 2;
        count = this._harvestResult.grass;
        break;
      case 3:
        this._harvestResult.meat = ((int)(getGainResource(foci.outputType, foci.outputCount) * outputRate));
        userData.addMeat(this._harvestResult.meat);
        resid = 3;
        count = this._harvestResult.meat;
        break;
      case 11:
        // resid stays 0 here, so the task manager receives 0 with the crystal count.
        this._harvestResult.crystal = ((int)(foci.outputCount * outputRate));
        userData.addCrystal(this._harvestResult.crystal);

        count = this._harvestResult.crystal;
        FlurryHelper.logEvent("havest_crystal", "count", String.valueOf(count));
        break;
      case 31:
        this._harvestResult.dinosaurs = ((int)(foci.outputCount * outputRate));
        userData.addDinosaurCount(getConfigItem().dinosaurId, this._harvestResult.dinosaurs);
        resid = getConfigItem().dinosaurId;
        count = this._harvestResult.dinosaurs;

        break;
      }

      FacilityConfig.FacilityConfigItem fci = getConfigItem();
      int functionType = fci.functionType;
      // Function types 1 and 13 restart production at once from the current time; every other type
      // returns to IDLE and needs produce again.
      if ((functionType == 1) || (functionType == 13)) {
        setStatus(STATUS_PRODUCING);
        setBuildTimeFields(ClientDataManager.getInstance().getTime(), foci.durationId, foci.duration);
      }
      else {
        setStatus(STATUS_IDLE);
      }

      if (functionType == 31) {
        userData.calcPopulation();
      }

      ClientDataManager.getInstance().getTaskManager().harvestAction(fci.functionType, resid, count);

      ClientDataManager.getInstance().markDirty();
    }
  }

  /**
   * Does nothing at the highest level, where no next construct row exists. The level is raised
   * before the timer starts, so getConstructConfigItem and getPastTimeRate read the new level
   * during the upgrade. Costs are charged unscaled, and the exp is granted at the start rather
   * than on completion.
   */
  public void upgrade() {
    FacilityConstructConfig.FacilityConstructConfigItem fcci = getNextLevelConstructConfigItem();
    if (fcci != null) {
      this._level += 1;
      this._status = STATUS_UPGRADING;
      this._startTime = ClientDataManager.getInstance().getTime();
      // _durationId is left as it was, so after the upgrade the output row uses the same duration
      // id at the new level.
      this._duration = fcci.duration;

      UserData userData = ClientDataManager.getInstance().getUserData();
      userData.addGrass(-fcci.costGrass);
      userData.addMeat(-fcci.costMeat);
      userData.addStone(-fcci.costStone);
      if (fcci.costCrystal != 0) {
        userData.addCrystal(-fcci.costCrystal);
        FlurryHelper.logFacilitySpeedUpEvent("upgradeFacility", fcci.costCrystal, this._configId);
      }

      userData.addExp(fcci.gainExp);

      ClientDataManager.getInstance().markDirty();
      ClientDataManager.getInstance().getTaskManager().upgradeFacilityAction(this._configId, this._level);

      ClientDataManager.getInstance().getUserData().calcPopulation();
    }
  }

  /**
   * Percentage gain in output count from this level to the next, for output types 31, 1, 2, 3 and
   * 12; it is 0 for other types or at the highest level. For example, 100 now and 120 next give
   * 20.0.
   */
  public float improveOutputRate() {
    float improveRate = 0.0F;

    FacilityOutputConfig.FacilityOutputConfigItem foci = getOutputConfigItem();
    FacilityConstructConfig.FacilityConstructConfigItem fcci = getNextLevelConstructConfigItem();
    if (((foci.outputType == 31) || (foci.outputType == 1) || (foci.outputType == 2) || (foci.outputType == 3) || (foci.outputType == 12)) && (fcci != null))
    {
      FacilityOutputConfig.FacilityOutputConfigItem nextLevelFoci = ConfigManager.getInstance().getFacilityOutputConfig().getConfigItem(this._configId, this._level + 1, this._durationId);

      improveRate = (nextLevelFoci.outputCount - foci.outputCount) * 100.0F / foci.outputCount;
    }

    return improveRate;
  }

  public boolean isPositionDirty() {
    return this._positionDirty;
  }

  public void setPositionDirty(boolean positionDirty) {
    this._positionDirty = positionDirty;
  }

  /**
   * Priced from the level 1 construct costs whatever the current level: crystal 0, stone 1000,
   * grass 500 and meat 250 give 0 + 100 + 100 + 100 = 300. sell pays this back as stone.
   */
  public int getSellValue()
  {
    FacilityConstructConfig.FacilityConstructConfigItem fcci = ConfigManager.getInstance().getFacilityConstructConfig().getConfigItem(this._configId, 1);

    return (int)(fcci.costCrystal * 100 + fcci.costStone * 0.1F + fcci.costGrass * 0.2F + fcci.costMeat * 0.4F);
  }

  /**
   * The facility is removed from the map before population is recalculated, so the count for type
   * 31 no longer includes it.
   */
  public void sell()
  {
    UserData userData = ClientDataManager.getInstance().getUserData();
    userData.addStone(getSellValue());

    ClientDataManager.getInstance().getMap().removeFacility(this);

    FacilityConfig.FacilityConfigItem fci = getConfigItem();
    if (fci.functionType == 31) {
      userData.calcPopulation();
    }

    ClientDataManager.getInstance().markDirty();
  }

  /**
   * One crystal per started 1800000 units of remaining time, with a minimum of 1: 0 or 1800000
   * left costs 1, and 1800001 costs 2. speedUp uses the same formula.
   */
  public int getSpeedUpCrystals() {
    return (int)((getRemainTime() - 1L) / 1800000L) + 1;
  }

  public void speedUpBuild() {
    int crystal = speedUp();
    FlurryHelper.logFacilitySpeedUpEvent("speedUpBuilding", crystal, this._configId);
  }

  public void speedUpProduce() {
    int crystal = speedUp();
    int functionType = getConfigItem().functionType;
    String dest = "speedUpProducing";
    if (functionType == 2) {
      dest = "speedUpProducingResource";
    }
    else if (functionType == 31) {
      dest = "speedUpProducingDinosuar";
    }

    FlurryHelper.logFacilitySpeedUpEvent(dest, crystal, this._configId);
  }

  /**
   * Charges crystals before forcing completion, so the price reflects the time left before
   * forceSpeedUp zeroes the duration.
   */
  private int speedUp() {
    int crystal = (int)((getRemainTime() - 1L) / 1800000L) + 1;
    ClientDataManager.getInstance().getUserData().addCrystal(-crystal);
    forceSpeedUp();
    return crystal;
  }

  /**
   * Zeroing the duration makes update treat the timer as run out. A build or upgrade then moves to
   * PRODUCING, with the current time as its start, or to IDLE; production moves to FINISHED.
   */
  public void forceSpeedUp() {
    this._duration = 0L;
    update();
    ClientDataManager.getInstance().markDirty();
  }

  /**
   * Config ids 9 and 10 and miracles are never sellable, and neither is any facility whose config
   * is not moveable.
   */
  public boolean canSell() {
    return (getConfigItem().moveable) && (this._configId != 9) && (this._configId != 10) && (!isMiracle());
  }

  public boolean canPutWarehouse()
  {
    return false;
  }

  public boolean hasDinosaur() {
    return getConfigItem().dinosaurId > 0;
  }

  public boolean isDeleted() {
    return this._deleted;
  }

  void setDeleted() {
    this._deleted = true;
  }

  public boolean isDecor() {
    return FacilityConfig.isDecor(getConfigItem().functionType);
  }

  public boolean isResourceBuilding() {
    return FacilityConfig.isResourceBuilding(getConfigItem().functionType);
  }

  public boolean isNest() {
    return FacilityConfig.isNest(getConfigItem().functionType);
  }

  public boolean isMiracle() {
    return FacilityConfig.isMiracle(getConfigItem().functionType);
  }

  public boolean isMainCity() {
    return getConfigItem().functionType == 41;
  }

  public boolean isEquipmentStore() {
    return getConfigItem().functionType == 42;
  }

  public boolean isArena() {
    return getConfigItem().functionType == 43;
  }

  public void initNewGameData()
  {
  }

  public void castToLocalVersion(Archive archive)
  {
  }

  public boolean verify(Archive archive)
  {
    return true;
  }

  public void buildDataAfterLoad(Archive archive)
  {
  }

  /**
   * Writes ten comma-separated fields in a fixed order, ending with T or F for fake. unpack reads
   * them by position, so the two methods must change together. Transient fields such as the
   * harvest result and the dirty and deleted flags are not written.
   */
  public void pack(StringBuilder sb)
  {
    sb.append(this._id).append(',');
    sb.append(this._configId).append(',');
    sb.append(this._row).append(',');
    sb.append(this._col).append(',');
    sb.append(this._level).append(',');
    sb.append(this._status).append(',');
    sb.append(this._startTime).append(',');
    sb.append(this._durationId).append(',');
    sb.append(this._duration).append(',');
    sb.append(this._fake ? "T" : "F");
  }

  /**
   * Fewer than ten fields throw ArrayIndexOutOfBoundsException, and a non-numeric field throws
   * NumberFormatException. Anything other than T in the last field reads as not fake.
   */
  public void unpack(String data) {
    String[] items = data.split(",");
    this._id = Integer.valueOf(items[0]).intValue();
    this._configId = Integer.valueOf(items[1]).intValue();
    this._row = Integer.valueOf(items[2]).intValue();
    this._col = Integer.valueOf(items[3]).intValue();
    this._level = Integer.valueOf(items[4]).intValue();
    this._status = Integer.valueOf(items[5]).intValue();
    this._startTime = Long.valueOf(items[6]).longValue();
    this._durationId = Integer.valueOf(items[7]).intValue();
    this._duration = Long.valueOf(items[8]).longValue();
    this._fake = "T".equals(items[9]);
  }

  void setConfigId(int configId)
  {
    this._configId = configId;
  }
}
