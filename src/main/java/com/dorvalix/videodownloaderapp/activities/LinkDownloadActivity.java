/*
 * Lets the user paste or type a media link, checks it against keywords passed in the launching
 * intent, and hands matching links to an interstitial step through AdsManager with a
 * NavigationAdListener. The fields are shared state that the click handlers and static helpers
 * read and change on the activity instance. mediaModel must already be set before the play
 * handler, showDownloadDialog or startDownload run, since each of them reads it.
 * showDownloadDialog stores the chosen media URL in downloadUrl and passes the name dialog to
 * DownloadNameClickListener. startDownload connects on a worker thread, records a FileInfo in
 * downloadedFiles and starts DownloadService with action "action_start".
 */
package com.dorvalix.videodownloaderapp.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.dorvalix.videodownloaderapp.modal.DownloadMediaModel;
import com.dorvalix.videodownloaderapp.modal.FileInfo;
import com.dorvalix.videodownloaderapp.modal.Media;
import com.dorvalix.videodownloaderapp.utils.DownloadService;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kol.videodownloader.videosaver.storysaver.R;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class LinkDownloadActivity extends BaseActivity {

    /**
     * Static, so every instance of the activity shares it. onCreate replaces it with a new empty
     * list, which drops entries from an earlier instance, while the per-instance downloadCount
     * starts again at 0, so positions and indexes stay aligned.
     */
    public static ArrayList downloadedFiles;
    /**
     * Set by showDownloadDialog from the chosen media's trimmed URL. Each later dialog overwrites
     * it.
     */
    public String downloadUrl;
    public LinearLayout detailsLayout;
    public EditText linkInput;
    public RelativeLayout pasteUrlLayout, downloadLayout, videoInfoLayout;
    public ImageView backButton, clearButton, appIcon;
    public RecyclerView videoRecycler, musicRecycler;
    /**
     * Becomes both the id and the position of the next FileInfo. It is incremented only after a
     * connection succeeds, so a failed attempt leaves no gap: with two successes and one failure
     * in between, the entries get 0 and 1.
     */
    public int downloadCount = 0;

    public ImageView thumbnail;
    /**
     * Written by each download thread before it takes the lock. URLConnection reports -1 when the
     * server sends no length, and that value is stored as it is.
     */
    public int contentLength;
    public Dialog progressDialog;
    public ArrayList videoMedias, audioMedias;
    public List medias;
    public NestedScrollView scrollView;
    /**
     * Stays null when the launching intent has no "validation" extra. In that case the download
     * handler refuses every link.
     */
    public String[] validationKeywords;
    public String platformName = "";
    /**
     * Read by onResume to decide whether the top container stays visible. The failure dialog and
     * the "download other" handler both reset it to false.
     */
    public boolean linkLoaded = false;
    public LinearLayout musicLayout;
    public DownloadMediaModel mediaModel;

    /**
     * Static and given the activity explicitly, so it can be called with only a reference to the
     * instance. It hides the progress dialog before showing the alert so the two never overlap.
     */
    public static void showFailureDialog(LinkDownloadActivity activity) {
        activity.showProgress(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Video Downloader");
        builder.setMessage("Failed to get video information, Please try again or try another link.");
        // Not cancelable, so OK is the only way out, and pressing it always runs the screen reset
        // below.
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.linkLoaded = false;
                activity.videoInfoLayout.setVisibility(View.GONE);
                activity.linkInput.setText("");
                activity.
                        findViewById(R.id.main_url).setVisibility(View.VISIBLE);
                // The large native ad is reloaded only when enblAnaly is false, which matches the
                // branch onResume uses for the same container.
                if (!AdsManager.getConfig(activity).enblAnaly) {
                    activity.findViewById(R.id.llInUiContainer).setVisibility(View.VISIBLE);
                    AdsManager.loadNativeDefault(activity, activity.findViewById(R.id.ll_large_ads_container_in_ui));
                }
                activity.scrollView.setVisibility(View.VISIBLE);
                activity.showProgress(false);
                activity.downloadLayout.setVisibility(View.VISIBLE);
                activity.detailsLayout.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Builds a fresh dialog on each call, fills it from the chosen media and from mediaModel's
     * title, then gives the download button to DownloadNameClickListener along with the name field
     * and the dialog.
     */
    public static void showDownloadDialog(LinkDownloadActivity activity, Media media) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.download_dailog);
        // The window size and background are set after setContentView, so the layout fills the
        // width and the dialog's own background stays transparent.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView qualityText = dialog.findViewById(R.id.select_type);
        Button downloadButton = dialog.findViewById(R.id.btn_download);
        TextInputLayout input = dialog.findViewById(R.id.input);
        TextView size1 = dialog.findViewById(R.id.size);
        TextInputEditText fileName = dialog.findViewById(R.id.file_name);
        // The length filter also applies to text set in code, so the prefilled title is cut as
        // well. A 35-character title shows only its first 20 characters.
        fileName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

        // Concatenating with an empty string turns the quality into text, and a null quality shows
        // as "null".
        qualityText.setText(media.getQuality() + "");
        fileName.setText(activity.mediaModel.getTitle().toString().trim());
        // Stored on the activity before the dialog appears, so the value is already there when the
        // button is pressed.
        activity.downloadUrl = media.getUrl().trim();

        downloadButton.setOnClickListener(new DownloadNameClickListener(activity, fileName, dialog));
        dialog.show();
    }

    @Override
    public final void onBackPressed() {
        // The default back behaviour is not invoked here; whether the screen closes is left to
        // AdsManager.
        AdsManager.handleBackNavigation(null, this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        setupEdgeToEdge(findViewById(R.id.rlMasterRoot));

        appIcon = findViewById(R.id.iv_open_app);
        String name = "";
        // The "name" extra sets the title, the icon and which app the icon offers to open. Without
        // it, name stays empty, no icon is set and the open dialog matches no branch.
        if (getIntent() != null && getIntent().hasExtra("name")) {
            name = getIntent().getStringExtra("name");
            TextView textView = findViewById(R.id.actionbar_txt);
            textView.setText(name + "");
            this.platformName = name;
        }

        if (getIntent() != null && getIntent().hasExtra("validation")) {
            this.validationKeywords = getIntent().getStringArrayExtra("validation");
        }

        // The name is matched case-insensitively; a name outside these five keeps whatever icon
        // the layout sets.
        if (name.equalsIgnoreCase("Instagram")) {
            appIcon.setImageResource(R.drawable.instagram);
        } else if (name.equalsIgnoreCase("Facebook")) {
            appIcon.setImageResource(R.drawable.facebook);
        } else if (name.equalsIgnoreCase("Tik Tok")) {
            appIcon.setImageResource(R.drawable.tiktok);
        } else if (name.equalsIgnoreCase("Twitter")) {
            appIcon.setImageResource(R.drawable.twiter);
        } else if (name.equalsIgnoreCase("Vimeo")) {
            appIcon.setImageResource(R.drawable.vimo);
        }

        // The positive button chooses a package from platformName. getLaunchIntentForPackage
        // returns null when no launchable app exists for that package, which leads to the toast.
        // Names outside the five close the dialog and launch nothing.
        appIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(LinkDownloadActivity.this);
                builder.setTitle("Open " + platformName);
                builder.setMessage("Would you like to open " + platformName + " to copy the video link for downloading.");
                builder.setCancelable(true);
                builder.setPositiveButton("Open " + platformName, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (platformName.equalsIgnoreCase("Instagram")) {
                            Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                            if (launchIntent != null) {
                                startActivity(launchIntent);
                            } else {
                                Toast.makeText(LinkDownloadActivity.this, "App not found!", Toast.LENGTH_SHORT).show();
                            }
                        } else if (platformName.equalsIgnoreCase("Facebook")) {
                            Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.facebook.katana");
                            if (launchIntent != null) {
                                startActivity(launchIntent);
                            } else {
                                Toast.makeText(LinkDownloadActivity.this, "App not found!", Toast.LENGTH_SHORT).show();
                            }
                        } else if (platformName.equalsIgnoreCase("Tik Tok")) {
                            Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.zhiliaoapp.musically");
                            if (launchIntent != null) {
                                startActivity(launchIntent);
                            } else {
                                Toast.makeText(LinkDownloadActivity.this, "App not found!", Toast.LENGTH_SHORT).show();
                            }
                        } else if (platformName.equalsIgnoreCase("Twitter")) {
                            Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.twitter.android");
                            if (launchIntent != null) {
                                startActivity(launchIntent);
                            } else {
                                Toast.makeText(LinkDownloadActivity.this, "App not found!", Toast.LENGTH_SHORT).show();
                            }
                        } else if (platformName.equalsIgnoreCase("Vimeo")) {
                            Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.vimeo.android.videoapp");
                            if (launchIntent != null) {
                                startActivity(launchIntent);
                            } else {
                                Toast.makeText(LinkDownloadActivity.this, "App not found!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
                builder.show();

            }
        });
        backButton = findViewById(R.id.back);
        pasteUrlLayout = findViewById(R.id.paste_url);
        linkInput = findViewById(R.id.link_paste);
        clearButton = findViewById(R.id.img_clear);
        downloadLayout = findViewById(R.id.relative_download);
        thumbnail = findViewById(R.id.thumbnail);
        videoRecycler = findViewById(R.id.video_rec);
        musicRecycler = findViewById(R.id.music_rec);
        detailsLayout = findViewById(R.id.llDetails);
        videoInfoLayout = findViewById(R.id.relative_videoInfo);
        scrollView = findViewById(R.id.scroll);

        musicLayout = findViewById(R.id.music_ll);

        RelativeLayout playLayout = this.findViewById(R.id.play_video);
        playLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Playback needs a non-empty media list. The ad step receives code 16 here and
                // code 17 from the download button, so NavigationAdListener can tell the two
                // apart.
                if (LinkDownloadActivity.this.mediaModel.getMedias() != null && !mediaModel.getMedias().isEmpty()) {
                    AdsManager.showInterstitialOnCount(LinkDownloadActivity.this, false, new NavigationAdListener(16, LinkDownloadActivity.this));
                } else {
                    Toast.makeText(LinkDownloadActivity.this, "Error while playing video, Please try again.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Applies the same reset as OK in showFailureDialog, without a dialog to dismiss.
        RelativeLayout downloadOtherLayout = this.findViewById(R.id.download_other);
        downloadOtherLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                LinkDownloadActivity.this.linkLoaded = false;
                LinkDownloadActivity.this.videoInfoLayout.setVisibility(View.GONE);
                LinkDownloadActivity.this.linkInput.setText("");
                LinkDownloadActivity.this.findViewById(R.id.main_url).setVisibility(View.VISIBLE);
                if (!AdsManager.getConfig(LinkDownloadActivity.this).enblAnaly) {
                    LinkDownloadActivity.this.findViewById(R.id.llInUiContainer).setVisibility(View.VISIBLE);
                    AdsManager.loadNativeDefault(LinkDownloadActivity.this, LinkDownloadActivity.this.findViewById(R.id.ll_large_ads_container_in_ui));
                }
                scrollView.setVisibility(View.VISIBLE);
                showProgress(false);
                downloadLayout.setVisibility(View.VISIBLE);
                detailsLayout.setVisibility(View.VISIBLE);
            }
        });


        // A single Dialog is created here and reused by every showProgress call.
        progressDialog = new Dialog(this);
        downloadedFiles = new ArrayList();
        downloadedFiles.clear();
        // Back and clear share LinkDownloadClickListener and are told apart by the second
        // argument: 0 here and 1 for clear.
        backButton.setOnClickListener(new LinkDownloadClickListener(this, 0));
        pasteUrlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                if (clipboard == null) {
                    return;
                }

                ClipData clip = clipboard.getPrimaryClip();
                if (clip == null) {
                    return;
                }

                // Only the first clip item is read; one without text (an image or a URI) is left.
                ClipData.Item itemAt = clip.getItemAt(0);
                if (itemAt.getText() == null) {
                    return;
                }
                // This check uses only prefixes, but the download button also refuses such links
                // by substring anywhere, so a pasted text that merely contains one is still
                // refused later.
                if (itemAt.getText().toString().startsWith("https://www.youtube.com/") || itemAt.getText().toString().startsWith("https://youtube")) {
                    Toast.makeText(LinkDownloadActivity.this, "Link not supported!", Toast.LENGTH_SHORT).show();
                } else {
                    // Collect every web URL found in the clipboard text
                    ArrayList urls = new ArrayList();
                    Matcher matcher = Patterns.WEB_URL.matcher(itemAt.getText().toString());
                    while (matcher.find()) {
                        urls.add(matcher.group());
                    }
                    if (urls.size() == 0) {
                        Toast.makeText(LinkDownloadActivity.this, "Please Enter Valid Link.", Toast.LENGTH_SHORT).show();
                    } else {
                        linkInput.setText(itemAt.getText().toString());
                    }
                }
            }
        });
        clearButton.setOnClickListener(new LinkDownloadClickListener(this, 1));
        downloadLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                boolean keywordMatched = false;
                // Surrounding spaces are trimmed first, so input made only of spaces counts as
                // empty.
                String linkText = linkInput.getText().toString().trim();
                if (linkText.isEmpty()) {
                    Toast.makeText(LinkDownloadActivity.this, "Past the video link", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Collect every web URL found in the entered text
                ArrayList urls = new ArrayList();
                Matcher matcher = Patterns.WEB_URL.matcher(linkText);
                while (matcher.find()) {
                    urls.add(matcher.group());
                }
                if (urls.size() == 0) {
                    Toast.makeText(LinkDownloadActivity.this, "No link found, Paste another link", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the first URL found is used; any later URLs in the text are ignored.
                String link = (String) urls.get(0);
                // WEB_URL also matches text without a scheme, such as "a.b/v", but isValidUrl
                // requires one, so such input ends at "Please Enter Valid Link."
                if (URLUtil.isValidUrl(link)) {
                    // Any of these substrings anywhere in the link refuses it, including in the
                    // path or query.
                    if (!link.startsWith("https://www.youtube.com/") && !link.startsWith("https://youtube") && !link.contains("youtube") && !link.contains("youtu.be")) {
                        // A link passes if it contains any one keyword as a plain substring. With
                        // no keywords, keywordMatched stays false and the link is refused.
                        if (validationKeywords != null) {
                            keywordMatched = false;
                            // The loop does not stop at the first match, but the result is the
                            // same because a match only ever sets the flag to true.
                            for (int i = 0; i < validationKeywords.length; i++) {
                                if (link.contains(validationKeywords[i])) {
                                    keywordMatched = true;
                                }
                            }
                        }
                        // Exactly one of the two branches runs. A matched link goes to the ad step
                        // with code 17 and nothing else happens here.
                        if (!keywordMatched) {
                            Toast.makeText(LinkDownloadActivity.this, "Enter valid  link", Toast.LENGTH_SHORT).show();
                        }
                        if (keywordMatched) {
                            AdsManager.showInterstitialOnCount(LinkDownloadActivity.this, true, new NavigationAdListener(17, LinkDownloadActivity.this));
                            return;
                        }
                        return;
                    }
                    Toast.makeText(LinkDownloadActivity.this, "Link not supported!", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(LinkDownloadActivity.this, "Please Enter Valid Link.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public final void onResume() {
        super.onResume();
        // With enblAnaly false, the in-UI large native ad is shown. Otherwise the small bottom ad
        // and the "Download" large ad are loaded.
        if (!AdsManager.getConfig(this).enblAnaly) {
            findViewById(R.id.llInUiContainer).setVisibility(View.VISIBLE);
            AdsManager.loadNativeDefault(this, findViewById(R.id.ll_large_ads_container_in_ui));
        } else {
            AdsManager.loadNativeSmall(this, findViewById(R.id.ll_small_ads_container), "", "bottom");
            AdsManager.loadNativeAd(this, findViewById(R.id.ll_large_ads_container),"Download", "");
        }
        // Once the top container is hidden, this returns early on every later resume, so nothing
        // here shows it again.
        if (findViewById(R.id.llTopContainer).getVisibility() == View.GONE) {
            return;
        }
        // When a link's results are displayed, the top container and its large ad are hidden to
        // leave room for them.
        if (this.linkLoaded) {
            findViewById(R.id.llTopContainer).setVisibility(View.GONE);
            findViewById(R.id.ll_large_ads_container).setVisibility(View.GONE);
            return;
        }
        findViewById(R.id.llTopContainer).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_large_ads_container).setVisibility(View.VISIBLE);
    }

    /**
     * fileName is the file-name stem and url the media address. The saved name becomes fileName + "_" +
     * millis + ".mp4", so two downloads with the same name still differ.
     */
    public final void startDownload(final String fileName, final String url) {
        Toast.makeText(this, "Video Download Started", Toast.LENGTH_SHORT).show();
        // The connection runs on a worker thread because Android refuses network access on the
        // main thread. Because of this, the toast above can appear before the download is actually
        // queued.
        new Thread(new Runnable() {
            public void run() {
                try {
                    // Connecting first is what provides the content length. An IOException here or
                    // in connect() skips the whole queueing block.
                    URLConnection openConnection = new URL(url).openConnection();
                    openConnection.connect();
                    contentLength = openConnection.getContentLength();
                    Log.i("kmkmkm", "file_size = " + contentLength);
                    // downloadCount is used both as the id and as the list position, so it must
                    // match the index of this entry in downloadedFiles; downloads started together
                    // take their turns here.
                    synchronized (LinkDownloadActivity.this) {
                        // Thumbnail and duration are read from mediaModel at this moment. With a
                        // stem of "clip", the saved name is "clip_<millis>.mp4", and the first
                        // download gets id 0 and position 0.
                        FileInfo info = new FileInfo(downloadCount, 0, fileName + "_" + System.currentTimeMillis() + ".mp4", url, 0, mediaModel.getThumbnail(), mediaModel.getDuration(), contentLength, downloadCount);
                        downloadedFiles.add(info);
                        Log.d("kmkmkm", "Position value===" + downloadCount);
                        Intent intent = new Intent(LinkDownloadActivity.this, DownloadService.class);
                        intent.setAction("action_start");
                        intent.putExtra("file_info", info);
                        Log.d("kmkmkm", "onClick: File Info-" + info);
                        // The FileInfo is sent inside the intent under "file_info". Which service
                        // receives it is fixed by the class in the intent, not by the action
                        // string.
                        startService(intent);
                        downloadCount++;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Nothing is queued, so the user is told the download did not start after all.
                    runOnUiThread(() -> Toast.makeText(LinkDownloadActivity.this, "Download failed, Please try again.", Toast.LENGTH_SHORT).show());
                }
            }
        }).start();
    }

    /**
     * Sets the content view and window options again on every call. With visible false it
     * dismisses the dialog, which is harmless when the dialog is not showing.
     */
    public final void showProgress(boolean visible) {
        progressDialog.setContentView(R.layout.progress_dialog);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        progressDialog.setCanceledOnTouchOutside(false);
        if (visible)
            progressDialog.show();
        else
            progressDialog.dismiss();
    }

}
