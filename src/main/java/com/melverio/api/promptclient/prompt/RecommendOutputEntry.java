/*
 * A plain holder of title, description and icon, with no logic of its own.
 */
package com.melverio.api.promptclient.prompt;

import android.graphics.Bitmap;

/**
 * One recommended app: what RecommendActivity shows for it.
 */
public class RecommendOutputEntry {
	public String title;
	public String desc;
	public Bitmap icon;
}
