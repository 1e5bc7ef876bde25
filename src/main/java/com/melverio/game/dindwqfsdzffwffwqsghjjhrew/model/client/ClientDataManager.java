/*
 * Holds one shared save archive, installs it once, exposes its parts through getters, and applies
 * queued edits and saves in checkModelEveryFrame. Callers queue a rename or photo, or flag the
 * data as changed, and the per-frame check applies them to the user account. It then writes the
 * archive through ArchiveUtil.tryDump, either at once or after a run of changed frames. Every
 * getter dereferences _archive, so calling one before setArchive throws a NullPointerException.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.arena.ArenaManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.CampaignManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.CrystalDiscountData;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.DinosaurPropertiesData;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.LocalTime;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Map;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.UserAccount;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.UserData;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Warehouse;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.equipment.EquipmentManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.equipment.EquipmentStore;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.guide.GuideManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.lottery.LotteryManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.social.SocialData;
import com.melverio.game.dinosaur.model.client.runtime.task.DailyTaskManager;
import com.melverio.game.dinosaur.model.client.runtime.task.TaskManager;

public class ClientDataManager {

    private static final long serialVersionUID = 1L;
    
    /**
     * Number of frames the data may stay dirty before a save is forced.
     */
    private static final int DELAY_COUNT_LIMIT = 10;

    public static int STATUS_NOT_READY = 0;
    public static int STATUS_READY = 1;

    /**
     * Static, so the ready state is shared with the singleton and flips only once.
     */
    private static int _status = STATUS_NOT_READY;
    private Archive _archive;
    private transient boolean _dirty = false;
    private transient boolean _immediatelySave = false;
    private transient int _delayCount = 0;

    private transient String _name = null;
    private transient boolean _takephoto = false;

    private ClientDataManager() {
    }

    public static ClientDataManager getInstance() {
        return SingletonHolder._instance;
    }

    /**
     * Only the first call installs an archive; later calls are silently ignored once the status is
     * ready.
     */
    public synchronized static void setArchive(Archive archive) {
        if (_status == STATUS_NOT_READY) {
            getInstance()._archive = archive;
            _status = STATUS_READY;
        }
    }

    public Archive getArchive() {
        return _archive;
    }

    public long getTime() {
        return _archive._localTime.getCurrentTimeMillis();
    }

    public LocalTime getLocalTime() {
        return _archive._localTime;
    }

    public Map getMap() {
        return _archive._map;
    }

    public UserData getUserData() {
        return _archive._userData;
    }

    public UserAccount getUserAccount() {
        return _archive._userAccount;
    }

    public Warehouse getWarehouse() {
        return _archive._warehouse;
    }

    public CampaignManager getCampaignManager() {
        return _archive._campaignManager;
    }

    public TaskManager getTaskManager() {
        return _archive._taskManager;
    }
    
    public EquipmentManager getEquipmentManager() {
        return _archive._equipmentManager;
    }

    public EquipmentStore getEquipmentStore() {
        return _archive._equipmentStore;
    }

    public LotteryManager getLotteryManager() {
        return _archive._lotteryManager;
    }

    public GuideManager getGuideManager() {
        return _archive._guideManager;
    }

    public ArenaManager getArenaManager() {
        return _archive._arenaManager;
    }

    public DailyTaskManager getDailyTaskManager() {
        return _archive._dailyTaskManager;
    }

    public SocialData getSocialData() {
        return _archive._socialData;
    }

    public DinosaurPropertiesData getDinosaurPropertiesData() {
        return _archive._dinosaurPropertiesData;
    }

    public CrystalDiscountData getCrystalDiscountData() {
        return _archive._crystalDiscountData;
    }

    public void markDirty() {
        _dirty = true;
    }

    public void markImmediatelySave() {
        _immediatelySave = true;
    }

    /**
     * Stored until the next frame; a second call before then replaces the first name.
     */
    public void changeName(String name) {
        _name = name;
    }

    public void takePhoto() {
        _takephoto = true;
    }

    /**
     * Meant to run once per frame, in this order: rename, photo, save check. Example: after
     * markDirty, the count reaches 10 on the tenth call, which forces a save attempt on that same
     * call.
     */
    public void checkModelEveryFrame() {
        if (_name != null) {
            getUserAccount().setUserName(_name);
            _name = null;
        }
        if (_takephoto) {
            getUserAccount().takePhoto();
            _takephoto = false;
        }
        if (_dirty) {
            _delayCount++;
            // The count is compared with equality, so after a failed dump it passes 10 without
            // retriggering, but _immediatelySave is already set by then.
            if (_delayCount == DELAY_COUNT_LIMIT) {
                _immediatelySave = true;
            }
        }
        if (_immediatelySave) {
            // If the dump fails, all flags and the count stay as they are, so the next frame tries
            // again.
            if (ArchiveUtil.getInstance().tryDump(_archive)) {
                _dirty = false;
                _immediatelySave = false;
                _delayCount = 0;
            }
        }
    }

    /**
     * Synchronized on the class like setArchive, so readers see the status it sets.
     */
    public synchronized static boolean isReady() {
        return _status == STATUS_READY;
    }

    /**
     * The instance is built when this holder class is first initialized, which happens on the
     * first getInstance call.
     */
    public static class SingletonHolder {

        static private final ClientDataManager _instance = new ClientDataManager();
    }
}
