/*
 * Resource-harvest action for id 2 with a count of 0. It turns the target code into a localized
 * resource name from the app's string resources and ignores the plural flag. Any code other than
 * the two matched falls through to the last name.
 */
package com.melverio.game.dinosaur.model.client.runtime.task;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;
import com.melverio.game.global.GlobalSession;

public class ActionTypeHarvestResource extends ActionType {

	public ActionTypeHarvestResource() {
		super(false);
	}

	@Override
	public int calculateCurrentCount(int actionTarget) {
		return 0;
	}

	@Override
	protected String getTargetName(int targetObj, boolean plural) {

		// 1 is stone, 2 is grass, anything else is meat
		return targetObj == 1 ? GlobalSession
				.getApplicationContext().getString(R.string.resource_stone)
				: (targetObj == 2 ? GlobalSession
						.getApplicationContext().getString(R.string.resource_grass) : GlobalSession
						.getApplicationContext().getString(R.string.resource_meats));
	}
}
