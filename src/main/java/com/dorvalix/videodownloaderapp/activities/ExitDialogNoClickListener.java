/*
 * Click listener for No on the exit bottom sheet. It acts only on the dialog it was built with.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * No dismisses the exit sheet and leaves the activity running.
 */
class ExitDialogNoClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public ExitDialogNoClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
