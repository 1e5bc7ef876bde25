/*
 * Shared base for report objects that exchange JSON with the server. Each subclass fills its own
 * fields in parse(JSONObject). The base adds a string entry point that swallows errors, plus
 * helpers that turn int arrays into JSON arrays and back.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.arena;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the reports that are read from and written to server JSON.
 */
public abstract class JsonParser {

	/**
	 * Any JSONException thrown here reaches the caller, unless the call came through
	 * parse(String).
	 */
	public abstract void parse(JSONObject json) throws JSONException;

	/**
	 * Text that is not valid JSON, or lacks a key the subclass needs, is only printed; fields
	 * parsed before the failure keep their new values.
	 */
	public void parse(String json) {
		try {
			parse(new JSONObject(json));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Inverse of parseArrayFromJson: {3, 7} becomes the JSON array [3,7].
	 */
	protected JSONArray toJSONArray(int[] values) {
		JSONArray array = new JSONArray();
		for (int i = 0; i < values.length; i++) {
			array.put(values[i]);
		}
		return array;
	}

	protected int[] parseArrayFromJson(JSONArray array) throws JSONException {
		int[] values = new int[array.length()];
		for (int i = 0; i < values.length; i++) {
			// getInt throws JSONException for an element that cannot be read as an int, which
			// abandons the whole array.
			values[i] = array.getInt(i);
		}
		return values;
	}
}
