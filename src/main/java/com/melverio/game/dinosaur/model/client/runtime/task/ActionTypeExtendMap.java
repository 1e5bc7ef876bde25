/*
 * Map-expansion action for id 5, built with isOwnedType true. It ignores actionTarget and reports
 * the current map's expand count. It has no target name.
 */
package com.melverio.game.dinosaur.model.client.runtime.task;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Map;

public class ActionTypeExtendMap extends ActionType {
	
	

	public ActionTypeExtendMap() {
		super(true);
	}

	@Override
	public int calculateCurrentCount(int actionTarget) {
		Map map = ClientDataManager.getInstance().getMap();
		return map.getExpandCount();
	}

	@Override
	protected String getTargetName(int targetObj, boolean plural) {
		return null;
	}
}
