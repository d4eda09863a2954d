/*
 * Stand-in for the AppLovin MAX SDK: a banner view that never fills; a load reports
 * onAdLoadFailed on the main thread.
 */
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.sdk.AppLovinSdkUtils;

public class MaxAdView extends FrameLayout {
    /** AppLovin's code for "no fill". */
    private static final int NO_FILL = 204;

    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /**
     * Sends no request, so the failure comes on the next main-looper turn instead of after a
     * network round trip as in the SDK.
     */
    public void loadAd() {
        AppLovinSdkUtils.runOnUiThread(() -> {
            if (listener != null) {
                listener.onAdLoadFailed(adUnitId, NO_FILL);
            }
        });
    }
}
