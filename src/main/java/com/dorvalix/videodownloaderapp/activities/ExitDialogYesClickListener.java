/*
 * Click listener for Yes on the exit sheet of ExtraStartActivity1. It does not dismiss the sheet
 * itself before finishing.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.view.View;

/**
 * finishAffinity closes this activity and those below it in the task.
 */
class ExitDialogYesClickListener implements View.OnClickListener {
    public final ExtraStartActivity1 activity;

    public ExitDialogYesClickListener(ExtraStartActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finishAffinity();
    }
}
