// Stand-in for the StartApp ad service set-up: there is no ad network here, so it does nothing.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {

    private StartAppSDK() {
    }

    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }
}
