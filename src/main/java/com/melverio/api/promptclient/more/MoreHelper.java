/*
 * Opens the "more games" screen by starting MoreActivity, and reads or clears the "more" highlight
 * flag kept in RecommendPrefs.
 */
package com.melverio.api.promptclient.more;

import android.content.Context;
import android.content.Intent;

import com.melverio.api.promptclient.prompt.RecommendPrefs;

public class MoreHelper {

	public static final String KEY_USE_NEW_SERVER = "newServer";
	/**
	 * Static hand-off slot: showMoreGames stores the ad here rather than in the Intent, so it
	 * stays set until the next call replaces it.
	 */
	public static AdInMore AD;
	
	/**
	 * The newServer argument is not read; every call starts the same activity.
	 */
	public static void showMoreGames(Context context, AdInMore ad,
			boolean newServer) {
		Intent intent = new Intent(context, MoreActivity.class);
		AD = ad;
		context.startActivity(intent);
	}
	public static void showMoreGames(Context context, AdInMore ad) {
		showMoreGames(context, ad, true);
	}

	public static boolean isMoreHighlighted(Context context) {
		return RecommendPrefs.isMoreFlagNew(context);
	}

	public static void resetMoreHighlight(Context context) {
		RecommendPrefs.setMoreVisited(context);
	}

}
