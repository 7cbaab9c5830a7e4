/*
 * Ad listener for a banner shown where a native ad would go. It keeps the native request's
 * arguments so that a failed banner can fall back to loadNativeCore in the same container. Unlike
 * the fixed banner listener, it leaves the container's visibility unchanged.
 */
package com.dorvalix.videodownloaderapp.ads

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.dorvalix.videodownloaderapp.ads.AdsManager.loadNativeCore
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/**
 * Banner listener whose failure falls back to loadNativeCore with the same call-to-action text,
 * network list and collapsible placement.
 */
class GmsInlineBannerListener(
    val container: ViewGroup,
    val adView: AdView,
    val activity: AppCompatActivity,
    val ctaText: String,
    val networks: String,
    val collapsiblePlacement: String
) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        // Each failure calls loadNativeCore once; adError is not inspected.
        loadNativeCore(activity, container, ctaText, networks, collapsiblePlacement)

    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        // The loaded banner replaces the container's contents.
        container.removeAllViews()
        container.addView(adView)
    }
}
