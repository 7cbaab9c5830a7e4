package com.dorvalix.videodownloaderapp.ads

import androidx.appcompat.app.AppCompatActivity

class AppOpenManagerRunnable(
    private val manager: AdsManager.AppOpenManager,
) : Runnable {
    override fun run() {
        // currentActivity is read when this runs, 500 ms after the return to the foreground. If it
        // is not an AppCompatActivity, nothing is shown. The empty listener ignores the close.
        val activity = manager.currentActivity
        if (activity is AppCompatActivity) AdsManager.showAdmobOpenAd(activity, true) {}
    }
}
