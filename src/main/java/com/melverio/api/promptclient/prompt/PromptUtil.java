/*
 * Sends the user to the market's search for a recommended app. It builds a view intent whose query
 * is the entry's title.
 */
package com.melverio.api.promptclient.prompt;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class PromptUtil {

	/**
	 * Opens the market on the recommended app, found by its title. Without a market app nothing
	 * happens.
	 */
	public static void download(Activity activity, RecommendOutputEntry entry) {
		// Uri.encode keeps spaces and symbols in the title from breaking the query part of the
		// market URI.
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://search?q=" + Uri.encode(entry.title)));
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
}
