package com.melverio.game.model;

/**
 * An object advanced by update, which takes a float factor.
 */
public interface ISprite {

	public void update(float factor);

}
