/*
 * Holds the player's user id, display name and photo id as saved game data. The name and photo
 * setters set a changed flag, notify the task manager and mark the client data dirty so the change
 * gets saved. toJSONObject exports only the name and the photo id. initNewGameData sets the
 * defaults, the load hooks do nothing, and verify always accepts.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.Archive;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ISavedData;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAccount implements ISavedData {
	public static final int PHOTO_ID_01 = 1;
	public static final int PHOTO_ID_02 = 2;
	public static final int PHOTO_ID_03 = 3;
	public static final int PHOTO_ID_04 = 4;
	
	public static final int STATUS_INITED = 0;
	public static final int STATUS_LOGINING = 1;
	public static final int STATUS_LOGIN_FAILED = 2;
	public static final int STATUS_LOGIN_SUCEEDED = 3;
	
	private static final long serialVersionUID = 1L;
	
	private int _userId;
	private int _photoId;
	private String _userName;
	private boolean _nameChanged;
	private boolean _photoChanged;
	
	
	@Override
	public void initNewGameData() {
		// Photo 0 is outside the PHOTO_ID constants, which start at 1, so a new player has none of
		// the listed photos.
		_userName = "Player";
		_photoId = 0;
		_nameChanged = false;
		_photoChanged = false;
	}

	@Override
	public void buildDataAfterLoad(Archive archive) {
		
	}

	@Override
	public void castToLocalVersion(Archive archive) {
		
	}

	@Override
	public boolean verify(Archive archive) {
		return true;
	}
	
	/**
	 * A JSONException from put is only printed, and the object is still returned, possibly without
	 * one of its keys.
	 */
	public JSONObject toJSONObject(){
		JSONObject user = new JSONObject();
		try {
			user.put("userName", _userName);
			user.put("photoId", _photoId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return user;
	}


	public boolean nameChanged() {
		return _nameChanged;
	}

	public boolean photoChanged() {
		return _photoChanged;
	}

	protected void setUserId(int userId) {
		_userId = userId;
	}
	
	public void setUserName(String userName){
		_userName = userName;
		_nameChanged = true;
		ClientDataManager.getInstance().getTaskManager().changeNameAction();
		ClientDataManager.getInstance().markDirty();
	}
	
	/**
	 * Changes no field; it only reports the photo action to the task and daily task managers and
	 * marks data dirty.
	 */
	public void takePhoto(){
		ClientDataManager.getInstance().getTaskManager().takePhotoAction();
		ClientDataManager.getInstance().getDailyTaskManager().sharePhoto();
		ClientDataManager.getInstance().markDirty();
	}
	
	public void setPhotoId(int photoId){
		_photoId = photoId;
		_photoChanged = true;
		ClientDataManager.getInstance().getTaskManager().changePhotoAction();
		ClientDataManager.getInstance().markDirty();
	}
	
	public int getPhotoId(){
		return _photoId;
	}
	
	public String getUserName(){
		return _userName;
	}

	public int getUserId() {
		return _userId;
	}
	
}
