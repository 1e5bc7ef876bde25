/*
 * Keeps one boolean in a private preferences file. isMoreFlagNew reads it negated and
 * setMoreVisited sets it, so the flag reads new until the first visit.
 */
package com.melverio.api.promptclient.prompt;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers whether the "more" entry has been visited; it is new until then.
 */
public class RecommendPrefs {
	private static final String PREFS_FILE_NAME = "recommend";
	private static final String MORE_VISITED_KEY = "more_visited";

	/**
	 * Read every frame; SharedPreferences keeps the values in memory after the first load.
	 */
	public static boolean isMoreFlagNew(Context context) {
		// The default false makes a fresh install, or cleared data, count as not visited.
		return !getPrefs(context).getBoolean(MORE_VISITED_KEY, false);
	}

	public static void setMoreVisited(Context context) {
		// commit writes synchronously, so the visit is stored before this returns.
		getPrefs(context).edit().putBoolean(MORE_VISITED_KEY, true).commit();
	}

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
	}
}
