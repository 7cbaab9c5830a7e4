/*
 * Action for the notification-blocked Snackbar. It builds an APPLICATION_DETAILS_SETTINGS intent
 * and starts it from the link downloader activity, which it reaches through the
 * NotificationPermissionClickListener that created it.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Snackbar action that opens this app's system details page, where notifications can be enabled by
 * hand.
 */
class NotificationSettingsActionListener implements View.OnClickListener {
    public final NotificationPermissionClickListener permissionListener;

    public NotificationSettingsActionListener(NotificationPermissionClickListener permissionListener) {
        this.permissionListener = permissionListener;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The flag asks the system to start the settings screen as a new task, not inside this
        // app's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The "package" scheme with the app's own package name targets this app's settings page
        // rather than a list of apps.
        intent.setData(Uri.fromParts("package",
                this.permissionListener.activity.getPackageName(), null));
        // The intent is started from the activity held by the permission listener, so that
        // listener must not be null.
        this.permissionListener.activity.startActivity(intent);
    }
}
