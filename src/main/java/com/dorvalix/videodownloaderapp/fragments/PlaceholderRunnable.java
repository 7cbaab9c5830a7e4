package com.dorvalix.videodownloaderapp.fragments;

/**
 * run() always ends by throwing NullPointerException, because throw null throws one.
 */
class PlaceholderRunnable implements Runnable {
    PlaceholderRunnable() {
    }

    public void run() {
        throw null;
    }
}
