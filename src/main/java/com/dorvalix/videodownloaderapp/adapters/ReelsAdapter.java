/*
 * Feeds a pager of reels in which a null entry in items is an ad page and any other entry is a
 * page address string. Binding a reel starts a background fetch of that page and pulls the video
 * address out of its "contentUrl" field. Back on the main thread, the holder gets a new ExoPlayer
 * only if the pager still shows that position. currentHolder marks the reel that holds a player;
 * when another reel takes over, or an ad page is recycled, that player is released and the reel is
 * flagged with needsBind. The callback registered in onAttachedToRecyclerView rebinds a flagged
 * reel once the pager rests on it.
 */
package com.dorvalix.videodownloaderapp.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.kol.videodownloader.videosaver.storysaver.R;

import java.io.IOException;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.helper.HttpConnection;

public class ReelsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List items;
    /**
     * The reel that last received a player; it is null until a fetch succeeds and again after an
     * ad page is recycled.
     */
    public ReelViewHolder currentHolder;
    /**
     * Taken from the RecyclerView's parent on attach, so this adapter must be set on a ViewPager2,
     * or that cast fails.
     */
    public ViewPager2 pager;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new AdHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_slider_native_container, parent, false));
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reels_item_adapter, parent, false);

        ReelViewHolder reelHolder = new ReelViewHolder(view);
        reelHolder.progress = view.findViewById(R.id.progress);
        reelHolder.playerView = view.findViewById(R.id.playerView);
        return reelHolder;
    }

    /**
     * The page the pager shows, not the end of a page fetch, decides which reel plays: a reel left
     * without its player while another page was shown is bound, and fetched, again once the pager
     * rests on it.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        pager = (ViewPager2) recyclerView.getParent();
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                RecyclerView.ViewHolder shown = recyclerView.findViewHolderForAdapterPosition(position);
                // A positionOffsetPixels of 0 means the pager sits exactly on position, with no
                // partial scroll.
                if (positionOffsetPixels == 0 && shown instanceof ReelViewHolder && ((ReelViewHolder) shown).needsBind) {
                    // Posted, as a scroll callback may run inside a layout pass.
                    recyclerView.post(() -> notifyItemChanged(position));
                }
            }
        });
    }

    // null entries are ad slots (type 0), the others are reel page addresses (type 1)
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) == null)
            return 0;
        else
            return 1;
    }
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // A recycled reel gives up its own player and gets its spinner back, so a later bind
        // starts from the loading state.
        if (holder instanceof ReelViewHolder) {
            ReelViewHolder reelHolder = (ReelViewHolder) holder;
            if (reelHolder.player != null) {
                reelHolder.player.release();
                reelHolder.player = null;
            }
            reelHolder.progress.setVisibility(View.VISIBLE);
        } else {
            // Recycling an ad page also releases the current reel's player and flags that reel, so
            // the pager callback fetches it again when it is shown.
            if (currentHolder != null) {
                if (currentHolder.player != null) {
                    currentHolder.player.release();
                    currentHolder.player = null;
                }
                currentHolder.needsBind = true;
                currentHolder = null;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 1) {
            final ReelViewHolder reelHolder = (ReelViewHolder) holder;
            final String url = (String) items.get(position);
            // needsBind is cleared because this bind starts a fresh fetch; the result handler sets
            // it again if the page is not shown when the fetch ends.
            reelHolder.progress.setVisibility(View.VISIBLE);
            reelHolder.needsBind = false;

            // Each bind starts its own thread and nothing cancels it; stale results are dropped by
            // the position checks below.
            new Thread(() -> {
                try {
                    // Fetch the page and read the video address from its "contentUrl" field
                    HttpConnection connection = (HttpConnection) Jsoup.connect(url);
                    connection.header("User-Agent", "Mozilla/5.0");
                    connection.execute();

                    String response = connection.response().body();
                    String videoUrl = null;

                    // For a body holding "contentUrl":"a\/b.mp4", index points at the first quote,
                    // start skips the 14 characters of the key and its quotes, and end is the next
                    // quote. Replacing the escaped slashes then gives a/b.mp4. Without the key,
                    // videoUrl stays null.
                    int index = response.indexOf("\"contentUrl\":\"");
                    if (index != -1) {
                        int start = index + 14;
                        int end = response.indexOf("\"", start);
                        if (end != -1) {
                            videoUrl = response.substring(start, end)
                                    .replace("\\/", "/");
                        }
                    }

                    final String finalUrl = videoUrl;
                    // Holder and player changes are posted to the main thread, because views may
                    // only be changed there.
                    holder.itemView.post(() -> {
                        // A holder bound to another page, or recycled, since this fetch started
                        // is left to that page's own fetch.
                        if (reelHolder.getBindingAdapterPosition() != position) return;
                        // A page laid out ahead of the one the pager shows takes no player now.
                        if (position != pager.getCurrentItem()) {
                            reelHolder.needsBind = true;
                            return;
                        }
                        if (finalUrl != null) {
                            // Only one reel holds a player: the previous one loses it and is
                            // flagged, so it is fetched again when shown.
                            if (currentHolder != null && currentHolder != reelHolder) {
                                if (currentHolder.player != null) {
                                    currentHolder.player.release();
                                    currentHolder.player = null;
                                }
                                currentHolder.needsBind = true;
                            }
                            currentHolder = reelHolder;
                            // A repeated bind of the same holder releases its old player before
                            // making a new one.
                            if (reelHolder.player != null) {
                                reelHolder.player.release();
                            }
                            reelHolder.player = new ExoPlayer.Builder(context).build();
                            reelHolder.playerView.setPlayer(reelHolder.player);
                            MediaItem.Builder builder = new MediaItem.Builder();
                            builder.setUri(Uri.parse(finalUrl));
                            reelHolder.player.setMediaItem(builder.build());
                            reelHolder.player.prepare();
                            reelHolder.player.setPlayWhenReady(true);
                            reelHolder.progress.setVisibility(View.GONE);
                        } else {
                            // Without a video address, the spinner stays visible and no player is
                            // made.
                            Toast.makeText(context, "Video not found", Toast.LENGTH_SHORT).show();
                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                    // Only IOException is caught here; the toast is posted because this code runs
                    // off the main thread.
                    holder.itemView.post(() ->
                            Toast.makeText(context, "Error loading video", Toast.LENGTH_SHORT).show()
                    );
                }
            }).start();
        } else {
            // Showing an ad page only pauses the current reel's playback and does not release its
            // player.
            if (currentHolder != null) {
                if (currentHolder.player != null) {
                    currentHolder.player.setPlayWhenReady(false);
                }
            }
            AdHolder adHolder = (AdHolder) holder;
            // context must be an AppCompatActivity for this cast.
            AdsManager.loadReelNative((AppCompatActivity) context, adHolder.cardLayout);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ReelViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progress;
        public PlayerView playerView;
        public ExoPlayer player;
        // Set when this page is left without its player: its fetch ended while another page was
        // shown, or another reel took over.
        public boolean needsBind;

        public ReelViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
    public class AdHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout cardLayout;

        public AdHolder(View view) {
            super(view);
            this.cardLayout = view.findViewById(R.id.cardLayout);
        }
    }
}
