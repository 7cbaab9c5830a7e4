/*
 * Has a single method, so callers can pass a lambda that receives the chosen Media.
 */
package com.dorvalix.videodownloaderapp.interfaces;

import com.dorvalix.videodownloaderapp.modal.Media;

/**
 * Callback fired when the user picks a single Media entry.
 */
public interface OnMediaSelectedListener {
    void onMediaSelected(Media media);
}
