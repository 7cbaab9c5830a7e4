package com.dorvalix.videodownloaderapp.ads

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * Only load failure is handled. The same container, call-to-action text, network list and
 * collapsible placement go to the small native loader, and a successful load does nothing here.
 */
class GmsNativeFallbackListener(
    private val activity: AppCompatActivity,
    private val adContainer: ViewGroup,
    private val ctaText: String,
    private val networks: String,
    private val collapsiblePlacement: String,
) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        AdsManager.loadNativeSmallCore(activity, adContainer, ctaText, networks, collapsiblePlacement)
    }
}
