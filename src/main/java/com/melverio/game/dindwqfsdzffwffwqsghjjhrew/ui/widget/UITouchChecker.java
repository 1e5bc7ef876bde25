/*
 * A touch checker that passes each click to its listener and ignores any click that arrives while
 * that listener call is still running.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget;

import com.melverio.game.ui.AbstractButton;
import com.melverio.game.widget.TouchChecker;

public class UITouchChecker extends TouchChecker {

    private boolean isClicked = false;
    
    public UITouchChecker(AbstractButton button, ClickListener listener) {
        super(button, listener);
    }

    public UITouchChecker(AbstractButton[] abstractButtons,
            ClickListener listener) {
        super(abstractButtons, listener);
    }

    public UITouchChecker(AbstractButton[] buttons, int start, int length,
            ClickListener listener) {
        super(buttons, start, length, listener);
    }

    @Override
    protected void buttonClicked(AbstractButton button) {
        // The flag is cleared only after buttonClick returns normally; if the listener throws, the
        // flag stays set and later clicks are dropped.
        if(!isClicked){
            isClicked = true;
            _listener.buttonClick(button);
            isClicked = false;
        }
    }

}
