package com.nuoyi.poppy;

import android.app.Activity;

/**
 * Stand-in for an ad SDK started by com.obmevo.forces.Coco, which can't be had here. Starting it
 * does nothing and no ad is shown.
 */
public class Mini {

	public static void Kang(Activity activity, String appKey, boolean test, int mode) {
	}
}
