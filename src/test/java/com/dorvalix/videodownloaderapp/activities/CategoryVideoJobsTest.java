/*
 * Robolectric tests that drive the real screens against a local StubServer, started fresh for each
 * test and stopped after it. The MediaJobSupport helpers move between screens: click presses a
 * button, tap presses a list row, next takes the activity that was started, waitFor polls a
 * condition, and plays gives a screen's Player. Each test first changes the shared AdsManager
 * config on the hub to pick a path. An empty getVidEp sends a card tap through the video's web
 * page in the first two tests, while the last test keeps the endpoint and takes the API route.
 */
package com.dorvalix.videodownloaderapp.activities;

import static com.dorvalix.videodownloaderapp.activities.MediaJobSupport.click;
import static com.dorvalix.videodownloaderapp.activities.MediaJobSupport.next;
import static com.dorvalix.videodownloaderapp.activities.MediaJobSupport.plays;
import static com.dorvalix.videodownloaderapp.activities.MediaJobSupport.tap;
import static com.dorvalix.videodownloaderapp.activities.MediaJobSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvalix.videodownloaderapp.adapters.CategoryVideosAdapter;
import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.dorvalix.videodownloaderapp.ads.AppResponseModel;
import com.dorvalix.videodownloaderapp.modal.CategoryVideoItem;
import com.dorvalix.videodownloaderapp.utils.Constant;
import com.kol.videodownloader.videosaver.storysaver.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


import stubserver.StubServer;

/** J12: categories to a playing video; J13: a video from the API with related videos. */
@RunWith(RobolectricTestRunner.class)
public class CategoryVideoJobsTest {
    private StubServer server;
    private String clip;

