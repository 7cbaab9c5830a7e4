package com.dorvalix.videodownloaderapp.activities;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * No dismisses the exit sheet and leaves the activity running.
 */
class ExtraStartActivity1$5 implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public ExtraStartActivity1$5(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
