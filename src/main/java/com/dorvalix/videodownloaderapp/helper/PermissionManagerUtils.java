/*
 * Static helpers pick the storage permission for the running API level, request it under code 2
 * when it is missing, and report whether notifications may be posted. The request is asynchronous.
 * A false from checkStoragePermission only means the system dialog was started, and the user's
 * answer arrives later in the activity's onRequestPermissionsResult.
 */
package com.dorvalix.videodownloaderapp.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Storage and notification permission checks.
 */
public class PermissionManagerUtils {
    public static final int STORAGE_REQUEST = 2;

    /**
     * The storage permission the download folder needs: reading videos from API 33, writing below.
     */
    public static String storagePermission() {
        // For example, API 34 gives READ_MEDIA_VIDEO and API 29 gives WRITE_EXTERNAL_STORAGE, so
        // the check and the request always ask for the same permission.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.WRITE_EXTERNAL_STORAGE;
    }

    /**
     * Asks for the storage permission at start when it is missing.
     */
    public static void checkPermissions(Activity activity) {
        checkStoragePermission(activity);
    }

    /**
     * True when the storage permission is held; otherwise asks for it and returns false.
     */
    public static boolean checkStoragePermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, storagePermission()) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{storagePermission()}, STORAGE_REQUEST);
        return false;
    }

    /**
     * Below API 33 notifications need no runtime permission.
     */
    public static boolean isNotificationGranted(Context context) {
        // Short-circuits: on API 32 the permission check is never made and the result is true.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Only reports the current state. Unlike checkStoragePermission, it never starts a request.
     */
    public static boolean checkNotificationPermission(Context context) {
        return isNotificationGranted(context);
    }
}
