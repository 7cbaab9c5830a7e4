/*
 * Drives the video preview screen under Robolectric in two ways. In the first, the stub server
 * answers a submitted reel address and the play button opens the preview. In the second, the
 * preview opens with no extras at all. A fresh server is started before each test and stopped
 * after it, so each test sees its own base URL.
 */
package com.dorvalix.videodownloaderapp.activities;

import static com.dorvalix.videodownloaderapp.activities.MediaJobSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.VideoView;

import com.kol.videodownloader.videosaver.storysaver.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import stubserver.StubServer;

/** J5: preview a video found at a link. */
@RunWith(RobolectricTestRunner.class)
public class VideoPreviewJobTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = MediaJobSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theFoundVideoPlaysInThePreview() {
        LinkDownloadActivity link = LinkJobSupport.openPlatform(LinkJobSupport.openHub(server), 0);
        LinkJobSupport.submit(link, server.baseUrl() + "instagram.com/reel/clip");
        // The result list gets its adapter only after the lookup returns, and the play click below
        // needs those results in place.
        waitFor(() -> link.videoRecycler.getAdapter() != null);

        VideoPreviewActivity preview = MediaJobSupport.click(link, R.id.play_video, VideoPreviewActivity.class);
        ShadowVideoView video = shadowOf((VideoView) preview.findViewById(R.id.videoview));
        // Together with the next check: the player must hold the clip address the server served
        // and must have been told to start, not merely given a path.
        assertEquals(server.baseUrl() + "media/browser-clip.mp4", video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void withoutAUrlThePreviewClosesWithAMessage() {
        // Built with no intent extras, so there is no URL to play; setup() carries the screen
        // through create and resume before the toast and finish are checked.
        VideoPreviewActivity preview = Robolectric.buildActivity(VideoPreviewActivity.class).setup().get();
        assertEquals("Video Preview not available.", ShadowToast.getTextOfLatestToast());
        assertTrue(preview.isFinishing());
    }
}
