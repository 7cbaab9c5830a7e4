package com.dorvalix.videodownloaderapp.ads

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.base.bean.TPBaseAd
import com.tradplus.ads.open.nativead.NativeAdListener
import com.tradplus.ads.open.nativead.TPNative

/**
 * TradPlus native listener. On load it renders into adContainer. On failure it passes the same
 * container, call-to-action text, network list and collapsible placement to the small native
 * loader.
 */
class TpNativeLoadListener(
    private val adContainer: ViewGroup,
    private val activity: AppCompatActivity,
    private val tpNative: TPNative,
    private val ctaText: String,
    private val networks: String,
    private val collapsiblePlacement: String,
) : NativeAdListener() {
    override fun onAdLoaded(tpAdInfo: TPAdInfo?, tpBaseAd: TPBaseAd?) {
        adContainer.apply {
            removeAllViews()
            // The container may have been hidden earlier, so it is made visible before the ad is
            // shown into it.
            visibility = View.VISIBLE
            removeAllViews()
        }
        val render = TpNativeBannerRender(activity, ctaText)
        // An empty ctaText keeps the ad's own call-to-action label.
        tpNative.showAd(adContainer, render, "adSceneId")
    }

    override fun onAdLoadFailed(error: TPAdError?) {
        AdsManager.loadNativeSmallCore(activity, adContainer, ctaText, networks, collapsiblePlacement)
    }

    override fun onAdImpression(tpAdInfo: TPAdInfo?) {}

    override fun onAdClicked(tpAdInfo: TPAdInfo?) {}
}
