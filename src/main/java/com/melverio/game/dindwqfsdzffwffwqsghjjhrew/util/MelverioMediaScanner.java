/*
 * One-shot helper that adds a single file to the media library. Each instance holds its connection
 * and file until the connect and scan callbacks have run.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

/**
 * Asks the media scanner to add a saved image to the gallery. It connects on construction, scans
 * the file once connected and disconnects when the scan is done.
 */
public class MelverioMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

	private MediaScannerConnection _connection;
	private File _file;

	public MelverioMediaScanner(Context context, File file) {
		_file = file;
		_connection = new MediaScannerConnection(context, this);
		_connection.connect();
	}

	public void onMediaScannerConnected() {
		// A null MIME type leaves the scanner to infer the type from the file extension.
		_connection.scanFile(_file.getAbsolutePath(), null);
	}

	public void onScanCompleted(String path, Uri uri) {
		// Ends the connection once the single scan is done, so each instance serves one file.
		_connection.disconnect();
	}
}
