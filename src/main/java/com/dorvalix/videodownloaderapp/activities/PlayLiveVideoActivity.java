/*
 * Plays a live stream in a Media3 ExoPlayer and shows a two-column grid of cached videos below it.
 * onCreate wires the views, asks the API for the stream URL of the PATH extra, and starts an ad
 * countdown when the configured interval is positive. The asynchronous response builds the player,
 * and onPause, onResume and onDestroy then save, restore and release it through the shared player
 * field. The fullscreen button and the end of the countdown show interstitials through AdsManager
 * with an InterstitialCloseAction, while both back paths go to AdsManager.handleBackPress.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvalix.videodownloaderapp.adapters.CategoryVideosAdapter;
import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.dorvalix.videodownloaderapp.apis.ApiClient;
import com.dorvalix.videodownloaderapp.apis.ApiService;
import com.dorvalix.videodownloaderapp.modal.VideoModel;
import com.dorvalix.videodownloaderapp.utils.Constant;
import com.kol.videodownloader.videosaver.storysaver.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayLiveVideoActivity extends BaseActivity{
    /**
     * Null until the stream URL arrives; the lifecycle methods check for null because onResume and
     * onPause can run before the response does.
     */
    private ExoPlayer player;
    private CountDownTimer adTimer;
    private CategoryVideosAdapter categoryAdapter;
    private RecyclerView categoryRecycler;
    private ApiService apiService;
    TextView upcomingAdView;

    private String videoPath;
    /**
     * Empty until a successful response stores the stream URL here.
     */
    String currentVideoUrl = "";
    private TextView captionView;
    private PlayerView playerView;
    private ProgressBar progressBar;
    /**
     * Filled by onPause and read by onResume so the player returns to where it stopped and to its
     * earlier play state.
     */
    private long savedPosition;
    private boolean wasPlaying = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_live_video_activity);
        setupEdgeToEdge(findViewById(R.id.main));

        AdsManager.loadNativeSmall(this, findViewById(R.id.ll_small_ads_container),"","bottom");

        // Built once against the configured gmBase and reused by getApiVideoUrl.
        apiService = ApiClient.getClient(AdsManager.getConfig(this).gmBase).create(ApiService.class);

        upcomingAdView = findViewById(R.id.tvUpcomingAd);
        categoryRecycler = findViewById(R.id.categoryRecyclerView);
        progressBar = findViewById(R.id.progressBar);
        captionView = findViewById(R.id.tvCaption);
        playerView = findViewById(R.id.playerView);

        // The grid is seeded from Constant.cachedItems, not from a request made on this screen.
        categoryAdapter = new CategoryVideosAdapter(this,"",true,0);
        categoryAdapter.appendItems(Constant.cachedItems);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        // Items of view type 0 take both columns of the two-column grid and every other type takes
        // one, so a type-0 item always fills a whole row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return categoryAdapter.getItemViewType(position) == 0 ? 2 : 1;
            }
        });

        categoryRecycler.setLayoutManager(layoutManager);
        // The view cache is sized to the full item count so items scrolled off screen keep their
        // views instead of being rebound.
        categoryRecycler.setItemViewCacheSize(Constant.cachedItems.size());
        categoryRecycler.setAdapter(categoryAdapter);

        Intent intent = getIntent();
        videoPath = intent.getStringExtra("PATH");
        String videoTitle = intent.getStringExtra("TITLE");

        captionView.setText(videoTitle);

        // The PATH extra is sent to the video endpoint as is; getStringExtra yields null when the
        // extra is missing.
        getApiVideoUrl(videoPath);

        findViewById(R.id.ivFullscreen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fullscreen is not opened in this code; the click is passed to AdsManager along
                // with action code 4 and this activity.
                InterstitialCloseAction callBackTask = new InterstitialCloseAction(4,PlayLiveVideoActivity.this);
                AdsManager.showInterstitialFallback(PlayLiveVideoActivity.this,callBackTask);
            }
        });

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               AdsManager.handleBackPress(PlayLiveVideoActivity.this);
            }
        });

        // Registered enabled, so gesture and hardware back take the same AdsManager path as the
        // on-screen back icon instead of the default finish.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                AdsManager.handleBackPress(PlayLiveVideoActivity.this);
            }
        };
        getOnBackPressedDispatcher().addCallback(onBackPressedCallback);

        // A zero or negative interval turns the countdown off entirely.
        if (AdsManager.getConfig(this).adCatVidInterval > 0){
            startAdCountdown();
        }


    }

    /**
     * Needs a non-empty getVidEp in the config; without it only a toast appears, and no request is
     * made and no player is built.
     */
    private void getApiVideoUrl(String videoPath) {
        if (AdsManager.getConfig(this).getVidEp.isEmpty()){
            Toast.makeText(this, "Something went Wrong.", Toast.LENGTH_SHORT).show();
        }else {
            progressBar.setVisibility(View.VISIBLE);
            apiService.getVideo(AdsManager.getConfig(this).getVidEp, videoPath).enqueue(new Callback<VideoModel>() {
                @Override
                public void onResponse(Call<VideoModel> call, Response<VideoModel> response) {
                    // A response after the screen is gone builds no player that nothing would release.
                    if (isDestroyed()) return;
                    VideoModel result;
                    // A non-2xx status and a 2xx with no body both fall to the error toast; result
                    // is assigned only after the success check passes.
                    if (response.isSuccessful() && (result = response.body()) != null) {

                        String downloadUrl = result.videoUrl;
                        currentVideoUrl = downloadUrl;

                        // A new player is built for each successful response and stored in the
                        // field that onPause, onResume and onDestroy use.
                        player = new ExoPlayer.Builder(PlayLiveVideoActivity.this).build();
                        playerView.setPlayer(player);

                        // allow a slight speed-up so playback can catch up with the live edge
                        MediaItem mediaItem = new MediaItem.Builder()
                                .setUri(downloadUrl)
                                .setLiveConfiguration(new MediaItem.LiveConfiguration.Builder()
                                        .setMaxPlaybackSpeed(1.02f)
                                        .build())
                                .build();
                        player.setMediaItem(mediaItem);
                        player.prepare();
                        player.setPlayWhenReady(true);


                        player.addListener(new Player.Listener() {
                            @Override
                            public void onPlaybackStateChanged(int state) {
                                if (state == Player.STATE_READY) {

                                    if (!player.isPlaying()) {
                                    } else {
                                        player.setPlayWhenReady(true);
                                    }
                                }
                            }

                            // Cancelling the countdown before closing keeps its onFinish from
                            // showing an ad for a screen that is already finishing.
                            @Override
                            public void onPlayerError(PlaybackException error) {
                                if (adTimer != null) adTimer.cancel();
                                Toast.makeText(PlayLiveVideoActivity.this, "Failed to play video.", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        });

                    } else {
                        Toast.makeText(PlayLiveVideoActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                    // The spinner is hidden on every response that reaches this point, success or
                    // not.
                    progressBar.setVisibility(View.GONE);
                }


                @Override
                public void onFailure(Call<VideoModel> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(PlayLiveVideoActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            });
        }


    }

    /**
     * Restarts the countdown from the full configured interval in milliseconds and hides the
     * warning label; the old timer is cancelled first, so two timers never run at once.
     */
    void startAdCountdown() {
        upcomingAdView.setVisibility(View.GONE);
        if (adTimer != null) adTimer.cancel();
        adTimer = new CountDownTimer(AdsManager.getConfig(this).adCatVidInterval, 1000) {
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 5999 ms remaining reads as 5 sec and makes the
                // label visible; before that, the text still updates while hidden.
                long sec = millisUntilFinished / 1000;
                if (sec <= 5) upcomingAdView.setVisibility(View.VISIBLE);
                upcomingAdView.setText("AD will open in " + sec + " sec.");
            }

            // When the interval runs out, AdsManager.showInterstitialOnCount gets action code 5;
            // the timer is not restarted in this method.
            public void onFinish() {
                InterstitialCloseAction callBackTask = new InterstitialCloseAction(5,PlayLiveVideoActivity.this);
                AdsManager.showInterstitialOnCount(PlayLiveVideoActivity.this, true,callBackTask);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps a pending onFinish from showing an ad after the screen is gone, and
        // release frees the player's resources.
        if (adTimer != null) adTimer.cancel();
        if (player != null) player.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is stopped by turning off playWhenReady, which keeps the player prepared so
        // onResume can continue without reloading.
        if (player != null) {
            savedPosition = player.getCurrentPosition();
            wasPlaying = player.isPlaying();
            player.setPlayWhenReady(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            // Seeks back to the position saved in onPause; play resumes only if the stream was
            // playing then, so a paused stream stays paused.
            player.seekTo(player.getCurrentMediaItemIndex(), savedPosition);
            if (wasPlaying) {
                player.setPlayWhenReady(true);
            }
        }

    }

}
