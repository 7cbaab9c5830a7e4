/*
 * Listens for clicks on a web ad video; whichever view is clicked, it calls
 * AdsManager.openWebAdActivity with its activity.
 */
package com.dorvalix.videodownloaderapp.ads

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dorvalix.videodownloaderapp.ads.AdsManager.openWebAdActivity

/**
 * Any click opens the web ad activity, passing null.
 */
class WebAdVideoClickListener(val activity: AppCompatActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        openWebAdActivity(activity, null)

    }
}