    @Before
    public void setUp() throws Exception {
        server = MediaJobSupport.startServer();
        // Address of the clip the stub serves. Every player in these tests must end up on exactly
        // this URI.
        clip = server.baseUrl() + "media/video-clip.mp4";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Counts only the non-null entries, so slots the adapter holds as null are left out of the
     * video count.
     */
    private static int videoCount(CategoryVideosAdapter adapter) {
        return (int) adapter.items.stream().filter(item -> item != null).count();
    }

    /**
     * Counts live threads named ExoPlayer:Playback. Each player runs one, so a return to an
     * earlier count shows that a player was released.
     */
    private static long playbackThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("ExoPlayer:Playback")).count();
    }

    @Test
    public void aCategoryOfTypeOneLeadsToItsVideoPlayingWithRelatedVideosAndFullScreen() {
        MenuActivity hub = MediaJobSupport.openHub();
        // Without a video endpoint a tap opens the video's page.
        AdsManager.getConfig(hub).getVidEp = "";
        // The players' ad countdown runs for the category-video interval.
        AdsManager.getConfig(hub).adCatVidInterval = 30000;
        // The first categories button opens the type-one list, and the test waits because its
        // adapter is set only after the answer arrives.
        CategoriesActivity categories = click(hub, R.id.btnCategories1, CategoriesActivity.class);
        waitFor(() -> categories.adapter != null);
        // Two categories after an ad slot.
        assertEquals(3, categories.adapter.getItemCount());
        // The progress panel must be hidden once the list is shown.
        assertEquals(View.GONE, categories.findViewById(R.id.llProgress).getVisibility());

        // Index 1 is the first real category, because the ad slot is at index 0.
        tap(categories.categoryRecycler, 1);
        CategoryVideosActivity videos = next(categories, CategoryVideosActivity.class);
        // The chosen category's link is the stub's cat1/animals page.
        assertEquals(server.baseUrl() + "cat1/animals", videos.link);
        // Page 1 holds 8 cards; the list's end in view loads page 2 (link + "/2"), 4 more.
        waitFor(() -> videoCount(videos.adapter) == 12 && !videos.loading);
        // Loading page 2 leaves link unchanged. The "/2" is added per request, not stored.
        assertEquals(server.baseUrl() + "cat1/animals", videos.link);
        CategoryVideoItem first = (CategoryVideoItem) videos.adapter.items.get(1);
        assertTrue(first.getTitle().startsWith("Animal clip "));
        assertTrue(first.getVideoUrl().startsWith(server.baseUrl() + "watch1/clip?v=a"));
        assertTrue(first.getThumbnailUrl().startsWith(server.baseUrl() + "img/a"));

        tap(videos.recyclerView, 1);
        // Tapping a card caches all 12 videos. The 12 related videos checked on the player below
        // match this count.
        assertEquals(12, Constant.cachedItems.size());
        VideoWebViewActivity page = next(videos, VideoWebViewActivity.class);
        assertEquals(first.getVideoUrl(), page.getIntent().getStringExtra("pageUrl"));
        // The page's script finds the address in #video_box and hands it to the activity.
        page.new playThisVideo().processVideoUrl(clip);
        HelperMiniViewActivity player = next(page, HelperMiniViewActivity.class);
        // Once the page screen hands the address on, it closes, so back from the player does not
        // return to the web page.
        assertTrue(page.isFinishing());
        assertEquals(clip, plays(player).getCurrentMediaItem().localConfiguration.uri.toString());
        // The related list is filled asynchronously, so the test waits for the adapter before
        // counting.
        waitFor(() -> player.categoryAdapter != null);
        assertEquals(12, videoCount(player.categoryAdapter));
        // With the interval at 30000 ms, the upcoming-ad notice is still hidden when playback
        // starts.
        assertEquals(View.GONE, player.upcomingAdText.getVisibility());

        PlayFullScreenActivity full = click(player, R.id.ivFullscreen, PlayFullScreenActivity.class);
        // Full screen is opened with vtype "dynamic" and plays the same clip as the mini player.
        assertEquals("dynamic", full.getIntent().getStringExtra("vtype"));
        assertEquals(clip, plays(full).getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals(View.GONE, full.upcomingAdView.getVisibility());
        // Leaving the full screen leaves no player behind.
        long threads = playbackThreads();
        // The thread count is taken first. Then a second full-screen instance is built and taken
        // through pause, stop and destroy, and the wait passes once the count falls back to that
        // level, showing its player was released.
        Robolectric.buildActivity(PlayFullScreenActivity.class, full.getIntent()).setup().pause().stop().destroy();
        waitFor(() -> playbackThreads() <= threads);
    }

    @Test
    public void aCategoryOfTypeTwoReadsItsOwnMarkupAndItsPageScriptFindsTheVideo() {
        MenuActivity hub = MediaJobSupport.openHub();
        AdsManager.getConfig(hub).getVidEp = "";
        CategoriesActivity categories = click(hub, R.id.btnCategories2, CategoriesActivity.class);
        waitFor(() -> categories.adapter != null);
        tap(categories.categoryRecycler, 1);
        CategoryVideosActivity videos = next(categories, CategoryVideosActivity.class);
        // The type-two category yields 10 cards in all, against 12 for type one.
        waitFor(() -> videoCount(videos.adapter) == 10 && !videos.loading);
        CategoryVideoItem first = (CategoryVideoItem) videos.adapter.items.get(1);
        assertTrue(first.getTitle().startsWith("Bird clip "));
        // Thumbnails come from data-src; the relative link gets the page's scheme and host.
        assertTrue(first.getThumbnailUrl().startsWith(server.baseUrl() + "img/b"));
        // Unlike baseUrl, this address has no port, because only the page's scheme and host are
        // put in front of the relative link.
        assertTrue(first.getVideoUrl().startsWith("http://127.0.0.1/watch2/clip?v=b"));

        tap(videos.recyclerView, 1);
        VideoWebViewActivity page = next(videos, VideoWebViewActivity.class);
        WebView web = page.findViewById(R.id.webView);
        // The web view's last load shows the screen opened the card's page. The bridge is then
        // taken from the WebView under the name "Android", the way the page's script reaches it,
        // and is a FindAndPlayVideo.
        assertEquals(first.getVideoUrl(), shadowOf(web).getLastLoadedUrl());
        ((VideoWebViewActivity.FindAndPlayVideo) shadowOf(web).getJavascriptInterface("Android")).processVideoUrl(clip);
        HelperMiniViewActivity player = next(page, HelperMiniViewActivity.class);
        // Clips from this route loop: the repeat mode is ALL.
        assertEquals(Player.REPEAT_MODE_ALL, plays(player).getRepeatMode());

        // System back takes the screen's back path: with back ads on, the screen waits for the ad.
        AppResponseModel config = AdsManager.getConfig(player);
        // These config values switch on the back-ad path that the next assertions rely on.
        config.adEnabled = config.eAdBack = true;
        config.cInterNetwrk = "G";
        config.eExtraIntrCnt = 1;
        config.aIdxIntr = "unit";
        player.onBackPressed();
        // Just after the back press the screen stays open, and waitFor passes only once the ad
        // step lets it finish.
        assertFalse(player.isFinishing());
        waitFor(player::isFinishing);
        // Clears the shared app config so later tests start with a fresh one.
        AdsManager.INSTANCE.setAppConfig(null);
    }

    @Test
    public void aPageWithoutAVideoOrAFailedCategoryAnswerGivesTheScreensMessage() {
        MediaJobSupport.openHub();
        // Builds the page screen directly, with vtype as an int and pageUrl pointing at a stub
        // page.
        Intent intent = new Intent().putExtra("pageUrl", server.baseUrl() + "watch1/clip").putExtra("vtype", 1);
        VideoWebViewActivity page = Robolectric.buildActivity(VideoWebViewActivity.class, intent).setup().get();
        // An empty address makes the screen finish without starting any other activity.
        page.new playThisVideo().processVideoUrl("");
        assertTrue(page.isFinishing());
        assertNull(shadowOf(page).getNextStartedActivity());

        // Stopping the server makes the next category request fail. tearDown then stops it again.
        server.stop();
        intent = new Intent().putExtra("link", "categories1").putExtra("vType", 1);
        CategoriesActivity categories = Robolectric.buildActivity(CategoriesActivity.class, intent).setup().get();
        // This failure message ends with a period, unlike the live player's message below.
        waitFor(() -> "Something went wrong.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, categories.findViewById(R.id.llProgress).getVisibility());
    }

    @Test
    public void withAVideoEndpointACategoryVideoPlaysFromTheApiWithItsRelatedVideosAndFullScreen() {
        MenuActivity hub = MediaJobSupport.openHub();
        // getVidEp keeps its configured value here, so a card tap takes the API route to
        // PlayLiveVideoActivity instead of the web page.
        AdsManager.getConfig(hub).adCatVidInterval = 30000;
        CategoriesActivity categories = click(hub, R.id.btnCategories1, CategoriesActivity.class);
        waitFor(() -> categories.adapter != null);
        tap(categories.categoryRecycler, 1);
        CategoryVideosActivity videos = next(categories, CategoryVideosActivity.class);
        waitFor(() -> videoCount(videos.adapter) == 12 && !videos.loading);
        CategoryVideoItem first = (CategoryVideoItem) videos.adapter.items.get(1);

        tap(videos.recyclerView, 1);
        PlayLiveVideoActivity live = next(videos, PlayLiveVideoActivity.class);
        // PATH carries the card's page address, and the caption shows the card's title.
        assertEquals(first.getVideoUrl(), live.getIntent().getStringExtra("PATH"));
        assertEquals(first.getTitle(), ((TextView) live.findViewById(R.id.tvCaption)).getText().toString());
        // The server finds the video in the page at PATH.
        Player player = plays(live);
        assertEquals(clip, player.getCurrentMediaItem().localConfiguration.uri.toString());
        // The media item has a live configuration whose maximum playback speed is 1.02.
        assertEquals(1.02f, player.getCurrentMediaItem().liveConfiguration.maxPlaybackSpeed, 0f);
        RecyclerView related = live.findViewById(R.id.categoryRecyclerView);
        // The related list on this screen holds the same 12 videos as the category list.
        assertEquals(12, videoCount((CategoryVideosAdapter) related.getAdapter()));
        assertEquals(View.GONE, live.upcomingAdView.getVisibility());
        // The count is taken before a second instance is built, made to play, then paused, stopped
        // and destroyed. The wait shows its player was released.
        long threads = playbackThreads();
        ActivityController<PlayLiveVideoActivity> again = Robolectric.buildActivity(PlayLiveVideoActivity.class, live.getIntent()).setup();
        plays(again.get());
        again.pause().stop().destroy();
        waitFor(() -> playbackThreads() <= threads);

        // Full screen from the live screen plays the same clip.
        PlayFullScreenActivity full = click(live, R.id.ivFullscreen, PlayFullScreenActivity.class);
        assertEquals(clip, plays(full).getCurrentMediaItem().localConfiguration.uri.toString());

        // A page without a video: the server answers 404.
        Intent intent = new Intent(hub, PlayLiveVideoActivity.class).putExtra("PATH", server.baseUrl() + "watch1/none");
        // watch1/none has no video, so the stub answers 404. The screen shows its error toast and
        // hides the progress bar.
        PlayLiveVideoActivity failed = Robolectric.buildActivity(PlayLiveVideoActivity.class, intent).setup().get();
        waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, failed.findViewById(R.id.progressBar).getVisibility());
    }
}
