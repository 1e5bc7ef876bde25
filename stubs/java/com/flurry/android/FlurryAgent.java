package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Flurry analytics SDK, which can't be had here. Every call is accepted and
 * nothing is sent; the errors the app reports are written to the device log (tag FlurryAgent),
 * where a test can see them.
 */
public final class FlurryAgent {

	public static void setLogEnabled(boolean enabled) {
	}

	public static void onStartSession(Context context, String apiKey) {
	}

	public static void onEndSession(Context context) {
	}

	public static void logEvent(String eventId) {
	}

	public static void logEvent(String eventId, Map<String, String> parameters) {
	}

	public static void onError(String errorId, String message, String errorClass) {
		Log.e("FlurryAgent", errorClass + ": " + errorId + ": " + message);
	}
}
