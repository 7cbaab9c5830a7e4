/*
 * Ad listener paired with a large native ad request; it carries the activity, the container and
 * the request arguments. Only onAdFailedToLoad is overridden, so load success and clicks fall to
 * AdListener's empty defaults.
 */
package com.dorvalix.videodownloaderapp.ads

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.dorvalix.videodownloaderapp.ads.AdsManager.loadNativeCore
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * A native load failure falls through to loadNativeCore with the same call-to-action text,
 * network list and collapsible placement.
 */
class GmsLargeNativeFallbackListener(
    val activity: AppCompatActivity,
    val container: ViewGroup,
    val ctaText: String,
    val networks: String,
    val collapsiblePlacement: String
) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        loadNativeCore(activity, container, ctaText, networks, collapsiblePlacement)
    }
}
