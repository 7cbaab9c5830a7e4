/*
 * Shows and hides a full-screen, non-cancelable loading dialog with the "AD Loading" message over
 * a transparent window, tied to the given activity.
 */
package com.dorvalix.videodownloaderapp.ads;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kol.videodownloader.videosaver.storysaver.R;

public class FullScreenLoadingDialog {

    private final AppCompatActivity activity;
    /**
     * Holds only the most recent dialog from showDialog, and dismissDialog acts on that one.
     */
    private Dialog dialog;

    public FullScreenLoadingDialog(AppCompatActivity context) {
        this.activity = context;
    }


    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            try {
                // Dismissing a window no longer attached to the window manager throws, so such a
                // dialog is left alone; other failures are only printed.
                if (dialog.getWindow() == null || !dialog.getWindow().getDecorView().isAttachedToWindow())
                    return;
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showDialog() {
        // Builds a new Dialog on each call; the layout must contain a loadingMessage TextView, or
        // the setText below throws.
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.loading_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        TextView loadingMessageTextView = dialog.findViewById(R.id.loadingMessage);
        loadingMessageTextView.setText("AD Loading");
        dialog.setCancelable(false);

        dialog.show();
    }
}
