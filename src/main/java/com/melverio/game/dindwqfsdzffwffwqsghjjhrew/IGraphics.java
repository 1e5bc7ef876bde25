/*
 * Holds only two hooks, with no arguments and no results.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew;

/**
 * The game's drawing surface, paused and resumed with the activity.
 */
public interface IGraphics {

	void pause();

	void resume();
}
