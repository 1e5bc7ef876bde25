/*
 * Contract for an on-screen component that is handed touches, updated with the game context, drawn
 * with GL, invalidated and resized.
 */
package com.melverio.game;

import android.view.MotionEvent;

import com.melverio.game.model.AbstractContext;

import javax.microedition.khronos.opengles.GL10;

public interface IVisiableComp {

    boolean onTouch(float x, float y, MotionEvent event);

    void update(AbstractContext c);

    void render(GL10 gl);

    void invalid();

    void onChange(AbstractContext c, float width, float height);
}
