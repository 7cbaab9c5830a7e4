/*
 * Opens the history screen from the settings fragment by way of an interstitial: the click hands
 * AdsManager a FragmentActionListener, and that listener's onAdClosed is where HistoryUserActivity
 * is started.
 */
package com.dorvalix.videodownloaderapp.fragments;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvalix.videodownloaderapp.ads.AdsManager;

class HistoryClickListener implements View.OnClickListener {
   public final SettingsAppFragment fragment;
   public HistoryClickListener(SettingsAppFragment fragment) {
      this.fragment = fragment;
   }
   @Override
   public final void onClick(View view) {
      AdsManager.showInterstitialOnCount((AppCompatActivity) fragment.requireActivity(), false, new FragmentActionListener(0, this));
   }
}
