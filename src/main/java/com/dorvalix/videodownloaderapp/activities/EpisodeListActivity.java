/*
 * Lists episodes for one skit, given by the "skitId" intent extra, under a title bar with a back
 * button and a small native ad. onCreate makes the status bar transparent, inflates the layout and
 * binds each required view by hand. If any view is missing it throws, naming that view's resource.
 * Once bound, it opens FolderDatabase, reads the skit id and starts a TaskRunnable with code 2 on
 * a new thread. Back from the gesture and from the title-bar icon go to separate handler objects.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.dorvalix.videodownloaderapp.databinding.ActivityEpisodeListBinding;
import com.dorvalix.videodownloaderapp.db.FolderDatabase;
import com.kol.videodownloader.videosaver.storysaver.R;


public class EpisodeListActivity extends BaseActivity {


    public int skitId;
    public FolderDatabase database;
    public ActivityEpisodeListBinding binding;
    public static final int defaultValue = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // Dropping translucent-status and letting the window draw bar backgrounds lets the
        // transparent color below take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw under the status bar while
        // keeping insets steady; setupEdgeToEdge later receives the main layout.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // Inflate the layout and bind its views, failing on the first missing one
        View view = getLayoutInflater().inflate(R.layout.activity_episode_list, null, false);
        // missingId is advanced just before each lookup, so it always names the view whose lookup
        // failed; if tvTitle is absent, the exception names tvTitle.
        int missingId = R.id.iv_back;
        ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
        if (ivBack != null) {
            missingId = R.id.ll_small_ads_container;
            FrameLayout smallAdsLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.ll_small_ads_container);
            if (smallAdsLayout != null) {
                missingId = R.id.ll_titlebar;
                // ll_titlebar and llTopContainer are only checked for presence; the binding
                // doesn't keep them.
                if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.ll_titlebar) != null) {
                    missingId = R.id.llTopContainer;
                    if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.llTopContainer) != null) {
                        // The inflated root itself is the main layout, so it is passed twice to
                        // the binding.
                        LinearLayout rootLayout = (LinearLayout) view;
                        missingId = R.id.rv_episodes;
                        RecyclerView rvEpisodes = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_episodes);
                        if (rvEpisodes != null) {
                            missingId = R.id.tvTitle;
                            TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                            if (tvTitle != null) {
                                binding = new ActivityEpisodeListBinding(rootLayout, ivBack, smallAdsLayout, rootLayout, rvEpisodes, tvTitle);
                                setContentView(rootLayout);
                                setupEdgeToEdge(binding.mainLayout);

                                ViewGroup smallAdContainer = findViewById(R.id.ll_small_ads_container);
                                AdsManager.loadNativeSmall(EpisodeListActivity.this, smallAdContainer, "Load More", "bottom");


                                database = FolderDatabase.getDatabase(EpisodeListActivity.this);
                                if (!getIntent().hasExtra("skitId")) {
                                    Toast.makeText(EpisodeListActivity.this, "Something went wrong, please try again.", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                                // Reads -1 when the extra is absent.
                                skitId = getIntent().getIntExtra("skitId", -1);
                                // Work for this screen is handed to a thread of its own, off
                                // the main thread.
                                new Thread(new TaskRunnable(2,EpisodeListActivity.this)).start();

                                OnBackPressedCallback callback = new EpisodeListBackCallback(EpisodeListActivity.this);
                                // Registering with the activity as lifecycle owner ties the
                                // callback to this activity's lifecycle.
                                getOnBackPressedDispatcher().addCallback(EpisodeListActivity.this, callback);
                                binding.ivBack.setOnClickListener(new EpisodeListBackClickListener(EpisodeListActivity.this));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


}
