/*
 * Plays children one after another on the group's clock, using the current child's lasting as
 * _lasting. When that time runs out, childAnimaFinish applies the child's end state and moves
 * _index to the next child.
 */
package com.melverio.game.anima;

import com.melverio.game.drawable.AbstractDrawable;

import java.util.ArrayList;

public class SequenceAnimaGroup extends AbstractAnimaGroup{
	
	protected int _index = 0;
	public SequenceAnimaGroup(AbstractDrawable target) {
		super(target);
	}
	public SequenceAnimaGroup() {
		super();
	}
	
	public SequenceAnimaGroup(AbstractDrawable target, IAnima[] animas) {
		super(target, animas);
	}
	
	public SequenceAnimaGroup(AbstractDrawable target,
			ArrayList<IAnima> list) {
		super(target, list);
	}
	
	public void update(float stride){
		_current += stride;
		if (_current >= _lasting) {
			updateTo(1);
			childAnimaFinish(_index);
		}else{
			updateTo(_current / _lasting);
		}
	}

	protected void childAnimaFinish(int index){
		_childs[index].apply(_target);
		index++;
		if (index < _count) {
			_lasting = _childs[index].getLasting();
			// The clock restarts at 0 for the next child, so any stride past the previous child's
			// end is dropped.
			_current = 0;
  			_finish = false;
			_index = index;
		}else{
			_finish = true;
			_index = _count;
		}
	}
	
	public void updateTo(float percent){
		if (!isFinish()) {		
			_childs[_index].updateTo(percent);
		}
		apply(_target);
	}

	public boolean isFinish(){
		return _index == _count || super.isFinish();
	}

	public void reset(){
		super.reset();
		_index = 0;
		if (_count > 0) {
			// Call reset before the first update: no constructor loads a child's lasting, so
			// _lasting otherwise stays 0.
			_lasting = _childs[0].getLasting();
			_current = 0;

			apply(_target);
		}
	}
	
	public void apply(AbstractDrawable target){
		if (!isFinish()) {	
			_childs[_index].apply(_target);
		}
	}
}
