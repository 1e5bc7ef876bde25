/*
 * Army report that adds a social id to the base Report's JSON. parse lets Report read its fields
 * first and then requires facebookId. toJSONObject writes the local user's id from FacebookUtil
 * rather than the parsed one. On JSONException it prints to standard error and returns the object
 * without that key.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.social;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.arena.Report;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.Army;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.util.FacebookUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialArmyReport extends Report {
	private String _facebookId;

	public String getFacebookId() {
		return _facebookId;
	}

	@Override
	public void parse(JSONObject json) throws JSONException {
		super.parse(json);
		_facebookId = json.getString("facebookId");
	}

	@Override
	public JSONObject toJSONObject(Army army, int version) {
		JSONObject jsonObject = super.toJSONObject(army, version);
		try {
			jsonObject.put("facebookId", FacebookUtil.getId());
		} catch (JSONException e) {
			System.err.println(e);
		}
		return jsonObject;
	}		
}
