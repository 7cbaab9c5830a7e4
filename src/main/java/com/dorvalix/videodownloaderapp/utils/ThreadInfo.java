/*
 * Describes one download thread's range: URL path, byte bounds for the Range header, and bytes
 * already written.
 */
package com.dorvalix.videodownloaderapp.utils;

public class ThreadInfo {
    public String path;
    public int threadId;
    public int startOffset;
    public int endOffset;
    /**
     * A resumed thread starts at startOffset plus this value.
     */
    public int finishedBytes;

    @Override
    public final String toString() {
        return "ThreadInfo{" +
                "id=" + threadId +
                ", start=" + startOffset +
                ", end=" + endOffset +
                ", finished=" + finishedBytes +
                ", path='" + path + '\'' +
                '}';
    }
}
