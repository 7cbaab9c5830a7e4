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
 * The browser download queue, kept in the app's files folder. The head is the item being downloaded.
 */
public class DownQueues implements Serializable {
    private static final String FILE = "downloads.queue";
    private ArrayList<DownVideo> list = new ArrayList<>();

    public static DownQueues load(Context context) {
        File file = new File(context.getFilesDir(), FILE);
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                return (DownQueues) in.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new DownQueues();
    }

    public void save(Context context) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(context.getFilesDir(), FILE)))) {
            out.writeObject(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<DownVideo> getList() {
        return list;
    }

    public void renameItem(int position, String newName) {
        list.get(position).name = newName;
    }
}
