/*
 * Click handler on the link downloader screen. It asks for the POST_NOTIFICATIONS runtime
 * permission or, after an earlier refusal, shows a long Snackbar whose Settings action is a
 * NotificationSettingsActionListener built around this listener.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.view.View;

import androidx.core.app.ActivityCompat;

import com.google.android.material.snackbar.Snackbar;
import com.kol.videodownloader.videosaver.storysaver.R;

class NotificationPermissionClickListener implements View.OnClickListener {
    public final LinkDownloaderMain activity;

    public NotificationPermissionClickListener(LinkDownloaderMain linkDownloaderMain) {
        this.activity = linkDownloaderMain;
    }

    @Override
    public final void onClick(View view) {
        // If the user has already declined, explain the block and offer Settings instead of asking
        // again. Otherwise, request the permission directly.
        if (this.activity.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
            // relParent must be in the activity's layout, because Snackbar.make climbs from that
            // view to find a parent to attach to.
            Snackbar snackbarG = Snackbar.make(this.activity.findViewById(R.id.relParent), "Notification blocked", Snackbar.LENGTH_LONG);
            // The action gets this listener and reaches the activity through its public activity
            // field.
            snackbarG.setAction("Settings", new NotificationSettingsActionListener(this));
            snackbarG.show();
            // Returning here keeps the rationale case from also opening the system permission
            // dialog.
            return;
        }
        // The result comes back through onRequestPermissionsResult with request code 1.
        ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 1);
    }
}
