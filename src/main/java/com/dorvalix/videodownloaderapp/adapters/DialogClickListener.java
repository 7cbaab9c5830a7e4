package com.dorvalix.videodownloaderapp.adapters;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener that acts on a single captured object.
 *
 * <p>type values:
 * <ul>
 *   <li>0 = call {@code data.dismiss()} (cast data to Dialog)</li>
 *   <li>otherwise = nothing (the ad SDK's own popups are not the app's)</li>
 * </ul>
 */
public final class DialogClickListener implements View.OnClickListener {

    public final int    actionType;
    public final Object data;

    public DialogClickListener(int type, Object data) {
        this.actionType = type;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        switch (actionType) {
            // Type 0 is used by the full-screen dialog's back button.
            case 0: {
                ((Dialog) data).dismiss();
                break;
            }
        }
    }
}
