/*
 * Decor-building action for id 14. It reports a count of 0 and names the target through the
 * facility name config, singular or plural.
 */
package com.melverio.game.dinosaur.model.client.runtime.task;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;

public class ActionTypeBuildDecor extends ActionType {
	

	public ActionTypeBuildDecor() {
		super(false);
	}

	@Override
	public int calculateCurrentCount(int actionTarget) {
		return 0;
	}

	@Override
	protected String getTargetName(int targetObj, boolean plural) {
		return ConfigManager.getInstance().getFacilityNameConfig()
				.getText(targetObj, plural);
	}
}
