/*
 * Covers live streams and categorised videos reached from the menu hub. Each test starts the local
 * server, opens the hub through the splash screen, and either clicks through to the list screens
 * or builds them directly after changing the loaded config. The checks cover adapter sizes that
 * include an ad slot at position 0, and the intent extras and player state of the play screens.
 * They also cover profile screens gated by the config and a preference, and the toasts for an
 * empty or failed answer.
 */
package com.dorvalix.videodownloaderapp.activities;

import static com.dorvalix.videodownloaderapp.activities.MediaJobSupport.click;
import static com.dorvalix.videodownloaderapp.activities.MediaJobSupport.next;
import static com.dorvalix.videodownloaderapp.activities.MediaJobSupport.plays;
import static com.dorvalix.videodownloaderapp.activities.MediaJobSupport.tap;
import static com.dorvalix.videodownloaderapp.activities.MediaJobSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.Player;

import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.dorvalix.videodownloaderapp.modal.WsResponse;
import com.kol.videodownloader.videosaver.storysaver.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** J17: live streams; J19: categorised videos. */
@RunWith(RobolectricTestRunner.class)
public class LiveAndWsVideoJobsTest {
    /**
     * A fresh server per test, started in setUp and stopped in tearDown.
     */
    private StubServer server;
    private String clip;

    @Before
    public void setUp() throws Exception {
        server = MediaJobSupport.startServer();
        // The address of the clip the server's lists point to; the players are checked against it.
        clip = server.baseUrl() + "media/video-clip.mp4";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aLiveStreamPlaysWithTheConfigsTitleAndAViewerCounter() {
        MenuActivity hub = MediaJobSupport.openHub();
        LSwmingActivity streams = click(hub, R.id.btnLive, LSwmingActivity.class);
        waitFor(() -> streams.adapter != null);
        // Two streams after an ad slot.
        assertEquals(3, streams.adapter.getItemCount());

        // Position 1 is the first stream, after the ad slot at 0.
        tap(streams.binding.recyclerView, 1);
        PlayLSwimingActivity live = next(streams, PlayLSwimingActivity.class);
        // The chosen stream's address reaches the play screen as the "PATH" extra.
        assertEquals(clip, live.getIntent().getStringExtra("PATH"));
        assertEquals("Live", ((TextView) live.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.GONE, live.findViewById(R.id.llNetworkConnection).getVisibility());
        // plays waits until the player is ready or has ended, and fails on any player error.
        assertEquals(clip, plays(live).getCurrentMediaItem().localConfiguration.uri.toString());
        TextView counter = live.findViewById(R.id.viewerCounter);
        // The counter is filled after the screen opens, and its text ends in " watching" once
        // shown.
        waitFor(() -> counter.getText().toString().endsWith(" watching"));
    }

    @Test
    public void theSecondPlayGoesThroughTheProfileScreensWhenTheConfigAsksForThem() {
        MenuActivity hub = MediaJobSupport.openHub();
        // The change is made on the config object the screens read, so it applies to every screen
        // opened after it.
        AdsManager.getConfig(hub).allowProfile = true;
        LSwmingActivity streams = click(hub, R.id.btnLive, LSwmingActivity.class);
        waitFor(() -> streams.adapter != null);
        tap(streams.binding.recyclerView, 1);
        // The first play goes straight to the player.
        next(streams, PlayLSwimingActivity.class);
        tap(streams.binding.recyclerView, 2);
        // The second play goes to CreateProfileActivity while the profile is not completed.
        next(streams, CreateProfileActivity.class);

        // Once "profileCompleted" is true in the app's preferences, the same tap reaches the
        // player again.
        streams.getSharedPreferences("com.kol.videodownloader.videosaver.storysaver", 0)
                .edit().putBoolean("profileCompleted", true).apply();
        tap(streams.binding.recyclerView, 2);
        next(streams, PlayLSwimingActivity.class);
    }

    @Test
    public void withoutANetworkTheStreamShowsItsBannerAndAnEmptyListGivesAMessage() {
        MenuActivity hub = MediaJobSupport.openHub();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active default network, the play screen shows its network banner.
        shadowOf(cm).setDefaultNetworkActive(false);
        PlayLSwimingActivity live = Robolectric.buildActivity(PlayLSwimingActivity.class,
                new Intent().putExtra("PATH", clip)).setup().get();
        assertEquals(View.VISIBLE, live.findViewById(R.id.llNetworkConnection).getVisibility());

        // With lvEp set to "empty", the list screen shows the no-streams toast and never sets its
        // adapter.
        AdsManager.getConfig(hub).lvEp = "empty";
        LSwmingActivity streams = Robolectric.buildActivity(LSwmingActivity.class).setup().get();
        waitFor(() -> "No live streams found.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(streams.adapter);
    }

    @Test
    public void aCategorisedVideoPlaysFullScreenFromItsCategory() {
        MenuActivity hub = MediaJobSupport.openHub();
        WsVideosActivity categories = click(hub, R.id.btnWsVideos, WsVideosActivity.class);
        waitFor(() -> categories.adapter != null);
        // Two categories after an ad slot.
        assertEquals(3, categories.adapter.getItemCount());

        // Position 2 is the second category, after the ad slot and the first category.
        tap(categories.binding.recyclerView, 2);
        WsSubCatsActivity videos = next(categories, WsSubCatsActivity.class);
        assertEquals("Music", videos.binding.textView.getText().toString());
        assertEquals(2, videos.adapter.getItemCount());
        // The adapter holds the category's image address for its rows.
        assertEquals(server.baseUrl() + "img/music.jpg", videos.adapter.imageUrl);

        tap(videos.binding.recyclerView, 1);
        PlayFullScreenActivity full = next(videos, PlayFullScreenActivity.class);
        assertEquals(clip, plays(full).getCurrentMediaItem().localConfiguration.uri.toString());
        // The tapped row is the LinkItem named "Music clip 1".
        assertEquals("Music clip 1", ((WsResponse.LinkItem) videos.adapter.items.get(1)).getVname());
    }

    @Test
    public void anEmptyOrFailedCategorisedAnswerGivesTheScreensMessage() {
        MenuActivity hub = MediaJobSupport.openHub();
        AdsManager.getConfig(hub).wsEp = "empty";
        WsVideosActivity empty = Robolectric.buildActivity(WsVideosActivity.class).setup().get();
        waitFor(() -> "No videos found.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(empty.adapter);

        // With the server stopped, the next request fails and the screen shows its generic error
        // toast.
        server.stop();
        Robolectric.buildActivity(WsVideosActivity.class).setup();
        waitFor(() -> "Something went wrong.".equals(ShadowToast.getTextOfLatestToast()));
        // The empty toast and the failure toast were both shown, so the count is at least two.
        assertTrue(ShadowToast.shownToastCount() >= 2);
    }
}
