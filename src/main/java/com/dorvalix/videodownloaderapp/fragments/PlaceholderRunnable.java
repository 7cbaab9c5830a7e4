package com.dorvalix.videodownloaderapp.fragments;

/**
 * An empty task; nothing runs it.
 */
class PlaceholderRunnable implements Runnable {
    PlaceholderRunnable() {
    }

    public void run() {
    }
}
