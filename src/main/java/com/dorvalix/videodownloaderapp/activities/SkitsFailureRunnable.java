/*
 * UI-thread actions for a failed skits fetch, chosen by step. Step 0 only shows the retry toast,
 * step 1 only hides the loading view, and any other step does both. holder supplies the
 * VideoSkitsActivity whose binding and context are used.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.view.View;
import android.widget.Toast;

public final class SkitsFailureRunnable implements Runnable {
    /**
     * Any value other than 0 or 1 takes the combined branch.
     */
    public final int step;
    public final SkitsResponseCallback holder;

    public SkitsFailureRunnable(SkitsResponseCallback holder, int step) {
        this.step = step;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (this.step) {
            case 0:
                Toast.makeText(this.holder.activity, "Failed to get data, Please try again.", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                this.holder.activity.binding.llProgress.setVisibility(View.GONE);
                break;
            default: {
                VideoSkitsActivity activity = this.holder.activity;
                activity.binding.llProgress.setVisibility(View.GONE);
                Toast.makeText(activity, "Failed to get data, Please try again.", Toast.LENGTH_SHORT).show();
            }
        }

    }
}
