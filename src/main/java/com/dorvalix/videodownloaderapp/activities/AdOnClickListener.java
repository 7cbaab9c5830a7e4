/*
 * Click listener that passes its activity, with a null first argument, to
 * AdsManager.handleBackNavigation. Kind 0 casts the activity to ViewFullImage and any other kind
 * casts it to WhatsappNewActivity, so an activity that does not match its kind throws
 * ClassCastException on click.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.view.View;

import com.dorvalix.videodownloaderapp.ads.AdsManager;

public final class AdOnClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivity activity;

    public AdOnClickListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                ViewFullImage image = (ViewFullImage) this.activity;
                AdsManager.handleBackNavigation(null, image);
                break;
            }
            default: {
                WhatsappNewActivity whatsappActivity = (WhatsappNewActivity) this.activity;
                AdsManager.handleBackNavigation(null, whatsappActivity);
            }
        }

    }
}
