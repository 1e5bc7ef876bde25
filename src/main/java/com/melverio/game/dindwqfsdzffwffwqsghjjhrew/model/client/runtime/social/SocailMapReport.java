/*
 * Reads another player's map from JSON and writes the local player's map in the same key layout.
 * parse fills level, exp, user name and photo id, rebuilds the facility list and unlocked-block
 * flags, then hands both to a FriendMap. The list, array and map are created once and reused by
 * later parses, so the getters keep returning the same objects. toJSONObject never reads this
 * object's fields; it takes everything from ClientDataManager and FacebookUtil. The Facebook id is
 * set only through setFacebookId, because parse does not read it.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.social;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.arena.JsonParser;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Facility;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.FriendMap;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.UserData;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.util.FacebookUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SocailMapReport extends JsonParser {

	private String _facebookId;

	private int _level;
	private int _exp;

	private int _photoId;
	private String _userName;

	private List<Facility> _inMapFacilityList;
	private boolean[] _unlockBlock;

	private FriendMap _map;

	public FriendMap getMap() {
		return _map;
	}

	public String getFacebookId() {
		return _facebookId;
	}

	public void setFacebookId(String facebookId) {
		_facebookId = facebookId;
	}

	public int getLevel() {
		return _level;
	}

	public int getExp() {
		return _exp;
	}

	public String getUserName() {
		return _userName;
	}

	public int getPhotoId() {
		return _photoId;
	}

	public List<Facility> getInMapFacilityList() {
		return _inMapFacilityList;
	}

	public boolean[] getUnlockBlock() {
		return _unlockBlock;
	}

	/**
	 * Keys are read in order. A missing key makes org.json throw JSONException, which stops the
	 * parse and leaves any fields already set changed.
	 */
	@Override
	public void parse(JSONObject json) throws JSONException {
		_level = json.getInt("level");
		_exp = json.getInt("exp");

		JSONObject juserInfos = json.getJSONObject("userInfos");
		_userName = juserInfos.getString("userName");
		_photoId = juserInfos.getInt("photoId");

		JSONArray jfacilityList = json.getJSONArray("inMapFacilityList");
		if (_inMapFacilityList == null) {
			_inMapFacilityList = new ArrayList<Facility>();
		}

		// Each call replaces the list's contents, so a list obtained earlier from
		// getInMapFacilityList is updated in place.
		parseFormJson(jfacilityList, _inMapFacilityList);

		JSONArray junlockBlocks = json.getJSONArray("unlockBlocks");
		if (_unlockBlock == null) {
			// Holds 36 flags. They are reset to false on each parse, so a shorter JSON array
			// leaves the rest false; for example, 20 entries leaves indexes 20 to 35 false.
			_unlockBlock = new boolean[36];
		}

		Arrays.fill(_unlockBlock, false);

		for (int i = 0; i < junlockBlocks.length(); i++) {
			_unlockBlock[i] = junlockBlocks.getBoolean(i);
		}

		if (_map == null) {
			_map = new FriendMap();
		}
		// Runs after both the list and the flags are filled, so the map is built from this parse's
		// data.
		_map.init(_inMapFacilityList, _unlockBlock);
	}

	/**
	 * Clears the target, then adds one Facility per element. An element with a missing or mistyped
	 * key is printed and skipped, so the list can end up shorter than the array.
	 */
	private void parseFormJson(JSONArray jsonArray, List<Facility> inMapFacilityList) {
		inMapFacilityList.clear();
		for (int i = 0; i < jsonArray.length(); i++) {
			try {
				JSONObject jObj = jsonArray.getJSONObject(i);
				Facility facility = Facility.create(jObj.getInt("id"), jObj.getInt("configId"), jObj.getInt("level"), jObj.getInt("status"), jObj.getLong("startTime"), jObj.getInt("durationId"), jObj.getLong("duration"), jObj.getInt("row"), jObj.getInt("col"));

				inMapFacilityList.add(facility);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Describes the local player's map with version fixed at 3. A JSONException stops filling and
	 * returns the keys put so far.
	 */
	public JSONObject toJSONObject() {
		JSONObject obj = new JSONObject();

		try {

			UserData userData = ClientDataManager.getInstance().getUserData();

			obj.put("facebookId", FacebookUtil.getId());
			obj.put("level", userData.getLevel());
			obj.put("exp", userData.getExp());
			obj.put("version", 3);

			obj.put("userInfos", ClientDataManager.getInstance().getUserAccount().toJSONObject());

			JSONArray facilityListJson = new JSONArray();
			List<Facility> facilityList = ClientDataManager.getInstance().getMap().getInMapFacilityList();
			for (int i = 0; i < facilityList.size(); i++) {
				facilityListJson.put(toJSONObject(facilityList.get(i)));
			}

			obj.put("inMapFacilityList", facilityListJson);

			JSONArray unlockBlocksJson = new JSONArray();
			boolean[] unlockBlocks = ClientDataManager.getInstance().getMap().getUnlockBlock();
			for (int i = 0; i < unlockBlocks.length; i++) {
				unlockBlocksJson.put(unlockBlocks[i]);
			}
			obj.put("unlockBlocks", unlockBlocksJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return obj;
	}

	/**
	 * Writes the same nine keys that parseFormJson reads, so a facility survives a round trip.
	 */
	private Object toJSONObject(Facility facility) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("id", facility.getId());
			obj.put("configId", facility.getConfigId());
			obj.put("level", facility.getLevel());
			obj.put("status", facility.getStatus());
			obj.put("startTime", facility.getStartTime());
			obj.put("durationId", facility.getDurationId());
			obj.put("duration", facility.getDuration());
			obj.put("row", facility.getRow());
			obj.put("col", facility.getCol());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}
}
