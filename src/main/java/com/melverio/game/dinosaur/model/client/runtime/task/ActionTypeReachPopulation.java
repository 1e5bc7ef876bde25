/*
 * Population action for id 10, built with isOwnedType true. It ignores actionTarget and reports
 * the current population from user data. It has no target name.
 */
package com.melverio.game.dinosaur.model.client.runtime.task;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.UserData;

public class ActionTypeReachPopulation extends ActionType{
	
	
	public ActionTypeReachPopulation() {
		super(true);
	}

	@Override
	public int calculateCurrentCount(int actionTarget) {
		UserData userDate = ClientDataManager.getInstance().getUserData();
		return userDate.getPopulation();
	}

	@Override
	protected String getTargetName(int targetObj, boolean plural) {
		return null;
	}

}
