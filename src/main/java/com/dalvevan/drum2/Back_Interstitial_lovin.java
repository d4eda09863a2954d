package com.dalvevan.drum2;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.ads.MaxInterstitialAd;

/**
 * Shows this layout and starts loading an interstitial ad whose unit id comes from a string
 * resource.
 */
public class Back_Interstitial_lovin extends AppCompatActivity {
    private MaxInterstitialAd interstitialAd;

    @Override
    public void onBackPressed() {
        // The ad is shown only once it has finished loading, before the screen leaves; otherwise
        // back proceeds without an ad.
        if (interstitialAd.isReady())
        {
            interstitialAd.showAd();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.lainnya_back_banner);

        interstitialAd=new MaxInterstitialAd(getString(R.string.interstitial_applovin2),this);
        interstitialAd.loadAd();
    }

}
