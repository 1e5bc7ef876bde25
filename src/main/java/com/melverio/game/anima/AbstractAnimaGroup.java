/*
 * Holds an ordered, growable array of child animations and one drawable target for subclasses to
 * drive. Only the first _count slots are filled, and reset resets the group's own clock and then
 * each child in index order.
 */
package com.melverio.game.anima;

import com.melverio.game.drawable.AbstractDrawable;

import java.util.ArrayList;

public abstract class AbstractAnimaGroup extends Anima{

	protected static final int INCREASE = 8;
	protected IAnima[] _childs;
	
	protected int _count;
	protected int _capacity;
	
	protected AbstractDrawable _target;
	
	public AbstractAnimaGroup(AbstractDrawable target, IAnima[] animas) {
		// The array and list constructors size the array exactly, so the first addAnima after them
		// triggers a grow.
		_capacity = _count = animas.length;
		
		_childs = new IAnima[_count];
		System.arraycopy(animas, 0, _childs, 0, _count);
		
		_target = target;
	}
	
	public AbstractAnimaGroup(AbstractDrawable target, ArrayList<IAnima> list){
		_capacity = _count = list.size();
		
		_childs = new IAnima[_count];
		list.toArray(_childs);
		_target = target;
	}
	
	public AbstractAnimaGroup(AbstractDrawable target) {
		super();
		_capacity = INCREASE;
		_childs = new IAnima[INCREASE];
		_count = 0;
		_target = target;
	}
	
	public AbstractAnimaGroup() {
		super();
		_capacity = INCREASE;
		_childs = new IAnima[INCREASE];
		_count = 0;
	}
	
	public void addAnima(IAnima anima){
		// When the array is full, capacity grows by two INCREASE steps (16 slots) and the filled
		// prefix is copied into the new array.
		if (_count >= _capacity) {
			_capacity+= INCREASE;
			_capacity+= INCREASE;
			IAnima[] nchild = new IAnima[_capacity];
			System.arraycopy(_childs, 0, nchild, 0, _count);
			_childs = nchild;
		}
		_childs[_count++] = anima;
	}

	public void reset(){
		super.reset();
		for (int i = 0; i < _count; i++) {
			_childs[i].reset();
		}
	}
	
	public void setTarget(AbstractDrawable target){
		_target = target;
	}
}
