/*
 * Declares only clean, leaving to each implementer what is dropped and when.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map;

/**
 * Something that can drop its bound state so it can be reused or stop being drawn.
 */
public interface ICleanAble {
	public void clean();
}
