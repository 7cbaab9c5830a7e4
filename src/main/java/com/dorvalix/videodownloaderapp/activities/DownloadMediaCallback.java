/*
 * Handles the reply to a media lookup for LinkDownloadActivity. A failed call, a null body or an
 * error body shows the failure dialog. Otherwise the callback hides the entry views and loads the
 * thumbnail. It then sorts the media into video and audio lists and builds a three-column grid for
 * each non-empty list, where a tap opens the download dialog. Finally it reveals the results area.
 * All state lives in the activity's public fields, which this callback writes directly.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.dorvalix.videodownloaderapp.adapters.DownloadProgressingAdapter;
import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.dorvalix.videodownloaderapp.interfaces.OnMediaSelectedListener;
import com.dorvalix.videodownloaderapp.modal.DownloadMediaModel;
import com.dorvalix.videodownloaderapp.modal.Media;
import com.kol.videodownloader.videosaver.storysaver.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the media lookup. It fills the activity's media lists and switches the
 * screen from link entry to results.
 */
class DownloadMediaCallback implements Callback<DownloadMediaModel> {
    /**
     * Every branch reads and writes this activity's public fields and views. The callback keeps no
     * state of its own.
     */
    public final LinkDownloadActivity activity;

    public DownloadMediaCallback(LinkDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, Throwable e) {
        // A network or conversion failure only logs the stack trace and shows the same dialog as
        // an error response. No retry is made.
        e.printStackTrace();
        LinkDownloadActivity.showFailureDialog(this.activity);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // In Retrofit, body() is null for a non-2xx status, and the check below treats that the
        // same as an error flag.
        DownloadMediaModel mediaModel = (DownloadMediaModel) response.body();
        LinkDownloadActivity activity = this.activity;
        // Assigned before the check, so a null or error response leaves mediaModel set to that
        // value.
        activity.mediaModel = mediaModel;
        if (mediaModel == null || mediaModel.getError()) {
            LinkDownloadActivity.showFailureDialog(this.activity);
        } else {
            this.activity.detailsLayout.setVisibility(View.GONE);
            this.activity.findViewById(R.id.main_url).setVisibility(View.GONE);
            DownloadMediaModel model = this.activity.mediaModel;
            // linkLoaded is set only on this success path. Failures leave it as it was.
            this.activity.linkLoaded = true;
            // Glide shows the placeholder until the thumbnail arrives and center-crops the image
            // into the thumbnail view. The request is bound to the activity's lifecycle.
            Glide.with(this.activity).load(model.getThumbnail()).placeholder(R.drawable.img_placeholder).centerCrop().into(this.activity.thumbnail);
            // The preview click is wired only when there is something to play.
            if (!(model.getMedias() == null || model.getMedias().isEmpty())) {
                // The click listener captures this response's model, so taps use this response's
                // media even if activity.mediaModel is later reassigned.
                activity.findViewById(R.id.cardview_preview).setOnClickListener(new View.OnClickListener(){
                    public void onClick(View view) {
                        AdsManager.showInterstitialOnCount(activity, false, new ActionAdListener(1, activity, model));
                    }
                });
            }
            // medias may be null here. The size check further down keeps the loop from running on
            // a null list.
            this.activity.medias = model.getMedias();
            // Fresh lists on every response, so earlier results are not mixed in.
            this.activity.videoMedias = new ArrayList();
            this.activity.audioMedias = new ArrayList();
            // The in-UI native ad is shown only when the config's enblAnaly flag is false.
            // Otherwise its container keeps whatever visibility it had.
            if (!AdsManager.getConfig(this.activity).enblAnaly) {
                activity.findViewById(R.id.llInUiContainer).setVisibility(View.VISIBLE);
                AdsManager.loadNativeDefault(this.activity, this.activity.findViewById(R.id.ll_large_ads_container_in_ui));
            }
            List medias2 = this.activity.medias;
            if (medias2 != null && medias2.size() > 0) {
                // Matching is case-insensitive. Types other than "video" and "audio" are dropped.
                for (Media media : (List<Media>) this.activity.medias) {
                    // For example, the types "Video", "AUDIO" and "image" go to videoMedias,
                    // audioMedias and neither list, respectively.
                    if (media.getType().equalsIgnoreCase("video")) {
                        Log.println(Log.ASSERT, "kmkmkm", "setDataIntoView:== " + media.getUrl());
                        this.activity.videoMedias.add(media);
                    } else if (media.getType().equalsIgnoreCase("audio")) {
                        this.activity.audioMedias.add(media);
                    }
                }
                // The video grid is filled when there are video items, the music section from the
                // audio items on its own.
                if (this.activity.videoMedias != null && this.activity.videoMedias.size() > 0) {
                    // Three columns for both grids.
                    GridLayoutManager layoutManager = new GridLayoutManager(this.activity, 3);
                    this.activity.videoRecycler.setLayoutManager(layoutManager);
                    // A tap on any video item calls LinkDownloadActivity.showDownloadDialog with
                    // that media. Audio items below use the same adapter class and dialog.
                    DownloadProgressingAdapter adapter = new DownloadProgressingAdapter(this.activity.videoMedias, new OnMediaSelectedListener() {
                        @Override
                        public void onMediaSelected(Media media) {
                            LinkDownloadActivity.showDownloadDialog(activity, media);
                        }
                    });
                    this.activity.videoRecycler.setAdapter(adapter);
                }
                // The music section is hidden when there are no audio items, so no empty grid
                // is shown.
                if (this.activity.audioMedias == null || this.activity.audioMedias.size() <= 0) {
                    this.activity.musicLayout.setVisibility(View.GONE);
                } else {
                    this.activity.musicLayout.setVisibility(View.VISIBLE);
                    // The music grid needs its own GridLayoutManager, because a RecyclerView does
                    // not accept a layout manager that is already attached to another one.
                    GridLayoutManager layoutManagerMusic = new GridLayoutManager(this.activity, 3);
                    this.activity.musicRecycler.setLayoutManager(layoutManagerMusic);
                    this.activity.musicRecycler.setAdapter(new DownloadProgressingAdapter(this.activity.audioMedias, new OnMediaSelectedListener() {
                        @Override
                        public void onMediaSelected(Media media) {
                            LinkDownloadActivity.showDownloadDialog(activity, media);
                        }
                    }));
                }
            }
            // Made visible only after the lists are set, and the loader is dismissed at the same
            // time.
            this.activity.scrollView.setVisibility(View.VISIBLE);
            this.activity.showProgress(false);
            // This happens even when medias is null or empty, so the thumbnail still appears
            // without any grid.
            this.activity.videoInfoLayout.setVisibility(View.VISIBLE);
        }
    }
}
