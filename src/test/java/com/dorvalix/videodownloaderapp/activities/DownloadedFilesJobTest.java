/*
 * Walks the downloaded-files screen over DownloadService's folder. The test empties the folder,
 * opens VideoDownloadedActivity from the hub and sees the empty message. It then writes one file
 * and resumes the screen so the file is listed, and checks the view intent, the share chooser and
 * the delete action from the row's popup menu. The view and share intents must carry the same
 * content URI under the app's provider authority.
 */
package com.dorvalix.videodownloaderapp.activities;

import static com.dorvalix.videodownloaderapp.activities.MediaJobSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.dorvalix.videodownloaderapp.utils.DownloadService;
import com.kol.videodownloader.videosaver.storysaver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.nio.file.Files;

/** J7: the downloaded-files screen lists DownloadService's folder; open, share, delete. */
@RunWith(RobolectricTestRunner.class)
public class DownloadedFilesJobTest {
    @Test
    public void aDownloadedFileIsListedOpenedSharedAndDeleted() throws Exception {
        // The folder path is fixed once per process, so files of earlier tests may be there.
        File folder = new File(DownloadService.downloadDirectory);
        // mkdirs comes before listFiles, because listFiles returns null for a missing folder and
        // the loop would throw.
        folder.mkdirs();
        for (File old : folder.listFiles()) {
            old.delete();
        }
        // As on a device, the public Download folder lies in external storage (FileProvider's root).
        ShadowEnvironment.setExternalStorageDirectory(folder.getParentFile().getParentFile().toPath());
        LinkDownloaderMain main = Robolectric.buildActivity(LinkDownloaderMain.class).setup().get();
        main.findViewById(R.id.iv_downloaded).performClick();
        idle();
        // The hub only asks for the screen, and Robolectric records the intent; the screen is then
        // built from that intent by hand.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoDownloadedActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<VideoDownloadedActivity> controller = Robolectric.buildActivity(VideoDownloadedActivity.class, opened).setup();
        VideoDownloadedActivity screen = controller.get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_empty_list).getVisibility());

        File clip = new File(folder, "clip_1.mp4");
        // Any bytes will do, since the listing is checked only by name and count.
        Files.write(clip.toPath(), new byte[2048]);
        // Back on the screen, the folder is read again.
        controller.pause().resume();
        idle();
        // Exactly one row shows, so the files removed at the start are not listed again.
        assertEquals(1, screen.adapter.getItemCount());
        View row = screen.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("clip_1.mp4", ((TextView) row.findViewById(R.id.video_title)).getText().toString());

        row.performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("video/mp4", open.getType());
        Uri uri = open.getData();
        // The file is opened through a content URI from the provider, not through a file path.
        assertEquals("com.kol.videodownloader.videosaver.storysaver.provider", uri.getAuthority());

        row.findViewById(R.id.pop_option).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The menu's listener is invoked directly with the share item, as a tap on that item
        // would.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.share));
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // The chooser wraps the send intent in EXTRA_INTENT, and its stream must be the same URI
        // the view intent used.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Uses the same popup's listener again; delete must remove the file from disk and the row
        // from the adapter.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.delete));
        assertFalse(clip.exists());
        assertEquals(0, screen.adapter.getItemCount());
    }
}
