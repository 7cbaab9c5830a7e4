/*
 * Holds one mutable static WS_Status shared across the app.
 */
package com.dorvalix.videodownloaderapp.utils;

import com.dorvalix.videodownloaderapp.modal.WS_Status;

public class WS_APP_CONST {
    public static WS_Status status;
}
