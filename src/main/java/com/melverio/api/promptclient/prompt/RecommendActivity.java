/*
 * Shows a full-screen dialog for the entry cached in Utils.cachedOutputEntry, with its title,
 * description and icon. The download button calls PromptUtil.download and closes the screen, and
 * cancel only closes it. With no cached entry the activity finishes at once.
 */
package com.melverio.api.promptclient.prompt;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.melverio.api.promptclient.R;

public class RecommendActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Android requires window features to be requested before setContentView, so this must
		// stay ahead of the layout call.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window currentWindow = getWindow();
		currentWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.r_dlg);

		// Captured as a final local so both click listeners use the entry seen at creation, even
		// if the static cache changes later.
		final RecommendOutputEntry entry = Utils.cachedOutputEntry;

		// With nothing cached there is nothing to show, so the activity closes without touching
		// the views.
		if (entry == null) {
			finish();
		} else {

			TextView title = (TextView) findViewById(R.id.r_dlg_title);
			TextView desc = (TextView) findViewById(R.id.r_dlg_desc);
			ImageView icon = (ImageView) findViewById(R.id.r_dlg_icon);
			ImageView btn_ok = (ImageView) findViewById(R.id.r_dlg_download);
			ImageView btn_cancel = (ImageView) findViewById(R.id.r_dlg_cancel);

			title.setText(entry.title);
			desc.setText(entry.desc);
			btn_ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PromptUtil.download(RecommendActivity.this, entry);
					finish();
				}
			});
			btn_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});

			icon.setImageBitmap(entry.icon);
		}
	}
}
