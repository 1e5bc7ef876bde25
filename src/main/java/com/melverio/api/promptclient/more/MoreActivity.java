/*
 * Shows nothing: the activity finishes during its own creation, so starting it returns the user
 * straight to the screen that launched it.
 */
package com.melverio.api.promptclient.more;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the "more games" screen: its list would come from the maker's cross-promotion,
 * which can't be had here (MoreHelper.AD carries none), so the screen closes at once.
 */
public class MoreActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
