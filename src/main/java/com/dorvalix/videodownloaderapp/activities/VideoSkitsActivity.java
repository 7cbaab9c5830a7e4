/*
 * Hosts a skits screen whose ActivityVideoSkitsBinding is filled by hand rather than through a
 * generated inflate call. onCreate inflates the layout and looks up each required child in turn.
 * Only when every lookup succeeds does it build the binding, set the content view, load a small
 * and a large native ad, open FolderDatabase and wire the back callback and buttons. Content then
 * loads as SkitsLoadTask on a one-thread executor. If any child is missing, control falls through
 * to the exception at the end of onCreate.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.dorvalix.videodownloaderapp.databinding.ActivityVideoSkitsBinding;
import com.dorvalix.videodownloaderapp.db.FolderDatabase;
import com.kol.videodownloader.videosaver.storysaver.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VideoSkitsActivity extends BaseActivity {


    public static final int startIndex = 0;
    public ActivityVideoSkitsBinding binding;
    /**
     * This stays null until onCreate passes every lookup, after which it holds
     * FolderDatabase.getDatabase(this).
     */
    public FolderDatabase folderDatabase = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Clearing the translucent status flag, drawing the bar background in a transparent color
        // and adding the layout-fullscreen and layout-stable flags lets content lay out behind the
        // status bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Bind the layout by hand; a missing view ends in an exception naming its id
        View view = getLayoutInflater().inflate(R.layout.activity_video_skits, null, false);
        // missingId moves to the next id just before each lookup, so when a lookup returns null it
        // still holds the id that failed; for example, if R.id.header is absent, missingId is
        // R.id.header and the error names it.
        int missingId = R.id.appSettingsBtn;
        ImageView appSettingsBtn = (ImageView) ViewBindings.findChildViewById(view, R.id.appSettingsBtn);
        if (appSettingsBtn != null) {
            missingId = R.id.appTitleName;
            // appTitleName, header, llLargeContainer and llTopContainer are only checked for
            // presence; the binding constructor below does not take them.
            if (ViewBindings.findChildViewById(view, R.id.appTitleName) != null) {
                missingId = R.id.header;
                if (ViewBindings.findChildViewById(view, R.id.header) != null) {
                    missingId = R.id.iv_back;
                    ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
                    if (ivBack != null) {
                        missingId = R.id.ll_large_ads_container;
                        FrameLayout llLargeAdsContainer = (FrameLayout) ViewBindings.findChildViewById(view,
                                R.id.ll_large_ads_container);
                        if (llLargeAdsContainer != null) {
                            missingId = R.id.llLargeContainer;
                            if (ViewBindings.findChildViewById(view, R.id.llLargeContainer) != null) {
                                missingId = R.id.llProgress;
                                LinearLayout llProgress = (LinearLayout) ViewBindings.findChildViewById(view,
                                        R.id.llProgress);
                                if (llProgress != null) {
                                    missingId = R.id.ll_small_ads_container;
                                    FrameLayout llSmallAdsContainer = (FrameLayout) ViewBindings.findChildViewById(view,
                                            R.id.ll_small_ads_container);
                                    if (llSmallAdsContainer != null) {
                                        missingId = R.id.llTopContainer;
                                        if (ViewBindings.findChildViewById(view, R.id.llTopContainer) != null) {
                                            // The root is cast to RelativeLayout without any
                                            // lookup, so a root of another type fails with
                                            // ClassCastException rather than the missing-view
                                            // error.
                                            RelativeLayout rlMasterRoot = (RelativeLayout) view;
                                            missingId = R.id.rv_skits;
                                            RecyclerView rvSkits = (RecyclerView) ViewBindings.findChildViewById(view,
                                                    R.id.rv_skits);
                                            if (rvSkits != null) {
                                                missingId = R.id.viewPager;
                                                ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view,
                                                        R.id.viewPager);
                                                if (viewPager != null) {
                                                    // rlMasterRoot is passed twice, once as the
                                                    // binding's root and once as its rlMasterRoot field.
                                                    binding = new ActivityVideoSkitsBinding(rlMasterRoot,
                                                            appSettingsBtn, ivBack, llLargeAdsContainer, llProgress,
                                                            llSmallAdsContainer, rlMasterRoot, rvSkits, viewPager);
                                                    setContentView(rlMasterRoot);
                                                    setupEdgeToEdge(binding.rlMasterRoot);

                                                    // The ad containers are found with findViewById
                                                    // after setContentView, which reaches the same views
                                                    // the binding holds.
                                                    AdsManager.loadNativeSmall(this, findViewById(R.id.ll_small_ads_container),
                                                            "Load More Series", "bottom");
                                                    AdsManager.loadNativeAd(this, findViewById(R.id.ll_large_ads_container),
                                                            "Watch More Series", "");
                                                    folderDatabase = FolderDatabase.getDatabase(this);
                                                    // The callback is registered with this activity as
                                                    // its lifecycle owner, so the dispatcher drops it
                                                    // when the activity is destroyed.
                                                    VideoSkitsBackCallback backPressedCallback = new VideoSkitsBackCallback(this);
                                                    getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

                                                    binding.ivBack.setOnClickListener(new VideoSkitsBackClickListener(this));
                                                    binding.appSettingsBtn.setOnClickListener(new VideoSkitsSettingsClickListener(this));
                                                    ExecutorService executorService = Executors.newSingleThreadExecutor();
                                                    // Loading starts at index 0, off the main thread.
                                                    executorService.execute(new SkitsLoadTask(this, 0));
                                                    // shutdown lets the queued task finish but refuses
                                                    // any new task, so the thread ends once loading is
                                                    // done.
                                                    executorService.shutdown();
                                                    // Returning here is the only exit on the success
                                                    // path and skips the exception below.
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only after a failed lookup; getResourceName turns the numeric id into
        // its full resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
