/*
 * Keeps the open dialogs in a stack and drives them each frame: update removes finished views,
 * finds the topmost full-screen view and updates active ones, then draw renders from that view
 * upward. draw must follow update, because update records the start index and draw uses it and
 * resets it to -1. While a full-screen view is on the stack, draw hides the map and menu once, and
 * update shows them again after it is gone. One shared scale and alpha sprite animates opening and
 * closing. Touch and back-key input go to the top of the stack first.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.melverio.game.app.ui.sprites.ScaleAndAlphaSprite;
import com.melverio.game.global.GlobalSession;

import java.util.Stack;

import javax.microedition.khronos.opengles.GL10;

public class ViewStack
{
    
    /**
     * When set, this prints push, removal and map visibility changes to standard output.
     */
    private static boolean debug = false;

    private Stack<DialogContainer> _uiStack;

    /**
     * Records whether draw has hidden the map and menu, so that hiding and showing each happen
     * once per transition and not on every frame.
     */
    private boolean isHideMap = false;

    /**
     * Holds -1 or the index of the topmost full-screen view found by the last update.
     */
    private int start_index = -1;

    private ScaleAndAlphaSprite _sprite;

    public ViewStack()
    {
        _uiStack = new Stack<DialogContainer>();
        _sprite = new ScaleAndAlphaSprite();
        _sprite.setStartPoint(0.8f);
    }

    /**
     * Returns the top view's priority, or 0 for an empty stack.
     */
    public int getViewStackPriority()
    {
        if (_uiStack.size() != 0)
        {
            return _uiStack.lastElement().getViewPriority();
        }
        return 0;
    }

    public void push(DialogContainer obj)
    {
        int view_priority = obj.getViewPriority();
        if (debug)
        {
            System.out.println("ViewStack.push() priority = " + view_priority);
        }

        // A view already on the stack is not added twice, but its animation and status are still
        // reset below.
        if (!_uiStack.contains(obj))
        {
            _uiStack.push(obj);
        }

        if (obj.isNeedAnimationView())
        {
            // A view whose start animation is still running is left alone; otherwise any running
            // sprite is stopped and the view restarts at status 0 with a new opening animation.
            if (!obj.isPlayingStartAnimation())
            {
                stopSprite();
                obj.setStatus(0);
                showSprite(obj);
            }
        }
        else
        {
            stopSprite();
            obj.setStatus(1);
        }
    }

    public void draw(GL10 gl)
    {
        if (_uiStack != null)
        {

            // Views below a full-screen view are skipped, since drawing starts at start_index.
            for (int i = (start_index == -1 ? 0 : start_index); i < _uiStack.size(); i++)
            {
                _uiStack.get(i).drawing(gl);
            }
            if (start_index != -1)
            {
                if (!isHideMap)
                {
                    if (debug)
                    {
                        System.out.println("ViewStack.draw() hideMap");
                    }
                    GlobalSession.getMapController().getMapManager().hideMap();
                    GlobalSession.getUIController().hideMenu();
                    isHideMap = true;
                }

            }
            else
            {
                isHideMap = false;
            }
            // Resetting the index here makes the next update search again. Two draws without an
            // update between them would draw the whole stack the second time.
            start_index = -1;
        }
    }

    public boolean isHideMap()
    {
        return isHideMap;
    }

    public void update()
    {
        if (_uiStack != null)
        {
            // Views with status 3 are removed from the top down, so the remaining indices stay
            // valid. Each removed view has its scale reset to 1 and its components unloaded.
            for (int i = _uiStack.size() - 1; i >= 0; i--)
            {
                if (_uiStack.get(i).getStatus() == 3)
                {
                    DialogContainer remove = _uiStack.remove(i);
                    remove.setScale(1);
                    remove.unloadComponent();
                    if (debug)
                    {
                        System.out.println("ViewStack.update() remove");
                    }
                }
            }

            for (int i = _uiStack.size() - 1; i >= 0; i--)
            {
                // Only the first full-screen view met from the top is recorded, and only status 1
                // views receive update().
                if (start_index == -1 && _uiStack.get(i).isFullScreenView())
                {
                    start_index = i;
                }

                if (_uiStack.get(i).getStatus() == 1)
                {
                    _uiStack.get(i).update();
                }
            }
        }
        if (_sprite != null && _sprite.isStart())
        {
            _sprite.update();
        }

        // After a full-screen view leaves, this runs on each update until the next draw clears
        // isHideMap.
        if (start_index == -1 && isHideMap)
        {
            if (debug)
            {
                System.out.println("ViewStack.update() showMap");
            }
            GlobalSession.getMapController().getMapManager().showMap();
            GlobalSession.getUIController().showMenu();
        }
    }

    public boolean onTouch(float x, float y, MotionEvent event)
    {
        if (_uiStack != null)
        {
            // Views are tried from the top down and the first one that consumes the touch ends the
            // search. Views with status 3 are skipped while they wait for removal.
            for (int i = _uiStack.size() - 1; i >= 0; i--)
            {
                if (_uiStack.get(i).getStatus() != 3
                        && _uiStack.get(i).onTouch(x, y, event))
                {

                    return true;
                }
            }
        }
        return false;
    }

    public void clear()
    {
        if (_uiStack != null)
        {
            // Views are marked status 3 and then dropped at once, so update never removes them and
            // never calls unloadComponent for them.
            for (int i = _uiStack.size() - 1; i >= 0; i--)
            {
                _uiStack.get(i).setStatus(3);
            }

        }
        _uiStack.clear();
        if (isHideMap)
        {
            start_index = -1;
            isHideMap = false;
            if (debug)
            {
                System.out.println("ViewStack.clear() showMap");
            }
            GlobalSession.getMapController().getMapManager().showMap();
            GlobalSession.getUIController().showMenu();
        }

    }

    public int size()
    {
        return _uiStack.size();
    }

    public void showSprite(DialogContainer obj)
    {
        if (_sprite != null)
        {
            _sprite.setObj(obj);
            if (obj.getStatus() == 0)
            {
                // The step count is the larger side divided by 300, times ten, cut to an int, so
                // bigger dialogs get more animation steps.
                int steps = (int) (((obj.getWidth() > obj.getHeight() ? obj.getWidth() : obj.getHeight()) / 300) * 10);
                _sprite.setSteps(steps);
                _sprite.show();
            }
            else if (obj.getStatus() == 2)
            {
                _sprite.hide();
            }
        }
    }

    public void stopSprite()
    {
        if (_sprite != null)
        {
            if (_sprite.isStart())
            {
                _sprite.endSprite();
            }
        }
    }

    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            // Only the back key is handled, and it goes to the top view alone. An empty stack and
            // every other key return false.
            case KeyEvent.KEYCODE_BACK:
                if(size()!=0)
                {
                    return _uiStack.lastElement().OnKeyUp(keyCode, event) ? true:false;
                }
                break;
        }
        
        return false;
    }
}
