package com.dorvalix.videodownloaderapp.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dorvalix.videodownloaderapp.modal.WS_Status;
import com.dorvalix.videodownloaderapp.utils.WS_Common;

public final class VideoActionClickListener implements View.OnClickListener {

    public final int actionType;
    public final WS_VideoAdapter adapter;
    public final WS_Status status;

    public VideoActionClickListener(WS_VideoAdapter adapter, WS_Status status, int type) {
        this.adapter  = adapter;
        this.status   = status;
        this.actionType = type;
    }

    @Override
    public void onClick(View view) {
        switch (actionType) {
            case 0: {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("video/mp4");
                if (status.isApi30()) {
                    intent.putExtra("android.intent.extra.STREAM", status.getDocumentFile().getUri());
                } else {
                    intent.putExtra("android.intent.extra.STREAM",
                            Uri.parse("file://" + status.getFile().getAbsolutePath()));
                }
                // The chooser title is the same fixed text used by the image share.
                adapter.activity.startActivity(Intent.createChooser(intent, "Share image"));
                break;
            }
            default: {
                WS_Common.downloadStatus(this.status, adapter.activity);
                break;
            }
        }
    }
}
