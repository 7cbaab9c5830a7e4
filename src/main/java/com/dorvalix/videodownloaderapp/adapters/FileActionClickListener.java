/*
 * Handles the share and open buttons of a WS_FilesAdapter row for one status. Type 0 sends the
 * file through a system chooser with a video or image MIME type. Any other type builds a VIEW
 * intent and hands it to AdActionListener type 6, which starts it after the interstitial closes.
 * That path casts the adapter context to AppCompatActivity.
 */
package com.dorvalix.videodownloaderapp.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.dorvalix.videodownloaderapp.modal.WS_Status;

import java.io.File;

public final class FileActionClickListener implements View.OnClickListener {

    public final WS_FilesAdapter adapter;
    public final WS_Status status;
    public final int actionType;

    public FileActionClickListener(WS_FilesAdapter adapter, WS_Status status, int type) {
        this.adapter  = adapter;
        this.status   = status;
        this.actionType = type;
    }

    @Override
    public void onClick(View view) {
        switch (actionType) {
            case 0: {
                Intent intent = new Intent("android.intent.action.SEND");
                // isVideo selects video/mp4, and every other status is shared as image/jpg.
                if (status.isVideo()) {
                    intent.setType("video/mp4");
                } else {
                    intent.setType("image/jpg");
                }
                intent.putExtra("android.intent.extra.STREAM",
                        Uri.parse("file://" + status.getFile().getAbsolutePath()));
                adapter.context.startActivity(Intent.createChooser(intent, "Share image"));
                break;
            }
            default: {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                File file;
                // Statuses flagged isApi30 take their name from the document file's path and open
                // through its content URI. Others use the plain File.
                if (status.isApi30()) {
                    file = new File(status.getDocumentFile().getUri().getPath());
                } else {
                    file = new File(status.getFile().getAbsolutePath());
                }
                // The MIME type is looked up from the text after the last dot in the file name.
                // For "clip.mp4", lastIndexOf gives 4 and the extension is "mp4". With no dot,
                // lastIndexOf is -1, so the whole name is used as the extension.
                String mimeType = MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension(file.getName().substring(file.getName().lastIndexOf(".") + 1));
                intent.setDataAndType(status.isApi30() ? status.getDocumentFile().getUri() : Uri.fromFile(file), mimeType);
                // The viewer can read a content URI only through this grant.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                AdsManager.showInterstitialOnCount((AppCompatActivity) adapter.context, false,
                        new AdActionListener(6, adapter, intent));
                break;
            }
        }
    }
}
