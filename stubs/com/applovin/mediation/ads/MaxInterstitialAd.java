/* Stand-in for the AppLovin MAX SDK: an interstitial that never fills, so it is never ready. */
package com.applovin.mediation.ads;

import android.app.Activity;

public class MaxInterstitialAd {
    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    public void loadAd() {
    }

    public boolean isReady() {
        return false;
    }

    /**
     * Shows nothing, while the SDK would display a loaded interstitial.
     */
    public void showAd() {
    }
}
