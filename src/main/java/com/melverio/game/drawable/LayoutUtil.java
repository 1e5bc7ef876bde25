/*
 * Static helpers that read the point on the reference and pass it to the target's layoutTo, which
 * does the actual move.
 */
package com.melverio.game.drawable;

/**
 * Places drawables against each other. The reference is normally a sibling, so its points are in
 * the same space as the target's position.
 */
public class LayoutUtil {

	/**
	 * Moves target so that point (alinex, aliney) of it is on point (refx, refy) of ref; all are 0
	 * to 1 fractions of the boxes. The target keeps its own alignment.
	 */
	public static void layout(AbstractDrawable target, float alinex, float aliney,
			ILayoutSupport ref, float refx, float refy) {
		layout(target, alinex, aliney, ref, refx, refy, 0, 0);
	}

	/**
	 * As above, moved by (dx, dy) from ref's point. For example, (0.5, 1, bg, 0.5, 1, 0, -15) puts
	 * the target's top centre 15 below bg's top centre.
	 */
	public static void layout(AbstractDrawable target, float alinex, float aliney,
			ILayoutSupport ref, float refx, float refy, float dx, float dy) {
		// Only the target moves, and the reference point is read once, so a later change to ref is
		// not followed. The target's size and alignment must be final before the call, because
		// layoutTo reads them.
		target.layoutTo(alinex, aliney, ref.toWorldX_p(refx) + dx, ref.toWorldY_p(refy) + dy);
	}

	public static void layoutTo(AbstractDrawable target, float alinex, float aliney, float x, float y) {
		target.layoutTo(alinex, aliney, x, y);
	}
}
