/*
 * Back-press callback for the skits screen that hands each press to
 * AdsManager.handleBackNavigation with a null first argument and the activity it holds; nothing
 * here ever disables it after construction.
 */
package com.dorvalix.videodownloaderapp.activities;

import androidx.activity.OnBackPressedCallback;

import com.dorvalix.videodownloaderapp.ads.AdsManager;

/**
 * Enabled from the start through super(true), so every back press is routed through
 * AdsManager.handleBackNavigation.
 */
class VideoSkitsBackCallback extends OnBackPressedCallback {
  public final VideoSkitsActivity activity;

  public VideoSkitsBackCallback(VideoSkitsActivity videoSkitsActivity) {
    super(true);
    this.activity = videoSkitsActivity;
  }

  @Override // androidx.activity.OnBackPressedCallback
  public final void handleOnBackPressed() {
    AdsManager.handleBackNavigation(null, this.activity);
  }
}
