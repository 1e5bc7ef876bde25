/*
 * Sends params to url as a POST and, if that throws an IOException, retries the same request as a
 * GET. Each outcome is logged through FlurryHelper.
 */
package com.melverio.game.net;

import com.melverio.game.util.FlurryHelper;

import java.io.IOException;
import java.util.Map;

public class DHWebRequest {
	
	public static String sendRequest(String url, Map<String, String> params) throws IOException{
		AbstractPostRequest postRequest = new SimplePostRequest(url, params);
		try {
			String string = postRequest.sendRequest();
			FlurryHelper.logEvent("postRequest", "result", "success");
			return string;
		} catch (IOException e) {
			e.printStackTrace();
			FlurryHelper.logEvent("postRequest", "result", "fail");
		}
		
		// Fall back to a GET request when the POST request fails.
		SimpleGetRequest getRequest = new SimpleGetRequest(url, params);
		try {
			String string = getRequest.sendRequest();
			FlurryHelper.logEvent("getRequest", "result", "success");
			return string;
		} catch (IOException e) {
			FlurryHelper.logEvent("getRequest", "result", "fail");
			// Only the GET failure reaches the caller; the POST exception is just printed.
			throw e;
		}
		
	}

}
