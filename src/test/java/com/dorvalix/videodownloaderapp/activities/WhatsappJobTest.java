/*
 * Walks the status saver end to end under Robolectric, with statuses served from a temporary
 * folder by a content provider registered under a test authority. setUp fills the folder with two
 * JPEGs, one MP4 and a .nomedia file, registers the provider, and gives the shadow resolver one
 * stream supplier per document. The tests then grant or refuse the folder tree and drive the
 * image, video and saved-files tabs. Each step follows one pattern: change something, then poll
 * with waitFor until the background scan or fragment creation has reached the main thread. One
 * test checks that a scan finishing after the screen is destroyed changes nothing.
 */
package com.dorvalix.videodownloaderapp.activities;

import static com.dorvalix.videodownloaderapp.activities.MediaJobSupport.click;
import static com.dorvalix.videodownloaderapp.activities.MediaJobSupport.idle;
import static com.dorvalix.videodownloaderapp.activities.MediaJobSupport.next;
import static com.dorvalix.videodownloaderapp.activities.MediaJobSupport.openHub;
import static com.dorvalix.videodownloaderapp.activities.MediaJobSupport.startServer;
import static com.dorvalix.videodownloaderapp.activities.MediaJobSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvalix.videodownloaderapp.adapters.WS_FilesAdapter;
import com.dorvalix.videodownloaderapp.adapters.WS_ImageAdapter;
import com.dorvalix.videodownloaderapp.adapters.WS_VideoAdapter;
import com.dorvalix.videodownloaderapp.fragments.VPWS_ImageFragment;
import com.dorvalix.videodownloaderapp.fragments.VPWS_SavedFilesFragment;
import com.dorvalix.videodownloaderapp.fragments.VPWS_VideoFragment;
import com.dorvalix.videodownloaderapp.modal.WS_Status;
import com.dorvalix.videodownloaderapp.utils.WS_APP_CONST;
import com.dorvalix.videodownloaderapp.utils.WS_Common;
import com.kol.videodownloader.videosaver.storysaver.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.Predicate;

import stubserver.StubServer;

/** J11: hub → link downloader → status saver, statuses from a picked folder tree. */
@RunWith(RobolectricTestRunner.class)
public class WhatsappJobTest {
    /**
     * The tree URIs in setUp and in the pick result must use this same authority, so the resolver
     * routes them to FolderProvider.
     */
    private static final String AUTHORITY = "com.dorvalix.test.documents";
    private StubServer server;

    /**
     * A documents provider serving one folder of this machine as the tree "root". It answers the
     * DocumentsContract queries as a plain provider, because the host's resolver calls the query
     * form that DocumentsProvider itself refuses.
     */
    public static class FolderProvider extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; setUp assigns a new
         * temporary folder before each test, and every query reads it.
         */
        static File folder;

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Document ids are either "root" for the folder itself or "root/" plus a file name;
         * substring(5) strips that prefix, so "root/a.jpg" maps to folder/a.jpg.
         */
        private File fileOf(String documentId) {
            return documentId.equals("root") ? folder : new File(folder, documentId.substring(5));
        }

