/*
 * Serves WhatsappNewActivity in two roles: as the result callback for a folder pick and as the tab
 * strategy that names its three pages. A successful pick keeps access to the chosen folder, sets
 * the isFirstTime flag in the Video Player preferences and then loads statuses.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class WhatsappPermissionCallback implements TabLayoutMediator.TabConfigurationStrategy, ActivityResultCallback {
    public final WhatsappNewActivity activity;

    public WhatsappPermissionCallback(WhatsappNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object activityResult) {
        ActivityResult result = (ActivityResult) activityResult;
        WhatsappNewActivity activity = this.activity;
        // A cancelled pick changes nothing and does not load statuses.
        if (result.getResultCode() == Activity.RESULT_OK) {
            // Keep read/write access to the picked folder across restarts
            activity.context.getContentResolver().takePersistableUriPermission(result.getData().getData(), 3);
            SharedPreferences.Editor editor = activity.context.getSharedPreferences("Video Player", Context.MODE_PRIVATE).edit();
            editor.putBoolean("isFirstTime", true);
            // commit() writes synchronously, so the flag is saved before loadStatuses runs.
            editor.commit();
            activity.loadStatuses();
        }
    }

    /**
     * Tab titles of WhatsappNewActivity's pages, in page order.
     */
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // A negative position, or a position of 3 or more, throws ArrayIndexOutOfBoundsException,
        // so the pager can have at most three pages.
        tab.setText(new String[]{"Images", "Videos", "Saved"}[position]);
    }
}
