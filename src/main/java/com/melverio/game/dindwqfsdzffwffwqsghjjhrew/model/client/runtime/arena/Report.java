/*
 * Holds an arena opponent's snapshot read from JSON: identity, level, user name and photo, army,
 * up to seven worn items indexed by equipment type, and per-dinosaur property levels. parse fills
 * all of it and must run before getOnBodyEquipments, which reads the parsed items. The property
 * levels go into the shared enemy DinosaurPropertiesManager, which parse clears each time, so the
 * latest parsed report owns its contents. toJSONObject works the other way, building an outgoing
 * payload from the local player's data in ClientDataManager plus a given army, with nested helpers
 * that write and read armies and equipment.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.arena;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.Army;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.DinosaurPropertiesInfo;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.DinosaurPropertiesManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.UserData;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.equipment.Equipment;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.equipment.OnBodyEquipments;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Report extends JsonParser {
	
	private String _uuid;
	private Army _army;
	private int _level;
	/**
	 * One slot per equipment type, seven in all; parse keeps only items whose type is 0 to 6, and
	 * a later item of the same type replaces an earlier one.
	 */
	private Equipment[] _equipments;
	private String _userName;
	private int _version;
	private int _photoId;
	/**
	 * After parse this is the shared enemy instance rather than a per-report copy, so parsing
	 * another report clears and refills the same object this getter returns.
	 */
	private DinosaurPropertiesManager _propertiesManager;
	private OnBodyEquipments	_onBodyEquipments;
	
	public DinosaurPropertiesManager getDinosaurPropertiesManager() {
		return _propertiesManager;
	}
	
	protected Report() {		
	}
	
	public String getUUID()		{	return _uuid;	}
	public int getVersion() {	return _version;}
	public int getLevel()	{	return _level;	}
	public String getUserName()	{	return _userName;}
	public int getPhotoId() {	return _photoId;}
	public Army getArmy() {	return _army;}
	
	public OnBodyEquipments getOnBodyEquipments() {
		// The set is made once and reused: each call first unwears whatever it holds, then wears
		// each non-null parsed item, so the result mirrors the last parse rather than earlier
		// calls.
		if (_onBodyEquipments == null) {
			_onBodyEquipments = new OnBodyEquipments(
					ConfigManager.getInstance().getEquipmentSuitConfig(),
					ConfigManager.getInstance().getIncreaseValueConfig());
		}
		Equipment[] equipments = _onBodyEquipments.getOnBodyEquipmentList();
		for (int i = 0; i < equipments.length; i++) {
			if (equipments[i] != null) {
				_onBodyEquipments.unwear(equipments[i]);
			}
		}
		for (int i = 0; i < _equipments.length; i++) {
			if (_equipments[i] != null) {
				_onBodyEquipments.wear(_equipments[i]);
			}
		}
		return _onBodyEquipments;
	}
	
	@Override
	public void parse(JSONObject jobj) throws JSONException {
		_uuid = jobj.getString("uuid");
		_version = jobj.getInt("version");
		_level = jobj.getInt("level");
		JSONObject juserInfos = jobj.getJSONObject("userInfos");
		_userName = juserInfos.getString("userName");
		_photoId = juserInfos.getInt("photoId");
		JSONObject jarmys = jobj.getJSONObject("armys");
		// The army and the equipment array are reused across parses and overwritten in place.
		if (_army == null) {
			_army = new Army();
		}
		parseFormJson(jarmys,_army);
		JSONArray jequipments = jobj.getJSONArray("equipments");
		if (_equipments == null) {
			_equipments = new Equipment[7];
		}
		// Without this, slots absent from the new JSON would keep items from the previous parse.
		Arrays.fill(_equipments, null);
		for (int i = 0; i < jequipments.length(); i++) {
			JSONObject jequipment = jequipments.getJSONObject(i);
			Equipment equipment = new Equipment();
			parseFormJson(jequipment, equipment);
			int type = equipment.getType();
			// An item of type 3 lands in slot 3; type 7 or -1 is dropped without error.
			if (type >= 0 && type < _equipments.length) {
				_equipments[type] = equipment;
			}
		}
		// getEnemyInstance keeps these levels apart from DinosaurPropertiesManager.getInstance,
		// which toJSONObject reads for the local player.
		_propertiesManager = DinosaurPropertiesManager.getEnemyInstance();
		_propertiesManager.clear();
		if (jobj.has("properties")) {
			JSONArray properties = jobj.getJSONArray("properties");
			for (int i = 0; i < properties.length(); i++) {
				// Each entry is five ints in the order toJSONObject writes them, configId then hp,
				// atk, def and spd levels; for example [12,3,1,0,2] gives config 12 hp level 3 and
				// spd level 2.
				JSONArray property = properties.getJSONArray(i);
				DinosaurPropertiesInfo info = new DinosaurPropertiesInfo();
				info.init(property.getInt(0));
				info.hpLevel = property.getInt(1);
				info.atkLevel = property.getInt(2);
				info.defLevel = property.getInt(3);
				info.spdLevel = property.getInt(4);
				_propertiesManager.getDinosaurPropertiesInfoList().add(info);
			}
		}
	}	
	/**
	 * Only the army and version come from the arguments; uuid, level, user info and worn equipment
	 * come from ClientDataManager, not from this report. A JSONException is printed and the partly
	 * filled object is still returned.
	 */
	public JSONObject toJSONObject(Army army, int version) {
		JSONObject jobj = new JSONObject();
		try {
			UserData userData = ClientDataManager.getInstance().getUserData();
			jobj.put("uuid", userData.getUUID());
			jobj.put("version", version);
			jobj.put("level", userData.getLevel());
			jobj.put("currentTimeMillis",String.valueOf(ClientDataManager.getInstance().getLocalTime().getCurrentTimeMillis()));
			jobj.put("timeHackCount",ClientDataManager.getInstance().getLocalTime().getTimeHackCount());
			jobj.put("userInfos",ClientDataManager.getInstance().getUserAccount().toJSONObject());
			JSONObject jarmys = new JSONObject();
			jarmys.put("troopIds",toJSONArray(army.configIds));
			jarmys.put("troopCounts",toJSONArray(army.counts));
			jobj.put("armys", jarmys);
			//properties
			JSONArray jProperties = new JSONArray();
			for (int i = 0; i < army.configIds.length; i++) {
				// Slots holding -1 are empty, and dinosaurs with no property info are skipped, so
				// this array can be shorter than the troop slots.
				if (army.configIds[i] != -1) {
					DinosaurPropertiesInfo info = DinosaurPropertiesManager.getInstance().getDinosaurPropertiesInfo(army.configIds[i]);
					if (info != null) {
						JSONArray property= new JSONArray();
						property.put(army.configIds[i]);
						property.put(info.hpLevel);
						property.put(info.atkLevel);
						property.put(info.defLevel);
						property.put(info.spdLevel);
						jProperties.put(property);
					}
				}
			}
			jobj.put("properties", jProperties);
			JSONArray jequipments = new JSONArray();
			Equipment[] equipements = ClientDataManager.getInstance().getEquipmentManager().getOnBodyEquipmentList();
			for (int i = 0; i < equipements.length; i++) {
				if (equipements[i] != null) {
					jequipments.put(toJSONObject(equipements[i]));
				}
			}
			jobj.put("equipments", jequipments);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jobj;
	}	
	/**
	 * If troopIds is missing neither array changes; if only troopCounts is missing, configIds is
	 * already replaced while counts keeps its old values. Either way the exception is printed, not
	 * thrown.
	 */
	public void parseFormJson(JSONObject jobj, Army army) {
		try {
			army.configIds = parseArrayFromJson(jobj.getJSONArray("troopIds")); 
			army.counts = parseArrayFromJson(jobj.getJSONArray("troopCounts")); 
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Writes the same keys that the Equipment overload of parseFormJson reads, and like it prints
	 * rather than throws on a JSONException.
	 */
	public JSONObject toJSONObject(Equipment equipment) {
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("iconId", equipment.getIconId());
			jobj.put("type", equipment.getType());
			jobj.put("colorLevel", equipment.getColorLevel());
			jobj.put("configId", equipment.getConfigId());
			jobj.put("status", equipment.getStatus());
			jobj.put("name", equipment.getName());
			jobj.put("requiredLevel", equipment.getRequiredLevel());			
			
			jobj.put("baseTypes", toJSONArray(equipment.getBaseTypes()));
			jobj.put("baseLevels", toJSONArray(equipment.getBaseLevels()));
			jobj.put("baseValues", toJSONArray(equipment.getBaseValues()));

			jobj.put("specialTypes", toJSONArray(equipment.getSpecialTypes()));
			jobj.put("specialTargets", toJSONArray(equipment.getSpecialTargets()));
			jobj.put("specialLevels", toJSONArray(equipment.getSpecialLevels()));
			jobj.put("specialValues", toJSONArray(equipment.getSpecialValues()));				
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jobj;
	}
	/**
	 * Setters run in order, so a missing key stops the rest and leaves the item partly filled;
	 * parse still files it by whatever getType then returns.
	 */
	public void parseFormJson(JSONObject jobj, Equipment equipment) {
		try {
			equipment.setIconId(jobj.getInt("iconId"));
			equipment.setType(jobj.getInt("type"));
			equipment.setColorLevel(jobj.getInt("colorLevel")); 
			equipment.setConfigId(jobj.getInt("configId")); 
			equipment.setStatus(jobj.getInt("status"));	
			equipment.setName(jobj.getString("name"));	
			equipment.setRequiredLevel(jobj.getInt("requiredLevel"));	
			
			equipment.setBaseTypes(parseArrayFromJson(jobj.getJSONArray("baseTypes")));	
			equipment.setBaseLevels(parseArrayFromJson(jobj.getJSONArray("baseLevels")));	
			equipment.setBaseValues(parseArrayFromJson(jobj.getJSONArray("baseValues")));
			
			equipment.setSpecialTypes(parseArrayFromJson(jobj.getJSONArray("specialTypes")));	
			equipment.setSpecialTargets(parseArrayFromJson(jobj.getJSONArray("specialTargets")));	
			equipment.setSpecialLevels(parseArrayFromJson(jobj.getJSONArray("specialLevels")));	
			equipment.setSpecialValues(parseArrayFromJson(jobj.getJSONArray("specialValues")));	
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
