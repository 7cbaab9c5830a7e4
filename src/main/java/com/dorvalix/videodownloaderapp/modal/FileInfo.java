/*
 * A mutable record shared between the download screens and DownloadService. Only length and
 * finished have setters, and both are left out of equals and hashCode. So a copy keeps the same
 * identity in lists, sets and maps while its progress changes, and a lookup with a fresh copy
 * still finds the stored one.
 */
package com.dorvalix.videodownloaderapp.modal;

import java.io.Serializable;
import java.util.Objects;

/**
 * One file handed to DownloadService. length is the byte count the service finds, finished the
 * percentage shown in the progress list. Two copies are equal when id, name and url match, since
 * length and finished change while the download runs.
 */
public class FileInfo implements Serializable {
    /**
     * id, name and url identify the download. file_size, position, thumb and duration are set only
     * by the constructor and never change.
     */
    private int id;
    private int length;
    private String name;
    private String url;
    private int finished;
    private String thumb;
    private String duration;
    private int file_size;
    private int position;

    public FileInfo(int id, int length, String name, String url, int finished, String thumb, String duration, int file_size, int position) {
        this.id = id;
        this.length = length;
        this.name = name;
        this.url = url;
        this.finished = finished;
        this.thumb = thumb;
        this.duration = duration;
        this.file_size = file_size;
        this.position = position;
    }

    public int getId() {
        return this.id;
    }

    public int getLength() {
        return this.length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getName() {
        return this.name;
    }

    public String getUrl() {
        return this.url;
    }

    public int getFinished() {
        return this.finished;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }

    public String getThumb() {
        return this.thumb;
    }

    public String getDuration() {
        return this.duration;
    }

    public int getFile_size() {
        return this.file_size;
    }

    public int getPosition() {
        return this.position;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FileInfo)) {
            return false;
        }
        FileInfo other = (FileInfo) o;
        // For example, two copies with id 5, name "a.mp4" and the same url are equal even when one
        // has finished 40 and the other 100. A null name or url matches only another null.
        return id == other.id && Objects.equals(name, other.name) && Objects.equals(url, other.url);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal copies always get the same
        // hash.
        return Objects.hash(id, name, url);
    }

    @Override
    public String toString() {
        // thumb and duration are not printed.
        return "FileInfo{id=" + id + ", name='" + name + "', url='" + url + "', length=" + length
                + ", finished=" + finished + ", file_size=" + file_size + ", position=" + position + '}';
    }
}
