/*
 * Records a battle for playback: starting and current armies and per-slot hit points for each
 * side, plus an ordered list of steps. clear resets everything in place and moves the steps onto a
 * recycle stack, from which getEmptyItem hands them out again instead of allocating.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Stack;

public class BattleReplay  {

	private Stack<BattleReplayItem> _recycleItems = new Stack<BattleReplayItem>();

	/**
	 * A reused item keeps its old field values, so callers must set every field.
	 */
	protected BattleReplayItem getEmptyItem() {
		if (!_recycleItems.empty()) {
			return _recycleItems.pop();
		} else {
			return new BattleReplayItem();
		}
	}

	/**
	 * Items still held elsewhere after this may be handed out again by getEmptyItem.
	 */
	private void recycleItems() {
		_recycleItems.addAll(items);
		items.clear();
	}

	public BattleReplay() {
	}
	
	public ArrayList<BattleReplayItem> items = new ArrayList<BattleReplayItem>();
	public Army aInitArmy;
	public Army dInitArmy;
	public Army aArmy;
	public Army dArmy;
    public int[] aHps;
    public int[] dHps;
	
    protected void clear() {
    	if (aArmy != null) {
    		aArmy.clear();
    	}
    	if (dArmy != null) {
	    	dArmy.clear();
    	}
    	if (aInitArmy != null) {
	    	aInitArmy.clear();
    	}
    	if (dInitArmy != null) {
	    	dInitArmy.clear();
    	}
        if (aHps != null) {
        	Arrays.fill(aHps,0);
        }
        if (dHps != null) {
        	Arrays.fill(dHps,0);
        }
        
        recycleItems();
    }
}
