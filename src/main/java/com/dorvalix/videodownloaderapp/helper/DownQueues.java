/*
 * Holds DownVideo entries in one ArrayList. load reads the whole object back from downloads.queue
 * through SerializedFile, and save writes it all again. Callers change the list from getList in
 * place, so a change lasts only after save is called.
 */
package com.dorvalix.videodownloaderapp.helper;

import android.content.Context;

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
        // A missing or unreadable file comes back as null, and then the queue starts empty.
        DownQueues stored = (DownQueues) SerializedFile.read(context, FILE);
        return stored != null ? stored : new DownQueues();
    }

    public void save(Context context) {
        SerializedFile.write(context, FILE, this);
    }

    public List<DownVideo> getList() {
        return list;
    }

    /**
     * position must be a valid index. The new name stays in memory until save.
     */
    public void renameItem(int position, String newName) {
        list.get(position).name = newName;
    }
}
