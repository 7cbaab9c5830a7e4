/*
 * Describes one status media file, built either from a plain File or from a DocumentFile. The
 * constructor used sets isApi30 and works out isVideo from the name's ".mp4" suffix. Setters can
 * change any field later.
 */
package com.dorvalix.videodownloaderapp.modal;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.io.Serializable;
import java.util.Objects;

public class WS_Status implements Serializable{
    private DocumentFile documentFile;
    private File file;
    private boolean isApi30;
    private boolean isVideo;
    private String path;
    private String title;

    /**
     * File-backed form: isApi30 stays false and documentFile stays null.
     */
    public WS_Status(File file, String title, String path) {
        this.isVideo = false;
        this.file = file;
        this.title = title;
        this.path = path;
        this.isApi30 = false;
        // The suffix test is case-sensitive, so "a.mp4" is a video and "a.MP4" is not; a null file
        // throws here.
        this.isVideo = file.getName().endsWith(".mp4");
    }

    public DocumentFile getDocumentFile() {
        return this.documentFile;
    }

    public File getFile() {
        return this.file;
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

    /**
     * Overrides the suffix-based value set by either constructor.
     */
    public void setVideo(boolean video) {
        this.isVideo = video;
    }

    /**
     * DocumentFile-backed form: isApi30 is true, and file, title and path stay null.
     */
    public WS_Status(DocumentFile documentFile) {
        this.isVideo = false;
        this.isApi30 = true;
        this.documentFile = documentFile;
        // Throws NullPointerException when the document has no name.
        this.isVideo = Objects.requireNonNull(documentFile.getName()).endsWith(".mp4");
    }
}
