package com.zhow.winter;

import android.app.Activity;

/**
 * Stand-in for an ad SDK started by com.obmevo.forces.Coco, which can't be had here. Starting it
 * does nothing and no ad is shown.
 */
public class Mimi {

	public static void Jagger(Activity activity, String appKey, boolean test) {
	}
}
