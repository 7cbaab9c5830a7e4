/*
 * Keeps a list of completed video entries by serializing the whole object to one file. load falls
 * back to an empty record when read returns null. getVideos returns the live list, so callers
 * change it in place and then call save.
 */
package com.dorvalix.videodownloaderapp.helper;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The record of finished browser downloads, kept in the app's files folder.
 */
public class CompletedVideos implements Serializable {
    private static final String FILE = "completed.videos";
    private ArrayList<String> videos = new ArrayList<>();

    public static CompletedVideos load(Context context) {
        CompletedVideos stored = (CompletedVideos) SerializedFile.read(context, FILE);
        return stored != null ? stored : new CompletedVideos();
    }

    public void save(Context context) {
        SerializedFile.write(context, FILE, this);
    }

    public List<String> getVideos() {
        return videos;
    }
}
