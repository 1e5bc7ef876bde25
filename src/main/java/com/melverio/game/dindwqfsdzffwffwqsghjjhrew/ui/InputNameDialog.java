/*
 * Android dialog with no title bar whose content comes from the rename entry layout; callers
 * attach their own click handlers to its OK and cancel buttons.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;

public class InputNameDialog extends Dialog {
	public InputNameDialog(Context context) {
		super(context, R.style.Theme_Dialog_NoTitle);
		init();
	}
	
	private void init() {
		setContentView(R.layout.rename_entry_dialog);
	}
	
	/**
	 * Looks the button up on each call; the lookup works because the constructor has already set
	 * the content view.
	 */
	public void setOnOkBtnClickListener(final View.OnClickListener listener) {
		Button ok = (Button) findViewById(R.id.ok);
		ok.setOnClickListener(listener);
	}
	
	public void setOnCancelBtnClickListener(final View.OnClickListener listener) {
		Button cancel = (Button) findViewById(R.id.cancel);
		cancel.setOnClickListener(listener);
	}
}
