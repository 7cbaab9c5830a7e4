/*
 * An immutable value. image holds a drawable resource id, so it only has meaning with this app's
 * resources, and url is kept as given.
 */
package com.dorvalix.videodownloaderapp.modal;

/**
 * One home shortcut: its label, the site it opens and its icon drawable.
 */
public class DashIcons {
    private final String name;
    private final String url;
    private final int image;

    public DashIcons(String name, String url, int image) {
        this.name = name;
        this.url = url;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getImage() {
        return image;
    }
}
