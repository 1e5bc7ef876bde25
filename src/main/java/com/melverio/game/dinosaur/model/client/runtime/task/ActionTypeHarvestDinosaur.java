/*
 * Dinosaur-harvest action for id 3. It reports a count of 0 and names the target from the dinosaur
 * name config, singular or plural.
 */
package com.melverio.game.dinosaur.model.client.runtime.task;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;

public class ActionTypeHarvestDinosaur extends ActionType {

	public ActionTypeHarvestDinosaur() {
		super(false);
	}

	@Override
	public int calculateCurrentCount(int actionTarget) {
		return 0;
	}

	@Override
	protected String getTargetName(int targetObj, boolean plural) {
		return ConfigManager.getInstance().getDinosaurNameConfig()
				.getText(targetObj, plural);
	}
}
