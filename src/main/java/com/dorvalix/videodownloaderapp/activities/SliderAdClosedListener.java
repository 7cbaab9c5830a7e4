/*
 * After an interstitial closes, updates VideoSliderActivity's playback for the page position
 * captured when this listener was created.
 */
package com.dorvalix.videodownloaderapp.activities;

import com.dorvalix.videodownloaderapp.ads.AdsManager;

public final class SliderAdClosedListener implements AdsManager.InterstitialListener {
    public final VideoSliderActivity activity;
    public final int position;

    public SliderAdClosedListener(VideoSliderActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }
    @Override
    public final void onAdClosed() {
        activity.updateVideoPlayback(this.position);
    }
}
