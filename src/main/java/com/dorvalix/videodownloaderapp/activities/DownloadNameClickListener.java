/*
 * Confirms the file-name dialog of LinkDownloadActivity: it trims the entered name, rejects a
 * blank one with a toast and otherwise starts the download of the activity's downloadUrl. On
 * Android versions below 13, write permission must already be granted, or it is requested instead.
 * The dialog stays open only when the name is blank.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.content.pm.PackageManager;
import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;

public final class DownloadNameClickListener implements View.OnClickListener {
    public final LinkDownloadActivity activity;
    public final TextInputEditText input;
    public final Dialog dialog;

    public DownloadNameClickListener(LinkDownloadActivity activity, TextInputEditText input, Dialog dialog) {
        this.activity = activity;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        String fileName = input.getText().toString().trim();
        if (fileName != null && !fileName.equals("")) {
            // Storage permission is only needed below Android 13
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.startDownload(fileName, activity.downloadUrl);
            } else if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                activity.startDownload(fileName, activity.downloadUrl);
            } else {
                // When permission has to be requested, no download starts here; the answer reaches
                // the activity with request code 100, and the dialog is still dismissed below.
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
            }
            this.dialog.dismiss();
        } else {
            Toast.makeText(activity, "File name cann't be blank !", Toast.LENGTH_SHORT).show();
        }
    }
}
