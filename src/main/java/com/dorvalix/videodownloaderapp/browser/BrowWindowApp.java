package com.dorvalix.videodownloaderapp.browser;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvalix.videodownloaderapp.activities.MainMenuActivity;
import com.dorvalix.videodownloaderapp.databinding.BottomSheetVideoQualitiesLayBinding;
import com.dorvalix.videodownloaderapp.databinding.BrowserLayBinding;
import com.dorvalix.videodownloaderapp.databinding.PopupGuideDownloadLayBinding;
import com.dorvalix.videodownloaderapp.databinding.PopupYoutubeNotSupportedLayBinding;
import com.dorvalix.videodownloaderapp.databinding.VideoFoundItemLayBinding;
import com.dorvalix.videodownloaderapp.fragments.base.BaseFragment;
import com.dorvalix.videodownloaderapp.helper.DownQueues;
import com.dorvalix.videodownloaderapp.helper.DownVideo;
import com.dorvalix.videodownloaderapp.utils.HistorySQLite;
import com.dorvalix.videodownloaderapp.utils.VisitedPage;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kol.videodownloader.videosaver.storysaver.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One browser window. Each page it finishes goes to the history; each video a page loads is listed
 * under the found-videos button, from where it can be put on the download queue. YouTube pages are
 * refused with a notice.
 */
