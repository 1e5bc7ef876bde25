/*
 * Builds the upload body in three steps: a text head from the parameters and part headers, then
 * the raw bytes, then the closing delimiter.
 */
package com.melverio.game.net;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

/**
 * Sends a multipart/form-data body: each parameter as a text part, then the data as a file part
 * named "file".
 */
public class FileUploadRequest extends AbstractPostRequest {

	private static final String CRLF = "\r\n";

	private final byte[] _data;

	private final Map<String, String> _params;

	/**
	 * Made from the time, so it is unlikely to appear inside the data.
	 */
	private final String _boundary = "----FileUploadBoundary" + Long.toHexString(System.nanoTime());

	public FileUploadRequest(String url, byte[] data, Map<String, String> params) {
		super(url);
		_data = data;
		_params = params;
	}

	@Override
	protected String getContentType() {
		return "multipart/form-data; boundary=" + _boundary;
	}

	@Override
	protected void writeBody(OutputStream out) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : _params.entrySet()) {
			sb.append("--").append(_boundary).append(CRLF);
			// Names and values go in as given, encoded as UTF-8 with no escaping.
			sb.append("Content-Disposition: form-data; name=\"").append(entry.getKey()).append('"')
					.append(CRLF).append(CRLF);
			sb.append(entry.getValue()).append(CRLF);
		}
		sb.append("--").append(_boundary).append(CRLF);
		sb.append("Content-Disposition: form-data; name=\"file\"; filename=\"file\"").append(CRLF);
		sb.append("Content-Type: application/octet-stream").append(CRLF).append(CRLF);
		out.write(sb.toString().getBytes("UTF-8"));
		out.write(_data);
		// The CRLF ends the data, and the trailing -- marks the last boundary.
		out.write((CRLF + "--" + _boundary + "--" + CRLF).getBytes("UTF-8"));
	}
}