        private void addRow(MatrixCursor cursor, String documentId) {
            File file = fileOf(documentId);
            Object[] row = new Object[cursor.getColumnCount()];
            for (int i = 0; i < row.length; i++) {
                String column = cursor.getColumnName(i);
                // Fills each requested column by name. The id and display name come from the
                // document; for the MIME type, directories get the directory type, names ending
                // ".mp4" get video/mp4, and anything else, .nomedia included, gets image/jpeg.
                // Size is the byte length and every other column is 0; for c.mp4 that gives
                // video/mp4 with size 4.
                row[i] = column.equals(DocumentsContract.Document.COLUMN_DOCUMENT_ID) ? documentId
                        : column.equals(DocumentsContract.Document.COLUMN_DISPLAY_NAME) ? file.getName()
                        : column.equals(DocumentsContract.Document.COLUMN_MIME_TYPE) ? (file.isDirectory()
                                ? DocumentsContract.Document.MIME_TYPE_DIR : file.getName().endsWith(".mp4") ? "video/mp4" : "image/jpeg")
                        : column.equals(DocumentsContract.Document.COLUMN_SIZE) ? file.length() : 0;
            }
            cursor.addRow(row);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor result = new MatrixCursor(projection);
            String documentId = DocumentsContract.getDocumentId(uri);
            // Child-listing URIs end with a "children" segment; any other URI is a single-document
            // lookup answered with one row.
            if ("children".equals(uri.getLastPathSegment())) {
                String[] names = folder.list();
                // File.list() gives no fixed order, so sorting keeps the rows steady: .nomedia,
                // a.jpg, b.jpg, c.mp4.
                Arrays.sort(names);
                for (String name : names) {
                    addRow(result, "root/" + name);
                }
            } else {
                addRow(result, documentId);
            }
            return result;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The requested mode is ignored; every document opens read-only.
            return ParcelFileDescriptor.open(fileOf(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // A new temporary folder per test, so a deletion in one test cannot leak into another.
        FolderProvider.folder = Files.createTempDirectory("statuses").toFile();
        Files.write(new File(FolderProvider.folder, "a.jpg").toPath(), new byte[]{1, 2, 3});
        Files.write(new File(FolderProvider.folder, "b.jpg").toPath(), new byte[]{4, 5});
        Files.write(new File(FolderProvider.folder, "c.mp4").toPath(), new byte[]{6, 7, 8, 9});
        // The provider lists this as image/jpeg, yet the image tab is expected to show only two
        // items, so the app's scan has to pass over it.
        Files.write(new File(FolderProvider.folder, ".nomedia").toPath(), new byte[0]);
        Robolectric.buildContentProvider(FolderProvider.class).create(AUTHORITY);
        // The host's descriptor streams can't be closed on this JDK, so the documents' bytes are
        // handed to the resolver as plain file streams.
        Uri tree = DocumentsContract.buildTreeDocumentUri(AUTHORITY, "root");
        // One supplier per file, keyed by the same tree-based document URI the app builds; each
        // call opens a fresh stream, so a document can be read more than once.
        for (File file : FolderProvider.folder.listFiles()) {
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(
                    DocumentsContract.buildDocumentUriUsingTree(tree, "root/" + file.getName()), () -> {
                        try {
                            return new FileInputStream(file);
                        } catch (FileNotFoundException e) {
                            // The supplier cannot throw the checked exception, so it becomes a
                            // test failure.
                            throw new AssertionError(e);
                        }
                    });
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Switches pages without animation, then waits until the fragment manager holds a fragment of
     * the wanted type, because page fragments appear only once the pager creates them; returns the
     * first match.
     */
    private static <T extends Fragment> T tab(WhatsappNewActivity saver, int position, Class<T> type) {
        ((ViewPager2) saver.findViewById(R.id.viewPager)).setCurrentItem(position, false);
        Predicate<Fragment> isType = type::isInstance;
        waitFor(() -> saver.getSupportFragmentManager().getFragments().stream().anyMatch(isType));
        return type.cast(saver.getSupportFragmentManager().getFragments().stream().filter(isType).findFirst().get());
    }

    private static <T extends RecyclerView.ViewHolder> T row(RecyclerView list, int position) {
        // Waits until the row at that position is bound; the cast is unchecked and relies on the
        // caller naming the adapter's holder type.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return (T) list.findViewHolderForAdapterPosition(position);
    }

    /** The chooser the activity started last, as the share intent inside it. */
    private static Intent shared(Activity from) {
        // Runs posted work first so a chooser started from a click is recorded;
        // getNextStartedActivity consumes it, so each call sees the next start.
        idle();
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static void sleep() {
        try {
            // A short pause that gives background scans time to progress between checks of the
            // main looper.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private WhatsappNewActivity openSaver() {
        // The same route a user takes: hub, then the downloader, then the status button.
        LinkDownloaderMain downloader = click(openHub(), R.id.btnDownloader, LinkDownloaderMain.class);
        return click(downloader, R.id.whats_status, WhatsappNewActivity.class);
    }

    @Test
    public void statusesListedSavedSharedShownAndDeleted() throws IOException {
        WhatsappNewActivity saver = openSaver();
        // No folder is granted yet, so the folder-tree picker comes first; its grant is kept.
        ShadowActivity.IntentForResult pick = shadowOf(saver).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.intent.getAction());
        Uri tree = DocumentsContract.buildTreeDocumentUri(AUTHORITY, "root");
        shadowOf(saver).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(tree));
        // The granted tree is kept as the first persisted permission.
        assertEquals(tree, saver.getContentResolver().getPersistedUriPermissions().get(0).getUri());

        VPWS_ImageFragment images = tab(saver, 0, VPWS_ImageFragment.class);
        // Two images, a.jpg and b.jpg; c.mp4 belongs to the video tab and .nomedia is not counted.
        waitFor(() -> images.adapter != null && images.adapter.getItemCount() == 2);
        // A refresh scans off the main thread; the shown grid keeps its list until the main
        // thread takes the scan's.
        WS_ImageAdapter shown = images.adapter;
        new File(FolderProvider.folder, "b.jpg").delete();
        images.loadImages();
        // Waits up to about five seconds for the scan to post its result to the main looper,
        // without running it, so the old adapter can be checked before the swap.
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            sleep();
        }
        // The shown adapter still holds both images although b.jpg is already gone from disk.
        assertEquals(2, shown.getItemCount());
        // Once the main looper runs the posted result, the fragment holds a new adapter containing
        // only a.jpg.
        waitFor(() -> images.adapter != shown && images.adapter.getItemCount() == 1);
        assertEquals("a.jpg", ((WS_Status) images.adapter.items.get(0)).getDocumentFile().getName());
        WS_ImageAdapter.ItemViewHolder image = row(images.recyclerView, 0);
        // Save copies the document's bytes into WHATSAPP_SAVED_DIR under the same name and
        // confirms with a toast.
        image.saveButton.performClick();
        File saved = new File(WS_Common.WHATSAPP_SAVED_DIR, "a.jpg");
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(saved.toPath()));
        assertEquals("Status saved", ShadowToast.getTextOfLatestToast());

        // Opening the full image passes the status through the static WS_APP_CONST.status, which
        // is the very object in the list.
        image.thumbnail.performClick();
        ViewFullImage full = next(saver, ViewFullImage.class);
        assertSame(images.adapter.items.get(0), WS_APP_CONST.status);
        assertEquals(View.VISIBLE, full.findViewById(R.id.ivFullImage).getVisibility());

        VPWS_VideoFragment videos = tab(saver, 1, VPWS_VideoFragment.class);
        waitFor(() -> videos.adapter != null && videos.adapter.getItemCount() == 1);
        WS_VideoAdapter.ItemViewHolder video = row(videos.recyclerView, 0);
        // The intent wrapped in the chooser must carry video/mp4 and the status's own document URI
        // as its stream.
        video.shareButton.performClick();
        Intent videoShare = shared(saver);
        assertEquals("video/mp4", videoShare.getType());
        assertEquals(((WS_Status) videos.adapter.items.get(0)).getDocumentFile().getUri(),
                videoShare.getParcelableExtra(Intent.EXTRA_STREAM));

        VPWS_SavedFilesFragment savedTab = tab(saver, 2, VPWS_SavedFilesFragment.class);
        // The saved tab lists one file: the a.jpg just saved.
        waitFor(() -> savedTab.filesAdapter != null && savedTab.filesAdapter.getItemCount() == 1);
        WS_FilesAdapter.ItemViewHolder savedRow = row(savedTab.recyclerView, 0);
        savedRow.shareButton.performClick();
        Intent savedShare = shared(saver);
        assertEquals("image/jpg", savedShare.getType());
        assertEquals(Uri.parse("file://" + saved.getAbsolutePath()), savedShare.getParcelableExtra(Intent.EXTRA_STREAM));

        // In the saved tab this button deletes: the file leaves the disk, the list empties and a
        // toast confirms.
        savedRow.saveButton.performClick();
        assertFalse(saved.exists());
        assertEquals(0, savedTab.filesAdapter.getItemCount());
        assertEquals("File Deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingBeforeTheSavedFilesScanEndsShowsNothing() throws IOException {
        // The saved directory is seeded before the activity starts, so the saved tab's scan has
        // one file to find.
        new File(WS_Common.WHATSAPP_SAVED_DIR).mkdirs();
        Files.write(new File(WS_Common.WHATSAPP_SAVED_DIR, "a.jpg").toPath(), new byte[]{1});
        // Built directly, skipping the hub and the folder pick; only the saved tab is used.
        ActivityController<WhatsappNewActivity> controller = Robolectric.buildActivity(WhatsappNewActivity.class).setup();
        idle();
        ((ViewPager2) controller.get().findViewById(R.id.viewPager)).setCurrentItem(2, false);
        View window = controller.get().getWindow().getDecorView();
        // Measuring and laying out the window at a fixed size lets the pager create the fragment
        // for page 2.
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        VPWS_SavedFilesFragment savedTab = (VPWS_SavedFilesFragment) controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(VPWS_SavedFilesFragment.class::isInstance).findFirst().get();
        // Waits up to about five seconds until the scan has queued its result as a message with
        // what 0 on the fragment's handler. The screen is then destroyed before the looper
        // delivers that message.
        for (int i = 0; i < 500 && !savedTab.handler.hasMessages(0); i++) {
            sleep();
        }
        controller.pause().stop().destroy();
        idle();
        // The progress bar is still showing, so the result delivered after destroy did not fill
        // the list.
        assertEquals(View.VISIBLE, savedTab.progressBar.getVisibility());
    }

    @Test
    public void cancelledPickLeavesTheTabsEmpty() {
        WhatsappNewActivity saver = openSaver();
        ShadowActivity.IntentForResult pick = shadowOf(saver).getNextStartedActivityForResult();
        // A cancelled picker returns no data.
        shadowOf(saver).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertTrue(saver.getContentResolver().getPersistedUriPermissions().isEmpty());
        VPWS_ImageFragment images = tab(saver, 0, VPWS_ImageFragment.class);
        waitFor(() -> images.emptyText.getVisibility() == View.VISIBLE);
        assertEquals(saver.getString(R.string.no_files_found), images.emptyText.getText().toString());
        // With no folder, no adapter is ever made and only the empty text shows.
        assertEquals(null, images.adapter);
    }
}
