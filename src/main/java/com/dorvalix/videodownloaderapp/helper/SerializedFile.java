/*
 * Stores one object per named file under getFilesDir using Java object serialization. read and
 * write are the only entry points, and both swallow failures after printing the stack trace, so
 * callers never see an exception.
 */
package com.dorvalix.videodownloaderapp.helper;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * One serialized object in the app's files folder (the download queue and the finished list).
 */
final class SerializedFile {
    /**
     * Only static methods, so no instance is ever made.
     */
    private SerializedFile() {
    }

    /** The object stored under name, or null when there is none or it can't be read. */
    static Object read(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        if (file.exists()) {
            // try-with-resources closes the stream on every path. A corrupt file or a changed
            // class throws here and ends as null.
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                return in.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    static void write(Context context, String name, Serializable object) {
        // FileOutputStream replaces any earlier content of the file. Errors are printed and never
        // passed to the caller.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(context.getFilesDir(), name)))) {
            out.writeObject(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
