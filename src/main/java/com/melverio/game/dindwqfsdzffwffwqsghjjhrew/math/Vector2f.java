/*
 * Small two-float vector used as a point or a direction, with in-place and write-into-result forms
 * of add, subtract and scale, plus dot product, perpendicular, normalizing and point distance. A
 * static free list lends out temporaries: getTemp takes one and releaseTemp puts it back, so hot
 * paths can avoid allocating.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.math;

import java.util.ArrayList;

/**
 * Two-float vector. One-argument operations change this vector and return it; the forms with a
 * result argument write into result and return it.
 */
public class Vector2f implements Cloneable {

	/**
	 * Free temporaries. The pool grows as needed, so a temporary that is never released only costs
	 * one allocation. Values are not reset; callers set them before use.
	 */
	private static final ArrayList<Vector2f> TEMPS = new ArrayList<Vector2f>();

	public float x;
	public float y;

	public Vector2f() {
	}

	public Vector2f(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Takes the vector released most recently, so nested getTemp and releaseTemp pairs behave like
	 * a stack.
	 */
	public static Vector2f getTemp() {
		int size = TEMPS.size();
		if (size == 0) {
			return new Vector2f();
		}
		return TEMPS.remove(size - 1);
	}

	/**
	 * The caller must not use v after releasing it, and must release it only once, or two later
	 * getTemp calls would hand out the same object.
	 */
	public static void releaseTemp(Vector2f v) {
		TEMPS.add(v);
	}

	public Vector2f set(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	public Vector2f set(Vector2f v) {
		x = v.x;
		y = v.y;
		return this;
	}

	public Vector2f add(Vector2f v) {
		x += v.x;
		y += v.y;
		return this;
	}

	/**
	 * result = this + v.
	 */
	public Vector2f add(Vector2f v, Vector2f result) {
		// result may be this or v, because each output component reads only the matching input
		// component.
		result.x = x + v.x;
		result.y = y + v.y;
		return result;
	}

	public Vector2f subtract(Vector2f v) {
		x -= v.x;
		y -= v.y;
		return this;
	}

	/**
	 * result = this - v.
	 */
	public Vector2f subtract(Vector2f v, Vector2f result) {
		result.x = x - v.x;
		result.y = y - v.y;
		return result;
	}

	public Vector2f scale(float s) {
		x *= s;
		y *= s;
		return this;
	}

	public Vector2f scale(float s, Vector2f result) {
		result.x = x * s;
		result.y = y * s;
		return result;
	}

	public float dot(Vector2f v) {
		return x * v.x + y * v.y;
	}

	/**
	 * Writes this vector turned 90 degrees counter-clockwise, (-y, x), into result.
	 */
	public Vector2f prep(Vector2f result) {
		// x is saved first because result may be this; writing result.x first would lose it. For
		// example, (3, 4).prep(itself) gives (-4, 3).
		float tx = x;
		result.x = -y;
		result.y = tx;
		return result;
	}

	/**
	 * Makes this a unit vector; a zero vector is left as it is.
	 */
	public Vector2f normalize() {
		// For example, (3, 4) has len 5 and becomes (0.6, 0.8).
		float len = (float) Math.sqrt(x * x + y * y);
		if (len != 0) {
			x /= len;
			y /= len;
		}
		return this;
	}

	/**
	 * Distance between this point and other.
	 */
	public float length(Vector2f other) {
		return length(this, other);
	}

	public static float length(Vector2f a, Vector2f b) {
		return (float) Math.sqrt(lengthSquared(a, b));
	}

	/**
	 * Comparing squared distances gives the same order as comparing distances, without the sqrt.
	 * For example, (0, 0) to (3, 4) gives 25.
	 */
	public static float lengthSquared(Vector2f a, Vector2f b) {
		float dx = a.x - b.x;
		float dy = a.y - b.y;
		return dx * dx + dy * dy;
	}

	@Override
	public Vector2f clone() {
		// Builds a new vector directly rather than calling Object.clone, so no
		// CloneNotSupportedException has to be handled.
		return new Vector2f(x, y);
	}
}
