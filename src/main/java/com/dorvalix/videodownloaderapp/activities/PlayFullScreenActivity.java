/*
 * Plays the video at the "path" extra full screen with Media3 ExoPlayer, and the "vtype" extra
 * picks one of two setups. With "dynamic" (any case), the player is rebuilt over an HTTP data
 * source that sends fixed request headers and reads the address as one progressive file. With any
 * other value, the address becomes a media item with a live configuration, and a listener closes
 * the screen on a playback error. When the config's adCatVidInterval is positive, a countdown of
 * that many milliseconds ends by asking AdsManager for an interstitial. onPause and onResume keep
 * position and play state across pauses, and onDestroy cancels the timer and releases the player.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.ui.PlayerView;

import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.kol.videodownloader.videosaver.storysaver.R;

import java.util.HashMap;
import java.util.Map;

public class PlayFullScreenActivity extends BaseActivity {

    private static final int DEFAULT_INDEX = 0;
    PlayerView playerView;
    ExoPlayer player;
    String path;
    TextView upcomingAdView;
    CountDownTimer adCountdown;

    /**
     * Written in onPause and read in onResume. It is 0 before the first pause, so the onResume
     * that follows onCreate seeks to the start.
     */
    long playbackPosition;
    /**
     * Starts true, so the first onResume after onCreate keeps playback requested.
     */
    boolean wasPlaying = true;

    /**
     * Stays empty unless the intent has "vtype", so only an explicit "dynamic" value selects the
     * header-sending path.
     */
    String videoType = "";

    /**
     * Each call hides the label, drops any running timer and starts a fresh full-length one, so at
     * most one countdown is live.
     */
    void startAdCountdown() {
        upcomingAdView.setVisibility(View.GONE);
        if (adCountdown != null) {
            adCountdown.cancel();
        }
        // The length is adCatVidInterval in milliseconds, ticking once per second. Integer division
        // truncates, so 5999 ms left shows "5 sec." and makes the label visible.
        adCountdown = new CountDownTimer(AdsManager.getConfig(PlayFullScreenActivity.this).adCatVidInterval,
                1000) {
            private final PlayFullScreenActivity activity = PlayFullScreenActivity.this;

            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                if (seconds <= 5) {
                    activity.upcomingAdView.setVisibility(View.VISIBLE);
                }

                // The text is updated on every tick even while the label is hidden, so it already
                // shows the current second when it becomes visible.
                activity.upcomingAdView.setText("AD will open in " + seconds + " sec.");
            }

            @Override
            public void onFinish() {
                // Runs once when the interval has elapsed; nothing in this timer schedules another
                // countdown.
                AdsManager.showInterstitialOnCount(activity, true,
                        new InterstitialCloseAction(2, activity));
            }
        }.start();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation value other than landscape or portrait leaves the ad strip as it was.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            findViewById(R.id.ll_small_ads_container).setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            findViewById(R.id.ll_small_ads_container).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_fullscreen_video_activity);
        setupEdgeToEdge(findViewById(R.id.main));


        if (getIntent().hasExtra("vtype")) {
            videoType = getIntent().getStringExtra("vtype");
        }

        AdsManager.loadNativeSmall(this, findViewById(R.id.ll_small_ads_container), "", "bottom");
        upcomingAdView = findViewById(R.id.tvUpcomingAd);
        playerView = findViewById(R.id.playerView);
        // On the "dynamic" path this first player is released and replaced below before any media
        // is given to it.
        player = new ExoPlayer.Builder(this).build();
        playerView.setPlayer(player);


        path = getIntent().getStringExtra("path");

        if (videoType.equalsIgnoreCase("dynamic")) {
            String mpdUrl = path;
            DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory();

            Map<String, String> headers = new HashMap<>();
            // Every request made through this factory carries these headers, and the Referer value
            // is read from the ad config; "identity" asks the server not to compress the response
            // body.
            headers.put("User-Agent", "Mozilla/5.0 (Android 13; Mobile) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/119.0.0.0 Mobile Safari/537.36");
            headers.put("Referer", AdsManager.getConfig(PlayFullScreenActivity.this).referer);
            headers.put("Accept", "*/*");
            headers.put("Accept-Encoding", "identity");

            dataSourceFactory.setDefaultRequestProperties(headers);

            // The first player is released before being replaced so its resources are not held,
            // and the view is then pointed at the new instance.
            player.release();
            player = new ExoPlayer.Builder(this).setMediaSourceFactory(new DefaultMediaSourceFactory(dataSourceFactory)).build();
            playerView.setPlayer(player);
            // setMediaSource supplies an explicit ProgressiveMediaSource, so the default factory
            // configured above is not used for this item, and the address is read as one
            // progressive file rather than a manifest.
            player.setMediaSource(
                    new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(
                            MediaItem.fromUri(Uri.parse(mpdUrl))
                    )
            );
            player.prepare();
            player.setPlayWhenReady(true);
        } else {
            String mpdUrl = path;
            // The 1.02 playback-speed cap only takes effect when the item turns out to be a live
            // stream; on-demand media plays normally.
            MediaItem mediaItem = new MediaItem.Builder()
                    .setUri(mpdUrl)
                    .setLiveConfiguration(new MediaItem.LiveConfiguration.Builder()
                            .setMaxPlaybackSpeed(1.02f).build())
                    .build();
            player.setMediaItem(mediaItem);
            player.prepare();
            player.setPlayWhenReady(true);

            player.addListener(new Player.Listener() {
                private final PlayFullScreenActivity activity = PlayFullScreenActivity.this;

                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    if (playbackState == Player.STATE_READY) {
                        if (player.isPlaying()) {
                            player.setPlayWhenReady(true);
                        }
                    }
                }

                @Override
                public void onPlayerError(PlaybackException error) {

                    if (adCountdown != null) {
                        adCountdown.cancel();
                    }

                    Toast.makeText(activity,
                            "Failed to play video.",
                            Toast.LENGTH_SHORT).show();
                    activity.finish();
                }
            });
            player.setPlayWhenReady(true);
        }

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            private final PlayFullScreenActivity activity = PlayFullScreenActivity.this;

            @Override
            public void onClick(View v) {
                // The back icon and the system back gesture both hand the activity to
                // AdsManager.handleBackPress.
                AdsManager.handleBackPress(activity);
            }
        });

        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            private final PlayFullScreenActivity activity = PlayFullScreenActivity.this;

            @Override
            public void handleOnBackPressed() {
                AdsManager.handleBackPress(activity);
            }
        };

        // Registered without a lifecycle owner, so it stays enabled in this activity's dispatcher
        // for the whole life of the activity rather than following its started state.
        getOnBackPressedDispatcher().addCallback(callback);

        // This gate and the timer length both read adCatVidInterval.
        if (AdsManager.getConfig(PlayFullScreenActivity.this).adCatVidInterval > 0) {
            startAdCountdown();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops onFinish from requesting an interstitial for a destroyed activity.
        super.onDestroy();
        if (adCountdown != null) {
            adCountdown.cancel();
        }
        if (player != null) player.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            // The player is paused, not released, so onResume can continue from the saved position
            // without rebuilding the media.
            playbackPosition = player.getCurrentPosition();
            wasPlaying = player.isPlaying();
            player.setPlayWhenReady(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            // Seeks within the current item. For example, leaving at 42000 ms while playing
            // resumes at 42000 ms and plays again, but a video the user had paused stays paused.
            player.seekTo(player.getCurrentMediaItemIndex(), playbackPosition);
            if (wasPlaying) player.setPlayWhenReady(true);
        }
    }
}
