/*
 * On load, the TPBanner view itself replaces whatever adContainer held. Unlike GmsBannerListener,
 * it leaves the container's visibility unchanged. On failure, every stored argument goes unchanged
 * to AdsManager.loadBannerFallback. Impression and click events are received but do nothing.
 */
package com.dorvalix.videodownloaderapp.ads

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.open.banner.BannerAdListener
import com.tradplus.ads.open.banner.TPBanner

/**
 * TradPlus banner listener. The call-to-action text, network list, core name and collapsible
 * placement are used only to call loadBannerFallback when the banner fails.
 */
class TpBannerListener(
    private val adContainer: ViewGroup,
    private val banner: TPBanner,
    private val activity: AppCompatActivity,
    private val ctaText: String,
    private val networks: String,
    private val coreName: String,
    private val collapsiblePlacement: String,
) : BannerAdListener() {
    override fun onAdLoaded(tpAdInfo: TPAdInfo?) {
        // removeAllViews runs first, so a repeated load does not stack banners.
        adContainer.apply {
            removeAllViews()
            addView(banner)
        }
    }

    override fun onAdLoadFailed(tpAdError: TPAdError?) {
        AdsManager.loadBannerFallback(
            activity,
            adContainer,
            ctaText,
            networks,
            coreName,
            collapsiblePlacement,
        )
    }

    override fun onAdImpression(tpAdInfo: TPAdInfo?) {}

    override fun onAdClicked(tpAdInfo: TPAdInfo?) {}
}
