/*
 * Follows skits from the hub to playback with a StubServer. VideoSkitsActivity fetches the skits,
 * stores them through FolderDatabase's Room DAOs, and fills a grid and a banner slider that turns
 * on its own. Tapping a grid item opens EpisodeListActivity for that skit, and tapping an episode
 * opens PlayEpisodeActivity on its clip. Reads go through onWorker against the same
 * FolderDatabase.instance the activities wrote to. The first test ends by stopping the server and
 * opening skits again, showing the grid fills from stored rows. The second points sktEp at an
 * empty list and expects the exit dialog.
 */
package com.dorvalix.videodownloaderapp.activities;

import static com.dorvalix.videodownloaderapp.activities.MediaJobSupport.click;
import static com.dorvalix.videodownloaderapp.activities.MediaJobSupport.next;
import static com.dorvalix.videodownloaderapp.activities.MediaJobSupport.openHub;
import static com.dorvalix.videodownloaderapp.activities.MediaJobSupport.startServer;
import static com.dorvalix.videodownloaderapp.activities.MediaJobSupport.tap;
import static com.dorvalix.videodownloaderapp.activities.MediaJobSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.dorvalix.videodownloaderapp.db.FolderDatabase;
import com.dorvalix.videodownloaderapp.db.ShortVideoDao;
import com.dorvalix.videodownloaderapp.modal.ShortVideoModel;
import com.dorvalix.videodownloaderapp.modal.SkitModel;
import com.kol.videodownloader.videosaver.storysaver.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import stubserver.StubServer;

/** J16: hub → VideoSkitsActivity (server → Room) → EpisodeListActivity → PlayEpisodeActivity. */
@RunWith(RobolectricTestRunner.class)
public class SkitsJobTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Room refuses the main thread, so the check runs on a worker as the app's tasks do. */
    private static <T> T onWorker(Callable<T> query) throws Exception {
        // get() blocks until the query finishes, so the assertions see its result; an exception
        // thrown by the query comes out wrapped in ExecutionException and fails the test.
        return Executors.newSingleThreadExecutor().submit(query).get();
    }

    private static VideoSkitsActivity openSkits(MenuActivity hub) {
        VideoSkitsActivity skits = click(hub, R.id.btnSkits, VideoSkitsActivity.class);
        // The grid and slider adapters are set separately, so the wait requires both before the
        // screen counts as loaded.
        waitFor(() -> skits.binding.rvSkits.getAdapter() != null && skits.binding.viewPager.getAdapter() != null);
        return skits;
    }

    @Test
    public void skitsLoadIntoRoomThenEpisodesPlay() throws Exception {
        MenuActivity hub = openHub();
        VideoSkitsActivity skits = openSkits(hub);
        List<SkitModel> stored = onWorker(() -> FolderDatabase.instance.skitDao().getAll());
        assertEquals(3, stored.size());
        assertEquals(3, stored.get(0).episodes.size());
        // The shorts table of the same database is written and read through its own DAO.
        ShortVideoDao shorts = FolderDatabase.instance.shortVideoDao();
        // insert returns nothing, so the lambda returns null to satisfy Callable.
        onWorker(() -> { shorts.insert(new ShortVideoModel("thumb", "clip")); return null; });
        assertEquals("clip", onWorker(shorts::getAll).get(0).videoUrl);
        // Grid: three skits with an ad slot at index 2; slider: the two banner skits, turning every 2 s.
        assertEquals(4, skits.binding.rvSkits.getAdapter().getItemCount());
        assertEquals(2, skits.binding.viewPager.getAdapter().getItemCount());
        int shown = skits.binding.viewPager.getCurrentItem();
        // After 2000 ms the slider moves one item on; with two items the modulo wraps, so 0
        // becomes 1 and 1 becomes 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals((shown + 1) % 2, skits.binding.viewPager.getCurrentItem());

        tap(skits.binding.rvSkits, 0);
        EpisodeListActivity episodes = next(skits, EpisodeListActivity.class);
        // The first grid item is the skit with id 1, which the episode screen receives.
        assertEquals(1, episodes.skitId);
        RecyclerView list = episodes.binding.rvEpisodes;
        waitFor(() -> list.getAdapter() != null);
        assertEquals("Morning Skits", episodes.binding.tvTitle.getText().toString());
        // The list has four rows, one more than the three episodes stored for the first skit.
        assertEquals(4, list.getAdapter().getItemCount());
        tap(list, 1);

        PlayEpisodeActivity play = next(episodes, PlayEpisodeActivity.class);
        assertEquals("Play Skits", ((TextView) play.findViewById(R.id.tvTitle)).getText().toString());
        ShadowVideoView video = shadowOf((VideoView) play.findViewById(R.id.videoView));
        // The VideoView is given the episode's clip address and must be in the started state.
        assertEquals(server.baseUrl() + "media/browser-clip.mp4", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // A second start reads the Room cache: with the server gone the grid still fills.
        server.stop();
        VideoSkitsActivity again = openSkits(hub);
        // With the server stopped the count is still 4, so the grid is filled from the Room rows
        // written on the first open.
        assertEquals(4, again.binding.rvSkits.getAdapter().getItemCount());
    }

    @Test
    public void noSkitsGivesTheExitDialog() {
        MenuActivity hub = openHub();
        // sktEp is changed on the config in use before the click, so this open fetches
        // "skits-empty" and gets no skits.
        AdsManager.getConfig(hub).sktEp = "skits-empty";
        VideoSkitsActivity skits = click(hub, R.id.btnSkits, VideoSkitsActivity.class);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Skits available to watch", shadowOf(dialog).getMessage().toString());
        // The dialog's positive button must finish VideoSkitsActivity; idling runs the finish
        // before the check.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MediaJobSupport.idle();
        assertTrue(skits.isFinishing());
    }
}
