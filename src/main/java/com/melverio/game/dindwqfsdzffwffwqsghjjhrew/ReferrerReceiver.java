/*
 * Reduces an install broadcast's referrer extra to a source/medium label, stores it in setting
 * preferences, then passes the intent to the parent receiver.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.SettingPreferences;
import com.sponsorpay.sdk.android.advertiser.InstallReferrerReceiver;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReferrerReceiver extends InstallReferrerReceiver {
    // Captures utm_source and utm_medium from the install referrer
    private static final Pattern REF_PATTERN = Pattern.compile(".*?utm_source=(.+?)&utm_medium=(.+?)&.*?");

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer;
        Bundle bundle = intent.getExtras();
        if (bundle != null && (referrer = bundle.getString("referrer")) != null) {
            StringBuilder sb = new StringBuilder();
            Matcher m = REF_PATTERN.matcher(referrer);
            if (m.find()) {
                // For "utm_source=ads&utm_medium=cpc&x=1" this yields "ads/cpc".
                sb.append(m.group(1)).append("/").append(m.group(2));
                referrer = sb.toString();
            }
            if (GameActivity.isEmpty(referrer)) {
                referrer = "direct";
            }
            SettingPreferences.saveReferrerString(context.getApplicationContext(), referrer);
        }
        // Runs even when there is no referrer extra, so the parent always receives the intent.
        super.onReceive(context, intent);
    }
}
