/*
 * Sends a GET with the timeout and response handling of AbstractPostRequest, so failures show up
 * the same way.
 */
package com.melverio.game.net;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * A GET with the parameters in the query string. Like the POST requests, sendRequest returns the
 * response body and throws IOException for any failure, a status other than 200 included.
 */
public class SimpleGetRequest {

	private final String _url;

	private final Map<String, String> _params;

	public SimpleGetRequest(String url, Map<String, String> params) {
		_url = url;
		_params = params;
	}

	public String sendRequest() throws IOException {
		// The ? is always added, so an empty map leaves a bare ? at the end; the url is expected
		// to carry no query of its own.
		URL url = new URL(_url + "?" + AbstractPostRequest.encodeParams(_params));
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		try {
			connection.setConnectTimeout(AbstractPostRequest.TIMEOUT);
			connection.setReadTimeout(AbstractPostRequest.TIMEOUT);
			// No body is sent; getResponseCode inside readResponse opens the connection.
			return AbstractPostRequest.readResponse(connection);
		} finally {
			connection.disconnect();
		}
	}
}
