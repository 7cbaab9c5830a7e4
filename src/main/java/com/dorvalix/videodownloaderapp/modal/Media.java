/*
 * Serializable media variant with a URL, quality, extension, type and bitrate, mapped from JSON by
 * Gson.
 */
package com.dorvalix.videodownloaderapp.modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Media implements Serializable{
    @Expose
    @SerializedName("bitrate")
    private int bitrate;

    @Expose
    @SerializedName("extension")
    private String extension;

    @Expose
    @SerializedName("quality")
    private String quality;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("url")
    private String url;

    /**
     * Gson uses this no-argument constructor when it is present. Fields it does not find in the
     * JSON stay null, or 0 for bitrate.
     */
    public Media() {
    }

    public int getBitrate() {
        return this.bitrate;
    }

    public String getExtension() {
        return this.extension;
    }

    public String getQuality() {
        return this.quality;
    }

    public String getType() {
        return this.type;
    }

    public String getUrl() {
        return this.url;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The parameter order (url, quality, extension, type, bitrate) differs from the field order,
     * so callers must match it by position.
     */
    public Media(String url, String quality, String extension, String type, int bitrate) {
        this.url = url;
        this.quality = quality;
        this.extension = extension;
        this.type = type;
        this.bitrate = bitrate;
    }
}
