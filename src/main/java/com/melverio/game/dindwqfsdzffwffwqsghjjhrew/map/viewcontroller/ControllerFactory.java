/*
 * Static factory that returns a new ViewController4 on every call, with no caching.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.viewcontroller;

/**
 * Makes the map's view controller. ViewController4 is the only one, so every device gets it.
 */
public class ControllerFactory {

	public static ViewController get() {
		return new ViewController4();
	}
}
