/*
 * Keeps the last wall-clock time seen and watches for clock changes in two ways. update counts
 * every backwards step between calls in the saved _timeHackCount. checkSystemTime compares the gap
 * between wall clock and time since boot with the same gap recorded at app start.
 * isTimeRecentlyHacked runs both checks, logs an event naming the kind of change and clears the
 * rollback flag, but only the boot-gap check decides its return value.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common;

import android.os.SystemClock;
import android.provider.Settings;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.DinosaurApplication;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.Archive;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ISavedData;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.util.FlurryHelper;

public class LocalTime
  implements ISavedData
{
  /**
   * 5400000 ms, or 90 minutes, is the drift in the wall-clock-minus-uptime gap that
   * checkSystemTime tolerates.
   */
  private static final long THRESHOLD = 5400000L;
  private static final long serialVersionUID = 1L;
  private long _currentTimeMillis;
  private int _timeHackCount;
  private transient boolean _isTimeRollback;
  private transient boolean _timeHackDirection;
  private static final boolean ROLLBACK = false;
  private static final boolean FORWARD = true;

  /**
   * Synchronized so that the comparison and the store happen as one step across threads.
   */
  public synchronized void update()
  {
    long time = System.currentTimeMillis();
    if (time < this._currentTimeMillis) {
      this._timeHackCount += 1;
      this._isTimeRollback = true;
    }
    this._currentTimeMillis = time;
  }

  public long getCurrentTimeMillis()
  {
    update();
    return this._currentTimeMillis;
  }

  public int getTimeHackCount() {
    update();
    return this._timeHackCount;
  }

  public boolean isTimeRecentlyHacked()
  {
    update();
    boolean hackInProgress = checkSystemTime();

    if (this._isTimeRollback || hackInProgress) {
      if (hackInProgress) {
        if (this._timeHackDirection) {
          FlurryHelper.logTimeHackEvent("forward");
        }
        else if (this._isTimeRollback)
          FlurryHelper.logTimeHackEvent("rollbackBoth");
        else
          FlurryHelper.logTimeHackEvent("rollbackInProcess");
      }
      else
      {
        FlurryHelper.logTimeHackEvent("rollbackOutProcess");
      }
    }
    // Cleared even when nothing was logged, so each rollback is reported once while the hack count
    // keeps the total.
    this._isTimeRollback = false;

    return hackInProgress;
  }

  /**
   * Skips the check when the auto_time setting is 1; a missing setting falls through to the
   * comparison. Both gaps are wall clock minus uptime, so they stay equal unless the clock is set.
   * Moving the clock 2 hours ahead makes deltaNow exceed deltaStart by about 7200000, which is
   * over the threshold and sets the direction to FORWARD.
   */
  private boolean checkSystemTime()
  {
    try {
      if (Settings.System.getInt(GlobalSession.getApplicationContext().getContentResolver(), "auto_time") == 1)
        return false;
    }
    catch (Settings.SettingNotFoundException e) {
    }
    long msSinceBoot = SystemClock.elapsedRealtime();
    long msCurrent = System.currentTimeMillis();
    boolean ok = true;
    long deltaNow = msCurrent - msSinceBoot;
    long deltaStart = DinosaurApplication.getMsOnStart() - DinosaurApplication.getMsOnStartSinceBoot();
    if (deltaNow - deltaStart > THRESHOLD) {
      this._timeHackDirection = true;
      ok = false;
    } else if (deltaStart - deltaNow > THRESHOLD) {
      this._timeHackDirection = false;
      ok = false;
    }
    return !ok;
  }

  public void resetTimeRecentlyHacked()
  {
    this._isTimeRollback = false;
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
}
