/*
 * Handles process-wide startup. On create it chooses the locale setting, loads saved preferences,
 * registers the advertiser SDK, records start times and writes a placeholder preference, then
 * opens and closes an analytics session. The start times are static and can be re-marked later:
 * remarkTimeLater only sets a flag, and the next getter records fresh times before returning.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew;

import android.app.Application;
import android.os.SystemClock;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.SettingPreferences;
import com.melverio.game.global.Configs;
import com.flurry.android.FlurryAgent;
import com.sponsorpay.sdk.android.advertiser.SponsorPayAdvertiser;

import java.util.Locale;

public class DinosaurApplication extends Application {
	private static long msOnStartSinceBoot;
	private static long msOnStart;
	private static boolean needRemarkStartTime = false;

	@Override
	public void onCreate() {
		super.onCreate();
		
		Locale locale = getResources().getConfiguration().locale;
		// equals is an exact match, so only the plain Korean language locale or the Korea country
		// locale matches; ko_KP falls through to the else branch.
		if( locale.equals(Locale.KOREAN) || locale.equals(Locale.KOREA) ) {
			Configs.sLocale = 3;
		} else {
			Configs.sLocale = 1;
		}
		
		SettingPreferences.loadPreferences(getApplicationContext());

		// Any failure inside the SDK is caught so that startup continues.
		try {
			SponsorPayAdvertiser.register(this); 
		} catch (Throwable t) {
			t.printStackTrace();
		}
				
		remarkTime();
		ensureAppDataDirExist();

		try {
			FlurryAgent.setLogEnabled(false);
			FlurryAgent.onStartSession(this, "FLURRY_API_KEY");
			FlurryAgent.logEvent("none");
			FlurryAgent.onEndSession(this);
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
	
	private static final String DUMMY = "dummy";
	
	private void ensureAppDataDirExist() {
		SettingPreferences.savePreference(DUMMY, DUMMY, true);
	}
	
	private static void remarkTime() {
		needRemarkStartTime = false;
		// The boot-relative time from elapsedRealtime is not affected by wall-clock changes,
		// unlike msOnStart.
		msOnStartSinceBoot = SystemClock.elapsedRealtime();
		msOnStart = System.currentTimeMillis();
	}
	
	public static synchronized void remarkTimeLater() {
		needRemarkStartTime = true;
	}
	
	public static synchronized long getMsOnStartSinceBoot() {
		if(needRemarkStartTime) {
			remarkTime();
		}
		return msOnStartSinceBoot;
	}
	
	public static synchronized long getMsOnStart() {
		if(needRemarkStartTime) {
			remarkTime();
		}
		return msOnStart;
	}
}
