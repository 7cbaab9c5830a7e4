/*
 * Subclass of ExtraStartActivity1 that adds no behaviour of its own; SplashActivity opens it once
 * the intro has already been shown.
 */
package com.dorvalix.videodownloaderapp.activities;

/**
 * The start page shown after start-up: ExtraStartActivity1's screen, whose start button leads to
 * the hub once the interstitial closes (InterstitialCloseAction, default branch).
 */
public class StartAppActivity extends ExtraStartActivity1 {
    public static final int initialFlag = 0;
}
