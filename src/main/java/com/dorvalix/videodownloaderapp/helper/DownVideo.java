/*
 * A plain record whose public fields callers set directly. It is Serializable so DownQueues can
 * write it as part of its queue file.
 */
package com.dorvalix.videodownloaderapp.helper;

import java.io.Serializable;

/**
 * One queued browser download. size is the byte count as text, or null when the server sends none
 * (then chunked is true); type is the file extension.
 */
public class DownVideo implements Serializable {
    public String name;
    public String link;
    public String page;
    public String size;
    public String type;
    public String website;
    public boolean chunked;
}
