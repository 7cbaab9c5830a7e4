/*
 * Plays one video from the "videoUrl" intent extra in a small player, shows fixed HTML text
 * beneath it, and runs a countdown that ends in an interstitial ad. The "vtype" extra picks how
 * the player is built: 1 streams over HTTP with custom request headers, and 2 plays the URI with
 * default sources, looped and with audio focus handled. onCreate rejects a missing or zero type
 * and wires the fullscreen, on-screen back and system back actions to AdsManager. onStart starts
 * the countdown, and onPause, onResume and onDestroy pause, resume and release the player. The
 * player and timer fields are shared by these lifecycle methods and the player's error listener.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvalix.videodownloaderapp.adapters.CategoryVideosAdapter;
import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.kol.videodownloader.videosaver.storysaver.R;

import java.util.HashMap;
import java.util.Map;

public class HelperMiniViewActivity extends AppCompatActivity {

    /**
     * 0 is treated as invalid in onCreate, 1 and 2 choose a player setup, and any other value
     * leaves player null while the rest of the screen still loads.
     */
    public int videoType = 0;
    public TextView upcomingAdText;
    public ExoPlayer player;
    public PlayerView playerView;
    public RecyclerView categoryRecycler;
    public ImageView fullscreenButton;
    /**
     * Replaced by each startAdCountdown call and cancelled on pause, destroy and player error;
     * onResume never restarts it, so only a later onStart does.
     */
    public CountDownTimer adCountdownTimer;

    public CategoryVideosAdapter categoryAdapter;

    /**
     * Restarts the countdown from adCatVidInterval, in milliseconds, ticking once per second. Any
     * earlier timer is cancelled first so that a repeated onStart never leaves two timers running.
     */
    public final void startAdCountdown() {
        // The label starts hidden on every restart and reappears only in the last five seconds.
        // For example, with an interval of 30000 ms the ad opens after 30 s and the label shows
        // from 5 s.
        upcomingAdText.setVisibility(View.GONE);

        if (adCountdownTimer != null) adCountdownTimer.cancel();

        adCountdownTimer = new CountDownTimer(AdsManager.getConfig(HelperMiniViewActivity.this).adCatVidInterval, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down: a tick at 5999 ms gives 5, which turns the label
                // visible, and 7500 ms gives 7.
                long secondsLeft = millisUntilFinished / 1000;
                if(secondsLeft <= 5){
                    upcomingAdText.setVisibility(View.VISIBLE);
                }
                upcomingAdText.setText("AD will open in "+secondsLeft+" sec.");
            }

            @Override
            public void onFinish() {
                // Inside the timer, "this" is the CountDownTimer instance, not the activity, and
                // that is why the listener is given HelperMiniViewActivity.this.
                AdsManager.showInterstitialOnCount(HelperMiniViewActivity.this, true, new NavigationAdListener(6, HelperMiniViewActivity.this));
            }
        }.start();
    }

    @Override
    public final void onBackPressed() {
        // Calling super sends the press to the OnBackPressedDispatcher, so the enabled callback
        // registered in onCreate handles it instead of a direct finish.
        super.onBackPressed();
    }

    @SuppressLint({"MissingInflatedId", "SourceLockedOrientationActivity"})
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helper_mini_view);

        // Hides the status bar. KEEP_SCREEN_ON stops the display from sleeping during playback,
        // and FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // A missing extra also yields 0. Finishing inside onCreate skips onStart and onResume, so
        // a rejected launch never starts the countdown, and the return stops the view lookups.
        videoType = getIntent().getIntExtra("vtype", 0);

        if (videoType == 0) {
            Toast.makeText(this, "Failed to play video, Please try again.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        upcomingAdText = findViewById(R.id.tvUpcomingAd);
        playerView = findViewById(R.id.playerView);
        categoryRecycler = findViewById(R.id.categoryRecyclerView);
        fullscreenButton = findViewById(R.id.ivFullscreen);
        TextView loanDetails = findViewById(R.id.personalLoanDetails);


        // FROM_HTML_MODE_LEGACY turns the headings, bold runs and list items into styled spans,
        // with blank lines between block elements.
        Spanned htmlText = Html.fromHtml("""
                    <h1><b>Student Loan: Financial Support for Higher Education</b></h1>
                    <p>A student loan is a type of financial aid designed to help students cover the costs of higher education, including <b>tuition fees, books, living expenses,</b> and other academic-related costs. These loans can be obtained from <b>government agencies, banks, or private lenders</b>.</p>

                    <h2><b>Features & Benefits</b></h2>
                    <ul>
                        <li><b>Flexible repayment options,</b> often starting after course completion.</li>
                        <li><b>Lower interest rates</b> compared to personal loans.</li>
                        <li><b>Covers tuition, books, accommodation,</b> and other education-related expenses.</li>
                        <li><b>Loan tenure can be extended</b> for easier repayment.</li>
                        <li><b>Tax benefits</b> available under certain conditions.</li>
                    </ul>

                    <h2><b>Eligibility Criteria</b></h2>
                    <ul>
                        <li>The applicant must be a <b>citizen</b> of the country where the loan is being availed.</li>
                        <li>Must have <b>secured admission</b> to a recognized institution (domestic or international).</li>
                        <li><b>Co-applicant</b> (parent/guardian) may be required for securing the loan.</li>
                        <li>A <b>good academic record</b> may be beneficial for loan approval.</li>
                    </ul>

                    <h2><b>Interest Rates</b></h2>
                    <p>Student loan interest rates typically range from <b>4% to 12% per annum</b>, depending on the lender, loan amount, and repayment tenure. <b>Government-backed loans</b> generally offer lower interest rates.</p>

                    <h2><b>How to Apply?</b></h2>
                    <ul>
                        <li>Choose a <b>lender</b> (government, bank, or private lender).</li>
                        <li>Fill out the <b>loan application form</b> with details of the institution and course.</li>
                        <li>Submit required documents (<b>admission letter, academic records, ID proof</b>).</li>
                        <li>Loan is <b>approved and disbursed</b> directly to the institution or student.</li>
                        <li>Repayment begins after the <b>grace period</b> (usually post-graduation).</li>
                    </ul>

                    <h2><b>Documents Required</b></h2>
                    <ul>
                        <li><b>Identity Proof:</b> Aadhaar Card, Passport, PAN Card.</li>
                        <li><b>Address Proof:</b> Utility Bills, Voter ID, Rental Agreement.</li>
                        <li><b>Academic Records:</b> Admission letter, past qualification certificates.</li>
                        <li><b>Income Proof</b> (if required for co-applicant).</li>
                    </ul>

                    <h2><b>Conclusion</b></h2>
                    <p>A student loan is an <b>effective financial tool</b> for pursuing higher education without immediate financial burden. It allows students to focus on studies while repaying the loan after graduation with <b>flexible repayment plans</b>.</p>
                """, Html.FROM_HTML_MODE_LEGACY);

        loanDetails.setText(htmlText);

        // A null or empty URL builds no player, so player stays null and the lifecycle methods
        // skip it. The fullscreen button still forwards this same value.
        String videoUrl = getIntent().getStringExtra("videoUrl");

        if (videoUrl != null && !videoUrl.isEmpty()) {
            if(videoType == 1){
                // Every request from this factory carries the headers below: a mobile browser
                // User-Agent, a Referer read from the ads config, and Accept-Encoding "identity",
                // which asks for the body without content coding.
                DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory();

                Map<String, String> headers = new HashMap<>();
                headers.put("User-Agent",
                        "Mozilla/5.0 (Android 13; Mobile) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/119.0.0.0 Mobile Safari/537.36");
                headers.put("Referer", AdsManager.getConfig(HelperMiniViewActivity.this).referer);
                headers.put("Accept", "*/*");
                headers.put("Accept-Encoding", "identity");

                httpDataSourceFactory.setDefaultRequestProperties(headers);

                // The same header-carrying factory backs the player's default source factory and
                // the explicit source set below. The ProgressiveMediaSource treats the URL as a
                // single media file rather than letting the URI choose a streaming format.
                player = new ExoPlayer.Builder(this).setMediaSourceFactory(
                        new DefaultMediaSourceFactory(httpDataSourceFactory)
                ).build();
                playerView.setPlayer(player);
                player.setMediaSource(new ProgressiveMediaSource.Factory(httpDataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(videoUrl))));
                player.prepare();
                player.addListener(new Player.Listener() {
                    @Override
                    public void onPlaybackStateChanged(int state) {
                        if (state == Player.STATE_READY && player.isPlaying()){
                            player.setPlayWhenReady(true);
                        }
                    }

                    @Override
                    public void onPlayerError(PlaybackException error) {
                        // The countdown is cancelled first so no ad fires for a screen that is
                        // closing. The user then sees a toast and the activity finishes.
                        if (adCountdownTimer != null) adCountdownTimer.cancel();
                        Toast.makeText(HelperMiniViewActivity.this, "Failed to play video.", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
                // Playback begins by itself once preparation reaches the ready state.
                player.setPlayWhenReady(true);

            } else if (videoType == 2) {
                // No custom headers apply here. Passing true with the audio attributes makes the
                // player request audio focus and react when another app takes it.
                Uri videoUri = Uri.parse(videoUrl);
                player = new ExoPlayer.Builder(this)
                        .setAudioAttributes(new AudioAttributes.Builder()
                                .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)  // Ensure correct audio content type
                                .setUsage(C.USAGE_MEDIA)  // Ensure correct usage
                                .build(), true)
                        .build();
                playerView.setPlayer(player);
                playerView.setUseController(true);

                player.setMediaItem(MediaItem.fromUri(videoUri));

                // Loops the single item indefinitely, whereas type 1 plays once and stops.
                player.setRepeatMode(Player.REPEAT_MODE_ALL);
                player.prepare();
                player.setPlayWhenReady(true);

                player.addListener(new Player.Listener() {
                    @Override
                    public void onPlaybackStateChanged(int state) {
                        if (state == Player.STATE_READY && player.isPlaying()) {
                            player.setPlayWhenReady(true);
                        }
                    }

                    @Override
                    public void onPlayerError(PlaybackException error) {
                        if (adCountdownTimer != null) adCountdownTimer.cancel();
                        Toast.makeText(HelperMiniViewActivity.this, "Failed to play video.", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }
        }

        // Started on a plain background thread whose reference is not kept, so onDestroy neither
        // stops nor waits for it.
        new Thread(new TaskRunnable(0, this)).start();

        // The full-screen activity opens only from onAdClosed, after the interstitial step. It
        // receives the raw URL as "path" and vtype as the String "dynamic", unlike the int this
        // activity reads. This activity's player is paused by onPause once it is covered.
        fullscreenButton.setOnClickListener(v -> {
            AdsManager.showInterstitialFallback(this, new AdsManager.InterstitialListener() {
                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(HelperMiniViewActivity.this, PlayFullScreenActivity.class);
                    intent.putExtra("path", videoUrl);
                    intent.putExtra("vtype", "dynamic");
                    startActivity(intent);
                }
            });
        });

        // The on-screen back button and system back both end in AdsManager.handleBackPress, which
        // decides whether and when this screen closes.
        findViewById(R.id.btnBack).setOnClickListener(v -> {
            AdsManager.handleBackPress(HelperMiniViewActivity.this);
        });

        // Because this callback is enabled from the start, the dispatcher runs it instead of the
        // default finish.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                AdsManager.handleBackPress(HelperMiniViewActivity.this);
            }
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Release frees the decoder and network resources. Nulling the field makes the null checks
        // in onPause and onResume skip a released player.
        if (player != null) {
            player.release();
            player = null;
        }
        if (adCountdownTimer != null) adCountdownTimer.cancel();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The timer is cancelled here but not restarted in onResume. A pause that does not go
        // through onStop, such as one caused by a dialog, therefore leaves the countdown stopped
        // until the next onStart.
        if (player != null) player.setPlayWhenReady(false);
        if (adCountdownTimer != null) adCountdownTimer.cancel();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (player != null) player.setPlayWhenReady(true);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Whether the countdown runs depends on adCatVidInterval being positive, and its length
        // is adCatVidInterval too.
        if (AdsManager.getConfig(HelperMiniViewActivity.this).adCatVidInterval > 0) startAdCountdown();
    }

}
