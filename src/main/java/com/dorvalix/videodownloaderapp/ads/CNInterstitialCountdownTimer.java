/*
 * Countdown shown on a CNInterstitial before the user can close it. Each tick writes the whole
 * seconds left into counterText and lowers the interstitial's own secondsLeft counter. When that
 * counter reaches zero, the number is swapped for counterIcon and closeLayout gets a
 * CNInterstitialCloseClickListener.
 */
package com.dorvalix.videodownloaderapp.ads;

import android.os.CountDownTimer;
import android.view.View;

class CNInterstitialCountdownTimer extends CountDownTimer {
    public final CNInterstitial interstitial;

    public CNInterstitialCountdownTimer(CNInterstitial interstitial, long millisInFuture) {
        // Ticks every 1000 ms across the configured delay.
        super(millisInFuture, 1000L);
        this.interstitial = interstitial;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division: 2500 ms left displays "2".
        interstitial.counterText.setText(String.valueOf(millisUntilFinished / 1000));
        // This counter is separate from millisUntilFinished, so the close control follows the
        // number of ticks that ran, not the clock.
        interstitial.secondsLeft--;
        // The close control is enabled here once the tick count reaches zero.
        if (interstitial.secondsLeft <= 0) {
            interstitial.counterText.setText("");
            interstitial.counterText.setVisibility(View.GONE);
            interstitial.counterIcon.setVisibility(View.VISIBLE);
            interstitial.closeLayout.setOnClickListener(new CNInterstitialCloseClickListener(this));
        }
    }

    /**
     * A delay under one second, or a skipped last tick, leaves the count above zero: one last tick
     * enables the close control.
     */
    @Override
    public final void onFinish() {
        // Worked example: setting 1 and then calling onTick(0) shows "0", drops the count to 0 and
        // runs the close branch, whatever the count was before.
        this.interstitial.secondsLeft = 1;
        onTick(0L);
    }
}
