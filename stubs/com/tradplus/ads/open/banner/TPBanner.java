// Stand-in for the TradPlus SDK: no ad ever fills.
package com.tradplus.ads.open.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tradplus.ads.base.bean.TPAdError;

/** Banner view. A load always ends in the listener's no-fill failure. */
public class TPBanner extends FrameLayout {
    private BannerAdListener adListener;

    public TPBanner(Context context) {
        super(context);
    }

    public TPBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(BannerAdListener adListener) {
        this.adListener = adListener;
    }

    /** Reports no fill on the main thread: code 11, every ad source failed to load. */
    public void loadAd(String adUnitId) {
        // Always posts error 11; the SDK requests a banner for adUnitId.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdLoadFailed(new TPAdError(11, "load all adSource failed"));
                }
            }
        });
    }
}
