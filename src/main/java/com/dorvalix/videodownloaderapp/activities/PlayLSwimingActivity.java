/*
 * Shows the stream at the "PATH" extra in ExoPlayer in full screen, with a title, a one-time
 * network warning and a viewer counter. The player is built in onStart (API 24 and up) or in
 * onResume when none exists, and onStop releases it and nulls the field, so each stop/start cycle
 * builds a fresh player for the same address. The counter is generated locally: it starts at 100,
 * and once playback reports ready while playing, it moves by a random step every five seconds.
 * When adStrmInterval is positive, a countdown of that length ends by asking AdsManager for an
 * interstitial, and a player error cancels it and closes the screen.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.kol.videodownloader.videosaver.storysaver.R;

public class PlayLSwimingActivity extends BaseActivity {

    private static final int DEFAULT_INDEX = 0;
    PlayerView playerView;
    ExoPlayer player;
    TextView viewerCounterView, upcomingAdView;
    LinearLayout networkWarningLayout;
    CountDownTimer adCountdown;
    private String streamUrl;
    /**
     * Created while the activity is constructed on the main thread, so posted runnables run on the
     * main thread and may touch views.
     */
    private final Handler handler = new Handler();
    private int viewerCount = 100;
    private final Runnable viewerCountUpdater = new Runnable() {
        @Override
        public void run() {
            // Math.random() is in [0,1), so the step is between -5 and 44 and mostly upward; for
            // example, 0.3 gives 15 - 5 = 10, taking 100 to 110.
            int randomChange = (int) (Math.random() * 50 - 5);
            viewerCount += randomChange;
            // Keeps the shown number from going negative after a downward step.
            if (viewerCount < 0) viewerCount = 0;
            viewerCounterView.setText(viewerCount + " watching");
            // Reposts itself, so one post starts a chain that ticks every 5 seconds until the
            // callbacks are removed.
            handler.postDelayed(this, 5000);
        }
    };

    private void startPlayback() {
        // Re-read on every build, so a player rebuilt after onStop plays the same address.
        streamUrl = getIntent().getStringExtra("PATH");

        // Callers only reach this when player is null, either on first start or after onStop has
        // released and cleared it, so no earlier instance is leaked.
        player = new ExoPlayer.Builder(this).build();
        playerView.setPlayer(player);

        MediaItem mediaItem = new MediaItem.Builder()
                .setUri(streamUrl)
                .setLiveConfiguration(new MediaItem.LiveConfiguration.Builder()
                        .setMaxPlaybackSpeed(1.02f).build())
                .build();
        player.setMediaItem(mediaItem);
        player.prepare();
        player.setPlayWhenReady(true);

        player.addListener(new Player.Listener() {
            private final PlayLSwimingActivity activity = PlayLSwimingActivity.this;

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                if (playbackState == Player.STATE_READY) {
                    if (player.isPlaying()) {
                        // Keep a single update chain running
                        handler.removeCallbacks(viewerCountUpdater);
                        // The first counter update comes 2 seconds after playback is ready and
                        // playing; after that, the runnable's own 5-second repost takes over.
                        handler.postDelayed(viewerCountUpdater, 2000);
                    }
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {

                if (adCountdown != null) {
                    adCountdown.cancel();
                }

                Toast.makeText(activity,
                        "Stream has ended.",
                        Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        });
    }

    void startAdCountdown() {
        upcomingAdView.setVisibility(View.GONE);
        if (adCountdown != null) {
            adCountdown.cancel();
        }
        // Measured from onCreate; for example, with 30000 ms the first tick shows "30 sec." on a
        // still-hidden label, which appears once 5 seconds or fewer remain.
        adCountdown = new CountDownTimer(AdsManager.getConfig(PlayLSwimingActivity.this).adStrmInterval, 1000) {
            private final PlayLSwimingActivity activity = PlayLSwimingActivity.this;

            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                if (seconds <= 5) {
                    activity.upcomingAdView.setVisibility(View.VISIBLE);
                }

                activity.upcomingAdView.setText("AD will open in " + seconds + " sec.");
            }

            @Override
            public void onFinish() {

                AdsManager.showInterstitialOnCount(activity, true,
                        new InterstitialCloseAction(3, activity));
            }
        }.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The immersive and fullscreen flags hide both the status and navigation bars, and the
        // window flag also hides the status bar at window level.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        setContentView(R.layout.play_live_swiming_activity);
        setupEdgeToEdge(findViewById(R.id.main));

        AdsManager.loadNativeSmall(this, findViewById(R.id.ll_small_ads_container), "", "bottom");
        // The title comes from the object AdsManager.getConfig returns, not from the intent.
        String title = AdsManager.getConfig(PlayLSwimingActivity.this).b1;
        ((TextView) findViewById(R.id.tvTitle)).setText(title);

        viewerCounterView = findViewById(R.id.viewerCounter);
        upcomingAdView = findViewById(R.id.tvUpcomingAd);
        playerView = findViewById(R.id.playerView);
        networkWarningLayout = findViewById(R.id.llNetworkConnection);

        // Checked once here and never updated. The warning appears when there is no active
        // network, or when none of Wi-Fi, cellular, Ethernet or VPN is a transport of it.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm.getActiveNetwork();
        if (network != null) {
            NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
            if (capabilities != null && (
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
            )) {
                networkWarningLayout.setVisibility(View.GONE);
            } else {
                networkWarningLayout.setVisibility(View.VISIBLE);
            }
        } else {
            networkWarningLayout.setVisibility(View.VISIBLE);
        }

        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            private final PlayLSwimingActivity activity = PlayLSwimingActivity.this;

            @Override
            public void onClick(View v) {
                AdsManager.handleBackPress(activity);
            }
        });

        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            private final PlayLSwimingActivity activity = PlayLSwimingActivity.this;

            @Override
            public void handleOnBackPressed() {
                AdsManager.handleBackPress(activity);
            }
        };

        // Registered without a lifecycle owner, so it stays enabled for the activity's whole life.
        getOnBackPressedDispatcher().addCallback(callback);
        // An interval of zero or less means no countdown and no timed interstitial on this screen.
        if (AdsManager.getConfig(PlayLSwimingActivity.this).adStrmInterval > 0) {
            startAdCountdown();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // From API 24 the player is built when the activity becomes visible, matching the release
        // in onStop.
        if (Build.VERSION.SDK_INT >= 24) {
            startPlayback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Builds a player only when there is none: below API 24 onStart builds none, and a pause
        // without a stop keeps the one playing.
        if (player == null) {
            startPlayback();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing the field is what lets the next onStart or onResume build a new player; the
        // viewer counter chain is not stopped here and keeps posting.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    protected void onDestroy() {
        // The player was already released in onStop, so only the counter chain and the countdown
        // are stopped here.
        super.onDestroy();
        handler.removeCallbacks(viewerCountUpdater);
        if (adCountdown != null) {
            adCountdown.cancel();
        }
    }
}
