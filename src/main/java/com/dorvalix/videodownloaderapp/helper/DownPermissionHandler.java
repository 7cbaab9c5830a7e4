/*
 * Subclasses supply onPermissionGranted and start the flow with checkPermission. When the
 * permission is already held, the callback runs at once. Otherwise the handler registers itself on
 * a MainMenuActivity as its permissionsManager and sends the request. onRequestPermissionsResult
 * then runs the callback only for a grant under this handler's own request code.
 */
package com.dorvalix.videodownloaderapp.helper;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dorvalix.videodownloaderapp.activities.MainMenuActivity;

/**
 * Below API 33: runs onPermissionGranted once the storage write permission is held, asking for it
 * first when needed (the answer comes back through MainMenuActivity.permissionsManager).
 */
public abstract class DownPermissionHandler implements PermissionsManager {
    /**
     * Differs from PermissionManagerUtils.STORAGE_REQUEST (2), so answers to that other request
     * fail the code check and are ignored here.
     */
    public static final int REQUEST_CODE = 3;
    public final Activity activity;

    public DownPermissionHandler(Activity activity) {
        this.activity = activity;
    }

    public abstract void onPermissionGranted();

    public void checkPermission() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted();
            return;
        }
        // The registration happens before the request is sent, so the activity holds this handler
        // by the time the answer comes back.
        if (activity instanceof MainMenuActivity) {
            ((MainMenuActivity) activity).permissionsManager = this;
        }
        // The request is asynchronous: nothing more runs here, and onPermissionGranted waits for a
        // matching result.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A cancelled request gives an empty grantResults and a denial gives a non-granted first
        // entry, and both leave the callback unrun. Only index 0 is read because one permission is
        // asked.
        if (requestCode == REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted();
        }
    }
}
