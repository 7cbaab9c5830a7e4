/*
 * Feeds a RecyclerView of full-page video items in which each videoUrls entry is either a playable
 * video URL or an ad slot, as decided by getItemViewType. onCreateViewHolder inflates item_video
 * or the native-ad container for that type, and onBindViewHolder fills it. A video holder gets a
 * Glide thumbnail, a looping VideoView and a download button that hands the URL to the system
 * DownloadManager. An ad holder gets a native ad loaded into its card, and that card is hidden on
 * detach and shown again on attach.
 */
package com.dorvalix.videodownloaderapp.adapters;

import android.app.DownloadManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorvalix.videodownloaderapp.activities.VideoSliderActivity;
import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.kol.videodownloader.videosaver.storysaver.R;

import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The two view-type codes are returned by getItemViewType and compared in every callback; any
     * value other than VIEW_TYPE_VIDEO takes the ad path.
     */
    private static final int VIEW_TYPE_VIDEO = 1;
    private static final int VIEW_TYPE_ADS = 0;
    public VideoSliderActivity activity;
    /**
     * Each entry is read as a String at its position; the caller's list is held directly, so
     * changes made to it elsewhere need a notify call before the adapter shows them.
     */
    public ArrayList videoUrls;

    public VideoAdapter(VideoSliderActivity activity, ArrayList videoUrls) {
        this.activity = activity;
        this.videoUrls = videoUrls;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty URL marks an ad slot
        return ((String) videoUrls.get(position)).equalsIgnoreCase("") ? VIEW_TYPE_ADS : VIEW_TYPE_VIDEO;
    }


    @Override
    public int getItemCount() {
        return videoUrls.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Any type other than VIEW_TYPE_VIDEO is treated as an ad holder.
        if (holder.getItemViewType() == VIEW_TYPE_VIDEO) {
            VideoViewHolder videoHolder = (VideoViewHolder) holder;
            // Positions are read through getBindingAdapterPosition rather than the position
            // argument, and the thumbnail and video path both come from the same entry.
            Glide.with(holder.itemView.getContext()).load((String) videoUrls.get(holder.getBindingAdapterPosition())).into(videoHolder.thumbnail);
            String path = (String) videoUrls.get(holder.getBindingAdapterPosition());

            VideoView videoView = videoHolder.videoView;
            videoView.setVideoPath(path);
            // Each bound VideoView gets a tag tied to its position, such as video3 for position 3.
            videoView.setTag("video" + holder.getBindingAdapterPosition());

            videoView.setOnPreparedListener(new PlayerPreparedListener(0, videoHolder));
            // Restarting on completion makes each video loop until the holder is rebound or
            // playback is stopped elsewhere.
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    videoView.start();
                }
            });
            videoView.requestFocus();
            videoView.setOnClickListener(new ClickActionListener(this, videoHolder, 2));

            // The URL is looked up again when the button is tapped, so a holder that has moved
            // since binding uses its current position.
            View.OnClickListener onClickListener = view -> {
                final String url = (String) videoUrls.get(holder.getBindingAdapterPosition());
                // The file name is the current time in milliseconds plus .mp4, so each tap gets a
                // time-based name such as 1234567.mp4.
                final String fileName = System.currentTimeMillis() + ".mp4";

                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.setTitle("Downloading video");
                request.setDescription("Downloading " + fileName);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setAllowedOverMetered(true);
                request.setAllowedOverRoaming(true);

                // From Android 10 (API 29, Q) the file goes to the app's own external Movies
                // folder; on older versions it goes to the public Downloads folder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_MOVIES, fileName);
                } else {
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                }

                // The toast appears before enqueue is called, and the id that enqueue returns is
                // not kept, so this adapter does not track the download.
                Toast.makeText(this.activity, "Downloading started.", Toast.LENGTH_SHORT).show();
                DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                dm.enqueue(request);
            };

            videoHolder.downloadButton.setOnClickListener(onClickListener);
        } else {
            AdHolder adHolder = (AdHolder) holder;
            AdsManager.loadReelNative(activity, adHolder.cardLayout);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Child views are looked up once here and stored on the holder, so onBindViewHolder does
        // not search the layout on each bind.
        if (viewType == VIEW_TYPE_VIDEO) {

            View view = LayoutInflater.from(activity).inflate(R.layout.item_video, parent, false);
            VideoViewHolder videoViewHolder = new VideoViewHolder(view);
            videoViewHolder.playPauseIcon = view.findViewById(R.id.playPauseIcon);
            videoViewHolder.videoView = view.findViewById(R.id.videoView);
            videoViewHolder.thumbnail = view.findViewById(R.id.videoThumbnail);
            videoViewHolder.downloadButton = view.findViewById(R.id.btn_download_video);
            videoViewHolder.progressBar = view.findViewById(R.id.progress);
            return videoViewHolder;
        } else {
            return new AdHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_slider_native_container, parent, false));
        }
    }


    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // The ad card is hidden while off screen and shown again in onViewAttachedToWindow.
        if (holder.getItemViewType() == VIEW_TYPE_ADS) {
            ((AdHolder) holder).cardLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() == VIEW_TYPE_ADS) {
            ((AdHolder) holder).cardLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Plain holder whose view fields are assigned by onCreateViewHolder after construction, not by
     * the constructor.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public AppCompatButton downloadButton;
        public ImageView playPauseIcon;
        public ProgressBar progressBar;
        public ImageView thumbnail;
        public VideoView videoView;

        public VideoViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Holds the RelativeLayout with id cardLayout, which receives the native ad and whose
     * visibility the attach and detach callbacks toggle.
     */
    public class AdHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout cardLayout;

        public AdHolder(@NonNull View container) {
            super(container);
            cardLayout = container.findViewById(R.id.cardLayout);
        }
    }

}
