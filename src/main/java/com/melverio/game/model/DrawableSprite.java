package com.melverio.game.model;

import com.melverio.game.drawable.IDrawAble;

/**
 * Marker type joining ISprite updates with IDrawAble drawing; it adds no members.
 */
public interface DrawableSprite extends ISprite,IDrawAble {

}
