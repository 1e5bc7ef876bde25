/*
 * A layout factory whose fillup adds nothing; its one helper attaches a child view sized and
 * placed by LayoutSize.getFullSize().
 */
package com.melverio.game.layout;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

public class GameLayout extends LayoutFactory {
    public GameLayout(Activity c) {
        super(c);
    }

    public void fillup(RelativeLayout parent) {
        // 空层,不初始化
    }

    public void addFullSizeChild(RelativeLayout parent, View child) {
        this.addChild(parent, child, LayoutSize.getFullSize());
    }
}
