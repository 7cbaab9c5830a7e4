/*
 * Same signature as Activity.onRequestPermissionsResult, so the arguments can be passed on
 * unchanged.
 */
package com.dorvalix.videodownloaderapp.helper;

/**
 * Receives the permission results MainMenuActivity hands on.
 */
public interface PermissionsManager {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
