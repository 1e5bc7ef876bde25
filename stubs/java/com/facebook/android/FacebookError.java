package com.facebook.android;

/**
 * Stand-in for the Facebook Android SDK's error (the SDK can't be had here).
 */
public class FacebookError extends RuntimeException {

	public FacebookError(String message) {
		super(message);
	}
}
