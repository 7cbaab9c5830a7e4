/*
 * An immutable value set once by its constructor. The three strings are kept exactly as passed,
 * with no checks, and the getters return them unchanged.
 */
package com.dorvalix.videodownloaderapp.modal;

/**
 * One video card read from a category page: its title, the address of its video page and its
 * thumbnail.
 */
public class CategoryVideoItem {
    private final String title;
    private final String videoUrl;
    private final String thumbnailUrl;

    public CategoryVideoItem(String title, String videoUrl, String thumbnailUrl) {
        this.title = title;
        this.videoUrl = videoUrl;
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
