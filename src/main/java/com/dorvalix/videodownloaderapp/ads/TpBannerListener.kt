package com.dorvalix.videodownloaderapp.ads

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.open.banner.BannerAdListener
import com.tradplus.ads.open.banner.TPBanner

/**
 * TradPlus banner listener. The four ids are used only to call loadBannerFallback when the banner
 * fails.
 */
class TpBannerListener(
    private val adContainer: ViewGroup,
    private val banner: TPBanner,
    private val activity: AppCompatActivity,
    private val primaryId: String,
    private val secondaryId: String,
    private val tertiaryId: String,
    private val quaternaryId: String,
) : BannerAdListener() {
    override fun onAdLoaded(tpAdInfo: TPAdInfo?) {
        // The banner is attached only after it loads, replacing whatever the container held.
        adContainer.apply {
            removeAllViews()
            addView(banner)
        }
    }

    override fun onAdLoadFailed(tpAdError: TPAdError?) {
        AdsManager.loadBannerFallback(
            activity,
            adContainer,
            primaryId,
            secondaryId,
            tertiaryId,
            quaternaryId,
        )
    }

    override fun onAdImpression(tpAdInfo: TPAdInfo?) {}

    override fun onAdClicked(tpAdInfo: TPAdInfo?) {}
}
