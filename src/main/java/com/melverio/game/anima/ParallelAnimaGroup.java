/*
 * Runs all children in lockstep over one shared lasting. Each updateTo passes the same fraction to
 * every child, then each child applies itself to the group's target in index order.
 */
package com.melverio.game.anima;

import com.melverio.game.drawable.AbstractDrawable;

public class ParallelAnimaGroup extends AbstractAnimaGroup{
	
	public ParallelAnimaGroup(float lasting, AbstractDrawable target) {
		super(target);
		_lasting = lasting;
	}

	public void updateTo(float percent){
		if (!isFinish()) {
			for (int i = 0; i < _count; i++) {
				_childs[i].updateTo(percent);
			}
			apply(_target);
		}
	}
	
	public void apply(AbstractDrawable target){
		for (int i = 0; i < _count; i++) {
			_childs[i].apply(target);
		}
	}
	
	public void reset(){
		super.reset();
		apply(_target);
	}
}
