/*
 * Ad listener attached to a scroll native request. It keeps the activity, container,
 * call-to-action text and network list so that a load error can retry through
 * loadScrollNativeCore, and it leaves every other ad event to AdListener's empty defaults.
 */
package com.dorvalix.videodownloaderapp.ads

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.dorvalix.videodownloaderapp.ads.AdsManager.loadScrollNativeCore
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * A scroll native load failure falls through to loadScrollNativeCore with the same call-to-action
 * text and network list.
 */
class GmsScrollNativeFallbackListener(
    val activity: AppCompatActivity,
    val container: ViewGroup,
    val ctaText: String,
    val networks: String
) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        loadScrollNativeCore(activity, container, ctaText, networks)
    }
}
