/*
 * Offers one helper for finally blocks: closing a stream that may be null without letting an
 * IOException escape.
 */
package com.melverio.api.promptclient.util;

import java.io.Closeable;
import java.io.IOException;

public class IOUtil {

	/**
	 * Closes the stream if there is one; a failure to close is ignored.
	 */
	public static void closeQuiet(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
			}
		}
	}
}
