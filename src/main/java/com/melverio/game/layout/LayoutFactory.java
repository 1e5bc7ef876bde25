/*
 * Base for classes that fill an Android RelativeLayout: subclasses implement fillup, and addChild
 * attaches each view with parameters built from a LayoutSize.
 */
package com.melverio.game.layout;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class LayoutFactory {
	public LayoutFactory(Activity context) {
		_context = context;
		_res = context.getResources();
	}

	protected Context _context;
	protected Resources _res;

	/**
	 * 增加子控件,自动转化本地坐标到绝对坐标
	 */
	protected void addChild(RelativeLayout layout, View view, LayoutSize lsize) {
		view.setLayoutParams(getParams(lsize));
		layout.addView(view);
	}

	/**
	 * 填充parent
	 */
	public abstract void fillup(RelativeLayout parent);

	/**
	 * Width and height come from the LayoutSize; position is set only through the left and top
	 * margins, and the right and bottom margins are zero.
	 */
	protected RelativeLayout.LayoutParams getParams(LayoutSize lsize) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				lsize.getWidth(), lsize.getHeight());
		params.setMargins(lsize.getLeft(), lsize.getTop(), 0, 0);
		return params;
	}

}
