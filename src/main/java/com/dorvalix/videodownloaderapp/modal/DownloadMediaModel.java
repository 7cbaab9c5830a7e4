/*
 * Gson fills the fields from the keys in the SerializedName annotations, so the Java names can
 * change but the keys cannot. Expose marks every field for a Gson instance that only takes exposed
 * fields. With no setters an instance is read-only after parsing, and a key missing from the
 * answer leaves its field at null or false.
 */
package com.dorvalix.videodownloaderapp.modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the link-to-media API (Retrofit_Api): the page's title, thumbnail and duration, and the
 * media found at the link. error is true when nothing could be read.
 */
public class DownloadMediaModel {
    @Expose
    @SerializedName("error")
    private boolean error;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("thumbnail")
    private String thumbnail;

    @Expose
    @SerializedName("duration")
    private String duration;

    @Expose
    @SerializedName("medias")
    private List<Media> medias;

    public boolean getError() {
        return this.error;
    }

    public String getTitle() {
        return this.title;
    }

    public String getThumbnail() {
        return this.thumbnail;
    }

    public String getDuration() {
        return this.duration;
    }

    public List<Media> getMedias() {
        return this.medias;
    }
}
