/*
 * Caches the game's settings and a few persistent flags in static fields, backed by two private
 * SharedPreferences files: "config" for sound, music, crystal tip and status display, and "data"
 * for the referrer, install and friend-visit flags and the act show time, version and URL.
 * loadPreferences must run first, because it fills every cached field from disk and keeps the
 * Context that the savePreference helpers use. Getters return only the cached values. Each setter
 * updates the cache and commits the new value to the matching file through savePreference, in most
 * cases only when the value actually changes.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingPreferences {
    private static final String CONFIG_FILE_NAME = "config";
    private static final String CONFIG_SOUND_KEY = "sound";
    private static final String CONFIG_MUSIC_KEY = "music";
    private static final String CONFIG_SHOW_STATUS_KEY = "show_status";
    private static final String CONFIG_CRYSTAL_TIP_KEY = "crystal_tip";

    /**
     * Guards loadPreferences so the files are read only once per process; it is never reset, so
     * later calls with another Context change nothing.
     */
    private static boolean _isConfigLoaded = false;

    private static boolean _sound;
    private static boolean _music;
    private static boolean _crystalTip;
    private static boolean _showStatus;

    /**
     * Stored by loadPreferences and used by every savePreference overload except the one taking
     * its own Context, so saving before loading has no Context to use.
     */
    private static Context _context;
    
    protected static final String DATA_FILE_NAME = "data";
    protected static final String DATA_REFERRER_STRING_KEY = "ref";
    protected static final String DATA_INSTALLED_KEY = "installed";
    protected static final String DATA_FRIEND_VISITED_KEY = "fvisited";
    protected static final String DATA_ACT_SHOW_TIME_KEY = "act_show_time";
    protected static final String DATA_ACT_SHOW_VERSION_KEY = "act_show_version";
    protected static final String DATA_ACT_URL_KEY = "act_url";
    
    /**
     * Starts as "direct", the same default loadPreferences uses when the key is absent, so
     * saveReferrerString has a value to compare against even before loading.
     */
    private static String _referrerString = "direct";
    private static boolean _installed;
    private static boolean _friendVisited;
    private static long _actShowTime;
    private static int _actShowVersion;
    private static String _actUrl;

    public static void loadPreferences(Context context) {
        if (!_isConfigLoaded) {
            _context = context;
            // Mode 0 is Context.MODE_PRIVATE; every config flag defaults to true when its key has
            // never been written.
            SharedPreferences settings = context.getSharedPreferences(CONFIG_FILE_NAME, 0);
            _sound = settings.getBoolean(CONFIG_SOUND_KEY, true);
            _music = settings.getBoolean(CONFIG_MUSIC_KEY, true);
            _crystalTip = settings.getBoolean(CONFIG_CRYSTAL_TIP_KEY, true);
            _showStatus = settings.getBoolean(CONFIG_SHOW_STATUS_KEY, true);
            
            
            // Flags in the data file default to false, the numbers to 0 and the URL to null.
            settings = context.getSharedPreferences(DATA_FILE_NAME, 0);
            _referrerString = settings.getString(DATA_REFERRER_STRING_KEY, "direct");
            _installed = settings.getBoolean(DATA_INSTALLED_KEY, false);
            _friendVisited = settings.getBoolean(DATA_FRIEND_VISITED_KEY, false);
            _actShowTime = settings.getLong(DATA_ACT_SHOW_TIME_KEY, 0);
            _actShowVersion = settings.getInt(DATA_ACT_SHOW_VERSION_KEY, 0);
            _actUrl = settings.getString(DATA_ACT_URL_KEY, null);
            _isConfigLoaded = true;
        }
    }

    public static boolean isSoundEnabled(){
        return _sound;
    }
    public static boolean isMusicEnabled(){
        return _music;
    }
    
    public static boolean isCrystalTipEnabled() {
        return _crystalTip;
    }
    
    public static boolean isShowStatusEnabled() {
        return _showStatus;
    }

    public static String getReferrerString() {
        return _referrerString;
    }

    public static boolean isInstalled() {
        return _installed;
    }

    public static boolean isFriendVisited() {
        return _friendVisited;
    }
    
    public static long getActShowTime() {
        return _actShowTime;
    }
    
    public static int getActShowVersion() {
        return _actShowVersion;
    }
    
    public static String getActUrl() {
        return _actUrl;
    }

    /**
     * Writes only on change, so repeated calls with the same value cost no disk commit.
     */
    public static void enableSound(boolean enable){
        if (_sound != enable) {
            _sound = enable;
            savePreference(CONFIG_FILE_NAME, CONFIG_SOUND_KEY, _sound);
        }
    }

    public static void enableMusic(boolean enable){
        if (_music != enable) {
            _music = enable;
            savePreference(CONFIG_FILE_NAME, CONFIG_MUSIC_KEY, _music);
        }
    }
    
    public static void enableCrystalTip(boolean enable) {
        if (_crystalTip != enable) {
            _crystalTip = enable;
            savePreference(CONFIG_FILE_NAME, CONFIG_CRYSTAL_TIP_KEY, _crystalTip);
        }
    }
    
    public static void enableShowStatus(boolean enable) {
        if (_showStatus != enable) {
            _showStatus = enable;
            savePreference(CONFIG_FILE_NAME, CONFIG_SHOW_STATUS_KEY, _showStatus);
        }
    }

    /**
     * Takes its own Context and saves through it instead of the stored one.
     */
    public static void saveReferrerString(Context context, String referrerString) {
        if (!_referrerString.equals(referrerString)) {
            _referrerString = referrerString;
            savePreference(context, DATA_FILE_NAME, DATA_REFERRER_STRING_KEY, referrerString);
        }
    }

    /**
     * One-way flag: nothing here clears it, so only the first call commits.
     */
    public static void setInstalled() {
        if (!_installed) {
            _installed = true;
            savePreference(DATA_FILE_NAME, DATA_INSTALLED_KEY, _installed);
        }
    }
    
    public static void setFriendVisited() {
        if (!_friendVisited) {
            _friendVisited = true;
            savePreference(DATA_FILE_NAME, DATA_FRIEND_VISITED_KEY, _friendVisited);
        }
    }
    
    /**
     * Always writes, stamping the current wall-clock time in milliseconds since the epoch.
     */
    public static void setActShowTime() {
        _actShowTime = System.currentTimeMillis();
        savePreference(DATA_FILE_NAME, DATA_ACT_SHOW_TIME_KEY, _actShowTime);
    }
    
    public static void setActShowVersion(int version) {
        if (_actShowVersion != version) {
            _actShowVersion = version;
            savePreference(DATA_FILE_NAME, DATA_ACT_SHOW_VERSION_KEY, _actShowVersion);
        }
    }
    
    /**
     * Skips the write only when a non-null stored URL equals the new one; with a null stored URL
     * every call commits, even when url is also null.
     */
    public static void setActUrl(String url) {
        if (_actUrl != null && _actUrl.equals(url)) {
            return;
        }
        _actUrl = url;
        savePreference(DATA_FILE_NAME, DATA_ACT_URL_KEY, _actUrl);        
    }


    /**
     * Each overload opens the named file, puts one key and calls commit(), which writes to disk
     * synchronously on the calling thread; its success result is ignored.
     */
    public static void savePreference(String fileName, String key, boolean value) {
        SharedPreferences settings = _context.getSharedPreferences(fileName, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
    
    public static void savePreference(String fileName, String key, long value) {
        SharedPreferences settings = _context.getSharedPreferences(fileName, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(key, value);
        editor.commit();
    }
    
    private static void savePreference(String fileName, String key, int value) {
        SharedPreferences settings = _context.getSharedPreferences(fileName, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.commit();
    }
    
    private static void savePreference(String fileName, String key, String value) {
        savePreference(_context, fileName, key, value);
    }
    
    private static void savePreference(Context context, String fileName, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(fileName, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }
}
