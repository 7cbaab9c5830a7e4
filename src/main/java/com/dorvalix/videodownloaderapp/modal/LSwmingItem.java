/*
 * Read-only item whose getters rename its fields.
 */
package com.dorvalix.videodownloaderapp.modal;

public class LSwmingItem {
    private String username;
    private String previewUrlThumbBig;
    private String previewUrlThumbSmall;
    private String avatarUrl;
    private String hlsPlaylist;

    /**
     * getName returns username, the thumb getters return the preview URLs, and getUrl returns
     * hlsPlaylist.
     */
    public String getName() {
        return username;
    }

    public String getBigThumb() {
        return previewUrlThumbBig;
    }

    public String getSmallThumb() {
        return previewUrlThumbSmall;
    }

    public String getAvatar() {
        return avatarUrl;
    }

    public String getUrl() {
        return hlsPlaylist;
    }
}
