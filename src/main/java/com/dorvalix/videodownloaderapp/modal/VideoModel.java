package com.dorvalix.videodownloaderapp.modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoModel implements Serializable{
    /**
     * JSON key mp4video fills videoUrl2, and key video fills videoUrl1.
     */
    @SerializedName("mp4video")
    public String videoUrl2;

    @SerializedName("status")
    public boolean status;

    @SerializedName("video")
    public String videoUrl1;
}
