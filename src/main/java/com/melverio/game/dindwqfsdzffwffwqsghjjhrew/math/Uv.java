/*
 * Mutable pair of floats; set replaces both at once.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.math;

/**
 * A texture coordinate.
 */
public class Uv {

	public float u;
	public float v;

	public void set(float u, float v) {
		this.u = u;
		this.v = v;
	}
}
