/*
 * Ad listener that holds a banner AdView and the container it is meant for. The view enters the
 * container only once onAdLoaded runs, so nothing is added while loads keep failing.
 */
package com.dorvalix.videodownloaderapp.ads

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.dorvalix.videodownloaderapp.ads.AdsManager.loadBanner
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/**
 * Banner listener. A failed load starts loadBanner again for the same container and unit id.
 */
class GmsFixedBannerListener(val container: ViewGroup, val adView: AdView, val activity: AppCompatActivity, val collapsiblePlacement: String) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        loadBanner(activity, container, collapsiblePlacement)
    }

    override fun onAdLoaded() {
        // The loaded banner replaces whatever the container already held.
        container.removeAllViews()
        container.addView(adView)
        // Visibility is forced to VISIBLE in case the container was hidden before a banner
        // arrived.
        container.visibility = View.VISIBLE
    }
}
