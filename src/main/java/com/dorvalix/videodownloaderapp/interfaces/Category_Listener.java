package com.dorvalix.videodownloaderapp.interfaces;

import com.dorvalix.videodownloaderapp.modal.Media;

/**
 * Callback fired when the user picks a single Media entry.
 */
public interface Category_Listener {
    void onMediaSelected(Media media);
}
