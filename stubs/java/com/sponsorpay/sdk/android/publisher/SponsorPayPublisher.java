package com.sponsorpay.sdk.android.publisher;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the SponsorPay publisher SDK's offer wall (ads that pay virtual currency), which
 * can't be had here. Opening the wall shows nothing, and by itself it never reports currency
 * earned; only a test's own call to reportCoins does.
 */
public class SponsorPayPublisher {

	private static int sEarned;

	/**
	 * Only logs that the wall was asked for.
	 */
	public static void showOfferWall(Context context) {
		Log.i("SponsorPay", "offer wall: no offers here");
	}

	/**
	 * Returns the coins earned since the last ask, and forgets them.
	 */
	public static synchronized int requestNewCoins(Context context) {
		int coins = sEarned;
		sEarned = 0;
		return coins;
	}

	/**
	 * For tests only; nothing in the game calls it. Reports coins earned on the wall.
	 */
	public static synchronized void reportCoins(int coins) {
		sEarned += coins;
	}
}
