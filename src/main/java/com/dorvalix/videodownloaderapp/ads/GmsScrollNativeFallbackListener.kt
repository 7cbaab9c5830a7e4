package com.dorvalix.videodownloaderapp.ads

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.dorvalix.videodownloaderapp.ads.AdsManager.loadScrollNativeCore
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * A scroll native load failure falls through to loadScrollNativeCore with both keys.
 */
class GmsScrollNativeFallbackListener(
    val activity: AppCompatActivity,
    val container: ViewGroup,
    val master4AdKey: String,
    val master5AdKey: String
) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        loadScrollNativeCore(activity, container, master4AdKey, master5AdKey)
    }
}
