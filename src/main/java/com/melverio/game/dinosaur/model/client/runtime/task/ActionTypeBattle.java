/*
 * Battle action for ids 22 (wantVictory true) and 19 (false). It reports a count of 0 and no
 * target name.
 */
package com.melverio.game.dinosaur.model.client.runtime.task;

public class ActionTypeBattle extends ActionType {
	
	private boolean _wantVictory;
	
	public ActionTypeBattle(boolean wantVictory) {
		super(false);
		_wantVictory = wantVictory;
	}

	@Override
	public int calculateCurrentCount(int actionTarget) {
		return 0;
	}

	@Override
	protected String getTargetName(int targetObj, boolean plural) {
		return null;
	}
}
