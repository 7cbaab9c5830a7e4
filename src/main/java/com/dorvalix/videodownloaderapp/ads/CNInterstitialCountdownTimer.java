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
        CNInterstitial cNInterstitial = this.interstitial;
        // Integer division: 2500 ms left displays "2".
        cNInterstitial.counterText.setText(String.valueOf(millisUntilFinished / 1000));
        int i = cNInterstitial.secondsLeft - 1;
        cNInterstitial.secondsLeft = i;
        // The close control is enabled here once the tick count reaches zero.
        if (i <= 0) {
            cNInterstitial.counterText.setText("");
            cNInterstitial.counterText.setVisibility(View.GONE);
            cNInterstitial.counterIcon.setVisibility(View.VISIBLE);
            cNInterstitial.closeLayout.setOnClickListener(new CNInterstitialCloseClickListener(this));
        }
    }

    /**
     * A delay under one second, or a skipped last tick, leaves the count above zero: one last tick
     * enables the close control.
     */
    @Override
    public final void onFinish() {
        this.interstitial.secondsLeft = 1;
        onTick(0L);
    }
}
