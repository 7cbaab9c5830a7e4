/*
 * Start screen with four buttons: start, rate, more apps and privacy, each given a listener that
 * holds the activity. Pressing back doesn't close the screen directly; instead it shows a
 * bottom-sheet exit dialog.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kol.videodownloader.videosaver.storysaver.R;

public class ExtraStartActivity1 extends BaseActivity {

    @Override
    public final void onBackPressed() {
        // A new dialog is built on every back press, with the BottomSheetDialog style.
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        dialog.setContentView(R.layout.dialog_exit);

        View btnNo = dialog.findViewById(R.id.btn_no);
        // The No listener receives only the dialog, and the Yes listener only the activity.
        btnNo.setOnClickListener(new ExitDialogNoClickListener(dialog));

        View btnYes = dialog.findViewById(R.id.btn_yes);
        btnYes.setOnClickListener(new ExitDialogYesClickListener(this));
        dialog.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extra1);
        setupEdgeToEdge(findViewById(R.id.rlMasterRoot));

        // Each button gets its own listener object that holds this activity.
        findViewById(R.id.btn_start).setOnClickListener(new ExtraStartStartClickListener(ExtraStartActivity1.this));

        findViewById(R.id.btn_rate).setOnClickListener(new ExtraStartRateClickListener(ExtraStartActivity1.this));

        findViewById(R.id.btn_moreapps).setOnClickListener(new ExtraStartMoreAppsClickListener(ExtraStartActivity1.this));

        findViewById(R.id.btn_privacy).setOnClickListener(new ExtraStartPrivacyClickListener(ExtraStartActivity1.this));
    }

}
