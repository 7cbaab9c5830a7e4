/*
 * Plays the video at the "videoUrl" intent extra in a platform VideoView. The title comes from the
 * "title" extra, and a small native ad sits at the top. Before the view binding is inflated, the
 * window is set to draw behind a transparent status bar and the action bar is hidden. The system
 * back gesture and the on-screen back icon both go to AdsManager.handleBackNavigation, so leaving
 * the screen is routed through the ad manager.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.dorvalix.videodownloaderapp.databinding.ActivityPlayEpisodeBinding;
import com.kol.videodownloader.videosaver.storysaver.R;

public class PlayEpisodeActivity extends BaseActivity {

    private static final int DEFAULT_INDEX = 0;
    private ActivityPlayEpisodeBinding binding;
    /**
     * Stays empty when the intent has no "videoUrl" extra, and playback is still attempted with
     * it.
     */
    private String videoUrl = "";
    private String title = "Play Shorts";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        // Lets the layout extend under the status bar, which the transparent colour set above then
        // shows through.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        binding = ActivityPlayEpisodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupEdgeToEdge(binding.main);

        AdsManager.loadNativeSmall(this, findViewById(R.id.ll_small_ads_container), "", "top");

        // Resets the title for every onCreate, so a recreated activity without a "title" extra
        // falls back to this text.
        title = "Play Shorts";
        if (getIntent().hasExtra("videoUrl")) {
            videoUrl = getIntent().getStringExtra("videoUrl");
        }

        if (getIntent().hasExtra("title")) {
            title = getIntent().getStringExtra("title");
        }


        binding.tvTitle.setText(title);

        // Only exceptions thrown while playback is being set up land here; failures that VideoView
        // reports later through its own listeners never reach this block.
        try {
            Uri uri = Uri.parse(videoUrl);
            binding.videoView.setVideoURI(uri);
            binding.videoView.setMediaController(new MediaController(this));
            binding.videoView.start();
        } catch (Exception ex) {
            Toast.makeText(this, "Something went wrong, please try again.", Toast.LENGTH_SHORT).show();
            // finish() does not end onCreate, so the back handlers below are still registered
            // before the activity closes.
            finish();
        }

        // Handle back press
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            private final PlayEpisodeActivity activity = PlayEpisodeActivity.this;

            @Override
            public void handleOnBackPressed() {
                AdsManager.handleBackNavigation(null, activity);
            }
        };
        // Registered with this activity as lifecycle owner, so the callback only takes part in
        // back dispatch while the activity is started, and it is dropped on destroy.
        getOnBackPressedDispatcher().addCallback(this, callback);

        // The back icon takes the same ad-managed route as the system back gesture.
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            private final PlayEpisodeActivity activity = PlayEpisodeActivity.this;

            @Override
            public void onClick(View v) {
                AdsManager.handleBackNavigation(null, activity);
            }
        });
    }

}
