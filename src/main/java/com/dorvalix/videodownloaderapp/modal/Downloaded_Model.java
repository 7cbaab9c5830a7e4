/*
 * Describes one downloaded file, built either from a plain File or from a DocumentFile. The
 * constructor used sets isApi30 and works out isVideo from the name's ".mp4" suffix. Setters let
 * callers change any field later.
 */
package com.dorvalix.videodownloaderapp.modal;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.util.Objects;

public class Downloaded_Model {
    /**
     * Date and length are only set by the File constructor. A DocumentFile-built instance keeps 0
     * for both, and null for title and path.
     */
    private long date;
    private DocumentFile documentFile;
    private File file;
    private boolean isApi30;
    private boolean isVideo;
    private double length;
    private String path;
    private String title;

    public Downloaded_Model(File file, String title, String path, long date, double length) {
        this.isVideo = false;
        this.file = file;
        this.title = title;
        this.path = path;
        this.isApi30 = false;
        // The suffix test is case-sensitive, so "clip.mp4" counts as a video and "clip.MP4" does
        // not; it throws if file is null.
        this.isVideo = file.getName().endsWith(".mp4");
        this.date = date;
        this.length = length;
    }

    public long getDate() {
        return this.date;
    }

    public DocumentFile getDocumentFile() {
        return this.documentFile;
    }

    public File getFile() {
        return this.file;
    }

    public double getLength() {
        return this.length;
    }

    public String getPath() {
        return this.path;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isApi30() {
        return this.isApi30;
    }

    public boolean isVideo() {
        return this.isVideo;
    }

    public void setApi30(boolean api30) {
        this.isApi30 = api30;
    }

    public void setDocumentFile(DocumentFile documentFile) {
        this.documentFile = documentFile;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo(boolean video) {
        this.isVideo = video;
    }

    /**
     * Marks the entry as DocumentFile-backed (isApi30 true), leaving file, title, path, date and
     * length unset.
     */
    public Downloaded_Model(DocumentFile documentFile) {
        this.isVideo = false;
        this.isApi30 = true;
        this.documentFile = documentFile;
        // Throws NullPointerException when the document has no name, instead of treating it as a
        // non-video.
        this.isVideo = Objects.requireNonNull(documentFile.getName()).endsWith(".mp4");
    }
}
