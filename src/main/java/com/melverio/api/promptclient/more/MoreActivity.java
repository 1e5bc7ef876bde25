package com.melverio.api.promptclient.more;

import android.app.Activity;
import android.os.Bundle;

/**
 * The "more games" screen. Its games would come with MoreHelper.AD, which carries none, so there
 * is nothing to show and the screen closes at once.
 */
public class MoreActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
