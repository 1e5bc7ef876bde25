/*
 * Reveals drawables one per step in the order they were added: start() sets every alpha to 0, then
 * step n sets object n's alpha to 1.
 */
package com.melverio.game.app.ui.sprites;

import com.melverio.game.drawable.AbstractDrawable;

import java.util.ArrayList;

/**
 * 
 * deal card
 *
 */
public class DealCardSprite extends Sprite {
	
	private ArrayList<AbstractDrawable> _objs = new ArrayList<AbstractDrawable>();

	public void addObjs(AbstractDrawable obj) {
		_objs.add(obj);
	}
	
	public void inial(){
		for (int i = 0; i < _objs.size(); i++) {
			_objs.get(i)._alpha = 0;
		}
	}
	
	@Override
	public void start(){
		inial();
		super.start();
	}

	@Override
	protected void updateTo(int currentStep) {
		// _step must not exceed the number of added objects, or get throws.
		_objs.get(currentStep)._alpha=1;
	}
	
}
