/*
 * Same flow as GmsBannerListener, but a successful load only swaps adView into the container. The
 * container's visibility is left as it is, and super.onAdLoaded is not called.
 */
package com.dorvalix.videodownloaderapp.ads

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class GmsBannerListenerPlain(
    private val adContainer: ViewGroup,
    private val adView: AdView,
    private val activity: AppCompatActivity,
    private val placement: String,
) : AdListener() {
    /**
     * The retry goes back through AdsManager.loadBanner with the same placement.
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        AdsManager.loadBanner(activity, adContainer, placement)
    }

    override fun onAdLoaded() {
        adContainer.apply {
            removeAllViews()
            addView(adView)
        }
    }
}
