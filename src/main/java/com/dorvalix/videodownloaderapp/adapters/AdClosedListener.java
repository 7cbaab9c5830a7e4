/*
 * Acts as the interstitial-closed callback for WsCategoriesAdapter. It carries the adapter and a
 * list position, so closing the ad opens WsSubCatsActivity from the adapter's context.
 */
package com.dorvalix.videodownloaderapp.adapters;

import android.content.Intent;

import com.dorvalix.videodownloaderapp.activities.WsSubCatsActivity;
import com.dorvalix.videodownloaderapp.ads.AdsManager;

/**
 * Opens the sub-categories screen for the chosen position once the interstitial is closed.
 */
public final class AdClosedListener implements AdsManager.InterstitialListener {
    public final WsCategoriesAdapter owner;
    public final int position;

    public AdClosedListener(WsCategoriesAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onAdClosed() {
        Intent intent = new Intent(this.owner.context, WsSubCatsActivity.class);
        // The receiving screen gets the index under the "position" key, so that key must stay in
        // step with it.
        intent.putExtra("position", this.position);
        this.owner.context.startActivity(intent);
    }
}
