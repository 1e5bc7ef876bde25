package com.sponsorpay.sdk.android.advertiser;

import android.content.Context;

/**
 * Stand-in for the SponsorPay advertiser SDK (install tracking for ads), which can't be had here.
 * Registering does nothing and nothing is reported.
 */
public class SponsorPayAdvertiser {

	public static void register(Context context) {
	}
}
