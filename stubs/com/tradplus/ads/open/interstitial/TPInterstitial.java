// Stand-in for the TradPlus SDK: no ad ever fills.
package com.tradplus.ads.open.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tradplus.ads.base.bean.TPAdError;

/** Interstitial ad unit. A load always ends in the listener's no-fill failure. */
public class TPInterstitial {
    private InterstitialAdListener adListener;

    public TPInterstitial(Context context, String adUnitId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    /** Reports no fill on the main thread: code 11, every ad source failed to load. */
    public void loadAd() {
        // Always posts error 11 instead of requesting an ad, unlike the SDK.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailed(new TPAdError(11, "load all adSource failed"));
                }
            }
        });
    }

    /** Nothing has loaded, so there is nothing to show. */
    public void showAd(Activity activity, String sceneId) {
    }
}
