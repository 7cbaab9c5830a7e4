/*
 * Drives the link downloader from pasting a link through the finished download. The first test
 * checks the paste and validation toasts and fetches media info for a link the local server
 * answers. It then picks the video row, names the file and runs the started service until the
 * saved bytes match the served clip. A second test seeds the thread_info rows an interrupted run
 * leaves and checks that only the missing bytes are written and the rows are then deleted. The
 * last two cover a link with no media, a refused connection and an audio-only answer.
 */
package com.dorvalix.videodownloaderapp.activities;

import static com.dorvalix.videodownloaderapp.activities.LinkJobSupport.submit;
import static com.dorvalix.videodownloaderapp.activities.MediaJobSupport.idle;
import static com.dorvalix.videodownloaderapp.activities.MediaJobSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;


import com.dorvalix.videodownloaderapp.modal.FileInfo;
import com.dorvalix.videodownloaderapp.utils.DbHelper;
import com.dorvalix.videodownloaderapp.utils.DownloadService;
import com.dorvalix.videodownloaderapp.utils.ThreadDAOImpl;
import com.kol.videodownloader.videosaver.storysaver.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;

import stubserver.StubServer;

/** J4: paste a link, pick a quality, download it through DownloadService. */
@RunWith(RobolectricTestRunner.class)
public class LinkDownloadJobTest {
    /**
     * A fresh server per test, started in setUp and stopped in tearDown.
     */
    private StubServer server;
    /**
     * Read once per test instance from the repository's server data; it is the expected content of
     * media/browser-clip.mp4.
     */
    private final byte[] clip = readClip();

