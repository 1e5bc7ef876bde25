/*
 * Mutable colour value; both set methods return this so calls can be chained.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.math;

/**
 * RGBA colour, each channel 0 to 1. Two colours are equal when their channels are.
 */
public class Color4 {

	/**
	 * Shared; copy it with set, never change it.
	 */
	public static final Color4 White = new Color4(1, 1, 1, 1);

	public float r;
	public float g;
	public float b;
	public float a;

	public Color4() {
	}

	public Color4(float r, float g, float b, float a) {
		set(r, g, b, a);
	}

	public Color4 set(float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
		return this;
	}

	public Color4 set(Color4 c) {
		// Copies the channels, so later changes to c do not show here.
		return set(c.r, c.g, c.b, c.a);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof Color4)) {
			return false;
		}
		Color4 c = (Color4) obj;
		// Channels must match exactly with ==; a NaN channel never equals itself, so such a colour
		// is equal only through the identity check above.
		return r == c.r && g == c.g && b == c.b && a == c.a;
	}
}
