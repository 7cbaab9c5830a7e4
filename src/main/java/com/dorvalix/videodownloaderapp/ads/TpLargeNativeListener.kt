/*
 * Handles TradPlus load results for a large native ad slot. A loaded ad is drawn into the given
 * container with the tp_native_ad layout. A failed load passes the stored activity, container,
 * call-to-action text, network list and collapsible placement to AdsManager.loadNativeCore, so the
 * same container can be filled another way. Clicks and impressions are ignored. The listener keeps
 * the TPNative that issued the load because showAd is called on it.
 */
package com.dorvalix.videodownloaderapp.ads

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.dorvalix.videodownloaderapp.ads.AdsManager.loadNativeCore
import com.kol.videodownloader.videosaver.storysaver.R
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.base.bean.TPBaseAd
import com.tradplus.ads.open.nativead.NativeAdListener
import com.tradplus.ads.open.nativead.TPNative

/**
 * TradPlus native listener. On failure it falls back to loadNativeCore with the same
 * call-to-action text, network list and collapsible placement.
 */
class TpLargeNativeListener(
    val container: ViewGroup,
    val activity: AppCompatActivity,
    val tpNative: TPNative,
    val ctaText: String,
    val networks: String,
    val collapsiblePlacement: String
) : NativeAdListener() {
    override fun onAdLoaded(info: TPAdInfo?, ad: TPBaseAd?) {
        // The container is made visible and cleared before showAd renders into it with the
        // tp_native_ad layout.
        container.visibility = View.VISIBLE
        container.removeAllViews()
        tpNative.showAd(container, R.layout.tp_native_ad, "")
    }

    override fun onAdClicked(info: TPAdInfo?) {

    }

    override fun onAdImpression(info: TPAdInfo?) {

    }

    override fun onAdLoadFailed(adError: TPAdError) {
        // The TradPlus error is not examined, so every failure takes the same fallback.
        loadNativeCore(activity, container, ctaText, networks, collapsiblePlacement)
    }
}
