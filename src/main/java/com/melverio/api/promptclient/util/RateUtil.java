/*
 * Opens the market's details page for this app's own package, taken at run time, so the id always
 * matches the running app.
 */
package com.melverio.api.promptclient.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class RateUtil {

	/**
	 * Opens this app's market page, where it can be rated or updated. Without a market app
	 * nothing happens.
	 */
	public static void Rate(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + activity.getPackageName()));
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
}
