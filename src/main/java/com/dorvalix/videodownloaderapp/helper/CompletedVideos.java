package com.dorvalix.videodownloaderapp.helper;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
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
        File file = new File(context.getFilesDir(), FILE);
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                return (CompletedVideos) in.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new CompletedVideos();
    }

    public void save(Context context) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(context.getFilesDir(), FILE)))) {
            out.writeObject(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<String> getVideos() {
        return videos;
    }
}
