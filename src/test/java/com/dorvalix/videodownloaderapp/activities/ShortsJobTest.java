/*
 * Exercises the shorts slider fed by a StubServer. The first load fills VideoAdapter with URLs and
 * an empty-string ad slot. Swiping to a page makes its VideoView start that clip. Reaching the
 * last loaded short fetches the next batch. A page's download button queues one DownloadManager
 * request for its URL. swipeUp performs a fake drag on the vertical ViewPager2 and idles the
 * looper before and after, so page changes pass through the same callbacks a user swipe does. A
 * second test stops the server before opening the slider and checks for the failure toast and an
 * empty list.
 */
package com.dorvalix.videodownloaderapp.activities;

import static com.dorvalix.videodownloaderapp.activities.MediaJobSupport.click;
import static com.dorvalix.videodownloaderapp.activities.MediaJobSupport.openHub;
import static com.dorvalix.videodownloaderapp.activities.MediaJobSupport.startServer;
import static com.dorvalix.videodownloaderapp.activities.MediaJobSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvalix.videodownloaderapp.adapters.VideoAdapter;
import com.kol.videodownloader.videosaver.storysaver.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;

import stubserver.StubServer;

/** J15: hub → VideoSliderActivity → shorts page by page in VideoViews, download to DownloadManager. */
@RunWith(RobolectricTestRunner.class)
public class ShortsJobTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Lets the slider's rebinds settle, swipes up one page and returns that page's VideoView. */
    private static VideoView swipeUp(VideoSliderActivity slider) {
        // Idling 500 ms first lets rebinds from the previous page change finish, so the drag
        // starts from a settled page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        int position = slider.viewPager.getCurrentItem() + 1;
        slider.viewPager.beginFakeDrag();
        // The negative offset drags upward by 60% of the pager height; the assertion below checks
        // the pager settled on the next item rather than snapping back.
        slider.viewPager.fakeDragBy(-slider.viewPager.getHeight() * 0.6f);
        slider.viewPager.endFakeDrag();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(position, slider.viewPager.getCurrentItem());
        // Pages tag their VideoView as "video" plus the position, so after landing on position 1
        // the lookup is for "video1".
        return slider.viewPager.findViewWithTag("video" + position);
    }

    @Test
    public void shortsLoadPageByPagePlayAndDownload() {
        VideoSliderActivity slider = click(openHub(), R.id.btnShorts, VideoSliderActivity.class);
        VideoAdapter adapter = (VideoAdapter) slider.viewPager.getAdapter();
        // Six shorts a page, with an ad slot after every fifth (config reelNatvScrlCnt).
        waitFor(() -> adapter.getItemCount() == 7);
        assertEquals("", adapter.videoUrls.get(5));
        assertEquals(View.GONE, slider.findViewById(R.id.llLoading).getVisibility());

        // Paging to a short plays it; from the third page on, after the reel interstitial.
        VideoView second = swipeUp(slider);
        assertEquals(server.baseUrl() + "media/browser-clip.mp4", shadowOf(second).getVideoPath());
        assertEquals(ShadowVideoView.START, shadowOf(second).getCurrentVideoState());

        // Reaching the last loaded short asks for the next page; its first short plays.
        slider.viewPager.setCurrentItem(5, false);
        swipeUp(slider);
        // The second batch has the same shape, so the count grows from 7 to 14, and its first
        // short sits at index 7.
        waitFor(() -> adapter.getItemCount() == 14);
        assertEquals(server.baseUrl() + "media/browser-clip.mp4", adapter.videoUrls.get(7));
        VideoView next = swipeUp(slider);
        assertEquals(ShadowVideoView.START, shadowOf(next).getCurrentVideoState());

        // ViewPager2's first child is its internal RecyclerView; the holder at 7 belongs to the
        // page just swiped to, so its download button is on screen.
        RecyclerView pages = (RecyclerView) slider.viewPager.getChildAt(0);
        VideoAdapter.VideoViewHolder holder = (VideoAdapter.VideoViewHolder) pages.findViewHolderForAdapterPosition(7);
        holder.downloadButton.performClick();
        DownloadManager manager = (DownloadManager) slider.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadowManager = shadowOf(manager);
        // Exactly one request is queued, and its URI must equal the short's URL at index 7.
        assertEquals(1, shadowManager.getRequestCount());
        DownloadManager.Request request = shadowManager.getRequest(0);
        assertEquals(adapter.videoUrls.get(7), shadowOf(request).getUri().toString());
        assertEquals("Downloading started.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedPageShowsToastAndStopsLoading() {
        MenuActivity hub = openHub();
        server.stop();
        VideoSliderActivity slider = click(hub, R.id.btnShorts, VideoSliderActivity.class);
        // With the server stopped, the page request fails, which must show this toast, hide the
        // loading overlay and leave the adapter with no items.
        waitFor(() -> "Loading Failed, Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, slider.findViewById(R.id.llLoading).getVisibility());
        assertEquals(0, slider.viewPager.getAdapter().getItemCount());
    }
}
