/*
 * Holds the whole saved game state as a set of annotated component fields and runs each lifecycle
 * step over them by reflection. initNewGameData fills empty components. castToLocalVersion adds
 * the components older saves lack and then forwards the upgrade. buildDataAfterLoad forwards
 * post-load rebuilding, and verify checks that nothing is missing before stamping the current
 * version. Each step walks getDeclaredFields and passes the same oldVersion archive to every
 * component that implements ISavedData. getHeader separately produces a fixed 32-byte header from
 * the version constants.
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

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * The game data.
 *
 */
public class Archive implements ISavedData {

    private static final long serialVersionUID = 1L;

    /**
     * Current save format. castToLocalVersion upgrades anything below it, with steps at 6, 7 and
     * 8, and verify stamps this value on success.
     */
    public static final int VERSION_NUMBER = 8;
    public static final int SERVER_ARENA_VERSION_NUMBER = 4;
    /**
     * getHeader writes this as the third int of the header.
     */
    public static final int COMPATIBLE_VERSION_NUMBER = 1;
    public static final int SERVER_SOCIAL_VERSION_NUMBER = 3;
    /**
     * Byte length of the header, also written as its first int.
     */
    private static final int HRADER_SIZE = 32;

    /**
     * A single shared array backs the header, so every call to getHeader rewrites and returns this
     * same array.
     */
    private static final byte[] buffer = new byte[HRADER_SIZE];
    private static final ByteBuffer header = ByteBuffer.wrap(buffer);

