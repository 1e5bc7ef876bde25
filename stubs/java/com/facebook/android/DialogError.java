package com.facebook.android;

/**
 * Stand-in for the Facebook Android SDK's dialog error (the SDK can't be had here). The stand-in
 * never shows a dialog, so it never raises one.
 */
public class DialogError extends Throwable {
}
