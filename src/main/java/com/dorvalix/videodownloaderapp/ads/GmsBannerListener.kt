/*
 * Google Mobile Ads banner listener. On load it puts adView alone in adContainer and makes the
 * container visible. On failure it hands the same activity, container and placement back to
 * AdsManager.loadBanner.
 */
package com.dorvalix.videodownloaderapp.ads

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class GmsBannerListener(
    private val adContainer: ViewGroup,
    private val adView: AdView,
    private val activity: AppCompatActivity,
    private val placement: String,
) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        AdsManager.loadBanner(activity, adContainer, placement)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        // Old content is removed first, so only this banner is left in the container.
        adContainer.apply {
            removeAllViews()
            addView(adView)
            visibility = View.VISIBLE
        }
    }
}
