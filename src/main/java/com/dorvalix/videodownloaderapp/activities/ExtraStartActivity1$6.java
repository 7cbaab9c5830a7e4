package com.dorvalix.videodownloaderapp.activities;

import android.view.View;

/**
 * finishAffinity closes this activity and those below it in the task.
 */
class ExtraStartActivity1$6 implements View.OnClickListener {
    public final ExtraStartActivity1 activity;

    public ExtraStartActivity1$6(ExtraStartActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finishAffinity();
    }
}
