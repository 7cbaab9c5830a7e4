package com.dorvalix.videodownloaderapp.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Snackbar action that opens this app's system details page, where notifications can be enabled by
 * hand.
 */
class NotificationSettingsActionListener implements View.OnClickListener {
    public final NotificationPermissionClickListener outer;

    public NotificationSettingsActionListener(NotificationPermissionClickListener linkDownloaderMain$6) {
        this.outer = linkDownloaderMain$6;
    }

    @Override
    public final void onClick(View view) {
        Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent2.addFlags(268435456);
        // The "package" scheme with the app's own package name targets this app's settings page
        // rather than a list of apps.
        intent2.setData(Uri.fromParts("package",
                this.outer.activity.getPackageName(), null));
        this.outer.activity.startActivity(intent2);
    }
}
