/*
 * Holds a single static hand-off field, shared by whoever starts RecommendActivity and the
 * activity itself.
 */
package com.melverio.api.promptclient.prompt;

public class Utils {
	/**
	 * The entry RecommendActivity shows; it must be set before the activity starts.
	 */
	public static RecommendOutputEntry cachedOutputEntry;
}
