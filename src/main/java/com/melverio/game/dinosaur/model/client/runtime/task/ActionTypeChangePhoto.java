/*
 * Photo-change action for id 26, built with isOwnedType true. Its count is 1 once the user account
 * reports the photo changed, otherwise 0. It has no target name.
 */
package com.melverio.game.dinosaur.model.client.runtime.task;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.UserAccount;

public class ActionTypeChangePhoto extends ActionType{
	
	
	public ActionTypeChangePhoto() {
		super(true);
	}

	@Override
	public int calculateCurrentCount(int actionTarget) {
		UserAccount userAccount = ClientDataManager.getInstance().getUserAccount();
		return userAccount.photoChanged()?1:0;
	}

	@Override
	protected String getTargetName(int targetObj, boolean plural) {
		return null;
	}

}
