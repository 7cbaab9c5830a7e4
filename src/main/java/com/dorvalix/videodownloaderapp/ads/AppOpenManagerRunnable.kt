package com.dorvalix.videodownloaderapp.ads

import androidx.appcompat.app.AppCompatActivity

class AppOpenManagerRunnable(
    private val manager: AdsManager.AppOpenManager,
) : Runnable {
    override fun run() {
        // A null currentActivity passes through the nullable cast. An activity of another type
        // throws ClassCastException.
        AdsManager.loadSplashInterstitial(manager.currentActivity as AppCompatActivity?, false)
    }
}
