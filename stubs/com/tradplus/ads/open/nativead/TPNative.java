// Stand-in for the TradPlus SDK: no ad ever fills.
package com.tradplus.ads.open.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.tradplus.ads.base.bean.TPAdError;

/** Native ad unit. A load always ends in the listener's no-fill failure. */
public class TPNative {
    private NativeAdListener adListener;

    public TPNative(Context context, String adUnitId) {
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    /** Reports no fill on the main thread: code 11, every ad source failed to load. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdLoadFailed(new TPAdError(11, "load all adSource failed"));
                }
            }
        });
    }

    /**
     * Always false, even after loadAd; the SDK answers true once an ad has loaded and can be
     * shown.
     */
    public boolean isReady() {
        return false;
    }

    /** Nothing has loaded, so there is nothing to show. */
    public void showAd(ViewGroup adContainer, int layoutId, String sceneId) {
    }

    /** Nothing has loaded, so there is nothing to show. */
    public void showAd(ViewGroup adContainer, TPNativeAdRender adRender, String sceneId) {
    }
}
