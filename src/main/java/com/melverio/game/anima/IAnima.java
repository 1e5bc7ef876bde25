/*
 * Animation contract: update advances by elapsed time, updateTo sets state at a 0–1 fraction, and
 * apply pushes that state onto a drawable.
 */
package com.melverio.game.anima;

import com.melverio.game.drawable.AbstractDrawable;

public interface IAnima {
	
	public abstract float getLasting();
	public abstract void reset();
	public abstract boolean isFinish();
	public abstract void updateTo(float percent);
	public void update(float stride);
	public abstract void apply(AbstractDrawable target);
}
