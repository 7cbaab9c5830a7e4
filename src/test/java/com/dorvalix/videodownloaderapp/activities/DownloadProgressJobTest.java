/*
 * Checks that the downloads-in-progress screen follows the broadcasts a download sends. Each test
 * starts a fresh local server and seeds LinkDownloadActivity's static downloadedFiles list. It
 * then opens VideoDownloadingActivity from the hub and either sends "action_update" and
 * "action_finished" broadcasts by hand or runs DownloadService so its task sends them. The
 * assertions read the adapter's row count, a row's progress bar and the empty-list and failed
 * views, driving the main looper through MediaJobSupport.
 */
package com.dorvalix.videodownloaderapp.activities;

import static com.dorvalix.videodownloaderapp.activities.MediaJobSupport.idle;
import static com.dorvalix.videodownloaderapp.activities.MediaJobSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import com.dorvalix.videodownloaderapp.modal.FileInfo;
import com.dorvalix.videodownloaderapp.utils.DownloadService;
import com.kol.videodownloader.videosaver.storysaver.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import stubserver.StubServer;

/** J6: the downloads-in-progress screen follows DownloadTask's broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class DownloadProgressJobTest {
    /**
     * One server per test: setUp creates it and tearDown stops it, so no test reaches another
     * test's port.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // startServer also clears cached clients and databases, so they are rebuilt against this
        // server.
        server = MediaJobSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the screen from the hub with these downloads queued, the way LinkDownloadActivity.startDownload queues them. */
    private VideoDownloadingActivity openWith(FileInfo... queued) {
        LinkDownloaderMain main = LinkJobSupport.openHub(server);
        // The static list is replaced wholesale so rows queued by an earlier test in the same
        // process do not appear; the screen is built after this line, which is why the assignment
        // comes first.
        LinkDownloadActivity.downloadedFiles = new ArrayList(Arrays.asList(queued));
        return MediaJobSupport.click(main, R.id.iv_inprogress, VideoDownloadingActivity.class);
    }

    /** Starts the download as LinkDownloadActivity hands it to DownloadService. */
    private static void start(FileInfo info) {
        // Builds the service directly with the same "action_start" action and "file_info" extra
        // the app uses, and delivers one start command with start id 1.
        Robolectric.buildService(DownloadService.class, new Intent(RuntimeEnvironment.getApplication(), DownloadService.class)
                .setAction("action_start").putExtra("file_info", info)).create().startCommand(0, 1);
    }

    @Test
    public void theRunningDownloadShowsProgressAndLeavesWhenDone() {
        // fileId 0 ties this row to the "fileId" extra of the update broadcast below.
        FileInfo info = new FileInfo(0, 0, "clip_1.mp4", server.baseUrl() + "media/browser-clip.mp4", 0, "", "8", 8192, 0);
        VideoDownloadingActivity screen = openWith(info);
        assertEquals(1, screen.adapter.getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.downloading_rl).getVisibility());

        Application app = RuntimeEnvironment.getApplication();
        // The "finished" value of 40 becomes the row's progress; the bar shows it only after
        // idle() lets the receiver run on the main looper.
        app.sendBroadcast(new Intent("action_update").putExtra("finished", 40).putExtra("fileId", 0));
        idle();
        ProgressBar bar = screen.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.progressBar);
        assertEquals(40, bar.getProgress());

        start(info);
        // The row leaves only once the real download has finished, so this waits up to waitFor's
        // limit instead of idling once.
        waitFor(() -> screen.adapter.getItemCount() == 0);
        assertEquals("Download completed！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_empty_list).getVisibility());
    }

    @Test
    public void aLaterRowKeepsUpdatingAfterAnEarlierOneFinishes() {
        FileInfo first = new FileInfo(0, 0, "clip_1.mp4", server.baseUrl() + "media/browser-clip.mp4", 0, "", "8", 8192, 0);
        VideoDownloadingActivity screen = openWith(first,
                new FileInfo(1, 0, "clip_2.mp4", server.baseUrl() + "media/video-clip.mp4", 0, "", "8", 4096, 1));

        Application app = RuntimeEnvironment.getApplication();
        // Finishing the first row removes it, and the second row moves from position 1 to 0. The
        // update for fileId 1 must still reach it, which is why the bar at position 0 is expected
        // to show 70.
        app.sendBroadcast(new Intent("action_finished").putExtra("fileInfo", first));
        app.sendBroadcast(new Intent("action_update").putExtra("finished", 70).putExtra("fileId", 1));
        idle();
        assertEquals(1, screen.adapter.getItemCount());
        ProgressBar bar = screen.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.progressBar);
        assertEquals(70, bar.getProgress());
    }

    @Test
    public void aDownloadWhoseRangesTheServerDoesNotServeShowsFailedAndStays() {
        // The server answers a page whole (200), whatever range is asked.
        FileInfo info = new FileInfo(0, 0, "page_1.mp4", server.baseUrl() + "instagram.com/reel/clip.html", 0, "", "8", 0, 0);
        VideoDownloadingActivity screen = openWith(info);
        start(info);
        // The wait reads the test's own FileInfo, so it ends only if the service marks that same
        // object with a negative finished value.
        waitFor(() -> info.getFinished() < 0);
        View row = screen.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.prgress_failed).getVisibility());
        assertEquals(1, screen.adapter.getItemCount());
        // No "action_finished" is recorded, so a failed download neither drops its row nor reports
        // completion.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(i -> "action_finished".equals(i.getAction())));
    }
}
