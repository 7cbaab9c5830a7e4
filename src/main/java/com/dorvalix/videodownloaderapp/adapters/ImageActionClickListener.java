/*
 * Handles the buttons on a WS_ImageAdapter status row. Type 0 saves the status through
 * WS_Common.downloadStatus, and type 1 shares it as image/jpg through a chooser. Any other type
 * opens the full-image screen after an interstitial, using AdActionListener type 7. That type
 * falls to AdActionListener's default branch, which stores the status in WS_APP_CONST.status
 * before starting the screen.
 */
package com.dorvalix.videodownloaderapp.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.dorvalix.videodownloaderapp.modal.WS_Status;
import com.dorvalix.videodownloaderapp.utils.WS_Common;

public final class ImageActionClickListener implements View.OnClickListener {

    public final int actionType;
    public final WS_ImageAdapter adapter;
    public final WS_Status status;

    public ImageActionClickListener(WS_ImageAdapter adapter, WS_Status status, int type) {
        this.adapter  = adapter;
        this.status   = status;
        this.actionType = type;
    }

    @Override
    public void onClick(View view) {
        switch (actionType) {
            case 0: {
                WS_Common.downloadStatus(this.status, adapter.activity);
                break;
            }
            case 1: {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("image/jpg");
                if (status.isApi30()) {
                    intent.putExtra("android.intent.extra.STREAM", status.getDocumentFile().getUri());
                } else {
                    intent.putExtra("android.intent.extra.STREAM",
                            Uri.parse("file://" + status.getFile().getAbsolutePath()));
                }
                adapter.activity.startActivity(Intent.createChooser(intent, "Share image"));
                break;
            }
            default: {
                AdsManager.showInterstitialOnCount(adapter.activity, false,
                        new AdActionListener(7, adapter, this.status));
                break;
            }
        }
    }
}
