/*
 * Elite-defeat action for id 4 with a count of 0. It names the target in two steps: the grid id
 * maps to a campaign id in the campaign config, then to that campaign's name. The plural flag is
 * ignored.
 */
package com.melverio.game.dinosaur.model.client.runtime.task;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;

public class ActionTypeDefeatElite extends ActionType {

	public ActionTypeDefeatElite() {
		super(false);
	}

	@Override
	public int calculateCurrentCount(int actionTarget) {
		return 0;
	}

	@Override
	protected String getTargetName(int targetObj, boolean plural) {
			int campaignId = ConfigManager.getInstance().getCampaignConfig()
					.getCampaignIdByGridId(targetObj);
			String campaignName = ConfigManager.getInstance()
					.getCampaignNameConfig().getText(campaignId);
			return campaignName;
	}
}
