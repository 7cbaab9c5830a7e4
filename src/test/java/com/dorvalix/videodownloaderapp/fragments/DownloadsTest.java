/*
 * Covers the browser download queue, the Progress tab (DownInProgressFragment) and the Downloads
 * tab (DownCompFragment) of MainMenuActivity, against a local stub server that serves a real clip.
 * Queued videos are persisted through DownQueues, and starting a download goes through
 * startService. Robolectric starts no services, so the test pulls that intent from the shadow
 * application and runs DownManager itself. Downloads finish off the main thread, so waitFor
 * alternates real sleeps with main-looper idling until the fragment's list empties, and the saved
 * file is then compared byte for byte with the served clip. Each test has its own app folder under
 * public Downloads, and openTab builds the activity only when a test has not built one already.
 */
package com.dorvalix.videodownloaderapp.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupMenu;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dorvalix.videodownloaderapp.activities.MainMenuActivity;
import com.dorvalix.videodownloaderapp.browser.BrowWindowApp;
import com.dorvalix.videodownloaderapp.helper.DownManager;
import com.dorvalix.videodownloaderapp.helper.DownQueues;
import com.dorvalix.videodownloaderapp.helper.DownVideo;
import com.kol.videodownloader.videosaver.storysaver.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * J9 (browser download queue, Progress tab) and J10 (Downloads tab).
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    /**
     * A fresh server on a free port for each test, stopped in tearDown.
     */
    private StubServer server;
    private Application app;
    private MainMenuActivity activity;
    private File folder;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        app = ApplicationProvider.getApplicationContext();
        // Listing the downloads folder needs this media permission; one test denies it again to
        // check the fallback.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        // One storage root, as on a device (Robolectric splits it), and FileProvider's static
        // cache of roots cleared, since each test has its own folder.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        // Reflection reaches the private static map; without clearing it, roots resolved under an
        // earlier test's storage directory would stay cached across tests.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // Downloads are written to a folder named after the app under the public Downloads
        // directory; tests put partial or finished files there and read the results back.
        folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + File.separator + app.getString(R.string.app_name));
    }

    @After
    public void tearDown() {
        // Only the server is stopped here; files left in folder are not removed.
        server.stop();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gives up after 200 tries of 25 ms, about five seconds, and the final assert fails the test
     * if the condition still does not hold; each sleep comes before the idle so background work
     * gets time to run and its posted callbacks then execute.
     */
    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Measuring and laying out at 1080 by 1920 makes the list bind its visible holders; a position
     * past the visible rows would return a null holder.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Keeps an activity a test has already built, including a recreated one, instead of replacing
     * it.
     */
    private void openTab(int item) {
        activity = activity != null ? activity : Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        activity.bottomNavigationView.setSelectedItemId(item);
        idle();
    }

    private DownInProgressFragment progressTab() {
        openTab(R.id.navProgress);
        // The fragment is looked up by tag, so this string must match the tag the activity uses
        // when it adds the tab.
        return (DownInProgressFragment) activity.getSupportFragmentManager().findFragmentByTag("downloadsInProgress");
    }

    /**
     * Writes straight into the saved queue before any UI exists, so the Progress tab shows these
     * rows when it loads; the name is the text between the last slash and the last dot, so
     * .../media/browser-clip.mp4 gives browser-clip, and a link whose last dot comes before its
     * last slash makes substring throw.
     */
    private void queue(String... links) {
        DownQueues queues = DownQueues.load(app);
        for (String link : links) {
            DownVideo video = new DownVideo();
            video.link = link;
            video.name = link.substring(link.lastIndexOf('/') + 1, link.lastIndexOf('.'));
            video.type = "mp4";
            // Size is kept as text; 8192 matches what the browser flow records for the served
            // clip, so both paths queue identical entries.
            video.size = "8192";
            queues.getList().add(video);
        }
        queues.save(app);
    }

    /** Runs the service the way the system would for the app's last startService call. */
    private Intent runStartedService() {
        // getNextStartedService removes the intent from the shadow's record, so each call consumes
        // one startService.
        Intent intent = shadowOf(app).getNextStartedService();
        // create followed by startCommand replays the lifecycle the system would run, with flags 0
        // and start id 1 as for a first start.
        Robolectric.buildService(DownManager.class, intent).create().startCommand(0, 1);
        return intent;
    }

    /** The served clip's bytes, read once; callers only read them. */
    private static byte[] clipBytes;

    /**
     * The path is relative to the working directory, so tests must run from the directory that
     * holds stubs/.
     */
    private static byte[] clip() throws Exception {
        if (clipBytes == null) {
            clipBytes = Files.readAllBytes(new File("stubs/server-data/media/browser-clip.mp4").toPath());
        }
        return clipBytes;
    }

    /** Renames the first queued row through its menu's rename dialog. */
    private void rename(DownInProgressFragment progress, String name) {
        // Opens the first row's overflow menu and fires the rename item through its listener.
        row(progress.downloadsRecycler, 0).findViewById(R.id.download_progress_menu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.downloadProgressRename));
        // The fragment keeps the dialog and its input as fields, so the test types and confirms
        // without searching the dialog's views.
        progress.renameDialog.input.setText(name);
        progress.renameDialog.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the rename's posted work finish before callers read the queue.
        idle();
    }

    @Test
    public void videoFoundOnAPageIsQueuedRenamedAndDownloaded() throws Exception {
        activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        activity.inputURL.setText(server.baseUrl() + "browser/video-page");
        activity.findViewById(R.id.searchBtn).performClick();
        idle();
        BrowWindowApp window = activity.wm.getCurrentWindow();
        WebView page = window.page;
        // The test plays the web engine: the page and its video are loaded as resources.
        shadowOf(page).getWebViewClient().onLoadResource(page, server.baseUrl() + "browser/video-page");
        shadowOf(page).getWebViewClient().onLoadResource(page, server.baseUrl() + "media/browser-clip.mp4");
        // The video is recognised asynchronously, so the test waits instead of asserting right
        // after onLoadResource.
        waitFor(() -> window.foundVideos.size() == 1);

        window.binding.videosFoundButton.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet lists the found qualities; the first row's download button queues the video
        // and shows the toast.
        row(sheet.findViewById(R.id.qualitiesList), 0).findViewById(R.id.videoFoundDownload).performClick();
        assertEquals("Added to download queue", ShadowToast.getTextOfLatestToast());
        DownVideo queued = DownQueues.load(app).getList().get(0);
        assertEquals("browser-clip", queued.name);
        assertEquals("mp4", queued.type);
        assertEquals("8192", queued.size);

        DownInProgressFragment progress = progressTab();
        // The rename reaches the saved queue as well as the row.
        rename(progress, "my_clip");
        assertEquals("my_clip", DownQueues.load(app).getList().get(0).name);

        progress.startPauseButton.performClick();
        // The start intent carries the new name, so the file is written as my_clip.mp4.
        Intent intent = runStartedService();
        assertEquals("my_clip", intent.getStringExtra("name"));
        // The row leaves downloadList when the download completes, and the saved queue is emptied
        // too.
        waitFor(() -> progress.downloadList.isEmpty());
        assertArrayEquals(clip(), Files.readAllBytes(new File(folder, "my_clip.mp4").toPath()));
        assertTrue(DownQueues.load(app).getList().isEmpty());
    }

    @Test
    public void stopThenStartContinuesThePartialFile() throws Exception {
        queue(server.baseUrl() + "media/browser-clip.mp4");
        folder.mkdirs();
        // Writes the first 3000 bytes of the clip as a partial file under the queued name, so the
        // final comparison holds only if the resumed download appends just the remaining bytes.
        try (FileOutputStream out = new FileOutputStream(new File(folder, "browser-clip.mp4"))) {
            out.write(clip(), 0, 3000);
        }
        DownInProgressFragment progress = progressTab();
        progress.startPauseButton.performClick();
        idle();
        assertFalse(progress.getDownloadAdapter().paused);
        // Clears the recorded start so the later peek sees only a start requested by the second
        // click.
        shadowOf(app).clearStartedServices();

        // The service now counts as running for the app, so the button stops it.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, DownManager.class);
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setServices(Arrays.asList(running));
        progress.startPauseButton.performClick();
        idle();
        assertTrue(progress.getDownloadAdapter().paused);
        // Stopping must not request a new start.
        assertNull(shadowOf(app).peekNextStartedService());

        // With the list empty the next click is a start again; this time the service is run and
        // has to finish the file from byte 3000.
        shadowOf(manager).setServices(Arrays.asList());
        progress.startPauseButton.performClick();
        runStartedService();
        waitFor(() -> progress.downloadList.isEmpty());
        assertArrayEquals(clip(), Files.readAllBytes(new File(folder, "browser-clip.mp4").toPath()));
    }

    @Test
    public void aLinkNotFoundLeavesTheQueueAndTheNextOneStarts() throws Exception {
        queue(server.baseUrl() + "media/missing.mp4", server.baseUrl() + "media/browser-clip.mp4");
        DownInProgressFragment progress = progressTab();
        progress.startPauseButton.performClick();
        runStartedService();
        // Waits for the failed item to leave the list and for the next start to be requested,
        // which happens without another click.
        waitFor(() -> progress.downloadList.size() == 1 && shadowOf(app).peekNextStartedService() != null);
        assertEquals(server.baseUrl() + "media/browser-clip.mp4", shadowOf(app).getNextStartedService().getStringExtra("link"));
        // length() is 0 for a file that does not exist, so this passes whether the failed link
        // left no file or an empty one.
        assertFalse(new File(folder, "missing.mp4").length() > 0);
    }

    @Test
    public void renamingAQueuedItemRenamesItsPartialFile() throws Exception {
        queue(server.baseUrl() + "media/browser-clip.mp4");
        folder.mkdirs();
        // Three bytes stand in for a partial download under the queued name.
        Files.write(new File(folder, "browser-clip.mp4").toPath(), new byte[]{1, 2, 3});
        DownInProgressFragment progress = progressTab();
        rename(progress, "my clip");
        // The space typed in the rename becomes an underscore in the file name, and the partial
        // file is moved rather than copied.
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(folder, "my_clip.mp4").toPath()));
        assertFalse(new File(folder, "browser-clip.mp4").exists());
    }

    @Test
    public void afterARotationTheFinishedDownloadLeavesTheQueue() throws Exception {
        queue(server.baseUrl() + "media/browser-clip.mp4");
        ActivityController<MainMenuActivity> controller = Robolectric.buildActivity(MainMenuActivity.class).setup();
        activity = controller.get();
        progressTab();
        // recreate destroys and rebuilds the activity as a rotation does; the fragment is fetched
        // again by tag because the old instance belongs to the destroyed activity.
        activity = controller.recreate().get();
        idle();
        DownInProgressFragment progress = (DownInProgressFragment) activity.getSupportFragmentManager().findFragmentByTag("downloadsInProgress");
        progress.startPauseButton.performClick();
        runStartedService();
        // Passing shows that the rebuilt fragment still receives the completion.
        waitFor(() -> progress.downloadList.isEmpty());
    }

    @Test
    public void downloadsTabListsPlaysSharesAndDeletesTheFolderFiles() throws Exception {
        folder.mkdirs();
        for (String name : new String[]{"a.mp4", "b.mp4", "c.mp4"}) {
            Files.write(new File(folder, name).toPath(), clip());
        }
        openTab(R.id.navDownloads);
        DownCompFragment downloads = (DownCompFragment) activity.getSupportFragmentManager().findFragmentByTag("Downloads");
        RecyclerView list = downloads.completedFragment.recyclerView;
        // Three files and the native-ad slot the config puts at index 2.
        assertEquals(4, list.getAdapter().getItemCount());
        // The ad slot is a null entry in the adapter's files list, so any code reading files has
        // to expect a null at index 2.
        assertNull(downloads.completedFragment.adapter.files.get(2));
        assertEquals(View.VISIBLE, downloads.deleteAllButton.getVisibility());

        row(list, 0).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        // A content scheme shows that the file is shared through FileProvider rather than as a
        // file URI.
        assertEquals("content", play.getData().getScheme());

        row(list, 0).findViewById(R.id.btn_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.shareMenu));
        // Sharing goes through a chooser, so the actual send intent is the chooser's EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.hasExtra(Intent.EXTRA_STREAM));

        // Captured before deleting, because the adapter's list changes afterwards.
        File first = (File) downloads.completedFragment.adapter.files.get(0);
        row(list, 0).findViewById(R.id.btn_more).performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.deleteMenu));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(first.exists());
        // Four items become two: the deleted file is gone and, with only two files left, so is the
        // ad slot.
        assertEquals(2, list.getAdapter().getItemCount());

        downloads.deleteAllButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // folder.list() counts what is on disk, not just what the adapter shows.
        assertEquals(0, folder.list().length);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void clearAllDeletesTheListedFiles() throws Exception {
        folder.mkdirs();
        Files.write(new File(folder, "a.mp4").toPath(), clip());
        openTab(R.id.navDownloads);
        DownCompFragment downloads = (DownCompFragment) activity.getSupportFragmentManager().findFragmentByTag("Downloads");
        // The clear-all button sits in the inner fragment's root view, not in the tab's own
        // layout.
        downloads.completedFragment.rootView.findViewById(R.id.clearAllFinishedButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, folder.list().length);
        assertEquals(0, downloads.completedFragment.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void withoutStoragePermissionTheDownloadsTabAsksAndListsNothing() throws Exception {
        // Revokes the grant made in setUp.
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        folder.mkdirs();
        Files.write(new File(folder, "a.mp4").toPath(), clip());
        openTab(R.id.navDownloads);
        DownCompFragment downloads = (DownCompFragment) activity.getSupportFragmentManager().findFragmentByTag("Downloads");
        // No adapter is created without the permission, so the file written above is never listed.
        assertNull(downloads.completedFragment.adapter);
        assertEquals(View.GONE, downloads.deleteAllButton.getVisibility());
        // getLastRequestedPermission records the activity's runtime permission request.
        List<String> asked = Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.contains(Manifest.permission.READ_MEDIA_VIDEO));
    }
}
