package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.Random;

/**
 * Stand-in for the Facebook Android SDK's sign-in, which can't be had here. Nothing goes over the
 * network: authorize signs in the one local player of this device at once and hands out a token
 * that names that player, and every dialog is cancelled. The player id is made once and kept in
 * the app's own preferences, so each app data folder (each device) is a player of its own.
 */
public class Facebook {

	public static final int FORCE_DIALOG_AUTH = -1;

	private static final String PLAYER_FILE_NAME = "facebook-local-player";
	private static final String PLAYER_ID_KEY = "id";
	private static final String TOKEN_PREFIX = "local-";

	private String mAccessToken = null;
	private long mAccessExpires = 0;

	/**
	 * The app id is ignored, and null is accepted, whereas the SDK's constructor throws
	 * IllegalArgumentException when it is null.
	 */
	public Facebook(String appId) {
	}

	/**
	 * Signs in the local player and completes at once; the token never expires.
	 */
	public void authorize(Activity activity, String[] permissions,
			int activityCode, DialogListener listener) {
		// Permissions and the activity code are ignored; the SDK would open the Facebook app or a
		// login dialog and answer later, through the activity result.
		mAccessToken = TOKEN_PREFIX + localPlayerId(activity);
		mAccessExpires = 0;
		Bundle values = new Bundle();
		values.putString("access_token", mAccessToken);
		values.putString("expires_in", "0");
		listener.onComplete(values);
	}

	/**
	 * No dialog can be shown here, so each one is cancelled.
	 */
	public void dialog(Context context, String action, Bundle parameters,
			DialogListener listener) {
		listener.onCancel();
	}

	public boolean isSessionValid() {
		return mAccessToken != null
				&& (mAccessExpires == 0 || System.currentTimeMillis() < mAccessExpires);
	}

	public String getAccessToken() {
		return mAccessToken;
	}

	public long getAccessExpires() {
		return mAccessExpires;
	}

	public void setAccessToken(String token) {
		mAccessToken = token;
	}

	public void setAccessExpires(long time) {
		mAccessExpires = time;
	}

	/**
	 * The player id a token of this stand-in names, or null for any other token.
	 */
	static String playerIdOf(String accessToken) {
		if (accessToken == null || !accessToken.startsWith(TOKEN_PREFIX)) {
			return null;
		}
		return accessToken.substring(TOKEN_PREFIX.length());
	}

	/**
	 * A 15 digit id like a real one, made on the first sign-in of this app data folder.
	 */
	private static String localPlayerId(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PLAYER_FILE_NAME,
				Context.MODE_PRIVATE);
		String id = prefs.getString(PLAYER_ID_KEY, null);
		if (id == null) {
			long n = 100000000000000L + (new Random().nextLong() >>> 1) % 900000000000000L;
			id = String.valueOf(n);
			prefs.edit().putString(PLAYER_ID_KEY, id).commit();
		}
		return id;
	}

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}
}
