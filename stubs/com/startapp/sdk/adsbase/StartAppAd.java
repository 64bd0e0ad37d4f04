// Stand-in for the StartApp full-screen ads: none are ever shown, so these switches do nothing.
package com.startapp.sdk.adsbase;

public class StartAppAd {

    private StartAppAd() {
    }

    public static void disableAutoInterstitial() {
    }

    public static void disableSplash() {
    }
}
