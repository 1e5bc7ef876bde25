/*
 * Shortens a label's text and appends "..." when its rendered width exceeds a limit, using
 * per-character widths from the label's parsed style; a null style or null widths leave the full
 * name in place.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.util;

import com.melverio.game.font.ParsedStyle;
import com.melverio.game.font.frame.PlainText;

/**
 * UI 工具类
 *
 */
public class UIUtil {

	/**
	 * 截断字符（如果需要）
	 * @param t	被处理的文本
	 * @param width	限制的宽度
	 */
	public static void limitName(PlainText t, String name, float width) {
		t.setText(name);
		if (t.getWidth() > width) {
			ParsedStyle ps = t.getParsedStyle();
			if (null == ps) {
				return;
			}
			float[] ws = ps._widths;
			if (null == ws) {
				return;
			}
			float sum = 0;
			int endIndex = 0;
			// Sums widths while staying 5 below the limit; if the first width does not fit,
			// endIndex stays 0 and the text becomes only "...".
			for (int i = 0; i < ws.length; i++) {
				if (sum + ws[i] > width - 5) {
					break;
				}
				sum += ws[i];
				endIndex = i;
			}
			
			if (endIndex < name.length() ){
				t.setText(name.substring(0, endIndex) + "..." );
			}
		}
	}

}
