/*
 * Uses the same load-and-draw flow as the large native listener, but for a scroll slot. A loaded
 * ad is drawn into the container with tp_native_ad_scroll. Any load failure passes the activity,
 * container, call-to-action text and network list to AdsManager.loadScrollNativeCore. Clicks and
 * impressions are ignored, and the error itself is not read.
 */
package com.dorvalix.videodownloaderapp.ads

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.dorvalix.videodownloaderapp.ads.AdsManager.loadScrollNativeCore
import com.kol.videodownloader.videosaver.storysaver.R
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.base.bean.TPBaseAd
import com.tradplus.ads.open.nativead.NativeAdListener
import com.tradplus.ads.open.nativead.TPNative

/**
 * Scroll variant of the native listener, without a collapsible placement. On failure it falls
 * back to loadScrollNativeCore.
 */
class TpScrollNativeListener(
    val container: ViewGroup,
    val tpNative: TPNative,
    val activity: AppCompatActivity,
    val ctaText: String,
    val networks: String
) : NativeAdListener() {
    override fun onAdLoaded(info: TPAdInfo?, ad: TPBaseAd?) {
        // The container is made visible and cleared before the tp_native_ad_scroll layout is
        // rendered into it.
        container.visibility = View.VISIBLE
        container.removeAllViews()
        // showAd is called on the stored TPNative, so this listener has to belong to the same
        // instance that loads the ad.
        tpNative.showAd(container, R.layout.tp_native_ad_scroll, "")
    }

    override fun onAdClicked(info: TPAdInfo?) {

    }

    override fun onAdImpression(info: TPAdInfo?) {

    }

    override fun onAdLoadFailed(adError: TPAdError?) {
        loadScrollNativeCore(activity, container, ctaText, networks)

    }
}
