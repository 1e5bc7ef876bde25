/*
 * Lays children out left to right in a row, each anchored at its vertical middle. Each x is the
 * running width plus the margin. The container gets the total width, the tallest height, and a
 * vertical offset of half that height.
 */
package com.melverio.game.drawable.container;

import com.melverio.game.drawable.AbstractDrawable;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.widget.LayoutContainer;

public class LinearLayout extends Layout {
	
	private float _margin;
	
	
	public LinearLayout(float margin) {
		super();
		this._margin = margin;
	}

	@Override
	public void layout(
			AbstractDrawable[] children, int start, int length,
			LayoutContainer container) {
		int end = start + length;

		LayoutUtil.layoutTo(children[start], 0, 0.5f, 0, 0);
		
		float h = children[start].getRectHeight();
		float w = children[start].getRectWidth();
		for (int i = start + 1; i < end; i++) {
			// Placed at the running width plus one margin: widths 10 and 20 with margin 5 put the
			// second child at 15, and w ends at 35.
			LayoutUtil.layoutTo(children[i], 0, 0.5f, _margin + w, 0);
			w += children[i].getRectWidth() + _margin;
			float temph = children[i].getRectHeight();
			if (temph > h) {
				h = temph;
			}
		}
		
		// The h/2 offset matches the 0.5 vertical anchor, so the row's centre line sits at half
		// the container height.
		container.setSize(w, h, 0, h/2);		
	}

}
