/*
 * After an interstitial closes, it starts the given intent when there is one, then always finishes
 * the current activity.
 */
package com.dorvalix.videodownloaderapp.ads

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

class StartActivityOnCloseListener(
    private val intent: Intent?,
    private val activity: AppCompatActivity,
) : AdsManager.InterstitialListener {
    override fun onAdClosed() {
        if (intent != null) {
            activity.startActivity(intent)
        }
        activity.finish()
    }
}
