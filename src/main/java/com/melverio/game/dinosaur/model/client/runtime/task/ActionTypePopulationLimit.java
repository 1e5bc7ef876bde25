/*
 * Population-limit action shared by ids 21 (Reach) and 24 (Increace). Only Reach reads the current
 * population limit from user data; Increace always reports 0. It has no target name.
 */
package com.melverio.game.dinosaur.model.client.runtime.task;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.UserData;

public class ActionTypePopulationLimit extends ActionType {
	
	private InnerType _type;
	
	public ActionTypePopulationLimit(InnerType type) {
		// The owned flag follows the inner type, so it is true only for Reach.
		super(type == InnerType.Reach);
		_type = type;
	}
	
	
	
	@Override
	public int calculateCurrentCount(int actionTarget) {
		int populationLimit = 0;
		if (_type == InnerType.Reach) {
			UserData userDate = ClientDataManager.getInstance().getUserData();
			populationLimit = userDate.getPopulationLimit();
		}
		return populationLimit;
	}
	
	public enum InnerType{
		Reach,
		Increace,
	}

	@Override
	protected String getTargetName(int targetObj, boolean plural) {
		return null;
	}
}
