/*
 * Dispatches one row click in a list adapter according to actionType, with data holding that row's
 * payload. Type 0 hands a Media item to the DownloadProgressingAdapter's listener. Type 1 runs an
 * interstitial that opens the link-download screen through AdActionListener type 5. Any other type
 * switches a VideoAdapter holder's VideoView between play and pause.
 */
package com.dorvalix.videodownloaderapp.adapters;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.dorvalix.videodownloaderapp.modal.Icon_List_Model;
import com.dorvalix.videodownloaderapp.modal.Media;
import com.kol.videodownloader.videosaver.storysaver.R;

public final class ClickActionListener implements View.OnClickListener {

    /**
     * Each branch casts this to the adapter class it reads, so a type that does not match its
     * adapter throws ClassCastException on click.
     */
    public final RecyclerView.Adapter adapter;
    public final Object data;
    public final int actionType;

    public ClickActionListener(RecyclerView.Adapter adapter, Object data, int type) {
        this.adapter = adapter;
        this.data    = data;
        this.actionType = type;
    }

    @Override
    public void onClick(View view) {
        switch (actionType) {
            case 0: {
                ((DownloadProgressingAdapter) adapter).listener.onMediaSelected((Media) data);
                break;
            }
            case 1: {
                DownloaderListAdapter listAdapter = (DownloaderListAdapter) adapter;
                AdsManager.showInterstitialOnCount(listAdapter.activity, false,
                        new AdActionListener(5, listAdapter, (Icon_List_Model) data));
                break;
            }
            default: {
                // In the default branch data must be a VideoViewHolder. The icon shows the action
                // just taken: the pause icon after pausing and the play icon after starting.
                VideoAdapter.VideoViewHolder vh = (VideoAdapter.VideoViewHolder) data;
                VideoView videoView = vh.videoView;
                ImageView icon   = vh.playPauseIcon;
                if (videoView.isPlaying()) {
                    videoView.pause();
                    icon.setImageResource(R.drawable.ic_icon_sl_pause);
                } else {
                    videoView.start();
                    icon.setImageResource(R.drawable.ic_icon_sl_play);
                }
                icon.setVisibility(View.VISIBLE);
                // The icon is made visible, then hidden again 1000 ms later on this thread's looper.
                new Handler().postDelayed(() -> vh.playPauseIcon.setVisibility(View.GONE), 1000L);
                break;
            }
        }
    }
}
