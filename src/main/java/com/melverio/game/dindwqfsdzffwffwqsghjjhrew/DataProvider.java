/*
 * Guards purchase grants with one shared instance. Granted order ids are stored as keys in a
 * private preferences file, and checkBillID tests and records an id in a single synchronized step,
 * so concurrent calls cannot both grant the same order.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew;

import android.content.Context;
import android.content.SharedPreferences;

import com.melverio.game.global.GlobalSession;

/**
 * Keeps the order ids of purchases already granted, so that each order is granted once.
 */
public class DataProvider {
	private static final String BILL_FILE_NAME = "bills";

	private static final DataProvider DP = new DataProvider();

	public static DataProvider getDP() {
		return DP;
	}

	/**
	 * True for an order id not seen before, which is recorded at once; false for a repeated or
	 * missing id.
	 */
	public synchronized boolean checkBillID(String orderId) {
		if (orderId == null) {
			return false;
		}
		SharedPreferences prefs = GlobalSession.getApplicationContext().getSharedPreferences(
				BILL_FILE_NAME, Context.MODE_PRIVATE);
		if (prefs.contains(orderId)) {
			return false;
		}
		// The id is recorded before true is returned, so a later call with the same id returns
		// false, also after a restart.
		prefs.edit().putBoolean(orderId, true).commit();
		return true;
	}
}
