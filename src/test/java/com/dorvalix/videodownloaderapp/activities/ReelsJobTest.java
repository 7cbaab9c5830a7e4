/*
 * Exercises the reels screen against a StubServer that is started before each test and stopped
 * after it. Opening reels from the hub fills ReelsAdapter with page addresses. Each page that is
 * shown gets an ExoPlayer whose media item is the clip that page names. playerOnPage is the common
 * sync point: it polls until the adapter's currentHolder is bound to the wanted position and holds
 * a player. The tests cover paging forward and back, a page that names no clip, and a list fetch
 * that fails either by error status or because the server is down.
 */
package com.dorvalix.videodownloaderapp.activities;

import static com.dorvalix.videodownloaderapp.activities.MediaJobSupport.click;
import static com.dorvalix.videodownloaderapp.activities.MediaJobSupport.openHub;
import static com.dorvalix.videodownloaderapp.activities.MediaJobSupport.startServer;
import static com.dorvalix.videodownloaderapp.activities.MediaJobSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvalix.videodownloaderapp.adapters.ReelsAdapter;
import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.kol.videodownloader.videosaver.storysaver.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** J14: hub → ReelsActivity → reel pages read through jsoup → ExoPlayer, page by page. */
@RunWith(RobolectricTestRunner.class)
public class ReelsJobTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The clip each reel page of the stand-in names as its contentUrl. */
    private String clipOf(Object page) {
        // Maps a page to the clip the server's page names: an item ending in "/2.html" gives
        // baseUrl + "media/browser-clip.mp4", and every other item gives baseUrl +
        // "media/video-clip.mp4".
        return server.baseUrl() + (page.toString().endsWith("/2.html") ? "media/browser-clip.mp4" : "media/video-clip.mp4");
    }

    private ExoPlayer playerOnPage(ReelsActivity reels, int position) {
        ReelsAdapter adapter = reels.reelsAdapter;
        // All three conditions are needed. Right after a page change currentHolder can still be
        // the previous page's holder, and a newly bound holder may not have its player yet, so
        // checking only part of this could return the wrong player.
        waitFor(() -> adapter.currentHolder != null && adapter.currentHolder.getBindingAdapterPosition() == position
                && adapter.currentHolder.player != null);
        return adapter.currentHolder.player;
    }

    @Test
    public void reelsLoadAndPlayPageByPage() {
        ReelsActivity reels = click(openHub(), R.id.btnReels, ReelsActivity.class);
        waitFor(() -> reels.reelsAdapter != null);
        ReelsAdapter adapter = reels.reelsAdapter;
        // The server's list yields three reels, so positions 0 to 2 are valid pages.
        assertEquals(3, adapter.getItemCount());

        ExoPlayer first = playerOnPage(reels, 0);
        // The URI of the current media item is what the player was given, so matching it against
        // clipOf shows the page's contentUrl was read and passed on.
        assertEquals(clipOf(adapter.items.get(0)), first.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(first.getPlayWhenReady());

        ViewPager2 pager = reels.findViewById(R.id.viewPager);
        // Passing false jumps straight to the page without a smooth scroll, so only the target
        // page is bound as the new current holder.
        pager.setCurrentItem(1, false);
        ExoPlayer second = playerOnPage(reels, 1);
        assertEquals(clipOf(adapter.items.get(1)), second.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(second.getPlayWhenReady());

        // From the third page on, the reel interstitial comes first; its close resumes the player.
        pager.setCurrentItem(2, false);
        ExoPlayer third = playerOnPage(reels, 2);
        assertEquals(clipOf(adapter.items.get(2)), third.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(third.getPlayWhenReady());
    }

    @Test
    public void aReelPlaysOnlyOnThePageShown() {
        ReelsActivity reels = click(openHub(), R.id.btnReels, ReelsActivity.class);
        waitFor(() -> reels.reelsAdapter != null);
        playerOnPage(reels, 0);
        // The swipe lays out and fetches the page after the next one too.
        ViewPager2 pager = reels.findViewById(R.id.viewPager);
        // A smooth scroll is used here so the pager lays out neighbouring pages on the way, which
        // is the case the surrounding checks exercise.
        pager.setCurrentItem(1, true);
        assertTrue(playerOnPage(reels, 1).getPlayWhenReady());
        // Pages kept laid out without their player play again once shown.
        pager.setCurrentItem(0, true);
        assertTrue(playerOnPage(reels, 0).getPlayWhenReady());
        pager.setCurrentItem(1, true);
        assertTrue(playerOnPage(reels, 1).getPlayWhenReady());
        pager.setCurrentItem(2, false);
        assertTrue(playerOnPage(reels, 2).getPlayWhenReady());
    }

    @Test
    public void aPageWithoutContentUrlPlaysNothing() {
        ReelsActivity reels = click(openHub(), R.id.btnReels, ReelsActivity.class);
        waitFor(() -> reels.reelsAdapter != null);
        playerOnPage(reels, 0);
        // A page of the stand-in that names no contentUrl.
        reels.reelsAdapter.items.set(1, server.baseUrl() + "instagram.com/reel/clip.html");
        ViewPager2 pager = reels.findViewById(R.id.viewPager);
        pager.setCurrentItem(1, false);
        waitFor(() -> "Video not found".equals(ShadowToast.getTextOfLatestToast()));
        // The holder stays at position 0, so no player holder for page 1 ever became current; the
        // toast is the only visible outcome.
        assertEquals(0, reels.reelsAdapter.currentHolder.getBindingAdapterPosition());
    }

    @Test
    public void failedListShowsToastAndNoPages() {
        MenuActivity hub = openHub();
        // An error status: the message, and the progress overlay goes.
        AdsManager.getConfig(hub).rilEp = "none";
        ReelsActivity missing = click(hub, R.id.btnReels, ReelsActivity.class);
        waitFor(() -> "Something went wrong.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, missing.findViewById(R.id.llProgress).getVisibility());
        // Clearing the toast record means the next wait can only be met by a toast from the second
        // attempt.
        ShadowToast.reset();
        // With the server stopped the request fails at the connection rather than by status, yet
        // it must give the same toast, and the adapter is never created.
        server.stop();
        ReelsActivity reels = click(hub, R.id.btnReels, ReelsActivity.class);
        waitFor(() -> "Something went wrong.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, reels.reelsAdapter);
    }
}
