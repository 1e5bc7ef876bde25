/*
 * The body is the same encoding SimpleGetRequest puts in its query string, sent as UTF-8 bytes.
 */
package com.melverio.game.net;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

/**
 * Sends the parameters as a url-encoded form.
 */
public class SimplePostRequest extends AbstractPostRequest {

	private final Map<String, String> _params;

	public SimplePostRequest(String url, Map<String, String> params) {
		super(url);
		_params = params;
	}

	@Override
	protected String getContentType() {
		return "application/x-www-form-urlencoded";
	}

	@Override
	protected void writeBody(OutputStream out) throws IOException {
		// For example {a: "1"} sends a=1.
		out.write(encodeParams(_params).getBytes("UTF-8"));
	}
}