public class BrowWindowApp extends BaseFragment implements MainMenuActivity.OnBackPressedListener {
    /**
     * The address loaded when the view is created; BrowAppManager sets it before adding the
     * fragment.
     */
    public String url;
    /**
     * BrowAppManager also uses this to pause and resume the page. It stays null until onCreateView
     * runs.
     */
    public WebView page;
    public BrowserLayBinding binding;
    /**
     * Touched only on the main thread, because checkVideo hands its result over with page.post.
     */
    public final List<DownVideo> foundVideos = new ArrayList<>();
    /**
     * A single thread makes resource probes run one after another in request order. It is shut
     * down in onDestroy.
     */
    private final ExecutorService checker = Executors.newSingleThreadExecutor();
    /**
     * Set in onPageStarted and read in onLoadResource to skip probing on YouTube pages.
     */
    private boolean youtubePage;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BrowserLayBinding.inflate(inflater, container, false);
        page = binding.page;
        page.getSettings().setJavaScriptEnabled(true);
        page.getSettings().setDomStorageEnabled(true);
        page.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                binding.loadingPageProgress.setProgress(newProgress);
                binding.loadingPageProgress.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        page.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                // Clearing here starts each page's list empty.
                foundVideos.clear();
                updateFoundVideos();
                showTitle(pageUrl);
                String host = Uri.parse(pageUrl).getHost();
                youtubePage = host != null && (host.endsWith("youtube.com") || host.equals("youtu.be"));
                if (youtubePage) {
                    PopupYoutubeNotSupportedLayBinding popup = PopupYoutubeNotSupportedLayBinding.inflate(getLayoutInflater(), null, false);
                    showPopup(popup.getRoot(), popup.popupOkBtn);
                }
            }

            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                VisitedPage visitedPage = new VisitedPage();
                // A page with no title is stored and shown under its address instead.
                visitedPage.title = (view.getTitle() == null || view.getTitle().isEmpty()) ? pageUrl : view.getTitle();
                visitedPage.url = pageUrl;
                showTitle(visitedPage.title);
                // A history helper is opened and closed for each finished page rather than kept
                // for the window's whole life.
                HistorySQLite history = new HistorySQLite(requireContext());
                history.addPageToHistory(visitedPage);
                history.close();
            }

            @Override
            public void onLoadResource(WebView view, String resourceUrl) {
                if (!youtubePage) {
                    // The page address is read here on the main thread, since WebView methods must
                    // not be called from the checker thread.
                    String pageUrl = view.getUrl();
                    checker.execute(() -> checkVideo(resourceUrl, pageUrl));
                }
            }
        });
        binding.videosFoundButton.setOnClickListener(v -> {
            // When nothing has been found yet, the button shows the download guide instead of an
            // empty sheet.
            if (foundVideos.isEmpty()) {
                PopupGuideDownloadLayBinding popup = PopupGuideDownloadLayBinding.inflate(getLayoutInflater(), null, false);
                showPopup(popup.getRoot(), popup.popupOkBtn);
            } else {
                showFoundVideos();
            }
        });
        binding.browserSettingsBtn.setOnClickListener(v -> ((MainMenuActivity) requireActivity()).wm.openSettings());
        updateFoundVideos();
        // Loading starts only after both clients are set, so the first page already reports
        // progress, history and resources.
        page.loadUrl(url);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // shutdownNow drops queued probes and interrupts the running one, so no new probe starts
        // after the window is gone.
        checker.shutdownNow();
        super.onDestroy();
    }

    /**
     * Back goes back in the page history; at its start it closes this window.
     */
    @Override
    public void handleBackPress() {
        // For example, after visiting A and then B, the first back returns to A and the second
        // closes the window.
        if (page.canGoBack()) {
            page.goBack();
            return;
        }
        MainMenuActivity activity = (MainMenuActivity) requireActivity();
        // The window leaves the list before unhideCurrentWindow, so the window below it becomes
        // current and visible.
        activity.wm.windowsList.remove(this);
        getFragmentManager().beginTransaction().remove(this).commit();
        activity.wm.unhideCurrentWindow();
        // With no window left, the toolbar falls back to the app name.
        if (activity.wm.getWindowCount() == 0) {
            activity.tv_appTitle.setText(R.string.app_name);
        }
    }

    private void showTitle(String title) {
        // Only a visible window writes the shared toolbar title, so a hidden window loading in the
        // background does not overwrite it.
        if (isVisible()) {
            ((MainMenuActivity) requireActivity()).tv_appTitle.setText(title);
        }
    }

    private void showPopup(View content, Button okButton) {
        AlertDialog dialog = new AlertDialog.Builder(requireContext()).setView(content).create();
        okButton.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Runs off the main thread: a resource whose content type is video/* becomes a found video.
     */
    private void checkVideo(String link, String pageUrl) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(link).openConnection();
            // getContentType makes the connection and reads the response headers; a missing or
            // non-video type ends the probe.
            String contentType = connection.getContentType();
            if (contentType == null || !contentType.startsWith("video/")) {
                return;
            }
            // Parameters are cut off, so "video/mp4; codecs=avc1" becomes video/mp4.
            String mime = contentType.split(";")[0].trim();
            // A length of -1 (unknown) or 0 leaves size null and marks the video chunked.
            long length = connection.getContentLengthLong();
            DownVideo video = new DownVideo();
            video.link = link;
            video.page = pageUrl;
            video.website = pageUrl == null ? null : Uri.parse(pageUrl).getHost();
            video.size = length > 0 ? String.valueOf(length) : null;
            video.chunked = length <= 0;
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
            // For example, video/mp4 maps to mp4; a type the map does not know falls back to the
            // subtype after the slash.
            video.type = extension != null ? extension : mime.substring(mime.indexOf('/') + 1);
            String fileName = Uri.parse(link).getLastPathSegment();
            if (fileName != null && fileName.contains(".")) {
                // Only the last extension is cut, so clip.final.mp4 becomes clip.final.
                fileName = fileName.substring(0, fileName.lastIndexOf('.'));
            }
            // A link with no usable last segment is named from the current time in milliseconds.
            video.name = (fileName == null || fileName.isEmpty()) ? "video_" + System.currentTimeMillis() : fileName;
            // The list changes only on the main thread, so the duplicate check and the add cannot
            // interleave with a page start or the adapter.
            page.post(() -> {
                for (DownVideo found : foundVideos) {
                    // The same link loaded twice is listed only once.
                    if (found.link.equals(link)) {
                        return;
                    }
                }
                foundVideos.add(video);
                updateFoundVideos();
            });
        } catch (IOException ignored) {
            // an unreachable resource is not listed
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void updateFoundVideos() {
        binding.videosFoundCount.setText(String.valueOf(foundVideos.size()));
        binding.videosFoundCount.setVisibility(foundVideos.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void showFoundVideos() {
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
        BottomSheetVideoQualitiesLayBinding sheet = BottomSheetVideoQualitiesLayBinding.inflate(getLayoutInflater(), null, false);
        sheet.qualitiesList.setLayoutManager(new LinearLayoutManager(requireContext()));
        sheet.qualitiesList.setAdapter(new FoundVideosAdapter(dialog));
        dialog.setContentView(sheet.getRoot());
        dialog.show();
    }

    /**
     * Rows of the found-videos sheet; the download button queues the video for the Progress tab.
     */
    public class FoundVideosAdapter extends RecyclerView.Adapter<FoundVideosAdapter.FoundVideoHolder> {
        /**
         * Kept so that a download tap can close the sheet.
         */
        private final BottomSheetDialog dialog;

        public FoundVideosAdapter(BottomSheetDialog dialog) {
            this.dialog = dialog;
        }

        @NonNull
        @Override
        public FoundVideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FoundVideoHolder(VideoFoundItemLayBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull FoundVideoHolder holder, int position) {
            DownVideo video = foundVideos.get(position);
            holder.row.videoFoundName.setText(video.name + "." + video.type);
            // size holds the byte count as text, so it is parsed back to a long for formatting; a
            // null size shows as an empty field.
            holder.row.videoFoundSize.setText(video.size == null ? "" : Formatter.formatShortFileSize(requireContext(), Long.parseLong(video.size)));
            holder.row.videoFoundDownload.setOnClickListener(v -> {
                // The stored queue is loaded fresh, added to and saved back on every tap, so the
                // new entry is there the next time DownQueues is read.
                DownQueues queues = DownQueues.load(requireContext());
                queues.getList().add(video);
                queues.save(requireContext());
                Toast.makeText(requireContext(), "Added to download queue", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            });
        }

        @Override
        public int getItemCount() {
            return foundVideos.size();
        }

        public class FoundVideoHolder extends RecyclerView.ViewHolder {
            public final VideoFoundItemLayBinding row;

            public FoundVideoHolder(VideoFoundItemLayBinding row) {
                super(row.getRoot());
                this.row = row;
            }
        }
    }
}
