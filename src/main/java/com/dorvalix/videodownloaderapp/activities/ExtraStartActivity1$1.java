package com.dorvalix.videodownloaderapp.activities;

import android.view.View;

/**
 * Tapping start leaves the screen unchanged.
 */
class ExtraStartActivity1$1 implements View.OnClickListener {
    public ExtraStartActivity1$1() {
    }

    @Override
    public final void onClick(View v) {
        // The start button has no action
    }
}
