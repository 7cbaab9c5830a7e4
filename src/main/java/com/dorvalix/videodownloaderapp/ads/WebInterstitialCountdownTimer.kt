/*
 * Drives the countdown of a web interstitial dialog. Each tick shows the whole seconds left and
 * lowers AdsManager.countdownSeconds. Once that shared counter reaches zero, the countdown text
 * gives way to the skip icon and the click area. The counter's start value is set in AdsManager,
 * apart from millisInFuture, and onFinish makes sure skip still appears at the end. The skip
 * listener is handed this timer and reads the dialog and listener from it.
 */
package com.dorvalix.videodownloaderapp.ads

import android.app.Dialog
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.dorvalix.videodownloaderapp.ads.AdsManager.InterstitialListener
import com.dorvalix.videodownloaderapp.ads.AdsManager.countdownSeconds

/**
 * Ticks every 1000 ms. countdownSeconds is a shared counter that drops once per tick; at zero or
 * below, the text hides and skip appears.
 */
class WebInterstitialCountdownTimer(
    millisInFuture: Long,
    val countdownText: TextView,
    val skipIcon: ImageView,
    val clickArea: RelativeLayout,
    val listener: InterstitialListener,
    val dialog: Dialog
) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        val seconds = millisUntilFinished / 1000
        // Integer division: 4500 ms remaining shows "4".
        countdownText.text = seconds.toString()
        countdownSeconds--
        if (countdownSeconds <= 0) {
            countdownText.text = ""
            countdownText.visibility = View.GONE
            skipIcon.visibility = View.VISIBLE
            clickArea.visibility = View.VISIBLE
            // Once the counter is at or below zero, the skip listener is attached again on every
            // later tick.
            clickArea.setOnClickListener(WebInterstitialSkipClickListener(this))
        }

    }

    // A delay under one second, or a skipped last tick, leaves the counter above zero: one last
    // tick shows skip.
    override fun onFinish() {
        // Starting from 1, the decrement in onTick lands on 0, which passes the <= 0 check.
        countdownSeconds = 1
        onTick(0)
    }
}
