package com.dorvalix.videodownloaderapp.ads

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * A failed load hands the same container, call-to-action text, network list and collapsible
 * placement to the small native loader.
 */
class EmptyNativeFallbackListener(
    private val activity: AppCompatActivity,
    private val adContainer: ViewGroup,
    private val ctaText: String,
    private val networks: String,
    private val collapsiblePlacement: String,
) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        AdsManager.loadNativeSmallCore(activity, adContainer, ctaText, networks, collapsiblePlacement)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
    }
}