    @Before
    public void setUp() throws Exception {
        server = MediaJobSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static byte[] readClip() {
        try {
            return Files.readAllBytes(new File("stubs/server-data/media/browser-clip.mp4").toPath());
        } catch (Exception e) {
            // A field initializer cannot throw a checked exception, so a missing file fails the
            // test at construction with the cause attached.
            throw new AssertionError(e);
        }
    }

    /** Runs the service the app started, and waits until its download task reports the end. */
    private static void runStartedService(Intent started) {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1);
        // The end is seen as an "action_finished" broadcast recorded by the shadow application. A
        // failed download does not send it, so a failure here ends in waitFor's timeout.
        waitFor(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "action_finished".equals(i.getAction())));
    }

    @Test
    public void pastedLinkIsCheckedListedAndDownloadedWithTheServersBytes() throws Exception {
        LinkDownloadActivity link = LinkJobSupport.openPlatform(LinkJobSupport.openHub(server), 0);

        // A clip without text (an image's address) is not pasted.
        ClipboardManager clipboard = (ClipboardManager) link.getSystemService(Context.CLIPBOARD_SERVICE);
        // A raw URI clip carries no text, so pasting must leave the field empty.
        clipboard.setPrimaryClip(ClipData.newRawUri("image", Uri.parse("content://media/external/images/media/1")));
        link.pasteUrlLayout.performClick();
        assertEquals("", link.linkInput.getText().toString());
        // An empty link, an unsupported host and an invalid link each give their own toast,
        // compared exactly as the app spells them.
        submit(link, "");
        assertEquals("Past the video link", ShadowToast.getTextOfLatestToast());
        submit(link, "https://www.youtube.com/watch?v=abc");
        assertEquals("Link not supported!", ShadowToast.getTextOfLatestToast());
        submit(link, "https://vimeo.com/123");
        assertEquals("Enter valid  link", ShadowToast.getTextOfLatestToast());

        // The path lies on the local server but contains a platform segment, so the link passes
        // the check and the info request goes to this server.
        submit(link, server.baseUrl() + "instagram.com/reel/clip");
        // The info arrives on a background thread, and the adapter is set only when it has
        // arrived.
        waitFor(() -> link.videoRecycler.getAdapter() != null);
        assertEquals(1, link.videoRecycler.getAdapter().getItemCount());
        assertEquals(1, link.musicRecycler.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, link.videoInfoLayout.getVisibility());

        // Clicking the row's category_ll view opens the dialog that asks for the file name.
        link.videoRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.category_ll).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.file_name)).setText("clip");
        dialog.findViewById(R.id.btn_download).performClick();
        Application app = RuntimeEnvironment.getApplication();
        // The service is started asynchronously from the download path, so the test waits until it
        // is recorded before taking it.
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent started = shadowOf(app).getNextStartedService();
        FileInfo info = (FileInfo) started.getSerializableExtra("file_info");
        assertEquals(server.baseUrl() + "media/browser-clip.mp4", info.getUrl());
        // An equal FileInfo heads the static list the progress screen reads.
        assertEquals(info, LinkDownloadActivity.downloadedFiles.get(0));

        // Robolectric records started services without running them, so the recorded intent is run
        // by hand.
        runStartedService(started);
        File saved = new File(DownloadService.downloadDirectory, info.getName());
        // Checks where the file lands as well as what it holds.
        assertTrue(saved.getParent().endsWith("/Download/Video_Downloader"));
        assertArrayEquals(clip, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void anInterruptedDownloadResumesFromThreadInfo() throws Exception {
        String url = server.baseUrl() + "media/browser-clip.mp4";
        // What a paused run leaves: the ranges DownloadService stored, thread 0 having saved 1000
        // bytes, which are marked here so a second fetch of them would show.
        Application app = RuntimeEnvironment.getApplication();
        ThreadDAOImpl dao = new ThreadDAOImpl();
        // Setting DbHelper.instance as well as the DAO's field means code that reaches the
        // database through the shared instance sees these rows.
        dao.dbHelper = DbHelper.instance = new DbHelper(app, "download.db", null, 1);
        // For a 3000-byte clip, third is 1000 and the ranges are 0–999, 1000–1999 and 2000–3000.
        // The last end is clip.length rather than length − 1, and the last range takes any
        // remainder of the division.
        int third = clip.length / 3;
        for (int i = 0; i < 3; i++) {
            dao.dbHelper.getWritableDatabase().execSQL("insert into thread_info(thread_id,url,start,end,finished) values(?,?,?,?,?)",
                    new Object[]{i, url, i * third, i == 2 ? clip.length : (i + 1) * third - 1, 0});
        }
        // Thread 0 now counts 1000 bytes done, so it resumes at start 0 + 1000.
        dao.updateThreadProgress(0, 1000, url);
        File folder = new File(DownloadService.downloadDirectory);
        folder.mkdirs();
        byte[] marked = new byte[1000];
        Arrays.fill(marked, (byte) 'x');
        // "rw" creates the file and only its first 1000 bytes are written, so everything after
        // them must come from the server.
        try (RandomAccessFile file = new RandomAccessFile(new File(folder, "resumed.mp4"), "rw")) {
            file.write(marked);
        }

        Intent intent = new Intent(app, DownloadService.class).setAction("action_start")
                .putExtra("file_info", new FileInfo(0, 0, "resumed.mp4", url, 0, "", "8", clip.length, 0));
        runStartedService(intent);

        byte[] result = Files.readAllBytes(new File(folder, "resumed.mp4").toPath());
        // The first 1000 bytes are still marked, so thread 0 did not fetch them again.
        assertArrayEquals(marked, Arrays.copyOfRange(result, 0, 1000));
        // The rest equals the clip from byte 1000 on, so every range, including the partly done
        // one, was completed.
        assertArrayEquals(Arrays.copyOfRange(clip, 1000, clip.length), Arrays.copyOfRange(result, 1000, result.length));
        try (Cursor rows = dao.dbHelper.getReadableDatabase().rawQuery("select * from thread_info", null)) {
            // After a complete download no stored ranges remain; an empty cursor has no first row.
            assertFalse(rows.moveToFirst());
        }
    }

    @Test
    public void aLinkWithoutMediaShowsTheFailureDialogAndResetsTheScreen() throws Exception {
        LinkDownloadActivity link = LinkJobSupport.openPlatform(LinkJobSupport.openHub(server), 0);
        submit(link, server.baseUrl() + "instagram.com/reel/missing");
        // The info request fails on a background thread, so the dialog appears only after waiting.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        android.app.AlertDialog alert = (android.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Failed to get video information, Please try again or try another link.",
                shadowOf(alert).getMessage().toString());
        // The positive button resets the screen: the field is cleared, the URL layout is shown and
        // the info layout is hidden.
        alert.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("", link.linkInput.getText().toString());
        assertEquals(View.VISIBLE, link.findViewById(R.id.main_url).getVisibility());
        assertEquals(View.GONE, link.videoInfoLayout.getVisibility());

        // A download from an address that refuses the connection is reported, and nothing is queued.
        int closedPort;
        // Binding port 0 picks a free port; the socket closes at the end of the try block, leaving
        // that port with nothing listening, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // startDownload is called directly with a name and URL, bypassing the dialog.
        link.startDownload("clip", "http://127.0.0.1:" + closedPort + "/clip.mp4");
        waitFor(() -> "Download failed, Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        // A download that cannot connect adds nothing to the static queue.
        assertTrue(LinkDownloadActivity.downloadedFiles.isEmpty());
    }

    @Test
    public void aLinkWithOnlyAudioListsTheAudio() {
        LinkDownloadActivity link = LinkJobSupport.openPlatform(LinkJobSupport.openHub(server), 0);
        submit(link, server.baseUrl() + "instagram.com/reel/song");
        waitFor(() -> link.videoInfoLayout.getVisibility() == View.VISIBLE);
        assertEquals(1, link.musicRecycler.getAdapter().getItemCount());
        // The music section is shown together with the info layout.
        assertEquals(View.VISIBLE, link.musicLayout.getVisibility());
    }
}
