package com.dorvalix.videodownloaderapp.modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoModel implements Serializable{
    /**
     * JSON key mp4video fills mp4VideoUrl, and key video fills videoUrl.
     */
    @SerializedName("mp4video")
    public String mp4VideoUrl;

    @SerializedName("status")
    public boolean status;

    @SerializedName("video")
    public String videoUrl;
}
