/*
 * Common plumbing for the HTTP requests. sendRequest opens the connection, lets the subclass write
 * the body, then reads the reply with readResponse. SimpleGetRequest uses readResponse and
 * encodeParams as well. The connection is disconnected on every path, success or exception.
 */
package com.melverio.game.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * A POST to one url; the subclass gives the body and its content type. Nothing touches the
 * network before sendRequest, which returns the response body and throws IOException for any
 * failure, a status other than 200 included.
 */
public abstract class AbstractPostRequest {

	/**
	 * Milliseconds, used for both the connect timeout and the read timeout.
	 */
	static final int TIMEOUT = 8000;

	private final String _url;

	protected AbstractPostRequest(String url) {
		_url = url;
	}

	public String sendRequest() throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(_url).openConnection();
		try {
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			// Every setting comes before getOutputStream, which starts the connection; after that
			// they can no longer be changed.
			connection.setRequestProperty("Content-Type", getContentType());
			OutputStream out = connection.getOutputStream();
			try {
				writeBody(out);
			} finally {
				// The body stream is closed before the response is read.
				out.close();
			}
			return readResponse(connection);
		} finally {
			connection.disconnect();
		}
	}

	protected abstract String getContentType();

	protected abstract void writeBody(OutputStream out) throws IOException;

	/**
	 * Shared with SimpleGetRequest.
	 */
	static String readResponse(HttpURLConnection connection) throws IOException {
		int code = connection.getResponseCode();
		// Only 200 counts, so even 201 or 204 throws; a 404, for example, throws "HTTP 404".
		if (code != HttpURLConnection.HTTP_OK) {
			throw new IOException("HTTP " + code);
		}
		InputStream in = connection.getInputStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			// The whole body is held in memory and decoded as UTF-8, whatever charset the server
			// names.
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}

	/**
	 * Gives "k1=v1&k2=v2" with keys and values URL-encoded as UTF-8.
	 */
	static String encodeParams(Map<String, String> params) throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			// For example {a: "x y", b: "&"} gives "a=x+y&b=%26"; an empty map gives "", and the
			// order is the map's own.
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
		}
		return sb.toString();
	}
}
