package com.dorvalix.videodownloaderapp.ads

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.dorvalix.videodownloaderapp.ads.AdsManager.loadNativeCore
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * A native load failure falls through to loadNativeCore with the three keys in the order held.
 */
class GmsLargeNativeFallbackListener(
    val activity: AppCompatActivity,
    val container: ViewGroup,
    val master2AdKey: String,
    val master3AdKey: String,
    val master1AdKey: String
) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        loadNativeCore(activity, container, master2AdKey, master3AdKey, master1AdKey)
    }
}
