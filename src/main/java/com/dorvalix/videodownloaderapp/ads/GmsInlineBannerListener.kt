package com.dorvalix.videodownloaderapp.ads

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.dorvalix.videodownloaderapp.ads.AdsManager.loadNativeCore
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/**
 * Banner listener whose failure falls back to loadNativeCore with keys in the order master1,
 * master3, master2.
 */
class GmsInlineBannerListener(
    val container: ViewGroup,
    val adView: AdView,
    val activity: AppCompatActivity,
    val master1AdKey: String,
    val master3AdKey: String,
    val master2AdKey: String
) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        loadNativeCore(activity, container, master1AdKey, master3AdKey, master2AdKey)

    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        // The loaded banner replaces the container's contents.
        container.removeAllViews()
        container.addView(adView)
    }
}