    public static byte[] getHeader() {
        // Zeroing first means bytes 12 to 31 are zero even if a caller changed the array it was
        // handed earlier.
        Arrays.fill(buffer, (byte) 0);
        header.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) header).clear();
        header.putInt(HRADER_SIZE);
        header.putInt(VERSION_NUMBER);
        header.putInt(COMPATIBLE_VERSION_NUMBER);
        // Result: 00 00 00 20, then 00 00 00 08, then 00 00 00 01, then twenty zero bytes.
        return buffer;
    }

    /**
     * This is a plain int, so it stays 0 until verify succeeds and sets it. The reflective loops
     * never construct it, because a boxed primitive is never null.
     */
    @SaveField(name = "_versionNumber")
    int _versionNumber;

    @SaveField(name = "_localTime")
    LocalTime _localTime;

    @SaveField(name = "_userData")
    UserData _userData;

    @SaveField(name = "_userAccount")
    UserAccount _userAccount;

    @SaveField(name = "_map")
    Map _map;

    @SaveField(name = "_warehouse")
    Warehouse _warehouse;

    @SaveField(name = "_campaignManager")
    CampaignManager _campaignManager;

    @SaveField(name = "_taskManager")
    TaskManager _taskManager;

    @SaveField(name = "_equipmentManager")
    EquipmentManager _equipmentManager;

    @SaveField(name = "_equipmentStore")
    EquipmentStore _equipmentStore;

    @SaveField(name = "_lotteryManager")
    LotteryManager _lotteryManager;

    @SaveField(name = "_guideManager")
    GuideManager _guideManager;

    @SaveField(name = "_arenaManager")
    ArenaManager _arenaManager;

    @SaveField(name = "_dailyTaskManager")
    DailyTaskManager _dailyTaskManager;

    @SaveField(name = "_socialData")
    SocialData _socialData;

    @SaveField(name = "_dinosaurPropertiesData")
    DinosaurPropertiesData _dinosaurPropertiesData;

    @SaveField(name = "_crystalDiscountData")
    CrystalDiscountData _crystalDiscountData;


    public int getVersionNumber() {
        return _versionNumber;
    }

    public LocalTime getLocalTime() {
        return _localTime;
    }

    public UserData getUserData() {
        return _userData;
    }

    public UserAccount getUserAccount() {
        return _userAccount;
    }

    public Map getMap() {
        return _map;
    }

    public Warehouse getWarehouse() {
        return _warehouse;
    }

    public CampaignManager getCampaignManager() {
        return _campaignManager;
    }

    public TaskManager getTaskManager() {
        return _taskManager;
    }

    public EquipmentManager getEquipmentManager() {
        return _equipmentManager;
    }

    public EquipmentStore getEquipmentStore() {
        return _equipmentStore;
    }

    public LotteryManager getLotteryManager() {
        return _lotteryManager;
    }

    public GuideManager getGuideManager() {
        return _guideManager;
    }

    public ArenaManager getArenaManager() {
        return _arenaManager;
    }

    public DailyTaskManager getDailyTaskManager() {
        return _dailyTaskManager;
    }

    public SocialData getSocialData() {
        return _socialData;
    }

    public DinosaurPropertiesData getDinosaurPropertiesData() {
        return _dinosaurPropertiesData;
    }

    public CrystalDiscountData getCrystalDiscountData() {
        return _crystalDiscountData;
    }

    @Override
    public void initNewGameData() {
        Class<?> clazz = this.getClass();
        // getDeclaredFields also returns the static fields, but those and the primitive fields
        // read as non-null. Only null component references reach the constructor below.
        Field[] fields = clazz.getDeclaredFields();
        try {
            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];
                // Every reflective pass in this class leaves fields of type ExternalConfigInfo
                // untouched.
                if (field.getType().equals(ExternalConfigInfo.class)) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(this);
                if (value == null) {
                    // Each missing component needs a public no-argument constructor.
                    // getConstructor throws otherwise, and that exception ends up wrapped in the
                    // RuntimeException below.
                    Constructor<?> constructor = field.getType().getConstructor();
                    constructor.setAccessible(true);
                    value = constructor.newInstance();

                    // initNewGameData runs on the new object before it is assigned, so this pass
                    // never stores an uninitialised ISavedData component.
                    if (ISavedData.class.isInstance(value)) {
                        ((ISavedData) value).initNewGameData();
                    }
                    field.set(this, value);
                }
            }
        } catch (Exception e) {
            // Any reflection or constructor failure aborts the whole setup unchecked. Fields
            // already filled before the failure keep their new values.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void castToLocalVersion(Archive oldVersion) {
        // Components that later formats added are created fresh for older saves. For example, an
        // old version of 6 keeps the social data but rebuilds the dinosaur properties and the
        // crystal discount data, since 6 is below 7 and 8.
        if (oldVersion.getVersionNumber() < 6) {
            _socialData = new SocialData();
            _socialData.initNewGameData();
        }
        if (oldVersion.getVersionNumber() < 7) {
            _dinosaurPropertiesData = new DinosaurPropertiesData();
            _dinosaurPropertiesData.initNewGameData();
        }
        if (oldVersion.getVersionNumber() < 8) {
            _crystalDiscountData = new CrystalDiscountData();
            _crystalDiscountData.initNewGameData();
        }
        // The forwarding pass runs after the fresh components are created, so they too receive
        // castToLocalVersion with the same old archive.
        Class<?> clazz = this.getClass();
        Field[] fields = clazz.getDeclaredFields();
        try {
            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];
                if (field.getType().equals(ExternalConfigInfo.class)) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(this);
                if (value != null && ISavedData.class.isInstance(value)) {
                    ((ISavedData) value).castToLocalVersion(oldVersion);
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void buildDataAfterLoad(Archive oldVersion) {
        // Only forwards oldVersion to each non-null ISavedData component. Null components are
        // skipped silently here, unlike in verify, which reports them through checkNotNull.
        Class<?> clazz = this.getClass();
        Field[] fields = clazz.getDeclaredFields();
        try {
            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];
                if (field.getType().equals(ExternalConfigInfo.class)) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(this);
                if (value != null && ISavedData.class.isInstance(value)) {
                    ((ISavedData) value).buildDataAfterLoad(oldVersion);
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean verify(Archive oldVersion) {
        // The null check runs first, so a missing component fails verification even though the
        // loop below skips null fields.
        boolean noNullCheck = checkNotNull();
        Class<?> clazz = this.getClass();
        Field[] fields = clazz.getDeclaredFields();
        try {
            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];
                if (field.getType().equals(ExternalConfigInfo.class)) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(this);
                if (value != null && ISavedData.class.isInstance(value)) {
                    // noNullCheck is tested first, so once any check has failed, verify is no
                    // longer called on the remaining components and the flag stays false.
                    if(noNullCheck && ((ISavedData) value).verify(oldVersion)){
                        noNullCheck = true;
                    }else{
                        noNullCheck = false;
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        // Only a fully valid archive is stamped with the current version. A failed one keeps its
        // old number.
        if (noNullCheck) {
            this._versionNumber = Archive.VERSION_NUMBER;
        }
        return noNullCheck;
    }

    /**
     * True only when all sixteen component references are set. _versionNumber is not checked.
     */
    private boolean checkNotNull() {
        return _localTime != null
                && _userData != null
                && _userAccount != null
                && _map != null
                && _warehouse != null
                && _campaignManager != null
                && _taskManager != null
                && _equipmentManager != null
                && _equipmentStore != null
                && _lotteryManager != null
                && _guideManager != null
                && _arenaManager != null
                && _dailyTaskManager != null
                && _socialData != null
                && _dinosaurPropertiesData != null
                && _crystalDiscountData != null;
    }
}
