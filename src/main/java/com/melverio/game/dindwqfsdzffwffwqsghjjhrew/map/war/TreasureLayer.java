/*
 * Keeps the treasure actors alongside their sprites as children, ticks each actor and turns a
 * touch on one into harvesting.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.war;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.Sprite;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.actor.AbstractActor;

import java.util.ArrayList;

public class TreasureLayer extends Sprite{
	
	private ArrayList<AbstractActor> _actors = new ArrayList<AbstractActor>();

	public void addTreasureActor(TreasureActor actor) {
		// The back-reference lets the actor remove itself once it is harvested.
		actor._layer = this;
		_actors.add(actor);
		addChild(actor.getBindObject());
	}
	
	public void removeTreasureActor(TreasureActor actor){
		_actors.remove(actor);
		removeChild(actor.getBindObject());
	}
	
	@Override
	public void update(long deltaTime) {
		int size = _actors.size();
		int i = size;
		// Runs in reverse because an actor may remove itself from _actors inside act.
		while (--i >= 0) {
			AbstractActor actor = _actors.get(i);
			actor.act(deltaTime);
		}
	}
	
	public void clearTreasureActors(){
		_actors.clear();
		clearChildren();
	}
	
	@Override
	public boolean onTouch(float x, float y) {
		if(_visible){
			int size = _actors.size();
			int i = size;
			// Checks the newest actor first; the first sprite hit is harvested and consumes the
			// touch.
			while (--i >= 0) {
				TreasureActor actor = (TreasureActor) _actors.get(i);
				if(actor.getBindObject().onTouch(x, y)){
					actor.setState(TreasureActor.HAVEST_STATE);
					return true;
				}
			}
			return false;
		}
		return false;
	}



}
